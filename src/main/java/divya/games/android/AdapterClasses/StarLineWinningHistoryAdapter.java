/*
 * Lists past star line results, using the same market model as the market list. Each row shows the
 * market name with its time, the result date and the winning number. Nothing here is clickable;
 * binding only copies three values from the caller's list into the row's text views.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.StarLineMarketModel;
import divya.games.android.R;

import java.util.List;

/**
 * Star line results: market time, date and winning number.
 */
public class StarLineWinningHistoryAdapter extends RecyclerView.Adapter<StarLineWinningHistoryAdapter.Holder> {
    public List<StarLineMarketModel> list;
    public Context context;

    public StarLineWinningHistoryAdapter(Context context, List<StarLineMarketModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_winning_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StarLineMarketModel model = list.get(position);
        // Uses the market list's name-and-time format, two spaces apart, so both screens label a
        // market alike.
        holder.starLineWinningTime.setText(model.getMarket_name() + "  " + model.getMarket_time());
        // The date comes from getMarket_date, a field the market list rows do not show.
        holder.starLineWinningDate.setText(model.getMarket_date());
        holder.starLineWinningNumber.setText(model.getWinningNumberStarLine());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView starLineWinningTime, starLineWinningDate, starLineWinningNumber;

        public Holder(View itemView) {
            super(itemView);
            starLineWinningTime = itemView.findViewById(R.id.starLineWinningTime);
            starLineWinningDate = itemView.findViewById(R.id.starLineWinningDate);
            // Each view is found once per inflated row, so binding only sets text.
            starLineWinningNumber = itemView.findViewById(R.id.starLineWinningNumber);
        }
    }
}
