/*
 * Hosts the signed-in home screen: it wires a toolbar drawer toggle, a navigation drawer and a
 * bottom bar that swap fragments into nav_host_fragment or open external views. onCreate starts
 * repository fetches, then mutablelivedata observes the DataViewModel's admin and profile lists
 * and copies the first record of each into public static fields and SharedPreferences for other
 * screens to read. The profile observer also picks the drawer menu by member status and loads
 * HomeFragment. In parallel, the FCM token is fetched and posted with memberId, and the returned
 * message is used as a topic to subscribe to. A Play flexible in-app update is checked in onCreate
 * and onResume, with the install listener registered there and unregistered in onStop.
 */
package divya.games.android.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Fragments.GameRateFragment;
import divya.games.android.ManagePaymentActivity.ManageGooglePayActivitynew;
import divya.games.android.ManagePaymentActivity.ManagePaytmActivitynew;
import divya.games.android.ManagePaymentActivity.ManagePhonePayActivitynew;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.NavigationPackage.AddFundsFragment;
import divya.games.android.NavigationPackage.AppRateFragment;
import divya.games.android.NavigationPackage.BidHistoryFragment;
import divya.games.android.NavigationPackage.ChangePasswordFragment;
import divya.games.android.NavigationPackage.ContactUsFragment;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.NavigationPackage.HowToPlayFragment;
import divya.games.android.NavigationPackage.InviteEarnFragment;
import divya.games.android.NavigationPackage.LogoutFragment;
import divya.games.android.NavigationPackage.ManageBankDetailsFragment;
import divya.games.android.NavigationPackage.ShareAppFragment;
import divya.games.android.NavigationPackage.TransectionHistory;
import divya.games.android.NavigationPackage.WinningHistoryFrgment;
import divya.games.android.NavigationPackage.WithdrawPointsFragment;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bottom bar gets its own anonymous listener in onCreate, so this class's
 * onNavigationItemSelected only serves the drawer, which setApprovedmembernavigation and
 * setpendingmembernavigation attach with setNavigationItemSelectedListener(this).
 */
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener,NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {

/**
 * Created in onCreate and kept in step with the drawer by syncState in onPostCreate and by
 * onConfigurationChanged.
 */
public ActionBarDrawerToggle drawerToggle;
    public BottomNavigationView bottomNavigationView;
    public  ImageView notification_icon;
    /**
     * These static view and view model references are reassigned by each onCreate or
     * mutablelivedata call and point at the most recently created instance.
     */
    public static NavigationView navigationView = null;
    public static DrawerLayout drawer = null;
    public static DataViewModel mainViewModel = null;
    /**
     * Stays null until the admin-details observer runs; the support tab appends it to the WhatsApp
     * URL as it is.
     */
    public String whatsappNumber;
    /**
     * This and marchant_code are copied from the first admin record and keep their empty default
     * until it arrives.
     */
    public static String upi_id = "";
    public static String marchant_code = "";
    /**
     * Created in checkForUpdate during onCreate; onResume and the Snackbar action dereference it
     * directly, and only onStop checks it for null.
     */
    public AppUpdateManager mAppUpdateManager;
    /**
     * These five are copied from the first admin record by the admin-details observer.
     */
    public static String appContent = null;
    public static String str_weldesc = "";
    public static String str_weltitle = "";
    public static String footerWebLink;
    /**
     * Set in onCreate before mutablelivedata runs, because that method uses it as the ViewModel
     * scope, as the LiveData lifecycle owner and to open SharedPreferences.
     */
    public static HomePageActivity context = null;
    public static String adminName = "";
    public static ProgressBar progressBar = null;
    public static String appUrl = "";
    /**
     * Read from the "CustomerDetails" preferences, defaulting to "", and sent with the FCM token
     * by insertToken.
     */
    public static String memberId = null;
    /**
     * Filled by the generateToken callback just before insertToken sends it.
     */
    public String token;
    /**
     * Reacts only to the DOWNLOADED status, offering the install Snackbar; the other install
     * states are ignored.
     */
    public InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showCompeletedUpdate();
            }
        }
    };
    public TextView titleMarquee;

    /**
     * Replaced wholesale by each non-empty admin-details emission; only element 0 is read here.
     */
    public static List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();

    /**
     * Read by onBackPressed: while false, back reloads HomeFragment and sets it true; while true,
     * back asks whether to leave the app.
     */
    public static boolean isHomeFragment = true;
    public static Dialog dialog = null;
    public static RelativeLayout layoutWallettt = null;
    public static String transferstatus = "";

    /**
     * The header TextViews below are reassigned each time the profile observer inflates a new
     * drawer header.
     */
    public static TextView wallet_balanceToolbar;
    public static TextView headerMemberMobileNumber = null;
    public static TextView mobile_number = null;
    public static TextView userNameHeader = null;
    public static TextView username = null;
    public static TextView walletAmountHeader = null;
    public static TextView wallet_amount = null;

    /**
     * Copied from the first profile record; member_status also decides the drawer menu and the
     * wallet tap behaviour.
     */
    public static String name = "";
    public static String mobile = "";
    public static String wallet_amt = "";
    public static String member_status = "";
    public static List<ProfileDetailsModal> list = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        View decor = getWindow().getDecorView();
        // The second call replaces the flags set by the first, so the window ends with no system
        // UI visibility flags set.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(0);

        // memberId must be read before generateToken, since the token callback posts it to the
        // server.
        SharedPreferences sharedPreferencesCustomer = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = sharedPreferencesCustomer.getString("CustomerId", "");

        progressBar = new ProgressBar(this);
        // Creates mAppUpdateManager, which onResume relies on; onResume always follows onCreate,
        // so the manager exists by then.
        checkForUpdate();
        generateToken();

        // Has to precede mutablelivedata at the end of onCreate, which reads this static field.
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // Passing the toolbar makes the toggle show the hamburger icon there and open or close the
        // drawer on tap.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        drawer.addDrawerListener(drawerToggle);

        navigationView = findViewById(R.id.nav_view);
        // A null tint list shows the drawer icons in their own colours instead of tinting them
        // with the theme colour.
        navigationView.setItemIconTintList(null);

        titleMarquee = findViewById(R.id.titleMarquee);
        notification_icon = findViewById(R.id.notification_icon);
        notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
            }
        });


        wallet_balanceToolbar =findViewById(R.id.wallet_balanceToolbar);
        // Both wallet views route to this activity's onClick, which checks member_status before
        // opening the wallet.
        wallet_balanceToolbar.setOnClickListener(this);

        layoutWallettt = findViewById(R.id.layoutWallettt);
        layoutWallettt.setOnClickListener(this);

        // A TextView marquee only scrolls while the view is selected, so both calls are needed for
        // the title to move.
        titleMarquee.setSelected(true);
        titleMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // These repository calls start the market and message loads; their results reach the UI
        // through LiveData, not through return values here.
        FetchDataRepository.getStarLineMarket();
        FetchDataRepository.getDelhiMarket();

        FetchDataRepository.getMessages(this);

        // Subscribes the admin and profile observers; the first HomeFragment is loaded only when
        // profile data arrives.
        mutablelivedata();


        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Called before the listener is attached, so marking home as selected here starts no
        // fragment transaction.
        bottomNavigationView.setSelectedItemId(R.id.home);

        // Returning true marks the tapped item as selected, even for the passbook and support
        // items that only open another app.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){


                    case R.id.home:
                        // Home and add-fund are pushed onto the back stack under "fragBack", while
                        // the my-bids tab below replaces the fragment without a back-stack entry.
                        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,new HomeFragment()).addToBackStack("fragBack").commit();
                        drawer.closeDrawer(GravityCompat.START);
                        break;

                    case R.id.add_fund:
                        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,new AddFundsFragment()).addToBackStack("fragBack").commit();
                        drawer.closeDrawer(GravityCompat.START);
                        break;

                    case R.id.my_bids:
                        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,new BidHistoryFragment()).commit();
                        drawer.closeDrawer(GravityCompat.START);
                        break;

                    case R.id.passbook:
                        // footerWebLink is assigned only by the admin-details observer; until that
                        // data has arrived the tap opens nothing.
                        if (footerWebLink != null) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(footerWebLink));
                            startActivity(browserIntent);
                        }
                        break;

                    case R.id.support:
                        try {
                            Intent sendIntent = new Intent("android.intent.action.VIEW");
                            // The number gets a +91 prefix; if no app can handle the view intent,
                            // startActivity throws and the catch shows the toast.
                            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91"+whatsappNumber));
                            startActivity(sendIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
                return true;
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the restored state is applied makes the toggle icon match whether the
        // drawer came back open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the configuration change so the toggle redraws for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Fetches the FCM token asynchronously; on failure it returns silently, so the token is never
     * posted and no topic is subscribed.
     */
    public final void generateToken() {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new FCM registration token
                token = task.getResult();

                insertToken();
            }
        });
    }

    /**
     * Posts memberId and token with Retrofit. When the body's status equals "success" in any case
     * and its message is non-null, the message is used as an FCM topic name, and the outcome is
     * only logged.
     */
    public void insertToken() {

        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).sendNotificationDetails(memberId, token);

        call.enqueue(new Callback<DataResponse>() {

            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                if (response.isSuccessful()) {
                    String s = response.body().getStatus();
                    String s1 = response.body().getMessage();
                    // On success the response message is the topic to subscribe to
                    if (s.equalsIgnoreCase("success") && s1 != null)
                    FirebaseMessaging.getInstance().subscribeToTopic(s1)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    String msg = "Subscribed";
                                    if (!task.isSuccessful()) {
                                        msg = "Subscribe failed";
                                    }
                                    Log.e("ContentValues", msg);
                                }
                            });


                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Only transport failures reach here; an unsuccessful HTTP response is ignored
                // without a message.
                Toast.makeText(HomePageActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Clearing before inflating stops the full menu from being added on top of a menu inflated by
     * an earlier profile emission, and re-setting the listener keeps drawer taps routed to this
     * activity.
     */
    public void setApprovedmembernavigation() {

        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        navigationView.setNavigationItemSelectedListener(this);

        Menu nav_Menu = navigationView.getMenu();
        MenuItem nav_wallet = nav_Menu.findItem(R.id.nav_wallet);

        MenuItem nav_bankaccount = nav_Menu.findItem(R.id.nav_bankaccount);

        MenuItem nav_more = nav_Menu.findItem(R.id.nav_more);


        // setTitle wraps each title in a SpannableString with no spans added, so the visible text
        // of these three items does not change.
        setTitle(nav_wallet);
        setTitle(nav_bankaccount);
        setTitle(nav_more);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_home:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_addFunds:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new AddFundsFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_withdrawFunds:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new WithdrawPointsFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_bidHistory:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new BidHistoryFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

  case R.id.nav_wallet_history:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new TransectionHistory()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;





            // These three classes are passed to replace, so they must be Fragment subclasses
            // despite their names.
            case R.id.nav_phonePe:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ManagePhonePayActivitynew()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_googlePay:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ManageGooglePayActivitynew()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_payTM:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ManagePaytmActivitynew()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_winning_history:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new WinningHistoryFrgment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_changePassword:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ChangePasswordFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_manageBank:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ManageBankDetailsFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_share:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ShareAppFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_Refer:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new InviteEarnFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_howToPlay:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HowToPlayFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_RateApp:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new AppRateFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_gameRate:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new GameRateFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_contactUs:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new ContactUsFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;

            // Logout is shown as a fragment like the other items; any sign-out work happens inside
            // that fragment.
            case R.id.nav_logout:
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new LogoutFragment()).addToBackStack("fragBack").commit();
                drawer.closeDrawer(GravityCompat.START);
                break;
        }

        // True is returned for every id, including ones no case matches, so any tapped item is
        // shown as selected.
        return true;
    }

    /**
     * Static so it can be called without an instance; it copies the title into a span-capable
     * string and sets it back.
     */
    public static void setTitle(MenuItem nav_headline) {

        SpannableString spannableString = new SpannableString(nav_headline.getTitle());

        nav_headline.setTitle(spannableString);
    }

    /**
     * The pending menu is inflated without the title wrapping done for approved members.
     */
    public void setpendingmembernavigation() {

        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer_pending);
        navigationView.setNavigationItemSelectedListener(this);

    }

        /**
         * ViewModelProviders.of(context) scopes the DataViewModel to this activity, so both
         * observers share one instance and stop receiving updates when the activity is destroyed.
         */
        public void mutablelivedata() {

        mainViewModel = ViewModelProviders.of(context).get(DataViewModel.class);

        mainViewModel.getAdminDetailsall().observe(context, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(@Nullable final List<AdminDetaisModel> list) {

                // A null or empty list is skipped, leaving every earlier value in place; when
                // non-empty, only the first record is used.
                if (list != null && list.size() > 0) {

                    adminDetaisModels = list;
                    // The admin mobile goes to "AppData" and the WhatsApp number to "AppData1"
                    // under the key "whatesappNumber"; readers must use these exact file and key
                    // names, and apply writes them asynchronously.
                    SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("AppData", MODE_PRIVATE).edit();
                    sharedPreferences.putString("mobileNumber", adminDetaisModels.get(0).getMobile());
                    sharedPreferences.apply();

                    SharedPreferences.Editor sharedPreferences1 = context.getSharedPreferences("AppData1", MODE_PRIVATE).edit();
                    whatsappNumber = adminDetaisModels.get(0).getWhatsappNumber();
                    sharedPreferences1.putString("whatesappNumber", adminDetaisModels.get(0).getWhatsappNumber());
                    sharedPreferences1.apply();

                    adminName = adminDetaisModels.get(0).getName();
                    upi_id = adminDetaisModels.get(0).getUpi_id();
                    marchant_code = adminDetaisModels.get(0).getMarchant_conde();
                    appUrl = adminDetaisModels.get(0).getApp_url();
                    appContent = adminDetaisModels.get(0).getApp_content();
                    str_weldesc = adminDetaisModels.get(0).getWelcome_description();
                    str_weltitle = adminDetaisModels.get(0).getWelcome_title();
                    footerWebLink = adminDetaisModels.get(0).getHome_footer_web_link();

                    // Whatever the earlier value, the flag ends up true once any non-empty admin
                    // list has arrived.
                    if (!PreConstants.isfirstopened) {
                        PreConstants.isfirstopened = true;
                    }
                }

            }
        });

        mainViewModel.profileDetails().observe(context, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(final List<ProfileDetailsModal> profileDetailsModals) {

                // Empty or null profile lists are ignored, so the header, drawer menu and
                // HomeFragment are set up only after real profile data arrives.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {

                    list = profileDetailsModals;

                    ProfileDetailsModal modal = profileDetailsModals.get(0);
                    name = modal.getMember_name();
                    mobile = modal.getMember_mobile();
                    wallet_amt = modal.getMember_wallet_balance();
                    // setValue is allowed here because LiveData observers run on the main thread,
                    // and it shares the balance with other observers of walletbalance.
                    FetchDataRepository.walletbalance.setValue(wallet_amt);

                    wallet_balanceToolbar.setText(wallet_amt);
                    member_status = modal.getMemberStatus();

                    // Removing the current header before inflating keeps the drawer at one header,
                    // even though every emission inflates a new one.
                    navigationView.removeHeaderView(navigationView.getHeaderView(0));
                    final View myview = navigationView.inflateHeaderView(R.layout.navigation_view_header);
                    walletAmountHeader = myview.findViewById(R.id.walletAmountHeader);
                    headerMemberMobileNumber = myview.findViewById(R.id.headerMemberMobileNumber);
                    userNameHeader = myview.findViewById(R.id.userNameHeader);

                    SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("CustomerDetails", MODE_PRIVATE).edit();
                    sharedPreferences.putString("CustomerStatus", member_status);
                    // commit writes synchronously, so the stored status is on disk before this
                    // callback continues.
                    sharedPreferences.commit();

                    // Both status branches below hide this view, so the rupee text is visible only
                    // when member_status is null and neither branch runs.
                    walletAmountHeader.setText("₹ " + wallet_amt);
                    headerMemberMobileNumber.setText(mobile);
                    userNameHeader.setText(name);
                    transferstatus = profileDetailsModals.get(0).getMember_transferstatus();


                    // A null status leaves the drawer menu and visibilities unchanged. "Active" in
                    // any case gets the full menu and the toolbar wallet, and any other value
                    // hides the drawer view and the wallet and loads the pending menu.
                    if (member_status != null) {
                        if (member_status.equalsIgnoreCase("Active")) {
                           setApprovedmembernavigation();
                            navigationView.setVisibility(View.VISIBLE);

                            walletAmountHeader.setVisibility(View.GONE);
                            layoutWallettt.setVisibility(View.VISIBLE);
                        } else {
                            navigationView.setVisibility(View.GONE);

                            layoutWallettt.setVisibility(View.GONE);
                            walletAmountHeader.setVisibility(View.GONE);
                            setpendingmembernavigation();
                        }
                    }

                    member_status = modal.getMemberStatus();
                    // Runs on every non-empty profile emission, so each profile refresh swaps in a
                    // new HomeFragment and pushes another "fragBack" entry.
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,new HomeFragment()).addToBackStack("fragBack").commit();

                }

            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        // With a null Openable, NavigationUI only tries to pop the NavController; when that fails,
        // the superclass handles up navigation.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, (androidx.customview.widget.Openable) null)
                || super.onSupportNavigateUp();
    }


    /**
     * The request is made only when an update is available and the flexible type is allowed;
     * failures are dropped by the empty failure listener.
     */
    public void checkForUpdate() {
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
// Returns an intent object that you use to check for an update.
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Request the update.
                    try {
                        // The flexible flow downloads in the background, and completion is
                        // reported through installStateUpdatedListener rather than
                        // onActivityResult.
                        mAppUpdateManager.startUpdateFlowForResult(
                                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // Flexible update.
                                AppUpdateType.FLEXIBLE,
                                // The current activity making the update request.
                                HomePageActivity.this,
                                // Include a request code to later monitor this update request.
                                100);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
        // Registered here and again in onResume after onStop unregisters it, so a completed
        // flexible download can raise the install Snackbar while the activity is running.
        mAppUpdateManager.registerListener(installStateUpdatedListener);
    }

    @Override
    public void onStop() {
        // The null check covers the case where onCreate ended before checkForUpdate created the
        // manager.
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onStop();


    }

    public void showCompeletedUpdate() {
        // The Snackbar is anchored on the wallet layout and stays until acted on; completeUpdate
        // installs the downloaded update, and Play restarts the app to apply it.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.layoutWallettt), "New App is Ready", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppUpdateManager.completeUpdate();
            }
        });
        snackbar.show();



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes through to the superclass; the result of the update flow started with code 100 is
        // not examined.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the listener that onStop removed; when onCreate has just registered it,
        // this is a second registration of the same listener.
        mAppUpdateManager.registerListener(installStateUpdatedListener);
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // A flexible update downloaded while the app was away asks to install.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            showCompeletedUpdate();
                        }
                        // Resumes the flexible update already started in-app. It uses the same
                        // request code 100 as the first request, and onActivityResult does not
                        // inspect either one.
                        if (appUpdateInfo.updateAvailability()
                                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // If an in-app update is already running, resume the update.
                            try {
                                mAppUpdateManager.startUpdateFlowForResult(
                                        appUpdateInfo,
                                        AppUpdateType.FLEXIBLE,
                                        HomePageActivity.this,
                                        100);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


    }

    @Override
    public void onClick(View v) {
        // The notification case applies only if this activity is set as that icon's listener;
        // onCreate gives the icon its own listener, which opens the same screen.
        switch (v.getId()) {

            case R.id.notification_icon:
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
                break;

            case R.id.wallet_balanceToolbar:
            case R.id.layoutWallettt:
                // The literal comes first, so a null member_status returns false instead of
                // throwing. For example, "PENDING" hides the toolbar balance, while "" or "Active"
                // opens WalletPageActivity.
                if ("pending".equalsIgnoreCase(member_status)) {

                    wallet_balanceToolbar.setVisibility(View.GONE);
                }
                else {
                    startActivity(new Intent(getApplicationContext(), WalletPageActivity.class));
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Off the home fragment, back loads a new HomeFragment and pushes it rather than popping
        // the stack, so the system back stack is never used here.
        if (isHomeFragment != true) {

            isHomeFragment = true;
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).addToBackStack("fragBack").commit();

        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            // Not cancelable, so the user must choose Cancel or Confirm to close the dialog.
            builder1.setCancelable(false);
            builder1.setMessage("Are you sure you want exist in App");
            builder1.setTitle("Alert");
            builder1.setIcon(R.drawable.warning_icon);
            builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }


            });
            builder1.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Sending the home-screen intent first and then calling finishAffinity moves
                    // the user to the launcher and finishes every activity in this task below and
                    // including this one.
                    Intent goBack = new Intent(Intent.ACTION_MAIN);
                    goBack.addCategory(Intent.CATEGORY_HOME);
                    goBack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goBack);
                    finishAffinity();
                }
            });

            AlertDialog alert11 = builder1.create();
            alert11.show();

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only defers to the superclass; pointer capture changes have no effect on this screen.
        super.onPointerCaptureChanged(hasCapture);
    }
}
