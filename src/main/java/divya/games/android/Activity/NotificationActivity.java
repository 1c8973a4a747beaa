/*
 * Fetches the stored member's notifications once, when the screen opens, and lists them. onCreate
 * reads the member id and calls init. init binds the views, hides the toolbar balance, sets the
 * title and only then calls getNotificationList, so the progress dialog and views exist before the
 * reply can arrive. The reply's status and list are kept in fields and decide whether the list or
 * the no-data text shows.
 */
package divya.games.android.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.NotificationAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.NotificationListModel;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's notifications (bell on the home page), or a note when there are none.
 */
public class NotificationActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView txt_nodata, toolbarTitle, wallet_balanceToolbar;
    /**
     * Both fields stay null until a successful reply, and each later reply replaces them.
     */
    public List<NotificationListModel> list;
    public NotificationAdapter adapter;
    public ProgressBar progressBar;
    public String memberId, status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The id is empty when none is stored, and it is sent as is.
        memberId = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
    }

    public final void init() {
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.notificationRecycler);
        txt_nodata = findViewById(R.id.txt_nodata);

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        // Nothing on this screen fills the balance view, so it is hidden.
        wallet_balanceToolbar.setVisibility(View.GONE);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Notifications");

        getNotificationList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getNotificationList() {
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).getNotifications(memberId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    status = response.body().getStatus();
                    list = response.body().getNotificationListModels();
                    // The list shows only when the status is "success" (ignoring case) and the
                    // list has at least one entry. A null or empty list, or any other status,
                    // shows the no-data text. For example, "Success" with zero notifications shows
                    // the text.
                    if (status.equalsIgnoreCase("success") && list != null && list.size() > 0) {
                        // The layout manager and adapter are set on each successful reply, using
                        // the application context.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        adapter = new NotificationAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        txt_nodata.setVisibility(View.GONE);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A failed call shows a toast, hides the dialog and leaves the list and no-data
                // text as they were.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
