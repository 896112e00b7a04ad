/*
 * Drives the real home-side screens under Robolectric against the backend that TestHost serves,
 * checking what each screen loads and which activity each tap starts. Every test begins from the
 * state setUp rebuilds: location permission granted, default settings, and the city and category
 * tables filled, so screens that read them while starting find data. A test builds an activity,
 * blocks in TestHost.waitUntil until the asynchronous loads reach the views, then clicks views and
 * reads the next started intent from the activity's shadow. The static helpers findList,
 * pullUpAtBottom and mainList are package-visible; the rest are private to this class.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.mvp.model.CommonRepository;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.ui.activity.AllianceActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.OldShopRecommendActivityActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OldShopRecommendDetailActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.AllianceListAdapter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.NearbyListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.RestaurantActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SelectProductTabActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.common.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home / discovery jobs through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    /**
     * Runs before every test, because the tests start screens directly and would otherwise find no
     * settings, cities or categories.
     */
    @Before
    public void setUp() {
        // Done before the category fetch at the end of setUp, which is served by that backend.
        TestHost.pointAppAtBackend();
        // MainActivity needs the location permission to get a fix, and the city-switch test
        // depends on a fix landing in 郑州.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // what the splash leaves behind: default settings and the city table from city/list
        PropertyPersistanceUtil.init();
        // Ids 224 to 226 are the values the tests later store and compare as strings, e.g.
        // saveCityId("225") for 开封 and "224" once the located 郑州 is taken.
        CityDaoHelper.getInstance().initList(Arrays.asList(new City(224L, "郑州", "zhengzhou", null, null, null),
                new City(225L, "开封", "kaifeng", null, null, null), new City(226L, "洛阳", "luoyang", null, null, null)));
        // and the category table from category/list
        CommonRepository common = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(CommonRepository.class);
        // blockingFirst waits for the first emission of the request, so the category table is
        // filled before any test builds a screen; an error from the request fails setUp instead.
        CategoryDaoHelper.getInstance().initList(common.getCategoryList(1).blockingFirst().getRows());
    }

    /** The home tab fills its sections from the server, and taps open the right screens. */
    @Test
    public void homeFeedLoadsSectionsAndTheirTapsOpenTheirScreens() {
        // setup() drives the activity through create, start, resume and visible, so the home views
        // exist and their loads have been started, though the results arrive later.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager hotSale = main.findViewById(R.id.vp_hot_sale);
        ViewPager restaurants = main.findViewById(R.id.vp_restaurant);
        ViewPager videos = main.findViewById(R.id.vp_recomm_video);
        RecyclerView specialOffers = main.findViewById(R.id.special_offer_recycleview);
        // The combo list is reached through the parent of its title layout because
        // id_common_recycleview is a shared id, and a findViewById on the whole activity could
        // return another section's list.
        View header = (View) main.findViewById(R.id.combo_title_layout).getParent();
        RecyclerView combos = header.findViewById(R.id.id_common_recycleview);
        RecyclerView oldShops = main.findViewById(R.id.old_shop_rv);
        RecyclerView jobs = main.findViewById(R.id.job_rv);
        // Waits for all sections at once, including the first page of both banners and the bottom
        // ad's click listener, so none of the clicks below can hit a section that has not loaded.
        TestHost.waitUntil(() -> hotSale.getAdapter() != null && restaurants.getAdapter() != null && videos.getAdapter() != null
                && count(specialOffers) > 0 && count(combos) > 0 && count(oldShops) > 0 && count(jobs) > 0
                && main.findViewById(R.id.ad_bottom_iv).hasOnClickListeners()
                && firstBannerImage(main.findViewById(R.id.id_banner)) != null && firstBannerImage(main.findViewById(R.id.middle_banner)) != null);

        // hot sale: 郑州's goods from home/hot/single; special offers: goodsType 3 only; combos: goodsType 4 only
        assertEquals(10, hotSale.getAdapter().getCount());
        // Six restaurants is 郑州's count, the city shown below; the city-switch test uses the same
        // number to tell 郑州 from 开封's single restaurant.
        assertEquals(6, restaurants.getAdapter().getCount());
        assertEquals("招牌烩面团购", firstText(specialOffers, R.id.name_tv));
        assertEquals("双人烩面套餐", firstText(combos, R.id.name_tv));
        assertEquals("郑州", ((TextView) main.findViewById(R.id.home_city_tv)).getText().toString());

        // item taps: a special offer opens its goods detail, a restaurant card its shop
        specialOffers.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is followed by exactly
        // one read to keep later reads matched to later taps.
        Intent good = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity1.class.getName(), good.getComponent().getClassName());
        // 2 is the id of the first special offer, the 招牌烩面团购 item checked above.
        assertEquals(2, good.getIntExtra("info_id", 0));
        restaurants.getChildAt(0).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity1.class.getName(), shop.getComponent().getClassName());
        // Only checks that a Shop with a positive vendor id was passed, so it holds whichever
        // restaurant is laid out first.
        assertTrue(((Shop) shop.getSerializableExtra("info")).getVendor_id() > 0);

        // section titles
        main.findViewById(R.id.combo_layout).performClick();
        Intent combo = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectProductTabActivity.class.getName(), combo.getComponent().getClassName());
        // The combo title opens the product tabs with goodsType 1, even though the combo list
        // shows goodsType 4; the default of -1 makes a missing extra fail.
        assertEquals(1, combo.getIntExtra("goodsType", -1));
        // The restaurant and discover titles only need their target class checked, so the helper
        // does the click and the read.
        assertNextStarted(main, R.id.restaurant_layout, RestaurantActivity.class);
        assertNextStarted(main, R.id.discover_layout, NearbyListActivity.class);

        // banners and ads: the top banner and the bottom ad open their pages, the middle banner the union shops
        firstBannerImage(main.findViewById(R.id.id_banner)).performClick();
        Intent top = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), top.getComponent().getClassName());
        assertTrue(top.getStringExtra("bar_title").startsWith("首页轮播活动"));
        main.findViewById(R.id.ad_bottom_iv).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        firstBannerImage(main.findViewById(R.id.middle_banner)).performClick();
        assertEquals(AllianceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // toolbar: search for everyone, messages only when logged in
        assertNextStarted(main, R.id.home_search_ll_e, SearchActivity.class);
        // No login is stored in this test, so the message icon leads to LoginActivity.
        assertNextStarted(main, R.id.toolbar_msg_iv, LoginActivity.class);

        // the video section switches the bottom tab instead of opening a screen
        main.findViewById(R.id.recomm_video_layout).performClick();
        // No intent is started here; the third bottom button being selected is the only sign of
        // the switch.
        assertTrue(main.findViewById(R.id.id_bottombar_button3).isSelected());
    }

    /** Bottom tabs show their fragments and keep them; the Me tab asks a logged-out user to log in first. */
    @Test
    public void bottomTabsKeepTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager hotSale = main.findViewById(R.id.vp_hot_sale);
        TestHost.waitUntil(() -> hotSale.getAdapter() != null);
        // Kept so that the return to the home tab can be checked by identity, proving the same
        // instance is reused.
        android.support.v4.app.Fragment home = visibleFragment(main);
        assertEquals("NewHomeFragment", home.getClass().getSimpleName());

        main.findViewById(R.id.id_bottombar_button2).performClick();
        // Fragment transactions run asynchronously, so the main looper is idled before the visible
        // fragment is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("SelectProductTabFragment", visibleFragment(main).getClass().getSimpleName());
        assertTrue(main.findViewById(R.id.id_bottombar_button2).isSelected());

        main.findViewById(R.id.id_bottombar_button5).performClick();
        // For a logged-out user the Me tab starts LoginActivity, and the check after idling shows
        // the previous tab's fragment stays on screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("SelectProductTabFragment", visibleFragment(main).getClass().getSimpleName());

        // back on the home tab: the same fragment, still filled
        main.findViewById(R.id.id_bottombar_button1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reference equality is the point: the very same fragment came back, and a hot-sale count
        // of 10 without any wait shows its data was kept.
        assertTrue(home == visibleFragment(main));
        assertEquals(10, hotSale.getAdapter().getCount());
    }

    /** A location fix in another known city switches silently the first time, later only after the user agrees. */
    @Test
    public void homeOffersToSwitchToTheLocatedCity() {
        // first fix of the app: 郑州 is taken silently
        PropertyPersistanceUtil.saveRelateCity("开封");
        // 开封 (225) is stored before launch so that the fix in 郑州 differs from the current city.
        PropertyPersistanceUtil.saveCityId("225");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The switch follows an asynchronous location fix, so the stored id is polled; 224 is 郑州's
        // id from setUp.
        TestHost.waitUntil(() -> "224".equals(PropertyPersistanceUtil.getCityId()));
        assertEquals("郑州", PropertyPersistanceUtil.getRelateCity());
        assertEquals("郑州", ((TextView) first.findViewById(R.id.home_city_tv)).getText().toString());
        // The flag reads 1 after this first fix, and the next launch in this test asks before
        // switching instead of doing it silently.
        assertEquals(1, PropertyPersistanceUtil.getAppIsFristLoc());
        // and the home reloads its sections for it (郑州 has six restaurants, 开封 one)
        ViewPager restaurants = first.findViewById(R.id.vp_restaurant);
        // A count of 6 rather than 1 shows the sections were reloaded for 郑州 and not left on 开封's
        // data.
        TestHost.waitUntil(() -> restaurants.getAdapter() != null && restaurants.getAdapter().getCount() == 6);

        // later, with 洛阳 chosen: the home screen asks before switching
        PropertyPersistanceUtil.saveRelateCity("洛阳");
        PropertyPersistanceUtil.saveCityId("226");
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is created by MainActivity itself, so it is polled through ShadowDialog; both
        // the type and isShowing are checked so an older dialog cannot match.
        TestHost.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof MessageDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        MessageDialog ask = (MessageDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您已到达郑州,是否切换城市？", ((TextView) ask.getTitleText()).getText().toString());
        // While the question is open nothing is switched yet.
        assertEquals("226", PropertyPersistanceUtil.getCityId());
        ask.findViewById(R.id.id_common_dialog_relativelayout1).performClick();  // the "是" button
        // Confirming updates id, name and the home city label at once, which is why these are
        // asserted with no wait.
        assertEquals("224", PropertyPersistanceUtil.getCityId());
        assertEquals("郑州", PropertyPersistanceUtil.getRelateCity());
        assertEquals("郑州", ((TextView) later.findViewById(R.id.home_city_tv)).getText().toString());

        // with no city stored, the located city is taken together with its id
        PropertyPersistanceUtil.saveRelateCity("");
        // An empty stored name with id 226 is the no-city case: the fix overwrites both without
        // asking, so only the name is awaited and the id is checked after it.
        PropertyPersistanceUtil.saveCityId("226");
        // The activity is not kept; only the stored settings are examined.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.waitUntil(() -> "郑州".equals(PropertyPersistanceUtil.getRelateCity()));
        assertEquals("224", PropertyPersistanceUtil.getCityId());
    }

    /** The nearby list pages with pageNum; the last page turns load-more off and shows the end footer. */
    @Test
    public void nearbyListPagesUntilTheLastPage() {
        // The returned value is kept and written back in the finally block, so later tests see the
        // backend's usual page size even if an assertion fails.
        String oldSize = TestHost.backend().setConfig("paging", "pageSize", "4");
        try {
            PropertyPersistanceUtil.savePageSize(4);  // what the splash stores from config/get fn=paging
            NearbyListActivity nearby = Robolectric.buildActivity(NearbyListActivity.class).setup().get();
            RecyclerView list = mainList(nearby);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // With a page size of 4, the first page holds exactly four of 郑州's six shops.
            TestHost.waitUntil(() -> adapter.getData().size() == 4);

            // pulling up at the bottom loads page 2: the two 郑州 shops not on page 1
            pullUpAtBottom(list);
            // Page 2 should add the remaining two, giving 6 in total.
            TestHost.waitUntil(() -> adapter.getData().size() > 4);
            List<String> names = new ArrayList<>();
            for (Object s : adapter.getData()) names.add(((Shop) s).getName());
            assertEquals(6, names.size());
            // A set of names as large as the list shows page 2 added no shop already on page 1.
            assertEquals(6, new HashSet<>(names).size());
            // The adapter's last position holds the load-more footer, so scrolling there brings
            // its end view into the layout where it can be found.
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestHost.waitUntil(() -> list.findViewById(R.id.load_more_load_end_view) != null);
            assertEquals(View.VISIBLE, list.findViewById(R.id.load_more_load_end_view).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.load_more_load_fail_view).getVisibility());

            // at the end, scrolling again asks for nothing more
            pullUpAtBottom(list);
            // Two seconds of looper time give any load-more request room to arrive before the size
            // is checked again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertEquals(6, adapter.getData().size());

            // a row opens its shop
            list.scrollToPosition(0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShopDetailActivity1 detail = null;
            for (int i = 0; i < list.getChildCount() && detail == null; i++) {
                View row = list.getChildAt(i);
                int pos = list.getChildAdapterPosition(row);
                // Adapter positions are shifted by the header count, so only the six shop rows
                // qualify; e.g. with one header, positions 1 to 6 are clicked and the header and
                // footer never are.
                if (pos >= adapter.getHeaderLayoutCount() && pos < adapter.getHeaderLayoutCount() + 6) {
                    row.performClick();
                    // The loop stops as soon as a click yields a detail screen.
                    detail = TestHost.startNext(nearby);
                }
            }
            assertTrue(detail != null);
        } finally {
            TestHost.backend().setConfig("paging", "pageSize", oldSize);
        }
    }

    /**
     * Clicks the view and compares the class of the intent it started; a tap that starts nothing
     * compares null with the expected name and fails as an assertion, not a NullPointerException.
     */
    private static void assertNextStarted(Activity from, int viewId, Class<? extends Activity> expected) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The union vendors come grouped by discount; a name search narrows them; a shop opens its detail. */
    @Test
    public void allianceListsUnionVendorsByDiscountAndSearches() {
        AllianceActivity alliance = Robolectric.buildActivity(AllianceActivity.class).setup().get();
        // Found from the decor view by adapter type, so its place in the layout does not matter.
        RecyclerView groups = findList(alliance.getWindow().getDecorView(), AllianceListAdapter.class);
        BaseQuickAdapter adapter = (BaseQuickAdapter) groups.getAdapter();
        TestHost.waitUntil(() -> adapter.getData().size() > 0);
        // union shops 老家烩面馆 / 星光KTV (85), 蜀香川菜馆 (88), 悦颜美发沙龙 (90)
        assertEquals(Arrays.asList(85, 88, 90), discounts(adapter));

        EditText search = alliance.findViewById(R.id.search_et);
        search.setText("川菜");
        // Sends the keyboard search action the screen listens for; setting the text only fills the
        // field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the 88 group holds 蜀香川菜馆, so the name filter leaves one group.
        TestHost.waitUntil(() -> adapter.getData().size() == 1);
        AllinceList only = (AllinceList) adapter.getData().get(0);
        assertEquals(88, only.getDiscount());
        assertEquals("蜀香川菜馆", only.getVendorList().get(0).getName());

        // Idling lays out the nested shop list of the remaining group before its first row is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView shops = groups.getChildAt(0).findViewById(R.id.shop_rv);
        shops.getChildAt(0).performClick();
        ShopDetailActivity1 detail = TestHost.startNext(alliance);
        // The detail screen loads the vendor asynchronously, so its title is awaited rather than
        // read at once.
        TestHost.waitUntil(() -> "蜀香川菜馆".equals(((TextView) detail.findViewById(R.id.vender_title_tv)).getText().toString()));
    }

    /** Second-hand shop listings load from recommend/list and a listing opens its detail. */
    @Test
    public void oldShopListingsOpenTheirDetail() {
        OldShopRecommendActivityActivity listings = Robolectric.buildActivity(OldShopRecommendActivityActivity.class).setup().get();
        RecyclerView list = mainList(listings);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        int served = 0;
        // Counts the backend's listings for vendor ids 1 to 6, so the expected list size follows
        // the backend's data instead of a fixed number.
        for (Map<String, Object> r : TestHost.backend().table("recommends")) {
            if (Arrays.asList(1, 2, 3, 4, 5, 6).contains(((Number) r.get("vendor_id")).intValue())) served++;  // 郑州's shops
        }
        // Copied into a final local because the lambda below cannot capture the counter that the
        // loop changes.
        final int expected = served;
        TestHost.waitUntil(() -> adapter.getData().size() == expected);
        ShopRecommend first = (ShopRecommend) adapter.getData().get(0);
        // Image URLs arrive as relative paths that start with img/.
        assertTrue(first.getUrlList().get(0).getUrl().startsWith("img/"));
        ShopJobsTest.clickRow(list, adapter, 0);
        OldShopRecommendDetailActivity detail = TestHost.startNext(listings);
        // The detail screen shows the vendor name of the listing that was clicked.
        assertEquals(first.getVendor_name(), ((TextView) detail.findViewById(R.id.vender_name_tv)).getText().toString());
    }

    /**
     * Returns the one fragment that is added, not hidden and placed in the common fragment
     * container, or null; assertNull fails the test if a second one qualifies, so a tab switch
     * that leaves the old fragment visible is caught.
     */
    private static android.support.v4.app.Fragment visibleFragment(MainActivity main) {
        android.support.v4.app.Fragment shown = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.id_common_fragmentcontainer) {
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * Reads the discounts in adapter order, so the comparison checks the grouping order as well,
     * e.g. [85, 88, 90].
     */
    private static List<Integer> discounts(BaseQuickAdapter adapter) {
        List<Integer> out = new ArrayList<>();
        for (Object g : adapter.getData()) out.add(((AllinceList) g).getDiscount());
        return out;
    }

    /** The RecyclerView under root whose adapter is of the given class. */
    static RecyclerView findList(View root, Class<?> adapterClass) {
        // Depth-first, returning the first match in child order; a RecyclerView that does not
        // match is still searched as a ViewGroup, so a list nested in its rows can match; null
        // when nothing matches.
        if (root instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = findList(g.getChildAt(i), adapterClass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user's pull-up gesture at the end of the list (the refresh layout's load-more). */
    static void pullUpAtBottom(RecyclerView list) {
        // Scrolls to the last item and idles so the gesture starts with the list already at its
        // end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The refresh layout is taken to be the list's direct parent.
        View refresh = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The gesture starts at the horizontal centre, 20 px above the bottom edge.
        float y = refresh.getHeight() - 20f;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 100 px, 10 ms apart, drag the finger 400 px up; the UP at 60 ms ends at y
        // - 400, where the last move left it.
        for (int step = 1; step <= 4; step++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, android.view.MotionEvent.ACTION_MOVE, x, y - step * 100, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** The screen's own list: the RecyclerView inside its refresh layout. */
    static RecyclerView mainList(Activity activity) {
        // Returns the first RecyclerView among the refresh layout's direct children and throws
        // AssertionError when there is none, so a missing list fails as a test failure.
        android.view.ViewGroup refresh = activity.findViewById(R.id.id_common_refreshlayout);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    private static View firstBannerImage(View banner) {
        // Takes the banner's first child as its pager and that pager's first child as the image;
        // the child exists only once the banner has pages, which is why the home test waits for a
        // non-null result.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
        return pages.getChildAt(0);
    }

    private static int count(RecyclerView rv) {
        // A list with no adapter yet counts as empty, so waitUntil conditions can poll it before
        // its section has loaded.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String firstText(RecyclerView rv, int id) {
        // Reads the first laid-out child, which is the first item only while the list is scrolled
        // to its top.
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }
}
