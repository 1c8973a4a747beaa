/*
 * Hosts a single wallet screen, chosen by the "typeId" string extra that WalletPageActivity sets
 * to a value from 1 to 5. onCreate calls setToolbar first, because each branch looks up the title
 * view through the toolbar field. Each branch then places its fragment into the replaceWallet
 * container and sets the matching toolbar title.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import divya.games.android.NavigationPackage.AddFundsFragment;
import divya.games.android.NavigationPackage.ManageBankDetailsFragment;
import divya.games.android.NavigationPackage.TransectionHistory;
import divya.games.android.NavigationPackage.TransferMoneyFragment;
import divya.games.android.NavigationPackage.WithdrawPointsFragment;
import divya.games.android.R;

public class WalletReplaceActivity extends AppCompatActivity {

    public TextView wallet_balanceToolbar;
    public Toolbar toolbar;
    public RelativeLayout wallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_replace);

        setToolbar();
        String typeId = getIntent().getStringExtra("typeId");
        // Integer.parseInt throws a NumberFormatException if the extra is missing or not numeric,
        // so every caller must supply a numeric string.
        int i = Integer.parseInt(typeId);
        // The checks are independent ifs, so exactly one matches a value from 1 to 5. Any other
        // number leaves the container empty and the title unset.
        if (i ==1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, new AddFundsFragment()).commit();
            TextView topName = toolbar.findViewById(R.id.toolbarTitle);
            topName.setText("Add Funds");
        }
        if (i == 2) {
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, new WithdrawPointsFragment()).commit();
            TextView topName = toolbar.findViewById(R.id.toolbarTitle);
            topName.setText("Withdraw Point");
        }
        if (i == 3) {
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, new TransferMoneyFragment()).commit();
            TextView topName = toolbar.findViewById(R.id.toolbarTitle);
            topName.setText("Transfer Money");
        }
        if (i == 4) {
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, new TransectionHistory()).commit();
            TextView topName = toolbar.findViewById(R.id.toolbarTitle);
            topName.setText("Wallet History");
        }
        if (i == 5) {
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, new ManageBankDetailsFragment()).commit();
            TextView topName = toolbar.findViewById(R.id.toolbarTitle);
            topName.setText("Manage Bank Details");
        }

    }

    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        // Must come before getSupportActionBar, which depends on this toolbar being installed as
        // the action bar.
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wallet = (RelativeLayout) toolbar.findViewById(R.id.wallet);
        // Hides the toolbar's wallet box, so the balance label is not shown on these screens.
        wallet.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button and returns to the previous screen.
        onBackPressed();
        return true;
    }

}
