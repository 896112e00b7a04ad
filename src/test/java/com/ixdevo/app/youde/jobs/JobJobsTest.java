/*
 * Robolectric UI tests that drive the main screen's job tab through its vendor and job lists, the
 * vendor and job detail screens, and job search, after setUp points the app at the test backend.
 * Each test starts from jobTab, which builds MainActivity, switches to the job tab and waits until
 * its pager holds both pages. Helpers reach into pager page fragments, read a list's adapter data
 * as Job names, and scroll a named row into view before it is clicked. Each screen change is
 * followed with TestHost.startNext on the activity that started it, and lists that fill later are
 * polled with TestHost.waitUntil.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.ui.activity.JobDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.JobVendorDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SearchJobActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.JobTabFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs: the job tab's vendor and job pages, vendor detail, job detail, job search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        // The stored app token is reset before every test; callFromJobDetailNeedsLogin expects the
        // call button to route to LoginActivity.
        PropertyPersistanceUtil.saveAppToken("");
        // Granted up front so the screens' permission checks report these as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The 店铺 page lists the hiring vendors; a vendor opens its detail with its open jobs. */
    @Test
    public void vendorPageOpensVendorDetailWithItsJobs() {
        MainActivity main = jobTab();
        RecyclerView vendors = page(main, R.id.job_vp, 0);
        // The list fills after a backend answer, so it is polled rather than read at once.
        TestHost.waitUntil(() -> names(vendors).contains("老家烩面馆"));
        row(vendors, "老家烩面馆").performClick();

        // Builds the activity that the row click asked to start.
        JobVendorDetailActivity detail = TestHost.startNext(main);
        assertEquals("老家烩面馆", text(detail.findViewById(R.id.tv_vendor_name)));
        RecyclerView jobs = page(detail, R.id.vp, 0);
        // Waits for exactly two jobs, so both assertions below run on the complete list.
        TestHost.waitUntil(() -> names(jobs).size() == 2);
        assertTrue(names(jobs).contains("服务员"));
        assertTrue(names(jobs).contains("面点师"));
    }

    /** The 职位 page lists jobs; a job opens its detail, whose vendor line opens the vendor with its info tab filled. */
    @Test
    public void jobPageOpensJobDetailAndItsVendor() {
        MainActivity main = jobTab();
        // Looked up inside the job tab's view, because the home tab holds views with the same ids;
        // this switches the pager to page 1.
        tab(main).findViewById(R.id.job_tv).performClick();
        RecyclerView jobs = page(main, R.id.job_vp, 1);
        TestHost.waitUntil(() -> names(jobs).contains("川菜厨师"));
        row(jobs, "川菜厨师").performClick();

        JobDetailActivity detail = TestHost.startNext(main);
        assertEquals("川菜厨师", text(detail.findViewById(R.id.tv_job_name)));
        assertEquals("6000~9000元/月", text(detail.findViewById(R.id.tv_salary)));
        assertEquals("负责后厨热菜", text(detail.findViewById(R.id.tv_responsibility)));
        assertEquals("蜀香川菜馆", text(detail.findViewById(R.id.tv_vendor_name)));

        detail.findViewById(R.id.vendor_layout).performClick();
        JobVendorDetailActivity vendor = TestHost.startNext(detail);
        // The vendor screen fills its name after loading, so the test waits instead of asserting
        // at once.
        TestHost.waitUntil(() -> "蜀香川菜馆".equals(text(vendor.findViewById(R.id.tv_vendor_name))));
        // the job carries no vendor detail, so the info tab shows the detail fetched for the vendor
        View info = ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) vendor.findViewById(R.id.vp)).getAdapter()).getItem(1).getView();
        // The SDK WebView's getView is cast to the platform WebView so its Robolectric shadow can
        // report the HTML last passed to loadDataWithBaseURL.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) info.findViewById(R.id.id_common_webview)).getView();
        TestHost.waitUntil(() -> "<p>蜀香川菜馆，位于花园路，欢迎光临。</p>".equals(shadowOf(web).getLastLoadDataWithBaseURL().data));
    }

    /** The search bar opens job search; an empty keyword is refused, a vendor keyword lists that vendor, the job toggle lists jobs whose rows open the job. */
    @Test
    public void searchJobsByVendorAndByJob() {
        MainActivity main = jobTab();
        tab(main).findViewById(R.id.toolbar_slide_up_layout).performClick();
        SearchJobActivity search = TestHost.startNext(main);
        EditText keyword = search.findViewById(R.id.search_text);
        RecyclerView results = search.findViewById(R.id.id_common_recycleview);

        // The field is still empty here; the refusal toast is checked right after without waiting.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的关键字", TestHost.toast());

        keyword.setText("川菜");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.waitUntil(() -> names(results).contains("蜀香川菜馆"));
        // The vendor search for 川菜 must yield exactly one entry.
        assertEquals(1, names(results).size());
        assertTrue(texts(results, R.id.tv_vendor_name).contains("蜀香川菜馆"));

        keyword.setText("厨师");
        // Switching to job mode runs the search again with the keyword already in the field, so no
        // editor action is sent.
        search.findViewById(R.id.tv_job).performClick();
        TestHost.waitUntil(() -> names(results).contains("川菜厨师"));
        assertTrue(names(results).contains("西餐厨师"));
        assertTrue(texts(results, R.id.tv_job_name).contains("川菜厨师"));
        // Empty because texts only gathers rows that hold a tv_vendor_name TextView, and job-mode
        // rows hold none.
        assertTrue(texts(results, R.id.tv_vendor_name).isEmpty());
        row(results, "川菜厨师").performClick();
        assertTrue(TestHost.startNext(search) instanceof JobDetailActivity);
    }

    /** Job detail rule: calling the vendor needs a login. */
    @Test
    public void callFromJobDetailNeedsLogin() {
        MainActivity main = jobTab();
        tab(main).findViewById(R.id.job_tv).performClick();
        RecyclerView jobs = page(main, R.id.job_vp, 1);
        TestHost.waitUntil(() -> names(jobs).contains("服务员"));
        row(jobs, "服务员").performClick();
        JobDetailActivity detail = TestHost.startNext(main);
        detail.findViewById(R.id.call_layout).performClick();
        // Only the target of the started intent is checked, so no activity is built from it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers ----

    private static MainActivity jobTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the bottom bar to the job tab.
        main.findViewById(R.id.id_bottombar_button4).performClick();
        // The pager may not exist yet right after the click; both page views must be attached
        // before page() reads them.
        TestHost.waitUntil(() -> main.findViewById(R.id.job_vp) != null && ((ViewPager) main.findViewById(R.id.job_vp)).getChildCount() == 2);
        return main;
    }

    /** The job tab's own view (the home tab holds views with the same ids). */
    private static View tab(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JobTabFragment) return f.getView();
        }
        // Fails the test when no JobTabFragment is attached.
        throw new AssertionError("no job tab");
    }

    /** The list of a pager's page (job tab: 0 店铺, 1 职位; vendor detail: 0 jobs). */
    private static RecyclerView page(Activity main, int pagerId, int index) {
        ViewPager vp = main.findViewById(pagerId);
        // Takes the fragment the adapter gives for that index; it must already have a view, or
        // getView returns null and the lookup throws.
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(index);
        return f.getView().findViewById(R.id.id_common_recycleview);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows currently laid out as children are read; rows without a TextView for the id
        // add nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(text(v));
        }
        return out;
    }

    /** Names of the listed vendors/jobs. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter data, not the views, so rows off screen count too; every item, vendor
        // rows included, is cast to Job.
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) out.add(((Job) row).getName());
        return out;
    }

    /** The row of the vendor/job with that name, scrolled into view. */
    private static View row(RecyclerView list, String name) {
        // The name must already be in the data; callers wait for it first.
        int position = names(list).indexOf(name);
        list.scrollToPosition(position);
        // A view holder exists only after a layout pass following the scroll, so it is polled.
        TestHost.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) v).getText().toString();
    }
}
