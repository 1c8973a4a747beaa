package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class SingleDigitFragmentAlt extends Fragment {
    public SingleDigitFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
    }
}
