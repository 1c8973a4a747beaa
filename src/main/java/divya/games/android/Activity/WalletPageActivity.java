/*
 * Shows the member's wallet balance and transaction history, and offers buttons that open wallet
 * screens or a dialog for saving a PhonePe, Paytm or Google Pay number. onCreate reads the member
 * id from the "CustomerDetails" preferences, then init fetches the history over Retrofit, wires
 * the views and registers view-model observers. The profile observer fills both balance labels,
 * and the saved-payment observer copies numbers into static HomeFragment fields, which the dialog
 * reads to prefill its input. The Type field links the calls: a payment tile sets it, showDialog
 * reads it to prefill, and the save branch of onClick reads it to choose the key sent to updateno.
 */
package divya.games.android.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.TransectionHistoryAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.TransectionHistoryModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each of these eight tiles is registered in finds with this activity as its click listener,
     * so every tap is routed through the switch in onClick.
     */
    public LinearLayout layout_addFunds, layout_withdraw, layout_transfer, layout_wallethistory, layout_bank, layout_paytm
            , layout_phonepe, layout_googlepay;
    public TextView txtWalletBlnc,btnCancel,phonePeSaveBtn;
    public EditText phonePeEdit;
    /**
     * Stays 0 until a payment tile is tapped. 1 is PhonePe, 2 is Paytm and 3 is Google Pay. It
     * selects both the number shown in the dialog and the type key sent on save.
     */
    public int Type=0;
    /**
     * status holds the history response status and status1 the update response status. memberId
     * comes from preferences and is an empty string when no id is stored.
     */
    public String status,status1,memberId;
    public String googlepay = "";
    public List<TransectionHistoryModel> list = new ArrayList<>();
    public TransectionHistoryAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager llm;
    public String paytm = "";
    public String phonepe = "";
    public ProgressBar progressBar;
    public TextView wallet_balanceToolbar;
    public RelativeLayout wallet;
    public DataViewModel mainViewModel;
    public Dialog dialogPhonePe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_page);
        // memberId must be read before init, because getTransactionHistory sends it in the request
        // as soon as init runs.
        SharedPreferences sp = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = sp.getString("CustomerId", "");
        init();

    }


    public void init() {

        // Must be created before getTransactionHistory, which shows it straight away.
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.transectionHistoryRecycler);
        txtWalletBlnc = findViewById(R.id.txtWalletBlnc);
        getTransactionHistory();
        finds();
        // Runs after finds, because the profile observer writes to wallet_balanceToolbar, and that
        // field is only assigned in finds.
        mutablelivedata();
    }

    // Get transaction history list
    public final void getTransactionHistory() {
        // The dialog is hidden in both callbacks, whether the call succeeds or fails.
        progressBar.showDialog();
        Call<DataResponse> call = AppConfig.getRetrofit()
                .create(ApiConfig.class)
                .GetTransactionHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {

            public void onResponse(Call<DataResponse> call, retrofit2.Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx response only hides the progress dialog, and the list stays as it was.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Only a case-insensitive "success" status fills the list. Any other status
                    // leaves the recycler unchanged.
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getTransectionHistoryList();
                        // A new layout manager and adapter are built on every successful response
                        // instead of updating the existing adapter.
                        llm = new LinearLayoutManager(WalletPageActivity.this);
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(WalletPageActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    // Find views and set click listeners
    public void finds() {
        layout_addFunds = findViewById(R.id.layout_addFunds);
        layout_withdraw = findViewById(R.id.layout_withdraw);
        layout_transfer = findViewById(R.id.layout_transfer);
        layout_wallethistory = findViewById(R.id.layout_wallethistory);
        layout_bank = findViewById(R.id.layout_bank);
        layout_paytm = findViewById(R.id.layout_paytm);
        layout_phonepe = findViewById(R.id.layout_phonepe);
        layout_googlepay = findViewById(R.id.layout_googlepay);

        layout_addFunds.setOnClickListener(this);
        layout_withdraw.setOnClickListener(this);
        layout_transfer.setOnClickListener(this);
        layout_wallethistory.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        layout_paytm.setOnClickListener(this);
        layout_phonepe.setOnClickListener(this);
        layout_googlepay.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        wallet = (RelativeLayout) toolbar.findViewById(R.id.wallet);
        // The toolbar's wallet box is hidden on this page. The balance is shown in txtWalletBlnc,
        // although the profile observer still sets the text inside the hidden box.
        wallet.setVisibility(View.GONE);

        // Must come before the getSupportActionBar calls, which depend on this toolbar being
        // installed as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow is handled by onSupportNavigateUp, which acts like the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtTitle = toolbar.findViewById(R.id.toolbarTitle);
        txtTitle.setText(getString(R.string.my_wallet));

    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsListTable) {
                // A null or empty list is ignored, so the balance labels keep their previous text.
                if (profileDetailsListTable != null && profileDetailsListTable.size() > 0) {
                    ProfileDetailListTable profileDetailsTable = new ProfileDetailListTable(profileDetailsListTable);
                    // Only the first profile entry is used. Its balance string goes into both the
                    // toolbar label and the page label.
                    wallet_balanceToolbar.setText(profileDetailsTable.getProfileDetailsModals().get(0).getMember_wallet_balance());
                    txtWalletBlnc.setText(profileDetailsTable.getProfileDetailsModals().get(0).getMember_wallet_balance());
                }
            }
        });
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Only the first saved payment row is used. Its three numbers go into static
                // HomeFragment fields, which showDialog reads later to prefill the input.
                if (paymentDetailsModels!=null&&paymentDetailsModels.size()>0){
                 HomeFragment.paytmNumberString=paymentDetailsModels.get(0).getPaytmNum();
                 HomeFragment.phonePeNumString=paymentDetailsModels.get(0).getPhonePayNum();
                 HomeFragment.googlePayNumString=paymentDetailsModels.get(0).getGooglePayNum();
                }
            }
        });
    }

    /**
     * Locks the field once it holds a number, so an already saved number is shown read-only. If
     * the stored string is empty, the field stays editable and a new number can be typed.
     */
    public final void disableEditing(EditText editText) {
        if (!editText.getText().toString().isEmpty()){
            editText.setEnabled(false);
        }else{
            editText.setEnabled(true);
        }
    }

    // Show dialog for entering a payment number
    public void showDialog() {
        // A new dialog is built on every tap, and dialogPhonePe is repointed to it. updateno
        // dismisses whatever dialog this field refers to when the response arrives.
        dialogPhonePe = new Dialog(this);
        dialogPhonePe.setContentView(R.layout.add_payment_number);
        dialogPhonePe.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogPhonePe.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogPhonePe.getWindow().setGravity(Gravity.CENTER);
        dialogPhonePe.show();

        phonePeEdit = (EditText) dialogPhonePe.findViewById(R.id.phonePeEdit);
        // Type must already be set by onClick. With Type 0, none of the branches run and the field
        // stays empty and editable.
        if (Type==1){
            phonePeEdit.setText(HomeFragment.phonePeNumString);
            disableEditing(phonePeEdit);
        }else if (Type==2){
            phonePeEdit.setText(HomeFragment.paytmNumberString);
            disableEditing(phonePeEdit);
        }else if (Type==3){
            phonePeEdit.setText(HomeFragment.googlePayNumString);
            disableEditing(phonePeEdit);
        }

        btnCancel = (TextView) dialogPhonePe.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhonePe.dismiss();
            }
        });
        phonePeSaveBtn = (TextView) dialogPhonePe.findViewById(R.id.phonePeSaveBtn);
        // The save tap goes to this activity's onClick under phonePeSaveBtn, which reads the text
        // from phonePeEdit and the current Type.
        phonePeSaveBtn.setOnClickListener(this);
    }

    // Update PhonePe, Paytm or Google Pay number via API
    public final void updateno( String type,String number) {
        progressBar.showDialog();
        Call<DataResponse> call = AppConfig.getRetrofit()
                .create(ApiConfig.class)
                .updatePaytmDetails(memberId,type,number);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // On a non-2xx response, the input dialog stays open and only the progress dialog
                // is hidden.
                if (response.isSuccessful()) {
                    try {
                        // The dialog is dismissed before the status is checked, so it closes both
                        // when the save succeeds and when the server rejects it.
                        dialogPhonePe.dismiss();
                        status1 = response.body().getStatus();
                        String sMessage = response.body().getMessage();
                        if (status1.equalsIgnoreCase("success")) {
                            // On success, the observers are registered again and the activity
                            // finishes. The server's message is then shown as a toast with the
                            // application context, which lets it outlive this activity.
                            mutablelivedata();
                            finish();
                            Toast.makeText(getApplicationContext(),sMessage,Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getApplicationContext(),sMessage,Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
                progressBar.hideDiaolg();

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_LONG).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The typeId extra selects the screen in WalletReplaceActivity: 1 is add funds, 2
        // withdraw, 3 transfer, 4 wallet history and 5 bank details.
        switch (v.getId()) {
            case R.id.layout_addFunds:
                intent = new Intent(WalletPageActivity.this, WalletReplaceActivity.class).putExtra("typeId","1");
                startActivity(intent);
                break;

            case R.id.layout_withdraw:
                intent = new Intent(WalletPageActivity.this, WalletReplaceActivity.class).putExtra("typeId","2");
                startActivity(intent);
                break;

            case R.id.layout_transfer:
                intent = new Intent(WalletPageActivity.this, WalletReplaceActivity.class).putExtra("typeId","3");
                startActivity(intent);
                break;

            case R.id.layout_wallethistory:
                intent = new Intent(WalletPageActivity.this, WalletReplaceActivity.class).putExtra("typeId","4");
                startActivity(intent);
                break;

            case R.id.layout_bank:
                intent = new Intent(WalletPageActivity.this, WalletReplaceActivity.class).putExtra("typeId","5");
                startActivity(intent);
                break;
            case R.id.layout_paytm:
               // Type is set before showDialog because the dialog reads it to choose which saved
               // number to prefill.
               Type=2;
                showDialog();
                break;
            case R.id.layout_phonepe:
                Type=1;
                showDialog();
                break;
            case R.id.layout_googlepay:
                Type=3;
                showDialog();
                break;
            case R.id.phonePeSaveBtn:
                // The input is trimmed, and an empty value gets a field error. A value under 10
                // characters gets a toast, so "12345" is rejected at length 5. Only the length is
                // checked, not whether the characters are digits.
                String number=phonePeEdit.getText().toString().trim();
                if (number.isEmpty()){
                    phonePeEdit.setError("Please Enter Phone Number");
                }else if (number.length()<10){
                  Toast.makeText(this,"Enter Valid Phone Number",Toast.LENGTH_LONG).show();
                }else if (Type==1){
                    updateno("phonepeNo",number);
                }else if (Type==2){
                    updateno("paytmNo",number);
                }else if (Type==3){
                    updateno("googlePay",number);
                }
                break;
        }
    }
}
