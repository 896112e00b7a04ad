// Stand-in for JShare's ShareParams (social SDK not available): what a share carries.
package cn.jiguang.share.android.api;

/**
 * Keeps each value its setters receive, but offers no getters to read them back.
 */
public class ShareParams {
    private String title;
    private String text;
    private int shareType;
    private String url;
    private String imagePath;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
