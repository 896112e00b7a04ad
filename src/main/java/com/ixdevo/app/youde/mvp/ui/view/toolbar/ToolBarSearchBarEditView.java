/*
 * A toolbar with a left image, an editable search field and a right image, built on ToolBarView,
 * which passes in whether the left image should show. The three view fields stay null until the
 * generated binding class fills them, so initView and the setters work only after binding. The
 * left image finishes the host activity through onClick, but only once a setter has registered
 * this class as its listener. The right image's listener and visibility are left to the caller.
 */
package com.ixdevo.app.youde.mvp.ui.view.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.ToolBarView;

public class ToolBarSearchBarEditView extends ToolBarView implements View.OnClickListener  {

    @BindView(R.id.id_toolbar_leftimage)
    ImageView mToolbarLeftImage;
    @BindView(R.id.search_text)
    EditText mToolbarSearchView;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView mToolbarRightImage;

    public ToolBarSearchBarEditView(Activity activity) {
        super(activity);
    }

    /**
     * data is not used. When isLeftImage is false, GONE hides the left image so it takes no space
     * in the row.
     */
    @Override
    protected void initView(Object data, boolean isLeftImage) {
        if (isLeftImage) {
            setLeftImage();
        } else {
            mToolbarLeftImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left image is matched, so other views that share this listener do nothing when
        // clicked.
        if (v.getId() == R.id.id_toolbar_leftimage) {
            mActivity.finish();
        }
    }

    /**
     * 设置左边图片
     */
    public void setLeftImage() {
        mToolbarLeftImage.setVisibility(View.VISIBLE);
        mToolbarLeftImage.setOnClickListener(this);
    }

    /**
     * 设置左边图片
     *
     * @param image 图片 如没设置图片设置默认的
     */
    public void setLeftImage(int image) {
        // An image of 0 or less keeps the layout's own drawable and attaches no listener, so
        // tapping does nothing unless setLeftImage() already attached one. The image is made
        // visible either way.
        if (image > 0) {
            mToolbarLeftImage.setImageResource(image);
            mToolbarLeftImage.setOnClickListener(this);
        }
        mToolbarLeftImage.setVisibility(View.VISIBLE);
    }


    /**
     * 设置 右边图片
     *
     * @param rightImage    要设置的图片
     * @param clickListener 点击事件
     */
    public void setRightImage(int rightImage, View.OnClickListener clickListener) {
        mToolbarRightImage.setImageResource(rightImage);
        // A null listener leaves any earlier listener in place, and the image still becomes
        // visible.
        if (clickListener != null) {
            mToolbarRightImage.setOnClickListener(clickListener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }


    /**
     * 设置 右边图片监听
     *
     * @param clickListener 点击事件
     */
    public void setRightImageClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            mToolbarRightImage.setOnClickListener(clickListener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }


    /**
     * The getters return the bound views, which are null again after the binding is unbound.
     */
    public ImageView getmToolbarLeftImage() {
        return mToolbarLeftImage;
    }

    public EditText getmToolbarSearchView() {
        return mToolbarSearchView;
    }

    public ImageView getmToolbarRightImage() {
        return mToolbarRightImage;
    }
}
