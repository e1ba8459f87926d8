/*
 * Holds the wallet screen's data: owner profile strings, the account total, a certification code
 * and a list of wallet items. The strings start empty and the list starts empty, so a fresh bean
 * reads as blank rather than null. The static emptyMyWalletBean returns an EmptyMyWalletBean
 * through the MyWalletBean type, while isEmpty on a plain bean reports false.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyWalletBean implements Serializable {

    private static final long serialVersionUID = 7891367653175107217L;

    /**
     * list
     */
    public List<MyWalletItemBean> list = new ArrayList<>();

    /**
     * 头像
     */
    public String facephoto = "";

    /**
     * 姓名
     */
    public String realname = "";

    /**
     * 账号
     */
    public String cardnum = "";

    /**
     * 电话号码
     */
    public String phone = "";

    /**
     * 是否认证 0 -未实名认证 1 - 已认证
     */
    public int ispass;

    /**
     * 账户总金额
     */
    public String commission_amount = "";

    /**
     * Returns the field itself rather than a copy, so changes the caller makes alter this bean's
     * list.
     */
    public List<MyWalletItemBean> getListOfMyWalletItemBean() {
        return list;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only code 1 counts as certified; 0 or any other value, for example 2, gives false.
     */
    public boolean isIspass() {
        return ispass == 1;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(String commission_amount) {
        this.commission_amount = commission_amount;
    }

    /**
     * Always false for a plain MyWalletBean.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * EmptyMyWalletBean must extend MyWalletBean to be returned here.
     */
    public static MyWalletBean emptyMyWalletBean() {
        return new EmptyMyWalletBean();
    }
}
