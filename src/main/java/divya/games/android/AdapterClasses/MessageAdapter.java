/*
 * Binds chat messages to rows, one per message in list order. Each row shows the sender's name,
 * the message text and its timestamp exactly as the model returns them.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.Message;
import divya.games.android.R;

import java.util.List;

/**
 * Chat rows: who wrote the message, what it says and when.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    /**
     * The list is held by reference. Nothing here calls a notify method, so a caller that adds
     * messages must notify the adapter itself.
     */
    public List<Message> list;
    public Context context;

    public MessageAdapter(Context context, List<Message> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Message model = list.get(position);
        holder.messageUser.setText(model.getUsername());
        holder.messageContent.setText(model.getContent());
        // The timestamp is shown with no formatting here.
        holder.messageTime.setText(model.getTimestamp());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView messageUser, messageContent, messageTime;

        public Holder(View itemView) {
            super(itemView);
            messageUser = itemView.findViewById(R.id.messageUser);
            messageContent = itemView.findViewById(R.id.messageContent);
            messageTime = itemView.findViewById(R.id.messageTime);
        }
    }
}
