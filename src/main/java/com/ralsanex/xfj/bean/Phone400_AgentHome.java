/*
 * Holds an agent's summary for the callback and 400-line call center. It covers the count of
 * callbacks waiting to be grabbed, the line and project they belong to, the valid and grab time
 * windows, the names of the top three agents, and call and follow-up totals. Almost every value is
 * kept as a string as received. Only status is an int, where 1 means approved and 0 means not.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;

/**
 * 客服回呼电话中心
 * 
 */
public class Phone400_AgentHome implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -6559552804896360987L;
    /** 待抢回呼量 **/
    public String rush;
    /** 带抢回呼量的描述 **/
    public String rush_desc;
    /**
     * 二级域名：猎房100、黄金赠送总机电话、楼市速报之类的
     */
    public String lx_name;
    /**
     * 楼盘id
     */
    public String lx_id;
    /**
     * 客服电话
     */
    public String server_time;
    /**
     *   有效开始时间
     */
    public String valid_start_time;
    /**
     * 	有效结束时间
     */
    public String valid_end_time;
    /**
     * 	抢回呼开始时间
     */
    public String rush_start_time;
    /**
     * 网电房产900接入电话
     */
    public String server_rushtime;
    /**
     * 	可抢日期开始时间
     */
    public String current_startdate;
    /**
     * 可抢日期结束时间
     */
    public String current_enddate;
    /**
     * 	时间段1
     */
    public String rush_time1;
    /**
     * 	时间段2
     */
    public String rush_time2;
    /**
     *  联动语音录音文件总量
     */
    public String total_rush_count;

    /**
     *    1 审核已经通过  0 没有通过
     */
    public int status;
    /**
     *   已评价 1            未评价 0
     */
    public String vote;
    
    /**
     *  排序在第一的经纪人
     */
    public String first_rush_agentname;
    
    /**
     *   第二的经纪人
     */
    public String second_rush_agentname;
    
    /**
     *  	第三的经纪人
     */
    public String third_rush_agentname;
    
    /**
     *   接通量
     */
    public String call_count;
    
    /**
     *   回访数
     */
    public String vote_count;
    
    /**
     *    抢回呼总量
     */
    public String total_call;
}
