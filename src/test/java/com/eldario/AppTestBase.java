package com.eldario;

import com.eldario.bean.Person;
import com.eldario.database.DatabaseManager;
import com.eldario.stubserver.StandInServer;
import com.eldario.stubserver.State;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server on a loopback port for each test and points the app at it through
 * the app.server setting.
 */
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.shutdown();
        // The screens of one test stay subscribed and the database stays bound to its
        // application; the next test starts with fresh ones.
        resetStatic(EventBus.class, "defaultInstance");
        resetStatic(DatabaseManager.class, "instance");
        // ButterKnife ignores clicks until a posted runnable turns them on again; a test that
        // ends right after a click drops that runnable, so clicks are turned on here.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // The click throttle keeps the last click's uptime, which the next test's clock starts
        // below; it is cleared so the next test's first click counts.
        setStatic(LoginUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        setStatic(type, name, null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
        long end = System.currentTimeMillis() + 10000;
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
