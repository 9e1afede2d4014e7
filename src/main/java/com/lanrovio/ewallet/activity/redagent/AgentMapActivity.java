/*
 * Shows the agent's own position and the position of the client being served on a Google map,
 * syncs both over PubNub, and drives the accept, reject and complete flow for service requests.
 * Each resume rebuilds the static PubNub client and starts a two-step server fetch. First the
 * found requests (type 6) load and are shown one at a time in the found panel. Then the accepted
 * ongoing requests (type 1) load, which picks currentRequest, builds the views and subscribes to
 * the agent channel. Each fused location fix is posted to the server, and a successful reply
 * triggers updateUI, which publishes the fix on the agent channel and reframes the camera. PubNub
 * messages, HTTP replies and button taps all change the shared fields ongoingList,
 * pubnubReceivedRequestList, currentRequest and the markers, and hideAllStates redraws the bottom
 * panels from them.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.access_manager.PNAccessManagerGrantResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.data.customlist.ApiResponse;
import com.lanrovio.ewallet.data.customlist.Pagination;
import com.lanrovio.ewallet.data.customlist.Request;
import com.lanrovio.ewallet.data.customlist.ServicingAgent;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.BlockingOnUIRunnable;
import com.lanrovio.ewallet.utils.CacheManagerUtil;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.CustomConfirmationDialog;
import com.lanrovio.ewallet.utils.StringUtil;
import com.lanrovio.ewallet.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity is its own map, Play services connection, location, HTTP GET and HTTP POST
 * callback. The HTTP helpers get this instance as their delegate in onCreate, so every server
 * reply comes back through processFinishGet or processFinishPost.
 */
public class AgentMapActivity extends FragmentActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, AsyncResponsePost, AsyncResponseGet {

    /**
     * Loading dialog owned by showProgressDialog_Start and hideProgressDialog_Start. It is
     * separate from the dialog shown by utils.showpDialog, which the request flows use.
     */
    ProgressDialog progressDialog;
    /**
     * Handle to the pending 30-second auto-dismiss armed by timeoutpDialog.
     * hideProgressDialog_Start invalidates it before dismissing, so the delayed Runnable is
     * removed from the Handler.
     */
    TaskHandle taskHandle;
    private static final String TAG = AgentStatusUpdateActivity.class.getSimpleName();

    private AppController appController;
    private CustomAlertDialog customAlertDialog;

    // Updated UI mode
    private static final int DISPLAY_STATUS_PENDING = 0;
    /**
     * A found request starts as PENDING. showNewRequestState flips it to SHOWING the first time it
     * is drawn, so it is not drawn or bound again. A client cancel removes a found request only
     * while it is still PENDING.
     */
    private static final int DISPLAY_STATUS_SHOWING = 1;

    // Agent App State
    private static final int DETAILS_STATUS_REQUESTING = 0;
    /**
     * hideAllStates tells apart only AGENT_ACCEPTED, which shows and binds the control buttons for
     * currentRequest, and any other value, which hides the buttons and clears their listeners.
     */
    private static final int DETAILS_STATUS_AGENT_FOUND = 1;
    private static final int DETAILS_STATUS_AGENT_NOT_FOUND = 2;
    private static final int DETAILS_STATUS_AGENT_COMPLETED = 3;
    private static final int DETAILS_STATUS_CLIENT_RATED = 4;
    private static final int DETAILS_STATUS_CLIENT_CANCELLED = 5;
    private static final int DETAILS_STATUS_TIMEOUT = 6;
    private static final int DETAILS_STATUS_AGENT_ACCEPTED = 7;
    private static final int DETAILS_STATUS_AGENT_REJECTED = 8;

    // Request states received from pubnub
    private static final int REQUEST_STATUS_NEW_REQUEST = 1;
    /**
     * Values of the State field in messages whose MessageType equals MESSAGE_TO_AGENT. They are
     * acted on only when the message's account ID matches the cached agent.
     */
    private static final int REQUEST_STATUS_CLIENT_CANCELLED = 2;
    private static final int REQUEST_STATUS_CLIENT_RATED = 3;
    private static final int REQUEST_STATUS_REQUEST_TIMEOUT = 6;

    // Messages from pubnub
    public static final int MESSAGE_FROM_CLIENT = 0;
    /**
     * MESSAGE_FROM_CLIENT and MESSAGE_TO_AGENT are MessageType codes. MESSAGE_FROM_CLIENT_GPS (11)
     * and MESSAGE_FROM_CLIENT_CHAT (12) are values of the Action field inside a client message,
     * not message types.
     */
    private static final int MESSAGE_TO_AGENT = 1;
    private static final int MESSAGE_FROM_CLIENT_GPS = 11;
    public static final int MESSAGE_FROM_CLIENT_CHAT = 12;

    // Ongoing request list types
    public static final int ONGOING_REQUEST_TYPE_ACCEPT = 1;
    /**
     * Type argument for the ongoing-list GET. FOUND (6) fetches requests awaiting accept or
     * reject, and ACCEPT (1) fetches requests this agent already took. processFinishGet reads
     * onGoingListType to tell which reply arrived, so the field must be set before each call.
     */
    public static final int ONGOING_REQUEST_TYPE_FOUND = 6;

    // Pubnub
    public static PubNub pubnub;
    /**
     * Found requests waiting for an accept or reject decision, handled head first. Each FOUND
     * reply replaces the whole list. Accept, reject, timeout and client cancel each remove one
     * entry.
     */
    private List<Request> pubnubReceivedRequestList;

    // Map View
    private GoogleMap googleMap;
    private GoogleApiClient googleApiClient;
    /**
     * Null until initializeComponents runs. showNewRequestState and processFinishGet check it to
     * build the views only once.
     */
    private SupportMapFragment mapFragment;
    LocationRequest mLocationRequest;
    /**
     * Fixes are requested at high accuracy every 15 s. They may be delivered as often as every 5 s
     * when fixes are available sooner.
     */
    private static final long UPDATE_INTERVAL = 15 * 1000; // milliseconds (15 seconds)
    private static final long FASTEST_INTERVAL = 5 * 1000; // milliseconds (5 second)

    // Map Pins using Markers
    Marker selfMarker, clientMarker;

    // Layout widgets
    private TextView requestInfoTextView;
    private LinearLayout controlButtonsPanel;
    private Button callButton;
    private Button chatButton;
    private Button mapButton;
    private Button completeButton;
    private View chatIndicatorView;
    private Button settingsButton;

    private LinearLayout foundPanel;
    private LinearLayout ratedPanel;

    // Selected request
    private Request requestNewRequestState;
    /**
     * The accepted request the call, chat, map and complete buttons act on, or null when none is
     * served. It is set from the first ongoing request, from an accepted found request when
     * nothing was current, or from AgentSettingsActivity. A completion or a client cancel clears
     * it.
     */
    private Request currentRequest;
    /**
     * Set when the completion is confirmed, so the completion reply removes that exact request
     * from ongoingList.
     */
    private int requestID;  // ID of the request being completed
    /**
     * Only one countdown runs at a time. showNewRequestState cancels the previous one before
     * starting another, and dismissRequestDialog and onDestroy cancel it too.
     */
    private CountDownTimer autoTimer;  // Auto accept or reject countdown

