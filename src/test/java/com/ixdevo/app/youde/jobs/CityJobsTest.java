/*
 * Robolectric tests that drive the app through its screens and check city choice, the city list
 * header, opening the map from a shop, and the phone-permission flow before dialling. Each test
 * starts MainActivity and moves from screen to screen with TestHost.startNext. Expected values are
 * read from TestHost.backend() tables rather than written into the test. Private helpers read or
 * tap the rows currently laid out in RecyclerViews and GridViews. openCitySelect also stores the
 * intent it started for result in cityRequest, which the first test later passes back to the home
 * screen.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SelectProductTabActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.map.MapNavBaiduActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.selector.CitySelectActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.SelectProductFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** City choice, location, map and phone calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CityJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test reaches its backend tables from the same starting
        // point.
        TestHost.pointAppAtBackend();
    }

    /** The city list from the server, the located city on top; a pick is kept and used by later requests. */
    @Test
    public void chosenCityIsStoredAndUsedByLaterRequests() {
        MainActivity main = TestHost.startMain();
        CitySelectActivity select = openCitySelect(main);
        // every served city but 全国, by initial letter
        List<Map<String, Object>> served = new ArrayList<>(TestHost.backend().table("cities"));
        served.removeIf(c -> "全国".equals(c.get("name")));
        // List.sort is stable, so two cities with the same spelling keep their table order. Rows
        // are then expected in exactly this order, because waitUntil compares lists, not sets.
        served.sort(Comparator.comparing(c -> (String) c.get("name_spelling")));
        List<String> expected = new ArrayList<>();
        for (Map<String, Object> c : served) expected.add((String) c.get("name"));
        // cityRows reads only laid-out children, so this comparison depends on every served city
        // fitting the configured w360dp-h640dp screen.
        TestHost.waitUntil(() -> expected.equals(cityRows(select)));
        // the located city (the stand-in reports 郑州市)
        GridView header = select.findViewById(R.id.id_common_gridview);
        // cell returns null until the grid has a child at index 0, so this keeps polling rather
        // than throwing. The header is expected to drop the 市 suffix, so 郑州市 shows as 郑州.
        TestHost.waitUntil(() -> "郑州".equals(cell(header, 0)));

        // clickRow throws an AssertionError if no laid-out row shows this name.
        clickRow(select, "开封");
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("开封", shadowOf(select).getResultIntent().getStringExtra("data"));
        // The city is persisted as well as returned, which is what later requests in this test
        // depend on.
        assertEquals("225", PropertyPersistanceUtil.getCityId());
        assertEquals("开封", PropertyPersistanceUtil.getRelateCity());

        // home takes the result back
        shadowOf(main).receiveResult(cityRequest, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The label updates asynchronously after the result is delivered, so the test polls
        // instead of asserting at once.
        TestHost.waitUntil(() -> "开封".equals(((TextView) main.findViewById(R.id.home_city_tv)).getText().toString()));
        assertEquals("城市切换成功", TestHost.toast());

        // later requests ask for 开封's goods
        AppActivityUtil.startSelectProductTabActivity(main, 1, 1, 1);
        SelectProductTabActivity tabs = TestHost.startNext(main);
        Fragment combos = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            // Of the SelectProductFragment instances, the one whose tag ends in ":1" is kept. If
            // several match, the last one wins.
            if (f instanceof SelectProductFragment && f.getTag().endsWith(":1")) combos = f;
        }
        RecyclerView list = combos.getView().findViewById(R.id.id_common_recycleview);
        Set<String> kaifeng = new HashSet<>();
        for (Map<String, Object> g : TestHost.backend().table("goods")) {
            // num accepts both numeric and string column values, so the filter works however the
            // table stores these ids.
            if (num(g.get("type")) == 4 && num(g.get("vendor_id")) == 7) kaifeng.add((String) g.get("name"));
        }
        // goodNames returns a set, so order and duplicate names are ignored, and only rows below
        // the adapter's header views are counted.
        TestHost.waitUntil(() -> kaifeng.equals(goodNames(list)));
    }

    /** The city list's header: the current city keeps its id when picked again; a located city without service is refused. */
    @Test
    public void headerPicksKeepTheCityIdAndRefuseUnservedCities() {
        MainActivity main = TestHost.startMain();
        CitySelectActivity select = openCitySelect(main);
        TestHost.waitUntil(() -> cityRows(select).contains("开封"));
        // This first pick makes 开封 the current city, so the next city screen shows two header
        // cells.
        clickRow(select, "开封");

        // header now: located 郑州, current 开封
        CitySelectActivity again = openCitySelect(main);
        GridView header = again.findViewById(R.id.id_common_gridview);
        // Waiting for exactly two cells confirms that the header holds the located city and the
        // current city, and nothing more.
        TestHost.waitUntil(() -> header.getChildCount() == 2 && "开封".equals(cell(header, 1)));
        // The position and id passed are both 1, which selects the current-city cell.
        header.performItemClick(header.getChildAt(1), 1, 1);
        assertTrue(again.isFinishing());
        // Picking the current city again leaves the stored id at the value set by the first pick.
        assertEquals("225", PropertyPersistanceUtil.getCityId());

        // The original value is saved so that the finally block can restore it for later tests.
        String located = System.getProperty("baidu.location.city");
        // A located city that the backend does not serve. The header is expected to show it as 三亚.
        System.setProperty("baidu.location.city", "三亚市");
        try {
            CitySelectActivity far = openCitySelect(main);
            GridView farHeader = far.findViewById(R.id.id_common_gridview);
            TestHost.waitUntil(() -> "三亚".equals(cell(farHeader, 0)));
            farHeader.performItemClick(farHeader.getChildAt(0), 0, 0);
            assertEquals("该城市暂未开通服务", TestHost.toast());
            // A refused pick shows only a toast: the screen stays open and the stored city id is
            // unchanged.
            assertFalse(far.isFinishing());
            assertEquals("225", PropertyPersistanceUtil.getCityId());
        } finally {
            System.setProperty("baidu.location.city", located);
        }
    }

    /** A goods' shop location opens the map on the shop, with its info window once the user is located. */
    @Test
    public void shopLocationOpensTheMapOnTheShop() {
        MainActivity main = TestHost.startMain();
        Good good = new Good();
        good.setGood_id(6);
        AppActivityUtil.startActivityGoodDatail(main, good);
        GoodDetailActivity1 detail = TestHost.startNext(main);
        TextView vendor = detail.findViewById(R.id.vender_name_tv);
        TestHost.waitUntil(() -> "蜀香川菜馆".equals(vendor.getText().toString()));

        detail.findViewById(R.id.loc_layout).performClick();
        Intent intent = shadowOf(detail).peekNextStartedActivity();
        Map<String, Object> shop = null;
        for (Map<String, Object> v : TestHost.backend().table("vendors")) {
            if (num(v.get("id")) == 2) shop = v;
        }
        assertEquals(MapNavBaiduActivity.class.getName(), intent.getComponent().getClassName());
        // Coordinates travel as string extras, so the backend's numbers are compared through
        // String.valueOf.
        assertEquals(String.valueOf(shop.get("lat")), intent.getStringExtra("location_latitude"));
        assertEquals(String.valueOf(shop.get("lon")), intent.getStringExtra("location_longitude"));
        assertEquals("蜀香川菜馆", intent.getStringExtra("location_building"));
        assertEquals(shop.get("address"), intent.getStringExtra("location_address"));

        MapNavBaiduActivity map = TestHost.startNext(detail);
        MapView mapView = map.findViewById(R.id.bmapView);
        // the marker's info window, centred over the shop, which is the map's centre
        TestHost.waitUntil(() -> mapView.getChildCount() == 2);
        View window = mapView.getChildAt(1);
        // Until layout the window's bounds are zero, and the geometry checks below would compare
        // zeros.
        TestHost.waitUntil(() -> window.getWidth() > 0);
        // The window's horizontal midpoint must lie within 1px of the map's centre.
        assertEquals(mapView.getWidth() / 2f, (window.getLeft() + window.getRight()) / 2f, 1f);
        // The bottom edge is expected 60px above the vertical centre, within 1px. For example, a
        // 1280px-high map expects a bottom near 580.
        assertEquals(mapView.getHeight() / 2f - 60, window.getBottom(), 1f);
        // route planning needs the Baidu Map app, which is not here: the screen stays
        window.performClick();
        assertFalse(map.isFinishing());
    }

    /** Calling needs the phone permission; refused it says where to turn it on, granted it confirms and dials. */
    @Test
    public void callingAskForThePermissionAndConfirms() {
        MainActivity main = TestHost.startMain();
        AppActivityUtil.startActivity(main, SettingActivity.class);
        SettingActivity settings = TestHost.startNext(main);

        settings.findViewById(R.id.id_common_text4).performClick();
        // Robolectric records the permission request instead of showing a dialog, so the test has
        // to deliver the answer itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Feeding PERMISSION_DENIED back to the activity simulates the user refusing.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TestHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请在设置中打开优得拨打电话权限", TestHost.toast());
        // Drains every started intent, so that no call was placed on any of them.
        for (Intent started = shadowOf(settings).getNextStartedActivity(); started != null; started = shadowOf(settings).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }

        // The grant is made on the application shadow, so the second click finds the permission
        // already held and goes straight to the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        settings.findViewById(R.id.id_common_text4).performClick();
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("0000-00000000", ((TextView) confirm.getTitleText()).getText().toString());
        assertEquals("呼叫", ((TextView) confirm.getPositiveButton()).getText().toString());
        // Tapping this layout is expected to confirm the call, after which a tel: URI built from
        // the shown number is dialled.
        confirm.findViewById(R.id.id_common_dialog_relativelayout1).performClick();
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
    }

    // ---- helpers ----

    private Intent cityRequest;

    /** Taps the home tab's city and opens the city screen it starts for result. */
    private CitySelectActivity openCitySelect(MainActivity main) {
        // Tapping the city area makes the home screen start the city screen for result.
        main.findViewById(R.id.home_city_ll).performClick();
        // The stored intent is the request that receiveResult later matches, so each call
        // overwrites the previous one.
        cityRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        return TestHost.startNext(main);
    }

    private static List<String> cityRows(Activity select) {
        RecyclerView list = select.findViewById(R.id.id_common_recycleview);
        // Adapter positions below the header count belong to BaseQuickAdapter header views. For
        // example, with one header, position 0 is skipped.
        int headers = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) >= headers) {
                out.add(((TextView) list.getChildAt(i).findViewById(R.id.id_common_text2)).getText().toString());
            }
        }
        return out;
    }

    private static void clickRow(Activity select, String city) {
        RecyclerView list = select.findViewById(R.id.id_common_recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.id_common_text2);
            // The null check skips children without a name view, such as headers, so a click only
            // ever lands on a city row.
            if (name != null && city.equals(name.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + city);
    }

    private static String cell(GridView grid, int n) {
        // Returns null instead of throwing when the grid has n or fewer children, which lets
        // callers poll while the grid fills.
        if (grid.getChildCount() <= n) return null;
        return ((TextView) grid.getChildAt(n).findViewById(R.id.id_common_griditem_text)).getText().toString();
    }

    private static Set<String> goodNames(RecyclerView list) {
        int headers = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        Set<String> out = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) >= headers) {
                out.add(((TextView) list.getChildAt(i).findViewById(R.id.good_name_tv)).getText().toString());
            }
        }
        return out;
    }

    private static int num(Object o) {
        // Numbers go through intValue, so 7L and 7.0 both give 7. Anything else is parsed as text,
        // so "7" gives 7, while null becomes "null" and throws NumberFormatException.
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

}
