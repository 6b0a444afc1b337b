package com.example.newenergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.StubBackend;

/**
 * The host's part under Robolectric: what a device would do for the app and Robolectric doesn't.
 */
public final class AppHost {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";
    /** The screens of this start of the app that are not destroyed yet. */
    private static final List<Activity> screens = new ArrayList<>();

    private AppHost() {
    }

    /**
     * ARouter finds its generated route classes by scanning the APK's dex files, and there are
     * none here: hand it every generated route class on the class path, as its own scan would,
     * then let it finish its start (the interceptor service it looks up by route).
     */
    public static void registerRoutes() throws Exception {
        // Each test is a new start of the app in the same JVM: start ARouter anew with this
        // test's application, as a new process would, and follow its screens for end().
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        ARouter.init(RuntimeEnvironment.getApplication());
        screens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Screens());
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        Enumeration<URL> dirs = AppHost.class.getClassLoader().getResources(ROUTES.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
            for (String name : names == null ? new String[0] : names) {
                if (!name.startsWith("ARouter$$") || !name.endsWith(".class") || name.matches(".*\\$\\d+\\.class")) continue;
                String className = ROUTES + "." + name.substring(0, name.length() - 6);
                if (name.startsWith("ARouter$$Group$$")) {
                    Class<?> group = Class.forName(className);
                    ARouter.getInstance().addRouteGroup((IRouteGroup) group.getDeclaredConstructor().newInstance());
                } else {
                    register.invoke(null, className);
                }
            }
        }
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    /**
     * Ends this start of the app as the end of its process would: the screens still open are
     * destroyed, and their requests with them. An answer that arrived later would otherwise be
     * handled while Robolectric sets up the next test, before that test's application exists.
     * What the process held beyond its screens goes too: Glide's engine, and the time of the
     * picker's last open (it takes no second open within 800 ms).
     */
    public static void end() {
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        for (Activity screen : new ArrayList<>(screens)) {
            instrumentation.callActivityOnDestroy(screen);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    private static final class Screens implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /** Signs in as the backend's employee eid, as the login leaves it: the token and the user. */
    public static void signIn(StubBackend backend, int eid) {
        Context context = RuntimeEnvironment.getApplication();
        Token token = new Token();
        token.setToken(backend.issueToken(eid));
        SharedPreferencesUtils.getInstance().saveToken(context, token);
        SharedPreferencesUtils.getInstance().saveUser(context,
                new Gson().fromJson(backend.find("employees", "eid", eid), UserBean.class));
    }

    /** Runs the main looper until the condition holds, for up to 15 s of real time. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next activity of the app's own that was started, or null; waits for one up to 15 s.
     * System screens (such as the permission request) are passed over.
     */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        try {
            waitUntil(() -> {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (next[0] != null && next[0].getComponent() == null) {
                    next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                return next[0] != null;
            });
        } catch (AssertionError timeout) {
            return null;
        }
        return next[0];
    }

    /**
     * Opens the activity that the intent names, as the system would. On a device the window is on
     * view before any answer from the network arrives; Robolectric runs the queued answers before
     * the first layout, so the backend replacement holds its answers until the screen is up.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        Object backend = System.getProperties().get("stub.backend");
        synchronized (backend != null ? backend : AppHost.class) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /**
     * Creates the app's service as the system does when the app starts or binds it, and hands its
     * binder to the app's bindService calls for it (Robolectric creates no service by itself).
     */
    public static <T extends Service> T startService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        T service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        return service;
    }
}
