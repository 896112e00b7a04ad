/*
 * Binds each CsDatail to one step of a vertical progress timeline: a status icon, two status
 * texts, a timestamp and a connector line to the next step. The status code drives both texts
 * through UIUtil. Its last decimal digit picks the icon and the line colour. The order of the list
 * gives the order of the steps, and the last row hides its connector.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.CsDatail;

import java.util.List;

public class StepViewAdapter extends BaseQuickAdapter<CsDatail, BaseViewHolder> {



    public StepViewAdapter(@Nullable List<CsDatail> data) {
        super( R.layout.row_stepview,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CsDatail item) {


        View view= ViewFindUtils.find(helper.itemView,R.id.id_common_line2);

        ImageView imageView1= ViewFindUtils.find(helper.itemView,R.id.id_common_imageview);

        // The connector under the last step is made INVISIBLE rather than GONE, so the row keeps
        // its height. For example, with 4 steps, position 3 hides it.
        if(getData()==null || helper.getLayoutPosition()==getData().size()-1)
            view.setVisibility(View.INVISIBLE);
        else
            view.setVisibility(View.VISIBLE);


        helper.setText(R.id.id_common_text1, UIUtil.getInstance().getCsStepStr(item.getStatus()));

        helper.setText(R.id.id_common_text2, UIUtil.getInstance().getCsStepStr1(item.getStatus()));


        // Shows the creation time if present, otherwise the modification time; with neither, the
        // text becomes INVISIBLE. Concatenating with an empty string turns the value into the
        // string that getDateTimeStr takes.
        if(item.getSys_created()!=null) {
            helper.setText(R.id.id_common_text3, UIUtil.getInstance().getDateTimeStr(""+item.getSys_created()));
            helper.getView(R.id.id_common_text3).setVisibility(View.VISIBLE);
        }else if(item.getSys_modified()!=null){
            helper.setText(R.id.id_common_text3, UIUtil.getInstance().getDateTimeStr(""+item.getSys_modified()));
            helper.getView(R.id.id_common_text3).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.id_common_text3).setVisibility(View.INVISIBLE);
        }

        // Only the last decimal digit selects the style. Status 21 gives 1, the error icon and the
        // error line colour; status 13 gives 3, the wait icon with the in-progress line colour.
        // Remainders other than 0 to 3 change neither the icon nor the line colour.
        switch ( (item.getStatus())%10 ){
            case 0:
                imageView1.setImageResource(R.mipmap.ico_step_ok);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.step_ok_line_color));
                break;
            case 1:
                imageView1.setImageResource(R.mipmap.ico_step_error);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.step_error_line_color));
                break;
            case 2:
                imageView1.setImageResource(R.mipmap.ico_step_ing);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.step_error_line_color));
                break;
            case 3:
                imageView1.setImageResource(R.mipmap.ico_step_wait);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.step_ing_line_color));
                break;
        }


    }
}
