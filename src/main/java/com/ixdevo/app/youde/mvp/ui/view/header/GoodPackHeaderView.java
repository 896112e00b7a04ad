/*
 * Header that shows the header_good_pack layout with one bound image view. It keeps an image
 * entity list, but its initView does nothing with the data it receives.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

import java.util.ArrayList;
import java.util.List;

public class GoodPackHeaderView extends AbsHeaderView {
    @BindView(R.id.id_common_imageview)
    ImageView imageView;

    private List<ImageEntity> mlist = new ArrayList<>();

    public GoodPackHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_good_pack;
    }

    @Override
    protected void initView(Object data) {

    }

}
