package com.ixdevo.app.youde;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.mvp.model.UserRepository;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SplashActivity;
import com.ixdevo.app.youde.start.StartProgram;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost();
                    boolean loopback = host != null && (host.startsWith("127.") || host.equals("localhost"));
                    // the stand-in the running test points at: each Robolectric sandbox (one per
                    // configuration) has its own TestHost and stand-in, and any selector may be asked
                    return Collections.singletonList(loopback ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort"))));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            // an OkHttpClient made before the selector above (the first test's Application) keeps
            // the JDK's selector, which reads these properties at each request
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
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
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        RetrofitUrlManager.getInstance().setGlobalDomain(b.baseUrl());
        RetrofitUrlManager.getInstance().putDomain("APP_DOMAIN2", b.baseUrl());
        return b;
    }

    /**
     * Signs in as a seeded user through the app's own repository and stores the session the way the
     * login screen does (for tests whose job starts behind the login).
     */
    public static User loginAs(String phone, String password) {
        pointAppAtBackend();
        UserRepository repository = me.jessyan.art.c.a_2.a(RuntimeEnvironment.getApplication()).b()
                .a(UserRepository.class);
        BaseListJson<User> answer = repository.login(phone, password).blockingFirst();
        if (!answer.isSuccess()) throw new AssertionError("login refused: " + answer.getMsg());
        PropertyPersistanceUtil.saveUserInfoWithToken(answer.getDetail());
        return answer.getDetail();
    }

    /**
     * Runs the splash as the program's start does (its permissions granted; it loads the cities,
     * categories and PLUS rows into the app's tables and locates the user) and builds the
     * MainActivity it opens, for jobs whose screens rest on that state.
     */
    public static MainActivity startMain() {
        pointAppAtBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartProgram.SPLASH_PERMISSIONS);
        return StartProgram.passSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /**
     * The text of the latest toast: the app's ToastUtil shows one toast with its own view, whose
     * text is R.id.textView; null when there is none.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = toast.getView().findViewById(R.id.textView);
        return text == null ? null : text.getText().toString();
    }

    /** Starts the activity that {@code from} started last (the host's part of startActivity). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return (T) Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (the
     * stand-in's answer has arrived, a timer has run out), at most 15 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** Ends the screen as the system does before ending its process; returns its saved state as read back. */
    public static Bundle processDeath(ActivityController<?> screen) {
        Bundle saved = new Bundle();
        screen.pause().saveInstanceState(saved).stop().destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        return parcel.readBundle(TestHost.class.getClassLoader());
    }
}
