package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyDetailActivity;
import com.ixdevo.app.youde.start.StartProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J91 merchant sign-up: the Me tab's apply row leads to the intro page and on to the merchant app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopApplyJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
    }

    /** Me "apply" opens the intro, whose button sends the user to the merchant app's page. */
    @Test
    public void meApplyOpensIntroWhoseButtonOpensMerchantAppPage() {
        TestHost.loginAs("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_bottombar_button5).performClick();
        TestHost.waitUntil(() -> main.findViewById(R.id.apply_layout) != null && main.findViewById(R.id.apply_layout).isShown());
        main.findViewById(R.id.apply_layout).performClick();
        Activity intro = TestHost.startNext(main);
        assertTrue(intro instanceof ShopApplyDetailActivity);

        intro.findViewById(R.id.id_button_submit).performClick();
        Intent browser = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("com.ixdevo.vendor.youde"));
    }
}
