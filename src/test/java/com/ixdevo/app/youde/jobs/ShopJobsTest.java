/*
 * Runs the shop screens end to end: the restaurant list into a shop detail, the shop's review
 * list, and the all-images screen after a simulated process death. Setup points the app at the
 * backend, grants fine location, initializes property persistence and seeds two cities before any
 * screen starts. Expected counts are computed from the backend's own tables and compared with
 * adapter sizes, so the tests follow whatever data the backend holds. Navigation is checked
 * without opening the target screens, by reading the next started intent through nextClass.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.RestaurantActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ReviewsActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopCommentActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.image.AllImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shop jobs (restaurant list, shop detail, shop reviews, shop category) through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        // Granted before any activity starts, so screens that check location permission see it as
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PropertyPersistanceUtil.init();
        // Seeds the city store with ids 224 and 225 before any screen reads it.
        CityDaoHelper.getInstance().initList(Arrays.asList(new City(224L, "郑州", "zhengzhou", null, null, null),
                new City(225L, "开封", "kaifeng", null, null, null)));
    }

    /** A recommended restaurant opens its detail with its goods and its first three reviews. */
    @Test
    public void restaurantListOpensShopDetailWithGoodsAndReviews() {
        RestaurantActivity restaurants = Robolectric.buildActivity(RestaurantActivity.class).setup().get();
        RecyclerView list = HomeJobsTest.mainList(restaurants);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The list loads asynchronously, so its data size is polled until all six shops arrive.
        TestHost.waitUntil(() -> adapter.getData().size() == 6);  // the six 郑州 shops (vendor/top)
        int index = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Finds the data index by name; if several rows match the last one wins, and if none
            // match index stays -1.
            if ("老家烩面馆".equals(((Shop) adapter.getData().get(i)).getName())) index = i;
        }
        clickRow(list, adapter, index);
        // The shop detail is the activity the list click started, built by TestHost.startNext.
        ShopDetailActivity1 detail = TestHost.startNext(restaurants);

        RecyclerView goods = detail.findViewById(R.id.good_rv);
        RecyclerView comments = detail.findViewById(R.id.comment_rv);
        // Goods, comments and the title load separately, so all three are awaited in one
        // condition.
        TestHost.waitUntil(() -> goods.getAdapter().getItemCount() > 0 && comments.getAdapter().getItemCount() > 0
                && "老家烩面馆".equals(((TextView) detail.findViewById(R.id.vender_title_tv)).getText().toString()));
        int served = 0;
        for (Map<String, Object> g : TestHost.backend().table("goods")) {
            // type is compared as a double so that integer and floating stored values both match 3
            // or 4.
            double type = ((Number) g.get("type")).doubleValue();
            // Only goods of vendor 1 with type 3 or 4 are expected on the detail screen.
            if (((Number) g.get("vendor_id")).intValue() == 1 && (type == 3 || type == 4)) served++;
        }
        assertEquals(served, goods.getAdapter().getItemCount());
        int reviews = 0;
        for (Map<String, Object> r : TestHost.backend().table("reviews")) {
            // object_type is null-checked before unboxing; only reviews of object 1 with
            // object_type 3 count.
            if (((Number) r.get("object_id")).intValue() == 1 && r.get("object_type") != null && ((Number) r.get("object_type")).intValue() == 3) reviews++;
        }
        // Worked example: five such reviews give three rows, two reviews give two rows.
        assertEquals(Math.min(3, reviews), comments.getAdapter().getItemCount());  // at most the first three

        // a goods row opens the goods detail; "more comments" opens the reviews; paying needs login
        goods.getChildAt(0).performClick();
        // Each nextClass call takes the intent the preceding click started, so each click is
        // checked right after it.
        assertEquals(GoodDetailActivity1.class.getName(), nextClass(detail));
        detail.findViewById(R.id.moer_comment_tv).performClick();
        assertEquals(ReviewsActivity.class.getName(), nextClass(detail));
        detail.findViewById(R.id.id_button_submit).performClick();
        // Pressing the submit button with no login leads to LoginActivity rather than a payment
        // screen.
        assertEquals(LoginActivity.class.getName(), nextClass(detail));
    }

    /** The shop's comment list shows every review of the shop from reviews/list. */
    @Test
    public void shopCommentListShowsTheShopsReviews() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the comment list for shop 1 through the same helper the app uses.
        AppActivityUtil.startActivityCommentList(launcher, 1);
        ShopCommentActivity comments = TestHost.startNext(launcher);
        BaseQuickAdapter adapter = (BaseQuickAdapter) HomeJobsTest.mainList(comments).getAdapter();
        int served = 0;
        // Here reviews are selected by vendor_id alone, unlike the object_id/object_type filter
        // used for the detail screen.
        for (Map<String, Object> r : TestHost.backend().table("reviews")) {
            if (((Number) r.get("vendor_id")).intValue() == 1) served++;
        }
        // The lambda below needs an effectively final copy because served is still mutated in the
        // loop.
        final int expected = served;
        TestHost.waitUntil(() -> adapter.getData().size() == expected);
        // Every loaded review must carry non-empty text.
        for (Object c : adapter.getData()) assertTrue(((Comment) c).getContent().length() > 0);
        // a review without photos shows no photo strip
        RecyclerView list = HomeJobsTest.mainList(comments);
        // Idling lets the list lay out its rows so their children can be inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Adapter positions include header rows, so the header count is subtracted to reach
            // the data index; rows outside the data range are skipped.
            int index = list.getChildAdapterPosition(list.getChildAt(i)) - adapter.getHeaderLayoutCount();
            if (index < 0 || index >= adapter.getData().size()) continue;
            List<?> photos = ((Comment) adapter.getData().get(index)).getUrlList();
            if (photos == null || photos.isEmpty()) {
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.image_layout).getVisibility());
                checked++;
            }
        }
        // At least one photo-less review must have been on screen, otherwise the loop would pass
        // without checking anything.
        assertTrue(checked > 0);
    }

    /** The all-images screen, restored by the system in a new process, still shows its images in the grid. */
    @Test
    public void allImagesScreenKeepsItsImagesWhenRestored() {
        ArrayList<ImageEntity2> images = new ArrayList<>();
        // Three images with ids 1 to 3 and one shared path, so the grid should show exactly three
        // cells.
        for (long i = 1; i <= 3; i++) images.add(new ImageEntity2("门头", null, "1", null, null, i, "img/vendor/1.png", "1", null, null));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityUtil.startActivityAllImage(launcher, images);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // processDeath yields the Bundle that the second build restores from.
        Bundle saved = TestHost.processDeath(Robolectric.buildActivity(AllImageActivity.class, intent).setup());
        // restored from its saved state only, so its fragments are new ones (none kept in memory)
        AllImageActivity screen = Robolectric.buildActivity(AllImageActivity.class, intent).setup(saved).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the page the pager shows first (门户图), found by the tag the pager itself uses
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        // The page's view must sit inside the pager, that is the restored page is really on
        // screen.
        assertEquals(screen.findViewById(R.id.vp), shown.getView().getParent());
        RecyclerView grid = shown.getView().findViewById(R.id.id_common_recycleview);
        assertEquals(3, grid.getChildCount());
    }

    /**
     * Clicks the data row at index by offsetting it by the header count, scrolling there and
     * idling so the row is laid out; throws if no attached child has that adapter position.
     */
    static void clickRow(RecyclerView list, BaseQuickAdapter adapter, int index) {
        int position = adapter.getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildAdapterPosition(row) == position) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("row " + index + " not shown");
    }

    /**
     * Robolectric hands out each started intent once, so this returns the class of the activity
     * started since the last call, or null if none.
     */
    private static String nextClass(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
