/*
 * Sorts a city list in place by initial letter and then by name spelling, placing every city whose
 * letter is "#" after all lettered cities.
 */
package com.ixdevo.app.youde.app.utils;

import com.ixdevo.app.youde.mvp.model.entity.City;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p/>
 * 说明： 城市首字母排序
 */
public class InitialLetterUtil {
    /**
     * 按首字母和简拼排序城市列表，"#" 排在最后
     */
    public static List sortCityList(List<City> cityList) {
        // Lists with fewer than two entries are returned as given. In every case the same list
        // object comes back, because the sort works in place.
        if (null == cityList || cityList.size() < 2) {
            return cityList;
        }
        Collections.sort(cityList, new Comparator<City>() {
            @Override
            public int compare(City city1, City city2) {
                if (city1.getInitialLetter().equals(city2.getInitialLetter())) {
                    return city1.getName_spelling().compareTo(city2.getName_spelling());
                } else {
                    // With letters "#" and "B", this returns 1 for the "#" city, so "B" sorts
                    // first.
                    if ("#".equals(city1.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(city2.getInitialLetter())) {
                        return -1;
                    }
                    return city1.getInitialLetter().compareTo(city2.getInitialLetter());
                }
            }
        });
        return cityList;
    }
}
