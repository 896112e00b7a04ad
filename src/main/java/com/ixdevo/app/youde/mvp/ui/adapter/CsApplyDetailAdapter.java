/*
 * Draws one step of an application timeline per CsDatail: a status icon, a connector line, a
 * title, a subtitle and a timestamp. The status code drives the whole row. UIUtil supplies default
 * title and subtitle text for it, and specific codes then replace the title with a two-coloured
 * span, some also replacing the subtitle. The units digit of the code picks the icon and the line
 * colour. The connector is hidden on the last row so the timeline ends at the final step.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;

import java.util.List;

public class CsApplyDetailAdapter extends BaseQuickAdapter<CsDatail, BaseViewHolder> {
    public CsApplyDetailAdapter(@Nullable List<CsDatail> data) {
        super(R.layout.item_cs_apply_detail, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CsDatail item) {
        View id_common_line2 = ViewFindUtils.find(helper.itemView, R.id.id_common_line2);
        ImageView id_common_imageview = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        // Hides the connector on the row at the final layout position. It is also hidden when
        // getData() returns null.
        if (getData() == null || helper.getLayoutPosition() == getData().size() - 1) {
            id_common_line2.setVisibility(View.INVISIBLE);
        }
        // These are the default texts for the status; the branches below may overwrite them.
        helper.setText(R.id.id_common_text1, UIUtil.getInstance().getCsStepStr(item.getStatus()));
        helper.setText(R.id.id_common_text2, UIUtil.getInstance().getCsStepStr1(item.getStatus()));

        // Status 30 is handled by its own if, separate from the chain that starts at 31. It only
        // gets the coloured title and keeps the default subtitle.
        if(item.getStatus()==30) {
            // Each call passes two text fragments and two colours to UIUtil, which sets the
            // title's text as a span.
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.id_common_text1),
                    "优得平台", "审核成功", mContext.getResources().getColor(R.color.text_black),
                    mContext.getResources().getColor(R.color.toolbar_text_color));
        }
        if(item.getStatus()==31) {
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.id_common_text1),
                    "优得平台", "审核失败", mContext.getResources().getColor(R.color.text_black),
                    mContext.getResources().getColor(R.color.text_green));
        }else if(item.getStatus()==32){
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.id_common_text1),
                    "优得平台", "审核中", mContext.getResources().getColor(R.color.text_black),
                    mContext.getResources().getColor(R.color.text_green));
        }else if(item.getStatus()==40){
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.id_common_text1),
                    "退款入账", "审核成功", mContext.getResources().getColor(R.color.text_black),
                    mContext.getResources().getColor(R.color.toolbar_text_color));
            helper.setText(R.id.id_common_text2, "您的退款入账正在审核成功");
        }else if(item.getStatus()==41){
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.id_common_text1),
                    "退款入账", "审核失败", mContext.getResources().getColor(R.color.text_black),
                    mContext.getResources().getColor(R.color.text_green));
            helper.setText(R.id.id_common_text2, "您的退款入账正在审核中");
        }else if(item.getStatus()==42){
            UIUtil.getInstance().setSpannableStringByColor((TextView) helper.getView(R.id.id_common_text1),
                    "退款入账", "审核中", mContext.getResources().getColor(R.color.text_black),
                    mContext.getResources().getColor(R.color.text_green));
            helper.setText(R.id.id_common_text2, "您的退款入账正在审核中");
        }else if(item.getStatus()==43){
            ((TextView) helper.getView(R.id.id_common_text1)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
            helper.setText(R.id.id_common_text1, "退款入账审核中/审核通过");
            helper.setText(R.id.id_common_text2, "您的退款入账正在审核中");
        }

        // The timestamp prefers sys_created and falls back to sys_modified, turning the value into
        // a String by concatenation before formatting. With neither value the view is INVISIBLE,
        // so it still keeps its space in the row layout.
        if (item.getSys_created() != null) {
            helper.setText(R.id.id_common_text3, UIUtil.getInstance().getDateTimeStr("" + item.getSys_created()));
            helper.getView(R.id.id_common_text3).setVisibility(View.VISIBLE);
        } else if (item.getSys_modified() != null) {
            helper.setText(R.id.id_common_text3, UIUtil.getInstance().getDateTimeStr("" + item.getSys_modified()));
            helper.getView(R.id.id_common_text3).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.id_common_text3).setVisibility(View.INVISIBLE);
        }

        // The units digit is the outcome: 0 is success, 1 is error, 2 is in progress and 3 is
        // waiting. For example, 42 % 10 = 2 gives the in-progress icon with the error line colour.
        // Any other digit leaves the icon and line as they were.
        switch (item.getStatus() % 10) {
            case 0:
                id_common_imageview.setImageResource(R.mipmap.ico_step_ok);
                id_common_line2.setBackgroundColor(mContext.getResources().getColor(R.color.step_ok_line_color));
                break;
            case 1:
                id_common_imageview.setImageResource(R.mipmap.ico_step_error);
                id_common_line2.setBackgroundColor(mContext.getResources().getColor(R.color.step_error_line_color));
                break;
            case 2:
                id_common_imageview.setImageResource(R.mipmap.ico_step_ing);
                id_common_line2.setBackgroundColor(mContext.getResources().getColor(R.color.step_error_line_color));
                break;
            case 3:
                id_common_imageview.setImageResource(R.mipmap.ico_step_wait);
                id_common_line2.setBackgroundColor(mContext.getResources().getColor(R.color.step_ing_line_color));
                break;
        }
    }

}
