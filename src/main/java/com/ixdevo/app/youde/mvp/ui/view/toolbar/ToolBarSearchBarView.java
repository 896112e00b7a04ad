/*
 * A toolbar with a left image, a read-only search text, and a right text and right image, built on
 * ToolBarView. The generated binding fills the four view fields, so initView and the setters need
 * binding to have happened first. onClick finishes the host activity when the left image is
 * tapped, once a setter has registered this class as its listener. The right-side text and image
 * stay as the layout defines them until their setters make them visible, each with an optional
 * listener from the caller.
 */
package com.ixdevo.app.youde.mvp.ui.view.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.ToolBarView;

public class ToolBarSearchBarView extends ToolBarView implements View.OnClickListener  {

    @BindView(R.id.id_toolbar_leftimage)
    ImageView mToolbarLeftImage;
    @BindView(R.id.search_text)
    TextView mToolbarSearchView;
    /**
     * The right text has no getter, so only setRightText changes it from outside.
     */
    @BindView(R.id.id_toolbar_righttext)
    TextView mToolbarRightText;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView mToolbarRightImage;

    public ToolBarSearchBarView(Activity activity) {
        super(activity);
    }

    /**
     * data is not used. When isLeftImage is false, GONE hides the left image so it takes no space.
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
        // Only the left image's id finishes the activity. Other views that share this listener are
        // ignored.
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
        // A value of 0 or less keeps the layout's drawable and adds no listener, so back
        // navigation then depends on an earlier setLeftImage() call. The image is shown
        // regardless.
        if (image > 0) {
            mToolbarLeftImage.setImageResource(image);
            mToolbarLeftImage.setOnClickListener(this);
        }
        mToolbarLeftImage.setVisibility(View.VISIBLE);
    }


    /**
     * 设置 右边文本
     *
     * @param text          要设置的文字
     * @param clickListener 点击事件
     */
    public void setRightText(String text,View.OnClickListener clickListener) {
        // The text is set before the null check, so a null listener still updates the text while
        // keeping any listener set earlier.
        mToolbarRightText.setText(text);
        if (clickListener != null) {
            mToolbarRightText.setOnClickListener(clickListener);
        }
        mToolbarRightText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置 右边图片
     *
     * @param rightImage1    要设置的图片
     * @param clickListener 点击事件
     */

    public void setRightImage(int rightImage1, View.OnClickListener clickListener) {
        // The drawable is replaced every time, but a null listener keeps the previous one.
        mToolbarRightImage.setImageResource(rightImage1);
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
        // Passing null only makes the image visible and leaves the existing listener in place.
        if (clickListener != null) {
            mToolbarRightImage.setOnClickListener(clickListener);
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
    }

    public ImageView getmToolbarLeftImage() {
        return mToolbarLeftImage;
    }

    /**
     * Returns a TextView, not an EditText, because the search field here is only displayed.
     */
    public TextView getmToolbarSearchView() {
        return mToolbarSearchView;
    }

    public ImageView getmToolbarRightImage() {
        return mToolbarRightImage;
    }
}
