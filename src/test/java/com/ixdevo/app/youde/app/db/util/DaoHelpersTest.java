/*
 * Checks two database helpers against Robolectric's SQLite: SearchHistoryDaoHelper's list of
 * recent searches, and CityDaoHelper's replace-all city table with lookups by name and by id. The
 * helpers are singletons, so each test starts by clearing or replacing their data.
 */
package com.ixdevo.app.youde.app.db.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DAO helpers as the search and city screens use them, on Robolectric's real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DaoHelpersTest {

    @Test
    public void searchHistoryKeepsLatestTenWithoutDuplicates() {
        SearchHistoryDaoHelper helper = SearchHistoryDaoHelper.getInstance();
        // Cleared first because the singleton's table may still hold rows from another test.
        helper.deleteAll();
        for (String key : Arrays.asList("面", "火锅", "面")) {
            helper.insertSingle(new SearchHistory(null, key));
        }
        // The repeated key appears once, and the newest insert is listed first.
        assertEquals(Arrays.asList("面", "火锅"), keys(helper.searchHistoryTopList()));

        for (int i = 0; i < 12; i++) {
            helper.insertSingle(new SearchHistory(null, "k" + i));
        }
        List<String> top = keys(helper.searchHistoryTopList());
        assertEquals(10, top.size());
        // After k0 to k11 the list holds the ten newest: k11 first, down to k2, with k0, k1 and
        // the earlier keys dropped.
        assertEquals("k11", top.get(0));
        assertEquals("k2", top.get(9));
    }

    @Test
    public void cityIdIsFoundByNameAndListIsReplaced() {
        CityDaoHelper helper = CityDaoHelper.getInstance();
        helper.initList(Arrays.asList(new City(224L, "郑州", "zhengzhou", null, null, null),
                new City(310L, "洛阳", "luoyang", null, null, null)));
        assertEquals("224", helper.selectCityIdByName("郑州"));
        // Lookups go both ways, name to id as a string and id string to name; an unknown name
        // gives null.
        assertEquals("洛阳", helper.selectCitybyId("310"));
        assertNull(helper.selectCityIdByName("开封"));

        helper.initList(new ArrayList<City>());  // an empty answer keeps the stored cities
        assertEquals(2, helper.selectAll().size());
        helper.initList(Arrays.asList(new City(1L, "开封", "kaifeng", null, null, null)));
        // A non-empty list replaces the stored cities, so the earlier ones are no longer found by
        // name.
        assertNull(helper.selectCityIdByName("郑州"));
        assertEquals("1", helper.selectCityIdByName("开封"));
    }

    private static List<String> keys(List<SearchHistory> list) {
        List<String> keys = new ArrayList<>();
        for (SearchHistory h : list) keys.add(h.getKey());
        return keys;
    }
}
