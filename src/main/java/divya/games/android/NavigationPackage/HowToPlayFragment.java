/*
 * Shows a how-to-play page with one tappable text that holds a video link taken from
 * DataViewModel's refer details. onCreateView inflates the layout and wires the taps before it
 * starts observing, so the text view exists before any update writes to it. A tap opens the stored
 * link in whatever app handles ACTION_VIEW.
 */
package divya.games.android.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import divya.games.android.Models.ReferDetailModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.List;

public class HowToPlayFragment extends Fragment {

    public View view;
    public TextView youtube_link;
    public RelativeLayout layout;
    public DataViewModel mainViewModel;
    /**
     * Both stay "" until the first non-empty update arrives; youlink is what the tap handler
     * opens.
     */
    public String descp = "",youlink = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_how_to_play, container, false);

        youtube_link = view.findViewById(R.id.youtube_link);
        layout = view.findViewById(R.id.layout);

        // Registering a listener, even an empty one, makes the layout clickable, so taps on its
        // background are consumed here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        youtube_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from parsing the link or starting the activity is caught and
                // printed, so a failed tap leaves the screen as it was.
                try {

                    Intent intentbrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(youlink));
                    startActivity(intentbrowser);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mutablelivedata();

        return view;
    }

    public void mutablelivedata() {

        // Scoped to this fragment, so this page gets its own DataViewModel instance.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                Log.e("HowToPlayFragment", "onChanged: " + referDetailModels);
                // Only the first model is read; a null or empty list keeps the previous link and
                // text.
                if (referDetailModels != null && referDetailModels.size() > 0) {
                    youlink = referDetailModels.get(0).getYoutubelink();
                    descp = referDetailModels.get(0).getPlaydescription();

                    youtube_link.setText(youlink);


                }
            }
        });


    }


}
