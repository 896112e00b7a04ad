package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyResultActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.PersonalFragment;
import com.ixdevo.app.youde.start.StartProgram;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J91 merchant sign-up: the intro page, the in-app form with its photos, and the state query. */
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

    /**
     * With no application on record the query opens the form; the licence photo goes through the
     * picker, compression and upload; the submitted form is stored with the uploaded image and a
     * later query shows it as under review.
     */
    @Test
    public void formIsStoredWithUploadedLicenceAndQueryShowsUnderReview() throws Exception {
        TestHost.loginAs("13800000003", "123456");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apply-pictures");
        dir.mkdirs();
        File licence = new File(dir, "licence.png");
        OutputStream out = new FileOutputStream(licence);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.setProperty("imagepicker.dir", dir.getPath());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_bottombar_button5).performClick();
        TestHost.waitUntil(() -> personalFragment(main) != null);
        PersonalFragment me = personalFragment(main);
        me.requestQueryApply();
        TestHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity form = TestHost.startNext(main);
        assertTrue(form instanceof ShopApplyActivity);

        ((EditText) form.findViewById(R.id.name_tv)).setText("王经理");
        ((EditText) form.findViewById(R.id.shop_tv)).setText("王记面馆");
        ((EditText) form.findViewById(R.id.address_tv)).setText("金水路100号");
        ((EditText) form.findViewById(R.id.phone_tv)).setText("13912345678");
        RecyclerView slots = form.findViewById(R.id.recyclerView);
        TestHost.waitUntil(() -> slots.getChildCount() > 0);
        // no licence yet: refused, nothing stored
        form.findViewById(R.id.id_button_submit).performClick();
        assertEquals("请上传营业执照", toastText());
        assertFalse(hasApply(3));

        slots.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        GridView grid = (GridView) findFirst(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestHost.waitUntil(() -> slots.getChildAt(0).findViewById(R.id.delete_iv).isShown());

        form.findViewById(R.id.id_button_submit).performClick();
        TestHost.waitUntil(() -> form.isFinishing());
        Activity result = TestHost.startNext(form);
        assertTrue(result instanceof ShopApplyResultActivity);

        Map<String, Object> apply = apply(3);
        assertEquals("王记面馆", apply.get("name"));
        assertEquals("王经理", apply.get("contact_name"));
        assertEquals("13912345678", apply.get("phone_number"));
        Map<String, Object> upload = null;
        for (Map<String, Object> u : TestHost.backend().table("uploads")) {
            if (u.get("path").equals(apply.get("license_business"))) upload = u;
        }
        assertNotNull("licence image stored", upload);
        assertEquals((double) licence.length(), upload.get("size"));

        while (shadowOf(main).getNextStartedActivity() != null) {
            // the picker's start is still recorded
        }
        me.requestQueryApply();
        TestHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity state = TestHost.startNext(main);
        assertTrue(state.getClass().getName() + " " + state.getIntent().getExtras(), state instanceof ShopApplyResultActivity);
        assertEquals("审核中", ((TextView) state.findViewById(R.id.apply_stute_tv)).getText().toString());
    }

    private static PersonalFragment personalFragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) return (PersonalFragment) f;
        }
        return null;
    }

    private static boolean hasApply(int userId) {
        return apply(userId) != null;
    }

    private static Map<String, Object> apply(int userId) {
        List<Map<String, Object>> rows = TestHost.backend().table("applies");
        for (Map<String, Object> a : rows) {
            if (((Number) a.get("user_id")).intValue() == userId) return a;
        }
        return null;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString();
    }

    private static android.view.View findFirst(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
