/*
 * Drives the merchant sign-up flow through the app's real screens under Robolectric. Each test
 * logs in through TestHost, builds MainActivity, clicks into the apply screens and turns each
 * recorded start request into a live screen with TestHost.startNext. The first test checks that
 * the intro page's button fires an ACTION_VIEW intent naming the merchant app package. The second
 * fills the form, checks the empty-phone toast, feeds one image through the picker by pointing the
 * imagepicker.dir property at a temporary folder, then reads the filed row back from the backend's
 * applies table.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyResultActivity;
import com.ixdevo.app.youde.start.StartProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

/** Merchant sign-up: the Me tab's apply row leads to the intro page; the home's floating button to the form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopApplyJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        // The splash permissions are granted before any activity is built, so the app finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
    }

    /** Me "apply" opens the intro, whose button sends the user to the merchant app's page. */
    @Test
    public void meApplyOpensIntroWhoseButtonOpensMerchantAppPage() {
        TestHost.loginAs("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_bottombar_button5).performClick();
        // The Me tab fills in asynchronously, so this waits until apply_layout exists and is
        // shown. Clicking earlier would hit a null or hidden view.
        TestHost.waitUntil(() -> main.findViewById(R.id.apply_layout) != null && main.findViewById(R.id.apply_layout).isShown());
        main.findViewById(R.id.apply_layout).performClick();
        Activity intro = TestHost.startNext(main);
        assertTrue(intro instanceof ShopApplyDetailActivity);

        intro.findViewById(R.id.id_button_submit).performClick();
        // getNextStartedActivity consumes the recorded intent. The intro itself was already taken
        // by startNext, so what comes back here is the submit button's intent.
        Intent browser = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the package name has to appear somewhere in the link, not the whole address.
        assertTrue(browser.getDataString().contains("com.ixdevo.vendor.youde"));
    }

    /** The home's button opens the form (no record yet); a missing field is named, a full form is filed. */
    @Test
    public void homeApplyButtonOpensTheFormWhichFilesTheApplication() throws Exception {
        TestHost.loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_common_imageview).performClick();
        // peek leaves the intent recorded, so startNext on the next line can still take it.
        TestHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShopApplyActivity form = TestHost.startNext(main);

        ((EditText) form.findViewById(R.id.name_tv)).setText("张三");
        ((EditText) form.findViewById(R.id.shop_tv)).setText("张三烩面馆");
        ((EditText) form.findViewById(R.id.address_tv)).setText("郑州市金水路1号");
        form.findViewById(R.id.id_button_submit).performClick();
        // The phone field is the only one left empty, so the toast must name it.
        assertEquals("联系人电话不能为空", TestHost.toast());
        ((EditText) form.findViewById(R.id.phone_tv)).setText("13800000001");

        // the business licence (slot 0) from the picker's folder
        RecyclerView slots = form.findViewById(R.id.recyclerView);
        // A fresh temp folder holding one 40x30 PNG becomes the picker's only file once
        // imagepicker.dir points at it.
        File pictures = Files.createTempDirectory("licence").toFile();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "licence.png"));
        System.setProperty("imagepicker.dir", pictures.getAbsolutePath());
        try {
            slots.getChildAt(0).performClick();
            // The request is peeked, not consumed, so that startNext can build the picker from it
            // and the result can be returned under the same intent.
            Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
            Activity grid = TestHost.startNext(form);
            ReviewJobsTest.find(grid.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 0, 0);
            // The grid's result code and intent are handed back to the form as its activity result
            // for the licence slot.
            shadowOf(form).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        } finally {
            // The property is cleared in finally, so later tests never see this folder even if a
            // step throws.
            System.clearProperty("imagepicker.dir");
        }
        // Slot 0 only gets a url name once its upload has come back. Submitting before that would
        // file the form without the licence.
        TestHost.waitUntil(() -> ((ImageEntity2) ((BaseQuickAdapter) slots.getAdapter()).getItem(0)).getUrlname() != null);
        form.findViewById(R.id.id_button_submit).performClick();
        // The form finishing marks the apply request's return; the result screen is started from
        // it.
        TestHost.waitUntil(form::isFinishing);

        assertTrue(TestHost.startNext(form) instanceof ShopApplyResultActivity);
        // get(0) expects this filing to be the table's first row.
        Map<String, Object> filed = TestHost.backend().table("applies").get(0);
        assertEquals("张三烩面馆", filed.get("name"));
        assertTrue(String.valueOf(filed.get("license_business")).startsWith("files/"));
    }
}
