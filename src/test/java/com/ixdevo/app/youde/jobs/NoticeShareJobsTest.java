/*
 * Checks the messages screen, the share dialog and the invite screen under Robolectric, against
 * the backend TestHost sets up; some expected counts are derived from that backend's tables.
 * Logged-in tests call TestHost.loginAs first, and screens are built directly or reached by a
 * click and TestHost.startNext. The share dialog is picked out of the shown dialogs by the two
 * buttons it contains, and its results are read from TestHost.toast and the clipboard. Helpers
 * read titles from adapter data and displayed text from laid-out rows.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.Notice;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.InviteRuleActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShareCouponActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoDetailTabActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.NoticeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Notices and sharing: messages, the share dialog on a share session, invite friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoticeShareJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The home message icon opens 消息: 通知提醒 lists the notices, 卡券消息 the user's voucher messages. */
    @Test
    public void homeMessageIconListsNoticesAndVoucherMessages() {
        // Logging in before MainActivity is built makes the message icon open NoticeActivity
        // rather than login.
        TestHost.loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_msg_iv).performClick();
        NoticeActivity notices = TestHost.startNext(main);
        // Page 0 holds the notices and page 1 the voucher messages; page waits for each fragment's
        // view.
        RecyclerView notice = page(notices, 0);
        RecyclerView tickets = page(notices, 1);
        TestHost.waitUntil(() -> titles(notice).contains("会员日活动") && titles(tickets).contains("代金券到账"));
        // Exactly two notices, and the voucher page holds none of them.
        assertEquals(2, titles(notice).size());
        assertTrue(titles(tickets).contains("代金券即将过期"));
        assertTrue(!titles(tickets).contains("会员日活动"));
        // shown reads the laid-out rows' body text, so this checks the notice content actually
        // reaches the screen.
        assertTrue(shown(notice).contains("每周三会员日，合作商家全场折上折。"));
    }

    /** Messages rule: logged out, the message icon leads to login. */
    @Test
    public void messageIconLoggedOutGoesToLogin() {
        // An empty token leaves the user logged out.
        PropertyPersistanceUtil.saveAppToken("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_msg_iv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A video's share asks the share host (through the proxy) for a session; the dialog copies its link, and WeChat answers cancelled. */
    @Test
    public void videoShareSessionOpensDialogCopyAndWechatCancelled() {
        TestHost.loginAs("13800000002", "123456");
        // Taken before sharing so the check below needs exactly one new share row.
        int shares = TestHost.backend().table("shares").size();
        VideoDetailTabActivity detail = VideoJobsTest.pagerFor(2);
        RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);

        pager.getChildAt(0).findViewById(R.id.share_bt).performClick();
        TestHost.waitUntil(() -> shareDialog() != null);
        List<Map<String, Object>> stored = TestHost.backend().table("shares");
        assertEquals(shares + 1, stored.size());
        // The table holds numbers as Double, hence 8.0 and 2.0; the same type 8 and id 2 appear in
        // the copied link.
        assertEquals(8.0, stored.get(stored.size() - 1).get("type"));
        assertEquals(2.0, stored.get(stored.size() - 1).get("obj_id"));
        Dialog share = shareDialog();
        // The copy button puts the share link on the clipboard and toasts.
        share.findViewById(R.id.id_common_text5).performClick();
        assertEquals("已复制至粘贴板", TestHost.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith("http://share.app.example:8000/share/page?type=8&id=2"));

        pager.getChildAt(0).findViewById(R.id.share_bt).performClick();
        // Waits for a dialog other than the first, so the second share's dialog is not confused
        // with the earlier one.
        TestHost.waitUntil(() -> shareDialog() != null && shareDialog() != share);
        // This button makes the share report cancelled, which is read from the toast.
        shareDialog().findViewById(R.id.id_common_text).performClick();
        TestHost.waitUntil(() -> "取消分享".equals(TestHost.toast()));
    }

    /** The invite screen shows the user's code and the friends it brought; its share button opens the share dialog. */
    @Test
    public void inviteScreenShowsCodeFriendsAndShares() {
        TestHost.loginAs("13800000001", "123456");
        ShareCouponActivity invite = Robolectric.buildActivity(ShareCouponActivity.class).setup().get();
        RecyclerView friends = invite.findViewById(R.id.id_common_recycleview);
        int brought = 0;
        // Counts users whose referrer_id is 1 (stored as a Double), so the expected friend count
        // follows the backend's data.
        for (Map<String, Object> u : TestHost.backend().table("users")) if (Double.valueOf(1).equals(u.get("referrer_id"))) brought++;
        int friendsBrought = brought;
        View screen = invite.getWindow().getDecorView();
        // Waits both for the code label and for one laid-out row per referred friend.
        TestHost.waitUntil(() -> "我的邀请码：YD100001".equals(text(outsideList(screen, R.id.id_common_text1)))
                && friends.getChildCount() == friendsBrought);
        assertEquals("已分享" + friendsBrought + "位好友", text(outsideList(screen, R.id.id_common_text2)));
        assertEquals("已获得", text(friends.getChildAt(0).findViewById(R.id.id_common_text1)));

        // The submit button opens the share dialog at once, so it is read without waiting; its
        // id_common_text2 option also ends in the cancelled toast.
        invite.findViewById(R.id.id_button_submit).performClick();
        Dialog share = shareDialog();
        assertTrue(share != null);
        share.findViewById(R.id.id_common_text2).performClick();
        TestHost.waitUntil(() -> "取消分享".equals(TestHost.toast()));

        outsideList(screen, R.id.id_common_text).performClick();
        // The view with id_common_text outside the list opens the invite rules.
        assertEquals(InviteRuleActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The share dialog on screen (the one holding the 复制 button), or null. */
    private static Dialog shareDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first, so the latest share dialog wins; dialogs no longer showing are
        // skipped, which lets a test wait for a fresh one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(R.id.id_common_text5) != null && d.findViewById(R.id.id_common_text6) != null) return d;
        }
        return null;
    }

    private static RecyclerView page(NoticeActivity notices, int index) {
        ViewPager vp = notices.findViewById(R.id.vp);
        // The pager attaches its pages after the activity starts, so each page's fragment view is
        // awaited before its list is read.
        TestHost.waitUntil(() -> ((FragmentPagerAdapter) vp.getAdapter()).getItem(index).getView() != null);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(index).getView().findViewById(R.id.id_common_recycleview);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) out.add(((Notice) row).getTitle());
        return out;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without id_common_text2 are skipped.
            View v = list.getChildAt(i).findViewById(R.id.id_common_text2);
            if (v != null) out.add(text(v));
        }
        return out;
    }

    /** The view with that id outside the screen's list (its rows reuse the ids). */
    private static View outsideList(View v, int id) {
        if (v.getId() == id) return v;
        // RecyclerViews are not entered, so row views reusing the id never match; the search is
        // depth-first and returns the first hit, or null.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outsideList(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
