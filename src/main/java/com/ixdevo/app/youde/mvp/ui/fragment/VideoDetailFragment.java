/*
 * Shows a vertically paged list of videos, plays the video on screen and loads more as the user
 * nears the end. initData fills the list from the videos passed in, then requestRefresh picks a
 * presenter request by VIDEO_TYPE. handleMessage receives results keyed by message code and turns
 * praise, collection and follow results into EventBus events, which onEventMainThread applies back
 * to the matching list items. The selected page index (oldPostion) is shared by paging, playback
 * and the result handlers. The isCan flags hold back repeat requests until a result or an error
 * message arrives, and lifecycle and visibility callbacks pause or resume the player.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.EventType;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoDetailAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.EvaluateDialogAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.OnViewPagerListener;
import com.ixdevo.app.youde.mvp.ui.view.ViewPagerLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.EvaluateDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoDetailFragment extends BaseImmersionBarRefreshListFragment<VideoPresenter> implements View.OnClickListener,d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar_leftimage)
    ImageView backIv;

    /**
     * Created in initRecycleViews, which must run before initListener attaches the page callbacks
     * that drive playback and paging.
     */
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Backing list of the adapter, which is built over this same object in obtainPresenter, so it
     * is changed in place and never replaced.
     */
    private List<Video> mlist = new ArrayList<>();
    /**
     * Caller's list; its contents are copied into mlist once in initData, and the id of its entry
     * 0 is used for the first detail request.
     */
    private List<Video> mVideos;
    /**
     * Stays true until a list (56) or detail (32) result arrives with data. While true,
     * requestRefresh keeps the caller's page and, for the random-list types, also requests the
     * detail of the first video.
     */
    private  boolean isFrist = true;
    /**
     * When null, playVideo posts a type-1 event carrying the playing video's author id; the value
     * is also sent with the random-list request.
     */
    private Integer uid=null;
    /**
     * Sent with the next list request only: each request method sets it back to null after
     * sending.
     */
    private Integer page=null;
    private Integer videoType=null;
    /**
     * Item to scroll to and play first; onInitComplete reads it.
     */
    private Integer position=0;
    private b_2 mRxPermissions;
    private EventType eventType;
    private List<Evaluate> mDialogList;
    private EvaluateDialogAdapter evaluateDialogAdapter;
    private EvaluateDialog mListDialog;
    /**
     * Player view last found by playVideo; the delayed start and the last fallback in
     * goOnPlayOnPause both use it.
     */
    Jzvd jzvd;
    /**
     * Adapter position of the selected page. The praise, collection and follow results read mlist
     * at this index.
     */
    private int oldPostion=0;
    /**
     * The isCan flags are set false when their request is sent. They return to true on that
     * request's result, on showMessage, or when playVideo starts a new page, so at most one
     * request of each kind is pending.
     */
    private boolean isCanRelation= true;
    private boolean isCanCollection= true;
    private boolean isCanPraise= true;

    /**
     * videos must be non-null: initData copies it and the first detail request reads its entry 0.
     * videoType is used as an index into VIDEO_TYPE.values(). All five also go in the arguments,
     * from which a fragment the system rebuilds (after process death) takes them back.
     */
    public static VideoDetailFragment newInstance(List<Video> videos, Integer uid, Integer page, Integer position, Integer videoType) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.mVideos = videos;
        fragment.uid = uid;
        fragment.page = page;
        fragment.position = position;
        fragment.videoType = videoType;
        fragment.getArguments().putSerializable("videos", (Serializable) videos);
        fragment.getArguments().putSerializable("uid", uid);
        fragment.getArguments().putSerializable("page", page);
        fragment.getArguments().putSerializable("position", position);
        fragment.getArguments().putSerializable("videoType", videoType);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment the system rebuilt has no fields set; its inputs are in the arguments.
        if (mVideos == null) {
            mVideos = (List<Video>) getArguments().getSerializable("videos");
            uid = (Integer) getArguments().getSerializable("uid");
            page = (Integer) getArguments().getSerializable("page");
            position = (Integer) getArguments().getSerializable("position");
            videoType = (Integer) getArguments().getSerializable("videoType");
        }
        isEnableLoadmore = true;  //注意先设置这两个参数，这里基类才能生成相关的布局
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // Registers the fragment so the events it posts in handleMessage come back to
        // onEventMainThread and update the list.
        EventBus.getDefault().register(this);
        initLoadMoreFooterViews();
        initListener();
        // Shows the passed-in videos at once, before any request returns.
        mlist.addAll(mVideos);
        mAdapter.notifyDataSetChanged();
          // First call: isFrist is still true, so the caller's page is sent.
          requestRefresh(false);
        // Once laid out, onInitComplete plays the video at this same position.
        mRecyclerView.scrollToPosition(position);
    }
    @Override
    protected void initRecycleViews() {
        mLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        a_2.a(mRecyclerView, mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }
    private void initListener() {
        backIv.setOnClickListener(this);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Set before playing so that a later onPageSelected for the same position does not
                // start the video again.
                oldPostion = position;
                playVideo(position);
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                int index =0;
                if (isNext){
                    index =0;
                }else {
                    index =1;
                }
                if (oldPostion == position) {
                    releaseVideo(index);
                }
            }


            @Override
            public void onPageSelected(int position, boolean isNext) {
                if (oldPostion != position) {
                    playVideo(position);
                }
                oldPostion = position;
                // Exact match with the second-to-last item: with 10 items, selecting position 8
                // requests more. Any other position does not.
                if (mlist.size()==oldPostion+2){//列表加载到底部
                    requestRefresh(false);
                }
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When the detached row holds the URL that is playing now, all players are
                // released, unless the current one is fullscreen.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                Jzvd current = Jzvd.CURRENT_JZVD;
                Object currentUrl = current != null && current.jzDataSource != null ? current.jzDataSource.getCurrentUrl() : null;
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(currentUrl)) {
                    Jzvd jzvdPlayer = current;
                    // 全屏播放时不释放
                    if (jzvdPlayer != null && jzvdPlayer.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }


    /**
     * 播放
     *
     * @param position
     */
    private void playVideo(int position) {
        // The page to play is the first attached child, whatever the position. The position only
        // picks the author id for the type-1 event.
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView != null){
            if (itemView.findViewById(R.id.videoplayer) != null ) {
                jzvd = itemView.findViewById(R.id.videoplayer);
                if (uid == null){
                    EventType eventType = new EventType();
                    eventType.setType(1);
                    eventType.setData(""+mlist.get(position).getUserId());
                    EventBus.getDefault().post(eventType);
                }
                // jzvd is read when the runnable runs, 100 ms later, so a second playVideo call
                // within that time changes which view starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jzvd.startVideo();
                    }
                }, 100);
            }
        }
        // Re-enables the actions on the new page, even if a request from the previous page is
        // still pending.
        isCanPraise = true;
        isCanRelation = true;
        isCanCollection = true;
    }

    /***
     * 释放
     *
     * @param position
     */
    private void releaseVideo(int position) {
        // The parameter is a child index, not an adapter position. JzvdStd.goOnPlayOnPause pauses
        // the current player, and any exception from it is ignored.
        View itemView = mRecyclerView.getChildAt(position);
        if (itemView != null){
            if (itemView.findViewById(R.id.videoplayer) != null ) {
                JzvdStd jzvd = itemView.findViewById(R.id.videoplayer);
                if (jzvd != null){
                    try {
                        JzvdStd.goOnPlayOnPause();
                    }catch (Exception ex){
                    }
                }
            }
        }
    }
     @Override
    public void requestRefresh(boolean pullToRefresh) {
         // After the first load every request is sent without a page.
         if (!isFrist){//第一次直接加载
             page = null;
         }
         // videoType must be a valid ordinal of VIDEO_TYPE. Types not named in the switch send no
         // request.
         AppParamConst.VIDEO_TYPE group = AppParamConst.VIDEO_TYPE.values()[videoType];
         switch (group){
             case MYVIDEO:
                 requesMyVideoList(pullToRefresh);
                 break;
             case CHOICE://视频精选
             case DELICIOUS:
             case PERSONALCENTER:
                 // On the first call, the random-list types also fetch the detail of mVideos entry
                 // 0; handleMessage code 32 then replaces mlist entry 0 with the result.
                 if (isFrist){//第一次直接加载
                     requesVideoDetail();
                 }
                 requesVideoDetailList(pullToRefresh);
                 break;
             case COLLECTION://用户收藏
                 requesCollectionVideoList(pullToRefresh);
                 break;
         }
     }

    /**
     * 第一次加载数据获取详情
     */
    private void requesVideoDetail() {
        // The message carries true, and the request also sends the stored longitude and latitude.
        mPresenter.videoDetail(Message.a(VideoDetailFragment.this, new Object[]{true}),mVideos.get(0).getId(),
                PropertyPersistanceUtil.getLocLon(),PropertyPersistanceUtil.getLocLat(),false);
    }

    /**
     * 获取视频列表
     * @param pullToRefresh
     */
    private void requesVideoDetailList(boolean pullToRefresh) {
        // Sends the location, city id, uid and page; the result comes back to handleMessage tagged
        // with pullToRefresh.
        mPresenter.requestVideoRandList(Message.a(this, new Object[]{pullToRefresh}), PropertyPersistanceUtil.getLocLon(),
                PropertyPersistanceUtil.getLocLat(), UIUtil.getInstance().getCityId(), uid,page, false);
        page = null;
    }

    /**
     *  请求通过type显示用户的视频
     */

    private void requesMyVideoList(boolean pullToRefresh) {
        mPresenter.requestList(Message.a(this, new Object[]{pullToRefresh}), page,56,false);
        page = null;
    }

    /**
     *  请求通过type显示用户收藏的视频
     */
    private void requesCollectionVideoList(boolean pullToRefresh) {
        mPresenter.collectionList(Message.a(this, new Object[]{pullToRefresh}),page,56, false);
        page = null;
    }
    public void setData(Object data) {

    }

    @Override
    public VideoPresenter obtainPresenter() {
        // The permissions helper and the adapter are built before the presenter because its
        // constructor takes both.
        mRxPermissions=new b_2(getActivity());
        mAdapter = new VideoDetailAdapter(mlist);
        // Dispatches on the id of the clicked child view. The login check and the check against
        // the user's own video come before any request is sent.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Video video = (Video)adapter.getItem(position);
                switch (view.getId()){
                    case R.id.vendor_name_layout://店铺点击
                        Shop shop = new Shop();
                        // The vendor id is held as a string and parsed here; Integer.parseInt
                        // throws NumberFormatException on a non-numeric value.
                        shop.setVendor_id(Integer.parseInt(video.getVendorId()));
                        AppActivityUtil.startActivityGoodDatail(getActivity(),shop);
                        break;
                    case R.id.icon_iv://用户关注
                        if (video==null){
                            return ;
                        }
                        if (PropertyPersistanceUtil.getIsLogined()) {
                            // Compares the stored uid string with the author id as text, so a user
                            // cannot follow their own video.
                            if(PropertyPersistanceUtil.getUid().equals(""+video.getUserId())){
                                ToastUtil.success(getActivity(),"抱歉，用户不可关注自己的视频");
                                return;
                            }
                            // The result comes back as code 35, which re-enables the flag.
                            if (isCanRelation) {
                                mPresenter.addUserRelation(Message.a(VideoDetailFragment.this, new Object()),video.getUserId(), false);
                                isCanRelation = false;
                            }
                        }else{
                            AppActivityUtil.startActivityLogin(getActivity(),false);
                        }
                        break;
                    case R.id.collection_bt://收藏视频
                        if (video==null){
                            return ;
                        }
                        if (PropertyPersistanceUtil.getIsLogined()) {
                            if(PropertyPersistanceUtil.getUid().equals(""+video.getUserId())){
                                ToastUtil.success(getActivity(),"抱歉，用户不可收藏自己的视频");
                                return;
                            }
                            // The result comes back as code 34.
                            if (isCanCollection) {
                                ((VideoPresenter) mPresenter).videoCollection(Message.a(VideoDetailFragment.this, new Object()), video.getId(), 0, false);
                                isCanCollection = false;
                            }
                        }else{
                            AppActivityUtil.startActivityLogin(getActivity(),false);
                        }
                        break;
                    case R.id.praise_bt://点赞
                        if (PropertyPersistanceUtil.getIsLogined()) {
                            if (video==null){
                                return ;
                            }
                            // The result comes back as code 33.
                            if (isCanPraise) {
                                ((VideoPresenter) mPresenter).videoPraise(Message.a(VideoDetailFragment.this, new Object()), video.getId(), 3, 0, false);
                                isCanPraise = false;
                            }
                        }else{
                            AppActivityUtil.startActivityLogin(getActivity(),false);
                        }
                        break;
                    case R.id.share_bt://分享
                        if (PropertyPersistanceUtil.getIsLogined()) {
                            if (video==null){
                                return ;
                            }
                            // Registers the share domain with the URL manager before the request,
                            // writing it only when it is missing or different.
                            HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
                            if (url == null||!url.toString().equals("http://share.app.example:8000")){
                                RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
                            }
                            ((VideoPresenter) mPresenter).getShareSession(Message.a(VideoDetailFragment.this, new Object()), video.getId(), PropertyPersistanceUtil.getUid(), 8, false);
                        }else {
                            AppActivityUtil.startActivityLogin(getActivity(),false);
                        }
                        break;
                    case R.id.good_layout://商品点击
                        Good good = new Good();
                        good.setGood_id(Integer.parseInt(video.getGood_id()));
                        good.setActivity_status(video.getActivity_status());
                        AppActivityUtil.startActivityGoodDatail(getActivity(),good);
                        break;
                    case R.id.evaluate_bt://评论
                        // Each click builds a new empty list, adapter and dialog. The title shows
                        // the review count when the video is non-null.
                        mDialogList = new ArrayList<>();
                        evaluateDialogAdapter = new EvaluateDialogAdapter(mDialogList);
                        if (video != null){
                            mListDialog = new EvaluateDialog(getActivity(), "用户评价（"+video.getReviewsCount()+"）", evaluateDialogAdapter,  video.getId());
                        }else {
                            mListDialog = new EvaluateDialog(getActivity(), "用户评价", evaluateDialogAdapter,  video.getId());
                        }
                        mListDialog.show();
                        break;
                }
            }
        });
        return new VideoPresenter(a_2.a(getActivity()),mAdapter,mRxPermissions);
    }

    @Subscriber
    public void onEventMainThread(EventType eventType) {
        // Events may come from this fragment or from others on the bus. Type 2 toggles relation
        // between "1" and "0" on every item by that author, since one author can have several
        // videos. Payload 1 in notifyItemChanged asks the adapter for a partial rebind.
        if (eventType != null){
            switch (eventType.getType()){
                case 2://关注推送
                    for (int i=0;i<mlist.size();i++){
                        if (eventType.getData().equals(""+mlist.get(i).getUserId())){
                            if ("1".equals(mlist.get(i).getRelation())){
                                mlist.get(i).setRelation("0");
                            }else {
                                mlist.get(i).setRelation("1");
                            }
                            mAdapter.notifyItemChanged(i,1);
                        }
                    }
                    break;
                case 3://收藏推送
                    // Data has the form "videoId,newState". For example "42,1" sets collection "1"
                    // on video 42 and adds one to its count, while "42,0" sets "0" and takes one
                    // away.
                    String[] collections = eventType.getData().split(",");
                    for (int i=0;i<mlist.size();i++){
                        if (collections[0].equals(""+mlist.get(i).getId())){
                            mlist.get(i).setCollection(collections[1]);
                            if (collections[1].equals("0")){
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount()-1);
                            }else {
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount()+1);
                            }
                            mAdapter.notifyItemChanged(i,1);
                        }
                    }
                    break;
                case 4://点赞推送
                    String[] praise = eventType.getData().split(",");
                    for (int i=0;i<mlist.size();i++){
                        if (praise[0].equals(""+mlist.get(i).getId())){
                            mlist.get(i).setPraise(praise[1]);
                            if (praise[1].equals("0")){
                                mlist.get(i).setPraiseCount(mlist.get(i).getPraiseCount()-1);
                            }else {
                                mlist.get(i).setPraiseCount(mlist.get(i).getPraiseCount()+1);
                            }
                            mAdapter.notifyItemChanged(i,1);
                        }
                    }
                    break;
                // Type 5 hides the loading view, ending refresh and load-more as well.
                case 5:
                    hideLoading();
                    break;

            }
        }
    }
    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());

    }

    @Override
    public void hideLoading() {
        // Ends both refresh and load-more, so the indicator stops whichever one started the
        // request.
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        // A failed request never delivers its result, so the isCan flags are re-enabled here.
        ToastUtil.error(getActivity(), message);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        isCanPraise = true;
        isCanRelation = true;
        isCanCollection = true;
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first. message.a is the request code and message.f the result
        // object.
        handleMessageDefault(message);
        switch (message.a) {
            case 56://视频列表
                if (message.f != null) {
                    // The first list result with data ends first-load mode.
                    isFrist = false;
                }
                break;
            case 32://视频详情
                if (message.f != null) {
                    isFrist = false;
                    Video video = (Video) message.f;
                    // Replaces entry 0, which at first load is the first video passed in.
                    mlist.set(0,video);
                    mAdapter.notifyItemChanged(0,1);
                }
                break;
            case 57://分享
                ShareSession shareSession = (ShareSession) message.f;
                ShareUtils shareUtils = new ShareUtils(getActivity(),shareSession);
                shareUtils.showShareDialog();
                break;
            case 33://点赞
                eventType = new EventType();
                eventType.setType(4);
                // The new state is the opposite of the selected item's praise flag: "1" posts
                // "id,0", and anything else posts "id,1". The event is then applied by
                // onEventMainThread.
                if ("1".equals(mlist.get(oldPostion).getPraise())){
                    eventType.setData(mlist.get(oldPostion).getId()+",0");
                }else {
                    eventType.setData(mlist.get(oldPostion).getId()+",1");
                }
                EventBus.getDefault().post(eventType);
                isCanPraise = true;
                break;
            case 34://收藏
                eventType = new EventType();
                eventType.setType(3);
                // Same toggle as praise, but for the collection flag of the selected item.
                if ("1".equals(mlist.get(oldPostion).getCollection())){
                    eventType.setData(mlist.get(oldPostion).getId()+",0");
                }else {
                    eventType.setData(mlist.get(oldPostion).getId()+",1");
                }
                EventBus.getDefault().post(eventType);
                isCanCollection= true;
                break;
            case 35://关注
                // Posts the author id of the selected item; the type-2 handler toggles the
                // relation on all of that author's videos in the list.
                int useId = mlist.get(oldPostion).getUserId();
                eventType = new EventType();
                eventType.setType(2);
                eventType.setData(""+useId);
                EventBus.getDefault().post(eventType);
                isCanRelation = true;
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Pauses or resumes the player on show and hide transactions.
        if (hidden) {
            Jzvd.goOnPlayOnPause();
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Exceptions from the player while pausing or resuming are ignored.
        try {
            if (isVisibleToUser) {
                JzvdStd.goOnPlayOnResume();
            } else {
                goOnPlayOnPause();
            }
        }catch (Exception ex){

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        goOnPlayOnPause();
    }
    /**
     * Tries JzvdStd.goOnPlayOnPause, then Jzvd.goOnPlayOnPause, then pauses the current player's
     * media directly and marks the jzvd field paused. Each step runs only if the one before it
     * throws, and the last failure is ignored.
     */
    private void goOnPlayOnPause() {
        try {
            JzvdStd.goOnPlayOnPause();
        } catch (Exception e) {
            try {
                Jzvd.goOnPlayOnPause();
            } catch (Exception ee) {
                try {
                    Jzvd.CURRENT_JZVD.mediaInterface.pause();
                    // 标记为暂停状态
                    jzvd.state = Jzvd.STATE_PAUSE;
                } catch (Exception eee) {
                }
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onDestroyView() {
        // Releases the players and clears the saved progress before the views are destroyed.
        Jzvd.releaseAllVideos();
        Jzvd.clearSavedProgress(getActivity(), null);
        me.jessyan.art.base.c_2.a(mRecyclerView);
        super.onDestroyView();
        mRxPermissions = null;
    }
    @Override
    public void onClick(View v) {
        // The toolbar back image finishes the host activity.
        if (v.getId() == R.id.id_toolbar_leftimage) {
            getActivity().finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0f)
                .b(R.color.white)
                .a(getResources().getColor(R.color.transparent))
                .a(true)
                .a();
    }
}
