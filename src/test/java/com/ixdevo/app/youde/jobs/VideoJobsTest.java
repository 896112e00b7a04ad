/*
 * Drives the app's video screens end to end under Robolectric, against the backend that TestHost
 * points the app at, and checks both the views and the rows the backend stores. Each test logs in
 * through TestHost, builds the screen it needs (the main screen's video tab, the detail pager, my
 * videos, the interaction lists) and clicks views. It then polls with TestHost.waitUntil until the
 * asynchronous responses have reached the views. The helpers keep no state: videoTab and pagerFor
 * navigate, pickFirst plays out a picker round trip, and row and has search backend tables by key
 * and value. Numbers read back from the backend compare as doubles, so ids are written as 3.0 and
 * the like.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.VideoRepository;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyInteractionActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyVideoActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoDetailTabActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoUploadActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Videos: feed, pager actions, comments, upload, my videos, follows and fans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoJobsTest {

    @Before
    public void setUp() {
        // Runs before every test and before any activity is built, so the first request a screen
        // makes already goes to the test backend.
        TestHost.pointAppAtBackend();
        // Grants these runtime permissions on the shadowed application up front, so no test
        // depends on a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The 精选 page lists the city's videos; its row opens the pager, where like, collect and follow reach the server. */
    @Test
    public void feedRowOpensPagerWhereLikeCollectFollowReachServer() {
        // Logs in as the user whose id is 3. The backend checks at the end of this test expect
        // user_id 3.0 and from_user_id 3.0.
        TestHost.loginAs("13800000003", "123456");
        MainActivity main = videoTab();
        RecyclerView feed = feed(main);
        // The adapter's first data item is the video behind the first visible row, because
        // videoTab has just loaded a fresh, unscrolled list.
        Video first = (Video) ((BaseQuickAdapter) feed.getAdapter()).getData().get(0);
        assertEquals(first.getTitle(), text(feed.getChildAt(0), R.id.title_tv));
        // findViewHolderForAdapterPosition only returns holders that are laid out. Position 0 is
        // laid out, since videoTab waited for the feed to have children.
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();

        // startNext builds the activity that the row click asked the main screen to start.
        VideoDetailTabActivity detail = TestHost.startNext(main);
        RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);
        // the opening video's detail (counted as one more view) has replaced the feed's copy
        TestHost.waitUntil(() -> pager.getChildCount() > 0 && shown(pager).getViewCount() > first.getViewCount());
        // The pager's user-name field shows the video's title with an "@" in front.
        assertEquals("@" + first.getTitle(), text(pager.getChildAt(0), R.id.user_name_tv));
        // Both counts are read from the button text before any click. Each wait below then expects
        // that value plus one, not a fixed number.
        int praises = count(pager, R.id.praise_bt);
        int collections = count(pager, R.id.collection_bt);

        pager.getChildAt(0).findViewById(R.id.praise_bt).performClick();
        TestHost.waitUntil(() -> count(pager, R.id.praise_bt) == praises + 1);
        pager.getChildAt(0).findViewById(R.id.collection_bt).performClick();
        TestHost.waitUntil(() -> count(pager, R.id.collection_bt) == collections + 1);
        // Tapping the avatar follows the video's owner. The view shows the follow by making the
        // attention view visible.
        pager.getChildAt(0).findViewById(R.id.icon_iv).performClick();
        TestHost.waitUntil(() -> pager.getChildAt(0).findViewById(R.id.attention_tv).getVisibility() == View.VISIBLE);

        // The id is widened to double to match how the backend stores numbers. Without this, the
        // equals checks in has would never match.
        double id = first.getId();
        assertTrue(has("praises", "user_id", 3.0, "type", 3.0, "obj_id", id));
        assertTrue(has("video_collect", "user_id", 3.0, "video_id", id));
        // The follow must run from user 3 to the video's owner, whose id is also widened to
        // double.
        assertTrue(has("follows", "from_user_id", 3.0, "to_user_id", (double) first.getUserId()));
    }

    /** The video tab rebuilt after its process was ended still fills its 美食 page with food videos only. */
    @Test
    public void foodPageKeepsItsTypeAfterProcessDeath() {
        // This first instance switches to the video tab and waits for the feed. The state that
        // processDeath captures therefore includes a loaded tab.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().findViewById(R.id.id_bottombar_button3).performClick();
        TestHost.waitUntil(() -> feed(first.get()) != null && feed(first.get()).getChildCount() > 0);
        // The second instance is set up from the bundle that processDeath returns, the way Android
        // restores a screen after its process is killed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(TestHost.processDeath(first)).get();
        main.findViewById(R.id.id_bottombar_button3).performClick();
        // The food page is found by the tag FragmentPagerAdapter gives its pages:
        // "android:switcher:", then the pager id, a colon and the position, here 1.
        Fragment food = main.getSupportFragmentManager().findFragmentByTag("tab2").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.food_vp + ":1");
        // The wait below polls the list that getData returned here.
        List<?> rows = ((BaseQuickAdapter) ((RecyclerView) food.getView().findViewById(R.id.id_common_recycleview)).getAdapter()).getData();
        TestHost.waitUntil(() -> !rows.isEmpty());
        // video 3 is not a food video (type 1), so only the 精选 list has it
        assertTrue(rows.stream().noneMatch(v -> ((Video) v).getId() == 3));
    }

    /** The video pager rebuilt after its process was ended opens again on the video it was given. */
    @Test
    public void pagerKeepsItsVideoAfterProcessDeath() {
        // Only the id is set on this video. The pager must fetch the rest of its detail from the
        // backend, which the expected user name checks.
        Video video = new Video();
        video.setId(2);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity calls the helper only so the test can capture the Intent it starts. The
        // last argument passes the DELICIOUS type as its ordinal.
        AppActivityUtil.startActivityVideobDetail(launcher, Collections.singletonList(video), null, 0, 0, AppParamConst.VIDEO_TYPE.DELICIOUS.ordinal());
        // The same Intent feeds both builds, so the restored pager gets the same extras as the
        // first one.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<VideoDetailTabActivity> first = Robolectric.buildActivity(VideoDetailTabActivity.class, intent).setup();
        // Restores from the bundle that processDeath returns, so the pager has to rebuild its
        // video from the Intent and its saved state.
        VideoDetailTabActivity detail = Robolectric.buildActivity(VideoDetailTabActivity.class, intent).setup(TestHost.processDeath(first)).get();
        RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);
        // the video's detail, fetched by its id, fills the first page
        TestHost.waitUntil(() -> pager.getChildCount() > 0 && "@麻辣水煮鱼测评".equals(text(pager.getChildAt(0), R.id.user_name_tv)));
    }

    /** The comment sheet lists the video's reviews, titled with their count, and posts a new one (empty text refused). */
    @Test
    public void commentSheetPostsReview() {
        // Logs in as user 2, which the check on video_comments later expects as user_id 2.0.
        TestHost.loginAs("13800000002", "123456");
        VideoDetailTabActivity detail = pagerFor(2);
        RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);
        pager.getChildAt(0).findViewById(R.id.evaluate_bt).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the sheet the evaluate
        // button just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reviews = sheet.findViewById(R.id.id_common_dialog_rv);
        TestHost.waitUntil(() -> ((BaseQuickAdapter) reviews.getAdapter()).getData().size() > 0);
        // The size is taken only after the first load arrives, so the later wait expects exactly
        // one more review.
        int before = ((BaseQuickAdapter) reviews.getAdapter()).getData().size();

        // Submitting while the edit text is still empty must be refused with the toast below, and
        // nothing is posted.
        sheet.findViewById(R.id.id_common_dialog_button2).performClick();
        assertEquals("评价不能为空", TestHost.toast());

        ((EditText) sheet.findViewById(R.id.id_common_edittext)).setText("水煮鱼真香");
        sheet.findViewById(R.id.id_common_dialog_button2).performClick();
        TestHost.waitUntil(() -> ((BaseQuickAdapter) reviews.getAdapter()).getData().size() == before + 1);
        assertEquals("评价成功", TestHost.toast());
        assertTrue(has("video_comments", "video_id", 2.0, "user_id", 2.0, "content", "水煮鱼真香"));
        // The sheet's title counts the video's comments.
        long comments = TestHost.backend().table("video_comments").stream().filter(c -> c.get("video_id").equals(2.0)).count();
        // TicketJobsTest.shown supplies the title view's displayed text, which must contain the
        // count in full-width parentheses.
        assertTrue(TicketJobsTest.shown(sheet.findViewById(R.id.id_common_dialog_title)).contains("用户评价（" + comments + "）"));
    }

    /** Video tab upload → media picker → upload screen (cover required) → the server holds the video, awaiting review. */
    @Test
    public void uploadFromVideoTabThroughPicker() throws Exception {
        // Both pickers list files from this temporary directory, which the two system properties
        // below point them at.
        File dir = Files.createTempDirectory("picker").toFile();
        // Writes a few header bytes under an .mp4 name. The test later checks only that the stored
        // videoUrl ends with clip.mp4.
        Files.write(new File(dir, "clip.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The cover is a real PNG made by png().
        Files.write(new File(dir, "cover.png").toPath(), png());
        System.setProperty("mediapicker.dir", dir.getPath());
        System.setProperty("imagepicker.dir", dir.getPath());
        // The finally block clears both properties even when an assertion fails, so later tests
        // never see this directory.
        try {
            TestHost.loginAs("13800000002", "123456");
            MainActivity main = videoTab();

            main.findViewById(R.id.up_video_layout).performClick();
            // Plays out the media picker's round trip and returns the upload screen that the main
            // screen starts once the result arrives.
            VideoUploadActivity upload = pickFirst(main, VideoUploadActivity.class);
            ((EditText) upload.findViewById(R.id.et_title)).setText("二七塔夜景");
            ((EditText) upload.findViewById(R.id.et_content)).setText("夜里的二七塔很美");
            // Title and content are filled but no cover has been picked, so submitting must be
            // refused.
            upload.findViewById(R.id.id_button_submit).performClick();
            assertEquals("封面图不能为空", TestHost.toast());

            upload.findViewById(R.id.cover_select_iv).performClick();
            // Passing null means the cover picker's result goes back to the upload screen and no
            // new activity is awaited.
            pickFirst(upload, null);
            // link a shop: an empty name is refused, a found shop fills the card
            upload.findViewById(R.id.select_shop_layout).performClick();
            Dialog shops = ShadowDialog.getLatestDialog();
            // Searching with an empty shop name must be refused before any request is sent.
            shops.findViewById(R.id.id_common_layout).performClick();
            assertEquals("商户名称不能为空", TestHost.toast());
            ((EditText) shops.findViewById(R.id.id_common_edittext)).setText("烩面");
            shops.findViewById(R.id.id_common_layout).performClick();
            RecyclerView found = shops.findViewById(R.id.id_common_dialog_rv);
            // The wait needs both a bound holder at position 0 and data in the adapter, because
            // the click below uses that holder.
            TestHost.waitUntil(() -> found.findViewHolderForAdapterPosition(0) != null
                    && ((BaseQuickAdapter) found.getAdapter()).getData().size() > 0);
            found.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The shop card sits on the upload screen, not in the dialog, so it is read from the
            // activity's decor view.
            assertEquals("老家烩面馆", text(upload.getWindow().getDecorView(), R.id.shop_name_tv));
            upload.findViewById(R.id.id_button_submit).performClick();
            // A successful upload finishes the upload screen. Waiting on isFinishing also means
            // the request has completed before the rows are read.
            TestHost.waitUntil(upload::isFinishing);
            assertEquals("上传成功", TestHost.toast());
            Map<String, Object> video = row("videos", "title", "二七塔夜景");
            assertNotNull(video);
            assertEquals(2.0, video.get("user_id"));
            // vendor_id 1.0 is the shop picked from the search results.
            assertEquals(1.0, video.get("vendor_id"));
            // A videoStatus of 0.0 is the state of a video that is still under review.
            assertEquals(0.0, video.get("videoStatus"));
            assertTrue(String.valueOf(video.get("videoUrl")).endsWith("clip.mp4"));
            assertNotNull(video.get("imageUrl"));
        } finally {
            // Clears the picker directories whether or not the test passed.
            System.clearProperty("mediapicker.dir");
            System.clearProperty("imagepicker.dir");
        }
    }

    /** My videos show the review state; manage → check → confirm deletes the video on the server. */
    @Test
    public void myVideosShowReviewStateAndDelete() throws Exception {
        // An empty temporary file is enough, because it goes straight through the repository and
        // not through a picker.
        File clip = File.createTempFile("clip", ".mp4");
        TestHost.loginAs("13800000001", "123456");
        // Fetches the repository from the running application. blockingFirst below waits for the
        // first response before the backend is searched.
        VideoRepository repository = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b().a(VideoRepository.class);
        // a video of this user still under review (the upload itself has its own test)
        assertTrue(repository.upLoadVideo(clip.getPath(), null, null, "待审核的视频", "内容").blockingFirst().isSuccess());
        // Keeps the stored row so its id can be looked up again after the delete.
        Map<String, Object> pending = row("videos", "title", "待审核的视频");

        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.id_common_recycleview);
        // rowWithTitle only scans attached children, so the wait holds until both rows are laid
        // out on screen.
        TestHost.waitUntil(() -> rowWithTitle(list, "待审核的视频") != null && rowWithTitle(list, "CBD景观西餐厅") != null);
        View pendingRow = rowWithTitle(list, "待审核的视频");
        View approvedRow = rowWithTitle(list, "CBD景观西餐厅");
        // The seal is shown only on the video under review. The approved seeded video must hide
        // it.
        assertEquals(View.VISIBLE, pendingRow.findViewById(R.id.iv_seal).getVisibility());
        assertEquals(View.GONE, approvedRow.findViewById(R.id.iv_seal).getVisibility());

        mine.findViewById(R.id.manage_layout).performClick();
        // Idling the main looper runs the UI work posted when manage mode is entered, so the check
        // views exist before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        rowWithTitle(list, "待审核的视频").findViewById(R.id.check_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.del_tv).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("亲，确定要删除视频？", ((TextView) confirm.getTitleText()).getText().toString());
        // The first relative layout of the confirm dialog accepts the delete.
        confirm.findViewById(R.id.id_common_dialog_relativelayout1).performClick();
        // The backend row goes first, then the list row, so both the request and the list refresh
        // are confirmed.
        TestHost.waitUntil(() -> row("videos", "title", "待审核的视频") == null);
        TestHost.waitUntil(() -> rowWithTitle(list, "待审核的视频") == null);
        assertEquals("删除成功", TestHost.toast());
        // Looking up by the saved id proves that this exact video was removed, not just some row
        // with the same title.
        assertNull(row("videos", "id", pending.get("id")));
    }

    /** Pager rules: one's own video can't be followed; a logged-out like goes to login. */
    @Test
    public void ownVideoNotFollowedAndLoggedOutLikeGoesToLogin() {
        // Video 3 belongs to user 1, as the refusal toast below shows.
        TestHost.loginAs("13800000001", "123456");
        VideoDetailTabActivity detail = pagerFor(3);
        RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);
        // The follow count is taken before the click, so a follow that slipped through would show
        // as one more row.
        int follows = TestHost.backend().table("follows").size();
        pager.getChildAt(0).findViewById(R.id.icon_iv).performClick();
        assertEquals("抱歉，用户不可关注自己的视频", TestHost.toast());
        // Idling lets any work the click posted run before the recount, so a late insert would
        // still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(follows, TestHost.backend().table("follows").size());

        // An empty token counts as logged out, so a like must lead to the login screen instead of
        // a request.
        PropertyPersistanceUtil.saveAppToken("");
        pager.getChildAt(0).findViewById(R.id.praise_bt).performClick();
        // getNextStartedActivity returns the next Intent the pager tried to start.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Comment 800 rule: a comment sent with a token the server no longer knows sends to login and closes the pager. */
    @Test
    public void commentWithStaleTokenGoesToLogin() {
        TestHost.loginAs("13800000002", "123456");
        VideoDetailTabActivity detail = pagerFor(1);
        // The token is replaced only after the pager has loaded, so only the requests that follow
        // carry the stale token.
        PropertyPersistanceUtil.saveAppToken("stale-token");
        RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);
        pager.getChildAt(0).findViewById(R.id.evaluate_bt).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.id_common_edittext)).setText("好吃");
        sheet.findViewById(R.id.id_common_dialog_button2).performClick();
        // Waiting on isFinishing covers the round trip: the comment fails, the pager closes, and
        // then the login Intent is read.
        TestHost.waitUntil(detail::isFinishing);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the stale-token answer, the stored token must be cleared to null or empty.
        assertTrue(PropertyPersistanceUtil.getAppToken() == null || PropertyPersistanceUtil.getAppToken().isEmpty());
        // the other answers to the stale token (the sheet's list) arrive here, not in the next test,
        // where they would sign that test's user out
        long settled = System.currentTimeMillis() + 1500;
        TestHost.waitUntil(() -> System.currentTimeMillis() > settled);
    }

    // ---- helpers ----


    static MainActivity videoTab() {
        // Builds a fresh main screen, taps the third bottom-bar button and returns once the first
        // page of the food pager has rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_bottombar_button3).performClick();
        TestHost.waitUntil(() -> feed(main) != null && feed(main).getChildCount() > 0);
        return main;
    }

    /** The pager as a 精选 row opens it, for one seeded video. */
    static VideoDetailTabActivity pagerFor(int videoId) {
        // Finds the row by video id in the feed's data, not on screen. For example, video 3 at
        // index 5 is scrolled to index 5 first.
        MainActivity main = videoTab();
        RecyclerView feed = feed(main);
        List<?> rows = ((BaseQuickAdapter) feed.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((Video) rows.get(i)).getId() == videoId) {
                // Scrolling, then idling the looper, lays out the row, so the holder lookup below
                // is not null.
                feed.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                feed.findViewHolderForAdapterPosition(i).itemView.performClick();
                VideoDetailTabActivity detail = TestHost.startNext(main);
                RecyclerView pager = detail.findViewById(R.id.id_common_recycleview);
                TestHost.waitUntil(() -> pager.getChildCount() > 0);
                return detail;
            }
        }
        // Fails the test at once when the feed has no video with this id, instead of letting a
        // later wait time out.
        throw new AssertionError("video " + videoId + " not in the feed");
    }

    /** Opens the picker {@code from} asked for, taps its first file and hands the result back. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T pickFirst(Activity from, Class<T> next) throws Exception {
        // Takes the Intent that the given activity most recently started for a result, which is
        // the picker it opened.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // The picker is built from the class named in that Intent's component and gets the Intent
        // itself, so it sees the same extras.
        Activity picker = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(asked.intent.getComponent().getClassName()),
                asked.intent).setup().get();
        // The picker's file list is the first AbsListView found in its view tree.
        AbsListView files = findList(picker.getWindow().getDecorView());
        // Clicks position 0 with id 0, using a view the adapter builds for that position.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        // Choosing a file must finish the picker, or there would be no result to hand back.
        assertTrue(picker.isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker);
        // Delivers the picker's result code and data to the caller's onActivityResult, the way the
        // system would.
        shadowOf(from).receiveResult(asked.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        // When a class is given, returns the activity the caller started in response to the
        // result.
        return next == null ? null : TestHost.startNext(from);
    }

    /**
     * Searches depth first in child order and returns the first match. Returns null when the tree
     * has no AbsListView.
     */
    private static AbsListView findList(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AbsListView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns null while the food pager or its first child does not exist yet, so the lambdas
     * passed to waitUntil can call it before the tab has loaded.
     */
    static RecyclerView feed(MainActivity main) {
        ViewPager vp = main.findViewById(R.id.food_vp);
        View page = vp == null ? null : vp.getChildAt(0);
        return page == null ? null : page.findViewById(R.id.id_common_recycleview);
    }

    /**
     * Only attached children are scanned, so a row scrolled out of view is reported as missing.
     */
    private static View rowWithTitle(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.title_tv);
            if (v != null && title.equals(((TextView) v).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The pager's current video is the adapter's first data item.
     */
    private static Video shown(RecyclerView pager) {
        return (Video) ((BaseQuickAdapter) pager.getAdapter()).getData().get(0);
    }

    /**
     * The button text must be a plain integer. Any other text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int count(RecyclerView pager, int buttonId) {
        return Integer.parseInt(((Button) pager.getChildAt(0).findViewById(buttonId)).getText().toString());
    }

    /**
     * The id must name a TextView inside the given row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first row whose value under the key equals the given value, or null. The value
     * must not be null, and an Integer 2 would not match a stored 2.0.
     */
    private static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : TestHost.backend().table(table)) {
            if (value.equals(r.get(key))) return r;
        }
        return null;
    }

    /** 已关注 lists whom the user follows; a fan shown with "+关注" is followed back from 优得粉. */
    @Test
    public void followsAndFansListsFollowAFanBack() {
        // Logs in as user 1. The follow-back is later checked as running from 1.0 to 3.0.
        TestHost.loginAs("13800000001", "123456");
        MyInteractionActivity interaction = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        // The first fragment is taken as the follows tab and the second as the fans tab, in the
        // order the manager reports them.
        List<android.support.v4.app.Fragment> tabs = interaction.getSupportFragmentManager().getFragments();
        RecyclerView follows = tabs.get(0).getView().findViewById(R.id.id_common_recycleview);
        RecyclerView fans = tabs.get(1).getView().findViewById(R.id.id_common_recycleview);
        TestHost.waitUntil(() -> TicketJobsTest.listShows(follows, "美食达人") && TicketJobsTest.listShows(fans, "郑州小李"));

        // A fan this user does not follow yet shows the follow label, and tapping it follows that
        // fan back.
        View fan = TicketJobsTest.rowShowing(fans, "郑州小李");
        assertEquals("+关注", text(fan, R.id.tv_like));
        fan.findViewById(R.id.tv_like).performClick();
        TestHost.waitUntil(() -> "关注成功".equals(TestHost.toast()));
        assertTrue(has("follows", "from_user_id", 1.0, "to_user_id", 3.0));
        // The row is looked up again after the follow, because the list may rebind its views when
        // it refreshes.
        assertEquals("已关注", text(TicketJobsTest.rowShowing(fans, "郑州小李"), R.id.tv_like));
    }

    /**
     * keyValues alternates key and value and must have an even length. For example,
     * "from_user_id", 1.0, "to_user_id", 3.0 makes two pairs, and a row matches only when both are
     * equal.
     */
    private static boolean has(String table, Object... keyValues) {
        for (Map<String, Object> r : TestHost.backend().table(table)) {
            boolean all = true;
            // The &= keeps all as false once any pair fails to match, so every pair must hold in
            // the same row.
            for (int i = 0; i < keyValues.length; i += 2) all &= keyValues[i + 1].equals(r.get(keyValues[i]));
            if (all) return true;
        }
        return false;
    }

    /**
     * Builds an 8 by 8 ARGB bitmap and compresses it as PNG. PNG is lossless, so the quality value
     * of 100 has no effect on the result.
     */
    static byte[] png() throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
