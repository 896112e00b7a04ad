/*
 * Drives the goods screens end to end under Robolectric against the test backend. Each test points
 * the app at the server, often signs in and runs the splash to reach MainActivity, opens screens
 * through AppActivityUtil as the app does, polls the main looper until answers arrive, and checks
 * the shown texts. The expected values come from rows read straight out of the backend's tables,
 * not from fixed lists. Helpers at the end find pager pages, read the rows of a list, recompute
 * expected goods and sort orders, and look up collections and alarms.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.ComboRepository;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.activity.ComboActivity;
import com.ixdevo.app.youde.mvp.ui.activity.FlashSaleDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupPayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SelectProductTabActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.SelectProductFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.SuperGroupBuyFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.SuperGroupBuyTabFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.RemindDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Goods, group buys and combos, through the screens the app opens for them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsJobsTest {

    /**
     * Runs before every test, so the app's Retrofit domains point at the backend even in tests
     * that never sign in.
     */
    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
    }

    /** The detail of a combo and of a group buy, and the like button stored per goods type. */
    @Test
    public void goodDetailShowsEachGoodsTypeAndCollectsIt() {
        // Liking needs a session; the collection checks below read rows with user_id 3.
        TestHost.loginAs("13800000003", "123456");
        Activity main = TestHost.startMain();
        // Goods 1 and 2 are opened in turn. Each pass finishes its detail screen, and startNext
        // consumes the intent from main, so the next pass starts cleanly.
        for (int id : new int[]{1, 2}) {
            Map<String, Object> stored = row("goods", id);
            Good good = new Good();
            good.setGood_id(id);
            AppActivityUtil.startActivityGoodDatail(main, good);
            GoodDetailActivity1 detail = TestHost.startNext(main);
            TextView vendor = detail.findViewById(R.id.vender_name_tv);
            // Waiting on the vendor label means the detail answer has been bound. The title and
            // price asserts after it rely on the same answer.
            TestHost.waitUntil(() -> "老家烩面馆".equals(vendor.getText().toString()));
            assertEquals(stored.get("name"), text(detail, R.id.good_title_tv));
            // num truncates through intValue, so this expects ￥ followed by the whole-number part
            // of discount_price: a stored 58 must show as ￥58.
            assertEquals("￥" + num(stored.get("discount_price")), text(detail, R.id.discount_price_tv));

            int type = num(stored.get("type"));
            // The state before the click is recorded, so the wait passes whether the tap adds or
            // removes the collection row, whatever earlier tests left behind.
            boolean before = collected(3, type, id);
            detail.findViewById(R.id.like_iv).performClick();
            TestHost.waitUntil(() -> collected(3, type, id) != before);
            detail.finish();
        }
    }

    /** A flash sale opens its own detail, counting down to the end of the sale. */
    @Test
    public void flashSaleDetailCountsDownToTheEndOfTheSale() {
        // No sign-in: the flash-sale detail must open while logged out.
        Activity main = TestHost.startMain();
        Good good = new Good();
        good.setGood_id(12);
        // activity_status 1 is what routes startActivityGoodDatail to FlashSaleDetailActivity. The
        // typed startNext below would throw ClassCastException if another screen opened.
        good.setActivity_status(1);
        AppActivityUtil.startActivityGoodDatail(main, good);
        FlashSaleDetailActivity detail = TestHost.startNext(main);
        TestHost.waitUntil(() -> "西餐限时秒杀".equals(text(detail, R.id.good_title_tv)));
        // hours and minutes left until the sale's end on the server
        long left = Long.parseLong((String) row("goods", 12).get("end_time")) - System.currentTimeMillis();
        assertEquals(String.format("%02d", left / 3600000), text(detail, R.id.tv_hour));
        // The delta of 1 lets the minute tick over between the screen's reading of the clock and
        // this one.
        assertEquals(left / 60000 % 60, Integer.parseInt(text(detail, R.id.tv_min)), 1);
        // the separator between minutes and seconds, a label the code never sets
        assertEquals("：", text(detail, R.id.tv_hour_point));
        // While the sale is running the buy button stays enabled.
        assertTrue(detail.findViewById(R.id.id_button_submit).isEnabled());
    }

    /** Buying two of a combo from its detail creates an unpaid order on the server and opens payment. */
    @Test
    public void buyingAComboCreatesAnUnpaidOrderAndOpensPayment() {
        // Signed in, because logged out the submit button opens the login screen instead (see
        // loggedOutBuyAndRemindOpenLogin).
        TestHost.loginAs("13800000003", "123456");
        Activity main = TestHost.startMain();
        Good good = new Good();
        good.setGood_id(23);
        AppActivityUtil.startActivityGoodDatail(main, good);
        GoodDetailActivity1 detail = TestHost.startNext(main);
        TestHost.waitUntil(() -> "四人烩面家庭餐".equals(text(detail, R.id.good_title_tv)));
        detail.findViewById(R.id.id_button_submit).performClick();
        PackAndGroupPayComfirmActivity confirm = TestHost.startNext(detail);
        assertEquals("四人烩面家庭餐", text(confirm, R.id.tv_name));
        // The signed-in number 13800000003 is masked to its first three and last four digits.
        assertEquals("138****0003", text(confirm, R.id.tv_phone));
        assertEquals("1", text(confirm, R.id.id_common_text));
        // The total is count times unit price, printed with one decimal: 1 × 108 gives ￥108.0, and
        // after the plus tap 2 × 108 gives ￥216.0.
        assertEquals("￥108.0", text(confirm, R.id.id_common_text1));
        // the combo has no purchase limit: "+" buys two
        assertTrue(confirm.findViewById(R.id.id_common_imageview4).isEnabled());
        confirm.findViewById(R.id.id_common_imageview4).performClick();
        assertEquals("2", text(confirm, R.id.id_common_text));
        assertEquals("￥216.0", text(confirm, R.id.id_common_text1));

        // The order count is taken before submitting, so exactly one new row must appear, and it
        // is read as the last row.
        int ordersBefore = TestHost.backend().table("orders").size();
        confirm.findViewById(R.id.id_button_submit).performClick();
        // peek leaves the intent queued, so startNext further down can still build the pay screen
        // from it.
        TestHost.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).peekNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        List<Map<String, Object>> orders = TestHost.backend().table("orders");
        assertEquals(ordersBefore + 1, orders.size());
        Map<String, Object> order = orders.get(orders.size() - 1);
        // The pay screen gets the new order's id as info_id; the default 0 would fail against any
        // seeded id.
        assertEquals(num(order.get("id")), pay.getIntExtra("info_id", 0));
        assertEquals(23, num(order.get("good_id")));
        assertEquals(2, num(order.get("count")));
        assertEquals(216.0, ((Number) order.get("money")).doubleValue(), 0.001);
        // The new order must carry status 1.
        assertEquals(1, num(order.get("status")));

        // paid: back from the order's detail closes the pay screen and this confirm screen
        OrderPayActivity payScreen = TestHost.startNext(confirm);
        // After paying and going back, both the pay screen and the confirm screen must be
        // finishing.
        PayJobsTest.payByAlipayAndBack(payScreen);
        assertTrue(payScreen.isFinishing());
        assertTrue(confirm.isFinishing());
    }

    /** The combos screen rebuilt after its process was ended shows its combos again; a swipe back shows that combo's like state. */
    @Test
    public void combosScreenSurvivesProcessDeath() {
        TestHost.loginAs("13800000003", "123456");
        // The repository comes from the app's own component, so the like state is changed through
        // the same API the screen reads.
        ComboRepository goods = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(ComboRepository.class);
        // the user likes combo 23 (四人烩面家庭餐) on the pager's second page, not combo 1 on its first
        if (!collected(3, 4, 23)) goods.addCollection(4, 23).blockingFirst();
        // addCollection is called only when the current state differs from the wanted one, acting
        // as a toggle. After these two lines combo 23 is liked and combo 1 is not, regardless of
        // earlier tests.
        if (collected(3, 4, 1)) goods.addCollection(4, 1).blockingFirst();
        // A bare Activity only serves as the starter whose shadow captures the ComboActivity
        // intent.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityUtil.startActivityComboActivity(launcher, 1, 23);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<ComboActivity> first = Robolectric.buildActivity(ComboActivity.class, intent).setup();
        // The wait is for the pager's second page fragment, tagged android:switcher:<vp id>:1, so
        // that page exists when the state is saved.
        TestHost.waitUntil(() -> first.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1") != null);
        // A new ComboActivity is built from the same intent with the bundle processDeath saved and
        // read back through a Parcel, as the system does after ending the process.
        ComboActivity combos = Robolectric.buildActivity(ComboActivity.class, intent).setup(TestHost.processDeath(first)).get();
        ImageView like = combos.findViewById(R.id.id_toolbar_rightimage);
        // The restored pager sits on the liked combo, so the toolbar heart must show the liked
        // icon once data arrives.
        TestHost.waitUntil(() -> icon(like) == R.mipmap.ico_shop_like);
        ViewPager pager = combos.findViewById(R.id.vp);
        pager.setCurrentItem(0);
        TestHost.waitUntil(() -> icon(like) == R.mipmap.ico_shop_nulike);
        pager.setCurrentItem(1);
        // The looper is idled once with no real-time wait, so the liked icon must come back
        // without any delayed work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ico_shop_like, icon(like));
    }

    /** The special-offer and combo pages list the city's goods of their type; sorting and a tap. */
    @Test
    public void specialOffersAndCombosListTheCitysGoods() {
        // Runs logged out: the lists must load without a session.
        Activity main = TestHost.startMain();
        AppActivityUtil.startSelectProductTabActivity(main, 1, 1, 1);
        SelectProductTabActivity tabs = TestHost.startNext(main);
        // page sorts by tag, so indexes 0 and 1 are the pager's first and second pages.
        SelectProductFragment offers = page(tabs, SelectProductFragment.class, 0);
        SelectProductFragment combos = page(tabs, SelectProductFragment.class, 1);
        // 特惠 lists group buys, 套餐 lists combos: 美食 vendors of 郑州, best sellers first
        TestHost.waitUntil(() -> names(offers, R.id.good_name_tv).size() > 0 && names(combos, R.id.good_name_tv).size() > 0);
        // Compared as sets, because the order is checked separately by sales and then by price.
        assertEquals(expected(3, 224), new HashSet<>(names(offers, R.id.good_name_tv)));
        assertEquals(expected(4, 224), new HashSet<>(names(combos, R.id.good_name_tv)));
        // The sales numbers must already be non-increasing: sorting a copy in descending order
        // must leave it equal.
        List<Double> sales = numbers(names(combos, R.id.seles_tv));
        List<Double> bySales = new ArrayList<>(sales);
        bySales.sort(Comparator.reverseOrder());
        assertEquals(bySales, sales);

        // the sort bar in the list's header row: by price, cheapest first
        RecyclerView list = combos.getView().findViewById(R.id.id_common_recycleview);
        // Child 0 is the header row holding the sort bar; tapping price_layout must reorder the
        // rows by ascending discount_price.
        list.getChildAt(0).findViewById(R.id.price_layout).performClick();
        List<String> byPrice = byPrice(4, 224);
        // List.sort is stable, so goods with equal prices keep their table order in byPrice, and
        // the screen must show them in that order too.
        TestHost.waitUntil(() -> byPrice.equals(names(combos, R.id.good_name_tv)));
        String cheapest = byPrice.get(0);

        // Starts at 1 to skip the header row; only rows whose name equals the cheapest are
        // clicked.
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.good_name_tv);
            if (cheapest.equals(name.getText().toString())) list.getChildAt(i).performClick();
        }
        GoodDetailActivity1 detail = TestHost.startNext(tabs);
        TestHost.waitUntil(() -> cheapest.equals(text(detail, R.id.good_title_tv)));
    }

    /** The group-buy page shows the time slots, the running slot's goods, and joins one. */
    @Test
    public void groupBuySlotsListTheRunningSlotsGoods() {
        // Signed in, because joining a group buy needs a session.
        TestHost.loginAs("13800000003", "123456");
        Activity main = TestHost.startMain();
        AppActivityUtil.startSelectProductTabActivity(main, 2, 1, 1);
        SelectProductTabActivity tabs = TestHost.startNext(main);
        SuperGroupBuyTabFragment group = page(tabs, SuperGroupBuyTabFragment.class, 0);
        TabLayout slots = group.getView().findViewById(R.id.tl);
        // Five slot tabs are expected, and the first tab's custom view must be bound before its
        // texts are read.
        TestHost.waitUntil(() -> slots.getTabCount() == 5 && slots.getTabAt(0).getCustomView() != null);
        TextView running = slots.getTabAt(0).getCustomView().findViewById(R.id.id_common_text);
        String slot = ((TextView) slots.getTabAt(0).getCustomView().findViewById(R.id.id_common_text1)).getText().toString();
        // Tab 0 is the running slot and tab 1 the next one; their id_common_text1 labels carry the
        // status.
        assertEquals("抢购中", running.getText().toString());
        assertEquals("即将开始", ((TextView) slots.getTabAt(1).getCustomView().findViewById(R.id.id_common_text1)).getText().toString());

        // The running slot's goods are rebuilt in table order: same session text as the tab, type
        // 3, vendor in city 224. The list must match that order exactly, not just as a set.
        List<String> inSlot = new ArrayList<>();
        for (Map<String, Object> g : TestHost.backend().table("goods")) {
            if (slot.equals(g.get("session")) && num(g.get("type")) == 3 && num(row("vendors", num(g.get("vendor_id"))).get("city_id")) == 224) {
                inSlot.add((String) g.get("name"));
            }
        }
        // Child fragments are picked by their postion field. If no page 0 is found, first stays
        // null and the next line throws NullPointerException.
        SuperGroupBuyFragment first = null;
        for (Fragment f : group.getChildFragmentManager().getFragments()) {
            if (f instanceof SuperGroupBuyFragment && ((SuperGroupBuyFragment) f).postion == 0) first = (SuperGroupBuyFragment) f;
        }
        RecyclerView list = first.getView().findViewById(R.id.id_common_recycleview);
        // The row count must equal the expected count exactly, with no header row, since child 0
        // is read and clicked as a good.
        TestHost.waitUntil(() -> list.getChildCount() == inSlot.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.id_common_text)).getText().toString());
        }
        assertEquals(inSlot, shown);

        // bt_join of the first row must start the confirm screen with that Good as the info_entity
        // extra.
        list.getChildAt(0).findViewById(R.id.bt_join).performClick();
        Intent join = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PackAndGroupPayComfirmActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(inSlot.get(0), ((Good) join.getSerializableExtra("info_entity")).getName());
    }

    /** A reminder switched on for a coming slot is stored on the server, and switched off again. */
    @Test
    public void groupBuyRemindersAreStoredOnTheServer() {
        // A different user signs in, so the alarm rows read below are those with user_id 2.
        TestHost.loginAs("13800000002", "123456");
        Activity main = TestHost.startMain();
        AppActivityUtil.startSelectProductTabActivity(main, 2, 1, 1);
        SelectProductTabActivity tabs = TestHost.startNext(main);
        SuperGroupBuyTabFragment group = page(tabs, SuperGroupBuyTabFragment.class, 0);
        TabLayout slots = group.getView().findViewById(R.id.tl);
        TestHost.waitUntil(() -> slots.getTabCount() == 5 && slots.getTabAt(1).getCustomView() != null);
        // Tab 1's id_common_text holds the coming slot's time. It is later matched with the first
        // dialog row and with an alarm's begin_time passed through getDateHHMMStr.
        String next = ((TextView) slots.getTabAt(1).getCustomView().findViewById(R.id.id_common_text)).getText().toString();

        group.getView().findViewById(R.id.remind_layout).performClick();
        TestHost.waitUntil(() -> remindDialog() != null);
        Dialog dialog = remindDialog();
        assertEquals("设置提醒", ((TextView) dialog.findViewById(R.id.id_common_dialog_title)).getText().toString());
        RecyclerView rows = dialog.findViewById(R.id.id_common_dialog_rv);
        // The dialog lists four slots, and its first row must be the coming slot.
        TestHost.waitUntil(() -> rows.getChildCount() == 4);
        assertEquals(next, ((TextView) rows.getChildAt(0).findViewById(R.id.id_common_text1)).getText().toString());

        ((CompoundButton) rows.getChildAt(0).findViewById(R.id.id_common_checkbox)).setChecked(true);
        // Asserted right after setChecked with no wait, so the toast comes from the checkbox
        // listener before any server answer.
        assertEquals("闹钟已设置，将在开始前五分钟提醒您", TestHost.toast());
        // The wait ends only once an alarm row for user 2 and this slot exists with switch_status
        // 1.
        TestHost.waitUntil(() -> alarm(2, next) != null && num(alarm(2, next).get("switch_status")) == 1);

        ((CompoundButton) rows.getChildAt(0).findViewById(R.id.id_common_checkbox)).setChecked(false);
        // The toast on unchecking is likewise synchronous.
        assertEquals("闹钟已关闭", TestHost.toast());
        // The same row must remain with switch_status 0; if it were removed, alarm would return
        // null and .get would throw.
        TestHost.waitUntil(() -> num(alarm(2, next).get("switch_status")) == 0);
    }

    /** The "(login)" gate: logged out, buying and reminders open the login screen and ask nothing. */
    @Test
    public void loggedOutBuyAndRemindOpenLogin() {
        // Not signed in, so both gated actions must open the login screen.
        Activity main = TestHost.startMain();
        Good good = new Good();
        good.setGood_id(1);
        AppActivityUtil.startActivityGoodDatail(main, good);
        GoodDetailActivity1 detail = TestHost.startNext(main);
        TestHost.waitUntil(() -> "双人烩面套餐".equals(text(detail, R.id.good_title_tv)));
        detail.findViewById(R.id.id_button_submit).performClick();
        // Read at once with no wait: the gate must start LoginActivity without a server call.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppActivityUtil.startSelectProductTabActivity(main, 2, 1, 1);
        SelectProductTabActivity tabs = TestHost.startNext(main);
        SuperGroupBuyTabFragment group = page(tabs, SuperGroupBuyTabFragment.class, 0);
        // The remind row is tapped before any slots are awaited; the gate must still open login
        // first.
        group.getView().findViewById(R.id.remind_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int n) {
        // Collects every fragment of the requested class from the activity's own fragment manager.
        List<T> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found.add((T) f);
        }
        // pages are tagged android:switcher:<id>:<position>
        found.sort((a, b) -> a.getTag().compareTo(b.getTag()));
        // Tags differ only in their position, so string order follows position while positions are
        // single digits; a page at position 10 would sort before page 2.
        return found.get(n);
    }

    /** Texts of one view in each row of a goods list (the header rows left out). */
    private static List<String> names(Fragment page, int id) {
        // Only rows currently laid out are children of the RecyclerView, so a list longer than the
        // screen yields just its visible part.
        RecyclerView list = page.getView().findViewById(R.id.id_common_recycleview);
        // Rows whose adapter position is below the header count are skipped, as are rows that lack
        // the requested view.
        int headers = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (list.getChildAdapterPosition(list.getChildAt(i)) >= headers && text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** The first number in each text ("已销售32份" gives 32, "￥58.0" gives 58). */
    private static List<Double> numbers(List<String> texts) {
        // Builds one output entry per text, keeping the result aligned with the input.
        List<Double> out = new ArrayList<>();
        for (String s : texts) {
            // The first run of digits is taken, with an optional fraction: 已销售32份 gives 32.0. A
            // text with no digits adds null.
            Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(s);
            out.add(m.find() ? Double.parseDouble(m.group()) : null);
        }
        return out;
    }

    /** The server's goods of a type at 美食 vendors of a city. */
    private static Set<String> expected(int type, int city) {
        // Category 1 and the city id both come from the vendor row, looked up through each good's
        // vendor_id; row throws if that vendor is not seeded.
        Set<String> out = new HashSet<>();
        for (Map<String, Object> g : TestHost.backend().table("goods")) {
            Map<String, Object> v = row("vendors", num(g.get("vendor_id")));
            if (num(g.get("type")) == type && num(v.get("city_id")) == city && num(v.get("category_id")) == 1) out.add((String) g.get("name"));
        }
        return out;
    }

    /** Names of the server's goods of a type at 美食 vendors of a city, cheapest first. */
    private static List<String> byPrice(int type, int city) {
        // Starts from the same goods that expected returns, then orders them by price.
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : TestHost.backend().table("goods")) {
            // expected runs again for every good, rescanning both tables each time. Membership is
            // by name, so two goods sharing a name both enter.
            if (expected(type, city).contains(g.get("name"))) goods.add(g);
        }
        // The sort is ascending by discount_price and stable, so equal prices keep their table
        // order.
        goods.sort(Comparator.comparingDouble(g -> ((Number) g.get("discount_price")).doubleValue()));
        List<String> out = new ArrayList<>();
        for (Map<String, Object> g : goods) out.add((String) g.get("name"));
        return out;
    }

    /**
     * A linear scan by id through one backend table.
     */
    private static Map<String, Object> row(String table, int id) {
        for (Map<String, Object> r : TestHost.backend().table(table)) {
            if (num(r.get("id")) == id) return r;
        }
        // A missing seed row fails with the table and id in the message, not with a later
        // NullPointerException.
        throw new AssertionError("no " + table + " " + id);
    }

    /**
     * True as soon as any row matches user, type and object_id; duplicate rows are not counted.
     */
    private static boolean collected(int user, int type, int id) {
        for (Map<String, Object> c : TestHost.backend().table("collections")) {
            if (num(c.get("user_id")) == user && num(c.get("type")) == type && num(c.get("object_id")) == id) return true;
        }
        return false;
    }

    /**
     * Matches an alarm by user and by begin_time rendered through getDateHHMMStr, the same text
     * the slot tab shows.
     */
    private static Map<String, Object> alarm(int user, String slot) {
        for (Map<String, Object> a : TestHost.backend().table("alarms")) {
            if (num(a.get("user_id")) == user && slot.equals(UIUtil.getInstance().getDateHHMMStr(String.valueOf(a.get("begin_time"))))) return a;
        }
        // null when no row matches, which the waits above poll until a row appears.
        return null;
    }

    /** The drawable resource the image view shows, 0 for none. */
    private static int icon(ImageView view) {
        // The shadow reports the resource id the drawable was created from, so the value compares
        // directly with R.mipmap ids.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Numbers go through intValue, so 58.9 gives 58. Anything else is parsed from its text: "12"
     * gives 12, and null becomes "null", which throws NumberFormatException.
     */
    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    /**
     * Throws NullPointerException when the id is not in the layout and ClassCastException when the
     * view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only a RemindDialog that is still showing counts; a dismissed one yields null.
     */
    private static Dialog remindDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RemindDialog && d.isShowing()) return d;
        }
        return null;
    }

}
