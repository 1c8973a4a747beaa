/*
 * Exercises the wallet page and the drawer pages that save payment numbers and bank details, all
 * for the active member. home() starts the server and logs in, and wallet() opens the wallet from
 * the home tile and waits for the balance of 5000, so tests on the wallet page go through both in
 * that order. The dialog helpers read the latest shown dialog, so they must run straight after the
 * tap that opens it. Save flows are checked step by step: each bad input shows one message, and a
 * good save locks the field.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.drawer;
import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.login;
import static divya.games.android.AppTestSupport.next;
import static divya.games.android.AppTestSupport.settle;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.visibleText;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.WalletPageActivity;
import divya.games.android.Activity.WalletReplaceActivity;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.NavigationPackage.TransectionHistory;
import standin.StandInServer;

/** The wallet page, saved payment numbers and bank details. */
@RunWith(RobolectricTestRunner.class)
public class WalletPageTest {
    private StandInServer server;

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    private HomePageActivity home() throws Exception {
        server = AppTestSupport.startServer();
        // A member login lands on the home page, which this cast requires.
        HomePageActivity home = (HomePageActivity) login(launch(null), "9876543210", "active123");
        waitUntil(() -> home.findViewById(R.id.marketListRecycler) != null);
        return home;
    }

    private WalletPageActivity wallet(HomePageActivity home) {
        tap(home.findViewById(R.id.layoutWallettt));
        WalletPageActivity wallet = next(home, WalletPageActivity.class);
        // contentEquals compares the view's CharSequence directly, without turning it into a
        // String first.
        waitUntil(() -> "5000".contentEquals(((TextView) wallet.findViewById(R.id.txtWalletBlnc)).getText()));
        return wallet;
    }

    private EditText numberDialog(WalletPageActivity wallet, int tile) {
        tap(wallet.findViewById(tile));
        // The field is looked up in the dialog the tap just showed, so no other dialog may have
        // been shown since.
        return ShadowDialog.getLatestDialog().findViewById(R.id.phonePeEdit);
    }

    private void save(EditText field, String number) {
        field.setText(number);
        // The save button is found from the field's root view, so it is the button of the same
        // dialog.
        tap(field.getRootView().findViewById(R.id.phonePeSaveBtn));
    }

    @Test
    public void walletPageShowsBalanceHistoryAndOpensItsPages() throws Exception {
        HomePageActivity home = home();
        WalletPageActivity wallet = wallet(home);
        RecyclerView history = wallet.findViewById(R.id.transectionHistoryRecycler);
        waitUntil(() -> history.getChildCount() > 0);
        // The tiles start WalletReplaceActivity with typeId 1 to 5 in this order, so index i
        // expects String.valueOf(i + 1); the bank tile, fifth, gives 5.
        int[] tiles = {R.id.layout_addFunds, R.id.layout_withdraw, R.id.layout_transfer, R.id.layout_wallethistory, R.id.layout_bank};
        for (int i = 0; i < tiles.length; i++) {
            tap(wallet.findViewById(tiles[i]));
            assertEquals(String.valueOf(i + 1), next(wallet, WalletReplaceActivity.class).getIntent().getStringExtra("typeId"));
        }
    }

    @Test
    public void paymentNumberDialogChecksSavesAndLocksTheNumber() throws Exception {
        HomePageActivity home = home();
        WalletPageActivity wallet = wallet(home);
        // The paytm number is read from a static field of HomeFragment; once it holds 9876543210
        // that number's dialog opens with the field disabled.
        waitUntil(() -> "9876543210".equals(divya.games.android.NavigationPackage.HomeFragment.paytmNumberString));
        assertFalse(numberDialog(wallet, R.id.layout_paytm).isEnabled());
        EditText phonePe = numberDialog(wallet, R.id.layout_phonepe);
        assertTrue(phonePe.isEnabled());
        // Empty input sets an error on the field, a five-digit number only toasts, and a ten-digit
        // number saves and finishes the wallet page.
        save(phonePe, "");
        assertEquals("Please Enter Phone Number", String.valueOf(phonePe.getError()));
        save(phonePe, "91234");
        assertEquals("Enter Valid Phone Number", ShadowToast.getTextOfLatestToast());
        save(phonePe, "9123456780");
        // The wallet closes itself after a good save, so it is opened again from home to see the
        // stored number.
        waitUntil(wallet::isFinishing);
        // Reopened, the same dialog shows the saved number and no longer allows editing.
        EditText saved = numberDialog(wallet(home), R.id.layout_phonepe);
        assertEquals("9123456780", saved.getText().toString());
        assertFalse(saved.isEnabled());
    }

