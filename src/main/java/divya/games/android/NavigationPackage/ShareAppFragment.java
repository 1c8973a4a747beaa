/*
 * Builds a plain-text send intent from the text and link kept in HomePageActivity's static fields
 * and starts it once when the view is created and again on each press of the share button.
 * Creating the view also clears HomePageActivity.isHomeFragment.
 */
package divya.games.android.NavigationPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.R;

/**
 * Opens the system share sheet with the admin's app text and link; the button opens it again.
 */
public class ShareAppFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share_app, container, false);
        HomePageActivity.isHomeFragment = false;
        view.findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        shareApp();
        return view;
    }

    public void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // A newline separates the text from the link, and a null field appears as the word null in
        // the shared text.
        intent.putExtra(Intent.EXTRA_TEXT, HomePageActivity.appContent + "\n" + HomePageActivity.appUrl);
        intent.setType("text/plain");
        startActivity(intent);
    }
}
