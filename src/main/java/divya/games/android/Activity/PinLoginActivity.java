/*
 * Signs in the member whose id is stored in the CustomerDetails preferences with a four-character
 * PIN. The member can instead switch account or go to password recovery. pinLogin checks the entry
 * locally, sends the id and PIN to the server, and maps the reply's status to the next screen or a
 * message. Switching account removes the stored id before opening LoginActivity. Both that path
 * and a successful login finish this activity, so pressing back does not return to it.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
 * PIN login for the member whose id is stored; another account goes back to LoginActivity.
 */
public class PinLoginActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText pinEdit;
    public TextView pinLoginBtn, anotherAccount, forgatePassword;
    public ProgressBar progressBar;
    public SharedPreferences sharedPreferences;
    /**
     * status holds the last reply's status. pinString holds the trimmed entry that was checked and
     * sent.
     */
    public String memberId, pinString, status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText("PIN Login");
        ((RelativeLayout) toolbar.findViewById(R.id.wallet)).setVisibility(View.GONE);
        progressBar = new ProgressBar(this);
        sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // The id is empty when nothing is stored, and the request then carries that empty id.
        memberId = sharedPreferences.getString("CustomerId", "");
        pinEdit = findViewById(R.id.edt_pin);
        pinLoginBtn = findViewById(R.id.pinLoginBtn);
        anotherAccount = findViewById(R.id.anotherAccountTextView);
        pinLoginBtn.setOnClickListener(this);
        anotherAccount.setOnClickListener(this);
        forgatePassword = findViewById(R.id.forgatePasswordTextView);
        forgatePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pinLoginBtn:
                pinLogin();
                break;

            case R.id.anotherAccountTextView:
                // commit writes synchronously, so the id is removed from the preferences before
                // LoginActivity is started.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("CustomerId");
                editor.commit();
                startActivity(new Intent(PinLoginActivity.this, LoginActivity.class));
                finish();
                break;

            case R.id.forgatePasswordTextView:
                // This opens ReplaceActivity with typeId "2" as its only extra; no member id is
                // passed.
                startActivity(new Intent(PinLoginActivity.this, ReplaceActivity.class).putExtra("typeId", "2"));
                break;
        }
    }

    public final void pinLogin() {
        // The checks run in order. An empty entry marks the field with an error, and any length
        // other than 4 shows a toast. Only trimmed entries of exactly 4 characters reach the
        // server: " 1234 " is sent as "1234", while "123" gets the toast. Only the length is
        // checked, so "12ab" also passes.
        pinString = pinEdit.getText().toString().trim();
        if (pinString.isEmpty()) {
            pinEdit.setError("Please enter PIN");
        } else if (pinString.length() != 4) {
            Toast.makeText(this, "Enter valid PIN", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            AppConfig.getRetrofit().create(ApiConfig.class).pinLogin(memberId, pinString).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        // The status is compared ignoring case. "success" opens HomePageActivity
                        // and closes this screen, "suspended" shows the suspension toast, and any
                        // other status is reported as a wrong PIN.
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(PinLoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(PinLoginActivity.this, HomePageActivity.class));
                            finish();
                        } else if (status.equalsIgnoreCase("suspended")) {
                            Toast.makeText(PinLoginActivity.this, "Account has been suspended by admin", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PinLoginActivity.this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The dialog is hidden after the reply is handled, whether or not the HTTP
                    // response succeeded.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(PinLoginActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
