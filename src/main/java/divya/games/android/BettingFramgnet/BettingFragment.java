/*
 * Base of the betting pages. It inflates one shared layout, offers an open or close session where
 * a game has one, keeps a running points total, checks a bid against admin limits, wallet and
 * account status, and sends it with placeBet. onViewCreated finds the views, wires the points
 * watcher and submit button, sets up the toolbar and session, and only then calls the page's init.
 * Grid pages pass server lists to showNumbers or showIndexedNumbers, whose own copies in
 * gameNumbers record the picks. submit asks collect for the bids, validates them and calls
 * placeBet, which refreshes the wallet and calls clear on success.
 */
package divya.games.android.BettingFramgnet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.AdapterClasses.GameNumberAdapter;
import divya.games.android.AdapterClasses.IndexAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.GameNumberModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What every betting page shares: the page layout, the session choice, the running total, the
 * checks made before a bet is sent and the place_bet call. A page fills its number pickers in
 * init(); pages that pick numbers from a grid use gameNumbers, the others override collect, total
 * and clear.
 */
public abstract class BettingFragment extends Fragment {
    /**
     * The market types sent with a bid; marketType here returns only MAIN or STAR_LINE.
     */
    public static final String MAIN = "main", DELHI = "delhi", STAR_LINE = "starline";

    /**
     * All but memberId come from the constructor; memberId is read in onViewCreated from the
     * CustomerDetails preferences and is "" when no id was stored.
     */
    public String marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine, memberId;
    public View view;
    public RadioGroup sessionGroup;
    public RadioButton sessionOpen, sessionClose;
    public RecyclerView indexRecycler, numberRecycler;
    public AutoCompleteTextView firstNumber, secondNumber;
    public EditText pointsEdt;
    public TextView totalPoints, betMessage, submitBet;
    public ProgressBar progressBar;
    public DataViewModel mainViewModel;
    public GameNumberAdapter numberAdapter;
    /** Every number the page offers; the picked ones have isCheck set. */
    public List<GameNumberModel> gameNumbers = new ArrayList<>();
    /**
     * One list per digit for pana pages; its models are the same objects that sit in gameNumbers,
     * so a pick made in whichever list is shown is counted by total and collect.
     */
    public List<List<GameNumberModel>> indexedNumbers = new ArrayList<>();

