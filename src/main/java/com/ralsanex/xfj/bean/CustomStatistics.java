/*
 * Serializable group of three statistics objects, each created at construction so none starts
 * null.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

public class CustomStatistics implements Serializable {

	private static final long serialVersionUID = -1045007254433295805L;
	public StatisticsUnfollowed unfollow = new StatisticsUnfollowed();
	public StatisticsFollowed follow = new StatisticsFollowed();
	public StatisticsMessage info = new StatisticsMessage();
}
