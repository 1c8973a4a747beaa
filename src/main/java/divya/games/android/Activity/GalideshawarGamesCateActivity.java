/*
 * Lists a market's three Gali Deshawar games and opens the betting page for the one tapped. The
 * market's id, name and status arrive as Intent extras. They are kept in fields, the name becomes
 * the toolbar title, and openGame forwards all three unchanged together with the chosen game's
 * ids. The wallet icon opens WalletPageActivity, and the toolbar balance follows the view model's
 * wallet balance.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

/**
 * The Gali Deshawar games of a market: left digit, right digit and jodi. Each opens its betting
 * page in ReplaceActivity with the market's extras.
 */
public class GalideshawarGamesCateActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView toolbarTitle, wallet_balanceToolbar;
    public String marketId, marketName, marketStatus;
    public DataViewModel mainViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galideshawar_games_cate);
        Intent intent = getIntent();
        // A missing extra leaves its field null, and openGame then forwards that null to
        // ReplaceActivity.
        marketId = intent.getStringExtra("marketId");
        marketName = intent.getStringExtra("marketName");
        marketStatus = intent.getStringExtra("marketStatus");
        init();
        mutablelivedata();
    }

    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(marketName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The wallet icon sits in the toolbar, so it is looked up through the toolbar view rather
        // than the activity.
        toolbar.findViewById(R.id.wallet).setOnClickListener(v -> startActivity(new Intent(this, WalletPageActivity.class)));

        findViewById(R.id.leftDigitGame).setOnClickListener(this);
        findViewById(R.id.rightDigitGame).setOnClickListener(this);
        findViewById(R.id.jodiDigitGame).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each game's ReplaceActivity typeId with the server's game id for it (its Gali Deshawar
        // tab games: 9 left digit, 10 right digit, 11 jodi).
        if (v.getId() == R.id.leftDigitGame) {
            openGame("12", "9");
        } else if (v.getId() == R.id.rightDigitGame) {
            openGame("13", "10");
        } else if (v.getId() == R.id.jodiDigitGame) {
            openGame("14", "11");
        }
    }

    /**
     * The same gameId is sent under two keys, gameId and gameChoiceId. For example, a right digit
     * tap sends typeId "13" and "10" under both keys, plus the market's id, name and status.
     */
    public void openGame(String typeId, String gameId) {
        Intent intent = new Intent(this, ReplaceActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("marketId", marketId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameChoiceId", gameId);
        intent.putExtra("marketName", marketName);
        intent.putExtra("marketStatus", marketStatus);
        startActivity(intent);
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // A null balance is ignored; any other value is shown after the rupee sign, so 120 shows
        // as ₹120.
        mainViewModel.getwalletbalance().observe(this, balance -> {
            if (balance != null) {
                wallet_balanceToolbar.setText("\u20b9" + balance);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
