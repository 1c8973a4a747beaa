/*
 * Lets a signed-in customer view and change one saved payment number, which is sent to the server
 * under the key "googlePay". onCreate reads the customer id from the "CustomerDetails" preferences
 * and then calls init. init sets up the toolbar, prefills the field from the static
 * HomeFragment.googlePayNumString and starts observing the saved payment list. The observer copies
 * the first entry's number into that static and into the field, so this screen and HomeFragment
 * share one value. Tapping save runs saveGooglePay, which checks the text, sends it through
 * Retrofit and closes the screen once the server reports success.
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

public class ManageGooglePayActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public RelativeLayout wallet;
    public TextView googlePaySaveBtn;
    public EditText googlePayEdit;
    /**
     * googlePayNumString holds the trimmed field text last read, memberId the stored customer id
     * (an empty string when none is saved), and status1 the status string from the latest server
     * reply.
     */
    public String googlePayNumString,memberId,status1;
    /**
     * Fixed value passed as the second argument of updateGooglePayDetails, between the member id
     * and the number.
     */
    public String status = "googlePay";
    public DataViewModel mainViewModel;
    /**
     * The app's own dialog helper from divya.games.android.Classes, not the Android widget;
     * showDialog and hideDiaolg bracket each save request.
     */
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_google_pay);
        // memberId must be read before init runs, since saveGooglePay sends it; a missing
        // "CustomerId" entry yields an empty string rather than null.
        SharedPreferences prf= getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = prf.getString("CustomerId", "");
        init();
    }

    public final void init() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These calls rely on the toolbar having just been installed as the support action bar on
        // the line above.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv=(TextView) toolbar.findViewById(R.id.toolbarTitle);
        tv.setText(getString(R.string.googlepay));
        wallet=(RelativeLayout)toolbar.findViewById(R.id.wallet);
        // The wallet section of the shared toolbar layout is hidden on this screen.
        wallet.setVisibility(View.GONE);
        progressBar = new ProgressBar(this);
        googlePayEdit=(EditText)findViewById(R.id.googlePayEdit);
        // Prefills with the number last cached in HomeFragment so the field is not blank while the
        // list loads; the observer may overwrite it later.
        googlePayEdit.setText(HomeFragment.googlePayNumString);
        googlePayNumString=googlePayEdit.getText().toString().trim();
        googlePaySaveBtn=(TextView)findViewById(R.id.googlePaySaveBtn);
        googlePaySaveBtn.setOnClickListener(this);

        mutablelivedata();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button, and returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.googlePaySaveBtn){
            saveGooglePay();
        }
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

       mainViewModel.fetchSavePaymentList().observe(this, new Observer<List<PaymentDetailsModel>>() {
           @Override
           public void onChanged(List<PaymentDetailsModel> paymentDetailsList) {
               // A null or empty list leaves both the field and the cached static untouched;
               // otherwise only entry zero is read, so a three-entry list still shows the first
               // entry's number.
               if (paymentDetailsList != null && paymentDetailsList.size() > 0) {
                   HomeFragment.googlePayNumString = paymentDetailsList.get(0).getGooglePayNum();
                   googlePayEdit.setText(HomeFragment.googlePayNumString);
               }
           }
       });
    }

    /**
     * Only the count of trimmed characters is checked: empty text gets an inline error, and fewer
     * than 10 characters gets a toast. For example, "98765" (5) is rejected while "9876543210"
     * (10) is sent.
     */
    public final void saveGooglePay() {
        googlePayNumString= googlePayEdit.getText().toString().trim();
        if (googlePayNumString.isEmpty()) {
            googlePayEdit.setError("Please Enter GooglePay Number");
        }else if(googlePayNumString.length() < 10) {
            Toast.makeText(ManageGooglePayActivity.this, "Enter Valid GooglePay Number", Toast.LENGTH_LONG).show();
        }else{
            progressBar.showDialog();
            // The request is queued asynchronously; on Android, Retrofit runs the callbacks below
            // on the main thread, so they can touch views and show toasts.
            Call<DataResponse> userResponseCall = AppConfig.getRetrofit().create(ApiConfig.class).updateGooglePayDetails(memberId, status, googlePayNumString);

            userResponseCall.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The dialog is dismissed before the reply is examined, so it closes for every
                    // HTTP outcome, including unsuccessful codes that show no message.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();
                        // The comparison ignores case, so "Success" or "SUCCESS" also count as
                        // success.
                        if (status1.equalsIgnoreCase("success")) {
                            mutablelivedata();
                            // On success the screen closes and the toast appears over the screen
                            // beneath it.
                            finish();
                            Toast.makeText(ManageGooglePayActivity.this, "Google Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(ManageGooglePayActivity.this, "Google Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // Transport errors such as a lost connection arrive here, and the dialog is
                    // closed on this path as well.
                    Toast.makeText(ManageGooglePayActivity.this, "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
