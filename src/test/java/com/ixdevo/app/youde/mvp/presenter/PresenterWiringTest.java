/*
 * Builds real presenters from a Robolectric activity, using the framework's repository manager and
 * error handler, and starts one request in each test. It then watches which codes a recording view
 * receives. setUp points the app at the backend before every test, so each presenter's Retrofit
 * calls go there. The network-failure test points the global domain at an unreachable port and
 * restores it in finally, so later tests are unaffected. TestHost.waitUntil polls until the
 * awaited code arrives, so the assertions do not race the asynchronous response.
 */
package com.ixdevo.app.youde.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** Presenters through the framework's repository manager, Retrofit and error handler, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterWiringTest {

    /** A view that records the message codes delivered to it. */
    static class RecordingView implements d_2 {
        /**
         * Codes are kept in arrival order, so get(0) is the first message the presenter sent.
         */
        final List<Integer> codes = new ArrayList<>();

        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showMessage(String message) { }
        /**
         * Only the message's a field is recorded, because the tests judge the presenters by codes
         * alone.
         */
        @Override public void handleMessage(Message message) { codes.add(message.a); }
    }

    private FragmentActivity activity;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void pageSizeRequestStoresTheServersValueAndReportsToTheView() {
        // Saving 3 first means that reading 10 afterwards shows the value came from the server's
        // answer, not from an earlier run.
        PropertyPersistanceUtil.savePageSize(3);
        CommonPresenter presenter = new CommonPresenter(me.jessyan.art.c.a_2.a(activity), new com.a.a.b_2(activity));
        presenter.requestConfigPageSize(Message.a(view));
        // The test waits for code 32 and then checks that 30 was the first code delivered.
        TestHost.waitUntil(() -> view.codes.contains(32));
        assertEquals(Integer.valueOf(30), view.codes.get(0));
        assertEquals(10, PropertyPersistanceUtil.getPageSize());
    }

    @Test
    public void missingTokenReachesTheViewAsMessage800() {
        PropertyPersistanceUtil.saveAppToken("");
        UserPresenter presenter = new UserPresenter(me.jessyan.art.c.a_2.a(activity), new com.a.a.b_2(activity));
        presenter.requestModifyPassword(Message.a(view), "123456", "abc123");
        TestHost.waitUntil(() -> view.codes.contains(800));
    }

    @Test
    public void networkFailureIsToastedByTheErrorListener() {
        // Nothing listens on port 1 of loopback, so the request fails and goes to the error
        // listener instead of the view.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:1/");
        try {
            CommonPresenter presenter = new CommonPresenter(me.jessyan.art.c.a_2.a(activity), new com.a.a.b_2(activity));
            presenter.requestConfigPageSize(Message.a(view));
            TestHost.waitUntil(() -> view.codes.contains(32));
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textView);
            assertEquals("请求网络超时", toast.getText().toString());
            // On failure the view gets 32 but never 30.
            assertFalse(view.codes.contains(30));
        } finally {
            TestHost.pointAppAtBackend();
        }
    }
}
