package divya.games.android.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.R;

/**
 * Opens this app's page in the store so the member can rate it; the button opens it again.
 */
public class AppRateFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_rate, container, false);
        HomePageActivity.isHomeFragment = false;
        view.findViewById(R.id.rateBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });
        rateApp();
        return view;
    }

    public void rateApp() {
        // startActivity throws when no store app is installed; the catch keeps that from crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
