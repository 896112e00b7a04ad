// Stand-in for JShare's Platform (social SDK not available): the platform a callback is about.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }
}
