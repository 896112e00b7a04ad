/*
 * Shows a video header whose single image, when tapped, opens a media picker limited to one file,
 * and the pick is returned to the hosting activity.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dmcbig.mediapicker.PickerActivity;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class MyVideoHeaderView extends AbsHeaderView {
    @BindView(R.id.iv_vcr)
    ImageView vcrIV;

    public MyVideoHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_my_video;
    }

    @Override
    protected void initView(Object params) {
        vcrIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, PickerActivity.class);
                intent.putExtra("select_mode", 102);//设置选择模式，视频/图片
                // 104857600 bytes is 100 × 1024 × 1024, a total limit of 100 MiB.
                intent.putExtra("max_select_size", 104857600L);  //总大小,单位为B
                intent.putExtra("max_select_count", 1);  //最多选择数量
                // Started from mActivity, so that activity's onActivityResult must handle request
                // code 200 to receive the chosen file.
                mActivity.startActivityForResult(intent, 200);

            }
        });
    }
}
