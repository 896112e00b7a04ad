/*
 * Holds the steps the tests share for driving the app by touch, and a start test that launches the
 * app, prints each screen's view tree and saves a PNG of the main screen. launch builds the
 * manifest's launcher activity, passGuide swipes through the banner and taps enter, and passSplash
 * waits for the splash to start its next activity. homeFilled reports when the home lists have
 * loaded. tap, reaches and target mirror Android's touch dispatch: target finds the view a touch
 * would go to, and reaches checks that the intended view lies on that view's parent path. tap then
 * sends down and up events to the root. The only shared state is the main looper, which the touch
 * steps run.
 */
package com.ixdevo.app.youde.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as its host would (tools/start.sh): the Application from the manifest, then the
 * launcher activity, through the guide and the splash to the main tabs; prints what each screen shows
 * and saves a PNG of the main screen. Not a test (its name keeps it out of Surefire's defaults).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    /** The permissions the splash asks; the host grants them as a user would. */
    public static final String[] SPLASH_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void start() throws Exception {
        TestHost.pointAppAtBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);

        Activity guide = launch();
        print(guide);
        // On a later run the guide finishes itself during launch, so there are no pages to swipe.
        if (!guide.isFinishing()) {
            passGuide(guide);
        }
        // Either way, the guide has started the splash, which is taken from it here.
        Activity splash = TestHost.startNext(guide);
        print(splash);
        MainActivity main = passSplash(splash);
        TestHost.waitUntil(() -> homeFilled(main));
        print(main);
        // The output path comes from the screen.png system property, with a default under target.
        screenshot(main, new File(System.getProperty("screen.png", "target/screen-main.png")));
    }

    /** First run: pages through the welcome banners as a user swipes, then taps the last page's enter button. */
    public static void passGuide(Activity guide) {
        BGABanner banner = guide.findViewById(R.id.id_banner_foreground);
        // Page 0 is shown at launch, so a banner of 3 pages takes 2 swipes.
        for (int page = 1; page < banner.getItemCount(); page++) {
            swipeLeft(banner.getViewPager());
            final int shown = page;
            // Waiting for each page keeps the next swipe from starting while the pager is still
            // scrolling.
            TestHost.waitUntil(() -> banner.getCurrentItem() == shown);
        }
        View enter = guide.findViewById(R.id.id_button_submit);
        // isShown also requires every ancestor to be visible, so the tap waits until the button
        // really shows.
        TestHost.waitUntil(enter::isShown);
        tap(enter);
    }

    /** A finger's tap at the centre of the view; fails when the touch lands on another view. */
    public static void tap(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 200) of 80 by 40 gives (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Uses the same hit test as ScreenWalkTest, so a covered view fails here instead of the
        // touch going to something else.
        if (!reaches(root, x, y, view)) throw new AssertionError(name(view) + " is not reached by a touch");
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event has the same down time and comes 50 ms later, so it reads as one short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View.onTouchEvent posts the click on up, so the looper must run before the click's
        // effects are seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's class, resource id and text, to name it in a failure. */
    static String name(View v) {
        String name = v.getClass().getSimpleName();
        // Only ids with a non-zero top byte are looked up, since ids made at runtime have none and
        // would make getResourceEntryName throw.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) name += "#" + v.getResources().getResourceEntryName(v.getId());
        if (v instanceof TextView) name += " \"" + ((TextView) v).getText() + "\"";
        return name;
    }

    /** Whether a touch at (x, y) of the window goes to the view or into it, as ViewGroup hands touches on. */
    public static boolean reaches(View root, float x, float y, View view) {
        // A touch landing on a child of the view still reaches it, because the walk climbs through
        // parents.
        for (View t = target(root, x, y); t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t == view) return true;
        }
        return false;
    }

    /** The view that takes a touch at (x, y) of v: the topmost child under it that takes clicks, else v. */
    static View target(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Scans children from last to first, because later children draw on top and get the
            // touch first, as in ViewGroup.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                // Converts to the child's coordinates: x 150 over a child at left 100, with no
                // scroll or translation, gives 50.
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View t = target(c, cx, cy);
                    // A null result means nothing in that child takes clicks, so lower siblings
                    // are tried, then the group itself.
                    if (t != null) return t;
                }
            }
        }
        // Returns null when this view takes no clicks, letting the caller move on to the next
        // sibling.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** Waits out the splash (its timer and its requests) and opens the main screen it starts. */
    public static MainActivity passSplash(Activity splash) {
        // peekNextStartedActivity does not consume the intent, so startNext can still take it.
        TestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return TestHost.startNext(splash);
    }

    /** The home tab's sections have the stand-in's rows: hot sale, restaurants, videos, special offers, combos, group buys. */
    public static boolean homeFilled(Activity main) {
        // id_common_recycleview is looked up inside the parent of combo_title_layout, so the list
        // under that header is the one counted.
        View header = (View) main.findViewById(R.id.combo_title_layout).getParent();
        return count(main.findViewById(R.id.vp_hot_sale)) > 0 && count(main.findViewById(R.id.vp_restaurant)) > 0
                && count(main.findViewById(R.id.vp_recomm_video)) > 0
                && count(main.findViewById(R.id.special_offer_recycleview)) > 0
                && count(header.findViewById(R.id.id_common_recycleview)) > 0
                && count(main.findViewById(R.id.id_common_recycleview1)) > 0;
    }

    /** Items of a pager's or list's adapter, 0 without one. */
    public static int count(View v) {
        if (v instanceof ViewPager) {
            PagerAdapter a = ((ViewPager) v).getAdapter();
            return a == null ? 0 : a.getCount();
        }
        // Any view that is not a ViewPager is cast to RecyclerView; another type throws
        // ClassCastException.
        RecyclerView.Adapter a = ((RecyclerView) v).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** A finger dragged right to left over most of the view's width, as a user turns a page. */
    public static void swipeLeft(View view) {
        float y = view.getHeight() / 2f;
        // Drags from 90% to 10% of the width: on a 720 px view, from 648 to 72.
        float from = view.getWidth() * 0.9f;
        float to = view.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Each move comes after 10 ms of looper time, so the pager sees a drag spread over
            // time rather than a jump.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // In the example, step 5 gives 648 + (72 - 648) * 5 / 10 = 360.
            float x = from + (to - from) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The manifest's launcher activity, created and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // If the manifest has no launcher activity, this intent is null and the next line throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The launch intent is passed in, so the activity gets the intent a launcher start
            // would give it.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("=== ").append(activity.getClass().getName()).append(" ===\n");
        dump(root, 0, out);
        System.out.print(out);
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a view with no layout has width 0, and then
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // Hidden views and their subtrees are left out of the dump.
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                String name = v.getResources().getResourceEntryName(v.getId());
                out.append(" #").append(name);
            } catch (Resources.NotFoundException ignored) {
                // an id the resources do not name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
