package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.activity.CSApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CSApplyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CheckYouDeCodeActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.OrderActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupOrderDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupPayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TicketDetailActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Order jobs (J29 buy goods, J33–J47 confirm, lists, details, cancel, refund, codes) through the real screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    @Before
    public void setUp() {
        TestHost.loginAs("13800000001", "123456");
    }

    /** J29 → J49: goods detail "buy", count +1, submit: an unpaid PACK order of 2 is on the server and the pay screen shows it. */
    @Test
    public void buyComboCreatesUnpaidOrderAndOpensPay() {
        Activity launcher = launcher();
        AppActivityUtil.startActivityGoodDatail(launcher, 23, null);
        GoodDetailActivity1 detail = TestHost.startNext(launcher);
        TextView title = detail.findViewById(R.id.good_title_tv);
        TestHost.waitUntil(() -> "四人烩面家庭餐".contentEquals(title.getText()));
        detail.findViewById(R.id.id_button_submit).performClick();
        PackAndGroupPayComfirmActivity confirm = TestHost.startNext(detail);
        assertEquals("￥108.0", text(confirm, R.id.id_common_text1));
        confirm.findViewById(R.id.id_common_imageview4).performClick();
        assertEquals("￥216.0", text(confirm, R.id.id_common_text1));
        int before = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        OrderPayActivity pay = awaitNext(confirm);

        Map<String, Object> order = last(TestHost.backend().table("orders"), before);
        assertEquals(5, num(order, "type"));
        assertEquals(1, num(order, "status"));
        assertEquals(2, num(order, "count"));
        assertEquals(216.0, ((Number) order.get("money")).doubleValue(), 0.001);
        assertEquals("四人烩面家庭餐", text(pay, R.id.id_common_text1));
        assertEquals("数量：2", text(pay, R.id.id_common_text2));
        assertEquals("¥216.0", text(pay, R.id.id_common_text3));
    }

    /** J42 → J43: voucher product "立即下单", confirm: an unpaid TICKET order, then the pay screen. */
    @Test
    public void buyVoucherCreatesUnpaidTicketOrder() {
        Activity launcher = launcher();
        AppActivityUtil.startActivityTicketDetail(launcher, 24, 1, true);
        TicketDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> shows(detail.getWindow().getDecorView(), "100元代金券"));
        detail.findViewById(R.id.id_common_button).performClick();
        OrderComfirmActivity confirm = TestHost.startNext(detail);
        int before = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        OrderPayActivity pay = awaitNext(confirm);

        Map<String, Object> order = last(TestHost.backend().table("orders"), before);
        assertEquals(2, num(order, "type"));
        assertEquals(1, num(order, "status"));
        assertEquals(85.0, ((Number) order.get("money")).doubleValue(), 0.001);
        assertEquals("100元代金券", text(pay, R.id.id_common_text1));
    }

    /** J46 → J50: pay at shop, 100 spent: an unpaid consumption order and the pay screen with the payable amount. */
    @Test
    public void payAtShopCreatesUnpaidConsumeOrder() {
        Activity launcher = launcher();
        AppActivityUtil.startActivityPayComfirm(launcher, 2);
        PayComfirmActivity confirm = TestHost.startNext(launcher);
        EditText total = confirm.findViewById(R.id.id_common_text1);
        TestHost.waitUntil(() -> "9折".equals(text(confirm, R.id.id_common_text4)));
        total.setText("100");
        int before = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        PayActivity pay = awaitNext(confirm);

        Map<String, Object> order = last(TestHost.backend().table("orders"), before);
        assertEquals(3, num(order, "type"));
        assertEquals(1, num(order, "status"));
        assertEquals(100.0, ((Number) order.get("money")).doubleValue(), 0.001);
        assertEquals(90.0, ((Number) order.get("cash")).doubleValue(), 0.001);
        assertEquals("￥90.0", text(pay, R.id.tv_pay_money));
        assertTrue(text(pay, R.id.tv_shop_name).endsWith("-" + order.get("order_number")));
    }

    /** J46 rule: an amount not discounted above the total is refused, no order is made. */
    @Test
    public void payAtShopRefusesExcludedAboveTotal() {
        Activity launcher = launcher();
        AppActivityUtil.startActivityPayComfirm(launcher, 2);
        PayComfirmActivity confirm = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "9折".equals(text(confirm, R.id.id_common_text4)));
        ((EditText) confirm.findViewById(R.id.id_common_text1)).setText("50");
        ((EditText) confirm.findViewById(R.id.id_common_text2)).setText("80");
        int before = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(() -> "不参与优惠金额，不能大于消费总额".equals(lastToast()));
        assertEquals(before, TestHost.backend().table("orders").size());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** J33: the 待付款 tab lists only unpaid orders; the 全部 tab lists paid ones too, each with its state. */
    @Test
    public void orderListsByStatus() {
        TestHost.loginAs("13800000003", "123456");
        newOrder(21, 1, 45f);
        TestHost.backend().markOrderPaid(String.valueOf(newOrder(22, 1, 22f).getId()));
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView unpaid = listOf(list, 2);
        TestHost.waitUntil(() -> rowWith(unpaid, "灌汤包双人套餐") != null);
        assertTrue(shows(rowWith(unpaid, "灌汤包双人套餐"), "待付款"));
        assertNull(rowWith(unpaid, "小笼包团购"));

        list.findViewById(R.id.tab_layout).performClick();
        RecyclerView all = listOf(list, 1);
        TestHost.waitUntil(() -> rowWith(all, "小笼包团购") != null && rowWith(all, "灌汤包双人套餐") != null);
        assertTrue(shows(rowWith(all, "小笼包团购"), "待使用"));
    }

    /** J34 delete: the swipe "delete" of an unpaid order cancels it on the server and drops it from 待付款. */
    @Test
    public void cancelUnpaidOrderFromList() {
        TestHost.loginAs("13800000003", "123456");
        Order order = newOrder(19, 1, 45f);
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView unpaid = listOf(list, 2);
        TestHost.waitUntil(() -> rowWith(unpaid, "精洗套餐") != null);
        rowWith(unpaid, "精洗套餐").findViewById(R.id.id_button_delete1).performClick();
        TestHost.waitUntil(() -> rowWith(unpaid, "精洗套餐") == null);
        assertEquals(3, num(PayJobsTest.order(order.getId()), "status"));
    }

    /** J44: recent orders hub lists the user's orders; its 待付款 shortcut opens the tabbed list on that tab. */
    @Test
    public void recentOrdersHub() {
        TestHost.loginAs("13800000003", "123456");
        newOrder(20, 1, 99f);
        Activity launcher = launcher();
        AppActivityUtil.startActivity(launcher, OrderActivity.class);
        OrderActivity hub = TestHost.startNext(launcher);
        RecyclerView recent = hub.findViewById(R.id.id_common_recycleview1);
        TestHost.waitUntil(() -> rowWith(recent, "打蜡团购") != null);
        hub.findViewById(R.id.id_common_layout1).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("info_id", -1));
    }

    /** J34 button 1 → J36: a paid group-buy order's "查看消费券" shows its codes, one page per code, with the QR image. */
    @Test
    public void paidOrderShowsItsVoucherCodes() {
        Order order = newOrder(7, 2, 132f);
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> c : TestHost.backend().table("codes")) {
            if (num(c, "order_id") == order.getId()) codes.add((String) c.get("card_number"));
        }
        assertEquals(2, codes.size());
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 0);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView all = listOf(list, 1);
        TestHost.waitUntil(() -> rowWith(all, "水煮鱼团购") != null);
        TextView button = rowWith(all, "水煮鱼团购").findViewById(R.id.id_common_text1);
        assertEquals("查看消费券", button.getText().toString());
        button.performClick();
        CheckYouDeCodeActivity check = TestHost.startNext(list);
        TestHost.waitUntil(() -> shows(check.getWindow().getDecorView(), codes.get(0)));
        assertTrue(shows(check.getWindow().getDecorView(), "水煮鱼团购"));
        android.support.v4.app.Fragment first = null;
        for (android.support.v4.app.Fragment f : check.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && shows(f.getView(), codes.get(0))) first = f;
        }
        assertNotNull(((android.widget.ImageView) first.getView().findViewById(R.id.id_common_imageview)).getDrawable());
    }

    /** J34 row → J35: tapping a paid group-buy order opens its detail with the order number and its two usable codes. */
    @Test
    public void paidGroupOrderDetail() {
        Order order = newOrder(11, 2, 98f);
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 0);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView all = listOf(list, 1);
        TestHost.waitUntil(() -> rowWith(all, "下午茶团购") != null);
        rowWith(all, "下午茶团购").findViewById(R.id.content).performClick();
        PackAndGroupOrderDetailActivity detail = TestHost.startNext(list);
        String number = (String) PayJobsTest.order(order.getId()).get("order_number");
        RecyclerView codes = detail.findViewById(R.id.ticket_recycleview);
        TestHost.waitUntil(() -> number.equals(text(detail, R.id.tv_order_no)) && codes.getAdapter().getItemCount() == 2);
        assertEquals("下午茶团购", text(detail, R.id.tv_good_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_can_use).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_button_submit1).getVisibility());
    }

    /** J37 → J39: refund of a paid combo; no reason is refused, a reason files it on the server and opens the progress page. */
    @Test
    public void refundPaidComboOrder() {
        Order order = newOrder(10, 1, 198f);
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        Activity launcher = launcher();
        AppActivityUtil.startActivityPackAndGroupOrderDetail(launcher, order, order.getId());
        PackAndGroupOrderDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "双人牛排套餐".equals(text(detail, R.id.tv_good_name)) && "郑东新区".equals(text(detail, R.id.id_common_text7)));
        detail.findViewById(R.id.cs_apply_layout).performClick();
        CSApplyActivity apply = TestHost.startNext(detail);
        apply.findViewById(R.id.id_button_submit).performClick();
        assertEquals("请选择退款原因", lastToast());

        RecyclerView reasons = find(apply.getWindow().getDecorView(), RecyclerView.class);
        CheckBox first = rowWith(reasons, "买错单").findViewById(R.id.id_common_checkbox);
        first.setPressed(true);
        first.performClick();
        apply.findViewById(R.id.id_button_submit).performClick();
        CSApplyDetailActivity progress = awaitNext(apply);
        Map<String, Object> stored = PayJobsTest.order(order.getId());
        assertEquals(1, num(stored, "refund_status"));
        int steps = 0;
        for (Map<String, Object> a : TestHost.backend().table("aftersales")) {
            if (num(a, "order_id") == order.getId()) {
                assertEquals("买错单", a.get("reason"));
                steps++;
            }
        }
        assertEquals(2, steps);
        assertTrue(apply.isFinishing());
        TestHost.waitUntil(() -> "两小时内到账".equals(text(progress, R.id.id_common_text3)));
        assertEquals(stored.get("order_number"), text(progress, R.id.id_common_text));
    }

    /** J38 → J40: an unpaid pay-at-shop order opens the pay-at-shop detail (bill, 9.5折) whose pay button opens the pay screen. */
    @Test
    public void unpaidShopOrderDetailLeadsToPay() {
        OrderRepository repository = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        Order order = repository.addConsumeOrder("{\"vendorId\":3,\"totalAmount\":100,\"vipAccount\":0,\"notDiscount\":0,"
                + "\"cash\":95,\"discount\":95,\"cardIds\":[]}").blockingFirst().getDetail();
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, order);
        com.ixdevo.app.youde.mvp.ui.activity.PayDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "¥95.0".equals(text(detail, R.id.id_common_text2)));
        assertEquals("绿茵西餐厅", text(detail, R.id.id_common_text1));
        assertTrue(shows(detail.findViewById(R.id.id_common_text7), "9.5折"));
        detail.findViewById(R.id.id_button_submit).performClick();
        PayActivity pay = TestHost.startNext(detail);
        assertEquals("￥95.0", text(pay, R.id.tv_pay_money));
    }

    /** J38 → J41: an unpaid voucher order opens the order detail, whose pay opens the pay screen; a paid VIP-card order opens the VIP-card detail. */
    @Test
    public void voucherAndVipCardOrderDetails() {
        Order ticket = newOrder(26, 1, 170f);
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, ticket);
        com.ixdevo.app.youde.mvp.ui.activity.OrderDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "200元代金券".equals(text(detail, R.id.id_common_text1)));
        assertEquals("订单编号：" + PayJobsTest.order(ticket.getId()).get("order_number"), text(detail, R.id.id_common_edittext1));
        detail.findViewById(R.id.id_button_submit).performClick();
        assertEquals(OrderPayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Order vip = newOrder(15, 1, 500f);
        TestHost.backend().markOrderPaid(String.valueOf(vip.getId()));
        vip.setStatus(2);
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, vip);
        com.ixdevo.app.youde.mvp.ui.activity.OrderPayVipcardDetailActivity card = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "美发会员卡".equals(text(card, R.id.id_common_text1)));
        assertTrue(text(card, R.id.id_common_edittext1).endsWith((String) PayJobsTest.order(vip.getId()).get("order_number")));
    }

    /** J51 → J52: a paid pay-at-shop order routes to the pay result, which shows the amount and the shop. */
    @Test
    public void paidShopOrderShowsPayResult() {
        OrderRepository repository = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        Order order = repository.addConsumeOrder("{\"vendorId\":5,\"totalAmount\":60,\"vipAccount\":0,\"notDiscount\":0,"
                + "\"cash\":54,\"discount\":90,\"cardIds\":[]}").blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderPaymentDetail(launcher, 1091, order);
        com.ixdevo.app.youde.mvp.ui.activity.ShopPayResultActivity result = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "星光KTV".equals(text(result, R.id.id_common_text3)));
        assertEquals("60.0", text(result, R.id.id_common_text2));
    }

    static Activity launcher() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits for the screen to start another, then builds that one. */
    static <T extends Activity> T awaitNext(Activity from) {
        TestHost.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestHost.startNext(from);
    }

    static Map<String, Object> last(List<Map<String, Object>> rows, int before) {
        assertEquals("one new row", before + 1, rows.size());
        return rows.get(rows.size() - 1);
    }

    static int num(Map<String, Object> row, String key) {
        return ((Number) row.get(key)).intValue();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.textView)).getText().toString();
    }

    /** Whether a shown TextView under root holds this text. */
    static boolean shows(View root, String s) {
        return findText(root, s) != null;
    }

    static TextView findText(View root, String s) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(s)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list of the tab whose fragment sends this status. */
    static RecyclerView listOf(OrderListActivity a, int status) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewOrderListFragment && Integer.valueOf(status).equals(((NewOrderListFragment) f).mStatus)) {
                return find(f.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no list for status " + status);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of the list that shows this text (scrolled into view), or null. */
    static View rowWith(RecyclerView list, String s) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
            if (row != null && shows(row.itemView, s)) return row.itemView;
        }
        return null;
    }

    static Order newOrder(int goodsId, int count, float money) {
        OrderRepository repository = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
        return repository.addOrder(goodsId, count, money).blockingFirst().getDetail();
    }
}
