/*
 * Pages a list of Good items into an endless ViewPager of 3-column grids, nine goods per page.
 * replaceAll sets the list, and getCount reports Integer.MAX_VALUE while the list is non-empty.
 * instantiateItem folds the pager position onto a page index, splits the list into groups of nine,
 * and binds the matching group to a DiscountPageItemAdapter. Tapping an item in that adapter opens
 * the discount selection screen for that good's id.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Good> list;

    public DiscountViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 重新赋值数据
     * @param list
     */
    public void replaceAll(List<Good> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null or empty list keeps instantiateItem, which divides by the page
        // count, from running.
        return (list == null || list.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // (size + 8) / 9 is the page count rounded up. For example, 20 goods give 28 / 9 = 3
        // pages, and pager position 4 maps to page 4 % 3 = 1.
        int count = position % ((list.size() + 8) / 9);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_discount, container, false);
        AutoRelativeLayout layout = (AutoRelativeLayout) view.findViewById(R.id.layout);
        RecyclerView relayout = (RecyclerView) view.findViewById(R.id.relayout);
        // The whole list is re-split for every page created. splitList rounds its group count up
        // the same way, so goodList.get(count) stays in range.
        List<List<Good>> goodList = splitList(list, 9);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        relayout.setLayoutManager(layoutManager);
        DiscountPageItemAdapter adapter = new DiscountPageItemAdapter(goodList.get(count));
        relayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position here is the index within this page's group, so getItem returns the
                // tapped good directly.
                Good g = (Good) adapter.getItem(position);
                AppActivityUtil.startActivitySelectDiscount(mContext,g.getId());
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * 将list按每组n个拆分成多个list
     * @param source
     * @param n 每组的个数
     * @return
     */
    private List<List<Good>> splitList(List<Good> source, int n) {
        List<List<Good>> result = new ArrayList<>();
        // For example, 20 goods with n = 9 give (20 + 8) / 9 = 3 groups.
        int number = (source.size() + n - 1) / n;  //组数(向上取整)
        for (int i = 0; i < number; i++) {
            List<Good> value = new ArrayList<>();
            for( int j=0;j<source.size();j++){
                // (j + n) / n equals j / n + 1, so entry j lands in group j / n. With n = 9,
                // entries 0–8 go to group 0, entries 9–17 to group 1 and entries 18–19 to group 2.
                if((j+1+n-1)/n==i+1){
                    value.add(source.get(j));
                }
                if(j+1==n*(j+1)){
                    break;
                }
            }
            result.add(value);
        }
        return result;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
