/*
 * One list, ordered oldest first, is shared by the adapter, the view model observer, the push
 * receiver and the older-messages call. onCreate reads the member id, builds the views and
 * subscribes to the view model, and only then registers the receiver, which onDestroy removes. The
 * observer replaces the list with the newest page. Older pages are prepended using lastId as the
 * cursor, and pushed messages are appended at the end. Sending posts the text and, on a success
 * status, asks the view model for the conversation again.
 */
package divya.games.android.Chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.MessageAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.Message;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's conversation with the admin: the newest page of messages, older pages on request,
 * sending, and messages that arrive by push while the screen is open.
 */
public class ChatActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayoutManager llm;
    public MessageAdapter adapter;
    /**
     * The adapter is backed by this exact object, so every edit must be followed by a matching
     * notify call on adapter.
     */
    public List<Message> list = new ArrayList<>();
    public EditText messageEdit;
    public Button sendBtn, loadOlder;
    public TextView txt_nodata, toolbarTitle, wallet_balanceToolbar;
    public DataViewModel mainViewModel;
    public ProgressBar progressBar;
    /**
     * memberId is read once in onCreate and sent as is. status is overwritten by each reply from
     * either server call.
     */
    public String memberId, status;
    /** Id of the oldest message shown; older pages are asked for below it. */
    public String lastId;

    /** MyFirebaseMessagingService sends a chat push that comes in while the app is in front here. */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a parcelable "msg" extra are ignored.
            Message msg = intent.getParcelableExtra("msg");
            if (msg != null) {
                list.add(msg);
                // The insert position is the new last index. With 12 messages shown, the pushed
                // one lands at position 12 and the view scrolls there.
                adapter.notifyItemInserted(list.size() - 1);
                recyclerView.scrollToPosition(list.size() - 1);
                txt_nodata.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // This is an empty string when no id was saved. Both server calls then send an empty
        // member_id.
        memberId = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // init must run before mutablelivedata, because the observer touches adapter, txt_nodata
        // and loadOlder.
        init();
        mutablelivedata();
        // The receiver is registered after the views exist, so a broadcast never finds adapter
        // unset. It is paired with the unregister in onDestroy.
        registerReceiver(messageReceiver, new IntentFilter("UpdateChateActivity"));
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in onCreate, before the activity is torn down.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    public final void init() {
        // A single dialog is shared by both server calls.
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        // The shared toolbar layout carries a wallet balance view, which this screen hides.
        wallet_balanceToolbar.setVisibility(View.GONE);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar installed it
        // just above.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Chat with Admin");

        txt_nodata = findViewById(R.id.txt_nodata);
        messageEdit = findViewById(R.id.messageEdit);
        recyclerView = findViewById(R.id.chatRecycler);
        llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // The adapter receives the same list object, so in-place edits show after a notify.
        adapter = new MessageAdapter(this, list);
        recyclerView.setAdapter(adapter);

        sendBtn = findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        loadOlder = findViewById(R.id.loadOlder);
        loadOlder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOlderMessages();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Every emission is the newest page and replaces what is shown. The reply's LastId and
     * TotalRemainingrows are not kept by the repository, so the older-messages button shows
     * whenever there is a message to page back from.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The activity is the lifecycle owner, so emissions stop reaching this observer once it is
        // destroyed.
        mainViewModel.getMessages(this).observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messages) {
                if (messages != null) {
                    // The list is cleared and refilled in place rather than reassigned, because
                    // the adapter keeps this reference.
                    list.clear();
                    list.addAll(messages);
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        lastId = list.get(0).id;
                        recyclerView.scrollToPosition(list.size() - 1);
                        txt_nodata.setVisibility(View.GONE);
                        loadOlder.setVisibility(View.VISIBLE);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        loadOlder.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public final void getOlderMessages() {
        progressBar.showDialog();
        // Sends the oldest shown id as the cursor. The reply's own LastId becomes the next cursor.
        AppConfig.getRetrofit().create(ApiConfig.class).getOlderMessages(memberId, lastId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before the reply is inspected, so it closes on every
                // answered call. An unsuccessful HTTP code then shows nothing more.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        List<Message> older = response.body().getMessages();
                        if (older != null && older.size() > 0) {
                            // Prepending keeps the list oldest first. With 20 shown and 10 older
                            // returned, the new ones take positions 0-9 and the earlier 20 move to
                            // 10-29, which is what notifyItemRangeInserted(0, 10) reports.
                            list.addAll(0, older);
                            adapter.notifyItemRangeInserted(0, older.size());
                            // lastId advances only when something was added. An empty page leaves
                            // the cursor where it was.
                            lastId = response.body().getLastId();
                        } else {
                            Toast.makeText(getApplicationContext(), "No older messages", Toast.LENGTH_SHORT).show();
                        }
                        String remaining = response.body().getTotalRemainingrows();
                        // The button is hidden when the server sends no count or exactly "0". Any
                        // other string, even "00", keeps it visible.
                        loadOlder.setVisibility(remaining == null || remaining.equals("0") ? View.GONE : View.VISIBLE);
                    } else {
                        Toast.makeText(getApplicationContext(), "Messages Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public final void sendMessage() {
        // The text is trimmed, so a message of only spaces is refused as empty.
        String content = messageEdit.getText().toString().trim();
        if (content.isEmpty()) {
            messageEdit.setError("Please enter message");
        } else {
            progressBar.showDialog();
            AppConfig.getRetrofit().create(ApiConfig.class).sendMessage(memberId, content).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            // The field is cleared only on a success status. Otherwise the typed
                            // text stays for another try.
                            messageEdit.setText("");
                            // Reads the conversation again, so the list shows what the server stored.
                            mainViewModel.getMessages(ChatActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "Message not sent", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
