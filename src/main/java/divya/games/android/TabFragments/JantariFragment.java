package divya.games.android.TabFragments;

import androidx.fragment.app.Fragment;

import divya.games.android.Models.JantariViewmodel;

import java.util.ArrayList;
import java.util.List;

public class JantariFragment extends Fragment {
    public static List<JantariViewmodel> jantariViewmodels = new ArrayList<>();
}
