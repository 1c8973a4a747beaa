/*
 * Loads the admin details and the member's saved payment details through DataViewModel. The admin
 * observer sets the limits text and decides, via isWithdrawalOpen, whether the form or the admin's
 * message shows, while the payment observer labels the four radio buttons and hides those without
 * a saved number. Pressing the button runs validation, which checks the amount, rechecks the time
 * window, then the limits, the balance and that a method is chosen; only then does withdrawPoints
 * map the checked button to a method name and number and post the request. A success updates
 * HomePageActivity.wallet_amt and reloads the profile.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraws points to one of the member's saved accounts or numbers. The form shows only while the
 * admin has withdrawals enabled and the time is inside the admin's window; otherwise the admin's
 * withdrawal message shows.
 */
public class WithdrawPointsFragment extends Fragment {

    public View view;
    public EditText edt_withdrawAmount;
    public TextView txt_withdrawBalance, txt_withdrawMessage, txt_withdrawLimits;
    public LinearLayout layout_withdrawForm;
    public RadioGroup radioGroupWithdraw;
    public RadioButton rb_withdrawBank, rb_withdrawPaytm, rb_withdrawPhonePe, rb_withdrawGooglePay;
    public AppCompatButton btnWithdrawPoints;
    /**
     * amountString is filled by validation and read by withdrawPoints; the four numbers come from
     * the first saved payment row and stay null until it arrives.
     */
    public String memberId, status, amountString, accountNumString, paytmNumString, phonePeNumString, googlePayNumString;
    public ProgressBar progressBar;
    /**
     * Set by the admin observer; isWithdrawalOpen and showWithdrawForm read it directly, so they
     * are meant to run after that observer has fired.
     */
    public AdminDetaisModel admin;
    public DataViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_withdraw_points, container, false);
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        mutablelivedata();
        return view;
    }

    public void init() {
        HomePageActivity.isHomeFragment = false;
        edt_withdrawAmount = view.findViewById(R.id.edt_withdrawAmount);
        txt_withdrawBalance = view.findViewById(R.id.txt_withdrawBalance);
        txt_withdrawMessage = view.findViewById(R.id.txt_withdrawMessage);
        txt_withdrawLimits = view.findViewById(R.id.txt_withdrawLimits);
        layout_withdrawForm = view.findViewById(R.id.layout_withdrawForm);
        radioGroupWithdraw = view.findViewById(R.id.radioGroupWithdraw);
        rb_withdrawBank = view.findViewById(R.id.rb_withdrawBank);
        rb_withdrawPaytm = view.findViewById(R.id.rb_withdrawPaytm);
        rb_withdrawPhonePe = view.findViewById(R.id.rb_withdrawPhonePe);
        rb_withdrawGooglePay = view.findViewById(R.id.rb_withdrawGooglePay);
        btnWithdrawPoints = view.findViewById(R.id.btnWithdrawPoints);

        // Shows the cached static balance until a withdrawal returns a new one.
        txt_withdrawBalance.setText("Available Points: " + HomePageActivity.wallet_amt);
        btnWithdrawPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    public void mutablelivedata() {
        // Scoped to this fragment, so the view model lives as long as the fragment.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    admin = adminDetaisModels.get(0);
                    txt_withdrawLimits.setText("Minimum withdrawal \u20b9" + admin.getMin_withdreal_rate() + ", maximum \u20b9" + admin.getMax_withdrawal_rate());
                    // Recomputed each time the admin details change, so a new window or enable
                    // flag takes effect without reopening the screen.
                    showWithdrawForm();
                }
            }
        });

        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Only the first saved row is used; with no rows every radio button keeps its
                // layout defaults.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    PaymentDetailsModel details = paymentDetailsModels.get(0);
                    accountNumString = details.getAccountNum();
                    paytmNumString = details.getPaytmNum();
                    phonePeNumString = details.getPhonePayNum();
                    googlePayNumString = details.getGooglePayNum();
                    // Each label carries the saved number, and showMethod hides the button when
                    // that number is missing.
                    showMethod(rb_withdrawBank, "Bank account " + accountNumString + " (" + details.getBankName() + ")", accountNumString);
                    showMethod(rb_withdrawPaytm, "Paytm " + paytmNumString, paytmNumString);
                    showMethod(rb_withdrawPhonePe, "PhonePe " + phonePeNumString, phonePeNumString);
                    showMethod(rb_withdrawGooglePay, "Google Pay " + googlePayNumString, googlePayNumString);
                }
            }
        });
    }

    /**
     * Only what the member has saved can be chosen.
     */
    public void showMethod(RadioButton button, String label, String number) {
        button.setText(label);
        // Null and empty both count as not saved.
        button.setVisibility(number == null || number.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showWithdrawForm() {
        // An open window shows the form and hides the message; otherwise the reverse, with the
        // message text taken from the admin details.
        if (isWithdrawalOpen()) {
            layout_withdrawForm.setVisibility(View.VISIBLE);
            txt_withdrawMessage.setVisibility(View.GONE);
        } else {
            layout_withdrawForm.setVisibility(View.GONE);
            txt_withdrawMessage.setText(admin.getWithdrawal_message());
            txt_withdrawMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Times are like "10:00 AM", in the phone's time zone. A close time before the open time is a
     * window that runs past midnight.
     */
    public boolean isWithdrawalOpen() {
        // A disabled flag closes withdrawals whatever the time.
        if (!admin.isIswithdrwaltenable()) {
            return false;
        }
        try {
            // Locale.ENGLISH fixes the AM and PM markers, so parsing does not depend on the
            // phone's language.
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            // Minutes since midnight; e.g. 14:30 gives 870.
            int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // A time-only string parses to that time on the epoch date, and only its hour and
            // minute are used; HOUR_OF_DAY turns 10:00 PM into 22.
            calendar.setTime(format.parse(admin.getWithdrwalOpenTime()));
            int open = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            calendar.setTime(format.parse(admin.getWithdrwalCloseTime()));
            int close = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // A same-day window is half-open: with 10:00 AM to 6:00 PM (600 to 1080), minute 600
            // is open and 1080 is closed. For 10:00 PM to 2:00 AM (1320 to 120), 23:00 (1380) and
            // 01:00 (60) are open and 12:00 (720) is not. Equal open and close times give a window
            // that is never open.
            return open <= close ? now >= open && now < close : now >= open || now < close;
        } catch (ParseException e) {
            return false;
        }
    }

    public void validation() {
        amountString = edt_withdrawAmount.getText().toString().trim();
        if (amountString.isEmpty()) {
            edt_withdrawAmount.setError("Please enter points");
        } else if (!isWithdrawalOpen()) {
            showWithdrawForm();
            Toast.makeText(getContext(), admin.getWithdrawal_message(), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) < Integer.parseInt(admin.getMin_withdreal_rate())) {
            Toast.makeText(getContext(), "Minimum withdrawal is \u20b9" + admin.getMin_withdreal_rate(), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) > Integer.parseInt(admin.getMax_withdrawal_rate())) {
            Toast.makeText(getContext(), "Maximum withdrawal is \u20b9" + admin.getMax_withdrawal_rate(), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) > Integer.parseInt(HomePageActivity.wallet_amt)) {
            Toast.makeText(getContext(), "Insufficient balance in wallet", Toast.LENGTH_SHORT).show();
        } else if (radioGroupWithdraw.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getContext(), "Please select a saved bank account or UPI number", Toast.LENGTH_SHORT).show();
        } else {
            withdrawPoints();
        }
    }

    public final void withdrawPoints() {
        // Any id other than the first three falls to Google Pay; validation has already ruled out
        // having no selection.
        int checked = radioGroupWithdraw.getCheckedRadioButtonId();
        String method, number;
        if (checked == R.id.rb_withdrawBank) {
            method = "Bank";
            number = accountNumString;
        } else if (checked == R.id.rb_withdrawPaytm) {
            method = "Paytm";
            number = paytmNumString;
        } else if (checked == R.id.rb_withdrawPhonePe) {
            method = "PhonePe";
            number = phonePeNumString;
        } else {
            method = "Google Pay";
            number = googlePayNumString;
        }
        // The dialog is hidden at the end of both callbacks once the request finishes.
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).withdrawPoints(memberId, amountString, method, number).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Compared ignoring case; a success reply carries the new balance and a
                    // transaction id.
                    if (status.equalsIgnoreCase("success")) {
                        edt_withdrawAmount.setText("");
                        showNewBalance(response.body().getNewWalletAmount());
                        Toast.makeText(getContext(), "Withdrawal request sent. Transaction id " + response.body().getTransection_id(), Toast.LENGTH_LONG).show();
                    } else if (status.equalsIgnoreCase("LowWalletBalence")) {
                        Toast.makeText(getContext(), "Insufficient Fund In Wallet", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status shows the server's own message text.
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Publishes the new balance to the shared static field, shows it here and refreshes the
     * profile through the view model.
     */
    public void showNewBalance(String newBalance) {
        HomePageActivity.wallet_amt = newBalance;
        txt_withdrawBalance.setText("Available Points: " + newBalance);
        mainViewModel.profileDetails();
    }
}
