/*
 * Splash screen that decides where the app starts. It goes fullscreen and runs init2, which
 * registers Firebase dynamic-link listeners that may store a referral id. It reads the saved
 * "CustomerId" and animates the splash image. appCheck then waits one second and sends the user to
 * the update screen, the login screen or the PIN screen, and closes the splash.
 */
package divya.games.android.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.R;

public class MainActivity extends Activity {
    public final int SPLASH_DISPLAY_LENGTH = 4000;
    public String referid;
    public static String offerCode, offerAmount;
    /**
     * This instance, set in init2(). The preference listeners write through it.
     */
    public MainActivity context;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init2();
        SharedPreferences preferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        String memberID = preferences.getString("CustomerId", "");
        ResourcesCompat.getFont(this, R.font.blacklist);
        YoYo.with(Techniques.SlideInDown).duration(2000).playOn(findViewById(R.id.splash_img));
        appCheck(memberID);
    }

    // app check update available check
    public void appCheck(final String memberId) {
        // Each route below calls finish, so the splash never stays on the back stack.
        final boolean[] isLogin = {false};
        // The delayed check reads the static fields FetchDataRepository.appUpdateData and
        // appUpdateUrl, not this local instance. Whatever they hold after 1000 ms decides the
        // route.
        FetchDataRepository repository = new FetchDataRepository(getApplicationContext());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String appUpdateVersion = FetchDataRepository.appUpdateData;
                String appUpdateLink = FetchDataRepository.appUpdateUrl;
                // A null version skips the update screen. Any other value that is not "1.5", such
                // as "1.6", opens AppUpdateActivity with the update URL.
                if (appUpdateVersion != null && !"1.5".equals(appUpdateVersion)) { // IF APPLICATION UPDATE IS AVAILABLE
                    Intent intent = new Intent(MainActivity.this, AppUpdateActivity.class);
                    intent.putExtra("appUpdateUrl", appUpdateLink);
                    startActivity(intent);
                    finish();
                } else {
                    // "CustomerId" defaults to "", so a user who has never logged in goes to
                    // LoginActivity and a saved id goes to PinLoginActivity.
                    if (memberId.isEmpty()) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(MainActivity.this, PinLoginActivity.class));
                        finish();
                    }
                }
            }
        }, 1000);
    }


    public void init2() {
        // Runs before FirebaseDynamicLinks.getInstance, which needs an initialized FirebaseApp.
        FirebaseApp.initializeApp(this);
        context = this;
        Log.i("refer1","Start");
        // Passing the activity to the listener methods ties them to it, and the Tasks API removes
        // them when the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(MainActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        SharedPreferences preferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
                        referid = preferences.getString("referid", "");
                        // A new link is recorded only when no referral id is stored, or the stored
                        // value is "" or "DNF". An id already stored is never replaced.
                        if (referid.equalsIgnoreCase("DNF") || referid == null || referid.equalsIgnoreCase("")) {

                            // Get deep link from result (may be null if no link is found)
                            if (pendingDynamicLinkData != null) {
                                String refer = pendingDynamicLinkData.getLink().toString();
                                Log.i("pendingDynamicLinkData", refer);
                                try {
                                    // Keeps the text after the last '*': a link ending
                                    // "invite*ABC123" stores "ABC123". With no '*', lastIndexOf
                                    // gives -1, the index becomes 0 and the whole link is stored.
                                    String lastWordref = refer.substring(refer.lastIndexOf("*") + 1);
                                    SharedPreferences.Editor edit3 = context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).edit();
                                    edit3.putString("referid", lastWordref);
                                    edit3.putBoolean("isReferal", true);
                                    edit3.apply();
                                    Log.i("pendingDynamicLinkData", lastWordref);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(MainActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure path writes to the "ReferAppData" preferences file, not the
                        // "CustomerDetails" file that the success path reads and writes.
                        SharedPreferences.Editor edit3 = context.getSharedPreferences("ReferAppData", Context.MODE_PRIVATE).edit();
                        edit3.putString("referid", "");
                        edit3.putBoolean("isReferal", false);
                        edit3.apply();
                    }
                });

    }
}
