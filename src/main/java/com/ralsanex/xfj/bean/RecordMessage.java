/*
 * Records a conversation peer for a user: ids, a nickname, a time value, a follow flag and a
 * source.
 */
package com.ralsanex.xfj.bean;

import com.ralsanex.library.anonotation.AnnoPrimaryKey;

import java.io.Serializable;

/**
 * The annotation sets primaryKey to peer_id, which names the field below.
 */
@AnnoPrimaryKey(primaryKey = "peer_id")
public class RecordMessage implements Serializable {

	private static final long serialVersionUID = -3759678165053982581L;

	/**
	 * user id
	 */
	public String uid;

	/**
	 * peer id
	 */
	public String peer_id;

	/**
	 * nick name
	 */
	public String nick_name;

	/**
	 * 时间
	 */
	public long time;
	/**
	 * 是否有follow
	 */
	public int is_follow;

	/**
	 * 来源ID
	 */
	public String source;

}