    // Ongoing (accepted) requests
    private List<Request> ongoingList;
    /**
     * True only when a client cancel left no ongoing request. If the following ACCEPT reply parses
     * to an empty list, this flag makes it reset the panels to the idle state.
     */
    private boolean onGoingListIsCancel;

    // Object used to send post request back to the server
    private HttpPostResponse httpPostResponse;
    private HttpGetResponse httpGetResponse;

    // Agent object
    private ServicingAgent servicingAgent;

    // Permissions
    private static final int PERMISSION_CALL = 4002;
    public static final int PERMISSION_LOCATION = 4003;
    /**
     * Both location permissions are asked for together under REQUEST_LOCATION_PERMISSION.
     */
    private final String[] permissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private final String[] permissions_phone = {
            "android.permission.CALL_PHONE"};

    private Utils utils;

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult. They
     * are distinct from PERMISSION_CALL and PERMISSION_LOCATION, which only choose the branch
     * inside requestPermission.
     */
    private final static int REQUEST_PHONE_PERMISSION = 3002;
    private final static int REQUEST_LOCATION_PERMISSION = 3003;

    // Activity result code
    public static final int REQUEST_CHANGE_CURRENT_REQUEST = 9990;

    // My Agent
    private int onGoingListType = 0;

    // Hide the loading dialog
    public void hideProgressDialog_Start() {
        // Invalidates the pending timeout before dismissing, so the delayed dismiss never runs
        // later against a dialog from another call. Any exception is printed and swallowed.
        try {
            // P Dialog
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    taskHandle.invalidate();
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On Create
    public void showProgressDialog_Start() {
        // A new dialog is created only when none is showing. A call while one is already up leaves
        // it as is.
        try {
            // P Dialog
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A 30-second timeout is armed after every call, whether or not a dialog was created. The
        // new handle replaces taskHandle.
        timeoutpDialog(); // Timeout for progress
    }

    // Timeout for progress
    private void timeoutpDialog() {
        // If no reply hides the dialog first, it is dismissed after 30*1000 = 30000 ms. The null
        // and isShowing checks make the dismiss harmless when it was already closed.
        taskHandle = setTimeout(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 30*1000);
    }

    // Cancellable task for progress
    private interface TaskHandle { void invalidate(); }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, the UI thread here. The returned handle removes only this Runnable from this
     * Handler.
     */
    private static TaskHandle setTimeout(Runnable block, long delayInMillis) {
        final Handler handler = new Handler();

        handler.postDelayed(block, delayInMillis);
        return new TaskHandle() {
            @Override
            public void invalidate() {
                handler.removeCallbacks(block);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only objects are wired here. The views are looked up later in initializeComponents,
        // after the first ongoing-list reply or the first found request, and the server fetch
        // starts in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_map);

        // Display progressDialog
        showProgressDialog_Start();

        // Pubnub
        pubnubReceivedRequestList = new ArrayList<>();

        // Ongoing requests
        ongoingList = new ArrayList<>();

        // Request Sender
        httpGetResponse = new HttpGetResponse(this);
        // Setting delegate routes the helpers' replies into processFinishGet and processFinishPost
        // on this instance.
        httpGetResponse.delegate = this;
        httpPostResponse = new HttpPostResponse(this);
        httpPostResponse.delegate = this;
        appController = new AppController(this);

        // Alert Dialog
        customAlertDialog = new CustomAlertDialog(this);

        // Utilities
        utils = new Utils(this);

        // Location setup
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // When the connection completes, onConnected starts location updates. onResume connects
        // again after onPause disconnected.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    // Called when map is ready and visible
    @Override
    public void onMapReady(GoogleMap googleMap) {

        try {
            // The map is stored first, because updateUI and updateClientMarker draw on it and
            // onLocationChanged posts nothing until it is set. setupLocation may then ask for
            // permission or for GPS to be switched on.
            this.googleMap = googleMap;
            setupLocation();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    // Called on resume
    @Override
    protected void onResume() {
        super.onResume();

        // Pubnub
        initPubNub(this);
        // initPubNub has just replaced the static client, so the listener must be attached again
        // on every resume.
        if (pubnub != null) {
            addPubnubListener();
        }

        // Permission
        if (!CacheManagerUtil.getPermissionFirstLocation(this)) {
            // A false first-location flag means requestPermission has already asked once, and
            // setupLocation will not ask again. If both permissions are granted, updates start
            // here. Otherwise the user is offered the app settings screen, and cancelling goes to
            // MainActivity.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                startLocationUpdates();
            } else {
                showAlertDialog(this,
                        getString(R.string.alert_dialog_title_permissions),
                        "You will need to grant permissions to use this feature. Tap Settings to open the Settings app, and then tap Permissions. Grant the Phone permission.",
                        getString(R.string.alert_dialog_button_settings),
                        (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", AgentMapActivity.this.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        },
                        getString(R.string.alert_dialog_button_cancel),
                        (dialog, which) -> {
                            // Cancelling leaves this screen for MainActivity, because the map
                            // cannot show a location without permission.
                            Intent intent = new Intent(AgentMapActivity.this, MainActivity.class);
                            startActivity(intent);
                            toastMsg("You need to enable permissions to display location!");
                        });
            }
        }

        // Maps
        if (mapFragment != null) {
            mapFragment.onResume();
        }

        // Reconnects after onPause disconnected. onConnected then restarts the location updates.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

        // Read agent first
        servicingAgent = CacheManagerUtil.getInstance().getAgent(this);

        // Ongoing requests listing
        utils.showpDialog();
        // Step one of the fetch chain. The FOUND reply in processFinishGet issues the ACCEPT
        // request, and that reply builds the views and subscribes to the channel.
        onGoingListType = ONGOING_REQUEST_TYPE_FOUND;
        onGoingListIsCancel = false;
        httpGetResponse.getUrlMyAgent_OngoingList(servicingAgent.getAccountId(), onGoingListType, 1);

    }

    // Called when on pause
    @Override
    public void onPause() {
        super.onPause();

        if (mapFragment != null) {
            mapFragment.onPause();
        }

        // Location updates are removed before disconnecting, because the client must still be
        // connected to unregister this listener.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    // Destroy state
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapFragment != null) {
            mapFragment.onDestroy();
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }

        hideProgressDialog_Start();

        // Stops a running auto accept or reject countdown so it cannot post after the activity is
        // gone.
        if (autoTimer != null) {
            autoTimer.cancel();
        }

        // Destroy pubnub
        pubnub.unsubscribeAll();
        // Tears down the static client after unsubscribing from every channel. A later onResume
        // builds a new one through initPubNub.
        pubnub.disconnect();
        pubnub.destroy();
    }

    @Override
    public void onLowMemory() {
        // Forwards the low-memory signal to the map fragment.
        super.onLowMemory();
        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
    }

    // Initialize pubnub
    public static void initPubNub(Context ctx) {

        // The field is static, so a client from an earlier instance may still exist. It is
        // unsubscribed, disconnected, destroyed and nulled first, so only one client is ever live.
        if (pubnub != null) {
            // Destroy active subscriptions if any
            pubnub.unsubscribeAll();
            pubnub.disconnect();
            pubnub.destroy();
            pubnub = null;
        }

        // The identity comes from the cached agent. Its player ID becomes the PubNub UUID, and its
        // auth key is the key that updateUI grants read and write on the agent channel.
        ServicingAgent servicingAgent = CacheManagerUtil.getInstance().getAgent(ctx);
        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setPublishKey(ctx.getResources().getString(R.string.pubnub_pub_key));
        pnConfiguration.setSubscribeKey(ctx.getResources().getString(R.string.pubnub_sub_key));
        pnConfiguration.setOrigin(ctx.getResources().getString(R.string.pubnub_origin));
        pnConfiguration.setSecure(true); // https / http
        pnConfiguration.setUuid(servicingAgent.getPlayerId());
        pnConfiguration.setAuthKey(servicingAgent.getAuthKey());

        // A LINEAR policy makes the SDK retry at a fixed interval after the connection is lost.
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);    // Reconnect for connection lost
        pubnub = new PubNub(pnConfiguration);

    }

    // Add pubnub listener
    private void addPubnubListener() {
        // One listener is added per freshly built client, so callbacks are not doubled on the same
        // client.
        pubnub.addListener(new SubscribeCallback() {

            // Reconnect when disconnected
            @Override
            public void status(PubNub pubnub, PNStatus pnStatus) {

                Log.i("### pnStatus", pnStatus.toString());
                // Besides the SDK's own policy, either disconnect category triggers an explicit
                // reconnect.
                if (pnStatus.getCategory() == PNStatusCategory.PNDisconnectedCategory
                        || pnStatus.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {

                    pubnub.reconnect();
                }

            }

            // Message listener
            @Override
            public void message(PubNub pubnub, final PNMessageResult messageResult) {

                Log.i("### Message: ", messageResult.getMessage().toString());

                // The message is handled inside this Runnable, which is posted to the UI thread at
                // the end. Parsing, list changes and view updates therefore all happen on one
                // thread.
                final Runnable runnable = () -> {

                    try {

                        JSONObject messageResultObj = new JSONObject(messageResult.getMessage().toString());

                        // The -1 defaults make a message with a missing field skip every branch. A
                        // message without MessageType matches neither type and is ignored.
                        int messageType = -1, action = -1, state = -1;
                        int requestId = -1;
                        String agentAccountId = "";

                        if (messageResultObj.has("MessageType")) {
                            messageType = messageResultObj.getInt("MessageType");
                        }

                        // Server-side state changes for an agent. They are applied only when
                        // addressed to the cached agent's account.
                        if (messageType == MESSAGE_TO_AGENT) {

                            if (messageResultObj.has("State")) {
                                state = messageResultObj.getInt("State");
                            }

                            if (messageResultObj.has("RequestID")) {
                                requestId = messageResultObj.getInt("RequestID");
                            }

                            // The key is matched exactly as written here. A message without it
                            // leaves agentAccountId empty, and the check below then rejects it for
                            // any agent whose account ID is not empty.
                            if (messageResultObj.has("AcountID")) {
                                agentAccountId = messageResultObj.getString("AcountID");
                            }

                            CacheManagerUtil.getInstance();
                            // Re-reads the cached agent so the ownership check and later calls use
                            // current data.
                            servicingAgent = CacheManagerUtil.getAgent(AgentMapActivity.this);

                            if (servicingAgent.getAccountId().equalsIgnoreCase(agentAccountId)) {
                                // A new request is not carried in the message itself. Instead the
                                // found list is fetched again, and the FOUND reply shows the
                                // accept and reject panel.
                                if (state == REQUEST_STATUS_NEW_REQUEST) {
                                    // Reload the found requests to show accept or reject
                                    utils.showpDialog();
                                    onGoingListType = ONGOING_REQUEST_TYPE_FOUND;
                                    onGoingListIsCancel = false;
                                    httpGetResponse.getUrlMyAgent_OngoingList(servicingAgent.getAccountId(), onGoingListType, 1);
                                } else if (state == REQUEST_STATUS_CLIENT_CANCELLED) {
                                    // Client cancelled: remove this request from the lists
                                    if (clientMarker != null) {
                                        // On a client cancel the client marker is removed
                                        // whichever request was cancelled. The request is then
                                        // dropped from currentRequest, ongoingList and, if still
                                        // pending, the found list.
                                        clientMarker.remove();
                                        clientMarker = null;
                                    }

                                    if (currentRequest != null && currentRequest.getId() == requestId) {
                                        currentRequest = null;
                                    }

                                    // The loop removes one matching entry and stops at once, so
                                    // the shifted indices are never reused.
                                    for (int idx = 0; idx < ongoingList.size(); idx ++) {
                                        Request req = ongoingList.get(idx);
                                        if (req.getId() == requestId) {
                                            ongoingList.remove(idx);
                                            break;
                                        }
                                    }

                                    // requestList
                                    if (pubnubReceivedRequestList != null && pubnubReceivedRequestList.size() > 0) {
                                        // Only a PENDING found request is removed. One already
                                        // SHOWING stays in the list, and its panel is left as it
                                        // is.
                                        for (int idx = 0; idx < pubnubReceivedRequestList.size(); idx ++) {
                                            Request req = pubnubReceivedRequestList.get(idx);
                                            if (req.getId() == requestId && req.getDisplayStatus() == DISPLAY_STATUS_PENDING) {
                                                // Pending request which is not yet accepted or rejected
                                                pubnubReceivedRequestList.remove(idx);
                                                break;
                                            }
                                        }
                                    } else {
                                        // Show cancel alert
                                        customAlertDialog.showMyAgentAlertDialog(requestId);

                                        // With no found requests waiting, the cancel alert is
                                        // followed by moving to the next ongoing request. If none
                                        // remain, both lists are fetched again with
                                        // onGoingListIsCancel set, so an empty ACCEPT reply resets
                                        // the panels.
                                        if (ongoingList.size() > 0) {
                                            currentRequest = ongoingList.get(0);
                                            hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);
                                        } else {
                                            // Update the list from server
                                            utils.showpDialog();
                                            onGoingListType = ONGOING_REQUEST_TYPE_FOUND;
                                            onGoingListIsCancel = true;
                                            httpGetResponse.getUrlMyAgent_OngoingList(servicingAgent.getAccountId(), onGoingListType, 1);
                                        }
                                    }

                                } else if (state == REQUEST_STATUS_CLIENT_RATED) {
                                    // getString throws if either key is missing, and
                                    // showRatedState throws on a non-numeric rating. The catch
                                    // below then drops the whole message.
                                    String clientRating = messageResultObj.getString("ClientRating");
                                    String clientComment = messageResultObj.getString("ClientComment");
                                    showRatedState(clientRating, clientComment);
                                } else if (state == REQUEST_STATUS_REQUEST_TIMEOUT) {
                                    // Show timeout alert
                                    customAlertDialog.showMyAgentAlertDialog_Timeout(requestId);
                                    // After the timeout alert, dismissRequestDialog removes the
                                    // request shown in the found panel (requestNewRequestState),
                                    // which is not matched against requestId, and shows the next
                                    // one.
                                    dismissRequestDialog();
                                }
                            }

                        } else if (messageType == MESSAGE_FROM_CLIENT) {
                            // Client messages spell the ID key RequestId, unlike RequestID in
                            // server messages, so both spellings are read.
                            if (messageResultObj.has("Action")) {
                                action = messageResultObj.getInt("Action");
                            }

                            if (messageResultObj.has("RequestId")) {
                                requestId = messageResultObj.getInt("RequestId");
                            }

                            // Client location update
                            if (action == MESSAGE_FROM_CLIENT_GPS) {

                                // A missing coordinate stays 0.0, so a client message without Lat
                                // or Lng puts the marker on that axis.
                                double lat = 0.0, lng = 0.0;
                                if (messageResultObj.has("Lat")) {
                                    lat = messageResultObj.getDouble("Lat");
                                }

                                if (messageResultObj.has("Lng")) {
                                    lng = messageResultObj.getDouble("Lng");
                                }

                                // Only the request being served moves the client marker. GPS
                                // updates for other accepted requests are ignored.
                                if (requestId == currentRequest.getId()) {
                                    // Update client marker
                                    updateClientMarker(lat, lng);
                                }

                            } else if (action == MESSAGE_FROM_CLIENT_CHAT) {
                                // A chat message for the current request lights the unread
                                // indicator unless ChatActivity reports it is active.
                                if (requestId == currentRequest.getId()) {
                                    if (chatIndicatorView != null) {
                                        if (ChatActivity.isActive) {
                                            chatIndicatorView.setVisibility(View.GONE);
                                        } else {
                                            chatIndicatorView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Malformed JSON or a missing required key is printed and the message is
                        // dropped. The listener keeps running.
                        e.printStackTrace();
                    }

                };

                AgentMapActivity.this.runOnUiThread(runnable);

            }

            // The remaining SubscribeCallback events are not used by this screen and are left
            // empty.
            @Override
            public void presence(PubNub pnObj, PNPresenceEventResult presence) {

            }

            @Override
            public void signal(PubNub pubnubObj, PNSignalResult signalResult) {

            }

            @Override
            public void user(PubNub pubnubObj, PNUserResult userResult) {

            }

            @Override
            public void space(PubNub pubnubObj, PNSpaceResult spaceResult) {

            }

            @Override
            public void membership(PubNub pubnubObj, PNMembershipResult memberResult) {

            }

            @Override
            public void messageAction(PubNub pubnubObj, PNMessageActionResult pnActionResult) {

            }
        });
    }

    // Dismiss special request dialog
    private void dismissRequestDialog() {
        // Closes the found panel after a reject, a timeout or a failed accept. It requires
        // requestNewRequestState, which showNewRequestState sets. It stops the countdown, removes
        // that request from the found list, then shows the next found request, else the first
        // ongoing request, else the idle state.
        if (autoTimer != null) {
            autoTimer.cancel();
        }
        for (int idx = 0; idx < pubnubReceivedRequestList.size(); idx ++) {
            Request req = pubnubReceivedRequestList.get(idx);
            if (req.getId() == requestNewRequestState.getId()) {
                pubnubReceivedRequestList.remove(idx);
                break;
            }
        }

        // A remaining found request takes priority over the ongoing ones, so the agent decides on
        // every pending request before serving.
        if (pubnubReceivedRequestList.size() > 0) {
            showNewRequestState();
        } else {
            if (ongoingList.size() > 0) {
                currentRequest = ongoingList.get(0);
                hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);
            } else {
                // Hide all states and reset button listeners
                hideAllStates(DETAILS_STATUS_REQUESTING);
            }
        }
    }

    // Initialize view components
    // You need to do this on UI thread
    private void initializeComponents() {
        // Looks up the views that hideAllStates and the panel methods use, so it must run on the
        // UI thread before them. getMapAsync later calls onMapReady, which stores the map.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // TextViews
        requestInfoTextView = findViewById(R.id.textView_request_info);

        // Buttons
        controlButtonsPanel = findViewById(R.id.panel_control_buttons);
        chatIndicatorView = findViewById(R.id.view_chat_indicator);
        callButton = findViewById(R.id.button_call);
        chatButton = findViewById(R.id.button_chat);
        completeButton = findViewById(R.id.button_complete);
        mapButton = findViewById(R.id.button_map);
        controlButtonsPanel.setVisibility(View.GONE);

        // Settings button
        settingsButton = findViewById(R.id.button_settings);

        // Found panel
        foundPanel = findViewById(R.id.panel_found);

        // Rated panel
        ratedPanel = findViewById(R.id.panel_rated);

        // Opens in the accepted view when a request is already current, for example one chosen by
        // the ACCEPT reply, and in the idle view otherwise.
        if (currentRequest != null) {
            hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);
        } else {
            hideAllStates(DETAILS_STATUS_REQUESTING);
        }
    }

    // Update UI: Map and markers
    private void updateUI(double latitude, double longitude) {

        // Called only after the server accepts a GPS post. It publishes the fix to the agent
        // channel, then moves the self marker and reframes the camera.
        LatLng lastLatLng = new LatLng(latitude, longitude);
        // The pattern keeps at most six decimals and drops trailing zeros. For example, 1.1234567
        // becomes "1.123457" and 2.5 becomes "2.5". Six decimals of latitude are about 0.1 m.
        DecimalFormat df = new DecimalFormat("0.######");


        // A LinkedHashMap keeps the keys in insertion order in the published message, and every
        // value is a string. Action 11 is the same code as MESSAGE_FROM_CLIENT_GPS, and RequestId
        // is "0" when no request is current.
        LinkedHashMap<String, String> messageObj = new LinkedHashMap<>();
        messageObj.put("MessageType", "1");
        messageObj.put("Action", "11");     // Update Lat and Long
        messageObj.put("RequestId", String.valueOf((currentRequest != null) ? currentRequest.getId() : 0));
        messageObj.put("Lat", df.format(latitude));
        messageObj.put("Lng", df.format(longitude));

        // On every fix, the agent's own auth key is granted read and write on its channel for 1440
        // minutes, which is 24 hours. The grant result is only logged.
        pubnub.grant()
                .channels(Arrays.asList(String.format(getResources().getString(R.string.agentMapChannelFormat), servicingAgent.getAccountId())))
                .authKeys(Arrays.asList(servicingAgent.getAuthKey()))
                .write(true)
                .read(true)
                .ttl(1440)
                .async(new PNCallback<PNAccessManagerGrantResult>() {
                    @Override
                    public void onResponse(PNAccessManagerGrantResult result, PNStatus status) {
                        Log.i(TAG, "resultAuth" + result);
                        Log.i(TAG, "statusAuth" + status);
                    }
                });


        // Publish to pubnub: Agent GPS update:
        pubnub.publish()
                .message(messageObj)
                .channel(String.format(getResources().getString(R.string.agentMapChannelFormat), servicingAgent.getAccountId()))
                .async((result, status) -> {
                    // Publish success and failure are only logged. Nothing waits on the result, so
                    // the marker moves below whether or not the publish succeeded.
                    if (!status.isError()) {
                        Log.i("### Published: ", String.valueOf(result.getTimetoken()));
                    }

                    Log.i("### Publish Status: ", String.valueOf(status.getStatusCode()));
                });

        // Update self marker
        if (selfMarker != null) {
            // Set new position
            selfMarker.setPosition(lastLatLng);
            // While a client marker exists, the bounds fit below does the framing. With the agent
            // alone, the camera recenters at zoom 18.5 only when the agent has moved out of the
            // visible region.
            if (clientMarker == null) {
                // If location is out of sight
                if (!googleMap.getProjection().getVisibleRegion().latLngBounds.contains(lastLatLng)) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 18.5f));
                }
            }
        } else {
            // On the first fix the camera jumps to the agent at zoom 18.5, unless a client is
            // already shown.
            if (clientMarker == null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 18.5f));
            }
            selfMarker = googleMap.addMarker(new MarkerOptions().position(lastLatLng));
        }

        // Fits the agent and, if present, the client into view with 320 px padding. With no client
        // marker the bounds collapse to the single self position.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(selfMarker.getPosition());

        if (clientMarker != null) {
            builder.include(clientMarker.getPosition());
        }

        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 320));

        // Hide PDialog
        hideProgressDialog_Start();

    }

    /**
     * Update Client Marker
     */
    private void updateClientMarker(double latitude, double longitude) {

        // The position is also stored on currentRequest, so the map button navigates to the latest
        // client location. This requires both currentRequest and googleMap to be set.
        LatLng lastLatLng = new LatLng(latitude, longitude);
        currentRequest.setLatitude(latitude);
        currentRequest.setLongitude(longitude);

        // Update client marker
        if (clientMarker != null) {
            clientMarker.setPosition(lastLatLng);
        } else {
            clientMarker = googleMap.addMarker(new MarkerOptions()
                    .position(lastLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.man)));
        }

        // The self marker is included only once updateUI has created it, so before the first agent
        // fix the camera frames the client alone.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (selfMarker != null) {
            builder.include(selfMarker.getPosition());
        }
        builder.include(clientMarker.getPosition());

        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 320));

    }

    /**
     * Setup location services
     * Before this you need to initialize Map Fragment
     */
    private void setupLocation() {

        // Ask for permission if not granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                || this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) {

            // The permission is asked for only while the first-location flag is true, and
            // requestPermission clears that flag. Later denials are handled in onResume by
            // pointing to the settings screen.
            if (CacheManagerUtil.getPermissionFirstLocation(this)) {
                requestPermission(this, PERMISSION_LOCATION);
            }

        } else {

            // Reached when permission is granted or the device is below M. The GPS provider is
            // then checked, and if it is off, the location settings screen is offered, while
            // cancelling leaves for MainActivity.
            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Check if GPS is turned on or off
            if (locationManager != null) {

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // If the client has not connected yet, onConnected starts the updates instead.
                    if (googleApiClient != null && googleApiClient.isConnected()) {
                        startLocationUpdates();
                    }
                } else {
                    showAlertDialog(this,
                            getString(R.string.strError_Location_Title),
                            getString(R.string.strError_Location_Msg),
                            getString(R.string.strAgentMap_Btn_TurnOnLocation),
                            (dialogInterface, i) -> {
                                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            },
                            getString(R.string.strCancel),
                            (dialogInterface, i) -> {
                                Intent intent = new Intent(AgentMapActivity.this, MainActivity.class);
                                startActivity(intent);
                                Toast.makeText(AgentMapActivity.this,
                                        getString(R.string.strAgentMap_AskEnableLocationPermission),
                                        Toast.LENGTH_SHORT).show();
                            });
                }
            }

        }
    }

    // GPS started
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Builds a fresh request on each call. The permission check below only shows a warning
        // toast, because each caller checks permission before calling.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Request location updates
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(this,
                    "You need to enable permissions to display location!",
                    Toast.LENGTH_SHORT).show();
        }
        // Updates are delivered to onLocationChanged on this activity, which implements the fused
        // LocationListener.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest,
                    this);

        }

    }

    /**
     * Request call or location permission
     * @param context
     * @param permission
     */
    public void requestPermission(Context context, int permission) {

        // PERMISSION_CALL and PERMISSION_LOCATION choose which permission to ask for, and any
        // other value does nothing. context must be this activity, because it is cast to
        // AgentMapActivity for requestPermissions.
        final CacheManagerUtil cacheManagerUtil = CacheManagerUtil.getInstance();

        DialogInterface.OnClickListener onClickSettings = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AgentMapActivity.this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        };

        DialogInterface.OnClickListener onClickCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(AgentMapActivity.this, MainActivity.class);
                startActivity(intent);
                toastMsg("You need to enable permissions to display location!");
            }
        };

        if (permission == PERMISSION_CALL) {
            boolean isPermissionFirstCall = cacheManagerUtil.getPermissionFirstCall(context);
            String msg = getString(R.string.msg_grant_phone_permission_in_settings);

            // If a rationale is due, the request is made again directly. Otherwise the cached
            // first-call flag separates a permission never asked for (ask and clear the flag) from
            // one already asked (show a dialog leading to app settings).
            if (ActivityCompat.shouldShowRequestPermissionRationale(AgentMapActivity.this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions((AgentMapActivity) context, permissions_phone, REQUEST_PHONE_PERMISSION);
            } else {
                if (isPermissionFirstCall) {
                    cacheManagerUtil.setPermissionFirstCall(context, false);
                    ActivityCompat.requestPermissions((AgentMapActivity) context, permissions_phone, REQUEST_PHONE_PERMISSION);
                } else {
                    // The loading dialog is hidden first so the settings dialog is not covered by
                    // it.
                    hideProgressDialog_Start();
                    showAlertDialog(context,
                            getString(R.string.alert_dialog_title_permissions),
                            msg,
                            getString(R.string.alert_dialog_button_settings),
                            onClickSettings,
                            getString(R.string.alert_dialog_button_cancel),
                            (dialogInterface, i) -> Toast.makeText(AgentMapActivity.this,
                                    "Please grant permission in order to make phone call",
                                    Toast.LENGTH_SHORT).show());
                }
            }
        } else if (permission == PERMISSION_LOCATION) {
            boolean isPermissionFirstLocation = cacheManagerUtil.getPermissionFirstLocation(context);
            String msg = getString(R.string.msg_grant_location_permission_in_settings);

            // A rationale due for either location permission is enough to ask for both again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(AgentMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(AgentMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions((AgentMapActivity) context, permissions, REQUEST_LOCATION_PERMISSION);
            } else {
                if (isPermissionFirstLocation) {
                    cacheManagerUtil.setPermissionFirstLocation(context, false);
                    ActivityCompat.requestPermissions((AgentMapActivity) context, permissions, REQUEST_LOCATION_PERMISSION);
                } else {
                    showAlertDialog(context,
                            getString(R.string.alert_dialog_title_permissions),
                            msg,
                            getString(R.string.alert_dialog_button_settings),
                            onClickSettings,
                            getString(R.string.alert_dialog_button_cancel),
                            onClickCancel);
                }
            }
        }

    }

    // Toast
    private void toastMsg(String msg) {
        Toast.makeText(AgentMapActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show dialog box
     * @param context
     */
    private void showAlertDialog(Context context,
                                 String title,
                                 String msg,
                                 String positiveButtonLabel,
                                 DialogInterface.OnClickListener positiveButtonListener,
                                 String negativeButtonLabel,
                                 DialogInterface.OnClickListener negativeButtonListener) {
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. Each
        // button closes the dialog after running its listener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveButtonLabel, positiveButtonListener)
                .setNegativeButton(negativeButtonLabel, negativeButtonListener);

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    // Actual location and updates
    @Override
    public void onConnected(Bundle bundle) {
        // Request location updates
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Without either location permission nothing starts. onResume or setupLocation starts
            // updates once permission is granted.
            return;
        }

        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    // On actual location change by depending on time
    @Override
    public void onLocationChanged(Location location) {
        // Each fix updates the coordinates on the cached agent object, then posts them to the
        // server. The map is redrawn only when the server replies, because processFinishPost calls
        // updateUI. Nothing is posted until onMapReady has stored the map.
        if (location != null) {
            servicingAgent.setLatitude(location.getLatitude());
            servicingAgent.setLongitude(location.getLongitude());

            if (googleMap != null) {
                // Post to our server
                httpPostResponse.postAgentGPS(servicingAgent.getAccountId(), location.getLongitude(), location.getLatitude());
            }

        }
    }

    /**
     * Hide other than current state panel
     * @param status
     */
    private void hideAllStates(int status) {
        // The found and rated panels are always hidden. ACCEPTED with a current request shows and
        // binds the control buttons, ACCEPTED with a null currentRequest leaves them untouched,
        // and any other status hides them and clears their listeners.
        int requestId = 0;

        foundPanel.setVisibility(View.GONE);
        ratedPanel.setVisibility(View.GONE);

        if (status == DETAILS_STATUS_AGENT_ACCEPTED) {
            if (currentRequest != null) {
                controlButtonsPanel.setVisibility(View.VISIBLE);

                // Update request info
                requestId = currentRequest.getId();
                // Shows four lines, for example "Request #42", then the client name, the requested
                // services and the distance.
                requestInfoTextView.setText(
                        String.format(Locale.ENGLISH, "Request #%d\n%s\n%s\n%s",
                                requestId, currentRequest.getClientName(),
                                currentRequest.getClientRequestedServiceListStr(),
                                currentRequest.getDistance()));

                // Lights the unread indicator when the request already has chat messages.
                chatIndicatorView.setVisibility((currentRequest.getChatTotalCount() > 0) ? View.VISIBLE : View.GONE);

                // Set button listeners
                callButton.setOnClickListener(view -> {
                    // The lambda reads currentRequest when tapped, not when bound, so a later
                    // change of the current request applies without rebinding.
                    makePhoneCall(AgentMapActivity.this, currentRequest.getClientPhoneNumber());
                });

                chatButton.setOnClickListener(view -> {
                    // The unread indicator is cleared before opening the chat screen for this
                    // request on the agent's channel.
                    chatIndicatorView.setVisibility(View.GONE);

                    // Open chat activity
                    Intent intent = new Intent(AgentMapActivity.this, ChatActivity.class);
                    intent.putExtra("requestId", currentRequest.getId());
                    intent.putExtra("channel", String.format(getString(R.string.strAgentMap_PubnubChannelFormat),
                            servicingAgent.getAccountId()));
                    startActivity(intent);
                });

                mapButton.setOnClickListener(view -> {
                    // Launch map based on request long & lat
                    mapNavigation(AgentMapActivity.this,
                            currentRequest.getLatitude(),
                            currentRequest.getLongitude());
                });
                // Completing asks for confirmation first. Only "Yes" posts the completion, and the
                // reply is handled in processFinishPost.
                completeButton.setOnClickListener(view -> {

                    new CustomConfirmationDialog(AgentMapActivity.this,
                            "Complete Request",
                            "Are you sure to complete this request?",
                            "Yes", () -> {
                        utils.showpDialog();
                        // The ID is saved here so the completion reply removes this request from
                        // ongoingList.
                        requestID = currentRequest.getId();
                        httpPostResponse.postCompleteRequest(requestID);
                    }, "No", null).show();

                });
            }
        } else {
            // Clearing the listeners means taps on the hidden buttons cannot act on a stale
            // request.
            controlButtonsPanel.setVisibility(View.GONE);

            // Reset button listeners
            callButton.setOnClickListener(null);
            chatButton.setOnClickListener(null);
            mapButton.setOnClickListener(null);
            completeButton.setOnClickListener(null);
        }

        // Common button listeners
        if (currentRequest != null) {
            requestId = currentRequest.getId();
        }

        // Unlike the other buttons, the settings button captures the request ID now, which is 0
        // when none is current. The request chosen there returns through onActivityResult.
        int finalRequestId = requestId;
        settingsButton.setOnClickListener(view -> {
            Intent intent = new Intent(AgentMapActivity.this, AgentSettingsActivity.class);
            intent.putExtra("requestId", finalRequestId);
            startActivityForResult(intent, REQUEST_CHANGE_CURRENT_REQUEST);
        });

    }

    /**
     * Show special request
     * e.g request accept or reject
     */
    private void showNewRequestState() {

        // Found requests can arrive before the ACCEPT reply has built the views, so the views are
        // built here first when needed.
        if (mapFragment == null) {
            initializeComponents();
        }

        foundPanel.setVisibility(View.VISIBLE);
        ratedPanel.setVisibility(View.GONE);
        controlButtonsPanel.setVisibility(View.VISIBLE);

        if (pubnubReceivedRequestList != null && pubnubReceivedRequestList.size() > 0) {
            // Always takes the head of the list. A head already SHOWING is not redrawn or rebound,
            // so calling again while it is on screen changes nothing.
            requestNewRequestState = pubnubReceivedRequestList.get(0);
            if (pubnubReceivedRequestList.get(0).getDisplayStatus() == DISPLAY_STATUS_PENDING) {
                pubnubReceivedRequestList.get(0).setDisplayStatus(DISPLAY_STATUS_SHOWING);

                TextView clientNameText = (TextView) foundPanel.findViewById(R.id.textView_client_name);
                TextView clientDistanceText = (TextView) foundPanel.findViewById(R.id.textView_client_distance);
                TextView clientServicesText = (TextView) foundPanel.findViewById(R.id.textView_client_services);
                Button acceptButton = findViewById(R.id.button_accept);
                Button rejectButton = findViewById(R.id.button_reject);
                TextView timerTextView = findViewById(R.id.textView_accept_reject_timer);

                clientNameText.setText(requestNewRequestState.getClientName());
                clientDistanceText.setText(String.format(Locale.ENGLISH, "%s away", requestNewRequestState.getDistance()));
                clientServicesText.setText(requestNewRequestState.getClientRequestedServiceListStr());

                if (autoTimer != null) {
                    autoTimer.cancel();
                }

                // In auto mode a 10-second countdown ticks every 1000 ms. millisUntilFinished /
                // 1000 truncates, so the label shows whole seconds left, for example "in 9
                // seconds", and counts down once per tick.
                CountDownTimer timer = null;
                if (servicingAgent != null && servicingAgent.isAutoEnabled()) {
                    timerTextView.setVisibility(View.VISIBLE);

                    timer = new CountDownTimer(10 * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (servicingAgent.isAutoAccept()) {
                                timerTextView.setText(String.format(Locale.ENGLISH,
                                        "Auto accepting task in %d seconds", millisUntilFinished / 1000));
                            } else {
                                timerTextView.setText(String.format(Locale.ENGLISH,
                                        "Auto rejecting task in %d seconds", millisUntilFinished / 1000));
                            }
                        }

                        // When the countdown ends, the accept or reject is posted exactly as the
                        // buttons would post it, chosen by the agent's auto-accept setting.
                        public void onFinish() {
                            if (servicingAgent.isAutoAccept()) {
                                utils.showpDialog();
                                httpPostResponse.postAgentAcceptRequest(requestNewRequestState.getId(),
                                        servicingAgent.getAccountId());
                            } else {
                                utils.showpDialog();
                                httpPostResponse.postAgentRejectRequest(requestNewRequestState.getId(),
                                        servicingAgent.getAccountId());
                            }
                        }
                    }.start();
                } else {
                    timerTextView.setVisibility(View.GONE);
                }

                // Kept in autoTimer so the next found request, a timeout or onDestroy can cancel
                // it. It stays null when auto mode is off.
                autoTimer = timer;
                CountDownTimer finalTimer = timer;
                // A manual choice cancels the countdown first, so the automatic post cannot follow
                // it.
                acceptButton.setOnClickListener(view -> {
                    if (finalTimer != null) {
                        finalTimer.cancel();
                    }

                    utils.showpDialog();
                    httpPostResponse.postAgentAcceptRequest(requestNewRequestState.getId(),
                            servicingAgent.getAccountId());
                });

                rejectButton.setOnClickListener(view -> {
                    if (finalTimer != null) {
                        finalTimer.cancel();
                    }

                    utils.showpDialog();
                    httpPostResponse.postAgentRejectRequest(requestNewRequestState.getId(),
                            servicingAgent.getAccountId());
                });
            }
        }
    }

    /**
     * Show rated panel
     */
    private void showRatedState(String rating, String review) {
        // Hides only the found panel, so the control buttons keep their state. Tapping Okay
        // returns to the accepted view if a request is current, else to the idle view.
        foundPanel.setVisibility(View.GONE);
        ratedPanel.setVisibility(View.VISIBLE);

        RatingBar ratingBar = findViewById(R.id.ratingBar);
        TextView reviewText = findViewById(R.id.textView_review);
        Button okayButton = findViewById(R.id.button_okay);

        // Float.parseFloat throws on a non-numeric rating. The caller's catch then drops the
        // message before any button is bound.
        ratingBar.setRating(Float.parseFloat(rating));
        reviewText.setText(review);

        okayButton.setOnClickListener(view -> {
            if (currentRequest != null) {
                hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);
            } else {
                hideAllStates(DETAILS_STATUS_REQUESTING);
            }
        });

    }

    /**
     * Subscribe to the agent pubnub channel if not yet subscribed
     */
    private void subscribeToPubnubChannel() {
        // The channel name comes from the agent's account ID. Checking the subscribed channels
        // avoids subscribing twice when the ACCEPT list is fetched again.
        String channel = String.format(getResources().getString(R.string.agentMapChannelFormat),
                servicingAgent.getAccountId());
        if (!pubnub.getSubscribedChannels().contains(channel)) {
            pubnub.subscribe()
                    .channels(Collections.singletonList(channel)) // subscribe to channels
                    .execute();
        }
    }

    /**
     * Make a phone call
     * @param context
     * @param phoneNumber
     */
    private void makePhoneCall(Context context, String phoneNumber) {
        // Without CALL_PHONE, the first attempt goes through requestPermission and later attempts
        // show the settings dialog. With the permission or below M, the dialer opens with the
        // number filled in.
        boolean isPermissionFirstCall = CacheManagerUtil.getPermissionFirstCall(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && this.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
            if (isPermissionFirstCall) {
                requestPermission(this, PERMISSION_CALL);
            } else {
                hideProgressDialog_Start();
                showAlertDialog(context,
                        getString(R.string.alert_dialog_title_permissions),
                        getString(R.string.msg_grant_phone_permission_in_settings),
                        getString(R.string.alert_dialog_button_settings),
                        (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", AgentMapActivity.this.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        },
                        getString(R.string.alert_dialog_button_cancel),
                        (dialog, which) -> Toast.makeText(AgentMapActivity.this,
                                "Please grant permission in order to make phone call",
                                Toast.LENGTH_SHORT).show());
            }
        } else {
            // Make Phone call
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    /**
     * Launch to select app to navigate
     * @param context
     * @param latitude
     * @param longitude
     */
    private void mapNavigation(Context context, double latitude, double longitude) {

        String wazeUri = "waze://?ll=" + latitude + ", " + longitude + "&navigate=yes";
        Intent waze_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeUri));
        waze_intent.setPackage("com.waze");

        String googleMapUri = "google.navigation:q=" + latitude + "," + longitude;
        Intent gmap_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapUri));
        gmap_intent.setPackage("com.google.android.apps.maps");

        // The Google Maps intent is the chooser's main target, and the Waze intent is added as an
        // extra option through EXTRA_INITIAL_INTENTS.
        Intent intent = Intent.createChooser(gmap_intent, context.getString(R.string.strNavigationTitle));
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{waze_intent});
        context.startActivity(intent);

    }

    /**
     * Http post response
     * @param url
     * @param response
     */
    @Override
    public void processFinishPost(String url, String response, String extra) {

        // Replies are routed by URL substring. A successful GPS post redraws with the coordinates
        // saved in onLocationChanged, and a failed one leaves the map unchanged.
        if (url.contains(appController.postUrlMyAgent_GPS())) {
            if (!TextUtils.isEmpty(response)) {
                ApiResponse apiResponse = Utils.getApiResponseObject(response);
                if (apiResponse.getStatus() == 1) {
                    updateUI(servicingAgent.getLatitude(), servicingAgent.getLongitude());
                }
            }
        } else if (url.contains(appController.postUrlMyAgent_AcceptRequest())) {
            Log.i("### RequestResult", response);
            // Starts as true so every failure path (an empty reply, a status other than 1, or an
            // exception) closes the found panel through dismissRequestDialog.
            boolean isErrorOccurred = true;
            if (!utils.empty(response)) {
                try {

                    ApiResponse apiResponse = Utils.getApiResponseObject(response);
                    if (apiResponse.getStatus() == 1) {
                        // Agent accepted request
                        isErrorOccurred = false;
                        // The accepted request becomes current only if no request is being served.
                        // Otherwise it waits in ongoingList behind the current one.
                        requestNewRequestState.setRequestState(AgentMapActivity.DETAILS_STATUS_AGENT_ACCEPTED);
                        if (currentRequest == null) {
                            currentRequest = requestNewRequestState;
                        }

                        ongoingList.add(requestNewRequestState);

                        for (int idx = 0; idx < pubnubReceivedRequestList.size(); idx ++) {
                            Request req = pubnubReceivedRequestList.get(idx);
                            if (req.getId() == requestNewRequestState.getId()) {
                                pubnubReceivedRequestList.remove(idx);
                                break;
                            }
                        }

                        // The next found request is shown before returning to the accepted view,
                        // so pending decisions come first.
                        if (pubnubReceivedRequestList.size() > 0) {
                            showNewRequestState(); // display next request
                        } else {
                            hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);
                        }

                    } else {
                        // Show failure alert
                        runOnUiThread(() -> {
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), apiResponse.getMessage());
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), e.getMessage());
                    });
                }
            } else {
                runOnUiThread(() -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                });
            }

            // Hide dialog box i.e Accept or reject
            if (isErrorOccurred) {
                // On success the panel was already replaced above, so dismissRequestDialog runs
                // only on failure.
                dismissRequestDialog();
            }

            utils.hidepDialog();
        } else if (url.contains(appController.postUrlMyAgent_RejectRequest())) {
            Log.i("### RequestResult", response);
            // A reject closes the panel in every case, whether the server accepted it, refused it
            // or gave no reply.
            if (!utils.empty(response)) {
                try {

                    ApiResponse apiResponse = Utils.getApiResponseObject(response);
                    if (apiResponse.getStatus() != 1) {
                        // Show failure alert
                        runOnUiThread(() -> {
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), apiResponse.getMessage());
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), e.getMessage());
                    });
                }
            } else {
                runOnUiThread(() -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                });
            }

            // Hide dialog box i.e Accept or reject
            dismissRequestDialog();

            utils.hidepDialog();
        } else {
            // Any other URL is treated as a completion reply. An empty reply shows an alert and
            // hides the loading dialog before returning.
            if (utils.empty(response)) {
                runOnUiThread(() -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                });
                utils.hidepDialog();
                return;
            }

            try {

                // On success the client marker and currentRequest are cleared and the completed
                // request is removed from ongoingList. The next ongoing request, if any, becomes
                // current.
                if (url.contains(appController.postUrlMyAgent_CompleteRequest())) {
                    // Agent complete this request
                    ApiResponse apiResponse = Utils.getApiResponseObject(response);
                    if (apiResponse.getStatus() == 1) {
                        controlButtonsPanel.setVisibility(View.GONE);

                        if (clientMarker != null) {
                            clientMarker.remove();
                            clientMarker = null;
                        }

                        currentRequest = null;

                        for (int idx = 0; idx < ongoingList.size(); idx ++) {
                            Request req = ongoingList.get(idx);
                            if (req.getId() == requestID) {
                                ongoingList.remove(idx);
                                break;
                            }
                        }

                        if (ongoingList.size() > 0) {
                            currentRequest = ongoingList.get(0);
                            hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);
                        } else {
                            // Hide all states and reset button listeners
                            hideAllStates(DETAILS_STATUS_REQUESTING);
                        }
                    } else {
                        // Show failure alert
                        runOnUiThread(() -> {
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), apiResponse.getMessage());
                        });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), e.getMessage());
                });
            }

            utils.hidepDialog();
        }

    }

    /**
     * Request permissions
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again with checkSelfPermission rather than from grantResults.
        // On a phone grant, the call to the current request is retried. On a location grant,
        // setupLocation runs again and starts updates if GPS is on and the client is connected.
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && this.checkSelfPermission(Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                    hideProgressDialog_Start();
                    Toast.makeText(this,
                            "Please grant permission in order to make phone call",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (currentRequest != null) {
                        makePhoneCall(AgentMapActivity.this,
                                currentRequest.getClientPhoneNumber());
                    }
                }
                break;
            case REQUEST_LOCATION_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                        || this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)) {
                    // A denial hides the loading dialog, so the screen is not left blocked.
                    hideProgressDialog_Start();
                    Toast.makeText(this,
                            "Please grant permission in order to get your current location",
                            Toast.LENGTH_SHORT).show();
                } else {
                    setupLocation();
                }
                break;
        }
    }

    /**
     * Take the current request chosen in agent settings
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // AgentSettingsActivity returns the chosen request as JSON. It is parsed into
        // currentRequest and the accepted view is redrawn.
        if (requestCode == REQUEST_CHANGE_CURRENT_REQUEST &&
                resultCode == Activity.RESULT_OK &&
                data != null) {
            if (data.hasExtra("currentRequest")) {
                currentRequest = new Gson().fromJson(
                        data.getStringExtra("currentRequest"), Request.class);
                hideAllStates(DETAILS_STATUS_AGENT_ACCEPTED);

            }
        }
    }

    @Override
    public void processFinishGet(String url, int statusCode, String response) {
        // The URL must match exactly, unlike the substring checks in processFinishPost. Which list
        // this reply holds is known only from onGoingListType, set before each request.
        if (url.equals(appController.getUrlMyAgent_OngoingList())) {
            if (TextUtils.isEmpty(response)) {
                runOnUiThread(() -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
                });
                // View work is posted with runOnUiThread, so this callback does not have to arrive
                // on the UI thread.
                runOnUiThread(() -> utils.hidepDialog());
                return;
            }

            runOnUiThread(() -> utils.hidepDialog());

            final ApiResponse apiResponse = Utils.getApiResponseObject(response);
            if (apiResponse.getStatus() == 1) {
                Pagination pagination = Utils.getPaginationItemInString(apiResponse.getResult());
                // ACCEPT reply: ongoing requests already taken by this agent.
                if (onGoingListType == ONGOING_REQUEST_TYPE_ACCEPT) {

                    if (pagination != null && !StringUtil.isNullOrEmpty(pagination.getItemListStr())) {
                        // The server's list replaces ongoingList entirely. currentRequest is kept
                        // if it is still listed by ID, and otherwise the first item takes over.
                        ongoingList = new ArrayList<>(Arrays.asList(new Gson().fromJson(pagination.getItemListStr(), Request[].class)));
                        if (ongoingList.size() > 0) {
                            boolean isContained = false;

                            // Do we have current request on this list
                            for (Request req : ongoingList) {
                                if (currentRequest != null && currentRequest.getId() == req.getId()) {
                                    isContained = true;
                                    break;
                                }
                            }

                            if (!isContained) {
                                currentRequest = ongoingList.get(0);
                            }
                        } else if (onGoingListIsCancel) {
                            // An empty list after a client cancel resets the panels to idle.
                            runOnUiThread(() -> hideAllStates(DETAILS_STATUS_REQUESTING));
                        }
                    }

                    // The first ACCEPT reply builds the views, and later replies reuse them.
                    if (mapFragment == null) {
                        runOnUiThread(() -> initializeComponents());
                    }

                    // Subscribe pubnub channel
                    subscribeToPubnubChannel();
                } else if (onGoingListType == ONGOING_REQUEST_TYPE_FOUND) {
                    // FOUND reply: requests awaiting accept or reject. They replace the whole
                    // pending list.
                    if (pagination != null && !StringUtil.isNullOrEmpty(pagination.getItemListStr())) {
                        pubnubReceivedRequestList = new ArrayList<>(
                                Arrays.asList(new Gson().fromJson(pagination.getItemListStr(), Request[].class)));
                        if (pubnubReceivedRequestList.size() > 0) {
                            // showNewRequestState is run on the UI thread through
                            // BlockingOnUIRunnable, so the new list is drawn in the found panel.
                            new BlockingOnUIRunnable(this, this::showNewRequestState).
                                    startOnUiAndWait();
                        }
                    }

                    // Second step of the chain. The type is switched to ACCEPT before the call, so
                    // the reply takes the branch above.
                    onGoingListType = ONGOING_REQUEST_TYPE_ACCEPT;
                    runOnUiThread(() -> utils.showpDialog());
                    runOnUiThread(() -> httpGetResponse.getUrlMyAgent_OngoingList(servicingAgent.getAccountId(), onGoingListType, 1));
                }
            } else {
                // A status other than 1 shows the server's message, and neither list changes.
                runOnUiThread(() -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), apiResponse.getMessage());
                });
            }
        }
    }

}
