package com.ixdevo.app.youde;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import stubserver.StubBackend;

/**
 * The host's part for the tests and the start: the backend stand-in on a free loopback port, the app
 * pointed at it through its own settings (RetrofitUrlManager's global domain and APP_DOMAIN2), every
 * other host sent to the same server through the JVM's proxy selection, and the location setting.
 */
public final class TestHost {
    private static StubBackend backend;

    private TestHost() {
    }

    /** Starts the stand-in once per JVM; every request to a non-loopback host goes to it as a proxy. */
    public static synchronized StubBackend backend() {
        if (backend == null) {
            backend = StubBackend.start();
            final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend.port()));
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost();
                    boolean loopback = host != null && (host.startsWith("127.") || host.equals("localhost"));
                    return Collections.singletonList(loopback ? Proxy.NO_PROXY : proxy);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            System.setProperty("baidu.location.lat", "34.7466");
            System.setProperty("baidu.location.lng", "113.6253");
            System.setProperty("baidu.location.province", "河南省");
            System.setProperty("baidu.location.city", "郑州市");
            System.setProperty("baidu.location.addr", "河南省郑州市金水区");
            final StubBackend started = backend;
            Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
        }
        return backend;
    }

    /** Points the running app at the stand-in; call after the Application has been created. */
    public static StubBackend pointAppAtBackend() {
        StubBackend b = backend();
        RetrofitUrlManager.getInstance().setGlobalDomain(b.baseUrl());
        RetrofitUrlManager.getInstance().putDomain("APP_DOMAIN2", b.baseUrl());
        return b;
    }

    /** Runs the main looper until the condition holds (the stand-in's answer has arrived), at most 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 15 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
