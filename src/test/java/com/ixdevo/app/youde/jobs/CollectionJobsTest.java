/*
 * Drives the app's collection screens under Robolectric against the test backend, and checks each
 * UI action by reading the backend's "collections" and "video_collect" tables directly. setUp
 * builds a bare Activity that only serves as the launcher: AppActivityUtil starts the screen under
 * test from it, and TestHost.startNext returns that screen. Server replies arrive asynchronously,
 * so each test waits on TestHost.waitUntil before asserting. The helpers re-read the tables on
 * every call, so waits see server changes; in these tests shop collections are rows of type 1.
 */
package com.ixdevo.app.youde.jobs;

import static com.ixdevo.app.youde.jobs.TicketJobsTest.rowShowing;
import static com.ixdevo.app.youde.jobs.TicketJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CollectionService;
import com.ixdevo.app.youde.mvp.model.api.service.VideoService;
import com.ixdevo.app.youde.mvp.ui.activity.NewCollectionActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Collect / uncollect on the shop detail, my collections (food and video tabs) with swipe delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectionJobsTest {
    /**
     * Rebuilt for each test by setUp, so no test sees screens started by another.
     */
    private Activity launcher;

    @Before
    public void setUp() {
        // Runs before the launcher is built, so every screen a test starts sees the backend setup.
        TestHost.pointAppAtBackend();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theShopDetailsHeartCollectsAndUncollectsTheShop() {
        // User 3 is the owner whose row collected(3, 1, 5) looks for; shop 5 is the detail opened
        // next.
        TestHost.loginAs("13800000003", "123456");
        AppActivityUtil.startActivityShopDetail(launcher, 5);
        Activity shop = TestHost.startNext(launcher);
        ImageView heart = shop.findViewById(R.id.like_iv);
        // The shop's name in the window's text marks the detail as loaded; only then is the
        // initial not-collected state checked on the server.
        TestHost.waitUntil(() -> shown(shop.getWindow().getDecorView()).contains("星光KTV"));
        assertFalse(collected(3, 1, 5));
        // The heart's icon is asserted only after settle, so a late startup reply cannot change it
        // after the check.
        settle();
        assertTrue(shows(heart, R.mipmap.ico_toolber_nu_collect));

        // One tap sends the collect. The test first waits on the icon and then confirms the row
        // (user 3, type 1, object 5) exists on the backend.
        heart.performClick();
        TestHost.waitUntil(() -> shows(heart, R.mipmap.ico_toolber_collect));
        assertTrue(collected(3, 1, 5));

        // Opened again, the detail reads the collected state from the server; its heart uncollects.
        AppActivityUtil.startActivityShopDetail(launcher, 5);
        Activity again = TestHost.startNext(launcher);
        ImageView heart2 = again.findViewById(R.id.like_iv);
        TestHost.waitUntil(() -> shows(heart2, R.mipmap.ico_toolber_collect));
        // Waits again so the tap comes after the startup requests that this second detail sends.
        settle();
        heart2.performClick();
        TestHost.waitUntil(() -> shows(heart2, R.mipmap.ico_toolber_nu_collect));
        assertFalse(collected(3, 1, 5));
    }

    @Test
    public void aLoggedOutTapOnTheHeartOpensLoginAndCollectsNothing() {
        // No login in this test, so the app is logged out; the table size taken here is compared
        // at the end to show the tap added nothing.
        int before = TestHost.backend().table("collections").size();
        AppActivityUtil.startActivityShopDetail(launcher, 5);
        Activity shop = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> shown(shop.getWindow().getDecorView()).contains("星光KTV"));
        shop.findViewById(R.id.like_iv).performClick();
        // getNextStartedActivity on the detail shows the tap started the login screen instead of
        // sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, TestHost.backend().table("collections").size());
    }

    @Test
    public void myCollectionsListTheShopAndSwipeDeleteUncollectsIt() {
        TestHost.loginAs("13800000002", "123456");
        String token = PropertyPersistanceUtil.getAppToken();
        // Collects shop 6 for user 2 through CollectionService with the stored token, without the
        // UI; blockingFirst waits for the reply, so the row exists before the list opens.
        me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().b(CollectionService.class).collectShop(token, 1, 6).blockingFirst();
        // Video 4 is collected only when user 2 has no video row yet, so the video tab has at
        // least one row whatever the backend already held.
        if (videosCollectedBy(2) == 0) {
            me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().b(VideoService.class).videoCollection(token, 4).blockingFirst();
        }
        assertTrue(collected(2, 1, 6));

        AppActivityUtil.startActivity(launcher, NewCollectionActivity.class);
        FragmentActivity collections = TestHost.startNext(launcher);
        // Tabs are taken by index: 0 is the food tab and 1 the video tab, as the waits below rely
        // on.
        List<Fragment> tabs = collections.getSupportFragmentManager().getFragments();
        RecyclerView food = tabs.get(0).getView().findViewById(R.id.id_common_recycleview);
        TestHost.waitUntil(() -> shown(food).contains("速洁汽车美容"));

        RecyclerView videos = tabs.get(1).getView().findViewById(R.id.id_common_recycleview);
        // The video list must show exactly as many rows as user 2 has in video_collect, and at
        // least one.
        TestHost.waitUntil(() -> videos.getChildCount() > 0 && videos.getChildCount() == videosCollectedBy(2));

        // rowShowing finds the row showing the shop; the delete button of its swipe menu is
        // clicked directly, with no swipe needed.
        rowShowing(food, "速洁汽车美容").findViewById(R.id.id_button_delete1).performClick();
        TestHost.waitUntil(() -> !shown(food).contains("速洁汽车美容"));
        assertFalse(collected(2, 1, 6));
    }

    /** Lets the detail's two collection/find requests (onResume and first load) answer before a tap. */
    private static void settle() {
        // A fixed one-second wait: started at time t, the condition becomes true on the first
        // check after t + 1000 ms.
        long until = System.currentTimeMillis() + 1000;
        TestHost.waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** Whether the image view shows the given drawable resource. */
    private static boolean shows(ImageView view, int drawable) {
        // Robolectric's shadow records the resource id the drawable was created from; a view with
        // no drawable never counts as showing one.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
    }

    /**
     * Counts the user's rows in video_collect; the result is 0 when the user has none.
     */
    private static int videosCollectedBy(int userId) {
        int n = 0;
        for (Map<String, Object> c : TestHost.backend().table("video_collect")) {
            if (((Number) c.get("user_id")).intValue() == userId) n++;
        }
        return n;
    }

    /**
     * True if any row matches all three values; cells are cast to Number and compared as int, so
     * Integer and Long cells both match.
     */
    private static boolean collected(int userId, int type, int objectId) {
        for (Map<String, Object> c : TestHost.backend().table("collections")) {
            if (((Number) c.get("user_id")).intValue() == userId && ((Number) c.get("type")).intValue() == type
                    && ((Number) c.get("object_id")).intValue() == objectId) return true;
        }
        return false;
    }
}
