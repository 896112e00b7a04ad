/*
 * Drives the points screen through login, the exchange list and the history tabs, then checks both
 * what the screen shows and what the backend tables hold. Each test logs in as a different
 * account, launches PointListActivity from a bare launcher activity, and waits for asynchronous
 * loads with TestHost.waitUntil. Screen text is read through TicketJobsTest.shown, which joins
 * visible TextView texts with '|', so the header's three figures appear as one string such as
 * "600.0|600.0|0.0".
 */
package com.ixdevo.app.youde.jobs;

import static com.ixdevo.app.youde.jobs.TicketJobsTest.rowShowing;
import static com.ixdevo.app.youde.jobs.TicketJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.ui.activity.PointListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/** Points header, points history tabs, exchanging points for a voucher (and its refusal). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointJobsTest {
    /**
     * Bare activity built fresh before each test, used only as the screen whose next started
     * intent opens the screen under test.
     */
    private Activity launcher;

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pointsAreExchangedForAVoucherAndShownAsSpent() {
        TestHost.loginAs("13800000002", "123456");
        AppActivityUtil.startActivity(launcher, PointListActivity.class);
        Activity points = TestHost.startNext(launcher);
        View header = points.findViewById(R.id.point_headerview);
        RecyclerView options = points.findViewById(R.id.id_frame_layout).findViewById(R.id.id_common_recycleview);
        // Both loads are awaited together because the header and the option list fill in
        // independently.
        TestHost.waitUntil(() -> shown(header).contains("600.0|600.0|0.0") && shown(options).contains("500积分"));

        // The click goes to the row's text view, not to the row itself.
        rowShowing(options, "500积分").findViewById(R.id.text).performClick();
        TestHost.waitUntil(() -> "恭喜您兑换成功！".equals(TestHost.toast()));
        // Worked figures: exchanging the 500-point option out of 600 leaves 600 − 500 = 100 in the
        // middle figure and 500 in the last, while the first stays 600.
        TestHost.waitUntil(() -> shown(header).contains("600.0|100.0|500.0"));
        // The exchange must also be stored for user 2, as a new card and as a points record.
        assertTrue(hasRow("cards", 2, "card_name", "5元代金券"));
        assertTrue(hasRow("points", 2, "activity_name", "积分兑换"));

        // The history: the arrow opens the tabs 全部 / 收入 / 支出; 支出 lists the exchange as spent.
        header.findViewById(R.id.id_common_layout).performClick();
        ViewPager tabs = points.findViewById(R.id.vp);
        // The pager gets its adapter only after the header click is handled, so it is awaited
        // before any tab is read.
        TestHost.waitUntil(() -> tabs.getAdapter() != null);
        // The tab layout's first child holds one view per tab, so child 2 is the third tab, 支出.
        ViewGroup tabViews = (ViewGroup) ((ViewGroup) header.findViewById(R.id.tl)).getChildAt(0);
        tabViews.getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentItem());
        View spent = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView();
        TestHost.waitUntil(() -> shown(spent).contains("积分兑换"));
        // The shown text is the failure message; no "+" and no 新人礼 means no income row reached the
        // spending tab.
        assertTrue(shown(spent), shown(spent).contains("-500") && !shown(spent).contains("+") && !shown(spent).contains("新人礼"));
        View all = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView();
        TestHost.waitUntil(() -> shown(all).contains("新人礼|") && shown(all).contains("+600"));
    }

    /** The history tabs, rebuilt by the system from saved state (process death), still list only spending on 支出. */
    @Test
    public void historyTabsKeepTheirListsAfterProcessDeath() {
        TestHost.loginAs("13800000001", "123456");
        AppActivityUtil.startActivity(launcher, PointListActivity.class);
        // The intent is taken directly instead of through startNext so the same intent can build
        // the screen twice, before and after the simulated process death.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<PointListActivity> first = Robolectric.buildActivity(PointListActivity.class, intent).setup();
        first.get().findViewById(R.id.point_headerview).findViewById(R.id.id_common_layout).performClick();  // opens the tabs
        TestHost.waitUntil(() -> shown(first.get().findViewById(R.id.vp)).contains("积分兑换"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // the tabs' delayed scroll reset, before the screen goes
        // setup with the saved Bundle recreates the activity from saved state alone.
        PointListActivity points = Robolectric.buildActivity(PointListActivity.class, intent).setup(TestHost.processDeath(first)).get();
        // The rebuilt screen starts with its tabs closed, so the header is clicked again.
        points.findViewById(R.id.point_headerview).findViewById(R.id.id_common_layout).performClick();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) points.findViewById(R.id.vp)).getAdapter();
        TestHost.waitUntil(() -> shown(tabs.getItem(2).getView()).contains("积分兑换"));
        String spent = shown(tabs.getItem(2).getView());
        assertTrue(spent, !spent.contains("新人礼"));
    }

    @Test
    public void exchangeWithTooFewPointsIsRefusedWithTheServersMessage() {
        TestHost.loginAs("13800000003", "123456");
        AppActivityUtil.startActivity(launcher, PointListActivity.class);
        Activity points = TestHost.startNext(launcher);
        View header = points.findViewById(R.id.point_headerview);
        RecyclerView options = points.findViewById(R.id.id_frame_layout).findViewById(R.id.id_common_recycleview);
        TestHost.waitUntil(() -> shown(options).contains("500积分"));

        rowShowing(options, "500积分").findViewById(R.id.text).performClick();
        TestHost.waitUntil(() -> "积分不足".equals(TestHost.toast()));
        // All three figures stay at zero, so the refusal changed nothing.
        assertTrue(shown(header).contains("0.0|0.0|0.0"));
        assertTrue(!hasRow("points", 3, "activity_name", "积分兑换"));
    }

    /**
     * Scans a backend table for a row of userId whose key column equals value; user_id is read
     * through Number so any boxed numeric type matches, and an empty table gives false.
     */
    private static boolean hasRow(String table, int userId, String key, String value) {
        for (Map<String, Object> r : TestHost.backend().table(table)) {
            if (((Number) r.get("user_id")).intValue() == userId && value.equals(r.get(key))) return true;
        }
        return false;
    }

}
