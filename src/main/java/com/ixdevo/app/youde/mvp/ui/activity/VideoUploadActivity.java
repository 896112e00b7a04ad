/*
 * Screen for publishing a video whose file path arrives in the intent extra "path". initData sets
 * up the toolbar, the input filters, the preview and the click listeners, in that order. onClick
 * then routes taps to picking a cover through the image picker, choosing or clearing a related
 * shop in a dialog, opening a preview of the video, or submitting. The picked cover is kept in
 * imagePath and the chosen shop id in vendorId, and upLoadVideo hands both, with path and the two
 * texts, to the presenter. handleMessage closes the screen when the presenter's message carries
 * code 30.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.a.a.b_2;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.c_2;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImagePickerLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Vendor;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.RelationShopDialogAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.RelationShopDialog;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;

/**
 * 上传视频页面
 */
public class VideoUploadActivity extends BaseImmersionBarActivity<VideoPresenter> implements View.OnClickListener, d_2 {


    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.cover_select_iv)
    ImageView coverSelectIv;
    @BindView(R.id.cover_iv)
    RoundImageView coverIv;
    @BindView(R.id.id_button_submit)
    TextView submitButton;

    @BindView(R.id.et_title)
    EditText titleET;
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.no_select_shop_layout)
    AutoRelativeLayout noSelectShopLayout;
    @BindView(R.id.selected_shop_layout)
    AutoLinearLayout selectedShopLayout;
    @BindView(R.id.select_shop_layout)
    AutoLinearLayout selectShopLayout;
    @BindView(R.id.select_shop_layout1)
    AutoLinearLayout selectShopLayout1;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.shop_ico_iv)
    RoundImageView shopIcoIv;

    /**
     * Set in obtainPresenter and passed into the presenter's constructor.
     */
    private b_2 mRxPermissions;
    private ToolBarTitleView mToolBarView;

    /**
     * Path of the picked cover. It stays null until onActivityResult accepts a pick, and
     * upLoadVideo refuses to submit while it is null.
     */
    private String imagePath;

    /**
     * 关联店铺弹窗
     */
    private RelationShopDialog mListDialog;
    /**
     * 关联店铺弹窗适配器
     */
    private RelationShopDialogAdapter adapter;

    private List<Vendor> mDialogList;

    /**
     * Id of the related shop. It is null when no shop is chosen or after the delete button, and it
     * is passed to the presenter as is, null included.
     */
    private Integer vendorId;

    @BindView(R.id.del_layout)
    AutoLinearLayout delLayout;

    /**
     * Video file path from the intent extra. It feeds the preview image, the preview screen and
     * the upload, and nothing here checks it for null.
     */
    private String path;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Messages that getVideoInfo sends from any thread are therefore handled
     * there.
     */
    private   Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() are dropped. Jzvd.FULLSCREEN_ORIENTATION is
            // static and shared by every Jzvd player, so a late message would otherwise change it
            // after this screen has closed.
            if (!isFinishing()) {
                // The message code itself becomes the orientation value: getVideoInfo sends 0 for
                // a frame wider than it is tall, 1 otherwise, and 4 on any failure.
                Jzvd.FULLSCREEN_ORIENTATION = msg.what;
            }
        }
    };
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // One match anywhere in the inserted text rejects the whole insertion. Returning an
            // empty string drops all of source, not just the matching characters, while returning
            // null keeps the text unchanged. Pasting "ab" plus one matching character therefore
            // inserts nothing.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

        initToolbar();

        initView();

        initViedo();

        setListener();
    }

    private void initView() {
        path = getIntent().getStringExtra("path");
        // setFilters replaces any filters already on the field, so these two are the only ones.
        // The pattern filter runs first, and then the title is capped at 10 characters and the
        // content at 100.
        titleET.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(10)});
        contentEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(100)});
    }

    private void setListener() {
        submitButton.setOnClickListener(this);
        coverSelectIv.setOnClickListener(this);
        delLayout.setOnClickListener(this);
        selectShopLayout.setOnClickListener(this);
        selectShopLayout1.setOnClickListener(this);
        coverIv.setOnClickListener(this);

    }

    private void initViedo() {
        // The video file itself is loaded into coverIv as the first preview. A picked cover later
        // replaces it in the same view, and tapping this view opens the video preview.
        Glide.with(this).load(path).into(coverIv);
    }

    /**
     * Reads one frame to decide the orientation. A 1920x1080 frame gives w > h and sends 0, and a
     * 720x1280 frame sends 1. If no frame comes back, the null bitmap throws on getWidth and the
     * catch sends 4 instead. The finally block releases the retriever in every case.
     */
    void getVideoInfo(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = null;
            bitmap = retriever.getFrameAtTime();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Log.e("loadVideoScreenshot", w + " " + h);

            if (w > h) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(4);
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
    }



    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("上传视频");
    }

    @Override
    public VideoPresenter obtainPresenter() {
        // mRxPermissions must exist before the presenter is built, because it is passed into the
        // presenter's constructor.
        mRxPermissions = new b_2(this);
        return new VideoPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        handleMessageDefault(message);
        // The default handling runs first for every message. Only code 30 also shows the success
        // toast and closes the screen.
        if (message.a == 30) {
            ToastUtil.info(this, "上传成功");
            finish();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_upload;
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, it returns true and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every player when the screen goes away, then clears the saved playback progress.
        Jzvd.releaseAllVideos();
        Jzvd.clearSavedProgress(this, null);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // Settings are applied to the object from c_2.a() before ImageGridActivity starts. Request
        // code 1001 is what onActivityResult checks for.
        c_2 imagePicker = c_2.a();
        imagePicker.a(new GlideImagePickerLoader());   // image loader
        imagePicker.c(true);   // show camera
        imagePicker.a(false);   // multi mode
        imagePicker.b(false);   // crop
        imagePicker.d(true);   // save rectangle
        imagePicker.a(9);   // select limit
        imagePicker.a(CropImageView.Style.RECTANGLE);   // crop shape
        imagePicker.d(800);   // crop box width
        imagePicker.e(800);   // crop box height
        imagePicker.b(1000);   // output width
        imagePicker.c(1000);   // output height
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. Any other result, including a cancel, leaves imagePath
        // and the cover untouched.
        if (resultCode == 1004) {


            // With no data, or with a request code other than 1001, the user only gets a toast.
            if ((data != null) && (requestCode == 1001)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first returned item is used: its b value becomes imagePath, and the
                // view that previewed the video now shows it.
                imagePath = images.get(0).b;
                Glide.with(this).load(imagePath).into(coverIv);
            } else {
                ToastUtil.info(this, "没有数据");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_layout:
                // Clearing swaps back to the no-shop layout and resets vendorId, so the next
                // upload goes without a shop.
                selectedShopLayout.setVisibility(View.GONE);
                noSelectShopLayout.setVisibility(View.VISIBLE);
                vendorId = null;
                break;
            case R.id.id_button_submit:
                upLoadVideo();
                break;
            case R.id.select_shop_layout:
            case R.id.select_shop_layout1:
                // Each tap builds a fresh empty list, adapter and dialog, so no state from an
                // earlier dialog carries over.
                mDialogList = new ArrayList<>();

                adapter = new RelationShopDialogAdapter(mDialogList);
                mListDialog = new RelationShopDialog(this, adapter);
                mListDialog.show();
                // The listener is attached after show(). A picked vendor fills the name, area and
                // icon views, swaps the two layouts and stores its id for the upload.
                mListDialog.setOnClickListener(new RelationShopDialog.onClickListener() {
                    @Override
                    public void onClickListener(int position, Vendor entity) {
                        shopNameTv.setText(entity.getVendorName());
                        addressTv.setText(entity.getBusinessArea());
                        GlideUtil.load(VideoUploadActivity.this, shopIcoIv, entity.getIcon(), R.mipmap.ico_error);
                        selectedShopLayout.setVisibility(View.VISIBLE);
                        noSelectShopLayout.setVisibility(View.GONE);
                        vendorId = entity.getVendorId();
                    }
                });

                break;
            case R.id.cover_select_iv:
                selectPhoto();
                break;
            case R.id.cover_iv:
                AppActivityUtil.startActivityVideoPreview(this, path);
                break;
            default:
                break;
        }
    }
    private void upLoadVideo() {
        // The checks run title, content, then cover, and stop at the first failure with one error
        // toast. Blank means empty after trim, so a title of three spaces fails.
        if (titleET.getText().toString().trim().isEmpty()){
            ToastUtil.error(this, "标题不能为空");
            return;
        }
        if (contentEt.getText().toString().trim().isEmpty()){
            ToastUtil.error(this, "内容不能为空");
            return;
        }
        if (imagePath == null) {
            ToastUtil.error(this, "封面图不能为空");
            return;
        }
        // The untrimmed texts are sent, so leading and trailing spaces reach the presenter.
        // vendorId may be null, and path is the intent value unchecked. Success comes back through
        // handleMessage.
        mPresenter.upLoadVideo(me.jessyan.art.mvp.Message.a(this, new Object()), path, imagePath, vendorId,titleET.getText().toString(), contentEt.getText().toString());
    }
}
