/*
 * Shows game rate lines as a list, one row per string. Each string is split at its first run of
 * two or more spaces into a game name, shown with a trailing colon, and a rate. getItemCount
 * leaves out the last array entry, so that string is never bound.
 */
package divya.games.android.AdapterClasses;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.R;

public class DelhiGameRateListAdapter extends RecyclerView.Adapter<DelhiGameRateListAdapter.Holder> {


    public String[] rates;


    public DelhiGameRateListAdapter(String[] list) {
        this.rates = list;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_game_sl_rates, parent, false);
        return new Holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Runs of two or more spaces separate the game name from its rate
        String line = rates[position].replaceAll(" {2,}", ":");

        // A line needs at least one separator. For "A  10", the replace gives "A:10", so split[0]
        // is "A" and split[1] is "10". A line with no double space and no colon gives a
        // one-element array, and split[1] then throws.
        String[] split = line.split(":");

        holder.tvGame.setText(split[0] + ":");
        holder.tvRate.setText(split[1]);


    }


    @Override
    public int getItemCount() {
        // This is one fewer than the array length. For 5 strings, rows 0 to 3 are bound and the
        // fifth string is never shown.
        return rates.length - 1;
    }


    public static class Holder extends RecyclerView.ViewHolder {

        public TextView tvGame, tvRate;

        public Holder(View itemView) {
            super(itemView);

            tvGame = itemView.findViewById(R.id.tvGame);
            tvRate = itemView.findViewById(R.id.tvRate);

        }
    }
}
