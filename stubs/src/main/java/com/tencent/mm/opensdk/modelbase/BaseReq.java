// Stand-in for the WeChat pay SDK's BaseReq (payment host, not served): base type of a request.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the SDK's BaseReq also carries a transaction and argument checks.
 */
public abstract class BaseReq {
}
