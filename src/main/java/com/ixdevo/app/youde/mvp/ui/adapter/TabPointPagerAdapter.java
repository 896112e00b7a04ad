/*
 * Fragment pager adapter that pairs a fixed fragment list with titles and styles custom tab views.
 * getTabView inflates a title-and-dot view for a tab. resetTabTextView paints every tab black with
 * its dot hidden, then the selected tab orange with its dot shown. The constructor registers a
 * page listener that calls resetTabTextView on each page selection, so the tabs must already carry
 * views from getTabView, or views with the same ids, before the first page change.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;

import java.util.List;

public class TabPointPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;
    private Context mContext;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    public TabPointPagerAdapter(Context context, ViewPager viewPager, TabLayout tabLayout, FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        mContext = context;
        mTitles = titles;
        mFragments = fragments;
        mViewPager = viewPager;
        mTabLayout = tabLayout;
        setViewPagerListener();
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list, so the titles array needs at least as many
        // entries or getPageTitle and getTabView will go out of range.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the tab layout that receives the view decides its layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_point, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        View point_view = (View) view.findViewById(R.id.point_view);
        tv_title.setText(mTitles[position]);
        return view;
    }

    /**
     * Runs from the constructor, so every new adapter built on the same ViewPager adds one more
     * listener to it.
     */
    private void setViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetTabTextView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 重置TabLayout样式
     *
     * @param currentPosition
     */
    public void resetTabTextView(int currentPosition) {
        // Resetting all tabs first clears the highlight of the previous tab; selecting tab 2 after
        // tab 0 turns tab 0 back to black before tab 2 turns orange.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // getCustomView returns null for a tab set up without a custom view, and the lookups
            // below would then fail.
            View view = tab.getCustomView();
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            View point_view = (View) view.findViewById(R.id.point_view);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.text_black));
            point_view.setVisibility(View.INVISIBLE);
        }

        // currentPosition must be a valid tab index; the page listener passes the page position,
        // so tab count and page count are expected to match.
        TabLayout.Tab tab = mTabLayout.getTabAt(currentPosition);
        View currentView = tab.getCustomView();
        TextView tv_title = (TextView) currentView.findViewById(R.id.tv_title);
        View point_view = (View) currentView.findViewById(R.id.point_view);
        tv_title.setTextColor(mContext.getResources().getColor(R.color.font_orange));
        point_view.setVisibility(View.VISIBLE);
    }
}
