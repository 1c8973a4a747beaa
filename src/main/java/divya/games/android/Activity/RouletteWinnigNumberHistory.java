/*
 * Lists past roulette winning numbers from the server and keeps the toolbar's wallet balance
 * current. onCreate calls init first, which wires the toolbar and list views and then starts the
 * asynchronous fetch. It then calls mutablelivedata, which subscribes to the shared DataViewModel.
 * When the server returns a non-empty list, the fetch callback builds the layout manager and
 * adapter; otherwise it shows the empty-list text. The profile observer hands non-empty profile
 * lists to noteViewModel, and the wallet observer writes the balance into the toolbar.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.WinningNumberAdapterRoulette;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.WinningNumberModelRoulette;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteWinnigNumberHistory extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Starts empty and is replaced, not appended to, by the server's list on a successful
     * response.
     */
    public List<WinningNumberModelRoulette> list=new ArrayList<>();
    public WinningNumberAdapterRoulette adapter;
    public LinearLayoutManager llm;
    public TextView noListTextRuWin;
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;
    public TextView wallet_balanceToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_winnig_number_history);

        init();
        mutablelivedata();
    }


    public final void init() {
        // noteViewModel must exist before mutablelivedata registers its observers, because the
        // profile observer writes through it; onCreate calls init first for this reason.
        noteViewModel= ViewModelProviders.of(RouletteWinnigNumberHistory.this).get(RoomViewModel.class);
        Toolbar toolbar=findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListTextRuWin=findViewById(R.id.noListTextRuWin);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textview=toolbar.findViewById(R.id.toolbarTitle);
        textview.setText(getString(R.string.wheel));
        recyclerView=findViewById(R.id.winningNumberRouletteRecyclerView);
        // The request starts only after recyclerView and noListTextRuWin are looked up, because
        // the callback uses both of them.
        getWinnginNumberRoulette();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    public final void getWinnginNumberRoulette() {
        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).getWinningNumberRoulette( );
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()){
                    // The status text is matched without regard to case, so "Success" or "SUCCESS"
                    // are also accepted.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getRouletteWinningNumber();
                        // The layout manager and adapter are created only for a non-empty list;
                        // with zero items the RecyclerView keeps no adapter and only the
                        // empty-list text is shown.
                        if(list.size()!=0){
                            llm = new LinearLayoutManager( RouletteWinnigNumberHistory.this.getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new WinningNumberAdapterRoulette(list, RouletteWinnigNumberHistory.this.getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            noListTextRuWin.setVisibility(View.GONE);
                        }
                        else {
                            noListTextRuWin.setVisibility(View.VISIBLE);
                        }
                    } else  {
                        Toast.makeText( RouletteWinnigNumberHistory.this,"No Any Transaction" , Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Reached when the call fails without any HTTP response, for example when no
                // connection can be made.
                Toast.makeText( RouletteWinnigNumberHistory.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }

        });
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty lists are skipped, so an empty update never reaches the store.
                if(profileDetailsModals != null && profileDetailsModals.size()>0){
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String wallet) {
                if(wallet!=null){
                    // The balance string is shown after the rupee sign without formatting, e.g.
                    // "250" becomes "₹250"; a null value leaves the previous text in place.
                    wallet_balanceToolbar.setText("\u20b9"+wallet);
                }
            }
        });

    }
}
