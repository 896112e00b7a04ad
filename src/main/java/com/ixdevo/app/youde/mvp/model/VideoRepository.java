/*
 * Turns video, social and shop actions into remote calls. Each public method collects its
 * arguments, usually adds the app token from PropertyPersistanceUtil and, for several lists, a
 * city id. It then passes the service interface class to the manager's b method and calls the
 * same-named method on the result, returning that Observable untouched. Most calls target
 * VideoService; getComboDatail goes to ComboService and getShareSession to CommonService. Only
 * upLoadVideo does real work first: it wraps a video file and an optional image file into
 * multipart parts.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.api.service.ComboService;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.api.service.VideoService;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.Vendor;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import java.io.File;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoRepository implements a_2 {
    /**
     * Set once in the constructor and used by every request method. It is the class's only state.
     */
    private c_2 mManager;

    /**
     * No null check is made, so a null manager fails only when a request method first calls
     * mManager.b.
     */
    public VideoRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * Empty because the repository opens no subscriptions and keeps no caches; the manager it
     * holds is passed in from outside.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * get我的视频列表
     *
     * @param pageNum
     * @param many
     * @return
     */
    public Observable<BaseListJson<Video>> getMyVideoList(Integer pageNum, boolean many) {
        // The token and UIUtil's city id are read when this method runs, not when the Observable
        // is subscribed. A city or login change after this call therefore does not reach an
        // Observable already built.
        return mManager.b(VideoService.class).getMyVideoList(PropertyPersistanceUtil.getAppToken(), UIUtil.getInstance().getCityId(), pageNum);
    }

    /**
     * 个人商家主页详情
     * GetHomeVideo
     * @return
     */
    public Observable<BaseListJson<Video>> getMyVideoListById(Integer pageNum,int userid) {
        // Sends the same token, city and page as getMyVideoList, with userid added as the last
        // argument.
        return mManager.b(VideoService.class).getMyVideoListById(PropertyPersistanceUtil.getAppToken(), UIUtil.getInstance().getCityId(), pageNum,userid);
    }

    /**
     * 社交收藏列表
     *
     * @return
     */
    public Observable<BaseListJson<Video>> collectionList( Integer pageNum) {
        // A paged list; the city again comes from the UIUtil singleton at call time.
        return mManager.b(VideoService.class).collectionList(PropertyPersistanceUtil.getAppToken(), UIUtil.getInstance()
                .getCityId(), pageNum);
    }

    /**
     * 获取视频列表
     *
     * @return
     */
    public Observable<BaseListJson<Video>> getVideoList(Integer cityId, Integer pageNum,Integer userId,Integer vendorId,String shareCode,String la,String lo) {
        // Unlike the methods above, the city id comes from the caller, not UIUtil. userId,
        // vendorId, shareCode and the coordinate strings are forwarded unchanged, including nulls.
        return mManager.b(VideoService.class).videoList(PropertyPersistanceUtil.getAppToken(), cityId, pageNum,userId,vendorId,shareCode,la,lo);
    }
    /*RANDVIDEO*/
    /**
     * 获取随机视频列表
     *
     * @return
     */
    public Observable<BaseListJson<Video>> getVideoRandList(Integer cityId,String la,String lo,String shareCode,Integer objId ) {
        // Argument order differs from getVideoList: coordinates come before shareCode, objId is
        // last, and there is no page number.
        return mManager.b(VideoService.class).videoRandList(PropertyPersistanceUtil.getAppToken(), cityId,la,lo,shareCode,objId);
    }


    /**
     * 上传视频
     *
     * @return
     */
    public Observable<BaseListJson<String>> upLoadVideo(String path, String path2,Integer cid, String title,String lo) {
        // 上传视频
        File file = new File(path);
        // 创建 RequestBody，用于封装构建RequestBody
        final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("multFile", file.getName(), requestFile);


        // Stays null when no image path is given, and is then passed to uploadVideo as null.
        MultipartBody.Part body2 = null;
        // The image part is built only when StringUtil.isEmpty reports path2 as non-empty.
        if (!StringUtil.isEmpty(path2)) {
            // 添加图片
            final File file2 = new File(path2);
            // The file is not read here; OkHttp reads it when the request body is written, so a
            // missing file shows up only once the request is sent.
            final RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            // Built the same way as the video part, but under the form name multImage, using the
            // image file's own name.
            final MultipartBody.Part body = MultipartBody.Part.createFormData("multImage", file2.getName(), requestFile2);

            body2 = body;
        }

        // The video part goes out as multFile. Here the city id comes from
        // PropertyPersistanceUtil, not UIUtil, and cid, title and lo are forwarded as given.
        return mManager.b(VideoService.class).uploadVideo(PropertyPersistanceUtil.getAppToken(), body1, body2,cid,title, lo,PropertyPersistanceUtil.getCityId());
    }

    /**
     * 删除视频
     */
    public Observable<BaseListJson<String>> delVideo(int id) {
        return mManager.b(VideoService.class).delVideo(PropertyPersistanceUtil.getAppToken(), id);
    }

    /**
     * 动态详情
     *
     * @return
     */
    public Observable<BaseListJson<Video>> videoDetail(int videoId,String la,String lo) {
        return mManager.b(VideoService.class).videoDetail(PropertyPersistanceUtil.getAppToken(),
                UIUtil.getInstance().getCityId(), videoId,la,lo);
    }

    /**
     * 社交标记赞
     *
     * @param id
     * @param type
     * @return
     */
    public Observable<BaseListJson<String>> videoPraise(int id,int type) {
        // type is forwarded with the video id unchanged; no range check happens in this layer.
        return mManager.b(VideoService.class).videoPraise(PropertyPersistanceUtil.getAppToken(), id,type);

    }

    /**
     * 社交收藏
     *
     * @param id
     * @return
     */
    public Observable<BaseListJson<String>> videoCollection(int id) {
        return mManager.b(VideoService.class).videoCollection(PropertyPersistanceUtil.getAppToken(), id);

    }

    /**
     * 添加评论
     *
     * @param id
     * @param payload
     * @return
     */
    public Observable<BaseListJson<String>> addVideoReviews(int id, String payload,Integer score,int isImage) {
        // score is a boxed Integer and may be null, while isImage is a plain int flag passed
        // through as given.
        return mManager.b(VideoService.class).addVideoReviews(PropertyPersistanceUtil.getAppToken(), id, payload,score,isImage);

    }

    /**
     * 获取评论列表
     *
     * @param id
     * @param pageNum
     * @return
     */
    public Observable<BaseListJson<Evaluate>> videoReviewsList(int id, Integer pageNum) {
        // Paged by pageNum, for the video given by id.
        return mManager.b(VideoService.class).videoReviewsList(PropertyPersistanceUtil.getAppToken(), id, pageNum);

    }


    /***
     * 关注
     *
     * @return
     */
    public Observable<BaseListJson<String>> addUserRelation(int arugsId) {
        return mManager.b(VideoService.class).addUserRelation(PropertyPersistanceUtil.getAppToken(), arugsId);
    }

    /***
     * 文本搜索：视频关联商家列表
     *
     * @return
     */
    public Observable<BaseListJson<Vendor>> searchVendorList(Integer pageNum,String keyword) {
        // keyword is passed as is, with no trimming or empty check in this method.
        return mManager.b(VideoService.class).searchVendorList(PropertyPersistanceUtil.getAppToken(), pageNum,keyword);
    }



    /**
     * 首页-各类优品展示接口
     *
     * @return
     */
    public Observable<BaseListJson<Shop>> getCategoryShow( Float la, Float lo, Integer cid,  Integer pageNum, Integer newslike, Integer priceHigh,  Integer priceLow , boolean really) {
        // Sends neither token nor city id. The coordinates are Floats here, while the video
        // methods take them as Strings.
        return mManager.b(VideoService.class).getCategoryShow(la, lo, cid, pageNum,  newslike, priceHigh,  priceLow);
    }

    /**
     * 商家关联的商品
     *
     * @return
     */
    public Observable<BaseListJson<Shop>> getVendorGoods(String vendorId) {
        // vendorId is a String and the only argument; no token is sent.
        return mManager.b(VideoService.class).getVendorGoods(vendorId);
    }

    /**
     * 套餐详情
     *
     * @param id
     * @return
     */
    public Observable<BaseListJson<Good>> getComboDatail(Integer id) {
        // Goes to ComboService, which posts to goods/group/detail with this id sent as the
        // goods_id field.
        return mManager.b(ComboService.class).getComboDatail(PropertyPersistanceUtil.getAppToken(), id);
    }

    /**
     * 分享：获取session接口
     *
     * @param type
     * @return
     */
    public Observable<BaseListJson<ShareSession>> getShareSession(Integer obj_id,String user_id,Integer type) {
        // Goes to CommonService, which posts with a Domain-Name header set to the share-domain key
        // rather than the API path prefix. user_id is a String; obj_id and type are Integers.
        return mManager.b(CommonService.class).getShareSession(PropertyPersistanceUtil.getAppToken(), obj_id,  user_id, type);
    }



}
