/*
 * Shows one promotional picture with its description and opens a web page when the picture is
 * tapped. setImageViewRes keeps a copy of the latest list in mlist and draws its first entry. The
 * click listener set in initView reads mlist only at tap time, so it follows the most recent list.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

import java.util.ArrayList;
import java.util.List;

public class GoodStytleHeaderView extends AbsHeaderView {

    @BindView(R.id.id_common_imageview)
    ImageView imageView;
    @BindView(R.id.tv_description)
    TextView textView;

    /**
     * Only element 0 is ever read. An empty list makes taps do nothing.
     */
    private List<ImageEntity> mlist = new ArrayList<>();

    public GoodStytleHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_good_stytle;
    }

    @Override
    protected void initView(Object args) {
        // Does nothing when mlist is empty or the first entry's forward URL is null or empty.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlist != null && mlist.size() > 0) {
                    if (mlist.get(0).getForward_url() != null && !mlist.get(0).getForward_url().isEmpty()) {
                        AppActivityUtil.startActivityWeb(mActivity, mlist.get(0).getDescription(), mlist.get(0).getForward_url(),"");
                    }
                }
            }
        });

    }

    /**
     * The copy is replaced even when nothing is drawn. With a null list the old picture and text
     * stay visible but taps do nothing; with a first entry lacking a picture URL, taps follow that
     * entry's link.
     */
    public void setImageViewRes(List<ImageEntity> list) {
        mlist.clear();
        if (list != null) {
            mlist.addAll(list);
        }
        if (list != null && list.size() > 0 && list.get(0).getPicture_url() != null) {
            GlideUtil.load(mActivity, imageView, list.get(0).getPicture_url(),R.mipmap.ico_error);
            textView.setText(list.get(0).getDescription());
        }

    }


}
