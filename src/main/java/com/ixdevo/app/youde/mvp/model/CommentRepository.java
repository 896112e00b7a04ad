/*
 * Handles review listing, posting and counting, plus image upload for reviews. Each method passes
 * CommentService or CommonService to mManager.b, invokes one request and returns its Observable
 * without transforming it. Requests tied to the current user carry the app token from
 * PropertyPersistanceUtil, read when the method runs, while shop and review lists send only ids
 * and paging.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.api.service.CommentService;
import com.ixdevo.app.youde.mvp.model.api.service.CommonService;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.ReviewCount;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import java.io.File;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 评论管理数据仓库
 */
public class CommentRepository implements a_2 {
    private c_2 mManager;

    public CommentRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    //请求评论列表
    public Observable<BaseListJson<Comment>> getList(Integer pageSize, Integer page, Integer shopId, boolean IsTop) {
        // The service receives shop id, then page size, then page, which differs from this
        // method's parameter order.
        return mManager.b(CommentService.class).getList(shopId, pageSize, page);
    }

    //评论列表详情
    public Observable<BaseListJson<Comment>> getReviewsList(Integer pageSize, Integer page, Integer orderId, boolean IsTop) {
        return mManager.b(CommentService.class).getReviewsList(orderId, pageSize, page);
    }

    //请求提交评论
    public Observable<BaseListJson<Comment>> add(String content, String tags, Integer IsAnonymous, Integer shopId, Integer orderId, Integer score1, String score2, String score3, String score4,
                                        String imgs, String video, Integer videoSize, Float videoTime, String videoCover) {
        // All fourteen fields are forwarded in the same order after the token. score1 and
        // videoSize are integers, videoTime is a float and the other scores are strings, so
        // callers must match these types.
        return mManager.b(CommentService.class).
                add(PropertyPersistanceUtil.getAppToken(), content, tags, IsAnonymous, shopId, orderId, score1, score2, score3, score4, imgs, video, videoSize, videoTime, videoCover);
    }

    //请求未评价列表数据
    public Observable<BaseListJson<Comment>> getNoEvaluaList(Integer page) {
        return mManager.b(CommentService.class).getNoEvaluaList(PropertyPersistanceUtil.getAppToken(), page);
    }

    //请求待评论条数
    public Observable<BaseListJson<ReviewCount>> getReviewCount() {
        return mManager.b(CommentService.class).getReviewCount(PropertyPersistanceUtil.getAppToken());
    }

    //请求已评价列表数据
    public Observable<BaseListJson<Comment>> getEvaluaList(Integer page) {
        return mManager.b(CommentService.class).getEvaluaList(PropertyPersistanceUtil.getAppToken(), page);
    }
    //请求商家详情
    public Observable<BaseListJson<Shop>> getShopDetail(Integer shopId) {
        return mManager.b(CommentService.class).getShopDetail(shopId);
    }

    //请求上传图片
    public Observable<BaseListJson<String>> upLoadPhoto(String paths,String type) {
        // The file at the given path is wrapped as an image/jpg body in a multipart part named
        // picture, and the part's file name is the last path segment: /sdcard/a/b.jpg is sent as
        // b.jpg.
        File file = new File(paths);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        return mManager.b(CommonService.class).uploadPhoto(PropertyPersistanceUtil.getAppToken(), part, type);
    }


}
