// Stand-in for the WeChat pay SDK's IWXAPI (payment host, not served): the calls the pay screens make.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Only three of the SDK interface's calls exist here.
 */
public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
