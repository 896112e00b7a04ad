// Stand-in for the MVP framework's IPresenter (library not served).
package me.jessyan.art.mvp;

public interface b_2 {
    void onStart();

    void onDestroy();
}
