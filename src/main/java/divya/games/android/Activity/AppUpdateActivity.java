/*
 * Gives the user three choices: close the screen, update through the Play in-app update service,
 * or open an update URL passed in by the launching intent. The Play path asks the update manager
 * for update info asynchronously, then starts an immediate update flow only when an update is
 * reported as available. The website path hands the stored URL to whatever activity handles a view
 * intent. Failures are shown as toasts or written to the log.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import divya.games.android.R;

public class AppUpdateActivity extends AppCompatActivity {

    /**
     * Filled from the "appUpdateUrl" intent extra in onCreate and read only by updateFromWebsite,
     * so it holds whatever the launching intent supplied.
     */
    public String appUpdateUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);

        appUpdateUrl = getIntent().getStringExtra("appUpdateUrl");

        Button exit = findViewById(R.id.btn_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button update_store = findViewById(R.id.btn_update_play);
        update_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFromPlayStore();
            }
        });


        Button update_website = findViewById(R.id.btn_update_website);
        update_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFromWebsite();
            }
        });


    }

    /**
     * Log tag used by the Play update checks.
     */
    public String TAG = "AppUpdateActivity";

    public void updateFromWebsite() {
        // The URL is parsed as given, and the system picks the activity that handles viewing it,
        // usually a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(appUpdateUrl));
        startActivity(intent);
    }


    public void updateFromPlayStore() {


        // A new manager is created on each button press, so every press runs a fresh update check.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // The check runs asynchronously, and the listeners added below are called when this task
        // completes.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        Log.d(TAG, "Checking for updates from play store");
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only UPDATE_AVAILABLE starts a flow; every other availability state just writes
                // "No Update available" to the log.
                if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        Toast.makeText(AppUpdateActivity.this, "Starting App Update", Toast.LENGTH_SHORT).show();
                        // IMMEDIATE asks for the blocking full-screen update, and 237 is the
                        // request code the flow's result is reported under.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                                AppUpdateActivity.this, 237);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "No Update available");
                }
            }
        });

        // Shows a toast if the update info could not be fetched.
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(AppUpdateActivity.this, "Cannot Update App from Play Store", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
