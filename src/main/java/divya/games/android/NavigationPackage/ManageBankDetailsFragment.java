/*
 * Loads a customer's saved payment details into bank-account fields and sends edited details to
 * the server. Saved values come from DataViewModel's payment list, and each field that arrives
 * non-empty is locked, so only blank ones stay editable. Pressing save runs validation, which
 * checks the fields in a fixed order and reports one problem per press. Only when every check
 * passes does updateBankDetails post the trimmed values through Retrofit with the customer id and
 * the "bank" type, then toast the server's verdict.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageBankDetailsFragment extends Fragment {

    public View view;
    public EditText edt_HolderName, edt_AccountNumber, edt_IFSCCode, edt_BankName, edt_BranchAddress, edt_ConfirmAccountNumber;
    public AppCompatButton btnSave;
    public SharedPreferences sharedPreferences;
    /**
     * Of these, only status1 is initialised, and it goes unchanged into every update request; the
     * others stay null until a payment-list update or a save press fills them.
     */
    public String memberId, nameString, paytmNumberString, googlePayNumString, phonePeNumString,
            accountHolderNameString, accountNumberString, ifscCodeString, bankNameString,
            branchAddressString, acNumberString, conAccNumberString, ifscString,
            brachNameString, status, status1 = "bank";
    public ProgressBar progressBar;
    public RelativeLayout layout;
    public List<PaymentDetailsModel> list1 = new ArrayList<>();
    public DataViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_manage_bank_details, container, false);
        // With no stored CustomerId this is "", and updates are still sent with it.
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        mutablelivedata();
        return view;
    }

    public void init() {
        // Static flag on the host activity, cleared each time this page builds its view.
        HomePageActivity.isHomeFragment = false;
        edt_HolderName = (EditText) view.findViewById(R.id.edt_HolderName);
        edt_AccountNumber = (EditText) view.findViewById(R.id.edt_AccountNumber);
        edt_ConfirmAccountNumber = (EditText) view.findViewById(R.id.edt_ConfirmAccountNumber);
        edt_IFSCCode = (EditText) view.findViewById(R.id.edt_IFSCCode);
        edt_BankName = (EditText) view.findViewById(R.id.edt_BankName);
        edt_BranchAddress = (EditText) view.findViewById(R.id.edt_BranchAddress);
        layout = view.findViewById(R.id.layout);
        // An empty listener still makes the layout clickable, so taps on its background stop here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnSave = (AppCompatButton) view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    /**
     * Locks a field that holds text and unlocks an empty one, so calling it after setText decides
     * editability from the loaded value. For example, a saved IFSC code becomes read-only while a
     * missing bank name stays open.
     */
    public final void disableEditing(EditText editText) {
        if (!editText.getText().toString().isEmpty()) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }

    public final void updateBankDetails() {
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        conAccNumberString = edt_ConfirmAccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        brachNameString = edt_BranchAddress.getText().toString().trim();

        // Both callbacks hide the dialog; an unsuccessful HTTP response shows no toast but still
        // closes it.
        progressBar.showDialog();

        AppConfig.getRetrofit().create(ApiConfig.class).updateBankDetails(memberId, status1, nameString, acNumberString, ifscString, bankNameString, brachNameString).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Case is ignored, so "Success" or "SUCCESS" also count; any other status
                    // gives the failure toast.
                    if (status.equalsIgnoreCase("success")) {
                        Toast.makeText(view.getContext(), "Bank Account Details Updated Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(view.getContext(), "Bank Account Con't Updated", Toast.LENGTH_SHORT).show();
                    }
                }
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(view.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public void mutablelivedata() {

        // Scoped to this fragment, unlike the invite page, which shares the activity's instance.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Only the first saved model is used, and a null or empty list leaves the fields
                // as they are. The Paytm, Google Pay and PhonePe numbers are kept in fields but
                // not shown on this page.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    list1 = paymentDetailsModels;
                    paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                    accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                    accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                    ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                    bankNameString = paymentDetailsModels.get(0).getBankName();
                    branchAddressString = paymentDetailsModels.get(0).getBranchName();

                    edt_HolderName.setText(accountHolderNameString);
                    disableEditing(edt_HolderName);
                    edt_AccountNumber.setText(accountNumberString);
                    disableEditing(edt_AccountNumber);
                    // The confirm field is filled from the same account number, so a loaded record
                    // already passes the match check.
                    edt_ConfirmAccountNumber.setText(accountNumberString);
                    disableEditing(edt_ConfirmAccountNumber);
                    edt_IFSCCode.setText(ifscCodeString);
                    disableEditing(edt_IFSCCode);
                    edt_BankName.setText(bankNameString);
                    disableEditing(edt_BankName);
                    edt_BranchAddress.setText(branchAddressString);
                    disableEditing(edt_BranchAddress);
                }
            }
        });
    }

    public void validation() {
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        conAccNumberString = edt_ConfirmAccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        brachNameString = edt_BranchAddress.getText().toString().trim();

        // Checks run in this order and stop at the first failure, so one press reports one
        // problem. Empty fields get an error mark on the field; length and match problems use a
        // toast.
        if (nameString.isEmpty()) {
            edt_HolderName.setError("Please Enter Name");
        } else if (acNumberString.isEmpty()) {
            edt_AccountNumber.setError("Please Enter Account Number");
        } else if (acNumberString.length() <= 9) {
            Toast.makeText(getContext(), "Enter Valid Account Number", Toast.LENGTH_SHORT).show();
        } else if (conAccNumberString.isEmpty()) {
            edt_ConfirmAccountNumber.setError("Please Enter Confirm Account Number");
        } else if (conAccNumberString.length() <= 9) {
            Toast.makeText(getContext(), "Enter Valid Confirm Account Number", Toast.LENGTH_SHORT).show();
        } else if (ifscString.isEmpty()) {
            edt_IFSCCode.setError("Please Enter IFSC Code");
        } else if (bankNameString.isEmpty()) {
            edt_BankName.setError("Please Enter Bank Name");
        } else if (brachNameString.isEmpty()) {
            edt_BranchAddress.setError("Please Enter Branch Name");
        } else if (!acNumberString.equalsIgnoreCase(conAccNumberString)) {
            Toast.makeText(getContext(), "Account Num And Confirm Account Num Can't Match", Toast.LENGTH_SHORT).show();
        } else {
            updateBankDetails();
        }
    }
}
