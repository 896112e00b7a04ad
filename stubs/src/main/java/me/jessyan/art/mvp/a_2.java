// Stand-in for the MVP framework's IModel (library not served): a repository.
package me.jessyan.art.mvp;

public interface a_2 {
    void onDestroy();
}
