/*
 * Exercises the settings screen, the about page, version prompts, cache clearing and feedback
 * through the real activities, each opened from a bare launcher. setUp points the app at the test
 * backend and grants storage permission. openSettings waits until the account row is filled before
 * it returns. row turns a SuperTextView's text into a non-null string. The version tests either
 * store an announced version through PropertyPersistanceUtil or change the backend's version
 * config and restore it in a finally block, so later tests see the earlier values.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.AboutActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.FeedBackActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SplashActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.WebActivity;
import com.ixdevo.app.youde.start.StartProgram;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, about, version check, cache and feedback jobs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        // Storage permission is granted so the screens can reach the files whose size the cache
        // row reports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void settingsShowsAccountAndOpensItsPages() {
        TestHost.loginAs("13800000001", "123456");
        SettingActivity settings = openSettings();

        // The account row shows the logged-in phone number with its middle four digits masked.
        assertEquals("138****0001", row(settings, R.id.id_common_text6));
        // Compares the resource the drawable was created from; this account is expected to show
        // the not-bound WeChat icon.
        assertEquals(R.mipmap.set_no_bing_wechat,
                shadowOf(((ImageView) settings.findViewById(R.id.id_common_imageview3)).getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.id_common_text2).performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/html/app_user_xieyi.html", web.getStringExtra("web_url"));
        settings.findViewById(R.id.id_common_text3).performClick();
        AboutActivity about = TestHost.startNext(settings);
        // The about page shows the app's version, 1.0, after a fixed prefix.
        assertEquals("当前版本 v1.0", ((TextView) about.findViewById(R.id.id_common_text1)).getText().toString());
    }

    @Test
    public void versionCheckOffersNewerVersionOnly() {
        Activity from = launcher();
        AppActivityUtil.startActivity(from, AboutActivity.class);
        AboutActivity about = TestHost.startNext(from);

        // nothing newer announced
        about.findViewById(R.id.id_common_text2).performClick();
        // With no newer version stored, the click gives a toast and opens no dialog.
        assertEquals("暂无版本更新", TestHost.toast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // the start stored a newer announced version: the dialog leads to the APK address
        PropertyPersistanceUtil.saveAppVersion("1.1");
        PropertyPersistanceUtil.saveAppApk("http://share.app.example:8000/app/youde.apk");
        about.findViewById(R.id.id_common_text2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 v1.1", ((TextView) dialog.findViewById(R.id.id_common_dialog_text1)).getText().toString());
        dialog.findViewById(R.id.id_common_dialog_relativelayout1).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://share.app.example:8000/app/youde.apk", browser.getDataString());
    }

    @Test
    public void startPromptsForNewerVersion() {
        // the operator announces a forced 1.1: the splash stores it from the stand-in, main prompts for it
        String version = TestHost.backend().setConfig("version", "versionandroid", "1.1");
        String force = TestHost.backend().setConfig("version", "upgradeforce", "1");
        MainActivity main;
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
            // passSplash drives the splash through to main and returns main. The splash has read
            // the changed config by the time it returns, because the restore follows.
            main = StartProgram.passSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
        } finally {
            TestHost.backend().setConfig("version", "versionandroid", version);
            TestHost.backend().setConfig("version", "upgradeforce", force);
        }

        // the start may show other dialogs too (e.g. loading): pick the version one
        Dialog dialog = null;
        // Keeps the last shown dialog that has a version title, skipping any others the start
        // opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.version_title_tv) != null) dialog = d;
        }
        assertNotNull(dialog);
        assertEquals("发现新版本V1.1", ((TextView) dialog.findViewById(R.id.version_title_tv)).getText().toString());
        // A forced upgrade must not be dismissible.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.update_tv).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://share.app.example:8000/app/youde.apk", browser.getDataString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        TestHost.loginAs("13800000001", "123456");
        // Writes a 4096-byte file under the cache folder, so the size row cannot start with "0"
        // before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings();
        assertFalse(row(settings, R.id.id_common_text1).startsWith("0"));

        settings.findViewById(R.id.id_common_text1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否清除缓存？", ((TextView) dialog.findViewById(R.id.id_common_dialog_text1)).getText().toString());
        // Confirming clears the cache. The checks below follow without waiting, so the deletion
        // and the row update must be done by the time the click returns.
        dialog.findViewById(R.id.id_common_dialog_relativelayout1).performClick();

        assertFalse(cached.exists());
        assertTrue(row(settings, R.id.id_common_text1).startsWith("0"));
    }

    @Test
    public void feedbackIsStoredWithContact() {
        TestHost.loginAs("13800000002", "123456");
        Activity from = launcher();
        AppActivityUtil.startActivity(from, FeedBackActivity.class);
        FeedBackActivity feedback = TestHost.startNext(from);
        // The contact field is prefilled with the logged-in phone, and submit stays disabled until
        // some content is typed.
        assertEquals("13800000002", ((EditText) feedback.findViewById(R.id.id_common_edittext2)).getText().toString());
        assertFalse(feedback.findViewById(R.id.id_button_submit).isEnabled());

        // nanoTime makes the content unique, so the row found below comes from this run and not an
        // earlier one.
        String content = "希望增加夜宵店铺 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.id_common_edittext1)).setText(content);
        View submit = feedback.findViewById(R.id.id_button_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // A successful submit finishes the screen; only then are the toast and the main intent
        // checked.
        TestHost.waitUntil(feedback::isFinishing);

        assertEquals("提交成功", TestHost.toast());
        assertEquals(MainActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> row = null;
        for (Map<String, Object> r : TestHost.backend().table("feedback")) {
            // Keeps the last matching row. Its "c" column must hold the prefilled contact.
            if (content.equals(r.get("con"))) row = r;
        }
        assertNotNull(row);
        assertEquals("13800000002", row.get("c"));
    }

    // ---- helpers ----

    private static Activity launcher() {
        // A bare Activity used only to start the screen under test through AppActivityUtil.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static SettingActivity openSettings() {
        Activity from = launcher();
        AppActivityUtil.startActivity(from, SettingActivity.class);
        SettingActivity settings = TestHost.startNext(from);
        // Waits for the account row to be filled, which shows the screen has loaded its account
        // data before a test reads any row.
        TestHost.waitUntil(() -> !row(settings, R.id.id_common_text6).isEmpty());
        return settings;
    }

    /**
     * Returns what SuperTextView.a() gives for the row, or "" for null, so callers can use isEmpty
     * and startsWith without null checks.
     */
    private static String row(Activity a, int id) {
        String right = ((SuperTextView) a.findViewById(id)).a();
        return right == null ? "" : right;
    }

}
