package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class SinglePanaFragmentAlt extends Fragment {
    public SinglePanaFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
    }
}
