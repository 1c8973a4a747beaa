/*
 * Robolectric tests for the home page reached by logging in on the launcher screen: banners,
 * notifications, chat, contact, share, rate, game rates, and bid and winning histories, including
 * their empty messages. A @Before starts one default server for each test and the @After hook
 * stops it. The static home helper types the credentials and waits until HomeFragment fills
 * nav_host_fragment; chat builds on it by tapping the home fragment's floating button. started
 * takes the next started intent off Robolectric's queue and checks its action, so each call uses
 * up one intent.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.drawer;
import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.next;
import static divya.games.android.AppTestSupport.settle;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.type;
import static divya.games.android.AppTestSupport.visibleText;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashMap;
import java.util.Map;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.LoginActivity;
import divya.games.android.Activity.NotificationActivity;
import divya.games.android.Chat.ChatActivity;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.NavigationPackage.HomeFragment;
import divya.games.android.NotificationManager.MyFirebaseMessagingService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void homeBannersShowTheServerImages() {
        HomeFragment fragment = (HomeFragment) shown(home("9876543210", "active123"));
        waitUntil(() -> banner(fragment) != null);
        // The slider shows the server's banner bitmap at its 600 pixel width, and the adapter
        // holds three banners.
        assertEquals(600, banner(fragment).getWidth());
        assertEquals(3, fragment.sliderAdapterExample.getCount());
    }

    @Test
    public void bellOpensTheNotifications() {
        HomePageActivity home = home("9876543210", "active123");
        tap(home.findViewById(R.id.notification_icon));
        NotificationActivity notifications = next(home, NotificationActivity.class);
        waitUntil(() -> visibleText(notifications.findViewById(R.id.notificationRecycler)).contains("KALYAN result"));
        String text = visibleText(notifications.findViewById(R.id.notificationRecycler));
        // Waits for part of the text, then checks the full row layout: the message, a newline,
        // then its date and time.
        assertTrue(text, text.contains("KALYAN open result 128-1 declared.\n05-05-2024 04:45 PM"));
    }

    @Test
    public void chatButtonOpensTheConversationAndSends() {
        ChatActivity chat = chat();
        String text = visibleText(chat.recyclerView);
        // The seeded chat opens with one welcome message from the admin, laid out as sender,
        // content and time on separate lines.
        assertTrue(text, text.contains("Divya Games\nWelcome Ravi! Your account is active.\n03-05-2024 11:00 AM"));

        tap(chat.sendBtn);
        // Sending with an empty box sets an error on the field instead of posting.
        assertEquals("Please enter message", chat.messageEdit.getError().toString());

        type(chat, R.id.messageEdit, "When is the next result?");
        tap(chat.sendBtn);
        // The chat starts with two seeded messages, so three means the sent one was added.
        waitUntil(() -> chat.list.size() == 3);
        settle(100);
        assertTrue(visibleText(chat.recyclerView).contains("Ravi Kumar\nWhen is the next result?"));
        // The input box is cleared once the message is sent.
        assertEquals("", chat.messageEdit.getText().toString());
    }

    @Test
    public void chatAppendsAMessagePushedWhileOpen() {
        ChatActivity chat = chat();
        // A data-only push payload for chat room 101, as the messaging service receives it.
        Map<String, String> data = new HashMap<>();
        data.put("NotificationType", "Message");
        data.put("title", "Divya Games");
        data.put("content", "Your withdrawal is done.");
        data.put("profile_picture", "");
        data.put("room_id", "101");
        data.put("user_id", "admin");
        data.put("username", "Divya Games");
        data.put("type", "text");
        data.put("timestamp", "06-05-2024 10:00 AM");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service is called directly; the open chat appends the message without a reload,
        // taking its list from two to three.
        service.onMessageReceived(new RemoteMessage.Builder("server").setData(data).build());
        settle(100);
        assertEquals(3, chat.list.size());
        assertTrue(visibleText(chat.recyclerView).contains("Divya Games\nYour withdrawal is done.\n06-05-2024 10:00 AM"));
    }

    @Test
    public void chatLoadsOlderMessagesUntilNoneRemain() throws Exception {
        // Posts 20 notes to room 101 through the app's own Retrofit API, so the room holds 22
        // messages: the two seeded plus these.
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        for (int i = 1; i <= 20; i++) {
            api.sendMessage("101", "Note " + i).execute();
        }
        ChatActivity chat = chat();
        // The first page holds 20 messages, the newest, from Note 1 to Note 20, and offers to load
        // older ones.
        assertEquals(20, chat.list.size());
        assertEquals("Note 1", chat.list.get(0).getContent());
        assertEquals(View.VISIBLE, chat.loadOlder.getVisibility());

        tap(chat.loadOlder);
        // Loading older adds the remaining two seeded messages at the top, 20 + 2 = 22, and hides
        // the button because nothing is left.
        waitUntil(() -> chat.list.size() == 22);
        assertEquals("Welcome Ravi! Your account is active.", chat.list.get(0).getContent());
        assertEquals(View.GONE, chat.loadOlder.getVisibility());
    }

    @Test
    public void contactUsShowsTheAdminAndActs() {
        HomePageActivity home = home("9876543210", "active123");
        View page = drawer(home, R.id.nav_contactUs).getView();
        // The call number and the WhatsApp number differ, and the page lists them together with
        // the support e-mail address.
        waitUntil(() -> visibleText(page).contains("9876500000\nCall\nWhatsApp\n9876500001\nWhatsApp\nE-mail\nsupport@divyagames.example.com"));

        tap(page.findViewById(R.id.callBtn));
        assertEquals("tel:9876500000", started(home, Intent.ACTION_DIAL).getDataString());
        tap(page.findViewById(R.id.whatsappBtn));
        // The WhatsApp link puts +91 in front of the second number, 9876500001.
        assertEquals("http://api.whatsapp.com/send?phone=+919876500001", started(home, Intent.ACTION_VIEW).getDataString());
        tap(page.findViewById(R.id.emailBtn));
        assertEquals("mailto:support@divyagames.example.com", started(home, Intent.ACTION_SENDTO).getDataString());
    }

    @Test
    public void shareAppOpensTheShareSheet() {
        HomePageActivity home = home("9876543210", "active123");
        drawer(home, R.id.nav_share);
        Intent share = started(home, Intent.ACTION_SEND);
        // The share text ends with the download link on the local test server's port.
        assertEquals("Play Divya Games: markets, star line and roulette. Download the app:\nhttp://127.0.0.1:"
                + AppTestSupport.PORT + "/download", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppOpensTheStorePage() {
        HomePageActivity home = home("9876543210", "active123");
        drawer(home, R.id.nav_RateApp);
        assertEquals("market://details?id=divya.games.android", started(home, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void gameRatesListTheServerRates() {
        HomePageActivity home = home("9876543210", "active123");
        View page = drawer(home, R.id.nav_gameRate).getView();
        waitUntil(() -> visibleText(page).contains("Single Digit\n10 - 95\nJodi Digit\n10 - 950"));
    }

    @Test
    public void bidHistoryListsTheMemberBids() {
        HomePageActivity home = home("9876543210", "active123");
        View page = drawer(home, R.id.nav_bidHistory).getView();
        waitUntil(() -> visibleText(page).contains("KALYAN - Single Digit (open)\n\u20b9 100  Bid\nNumber: 7"));
    }

    @Test
    public void winningHistoryListsTheMemberWinnings() {
        HomePageActivity home = home("9876543210", "active123");
        View page = drawer(home, R.id.nav_winning_history).getView();
        waitUntil(() -> visibleText(page).contains("KALYAN - Single Digit (open)\n\u20b9 950  Win\nNumber: 3"));
    }

    @Test
    public void historiesSaySoWhenEmpty() {
        // The pending account has no bids or winnings; the bid history is reached from the bottom
        // bar and the winning history from the drawer handler, called directly.
        HomePageActivity home = home("9876543211", "pending123");
        home.bottomNavigationView.setSelectedItemId(R.id.my_bids);
        settle(50);
        View bids = shown(home).getView();
        // An exact match, trailing newline included, so the page shows nothing besides the empty
        // message.
        waitUntil(() -> visibleText(bids).equals("No bids yet\n"));

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_winning_history));
        settle(50);
        View winnings = shown(home).getView();
        waitUntil(() -> visibleText(winnings).equals("No winnings yet\n"));
    }

    /** Logs in on the login screen the app starts with and waits for the home page's first fragment. */
    private static HomePageActivity home(String mobile, String password) {
        Activity login = launch(null);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.phone_num_login, mobile);
        type(login, R.id.password_login, password);
        tap(login.findViewById(R.id.loginBtn));
        // Waits for the login response to start a screen before next reads it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomePageActivity home = next(login, HomePageActivity.class);
        // Also waits for the static appContent, which the banner and chat tests rely on.
        waitUntil(() -> shown(home) instanceof HomeFragment && HomePageActivity.appContent != null);
        return home;
    }

    private static Bitmap banner(HomeFragment fragment) {
        ImageView page = fragment.sliderView.findViewById(R.id.iv_auto_image_slider);
        // Returns null until the slider image has a drawable; the cast assumes a BitmapDrawable.
        return page == null || page.getDrawable() == null ? null : ((BitmapDrawable) page.getDrawable()).getBitmap();
    }

    private static ChatActivity chat() {
        HomePageActivity home = home("9876543210", "active123");
        HomeFragment homeFragment = (HomeFragment) shown(home);
        // The floating chat button must be visible on the home fragment before it is tapped.
        assertEquals(View.VISIBLE, homeFragment.fab.getVisibility());
        tap(homeFragment.fab);
        ChatActivity chat = next(home, ChatActivity.class);
        // Waits for the first messages, then settles so the rows are bound before callers read
        // them.
        waitUntil(() -> chat.list.size() > 0);
        settle(100);
        return chat;
    }

    private static Fragment shown(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Intent started(Activity activity, String action) {
        // getNextStartedActivity removes the intent from the queue, so the next call sees the
        // following one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }
}
