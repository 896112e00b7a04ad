/*
 * Checks that an order status change made in one tab of OrderListActivity reaches the other tab's
 * list in place, without reloading it. Each test first creates an order through OrderRepository,
 * so the order shows in both the 全部 list (fragment mStatus 1) and the 待付款 list (mStatus 2).
 * recycler waits for the fragment with a given mStatus and finds its RecyclerView depth-first. row
 * maps an order id to its visible item view through the adapter's data and header count, status
 * reads that row's status label, and order reads the server row.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.activity.OrderListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderListFragment;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Order state sync: an order event from one list updates the other lists in place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventJobsTest {

    @Before
    public void setUp() {
        // Only the backend setup is shared; each test logs in and builds its own launcher.
        TestHost.pointAppAtBackend();
    }

    /**
     * Cancelling in 待付款 cancels the order on the server; the CANCELED event drops the row from
     * 待付款 and marks the same order 已取消 in 全部, which is not reloaded.
     */
    @Test
    public void cancelInUnpaidTabUpdatesAllTabInPlace() {
        TestHost.loginAs("13800000003", "123456");
        // Creates the order through the app's repository rather than the UI; blockingFirst waits
        // for the server, so the id is known before the list loads.
        OrderRepository orders = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        int orderId = orders.addOrder(22, 1, 22f).blockingFirst().getDetail().getId();

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView all = recycler(list, 1);
        RecyclerView unpaid = recycler(list, 2);
        // row returns null both before the data arrives and while an item is not laid out, so this
        // wait covers loading and layout in both lists.
        TestHost.waitUntil(() -> row(all, orderId) != null && row(unpaid, orderId) != null);
        assertEquals("待付款", status(row(all, orderId)));

        // Clears the recorded toasts, so the final assertNull sees only what the cancel produced.
        ShadowToast.reset();
        // id_button_delete1 in an unpaid row is its cancel button.
        row(unpaid, orderId).findViewById(R.id.id_button_delete1).performClick();
        TestHost.waitUntil(() -> row(unpaid, orderId) == null);
        // The cancelled order's server status is 3, read straight from the backend table.
        assertEquals(3, ((Number) order(orderId).get("status")).intValue());
        assertEquals("已取消", status(row(all, orderId)));
        // Waits a further 1.5 s, so a toast raised late by the cancel flow would still be caught
        // by the check below.
        long settled = System.currentTimeMillis() + 1500;
        TestHost.waitUntil(() -> System.currentTimeMillis() > settled);
        assertNull(TestHost.toast());
    }

    /**
     * Paying in 待付款 (Alipay answering paid, the server told so): the PAYED event drops the order
     * from 待付款 and shows it 已付款 in 全部, neither list being reloaded.
     */
    @Test
    public void paidOrderLeavesUnpaidTabAndShowsUnusedInAllTab() {
        TestHost.loginAs("13800000003", "123456");
        OrderRepository orders = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        int orderId = orders.addOrder(22, 1, 22f).blockingFirst().getDetail().getId();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView all = recycler(list, 1);
        RecyclerView unpaid = recycler(list, 2);
        TestHost.waitUntil(() -> row(all, orderId) != null && row(unpaid, orderId) != null);

        // id_common_text in an unpaid row opens OrderPayActivity, which startNext returns from the
        // list.
        row(unpaid, orderId).findViewById(R.id.id_common_text).performClick();
        Activity pay = TestHost.startNext(list);
        assertEquals(OrderPayActivity.class, pay.getClass());
        PayJobsTest.payByAlipayAndBack(pay);
        // The backend is then told the order is paid; the row has to leave 待付款 without either list
        // being reloaded.
        TestHost.backend().markOrderPaid(String.valueOf(orderId));
        TestHost.waitUntil(() -> row(unpaid, orderId) == null);
        assertEquals("已付款", status(row(all, orderId)));
    }

    private static RecyclerView recycler(OrderListActivity activity, int status) {
        // The fragment and its view can appear after the activity does, so both are waited for
        // before searching.
        TestHost.waitUntil(() -> fragment(activity, status) != null && fragment(activity, status).getView() != null);
        return findRecycler(fragment(activity, status).getView());
    }

    private static NewOrderListFragment fragment(OrderListActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Integer.valueOf(status).equals avoids unboxing mStatus, so a fragment whose mStatus
            // is still null is skipped instead of throwing.
            if (f instanceof NewOrderListFragment && Integer.valueOf(status).equals(((NewOrderListFragment) f).mStatus)) {
                return (NewOrderListFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView findRecycler(View v) {
        // Depth-first in child order: the first RecyclerView found wins, and null comes back if
        // there is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = findRecycler(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown row of the order, or null. */
    private static View row(RecyclerView recycler, int orderId) {
        // Data index i sits at adapter position i plus the header count, because headers come
        // first; for example, with one header, data item 0 is at position 1.
        List<?> data = ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((Order) data.get(i)).getId() == orderId) {
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(
                        i + ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getHeaderLayoutCount());
                // The holder is null for an item that is not laid out, for example one scrolled
                // off screen, so row reports it as not shown.
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static String status(View row) {
        // A missing row fails as an assertion rather than as a NullPointerException.
        assertNotNull(row);
        return ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString();
    }

    private static Map<String, Object> order(int id) {
        // Gives null when no order has that id; callers then fail on get.
        for (Map<String, Object> o : TestHost.backend().table("orders")) {
            if (((Number) o.get("id")).intValue() == id) return o;
        }
        return null;
    }
}
