/*
 * Shows a screen where the signed-in member enters a phone pay number and saves it to the server.
 * onCreate reads the member id from the "CustomerDetails" preferences, then init sets up the
 * toolbar and prefills the field from the static HomeFragment.phonePeNumString. It also subscribes
 * to the view model's saved payment list, whose first entry overwrites both the field and that
 * static value. savePhonePe checks the trimmed input and posts it through Retrofit with memberId
 * and the fixed status; a "success" reply closes the activity.
 */
package divya.games.android.ManagePaymentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ManagePhonePayActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public RelativeLayout wallet;
    public String memberId;
    public ProgressBar progressBar;
    /**
     * Sent unchanged as the second argument of every update call; nothing in this class reassigns
     * it.
     */
    public String status="phonepeNo";
    /**
     * Holds the status text of the last server reply, which is compared case-insensitively with
     * "success".
     */
    public String status1;
    public EditText phonePeEdit;
    public TextView phonePeSaveBtn;
    public String phonePayNumString;
    public DataViewModel mainViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_phone_pay);
        SharedPreferences sharedPreferences=getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Falls back to an empty string when no id was stored. init runs after this line, so
        // memberId is already set before any save can happen.
        memberId=sharedPreferences.getString("CustomerId","");
        init();

    }



    public final void init() {
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above, so these
        // calls must follow that line.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.phonepe));
        wallet=toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);

        progressBar=new ProgressBar(ManagePhonePayActivity.this);
        phonePeEdit=findViewById(R.id.phonePeEdit);


        // Prefills the field from the value cached on HomeFragment; the observer in
        // mutablelivedata may replace it once the list arrives.
        phonePeEdit.setText(HomeFragment.phonePeNumString);
        phonePayNumString=phonePeEdit.getText().toString().trim();
        phonePeSaveBtn=findViewById(R.id.phonePeSaveBtn);
        phonePeSaveBtn.setOnClickListener(this);

  // Called last, so phonePeEdit is already bound when the observer first writes to it.
  mutablelivedata();

    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button, and returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.phonePeSaveBtn:
                savePhonePe();
                break;
        }
    }


    public void mutablelivedata() {

        // ViewModelProviders hands back the same DataViewModel for this activity across
        // configuration changes.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable List<PaymentDetailsModel> paymentDetailsModelsList) {
                // A null or empty list leaves the field as it is.
                if (paymentDetailsModelsList != null && paymentDetailsModelsList.size() > 0) {

                    // Only the first entry is read, and any later entries are ignored.
                    String getPhonePayNum=paymentDetailsModelsList.get(0).getPhonePayNum();
                    HomeFragment.phonePeNumString=getPhonePayNum;
                    phonePeEdit.setText(getPhonePayNum);

                }

            }
        });

    }
    public final void savePhonePe() {
        // Reads the field at click time, so any edits made after init are what gets sent.
        phonePayNumString=phonePeEdit.getText().toString().trim();
        if (phonePayNumString.isEmpty()){
            phonePeEdit.setError("Please Enter Phone Pay Number");
        }else if (phonePayNumString.length()< 10) {
            Toast.makeText(ManagePhonePayActivity.this, "Enter Valid Phone Pe Number", Toast.LENGTH_LONG).show();
        }else {
            // The dialog stays up until one of the two callbacks below hides it.
            progressBar.showDialog();
            Retrofit retrofit = AppConfig.getRetrofit();
            ApiConfig services = retrofit.create(ApiConfig.class);
            Call<DataResponse> updatePhonePayCall = services.updatePhonepeDetails(memberId,status, phonePayNumString);
            // enqueue runs the request in the background, and on Android Retrofit delivers both
            // callbacks on the main thread, so the UI calls inside them are allowed.
            updatePhonePayCall.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();
                        if (status1.equalsIgnoreCase("success")) {
                            mutablelivedata();
                            // The screen closes only on a "success" status. Any other status shows
                            // the failure toast and keeps the screen open.
                            finish();
                            Toast.makeText(ManagePhonePayActivity.this, "Phone Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ManagePhonePayActivity.this, "Phone Pay Number Can't Updated", Toast.LENGTH_LONG).show();

                        }
                    }
                    // Reached for both 2xx and non-2xx codes, so the dialog is always hidden; a
                    // non-2xx code shows no toast at all.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(ManagePhonePayActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
