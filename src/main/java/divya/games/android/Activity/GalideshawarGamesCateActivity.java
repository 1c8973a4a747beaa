package divya.games.android.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class GalideshawarGamesCateActivity extends AppCompatActivity {
}
