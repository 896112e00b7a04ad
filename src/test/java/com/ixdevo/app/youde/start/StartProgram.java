package com.ixdevo.app.youde.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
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
        if (!guide.isFinishing()) {
            // first run: page through the welcome banners to the last one, whose enter button leads on
            BGABanner banner = guide.findViewById(R.id.id_banner_foreground);
            banner.getViewPager().setCurrentItem(banner.getItemCount() - 1);
            TestHost.waitUntil(() -> guide.findViewById(R.id.id_button_submit).isShown());
            guide.findViewById(R.id.id_button_submit).performClick();
        }
        Activity splash = TestHost.startNext(guide);
        print(splash);
        TestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = TestHost.startNext(splash);
        TestHost.waitUntil(() -> homeItems(main) > 1);
        print(main);
        screenshot(main, new File(System.getProperty("screen.png", "target/screen-main.png")));
    }

    /** Rows of the home tab's list (its header and the stand-in's shops), 0 before it exists. */
    public static int homeItems(Activity main) {
        RecyclerView list = main.findViewById(R.id.id_common_recycleview);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The manifest's launcher activity, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("=== ").append(activity.getClass().getName()).append(" ===\n");
        dump(root, 0, out);
        System.out.print(out);
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // ids made at run time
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
