package divya.games.android.BettingFramgnet;

import androidx.fragment.app.Fragment;

public class HalfSangamFragment extends Fragment {
    public HalfSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
    }
}
