package divya.games.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start command (see README): starts the stand-in server, has Robolectric start the app from
 * its launcher activity, and prints the screen the splash routes to with its visible text. A
 * member id in the system property start.member is stored first, as after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = AppTestSupport.startServer();
        try {
            Activity screen = AppTestSupport.launch(System.getProperty("start.member"));
            AppTestSupport.settle(1500);
            System.out.println("== Screen reached: " + screen.getClass().getSimpleName());
            System.out.print(AppTestSupport.visibleText(screen.getWindow().getDecorView()));
            System.out.println("==");
        } finally {
            server.stop();
        }
    }
}
