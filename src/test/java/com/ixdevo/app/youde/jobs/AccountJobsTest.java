/*
 * Drives the account screens end to end under Robolectric against TestHost's StubBackend. Each
 * test opens a screen from a plain launcher activity, types into fields, clicks views and waits
 * with TestHost.waitUntil until the server's answer has run. Results are then checked in three
 * places: the screen's state or its started and result intents, the server's user rows, and what
 * PropertyPersistanceUtil stored. Users either come seeded on the server or are made fresh through
 * registeredUser with a number from freshPhone, so a test that changes an account touches no other
 * test's user.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.UserRepository;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdUserEntity;
import com.ixdevo.app.youde.mvp.ui.activity.common.FeedBackActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginBingMobileActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.PasswordForgetActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.PasswordModifyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.RegisterActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.WebActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.MyCenterActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.EditActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.PhoneBindCheckActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.PhoneCheckActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.SexActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.ThirdBindActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, passwords, profile, phone, third-party, log out, token expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Makes each freshPhone number in this JVM different; it starts at 1 and only grows.
     */
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(1);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Repeated before each test so the app's domains and proxy port point at the server even
        // when the Application was set up again for this test.
        TestHost.pointAppAtBackend();
        // Granted up front so screens that write to storage do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- login screen ----

    @Test
    public void loginWithPhoneAndPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.id_text_phone, "13800000001");
        type(login, R.id.id_text_password, "123456");
        click(login, R.id.id_button_submit);
        // The login screen finishes only after a successful answer, so at this point the session
        // has been stored.
        TestHost.waitUntil(login::isFinishing);

        Map<String, Object> user = TestHost.backend().user("13800000001");
        assertFalse(token().isEmpty());
        // The server's user map holds the id as a Double; it is turned into an int string to match
        // the stored uid.
        assertEquals(String.valueOf(((Double) user.get("id")).intValue()), PropertyPersistanceUtil.getUid());
        assertEquals("13800000001", PropertyPersistanceUtil.getLoginPhone());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
        LoginActivity login = openLogin();
        type(login, R.id.id_text_phone, "13800000002");
        type(login, R.id.id_text_password, "654321");
        click(login, R.id.id_button_submit);
        // The toast text is the server's message, so waiting for it also waits until the refusal
        // has been handled.
        TestHost.waitUntil(() -> "密码错误".equals(TestHost.toast()));

        assertFalse(login.isFinishing());
        assertTrue(token().isEmpty());
    }

    @Test
    public void thirdPartySignInCancelledStaysLoggedOut() {
        LoginActivity login = openLogin();
        click(login, R.id.id_common_imageview1);
        // The third-party sign-in comes back cancelled here, shown as its toast, and nothing is
        // stored.
        TestHost.waitUntil(() -> "取消授权".equals(TestHost.toast()));

        assertFalse(login.isFinishing());
        assertTrue(token().isEmpty());
    }

    // ---- linking a third-party account ----

    @Test
    public void bindPhoneAfterThirdPartySignIn() {
        String phone = freshPhone();
        // A nanosecond-based openid keeps this run's binding row apart from rows left by earlier
        // tests in the same JVM.
        String openid = "wx-" + System.nanoTime();
        ThirdUserEntity entity = new ThirdUserEntity();
        entity.setOpenid(openid);
        entity.setNickname("微信用户");
        Activity from = launcher();
        AppActivityUtil.startActivityLoginBingMobile(from, entity, 2);
        LoginBingMobileActivity bind = TestHost.startNext(from);

        type(bind, R.id.id_common_text, phone);
        click(bind, R.id.id_button_captcha);
        // A fresh phone has no earlier code, so the first code found on the server is the one just
        // sent.
        TestHost.waitUntil(() -> TestHost.backend().smsCode(phone) != null);
        type(bind, R.id.id_text_captcha, TestHost.backend().smsCode(phone));
        click(bind, R.id.id_button_submit);
        TestHost.waitUntil(bind::isFinishing);

        Map<String, Object> user = TestHost.backend().user(phone);
        assertNotNull(user.get("user_weixin_id"));
        assertEquals(String.valueOf(((Double) user.get("id")).intValue()), PropertyPersistanceUtil.getUid());
        assertFalse(token().isEmpty());
        boolean bound = false;
        for (Map<String, Object> b : TestHost.backend().table("bindings")) {
            // The binding must pair this openid with this user's id, compared with equals as the
            // server stores them.
            bound |= openid.equals(b.get("openid")) && user.get("id").equals(b.get("user_id"));
        }
        assertTrue(bound);

        // the bound WeChat row in settings unbinds it
        SettingActivity settings = openSettings();
        click(settings, R.id.id_common_text5);
        ThirdBindActivity third = TestHost.startNext(settings);
        click(third, R.id.id_common_text);
        // The server field is cleared first and the screen's result intent is set after it, so the
        // two are waited for in turn.
        TestHost.waitUntil(() -> TestHost.backend().user(phone).get("user_weixin_id") == null);
        TestHost.waitUntil(() -> shadowOf(third).getResultIntent() != null);
        // The user handed back to settings carries no WeChat id either.
        assertNull(((User) shadowOf(third).getResultIntent().getSerializableExtra("user")).getUser_weixin_id());
    }

    @Test
    public void bindWeChatFromSettingsAnsweredCancelled() {
        // A seeded user is signed in directly, skipping the login screen.
        TestHost.loginAs("13800000003", "123456");
        SettingActivity settings = openSettings();
        click(settings, R.id.id_common_text5);
        ThirdBindActivity third = TestHost.startNext(settings);
        click(third, R.id.id_common_text);
        TestHost.waitUntil(() -> "取消授权".equals(TestHost.toast()));

        // The cancelled authorisation leaves the screen open and the server's user unbound.
        assertFalse(third.isFinishing());
        assertNull(TestHost.backend().user("13800000003").get("user_weixin_id"));
    }

    // ---- register ----

    @Test
    public void registerWithSmsCodeSignsInAndOpensMain() {
        String phone = freshPhone();
        LoginActivity login = openLogin();
        // The toolbar's right text on the login screen opens registration.
        login.findViewById(R.id.id_toolbar_righttext).performClick();
        RegisterActivity register = TestHost.startNext(login);

        type(register, R.id.id_text_phone, phone);
        click(register, R.id.id_button_captcha);
        TestHost.waitUntil(() -> TestHost.backend().smsCode(phone) != null);
        type(register, R.id.id_text_captcha, TestHost.backend().smsCode(phone));
        type(register, R.id.id_text_password, "abc123");
        click(register, R.id.id_button_submit);
        // The token is stored before the screen finishes, so the two waits run in that order.
        TestHost.waitUntil(() -> !token().isEmpty());
        TestHost.waitUntil(register::isFinishing);

        Map<String, Object> user = TestHost.backend().user(phone);
        assertNotNull(user);
        // The server holds the MD5 hex of the typed password, so it is compared against the same
        // digest of abc123.
        assertEquals(EncryptUtils.encryptMD5ToString("abc123"), user.get("user_password"));
        // Registration ends by starting MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesTakenPhoneAndWrongCode() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.id_toolbar_righttext).performClick();
        RegisterActivity register = TestHost.startNext(login);

        // a taken phone: the server's refusal is shown, nothing is stored
        type(register, R.id.id_text_phone, "13800000003");
        click(register, R.id.id_button_captcha);
        // The seeded phone may already hold a code from earlier tests, so the wait is for this
        // request's toast rather than for a code on the server.
        waitForCodeSent();
        type(register, R.id.id_text_captcha, TestHost.backend().smsCode("13800000003"));
        type(register, R.id.id_text_password, "abc123");
        click(register, R.id.id_button_submit);
        TestHost.waitUntil(() -> "该手机号已注册".equals(TestHost.toast()));

        // a fresh phone with a wrong code
        String phone = freshPhone();
        type(register, R.id.id_text_phone, phone);
        // No code was requested for this new phone before it is submitted.
        type(register, R.id.id_text_captcha, "000000");
        click(register, R.id.id_button_submit);
        TestHost.waitUntil(() -> "验证码错误".equals(TestHost.toast()));

        // After both refusals the fresh phone has no user, no token was stored and the screen
        // stays open.
        assertNull(TestHost.backend().user(phone));
        assertTrue(token().isEmpty());
        assertFalse(register.isFinishing());
    }

    // ---- passwords ----

    @Test
    public void forgotPasswordResetsAndSignsIn() {
        String phone = registeredUser("abc123");
        LoginActivity login = openLogin();
        // id_common_text1 on the login screen opens the forgotten-password screen.
        click(login, R.id.id_common_text1);
        PasswordForgetActivity forget = TestHost.startNext(login);

        type(forget, R.id.id_text_phone, phone);
        click(forget, R.id.id_button_captcha);
        TestHost.waitUntil(() -> TestHost.backend().smsCode(phone) != null);
        type(forget, R.id.id_text_captcha, TestHost.backend().smsCode(phone));
        type(forget, R.id.id_text_password, "new456");
        click(forget, R.id.id_button_submit);
        // A reset signs the user in: the token is stored before the screen finishes.
        TestHost.waitUntil(() -> !token().isEmpty());

        // The new password is stored as its MD5 hex, and the phone is kept as the login phone.
        assertEquals(EncryptUtils.encryptMD5ToString("new456"), TestHost.backend().user(phone).get("user_password"));
        assertEquals(phone, PropertyPersistanceUtil.getLoginPhone());
        TestHost.waitUntil(forget::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = registeredUser("abc123");
        TestHost.loginAs(phone, "abc123");
        SettingActivity settings = openSettings();
        click(settings, R.id.id_common_text7);
        PasswordModifyActivity modify = TestHost.startNext(settings);
        // The modify screen shows the signed-in phone without asking for it.
        assertEquals(phone, text(modify, R.id.id_common_text));

        click(modify, R.id.id_button_captcha);
        // registeredUser already left a code on the server for this phone, so the wait is for this
        // request's toast instead.
        waitForCodeSent();
        type(modify, R.id.id_text_captcha, TestHost.backend().smsCode(phone));
        type(modify, R.id.id_common_text1, "xyz789");
        click(modify, R.id.id_button_submit);
        TestHost.waitUntil(modify::isFinishing);

        // The success toast is checked right after the screen finishes, before any later toast can
        // replace it.
        assertEquals("修改成功！", TestHost.toast());
        assertEquals(EncryptUtils.encryptMD5ToString("xyz789"), TestHost.backend().user(phone).get("user_password"));
    }

    // ---- personal info ----

    @Test
    public void editNicknameFromPersonalInfo() {
        String phone = registeredUser("abc123");
        TestHost.loginAs(phone, "abc123");
        MyCenterActivity center = openMyCenter();
        click(center, R.id.id_common_text2);
        // peek reads the result request without consuming it, so startNext below still finds the
        // intent; asked is passed to receiveResult later to match the request.
        Intent asked = shadowOf(center).peekNextStartedActivityForResult().intent;
        EditActivity edit = TestHost.startNext(center);

        type(edit, R.id.id_common_edittext, "小明_01");
        click(edit, R.id.id_button_submit);
        TestHost.waitUntil(edit::isFinishing);
        assertEquals("操作成功", TestHost.toast());
        // Robolectric does not deliver results between activities by itself; this hands the edit
        // screen's result to the centre as onActivityResult would.
        shadowOf(center).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // The new name shows in the row, on the server and in the stored login name.
        assertEquals("小明_01", text(center, R.id.id_common_text2));
        assertEquals("小明_01", TestHost.backend().user(phone).get("name"));
        assertEquals("小明_01", PropertyPersistanceUtil.getLoginName());
    }

    @Test
    public void editSexFromPersonalInfo() {
        String phone = registeredUser("abc123");
        TestHost.loginAs(phone, "abc123");
        MyCenterActivity center = openMyCenter();
        click(center, R.id.id_common_text3);
        SexActivity sex = TestHost.startNext(center);

        // id_common_layout2 picks the value 1, seen both as the result extra and as the server's
        // value (a Double there).
        click(sex, R.id.id_common_layout2);
        TestHost.waitUntil(sex::isFinishing);

        assertEquals("操作成功", TestHost.toast());
        assertEquals("1", shadowOf(sex).getResultIntent().getStringExtra("data"));
        assertEquals(1.0, TestHost.backend().user(phone).get("sex"));
    }

    @Test
    public void editBirthdayAndHeadFromPersonalInfo() throws Exception {
        String phone = registeredUser("abc123");
        TestHost.loginAs(phone, "abc123");
        MyCenterActivity center = openMyCenter();

        // birthday: a day picked in the date picker and confirmed
        click(center, R.id.id_common_text4);
        // Runs the pending fragment transaction so the date picker can be found by its tag.
        center.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) center.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(picker);
        // Months are zero-based in the picker: month 4 shows as 05 in the row.
        picker.onDayOfMonthSelected(1990, 4, 6);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestHost.waitUntil(() -> "修改成功".equals(TestHost.toast()));
        assertEquals("1990-05-06", text(center, R.id.id_common_text4));
        assertNotNull(TestHost.backend().user(phone).get("birthday"));
        // the picker opens again on the stored day
        click(center, R.id.id_common_text4);
        center.getFragmentManager().executePendingTransactions();
        DatePickerDialog again = (DatePickerDialog) center.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Reopening selects the stored day, 6.
        assertEquals(6, again.getSelectedDay().getDay());
        // Dismissed so the picker does not stay open during the head image step.
        again.dismiss();

        // head: the picker's folder holds one image; tapping it returns it cropped
        File dir = folder.newFolder("pictures");
        // A blank 40 x 40 PNG is the only file in the folder the picker lists.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property is cleared in the finally block so no other test sees this folder.
        System.setProperty("imagepicker.dir", dir.getAbsolutePath());
        try {
            click(center, R.id.id_common_text1);
            Intent asked = shadowOf(center).peekNextStartedActivityForResult().intent;
            ImageGridActivity grid = TestHost.startNext(center);
            GridView gridView = findGrid(grid.getWindow().getDecorView());
            // A tap on the first item finishes the picker with the picked image as its result.
            gridView.performItemClick(null, 0, 0);
            assertTrue(grid.isFinishing());
            shadowOf(center).receiveResult(asked, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        } finally {
            System.clearProperty("imagepicker.dir");
        }
        // The upload runs after the result: first the server gets a head image, then the stored
        // avatar must equal it.
        TestHost.waitUntil(() -> TestHost.backend().user(phone).get("image_head") != null);
        TestHost.waitUntil(() -> TestHost.backend().user(phone).get("image_head").equals(PropertyPersistanceUtil.getLoginAvatar()));
    }

    // ---- Me tab ----

    @Test
    public void meTabShowsSignedInUserAndOpensFeedback() {
        Activity from = launcher();
        AppActivityUtil.forwardMain(from);
        MainActivity main = TestHost.startNext(from);
        // logged out, the tab asks for login first
        click(main, R.id.id_bottombar_button5);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestHost.loginAs("13800000002", "123456");
        click(main, R.id.id_bottombar_button5);
        // The seeded user's name shown in the tab.
        TestHost.waitUntil(() -> "美食达人".equals(text(main, R.id.tv_name)));
        // the name opens the personal info once
        click(main, R.id.tv_name);
        assertEquals(MyCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first getNextStartedActivity consumed that start, so a second read must not find
        // MyCenterActivity again: the name tap started it exactly once.
        assertFalse(String.valueOf(shadowOf(main).getNextStartedActivity()).contains("MyCenterActivity"));
        // the ad cards stand below the header, as tall as it; a tap on the top card opens its ad's page.
        // The tab asks for its ads on create and again on start, and each answer rebuilds the cards,
        // which drops a tap in flight: the top card is tapped until a page opens.
        ViewGroup cards = main.findViewById(R.id.cards);
        // tapTopCard always returns false, so the wait ends only when a started activity is
        // recorded, and the top card is tapped again on every pass until then.
        TestHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null || tapTopCard(cards));
        assertTrue(cards.getHeight() > 0);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        // The ad's page address is passed under web_url.
        assertEquals("http://share.app.example:8000/share/page?type=1&id=1", ad.getStringExtra("web_url"));
        click(main, R.id.feedback_layout);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- change bound phone ----

    @Test
    public void changeBoundPhoneFromSettings() {
        String phone = registeredUser("abc123");
        String newPhone = freshPhone();
        TestHost.loginAs(phone, "abc123");
        SettingActivity settings = openSettings();
        click(settings, R.id.id_common_text6);
        // Keeps the settings screen's request intent for receiveResult at the end.
        Intent askedCheck = shadowOf(settings).getNextStartedActivityForResult().intent;
        PhoneBindCheckActivity check = TestHost.startNext(settings);
        assertEquals(phone, text(check, R.id.id_common_text));

        click(check, R.id.id_button_captcha);
        TestHost.waitUntil(() -> TestHost.backend().smsCode(phone) != null);
        type(check, R.id.id_text_captcha, TestHost.backend().smsCode(phone));
        click(check, R.id.id_button_submit);
        // The check screen opens the next step only after the server accepts the code.
        TestHost.waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent askedBind = shadowOf(check).getNextStartedActivityForResult().intent;
        PhoneCheckActivity bind = TestHost.startNext(check);
        // The check screen stays open under the bind screen until its result returns.
        assertFalse(check.isFinishing());

        type(bind, R.id.id_common_text, newPhone);
        ShadowToast.reset(); // the check screen showed the same toast for its own code
        click(bind, R.id.id_button_captcha);
        waitForCodeSent();
        type(bind, R.id.id_text_captcha, TestHost.backend().smsCode(newPhone));
        click(bind, R.id.id_button_submit);
        TestHost.waitUntil(bind::isFinishing);

        assertEquals("操作成功", TestHost.toast());
        // The account moved: the old phone has no user, the new one has, and the stored login
        // phone follows it.
        assertNull(TestHost.backend().user(phone));
        assertNotNull(TestHost.backend().user(newPhone));
        assertEquals(newPhone, PropertyPersistanceUtil.getLoginPhone());
        // the new number goes back through the check screen to settings, which shows it
        shadowOf(check).receiveResult(askedBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(check.isFinishing());
        shadowOf(settings).receiveResult(askedCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // Settings masks the middle four digits: 13970420007 shows as 139****0007.
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), text(settings, R.id.id_common_text6));
    }

    @Test
    public void wrongSmsCodeDoesNotChangePhone() {
        String phone = registeredUser("abc123");
        TestHost.loginAs(phone, "abc123");
        SettingActivity settings = openSettings();
        click(settings, R.id.id_common_text6);
        PhoneBindCheckActivity check = TestHost.startNext(settings);

        click(check, R.id.id_button_captcha);
        waitForCodeSent();
        // The typed code always differs from the server's: 111111 when the real code is 000000,
        // otherwise 000000.
        type(check, R.id.id_text_captcha, "000000".equals(TestHost.backend().smsCode(phone)) ? "111111" : "000000");
        click(check, R.id.id_button_submit);
        TestHost.waitUntil(() -> "验证码错误".equals(TestHost.toast()));

        // A refused code keeps the check screen open and starts no next step.
        assertFalse(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    // ---- log out; token expiry ----

    @Test
    public void logoutClearsSessionAndOpensMain() {
        TestHost.loginAs("13800000001", "123456");
        SettingActivity settings = openSettings();
        click(settings, R.id.id_button_submit);
        // The confirm dialog is the latest one shown; its text is checked before its confirm area
        // is clicked.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录", ((TextView) dialog.findViewById(R.id.id_common_dialog_text1)).getText().toString());
        dialog.findViewById(R.id.id_common_dialog_relativelayout1).performClick();

        // Logout clears the token and the stored password and starts MainActivity.
        assertTrue(token().isEmpty());
        assertTrue(PropertyPersistanceUtil.getLoginPassword().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTokenSendsToLogin() {
        TestHost.loginAs("13800000001", "123456");
        // A token the server does not know replaces the valid one, while the user data stays
        // stored.
        PropertyPersistanceUtil.saveAppToken("expired-token");
        SettingActivity settings = openSettings();
        // Opening settings makes a request with that token; after its rejection the screen
        // finishes, the token is cleared and login is started.
        TestHost.waitUntil(settings::isFinishing);

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(token().isEmpty());
    }

    // ---- helpers ----

    private static String token() {
        // A missing token reads as empty, so checks can use isEmpty.
        String token = PropertyPersistanceUtil.getAppToken();
        return token == null ? "" : token;
    }

    private static Activity launcher() {
        // A plain Activity, built and set up, used only as the screen that starts the one under
        // test.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static LoginActivity openLogin() {
        Activity from = launcher();
        AppActivityUtil.startActivityLogin(from, false);
        return TestHost.startNext(from);
    }

    private static SettingActivity openSettings() {
        Activity from = launcher();
        AppActivityUtil.startActivity(from, SettingActivity.class);
        SettingActivity settings = TestHost.startNext(from);
        // Waits until settings has either finished (no session) or filled the phone row from the
        // user it loaded.
        TestHost.waitUntil(() -> settings.isFinishing() || !text(settings, R.id.id_common_text6).isEmpty());
        return settings;
    }

    private static MyCenterActivity openMyCenter() {
        SettingActivity settings = openSettings();
        click(settings, R.id.id_common_text8);
        MyCenterActivity center = TestHost.startNext(settings);
        // The personal info screen counts as ready once its id_common_text6 row has text.
        TestHost.waitUntil(() -> !text(center, R.id.id_common_text6).isEmpty());
        return center;
    }

    /** A new user made through the app's own register call (for jobs that change the account). */
    private static String registeredUser(String password) {
        String phone = freshPhone();
        UserRepository repository = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(UserRepository.class);
        // The code request goes first, so the server holds a code for register to use.
        repository.sendSms(phone).blockingFirst();
        BaseListJson<User> answer = repository.register(phone, password, TestHost.backend().smsCode(phone), null, null).blockingFirst();
        if (!answer.isSuccess()) throw new AssertionError("register refused: " + answer.getMsg());
        return phone;
    }

    private static String freshPhone() {
        // Eleven digits: 1397, the last three digits of the current millisecond count and a
        // four-digit counter; at ms 42 and counter 7 this gives 13970420007.
        return String.format("1397%03d%04d", (int) (System.currentTimeMillis() % 1000), NEXT_PHONE.getAndIncrement());
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick runs the listener even on a disabled view, so this asserts the view is
        // enabled as a user would need it.
        assertTrue("not enabled: " + a.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
    }

    /**
     * Waits for the app's own answer to an SMS code request (its toast), not only for the code on
     * the server: a toast checked after the next step would otherwise be overwritten by this one.
     */
    private static void waitForCodeSent() {
        TestHost.waitUntil(() -> "验证码已发送，请注意查收".equals(TestHost.toast()));
    }

    /** Taps the top card of the stack once it is laid out; false, so that a wait goes on. */
    private static boolean tapTopCard(ViewGroup cards) {
        // The last child is drawn on top of the stack; a missing or not yet measured child is not
        // tapped.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        if (top == null || top.getHeight() == 0) return false;
        int x = top.getLeft() + top.getWidth() / 2, y = top.getTop() + top.getHeight() / 2;
        // A down at time 0 and an up 10 ms later at the card's centre, in the stack's coordinates,
        // make one tap.
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Always false: the caller's wait stops on a started activity, not on the tap.
        return false;
    }

    /** The text of a plain or SuperTextView row (its right text). */
    private static String text(Activity a, int id) {
        // A plain TextView gives its text; any other row is read as SuperTextView, with null read
        // as empty.
        View v = a.findViewById(id);
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        String right = ((com.allen.library.SuperTextView) v).a();
        return right == null ? "" : right;
    }

    /**
     * Depth-first search of the view tree for the first GridView; null when there is none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                GridView found = findGrid(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
