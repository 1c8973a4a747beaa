/*
 * Fetches the customer's transaction history from the server each time the view is created and
 * lists it in a RecyclerView. onCreateView reads the customer id before init. init creates the
 * progress dialog before calling getTransactionHistory, which shows the dialog at once. A
 * "success" status builds a fresh layout manager and adapter over the returned list; any other
 * status shows a "No Any Transactions" message instead.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransectionHistory extends Fragment {

    public View view;
    public LinearLayoutManager llm;
    public RecyclerView recyclerView;
    public List<TransectionHistoryModel> list = new ArrayList<>();
    public TransectionHistoryAdapter adapter;
    public String memberId, status;
    public ProgressBar progressBar;
    public RelativeLayout layout;
    public TextView txt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_transection_history, container, false);
        // With no stored CustomerId this is "", and the request is still sent with it.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        return view;
    }

    public final void init() {
        // Static flag on the host activity, cleared each time this page builds its view.
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.transectionHistoryRecycler);

        getTransactionHistory();

        txt = view.findViewById(R.id.txt_history);
        layout = view.findViewById(R.id.layout);
        // An empty listener still makes the layout clickable, so taps on its background are
        // consumed here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public final void getTransactionHistory() {
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).GetTransactionHistory(memberId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Hidden before the status is checked, so the dialog closes for successful,
                // rejected and unsuccessful HTTP responses alike; an unsuccessful response leaves
                // the list and message untouched.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // The list field is replaced by the server's list rather than added to,
                        // and a new adapter is attached, so each call shows only the latest
                        // result.
                        list = response.body().getTransectionHistoryList();
                        llm = new LinearLayoutManager(view.getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(view.getContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(view.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
