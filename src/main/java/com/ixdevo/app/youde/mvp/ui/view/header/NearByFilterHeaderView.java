/*
 * Filter bar header with three tappable tabs (category, sort and filter, per the Javadoc index
 * note), an indicator view under each tab, and a grid RecyclerView that lists the options of the
 * current tab. Each constructor inflates the layout and then registers this view as the click
 * listener of the three tabs. A tap becomes an index of 0, 1 or 2 and is passed to the registered
 * topTapOnClickListener. The owner decides what the tap means and calls setTopTabStatus back to
 * move the indicator and change the grid columns, so one listener can keep several instances in
 * step.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.adapter.NearHeaderAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

public class NearByFilterHeaderView extends LinearLayout implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AutoRelativeLayout layout;
    private AutoRelativeLayout layout1;
    private AutoRelativeLayout layout2;

    /**
     * Indicator views for tabs 0, 1 and 2; setTopTabStatus shows exactly one of them for a valid
     * index.
     */
    private View view;
    private View view1;
    private View view2;

    private NearHeaderAdapter nearHeaderAdapter;
    private NearByFilterHeaderView.topTapOnClickListener topTapOnClickListener;

    private Context mContext;

    /**
     * Callback for tab taps; the index is 0, 1 or 2, matching layout, layout1 and layout2.
     */
    public interface topTapOnClickListener{
        void setTopTapOnClickListener(int index);
    }

    public NearByFilterHeaderView(Context context) {
        super(context);
        mContext = context;
        // initView must run before setListener, because setListener uses the layout fields that
        // initView assigns.
        initView();
        setListener();
    }

    public NearByFilterHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setListener();
    }

    public NearByFilterHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        setListener();
    }

    public void initView(){
        View view = View.inflate(getContext(),R.layout.header_nearby_list1,null);
        addView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_common_recycleview);
        // Five columns matches tab 0; setTopTabStatus replaces the layout manager whenever the tab
        // changes.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        layout = (AutoRelativeLayout) view.findViewById(R.id.id_common_layout);
        layout1 = (AutoRelativeLayout) view.findViewById(R.id.id_common_layout1);
        layout2 = (AutoRelativeLayout) view.findViewById(R.id.id_common_layout2);


        this.view = view.findViewById(R.id.id_common_view);
        view1 = view.findViewById(R.id.id_common_view1);
        view2 = view.findViewById(R.id.id_common_view2);
    }

    private void setListener() {
        layout.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
    }

    public void setNearHeaderAdapter(NearHeaderAdapter nearHeaderAdapter) {
        this.nearHeaderAdapter = nearHeaderAdapter;
        recyclerView.setAdapter(nearHeaderAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_common_layout:
                // There is no null check here, so a listener must be set through
                // setTopTapOnClickListener before any tab can be tapped.
                topTapOnClickListener.setTopTapOnClickListener(0);
                break;
            case R.id.id_common_layout1:
                topTapOnClickListener.setTopTapOnClickListener(1);
                break;
            case R.id.id_common_layout2:
                topTapOnClickListener.setTopTapOnClickListener(2);
                break;
        }
    }

    /**
     * 设置顶部筛选状态
     * index 0类别 1排序 2筛选
     */
    public void setTopTabStatus(int index) {
        // Hiding all three first leaves only one indicator visible; for an index outside 0 to 2,
        // all three stay hidden and the grid keeps its current columns.
        view.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        // Column counts per tab are 5 for index 0, 3 for index 1 and 4 for index 2.
        switch (index) {
            case 0:
                view.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                break;
            case 1:
                view1.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                break;
            case 2:
                view2.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                break;
            default:
                break;
        }
    }

    public void setTopTapOnClickListener(NearByFilterHeaderView.topTapOnClickListener topTapOnClickListener) {

        this.topTapOnClickListener = topTapOnClickListener;
    }
}
