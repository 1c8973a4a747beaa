package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class DoublePanaFragmentAlt extends Fragment {
    public DoublePanaFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
    }
}
