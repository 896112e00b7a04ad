// Stand-in for the MVP framework's AppLifecycles (library not served): steps run from the Application's own lifecycle.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

public interface c_2 {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
