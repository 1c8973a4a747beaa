/*
 * Hosts a single fragment in the replaceMainActivity container, picked by the integer "typeId"
 * extra and built from the market and game extras of the launching Intent. Values 2 to 14 each map
 * to one screen, and any other number leaves the container empty. A missing or non-numeric typeId
 * makes Integer.parseInt throw, so onCreate does not finish. gameicon is static, so it is
 * reachable without an instance and is overwritten by each launch.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import divya.games.android.BettingFramgnet.DoubleDigitFragmentAlt;
import divya.games.android.BettingFramgnet.DoublePanaFragmentAlt;
import divya.games.android.BettingFramgnet.FullSangamFragment;
import divya.games.android.BettingFramgnet.HalfSangamFragment;
import divya.games.android.BettingFramgnet.SingleDigitFragmentAlt;
import divya.games.android.BettingFramgnet.SinglePanaFragmentAlt;
import divya.games.android.BettingFramgnet.TriplePanaFragmentAlt;
import divya.games.android.DelhiJodiFragment.DelhijoidDigitFragment;
import divya.games.android.DelhiJodiFragment.LeftDigitFragment;
import divya.games.android.DelhiJodiFragment.RightDigitFragment;
import divya.games.android.Fragments.ForgatePasswordFragment;
import divya.games.android.Fragments.RouttetFragment;
import divya.games.android.NavigationPackage.AddFundsFragment;
import divya.games.android.R;

public class ReplaceActivity extends AppCompatActivity {

    /**
     * Overwritten in onCreate by the "marketId" extra, which becomes null if the launching Intent
     * did not set it.
     */
    public String marketId = "";
    public String status = "";
    public String gameId,gameChoiceId,marketName,marketStatus,bettingTimeStarLine;
   public static String gameicon;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);

        // Every extra is read before the switch because the fragment constructors take them as
        // arguments; an absent extra arrives as null.
        Intent intent = getIntent();
        marketId = intent.getStringExtra("marketId");
        gameId = intent.getStringExtra("gameId");
        try {
            gameChoiceId = intent.getStringExtra("gameChoiceId");
        }catch (Exception e){

        }
        marketName = intent.getStringExtra("marketName");
        marketStatus = intent.getStringExtra("marketStatus");
        String number = intent.getStringExtra("typeId");
        gameicon = intent.getStringExtra("gameicon");
        status = intent.getStringExtra("status");
        bettingTimeStarLine = intent.getStringExtra("bettingTimeStarLine");
        // typeId is sent as a String extra, so it is parsed here; for example "3" selects the
        // single digit screen.
        int i = Integer.parseInt(number);
        Log.e("ReplaceActivity", "onCreate: "+marketId );
        // Cases 3, 5, 6 and 7 also pass status and bettingTimeStarLine. Cases 4, 9, 10, 12, 13 and
        // 14 pass the five market and game values, and cases 2, 8 and 11 pass nothing.
        switch (i) {

            case 2:
                // savedInstanceState is not checked, so a recreated activity replaces any restored
                // fragment with a new instance.
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new ForgatePasswordFragment()).commit();
                break;

            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new SingleDigitFragmentAlt(marketId,gameId,gameChoiceId,marketName,marketStatus,status,bettingTimeStarLine)).commit();
                break;

            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new DoubleDigitFragmentAlt(marketId,gameId,gameChoiceId,marketName,marketStatus)).commit();
                break;

            case 5:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new SinglePanaFragmentAlt(marketId,gameId,gameChoiceId,marketName,marketStatus,status,bettingTimeStarLine)).commit();
                break;

            case 6:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new DoublePanaFragmentAlt(marketId,gameId,gameChoiceId,marketName,marketStatus,status,bettingTimeStarLine)).commit();
                break;

            case 7:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new TriplePanaFragmentAlt(marketId,gameId,gameChoiceId,marketName,marketStatus,status,bettingTimeStarLine)).commit();
                break;

            case 8:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new RouttetFragment()).commit();
                break;

            case 9:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new HalfSangamFragment(marketId,gameId,gameChoiceId,marketName,marketStatus)).commit();
                break;

            case 10:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new FullSangamFragment(marketId,gameId,gameChoiceId,marketName,marketStatus)).commit();
                break;

            case 11:
                 getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new AddFundsFragment()).commit();
                break;

            case 12:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new LeftDigitFragment(marketId,gameId,gameChoiceId,marketName,marketStatus)).commit();
                break;

            case 13:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new RightDigitFragment(marketId,gameId,gameChoiceId,marketName,marketStatus)).commit();
                break;

            case 14:
                getSupportFragmentManager().beginTransaction().replace(R.id.replaceMainActivity, new DelhijoidDigitFragment(marketId,gameId,gameChoiceId,marketName,marketStatus)).commit();
                break;

        }
    }
}
