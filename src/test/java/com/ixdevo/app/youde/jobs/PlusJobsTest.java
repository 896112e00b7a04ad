/*
 * Checks that buying PLUS membership only creates an unpaid order of type 9, and that the member
 * price applies only after the test marks that order paid on the backend. A new user is registered
 * and logged in, and the combo's confirm screen is opened through its goods detail. The PLUS offer
 * dialog then starts the pay screen, and the newest orders row is inspected. After markOrderPaid,
 * a fresh main screen shows the membership on the Me tab, and a second confirm for the same combo
 * costs the member price.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.UserRepository;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupPayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.PersonalFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Buying PLUS membership: an unpaid order, and PLUS prices only once it is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlusJobsTest {

    @Before
    public void setUp() {
        // Only the backend is set here; the test logs in with the user it registers itself.
        TestHost.pointAppAtBackend();
    }

    /** Buying PLUS from the goods order screen's "open" row: the order stays unpaid and grants nothing until paid. */
    @Test
    public void buyingPlusCreatesAnUnpaidOrderAndPlusPricesStartOnlyOncePaid() {
        // a user of its own: a paid PLUS order changes the user's prices for the rest of the run
        String phone = newUser();
        TestHost.loginAs(phone, "123456");
        MainActivity main = TestHost.startMain();
        PackAndGroupPayComfirmActivity confirm = confirmGood1(main);
        // not a member: the PLUS price is offered, the order costs the discount price
        assertEquals("99开通", text(confirm, R.id.open_tv));
        // Non-member total is 58.0; after PLUS is paid the same combo totals 52.0, a difference of
        // 6.
        assertEquals("￥ 58.0提交订单", text(confirm, R.id.id_button_submit));

        confirm.findViewById(R.id.open_tv).performClick();
        // The offer dialog is the most recently shown one after the open tap.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("99.0元/365天", ((TextView) offer.findViewById(R.id.open_plus_price_tv)).getText().toString());
        // The count is taken before the tap, so the single new row can be checked as the last one.
        int ordersBefore = TestHost.backend().table("orders").size();
        offer.findViewById(R.id.open_tv).performClick();
        // Polls because the PLUS order is created asynchronously before the pay screen is started.
        TestHost.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());

        List<Map<String, Object>> orders = TestHost.backend().table("orders");
        assertEquals(ordersBefore + 1, orders.size());
        // Assumes the backend appends new rows at the end of the table.
        Map<String, Object> order = orders.get(orders.size() - 1);
        // The pay screen intent carries the new order's id as info_id.
        assertEquals(num(order.get("id")), pay.getIntExtra("info_id", 0));
        assertEquals(9, num(order.get("type")));
        assertEquals(1, num(order.get("status")));
        assertEquals(99.0, ((Number) order.get("money")).doubleValue(), 0.001);
        // unpaid: no membership, neither on the server nor in the app
        assertNull(TestHost.backend().user(phone).get("plus_end_time"));
        assertFalse(PropertyPersistanceUtil.getPlus());
        confirm.finish();

        // num converts the stored id whether it is held as a number or as text.
        TestHost.backend().markOrderPaid(String.valueOf(num(order.get("id"))));
        // the next start's Me tab reads the membership from the server
        MainActivity later = TestHost.startMain();
        later.findViewById(R.id.id_bottombar_button5).performClick();
        // The Me fragment is added only after its tab is tapped, so its presence is polled.
        TestHost.waitUntil(() -> fragment(later, PersonalFragment.class) != null);
        View me = fragment(later, PersonalFragment.class).getView();
        TestHost.waitUntil(() -> me.findViewById(R.id.plus_user_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.findViewById(R.id.common_user_layout).getVisibility());
        // Expected end date is now plus 365 days in yyyy-MM-dd, matching a membership that starts
        // when the order is marked paid.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        assertEquals("将于" + end + "到期", ((TextView) me.findViewById(R.id.plus_end_time_tv)).getText().toString());

        PackAndGroupPayComfirmActivity member = confirmGood1(later);
        assertEquals("￥ 52.0提交订单", text(member, R.id.id_button_submit));
        member.findViewById(R.id.id_button_submit).performClick();
        // A started activity shows the goods order was submitted, so the newest row is the goods
        // order.
        TestHost.waitUntil(() -> shadowOf(member).peekNextStartedActivity() != null);
        List<Map<String, Object>> after = TestHost.backend().table("orders");
        Map<String, Object> goodsOrder = after.get(after.size() - 1);
        assertEquals(1, num(goodsOrder.get("good_id")));
        assertEquals(52.0, ((Number) goodsOrder.get("money")).doubleValue(), 0.001);
    }

    /** Registers a new phone number through the app's repository (SMS code from the server). */
    private static String newUser() {
        String phone;
        do {
            // Builds an 11-digit number from "1391" and seven zero-padded random digits, e.g. 42
            // gives "13910000042", and retries while the backend already has that number.
            phone = "1391" + String.format("%07d", new Random().nextInt(10000000));
        } while (TestHost.backend().user(phone) != null);
        UserRepository users = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(UserRepository.class);
        // The SMS has to be requested first so the backend holds a code that smsCode can read
        // back.
        users.sendSms(phone).blockingFirst();
        BaseListJson<User> answer = users.register(phone, "123456", TestHost.backend().smsCode(phone), null, null).blockingFirst();
        // A refused registration fails the test with the server's message instead of going on with
        // an unknown user.
        if (!answer.isSuccess()) throw new AssertionError("register refused: " + answer.getMsg());
        return phone;
    }

    /** The combo 双人烩面套餐 (PLUS price 52) opened from its detail's buy button. */
    private static PackAndGroupPayComfirmActivity confirmGood1(Activity from) {
        // Only the goods id is set; the detail screen loads the rest from the server, hence the
        // wait on the title.
        Good good = new Good();
        good.setGood_id(1);
        AppActivityUtil.startActivityGoodDatail(from, good);
        GoodDetailActivity1 detail = TestHost.startNext(from);
        TestHost.waitUntil(() -> "双人烩面套餐".equals(text(detail, R.id.good_title_tv)));
        detail.findViewById(R.id.id_button_submit).performClick();
        return TestHost.startNext(detail);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the requested type, or null so callers can poll until it
        // has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static int num(Object o) {
        // Integer.parseInt throws on non-numeric text, which fails the test.
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
