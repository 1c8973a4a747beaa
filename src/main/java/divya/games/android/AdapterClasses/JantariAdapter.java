/*
 * Builds rows made of a label and a number entry field, with one row per string and the label
 * showing that string. Each new row view registers the shared TextWatcher on its field. It also
 * adds a label/field pair to the fragment's static jantariViewmodels list, which the constructor
 * empties first. That list therefore tracks the row views that were created, not the list
 * positions.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.JantariViewmodel;
import divya.games.android.R;
import divya.games.android.TabFragments.JantariFragment;

import java.util.List;

public class JantariAdapter extends RecyclerView.Adapter<JantariAdapter.Holder> {


    public List<String> list;
    public View.OnClickListener onClickListener;
    public Context context;
    public TextWatcher textWatcher;


    /**
     * Creating a second adapter empties the entries gathered by an earlier one, because the
     * fragment's list is static and shared.
     */
    public JantariAdapter(Context context, List<String> list, TextWatcher textWatcher) {
        this.context = context;
        this.list = list;
        this.textWatcher = textWatcher;
        // Empties the fragment's static list so it gathers only rows made by this adapter.
        JantariFragment.jantariViewmodels.clear();
    }


    @Override
    public JantariAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jantari_counting_row, parent, false);

        JantariAdapter.Holder holder = new JantariAdapter.Holder(view);
        // The watcher and the entry are added once for each row view, so a row bound again is not
        // counted twice.
        holder.jan_enumber.addTextChangedListener(textWatcher);
        JantariFragment.jantariViewmodels.add(new JantariViewmodel(holder.listCounting, holder.jan_enumber));
        return holder;
    }

    @Override
    public void onBindViewHolder(JantariAdapter.Holder holder, int position) {


        // Only the label changes on rebind. The entry field keeps any typed text, so a recycled
        // row shows that number beside its new label.
        holder.listCounting.setText(String.valueOf(list.get(position)));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class Holder extends RecyclerView.ViewHolder {


        public TextView listCounting;
        public EditText jan_enumber;

        public Holder(View itemView) {
            super(itemView);

            listCounting = itemView.findViewById(R.id.listCounting);
            jan_enumber = itemView.findViewById(R.id.jan_enumber);
        }
    }
}