    @Test
    public void bankDetailsCheckEachFieldThenSaveAndLock() throws Exception {
        HomePageActivity home = home();
        // The bank page is shown inside the home activity, so its fields are found on home; settle
        // lets it appear first.
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_manageBank));
        settle(300);
        int[] fields = {R.id.edt_HolderName, R.id.edt_AccountNumber, R.id.edt_ConfirmAccountNumber, R.id.edt_IFSCCode, R.id.edt_BankName, R.id.edt_BranchAddress};
        // field to fill, its text, then the message the next tap on save shows (on a field, or as a toast)
        String[][] steps = {
                {"-", "", "0", "Please Enter Name"}, {"0", "Asha Rao", "1", "Please Enter Account Number"},
                {"1", "123456789", "-", "Enter Valid Account Number"}, {"1", "12345678901", "2", "Please Enter Confirm Account Number"},
                {"2", "123", "-", "Enter Valid Confirm Account Number"}, {"2", "12345678902", "3", "Please Enter IFSC Code"},
                {"3", "SBIN0000001", "4", "Please Enter Bank Name"}, {"4", "State Bank", "5", "Please Enter Branch Name"},
                {"5", "Pune", "-", "Account Num And Confirm Account Num Can't Match"},
                {"2", "12345678901", "-", "Bank Account Details Updated Successfully"}};
        // Each step fills the field at index step[0] of fields, or none for -, then taps save; the
        // expected message is either an error on the field at step[2] or, for -, a toast that may
        // come later from the server and so is waited for. For example, nine account digits get
        // the invalid toast, eleven move on to the empty confirm field, and the mismatch only
        // shows once every field is filled.
        for (String[] step : steps) {
            if (!step[0].equals("-")) {
                ((EditText) home.findViewById(fields[Integer.parseInt(step[0])])).setText(step[1]);
            }
            tap(home.findViewById(R.id.btnSave));
            if (step[2].equals("-")) {
                // The loop variable is effectively final, so the lambda can capture step.
                waitUntil(() -> step[3].equals(ShadowToast.getTextOfLatestToast()));
            } else {
                assertEquals(step[3], String.valueOf(((EditText) home.findViewById(fields[Integer.parseInt(step[2])])).getError()));
            }
        }
        // Reopening the page after the save loads the stored details and disables the account
        // number field.
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_manageBank));
        waitUntil(() -> !home.findViewById(R.id.edt_AccountNumber).isEnabled());
        assertEquals("12345678901", ((EditText) home.findViewById(R.id.edt_AccountNumber)).getText().toString());
    }

    @Test
    public void drawerPaymentNumberPagesCheckAndSave() throws Exception {
        HomePageActivity home = home();
        // Each row holds a drawer item, its number field and its save button, and pairs by index
        // with the success toast in saved.
        int[][] pages = {{R.id.nav_phonePe, R.id.phonePeEdit, R.id.phonePeSaveBtn}, {R.id.nav_googlePay, R.id.googlePayEdit, R.id.googlePaySaveBtn}};
        String[] saved = {"Phone Pay Number Updated Successfully", "Google Pay Number Updated Successfully"};
        for (int i = 0; i < pages.length; i++) {
            home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(pages[i][0]));
            settle(300);
            EditText number = home.findViewById(pages[i][1]);
            tap(home.findViewById(pages[i][2]));
            // Saving with an empty field sets an error starting with Please Enter.
            assertTrue(String.valueOf(number.getError()).startsWith("Please Enter"));
            // Appending the index gives 9123456780 and then 9123456781, ten digits each.
            number.setText("912345678" + i);
            tap(home.findViewById(pages[i][2]));
            String expected = saved[i];
            // The toast is copied to a local so the lambda captures an effectively final value;
            // the field is disabled once the save succeeds.
            waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()) && !number.isEnabled());
        }
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_payTM));
        // The paytm page already holds the member's number and opens with the field disabled.
        waitUntil(() -> "9876543210".contentEquals(((EditText) home.findViewById(R.id.paytmEdit)).getText()));
        assertFalse(home.findViewById(R.id.paytmEdit).isEnabled());
    }

    @Test
    public void drawerPagesLeftStopObservingTheirData() throws Exception {
        HomePageActivity home = home();
        int[] pages = {R.id.nav_phonePe, R.id.nav_googlePay, R.id.nav_payTM, R.id.nav_manageBank, R.id.nav_howToPlay, R.id.nav_Refer, R.id.nav_wallet_history};
        for (int page : pages) {
            // drawer opens each page in turn, so every page but the last has been left by the time
            // of the checks.
            drawer(home, page);
        }
        // Pages that have been left must have removed their observers from the payment and refer
        // data.
        assertFalse(FetchDataRepository.paymentdetailmodel.hasObservers());
        assertFalse(FetchDataRepository.referdetailmodel.hasObservers());
    }

    @Test
    public void walletScreensHideTheirDialogOnAServerError() throws Exception {
        HomePageActivity home = home();
        // From here the server's requests fail, so the wallet and history pages get an error
        // instead of data.
        AppTestSupport.failRequests(server);
        tap(home.findViewById(R.id.layoutWallettt));
        WalletPageActivity wallet = next(home, WalletPageActivity.class);
        // The progress dialog each screen shows while loading must close on the error, or these
        // waits never end.
        waitUntil(() -> !wallet.progressBar.dialog.isShowing());
        // drawer returns what the page shows, cast here to the history type to reach its progress
        // dialog.
        TransectionHistory history = (TransectionHistory) drawer(home, R.id.nav_wallet_history);
        waitUntil(() -> !history.progressBar.dialog.isShowing());
    }
}
