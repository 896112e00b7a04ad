/*
 * Binds videos in one of three layouts chosen by the VIDEO_TYPE given at construction: own videos
 * with an edit checkbox and a status seal, a personal-center view with praise and review counts,
 * and a collection view. In the own-videos mode, isEdit controls whether checkboxes appear, and
 * checked records the single selected row. Both setEdit and a checkbox tap refresh the whole list,
 * so every row re-reads that shared state. Child views are registered through addOnClickListener,
 * so the host handles their taps through the library's child-click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyVideoListAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    private AppParamConst.VIDEO_TYPE mType;
    private boolean isEdit;
    /**
     * Stored as layout position minus one and compared back by adding one. For example, tapping
     * the row at layout position 3 stores 2.
     */
    private int checked = -1;

    public MyVideoListAdapter(@Nullable List<Video> data, AppParamConst.VIDEO_TYPE type) {
        super(R.layout.item_my_video, data);
        this.mType = type;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Video item) {
        ImageView iv_icon = (ImageView) ViewFindUtils.find(helper.itemView, R.id.iv_icon);


        GlideUtil.load(mContext, iv_icon, item.getImageUrl(), R.mipmap.ico_error);
        helper.setText(R.id.tv_viewcount, item.getViewCount() + "");
        helper.setText(R.id.id_common_text1, item.getTitle());
        helper.setText(R.id.id_common_text2, item.getContent());
        helper.setText(R.id.id_common_text3, DateUtil.getBetweenDate(item.getSysCreated()));
        // These ids are registered on every bind in every mode, so the host's child-click listener
        // receives taps on them.
        helper.addOnClickListener(R.id.layout_start);
        helper.addOnClickListener(R.id.iv_share);
        switch (mType) {
            case MYVIDEO:
                // setGone shows the view when the flag is true, so the checkbox is visible only in
                // edit mode.
                helper.setGone(R.id.cb_check, isEdit);
                final CheckBox cb = (CheckBox) ViewFindUtils.find(helper.itemView, R.id.cb_check);
                helper.setGone(R.id.tv_fabulous, false);
                // Item type 0 shows the seal_audit image and type 2 shows seal_fail; both hide the
                // bottom rows. Type 1 hides the seal and shows the bottom rows with the evaluate
                // and collect views hidden. Other values leave these views as the recycled holder
                // had them.
                switch (item.getItemType()) {
                    case 0:
                        helper.setImageResource(R.id.iv_seal, R.mipmap.seal_audit);
                        helper.setGone(R.id.iv_seal, true);
                        helper.setGone(R.id.bottom1_layout, false);
                        helper.setGone(R.id.bottom_layout, false);
                        break;
                    case 1:
                        helper.setGone(R.id.iv_seal, false);
                        helper.setGone(R.id.bottom1_layout, true);
                        helper.setGone(R.id.bottom_layout, true);
                        helper.setGone(R.id.tv_evaluate, false);
                        helper.setGone(R.id.iv_collect, false);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_seal, R.mipmap.seal_fail);
                        helper.setGone(R.id.iv_seal, true);
                        helper.setGone(R.id.bottom1_layout, false);
                        helper.setGone(R.id.bottom_layout, false);
                        break;
                }
                // The checked state is set on every bind because holders are reused, so a recycled
                // row cannot keep a stale tick.
                if (helper.getLayoutPosition() == checked + 1) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }

                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("CheckBox", "click " + helper.getLayoutPosition());
                        // Recording the position and refreshing the list unticks the previously
                        // checked row, which keeps the selection to one row.
                        checked = helper.getLayoutPosition() - 1;
                        cb.setChecked(true);

                        notifyDataSetChanged();
                    }
                });

                // New params are built on every bind. In edit mode a -74 right margin pushes the
                // row past its parent's right edge. Outside edit mode the margins are zero, which
                // undoes that shift on recycled holders.
                LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (isEdit) {
                    mparams.setMargins(0, 0, -74, 0);
                }
                helper.itemView.setLayoutParams(mparams);
                break;
            case PERSONALCENTER:
                helper.setGone(R.id.cb_check, false);
                helper.setGone(R.id.bottom_layout, true);
                helper.setText(R.id.tv_fabulous, item.getPraiseCount() + "");
                helper.setText(R.id.tv_evaluate, item.getReviewsCount() + "");
                // Only the string "1" counts as collected; anything else, null included, shows the
                // gray icon.
                if ("1".equals(item.getCollection())) {
                    helper.setImageResource(R.id.iv_collect, R.mipmap.ico_my_collection);
                } else {
                    helper.setImageResource(R.id.iv_collect, R.mipmap.ico_my_collection_gray);
                }
                helper.addOnClickListener(R.id.iv_collect);
                helper.addOnClickListener(R.id.tv_evaluate);
                break;
            case COLLECTION:
                helper.setGone(R.id.tv_fabulous, false);
                helper.setGone(R.id.tv_evaluate, false);
                helper.setGone(R.id.cb_check, false);
                helper.setGone(R.id.bottom_layout, true);
                helper.setImageResource(R.id.iv_collect, R.mipmap.ico_my_collection);
                helper.addOnClickListener(R.id.iv_collect);
                break;
        }


    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;

        // The refresh is needed so every row re-evaluates its checkbox visibility and margin.
        notifyDataSetChanged();
    }

    public int getChecked() {
        return checked;
    }

    /**
     * No refresh happens here, so callers must notify the adapter for the new selection to appear.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }
}
