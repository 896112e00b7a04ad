/*
 * Sort bar for a product list with five tappable options, where the price option switches between
 * two directions. A tap only reports a sort code from 1 to 6 to the OnClickSortListener. The
 * highlighted option and currCategory change only when setSort receives a code, so the highlight
 * follows a tap only after the chosen code reaches setSort.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 我的 筛选商品 头部布局
 */

public class SelectProductFilterHeaderView extends AutoRelativeLayout implements
        View.OnClickListener {
    private Context mContext;
    @BindView(R.id.seles_tv)
    TextView seles_tv;
    @BindView(R.id.grade_tv)
    TextView grade_tv;
    @BindView(R.id.popularity_tv)
    TextView popularity_tv;
    @BindView(R.id.dis_tv)
    TextView dis_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.price_layout)
    AutoLinearLayout price_layout;
    @BindView(R.id.price_up_iv)
    ImageView price_up_iv;
    @BindView(R.id.price_dowm_iv)
    ImageView price_dowm_iv;
    /**
     * Last code passed to setSort, starting at 1; a tap on price reads it to choose between 5 and
     * 6.
     */
    private int currCategory = 1;

    private OnClickSortListener onClickSortListener;

    public SelectProductFilterHeaderView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        setListener();
    }

    public SelectProductFilterHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        setListener();
    }

    public SelectProductFilterHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        setListener();
    }

    /**
     * Binds the annotated fields against the inflated view before adding it as a child;
     * setListener uses these fields, so it must run after this method.
     */
    public void initView() {

        View view = View.inflate(getContext(), R.layout.header_select_product_filter, null);
        ButterKnife.bind(this, view);
        addView(view);

    }

    private void setListener() {
        seles_tv.setOnClickListener(this);
        grade_tv.setOnClickListener(this);
        popularity_tv.setOnClickListener(this);
        dis_tv.setOnClickListener(this);
        price_layout.setOnClickListener(this);
    }

    /**
     * Code 1 highlights seles_tv, 2 grade_tv, 3 popularity_tv and 4 dis_tv, while 5 and 6 both
     * highlight price_tv with a different arrow drawable. Any other code is stored but changes no
     * colours, and a null argument fails on unboxing in the switch.
     */
    public void setSort(Integer sort) {
        currCategory = sort;
        switch (sort) {
            case 1:
                intiTextView(seles_tv);
                break;
            case 2:
                intiTextView(grade_tv);
                break;
            case 3:
                intiTextView(popularity_tv);
                break;
            case 4:
                intiTextView(dis_tv);
                break;
            case 5:
                intiTextView(price_tv);
                // intiTextView has just reset both arrows, so only the down arrow is swapped here;
                // for code 6 the up arrow is swapped instead.
                price_dowm_iv.setBackgroundResource(R.mipmap.ico_selected_product_arrow_dowm);
                break;
            case 6:
                intiTextView(price_tv);
                price_up_iv.setBackgroundResource(R.mipmap.ico_select_producted_arrow_up);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // onClickSortListener must be set before the first tap, because it is called without a
        // null check.
        switch (v.getId()) {
            case R.id.seles_tv:
                onClickSortListener.OnClickSortListener(1);
                break;
            case R.id.grade_tv:
                onClickSortListener.OnClickSortListener(2);
                break;
            case R.id.popularity_tv:
                onClickSortListener.OnClickSortListener(3);
                break;
            case R.id.dis_tv:
                onClickSortListener.OnClickSortListener(4);
                break;
            case R.id.price_layout:
                // Price taps alternate: after setSort(5) a tap sends 6, and after setSort(6) it
                // sends 5. From any other code, such as the starting 1, a tap sends 5.
                if (currCategory == 5) {
                    onClickSortListener.OnClickSortListener(6);
                } else if (currCategory == 6) {
                    onClickSortListener.OnClickSortListener(5);
                } else {
                    onClickSortListener.OnClickSortListener(5);
                }

                break;
        }
    }

    /**
     * Resets all five texts to text_black and both arrows to their default drawables, then colours
     * the given text text_blue3, so one option at a time shows as highlighted.
     */
    private void intiTextView(TextView future) {
        seles_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        grade_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        popularity_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        dis_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        price_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        price_dowm_iv.setBackgroundResource(R.mipmap.ico_select_product_arrow_dowm);
        price_up_iv.setBackgroundResource(R.mipmap.ico_select_product_arrow_up);
        future.setTextColor(mContext.getResources().getColor(R.color.text_blue3));
    }

    public void setOnClickSortListener(OnClickSortListener onClickSortListener) {
        this.onClickSortListener = onClickSortListener;
    }

    /**
     * 回调
     */
    public interface OnClickSortListener {
        void OnClickSortListener(Integer sort);
    }
}
