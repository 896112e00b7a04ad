/*
 * Compound header for the points screen: it inflates header_point into itself, shows three point
 * figures, and switches between a three-tab strip and an arrow image when the arrow row is tapped.
 * The toggle state lives in isShowPointList. setIsShowPoint sets it from outside and a tap flips
 * it, and both paths re-render through showPoint, but only a tap notifies the registered listener.
 * setPointData fills the figures and setViewPager links the tab strip to a pager.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;

/**
 * 我的 积分头部布局
 */

public class PointHeaderView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    TextView textView;
    TextView textView1;
    TextView textView2;

    /**
     * Tab titles in tab order; initTap uses the index into this array as the tab position.
     */
    private final String[] mTitles = {"全部", "收入", "支出"};
    private TabLayout tabLayout;
    private setIsShowLinstener setIsShowLinstener;
    /**
     * False at construction, so the tab strip starts hidden and the arrow starts visible.
     */
    private boolean isShowPointList = false;
    private ImageView arrowIv;
    private LinearLayout arrowLayout;

    public PointHeaderView(Context context) {
        super(context);
        mContext = context;
        initView();
        setListener();
    }

    /**
     * This constructor, taking XML attributes, is the one that also builds the tabs; initView must
     * come first because initTap uses the tabLayout it finds.
     */
    public PointHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initTap(tabLayout);
        setListener();
    }

    public PointHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        setListener();
    }

    /**
     * Inflates without a parent and adds the result as the only child, then finds the child views;
     * showPoint runs last because it needs tabLayout and arrowIv already found.
     */
    private void initView() {

        View view = View.inflate(getContext(), R.layout.header_point, null);

        addView(view);
        tabLayout = view.findViewById(R.id.tl);
        arrowIv = view.findViewById(R.id.id_common_imageview1);
        arrowLayout = view.findViewById(R.id.id_common_layout);
        textView = view.findViewById(R.id.id_common_text);
        textView1 = view.findViewById(R.id.id_common_text1);
        textView2 = view.findViewById(R.id.id_common_text2);

        showPoint();
    }

    private void setListener() {
        arrowLayout.setOnClickListener(this);
    }

    /**
     * Adds one tab per title and gives each the item_group_detail_tab custom view; the first tab's
     * text is coloured step_error_line_color as its starting look.
     */
    private void initTap(TabLayout tabLayout) {
        for (int i = 0; i < mTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles[i]));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_group_detail_tab);
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(
                        getResources().getColor(R.color.step_error_line_color));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setText(mTitles[i]);
            // The loop index is copied into a final local so the anonymous click listener can
            // capture it; tapping the third tab, for example, selects getTabAt(2).
            final int finalI = i;
            tab.getCustomView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointHeaderView.this.tabLayout.getTabAt(finalI).select();
                    switch (finalI) {
                        case 0:

                            break;

                        case 1:

                            break;

                        case 2:

                            break;
                    }
                }
            });
        }
        // Selection changes recolour only tabs that have a custom view, switching their text
        // between group_tab_color and group_tab_normal_color.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(
                            getResources().getColor(R.color.group_tab_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.id_common_text)).setTextColor(
                            getResources().getColor(R.color.group_tab_normal_color));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setIsShowPoint(boolean isShow) {
        this.isShowPointList = isShow;
        showPoint();
    }

    /**
     * While the tabs show, INVISIBLE keeps the arrow's space in the row; while they are hidden,
     * GONE makes the tabs take no space.
     */
    private void showPoint() {
        if (isShowPointList) {
            tabLayout.setVisibility(View.VISIBLE);
            arrowIv.setVisibility(View.INVISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            arrowIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 接口回调 传值进去
     */
    public interface setIsShowLinstener {
        void setIsShowLinstener(boolean isShowPointList);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // A tap flips the flag and re-renders, then passes the new value to the listener if
            // one is set.
            case R.id.id_common_layout:
                if (isShowPointList) {
                    isShowPointList = false;
                } else {
                    isShowPointList = true;
                }
                showPoint();
                if (setIsShowLinstener != null) {
                    setIsShowLinstener.setIsShowLinstener(isShowPointList);
                }
                break;
        }
    }

    /**
     * data must not be null. Each figure is written only when its getter returns non-null, so a
     * missing value leaves the earlier text on screen, and concatenating with an empty string
     * turns the value into text.
     */
    public void setPointData(CorePoint data) {
        if (data.getTotal_point() != null) {
            textView.setText(data.getTotal_point() + "");
        }

        if (data.getRemaind_point() != null) {
            textView1.setText(data.getRemaind_point() + "");
        }

        if (data.getUsed_point() != null) {
            textView2.setText(data.getUsed_point() + "");
        }
    }

    public PointHeaderView.setIsShowLinstener getSetIsShowLinstener() {
        return setIsShowLinstener;
    }

    public void setSetIsShowLinstener(
            PointHeaderView.setIsShowLinstener setIsShowLinstener) {
        this.setIsShowLinstener = setIsShowLinstener;
    }
}
