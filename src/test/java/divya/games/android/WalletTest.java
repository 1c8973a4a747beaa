/*
 * Drives the app's wallet screens under Robolectric against a local HTTP server that setUp starts
 * and tearDown stops for each test. The tests cover adding funds through a UPI app, withdrawing to
 * a saved number and transferring points to another member. Each test signs in through login(),
 * then taps and types through AppTestSupport. It checks toasts, field errors, the static wallet
 * fields of HomePageActivity and the history rows the server writes. clockAt() moves the default
 * time zone so the device clock reads a chosen hour, which puts the withdrawal window open or
 * shut. Checks made in the app show their toast as soon as the tap returns, while replies from the
 * server are awaited with waitUntil.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.drawer;
import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.next;
import static divya.games.android.AppTestSupport.settle;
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
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.LoginActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.Activity.WalletPageActivity;
import divya.games.android.Activity.WalletReplaceActivity;
import divya.games.android.Mvvm.FetchDataRepository;
import standin.StandInServer;

/**
 * Each test starts from a new server and a cleared login, but the static fields of
 * HomePageActivity and FetchDataRepository can keep values from an earlier test, so assertions
 * wait for values that only the current reply can produce.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StandInServer server;
    /**
     * The JVM default time zone as it was before the test; clockAt() replaces it, and the change
     * would otherwise leak into later tests in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // The server books transaction ids from a counter, so the first booking in a test is
        // expected to be id 5001, as the toasts below assert.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Replies still under way would otherwise land in the next test's app state.
        settle(1000);
        // Undoes any clockAt() call made by the test.
        TimeZone.setDefault(zone);
        server.stop();
    }

    @Test
    public void addFundsFromDrawerPaysByUpiAndCreditsTheWallet() {
        // The third argument is the balance that login() waits for on the home page, here the
        // member's starting 5000 points.
        HomePageActivity home = login("9876543210", "active123", "5000");
        drawer(home, R.id.nav_addFunds);
        type(home, R.id.edt_depositAmount, "500");
        tap(home.findViewById(R.id.rb_phonePe));
        tap(home.findViewById(R.id.btnAddFunds));

        // Pops the intent the app started for the payment, so the checks below read what was sent
        // to the UPI app.
        Intent upi = shadowOf(home).getNextStartedActivity();
        Uri uri = upi.getData();
        // The PhonePe option targets that app's package directly; the "other UPI app" option below
        // leaves the package unset.
        assertEquals("com.phonepe.app", upi.getPackage());
        assertEquals("upi", uri.getScheme());
        assertEquals("divyagames@ybl", uri.getQueryParameter("pa"));
        assertEquals("Divya Games", uri.getQueryParameter("pn"));
        assertEquals("DIVYA0001", uri.getQueryParameter("mc"));
        assertEquals("500", uri.getQueryParameter("am"));

        // Feeds back a UPI reply in its key=value&key=value form with responseCode 00 and
        // Status=SUCCESS; the app should then report the deposit to the server, using txnId as the
        // payment reference.
        shadowOf(home).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=UPI777&responseCode=00&Status=SUCCESS&txnRef=DG1"));
        // The credit comes back in a server reply, so the test waits for the toolbar to show 5000
        // + 500 = 5500 rather than asserting at once.
        waitUntil(() -> "5500".equals(HomePageActivity.wallet_balanceToolbar.getText().toString()));
        assertEquals("Points added. Transaction id 5001", ShadowToast.getTextOfLatestToast());
        assertEquals("5500", FetchDataRepository.walletbalance.getValue());
        assertEquals("\u20b9 5500", HomePageActivity.walletAmountHeader.getText().toString());

        drawer(home, R.id.nav_wallet_history);
        // The server titles a deposit "Deposit by" plus the payment app and "(ref <txnId>)", so
        // this row shows that the app sent PhonePe and the UPI transaction id.
        waitUntil(() -> visibleText(root(home)).contains("Deposit by PhonePe (ref UPI777)"));
    }

    @Test
    public void addFundsChecksTheAmountAndCreditsNothingForAFailedOrCancelledPayment() {
        HomePageActivity home = login("9876543210", "active123", "5000");
        tap(home.findViewById(R.id.btnAddPoint));
        ReplaceActivity page = next(home, ReplaceActivity.class);
        // The limits in this text match the checks below, where 50 and 60000 fall outside 100 to
        // 50000.
        assertTrue(visibleText(root(page)).contains("Minimum deposit \u20b9100, maximum \u20b950000"));

        // With the amount field empty, the app sets an error on the field instead of showing a
        // toast.
        tap(page.findViewById(R.id.btnAddFunds));
        assertEquals("Please enter amount", error(page, R.id.edt_depositAmount));
        assertToast(page, R.id.edt_depositAmount, "50", R.id.btnAddFunds, "Minimum deposit is \u20b9100");
        assertToast(page, R.id.edt_depositAmount, "60000", R.id.btnAddFunds, "Maximum deposit is \u20b950000");
        // 500 is within the limits, so the next check is that a UPI app has been chosen.
        assertToast(page, R.id.edt_depositAmount, "500", R.id.btnAddFunds, "Please select a UPI app");

        tap(page.findViewById(R.id.rb_otherUpi));
        assertTrue(visibleText(root(page)).contains("Pay to: divyagames@upi\nPay from any UPI app, then send the screenshot."));
        tap(page.findViewById(R.id.btnAddFunds));
        Intent upi = shadowOf(page).getNextStartedActivity();
        // No package means Android may offer any installed UPI app for the upi: link.
        assertNull(upi.getPackage());
        assertEquals("divyagames@upi", upi.getData().getQueryParameter("pa"));
        // A FAILURE status with a non-zero responseCode must be reported as failed, and nothing is
        // sent to be credited.
        shadowOf(page).receiveResult(upi, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=UPI8&responseCode=ZD&Status=FAILURE&txnRef=DG2"));
        assertEquals("Payment failed, no points were added", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.btnAddFunds));
        // A cancelled payment comes back with RESULT_CANCELED and no data intent, which the app
        // must handle without reading the response.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled, no points were added", ShadowToast.getTextOfLatestToast());

        // From here Robolectric throws ActivityNotFoundException when no activity resolves a
        // started intent, so the Google Pay intent fails as if that app were not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(page.findViewById(R.id.rb_googlePay));
        tap(page.findViewById(R.id.btnAddFunds));
        assertEquals("Google Pay app is not installed", ShadowToast.getTextOfLatestToast());

        // Lets any stray server reply arrive before confirming that the failed, cancelled and
        // refused payments left the balance at 5000.
        settle(500);
        assertEquals("5000", HomePageActivity.wallet_amt);
        assertEquals("Available Points: 5000", text(page, R.id.txt_addFundsBalance));
    }

    @Test
    public void withdrawFromHomeSendsPointsToASavedNumber() {
        // At 12:00 the withdrawal window of 10 AM to 6 PM is open, so the form is shown.
        clockAt(12);
        HomePageActivity home = login("9876543210", "active123", "5000");
        tap(home.findViewById(R.id.btnWithdraw));
        // The saved-number options depend on the member's payment details from the server, so the
        // test waits for the Paytm option to appear.
        waitUntil(() -> home.findViewById(R.id.rb_withdrawPaytm).isShown());
        assertEquals("Paytm 9876543210", text(home, R.id.rb_withdrawPaytm));
        type(home, R.id.edt_withdrawAmount, "1000");
        tap(home.findViewById(R.id.rb_withdrawPaytm));
        tap(home.findViewById(R.id.btnWithdrawPoints));

        // 5000 - 1000 = 4000. The server books the withdrawal as a debit at once, and the toolbar
        // shows the new balance from its reply.
        waitUntil(() -> "4000".equals(HomePageActivity.wallet_balanceToolbar.getText().toString()));
        assertEquals("Withdrawal request sent. Transaction id 5001", ShadowToast.getTextOfLatestToast());
        drawer(home, R.id.nav_wallet_history);
        waitUntil(() -> visibleText(root(home)).contains("Withdrawal to Paytm 9876543210"));
    }

    @Test
    public void withdrawIsOpenOnlyInTheAdminWindowAndChecksTheAmount() {
        // 22:00 is after the 6 PM close, so the page shows the message and hides the form.
        clockAt(22);
        HomePageActivity home = login("9876543210", "active123", "5000");
        drawer(home, R.id.nav_withdrawFunds);
        assertTrue(home.findViewById(R.id.txt_withdrawMessage).isShown());
        assertEquals("Withdrawal requests are accepted from 10:00 AM to 06:00 PM.", text(home, R.id.txt_withdrawMessage));
        assertEquals(View.GONE, home.findViewById(R.id.layout_withdrawForm).getVisibility());

        clockAt(12);
        drawer(home, R.id.nav_withdrawFunds);
        waitUntil(() -> home.findViewById(R.id.rb_withdrawPaytm).isShown());
        // Only the saved Paytm number is offered for this member; the bank and PhonePe options
        // stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rb_withdrawBank).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rb_withdrawPhonePe).getVisibility());
        tap(home.findViewById(R.id.btnWithdrawPoints));
        assertEquals("Please enter points", error(home, R.id.edt_withdrawAmount));
        // Checks run in this order: empty, below 500, above 25000, above the 5000 balance (6000),
        // and then a missing payment choice for a valid 1000.
        assertToast(home, R.id.edt_withdrawAmount, "100", R.id.btnWithdrawPoints, "Minimum withdrawal is \u20b9500");
        assertToast(home, R.id.edt_withdrawAmount, "30000", R.id.btnWithdrawPoints, "Maximum withdrawal is \u20b925000");
        assertToast(home, R.id.edt_withdrawAmount, "6000", R.id.btnWithdrawPoints, "Insufficient balance in wallet");
        assertToast(home, R.id.edt_withdrawAmount, "1000", R.id.btnWithdrawPoints, "Please select a saved bank account or UPI number");

        // The form stays open while the clock moves to 19:00, so the next tap shows that the app
        // checks the window again on submit and not only when the page opens.
        clockAt(19);
        tap(home.findViewById(R.id.rb_withdrawPaytm));
        assertToast(home, R.id.edt_withdrawAmount, "1000", R.id.btnWithdrawPoints, "Withdrawal requests are accepted from 10:00 AM to 06:00 PM.");
        assertEquals(View.GONE, home.findViewById(R.id.layout_withdrawForm).getVisibility());
        settle(500);
        // The refused request must not have reached the server, so the balance is still 5000.
        assertEquals("5000", HomePageActivity.wallet_amt);
    }

    @Test
    public void transferFromWalletPageMovesPointsAndBothHistoriesShowIt() {
        HomePageActivity home = login("9876543210", "active123", "5000");
        tap(home.findViewById(R.id.layoutWallettt));
        WalletPageActivity wallet = next(home, WalletPageActivity.class);
        tap(wallet.findViewById(R.id.layout_transfer));
        WalletReplaceActivity page = next(wallet, WalletReplaceActivity.class);
        type(page, R.id.edt_transferMobile, "9876543214");
        type(page, R.id.edt_transferAmount, "300");
        tap(page.findViewById(R.id.btnTransfer));

        // 5000 - 300 = 4700. The transfer page shows the sender's new balance from the server
        // reply.
        waitUntil(() -> "Available Points: 4700".equals(text(page, R.id.txt_transferBalance)));
        assertEquals("Points transferred. Transaction id 5001", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "4700".equals(HomePageActivity.wallet_balanceToolbar.getText().toString()));
        tap(wallet.findViewById(R.id.layout_wallethistory));
        WalletReplaceActivity history = next(wallet, WalletReplaceActivity.class);
        // The server writes one history row for each side of a transfer, naming the other member
        // and that member's mobile.
        waitUntil(() -> visibleText(root(history)).contains("Transfer to Neha Verma (9876543214)"));

        // This member starts with 1000 points, as the last test shows, and holds 1300 after
        // receiving the 300.
        HomePageActivity other = login("9876543214", "active456", "1300");
        drawer(other, R.id.nav_wallet_history);
        waitUntil(() -> visibleText(root(other)).contains("Transfer from Ravi Kumar (9876543210)"));
    }

    @Test
    public void transferChecksTheFormTheServerRefusalsAndTheTransferStatus() {
        WalletReplaceActivity page = transferPage(login("9876543210", "active123", "5000"));
        assertTrue(visibleText(root(page)).contains("Minimum transfer \u20b9100, maximum \u20b910000"));
        tap(page.findViewById(R.id.btnTransfer));
        assertEquals("Please enter mobile number", error(page, R.id.edt_transferMobile));
        // A five-digit number fails the mobile check in the app, which runs before the amount is
        // looked at.
        assertToast(page, R.id.edt_transferMobile, "98765", R.id.btnTransfer, "Enter valid mobile number");
        type(page, R.id.edt_transferMobile, "9876543214");
        tap(page.findViewById(R.id.btnTransfer));
        assertEquals("Please enter points", error(page, R.id.edt_transferAmount));
        assertToast(page, R.id.edt_transferAmount, "50", R.id.btnTransfer, "Minimum transfer is \u20b9100");
        assertToast(page, R.id.edt_transferAmount, "20000", R.id.btnTransfer, "Maximum transfer is \u20b910000");
        // 6000 lies inside the 100 to 10000 limits but above the 5000 balance, so the app refuses
        // it without asking the server.
        assertToast(page, R.id.edt_transferAmount, "6000", R.id.btnTransfer, "Insufficient balance in wallet");

        type(page, R.id.edt_transferAmount, "200");
        type(page, R.id.edt_transferMobile, "9999999999");
        tap(page.findViewById(R.id.btnTransfer));
        // This refusal comes from the server, which finds no member with that mobile number, so
        // the toast is awaited rather than read at once.
        waitUntil(() -> "No member with this mobile number".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.edt_transferMobile, "9876543210");
        tap(page.findViewById(R.id.btnTransfer));
        // The server refuses a transfer to the sender's own mobile number.
        waitUntil(() -> "Cannot transfer to yourself".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused transfer changed the balance.
        assertEquals("Available Points: 5000", text(page, R.id.txt_transferBalance));

        // This account is expected to have transfers disabled, so the page shows a message instead
        // of the form.
        WalletReplaceActivity blocked = transferPage(login("9876543214", "active456", "1000"));
        assertTrue(blocked.findViewById(R.id.txt_transferMessage).isShown());
        assertEquals(View.GONE, blocked.findViewById(R.id.layout_transferForm).getVisibility());
    }

    /** Signs in on the login screen (forgetting any stored member) and waits for the member's balance on the home page. */
    private static HomePageActivity login(String mobile, String password, String balance) {
        // The earlier member's replies still under way must arrive before the stored member changes.
        settle(1000);
        // commit() writes at once, so the cleared details are in place before the login screen
        // starts and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).edit().clear().commit();
        LoginActivity login = (LoginActivity) launch(null);
        type(login, R.id.phone_num_login, mobile);
        type(login, R.id.password_login, password);
        tap(login.findViewById(R.id.loginBtn));
        // The login reply arrives from the server asynchronously, and only then does the app start
        // the next screen.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomePageActivity home = next(login, HomePageActivity.class);
        // wallet_amt is a static field and can still hold the previous member's balance, so
        // waiting for this member's expected balance shows that their own profile reply has
        // arrived.
        waitUntil(() -> balance.equals(HomePageActivity.wallet_amt) && home.findViewById(R.id.btnAddPoint) != null);
        return home;
    }

    private static WalletReplaceActivity transferPage(HomePageActivity home) {
        tap(home.findViewById(R.id.layoutWallettt));
        WalletPageActivity wallet = next(home, WalletPageActivity.class);
        tap(wallet.findViewById(R.id.layout_transfer));
        return next(wallet, WalletReplaceActivity.class);
    }

    /** Sets the phone's time zone so that its clock shows the given hour. */
    private static void clockAt(int hour) {
        // Minutes since midnight UTC, taken from the current instant.
        int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
        // The offset in minutes that makes local time read exactly hour:00 now, brought into
        // -720..719. For example, at 14:30 UTC (870) and hour 12: floorMod(720 - 870 + 720, 1440)
        // - 720 = -150, so GMT-02:30 and local time 12:00.
        int offset = Math.floorMod(hour * 60 - utc + 720, 1440) - 720;
        // Builds a custom zone id such as GMT-02:30 or GMT+07:30. The sign is added by hand
        // because the hours and minutes are formatted from the absolute offset.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /**
     * Asserts right after the tap without waiting, so this helper only suits checks the app makes
     * on the spot, not ones that wait for a server reply.
     */
    private static void assertToast(Activity screen, int field, String value, int button, String toast) {
        type(screen, field, value);
        tap(screen.findViewById(button));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The window's decor view, so that visibleText searches everything on screen and not just one
     * layout.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into "null", so a failing check reports a mismatch
        // instead of throwing.
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }
}
