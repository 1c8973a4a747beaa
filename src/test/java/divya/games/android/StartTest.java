/*
 * Checks the first screens a user meets: where the launcher sends them by stored member id, the
 * update screen a newer server version brings up, and the login screen's field checks, refusals,
 * successful path and admin contacts. Each test starts the local server, because the launcher and
 * the login screen both talk to it, then launches with no stored member or with a given id.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.login;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.type;
import static divya.games.android.AppTestSupport.visibleText;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import divya.games.android.Activity.AppUpdateActivity;
import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.LoginActivity;
import divya.games.android.Activity.PinLoginActivity;
import standin.StandInServer;

/** The splash's routes, the update screen and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void launcherRoutesByStoredMember() throws Exception {
        server = AppTestSupport.startServer();
        // With no stored member the launcher lands on the login screen.
        Activity login = launch(null);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(visibleText(login.getWindow().getDecorView()).contains("Login"));
        // A stored member id, 101 here, routes to the PIN login screen instead.
        assertEquals(PinLoginActivity.class, launch("101").getClass());
    }

    @Test
    public void newerServerVersionOpensUpdateScreenWithItsLink() throws Exception {
        // The seed's app_update version is set to 1.6, which the launcher must treat as newer and
        // so show the update screen.
        server = AppTestSupport.startServer(seed -> seed.getAsJsonObject("app_update").addProperty("version", "1.6"));
        Activity update = launch(null);
        assertEquals(AppUpdateActivity.class, update.getClass());
        // The update button opens the server's download page with a view intent, and the exit
        // button finishes the screen.
        tap(update.findViewById(R.id.btn_update_website));
        Intent web = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1:8089/download", web.getDataString());
        tap(update.findViewById(R.id.btn_exit));
        assertTrue(update.isFinishing());
    }

    @Test
    public void loginStoresMemberAndOpensHome() throws Exception {
        server = AppTestSupport.startServer();
        Activity home = login(launch(null), "9876543210", "active123");
        assertEquals(HomePageActivity.class, home.getClass());
        // A successful login stores member id 101 under CustomerId in the CustomerDetails
        // preferences.
        assertEquals("101", home.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", ""));
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChecksFieldsAndShowsRefusals() throws Exception {
        server = AppTestSupport.startServer();
        Activity login = launch(null);
        EditText mobile = login.findViewById(R.id.phone_num_login);
        EditText password = login.findViewById(R.id.password_login);
        // The checks run in order and stop at the first that fails: an empty mobile sets a field
        // error, a number of the wrong length only toasts, and an empty password sets an error on
        // the password field; only after these does a login reach the server.
        tap(login.findViewById(R.id.loginBtn));
        assertEquals("Please enter mobile number", String.valueOf(mobile.getError()));
        // 987654321 has nine digits, one fewer than the ten-digit number that passes at the next
        // step.
        type(login, R.id.phone_num_login, "987654321");
        tap(login.findViewById(R.id.loginBtn));
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_num_login, "9876543210");
        tap(login.findViewById(R.id.loginBtn));
        assertEquals("Please enter password", String.valueOf(password.getError()));
        // A wrong password reaches the server, and its refusal arrives later as a toast, hence a
        // wait rather than an assertion.
        type(login, R.id.password_login, "wrong");
        tap(login.findViewById(R.id.loginBtn));
        waitUntil(() -> "Please Enter Valid Details!".equals(ShadowToast.getTextOfLatestToast()));
        // A suspended member gets a message of its own, and no screen is started for either
        // refusal.
        type(login, R.id.phone_num_login, "9876543213");
        type(login, R.id.password_login, "suspend123");
        tap(login.findViewById(R.id.loginBtn));
        waitUntil(() -> "Account has been suspended by admin".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginShowsAdminContactsAndOpensThem() throws Exception {
        server = AppTestSupport.startServer();
        Activity login = launch(null);
        // The admin contacts are fetched and shown on the login screen itself.
        String text = visibleText(login.getWindow().getDecorView());
        assertTrue(text, text.contains("Email: support@divyagames.example.com") && text.contains("9876500001"));
        // Tapping the mobile number dials it, and the forgot-password text opens a chat address
        // for the second admin number.
        tap(login.findViewById(R.id.mobile));
        assertEquals("tel:9876500000", shadowOf(login).getNextStartedActivity().getDataString());
        tap(login.findViewById(R.id.forgatePasswordTextView));
        assertEquals("http://api.whatsapp.com/send?phone=+919876500001", shadowOf(login).getNextStartedActivity().getDataString());
        // Back on the login screen asks for confirmation with an AlertDialog rather than closing.
        login.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
    }
}
