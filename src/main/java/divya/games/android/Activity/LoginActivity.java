/*
 * Handles sign-in by mobile number and password. login checks the fields locally, then posts them.
 * On success it saves the returned member id under "CustomerId" in the "CustomerDetails"
 * preferences and opens HomePageActivity. DataViewModel supplies admin contact details, which fill
 * the contact labels and the numbers used by the dial and WhatsApp buttons. Back asks for
 * confirmation and then sends the user to the device home screen.
 */
package divya.games.android.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Fragments.RegistrationFragment;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.DataResponse;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so they outlive this activity. Every successful HTTP reply to login overwrites them,
     * whatever its status.
     */
    public static String name, mobileNumber;
    public EditText mobileEdit, passwordEdit;
    /**
     * mobileNum and whatsappNumber start empty and are only filled when the admin-details observer
     * gets a non-empty list.
     */
    public String mobileNum = "", status, mobileNumString, passwordString,whatsappNumber = "";
    public TextView registration, loginBtn, forgatePassword, toolbarAdminNumber, txtAddminEmail, txtAddminMobile,adminWhatsapp;
    public AppCompatCheckBox checkPassowrdShow;
    public Toolbar toolbarLogin;
    public ProgressBar progressBar;
    public LinearLayout mobile, whatsp;
    public List<AdminDetaisModel> adminDetaisModels1 = new ArrayList<>();
    public DataViewModel mainViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Captured right after setContentView, so the keyboard is hidden only if some view already
        // has focus at that point.
        View view = getCurrentFocus();
        init();
        mutablelivedata();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public final void init() {
        progressBar = new ProgressBar(this);
        mobileEdit = findViewById(R.id.phone_num_login);
        passwordEdit = findViewById(R.id.password_login);
        loginBtn = findViewById(R.id.loginBtn);
        txtAddminEmail = findViewById(R.id.txtAddminEmail);
        txtAddminMobile = findViewById(R.id.txtAddminMobile);
        adminWhatsapp = findViewById(R.id.adminWhatsapp);
        toolbarLogin = findViewById(R.id.toolbarlogin);
        toolbarAdminNumber = toolbarLogin.findViewById(R.id.toolbarAdminNumber);
        registration = findViewById(R.id.newRegistrationTextView);
        forgatePassword = findViewById(R.id.forgatePasswordTextView);
        mobile = findViewById(R.id.mobile);
        whatsp = findViewById(R.id.whatsp);
        mobile.setOnClickListener(this);
        whatsp.setOnClickListener(this);
        checkPassowrdShow = findViewById(R.id.checkPassowrd);
        // With the box unchecked the password field uses PasswordTransformationMethod and shows
        // dots. With it checked, HideReturnsTransformationMethod shows plain text.
        checkPassowrdShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == false) {
                    // hide password
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // show password
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // One activity-wide onClick handles login, registration and forgot-password, and
        // dispatches on the view id.
        loginBtn.setOnClickListener(this);
        registration.setOnClickListener(this);
        forgatePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mobile:
                Intent contact = new Intent(Intent.ACTION_DIAL);
                // mobileNum is filled by the admin-details observer. Until that arrives it is
                // empty, and the dialer opens with no number.
                contact.setData(Uri.parse("tel:" + mobileNum + ""));
                startActivity(contact);
                break;
            // No break separates this case from the next, so forgot-password opens the same
            // WhatsApp chat as the WhatsApp button.
            case R.id.forgatePasswordTextView:
            case R.id.whatsp:
                try {
                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    // Prepends country code +91. With whatsappNumber "9000000000" the URL ends in
                    // "phone=+919000000000". If no app can handle the VIEW intent, startActivity
                    // throws and the catch shows the toast.
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + whatsappNumber));
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.loginBtn:
                // login only enqueues the request, so the keyboard closes at once, before any
                // reply.
                login();
                closeKeyboard();
                break;

            case R.id.newRegistrationTextView:
                // Passes typeId "1" to the started registration screen.
                Intent intent = new Intent(LoginActivity.this, RegistrationFragment.class);
                intent.putExtra("typeId", "1");
                startActivity(intent);
                break;


        }
    }

    public final void login() {

        mobileNumString = mobileEdit.getText().toString().trim();
        passwordString = passwordEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure. Empty mobile gives a field error, any
        // trimmed length other than 10 gives a toast ("98765" fails), and an empty password gives
        // a field error. The password has no length rule.
        if (mobileNumString.isEmpty()) {
            mobileEdit.setError("Please enter mobile number");
        } else if (mobileNumString.length() != 10) {
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (passwordString.isEmpty()) {
            passwordEdit.setError("Please enter password");
        } else {

            progressBar.showDialog();
            Retrofit retrofit = AppConfig.getRetrofit();
            retrofit.create(ApiConfig.class).getLoginDetails(mobileNumString, passwordString).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                    // The body is read only for a 2xx reply. Other replies fall through to hide
                    // the dialog with no message.
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        name = response.body().getName();
                        mobileNumber = response.body().getMobile();

                        if (status.equalsIgnoreCase("success")) {
                            // commit writes synchronously, so "CustomerId" is stored before
                            // HomePageActivity starts. MainActivity later reads this key to choose
                            // between the login and PIN screens.
                            SharedPreferences.Editor editor = getSharedPreferences("CustomerDetails", MODE_PRIVATE).edit();
                            editor.putString("CustomerId", response.body().getMemberId());
                            editor.commit();
                            Toast.makeText(LoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                            // finish removes this screen from the back stack, so back from home
                            // does not return here.
                            finish();
                        } else if (status.equalsIgnoreCase("suspended")) {
                            Toast.makeText(LoginActivity.this, "Account has been suspended by admin", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(LoginActivity.this, "Please Enter Valid Details!", Toast.LENGTH_SHORT).show();
                        }

                    }
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(LoginActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchadmindetailmodel().observe(this, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin entry is used, and a null or empty list leaves the labels
                // and the dial and WhatsApp numbers unchanged.
                adminDetaisModels1 = adminDetaisModels;
                if (adminDetaisModels1 != null) {
                    if (adminDetaisModels1.size() > 0) {
                        mobileNum = adminDetaisModels1.get(0).getMobile();
                        String email = adminDetaisModels1.get(0).getContact_email();
                        whatsappNumber = adminDetaisModels1.get(0).getWhatsappNumber();
                        toolbarAdminNumber.setText("Games " +mobileNum);
                        txtAddminEmail.setText("Email: " + email);
                        txtAddminMobile.setText(adminDetaisModels1.get(0).getMobile());
                        adminWhatsapp.setText(adminDetaisModels1.get(0).getWhatsappNumber());

                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // setCancelable(false) makes the user pick Cancel or Confirm; tapping outside does not
        // close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want exist in App");
        builder.setTitle("Alert");
        builder.setIcon(R.drawable.warning_icon);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm launches the launcher's home intent rather than finishing, so this
                // activity stays in its task.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Does nothing when no view has focus.
     */
    public final void closeKeyboard() {
        // this will give us the view which is currently focus in this layout
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
