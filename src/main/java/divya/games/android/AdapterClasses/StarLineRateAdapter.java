/*
 * Lists star line games in a RecyclerView, each row showing a game's name beside its rate exactly
 * as the model holds them. Rows are bound straight from the caller's list, which is read when each
 * row binds, and its size is the item count.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.StarLineRateModel;
import divya.games.android.R;

import java.util.List;

/**
 * Star line game names with their rates.
 */
public class StarLineRateAdapter extends RecyclerView.Adapter<StarLineRateAdapter.Holder> {
    public List<StarLineRateModel> list;
    public Context context;

    public StarLineRateAdapter(Context context, List<StarLineRateModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_rate_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The model is looked up by position each time, so changes to the shared list show once
        // the adapter is notified.
        StarLineRateModel model = list.get(position);
        holder.starLineGameName.setText(model.getGameName());
        holder.starLineGameRate.setText(model.getGameRate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView starLineGameName, starLineGameRate;

        public Holder(View itemView) {
            super(itemView);
            starLineGameName = itemView.findViewById(R.id.starLineGameName);
            // Both views are found once per inflated row, so rebinding a recycled row only
            // replaces the two texts.
            starLineGameRate = itemView.findViewById(R.id.starLineGameRate);
        }
    }
}
