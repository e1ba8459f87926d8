package com.ralsanex.xfj.mine.point;

/**
 * 积分规则
 */
public class PointRules {

    // 注册成功
    public PointItem register = new PointItem();
    // 上传头像
    public PointItem facephoto = new PointItem();
    // 楼盘认证
    public PointItem userhousecert = new PointItem();
    // 绑定微信
    public PointItem bindweixin = new PointItem();
    // 绑定微博
    public PointItem bindweibo = new PointItem();
    // 绑定银行卡
    public PointItem bindbank = new PointItem();
    // 额外项合计
    public PointItem total = new PointItem();

    // 每日登录
    public PointItem login = new PointItem();
    // 客户跟进
    public PointItem followcustomer = new PointItem();
    // 今日推荐电话
    public PointItem recocall = new PointItem();
    // 今日推荐电话的积分值，以;分隔
    public String recocallprides;
}
