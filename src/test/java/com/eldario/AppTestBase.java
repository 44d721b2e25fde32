package com.eldario;

import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.eldario.base.ActivityStack;
import com.eldario.base.AppConfig;
import com.eldario.base.BaseApplication;
import com.eldario.bean.Person;
import com.eldario.database.DatabaseManager;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.stubserver.StandInServer;
import com.eldario.stubserver.State;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.media.VideoPlayer;
import com.eldario.utils.oss.OssUploader;
import com.android.volley.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server on a loopback port for each test and points the app at it through
 * the app.server setting.
 */
public abstract class AppTestBase {

    protected StandInServer server;

    /** The app's Rx calls run on this pool (its io scheduler), so a test's end can wait for them. */
    private static final ThreadPoolExecutor io = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    static {
        Scheduler ioScheduler = Schedulers.from(io);
        RxJavaHooks.setOnIOScheduler(scheduler -> ioScheduler);
    }

    /** Threads alive when the test began: the app's worker threads are the others. */
    private Set<Thread> threadsBefore;

    @Before
    public void startServer() throws Exception {
        threadsBefore = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        server = new StandInServer().start();
        System.setProperty("app.server", server.url());
        // Each test's clock starts at boot; on a device the last tap was long before, so the
        // first tap of a test passes the app's tap throttle as a user's first tap does.
        setStatic(LoginUtils.class, "lastClickTime", -3600000L);
    }

    /** Until online(), the app's requests find no server: nothing listens on port 1 here. */
    protected void offline() {
        System.setProperty("app.server", "http://127.0.0.1:1");
    }

    protected void online() {
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        // The test's windows close as its screens are left, so what of it still runs later (on the
        // next test's main looper) lays nothing out: a list's rows would load images there.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : new ArrayList<View>(windows.getWindowViews())) {
            windows.removeView(window, true);
        }
        // Requests still under way would reach the next test's server: they are cancelled first.
        RequestQueue volley = get(BaseApplication.getInstance(), "requestQueue");
        if (volley != null) {
            volley.cancelAll(request -> true);
            volley.stop();
        }
        NetRetrofit2 retrofit = get(null, NetRetrofit2.class, "sInstance");
        Dispatcher calls = retrofit == null ? new Dispatcher() : ((OkHttpClient) retrofit.getRetrofit().callFactory()).dispatcher();
        calls.cancelAll();
        // The cancelled calls still answer, with their error, on the main looper, and the app's
        // worker threads (plain new Thread, named Thread-N) finish with the database and post too.
        // That runs here, once they have ended; later it would run in the next test, even before
        // its application exists (a toast there fails), or close that test's database.
        waitUntil("the test's calls and threads to end", () -> calls.runningCallsCount() == 0
                && io.getActiveCount() == 0 && !workerAlive());
        ShadowLooper.idleMainLooper();
        // app.server stays on the stopped server until the next test names its own, so nothing
        // left over goes to the hosts the code names.
        server.shutdown();
        // The screens of one test stay subscribed and the database stays bound to its
        // application; the next test starts with fresh ones.
        resetStatic(EventBus.class, "defaultInstance");
        resetStatic(DatabaseManager.class, "instance");
        // Singletons that hold the finished test's activities, player, uploads and the mobile
        // data consent; Glide is bound to the first test's application and its threads.
        resetStatic(ActivityStack.class, "instance");
        resetStatic(VideoPlayer.class, "instance");
        resetStatic(OssUploader.class, "instance");
        setStatic(AppConfig.class, "sEnabled", false);
        Glide glide = get(null, Glide.class, "glide");
        if (glide != null) {
            // The finished test's screens keep this Glide: an answer that reaches them late, on the
            // next test's main looper, lays them out and loads their images again. Its threads end
            // once idle rather than being shut down, which would refuse those loads in that test.
            Object jobs = get(get(glide, "engine"), "engineJobFactory");
            for (String name : new String[] {"diskCacheService", "sourceService"}) {
                ThreadPoolExecutor threads = get(jobs, name);
                threads.setKeepAliveTime(1, TimeUnit.MILLISECONDS);
                threads.allowCoreThreadTimeOut(true);
            }
            resetStatic(Glide.class, "glide");
            setField(RequestManagerRetriever.get(), "applicationManager", null);
        }
        // ButterKnife ignores clicks until a posted runnable turns them on again; a test that
        // ends right after a click drops that runnable, so clicks are turned on here.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the roots it read, this test's own directories, for good.
        setStatic(FileProvider.class, "sCache", new HashMap<Object, Object>());
    }

    private boolean workerAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-") && !threadsBefore.contains(thread)) {
                return true;
            }
        }
        return false;
    }

    private static <T> T get(Object owner, String name) throws Exception {
        return get(owner, owner.getClass(), name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        setStatic(type, name, null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * A session as the app's login stores it, with a token the stand-in server issued; for jobs
     * that start signed in. The log-in screens themselves are tested through their own UI.
     */
    protected Person signIn(String phone, String password) {
        State.Account account = server.state().accountByPhone(phone);
        Person person = new Person();
        person.setToken(server.signIn(phone, password));
        person.setPid(account.pid);
        person.setUserName(account.name);
        person.setRegisterPhoneNumber(phone);
        person.setUserTypeId(account.userType == 1 ? 2 : 1);
        SpUtils.saveUserInfo(person, RuntimeEnvironment.getApplication());
        return person;
    }

    /** Runs the main looper until the condition holds; answers arrive on the network threads. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
