/*
 * Covers the how-to-play and refer pages reached from the home drawer, the messaging service that
 * turns pushes into notifications or chat broadcasts, and the betting number screen built on its
 * own. Only the first test starts a server and logs in; the others build their component directly
 * through Robolectric, so server stays null for them and the @After hook checks for that.
 */
package divya.games.android;

import static divya.games.android.AppTestSupport.launch;
import static divya.games.android.AppTestSupport.login;
import static divya.games.android.AppTestSupport.tap;
import static divya.games.android.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import divya.games.android.Activity.BettingNumberActivity;
import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Models.Message;
import divya.games.android.NotificationManager.MyFirebaseMessagingService;
import standin.StandInServer;

/** Invite and how to play, push messages, the betting number screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) {
            AppTestSupport.stopServer(server);
        }
    }

    @Test
    public void howToPlayShowsTheLinkAndInviteAsksForTheReferLink() throws Exception {
        server = AppTestSupport.startServer();
        HomePageActivity home = (HomePageActivity) login(launch(null), "9876543210", "active123");
        waitUntil(() -> home.findViewById(R.id.marketListRecycler) != null);
        // Calling the activity's selection listener directly opens the page without opening the
        // drawer.
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_howToPlay));
        // The link text is filled from server data after the page appears, so the wait needs both
        // the view and text ending in the how-to-play path.
        waitUntil(() -> home.findViewById(R.id.youtube_link) != null
                && ((TextView) home.findViewById(R.id.youtube_link)).getText().toString().endsWith("/pages/how-to-play"));
        tap(home.findViewById(R.id.youtube_link));
        assertEquals("http://127.0.0.1:8089/pages/how-to-play", shadowOf(home).getNextStartedActivity().getDataString());
        home.onNavigationItemSelected(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_Refer));
        // The short link is asked of Firebase, which has no servers here: the wait dialog shows
        // while it is asked and goes when Firebase answers.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > 1);
    }

    /**
     * Every push built here carries the same title, content and empty picture plus the given type;
     * extra lists keys and values in turn, so an odd count reads past the end of the array and
     * throws.
     */
    private RemoteMessage push(String type, String... extra) {
        Bundle data = new Bundle();
        data.putString("title", "Result");
        data.putString("content", "KALYAN 389-01-236");
        data.putString("profile_picture", "");
        data.putString("NotificationType", type);
        for (int i = 0; i < extra.length; i += 2) {
            data.putString(extra[i], extra[i + 1]);
        }
        return new RemoteMessage(data);
    }

    @Test
    public void pushMessagesBecomeNotificationsOrChatBroadcasts() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A winning-amount push becomes a system notification whose title is the push title.
        service.onMessageReceived(push("MarketWinningAmount"));
        assertEquals("Result", shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence("android.title").toString());
        List<Message> received = new ArrayList<>();
        // The receiver is registered after the first push so that it records only the chat message
        // broadcast.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getParcelableExtra("msg"));
            }
        }, new IntentFilter("UpdateChateActivity"));
        // A push of type Message, carrying room, user and timestamp fields, is expected to go out
        // as a broadcast for the chat screen.
        service.onMessageReceived(push("Message", "room_id", "1", "user_id", "101", "username", "Admin", "type", "text", "timestamp", "10:05 AM"));
        // Idling the main looper delivers the pending broadcast to the receiver before the
        // assertions run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The count stays at one, so the Message push added no notification.
        assertEquals(1, shadowOf(notifications).size());
        // The broadcast Message carries the push content.
        assertEquals("KALYAN 389-01-236", received.get(0).getContent());
    }

    @Test
    public void bettingNumberScreenShowsItsToolbar() {
        // setup takes the activity through create, start and resume so its layout and toolbar
        // exist.
        BettingNumberActivity screen = Robolectric.buildActivity(BettingNumberActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.wallet));
        // Only checks that the title is not empty, not what it says.
        assertTrue(((TextView) screen.findViewById(R.id.toolbarTitle)).getText().length() > 0);
    }
}
