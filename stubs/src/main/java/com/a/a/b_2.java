// Stand-in for RxPermissions (library not served): asks for runtime permissions through the Activity permission API.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class b_2 {
    private static final String TAG = "com.a.a.b_2";

    private final Activity mActivity;

    public b_2(Activity activity) {
        mActivity = activity;
    }

    /**
     * One answer per permission, in the order given. Granted permissions answer at once; the others
     * are asked for together and answer when the activity gets the result.
     */
    public Observable<a_2> b(String... permissions) {
        return Observable.defer(() -> request(permissions));
    }

    private Observable<a_2> request(String[] permissions) {
        LinkedHashSet<String> toAsk = new LinkedHashSet<>();
        for (String p : permissions) {
            // A permission revoked by policy is asked for like any other here, while RxPermissions
            // answers it as denied at once without asking.
            if (!isGranted(p)) toAsk.add(p);
        }
        Map<String, PublishSubject<a_2>> pending = new HashMap<>();
        if (!toAsk.isEmpty()) {
            if (!(mActivity instanceof FragmentActivity)) {
                throw new IllegalStateException("asking for permissions needs a FragmentActivity");
            }
            PermissionsFragment fragment = fragment(((FragmentActivity) mActivity).getSupportFragmentManager());
            for (String p : toAsk) {
                PublishSubject<a_2> subject = fragment.mSubjects.get(p);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.mSubjects.put(p, subject);
                }
                pending.put(p, subject);
            }
            fragment.ask(toAsk.toArray(new String[0]));
        }
        List<Observable<a_2>> answers = new ArrayList<>();
        for (String p : permissions) {
            PublishSubject<a_2> subject = pending.get(p);
            answers.add(subject != null ? subject : Observable.just(new a_2(p, true, false)));
        }
        return Observable.concat(answers);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static PermissionsFragment fragment(FragmentManager fm) {
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof PermissionsFragment) {
            return (PermissionsFragment) found;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        try {
            fm.beginTransaction().add(fragment, TAG).commitNow();
        } catch (IllegalStateException busy) {
            // asked from a fragment's own start, while the manager runs its transactions: added with
            // them, the fragment asks once it is attached
            fm.beginTransaction().add(fragment, TAG).commit();
        }
        return fragment;
    }

    /** A view-less fragment that receives the permission result. */
    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final Map<String, PublishSubject<a_2>> mSubjects = new HashMap<>();
        private String[] mWaiting;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions) {
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                mWaiting = permissions;
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (mWaiting != null) {
                String[] permissions = mWaiting;
                mWaiting = null;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<a_2> subject = mSubjects.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new a_2(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
