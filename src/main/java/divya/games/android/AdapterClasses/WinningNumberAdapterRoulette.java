/*
 * Lists roulette winning numbers in a RecyclerView. Each row shows the number and then its date
 * and time, joined by two spaces. The caller's list is read at bind time and nothing in a row
 * responds to taps.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.WinningNumberModelRoulette;
import divya.games.android.R;

import java.util.List;

/**
 * Roulette winning numbers with their date and time.
 */
public class WinningNumberAdapterRoulette extends RecyclerView.Adapter<WinningNumberAdapterRoulette.Holder> {
    public List<WinningNumberModelRoulette> list;
    public Context context;

    public WinningNumberAdapterRoulette(List<WinningNumberModelRoulette> list, Context context) {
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
        WinningNumberModelRoulette model = list.get(position);
        holder.winningNumber.setText(model.getWinningNumber());
        // Date comes first, then the time, two spaces apart; a null part prints as the word null.
        holder.winningDateTime.setText(model.getWinnningDate() + "  " + model.getWinningTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView winningNumber, winningDateTime;

        public Holder(View itemView) {
            super(itemView);
            winningNumber = itemView.findViewById(R.id.winningNumber);
            // Both views are found once per inflated row so rebinding only swaps text.
            winningDateTime = itemView.findViewById(R.id.winningDateTime);
        }
    }
}
