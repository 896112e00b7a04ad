/*
 * Shows Video items in a two-column grid with cover, avatar, title, view count and a mm:ss
 * duration. In the personal-list mode chosen at construction, each row also gets an audit seal
 * chosen by item type. Edit mode, switched through setEdit, turns the corner icon into a
 * single-choice checkbox. The field checked holds the selected layout position, or -1 for none,
 * and every bind outside edit mode resets it to -1. Binds that arrive with payloads are ignored
 * entirely.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.jessyan.art.http.a.a.b_2;

public class VideoListAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {


    /**
     * Read on every bind, which is why setEdit refreshes all rows after changing it.
     */
    private boolean isEdit;

    /**
     * Set to true only through the two-argument constructor; it enables the audit seal.
     */
    private boolean isMyVideoList = false;


    /**
     * Cover width in pixels, computed when each holder is created, so it is set before any row is
     * bound.
     */
    private int imageWidth;

    public VideoListAdapter(@Nullable List<Video> data) {
        super(R.layout.item_video_list, data);
    }

    public VideoListAdapter(@Nullable List<Video> data, boolean mode) {
        super(R.layout.item_video_list, data);
        this.isMyVideoList = mode;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        // Margins take 76 units of a 750-unit design. For example, a 1080 px screen gives 109 px
        // of margins and (1080 - 109) / 2 = 485 px per column.
        int v8px = AbScreenUtils.getScreenWidth(mContext) * 76 / 750;
        imageWidth = (AbScreenUtils.getScreenWidth(mContext) - v8px) / 2;
        return super.createBaseViewHolder(view);
    }

    /**
     * Payload binds do nothing here, so a partial notify leaves the row as it is; only
     * payload-free binds reach convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, positions);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, Video item) {

        ImageView iconIv = ViewFindUtils.find(helper.itemView, R.id.icon_iv);

        ImageView headerIv = ViewFindUtils.find(helper.itemView, R.id.header_iv);

        GlideUtil.load(mContext, headerIv, item.getImageHead(), R.mipmap.ico_avater);

        AutoRelativeLayout checkLayout = ViewFindUtils.find(helper.itemView, R.id.check_layout);

        ImageView checkIv = ViewFindUtils.find(helper.itemView, R.id.check_iv);

        //视频个人信息设置
        if (isMyVideoList) {
            switch (item.getItemType()) {
                //待审核
                case 0:
                    helper.setImageResource(R.id.iv_seal, R.mipmap.seal_audit);
                    helper.getView(R.id.iv_seal).setVisibility(View.VISIBLE);
                    break;
                //审核成功
                case 1:
                    helper.getView(R.id.iv_seal).setVisibility(View.GONE);
                    break;
                //审核失败
                case 2:
                    helper.setImageResource(R.id.iv_seal, R.mipmap.seal_fail);
                    helper.getView(R.id.iv_seal).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // The duration is in seconds: 125 gives minute 2 and second 5, padded to "02:05". Minutes
        // of 100 or more show three digits.
        long minuteDuration = item.getVideoDuration() / 60;
        long secondDuration = item.getVideoDuration() - minuteDuration * 60;

        String minuteStr = minuteDuration + "";
        String secondStr = secondDuration + "";

        String str = (minuteDuration < 10 ? "0" + minuteStr : minuteStr) + ":"
                + (secondDuration < 10 ? "0" + secondStr : secondStr);
        helper.setText(R.id.video_duration_tv, str);
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.view_count_tv, item.getViewCount() + "");

        // Clicking a check area stores that row's layout position and redraws every row, so the
        // previous tick clears and one row shows the tick.
        if (isEdit) {
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checked = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });

            if (helper.getLayoutPosition() == checked) {
                checkIv.setImageResource(R.mipmap.ico_manager_ok);
            } else {
                checkIv.setImageResource(R.mipmap.ico_manager_gray);
            }
        } else {
            // Leaving edit mode shows the play icon and clears the selection, so a later return to
            // edit mode starts with nothing checked.
            checkIv.setImageResource(R.mipmap.ico_video_start);
            checked = -1;
        }

        b_2.b(mContext)
                .a("http://images.media.example/" + item.getvImageUrl())
                .a(R.mipmap.ico_error)
                .b(R.mipmap.ico_error)
                .a(imageWidth, Integer.MIN_VALUE).into(iconIv);
    }

    /**
     * -1 means nothing is selected; otherwise it is a layout position, which counts any header
     * rows the adapter adds.
     */
    private int checked = -1;

    private void setImageBit(ImageView imageView, Bitmap resource) {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.height = (int) (((float) resource.getHeight()) / resource.getWidth() * AbScreenUtils.getScreenWidth(mContext) / 2);
        linearParams.width = AbScreenUtils.getScreenWidth(mContext) / 2;
        imageView.setLayoutParams(linearParams);
        Bitmap bit = zoomImg(resource, linearParams.width, linearParams.height);

        imageView.setImageBitmap(bit);
    }

    /**
     * 缩放图片
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // For example, scaling 1000x500 to 540x270 gives 0.54 on both axes; unequal factors
        // stretch the picture, since the ratio is not kept.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Redraws every row so each picks up the new mode and the matching corner icon.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Does not refresh the rows; a caller that needs the tick redrawn must notify the adapter
     * itself.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }
}
