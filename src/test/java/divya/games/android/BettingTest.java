/*
 * Robolectric tests of placing bets: the market game tabs, star line and Gali Deshawar pages, the
 * checks run before sending, and the Gali Deshawar histories. Each test logs in member 101, opens
 * a page, picks numbers in its recyclers, sets points and submits. It then reads the member's
 * records back through the app's own Retrofit ApiConfig, comparing title, number and amount. The
 * wallet starts at 5000, so two bets of 20 leave 4960. submit() resets ShadowToast after each
 * success so that a later wait sees only new toasts, and market() keeps the covered home page in a
 * static field so a test can uncover it.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.cover;
import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.next;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.type;
import static divya.games.android.AppTestSupport.uncover;
import static divya.games.android.AppTestSupport.visibleText;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import divya.games.android.Activity.GaliDeshawarBidHistoryActivity;
import divya.games.android.Activity.GaliDeshawarWinningHistoryActivity;
import divya.games.android.Activity.GalideshawarGamesCateActivity;
import divya.games.android.Activity.GameCategoriesActivity;
import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.PlayGaliDeshawarActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.Activity.StarLineCategoryActivity;
import divya.games.android.Activity.StarLineMarketActivity;
import divya.games.android.BettingFramgnet.BettingFragment;
import divya.games.android.BettingFramgnet.DoubleDigitFragmentAlt;
import divya.games.android.BettingFramgnet.DoublePanaFragmentAlt;
import divya.games.android.BettingFramgnet.FullSangamFragment;
import divya.games.android.BettingFramgnet.HalfSangamFragment;
import divya.games.android.BettingFramgnet.SingleDigitFragmentAlt;
import divya.games.android.BettingFramgnet.SinglePanaFragmentAlt;
import divya.games.android.BettingFramgnet.TriplePanaFragmentAlt;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.DelhiJodiFragment.DelhijoidDigitFragment;
import divya.games.android.DelhiJodiFragment.LeftDigitFragment;
import divya.games.android.DelhiJodiFragment.RightDigitFragment;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.StarLineTrasactionHistoryModel;
import divya.games.android.Models.TransectionHistoryModel;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.TabFragments.JantariFragment;
import standin.StandInServer;

/** Betting: the game tabs of a market, the star line and Gali Deshawar bets, the checks they share, and the Gali Deshawar histories. */
@RunWith(RobolectricTestRunner.class)
public class BettingTest {
    /**
     * Adapter positions of market rows on the home page; the record titles show position 1 as TIME
     * BAZAR and 3 as KALYAN.
     */
    private static final int TIME_BAZAR = 1, KALYAN = 3;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Also resets the app statics, so a test never sees an earlier test's markets or wallet.
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void singleDigitBetsDebitTheWalletAndAreRecorded() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        SingleDigitFragmentAlt page = tab(market, 0, SingleDigitFragmentAlt.class);
        // Two numbers at 20 points each make 40, so 5000 becomes 4960.
        pick(page.numberRecycler, "5");
        pick(page.numberRecycler, "7");
        page.pointsEdt.setText("20");
        assertEquals("Total Points: 40", page.totalPoints.getText().toString());
        submit(page);
        assertEquals("Bid placed successfully. Balance: \u20b94960", page.betMessage.getText().toString());
        assertEquals("\u20b94960", market.wallet_balanceToolbar.getText().toString());
        assertEquals("4960", HomePageActivity.wallet_amt);
        // market() covered the home page; the new balance reaches its toolbar only after it
        // restarts.
        uncover(home);
        waitUntil(() -> "4960".equals(HomePageActivity.wallet_balanceToolbar.getText().toString()));
        assertEquals("Available Points :4960", HomeFragment.txtWalletBalance.getText().toString());
        List<TransectionHistoryModel> bids = bids("main");
        // Records come newest first, so 7, picked last, is at index 0.
        assertEquals("7", bids.get(0).getBat_number());
        assertEquals("5", bids.get(1).getBat_number());
        assertEquals("KALYAN - Single Digit (open)", bids.get(0).getTitle());
        // After a successful submit the total is back to 0.
        assertEquals("Total Points: 0", page.totalPoints.getText().toString());
    }

    @Test
    public void jodiBet() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        // Tab index 1 is the jodi page, which has no session in its title.
        DoubleDigitFragmentAlt page = tab(market, 1, DoubleDigitFragmentAlt.class);
        pick(page.numberRecycler, "38");
        page.pointsEdt.setText("50");
        submit(page);
        // bid() joins title, number and amount with bars.
        assertEquals("KALYAN - Jodi Digit|38|50", bid(bids("main").get(0)));
    }

    @Test
    public void singlePanaBetPicksThePanaThroughItsDigit() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        SinglePanaFragmentAlt page = tab(market, 2, SinglePanaFragmentAlt.class);
        // Single panas are listed under their digit sum mod 10: 1+2+3 = 6.
        pick(page.indexRecycler, "6");
        pick(page.numberRecycler, "123");
        page.pointsEdt.setText("10");
        submit(page);
        assertEquals("KALYAN - Single Pana (open)|123|10", bid(bids("main").get(0)));
    }

    @Test
    public void doublePanaBet() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        DoublePanaFragmentAlt page = tab(market, 3, DoublePanaFragmentAlt.class);
        // 5+5+0 = 10, so 550 sits under digit 0.
        pick(page.indexRecycler, "0");
        pick(page.numberRecycler, "550");
        // Choosing close puts "(close)" in the record title instead of "(open)".
        tap(page.sessionClose);
        page.pointsEdt.setText("10");
        submit(page);
        assertEquals("KALYAN - Double Pana (close)|550|10", bid(bids("main").get(0)));
    }

    @Test
    public void triplePanaBet() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        TriplePanaFragmentAlt page = tab(market, 4, TriplePanaFragmentAlt.class);
        pick(page.numberRecycler, "777");
        page.pointsEdt.setText("10");
        submit(page);
        assertEquals("KALYAN - Triple Pana (open)|777|10", bid(bids("main").get(0)));
    }

    @Test
    public void halfSangamBet() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        HalfSangamFragment page = tab(market, 5, HalfSangamFragment.class);
        page.firstNumber.setText("4");
        // 13 is not a full pana, so submit is refused; 130 then goes through and the record number
        // joins both values with a dash.
        page.secondNumber.setText("13");
        page.pointsEdt.setText("10");
        tap(page.submitBet);
        assertEquals("Please select a number", ShadowToast.getTextOfLatestToast());
        page.secondNumber.setText("130");
        submit(page);
        assertEquals("KALYAN - Half Sangam|4-130|10", bid(bids("main").get(0)));
    }

    @Test
    public void fullSangamBet() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        FullSangamFragment page = tab(market, 6, FullSangamFragment.class);
        page.firstNumber.setText("128");
        // An empty close pana is reported as a field error, unlike the toast for half sangam.
        tap(page.submitBet);
        assertEquals("Please enter Close Pana", String.valueOf(page.secondNumber.getError()));
        page.secondNumber.setText("550");
        page.pointsEdt.setText("10");
        submit(page);
        assertEquals("KALYAN - Full Sangam|128-550|10", bid(bids("main").get(0)));
    }

    @Test
    public void jantariSendsEveryRowWithPoints() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        JantariFragment page = tab(market, 7, JantariFragment.class);
        // Rows enter the static list as they are bound; 100 rows means every jodi from 00 to 99 is
        // there.
        waitUntil(() -> JantariFragment.jantariViewmodels.size() == 100);
        ((EditText) JantariFragment.jantariViewmodels.get(3).getViewetxt()).setText("10");
        ((EditText) JantariFragment.jantariViewmodels.get(99).getViewetxt()).setText("25");
        // 10 + 25 = 35.
        assertEquals("Total Points: 35", page.totalPoints.getText().toString());
        submit(page);
        List<TransectionHistoryModel> bids = bids("main");
        // Row 3 shows 03, zero padded, and 99 comes first because records are newest first.
        assertEquals("KALYAN - Jantari|99|25", bid(bids.get(0)));
        assertEquals("KALYAN - Jantari|03|10", bid(bids.get(1)));
    }

    @Test
    public void starLineBetsCarryTheStarLineTime() throws IOException {
        HomePageActivity home = home();
        tap(HomeFragment.view.findViewById(R.id.startLineLayout));
        StarLineMarketActivity starLine = next(home, StarLineMarketActivity.class);
        RecyclerView rows = starLine.findViewById(R.id.starLineMarketRecyclerView);
        // Row 3 is the 01:00 PM star line market, as the titles below show; it must be bound
        // before it can be tapped.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        tap(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.startLineTopLayout));
        StarLineCategoryActivity category = next(starLine, StarLineCategoryActivity.class);
        int[] tiles = {R.id.imgstarLineSingelDigite, R.id.imgstarLineSinglePana, R.id.imgstarLineDoublePana, R.id.imgstarLineTriplePana};
        String[] numbers = {"4", "128", "550", "333"};
        String[] games = {"Single Digit", "Single Pana", "Double Pana", "Triple Pana"};
        for (int i = 0; i < tiles.length; i++) {
            tap(category.findViewById(tiles[i]));
            ReplaceActivity replace = next(category, ReplaceActivity.class);
            BettingFragment page = (BettingFragment) replace.getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity);
            // Star line pages take their title from the market time and hide the open/close
            // choice.
            assertEquals("Star Line 01:00 PM - " + games[i], ((TextView) replace.findViewById(R.id.toolbarTitle)).getText().toString());
            assertEquals(View.GONE, page.sessionGroup.getVisibility());
            // Only the pana pages show the digit list. The digit is the digit sum mod 10: 128
            // gives 11, so 1; 550 gives 0; 333 gives 9.
            if (page.indexRecycler.getVisibility() == View.VISIBLE) {
                pick(page.indexRecycler, String.valueOf((numbers[i].chars().map(c -> c - '0').sum()) % 10));
            }
            pick(page.numberRecycler, numbers[i]);
            page.pointsEdt.setText("10");
            submit(page);
            // The star line history keeps the game name and number apart, while bids("starline")
            // carries the title in capitals.
            StarLineTrasactionHistoryModel record = AppConfig.getRetrofit().create(ApiConfig.class).getStarLineHistory("101")
                    .execute().body().getStarLineTransactionHistoryModels().get(0);
            assertEquals(games[i] + "|" + numbers[i], record.getGame_name() + "|" + record.getBat_number());
            assertEquals("STAR LINE 01:00 PM - " + games[i], bids("starline").get(0).getTitle());
        }
        // Four bets of 10 each: 5000 − 40 = 4960.
        assertEquals("4960", HomePageActivity.wallet_amt);
    }

    @Test
    public void checksBeforeSending() throws IOException {
        GameCategoriesActivity market = market(KALYAN);
        SingleDigitFragmentAlt page = tab(market, 0, SingleDigitFragmentAlt.class);
        // The empty points field is checked before any number is picked.
        tap(page.submitBet);
        assertEquals("Please enter points", String.valueOf(page.pointsEdt.getError()));
        page.pointsEdt.setText("10");
        tap(page.submitBet);
        assertEquals("Please select a number", ShadowToast.getTextOfLatestToast());
        pick(page.numberRecycler, "1");
        // 9 is below the minimum of 10.
        page.pointsEdt.setText("9");
        tap(page.submitBet);
        assertEquals("Minimum bid amount is 10 points", ShadowToast.getTextOfLatestToast());
        // 10001 is above the maximum of 10000.
        page.pointsEdt.setText("10001");
        tap(page.submitBet);
        assertEquals("Maximum bid amount is 10000 points", ShadowToast.getTextOfLatestToast());
        // Two numbers at 2501 make 5002, more than the 5000 wallet.
        pick(page.numberRecycler, "2");
        page.pointsEdt.setText("2501");
        tap(page.submitBet);
        assertEquals("Insufficient Amount Wallet", ShadowToast.getTextOfLatestToast());
        // Switches off betting in the loaded profile; this check comes after the wallet check,
        // since 10 points passes that one.
        HomePageActivity.list.get(0).member_bettingstatus = "0";
        page.pointsEdt.setText("10");
        tap(page.submitBet);
        assertEquals("Betting is not allowed for your account", ShadowToast.getTextOfLatestToast());
        // The count of main bids is checked again after the server refusal below, so neither kind
        // of refusal adds a record.
        assertEquals(1, bids("main").size());

        // A wallet the app has not caught up with yet: the stand-in refuses the bet.
        HomePageActivity.list.get(0).member_bettingstatus = "1";
        // Raising the local wallet lets the app's own check pass, while 2 × 2600 = 5200 is more
        // than the 5000 the server holds, so the server refuses.
        HomePageActivity.wallet_amt = "20000";
        page.pointsEdt.setText("2600");
        tap(page.submitBet);
        waitUntil(() -> "Insufficient Fund In Wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, bids("main").size());
        // A refusal shows no success message.
        assertEquals(View.GONE, page.betMessage.getVisibility());
    }

    @Test
    public void closeMarketPlaysOnlyTheCloseSession() throws IOException {
        GameCategoriesActivity market = market(TIME_BAZAR);
        SingleDigitFragmentAlt page = tab(market, 0, SingleDigitFragmentAlt.class);
        // In this market the open session is disabled and close is chosen already.
        assertFalse(page.sessionOpen.isEnabled());
        assertTrue(page.sessionClose.isChecked());
        pick(page.numberRecycler, "3");
        page.pointsEdt.setText("10");
        submit(page);
        assertEquals("TIME BAZAR - Single Digit (close)|3|10", bid(bids("main").get(0)));

        DoubleDigitFragmentAlt jodi = tab(market, 1, DoubleDigitFragmentAlt.class);
        // Jodi has no session choice here and is refused, since only the close session can be
        // played.
        assertEquals(View.GONE, jodi.sessionGroup.getVisibility());
        pick(jodi.numberRecycler, "38");
        jodi.pointsEdt.setText("10");
        tap(jodi.submitBet);
        assertEquals("Only the close session can be played in this market", ShadowToast.getTextOfLatestToast());
        // The count is one more than before, from the single-digit close bet only.
        assertEquals(2, bids("main").size());
    }

    @Test
    public void galiDeshawarGamesShowInItsBidHistory() throws IOException {
        PlayGaliDeshawarActivity gali = gali();
        tap(gali.historyGaliDeshawar);
        GaliDeshawarBidHistoryActivity none = next(gali, GaliDeshawarBidHistoryActivity.class);
        // The history is empty before any bet, and says so.
        waitUntil(() -> none.noListText.getVisibility() == View.VISIBLE);
        assertEquals("No bids yet", none.noListText.getText().toString());

        // Position 1 of the Gali Deshawar list is FARIDABAD.
        tap(gali.recycleViewGaliDwshawar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.game_list_linear_layout));
        GalideshawarGamesCateActivity games = next(gali, GalideshawarGamesCateActivity.class);
        assertEquals("FARIDABAD", games.toolbarTitle.getText().toString());
        int[] tiles = {R.id.leftDigitGame, R.id.rightDigitGame, R.id.jodiDigitGame};
        List<Class<?>> pages = List.of(LeftDigitFragment.class, RightDigitFragment.class, DelhijoidDigitFragment.class);
        String[] numbers = {"4", "7", "47"};
        for (int i = 0; i < tiles.length; i++) {
            tap(games.findViewById(tiles[i]));
            ReplaceActivity replace = next(games, ReplaceActivity.class);
            BettingFragment page = (BettingFragment) replace.getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity);
            assertEquals(pages.get(i), page.getClass());
            pick(page.numberRecycler, numbers[i]);
            page.pointsEdt.setText("10");
            submit(page);
        }
        // Three bets of 10: 5000 − 30 = 4970.
        assertEquals("4970", HomePageActivity.wallet_amt);
        assertEquals(3, bids("delhi").size());

        tap(gali.historyGaliDeshawar);
        GaliDeshawarBidHistoryActivity history = next(gali, GaliDeshawarBidHistoryActivity.class);
        waitUntil(() -> history.recyclerView.getChildCount() > 0);
        assertEquals(3, history.recyclerView.getAdapter().getItemCount());
        // Newest first, so the jodi bet, placed last, heads the list.
        assertTrue(visibleText(history.recyclerView).startsWith("FARIDABAD - Jodi Digit\n\u20b9 10  Bid\nNumber: 47\n"));
        assertEquals(View.GONE, history.noListText.getVisibility());
    }

    @Test
    public void galiDeshawarWinningHistoryListsDeclaredResults() {
        PlayGaliDeshawarActivity gali = gali();
        tap(gali.galiDeshawarWinningHistory);
        GaliDeshawarWinningHistoryActivity winning = next(gali, GaliDeshawarWinningHistoryActivity.class);
        // The server has one declared result, so exactly one row is expected.
        waitUntil(() -> winning.recyclerView.getChildCount() == 1);
        assertEquals("45\nDISAWAR  05:00 AM\n", visibleText(winning.recyclerView));
        assertEquals(View.GONE, winning.noListText.getVisibility());
    }

    @Test
    public void galiDeshawarDigitChecks() throws IOException {
        PlayGaliDeshawarActivity gali = gali();
        // Position 3 is the GALI market.
        tap(gali.recycleViewGaliDwshawar.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.game_list_linear_layout));
        GalideshawarGamesCateActivity games = next(gali, GalideshawarGamesCateActivity.class);
        tap(games.findViewById(R.id.rightDigitGame));
        ReplaceActivity replace = next(games, ReplaceActivity.class);
        BettingFragment page = (BettingFragment) replace.getSupportFragmentManager().findFragmentById(R.id.replaceMainActivity);
        assertEquals("GALI - Right Digit", ((TextView) replace.findViewById(R.id.toolbarTitle)).getText().toString());
        page.pointsEdt.setText("10");
        tap(page.submitBet);
        assertEquals("Please select a number", ShadowToast.getTextOfLatestToast());
        pick(page.numberRecycler, "0");
        page.pointsEdt.setText("5");
        tap(page.submitBet);
        assertEquals("Minimum bid amount is 10 points", ShadowToast.getTextOfLatestToast());
        // 5001 is more than the 5000 wallet, and the wallet message is shown.
        page.pointsEdt.setText("5001");
        tap(page.submitBet);
        assertEquals("Insufficient Amount Wallet", ShadowToast.getTextOfLatestToast());
        // None of the refused bets was recorded.
        assertEquals(0, bids("delhi").size());
    }

    /** Logs in on the login screen and waits for the home page's market list, admin details and profile. */
    static HomePageActivity home() {
        Activity login = launch(null);
        type(login, R.id.phone_num_login, "9876543210");
        type(login, R.id.password_login, "active123");
        tap(login.findViewById(R.id.loginBtn));
        // peek leaves the started intent in place for next() to take.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomePageActivity home = next(login, HomePageActivity.class);
        // Later steps read the six market rows, the admin details and the profile list, so all
        // three must have arrived.
        waitUntil(() -> HomeFragment.marketListRecycler.getChildCount() == 6 && !HomePageActivity.adminDetaisModels.isEmpty()
                && HomePageActivity.list != null);
        return home;
    }

    /**
     * Set by market() so that a test can uncover the home page after betting.
     */
    private static HomePageActivity home;

    private static GameCategoriesActivity market(int position) {
        home = home();
        tap(HomeFragment.marketListRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.game_list_linear_layout));
        GameCategoriesActivity market = next(home, GameCategoriesActivity.class);
        // Stops the home page as Android does while the market screen covers it; uncover() later
        // restarts it.
        cover(home);
        // Tabs exist only once the game list reply has set the pager's adapter.
        waitUntil(() -> market.viewPager.getAdapter() != null);
        return market;
    }

    private static PlayGaliDeshawarActivity gali() {
        HomePageActivity home = home();
        tap(HomeFragment.view.findViewById(R.id.imgBtnDeshawar));
        PlayGaliDeshawarActivity gali = next(home, PlayGaliDeshawarActivity.class);
        waitUntil(() -> gali.recycleViewGaliDwshawar.findViewHolderForAdapterPosition(3) != null);
        return gali;
    }

    /**
     * Selects a tab and returns its page, also checking that the tab label is the server's game
     * name at that index.
     */
    private static <T extends Fragment> T tab(GameCategoriesActivity market, int index, Class<T> type) {
        market.tabLayout.getTabAt(index).select();
        // The pager keeps neighbouring pages alive, so only the resumed page of the class is the
        // selected one.
        T page = type.cast(market.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == type && f.isResumed()).findFirst().orElseThrow());
        assertTrue(visibleText(market.tabLayout).contains(market.list.get(index).getTab_game_name()));
        return page;
    }

    /** Taps the cell that shows the number, once the list has arrived. */
    static void pick(RecyclerView list, String number) {
        // Cells are TextViews placed straight in the list, and only attached children are
        // searched, so the number must be among the bound rows.
        waitUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = (TextView) list.getChildAt(i);
            if (cell.getText().toString().equals(number)) {
                tap(cell);
                return;
            }
        }
        throw new AssertionError("no number " + number);
    }

    static void submit(BettingFragment page) {
        tap(page.submitBet);
        // Waits for the reply, then resets the toast so a later wait cannot match this one.
        waitUntil(() -> "Bid placed successfully".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        assertEquals(View.VISIBLE, page.betMessage.getVisibility());
    }

    /** The stand-in's bid records of the member, newest first. */
    static List<TransectionHistoryModel> bids(String marketType) throws IOException {
        // Goes through the app's own Retrofit client for member 101, so the records are read as
        // the app would read them.
        return AppConfig.getRetrofit().create(ApiConfig.class).getBidHistory("101", marketType).execute().body().getTransectionHistoryList();
    }

    static String bid(TransectionHistoryModel bid) {
        return bid.getTitle() + "|" + bid.getBat_number() + "|" + bid.getTransaction_amount();
    }
}
