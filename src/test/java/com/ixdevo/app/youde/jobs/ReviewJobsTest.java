/*
 * Covers reviews end to end against the test backend: a paid shop bill is reviewed with stars,
 * text and a picked photo, a user's reviews are listed and opened, and the form refuses a review
 * with no stars or only blank text. The bill and orders are created through the app's own service
 * interfaces and then marked paid on the backend, so they show up as reviewable. The image picker
 * is pointed at a temporary folder holding one generated PNG, and its result is handed back to the
 * form by hand. Views without ids are found with find.
 */
package com.ixdevo.app.youde.jobs;

import static com.ixdevo.app.youde.jobs.TicketJobsTest.listShows;
import static com.ixdevo.app.youde.jobs.TicketJobsTest.rowShowing;
import static com.ixdevo.app.youde.jobs.TicketJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CommentService;
import com.ixdevo.app.youde.mvp.model.api.service.OrderService;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.MyEvaluateActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopDetailActivity1;
import com.ixdevo.app.youde.mvp.model.entity.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Writing a review with stars and a photo, my evaluations, the shop's review list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewJobsTest {
    /**
     * A bare activity rebuilt before each test, used only to start screens.
     */
    private Activity launcher;

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPaidShopBillIsReviewedWithStarsAndAPhotoAndShowsInTheShopsReviews() throws Exception {
        TestHost.loginAs("13800000002", "123456");
        // Creates an 80 cash bill at vendor 4 through OrderService; marking it paid makes it
        // appear under 待评价.
        Order bill = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().b(OrderService.class)
                .addConsumeOrder(PropertyPersistanceUtil.getAppToken(), "{\"vendorId\":4,\"totalAmount\":80,\"cash\":80}")
                .blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(bill.getId()));
        File pictures = Files.createTempDirectory("picked").toFile();
        // A blank 40×30 PNG is written so the picker has exactly one image to offer.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "haircut.png"));
        // The picker is expected to list this folder's file as item 0.
        System.setProperty("imagepicker.dir", pictures.getAbsolutePath());

        // 我的评价 → 待评价 lists the bill; its row opens the review form.
        AppActivityUtil.startActivity(launcher, MyEvaluateActivity.class);
        FragmentActivity mine = TestHost.startNext(launcher);
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        // The first fragment is the 待评价 tab.
        RecyclerView pending = tabs.get(0).getView().findViewById(R.id.id_common_recycleview);
        TestHost.waitUntil(() -> shown(pending).contains("悦颜美发沙龙"));
        rowShowing(pending, "悦颜美发沙龙").performClick();
        Activity form = TestHost.startNext(mine);
        // The form shows the bill's amount, 80 → "价格：￥80.0".
        assertTrue(shown(form.getWindow().getDecorView()).contains("价格：￥80.0"));

        // Four stars, a text, and one photo from the picker.
        View stars = form.findViewById(R.id.id_ratingbar);
        // An ACTION_UP just inside the left edge of the fourth star (index 3) sets four stars, the
        // star_level checked later.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ((ViewGroup) stars).getChildAt(3).getLeft() + 1, 1, 0));
        ((EditText) form.findViewById(R.id.id_common_edittext)).setText("发型师很耐心，剪得很满意");
        form.findViewById(R.id.add_iv).performClick();
        // add_iv starts the picker for a result; the same intent is used to build the picker
        // activity.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        grid.performItemClick(null, 0, 0);
        // After item 0 is picked, the finish button reads 完成(1/3), one of at most three photos.
        find(picker.getWindow().getDecorView(), TextView.class, "完成(1/3)").performClick();
        // The picker's result is handed back to the form by hand, as Robolectric does not route
        // it.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        form.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(form::isFinishing);
        assertEquals("提交成功", TestHost.toast());
        Map<String, Object> review = null;
        // The new review is found by its text; the last matching row wins.
        for (Map<String, Object> r : TestHost.backend().table("reviews")) {
            if ("发型师很耐心，剪得很满意".equals(r.get("content"))) review = r;
        }
        assertEquals(4, ((Number) review.get("star_level")).intValue());
        assertEquals(4, ((Number) review.get("vendor_id")).intValue());
        // One uploaded photo gives one entry in urlList.
        assertEquals(1, ((List<?>) review.get("urlList")).size());

        // The shop's review list shows it.
        Shop shop = new Shop();
        shop.setVendor_id(4);
        AppActivityUtil.startActivityReviews(launcher, shop);
        Activity reviews = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> shown(reviews.getWindow().getDecorView()).contains("发型师很耐心，剪得很满意"));
    }

    @Test
    public void myEvaluationsCountAndListTheReviewsAndOpenWhatWasReviewed() {
        TestHost.loginAs("13800000003", "123456");
        String token = PropertyPersistanceUtil.getAppToken();
        me.jessyan.art.a.a.a_2 app = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication());
        // Creates and pays a 45 order for goods 19, so user 3 has a goods review next to the
        // seeded shop review.
        Order order = app.b().b(OrderService.class).addOrder(token, 19, 1, 45f).blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        app.b().b(CommentService.class).add(token, "郑州小李", "精洗很仔细，车里也吸得干净", 19, 5, 0, order.getId(), "精洗套餐",
                null, null, null, null, 5, 45f, null).blockingFirst();
        // Counts user 3's reviews on the backend, seeded ones included, so the tab title is built
        // from the live count, e.g. two rows give 已评价（2）.
        int written = 0;
        for (Map<String, Object> r : TestHost.backend().table("reviews")) {
            if (((Number) r.get("user_id")).intValue() == 3) written++;
        }

        AppActivityUtil.startActivity(launcher, MyEvaluateActivity.class);
        FragmentActivity mine = TestHost.startNext(launcher);
        // The second fragment is the 已评价 tab.
        RecyclerView done = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.id_common_recycleview);
        final String count = "已评价（" + written + "）";
        TestHost.waitUntil(() -> shown(mine.getWindow().getDecorView()).contains(count)
                && listShows(done, "精洗很仔细，车里也吸得干净") && listShows(done, "包间干净，音响效果好。"));

        // a review without photos shows no photo strip
        assertEquals(View.GONE, rowShowing(done, "精洗很仔细，车里也吸得干净").findViewById(R.id.image_layout).getVisibility());
        // A goods review opens the goods detail, a shop review the shop.
        rowShowing(done, "精洗很仔细，车里也吸得干净").findViewById(R.id.layout_info).performClick();
        Intent goods = shadowOf(mine).getNextStartedActivity();
        assertEquals(GoodDetailActivity1.class.getName(), goods.getComponent().getClassName());
        assertEquals(19, goods.getIntExtra("info_id", 0));
        // The detail is built from the captured intent to check that it lists the same review.
        Activity detail = Robolectric.buildActivity(GoodDetailActivity1.class, goods).setup().get();
        TestHost.waitUntil(() -> shown(detail.getWindow().getDecorView()).contains("精洗很仔细，车里也吸得干净"));
        // The shop review opens ShopDetailActivity1 for shop 5.
        rowShowing(done, "包间干净，音响效果好。").findViewById(R.id.layout_info).performClick();
        Intent shop = shadowOf(mine).getNextStartedActivity();
        assertEquals(ShopDetailActivity1.class.getName(), shop.getComponent().getClassName());
        assertEquals(5, shop.getIntExtra("info_id", 0));
    }

    @Test
    public void theFormRefusesAReviewWithoutStarsOrText() {
        TestHost.loginAs("13800000001", "123456");
        // The row count is taken first, to prove that no refused submit stored a review.
        int before = TestHost.backend().table("reviews").size();
        // The form is opened directly with fixed values, without any paid order.
        AppActivityUtil.startActivityCommentFood(launcher, 6, 3, null, "速洁汽车美容", null, "经开区", "113.7", "34.7", null, 60f, "速洁汽车美容");
        Activity form = TestHost.startNext(launcher);
        ((EditText) form.findViewById(R.id.id_common_edittext)).setText("洗得不错");
        // Text without stars is refused first with 请选择星级.
        form.findViewById(R.id.id_button_submit).performClick();
        assertEquals("请选择星级", TestHost.toast());

        View stars = form.findViewById(R.id.id_ratingbar);
        // A touch at x = 0 sets stars, so the next refusal can only come from the text.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1, 0));
        ((EditText) form.findViewById(R.id.id_common_edittext)).setText("   ");
        form.findViewById(R.id.id_button_submit).performClick();
        assertEquals("请填写评价", TestHost.toast());
        assertTrue(!form.isFinishing());
        assertEquals(before, TestHost.backend().table("reviews").size());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type, String text) {
        // Depth-first, returns the first view of the type whose text matches, or any view of the
        // type when text is null; with text given the view is cast to TextView.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
