/*
 * Checks the start path end to end against the backend that TestHost serves. The first test grants
 * permissions and walks the guide, the splash and the home. It compares stored settings,
 * categories, city and home lists with the backend's tables, then launches again to see the guide
 * skipped. The second test grants nothing and answers the splash's permission request with
 * denials. It then checks that the splash closes with a toast and opens no screen. The helpers
 * config, names and pageNames read backend tables and pager pages, so expectations follow the data
 * instead of fixed lists.
 */
package com.ixdevo.app.youde.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.GuideActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowToast;

/** The program's start: guide, splash, main screen with the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void setUp() {
        // Runs before each test, so every request goes to the backend.
        TestHost.pointAppAtBackend();
    }

    @Test
    public void firstRunLeadsThroughGuideAndSplashToHomeAndSecondRunSkipsGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);

        Activity guide = StartProgram.launch();
        assertTrue(guide instanceof GuideActivity);
        assertFalse(guide.isFinishing());
        // Three banner pages means passGuide swipes twice.
        assertEquals(3, ((BGABanner) guide.findViewById(R.id.id_banner_foreground)).getItemCount());
        StartProgram.passGuide(guide);
        Activity splash = TestHost.startNext(guide);
        assertTrue(splash instanceof SplashActivity);
        MainActivity main = StartProgram.passSplash(splash);
        // The splash has closed itself by the time main is open.
        assertTrue(splash.isFinishing());

        // what the splash stored from the stand-in
        assertEquals(config("discount"), PropertyPersistanceUtil.getSysDiscount());
        // The stored page size is an int, while the config table holds text, so the expected value
        // is parsed first.
        assertEquals(Integer.parseInt(config("pageSize")), PropertyPersistanceUtil.getPageSize());
        assertEquals("1.0", PropertyPersistanceUtil.getAppVersion());
        List<String> categories = new ArrayList<>();
        for (Category c : CategoryDaoHelper.getInstance().selectAll()) categories.add(c.getName());
        List<String> served = new ArrayList<>();
        for (Map<String, Object> c : TestHost.backend().table("categories")) {
            // Only type 1 categories are expected, in the order served, because List.equals
            // compares order.
            if (((Number) c.get("type")).intValue() == 1) served.add((String) c.get("name"));
        }
        assertEquals(served, categories);
        // the location fix found 郑州 in the stored cities; the city's PLUS row is stored
        assertEquals("郑州", PropertyPersistanceUtil.getRelateCity());
        // The stored city id must match the city found, and the PLUS row stored for that id must
        // have L of 99.
        assertEquals("224", PropertyPersistanceUtil.getCityId());
        assertEquals(99f, PlusDaoHelper.getInstance().selectPlusByCityId("224").getL(), 0f);

        // the home tab lists the stand-in's shops and goods
        TestHost.waitUntil(() -> StartProgram.homeFilled(main));
        Set<String> vendors = names("vendors");
        Set<String> goods = names("goods");
        // pageNames reads only the pages the pager has created as children, not every adapter
        // item.
        List<String> restaurants = pageNames(main, R.id.vp_restaurant);
        List<String> hotSale = pageNames(main, R.id.vp_hot_sale);
        assertFalse(restaurants.isEmpty());
        // The message holds the names, so a failure shows which ones the backend did not serve.
        assertTrue(restaurants + " not all served", vendors.containsAll(restaurants));
        assertFalse(hotSale.isEmpty());
        assertTrue(hotSale + " not all served", goods.containsAll(hotSale));
        assertEquals("郑州", ((TextView) main.findViewById(R.id.home_city_tv)).getText().toString());

        // second run: the guide hands over to the splash at once
        Activity again = StartProgram.launch();
        // On the second launch the guide is already finishing when setup returns, and it has
        // started the splash.
        assertTrue(again.isFinishing());
        assertTrue(TestHost.startNext(again) instanceof SplashActivity);
    }

    @Test
    public void deniedPermissionFinishesSplashWithToast() {
        Activity guide = StartProgram.launch();
        StartProgram.passGuide(guide);
        Activity splash = TestHost.startNext(guide);

        // the user refuses the permission dialog the splash opened
        ShadowActivity.IntentForResult dialog = shadowOf(splash).getNextStartedActivityForResult();
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(StartProgram.SPLASH_PERMISSIONS)));
        // One denial per asked permission, so the result arrays match the request in length.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(dialog.requestCode, asked, denied);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textView);
        assertEquals("请在设置中打开优得存储权限", toast.getText().toString());
        // no screen was opened, only permission dialogs
        for (Intent next = shadowOf(splash).getNextStartedActivity(); next != null; next = shadowOf(splash).getNextStartedActivity()) {
            assertNull(next.getComponent());
        }
    }

    private static String config(String key) {
        for (Map<String, Object> c : TestHost.backend().table("config")) {
            // The first row with the key wins; if no row has it, the test fails with the key's
            // name.
            if (key.equals(c.get("key"))) return (String) c.get("value");
        }
        throw new AssertionError("no config " + key);
    }

    private static Set<String> names(String table) {
        Set<String> out = new HashSet<>();
        // Duplicate names collapse in the set, since the test needs only membership.
        for (Map<String, Object> row : TestHost.backend().table(table)) out.add((String) row.get("name"));
        return out;
    }

    /** The names on the pages one of the home tab's pagers holds. */
    private static List<String> pageNames(Activity main, int pagerId) {
        ViewPager pager = main.findViewById(pagerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every page must hold a name_tv TextView; otherwise this line throws
            // NullPointerException.
            out.add(((TextView) pager.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return out;
    }
}
