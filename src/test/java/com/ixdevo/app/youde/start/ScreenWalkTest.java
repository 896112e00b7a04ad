/*
 * Walks the app by touch, as a user would: from launch through the guide, the splash and the home,
 * then an ad dialog, the screens opened from the home, the bottom tabs and a login. Each screen is
 * passed to checkScreen. checkScreen first runs the main looper for a while, then hands the
 * window's view tree to check. check flags controls of zero size, controls reaching outside the
 * window with no scrolling parent, and clickable controls whose centre touch would go to some
 * other view. Faults from all screens collect in the shared faults buffer and are asserted empty
 * only at the end, so one run reports every problem instead of stopping at the first.
 */
package com.ixdevo.app.youde.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.selector.CitySelectActivity;
import com.ixdevo.app.youde.mvp.ui.view.StackCards.StackCardsView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: on every screen it passes, each control,
 * text and image shown has a size, lies on the screen (or in a part that scrolls) and, where it takes
 * clicks, gets a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * Holds one section per screen that has faults, each headed by the screen's name.
     */
    private final StringBuilder faults = new StringBuilder();

    @Test
    public void everyScreenOnTheWayInFromTheStartIsUsable() {
        TestHost.pointAppAtBackend();
        // Granting before launch means the splash asks nothing, so the walk is not held up by a
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
        Activity guide = StartProgram.launch();
        checkScreen(guide);
        StartProgram.passGuide(guide);
        MainActivity main = StartProgram.passSplash(TestHost.startNext(guide));
        // The home is checked only after its lists have items, so the check sees the filled
        // layout.
        TestHost.waitUntil(() -> StartProgram.homeFilled(main));
        checkScreen(main);
        // the start's ad comes up over the home once its image is in; its close button takes it away
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        checkScreen(ad.getWindow(), "MainAdDialog");
        StartProgram.tap(ad.findViewById(R.id.close_imageView));
        assertFalse(ad.isShowing());

        // a row of the home's lists: the first hot-sale page opens its goods
        StartProgram.tap(((ViewPager) main.findViewById(R.id.vp_hot_sale)).getChildAt(0));
        // TestHost.startNext builds the activity that the tap asked main to start, so each opened
        // screen is checked in turn.
        checkScreen(TestHost.startNext(main));
        tap(main, R.id.home_city_ll);
        checkScreen(TestHost.<CitySelectActivity>startNext(main));
        tap(main, R.id.home_search_ll_e);
        checkScreen(TestHost.<SearchActivity>startNext(main));
        // These tabs switch content inside main, so main itself is checked again after each one.
        for (int tab : new int[] {R.id.id_bottombar_button2, R.id.id_bottombar_button3, R.id.id_bottombar_button4}) {
            tap(main, tab);
            checkScreen(main);
        }

        // signed out, the Me tab opens the login; signed in, it shows the user
        tap(main, R.id.id_bottombar_button5);
        LoginActivity login = TestHost.startNext(main);
        checkScreen(login);
        type(login, R.id.id_text_phone, "13800000002");
        type(login, R.id.id_text_password, "123456");
        tap(login, R.id.id_button_submit);
        // The login finishing marks a successful sign-in; the Me tab is then tapped again to show
        // the user.
        TestHost.waitUntil(login::isFinishing);
        tap(main, R.id.id_bottombar_button5);
        TestHost.waitUntil(() -> "美食达人".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()));
        checkScreen(main);
        // An empty buffer means no screen had a fault; otherwise the failure message lists every
        // fault, screen by screen.
        assertEquals("", faults.toString());
    }

    /** Types into a field as the keyboard does, after a touch that focuses it. */
    private static void type(Activity activity, int id, String text) {
        // Tapping first proves the field can be reached and gives it focus before the text is set.
        tap(activity, id);
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        StartProgram.tap(activity.findViewById(id));
    }

    /** Lets the screen's requests answer and its timers run for a while, then checks every view shown. */
    private void checkScreen(Activity activity) {
        checkScreen(activity.getWindow(), activity.getClass().getSimpleName());
    }

    private void checkScreen(Window window, String screen) {
        // Twenty rounds of 50 ms of looper time and 25 ms of real sleep: about one second of
        // scheduled work runs, while the real sleeps let work on other threads post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        View root = window.getDecorView();
        StringBuilder found = new StringBuilder();
        check(root, root, found);
        if (found.length() > 0) faults.append(screen).append(":\n").append(found);
    }

    private static void check(View root, View v, StringBuilder faults) {
        // Returning here also skips the recursion, so a hidden or gone view's whole subtree goes
        // unchecked.
        if (v.getVisibility() != View.VISIBLE) return;
        // A control is anything clickable, a TextView with text, or an ImageView with a drawable;
        // empty texts and images are not checked.
        boolean control = v.isClickable() || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        // The root has no View parent, so it stands as its own parent.
        View parent = v.getParent() instanceof View ? (View) v.getParent() : v;
        Rect shown = new Rect();
        // A zero-size control is a fault only when its parent has a size; inside a zero-size
        // parent it is not blamed.
        if (control && parent.getWidth() > 0 && parent.getHeight() > 0 && (v.getWidth() == 0 || v.getHeight() == 0)) {
            faults.append(StartProgram.name(v)).append(" is ").append(v.getWidth()).append('x').append(v.getHeight()).append(" px\n");
        } else if (control && v.getGlobalVisibleRect(shown)) {
            // a part hidden by its own parents on purpose (a collapsed header) is not shown
            int[] at = new int[2];
            // getLocationInWindow gives the unclipped position, while shown holds only the visible
            // part.
            v.getLocationInWindow(at);
            Rect whole = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
            // Example: in a 720 px wide window, a view at x 700 that is 40 px wide ends at 740, so
            // it is off the screen unless a scrolling parent holds it.
            if (!screen.contains(whole) && !scrolls(v)) {
                faults.append(StartProgram.name(v)).append(" at ").append(whole.toShortString()).append(" is off the screen\n");
            } else if (v.isClickable() && shown.contains(whole.centerX(), whole.centerY())
                    // the card stack lays its cards over each other on purpose: the top one takes the touch
                    && !(parent instanceof StackCardsView)
                    && !takesTouchFor(StartProgram.target(root, whole.centerX(), whole.centerY()), v)) {
                faults.append(StartProgram.name(v)).append(" is covered\n");
            }
        }
        // Recursion goes into every visible group, including controls already flagged.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) check(root, g.getChildAt(i), faults);
        }
    }

    /**
     * Whether the view that takes the touch is the control, lies in it, or lies in a copy of it pinned
     * over it (a view of the control's own id, such as a list header's bar kept on top).
     */
    private static boolean takesTouchFor(View target, View control) {
        // Climbs from the view that takes the touch up through its parents, stopping at the root.
        for (View t = target; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            // Views without an id are excluded from the id match, so two views lacking ids do not
            // count as copies of each other.
            if (t == control || control.getId() != View.NO_ID && t.getId() == control.getId()) return true;
        }
        return false;
    }

    /** Whether a part that the user scrolls holds the view. */
    private static boolean scrolls(View v) {
        // The loop ends at the root, whose parent is not a View.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof ViewPager
                    || p instanceof android.support.v7.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }
}
