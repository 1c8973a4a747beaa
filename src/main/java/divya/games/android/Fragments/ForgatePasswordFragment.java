/*
 * Validates three fields when submit is tapped, and only then posts the mobile number with the new
 * password to forgot_password. The checks run in a fixed order and stop at the first failure, so
 * the user sees one error at a time. A success status shows a toast and finishes the host
 * activity. Any other status is reported as an unregistered number.
 */
package divya.games.android.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for a registered mobile number (ReplaceActivity typeId 2); on success the
 * host closes.
 */
public class ForgatePasswordFragment extends Fragment {
    public View view;
    public EditText mobileEdit, newPasswordEdit, confirmPasswordEdit;
    public TextView submitBtn;
    public ProgressBar progressBar;
    /**
     * The string fields hold the trimmed text of the last submit. status holds the last reply's
     * status.
     */
    public String mobileString, newPasswordString, confirmPasswordString, status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_forgate_password, container, false);
        // The dialog is built from the hosting activity, so it belongs to that window.
        progressBar = new ProgressBar(getActivity());
        mobileEdit = view.findViewById(R.id.edt_mobile);
        newPasswordEdit = view.findViewById(R.id.edt_newPassword);
        confirmPasswordEdit = view.findViewById(R.id.edt_confirmPassword);
        submitBtn = view.findViewById(R.id.btnSubmit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassword();
            }
        });
        return view;
    }

    public final void forgotPassword() {
        // The trimmed values are both checked and sent, so spaces around a password are dropped
        // from what goes to the server.
        mobileString = mobileEdit.getText().toString().trim();
        newPasswordString = newPasswordEdit.getText().toString().trim();
        confirmPasswordString = confirmPasswordEdit.getText().toString().trim();
        if (mobileString.isEmpty()) {
            mobileEdit.setError("Please enter mobile number");
        } else if (mobileString.length() != 10) {
            Toast.makeText(getActivity(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (newPasswordString.isEmpty()) {
            newPasswordEdit.setError("Please enter new password");
        } else if (confirmPasswordString.isEmpty()) {
            confirmPasswordEdit.setError("Please confirm password");
        } else if (!newPasswordString.equals(confirmPasswordString)) {
            Toast.makeText(getActivity(), "Password does not match", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            AppConfig.getRetrofit().create(ApiConfig.class).forgotPassword(mobileString, newPasswordString).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The dialog is hidden first, so it closes on any answered call. An
                    // unsuccessful HTTP code then shows nothing more.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(), "Password changed successfully, Please Login", Toast.LENGTH_SHORT).show();
                            // The toast is made before finish, while the fragment is still
                            // attached to the activity.
                            getActivity().finish();
                        } else {
                            // Every non-success status gets this message, whatever the server's
                            // reason was.
                            Toast.makeText(getActivity(), "Mobile number is not registered", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
