package divya.games.android.Fragments;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrationFragment extends AppCompatActivity {
}
