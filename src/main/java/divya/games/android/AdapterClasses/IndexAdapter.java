/*
 * Shows the digits 1 to 9 and then 0 as tappable cells and highlights the chosen one, which starts
 * as "1". A tap stores the digit in selected. The wrapped listener then rebinds the whole list
 * through setData before passing the position to the caller's listener, so the new highlight is
 * drawn as soon as the choice is reported.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.Holder> {

    public final Context context;
    public final Listener listener;
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Digit string of the highlighted cell, compared by value with each list entry during bind.
     */
    public String selected;

    public interface Listener {
        void onChoose(int position);
    }

    public IndexAdapter(Context context, Listener chooseListener) {
        list.addAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"));
        selected = list.get(0);
        this.context = context;
        // Refreshes the list before passing the choice on
        this.listener = new Listener() {
            @Override
            public void onChoose(int position) {
                setData(list);
                chooseListener.onChoose(position);
            }
        };
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_array, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Rows are never recycled. This matters because bind sets the outline background and white
        // text for the selected digit but never resets them, so a reused view would carry the
        // highlight to another digit.
        holder.setIsRecyclable(false);

        holder.number.setText(String.valueOf(list.get(position)));

        // Only the cell whose digit equals selected gets the outline background and white text.
        if (selected.equals(list.get(position))) {
            holder.number.setBackgroundResource(R.drawable.theme_outline_bg);
            holder.number.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. Because every tap leads to setData, which
                // rebinds every row, the captured index keeps matching the current list.
                selected = list.get(position);
                listener.onChoose(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and redraws every row. selected keeps its value, so a digit
     * still in the new list stays highlighted.
     */
    public void setData(ArrayList<String> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView number;

        public Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);

        }
    }
}
