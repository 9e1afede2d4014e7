/*
 * Drives the red-agent screens against the test host's stub server. Each test starts logged in,
 * opens the status screen from the drawer, and through `online` goes Active and brings up the map.
 * Client requests, chat lines, moves and cancels are then posted to stub endpoints and seen on the
 * map and chat screens. Results are checked through the red-agent API with the app's saved token,
 * and through the chat channel's subscribe URL on the same server. The order is `openStatus`, then
 * `online`, then `clientAsks` and `accept`. Besides `host`, the tests share `delivered`, which the
 * listener added in `online` fills with the map channel's messages.
 */
package com.lanrovio.ewallet.activity.redagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovio.ewallet.AppHost;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.Request;
import com.lanrovio.ewallet.utils.CacheManagerUtil;

import net.openid.appauth.AuthState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The red agent from the drawer: status update, the map with its requests, chat, settings. */
@RunWith(RobolectricTestRunner.class)
public class RedAgentTest {

    /**
     * Set up fresh before each test by `logIn`, and used for the app, its stub server, waits and
     * drawer picks.
     */
    private AppHost host;
    /**
     * The listener may add to this list on its own thread while the test thread streams over it,
     * and a copy-on-write list allows that without locking.
     */
    private final List<String> delivered = new CopyOnWriteArrayList<>();   // the map channel's messages, once the map has had them

