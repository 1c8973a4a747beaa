package divya.games.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.MainActivity;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.RoomDatabase.TitanRoomDatabase;
import standin.StandInServer;

/**
 * Runs the app as Android does under Robolectric, against the stand-in server on this machine.
 */
public final class AppTestSupport {
    /** The port that the app's base_url setting names. */
    public static final int PORT = 8089;

    /** The screens that next() showed, to stop and start them again as Android does. */
    private static final Map<Activity, ActivityController<? extends Activity>> shown = new HashMap<>();

    private AppTestSupport() {
    }

    /** Starts a fresh stand-in server and forgets what an earlier test left in the app's statics. */
    public static StandInServer startServer() throws Exception {
        return startServer(seed -> { });
    }

    /** As startServer(), with the stand-in's seed changed first. */
    public static StandInServer startServer(java.util.function.Consumer<com.google.gson.JsonObject> seedChange) throws Exception {
        for (Field field : FetchDataRepository.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                field.set(null, null);
            }
        }
        TitanRoomDatabase.titanRoomInstance = null;
        // One application a process on Android; here each test has its own, so the factory that
        // keeps the first one is made anew.
        Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        HomePageActivity.member_status = "";
        HomePageActivity.wallet_amt = "";
        HomePageActivity.isHomeFragment = true;
        HomeFragment.marketList = new java.util.ArrayList<>();
        HomeFragment.mobileNum = "";
        HomePageActivity.footerWebLink = null;
        shown.clear();
        return StandInServer.start(PORT, seedChange);
    }

    /** Lets the replies a test's screens are waiting for arrive in that test, then stops the server. */
    public static void stopServer(StandInServer server) {
        settle(1000);
        server.stop();
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
    }

    /** A server in the stand-in's place that answers every request with an HTTP 500. */
    private static HttpServer failing;

    /** Stops the stand-in and starts it again from its seed, changed first: the server's data has changed. */
    public static StandInServer restartServer(StandInServer server, java.util.function.Consumer<com.google.gson.JsonObject> seedChange) {
        server.stop();
        return StandInServer.start(PORT, seedChange);
    }

    /** Stops the stand-in and answers every later request with a server error. */
    public static void failRequests(StandInServer server) throws IOException {
        server.stop();
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    /** Lets the main looper run until the condition holds, while server replies come in. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    /** Lets replies that are under way arrive and run, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher activity, with a member id stored or none, until the splash routes. */
    public static Activity launch(String memberId) {
        Context app = RuntimeEnvironment.getApplication();
        if (memberId != null) {
            app.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).edit().putString("CustomerId", memberId).commit();
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitUntil(() -> FetchDataRepository.appUpdateData != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return next(splash, null);
    }

    /** Logs in on the login screen with the given details, as a person types them. */
    public static Activity login(Activity loginScreen, String mobile, String password) {
        type(loginScreen, R.id.phone_num_login, mobile);
        type(loginScreen, R.id.password_login, password);
        tap(loginScreen.findViewById(R.id.loginBtn));
        waitUntil(() -> shadowOf(loginScreen).peekNextStartedActivity() != null);
        return next(loginScreen, null);
    }

    /** Builds and shows the activity that {@code from} started last; checks its class when given one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            Activity activity = screen.get();
            shown.put(activity, screen);
            settle(300);
            return (T) activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a drawer page on the home page and returns it. */
    public static Fragment drawer(HomePageActivity home, int itemId) {
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(itemId));
        settle(300);
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Stops a screen, as Android does while another screen covers it. */
    public static void cover(Activity screen) {
        shown.get(screen).pause().stop();
    }

    /** Starts a covered screen again, as Android does when the screen over it ends. */
    public static void uncover(Activity screen) {
        shown.get(screen).restart().resume();
    }

    /** Types into a field and taps a view, as a person would. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Pulls a list down to refresh it, as a person does. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a person sees on the screen, one line a view. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
