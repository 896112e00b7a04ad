/*
 * Checks which of the app's twin screens are live. After login, main's bottom bar is clicked so
 * its tab fragments load, and the fragment manager's contents are compared with the expected
 * classes. AppActivityUtil's starters are then called directly, and the class each started intent
 * names is read. fragmentClasses takes a fresh snapshot on every call, so waiting on it polls the
 * manager until the fragments appear.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.fragment.NewHomeFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.PersonalFragment;
import com.ixdevo.app.youde.start.StartProgram;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens found in two versions: the program reaches the version its own code names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenVersionsJobsTest {

    @Test
    public void programReachesTheVersionsItsCodeNames() {
        TestHost.loginAs("13800000001", "123456");
        // Granted before main is built, so its startup does not stop for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the fifth bottom button adds the personal tab; waiting for it ensures the tab
        // fragments are in the manager before the list is read.
        main.findViewById(R.id.id_bottombar_button5).performClick();
        TestHost.waitUntil(() -> fragmentClasses(main).contains(PersonalFragment.class));
        List<Class<?>> tabs = fragmentClasses(main);
        // On failure, the message lists the fragment classes actually present, showing which home
        // version was loaded instead.
        assertTrue(tabs.toString(), tabs.contains(NewHomeFragment.class));

        // getNextStartedActivity removes the recorded intent, so each assertion consumes exactly
        // the intent started by the call just before it.
        AppActivityUtil.startActivityGoodDatail(main, 2, null);
        assertEquals(GoodDetailActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppActivityUtil.startActivityShopDetail(main, 1);
        assertEquals(ShopDetailActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the classes of the fragments main's support fragment manager currently holds, in its
     * own order. The list is empty when none have been added.
     */
    private static List<Class<?>> fragmentClasses(MainActivity main) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) out.add(f.getClass());
        return out;
    }
}