    public TextWatcher totalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes the total after every edit of the points field, including the clearing
            // done by clear.
            updateTotal();
        }
    };

    /**
     * Only stores values; views and the member id are not available until onViewCreated runs.
     */
    public BettingFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
                           String status, String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine = bettingTimeStarLine;
    }

    /** Fills the page's pickers. */
    public abstract void init();

    /** The game's name, for the toolbar outside the game tabs. */
    public abstract String title();

    /** Single digit and the pana games are played for the open or the close session. */
    public boolean hasSession() {
        return false;
    }

    /**
     * Only the exact, case-sensitive status "starLineMarket" gives STAR_LINE; any other status,
     * including null, gives MAIN.
     */
    public String marketType() {
        return "starLineMarket".equals(status) ? STAR_LINE : MAIN;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_betting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        // The view model is scoped to this fragment, so each betting page gets its own.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        sessionGroup = view.findViewById(R.id.sessionGroup);
        sessionOpen = view.findViewById(R.id.sessionOpen);
        sessionClose = view.findViewById(R.id.sessionClose);
        indexRecycler = view.findViewById(R.id.indexRecycler);
        numberRecycler = view.findViewById(R.id.numberRecycler);
        firstNumber = view.findViewById(R.id.firstNumber);
        secondNumber = view.findViewById(R.id.secondNumber);
        pointsEdt = view.findViewById(R.id.pointsEdt);
        totalPoints = view.findViewById(R.id.totalPoints);
        betMessage = view.findViewById(R.id.betMessage);
        submitBet = view.findViewById(R.id.submitBet);
        pointsEdt.addTextChangedListener(totalWatcher);
        submitBet.setOnClickListener(v -> submit());
        // toolbar runs before init and reads title and marketType, so a page's title must not
        // depend on anything its init sets.
        toolbar();
        // A "Close" market has had its open result: only the close session is left.
        if (hasSession() && !marketType().equals(STAR_LINE)) {
            // Star line markets never show the session choice, even for games with sessions, and
            // session then sends "".
            sessionGroup.setVisibility(View.VISIBLE);
            // "Close" is matched ignoring case; for any other status, including null, the open
            // session starts checked.
            if ("Close".equalsIgnoreCase(marketStatus)) {
                sessionOpen.setEnabled(false);
                sessionClose.setChecked(true);
            } else {
                sessionOpen.setChecked(true);
            }
        }
        // init runs last, so a page finds every view, the view model and the listeners already in
        // place.
        init();
    }

    /** The game tabs have the market's toolbar; a page opened on its own shows its own. */
    public void toolbar() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Inside any activity other than ReplaceActivity the toolbar is hidden and the method
        // returns before the wallet observer is set up.
        if (!(getActivity() instanceof ReplaceActivity)) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        // A main market "M" with title "Single Digit" reads "M - Single Digit"; a star line page
        // reads "Star Line ", then its bet time, then " - " and the title.
        toolbarTitle.setText((marketType().equals(STAR_LINE) ? "Star Line " + bettingTimeStarLine : marketName) + " - " + title());
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        TextView wallet = toolbar.findViewById(R.id.wallet_balanceToolbar);
        // Observed with the view's lifecycle so the observer ends with the view; null balances are
        // skipped, which leaves the last shown amount.
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), balance -> {
            if (balance != null) {
                wallet.setText("\u20b9" + balance);
            }
        });
    }

    /** Shows the numbers in the grid the first time they arrive; later replies keep the member's picks. */
    public void showNumbers(List<GameNumberModel> list) {
        // Only the first non-null list is used; once gameNumbers holds models, later replies are
        // ignored so the member's picks are not wiped.
        if (list == null || !gameNumbers.isEmpty()) {
            return;
        }
        // Works on copies, so picks are recorded on this page's own models, each starting
        // unpicked, and never on the objects handed in.
        gameNumbers.addAll(copy(list));
        numberRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // gameNumbers itself is passed, so isCheck changes on its models are exactly what total
        // and collect read; updateTotal is handed over as the callback.
        numberAdapter = new GameNumberAdapter(getContext(), gameNumbers, this::updateTotal);
        numberRecycler.setAdapter(numberAdapter);
    }

    /** For the pana pages: the digit row picks which digit's panas the grid shows. */
    public void showIndexedNumbers(List<List<GameNumberModel>> lists) {
        // Same first-reply-only rule as showNumbers; every digit's copies also go into
        // gameNumbers, so total, collect and clear cover picks under every digit, not just the
        // digit on screen.
        if (lists == null || !gameNumbers.isEmpty()) {
            return;
        }
        // Lists keep their order, and the chooser maps position p to list (p + 1) % 10: position 0
        // shows list 1, position 8 shows list 9 and position 9 wraps to list 0, so ten lists are
        // needed.
        for (List<GameNumberModel> list : lists) {
            List<GameNumberModel> own = copy(list);
            indexedNumbers.add(own);
            gameNumbers.addAll(own);
        }
        // The digit row runs 1-9 then 0, and the lists are indexed by digit.
        IndexAdapter chooser = new IndexAdapter(getContext(), position -> numberAdapter.setData(indexedNumbers.get((position + 1) % 10)));
        indexRecycler.setVisibility(View.VISIBLE);
        indexRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        indexRecycler.setAdapter(chooser);
        numberRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The first grid shown is the list at the chooser's selected value parsed as an int, so
        // that value must be a valid index into indexedNumbers.
        numberAdapter = new GameNumberAdapter(getContext(), indexedNumbers.get(Integer.parseInt(chooser.selected)), this::updateTotal);
        numberRecycler.setAdapter(numberAdapter);
    }

    /**
     * Keeps only each number and marks it unpicked; a null list gives an empty list.
     */
    public static List<GameNumberModel> copy(List<GameNumberModel> list) {
        List<GameNumberModel> own = new ArrayList<>();
        if (list != null) {
            for (GameNumberModel model : list) {
                own.add(new GameNumberModel(model.getNumber(), false));
            }
        }
        return own;
    }

    /** Adds the page's bets, one number and its points a bet; false when an empty field was marked. */
    public boolean collect(List<String> numbers, List<String> points) {
        // One points value goes with every picked number: picks 3 and 7 with points 50 add numbers
        // [3, 7] and points [50, 50]. With points but no picks it returns true and adds nothing,
        // and submit then asks for a number.
        String point = pointsEdt.getText().toString().trim();
        if (point.isEmpty()) {
            pointsEdt.setError("Please enter points");
            return false;
        }
        for (GameNumberModel model : gameNumbers) {
            // Only a true isCheck counts as picked; false or null are both unpicked.
            if (Boolean.TRUE.equals(model.isCheck)) {
                numbers.add(model.getNumber());
                points.add(point);
            }
        }
        return true;
    }

    /**
     * Picked count times the points per number, so 3 picks at 20 points give 60; blank or
     * non-numeric points count as 0 and the total reads 0.
     */
    public long total() {
        long picked = 0;
        for (GameNumberModel model : gameNumbers) {
            if (Boolean.TRUE.equals(model.isCheck)) {
                picked++;
            }
        }
        return picked * amount(pointsEdt.getText().toString());
    }

    /** Empties the page after a bet was placed. */
    public void clear() {
        // gameNumbers holds every digit's models on pana pages, so this clears picks under all
        // digits, not just the grid on screen.
        for (GameNumberModel model : gameNumbers) {
            model.isCheck = false;
        }
        if (numberAdapter != null) {
            numberAdapter.notifyDataSetChanged();
        }
        // Setting the text fires the watcher, which shows the total as 0.
        pointsEdt.setText("");
    }

    public void updateTotal() {
        totalPoints.setText("Total Points: " + total());
    }

    /**
     * "" for games without sessions and for star line; otherwise "open" or "close" from the
     * checked radio button.
     */
    public String session() {
        if (!hasSession() || marketType().equals(STAR_LINE)) {
            return "";
        }
        return sessionOpen.isChecked() ? "open" : "close";
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; the bid is sent only when
     * all of them pass.
     */
    public void submit() {
        List<String> numbers = new ArrayList<>(), points = new ArrayList<>();
        if (!collect(numbers, points)) {
            return;
        }
        // Limits come from the first admin details entry held by HomePageActivity, so that list
        // must hold at least one entry before a bid is submitted.
        AdminDetaisModel admin = HomePageActivity.adminDetaisModels.get(0);
        // Limits that are not whole numbers count as 0 through amount.
        long min = amount(admin.getMin_betting_rate()), max = amount(admin.getMaximum_bid_amount()), total = 0;
        boolean belowMin = false, aboveMax = false;
        // Each bid is checked on its own against the limits while the points add up to the total:
        // points [50, 500] with min 10 and max 200 give total 550 and trip the maximum message.
        for (String point : points) {
            long one = amount(point);
            total += one;
            belowMin |= one < min;
            aboveMax |= one > max;
        }
        // A main market already in Close status turns away games that have no session choice,
        // since only the close session is left.
        if (marketType().equals(MAIN) && !hasSession() && "Close".equalsIgnoreCase(marketStatus)) {
            toast("Only the close session can be played in this market");
        } else if (numbers.isEmpty()) {
            toast("Please select a number");
        } else if (belowMin) {
            toast("Minimum bid amount is " + min + " points");
        } else if (aboveMax) {
            toast("Maximum bid amount is " + max + " points");
        } else if (total > amount(HomePageActivity.wallet_amt)) {
            toast("Insufficient Amount Wallet");
        } else if (!bettingAllowed()) {
            toast("Betting is not allowed for your account");
        } else {
            placeBet(numbers, points);
        }
    }

    /**
     * Allowed only when the first member entry's betting status is exactly "1"; a null or empty
     * member list means no.
     */
    public static boolean bettingAllowed() {
        return HomePageActivity.list != null && !HomePageActivity.list.isEmpty()
                && "1".equals(HomePageActivity.list.get(0).getMember_bettingstatus());
    }

    public void placeBet(List<String> numbers, List<String> points) {
        progressBar.showDialog();
        // Only star line markets send a bet time; other markets send "".
        String betTime = marketType().equals(STAR_LINE) ? bettingTimeStarLine : "";
        // Each bid's number and points travel as parallel lists in the same order collect built
        // them.
        AppConfig.getRetrofit().create(ApiConfig.class).placeBet(memberId, marketId, gameId, session(), numbers, points, marketType(), betTime)
                .enqueue(new Callback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                        progressBar.hideDiaolg();
                        if (response.isSuccessful()) {
                            DataResponse body = response.body();
                            // On success the new balance replaces the stored wallet and is pushed
                            // into the repository's LiveData so wallet observers refresh; the
                            // profile is then reloaded and the page is cleared.
                            if (body.getStatus().equalsIgnoreCase("success")) {
                                HomePageActivity.wallet_amt = body.getNewWalletAmount();
                                FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                                mainViewModel.profileDetails();
                                clear();
                                betMessage.setText("Bid placed successfully. Balance: \u20b9" + HomePageActivity.wallet_amt);
                                betMessage.setVisibility(View.VISIBLE);
                                toast("Bid placed successfully");
                            } else if (body.getStatus().equalsIgnoreCase("LowWalletBalence")) {
                                toast("Insufficient Fund In Wallet");
                            } else {
                                toast(body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResponse> call, Throwable t) {
                        // Every call failure hides the dialog and shows the same message.
                        progressBar.hideDiaolg();
                        toast("Network Connection Failure");
                    }
                });
    }

    /** Whole points; anything else counts as 0. */
    public static long amount(String text) {
        // " 150 " gives 150 and "-5" gives -5, while "1.5", "" and null all give 0.
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Uses the fragment's own view for its context.
     */
    public void toast(String message) {
        // The page's own view keeps its context when a reply arrives after the member left.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
