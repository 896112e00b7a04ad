// Stand-in for the MVP framework's IView (library not served): what a presenter's Message is delivered to.
package me.jessyan.art.mvp;

public interface d_2 {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void handleMessage(Message message);
}
