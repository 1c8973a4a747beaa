/*
 * Adapts a list of lists for a RecyclerView. Each outer row holds a horizontal inner RecyclerView
 * that shows one inner list of ChartDayListModel through a DayListAdapter. The click listener
 * given to the constructor is passed unchanged to every inner adapter, so all day-item taps reach
 * the same handler.
 */
package divya.games.android.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.ChartDayListModel;
import divya.games.android.R;

import java.util.List;

public class WeekChartListAdapter extends RecyclerView.Adapter<WeekChartListAdapter.Holder> {
    public Context context;
    public List<List<ChartDayListModel>> chartDayListModels;
    public int count=30;
    public View.OnClickListener onClickListener;

    public WeekChartListAdapter(Context context, List<List<ChartDayListModel>> chartDayListModels, View.OnClickListener onClickListener) {
        this.context = context;
        this.chartDayListModels = chartDayListModels;
        this.onClickListener = onClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_weeklistraw, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // A new horizontal layout manager and a new DayListAdapter are created on every bind, so a
        // recycled row always shows the inner list for its current position.
        holder.list_chartweek.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        DayListAdapter dayListAdapter = new DayListAdapter(context, chartDayListModels.get(position),onClickListener);
        holder.list_chartweek.setAdapter(dayListAdapter);
    }

    @Override
    public int getItemCount() {
        // There is one outer row per inner list. For example, three inner lists give three
        // horizontal rows.
        return chartDayListModels.size();
    }

    /**
     * Replaces the whole list reference and redraws every row, since notifyDataSetChanged gives no
     * per-item change detail.
     */
    public void setData(List<List<ChartDayListModel>> chartDayListModels) {
        this.chartDayListModels = chartDayListModels;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public RecyclerView list_chartweek;

        public Holder(View itemView) {
            super(itemView);
            list_chartweek=itemView.findViewById(R.id.list_chartweek);

        }
    }
}
