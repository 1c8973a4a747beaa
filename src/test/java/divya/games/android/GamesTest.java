package divya.games.android;

import static divya.games.android.AppTestSupport.cover;
import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.login;
import static divya.games.android.AppTestSupport.next;
import static divya.games.android.AppTestSupport.pullToRefresh;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.type;
import static divya.games.android.AppTestSupport.visibleText;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import divya.games.android.Activity.BettingRouletteActivity;
import divya.games.android.Activity.ChartActivity;
import divya.games.android.Activity.GalideshawarGamesCateActivity;
import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.PlayGaliDeshawarActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.Activity.RouletteTransactionHistoryActivity;
import divya.games.android.Activity.RouletteWinnigNumberHistory;
import divya.games.android.Activity.SpinnerGameActivity;
import divya.games.android.Activity.StarLineCategoryActivity;
import divya.games.android.Activity.StarLineChartActivity;
import divya.games.android.Activity.StarLineMarketActivity;
import divya.games.android.Activity.StarLineRateActivity;
import divya.games.android.Activity.StarLineTransectionHistoryAcitvity;
import divya.games.android.Activity.StarLineWinningHistoryActivity;
import standin.StandInServer;

/** Star line, Gali Deshawar markets and rates, roulette, market charts. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private StandInServer server;

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    private HomePageActivity home() throws Exception {
        return home(seed -> { });
    }

    /**
     * Starts the server with the seed as edited by seedChange, logs in through the launcher screen
     * with the active account, and waits for the market list view so callers can tap home controls
     * at once.
     */
    private HomePageActivity home(Consumer<JsonObject> seedChange) throws Exception {
        server = AppTestSupport.startServer(seedChange);
        HomePageActivity home = (HomePageActivity) login(launch(null), "9876543210", "active123");
        waitUntil(() -> home.findViewById(R.id.marketListRecycler) != null);
        return home;
    }

    /**
     * Taps the view with the given id on from, then hands back the screen that tap started, typed
     * as screen.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from.findViewById(id));
        return next(from, screen);
    }

    /** The row of a list that shows the text, once the list has rows. */
    private View row(Activity screen, int list, String text) {
        RecyclerView rows = screen.findViewById(list);
        // Waits only for the first row; the loop reads the child count on each pass, so rows bound
        // later are still searched.
        waitUntil(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleText(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // The failure message carries the whole list text, showing what was listed instead.
        throw new AssertionError(text + " not listed: " + visibleText(rows));
    }

    @Test
    public void starLineMarketsRatesHistoriesAndChart() throws Exception {
        StarLineMarketActivity starLine = open(home(), R.id.startLineLayout, StarLineMarketActivity.class);
        // A market that is not yet open answers a tap with a toast; 01:00 PM opens its categories
        // and passes its time as the bettingTimeStarLine extra.
        tap(row(starLine, R.id.starLineMarketRecyclerView, "10:00 AM").findViewById(R.id.startLineTopLayout));
        assertEquals("Betting Open Coming Soon Please Wait", ShadowToast.getTextOfLatestToast());
        tap(row(starLine, R.id.starLineMarketRecyclerView, "01:00 PM").findViewById(R.id.startLineTopLayout));
        Intent category = shadowOf(starLine).getNextStartedActivity();
        assertEquals(StarLineCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("01:00 PM", category.getStringExtra("bettingTimeStarLine"));
        tap(row(starLine, R.id.starLineMarketRecyclerView, "01:00 PM").findViewById(R.id.starlineChart));
        // The chart URL carries the market time with the space removed, so 01:00 PM becomes
        // 01:00PM.
        assertTrue(shadowOf(starLine).getNextStartedActivity().getStringExtra("url").endsWith("&starline_market_time=01:00PM"));
        // Each of these lines only checks that the opened screen lists a row containing the text;
        // row throws otherwise.
        row(open(starLine, R.id.starLineRate, StarLineRateActivity.class), R.id.starRateRecycler, "Single Digit");
        row(open(starLine, R.id.historyStarLineBid, StarLineTransectionHistoryAcitvity.class), R.id.starLineTransectionHistoryRecyclerView, "Number");
        row(open(starLine, R.id.starLineWinningNumberHistory, StarLineWinningHistoryActivity.class), R.id.starLineWinningHistory, "10:00 AM");
        String today = visibleText(row(open(starLine, R.id.starlinemarket, StarLineChartActivity.class), R.id.listTimeCartStarLine, "05-05-2024"));
        // A literal null anywhere in the 05-05-2024 chart row fails the test, with that row text
        // as the message.
        assertFalse(today, today.contains("null"));
    }

    @Test
    public void starLineScreensWithNoMarketsOrAServerError() throws Exception {
        // Empty star line market list, so the chart button below has no market to open.
        HomePageActivity home = home(seed -> seed.add("star_line_markets", new JsonArray()));
        StarLineMarketActivity starLine = open(home, R.id.startLineLayout, StarLineMarketActivity.class);
        tap(starLine.findViewById(R.id.chartStarline));
        assertNull(shadowOf(starLine).getNextStartedActivity());
        // From here every request fails; each screen opened next must still dismiss its progress
        // dialog, which is all the waits check.
        AppTestSupport.failRequests(server);
        StarLineMarketActivity again = open(home, R.id.startLineLayout, StarLineMarketActivity.class);
        waitUntil(() -> !again.progressBar.dialog.isShowing());
        StarLineRateActivity rates = open(again, R.id.starLineRate, StarLineRateActivity.class);
        waitUntil(() -> !rates.progressBar.dialog.isShowing());
        StarLineChartActivity chart = open(again, R.id.starlinemarket, StarLineChartActivity.class);
        waitUntil(() -> !chart.progressBar.dialog.isShowing());
    }

    @Test
    public void galiDeshawarMarketsRatesAndChart() throws Exception {
        PlayGaliDeshawarActivity gali = open(home(), R.id.imgBtnDeshawar, PlayGaliDeshawarActivity.class);
        View faridabad = row(gali, R.id.recycleViewGaliDwshawar, "FARIDABAD");
        View disawar = row(gali, R.id.recycleViewGaliDwshawar, "DISAWAR").findViewById(R.id.game_list_linear_layout);
        // Clicking DISAWAR's tile only animates it and starts no screen, unlike FARIDABAD's tile
        // tapped after the refresh.
        disawar.performClick();
        assertNotNull(disawar.getAnimation());
        assertNull(shadowOf(gali).getNextStartedActivity());
        String rates = visibleText(row(gali, R.id.rateList, "Left Digit"));
        // Rates read as a label with a colon, then the rate as "10 ka 95"; the Jodi entry is
        // checked on the whole list text because it may sit in another row.
        assertTrue(rates, rates.contains("Left Digit:") && rates.contains("10 ka 95"));
        assertTrue(visibleText(gali.findViewById(R.id.rateList)).contains("Jodi Digit:\n10 ka 950"));
        tap(faridabad.findViewById(R.id.img_graph));
        Intent chart = shadowOf(gali).getNextStartedActivity();
        // The graph opens a web view chart whose URL ends with FARIDABAD's Delhi market id, 22.
        assertTrue(chart.getBooleanExtra("loadWebView", false));
        assertTrue(chart.getStringExtra("url").endsWith("market_id_delhi=22"));

        // A refresh that finds no markets keeps the tiles shown, and a tap still opens its market.
        server = AppTestSupport.restartServer(server, seed -> seed.add("delhi_markets", new JsonArray()));
        pullToRefresh(gali.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> !gali.progressBar.dialog.isShowing());
        // faridabad is still the view found before the refresh, so this checks that the old tile
        // survives an empty result and still opens the game categories.
        tap(faridabad.findViewById(R.id.game_list_linear_layout));
        assertEquals(GalideshawarGamesCateActivity.class.getName(), shadowOf(gali).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketChartListsTheWeeksOfTheMarket() throws Exception {
        HomePageActivity home = home();
        RecyclerView markets = home.findViewById(R.id.marketListRecycler);
        // The graph tapped is on the fourth market row, index 3, so the seed must list at least
        // four markets; the chart must then show exactly two week rows, one of them covering
        // 22/04.
        waitUntil(() -> markets.getChildCount() > 3);
        tap(markets.getChildAt(3).findViewById(R.id.img_graph));
        ChartActivity chart = next(home, ChartActivity.class);
        RecyclerView weeks = chart.findViewById(R.id.list_chart);
        waitUntil(() -> weeks.getChildCount() == 2 && visibleText(weeks).contains("22/04"));
    }

    /**
     * Spinner screen kept by rouletteBetScreen so later steps can open the roulette histories from
     * it after the bet screen has finished.
     */
    private SpinnerGameActivity wheel;

    private BettingRouletteActivity rouletteBetScreen() throws Exception {
        HomePageActivity home = home();
        wheel = open(home, R.id.roulatteGame, SpinnerGameActivity.class);
        cover(home);
        ReplaceActivity games = open(wheel, R.id.btnPlayNow, ReplaceActivity.class);
        ListView list = games.findViewById(R.id.rouletteGameList);
        // Waits for all three roulette games, then clicks position 1, the second game, which opens
        // its bet screen.
        waitUntil(() -> list.getCount() == 3);
        list.performItemClick(null, 1, 1);
        return next(games, BettingRouletteActivity.class);
    }

    /**
     * Taps the number field, which opens a searchable dialog, then clicks every entry equal to
     * number; the items must be Strings for equals to match, and if none matches nothing is chosen
     * and no error is raised.
     */
    private void chooseNumber(BettingRouletteActivity bet, String number) {
        tap(bet.findViewById(R.id.roulletNumber));
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.searchList);
        for (int i = 0; i < numbers.getCount(); i++) {
            if (number.equals(numbers.getItemAtPosition(i))) {
                numbers.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void rouletteBetIsDebitedAndListed() throws Exception {
        BettingRouletteActivity bet = rouletteBetScreen();
        // The number field gets its click listener only after the bet screen has loaded, so
        // chooseNumber would tap a dead view before then.
        waitUntil(() -> bet.findViewById(R.id.roulletNumber).hasOnClickListeners());
        chooseNumber(bet, "7");
        type(bet, R.id.roulettePointEdt, "250");
        tap(bet.findViewById(R.id.rouletteBatBtn));
        waitUntil(() -> bet.findViewById(R.id.successRouletteBat).getVisibility() == View.VISIBLE);
        // Toolbar shows ₹4750, the balance before the bet less the 250 points, so the seeded
        // balance was 5000; the static wallet_amt holds the same figure without the rupee sign.
        waitUntil(() -> "\u20b94750".equals(bet.wallet_balanceToolbar.getText().toString()));
        assertEquals("4750", HomePageActivity.wallet_amt);
        // The success button closes the bet screen, so the histories are opened from the kept
        // wheel screen.
        tap(bet.findViewById(R.id.succesBtnRoulette));
        assertTrue(bet.isFinishing());
        String history = visibleText(row(open(wheel, R.id.rouletteHistory, RouletteTransactionHistoryActivity.class),
                R.id.roulette_transection_history_recyclerView, "Number: 7"));
        assertTrue(history, history.contains("Points: 250"));
        row(open(wheel, R.id.rouletteWinningNumbers, RouletteWinnigNumberHistory.class), R.id.winningNumberRouletteRecyclerView, "7");
    }

    @Test
    public void rouletteAmountChecks() throws Exception {
        BettingRouletteActivity bet = rouletteBetScreen();
        EditText points = bet.findViewById(R.id.roulettePointEdt);
        // An empty amount sets an error on the field rather than showing a toast.
        tap(bet.findViewById(R.id.rouletteBatBtn));
        assertEquals("Please enter amount", String.valueOf(points.getError()));
        // Zero is refused as invalid; 100 passes that check but fails on the missing number.
        type(bet, R.id.roulettePointEdt, "0");
        tap(bet.findViewById(R.id.rouletteBatBtn));
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        type(bet, R.id.roulettePointEdt, "100");
        tap(bet.findViewById(R.id.rouletteBatBtn));
        assertEquals("Please select number for betting", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> bet.findViewById(R.id.roulletNumber).hasOnClickListeners());
        chooseNumber(bet, "3");
        // An amount larger than an int can hold must still end in the wallet toast.
        type(bet, R.id.roulettePointEdt, "25000000000");
        tap(bet.findViewById(R.id.rouletteBatBtn));
        assertEquals("Insufficient Amount Wallet", ShadowToast.getTextOfLatestToast());
        // Raising the static wallet_amt to 9000 lets 5001 past the check that gave the previous
        // toast; a different refusal arrives later, so it is waited for rather than read at once.
        HomePageActivity.wallet_amt = "9000";
        type(bet, R.id.roulettePointEdt, "5001");
        tap(bet.findViewById(R.id.rouletteBatBtn));
        waitUntil(() -> "Insufficient Fund In Wallet".equals(ShadowToast.getTextOfLatestToast()));
        // With every request failing, a valid bet must still close its progress dialog.
        AppTestSupport.failRequests(server);
        type(bet, R.id.roulettePointEdt, "100");
        tap(bet.findViewById(R.id.rouletteBatBtn));
        waitUntil(() -> !bet.progressBar.dialog.isShowing());
    }
}
