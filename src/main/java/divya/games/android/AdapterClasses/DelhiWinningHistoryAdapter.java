/*
 * Binds a list of markets to result rows, one row per market in the list's order, using the
 * roulette result row layout. The list is shown as given, with no filtering here. The caller
 * passes only the markets it wants shown, as GaliDeshawarWinningHistoryActivity does with markets
 * that have a declared number.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.MarketListModel;
import divya.games.android.R;

import java.util.List;

/**
 * Gali Deshawar results: the declared number, then the market and its time.
 */
public class DelhiWinningHistoryAdapter extends RecyclerView.Adapter<DelhiWinningHistoryAdapter.Holder> {
    /**
     * The list is held by reference, and no method here calls notify, so a caller that changes it
     * must tell the adapter.
     */
    public List<MarketListModel> list;
    public Context context;

    public DelhiWinningHistoryAdapter(Context context, List<MarketListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulette_winning_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MarketListModel model = list.get(position);
        holder.winningNumber.setText(model.getDelhiNumber());
        // Name and open time are joined by two spaces; for example, "Market A" and "10:30 PM" give
        // "Market A  10:30 PM". A null in either prints as "null".
        holder.marketNameTime.setText(model.getMarketName() + "  " + model.getMarketOpenTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView winningNumber, marketNameTime;

        public Holder(View itemView) {
            super(itemView);
            winningNumber = itemView.findViewById(R.id.winningNumber);
            // The name-and-time text goes into the row's view with id winningDateTime.
            marketNameTime = itemView.findViewById(R.id.winningDateTime);
        }
    }
}
