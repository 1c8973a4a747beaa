/*
 * Binds notifications to rows in list order. Each row is filled from the model's title, content
 * and creation time as returned.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Models.NotificationListModel;
import divya.games.android.R;

import java.util.List;

/**
 * Notification rows: title, content and the time it was sent.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    /**
     * The constructor stores the list and nothing here changes it. NotificationActivity builds a
     * new adapter for each list it receives.
     */
    public List<NotificationListModel> list;
    public Context context;

    public NotificationAdapter(Context context, List<NotificationListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NotificationListModel model = list.get(position);
        holder.notificationTitle.setText(model.getTitle());
        holder.notificationContent.setText(model.getCotent());
        // The creation time is shown with no formatting here.
        holder.notificationTime.setText(model.getCreated_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView notificationTitle, notificationContent, notificationTime;

        public Holder(View itemView) {
            super(itemView);
            notificationTitle = itemView.findViewById(R.id.notificationTitle);
            notificationContent = itemView.findViewById(R.id.notificationContent);
            notificationTime = itemView.findViewById(R.id.notificationTime);
        }
    }
}
