/*
 * Holds four tip texts; a Java field name cannot start with a digit, so the annotation ties the
 * key 400zhuanjie to zhuanjie.
 */
package com.ralsanex.xfj.bean;

import com.ralsanex.library.anonotation.AnnoReplace;

public class MineTipBean {

    /**
     * 提现规则
     */
    public String qianbao;

    /**
     * 入住通道
     */
    public String ruzhu;


    /**
     * 微博微信租用规则
     */
    public String weiboweixin;

    /**
     * 400转接
     */
    @AnnoReplace(filedName = "400zhuanjie")
    public String zhuanjie;

}
