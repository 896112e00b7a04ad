/*
 * Declares the Retrofit calls for job search, per-vendor job lists and vendor details. Each method
 * sends the X-Auth-Token header and form-encoded fields. Coordinates lo and la travel as strings,
 * formatted exactly as the caller built them. Paging is driven by pageNum.
 */
package com.ixdevo.app.youde.mvp.model.api.service;

import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface JobService {

    /**
     * Filters by jobName, and a null jobName is omitted from the body like any null field.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendorJob/searchJobList")
    Observable<BaseListJson<Job>> getJobList(@Header("X-Auth-Token") String access_token,
                                   @Field("cityId") String cityId,
                                   @Field("lo") String lo,
                                   @Field("la") String la,
                                   @Field("jobName") String jobName,
                                   @Field("pageNum") Integer pageNum);


    /**
     * Has the same shape as getJobList, but filters by vendorName instead of jobName and posts to
     * a different path.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendorJob/list")
    Observable<BaseListJson<Job>> getVendorJobList(@Header("X-Auth-Token") String access_token,
                                    @Field("cityId") String cityId,
                                    @Field("lo") String lo,
                                    @Field("la") String la,
                                    @Field("vendorName") String vendorName,
                                    @Field("pageNum") Integer pageNum);

    /**
     * Returns JobVendor rather than Job, taking a numeric vendorId together with the caller's
     * coordinates.
     */
    @FormUrlEncoded
    @POST("/apiv55//vendorJob/vendorInfoByVid")
    Observable<BaseListJson<JobVendor>> getVendorDetail(@Header("X-Auth-Token") String access_token,
                                           @Field("vendorId") Integer vendorId,
                                           @Field("lo") String lo,
                                           @Field("la") String la);

    /**
     * Pages through one vendor's jobs by vendorId and sends no coordinates.
     */
    @FormUrlEncoded
    @POST("/apiv55/vendorJob/jobListByVid")
    Observable<BaseListJson<Job>> getLobListByVid(@Header("X-Auth-Token") String access_token,
                                        @Field("vendorId") Integer vendorId,
                                        @Field("pageNum") Integer pageNum);
}
