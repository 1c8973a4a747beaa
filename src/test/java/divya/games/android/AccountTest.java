/*
 * Robolectric tests of the account flows: registration, password login, PIN login, forgotten and
 * changed passwords, and logout. Each test drives real screens by typing and tapping, then follows
 * next() into the activity just started. Each then checks a field error, the latest toast or
 * whether a screen finished. The seeded member 101 has mobile 9876543210, password active123 and
 * PIN 1234, and member 104 is suspended. Which screen launch() reaches depends on the CustomerId
 * stored in the CustomerDetails preferences: a stored id leads to PinLoginActivity, none to
 * LoginActivity.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.next;
import static divya.games.android.AppTestSupport.settle;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.type;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.LoginActivity;
import divya.games.android.Activity.PinLoginActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.Fragments.RegistrationFragment;
import divya.games.android.NavigationPackage.ChangePasswordFragment;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.NavigationPackage.LogoutFragment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A fresh StandInServer for each test, on the fixed port the app calls.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // This also clears the app statics an earlier test left behind, so it has to run before
        // any launch().
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Waits about a second first, so replies still in flight arrive within this test before
        // the port closes.
        AppTestSupport.stopServer(server);
    }

    @Test
    public void registeredMemberLogsInWithNewDetailsAndPin() {
        // No member id is stored, so the splash routes to LoginActivity.
        LoginActivity login = (LoginActivity) launch(null);
        tap(login.findViewById(R.id.newRegistrationTextView));
        // next() fails unless the tapped link started a RegistrationFragment screen.
        RegistrationFragment registration = next(login, RegistrationFragment.class);
        fillRegistration(registration, "Asha Rani", "9000000001", "asha123", "4321");
        // Only an accepted registration finishes the screen, so finishing shows that the server
        // took the new member.
        waitUntil(registration::isFinishing);

        // The login screen under the finished registration is still alive and is reused here.
        logIn(login, "9000000001", "asha123");
        // Logging in stored the member id, so a new launch routes to the PIN screen, where the PIN
        // chosen at registration must work.
        PinLoginActivity pin = (PinLoginActivity) launch(null);
        pinToHome(pin, "4321");
    }

    @Test
    public void registrationChecksAndRefusal() {
        LoginActivity login = (LoginActivity) launch(null);
        tap(login.findViewById(R.id.newRegistrationTextView));
        RegistrationFragment registration = next(login, RegistrationFragment.class);
        // Each fill retypes all four fields and taps register, so the first empty or invalid field
        // in order decides the message.
        fillRegistration(registration, "", "", "", "");
        assertError(registration.nameEdit, "Please enter name");
        fillRegistration(registration, "Asha", "", "", "");
        assertError(registration.mobileEdit, "Please enter mobile number");
        // Nine digits is too short; this check reports by toast, not by field error.
        fillRegistration(registration, "Asha", "900000000", "", "");
        assertToast("Enter valid mobile number");
        fillRegistration(registration, "Asha", "9000000001", "", "");
        assertError(registration.passwordEdit, "Please enter password");
        fillRegistration(registration, "Asha", "9000000001", "asha123", "");
        assertError(registration.pinEdit, "Please enter PIN");
        // Three digits fails the four-digit rule.
        fillRegistration(registration, "Asha", "9000000001", "asha123", "432");
        assertToast("Enter 4 digit PIN");

        // 9876543210 already belongs to member 101, so the server refuses it and the screen stays
        // open.
        fillRegistration(registration, "Asha", "9876543210", "asha123", "4321");
        waitForToast("Mobile number already registered");
        assertFalse(registration.isFinishing());
    }

    @Test
    public void pinLoginRightWrongAndAnotherAccount() {
        PinLoginActivity pin = (PinLoginActivity) launch("101");
        // The server refuses the wrong PIN and the PIN screen stays open.
        submitPin(pin, "1111");
        waitForToast("Wrong PIN");
        assertFalse(pin.isFinishing());
        // The same screen still accepts the right PIN after a wrong one.
        pinToHome(pin, "1234");

        pin = (PinLoginActivity) launch("101");
        // Choosing another account opens login and finishes the PIN screen; the next launch then
        // goes to login instead of PIN.
        tap(pin.findViewById(R.id.anotherAccountTextView));
        next(pin, LoginActivity.class);
        assertTrue(pin.isFinishing());
        assertTrue(launch(null) instanceof LoginActivity);
    }

    @Test
    public void pinLoginChecksAndSuspendedMember() {
        // Member 104 is suspended, but the local PIN checks come first; only the well-formed 4567
        // reaches the server, which refuses it.
        PinLoginActivity pin = (PinLoginActivity) launch("104");
        submitPin(pin, "");
        assertError(pin.pinEdit, "Please enter PIN");
        // Two digits gives a toast, not a field error.
        submitPin(pin, "45");
        assertToast("Enter valid PIN");
        submitPin(pin, "4567");
        waitForToast("Account has been suspended by admin");
        assertFalse(pin.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOneForLogin() {
        PinLoginActivity pin = (PinLoginActivity) launch("101");
        tap(pin.findViewById(R.id.forgatePasswordTextView));
        ReplaceActivity replace = next(pin, ReplaceActivity.class);
        // The mobile of member 101 with matching passwords; success finishes ReplaceActivity.
        fillForgot(replace, "9876543210", "fresh123", "fresh123");
        waitUntil(replace::isFinishing);

        // The PIN screen under the finished one is still live, so the new password is tried from
        // its login link.
        tap(pin.findViewById(R.id.anotherAccountTextView));
        logIn(next(pin, LoginActivity.class), "9876543210", "fresh123");
    }

    @Test
    public void forgotPasswordChecksAndUnknownMobile() {
        PinLoginActivity pin = (PinLoginActivity) launch("101");
        tap(pin.findViewById(R.id.forgatePasswordTextView));
        ReplaceActivity replace = next(pin, ReplaceActivity.class);
        fillForgot(replace, "", "", "");
        assertError(replace.findViewById(R.id.edt_mobile), "Please enter mobile number");
        // Five digits is not a valid mobile.
        fillForgot(replace, "98765", "", "");
        assertToast("Enter valid mobile number");
        fillForgot(replace, "9876543210", "", "");
        assertError(replace.findViewById(R.id.edt_newPassword), "Please enter new password");
        fillForgot(replace, "9876543210", "fresh123", "");
        assertError(replace.findViewById(R.id.edt_confirmPassword), "Please confirm password");
        fillForgot(replace, "9876543210", "fresh123", "fresh124");
        assertToast("Password does not match");

        // A well-formed mobile that no member has, so it is refused by the server and not by a
        // local check.
        fillForgot(replace, "9000000009", "fresh123", "fresh123");
        waitForToast("Mobile number is not registered");
        assertFalse(replace.isFinishing());
    }

    @Test
    public void changePasswordFromDrawerThenLoginWithIt() {
        HomePageActivity home = home();
        ChangePasswordFragment change = (ChangePasswordFragment) openDrawerItem(home, R.id.nav_changePassword);
        // active123 is member 101's password before the change.
        fillChange(change, "active123", "newpass1", "newpass1");
        waitForToast("Password changed successfully");

        // The member id is still stored, so this launch lands on PIN, and login is reached through
        // another account.
        PinLoginActivity pin = (PinLoginActivity) launch(null);
        tap(pin.findViewById(R.id.anotherAccountTextView));
        logIn(next(pin, LoginActivity.class), "9876543210", "newpass1");
    }

    @Test
    public void changePasswordChecksAndWrongOldPassword() {
        ChangePasswordFragment change = (ChangePasswordFragment) openDrawerItem(home(), R.id.nav_changePassword);
        // Checks run in field order, so filling one more field each time moves the error on to the
        // next one.
        fillChange(change, "", "", "");
        assertError(change.oldPasswordEdit, "Please enter old password");
        fillChange(change, "active123", "", "");
        assertError(change.newPasswordEdit, "Please enter new password");
        fillChange(change, "active123", "newpass1", "");
        assertError(change.confirmPasswordEdit, "Please confirm password");
        fillChange(change, "active123", "newpass1", "newpass2");
        assertToast("Password does not match");
        // Only a well-formed request with the wrong old password reaches the server.
        fillChange(change, "wrong123", "newpass1", "newpass1");
        waitForToast("Old password is wrong");
    }

    @Test
    public void logoutAsksThenNextStartGoesToLogin() {
        HomePageActivity home = home();
        LogoutFragment logout = (LogoutFragment) openDrawerItem(home, R.id.nav_logout);
        // Cancel keeps HomeFragment in place and leaves CustomerId 101 stored.
        tap(logout.cancelBtn);
        assertTrue(current(home) instanceof HomeFragment);
        assertEquals("101", RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", ""));

        logout = (LogoutFragment) openDrawerItem(home, R.id.nav_logout);
        // Confirming opens login and finishes the home page; the next launch then also goes to
        // login.
        tap(logout.logoutBtn);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(launch(null) instanceof LoginActivity);
    }

    /**
     * Logs in member 101 through the PIN screen and returns the home page once its profile has
     * loaded.
     */
    private static HomePageActivity home() {
        PinLoginActivity pin = (PinLoginActivity) launch("101");
        HomePageActivity home = pinToHome(pin, "1234");
        // The profile reply replaces the page with HomeFragment; wait for it before opening an item.
        waitUntil(() -> !HomePageActivity.member_status.isEmpty());
        // Lets the fragment replacement commit before a drawer item replaces it in turn.
        settle(200);
        return home;
    }

    /**
     * Calls the drawer's listener directly instead of tapping the menu, then settles so the new
     * page is in the container before current() reads it.
     */
    private static Fragment openDrawerItem(HomePageActivity home, int itemId) {
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(itemId));
        settle(200);
        return current(home);
    }

    /**
     * The page now shown in nav_host_fragment, the container that drawer items replace.
     */
    private static Fragment current(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * Empty strings clear a field, so each call sets all four fields.
     */
    private static void fillRegistration(Activity screen, String name, String mobile, String password, String pin) {
        type(screen, R.id.edt_name, name);
        type(screen, R.id.edt_mobile, mobile);
        type(screen, R.id.edt_password, password);
        type(screen, R.id.edt_pin, pin);
        tap(screen.findViewById(R.id.registerBtn));
    }

    private static void fillForgot(Activity screen, String mobile, String password, String confirm) {
        type(screen, R.id.edt_mobile, mobile);
        type(screen, R.id.edt_newPassword, password);
        type(screen, R.id.edt_confirmPassword, confirm);
        tap(screen.findViewById(R.id.btnSubmit));
    }

    /**
     * These fields belong to the fragment, not the activity, so they are set directly instead of
     * through type().
     */
    private static void fillChange(ChangePasswordFragment change, String old, String password, String confirm) {
        change.oldPasswordEdit.setText(old);
        change.newPasswordEdit.setText(password);
        change.confirmPasswordEdit.setText(confirm);
        tap(change.changePasswordBtn);
    }

    /** A right PIN finishes the PIN screen and opens the home page. */
    private static HomePageActivity pinToHome(PinLoginActivity pin, String value) {
        submitPin(pin, value);
        // The PIN reply comes asynchronously; next() then requires HomePageActivity to be the
        // screen started.
        waitUntil(pin::isFinishing);
        return next(pin, HomePageActivity.class);
    }

    private static void submitPin(PinLoginActivity pin, String value) {
        type(pin, R.id.edt_pin, value);
        tap(pin.findViewById(R.id.pinLoginBtn));
    }

    /** Logs in on the login screen and checks that the home page opens. */
    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.phone_num_login, mobile);
        type(login, R.id.password_login, password);
        tap(login.findViewById(R.id.loginBtn));
        // Waiting on finishing covers the server round trip before next() demands
        // HomePageActivity.
        waitUntil(login::isFinishing);
        next(login, HomePageActivity.class);
    }

    private static void assertError(EditText field, String error) {
        // String.valueOf turns a missing error into "null", so the comparison fails with a
        // readable message.
        assertEquals(error, String.valueOf(field.getError()));
    }

    private static void assertToast(String text) {
        // Reads the latest toast right away, for checks that need no server round trip.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void waitForToast(String text) {
        // Polls for up to waitUntil's 30 seconds, for messages that come from a server reply.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
