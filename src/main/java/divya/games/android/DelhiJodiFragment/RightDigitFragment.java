package divya.games.android.DelhiJodiFragment;

import androidx.fragment.app.Fragment;

public class RightDigitFragment extends Fragment {
    public RightDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
    }
}
