/*
 * Binds each ChartDayListModel to one chart row showing its date and its three panel values. Each
 * string is parsed as HTML in legacy mode, so markup sent by the server styles the text. The
 * adapter keeps the list it was given, not a copy, so the caller owns later changes and their
 * notifications.
 */
package divya.games.android.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.ChartDayListModel;
import divya.games.android.R;

import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.Holder> {

    public Context context;
    public List<ChartDayListModel> chartDayListModels;
    public View.OnClickListener onClickListener;
    public ChartDayListModel model;
public int count=30;
    public DayListAdapter(Context context, List<ChartDayListModel> chartDayListModels, View.OnClickListener onClickListener) {
        this.context = context;
        this.chartDayListModels = chartDayListModels;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItems = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_list_raw, parent, false);
        return new Holder(viewItems);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The model field is overwritten on every bind and holds only the most recently bound row.
        model = chartDayListModels.get(position);

        // Legacy mode separates block-level HTML elements with blank lines.
        holder.txtWeek.setText(HtmlCompat.fromHtml(model.getDate(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.txtOneNumber.setText(HtmlCompat.fromHtml(model.getPanelfirst(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.txtWinningNumber.setText(HtmlCompat.fromHtml(model.getPanelsecond(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.txtRightNumber.setText(HtmlCompat.fromHtml(model.getPanelthird(),HtmlCompat.FROM_HTML_MODE_LEGACY));


    }



    @Override
    public int getItemCount() {
        // The row count always follows the current size of the held list.
        return chartDayListModels.size();
    }


    /**
     * Looks up the four TextViews once per inflated row so that binding does not search the view
     * tree again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView txtWeek, txtOneNumber, txtWinningNumber, txtRightNumber;

        public Holder(@NonNull View itemView) {
            super(itemView);

            txtWeek = itemView.findViewById(R.id.txtWeek);
            txtOneNumber = itemView.findViewById(R.id.txtOneNumber);
            txtWinningNumber = itemView.findViewById(R.id.txtWinningNumber);
            txtRightNumber = itemView.findViewById(R.id.txtRightNumber);
        }
    }
}
