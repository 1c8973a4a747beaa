package divya.games.android.NavigationPackage;

import androidx.fragment.app.Fragment;

public class ShareAppFragment extends Fragment {
}
