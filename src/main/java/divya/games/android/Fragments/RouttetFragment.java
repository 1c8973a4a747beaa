/*
 * Lists the roulette games from the server and opens the betting screen for a tapped game whose
 * status is "Active". onCreateView sets the click listener and then starts getRouletteGames. The
 * response callback replaces the shared list and rebuilds the adapter from it, so a row's position
 * in the ListView equals its index in list. Each row is a plain string of open time, close time
 * and status.
 */
package divya.games.android.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import divya.games.android.Activity.BettingRouletteActivity;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.RouttetGameModel;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Roulette games from the server; an active one opens its betting screen.
 */
public class RouttetFragment extends Fragment {
    public ListView rouletteGameList;
    public TextView txt_nodata;
    public ProgressBar progressBar;
    /**
     * Starts empty, so a tap on an empty list or a failed load never reaches a null list; the
     * click handler indexes it by row position.
     */
    public List<RouttetGameModel> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routtet, container, false);
        rouletteGameList = view.findViewById(R.id.rouletteGameList);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        progressBar = new ProgressBar(getActivity());
        rouletteGameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RouttetGameModel game = list.get(position);
                // The check ignores case; any other status only shows the closed message.
                if (game.getGameActiveStatus().equalsIgnoreCase("Active")) {
                    Intent intent = new Intent(getActivity(), BettingRouletteActivity.class);
                    intent.putExtra("batOpenTime", game.getGameOpenTime());
                    intent.putExtra("batCloseTime", game.getGameCloseTime());
                    // Duration and game id are put as Strings, so the receiving activity must read
                    // them with getStringExtra.
                    intent.putExtra("duration", String.valueOf(game.getDuration()));
                    intent.putExtra("gamdid", String.valueOf(game.getGameid()));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Betting is closed for this game", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getRouletteGames();
        return view;
    }

    public void getRouletteGames() {
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).getRouletteGameList().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // The list is replaced only on a success status with a non-null game list;
                // otherwise the previous list, or the empty initial one, is shown again.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")
                        && response.body().getRouttetGameList() != null) {
                    list = response.body().getRouttetGameList();
                }
                // For example, a game open 10:00, closing 10:15 and active gives the row "10:00 -
                // 10:15   Active".
                List<String> rows = new ArrayList<>();
                for (RouttetGameModel game : list) {
                    rows.add(game.getGameOpenTime() + " - " + game.getGameCloseTime() + "   " + game.getGameActiveStatus());
                }
                rouletteGameList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                // The no-data text shows only when list is empty, including when the first load
                // fails in this callback.
                txt_nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On failure the adapter is left as it was, so any earlier rows stay on screen.
                progressBar.hideDiaolg();
                Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
