// Stand-in for JShare's BaseResponseInfo (social SDK not available): a platform's answer; never produced here, sign-in always cancels.
package cn.jiguang.share.android.model;

public abstract class BaseResponseInfo {
    public abstract String getOriginData();
}
