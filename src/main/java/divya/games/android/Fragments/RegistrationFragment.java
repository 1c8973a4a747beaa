/*
 * Registers a new member. The four fields are checked in a fixed order, then sent to the server
 * through Retrofit together with any stored referral id, and the activity closes itself when the
 * server reports success. Each tap reports only one problem, because the checks form an else-if
 * chain that stops at the first failure. The progress dialog is shown before the call and hidden
 * in both callbacks.
 */
package divya.games.android.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New member registration, an Activity despite its name (LoginActivity starts it). On success it
 * goes back to the login screen, where the member logs in with the new details.
 */
public class RegistrationFragment extends AppCompatActivity {
    /**
     * Bound once in onCreate; the String fields below are overwritten on every register call, so
     * they only hold the values of the latest tap.
     */
    public EditText nameEdit, mobileEdit, passwordEdit, pinEdit;
    public TextView registerBtn;
    public ProgressBar progressBar;
    public String nameString, mobileString, passwordString, pinString, referId, status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText("New Registration");
        ((RelativeLayout) toolbar.findViewById(R.id.wallet)).setVisibility(View.GONE);
        // The app's own ProgressBar class from Classes, not the Android widget; showDialog and
        // hideDiaolg must be paired around each request.
        progressBar = new ProgressBar(this);
        nameEdit = findViewById(R.id.edt_name);
        mobileEdit = findViewById(R.id.edt_mobile);
        passwordEdit = findViewById(R.id.edt_password);
        pinEdit = findViewById(R.id.edt_pin);
        registerBtn = findViewById(R.id.registerBtn);
        // Each tap runs the whole validation and request again.
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public final void register() {
        // Inputs are trimmed first, so a field holding only spaces counts as empty.
        nameString = nameEdit.getText().toString().trim();
        mobileString = mobileEdit.getText().toString().trim();
        passwordString = passwordEdit.getText().toString().trim();
        pinString = pinEdit.getText().toString().trim();
        if (nameString.isEmpty()) {
            nameEdit.setError("Please enter name");
        } else if (mobileString.isEmpty()) {
            mobileEdit.setError("Please enter mobile number");
        } else if (mobileString.length() != 10) {
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (passwordString.isEmpty()) {
            passwordEdit.setError("Please enter password");
        } else if (pinString.isEmpty()) {
            pinEdit.setError("Please enter PIN");
        } else if (pinString.length() != 4) {
            Toast.makeText(this, "Enter 4 digit PIN", Toast.LENGTH_SHORT).show();
        } else {
            // MainActivity stores the referral id of a dynamic link; "DNF" means none was found.
            referId = getSharedPreferences("CustomerDetails", MODE_PRIVATE).getString("referid", "");
            // The comparison ignores case, so "dnf" also sends an empty referral id; a missing
            // preference already gives "".
            if (referId.equalsIgnoreCase("DNF")) {
                referId = "";
            }
            // The dialog goes up before enqueue, and Retrofit on Android delivers both callbacks
            // on the main thread, where they hide it.
            progressBar.showDialog();
            AppConfig.getRetrofit().create(ApiConfig.class).registerMember(nameString, mobileString, passwordString, pinString, referId).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // A non-2xx response shows no message; only the dialog is hidden.
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        // Any status other than "success", in any case, is reported as an already
                        // registered number.
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(RegistrationFragment.this, "Registered Successfully, Please Login", Toast.LENGTH_SHORT).show();
                            // finish closes this screen, so the typed values are not cleared.
                            finish();
                        } else {
                            Toast.makeText(RegistrationFragment.this, "Mobile number already registered", Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(RegistrationFragment.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
