/*
 * Shows a ten-slot wheel, spins it to the slot index the server reports, and offers buttons to the
 * bet screen and to two history screens. onCreate runs init, which sets up the toolbar, click
 * listeners and progress bar. It then runs mutablelivedata for the profile and wallet observers.
 * After that it looks up the wheel, clears its touch listener, loads the ten slots and requests
 * the winning bet. The callback parses the server's value as an integer and passes it as the
 * target index. Because slot i is labelled i, the spin lands on the slot showing that number. The
 * activity is its own click listener and dispatches by view id.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinnerGameActivity extends AppCompatActivity  implements View.OnClickListener {

    public AppCompatButton btnPlayNow;
    public TextView wallet_balanceToolbar;
    /**
     * Slots are kept in display order, and the list index equals the label. The server's target
     * index therefore picks the slot showing the same digit.
     */
    public List<LuckyItem> data = new ArrayList<>();
    public LuckyWheelView luckyWheelView;
    public static final Random RANDOM = new Random();
    public int degree = 0;
    public int degreeOld = 0;
    public TextView toolbarTitle;
    public ProgressBar progressBar;
    public RoomViewModel noteViewModel;
    public DataViewModel mainViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_game);

        init();
        mutablelivedata();

        // The wheel must be looked up before setData and getRouletteWinningBet, because both use
        // luckyWheelView.
        luckyWheelView = findViewById(R.id.luckyWheel);
        // With the touch listener cleared, the wheel is moved by startLuckyWheelWithTargetIndex in
        // the fetch callback.
        luckyWheelView.setOnTouchListener(null);
        setData();
        // The request is made after setData, so the wheel already holds its ten slots when the
        // callback asks it to spin to an index.
        getRouletteWinningBet();
    }

    public final void init() {
        Toolbar toolbar=findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Roulette Game");
        // Obtained here, before mutablelivedata runs, because the profile observer inserts through
        // noteViewModel.
        noteViewModel= ViewModelProviders.of(SpinnerGameActivity.this).get(RoomViewModel.class);
        progressBar=new ProgressBar(SpinnerGameActivity.this);
        btnPlayNow=findViewById(R.id.btnPlayNow);
        // Each of the three buttons shares this activity as its listener, and onClick tells them
        // apart by id.
        btnPlayNow.setOnClickListener(this);
        findViewById(R.id.rouletteHistory).setOnClickListener(this);
        findViewById(R.id.rouletteWinningNumbers).setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds ten slots labelled "0" to "9". Even labels get one colour and odd labels the other,
     * so neighbouring slots always differ. data is never cleared, so a second call would append
     * ten more items and give the wheel twenty slots.
     */
    public void setData() {
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.topText = "0";
        luckyItem.color = Color.parseColor("#24A529");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "1";
        luckyItem.color = Color.parseColor("#F44336");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "2";
        luckyItem.color = Color.parseColor("#24A529");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "3";
        luckyItem.color = Color.parseColor("#F44336");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "4";
        luckyItem.color = Color.parseColor("#24A529");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "5";
        luckyItem.color = Color.parseColor("#F44336");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "6";
        luckyItem.color = Color.parseColor("#24A529");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "7";
        luckyItem.color = Color.parseColor("#F44336");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "8";
        luckyItem.color = Color.parseColor("#24A529");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "9";
        luckyItem.color = Color.parseColor("#F44336");
        data.add(luckyItem);


        // The whole list goes to the wheel in one call, after all ten items have been added.
        luckyWheelView.setData(data);

    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if(profileDetailsModals != null && profileDetailsModals.size()>0){
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String wallet) {
                if(wallet!=null){
                    wallet_balanceToolbar.setText("\u20b9"+wallet);
                }
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here fall through and do nothing.
        switch (v.getId()){
            case R.id.btnPlayNow:
                Intent intent=new Intent(SpinnerGameActivity.this, ReplaceActivity.class);
                // Sends "8" as a string under "typeId"; the star line screen opens ReplaceActivity
                // with the same key set to 3, 5, 6 or 7.
                intent.putExtra("typeId", "8");
                startActivity(intent);
                break;
            case R.id.rouletteHistory:
                startActivity(new Intent(this, RouletteTransactionHistoryActivity.class));
                break;
            case R.id.rouletteWinningNumbers:
                startActivity(new Intent(this, RouletteWinnigNumberHistory.class));
                break;
        }
    }


    public final void getRouletteWinningBet(){
        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).GetRoulettBet();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The winning value arrives as a string and is parsed to an int index,
                        // e.g. "7" gives index 7, the slot labelled "7". For a non-success status
                        // or an unsuccessful HTTP response the wheel does not spin and no message
                        // is shown.
                        luckyWheelView.startLuckyWheelWithTargetIndex(Integer.parseInt(response.body().getRoulettwinningbat()));
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Uses the application context for the toast, so the message does not depend on
                // this activity still being shown.
                Toast.makeText(SpinnerGameActivity.this.getApplicationContext(),"Network Connection Failure" , Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow in the toolbar does the same as pressing back.
        onBackPressed();
        return true;
    }

}
