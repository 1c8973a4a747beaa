/*
 * A fragment that edits the same kind of payment number, sent under the key "googlePay".
 * onCreateView inflates the layout, reads the customer id from the "CustomerDetails" preferences
 * and calls init. init prefills the field from the static HomeFragment.googlePayNumString and
 * starts observing the saved payment list. When a list entry arrives, the observer writes its
 * number into the field and the shared static, then locks the field through disableEditing if it
 * holds text. saveGooglePay checks and sends the number, and on success it reloads the list
 * instead of leaving the screen.
 */
package divya.games.android.ManagePaymentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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

public class ManageGooglePayActivitynew extends Fragment implements View.OnClickListener {

    /**
     * The root view inflated in onCreateView. init and the toast calls look up views and context
     * through it, so it must be set before init runs.
     */
    public View view;
    public TextView googlePaySaveBtn;
    public EditText googlePayEdit;
    public String googlePayNumString,memberId,status1;
    /**
     * Fixed value passed as the second argument of updateGooglePayDetails.
     */
    public String status = "googlePay";
    public DataViewModel mainViewModel;
    public ProgressBar progressBar;
    public LinearLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_manage_google_pay, container, false);
        // getActivity is available here because onCreateView runs only while the fragment is
        // attached; a missing "CustomerId" yields an empty string.
        SharedPreferences prf= getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = prf.getString("CustomerId", "");
        init();
        return view;
    }

    public final void init() {
        progressBar = new ProgressBar(getActivity());
        googlePayEdit=(EditText)view.findViewById(R.id.googlePayEdit);
        // Prefills from the shared static so a number already loaded elsewhere shows at once,
        // before the observer fires.
        googlePayEdit.setText(HomeFragment.googlePayNumString);
        googlePayNumString=googlePayEdit.getText().toString().trim();
        googlePaySaveBtn=(TextView)view.findViewById(R.id.googlePaySaveBtn);
        googlePaySaveBtn.setOnClickListener(this);
        layout=(LinearLayout)view.findViewById(R.id.layout);
        // Consumes clicks on the layout without doing anything
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mutablelivedata();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.googlePaySaveBtn){
            saveGooglePay();
        }
    }



    /**
     * Locks the field once it shows any text and unlocks it when empty. For example, "9876543210"
     * disables editing and "" keeps it editable. No trimming is done, so text made only of spaces
     * also counts as text.
     */
    public final void disableEditing(EditText googlePayEdit) {
        String value = googlePayEdit.getText().toString();
        if(!value.isEmpty()){
            googlePayEdit.setEnabled(false);
        }else {
            googlePayEdit.setEnabled(true);
        }
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

       // The ViewModel is scoped to this fragment, and the observer follows its view's lifecycle.
       mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
           @Override
           public void onChanged(List<PaymentDetailsModel> paymentDetailsList) {
               // A null or empty list leaves the field's text and enabled state as they are;
               // otherwise only entry zero supplies the number.
               if (paymentDetailsList != null && paymentDetailsList.size() > 0) {
                   HomeFragment.googlePayNumString = paymentDetailsList.get(0).getGooglePayNum();
                   googlePayEdit.setText(HomeFragment.googlePayNumString);
                   // This runs after setText so the lock reflects the new value; an empty number
                   // from the server leaves the field editable.
                   disableEditing(googlePayEdit);
               }
           }
       });
    }

    /**
     * Rejects empty input with an inline error, and input under 10 trimmed characters with a
     * toast. For example, a 9-character entry is refused, and only 10 or more characters reach the
     * server.
     */
    public final void saveGooglePay() {
        googlePayNumString= googlePayEdit.getText().toString().trim();
        if (googlePayNumString.isEmpty()) {
            googlePayEdit.setError("Please Enter GooglePay Number");
        }else if(googlePayNumString.length() < 10) {
            Toast.makeText(getActivity(), "Enter Valid GooglePay Number", Toast.LENGTH_LONG).show();
        }else{
            progressBar.showDialog();
            // The call is enqueued asynchronously; Retrofit on Android delivers its callbacks on
            // the main thread, where views and toasts can be used.
            Call<DataResponse> userResponseCall = AppConfig.getRetrofit().create(ApiConfig.class).updateGooglePayDetails(memberId, status, googlePayNumString);

            userResponseCall.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The dialog closes before the body is checked, so it is dismissed for every
                    // reply, including unsuccessful HTTP codes that show nothing further.
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        status1 = response.body().getStatus();
                        // Case is ignored, so "SUCCESS" also counts as success.
                        if (status1.equalsIgnoreCase("success")) {
                            // The fragment stays on screen. Reloading the list refills the field
                            // through the observer and locks it through disableEditing.
                            mainViewModel.fetchSavePaymentList();
                            Toast.makeText(view.getContext(), "Google Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(view.getContext(), "Google Pay Number Can't Updated", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // Transport failures such as no network land here, and the dialog is closed so
                    // it does not stay over the form.
                    Toast.makeText(view.getContext(), "Network Connection Failure", Toast.LENGTH_LONG).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
