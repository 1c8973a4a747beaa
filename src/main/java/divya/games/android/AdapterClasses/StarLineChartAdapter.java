/*
 * Lists star line chart rows in a RecyclerView, one row for each model with its date and results.
 * Binding gathers the model's thirteen pana and digit pairs into one table, drops the pairs whose
 * pana is null, and joins the rest into a single line. The list is the caller's own and is read at
 * bind time.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.StarLineChartModel;
import divya.games.android.R;

import java.util.List;

/**
 * Star line chart: a date and its 13 results, each a pana with its digit.
 */
public class StarLineChartAdapter extends RecyclerView.Adapter<StarLineChartAdapter.Holder> {
    public List<StarLineChartModel> list;
    public Context context;

    public StarLineChartAdapter(List<StarLineChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_chart_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StarLineChartModel m = list.get(position);
        // Each inner pair holds a pana first and its digit second, in slot order 1 to 13, so the
        // printed results keep that order.
        String[][] results = {{m.getPana1(), m.getDigit1()}, {m.getPana2(), m.getDigit2()}, {m.getPana3(), m.getDigit3()},
                {m.getPana4(), m.getDigit4()}, {m.getPana5(), m.getDigit5()}, {m.getPana6(), m.getDigit6()},
                {m.getPana7(), m.getDigit7()}, {m.getPana8(), m.getDigit8()}, {m.getPana9(), m.getDigit9()},
                {m.getPana10(), m.getDigit10()}, {m.getPana11(), m.getDigit11()}, {m.getPana12(), m.getDigit12()},
                {m.getPana13(), m.getDigit13()}};
        StringBuilder text = new StringBuilder();
        for (String[] result : results) {
            // A pair is kept or dropped by its pana alone, and the digit is appended as it stands;
            // pairs ("123","6") and ("456","5") with the rest null build "123-6   456-5   ".
            if (result[0] != null) {
                text.append(result[0]).append('-').append(result[1]).append("   ");
            }
        }
        holder.chartDate.setText(m.getBatDate());
        // trim removes the three spaces left after the last pair; when no pana is set the row
        // shows an empty line.
        holder.chartResults.setText(text.toString().trim());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView chartDate, chartResults;

        public Holder(View itemView) {
            super(itemView);
            chartDate = itemView.findViewById(R.id.chartDate);
            // Both text views are found once per inflated row, so each bind only sets text.
            chartResults = itemView.findViewById(R.id.chartResults);
        }
    }
}
