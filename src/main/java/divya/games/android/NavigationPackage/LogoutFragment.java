package divya.games.android.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.LoginActivity;
import divya.games.android.R;

/**
 * Asks to confirm the logout. Confirming clears the stored member and opens the login screen with
 * the home task finished, so the next start goes to login.
 */
public class LogoutFragment extends Fragment {
    public View view;
    public TextView logoutBtn, cancelBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_logout, container, false);
        HomePageActivity.isHomeFragment = false;
        logoutBtn = view.findViewById(R.id.btnLogout);
        cancelBtn = view.findViewById(R.id.btnCancel);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
                getActivity().finishAffinity();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isHomeFragment is false here, so HomePageActivity's back puts the home page back.
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
