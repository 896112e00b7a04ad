/*
 * Declares one cache provider that wraps a notice-list Observable in an RxCache Reply, given the
 * providerKey and page arguments.
 */
package com.ixdevo.app.youde.mvp.model.api.cache;

import com.ixdevo.app.youde.mvp.model.entity.Notice;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.a_2;
import io.rx_cache2.b_2;

import java.util.List;

public interface CommonCache {
    Observable<Reply<List<Notice>>> getNoticeList(Observable<List<Notice>> list, a_2 providerKey, b_2 page);
}
