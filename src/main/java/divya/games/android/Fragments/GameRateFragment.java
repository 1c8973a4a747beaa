/*
 * Fetches the rate list each time the view is created and hands it to GameRateAdapter in a
 * vertical list. It also clears HomePageActivity.isHomeFragment, a static flag shared with the
 * home activity. A non-success status shows a toast and leaves the recycler without an adapter,
 * and a network failure shows its own toast.
 */
package divya.games.android.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.AdapterClasses.GameRateAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.GameRateModel;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The game rates from the server.
 */
public class GameRateFragment extends Fragment {

    public View view;
    public RecyclerView recyclerView;
    public List<GameRateModel> list;
    public GameRateAdapter adapter;
    public ProgressBar progressBar;
    public String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game_rate, container, false);
        // The flag is set on every view creation, so coming back to this screen marks it as not
        // home again.
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.gameRateRecycler);
        // The call is made after recyclerView is found, because the callback writes to it.
        getGameRateList();
        return view;
    }

    public final void getGameRateList() {
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).getGameRateList().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // The list is taken from the body and handed to the adapter unchanged.
                        list = response.body().getGameRateList();
                        // A layout manager and a new adapter are set on each successful reply,
                        // replacing any earlier ones rather than updating them.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new GameRateAdapter(list, getContext());
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A non-success status only shows a toast, and the recycler keeps whatever
                        // it showed before.
                        Toast.makeText(getContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // The dialog is hidden after the toast, so it also closes when no reply arrives at
                // all.
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
