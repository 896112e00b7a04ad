/*
 * Shows a membership-card summary, a card count and a total balance, taken from a MyVipcardHeader
 * passed to initView.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class MyVipCardHeaderView extends AbsHeaderView {

    @BindView(R.id.id_common_text1)
    TextView mTextView1;
    @BindView(R.id.id_common_text2)
    TextView mTextView2;

    public MyVipCardHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_myvipcard;
    }

    /**
     * Plain holder for the two figures; either of them may be null.
     */
    public static class MyVipcardHeader {
        public Integer total_count;
        public Float total_balance;

        public MyVipcardHeader() {

        }

        public MyVipcardHeader(Integer total_count, Float total_balance) {
            this.total_count = total_count;
            this.total_balance = total_balance;
        }
    }

    @Override
    public void initView(Object params) {
        // A non-null argument of any other type throws ClassCastException here.
        MyVipcardHeader header = (MyVipcardHeader) params;

        // A null header or a null count prints "0" with no unit; a count of 3 prints "会员卡数量：3 张".
        mTextView1.setText("会员卡数量：" + (header != null && header.total_count != null ? (header.total_count + " 张") : "0"));
        // Only a null header gives "0" here; a header with a null balance is still passed to
        // NumberUtil.getNumberZero.
        mTextView2.setText("总额：¥" + (header == null ? "0" : NumberUtil.getNumberZero(header.total_balance)));
    }
}
