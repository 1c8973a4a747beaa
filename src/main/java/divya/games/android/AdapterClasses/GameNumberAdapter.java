/*
 * Shows game numbers as tappable cells and stores the selection in the models themselves. Each tap
 * flips the tapped model's isCheck, redraws that cell and then runs onChange. The owner can
 * therefore read the picked numbers straight from its own list. setData swaps in a whole new list
 * and redraws every cell.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.GameNumberModel;
import divya.games.android.R;

import java.util.List;

/**
 * A grid of game numbers. A tap picks or drops a number (its isCheck); picked numbers are outlined.
 */
public class GameNumberAdapter extends RecyclerView.Adapter<GameNumberAdapter.Holder> {

    public Context context;
    public List<GameNumberModel> list;
    /**
     * Runs after every tap, once the model and cell are updated. A null here would throw on the
     * first tap.
     */
    public Runnable onChange;

    public GameNumberAdapter(Context context, List<GameNumberModel> list, Runnable onChange) {
        this.context = context;
        this.list = list;
        this.onChange = onChange;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_array, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final GameNumberModel model = list.get(position);
        holder.number.setText(model.getNumber());
        // isCheck is a Boolean that may be null, and null counts as not picked. Both branches set
        // the background and the text colour because holders are reused; otherwise a recycled cell
        // could keep the previous number's look.
        if (Boolean.TRUE.equals(model.isCheck)) {
            holder.number.setBackgroundResource(R.drawable.theme_outline_bg);
            holder.number.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.number.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.number.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        holder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null or false becomes true, and true becomes false. The model captured at bind
                // time is changed, and the cell is redrawn at its current adapter position before
                // onChange runs.
                model.isCheck = !Boolean.TRUE.equals(model.isCheck);
                notifyItemChanged(holder.getAdapterPosition());
                onChange.run();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The given list is stored without copying. Later changes the caller makes to it appear on the
     * next redraw.
     */
    public void setData(List<GameNumberModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView number;

        public Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
        }
    }
}
