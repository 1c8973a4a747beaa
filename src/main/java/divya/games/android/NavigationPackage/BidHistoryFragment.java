/*
 * Loads the stored member's bid history for the "main" category and shows it in a RecyclerView.
 * When the server returns a non-success status or an empty list, a no-bids message appears
 * instead. The request is sent once, from onCreateView, and the layout manager and adapter are set
 * only when rows arrive.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.AdapterClasses.TransectionHistoryAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.TransectionHistoryModel;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's bids on the main markets (star line and Gali Deshawar have their own lists).
 */
public class BidHistoryFragment extends Fragment {

    public View view;
    public RecyclerView recyclerView;
    /**
     * Replaced by the server's list on each successful response and handed to the adapter as it
     * stands.
     */
    public List<TransectionHistoryModel> list;
    public TransectionHistoryAdapter adapter;
    public ProgressBar progressBar;
    public TextView txt;
    public String memberId, status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transection_history, container, false);
        // Gives an empty string when no member id is stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // Tells HomePageActivity that the home fragment is not the one showing.
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.transectionHistoryRecycler);
        txt = view.findViewById(R.id.txt_history);
        getBidHistory();
        return view;
    }

    public final void getBidHistory() {
        progressBar.showDialog();
        // The second argument, "main", selects which bid list the server returns.
        AppConfig.getRetrofit().create(ApiConfig.class).getBidHistory(memberId, "main").enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    status = response.body().getStatus();
                    list = response.body().getTransectionHistoryList();
                    // The status is checked before the list; a null or empty list falls through to
                    // the message.
                    if (status.equalsIgnoreCase("success") && list != null && list.size() > 0) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new TransectionHistoryAdapter(getContext(), list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // The text replaces the layout's default and is made visible only in this
                        // branch.
                        txt.setText("No bids yet");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A failure shows only a toast, and txt stays in its layout state.
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
