package divya.games.android.DelhiJodiFragment;

import androidx.fragment.app.Fragment;

public class DelhijoidDigitFragment extends Fragment {
    public DelhijoidDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
    }
}
