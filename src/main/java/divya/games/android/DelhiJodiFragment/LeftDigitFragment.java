package divya.games.android.DelhiJodiFragment;

import androidx.fragment.app.Fragment;

public class LeftDigitFragment extends Fragment {
    public LeftDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
    }
}
