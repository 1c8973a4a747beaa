/*
 * Shows declared results of the Delhi markets already held by the shared DataViewModel; this
 * screen makes no request of its own. mutablelivedata observes the market list, and on each update
 * it keeps only markets that have a result and puts a new adapter on the list. It also mirrors the
 * wallet balance into the toolbar. init has to run before mutablelivedata, because both observers
 * write to views that init looks up.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.DelhiWinningHistoryAdapter;
import divya.games.android.Models.MarketListModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Gali Deshawar markets' declared results, from the Delhi market list. A market whose result
 * is not out shows stars ("**") or nothing, and is left out.
 */
public class GaliDeshawarWinningHistoryActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView noListText, wallet_balanceToolbar;
    public DataViewModel mainViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The star line history's list layout: a toolbar, the list and the empty-list note.
        setContentView(R.layout.activity_star_line_transection_history_acitvity);
        init();
        mutablelivedata();
    }

    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText("Gali Deshawar Winning History");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noListText = findViewById(R.id.noListText);
        noListText.setText("No results declared yet");
        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getdelhimarket().observe(this, markets -> {
            // With no list yet, the screen stays as it is rather than showing the empty note.
            if (markets == null) {
                return;
            }
            // The filtered list is rebuilt on every update, so a result declared since the last
            // update appears. A market is kept only when its number is non-null, non-empty and
            // contains no '*'. For example, "45" is kept, while "4*", "**" and "" are dropped.
            List<MarketListModel> declared = new ArrayList<>();
            for (MarketListModel market : markets) {
                String number = market.getDelhiNumber();
                if (number != null && !number.isEmpty() && !number.contains("*")) {
                    declared.add(market);
                }
            }
            // A new adapter is created for each update. The note shows only when no market passed
            // the filter.
            recyclerView.setAdapter(new DelhiWinningHistoryAdapter(this, declared));
            noListText.setVisibility(declared.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // A null balance leaves the toolbar text unchanged; other values are shown after the rupee
        // sign.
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
