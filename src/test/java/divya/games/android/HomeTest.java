/*
 * Drives the home page of a logged-in member against a local server, checking what the toolbar,
 * drawer header and menu, market list, shortcut tiles and bottom bar show, and which screen or
 * intent each tap starts. Every test goes through home(), which starts the server with an optional
 * change to its seed data, logs in from a fresh launch and waits for the market list; marketRow
 * then finds a bound row by its visible text. Started screens are read from the activity's
 * Robolectric shadow, so each intent must be checked before the next tap, and toast checks read
 * only the latest toast.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.login;
import static divya.games.android.AppTestSupport.pullToRefresh;
import static divya.games.android.AppTestSupport.settle;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.visibleText;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Consumer;

import divya.games.android.Activity.ChartActivity;
import divya.games.android.Activity.GameCategoriesActivity;
import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.PlayGaliDeshawarActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.Activity.SpinnerGameActivity;
import divya.games.android.Activity.StarLineMarketActivity;
import divya.games.android.Activity.WalletPageActivity;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Mvvm.FetchDataRepository;
import standin.StandInServer;

/** The home page, its drawer and bottom bar, and the home fragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    private HomePageActivity home(String mobile, String password) throws Exception {
        // The no-op consumer leaves the seed data as it is.
        return home(mobile, password, seed -> { });
    }

    private HomePageActivity home(String mobile, String password, Consumer<JsonObject> seedChange) throws Exception {
        // The seed change is given to the server before login, so the altered data is what the app
        // loads on its first requests.
        server = AppTestSupport.startServer(seedChange);
        // launch(null) starts with no stored member and so lands on the login screen; a successful
        // member login is expected to land on HomePageActivity, otherwise this cast fails.
        HomePageActivity home = (HomePageActivity) login(launch(null), mobile, password);
        // The market list belongs to the home fragment, which appears after the activity starts;
        // waiting for it makes later lookups on the home layout find their views.
        waitUntil(() -> home.findViewById(R.id.marketListRecycler) != null);
        return home;
    }

    private View marketRow(HomePageActivity home, String name) {
        RecyclerView markets = home.findViewById(R.id.marketListRecycler);
        // Rows are bound only after the market data arrives, so this waits for at least one child;
        // only rows currently laid out as children are searched.
        waitUntil(() -> markets.getChildCount() > 0);
        for (int i = 0; i < markets.getChildCount(); i++) {
            View row = markets.getChildAt(i);
            // Matching uses contains, so a name that is part of another market's text would match
            // whichever of those rows comes first.
            if (visibleText(row).contains(name)) {
                return row;
            }
        }
        // Failing here with the market's name gives a clearer message than returning null to the
        // caller.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void activeMemberSeesProfileWalletMarketsAndFullMenu() throws Exception {
        HomePageActivity home = home("9876543210", "active123");
        // The toolbar balance must equal the value the active member's profile carries, 5000 here.
        assertEquals("5000", ((TextView) home.findViewById(R.id.wallet_balanceToolbar)).getText().toString());
        // The drawer is read through a static field of the activity rather than from the instance.
        View header = HomePageActivity.navigationView.getHeaderView(0);
        assertEquals("9876543210", ((TextView) header.findViewById(R.id.headerMemberMobileNumber)).getText().toString());
        // The wallet entry is expected only in an active member's menu; the pending test checks
        // that it is absent.
        assertNotNull(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_wallet));
        assertTrue(visibleText(marketRow(home, "KALYAN")).contains("Market Running"));
    }

    @Test
    public void marketTapFollowsItsStatus() throws Exception {
        HomePageActivity home = home("9876543210", "active123");
        // Each market's status decides the tap: KALYAN, which is running, opens the game
        // categories with market id 4; TIME BAZAR opens a screen carrying the status Close;
        // SRIDEVI DAY only toasts Batting Closed and starts nothing.
        tap(marketRow(home, "KALYAN"));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GameCategoriesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("marketId"));
        tap(marketRow(home, "TIME BAZAR"));
        assertEquals("Close", shadowOf(home).getNextStartedActivity().getStringExtra("marketStatus"));
        tap(marketRow(home, "SRIDEVI DAY"));
        assertEquals("Batting Closed", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each intent it returns, so null here proves the closed
        // market's tap started nothing after the two intents already taken.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The graph icon inside a row passes the same id under the key MarketId, not the marketId
        // key used by the row tap.
        tap(marketRow(home, "KALYAN").findViewById(R.id.img_graph));
        assertEquals("4", shadowOf(home).getNextStartedActivity().getStringExtra("MarketId"));
    }

    @Test
    public void pendingMemberGetsPendingMenuAndMessages() throws Exception {
        HomePageActivity home = home("9876543211", "pending123");
        // A pending member's menu drops the wallet entry but keeps logout.
        assertNull(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_wallet));
        assertNotNull(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_logout));
        // Clearing toasts left from login means the next assertion can only see the toast this tap
        // produces.
        ShadowToast.reset();
        tap(marketRow(home, "KALYAN"));
        assertEquals("You account is still pending. Please contact admin.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The Deshawar tile is also gated on status: it shows the same pending message and starts
        // no screen.
        tap(home.findViewById(R.id.imgBtnDeshawar));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("You account is still pending. Please contact admin.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        HomePageActivity home = home("9876543210", "active123");
        // The two arrays pair by index, so the n-th tap must start the n-th class; they must stay
        // the same length and in the same order.
        Class<?>[] opened = {StarLineMarketActivity.class, PlayGaliDeshawarActivity.class, SpinnerGameActivity.class, ReplaceActivity.class, WalletPageActivity.class};
        int[] taps = {R.id.startLineLayout, R.id.imgBtnDeshawar, R.id.roulatteGame, R.id.btnAddPoint, R.id.layoutWallettt};
        for (int i = 0; i < taps.length; i++) {
            tap(home.findViewById(taps[i]));
            // Reading the intent right after each tap keeps one tap's intent from being taken for
            // another's.
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The dial row and the chat row use the admin contact numbers served to the app: one
        // builds a tel: URI, the other a chat web address with the second number behind a country
        // prefix.
        tap(home.findViewById(R.id.dailPhoneNumberLinearLayout));
        assertEquals("tel:9876500000", shadowOf(home).getNextStartedActivity().getDataString());
        tap(home.findViewById(R.id.linear_layoutWhatsapp));
        assertEquals("http://api.whatsapp.com/send?phone=+919876500001", shadowOf(home).getNextStartedActivity().getDataString());
        BottomNavigationView bottom = home.findViewById(R.id.bottomNavigationView);
        // Setting the selected item in code fires the same listener as a tap, which here opens the
        // server's passbook page as a browser intent.
        bottom.setSelectedItemId(R.id.passbook);
        assertEquals("http://127.0.0.1:8089/pages/passbook", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void pullToRefreshReloadsMarketsAndBackLeavesFromHome() throws Exception {
        HomePageActivity home = home("9876543210", "active123");
        marketRow(home, "KALYAN");
        // A pull shows a loading dialog while the markets reload; the wait after it only ends once
        // the reply closes the dialog.
        pullToRefresh(home.findViewById(R.id.homePageSwipe));
        android.app.Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        waitUntil(() -> !loader.isShowing());
        // Marking the home fragment as not shown makes the first back press switch back to it
        // instead of leaving; settle lets that switch run before the flag is checked.
        HomePageActivity.isHomeFragment = false;
        home.onBackPressed();
        settle(200);
        assertTrue(HomePageActivity.isHomeFragment);
        // From the home fragment a back press opens a dialog rather than closing the page at once.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void marketRowsBoundAgainShowTheNewMarketsTimes() throws Exception {
        // Delhi markets without a close time first, then the same rows for the main markets.
        HomePageActivity home = home("9876543210", "active123", seed -> seed.getAsJsonArray("markets").forEach(market -> {
            // Every market is marked delhi and loses its close time, so the first rows are bound
            // from that data before the same rows are reused for the main markets.
            market.getAsJsonObject().addProperty("market_type", "delhi");
            market.getAsJsonObject().remove("marketCloseTime");
        }));
        RecyclerView markets = home.findViewById(R.id.marketListRecycler);
        // Waiting for more than three rows makes sure several of the rows checked later were first
        // bound from the delhi data.
        waitUntil(() -> markets.getChildCount() > 3);
        // The restarted server serves the unchanged seed, and calling marketListModel directly
        // fetches the market list again without reopening the page.
        server = AppTestSupport.restartServer(server, seed -> { });
        FetchDataRepository.marketListModel();
        // The time text showing up proves the rows have been bound again from the new data.
        waitUntil(() -> visibleText(markets).contains("12:35 PM"));
        for (int i = 0; i < markets.getChildCount(); i++) {
            // Both time views of every bound row must be visible, not left in the state the delhi
            // binding gave them.
            assertEquals(View.VISIBLE, markets.getChildAt(i).findViewById(R.id.market_open_time).getVisibility());
            assertEquals(View.VISIBLE, markets.getChildAt(i).findViewById(R.id.market_close_time).getVisibility());
        }
    }

    @Test
    public void profileWithoutAStatusStillOpensTheWallet() throws Exception {
        HomePageActivity home = home("9876543210", "active123");
        // A profile with only the balance set, and so no status, is pushed straight into the
        // repository's LiveData as if the server had sent it.
        ProfileDetailsModal profile = new ProfileDetailsModal();
        profile.member_wallet_balance = "5000";
        FetchDataRepository.profiledetailmodel.setValue(Collections.singletonList(profile));
        // settle gives the observers time to apply the new profile before the tap.
        settle(300);
        // With no status the wallet tile must still open the wallet instead of being blocked as
        // for a pending member.
        tap(home.findViewById(R.id.layoutWallettt));
        assertEquals(WalletPageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannedMemberBeforeAdminDetailsArrive() throws Exception {
        // An admin reply the app can't read: the admin details never arrive.
        HomePageActivity home = home("9876543212", "banned123", seed -> seed.addProperty("admin", "unavailable"));
        // For a banned member whose admin details never loaded, neither the roulette tile nor the
        // add-points button may start a screen.
        tap(home.findViewById(R.id.roulatteGame));
        tap(home.findViewById(R.id.btnAddPoint));
        // One null check covers both taps, since an intent from either would still be queued.
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(home.findViewById(R.id.dailPhoneNumberLinearLayout));
        // The dial row still starts a call intent, with an empty number because the contact never
        // arrived.
        assertEquals("tel:", shadowOf(home).getNextStartedActivity().getDataString());
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.passbook);
        // Without the admin details the passbook selection above starts nothing either.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
