/*
 * Shows the number betting screen with a custom toolbar: a back arrow, a title taken from a string
 * resource, and a wallet area made visible. Pressing the toolbar's up arrow behaves like the
 * system back button.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import divya.games.android.R;

public class BettingNumberActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RelativeLayout wallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_number);
        init();
    }

    /**
     * All setup is delegated to finds.
     */
    public void init() {
        finds();
    }

    public void finds() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar returns a bar
        // to configure below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        // The built-in title is hidden because the toolbarTitle TextView shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView number_toolbarTittleTV = toolbar.findViewById(R.id.toolbarTitle);
        number_toolbarTittleTV.setText(getString(R.string.game));

        wallet = findViewById(R.id.wallet);
        // The wallet view is shown explicitly here.
        wallet.setVisibility(View.VISIBLE);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled after back navigation.
        onBackPressed();
        return true;
    }
}
