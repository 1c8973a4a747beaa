/*
 * Shows wallet history in a RecyclerView, one row for each transaction. Each row shows the title,
 * the amount with its type, the bid number, the update date and the transaction id. Binding adds
 * the labels and the rupee sign itself, so the models hold bare values. The list is the caller's
 * own and is read when rows bind.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.TransectionHistoryModel;
import divya.games.android.R;

import java.util.List;

/**
 * Wallet history rows: title, amount, type, bid number, date and transaction id.
 */
public class TransectionHistoryAdapter extends RecyclerView.Adapter<TransectionHistoryAdapter.Holder> {
    public List<TransectionHistoryModel> list;
    public Context context;

    public TransectionHistoryAdapter(Context context, List<TransectionHistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transection_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransectionHistoryModel model = list.get(position);
        holder.transactionTitle.setText(model.getTitle());
        holder.transactionAmount.setText("\u20b9 " + model.getTransaction_amount() + "  " + model.getTransaction_type());
        // The "Number: " label is always added, so a transaction with no bid number still shows
        // the label followed by whatever the model returns.
        holder.transactionBatNumber.setText("Number: " + model.getBat_number());
        holder.transactionDate.setText(model.getTransaction_update_date());
        // The id takes its own line with an "Id: " prefix, unlike the star line history, which
        // puts it after the date.
        holder.transactionId.setText("Id: " + model.getTransaction_id());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView transactionTitle, transactionAmount, transactionBatNumber, transactionDate, transactionId;

        public Holder(View itemView) {
            super(itemView);
            transactionTitle = itemView.findViewById(R.id.transactionTitle);
            transactionAmount = itemView.findViewById(R.id.transactionAmount);
            transactionBatNumber = itemView.findViewById(R.id.transactionBatNumber);
            transactionDate = itemView.findViewById(R.id.transactionDate);
            transactionId = itemView.findViewById(R.id.transactionId);
        }
    }
}
