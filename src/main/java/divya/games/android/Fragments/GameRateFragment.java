package divya.games.android.Fragments;

import androidx.fragment.app.Fragment;

public class GameRateFragment extends Fragment {
}
