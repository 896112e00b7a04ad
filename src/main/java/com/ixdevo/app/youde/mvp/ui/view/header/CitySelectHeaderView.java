/*
 * Header of a city picker that lists the located city in a grid, plus a related saved city when it
 * differs. Tapping a city that the local city table knows returns its name to the calling
 * activity, stores it as the selected city along with its id, and closes the activity. Tapping an
 * unknown city only shows a toast.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.ui.adapter.CitySelectedLocalAdapter;
import com.ixdevo.app.youde.mvp.ui.view.FixedGridView;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectHeaderView extends AbsHeaderView {
    /**
     * Used as the grid's column count.
     */
    private int gridRowSize = 3;
    @BindView(R.id.id_common_gridview)
    FixedGridView mGridView;

    public CitySelectHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(Object data) {
        initData();
    }

    public void initData() {
        // Returns quietly when the grid has not been bound yet.
        if (mGridView == null)
            return;
        mGridView.setNumColumns(gridRowSize);
        List<City> cities = new ArrayList<>();
        String loc = PropertyPersistanceUtil.getLocCity();
        String rela = PropertyPersistanceUtil.getRelateCity();
        // The first cell is the located city, or a placeholder label while no location is stored.
        if(!StringUtils.isEmpty(loc)) {
            cities.add(new City(loc));
        }else {
            cities.add(new City("定位中"));
        }
        // Worked example: located city A and related city B give two cells; related city A, or no
        // located city, gives one cell.
        if(!StringUtils.isEmpty(loc)&&!StringUtils.isEmpty(rela)&&!loc.equals(rela)) {
            cities.add(new City(rela));
        }
        final CitySelectedLocalAdapter adapter = new CitySelectedLocalAdapter(mActivity, cities, R.layout.item_gridview3_button);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder cell is not a real city, so tapping it does nothing.
                if(((City)adapter.getItem(position)).getName().equals("定位中")){
                    return;
                }
                if(CityDaoHelper.getInstance().selectCityIdByName(((City)adapter.getItem(position)).getName())==null){
                    ToastUtil.success(mActivity,"该城市暂未开通服务");
                    return;
                }
                // The result is set before finish() so the caller receives the name under the key
                // data.
                mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", ((City)adapter.getItem(position)).getName()));
                PropertyPersistanceUtil.seveRelateCitySelecting(((City)adapter.getItem(position)).getName());
                PropertyPersistanceUtil.saveIsLocation(1);
                PropertyPersistanceUtil.saveCityId(CityDaoHelper.getInstance().selectCityIdByName(((City)adapter.getItem(position)).getName()));
                mActivity.finish();
            }

        });

    }

    @Override
    protected int getContentRes() {
        return R.layout.header_city_select;
    }
}
