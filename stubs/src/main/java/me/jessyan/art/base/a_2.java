// Stand-in for the MVP framework's App interface (library not served): an Application that hands out its AppComponent.
package me.jessyan.art.base;

import android.support.annotation.NonNull;

public interface a_2 {
    @NonNull
    me.jessyan.art.a.a.a_2 getAppComponent();
}
