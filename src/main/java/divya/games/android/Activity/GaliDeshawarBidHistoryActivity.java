package divya.games.android.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class GaliDeshawarBidHistoryActivity extends AppCompatActivity {
}
