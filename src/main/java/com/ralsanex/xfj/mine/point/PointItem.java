/*
 * Holds one task's progress and reward: total and current track completion, a nonzero succ marks
 * it done, and points is the reward.
 */
package com.ralsanex.xfj.mine.point;

import java.io.Serializable;

public class PointItem implements Serializable {

    private static final long serialVersionUID = 8408253777286453462L;

    // 任务：总共需要完成多少
    public int total = 1;
    // 任务：现在完成了多少
    public int current = 0;
    // 任务：是否任务完成
    public int succ = 0;

    // 任务完成时获取的积分
    public int points;
}
