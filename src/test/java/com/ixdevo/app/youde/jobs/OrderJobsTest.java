package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.OrderRepository;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.activity.CSApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyOrderListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CSApplyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CSDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopPayResultActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayVipcardDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayDetailActivity;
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
import com.ixdevo.app.youde.mvp.ui.activity.TicketDiscountListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NewOrderListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderListFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderNoEvaluateListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.ListSelectorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Orders (a VIP card among them) through the screens the app opens: confirming each order kind,
 * lists by status, the recent-orders hub, order details, refunds and the pay result. The order row's "delete" is covered by
 * EventJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    @Before
    public void setUp() {
        TestHost.loginAs("13800000001", "123456");
    }

    /** Buying a VIP card: goods detail "buy", submit: an unpaid VIPCARD order on the server, the pay screen shows it. */
    @Test
    public void buyVipCardCreatesUnpaidOrderAndOpensPay() {
        Activity launcher = launcher();
        AppActivityUtil.startActivityGoodDatail(launcher, 4, null);
        GoodDetailActivity1 detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "老家会员卡".equals(text(detail, R.id.good_title_tv)));
        detail.findViewById(R.id.id_button_submit).performClick();
        PackAndGroupPayComfirmActivity confirm = TestHost.startNext(detail);
        assertEquals("￥200.0", text(confirm, R.id.id_common_text1));
        int before = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        OrderPayActivity pay = awaitNext(confirm);

        Map<String, Object> order = last(TestHost.backend().table("orders"), before);
        assertEquals(1, num(order, "type"));
        assertEquals(1, num(order, "status"));
        assertEquals(200.0, ((Number) order.get("money")).doubleValue(), 0.001);
        assertEquals("老家会员卡", text(pay, R.id.id_common_text1));
        assertEquals("数量：1", text(pay, R.id.id_common_text2));
        assertEquals("¥200.0", text(pay, R.id.id_common_text3));
        assertEquals(View.GONE, pay.findViewById(R.id.plus_agreement_layout).getVisibility());
    }

    /** Voucher product "立即下单", confirm: an unpaid TICKET order, then the pay screen. */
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

    /** Pay at shop, 100 spent: an unpaid consumption order and the pay screen with the payable amount. */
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

    /** Pay-at-shop rule: an amount not discounted above the total is refused, no order is made. */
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
        TestHost.waitUntil(() -> "不参与优惠金额，不能大于消费总额".equals(TestHost.toast()));
        assertEquals(before, TestHost.backend().table("orders").size());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** Pay at shop with the VIP card on a bill in jiao (98.7, 20 not discounted): the card is capped at the rest (78.7) and the order goes through. */
    @Test
    public void payAtShopWithVipCardOnDecimalBill() {
        TestHost.loginAs("13800000001", "123456");
        Activity launcher = launcher();
        AppActivityUtil.startActivityPayComfirm(launcher, 1);
        PayComfirmActivity confirm = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> text(confirm, R.id.id_common_text4).endsWith("折"));
        ((EditText) confirm.findViewById(R.id.id_common_text1)).setText("98.7");
        ((EditText) confirm.findViewById(R.id.id_common_text2)).setText("20");
        // the card's balance (120) comes after the discount; the choice dialog shows it once it is in
        TestHost.waitUntil(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown instanceof ListSelectorDialog && shown.isShowing()) {
                View card = rowWith(shown.findViewById(R.id.id_common_dialog_rv), "会员卡");
                if (card != null && shows(card, "¥120")) return true;
                shown.dismiss();
            }
            confirm.findViewById(R.id.id_common_text3).performClick();
            return false;
        });
        rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_rv), "会员卡").performClick();
        int before = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(() -> TestHost.backend().table("orders").size() > before);
        assertEquals(98.7, ((Number) last(TestHost.backend().table("orders"), before).get("money")).doubleValue(), 0.001);
    }

    /** Pay-at-shop "优惠" → voucher choice: a voucher picked for pay-at-shop lowers the payable amount and the saving; the order uses it up on the server. */
    @Test
    public void payAtShopWithVoucher() {
        TestHost.loginAs("13800000002", "123456");
        Activity launcher = launcher();
        AppActivityUtil.startActivityPayComfirm(launcher, 5);
        PayComfirmActivity confirm = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "9折".equals(text(confirm, R.id.id_common_text4)));
        ((EditText) confirm.findViewById(R.id.id_common_text1)).setText("100");
        confirm.findViewById(R.id.id_common_text3).performClick();
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ListSelectorDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_rv);
        View vouchers = rowWith(kinds, "代金券");
        assertTrue(shows(vouchers, "¥10"));
        vouchers.performClick();
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        TicketDiscountListActivity list = Robolectric.buildActivity(TicketDiscountListActivity.class, choose).setup().get();
        RecyclerView cards = find(list.getWindow().getDecorView(), RecyclerView.class);
        TestHost.waitUntil(() -> rowWith(cards, "平台通用10元券") != null);
        rowWith(cards, "平台通用10元券").performClick();
        list.findViewById(R.id.id_toolbar_righttext).performClick();
        assertTrue(list.isFinishing());
        shadowOf(confirm).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shows(confirm.findViewById(R.id.id_common_text3), "-¥10"));
        assertTrue(shows(confirm.findViewById(R.id.id_common_text5), "¥81"));
        assertTrue(shows(confirm.findViewById(R.id.id_common_text4), "已省¥9.0"));

        confirm.findViewById(R.id.id_button_submit).performClick();
        PayActivity pay = awaitNext(confirm);
        assertEquals("￥81.0", text(pay, R.id.tv_pay_money));
        Map<String, Object> card = null;
        for (Map<String, Object> c : TestHost.backend().table("cards")) {
            if ("YD2000000006".equals(c.get("card_number"))) card = c;
        }
        assertEquals(2, num(card, "status"));
        Map<String, Object> order = order(num(card, "used_order_id"));
        assertEquals(81.0, ((Number) order.get("cash")).doubleValue(), 0.001);
        assertEquals(1, num(order, "status"));
        // The bill's discount line holds the saving the screen showed: 9折 of what the voucher leaves.
        Map<?, ?> saved = null;
        for (Object line : (List<?>) order.get("billDetail")) {
            if (((Number) ((Map<?, ?>) line).get("type")).intValue() == 5) saved = (Map<?, ?>) line;
        }
        assertEquals(9.0, ((Number) saved.get("money")).doubleValue(), 0.001);
    }

    /**
     * Order lists and a row's first button: 待付款 lists only unpaid orders; 全部 also shows the paid one 待使用, whose "查看消费券" opens its
     * codes; 待评价 holds it only once its code is redeemed (the UNUSE order event).
     */
    @Test
    public void orderListsByStatus() {
        TestHost.loginAs("13800000003", "123456");
        newOrder(21, 1, 45f);
        Order paid = newOrder(22, 1, 22f);
        TestHost.backend().markOrderPaid(String.valueOf(paid.getId()));
        Order bill = repository().addConsumeOrder("{\"vendorId\":7,\"totalAmount\":30,\"cash\":30}").blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(bill.getId()));
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        ActivityController<OrderListActivity> lists = Robolectric.buildActivity(OrderListActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        OrderListActivity list = lists.get();
        RecyclerView unpaid = listOf(list, 2);
        TestHost.waitUntil(() -> rowWith(unpaid, "灌汤包双人套餐") != null);
        assertTrue(shows(rowWith(unpaid, "灌汤包双人套餐"), "待付款"));
        assertNull(rowWith(unpaid, "小笼包团购"));

        list.findViewById(R.id.tab_layout).performClick();
        RecyclerView all = listOf(list, 1);
        TestHost.waitUntil(() -> rowWith(all, "小笼包团购") != null && rowWith(all, "灌汤包双人套餐") != null);
        View row = rowWith(all, "小笼包团购");
        assertTrue(shows(row, "待使用"));
        TextView codes = row.findViewById(R.id.id_common_text1);
        assertEquals("查看消费券", codes.getText().toString());
        codes.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckYouDeCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((int) paid.getId(), next.getIntExtra("info_id", 0));

        // 待评价 holds the paid bill, not the order whose code is unused; once the merchant redeems the code,
        // back on the list the order awaits its review (the UNUSE order event) and 待评价 picks it up.
        RecyclerView toReview = listOf(list, 4);
        TestHost.waitUntil(() -> rowWith(toReview, "鼓楼灌汤包") != null);
        assertNull(rowWith(toReview, "小笼包团购"));
        for (Map<String, Object> c : TestHost.backend().table("codes")) {
            if (num(c, "order_id") == paid.getId()) TestHost.backend().redeemCode((String) c.get("card_number"));
        }
        lists.pause().resume();
        TestHost.waitUntil(() -> shows(rowWith(all, "小笼包团购"), "待评价") && rowWith(toReview, "小笼包团购") != null);
    }

    /** 待付款: unpaid flash-sale and discount orders whose 5-minute pay window has passed leave the list, one after the other. */
    @Test
    public void expiredTimedOrdersLeaveUnpaidList() {
        newOrder(5, 1, 9.9f);
        newOrder(9, 1, 39f);
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        OrderListActivity list = TestHost.startNext(launcher);
        RecyclerView unpaid = listOf(list, 2);
        TestHost.waitUntil(() -> rowWith(unpaid, "烩面限时秒杀") != null && rowWith(unpaid, "麻辣香锅限时折扣") != null);
        // as if both were ordered 6 minutes before the server's time
        for (Order o : ((NewOrderListAdapter) unpaid.getAdapter()).getData()) o.setSys_created(String.valueOf(Long.parseLong(o.getSys_time()) - 360000));
        TestHost.waitUntil(() -> rowWith(unpaid, "烩面限时秒杀") == null && rowWith(unpaid, "麻辣香锅限时折扣") == null);
    }

    /** The 待付款 tab, rebuilt by the system from its saved state (process death), still loads and lists the unpaid order. */
    @Test
    public void unpaidTabSurvivesProcessDeath() {
        newOrder(21, 1, 45f);
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderListActivity(launcher, 1);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<OrderListActivity> first = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        TestHost.waitUntil(() -> rowWith(listOf(first.get(), 2), "灌汤包双人套餐") != null);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup(TestHost.processDeath(first)).get();
        // the list of the page the pager shows on 待付款
        RecyclerView unpaid = find(list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1").getView(), RecyclerView.class);
        TestHost.waitUntil(() -> rowWith(unpaid, "灌汤包双人套餐") != null);
    }

    /** A paid order's codes screen, rebuilt by the system from its saved state (process death), still shows its code and marks it once redeemed. */
    @Test
    public void codesScreenSurvivesProcessDeath() {
        Order order = newOrder(22, 1, 22f);
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        String number = (String) TestHost.backend().table("codes").stream().filter(c -> num(c, "order_id") == order.getId()).findFirst().get().get("card_number");
        Activity launcher = launcher();
        AppActivityUtil.startActivityCheckYouDeCode(launcher, order.getId());
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<CheckYouDeCodeActivity> first = Robolectric.buildActivity(CheckYouDeCodeActivity.class, intent).setup();
        TestHost.waitUntil(() -> shows(first.get().findViewById(R.id.vp), number));
        CheckYouDeCodeActivity codes = Robolectric.buildActivity(CheckYouDeCodeActivity.class, intent).setup(TestHost.processDeath(first)).get();
        // the restored page shows the number at once; the header waits for the rebuilt screen's first answer
        TestHost.waitUntil(() -> shows(codes.findViewById(R.id.vp), number)
                && ((TextView) codes.findViewById(R.id.id_common_text1)).getText().toString().startsWith("下单时间"));
        // the next poll (every 10 s) reaches the page the rebuilt screen shows
        TestHost.backend().redeemCode(number);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestHost.waitUntil(() -> codes.findViewById(R.id.charge_off_iv).isShown());
    }

    /** The recent orders hub lists the user's orders (an unpaid one 待付款); its 待付款 shortcut opens the tabbed list on that tab, "all" the old-style lists. */
    @Test
    public void recentOrdersHub() {
        TestHost.loginAs("13800000003", "123456");
        newOrder(20, 1, 99f);
        Activity launcher = launcher();
        AppActivityUtil.startActivity(launcher, OrderActivity.class);
        OrderActivity hub = TestHost.startNext(launcher);
        RecyclerView recent = hub.findViewById(R.id.id_common_recycleview1);
        TestHost.waitUntil(() -> rowWith(recent, "打蜡团购") != null);
        assertTrue(shows(rowWith(recent, "打蜡团购"), "待付款"));
        assertEquals("付款", ((TextView) rowWith(recent, "打蜡团购").findViewById(R.id.tv_check_code)).getText().toString());
        hub.findViewById(R.id.id_common_layout1).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("info_id", -1));
        hub.findViewById(R.id.id_common_text1).performClick();
        assertEquals(MyOrderListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** Order row → order detail: tapping a paid group-buy order opens its detail with the order number and its two usable codes. */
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
        String number = (String) order(order.getId()).get("order_number");
        RecyclerView codes = detail.findViewById(R.id.ticket_recycleview);
        TestHost.waitUntil(() -> number.equals(text(detail, R.id.tv_order_no)) && codes.getAdapter().getItemCount() == 2);
        assertEquals("下午茶团购", text(detail, R.id.tv_good_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_can_use).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_button_submit1).getVisibility());
    }

    /** Refund of a paid combo; no reason is refused, a reason files it on the server and opens the progress page. */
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
        // a reason ticked and unticked again is no reason
        RecyclerView reasons = find(apply.getWindow().getDecorView(), RecyclerView.class);
        CheckBox first = rowWith(reasons, "买错单").findViewById(R.id.id_common_checkbox);
        first.setPressed(true);
        first.performClick();
        first.performClick();
        apply.findViewById(R.id.id_button_submit).performClick();
        assertEquals("请选择退款原因", TestHost.toast());

        first.performClick();
        apply.findViewById(R.id.id_button_submit).performClick();
        CSApplyDetailActivity progress = awaitNext(apply);
        Map<String, Object> stored = order(order.getId());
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

    /** An unpaid pay-at-shop order opens the pay-at-shop detail (bill, 9.5折) whose pay button opens the pay screen. */
    @Test
    public void unpaidShopOrderDetailLeadsToPay() {
        Order order = repository().addConsumeOrder("{\"vendorId\":3,\"totalAmount\":100,\"vipAccount\":0,\"notDiscount\":0,"
                + "\"cash\":95,\"discount\":95,\"cardIds\":[]}").blockingFirst().getDetail();
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, order);
        PayDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "¥95.0".equals(text(detail, R.id.id_common_text2)));
        assertEquals("绿茵西餐厅", text(detail, R.id.id_common_text1));
        assertTrue(shows(detail.findViewById(R.id.id_common_text7), "9.5折"));
        detail.findViewById(R.id.id_button_submit).performClick();
        PayActivity pay = TestHost.startNext(detail);
        assertEquals("￥95.0", text(pay, R.id.tv_pay_money));
    }

    /** A paid pay-at-shop order's inline refund files the ticked reason and the paid amount, then shows the refund progress. */
    @Test
    public void refundPaidShopOrderInline() {
        Order order = repository().addConsumeOrder("{\"vendorId\":6,\"totalAmount\":40,\"vipAccount\":0,\"notDiscount\":0,"
                + "\"cash\":38,\"discount\":95,\"cardIds\":[]}").blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        order.setStatus(2);
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, order);
        PayDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "¥38.0".equals(text(detail, R.id.id_common_text2)));
        assertEquals(View.GONE, detail.findViewById(R.id.id_button_submit).getVisibility());
        detail.findViewById(R.id.id_common_text11).performClick();
        assertFalse(detail.findViewById(R.id.id_button_submit1).isEnabled());
        RecyclerView reasons = find(detail.findViewById(R.id.id_common_text11).getRootView(), RecyclerView.class);
        CheckBox wrongAmount = rowWith(reasons, "付款金额错误").findViewById(R.id.id_common_checkbox);
        wrongAmount.setPressed(true);
        wrongAmount.performClick();
        assertTrue(detail.findViewById(R.id.id_button_submit1).isEnabled());
        detail.findViewById(R.id.id_button_submit1).performClick();
        CSDetailActivity progress = awaitNext(detail);

        assertEquals(1, num(order(order.getId()), "refund_status"));
        Map<String, Object> filed = null;
        for (Map<String, Object> a : TestHost.backend().table("aftersales")) {
            if (num(a, "order_id") == order.getId()) filed = a;
        }
        assertEquals("付款金额错误", filed.get("reason"));
        assertEquals("38.0", filed.get("money"));
        TestHost.waitUntil(() -> text(progress, R.id.id_common_text3).startsWith("预计最晚"));
        assertEquals("38.0元", text(progress, R.id.id_common_text1));
        assertEquals("速洁汽车美容", text(progress, R.id.id_common_text));
    }

    /** An unpaid voucher order opens the order detail, whose pay opens the pay screen; a paid VIP-card order opens the VIP-card detail. */
    @Test
    public void voucherAndVipCardOrderDetails() {
        TestHost.loginAs("13800000002", "123456");
        Order ticket = newOrder(26, 1, 170f);
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, ticket);
        OrderDetailActivity detail = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "200元代金券".equals(text(detail, R.id.id_common_text1)));
        assertEquals("订单编号：" + order(ticket.getId()).get("order_number"), text(detail, R.id.id_common_edittext1));
        detail.findViewById(R.id.id_button_submit).performClick();
        assertEquals(OrderPayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // paid, its refund files the ticked reason for that order
        TestHost.backend().markOrderPaid(String.valueOf(ticket.getId()));
        ticket.setStatus(2);
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, ticket);
        Activity paid = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> shows(paid.getWindow().getDecorView(), "200元代金券"));
        paid.findViewById(R.id.id_common_text4).performClick();
        CSApplyActivity apply = TestHost.startNext(paid);
        assertEquals("200元代金券", text(apply, R.id.name_tv));
        CheckBox reason = rowWith(find(apply.getWindow().getDecorView(), RecyclerView.class), "去不了").findViewById(R.id.id_common_checkbox);
        reason.setPressed(true);
        reason.performClick();
        apply.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(() -> num(order(ticket.getId()), "refund_status") == 1);

        Order vip = newOrder(15, 1, 500f);
        TestHost.backend().markOrderPaid(String.valueOf(vip.getId()));
        vip.setStatus(2);
        AppActivityUtil.startActivityOrderDetail(launcher, null, 1001, vip);
        OrderPayVipcardDetailActivity card = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "美发会员卡".equals(text(card, R.id.id_common_text1)));
        assertTrue(text(card, R.id.id_common_edittext1).endsWith((String) order(vip.getId()).get("order_number")));
    }

    /** After payment, a paid pay-at-shop order routes to the pay result, which shows the amount, the shop and the lucky box's voucher. */
    @Test
    public void paidShopOrderShowsPayResult() {
        Order order = repository().addConsumeOrder("{\"vendorId\":5,\"totalAmount\":120,\"vipAccount\":0,\"notDiscount\":0,"
                + "\"cash\":108,\"discount\":90,\"cardIds\":[]}").blockingFirst().getDetail();
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        Activity launcher = launcher();
        AppActivityUtil.startActivityOrderPaymentDetail(launcher, 1091, order);
        ShopPayResultActivity result = TestHost.startNext(launcher);
        TestHost.waitUntil(() -> "星光KTV".equals(text(result, R.id.id_common_text3)));
        assertEquals("120.0", text(result, R.id.id_common_text2));
        // the bill paid 108 ≥ the lucky box's 100: the box opens on the seeded voucher, which the user now holds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获得10元代金券"));
        assertTrue(TestHost.backend().table("cards").stream()
                .anyMatch(c -> c.get("generate_order_id") != null && num(c, "generate_order_id") == order.getId() && num(c, "user_id") == 1));
        // 完成 goes back to the main tabs, closing the screens above them, and opens the order list
        ReviewJobsTest.find(result.getWindow().getDecorView(), TextView.class, "完成").performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        assertTrue(result.isFinishing());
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
            if (f instanceof NewOrderListFragment && Integer.valueOf(status).equals(((NewOrderListFragment) f).mStatus)
                    || f instanceof NewOrderNoEvaluateListFragment && Integer.valueOf(status).equals(((NewOrderNoEvaluateListFragment) f).mStatus)) {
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

    static OrderRepository repository() {
        return me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(OrderRepository.class);
    }

    /** An order made through the app's own repository for the signed-in user. */
    static Order newOrder(int goodsId, int count, float money) {
        return repository().addOrder(goodsId, count, money).blockingFirst().getDetail();
    }

    /** The server's order row. */
    static Map<String, Object> order(Integer id) {
        for (Map<String, Object> o : TestHost.backend().table("orders")) {
            if (num(o, "id") == id) return o;
        }
        throw new AssertionError("no order " + id);
    }
}
