// Stand-in for JShare's AccessTokenInfo (social SDK not available): an authorisation answer; never produced here.
package cn.jiguang.share.android.model;

public abstract class AccessTokenInfo extends BaseResponseInfo {
    public abstract long getExpiresIn();

    public abstract String getOpenid();
}
