package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class FullSangamFragment extends Fragment {
    public FullSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
    }
}
