/*
 * A title toolbar with a left image, a title, a right text and two right images, built on
 * ToolBarView, which passes whether the left image shows. The binding class fills the five view
 * fields, so every setter depends on binding having run. onClick finishes the host activity when
 * the left image is tapped, after a setter registers this class on it. The title is the only view
 * whose setter does not touch visibility. The right-side setters come in pairs: one sets content
 * only, and the other also attaches a caller's listener, which is skipped when it is null.
 */
package com.ixdevo.app.youde.mvp.ui.view.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.ToolBarView;

public class ToolBarTitleView extends ToolBarView implements View.OnClickListener {

    @BindView(R.id.id_toolbar_leftimage)
    ImageView mToolbarLeftImage;
    @BindView(R.id.id_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.id_toolbar_righttext)
    TextView mToolbarRightText;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView mToolbarRightImage;
    /**
     * The second right image has its own setters and listener method, separate from
     * mToolbarRightImage.
     */
    @BindView(R.id.id_toolbar_rightimage1)
    ImageView mToolbarRightImage1;

    public ToolBarTitleView(Activity activity) {
        super(activity);
    }

    /**
     * data is not used. When isLeftImage is false, GONE removes the left image from the layout so
     * it takes no space.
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
        // Only the left image is matched, so the right-side views need their own listeners to
        // react to clicks.
        if (v.getId() == R.id.id_toolbar_leftimage) {
            mActivity.finish();
        }
    }

    /**
     * 设置标题 如果不需要标题不要调用这句话
     *
     * @param titleString 标题
     */
    public void setTitle(String titleString) {
        // The title's visibility is left as the layout defines it, unlike the right-side setters.
        mToolbarTitle.setText(titleString);
    }

    /**
     * 设置左边图片
     */
    public void setLeftImage() {
        mToolbarLeftImage.setVisibility(View.VISIBLE);
        mToolbarLeftImage.setOnClickListener(this);
    }

    /**
     * 设置右边图片
     */
    public void setRightImage(int res) {
        // No listener is attached here, so a tap does nothing unless setRightImageClickListener or
        // the two-argument overload set one.
        mToolbarRightImage.setImageResource(res);
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左边图片
     *
     * @param image 图片 如没设置图片设置默认的
     */
    public void setLeftImage(int image) {
        // 0 or a negative id keeps the layout's drawable and attaches no listener. For example,
        // setLeftImage(0) shows the image but tapping it finishes nothing unless setLeftImage()
        // ran earlier.
        if (image > 0) {
            mToolbarLeftImage.setImageResource(image);
            mToolbarLeftImage.setOnClickListener(this);
        }
        mToolbarLeftImage.setVisibility(View.VISIBLE);
    }


    /**
     * 设置 右边是文字
     *
     * @param rightText 要设置的字
     */
    public void setRightText(String rightText) {
        // Attaches no listener and keeps any earlier one.
        mToolbarRightText.setText(rightText);
        mToolbarRightText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 右边文本
     *
     * @param rightText     要设置的字
     * @param clickListener 点击事件
     */
    public void setRightText(String rightText, View.OnClickListener clickListener) {
        mToolbarRightText.setText(rightText);
        // A null listener keeps any listener set before, while the text and visibility are still
        // updated.
        if (clickListener != null) {
            mToolbarRightText.setOnClickListener(clickListener);
        }
        mToolbarRightText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 右是第一张图片
     *
     * @param rightImage    要设置的图片
     * @param clickListener 点击事件
     */
    public void setRightImage(int rightImage, View.OnClickListener clickListener) {
        // Controls only the first right image. setRightImage1 handles the second one.
        mToolbarRightImage.setImageResource(rightImage);
        if (clickListener != null) {
            mToolbarRightImage.setOnClickListener(clickListener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 右是第二张图片
     *
     * @param rightImage1    要设置的图片
     * @param clickListener 点击事件
     */

    public void setRightImage1(int rightImage1, View.OnClickListener clickListener) {
        // Same steps as setRightImage, applied to the second right image, so each image keeps its
        // own listener.
        mToolbarRightImage1.setImageResource(rightImage1);
        if (clickListener != null) {
            mToolbarRightImage1.setOnClickListener(clickListener);
        }
        mToolbarRightImage1.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 右第一张图片监听
     *
     * @param clickListener 点击事件
     */
    public void setRightImageClickListener(View.OnClickListener clickListener) {
        // Null leaves the current listener and still shows the image, which may then have no
        // drawable beyond the layout's own.
        if (clickListener != null) {
            mToolbarRightImage.setOnClickListener(clickListener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 右第二张图片监听
     *
     * @param clickListener 点击事件
     */
    public void setRightImage1ClickListener(View.OnClickListener clickListener) {
        // The second image's counterpart to setRightImageClickListener, following the same null
        // rule.
        if (clickListener != null) {
            mToolbarRightImage1.setOnClickListener(clickListener);
        }
        mToolbarRightImage1.setVisibility(View.VISIBLE);
    }


    /**
     * There is no getter for the right text. All getters return null after the binding is cleared.
     */
    public ImageView getmToolbarLeftImage() {
        return mToolbarLeftImage;
    }

    public TextView getmToolbarTitle() {
        return mToolbarTitle;
    }

    public ImageView getmToolbarRightImage() {
        return mToolbarRightImage;
    }

    public ImageView getmToolbarRightImage1() {
        return mToolbarRightImage1;
    }
}
