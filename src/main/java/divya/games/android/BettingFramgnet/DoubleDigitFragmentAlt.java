package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class DoubleDigitFragmentAlt extends Fragment {
    public DoubleDigitFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
    }
}
