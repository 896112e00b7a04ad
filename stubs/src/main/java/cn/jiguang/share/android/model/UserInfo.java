// Stand-in for JShare's UserInfo (social SDK not available): a user-info answer; never produced here.
package cn.jiguang.share.android.model;

public abstract class UserInfo extends BaseResponseInfo {
    public abstract String getOpenid();

    public abstract String getName();

    public abstract String getImageUrl();

    public abstract int getGender();
}
