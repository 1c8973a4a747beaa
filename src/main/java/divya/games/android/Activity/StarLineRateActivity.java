/*
 * Shows the star line rate table, with the wallet balance in the toolbar. init sets up the Room
 * view model, the toolbar, the RecyclerView and the progress dialog, then fetches the rates over
 * Retrofit. A successful result is bound to the RecyclerView through StarLineRateAdapter.
 * mutablelivedata copies profile details from DataViewModel into Room, and roomdatabase observes
 * that Room data to put the first profile's wallet balance into HomePageActivity.wallet_amt and
 * the toolbar. onCreate must call init first, because both observers use noteViewModel and the
 * toolbar view that init assigns.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.StarLineRateAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.StarLineRateModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineRateActivity extends AppCompatActivity {
    public RoomViewModel noteViewModel;
    public DataViewModel mainViewModel;
    /**
     * Toolbar text that shows the wallet balance. It is assigned in init and written by the Room
     * observer in roomdatabase.
     */
    public TextView wallet_balanceToolbar;
    public List<StarLineRateModel>list = new ArrayList<>();
    public StarLineRateAdapter adapter;
    public LinearLayoutManager llm;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Status string of the latest rate response, compared to "success" ignoring case.
     */
    public String status;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_rate);
        init();
        mutablelivedata();
        roomdatabase();
    }

    public final void init() {
        noteViewModel= ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate));
        recyclerView = findViewById(R.id.starRateRecycler);
        progressBar = new ProgressBar(this);
        // The fetch starts inside init, so the RecyclerView and the progress dialog must be
        // assigned above this call.
        getRateListStarLine();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Asynchronous fetch. On any HTTP response, the progress dialog is hidden before the status is
     * checked.
     */
    public final void getRateListStarLine() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineRate();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx response skips both branches, so the list stays unchanged and no toast
                // is shown.
                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    // Any other status shows a toast and leaves the list and adapter as they were.
                    // Success replaces the list and builds a new layout manager and adapter.
                    if (status.equalsIgnoreCase("success")){
                        list = response.body().getStarLineRateModels();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineRateAdapter(getApplicationContext(),list );
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                    else
                        Toast.makeText(getApplicationContext(),"List Can't Fetch",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                // Hiding the dialog here as well as in onResponse means it is dismissed even when
                // the request never gets a response.
                progressBar.hideDiaolg();
            }
        });
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Each non-empty profile detail list is written to Room as one ProfileDetailListTable that
        // wraps the whole list. Null or empty lists are skipped.
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {@Override public void onChanged(List<ProfileDetailsModal> mahaline) {if (mahaline!=null){if (mahaline.size() > 0) {noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(mahaline));}}}});}
    public void roomdatabase() {
        // Takes the balance from the first profile of the first cached row, stores it in the
        // static HomePageActivity.wallet_amt that other screens read, and shows it in the toolbar.
        // A null or empty Room result leaves both unchanged.
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {@Override public void onChanged(List<ProfileDetailListTable> profileDetaailLists) {if (profileDetaailLists != null && profileDetaailLists.size()>0){HomePageActivity.wallet_amt=profileDetaailLists.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);}} }); }

}
