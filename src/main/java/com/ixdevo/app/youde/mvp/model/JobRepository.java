/*
 * Builds job and vendor queries from the caller's arguments plus stored state. That state is the
 * app token, the saved longitude and latitude from PropertyPersistanceUtil, and, for the list
 * calls, the current city id from the UIUtil singleton. Values are read when each method runs, so
 * a change of location or city applies only to later calls.
 */
package com.ixdevo.app.youde.mvp.model;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.api.service.JobService;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class JobRepository implements a_2 {
    private c_2 mManager;

    public JobRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseListJson<Job>> getVendorJobList(String searchTxt, Integer pageNo, boolean isRefresh) {
        // Arguments go out in the order token, city id, longitude, latitude, search text, page;
        // the vendor job list and the plain job list differ only in the endpoint.
        return mManager.b(JobService.class).getVendorJobList(PropertyPersistanceUtil.getAppToken(), UIUtil.getInstance().getCityId(),
                PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(),
                searchTxt, pageNo);
    }

    public Observable<BaseListJson<Job>> getJobList(String searchTxt, Integer pageNo, boolean isRefresh) {
        return mManager.b(JobService.class).getJobList(PropertyPersistanceUtil.getAppToken(), UIUtil.getInstance().getCityId(),
                PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(),
                searchTxt, pageNo);
    }

    public Observable<BaseListJson<Job>> getLobListByVid(Integer vendorId, Integer pageNo, boolean isRefresh) {
        return mManager.b(JobService.class).getLobListByVid(PropertyPersistanceUtil.getAppToken(), vendorId, pageNo);
    }

    public Observable<BaseListJson<JobVendor>> getVendorDetail(Integer id) {
        // Vendor detail sends location but no city id, with the vendor id placed between the token
        // and the longitude.
        return mManager.b(JobService.class).getVendorDetail(PropertyPersistanceUtil.getAppToken(),
                id, PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat());
    }
}
