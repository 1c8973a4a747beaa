/*
 * Lets a member bet an amount on a number. onCreate reads the open and close times, duration and
 * game id from the intent and the member id from shared preferences, then builds the views and
 * countdown, observes profile and wallet data, and fetches the list of numbers. The number list
 * fills a searchable picker dialog. When the bet button is pressed, the input is checked against
 * the wallet balance held in HomePageActivity.wallet_amt and then posted to the server. On
 * success, the form is swapped for a success card and the observers are registered again.
 */
package divya.games.android.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;
import divya.games.android.Utility.GameNumberList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener and tells the bet and done buttons apart by view id.
 */
public class BettingRouletteActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView timerRoulette, roulletNumberTextView, rouletteBatBtn,wallet_balanceToolbar,toolbarTitle;
    public EditText roulettePointEdt;
    public Context context;
    public Dialog dialog;
    /**
     * number holds the value picked in the dialog, and the bet itself sends the picker's visible
     * text read into numberString.
     */
    public String number, bat_open_time, bat_close_time, pointString, numberString, status, memberId,gameid;
    public ProgressBar progressBar;
    public LinearLayout parentRouletteLayout;
    public CardView successRouletteBat;
    public Button done;
    public DataViewModel mainViewModel;
    public ArrayAdapter<String> adapter;
    public RoomViewModel noteViewModel;
    public CountDownTimer countDownTimer;
    /**
     * Length of the countdown in minutes, as passed in the "duration" extra.
     */
    public long duration=0;
    public String gameName="Roulette Game";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_roulette);
        Intent i = getIntent();
        bat_open_time = i.getStringExtra("batOpenTime");
        bat_close_time = i.getStringExtra("batCloseTime");

        // The extra arrives as a string and is parsed to a long number of minutes.
        duration = Long.parseLong(i.getStringExtra("duration"));

        // The game id is read under the key "gamdid" exactly as written.
        gameid=i.getStringExtra("gamdid");
        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // An empty string is sent as the member id if no customer id was ever saved.
        memberId = sharedPreferences.getString("CustomerId", "");
        // init must run first because the observers write to wallet_balanceToolbar and the number
        // fetch wires up roulletNumberTextView.
        init();
        mutablelivedata();
        singleDigite();

    }

    public final void init() {
        progressBar = new ProgressBar(this);
        // This view model must exist before mutablelivedata's observer uses it to insert profile
        // rows.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        timerRoulette = findViewById(R.id.timerRoulette);
        roulletNumberTextView = findViewById(R.id.roulletNumber);
        rouletteBatBtn = findViewById(R.id.rouletteBatBtn);
        roulettePointEdt = findViewById(R.id.roulettePointEdt);
        parentRouletteLayout = findViewById(R.id.parentRouletteLayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

         wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);

         toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
         toolbarTitle.setText(gameName);

        successRouletteBat = findViewById(R.id.successRouletteBat);
        done = findViewById(R.id.succesBtnRoulette);
        rouletteBatBtn.setOnClickListener(this);
        done.setOnClickListener(this);
        context = this;
        // On a fresh onCreate the timer is still null, so one timer is created and started right
        // away.
        if (countDownTimer == null) {
            // Minutes are turned into milliseconds with a tick every second; for example, a
            // duration of 90 gives 5,400,000 ms.
            countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(duration), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // Splits the remaining time into hours, minutes within the hour and seconds
                    // within the minute; for example, 3,725,000 ms gives 1 hour, 62 % 60 = 2
                    // minutes and 3725 − 62·60 = 5 seconds, shown as "01 : 02 : 05".
                    timerRoulette.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                }

                @Override
                public void onFinish() {
                    // Clears the timer text when the countdown ends.
                    timerRoulette.setText("");
                }
            }.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the once-a-second ticks from writing to views after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rouletteBatBtn) {
            rauletteValidation();
        } else if (v.getId() == R.id.succesBtnRoulette) {
            // The success card is hidden before the screen closes.
            successRouletteBat.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Each call registers a new pair of observers tied to this activity's lifecycle, one for
     * profile details and one for the wallet balance.
     */
    public void mutablelivedata() {

        // Profile details, stored in the Room database
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(@Nullable final List<ProfileDetailsModal> profileDetailsModals) {
                // Only a non-empty list is used: it is saved to Room, the first entry's wallet
                // balance becomes the shared HomePageActivity.wallet_amt, and that value is
                // published to FetchDataRepository.walletbalance.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                    HomePageActivity.wallet_amt = profileDetailsModals.get(0).getMember_wallet_balance();
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);

                }
            }
        });
        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String walletbalModals) {
                if (walletbalModals != null) {
                   // The balance is shown with the rupee sign in front; for example, "250" is
                   // shown as "₹250".
                   wallet_balanceToolbar.setText("\u20b9"+walletbalModals);
                }
            }
        });
    }

    public void setValueToSpinner() {
        // Collects numbers from the shared GameNumberList in order and stops at the first empty
        // one, so it holds at most ten entries.
        ArrayList<String> arrayList = new ArrayList<>();

        for (int nl = 0; nl < 10; nl++) {
            if (!GameNumberList.getGameNumberList().get(nl).getNumber().isEmpty()) {
                arrayList.add(GameNumberList.getGameNumberList().get(nl).getNumber());
            } else {
                break;
            }
        }
        // The picker opens only after the number list has loaded, because this listener is
        // attached here and nowhere else.
        roulletNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.searcable_spinner_row);
                // The dialog is sized to 1000 by 1300 pixels.
                dialog.getWindow().setLayout(1000, 1300);
                dialog.show();

                ListView listView = dialog.findViewById(R.id.searchList);
                EditText editText = dialog.findViewById(R.id.editSearch);
                // A new adapter is built on each open, so the search filter starts unfiltered
                // every time.
                adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrayList);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filters the list as the user types in the search box.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getItem reads from the filtered adapter, so the position maps to the row
                        // shown, not to the full list.
                        number = adapter.getItem(position);
                        roulletNumberTextView.setText(number);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fetches the numbers that can be bet on, stores them in the shared GameNumberList and then
     * builds the picker from them.
     */
    public void singleDigite() {
        ApiConfig apiInterface;
        apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> gameNumbersCall = apiInterface.getGameNumber();
        gameNumbersCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // A non-2xx HTTP response is ignored here, so the picker stays unwired in that
                // case.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        GameNumberList.setGameNumberList(response.body().getNumberList());
                        setValueToSpinner();

                    } else {
                        Toast.makeText(getApplicationContext(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Posts the bet with the member id, the chosen number, the amount, the open and close times
     * and the game id, and shows a progress dialog while waiting.
     */
    public final void setBatRoulette() {
        numberString = roulletNumberTextView.getText().toString().trim();
        pointString = roulettePointEdt.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> responseCall = apiConfig.setBatRoulette(memberId, numberString, pointString, bat_open_time, bat_close_time,gameid);
        responseCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The progress dialog is hidden in both the response and the failure paths.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Handles three outcomes: "success", the server's "LowWalletBalence" status,
                    // and any other status, which is reported as a network error.
                    if (status.equalsIgnoreCase("success")) {
                        successRouletteBat.setVisibility(View.VISIBLE);
                        parentRouletteLayout.setVisibility(View.GONE);
                        // Registering the observers again lets the toolbar pick up the updated
                        // wallet balance after the bet.
                        mutablelivedata();
                        Toast.makeText(BettingRouletteActivity.this, "Bet successfully ", Toast.LENGTH_SHORT).show();
                    }else if(status.equalsIgnoreCase("LowWalletBalence")){
                        Toast.makeText(BettingRouletteActivity.this, "Insufficient Fund In Wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BettingRouletteActivity.this, "Network error", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(BettingRouletteActivity.this, "Network Connectino Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public void rauletteValidation() {
        // The balance comes from the shared wallet_amt string that the profile observer sets.
        int balance =Integer.parseInt(HomePageActivity.wallet_amt);

        pointString = roulettePointEdt.getText().toString().trim();
        numberString = roulletNumberTextView.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty amount, amount zero or below,
        // no number chosen, amount above balance. The field takes at most seven digits, so the
        // amount always fits an int.
        if (pointString.isEmpty()) {
            roulettePointEdt.setError("Please enter amount");
        } else if (Integer.parseInt(pointString) <= 0) {
            Toast.makeText(this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (numberString.isEmpty()) {
            Toast.makeText(this, "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else {
            // A bet equal to the balance is allowed; for example, with a balance of 500, a bet of
            // 500 is sent and a bet of 501 is refused.
            if(Integer.parseInt(pointString)<=balance ){
                setBatRoulette();
            }else {
                Toast.makeText(this, "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
