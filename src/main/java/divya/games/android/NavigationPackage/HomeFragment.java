/*
 * Runs the home screen. It inflates the home layout, reads the member id and status from shared
 * preferences, and shows or hides the play, withdraw, add-point and chat controls according to
 * HomePageActivity.member_status. Data reaches the screen through observers on a DataViewModel
 * (payment details, admin details, market list, wallet balance, banner images) and on a
 * RoomViewModel that replays the cached market list into the recycler adapter. Most views and
 * state live in static fields, so onClick and the observers reach them directly. init must run
 * before mutablelivedata, dail and chat, because it looks up the views and creates mainViewModel.
 * A swipe asks FetchDataRepository to reload, and the results return through the same observers.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hanks.htextview.rainbow.RainbowTextView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import divya.games.android.Activity.ChartActivity;
import divya.games.android.Activity.GameCategoriesActivity;
import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.PlayGaliDeshawarActivity;
import divya.games.android.Activity.ReplaceActivity;
import divya.games.android.Activity.SpinnerGameActivity;
import divya.games.android.Activity.StarLineMarketActivity;
import divya.games.android.AdapterClasses.MarketListAdapter;
import divya.games.android.AdapterClasses.SliderAdapterExample;
import divya.games.android.Chat.ChatActivity;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.BannerModel;
import divya.games.android.Models.MarketListModel;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Models.ReferDetailModel;
import divya.games.android.Models.TabGameList;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.R;
import divya.games.android.RoomDatabase.MarketDetailsListTable;
import divya.games.android.RoomDatabase.RoomViewModel;
import divya.games.android.Utility.VibratorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own click listener. It is handed to MarketListAdapter, so taps on market
 * rows come back into the same onClick as the home buttons.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Reassigned on every onCreateView; init and the other helpers find child views through it, so
     * it must be set before they run.
     */
    public static View view;
    public DataViewModel mainViewModel;
    /**
     * The hosting activity, captured in onCreateView and used by onClick to start the game
     * category screen.
     */
    public static Context context;
    /**
     * Carries the repeating loader-hide task posted by setHideDialog; onDestroyView clears
     * everything posted to it.
     */
    public Handler handler = new Handler();
    public static ProgressBar progressBar;
    /**
     * Replaced by the admin observer whenever a non-empty list arrives; only its first entry is
     * read, for the numbers and the message shown to banned members.
     */
    public List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();
    /**
     * marketId, marketName and marketStatus are overwritten on each market-row tap and passed on
     * as intent extras; memberId and memberStatus come from the CustomerDetails preferences.
     */
    public static String marketId, memberId, marketName, marketStatus, memberStatus;
    public SwipeRefreshLayout homePageSwipe;
    public static RoomViewModel noteViewModel;
    public static MarketListAdapter adapter;
    public static RecyclerView marketListRecycler;
    public static LinearLayout roulatteGame, startLineLayout, front_market, btnWithdraw;
    public static List<TabGameList> list = new ArrayList<>();
    /**
     * Holds the latest non-empty payment details list delivered by the payment observer.
     */
    public static List<PaymentDetailsModel> list1 = new ArrayList<>();
    public RelativeLayout layout_addpoint;
    public static LinearLayoutManager llm;
    public static TextView txtWalletBalance, userNamee, userMobileNumber;
    public static TextView paddingUserTextView;
    public static TextView chatWhatsappNumber, dailNumber;
    public static RainbowTextView txt_hometitle1;
    public static TextView txt_hometitle2;
    public static LinearLayout linear_layoutWhatsapp, dailPhoneNumberLinearLayout;
    public FloatingActionButton fab;
    public LinearLayout btnAddPoint;
    public static String mobileNum = "", whatsappNumber = "";

    /**
     * Copied from the first PaymentDetailsModel by the payment observer; they stay null until a
     * non-empty list has been observed.
     */
    public static String paytmNumberString, googlePayNumString, phonePeNumString, accountHolderNameString, accountNumberString,
            ifscCodeString, bankNameString, branchAddressString;

    public SliderView sliderView;
    public SliderAdapterExample sliderAdapterExample;
    public List<BannerModel> imageModelArrayList = new ArrayList<>();

    /**
     * True while the loader dialog is up. It stops a second swipe from opening another dialog and
     * re-requesting the market list, and is cleared by the market observer or the timed hide.
     */
    public boolean isloadershow = false;

    public String liveUpdate = "";

    public static int count = 30;

    /**
     * Shown both as a toast and as title text for pending members.
     */
    public String pending_message = "You account is still pending. Please contact admin.";

    /**
     * Static listener given to the market adapter. It normally points at this fragment, but
     * serRecycleView replaces it with a toast-only listener for pending members.
     */
    public static View.OnClickListener onClickListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and stored first, because every later step finds its widgets
        // through the static view field.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        onClickListener = this;
        // getActivity is read without a null check; the fragment is attached to its activity while
        // onCreateView runs.
        SharedPreferences sp = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sp.getString("CustomerId", "");
        memberStatus = sp.getString("CustomerStatus", "");

        // The loader is created here and setHideDialog schedules its forced hide, so a dialog
        // opened by a swipe cannot stay up indefinitely.
        progressBar = new ProgressBar(getActivity());
        setHideDialog();

        context = getActivity();
        // init must precede the lines below: txtWalletBalance, the title views and mainViewModel
        // are all assigned inside it.
        init();

        // Shows the balance the activity already holds until the wallet observer delivers a fresh
        // value.
        txtWalletBalance.setText("Available Points :" + HomePageActivity.wallet_amt);

        // Observers are registered against the view lifecycle, so they stop with this view and are
        // registered again for the next one.
        mutablelivedata();
        // dail() builds its tel: URI from mobileNum as it is now; the admin observer builds it
        // again when the number arrives.
        dail();
        // Binds the chat row with whatever whatsappNumber holds now; the admin observer binds it
        // again once the number is known.
        chat();


        // Selection is what lets a TextView marquee scroll; the marquee ellipsize itself is set
        // later, in the admin observer.
        txt_hometitle1.setSelected(true);
        // Active members get every control plus the market list. Pending members get the list but
        // no controls. Any other status, banned or unknown, gets neither, and serRecycleView is
        // not called for it.
        if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {
            txt_hometitle2.setVisibility(View.GONE);
            startLineLayout.setVisibility(View.VISIBLE);
            btnWithdraw.setVisibility(View.VISIBLE);
            layout_addpoint.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
            btnAddPoint.setVisibility(View.VISIBLE);
            serRecycleView();
        } else if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
            txt_hometitle2.setVisibility(View.GONE);
            txt_hometitle1.setVisibility(View.GONE);
            startLineLayout.setVisibility(View.GONE);
            btnWithdraw.setVisibility(View.GONE);
            layout_addpoint.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
            btnAddPoint.setVisibility(View.GONE);
            serRecycleView();
        } else {
            txt_hometitle2.setVisibility(View.GONE);
            startLineLayout.setVisibility(View.GONE);
            btnWithdraw.setVisibility(View.GONE);
            layout_addpoint.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
            btnAddPoint.setVisibility(View.GONE);
        }

        // Sets the starting title text. For Active members it is blank here and is filled later
        // from the admin home message.
        if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
            txt_hometitle1.setText(pending_message);
        } else if ("banned".equalsIgnoreCase(HomePageActivity.member_status)) {
            txt_hometitle1.setText("Your Account has been banned. Please contact admin");
        } else {
            txt_hometitle1.setText("");
        }
        return view;
    }

    /**
     * Sets up the banner slider, looks up and wires the views, and creates both view models.
     * onCreateView relies on all of these before it goes on.
     */
    public void init() {
        sliderView = view.findViewById(R.id.imageSlider);
        sliderAdapterExample = new SliderAdapterExample(getActivity());
        sliderView.setSliderAdapter(sliderAdapterExample);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
        sliderView.startAutoCycle();

        setSliderimages();

        // Stays true while home is showing; onClick clears it when leaving for add point or
        // withdraw.
        HomePageActivity.isHomeFragment = true;
        // ViewModelProviders.of(this) scopes the view model to this fragment instance.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        marketListRecycler = view.findViewById(R.id.marketListRecycler);
        roulatteGame = view.findViewById(R.id.roulatteGame);
        btnWithdraw = view.findViewById(R.id.btnWithdraw);
        btnWithdraw.setOnClickListener(this);

        startLineLayout = view.findViewById(R.id.startLineLayout);
        layout_addpoint = view.findViewById(R.id.layout_addpoint);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        homePageSwipe = view.findViewById(R.id.homePageSwipe);


        startLineLayout.setOnClickListener(this);
        btnAddPoint = view.findViewById(R.id.btnAddPoint);
        btnAddPoint.setOnClickListener(this);
        roulatteGame.setOnClickListener(this);

        front_market = view.findViewById(R.id.front_market);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        userNamee = view.findViewById(R.id.userNamee);
        userMobileNumber = view.findViewById(R.id.userMobileNumber);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        linear_layoutWhatsapp = view.findViewById(R.id.linear_layoutWhatsapp);
        chatWhatsappNumber = view.findViewById(R.id.chatWhatsappNumber);
        dailPhoneNumberLinearLayout = view.findViewById(R.id.dailPhoneNumberLinearLayout);
        dailNumber = view.findViewById(R.id.dailNumber);
        txt_hometitle1 = view.findViewById(R.id.txt_hometitle1);
        txt_hometitle2 = view.findViewById(R.id.txt_hometitle2);

        // Needs homePageSwipe, so it runs only after that view has been found.
        swaipRefreshMethod(); // swipe refresh method call...

        userNamee.setText(HomePageActivity.name);
        userMobileNumber.setText(HomePageActivity.mobile);

        // Only the first stored row's market list is used. marketList is reassigned so that
        // onClick's position lookups read from the same list that was last handed to the adapter.
        // The adapter is refreshed only if serRecycleView has already created one.
        noteViewModel.getmAllMarketList().observe(getViewLifecycleOwner(), new Observer<List<MarketDetailsListTable>>() {
            @Override
            public void onChanged(@Nullable List<MarketDetailsListTable> notes) {
                if (notes != null && notes.size() > 0) {
                    marketList = notes.get(0).getMarketListModels();
                    if (adapter != null) {
                        adapter.setData(marketList);
                    }
                }
            }
        });


        // mainViewModel is created here, which is why mutablelivedata must not run before init.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {

            }
        });
        // The chat button opens ChatActivity directly, with no member-status check.
        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ChatActivity.class));
            }
        });

        // The two image buttons share the branches of the roulette and startline layouts in
        // onClick, so they get the same status gating.
        view.findViewById(R.id.imgBtnStartline).setOnClickListener(this);
        view.findViewById(R.id.imgBtnDeshawar).setOnClickListener(this);
    }

    public static List<MarketListModel> marketList = new ArrayList<>();

    /**
     * Builds a fresh layout manager and adapter. marketList may still be empty at this point; the
     * Room observer later fills it through setData.
     */
    public void serRecycleView() {
        llm = new LinearLayoutManager(getContext());
        marketListRecycler.setLayoutManager(llm);
        if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
            // The listener is swapped before the adapter is constructed, so pending members' row
            // taps only toast and never reach onClick.
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast(pending_message);
                }
            };
        }
        // The adapter receives the static marketList reference. Later reassignments of marketList
        // reach the adapter only through setData.
        adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
        marketListRecycler.setAdapter(adapter);
    }


    /**
     * First runs 30 s after onCreateView, then re-posts itself every 10 s (30 s, 40 s, 50 s, and
     * so on). Each run hides the loader whether or not data arrived and clears isloadershow so
     * that a swipe can load again. Exceptions from the hide are swallowed.
     */
    public void setHideDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    progressBar.hideDiaolg();
                    isloadershow = false;
                } catch (Exception e) {
                }
                handler.postDelayed(this, 10000);
            }
        }, 30000L);
    }

    @Override
    public void onDestroyView() {
        // Stops the repeating hide that onCreateView started; the next view starts it again.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Index of the last tapped market row, read from the tapped view's tag.
     */
    public static int position;

    @Override
    public void onClick(View view) {

        // Market rows carry their list index as the view tag; the cast to int unboxes it, and the
        // index is then looked up in marketList.
        if (view.getId() == R.id.game_list_linear_layout) {

            position = (int) view.getTag();

            marketId = String.valueOf(marketList.get(position).getMarketId());
            marketName = String.valueOf(marketList.get(position).getMarketName());
            marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
            //If batting is open
            if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {
                Intent intent = new Intent(context, GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                context.startActivity(intent);
            }
            //If batting is close
            else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {
                Intent intent = new Intent(context, GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                context.startActivity(intent);
            }
            //Betting closed: shake the row and notify
            else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {
                // The row view to animate is stored under a second tag key, separate from the
                // index tag.
                View viewToShake = (View) view.getTag(R.integer.game_list_recycler_position);
                viewToShake.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                VibratorUtils.vibrate(getContext());
                Toast.makeText(getActivity(), "Batting Closed", Toast.LENGTH_SHORT).show();
            }

        } else if (view.getId() == R.id.roulatteGame || view.getId() == R.id.imgBtnDeshawar) {
            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                showToast(pending_message);
            } else if ("banned".equalsIgnoreCase(HomePageActivity.member_status)) {
                // Reads the first admin entry. adminDetaisModels starts empty, so a banned
                // member's tap shows nothing until admin details have arrived.
                if (!adminDetaisModels.isEmpty()) showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                startActivity(new Intent(getActivity(), view.getId() == R.id.roulatteGame ? SpinnerGameActivity.class : PlayGaliDeshawarActivity.class));
            }
        } else if (view.getId() == R.id.startLineLayout || view.getId() == R.id.imgBtnStartline) {

            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                showToast(pending_message);
            } else if ("banned".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (!adminDetaisModels.isEmpty()) showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                startActivity(new Intent(getActivity(), StarLineMarketActivity.class));
            }
        } else if (view.getId() == R.id.img_graph) {
            // Opens the chart for the tapped row. The extra key here is "MarketId", unlike the
            // "marketId" key used for game categories.
            position = (int) view.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());

            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("MarketId", marketId);
            startActivity(intent);
        } else if (view.getId() == R.id.btnAddPoint) {
            Log.e("HomeFragment", "onClick: here " + HomePageActivity.isHomeFragment);

            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                showToast(pending_message);
            } else if ("banned".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (!adminDetaisModels.isEmpty()) showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                // Opens ReplaceActivity with a fixed typeId extra, then marks home as no longer
                // showing.
                Intent intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "11");
                startActivity(intent);
                HomePageActivity.isHomeFragment = false;
            }
        } else if (view.getId() == R.id.btnWithdraw) {
            Log.e("HomeFragment", "onClick: here " + HomePageActivity.isHomeFragment);

            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                showToast(pending_message);
            } else if ("banned".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (!adminDetaisModels.isEmpty()) showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                // Swaps the nav host content for a new WithdrawPointsFragment. requireNonNull
                // throws at once if there is no fragment manager instead of failing later in the
                // transaction.
                WithdrawPointsFragment fragment = new WithdrawPointsFragment();
                FragmentManager fragmentManager1 = getFragmentManager();
                Objects.requireNonNull(fragmentManager1);
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.replace(R.id.nav_host_fragment, fragment);
                fragmentTransaction1.commit();
                HomePageActivity.isHomeFragment = false;
            }
        }
    }

    /**
     * The tel: URI is built when dail is called and captured by the listener. A later change to
     * mobileNum takes effect only when dail runs again, as the admin observer does. ACTION_DIAL
     * opens the dialer with the number filled in; it does not place the call.
     */
    public void dail() {
        String number = "tel:" + mobileNum;
        SharedPreferences sp = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
        dailNumber.setText(mobileNum);

        dailPhoneNumberLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(number));
                startActivity(intent);
            }
        });
    }

    /**
     * Unlike dail, the chat link reads whatsappNumber at click time, with a fixed prefix added. If
     * no app can open the link, the exception is caught and a toast is shown instead of crashing.
     */
    public void chat() {
        SharedPreferences sp1 = getActivity().getSharedPreferences("AppData1", Context.MODE_PRIVATE);
        chatWhatsappNumber.setText(whatsappNumber);

        linear_layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "http://api.whatsapp.com/send?phone=" + "+91" + whatsappNumber;
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Registers the five DataViewModel observers. Each ignores null or empty payloads, so a failed
     * fetch leaves the previous values on screen.
     */
    public void mutablelivedata() {
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable List<PaymentDetailsModel> paymentDetailsModels) {
                // Only the first payment entry is copied; an empty or null list keeps whatever was
                // stored before.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    list1 = paymentDetailsModels;
                    paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                    accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                    accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                    ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                    bankNameString = paymentDetailsModels.get(0).getBankName();
                    branchAddressString = paymentDetailsModels.get(0).getBranchName();
                }
            }
        });

        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(@Nullable List<AdminDetaisModel> adminDetaisModels) {
                // Only the first admin entry is used. The new phone and chat numbers are stored,
                // and then dail and chat rebind their rows with them.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    HomeFragment.this.adminDetaisModels = adminDetaisModels;
                    txt_hometitle2.setSelected(true);

                    mobileNum = adminDetaisModels.get(0).getMobile();
                    whatsappNumber = adminDetaisModels.get(0).getWhatsappNumber();
                    dail();
                    chat();

                    // Pending members get title2 filled but INVISIBLE, which keeps its layout
                    // space. Banned members see the admin message in title2. Active members see
                    // the admin home message, rendered as HTML, in title1, or title1 is hidden
                    // when that message is empty.
                    if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                        txt_hometitle2.setText(pending_message);
                        txt_hometitle2.setVisibility(View.INVISIBLE);
                    } else if ("banned".equalsIgnoreCase(HomePageActivity.member_status)) {
                        txt_hometitle2.setText(adminDetaisModels.get(0).getPending_account_message());
                        txt_hometitle2.setVisibility(View.VISIBLE);
                    } else if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {
                        String msg = adminDetaisModels.get(0).getHome_title_message2();
                        if (msg != null && !msg.isEmpty()) {
                            txt_hometitle1.setText(Html.fromHtml(msg));
                            txt_hometitle1.setVisibility(View.VISIBLE);
                        } else {
                            txt_hometitle1.setVisibility(View.GONE);
                        }
                    }
                    // Combined with the earlier setSelected calls, this makes the title text
                    // scroll as a marquee.
                    txt_hometitle1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            }
        });

        // The loader is hidden before the payload is checked, so even an empty response ends the
        // loading state.
        mainViewModel.getMarketlistmodel().observe(getViewLifecycleOwner(), new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(@Nullable final List<MarketListModel> list1) {
                try {
                    progressBar.hideDiaolg();
                    isloadershow = false;
                } catch (Exception e) {
                }
                if (list1 != null && list1.size() > 0) {
                    // marketId defaults to the first market's id. The adapter is not updated here;
                    // the list is written to Room on a background thread, and the Room observer in
                    // init pushes it to the adapter.
                    marketList = list1;
                    marketId = list1.get(0).getMarketId();
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            noteViewModel.InsertMarketDetailListTable(new MarketDetailsListTable(list1));
                        }
                    });

                }
            }
        });


        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A null balance leaves the previous text in place.
                if (s != null) {
                    txtWalletBalance.setText("Available Points :" + s);
                }
            }
        });

        mainViewModel.getsliderimages().observe(getViewLifecycleOwner(), new Observer<List<BannerModel>>() {
            @Override
            public void onChanged(@Nullable List<BannerModel> imageModels) {
                // Replaces the slider's items only when at least one banner arrives.
                if (imageModels != null && imageModels.size() > 0) {
                    imageModelArrayList = imageModels;
                    sliderAdapterExample.renewItems(imageModels);
                }
            }
        });
    }

    public void setSliderimages() {
    }

    /**
     * The loader is shown and the market list requested only when no loader is already up. The
     * swipe spinner is stopped at once because the dialog takes over. The other fetches run on
     * every swipe, whatever the loader state.
     */
    public final void swaipRefreshMethod() {
        homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isloadershow) {
                    progressBar.showDialog();
                    isloadershow = true;
                    FetchDataRepository.marketListModel();
                }
                homePageSwipe.setRefreshing(false);
                FetchDataRepository.getAdminDetails();
                FetchDataRepository.getAdminDetailsall();
                FetchDataRepository.getMemberDetail();
                FetchDataRepository.getsliderimages();
                FetchDataRepository.profileDetails();
            }
        });
    }
}
