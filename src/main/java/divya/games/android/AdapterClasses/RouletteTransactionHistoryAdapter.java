/*
 * Binds roulette bet records to rows of four text views, one per record in list order. Three of
 * the views pack several model fields into one text: number with points, open and close time as a
 * range, and date with the transaction id.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.RouletteTransactionHistoryModel;
import divya.games.android.R;

import java.util.List;

/**
 * Roulette bets: game, number, points, its open and close time, date and id.
 */
public class RouletteTransactionHistoryAdapter extends RecyclerView.Adapter<RouletteTransactionHistoryAdapter.Holder> {
    public List<RouletteTransactionHistoryModel> list;
    public Context context;

    /**
     * This constructor takes the list first and the context second, the reverse of the other
     * adapters in this package.
     */
    public RouletteTransactionHistoryAdapter(List<RouletteTransactionHistoryModel> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulette_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RouletteTransactionHistoryModel model = list.get(position);
        holder.rouletteGameName.setText(model.getGame_name());
        // Number 7 with amount 50 gives "Number: 7   Points: 50", with three spaces between the
        // parts. A null field prints as "null".
        holder.rouletteBatNumber.setText("Number: " + model.getBat_number() + "   Points: " + model.getTransaction_amount());
        // Open and close times are joined by " - ", so "10:00" and "10:15" give "10:00 - 10:15".
        holder.rouletteTime.setText(model.getRoulette_open_time() + " - " + model.getRoulette_close_time());
        // The betting date and transaction id share one view, separated by three spaces and "Id:
        // ".
        holder.rouletteDate.setText(model.getRoulette_betting_date() + "   Id: " + model.getTransaction_id());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView rouletteGameName, rouletteBatNumber, rouletteTime, rouletteDate;

        public Holder(View itemView) {
            super(itemView);
            rouletteGameName = itemView.findViewById(R.id.rouletteGameName);
            rouletteBatNumber = itemView.findViewById(R.id.rouletteBatNumber);
            rouletteTime = itemView.findViewById(R.id.rouletteTime);
            rouletteDate = itemView.findViewById(R.id.rouletteDate);
        }
    }
}
