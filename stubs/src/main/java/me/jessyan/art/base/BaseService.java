// Stand-in for the MVP framework's BaseService (library not served): calls init() when the service is created.
package me.jessyan.art.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The service's own setup. */
    public abstract void init();
}
