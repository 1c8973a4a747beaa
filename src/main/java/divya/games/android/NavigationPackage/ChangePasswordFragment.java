/*
 * Changes the stored member's password. The three fields are checked in order, then the member id
 * with the old and new password is sent in one Retrofit call. Only the new and confirm values are
 * compared on the device. A success status clears all three fields, and any other status is shown
 * as a wrong old password.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the stored member's password; the server checks the old one.
 */
public class ChangePasswordFragment extends Fragment {
    public View view;
    public EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    public TextView changePasswordBtn;
    public ProgressBar progressBar;
    /**
     * Overwritten on every tap; memberId is set once per view creation.
     */
    public String memberId, oldPasswordString, newPasswordString, confirmPasswordString, status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Tells HomePageActivity that the home fragment is not the one showing.
        HomePageActivity.isHomeFragment = false;
        // Gives an empty string when no member id is stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        oldPasswordEdit = view.findViewById(R.id.edt_oldPassword);
        newPasswordEdit = view.findViewById(R.id.edt_newPassword);
        confirmPasswordEdit = view.findViewById(R.id.edt_confirmPassword);
        changePasswordBtn = view.findViewById(R.id.btnChangePassword);
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
        return view;
    }

    public final void changePassword() {
        oldPasswordString = oldPasswordEdit.getText().toString().trim();
        newPasswordString = newPasswordEdit.getText().toString().trim();
        // Trimming means " abc " is checked and sent as "abc".
        confirmPasswordString = confirmPasswordEdit.getText().toString().trim();
        if (oldPasswordString.isEmpty()) {
            oldPasswordEdit.setError("Please enter old password");
        } else if (newPasswordString.isEmpty()) {
            newPasswordEdit.setError("Please enter new password");
        } else if (confirmPasswordString.isEmpty()) {
            confirmPasswordEdit.setError("Please confirm password");
        } else if (!newPasswordString.equals(confirmPasswordString)) {
            Toast.makeText(getActivity(), "Password does not match", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            AppConfig.getRetrofit().create(ApiConfig.class).changePassword(memberId, oldPasswordString, newPasswordString).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The dialog is hidden before the body is read, for every HTTP response.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getActivity(), "Password changed successfully", Toast.LENGTH_SHORT).show();
                            // Fields are cleared only on success, so after a wrong old password
                            // the entries stay for another try.
                            oldPasswordEdit.setText("");
                            newPasswordEdit.setText("");
                            confirmPasswordEdit.setText("");
                        } else {
                            Toast.makeText(getActivity(), "Old password is wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // On failure the fields are kept, so the member can retry without retyping.
                    Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
