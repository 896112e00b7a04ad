// Stand-in for the MVP framework's PermissionUtil (library not served): asks for permissions and reports the outcome.
package me.jessyan.art.c;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class e {
    private e() {
    }

    public interface a_2 {
        void onRequestPermissionSuccess();

        /** Refused, and may be asked again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Refused with "never ask again". */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /** External storage. */
    public static void a(a_2 callback, com.a.a.b_2 rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Phone calls. */
    public static void b(a_2 callback, com.a.a.b_2 rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public static void a(final a_2 callback, com.a.a.b_2 rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        // Asks for every permission, even ones already granted, unlike the framework's
        // PermissionUtil, which first checks them and calls onRequestPermissionSuccess at once
        // when all are granted.
        rxPermissions.b(permissions)
                .buffer(permissions.length)
                .subscribe(new ErrorHandleSubscriber<List<com.a.a.a_2>>(errorHandler) {
                    @Override
                    public void onNext(List<com.a.a.a_2> results) {
                        List<String> failure = new ArrayList<>();
                        List<String> neverAskAgain = new ArrayList<>();
                        for (com.a.a.a_2 p : results) {
                            if (p.b) continue;
                            if (p.c) failure.add(p.a);
                            else neverAskAgain.add(p.a);
                        }
                        if (!failure.isEmpty()) {
                            callback.onRequestPermissionFailure(failure);
                        } else if (!neverAskAgain.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
                        } else {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }
}
