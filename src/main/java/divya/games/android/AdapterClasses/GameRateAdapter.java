/*
 * Lists game rate models, one row each. Each row shows the game name and an amount line that
 * starts with the fixed text "10 - " followed by the model's amount. The list reference is kept as
 * passed in, so later changes to it show only after the adapter is notified.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.GameRateModel;
import divya.games.android.R;

import java.util.List;

public class GameRateAdapter extends RecyclerView.Adapter<GameRateAdapter.Holder> {
    public List<GameRateModel> rateList;
    /**
     * Holds the model of the most recently bound row. It is overwritten on each bind and is read
     * only inside onBindViewHolder.
     */
    public GameRateModel model;
    public Context context;

    public GameRateAdapter(List<GameRateModel> rateList, Context context) {

        this.rateList = rateList;
        this.context=context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_rate_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        model = rateList.get(position);

        // A null entry leaves the recycled row showing the text from whatever it was last bound
        // to.
        if (model != null) {
            holder.gameName.setText(model.getGameName());
            // For an amount of 95, the row reads "10 - 95".
            holder.gameAmount.setText("10" + " - " + model.getGameAmount());

        }


    }





    @Override
    public int getItemCount() {
        return rateList.size();
    }


    public static class Holder extends RecyclerView.ViewHolder {



        public TextView gameName, gameAmount;

        public Holder(View itemView) {
            super(itemView);
            gameName = itemView.findViewById(R.id.game_rate_name);
            gameAmount = itemView.findViewById(R.id.game_rate_amount);

        }
    }
}
