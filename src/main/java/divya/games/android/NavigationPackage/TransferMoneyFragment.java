/*
 * Reads the member id from the CustomerDetails preferences, wires the form in init, then observes
 * the admin details from DataViewModel to learn the transfer limits. A press of the button runs
 * validation, which checks the inputs in a fixed order and only then posts the transfer with
 * Retrofit. A success writes the returned balance into HomePageActivity.wallet_amt and asks the
 * view model to reload the profile. The admin field stays null until the observer delivers a
 * non-empty list, and validation refuses to transfer until then.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Transfers points to another member's mobile number, within the admin's transfer limits. The form
 * shows only when the member's transfer status is "1".
 */
public class TransferMoneyFragment extends Fragment {

    public View view;
    public EditText edt_transferMobile, edt_transferAmount;
    public TextView txt_transferBalance, txt_transferMessage, txt_transferLimits;
    public LinearLayout layout_transferForm;
    public AppCompatButton btnTransfer;
    /**
     * Hold the values last read by validation; transferMoney sends these rather than rereading the
     * fields, so it must run only after validation has filled them.
     */
    public String memberId, status, mobileString, amountString;
    public ProgressBar progressBar;
    public AdminDetaisModel admin;
    public DataViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transfer_money, container, false);
        // Falls back to an empty string when no member id is stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        mutablelivedata();
        return view;
    }

    public void init() {
        HomePageActivity.isHomeFragment = false;
        edt_transferMobile = view.findViewById(R.id.edt_transferMobile);
        edt_transferAmount = view.findViewById(R.id.edt_transferAmount);
        txt_transferBalance = view.findViewById(R.id.txt_transferBalance);
        txt_transferMessage = view.findViewById(R.id.txt_transferMessage);
        txt_transferLimits = view.findViewById(R.id.txt_transferLimits);
        layout_transferForm = view.findViewById(R.id.layout_transferForm);
        btnTransfer = view.findViewById(R.id.btnTransfer);

        txt_transferBalance.setText("Available Points: " + HomePageActivity.wallet_amt);
        // Anything other than exactly the string "1", null included, hides the form and shows the
        // message; when the status is "1" nothing changes here, so the layout's own visibility
        // applies.
        if (!"1".equals(HomePageActivity.transferstatus)) {
            layout_transferForm.setVisibility(View.GONE);
            txt_transferMessage.setVisibility(View.VISIBLE);
        }
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    public void mutablelivedata() {
        // Scoped to this fragment, so the view model lives as long as the fragment rather than its
        // activity.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and a
        // recreated view does not register it twice.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // A null or empty list leaves admin as it was, so the limits text and validation
                // keep the last known values.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    admin = adminDetaisModels.get(0);
                    txt_transferLimits.setText("Minimum transfer \u20b9" + admin.getMinimum_transfer() + ", maximum \u20b9" + admin.getMaximum_transfer());
                }
            }
        });
    }

    public void validation() {
        mobileString = edt_transferMobile.getText().toString().trim();
        amountString = edt_transferAmount.getText().toString().trim();
        // Each check stops at the first failure, so only one message shows; e.g. mobile 9876543210
        // and amount 50, with limits 10 and 5000 and a wallet of 40, pass the limit checks and
        // stop at the balance check.
        if (mobileString.isEmpty()) {
            edt_transferMobile.setError("Please enter mobile number");
        } else if (mobileString.length() != 10) {
            Toast.makeText(getContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (amountString.isEmpty()) {
            edt_transferAmount.setError("Please enter points");
        } else if (admin == null) {
            Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) < Integer.parseInt(admin.getMinimum_transfer())) {
            Toast.makeText(getContext(), "Minimum transfer is \u20b9" + admin.getMinimum_transfer(), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) > Integer.parseInt(admin.getMaximum_transfer())) {
            Toast.makeText(getContext(), "Maximum transfer is \u20b9" + admin.getMaximum_transfer(), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(amountString) > Integer.parseInt(HomePageActivity.wallet_amt)) {
            Toast.makeText(getContext(), "Insufficient balance in wallet", Toast.LENGTH_SHORT).show();
        } else {
            transferMoney();
        }
    }

    public final void transferMoney() {
        // The dialog is hidden at the end of both callbacks, so every finished request closes it.
        progressBar.showDialog();
        AppConfig.getRetrofit().create(ApiConfig.class).transferMoney(memberId, mobileString, amountString).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Compared ignoring case, so "SUCCESS" and "success" both count.
                    if (status.equalsIgnoreCase("success")) {
                        edt_transferMobile.setText("");
                        edt_transferAmount.setText("");
                        showNewBalance(response.body().getNewWalletAmount());
                        Toast.makeText(getContext(), "Points transferred. Transaction id " + response.body().getTransection_id(), Toast.LENGTH_LONG).show();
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
     * Updates the shared balance so other screens read the new value, shows it here and asks the
     * view model to fetch the profile again.
     */
    public void showNewBalance(String newBalance) {
        HomePageActivity.wallet_amt = newBalance;
        txt_transferBalance.setText("Available Points: " + newBalance);
        mainViewModel.profileDetails();
    }
}