    @Before
    public void logIn() throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
    }

    @Test
    public void statusUpdateGoesOnlineAndOpensTheMap() throws Exception {
        AgentStatusUpdateActivity status = openStatus();
        Spinner states = status.findViewById(R.id.spinner_status);
        // The status spinner offers exactly three states.
        assertEquals(3, states.getAdapter().getCount());
        // `online` returns the map activity, which serves as the Context here; status "1" is what
        // the cached agent holds after going Active.
        assertEquals("1", CacheManagerUtil.getAgent(online(status)).getStatus());
        // Checking boxes 0 and 2 in `online` yields the service list "3,7".
        assertEquals("3,7", CacheManagerUtil.getAgent(host.app).getServiceListStr());
    }

    @Test
    public void activeNeedsAService() {
        AgentStatusUpdateActivity status = openStatus();
        // Update is clicked with no service box checked.
        status.findViewById(R.id.button_update).performClick();
        host.idle();
        // Without a service the update stops at a toast: no activity starts and no agent is
        // cached.
        assertEquals(host.app.getString(R.string.strAgentStatusUpdate_SelectService), host.lastToast());
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertNull(CacheManagerUtil.getAgent(host.app));
    }

    @Test
    public void mapAcceptsCompletesAndRejects() throws Exception {
        AgentMapActivity map = online(openStatus());
        accept(map, clientAsks("Aina"), "Aina");
        map.findViewById(R.id.button_call).performClick();
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        // The dial intent uses the phone number `clientAsks` sends with every request.
        assertEquals("tel:0194440002", dial.getDataString());
        map.findViewById(R.id.button_map).performClick();
        // The navigation intent arrives wrapped inside another intent under `EXTRA_INTENT`, and it
        // points at the coordinates from `clientAsks`.
        Intent nav = shadowOf(host.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("google.navigation:q=3.15,101.7", nav.getDataString());
        map.findViewById(R.id.button_complete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once a request is completed, the map hides its control buttons.
        host.waitFor("the request completed", () -> !map.findViewById(R.id.panel_control_buttons).isShown());

        int rejected = clientAsks("Badrul");
        TextView name = map.findViewById(R.id.textView_client_name);
        host.waitFor("the next request", () -> "Badrul".contentEquals(name.getText()));
        map.findViewById(R.id.button_reject).performClick();
        host.waitFor("the request rejected", () -> !map.findViewById(R.id.panel_found).isShown());
        // History target 3 holds the rejected requests; the trailing comma stops id 12 from
        // matching a stored id 123.
        assertTrue(api("Services/history-requests-list/100234?Target=3&Page=1&PageSize=999").contains("\"id\":" + rejected + ","));
    }

    @Test
    public void chatShowsHistorySendsAndReceives() throws Exception {
        AgentMapActivity map = online(openStatus());
        int rid = clientAsks("Chong");
        accept(map, rid, "Chong");
        // The client's line is posted before the chat opens, so it must show up as history, giving
        // a count of 1.
        post("stub/redagent/request/" + rid + "/chat", "{\"message\":\"Where are you?\"}");
        map.findViewById(R.id.button_chat).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(host.app).getNextStartedActivity()).setup().get();
        ListAdapter lines = ((ListView) chat.findViewById(R.id.listView_chat)).getAdapter();
        host.waitFor("the chat history", () -> lines.getCount() == 1);

        String channel = "agent-chat-100234";
        // A subscribe with time token "0" returns the current token in `t.t` and no messages, so
        // the next subscribe from that token returns only what is published afterwards.
        String since = subscribe(channel, "0").getAsJsonObject("t").get("t").getAsString();
        ((EditText) chat.findViewById(R.id.editText_message)).setText("At the gate");
        chat.findViewById(R.id.textView_send).performClick();
        // The sent line is added to the list at once, taking the count from 1 to 2 before any
        // round trip.
        assertEquals(2, lines.getCount());
        assertTrue(subscribe(channel, since).toString().contains("\"Message\":\"At the gate\""));
        // The sent line must also reach the server's chat history, which may happen after the send
        // returns.
        host.waitFor("the message stored", () -> api("Chats/chat-history/" + rid).contains("At the gate"));

        post("stub/redagent/request/" + rid + "/chat", "{\"message\":\"I see you\"}");
        // A client line posted while the chat is open arrives live and takes the count to 3.
        host.waitFor("the client's message", () -> lines.getCount() == 3);
        assertTrue(AppHost.visibleTexts(chat).contains("I see you"));
    }

    @Test
    public void clientMovesOnTheMapThenCancels() throws Exception {
        AgentMapActivity map = online(openStatus());
        int rid = clientAsks("Ezra");
        accept(map, rid, "Ezra");
        GoogleMap shown = googleMap(map);
        post("stub/redagent/request/" + rid + "/location", "{\"latitude\":3.16,\"longitude\":101.71}");
        // Two markers means the agent plus the client; index 1 is the client at its new latitude
        // 3.16.
        host.waitFor("the client on the map", () -> shown.getMarkers().size() == 2);
        assertEquals(3.16, shown.getMarkers().get(1).getPosition().latitude, 1e-9);

        post("stub/redagent/request/" + rid + "/cancel", "{}");
        // The alert text is the string resource followed by the request id and a full stop, for
        // example id 42 gives "...42.".
        String alert = host.app.getString(R.string.strDialog_RequestCanceled_Msg1) + rid + ".";
        host.waitFor("the cancel alert", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> alert.equals(AppHost.message(d))));
        // The cancel removes the client's marker and leaves only the agent's.
        assertEquals(1, shown.getMarkers().size());
        // History target 4 holds the requests the client cancelled.
        assertTrue(api("Services/history-requests-list/100234?Target=4&Page=1&PageSize=999").contains("\"id\":" + rid + ","));
    }

    @Test
    public void anotherClientCancellingKeepsTheAcceptedRequest() throws Exception {
        AgentMapActivity map = online(openStatus());
        int rid = clientAsks("Gita");
        accept(map, rid, "Gita");
        // A second request shows up on the map while the first is still accepted.
        int other = clientAsks("Hadi");
        TextView name = map.findViewById(R.id.textView_client_name);
        host.waitFor("the next request", () -> "Hadi".contentEquals(name.getText()));
        post("stub/redagent/request/" + other + "/cancel", "{}");
        // The cancel of the other request has reached the map once a delivered message carries
        // State 2 and that RequestID; the trailing comma keeps the id from matching as a prefix.
        host.waitFor("the cancel", () -> delivered.stream().anyMatch(m -> m.contains("\"State\":2,\"RequestID\":" + other + ",")));
        // The map's handling of that message is queued, so it is drained before the chat button is
        // used.
        host.idle();
        map.findViewById(R.id.button_chat).performClick();
        // The chat must still open for the accepted request and not for the cancelled one.
        assertEquals(rid, shadowOf(host.app).getNextStartedActivity().getIntExtra("requestId", 0));
    }

    @Test
    public void settingsShowOngoingHistoryAndDetails() throws Exception {
        AgentMapActivity map = online(openStatus());
        int rid = clientAsks("Devi");
        accept(map, rid, "Devi");
        map.findViewById(R.id.button_settings).performClick();
        // `start` takes the intent the settings button started and builds that activity.
        AgentSettingsActivity settings = start(AgentSettingsActivity.class);

        settings.findViewById(R.id.button_ongoing_request).performClick();
        OngoingRequestActivity ongoing = start(OngoingRequestActivity.class);
        ListView list = ongoing.findViewById(R.id.listView_ongoing);
        host.waitFor("the ongoing requests", () -> list.getAdapter().getCount() > 0);
        assertEquals(rid, ((Request) list.getAdapter().getItem(0)).getId());
        // Clicking a row marks it as chosen, and going back returns it as the "currentRequest"
        // extra, which holds its client's name.
        list.getAdapter().getView(0, null, list).performClick();
        ongoing.onBackPressed();
        assertTrue(shadowOf(ongoing).getResultIntent().getStringExtra("currentRequest").contains("Devi"));

        settings.findViewById(R.id.button_history).performClick();
        AgentHistoryActivity history = start(AgentHistoryActivity.class);
        // History has three tabs; the fragment manager's first fragment is taken as the completed
        // tab.
        assertEquals(3, ((TabLayout) history.findViewById(R.id.tabLayout_history)).getTabCount());
        List<Fragment> tabs = history.getSupportFragmentManager().getFragments();
        ListView completed = tabs.get(0).getView().findViewById(R.id.listView_completed);
        host.waitFor("the completed requests", () -> completed.getAdapter().getCount() > 0);
        int seeded = completed.getAdapter().getCount() - 1;    // the seed's request 1, the oldest
        assertEquals(1, ((Request) completed.getAdapter().getItem(seeded)).getId());
        completed.getAdapter().getView(seeded, null, completed).performClick();
        RequestDetailsActivity details = start(RequestDetailsActivity.class);
        List<String> texts = AppHost.visibleTexts(details);
        // The message argument prints every visible text, so a failure shows what the details
        // screen held.
        assertTrue(texts.toString(), texts.contains("Farah") && texts.contains("SIM damaged") && texts.contains("Rating"));

        settings.findViewById(R.id.button_update_status_services).performClick();
        // The settings screen's status button leads back to the status update screen.
        assertEquals(AgentStatusUpdateActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the red agent in the drawer: the status screen with its states and services. */
    private AgentStatusUpdateActivity openStatus() {
        // The status activity is only recorded as started, so `start` builds it.
        host.pick(R.id.item_MyAgent);
        AgentStatusUpdateActivity status = start(AgentStatusUpdateActivity.class);
        LinearLayout services = status.findViewById(R.id.panel_check_box);
        // the answer's thread adds the boxes through posts, then gives Update its listener
        host.waitFor("the services", () -> services.getChildCount() == 3 && status.findViewById(R.id.button_update).hasOnClickListeners());
        return status;
    }

    /** Goes Active with services 3 and 7; the map opens and locates the agent (other tests' open requests closed). */
    private AgentMapActivity online(AgentStatusUpdateActivity status) {
        // Requests left open by earlier tests would show up on the map, so each one in ongoing
        // target 1 is completed and each one in target 6 is rejected first.
        for (int target : new int[]{1, 6}) {
            String list = api("Services/ongoing-requests-list/100234?Target=" + target + "&Page=1&PageSize=999");
            // The list's items sit under `Result.Items`.
            for (JsonElement r : JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("Result").getAsJsonArray("Items")) {
                api("Services/agent-" + (target == 1 ? "complete" : "reject") + "-request/" + r.getAsJsonObject().get("id"), "{}");
            }
        }
        LinearLayout services = status.findViewById(R.id.panel_check_box);
        ((CheckBox) services.getChildAt(0)).setChecked(true);
        ((CheckBox) services.getChildAt(2)).setChecked(true);
        status.findViewById(R.id.button_update).performClick();
        // A one-slot array lets the wait's lambda keep the intent it finds.
        Intent[] toMap = new Intent[1];
        host.waitFor("the map", () -> (toMap[0] = shadowOf(host.app).getNextStartedActivity()) != null);
        // The permissions and the enabled GPS provider are set before the map is built, so its
        // setup can ask for location updates.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AgentMapActivity map = Robolectric.buildActivity(AgentMapActivity.class, toMap[0]).setup().get();
        // Set once the PubNub client reports a connected status.
        boolean[] subscribed = new boolean[1];
        // The listener is added to the map's static PubNub client, so it also records every
        // message the map receives into `delivered`.
        AgentMapActivity.pubnub.addListener(new SubscribeCallback() {
            @Override public void status(PubNub p, PNStatus s) { subscribed[0] |= s.getCategory() == PNStatusCategory.PNConnectedCategory; }
            @Override public void message(PubNub p, PNMessageResult m) { delivered.add(m.getMessage().toString()); }
            @Override public void presence(PubNub p, PNPresenceEventResult e) { }
            @Override public void signal(PubNub p, PNSignalResult e) { }
            @Override public void user(PubNub p, PNUserResult e) { }
            @Override public void space(PubNub p, PNSpaceResult e) { }
            @Override public void membership(PubNub p, PNMembershipResult e) { }
            @Override public void messageAction(PubNub p, PNMessageActionResult e) { }
        });
        // The simulated fix below only reaches the map once a GPS location request has been
        // registered, and the map must also be subscribed and have its buttons wired.
        host.waitFor("location updates and requests", () -> subscribed[0] && map.findViewById(R.id.button_settings).hasOnClickListeners()
                && !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.1478);
        here.setLongitude(101.6953);
        shadowOf(lm).simulateLocation(here);
        GoogleMap shown = googleMap(map);
        // One marker means the agent alone, placed at the simulated latitude.
        host.waitFor("the agent on the map", () -> shown.getMarkers().size() == 1);
        assertEquals(3.1478, shown.getMarkers().get(0).getPosition().latitude, 1e-9);
        return map;
    }

    /**
     * The map is handed over through a callback, so a one-slot array plus a wait turn it into a
     * return value.
     */
    private GoogleMap googleMap(AgentMapActivity map) {
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> shown[0] = m);
        host.waitFor("the map", () -> shown[0] != null);
        return shown[0];
    }

    /** Waits for the client's request on the map and accepts it. */
    private void accept(AgentMapActivity map, int rid, String client) {
        TextView name = map.findViewById(R.id.textView_client_name);
        // The found panel must be showing this client, so that an older request is never accepted
        // by mistake.
        host.waitFor("the new request", () -> map.findViewById(R.id.panel_found).isShown() && client.contentEquals(name.getText()));
        map.findViewById(R.id.button_accept).performClick();
        TextView info = map.findViewById(R.id.textView_request_info);
        // Accepting changes the info text to "Request #<id>" plus a newline and the client name,
        // for example "Request #42\n" followed by the name.
        host.waitFor("the request accepted", () -> info.getText().toString().startsWith("Request #" + rid + "\n" + client));
    }

    /**
     * This uses up the next started intent, and the test fails if that intent is for a different
     * activity.
     */
    private <T extends android.app.Activity> T start(Class<T> type) {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A client near the agent asks for a SIM replacement (the customer's side). */
    private int clientAsks(String client) throws Exception {
        // The client always asks for service 3 and always uses the same phone and coordinates,
        // which the map tests check.
        String r = post("stub/redagent/request", "{\"agentId\":\"100234\",\"clientName\":\"" + client + "\",\"clientPhoneNumber\":"
                + "\"0194440002\",\"clientRequestedServiceListStr\":\"3\",\"latitude\":3.15,\"longitude\":101.7,\"comments\":\"\"}");
        // The new request's id is read from `Result.id` in the stub's reply.
        return JsonParser.parseString(r).getAsJsonObject().getAsJsonObject("Result").get("id").getAsInt();
    }

    /**
     * Posts to the stub server without a token, standing in for the client's side.
     */
    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the output stream finishes the body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    /** The red-agent API with the app's token (a POST when there is a body). */
    private String api(String path, String... body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + "redagent/" + path).openConnection();
            // The access token comes from the AuthState JSON that the login stored under
            // "AuthState" in the "MyLogin" preferences.
            String state = host.app.getSharedPreferences("MyLogin", 0).getString("AuthState", "");
            c.setRequestProperty("Authorization", "Bearer " + AuthState.jsonDeserialize(state).getAccessToken());
            if (body.length > 0) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body[0].getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A subscriber of the chat channel: the messages after the time token. */
    private JsonObject subscribe(String channel, String since) throws Exception {
        // Reads the chat channel from the stub server the way a subscriber would, keyed by the
        // app's subscribe key.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + "v2/subscribe/"
                + host.app.getString(R.string.pubnub_sub_key) + "/" + channel + "/0?tt=" + since).openConnection();
        return JsonParser.parseString(read(c)).getAsJsonObject();
    }

    private static String read(HttpURLConnection c) throws Exception {
        // `getInputStream` throws on an HTTP error status, so a failed call fails the test rather
        // than returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
