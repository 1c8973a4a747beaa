package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class TriplePanaFragmentAlt extends Fragment {
    public TriplePanaFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
    }
}
