/*
 * Star line game menu. Each of four image buttons opens ReplaceActivity with its own typeId,
 * gameId and gameChoiceId, plus the market details this screen received. onCreate first copies the
 * launching intent's extras into fields. It then runs init, which sets up the toolbar, image views
 * and click listeners, and mutablelivedata, which wires the profile and wallet observers. Last,
 * singleDigite fetches the game number list and stores it through the static
 * GameNumberList.setGameNumberList, so the list is held outside this activity. The fetch is
 * asynchronous, so a button can be tapped and the next screen opened before the list has been
 * stored.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import divya.games.android.Utility.GameNumberList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView imgSingleDigit, imgSinglePanna, imgDoublePanna, imgTriplePanna;
    public TextView wallet_balanceToolbar;
    public TextView toolbarTitle;
    public ProgressBar progressBar;
    /**
     * Filled from intent extras in onCreate; getStringExtra returns null for any extra the caller
     * did not set, and that null is forwarded unchanged.
     */
    public String bettingTimeStarLine, bettingStatusStartLine, marketId;
    /**
     * Sent unchanged as the "status" extra by every button, so the opened screen always receives
     * "starLineMarket".
     */
    public String status = "starLineMarket";
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_category);

        Intent intent = getIntent();
        bettingTimeStarLine = intent.getStringExtra("bettingTimeStarLine");
        // The extra key is "statusStarLine", not the field's name, so callers must use that key.
        bettingStatusStartLine = intent.getStringExtra("statusStarLine");
        marketId = intent.getStringExtra("marketId");

        init();
        mutablelivedata();
        singleDigite();

    }

    /**
     * The image views must be looked up before find runs, because find registers listeners on
     * those fields and would otherwise call a method on null.
     */
    public void init() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Game");
        noteViewModel = ViewModelProviders.of(StarLineCategoryActivity.this).get(RoomViewModel.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The progress bar is built with this activity as its context.
        progressBar = new ProgressBar(StarLineCategoryActivity.this);

        imgSingleDigit = findViewById(R.id.imgstarLineSingelDigite);
        imgSinglePanna = findViewById(R.id.imgstarLineSinglePana);
        imgDoublePanna = findViewById(R.id.imgstarLineDoublePana);
        imgTriplePanna = findViewById(R.id.imgstarLineTriplePana);

        find();
    }

    /**
     * Registers this activity as the one click listener for all four image buttons; onClick
     * separates them by view id.
     */
    public void find() {
        imgSingleDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case sends the same seven extras and differs only in ids. Single digit sends typeId
        // 3 and game ids 1, single panna 5 and 3, double panna 6 and 4, triple panna 7 and 5.
        // gameId and gameChoiceId are equal in every case.
        switch (v.getId()) {

            case R.id.imgstarLineSingelDigite:
                Intent spinLineDigit = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                spinLineDigit.putExtra("typeId", "3");
                spinLineDigit.putExtra("status", status);
                spinLineDigit.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                spinLineDigit.putExtra("marketId", marketId);
                spinLineDigit.putExtra("gameId", "1");
                spinLineDigit.putExtra("gameChoiceId", "1");
                // marketName and marketStatus are sent as the four-letter text "Null", not as null
                // references.
                spinLineDigit.putExtra("marketName","Null");
                spinLineDigit.putExtra("marketStatus","Null");
                startActivity(spinLineDigit);
                break;

            case R.id.imgstarLineSinglePana:
                Intent spinLinePanna = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                spinLinePanna.putExtra("typeId", "5");
                spinLinePanna.putExtra("status", status);
                spinLinePanna.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                spinLinePanna.putExtra("marketId", marketId);
                spinLinePanna.putExtra("gameId", "3");
                spinLinePanna.putExtra("gameChoiceId", "3");
                spinLinePanna.putExtra("marketName","Null");
                spinLinePanna.putExtra("marketStatus","Null");
                startActivity(spinLinePanna);
                break;

            case R.id.imgstarLineDoublePana:
                Intent doublePanna = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                doublePanna.putExtra("typeId", "6");
                doublePanna.putExtra("status", status);
                doublePanna.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                doublePanna.putExtra("marketId", marketId);
                doublePanna.putExtra("gameId", "4");
                doublePanna.putExtra("gameChoiceId", "4");
                doublePanna.putExtra("marketName","Null");
                doublePanna.putExtra("marketStatus","Null");
                startActivity(doublePanna);
                break;

            case R.id.imgstarLineTriplePana:
                Intent triplePanna = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                triplePanna.putExtra("typeId", "7");
                triplePanna.putExtra("status", status);
                triplePanna.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                triplePanna.putExtra("marketId", marketId);
                triplePanna.putExtra("gameId", "5");
                triplePanna.putExtra("gameChoiceId", "5");
                triplePanna.putExtra("marketName","Null");
                triplePanna.putExtra("marketStatus","Null");
                startActivity(triplePanna);
                break;


        }
    }

    /**
     * Runs once from onCreate, whichever button is later pressed, and replaces the stored number
     * list each time the activity is created.
     */
    public void singleDigite() {
        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Stores the list through a static setter, so it outlives this activity's
                        // instance.
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    } else {
                        // Only a non-success status shows this toast; a response that is not
                        // successful at the HTTP level leaves the stored list untouched and shows
                        // nothing.
                        Toast.makeText(StarLineCategoryActivity.this.getApplicationContext(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example when there is no
                // connection.
                Toast.makeText(StarLineCategoryActivity.this.getApplicationContext(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button.
        onBackPressed();
        return true;
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty profile lists are ignored, so only lists with at least one entry
                // are inserted.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String wallet) {
                if (wallet != null) {
                    // Shows the rupee sign followed by the raw balance string, e.g. "1200" becomes
                    // "₹1200"; a null value keeps the earlier text.
                    wallet_balanceToolbar.setText("\u20b9" + wallet);
                }
            }
        });

    }

}
