/*
 * Runs the search flows through SearchActivity and SearchResultActivity against the backend the
 * test host sets. Result rows are checked through the quick adapter, and the keyword history
 * stored by SearchHistoryDaoHelper is checked through historyKeys. setUp gives every test the same
 * start: location permission, initialised properties, a city table of two entries and an empty
 * history, so historyKeys reflects only the current test. Finding the result list and clicking its
 * rows are done with helpers from HomeJobsTest and ShopJobsTest, and local helpers search view
 * trees.
 */
package com.ixdevo.app.youde.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.TestHost;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.db.util.SearchHistoryDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SearchResultActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopDetailActivity1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Search jobs (keyword search, search tags) through the real screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {

    @Before
    public void setUp() {
        TestHost.pointAppAtBackend();
        // Location is granted up front so the result screens can ask for nearby shops without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PropertyPersistanceUtil.init();
        // The city table is reset to these two entries on every run, so shop results come from a
        // known city list.
        CityDaoHelper.getInstance().initList(Arrays.asList(new City(224L, "郑州", "zhengzhou", null, null, null),
                new City(225L, "开封", "kaifeng", null, null, null)));
        // Clears the history so that keywords from earlier tests never show up in historyKeys.
        SearchHistoryDaoHelper.getInstance().deleteAll();
    }

    /** A typed keyword finds shops on the server, is kept in the SQLite history, and goods search shows goods. */
    @Test
    public void keywordSearchShowsServerResultsAndKeepsHistory() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        EditText box = search.findViewById(R.id.search_text);
        box.setText("烩面");
        // Calling onEditorAction with IME_ACTION_SEARCH triggers the search as the keyboard's
        // search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // startNext builds the activity that search just started, so result is the live result
        // screen.
        SearchResultActivity result = TestHost.startNext(search);

        RecyclerView list = HomeJobsTest.mainList(result);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        TestHost.waitUntil(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());  // vendor/search: only 老家烩面馆 in 郑州 matches
        assertEquals("老家烩面馆", ((Shop) adapter.getData().get(0)).getName());
        // The typed keyword is stored in history as soon as the search runs, before any row is
        // opened.
        assertEquals(Arrays.asList("烩面"), historyKeys());

        // a shop row opens the shop
        ShopJobsTest.clickRow(list, adapter, 0);
        Intent shop = shadowOf(result).getNextStartedActivity();
        assertEquals(ShopDetailActivity1.class.getName(), shop.getComponent().getClassName());

        // the goods tab searches goods with the same keyword; a row opens the goods detail
        result.findViewById(R.id.tv_good).performClick();
        // The same adapter is refilled with goods. Checking for a good id keeps the wait from
        // passing on the stale shop rows still in it.
        TestHost.waitUntil(() -> adapter.getData().size() > 0 && ((Good) adapter.getData().get(0)).getGood_id() != null);
        // Each good must contain the keyword either in its vendor name or in its own name.
        for (Object g : adapter.getData()) assertTrue(((Good) g).getVendor_name().contains("烩面") || ((Good) g).getName().contains("烩面"));
        ShopJobsTest.clickRow(list, adapter, 0);
        Intent good = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodDetailActivity1.class.getName(), good.getComponent().getClassName());

        // back on the search screen the history shows the keyword; tapping it searches again
        controller.pause().resume();
        RecyclerView history = search.findViewById(R.id.history_recycleview);
        // Idling the main looper runs the posted layout work, so the history row exists before
        // getChildAt(0) reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, history.getAdapter().getItemCount());
        history.getChildAt(0).performClick();
        Intent again = shadowOf(search).getNextStartedActivity();
        // The tap restarts the results with the keyword under "category_id" and info_id 0. The
        // default of -1 would show that the extra was missing.
        assertEquals("烩面", again.getStringExtra("category_id"));
        assertEquals(0, again.getIntExtra("info_id", -1));
    }

    /** The hot chip "附近的店" lists nearby shops of category 1 (food). */
    @Test
    public void hotChipListsNearbyFoodShops() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.hot_recyclerView);
        // firstTextView finds the chip's label wherever it sits inside the row layout.
        assertEquals("附近的店", ((TextView) firstTextView(hot.getChildAt(0))).getText().toString());
        hot.getChildAt(0).performClick();
        SearchResultActivity result = TestHost.startNext(search);
        BaseQuickAdapter adapter = (BaseQuickAdapter) HomeJobsTest.mainList(result).getAdapter();
        TestHost.waitUntil(() -> adapter.getData().size() > 0);
        List<String> names = new ArrayList<>();
        for (Object s : adapter.getData()) names.add(((Shop) s).getName());
        // Exactly three shops are expected, and they are matched by name regardless of order.
        assertEquals(3, names.size());
        assertTrue(names.containsAll(Arrays.asList("老家烩面馆", "蜀香川菜馆", "绿茵西餐厅")));
        assertTrue(historyKeys().isEmpty());  // a chip is not a typed keyword
    }

    /** Search branches: a blank keyword is refused; a keyword nothing matches leaves the list empty with its message. */
    @Test
    public void blankKeywordIsRefusedAndEmptyResultSaysSo() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_text);
        // A keyword of spaces counts as blank: no activity starts, and a toast asks for a keyword.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("请输入要搜索的关键字", TestHost.toast());

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened straight from AppActivityUtil rather than typed, yet the keyword still ends up in
        // history, as the last check shows.
        AppActivityUtil.startSearchResult(launcher, 0, "没有这家店", true);
        SearchResultActivity result = TestHost.startNext(launcher);
        // the result screen's empty form: no rows and the message "没有搜索到相关内容"
        TestHost.waitUntil(() -> "没有搜索到相关内容".equals(TestHost.toast()));
        assertEquals(0, ((BaseQuickAdapter) HomeJobsTest.mainList(result).getAdapter()).getData().size());
        assertEquals(Arrays.asList("没有这家店"), historyKeys());
    }

    /**
     * Returns the stored keys in the order searchHistoryTopList gives them; the list is empty
     * after setUp's deleteAll.
     */
    private static List<String> historyKeys() {
        List<String> keys = new ArrayList<>();
        for (SearchHistory h : SearchHistoryDaoHelper.getInstance().searchHistoryTopList()) keys.add(h.getKey());
        return keys;
    }

    /**
     * A depth-first, pre-order search: it returns v itself if it is a TextView, otherwise the
     * first TextView in child order, or null when there is none.
     */
    private static View firstTextView(View v) {
        if (v instanceof TextView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstTextView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks the whole tree and keeps the last match in pre-order, so a later or deeper view with
     * the same id wins over an earlier one. It returns null when nothing matches. The cast is
     * unchecked, so a wrong T fails only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T lastWithId(View v, int id) {
        T found = v.getId() == id ? (T) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T inner = lastWithId(((ViewGroup) v).getChildAt(i), id);
                if (inner != null) found = inner;
            }
        }
        return found;
    }
}
