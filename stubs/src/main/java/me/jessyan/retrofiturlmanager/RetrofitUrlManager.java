// Stand-in for RetrofitUrlManager (library not served): rewrites request hosts by their Domain-Name header, or to the global domain.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A request with the header {@code Domain-Name: key} goes to the URL put under that key; any other
 * request goes to the global domain when one is set. Scheme, host and port are replaced; the path
 * and query stay.
 */
public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomains = new ConcurrentHashMap<>();
    private volatile HttpUrl mGlobalDomain;
    private final Interceptor mInterceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        mDomains.put(domainName, parse(domainUrl));
    }

    /** The URL put under this key, or null. */
    public HttpUrl fetchDomain(String domainName) {
        return mDomains.get(domainName);
    }

    /** Sends every request without a Domain-Name header to this URL's host. */
    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = parse(globalDomain);
    }

    private static HttpUrl parse(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null)
            throw new IllegalArgumentException("bad URL: " + url);
        return parsed;
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl domain;
        Request.Builder builder = request.newBuilder();
        if (domainName != null) {
            domain = mDomains.get(domainName);
            builder.removeHeader(DOMAIN_NAME);
        } else {
            domain = mGlobalDomain;
        }
        if (domain != null) {
            // Only scheme, host and port change, so a path in the put URL is dropped;
            // RetrofitUrlManager puts that path ahead of the request's path.
            builder.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build());
        }
        return builder.build();
    }
}
