/*
 * Sorts chat conversations into WeChat, Weibo and other channels, using the channel read from each
 * conversation's extended-message JSON. The three lists are static and shared. Each getter clears
 * its list, refills it from ConversationTbl's sorted conversations, and returns that same
 * ArrayList, so a list held by a caller changes on the next call. addConversation appends to a
 * list without re-querying the table, and init empties all three lists. getMessageNum re-runs a
 * getter and sums getCount over the result.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.text.TextUtils;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.ralsanex.xfj.managers.MessageNumManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConversationSupport {
    private static ConversationSupport instance;

    //微信
    static ArrayList<Conversation> weixinList = new ArrayList<Conversation>();
    //微博
    static ArrayList<Conversation> weiboList = new ArrayList<Conversation>();
    //微信、微博以外的渠道
    static ArrayList<Conversation> officeList = new ArrayList<Conversation>();

    private ConversationSupport() {

    }

    public void init() {
        weixinList.clear();
        weiboList.clear();
        officeList.clear();
    }


    /**
     * Passes 1 to each of the three channel-change methods of MessageNumManager.
     */
    public void initMessageNum(Context mContext) {
        MessageNumManager.getInstance(mContext).officeMessageChanged(1);
        MessageNumManager.getInstance(mContext).weiboMessageChanged(1);
        MessageNumManager.getInstance(mContext).weixinMessageChanged(1);
    }


    /**
     * The instance is created lazily on the first call, and every later call returns it.
     */
    public static ConversationSupport getInstance() {
        if (instance == null) {
            instance = new ConversationSupport();
        }
        return instance;
    }

    //获取微信渠道的会话列表
    public ArrayList<Conversation> getWeixinList() {
        weixinList.clear();
        List<Conversation> list = ConversationTbl.getInstance()
                .getSortedConversation();
        if (list != null && list.size() > 0) {
            for (Conversation conversation : list) {
                // Matches only the exact string "weixin", which comes either from a "weixin"
                // source or from a "touch" source with touch_type "wx".
                if (getConversationChanel(conversation).equals("weixin"))
                    weixinList.add(conversation);
            }
        }

        return weixinList;
    }

    //获取微博渠道的会话列表
    public ArrayList<Conversation> getWeiboList() {
        weiboList.clear();
        List<Conversation> list = ConversationTbl.getInstance()
                .getSortedConversation();
        if (list != null && list.size() > 0) {
            for (Conversation conversation : list) {
                if (getConversationChanel(conversation).equals("weibo"))
                    weiboList.add(conversation);
            }
        }
        return weiboList;

    }

    //获取微信、微博以外渠道的会话列表
    public ArrayList<Conversation> getOfficeList() {
        officeList.clear();
        List<Conversation> list = ConversationTbl.getInstance()
                .getSortedConversation();
        if (list != null && list.size() > 0) {
            for (Conversation conversation : list) {
                // getConversationChanel returns "" rather than null, so conversations with "app",
                // "touch", an empty channel or any other source all land here.
                String chanel = getConversationChanel(conversation);
                if (chanel != null
                        && !chanel.equals("weibo")
                        && !chanel.equals("weixin")) {
                    officeList.add(conversation);
                }
            }
        }
        return officeList;

    }

    /**
     * Any channel name other than "weibo" or "weixin" counts the office list. A null name throws
     * at the first equals call.
     */
    public int getMessageNum(String chanle) {
        List<Conversation> list;
        int num = 0;
        if (chanle.equals("weibo"))
            list = getWeiboList();
        else if (chanle.equals("weixin"))
            list = getWeixinList();
        else
            list = getOfficeList();
        if (list != null)
            for (Conversation conversation : list) {
                num = num + conversation.getCount();
            }
        return num;
    }

    public void addConversation(Conversation conversation) {
        if (conversation != null) {
            String chanle = getConversationChanel(conversation);
            // Uses the same classification as the getters, but it can add a conversation that a
            // getter call has already put in the list.
            if (chanle.equals("weibo"))
                weiboList.add(conversation);
            else if (chanle.equals("weixin"))
                weixinList.add(conversation);
            else
                officeList.add(conversation);
        }
    }

    /**
     * 获得渠道来源：取opensdk_content中的source，
     * source为"touch"时按touch_type细分为"touch"/"weibo"/"weixin"；
     * 没有opensdk_content时为"app"
     */
    public static String getConversationChanel(Conversation conversation) {
        // Starts as "", which is the result if the JSON fails to parse or has opensdk_content
        // without a source. For example, source "touch" with touch_type "wb" gives "weibo", and a
        // missing or unrecognised touch_type leaves "touch".
        String chanle = "";
        try {
            JSONObject jsonObject = new JSONObject(conversation.getExtendMsg());
            if (jsonObject.has("opensdk_content")) {
                jsonObject = jsonObject.optJSONObject("opensdk_content");
                if (jsonObject != null && jsonObject.has("source")) {
                    chanle = jsonObject.optString("source");
                    if (chanle.equals("touch")) {
                        String touchType = jsonObject.optString("touch_type");
                        if (!TextUtils.isEmpty(touchType)) {
                            if (touchType.equals("m")) {
                                chanle = "touch";
                            } else if (touchType.equals("wb")) {
                                chanle = "weibo";
                            } else if (touchType.equals("wx")) {
                                chanle = "weixin";
                            }
                        }
                    }
                }
            } else {
                chanle = "app";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chanle;
    }

    /**
     * Returns the nickname inside opensdk_content, or "" when that object is missing or the JSON
     * fails to parse.
     */
    public static String getConversationName(Conversation conversation) {
        String name = "";
        try {
            JSONObject jsonObject = new JSONObject(conversation.getExtendMsg());
            if (TextUtils.isEmpty(name) && jsonObject.has("opensdk_content")) {
                jsonObject = jsonObject.getJSONObject("opensdk_content");
                name = jsonObject.optString("nickname");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
}
