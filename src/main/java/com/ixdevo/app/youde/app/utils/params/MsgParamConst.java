/*
 * Int message codes for loading state, action results and payment outcomes, kept as plain
 * constants. Unlike the request codes in IntentParamConst, several values here are shared by two
 * names. A receiver comparing the int therefore matches every name that carries that value.
 */
package com.ixdevo.app.youde.app.utils.params;

/**
 * 消息提示常量
 */
public class MsgParamConst {
    /**
     * loading
     */
    public static final int REFRESH_SHOW = 10; // 刷新显示
    public static final int REFRESH_HIDE = 11; // 刷新隐藏
    public static final int LOADMORE_SHOW = 12; // 加载更多显示
    public static final int LOADMORE_HIDE = 13; // 加载更多隐藏
    public static final int LOADMORE_MORE = 14; // 加载更多
    public static final int LOADMORE_END = 15; // 加载完成
    public static final int LOADING_SHOW = 16; // 正在加载显示
    public static final int LOADING_HIDE = 17; // 正在加载隐藏

    /**
     * This second set mirrors 10 to 17 with 10 added, so REFRESH_SHOW2 is 20 against REFRESH_SHOW
     * at 10.
     */
    public static final int REFRESH_SHOW2 = 20; // 刷新显示
    public static final int REFRESH_HIDE2 = 21; // 刷新隐藏
    public static final int LOADMORE_SHOW2 = 22; // 加载更多显示
    public static final int LOADMORE_HIDE2 = 23; // 加载更多隐藏
    public static final int LOADMORE_MORE2 = 24; // 加载更多
    public static final int LOADMORE_END2 = 25; // 加载完成
    public static final int LOADING_SHOW2 = 26; // 正在加载显示
    public static final int LOADING_HIDE2 = 27; // 正在加载隐藏

    public static final int ACTION_SUCCUESS = 30; // 成功
    public static final int ACTION_SUCCUESS1 = 31; // 成功
    public static final int ACTION_SUCCUESS2 = 32; // 成功
    public static final int ACTION_SUCCUESS3 = 33; // 成功
    public static final int ACTION_SUCCUESS4 = 34; // 成功
    public static final int ACTION_SUCCUESS5 = 35; // 成功
    /**
     * 36 follows ACTION_SUCCUESS5 at 35; the next success code, ACTION_SUCCUESS6, jumps to 56.
     */
    public static final int ACTION_CANCEL_SUCCUESS5 = 36;

    /**
     * 41 to 44 are also the values of ACTION_ERROR1 to ACTION_ERROR4 below. The SMS codes and
     * those errors cannot be told apart by value, and a pair cannot both be case labels in one
     * switch.
     */
    public static final int ACTION_SMS_SUCCUESS = 41; // 短信验证码成功
    public static final int ACTION_SMS_VALIDATE_SUCCUESS = 42; // 验证短信验证码成功
    public static final int ACTION_SMS_ERROR = 43;
    public static final int ACTION_SMS_VALIDATE_ERROR = 44;
    public static final int ACTION_GET_SUCCUESS = 50;// 获取成功
    public static final int ACTION_UPDATE_SUCCUESS = 51; // 更新成功
    public static final int ACTION_DELETE_SUCCUESS = 52;
    /**
     * It has the same value, 52, as ACTION_DELETE_SUCCUESS.
     */
    public static final int ACTION_HEADER_SUCCUESS = 52;

    /**
     * 错误返回
     */
    public static final int ACTION_ERROR = 40; // 错误
    public static final int ACTION_ERROR1 = 41; // 错误返回
    public static final int ACTION_ERROR2 = 42; // 错误返回
    public static final int ACTION_ERROR3 = 43; // 错误返回
    public static final int ACTION_ERROR4 = 44;
    public static final int ACTION_ERROR5 = 45; // 错误返回
    /**
     * 800 stands well apart from the 10 to 63 range used above.
     */
    public static final int ACTION_ERROR_TOKEN = 800; // TOKEN过期

    /**
     * 56 to 63 are the suffix plus 50, for example ACTION_SUCCUESS13 is 63, which keeps them clear
     * of 50 to 52.
     */
    public static final int ACTION_SUCCUESS6 = 56; // 成功
    public static final int ACTION_SUCCUESS7 = 57; // 成功
    public static final int ACTION_SUCCUESS8 = 58; // 成功
    public static final int ACTION_SUCCUESS9 = 59; // 成功
    public static final int ACTION_SUCCUESS10 = 60; // 成功
    public static final int ACTION_SUCCUESS11 = 61; // 成功
    public static final int ACTION_SUCCUESS12 = 62; // 成功
    public static final int ACTION_SUCCUESS13 = 63; // 成功

    /**
     * pay
     */
    public static final int ACTION_PAY_SUCCUESS = 101; // 支付成功
    /**
     * The pay codes run 101 to 104: pay success, pay error, prepay success, then prepay error.
     */
    public static final int ACTION_PAY_ERROR = 102; // 支付失败
    public static final int ACTION_PREPAY_SUCCUESS = 103; // 预支付成功
    public static final int ACTION_PREPAY_ERROR = 104; // 预支付失败
}
