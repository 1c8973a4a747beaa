package divya.games.android.NavigationPackage;

import androidx.fragment.app.Fragment;

public class AppRateFragment extends Fragment {
}
