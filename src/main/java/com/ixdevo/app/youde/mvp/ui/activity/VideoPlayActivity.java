/*
 * Plays one video taken from the launching intent and shows its author, title, vendor, distance,
 * age and view count under the player, with a horizontal list of goods below. initData runs a
 * fixed sequence: read the intent and request details, set up the player, fill the views from the
 * intent copy, wire clicks, then request the goods list. Presenter replies come back through
 * handleMessage, which stores the returned Video in v and keeps the praise, collection and follow
 * controls in step with it. A background thread samples one frame to choose the full-screen
 * orientation and hands it to the UI through a Handler. The accelerometer listener is registered
 * only between onResume and onPause.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZDataSource;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.MyApplication;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoFoodAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.EvaluateDialogAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.EvaluateDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * des:视频播放
 */
public class VideoPlayActivity extends BaseImmersionBarRefreshListActivity<VideoPresenter> implements View.OnClickListener, d_2 {

    /**
     * Player view; initViedo configures and starts it, and the lifecycle methods drive it through
     * static Jzvd calls.
     */
    @BindView(R.id.videoplayer)
    JzvdStd mJzvdStd;

    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.iv_header)
    RoundImageView headerIv;
    @BindView(R.id.tv_nickname)
    TextView nicknameTv;
    @BindView(R.id.tv_videoname)
    TextView videonameTv;
    @BindView(R.id.tv_details)
    TextView detailsTv;
    @BindView(R.id.tv_vendorname)
    TextView vendornameTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_viewcount)
    TextView viewcountTv;
    @BindView(R.id.tv_relation)
    TextView relationTv;
    @BindView(R.id.tv_evaluate)
    TextView evaluateTv;
    @BindView(R.id.tv_praise)
    TextView praiseTv;
    @BindView(R.id.iv_praise)
    ImageView praiseIv;
    @BindView(R.id.layout_praise)
    LinearLayout praiseLayout;

    /**
     * Entity read from the intent extra "info_entity"; its id and fields feed every request and
     * the first fill of the views, and later responses never replace it.
     */
    private Video video;
    private ToolBarTitleView mToolBarView;

    private b_2 mRxPermissions;
    private List<Evaluate> mDialogList;
    private EvaluateDialogAdapter adapter;
    private EvaluateDialog mListDialog;
    /**
     * Detail returned by the presenter (case 32 of handleMessage); it stays null until that reply
     * arrives, and cases 33 to 35 flip its flags locally instead of refetching.
     */
    private Video v;
    /**
     * Obtained in initViedo and then used by onResume and onPause to attach and detach the
     * auto-fullscreen listener.
     */
    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener sensorEventListener;

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // initParams has to run before initViedo, initView and requestCategoryShowList, because
        // each of them reads the video field it fills.
        initToolbar();
        initParams();
        initViedo();
        initView();
        setListener();
        initComboRecyclerView();
        requestCategoryShowList(true);
    }

    private void initParams() {
        video = (Video) getIntent().getSerializableExtra("info_entity");
        String locLat = PropertyPersistanceUtil.getLocLat();
        String locLon = PropertyPersistanceUtil.getLocLon();
        Log.e("loclat",locLat+" "+locLon);
        // Asks for full details, passing longitude before latitude; the Video payload is read back
        // in handleMessage under case 32.
        mPresenter.videoDetail(Message.a(this, new Object()), video.getId(), locLon, locLat, true);
    }

    private void initView() {
        GlideUtil.loadCircle(this, headerIv, video.getImageHead(), R.mipmap.ico_avater);
        // A user name that looks like a phone number goes through UIUtil's getEncryPhone before
        // display; any other name is shown unchanged.
        if (!PhoneUtils.isMobilePhone(video.getUserName())) {
            nicknameTv.setText(video.getUserName());
        }else {
            nicknameTv.setText(UIUtil.getInstance().getEncryPhone(video.getUserName()));
        }
        videonameTv.setText(video.getTitle());
        if (StringUtil.isEmpty(video.getVendorName())){
            vendornameTv.setText("");
        }else {
            // The leading space separates the vendor name from the text before it; an empty name
            // leaves the view blank instead of showing a lone space.
            vendornameTv.setText(" "+video.getVendorName());
        }
        detailsTv.setText(video.getContent());

        // The distance string is read as kilometres: 2.7 shows 距您2km |, 0.35 becomes 350 metres,
        // and exactly 1.0 is not above 1, so it shows 1000米. An empty value hides the view.
        if (!StringUtil.isEmpty(video.getDistance())) {
            double distance = Double.parseDouble(video.getDistance());
            if (distance > 1) {
                distanceTv.setText("距您"+(int)distance+"km | ");
            } else if (distance == 0.0) {
                distanceTv.setText("距您"+"0米 | ");
            } else {
                int meter = (int) (distance * 1000);
                distanceTv.setText("距您"+meter+"米"+" | ");
            }
        }else {
            distanceTv.setVisibility(View.GONE);
        }

        // Age of the video as computed by DateUtil from its creation time, followed by the same
        // separator used for distance.
        timeTv.setText(DateUtil.getBetweenDate(video.getSysCreated())+" | ");
        viewcountTv.setText(""+video.getViewCount());
        // The user id is turned into a string to compare with the stored uid, so the follow button
        // disappears on the viewer's own video.
        if ((""+video.getUserId()).equals(PropertyPersistanceUtil.getUid())){
            relationTv.setVisibility(View.GONE);
        }
    }

    /**
     * All four views route to onClick below, which switches on the view id.
     */
    private void setListener() {
        evaluateTv.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        relationTv.setOnClickListener(this);
        vendornameTv.setOnClickListener(this);
    }

    public void initComboRecyclerView() {
        // Horizontal list; setHasFixedSize tells RecyclerView that content changes will not alter
        // its own size.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        //如果需要在RecyclerView的item里面也有可以获取焦点的控件，这里要设置不能获取焦点 不设置会导致数据也跟着滚动
        mRecyclerView.setFocusableInTouchMode(false);
    }

    /**
     * 获取优惠套餐
     * @param pullToRefresh
     */
    public void requestCategoryShowList(boolean pullToRefresh) {
        // With a vendor id the list shows that vendor's goods, and pullToRefresh is ignored there
        // (true is always passed). Without one it falls back to a location-based category list.
        if (!StringUtil.isEmpty(video.getVendorId())) {
            mPresenter.requestVendorGoods(Message.a(this, new Object[]{true}), video.getVendorId());
        } else {
            Float FLng = null;
            Float FLat = null;

            // Latitude and longitude stay null when nothing is stored, so the request can still go
            // out without a location.
            if (!StringUtils.isEmpty(PropertyPersistanceUtil.getLocLon())) {
                FLng = Float.valueOf(PropertyPersistanceUtil.getLocLon());
            }
            if (!StringUtils.isEmpty(PropertyPersistanceUtil.getLocLat())) {
                FLat = Float.valueOf(PropertyPersistanceUtil.getLocLat());
            }

            // The city id string from UIUtil must parse as an int, otherwise parseInt throws
            // before the request is made.
            mPresenter.requestCategoryShowList(Message.a(this, new Object[]{pullToRefresh}), FLat, FLng, 0, 1, Integer.parseInt(UIUtil.getInstance().getCityId()), 4);
        }
    }

    private void initViedo() {
        // Without a video there is nothing to play, and the sensor manager and listener also stay
        // unset.
        if (video == null) {
            return;
        }
        // Playback uses the host prefix plus getVideoUrl, passed through the application's proxy
        // object; the metadata thread below reads the unproxied address.
        String proxyUrl = MyApplication.getProxy(this).a("https://video.app.example/" + video.getVideoUrl());
        //适用于 流媒体
        LinkedHashMap urlList = new LinkedHashMap<String, String>();
        urlList.put("标准", proxyUrl);
        JZDataSource jzDataSource = new JZDataSource(urlList);
        jzDataSource.currentUrlIndex = 0;
        // Every request for this source carries this fixed header pair.
        jzDataSource.headerMap.put("key", "value");
        mJzvdStd.setUp(jzDataSource, 0);
        mJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is centre-cropped and shown until playback frames replace it; a load
        // failure shows ico_error.
        GlideUtil.load(this, mJzvdStd.thumbImageView, video.getImageUrl(), R.mipmap.ico_error);
        // Playback starts automatically once the screen opens.
        mJzvdStd.startVideo();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // Until getVideoInfo reports, full screen follows the sensor. Normal mode is locked to
        // portrait.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // MediaMetadataRetriever reads the remote file, which would block the UI thread, so the
        // frame check runs on its own thread and reports back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getVideoInfo("https://video.app.example/" + video.getVideoUrl());
            }
        }).start();
    }

    /**
     * Receives an ActivityInfo orientation constant in msg.what from getVideoInfo and stores it as
     * the full-screen orientation. Results that arrive after finish are dropped.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!isFinishing()){
                Jzvd.FULLSCREEN_ORIENTATION = msg.what;
            }
        }
    };

    /**
     * 读取视频首帧，按宽高决定全屏方向
     */
    void getVideoInfo(String uri) {
        // Example: a 1920x1080 frame gives landscape, 720x1280 gives portrait, and a square frame
        // also gives portrait because the test is strictly width > height.
        MediaMetadataRetriever retriever = null;
        int width;
        int height;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(uri, new HashMap());

            // Without a time argument the retriever picks a representative frame. If it returns
            // null, getWidth throws, and the catch falls back to the sensor orientation.
            Bitmap bitmap = retriever.getFrameAtTime();
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            Log.e("loadVideoScreenshot", width + " " + height);
            if (width > height) {
                handler.sendEmptyMessage(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else {
                handler.sendEmptyMessage(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the orientation goes back to sensor-driven, so full screen still
            // works without frame data.
            handler.sendEmptyMessage(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } finally {
            // Releasing in finally frees the retriever whether the frame read succeeded or threw.
            if (retriever != null) {
                // release() declares IOException from API 29 on
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }
    /**
     * Loads the frame at frameTimeMicros from a video URI into imageView through Glide. The
     * transformation logs the target size and returns the bitmap unchanged.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame nearest the requested time rather than the nearest
        // sync frame.
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                Log.e("loadVideoScreenshot", outWidth + " " + outHeight);
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The package name plus a fixed tag goes into the cache key, so results of
                    // this transformation are cached apart from untransformed loads of the same
                    // URI.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Builds the title toolbar with two right-hand buttons, collect and share, whose presenter
     * replies are handled in handleMessage.
     */
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("示例视频");
        mToolBarView.setRightImage(R.mipmap.ico_vcr_collect_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect does nothing until the detail reply has set v, so the icon state and the
                // toggle in case 34 start from server data.
                if (v == null) {
                    return;
                }
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // The request uses the intent video's id, not v's.
                    mPresenter.videoCollection(Message.a(VideoPlayActivity.this, new Object()), video.getId(), 0, true);
                } else {
                    AppActivityUtil.startActivityLogin(VideoPlayActivity.this, false);
                }
            }
        });
        mToolBarView.setRightImage1(R.mipmap.ico_vcr_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the share request, the domain registered under "APP_SHARE_DOMAIN" is set
                // to the share host whenever it is missing or differs, so the presenter's call
                // resolves against that host.
                HttpUrl httpUrl = RetrofitUrlManager.getInstance()
                        .fetchDomain("APP_SHARE_DOMAIN");

                if (httpUrl!=null){
                    if (!httpUrl.toString().equals("http://share.app.example:8000")){
                        RetrofitUrlManager.getInstance()
                                .putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
                    }
                }else {
                    RetrofitUrlManager.getInstance()
                            .putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
                }
                // The reply arrives as case 57, which opens the share dialog with the returned
                // ShareSession.
                mPresenter.getShareSession(Message.a(VideoPlayActivity.this, new Object()), video.getId(), PropertyPersistanceUtil.getUid(), 8, true);
            }
        });
    }

    @Override
    public VideoPresenter obtainPresenter() {
        // The adapter is created here rather than in initData because the presenter constructor
        // takes it, and obtainPresenter supplies the presenter used by the later init steps.
        mRxPermissions = new b_2(this);
        mAdapter = new VideoFoodAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row opens the goods detail for that item, cast to Good.
                Good data = (Good) adapter.getData().get(position);
                AppActivityUtil.startActivityGoodDatail(VideoPlayActivity.this, data);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap on a child view casts the item to Shop and asks for combo details by its
                // good id; case 56 then opens the payment confirmation.
                Shop shop = (Shop) adapter.getItem(position);
                mPresenter.requestComboDatail(Message.a(VideoPlayActivity.this, new Object[]{true}), shop.getGood_id());

            }
        });
        return new VideoPresenter(a_2.a(this), mAdapter, mRxPermissions);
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
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message m) {
        // Default handling from the base class runs first; the switch then adds the behaviour for
        // this screen.
        handleMessageDefault(m);
        switch (m.a) {
            case 32:
                // The payload is a Video. Counts, distance, praise icon, collect icon and follow
                // label are all refreshed from it, and the distance text uses the same thresholds
                // as initView.
                v = (Video) m.f;
                if (v != null) {
                    evaluateTv.setText("" + v.getReviewsCount());
                    praiseTv.setText("" + v.getPraiseCount());
                    if (!StringUtil.isEmpty(v.getDistance())) {
                        double distance = Double.parseDouble(v.getDistance());
                        if (distance > 1) {
                            distanceTv.setText("距您"+(int)distance+"km | ");
                        } else if (distance == 0.0) {
                            distanceTv.setText("距您"+"0米 | ");
                        } else {
                            int meter = (int) (distance * 1000);
                            distanceTv.setText("距您"+meter+"米"+" | ");
                        }
                    }else {
                        distanceTv.setVisibility(View.GONE);
                    }

                    // Praise, collection and relation are string flags where only "1" means set;
                    // null or any other value shows the unset state.
                    if (v.getPraise() != null && "1".equals(v.getPraise())) {
                        praiseIv.setImageResource(R.mipmap.ico_vcr_fabulous);
                    } else {
                        praiseIv.setImageResource(R.mipmap.ico_vcr_fabulous_white);
                    }

                    if ("1".equals(v.getCollection())) {
                        mToolBarView.setRightImage(R.mipmap.ico_vcr_collect);
                    } else {
                        mToolBarView.setRightImage(R.mipmap.ico_vcr_collect_white);
                    }

                    if ("1".equals(v.getRelation())) {
                        relationTv.setText("已关注");
                    } else {
                        relationTv.setText("+关注");
                    }
                }
                break;
            case 33:
                // Toggles praise locally after the request succeeds: a praised video with count 5
                // becomes "0" and 4, shown in white, and an unpraised one becomes "1" with the
                // count plus one, shown in red.
                if (v != null && "1".equals(v.getPraise())) {
                    v.setPraise("0");
                    v.setPraiseCount(v.getPraiseCount() - 1);
                    praiseTv.setText("" + v.getPraiseCount());
                    praiseTv.setTextColor(getResources().getColor(R.color.white));
                    praiseIv.setImageResource(R.mipmap.ico_vcr_fabulous_white);
                } else {
                    v.setPraise("1");
                    v.setPraiseCount(v.getPraiseCount() + 1);
                    praiseTv.setText("" + v.getPraiseCount());
                    praiseTv.setTextColor(getResources().getColor(R.color.red));
                    praiseIv.setImageResource(R.mipmap.ico_vcr_fabulous);
                }
                break;
            case 34:
                // Flips the collected flag, shows the matching toast and swaps the toolbar icon
                // without refetching details.
                if ("1".equals(v.getCollection())) {
                    ToastUtil.info(getApplicationContext(), "取消收藏成功");
                    v.setCollection("0");
                    mToolBarView.setRightImage(R.mipmap.ico_vcr_collect_white);
                } else {
                    ToastUtil.info(getApplicationContext(), "收藏成功");
                    v.setCollection("1");
                    mToolBarView.setRightImage(R.mipmap.ico_vcr_collect);
                }
                break;
            case 35:
                // Flips the follow flag and its label locally, in the same way as the praise
                // toggle.
                if ("1".equals(v.getRelation())) {
                    v.setRelation("0");
                    relationTv.setText("+关注");
                } else {
                    v.setRelation("1");
                    relationTv.setText("已关注");
                }
                break;
            case 56://获取优惠套餐详情
                if (m.f != null) {
                    Good data = (Good) m.f;
                    // Opens the payment confirmation with request code 2001 for the Good returned
                    // by the combo detail request.
                    AppActivityUtil.startPackAndGroupPayComfirm(this, 2001, data.getGood_id(), data);
                }
                break;
            case 57://分享短链
                ShareSession shareSession = (ShareSession) m.f;
                // The presenter's ShareSession is handed straight to ShareUtils to show the share
                // dialog.
                new ShareUtils(VideoPlayActivity.this, shareSession).showShareDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer listener is registered only while in the foreground, so the player can
        // switch to full screen on rotation.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener,
                accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
        // An open review dialog reloads on return, so reviews posted elsewhere appear.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.requestRefresh(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here stops sensor callbacks while paused; onResume registers the listener
        // again.
        sensorManager.unregisterListener(sensorEventListener);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and, with a null URL, clears the saved playback progress instead
        // of resuming later.
        Jzvd.releaseAllVideos();
        Jzvd.clearSavedProgress(this, null);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Paints the status-bar spacer view black before the immersion bar is applied to it.
        view.setBackgroundResource(R.color.text_black0);
        mImmersionBar.a(view).a(true).a();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_play;
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_evaluate:
                // Each open builds a new empty list, adapter and dialog. The title includes the
                // review count only once the detail reply has set v.
                mDialogList = new ArrayList<>();
                adapter = new EvaluateDialogAdapter(mDialogList);
                if (v != null) {
                    mListDialog = new EvaluateDialog(this, "用户评价（" + v.getReviewsCount() + "）", adapter, video.getId());
                } else {
                    mListDialog = new EvaluateDialog(this, "用户评价", adapter, video.getId());
                }
                mListDialog.show();
                break;
            case R.id.layout_praise:
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // Before details have arrived there is no praise state to toggle, so the tap
                    // re-requests details instead; the user has to tap again to praise.
                    if (v == null) {
                        String locLat = PropertyPersistanceUtil.getLocLat();
                        String locLon = PropertyPersistanceUtil.getLocLon();
                        mPresenter.videoDetail(Message.a(this, new Object()), video.getId(), locLon, locLat, true);
                        return;
                    }
                    mPresenter.videoPraise(Message.a(this, new Object()), video.getId(), 3, 0, true);
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.tv_relation:
                // Follow is ignored until v exists, because case 35 reads v's relation flag.
                if (v == null) {
                    return;
                }
                if (PropertyPersistanceUtil.getIsLogined()) {
                    mPresenter.addUserRelation(Message.a(this, new Object()), video.getUserId(), true);
                } else {
                    AppActivityUtil.startActivityLogin(this, false);
                }
                break;
            case R.id.tv_vendorname:
                // The vendor id string is parsed as an int to open the shop screen; an empty id
                // makes the vendor name tap do nothing.
                if (!StringUtil.isEmpty(video.getVendorId())) {
                    AppActivityUtil.startActivityShopDetail(this, Integer.valueOf(Integer.parseInt(video.getVendorId())));
                }
                break;
        }
    }
}
