/*
 * Shows the admin's mobile number, WhatsApp number and e-mail from DataViewModel's LiveData, and
 * starts the matching intent when a button is tapped. The observer writes the three String fields,
 * and onClick reads them when it builds each intent. The fragment itself is the click listener for
 * all three buttons, and onClick switches on the view id.
 */
package divya.games.android.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.List;

/**
 * The admin's mobile, WhatsApp number and e-mail, each with its action: dial, WhatsApp chat and
 * e-mail.
 */
public class ContactUsFragment extends Fragment implements View.OnClickListener {

    public View view;
    public TextView contactMobile, contactWhatsapp, contactEmail;
    public DataViewModel mainViewModel;
    /**
     * Null until the first admin record arrives; each update from the observer overwrites all
     * three.
     */
    public String mobileNum, whatsappNumber, email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Tells HomePageActivity that the home fragment is not the one showing.
        HomePageActivity.isHomeFragment = false;

        contactMobile = view.findViewById(R.id.contactMobile);
        contactWhatsapp = view.findViewById(R.id.contactWhatsapp);
        contactEmail = view.findViewById(R.id.contactEmail);
        view.findViewById(R.id.callBtn).setOnClickListener(this);
        view.findViewById(R.id.whatsappBtn).setOnClickListener(this);
        view.findViewById(R.id.emailBtn).setOnClickListener(this);

        mutablelivedata();
        return view;
    }

    public void mutablelivedata() {
        // Scoped to the activity with of(getActivity()), so this fragment shares the DataViewModel
        // instance with other fragments in the same activity.
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin record is used; a null or empty list leaves the fields and
                // texts unchanged.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    mobileNum = adminDetaisModels.get(0).getMobile();
                    whatsappNumber = adminDetaisModels.get(0).getWhatsappNumber();
                    email = adminDetaisModels.get(0).getContact_email();
                    contactMobile.setText(mobileNum);
                    contactWhatsapp.setText(whatsappNumber);
                    contactEmail.setText(email);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callBtn:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent contact = new Intent(Intent.ACTION_DIAL);
                contact.setData(Uri.parse("tel:" + mobileNum));
                startActivity(contact);
                break;

            case R.id.whatsappBtn:
                // The catch covers the case where no app can open the link.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // The stored number comes without a country code.
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + whatsappNumber));
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.emailBtn:
                try {
                    // The mailto URI opens an e-mail app with the address filled in; if none is
                    // installed, startActivity throws and the catch shows the toast.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "No e-mail application found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
