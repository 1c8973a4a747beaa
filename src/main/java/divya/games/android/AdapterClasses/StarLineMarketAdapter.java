/*
 * Shows star line markets as rows of market name with time, winning number and status, the status
 * coloured green or red. The whole row and its chart link both carry the row's adapter position as
 * their view tag. Both share the one click listener passed in, so the screen reads the tag to find
 * the model in the same list and tells the two apart by the clicked view. Nothing here handles a
 * tap itself.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.StarLineMarketModel;
import divya.games.android.R;

import java.util.List;

/**
 * Star line markets. The row and its chart link carry their position as tag and hand taps to the
 * screen's listener.
 */
public class StarLineMarketAdapter extends RecyclerView.Adapter<StarLineMarketAdapter.Holder> {
    public List<StarLineMarketModel> list;
    public Context context;
    /**
     * One listener for every row and both tappable views; it is stored by the constructor and
     * attached again on each bind.
     */
    public View.OnClickListener onClickListener;

    public StarLineMarketAdapter(Context context, List<StarLineMarketModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_market_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StarLineMarketModel model = list.get(position);
        // Name and time are joined by two spaces, the same format the winning history rows use.
        holder.starLineMarketTime.setText(model.getMarket_name() + "  " + model.getMarket_time());
        holder.starLineWinningNumber.setText(model.getWinningNumberStarLine());
        holder.starLineStatus.setText(model.getActive_status());
        // Only the word Active, in any case, turns green; any other status, including null, turns
        // red, so "ACTIVE" is green and "Inactive" is red.
        holder.starLineStatus.setTextColor(ContextCompat.getColor(context,
                "Active".equalsIgnoreCase(model.getActive_status()) ? R.color.green : R.color.red));
        // Tags are set on every bind because a recycled holder still carries the position of the
        // row it showed before.
        holder.startLineTopLayout.setTag(position);
        holder.starlineChart.setTag(position);
        holder.startLineTopLayout.setOnClickListener(onClickListener);
        holder.starlineChart.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public LinearLayout startLineTopLayout;
        public TextView starLineMarketTime, starLineWinningNumber, starLineStatus, starlineChart;

        public Holder(View itemView) {
            super(itemView);
            startLineTopLayout = itemView.findViewById(R.id.startLineTopLayout);
            starLineMarketTime = itemView.findViewById(R.id.starLineMarketTime);
            starLineWinningNumber = itemView.findViewById(R.id.starLineWinningNumber);
            starLineStatus = itemView.findViewById(R.id.starLineStatus);
            // The chart link is a text view, yet it gets the same tag and listener as the row
            // layout.
            starlineChart = itemView.findViewById(R.id.starlineChart);
        }
    }
}
