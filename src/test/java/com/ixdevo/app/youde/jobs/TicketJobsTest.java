/*
 * Checks the ticket screens: vouchers split over three tabs by state, recycled rows dropping the
 * used look, and a paid set meal turning into a consumption ticket whose code later shows as
 * redeemed. Tests log in, start screens from a bare launcher activity and wait for loads with
 * TestHost.waitUntil. The static helpers shown, rowShowing and listShows turn a view tree into one
 * '|'-separated string of visible texts and search lists row by row; other job tests import and
 * reuse them.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.activity.MyTicketActivity;
import com.ixdevo.app.youde.mvp.ui.activity.YouDeTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Vouchers by state, consumption tickets and their codes, VIP card list and its use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketJobsTest {
    /**
     * Bare activity built fresh before each test, used only to start the screen under test.
     */
    private Activity launcher;

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void myVouchersAreListedByStateAndUsedOnesInTheConsumptionDetail() {
        TestHost.loginAs("13800000001", "123456");
        AppActivityUtil.startActivity(launcher, MyTicketActivity.class);
        FragmentActivity tickets = TestHost.startNext(launcher);
        // The screen holds exactly three tab fragments, whose order sets which voucher codes each
        // tab must show.
        List<Fragment> tabs = tickets.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        // Each tab loads its own list, so one code per tab is awaited before any content is
        // asserted.
        TestHost.waitUntil(() -> shown(tabs.get(0).getView()).contains("YD2000000001")
                && shown(tabs.get(1).getView()).contains("YD2000000003") && shown(tabs.get(2).getView()).contains("YD2000000004"));
        String unused = shown(tabs.get(0).getView());
        assertTrue(unused, unused.contains("老家烩面馆50元券") && unused.contains("平台通用10元券") && unused.contains("消费满100可用"));
        // Codes that belong to the other tabs must not show on the first tab.
        assertFalse(unused, unused.contains("YD2000000003") || unused.contains("YD2000000004"));
        assertTrue(shown(tabs.get(1).getView()).contains("蜀香川菜馆100元券"));
        assertFalse(shown(tabs.get(2).getView()).contains("YD2000000001"));

        // The toolbar's right image opens the consumption detail screen, which must list only the
        // used voucher.
        tickets.findViewById(R.id.id_toolbar_rightimage).performClick();
        Activity used = TestHost.startNext(tickets);
        TestHost.waitUntil(() -> shown(used.getWindow().getDecorView()).contains("YD2000000003"));
        assertFalse(shown(used.getWindow().getDecorView()).contains("YD2000000001"));
    }

    /** A row that showed a used voucher, reused for an unused one, shows the unused look again. */
    @Test
    public void aRowReusedForAnUnusedVoucherDropsTheUsedColours() {
        TestHost.loginAs("13800000001", "123456");
        AppActivityUtil.startActivity(launcher, MyTicketActivity.class);
        List<Fragment> tabs = ((FragmentActivity) TestHost.startNext(launcher)).getSupportFragmentManager().getFragments();
        RecyclerView unused = tabs.get(0).getView().findViewById(R.id.id_common_recycleview);
        RecyclerView used = tabs.get(1).getView().findViewById(R.id.id_common_recycleview);
        TestHost.waitUntil(() -> shown(unused).contains("YD2000000001") && shown(used).contains("YD2000000003"));
        BaseQuickAdapter unusedAdapter = (BaseQuickAdapter) unused.getAdapter(), usedAdapter = (BaseQuickAdapter) used.getAdapter();
        // One row is created by the unused adapter and bound first by the used adapter, then by
        // the unused one, the same as a recycled row; header counts keep both binds on the first
        // data item.
        BaseViewHolder row = (BaseViewHolder) unusedAdapter.onCreateViewHolder(unused, 0);
        usedAdapter.onBindViewHolder(row, usedAdapter.getHeaderLayoutCount());
        unusedAdapter.onBindViewHolder(row, unusedAdapter.getHeaderLayoutCount());
        Activity screen = tabs.get(0).getActivity();
        // After the second bind the text, strip colour and text background must all be back to the
        // unused look.
        assertEquals(screen.getColor(R.color.text_black), ((TextView) row.getView(R.id.id_common_text2)).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.colorPrimary), ((ColorDrawable) row.getView(R.id.id_common_view).getBackground()).getColor());
        assertNull(row.getView(R.id.id_common_text1).getBackground());
    }

    @Test
    public void aPaidSetMealShowsAsConsumptionTicketWithItsCode() {
        TestHost.loginAs("13800000003", "123456");
        OrderRepository orders = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        // The order is placed through the repository instead of the screens, then marked paid on
        // the backend so a code exists for it.
        Order order = orders.addOrder(21, 1, 45f).blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        String code = null;
        for (Map<String, Object> c : TestHost.backend().table("codes")) {
            // Picks the code whose order_id matches the new order; code stays null if the backend
            // made none.
            if (((Number) c.get("order_id")).intValue() == order.getId()) code = (String) c.get("card_number");
        }

        AppActivityUtil.startActivity(launcher, YouDeTicketActivity.class);
        Activity youde = TestHost.startNext(launcher);
        RecyclerView list = youde.findViewById(R.id.id_common_recycleview);
        TestHost.waitUntil(() -> shown(list).contains("灌汤包双人套餐"));
        View row = rowShowing(list, "灌汤包双人套餐");
        // The paid amount shown must match the 45 passed when the order was placed.
        assertTrue(shown(row), shown(row).contains("实付：￥45.0") && shown(row).contains("待使用"));

        row.findViewById(R.id.id_common_text).performClick();
        Activity codes = TestHost.startNext(youde);
        // Final copy so the waiting lambda can use the code.
        final String number = code;
        TestHost.waitUntil(() -> shown(codes.getWindow().getDecorView()).contains(number));
        assertTrue(shown(codes.getWindow().getDecorView()).contains("灌汤包双人套餐"));

        // The merchant redeems the code: the page's next poll (10 s) marks it used.
        TestHost.backend().redeemCode(number);
        // Moving the main looper's clock ten seconds forward runs the page's next poll without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestHost.waitUntil(() -> codes.findViewById(R.id.charge_off_iv).getVisibility() == View.VISIBLE);
    }

    /** The text of every visible TextView under v, in order. */
    static String shown(View v) {
        // Worked example: a visible layout holding TextViews "a" and "b" gives "a|b|".
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden text
        // never reaches the result.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    /** The list row whose texts contain {@code text}, scrolling the list to it. */
    static View rowShowing(RecyclerView list, String text) {
        // A list with no adapter counts as empty and is searched only once.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // position runs one past the last item so the rows laid out after the final scroll are
        // also searched; with three items the children are checked four times.
        for (int position = 0; position <= count; position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            if (position < count) {
                list.scrollToPosition(position);
                // Idling lets the scroll lay out new rows before the next search.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The failure message carries all text the list shows.
        throw new AssertionError("no row shows " + text + ": " + shown(list));
    }

    /** Whether some row of the list shows {@code text}. */
    static boolean listShows(RecyclerView list, String text) {
        // rowShowing's AssertionError is turned into false; the search still scrolls the list.
        try {
            rowShowing(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
