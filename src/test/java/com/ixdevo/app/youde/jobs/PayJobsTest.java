/*
 * Drives the pay screens in Robolectric against the test backend, with Alipay's answer scripted
 * through the static PayTask result status, and then checks both what the screen did and the
 * stored order row. Each test logs in as the same seeded user, creates its order through
 * OrderJobsTest helpers, opens the pay screen from a bare launcher activity, taps a payment row
 * and submit, and then waits for a toast or for the next screen. The PayTask status is shared by
 * every test, so a test that sets "9000" relies on tearDown, or on the finally in
 * payByAlipayAndBack, to put back "6001", which the cancelled test takes as its default.
 */
package com.ixdevo.app.youde.jobs;

import static com.ixdevo.app.youde.jobs.OrderJobsTest.awaitNext;
import static com.ixdevo.app.youde.jobs.OrderJobsTest.launcher;
import static com.ixdevo.app.youde.jobs.OrderJobsTest.num;
import static com.ixdevo.app.youde.jobs.OrderJobsTest.order;
import static com.ixdevo.app.youde.jobs.OrderJobsTest.repository;
import static com.ixdevo.app.youde.jobs.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupOrderDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopPayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Paying orders (prepay, goods/PLUS, pay at shop, route after payment, pay result): only the test's own calls make an order paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayJobsTest {

    @Before
    public void setUp() {
        // Logs in before every test; payAtShopPaidClosesConfirm expects this user to own orders
        // with user_id 2.
        TestHost.loginAs("13800000002", "123456");
    }

    @After
    public void tearDown() {
        // Restores the default answer even after a failing test, so the next test does not inherit
        // a paid reply.
        PayTask.setResultStatus("6001");
    }

    /** Goods order with Alipay answering cancelled: the screen says so and stays, the order stays unpaid. */
    @Test
    public void alipayCancelledLeavesOrderUnpaid() {
        Order order = newOrder(2);
        OrderPayActivity pay = openOrderPay(order);
        // Selecting the Alipay row is why pay_method is stored as 1 here, while
        // wechatNotInstalled, which taps no row, gets 2.
        pay.findViewById(R.id.id_common_layout2).performClick();
        pay.findViewById(R.id.id_button_submit).performClick();
        // Polls because the pay flow reports back asynchronously; the toast is not there right
        // after the click.
        TestHost.waitUntil(() -> "支付已取消".equals(TestHost.toast()));
        assertFalse(pay.isFinishing());
        Map<String, Object> stored = order(order.getId());
        // Status 1 is the unpaid state every freshly created order starts in.
        assertEquals(1, num(stored, "status"));
        assertEquals(1, num(stored, "pay_method"));
    }

    /** Goods order paid: Alipay answers 9000 (test's call) → the order's detail opens; back from it the pay screen finishes with RESULT_OK; the server has it paid only after markOrderPaid. */
    @Test
    public void alipayPaidFinishesPayScreen() {
        Order order = newOrder(6);
        OrderPayActivity pay = openOrderPay(order);
        pay.findViewById(R.id.id_common_layout2).performClick();
        // Must be set before submit, because the scripted PayTask reads the status when the
        // payment runs.
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.id_button_submit).performClick();
        PackAndGroupOrderDetailActivity detail = awaitNext(pay);
        // Backing out of the detail screen is what delivers RESULT_OK to the pay screen and makes
        // it finish.
        back(detail, pay);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Still 1: the scripted Alipay reply never reaches the server, so only the explicit
        // markOrderPaid call below moves the order to 2.
        assertEquals(1, num(order(order.getId()), "status"));
        TestHost.backend().markOrderPaid(String.valueOf(order.getId()));
        assertEquals(2, num(order(order.getId()), "status"));
    }

    /** Goods order with WeChat (preselected): WeChat is not installed here, the screen says so and the order stays unpaid. */
    @Test
    public void wechatNotInstalled() {
        Order order = newOrder(13);
        OrderPayActivity pay = openOrderPay(order);
        // No payment row is tapped, so the preselected WeChat method is used.
        pay.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(() -> "请先安装微信".equals(TestHost.toast()));
        assertFalse(pay.isFinishing());
        Map<String, Object> stored = order(order.getId());
        assertEquals(1, num(stored, "status"));
        assertEquals(2, num(stored, "pay_method"));
    }

    /** Pay at shop paid: on 9000 the pay result opens, its box shows one result panel; back from it closes pay and pay-at-shop. */
    @Test
    public void payAtShopPaidClosesConfirm() {
        Activity launcher = launcher();
        // Opens pay-at-shop for vendor 4, the same vendor the order lookup below filters on.
        AppActivityUtil.startActivityPayComfirm(launcher, 4);
        PayComfirmActivity confirm = TestHost.startNext(launcher);
        // Waits for the discount to load before the amount is typed, so the discount applies: 50
        // at 8.8折 is 50 × 0.88 = 44.0, the amount checked on the pay screen.
        TestHost.waitUntil(() -> "8.8折".equals(text(confirm, R.id.id_common_text4)));
        ((EditText) confirm.findViewById(R.id.id_common_text1)).setText("50");
        confirm.findViewById(R.id.id_button_submit).performClick();
        PayActivity pay = awaitNext(confirm);
        assertEquals("￥44.0", text(pay, R.id.tv_pay_money));
        pay.findViewById(R.id.id_common_layout2).performClick();
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.id_button_submit).performClick();
        ShopPayResultActivity result = awaitNext(pay);
        // Several dialogs can be shown, so the result box is picked as the first one that contains
        // open_layout.
        Dialog box = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.open_layout) != null).findFirst().get();
        // open_layout hides once the result is known; only then is one of the win or not-win
        // panels visible.
        TestHost.waitUntil(() -> box.findViewById(R.id.open_layout).getVisibility() == View.GONE);
        // Either outcome passes, but exactly one panel may show.
        assertEquals(1, shown(box, R.id.not_win_layout) + shown(box, R.id.win_layout));
        back(result, pay);
        assertTrue(pay.isFinishing());
        assertTrue(confirm.isFinishing());
        Map<String, Object> stored = null;
        // The pay-at-shop order has no id in hand, so it is found as the last row of type 3 for
        // user 2 and vendor 4.
        for (Map<String, Object> o : TestHost.backend().table("orders")) {
            if (num(o, "user_id") == 2 && num(o, "vendor_id") == 4 && num(o, "type") == 3) stored = o;
        }
        // Unpaid on the server because the test never calls markOrderPaid here.
        assertEquals(1, num(stored, "status"));
    }

    /** PLUS order: the agreement must be ticked; once ticked and paid the app keeps the PLUS flag. */
    @Test
    public void plusOrderNeedsAgreement() {
        // The PLUS order is created straight through the repository at price 99 rather than
        // through a screen.
        Order order = repository().addPlusOrder(99f).blockingFirst().getDetail();
        OrderPayActivity pay = openOrderPay(order);
        // Waiting for the PLUS description confirms the pay screen has loaded the order as a PLUS
        // order before any taps.
        TestHost.waitUntil(() -> "尊贵的PLUS会员，有效期365天".equals(text(pay, R.id.id_common_text1)));
        pay.findViewById(R.id.id_common_layout2).performClick();
        pay.findViewById(R.id.id_button_submit).performClick();
        // Read with no wait: the refusal comes right after the click, before any payment starts.
        assertEquals("请同意PLUS会员协议", TestHost.toast());
        assertFalse(PropertyPersistanceUtil.getPlus());

        pay.findViewById(R.id.check_plus_layout).performClick();
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(pay::isFinishing);
        // The local PLUS flag is set after the scripted payment, while the server order stays at
        // status 1.
        assertTrue(PropertyPersistanceUtil.getPlus());
        assertEquals(1, num(order(order.getId()), "status"));
    }

    /** Prepay refusal: a cancelled order cannot be prepaid; the server's message is shown and no payment starts. */
    @Test
    public void cancelledOrderCannotBePaid() {
        Order order = newOrder(14);
        // Cancelling first makes the server refuse the prepay, so even a scripted paid answer is
        // never reached.
        repository().cancel(order.getId()).blockingFirst();
        OrderPayActivity pay = openOrderPay(order);
        pay.findViewById(R.id.id_common_layout2).performClick();
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(() -> "该订单不能支付".equals(TestHost.toast()));
        assertFalse(pay.isFinishing());
        // Status 3 is the state left by the cancel call.
        assertEquals(3, num(order(order.getId()), "status"));
    }

    /** Token check on the pay screen: an unknown token sends to login and closes the screen. */
    @Test
    public void unknownTokenSendsToLogin() {
        Order order = newOrder(16);
        // Replaces the token saved by the login in setUp, so the server rejects the pay request.
        PropertyPersistanceUtil.saveAppToken("no-such-token");
        OrderPayActivity pay = openOrderPay(order);
        pay.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(pay::isFinishing);
        // The login screen is the next activity started by the pay screen.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, num(order(order.getId()), "status"));
    }

    /** Pays on the pay screen with Alipay answering paid (this call only), then backs out of the page after payment. */
    static void payByAlipayAndBack(Activity pay) {
        pay.findViewById(R.id.id_common_layout2).performClick();
        try {
            PayTask.setResultStatus("9000");
            pay.findViewById(R.id.id_button_submit).performClick();
            back(awaitNext(pay), pay);
        } finally {
            // The finally resets the answer even when awaitNext or back throws, so later calls in
            // the same test see a cancelled reply.
            PayTask.setResultStatus("6001");
        }
    }

    /** Back from a screen opened for a result; the host hands its result to the screen that opened it. */
    static void back(Activity opened, Activity caller) {
        opened.onBackPressed();
        // onBackPressed alone does not reach the caller under Robolectric, so the opened screen's
        // result code is handed over explicitly, with no result data.
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), null);
    }

    private static int shown(Dialog dialog, int id) {
        // Returns 1 or 0 so visible panels can be added up.
        return dialog.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
    }

    static OrderPayActivity openOrderPay(Order order) {
        Activity launcher = launcher();
        // The order is passed both by its id and as the object.
        AppActivityUtil.startActivityOrderPay(launcher, null, 1091, order.getId(), null, order);
        // startNext builds the activity that the launcher just started.
        return TestHost.startNext(launcher);
    }

    static Order newOrder(int goodsId) {
        return OrderJobsTest.newOrder(goodsId, 1, 0f);
    }
}
