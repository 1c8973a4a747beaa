/*
 * Takes a deposit amount, checks it against the admin's minimum and maximum, and starts a UPI
 * payment intent aimed at the app picked in the radio group. Admin details arrive through
 * DataViewModel's LiveData and fill admin, which showUpiDetails and validation both need; until
 * they arrive, no payment starts. showUpiDetails sets the payee id, note, app name and package
 * that payWithUpi and addFunds later read. After a successful UPI result, addFunds sends the
 * amount, app and transaction id to the server, then showNewBalance updates the balance here and
 * in HomePageActivity's static wallet value.
 */
package divya.games.android.NavigationPackage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deposits an amount within the admin's limits, paid through the UPI app the member picks. The UPI
 * app answers in onActivityResult; only an answer that says the payment succeeded is sent to the
 * server, which credits the wallet.
 */
public class AddFundsFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results with
     * any other code are ignored.
     */
    public static final int UPI_PAYMENT = 101;
    public View view;
    public EditText edt_depositAmount;
    public TextView txt_addFundsBalance, txt_depositNotice, txt_depositLimits, txt_upiDetails;
    public RadioGroup radioGroupUpi;
    public AppCompatButton btnAddFunds;
    /**
     * amountString is captured in validation and reused by payWithUpi and addFunds, so the amount
     * credited is the one typed before the payment started.
     */
    public String memberId, status, amountString, paymentApp, upiId, upiNote, upiPackage;
    public ProgressBar progressBar;
    public AdminDetaisModel admin;
    public DataViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_funds, container, false);
        // Gives an empty string when no member id is stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        mutablelivedata();
        return view;
    }

    public void init() {
        // Clears HomePageActivity's static flag, because a screen other than the home fragment is
        // now showing.
        HomePageActivity.isHomeFragment = false;
        edt_depositAmount = view.findViewById(R.id.edt_depositAmount);
        txt_addFundsBalance = view.findViewById(R.id.txt_addFundsBalance);
        txt_depositNotice = view.findViewById(R.id.txt_depositNotice);
        txt_depositLimits = view.findViewById(R.id.txt_depositLimits);
        txt_upiDetails = view.findViewById(R.id.txt_upiDetails);
        radioGroupUpi = view.findViewById(R.id.radioGroupUpi);
        btnAddFunds = view.findViewById(R.id.btnAddFunds);

        txt_addFundsBalance.setText("Available Points: " + HomePageActivity.wallet_amt);
        // A change made before admin details arrive does nothing, since showUpiDetails returns
        // while admin is null; the observer calls it again once they load.
        radioGroupUpi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showUpiDetails();
            }
        });
        btnAddFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    public void mutablelivedata() {
        // Scoped to this fragment with of(this), so this screen uses its own DataViewModel
        // instance, and showNewBalance's refresh goes through it.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin record is used; a null or empty list leaves admin and the
                // texts unchanged.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    admin = adminDetaisModels.get(0);
                    txt_depositNotice.setText(admin.getDepositNotice());
                    // For example, limits of "100" and "10000" display as "Minimum deposit ₹100,
                    // maximum ₹10000".
                    txt_depositLimits.setText("Minimum deposit \u20b9" + admin.getMin_deposit_rate() + ", maximum \u20b9" + admin.getMax_deposite_rate());
                    showUpiDetails();
                }
            }
        });
    }

    /**
     * Picks the admin's UPI id, note and the app's package for the checked app; "Other UPI app"
     * leaves the package open so Android offers every UPI app.
     */
    public void showUpiDetails() {
        int checked = radioGroupUpi.getCheckedRadioButtonId();
        // -1 means no radio button is checked; returning keeps the earlier payee fields unchanged.
        if (admin == null || checked == -1) {
            return;
        }
        if (checked == R.id.rb_phonePe) {
            paymentApp = "PhonePe";
            upiId = admin.getPhonpe_upiid();
            upiNote = admin.getPhonepe_upinote();
            upiPackage = "com.phonepe.app";
        } else if (checked == R.id.rb_paytm) {
            paymentApp = "Paytm";
            upiId = admin.getPaytm_upiid();
            upiNote = admin.getPaytm_upinote();
            upiPackage = "net.one97.paytm";
        } else if (checked == R.id.rb_googlePay) {
            paymentApp = "Google Pay";
            upiId = admin.getGooglepay_upiid();
            upiNote = admin.getGoogle_paynote();
            upiPackage = "com.google.android.apps.nbu.paisa.user";
        } else {
            paymentApp = "UPI";
            upiId = admin.getOtherupi_id();
            upiNote = admin.getOther_paynote();
            upiPackage = null;
        }
        // If the admin left this app's UPI id empty, the id held in HomePageActivity.upi_id is
        // used.
        if (upiId == null || upiId.isEmpty()) {
            upiId = HomePageActivity.upi_id;
        }
        txt_upiDetails.setText("Pay to: " + upiId + "\n" + upiNote);
    }

    public void validation() {
        // The checks run in order: empty amount, admin details not loaded, minimum, maximum, then
        // app choice.
        amountString = edt_depositAmount.getText().toString().trim();
        if (amountString.isEmpty()) {
            edt_depositAmount.setError("Please enter amount");
        } else if (admin == null) {
            Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) < Integer.parseInt(admin.getMin_deposit_rate())) {
            Toast.makeText(getContext(), "Minimum deposit is \u20b9" + admin.getMin_deposit_rate(), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) > Integer.parseInt(admin.getMax_deposite_rate())) {
            Toast.makeText(getContext(), "Maximum deposit is \u20b9" + admin.getMax_deposite_rate(), Toast.LENGTH_SHORT).show();
        } else if (radioGroupUpi.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getContext(), "Please select a UPI app", Toast.LENGTH_SHORT).show();
        } else {
            payWithUpi();
        }
    }

    public void payWithUpi() {
        // Builds a standard UPI deep link: pa is the payee address, pn the payee name, mc the
        // merchant code, tr a transaction reference, tn the note, am the amount and cu the
        // currency. The reference is "DG", then the member id, then the current milliseconds, so
        // each attempt gets a new one.
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", HomePageActivity.adminName)
                .appendQueryParameter("mc", HomePageActivity.marchant_code)
                .appendQueryParameter("tr", "DG" + memberId + System.currentTimeMillis())
                .appendQueryParameter("tn", upiNote)
                .appendQueryParameter("am", amountString)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (upiPackage != null) {
            intent.setPackage(upiPackage);
        }
        try {
            startActivityForResult(intent, UPI_PAYMENT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), paymentApp + " app is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The UPI app's answer is the "response" extra, e.g.
     * "txnId=..&responseCode=00&Status=SUCCESS&txnRef=.."; a cancelled payment often has none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so other result handling still happens; only the UPI request continues.
        if (requestCode != UPI_PAYMENT) {
            return;
        }
        // data is null when the UPI app returns no intent, and that is treated the same as a
        // missing response extra.
        String response = data == null ? null : data.getStringExtra("response");
        if (response == null) {
            Toast.makeText(getContext(), "Payment cancelled, no points were added", Toast.LENGTH_SHORT).show();
            return;
        }
        String paymentStatus = "", txnId = "";
        // Splits on "&", then splits each part once on "=", so a value that contains "=" stays
        // whole. Keys ignore case, so "status=SUCCESS" also counts. Without a Status key,
        // paymentStatus stays "" and the result is treated as a failure.
        for (String part : response.split("&")) {
            String[] pair = part.split("=", 2);
            if (pair.length == 2 && pair[0].equalsIgnoreCase("Status")) {
                paymentStatus = pair[1];
            } else if (pair.length == 2 && pair[0].equalsIgnoreCase("txnId")) {
                txnId = pair[1];
            }
        }
        // Only a success status reaches the server; txnId may still be "" if the answer had no
        // txnId.
        if (paymentStatus.equalsIgnoreCase("success")) {
            addFunds(txnId);
        } else {
            Toast.makeText(getContext(), "Payment failed, no points were added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires validation and showUpiDetails to have set amountString and paymentApp first, since
     * both are sent as they stand.
     */
    public final void addFunds(String txnId) {
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).addFunds(memberId, amountString, paymentApp, txnId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // A non-success status shows the server's own message, and the balance is left
                    // unchanged.
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        edt_depositAmount.setText("");
                        // The balance shown comes from the server's reply, not from adding the
                        // amount locally.
                        showNewBalance(response.body().getNewWalletAmount());
                        Toast.makeText(getContext(), "Points added. Transaction id " + response.body().getTransection_id(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is hidden after any HTTP response, successful or not.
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
     * The profile refresh updates the home page's wallet views through HomePageActivity's
     * observer (which also puts HomeFragment back when the home page is showing).
     */
    public void showNewBalance(String newBalance) {
        // Written to the static field first, so any screen that later reads
        // HomePageActivity.wallet_amt sees the new value.
        HomePageActivity.wallet_amt = newBalance;
        txt_addFundsBalance.setText("Available Points: " + newBalance);
        mainViewModel.profileDetails();
    }
}
