/*
 * Header that shows a carousel of image entries with a counter for the current index and the
 * total. setDate hands a non-empty list to the pager adapter and lays the pages out overlapping,
 * with a zoom transformer. It keeps the counter in step with the selected page, and opens a web
 * page when an entry with a forward link is tapped.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.adapter.DeliciousHeaderAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SuperGroupBuyHeaderAdapter;
import com.ixdevo.app.youde.mvp.ui.view.DeliciousZoomOutPageTransformer;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食Header
 */
public class DeliciousHeaderView extends AbsHeaderView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView indexTv;
    @BindView(R.id.tv_total)
    TextView totalTv;

    /**
     * Recreated on every setDate call that receives a non-empty list.
     */
    DeliciousHeaderAdapter deliciousHeaderAdapter;

    List<Order> list = new ArrayList<>();

    public DeliciousHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_delicious;
    }

    @Override
    protected void initView(Object data) {

    }

    public void setDate(List<ImageEntity> list) {
        // A null or empty list leaves the carousel as it was.
        if(list!=null&&list.size()>0){
            setImageCarouselView(list);
        }
    }

    private void setImageCarouselView(final List<ImageEntity> list) {
        deliciousHeaderAdapter = new DeliciousHeaderAdapter(mActivity);
        viewPager.setAdapter(deliciousHeaderAdapter);

        deliciousHeaderAdapter.replaceAll(list);
        // Keeps up to three pages on each side alive, so swiping between nearby images does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // The total is fixed here from the list size; only the index label changes afterwards.
        totalTv.setText(""+list.size());

        //设置图片间距
        viewPager.setPageMargin(AbScreenUtils.dp2px(mActivity, -56f));
        //添加动画
        viewPager.setPageTransformer(true, new DeliciousZoomOutPageTransformer(mActivity));

        // Inside these listeners, list is the method parameter, which shadows the field of the
        // same name.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps positions past the end: with 4 images, position 5 gives 1 and the counter
                // shows 2.
                int newPosition = position % list.size();
                indexTv.setText("" + (newPosition+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        deliciousHeaderAdapter.setOnItemClickListener(new SuperGroupBuyHeaderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                int newPosition = position % list.size();
                // Entries without a forward URL do nothing when tapped.
                if(list.get(newPosition).getForward_url()==null||list.get(newPosition).getForward_url().isEmpty())
                    return;
                AppActivityUtil.startActivityWeb(mActivity,list.get(newPosition).getDescription(),list.get(newPosition).getForward_url(),"");
            }
        });
    }
}
