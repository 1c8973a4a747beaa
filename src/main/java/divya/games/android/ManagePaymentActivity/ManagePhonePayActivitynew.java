/*
 * Fragment counterpart of the phone pay number screen, inflating the same layout inside a host
 * activity. It reads the member id from the "CustomerDetails" preferences and prefills the field
 * from the static HomeFragment.phonePeNumString. mutablelivedata subscribes to the view model's
 * saved payment list; when a first entry arrives, it replaces the field and the shared static
 * value, and disableEditing locks the field if it now holds text. savePhonePe checks the trimmed
 * input and sends it through Retrofit with memberId and the fixed status. On a "success" reply it
 * asks the view model to fetch again instead of closing.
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

import androidx.annotation.Nullable;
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
import retrofit2.Retrofit;

public class ManagePhonePayActivitynew extends Fragment implements View.OnClickListener {

    public String memberId;
    /**
     * The inflated root view. init and the network callbacks look up views and contexts through
     * it, so it must be assigned before init runs.
     */
    public View view;
    public ProgressBar progressBar;
    public String status = "phonepeNo";
    public String status1;
    public EditText phonePeEdit;
    public TextView phonePeSaveBtn;
    public String phonePayNumString;
    public DataViewModel mainViewModel;
    public LinearLayout layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.activity_manage_phone_pay, container, false);

        // getActivity() is available here because onCreateView runs while the fragment is attached
        // to its host.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        init();

        return view;
    }





    public final void init() {

        // Built with the host activity as its context.
        progressBar = new ProgressBar(getActivity());
        phonePeEdit = view.findViewById(R.id.phonePeEdit);
        // Shows the cached number at once; the observer may overwrite it later.
        phonePeEdit.setText(HomeFragment.phonePeNumString);
        phonePayNumString = phonePeEdit.getText().toString().trim();
        phonePeSaveBtn = view.findViewById(R.id.phonePeSaveBtn);
        phonePeSaveBtn.setOnClickListener(this);
        layout=view.findViewById(R.id.layout);
        // Swallows clicks on the layout so they do not reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs after phonePeEdit is bound, because the observer writes to that field.
        mutablelivedata();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phonePeSaveBtn:
                savePhonePe();
                break;
        }
    }



    /**
     * Locks the field when it holds any text and unlocks it when it is empty. For example,
     * "9876543210" disables it and "" enables it. The untrimmed text is tested, so a field holding
     * only spaces is also locked.
     */
    public final void disableEditing(EditText editText){


        // Check if the item is not empty
        if(!editText.getText().toString().isEmpty()) {
            // Disable the item
            editText.setEnabled(false);
        }else{
            editText.setEnabled(true);
        }
    }


    public void mutablelivedata() {

        // Scoped to this fragment, so this view model instance is separate from the one any
        // activity gets.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The observer is tied to the lifecycle of the fragment's view.
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable List<PaymentDetailsModel> paymentDetailsModelsList) {
                // A null or empty list leaves the field and its enabled state untouched.
                if (paymentDetailsModelsList != null && paymentDetailsModelsList.size() > 0) {

                    String getPhonePayNum = paymentDetailsModelsList.get(0).getPhonePayNum();
                    HomeFragment.phonePeNumString = getPhonePayNum;
                    phonePeEdit.setText(getPhonePayNum);
                    // Called after setText, so the check sees the newly loaded number; an empty
                    // number leaves the field editable.
                    disableEditing(phonePeEdit);

                }

            }
        });

    }

    public final void savePhonePe() {
        phonePayNumString = phonePeEdit.getText().toString().trim();
        if (phonePayNumString.isEmpty()) {
            phonePeEdit.setError("Please Enter Phone Pay Number");
        } else if (phonePayNumString.length() < 10) {
            Toast.makeText(getContext(), "Enter Valid Phone Pe Number", Toast.LENGTH_LONG).show();
        } else {
            progressBar.showDialog();
            Retrofit retrofit = AppConfig.getRetrofit();
            ApiConfig services = retrofit.create(ApiConfig.class);
            Call<DataResponse> updatePhonePayCall = services.updatePhonepeDetails(memberId, status, phonePayNumString);
            // Both callbacks take their toast context from the stored root view rather than from
            // getContext().
            updatePhonePayCall.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        // Read only for 2xx codes. Other codes skip the toasts and just hide the
                        // dialog below.
                        status1 = response.body().getStatus();
                        if (status1.equalsIgnoreCase("success")) {
                            // Fetch again so the observer reloads the saved number and locks the
                            // field; the fragment is not closed.
                            mainViewModel.fetchSavePaymentList();
                            Toast.makeText(view.getContext(), "Phone Pay Number Updated Successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(view.getContext(), "Phone Pay Number Can't Updated", Toast.LENGTH_LONG).show();

                        }
                    }
                    // Hides the dialog for any HTTP code; transport errors are handled separately
                    // in onFailure.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(view.getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
