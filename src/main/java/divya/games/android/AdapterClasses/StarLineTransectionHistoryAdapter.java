/*
 * Lists a member's star line bids in a RecyclerView with three text lines a row: the game name,
 * then the bid number with its points, then the date with the transaction id. Labels and spacing
 * are added during binding, so the models carry bare values. The caller's list is read at bind
 * time and its size is the item count.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.StarLineTrasactionHistoryModel;
import divya.games.android.R;

import java.util.List;

/**
 * Star line bids: game, number, points, date and id.
 */
public class StarLineTransectionHistoryAdapter extends RecyclerView.Adapter<StarLineTransectionHistoryAdapter.Holder> {
    public List<StarLineTrasactionHistoryModel> list;
    public Context context;

    /**
     * Takes the list before the context, the reverse of the order used by the market, rate and
     * winning history adapters.
     */
    public StarLineTransectionHistoryAdapter(List<StarLineTrasactionHistoryModel> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StarLineTrasactionHistoryModel model = list.get(position);
        holder.starLineBidGame.setText(model.getGame_name());
        // Number 5 with amount 100 shows "Number: 5   Points: 100"; string concatenation prints a
        // null field as the word null.
        holder.starLineBidNumber.setText("Number: " + model.getBat_number() + "   Points: " + model.getTransaction_amount());
        // The date and the id share one line, three spaces apart, after the "Id: " label.
        holder.starLineBidDate.setText(model.getBat_date() + "   Id: " + model.getTransaction_id());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView starLineBidGame, starLineBidNumber, starLineBidDate;

        public Holder(View itemView) {
            super(itemView);
            starLineBidGame = itemView.findViewById(R.id.starLineBidGame);
            starLineBidNumber = itemView.findViewById(R.id.starLineBidNumber);
            starLineBidDate = itemView.findViewById(R.id.starLineBidDate);
        }
    }
}
