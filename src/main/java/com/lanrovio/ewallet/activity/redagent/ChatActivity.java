/*
 * Shows the chat for one request. It loads the past messages over HTTP and receives live ones
 * through the PubNub client held statically on AgentMapActivity. Each outgoing message is drawn
 * locally at once, published to the channel and posted to the server. The channel and request id
 * come from the launch extras and decide both which incoming messages are shown and how outgoing
 * ones are tagged. The static isActive flag lets other code see whether this screen is running.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult;
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ChatListViewAdapter;
import com.lanrovio.ewallet.data.customlist.ChatMessage;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity implements AsyncResponsePost, AsyncResponseGet {
    private final static String TAG = ChatActivity.class.getSimpleName();

    private HttpGetResponse httpGetResponse;
    private HttpPostResponse httpPostResponse;
    private AppController appController;
    private Utils utils;

    private ChatListViewAdapter chatListViewAdapter;
    private ListView chatListView;

    /**
     * Both come from the intent extras; an absent requestId leaves 0. Incoming messages are
     * filtered by requestId, and messages are published on channel.
     */
    private String channel;
    private int requestId;

    private SharedPreferences spLogin;
    private SharedPreferences spMenuItem;

    /**
     * Static and package-visible. It is set in onStart and cleared only in onDestroy, so it stays
     * true while the screen is stopped but not destroyed.
     */
    static boolean isActive = false;

    /**
     * Kept so onDestroy can remove exactly this listener from the shared client, which outlives
     * the screen.
     */
    private SubscribeCallback chatListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        httpGetResponse = new HttpGetResponse(ChatActivity.this);
        httpGetResponse.delegate = this;
        httpPostResponse = new HttpPostResponse(ChatActivity.this);
        httpPostResponse.delegate = this;

        utils = new Utils(this);
        appController = new AppController(this);
        spLogin = getSharedPreferences("MyLogin", MODE_PRIVATE);

        // get the intent from the previous activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.containsKey("requestId")){
                requestId = extras.getInt("requestId");
            }
            if(extras.containsKey("channel")){
                channel = extras.getString("channel");
            }
        }

        initializeComponents();
        // The client is shared through AgentMapActivity. The chat listener is attached only if the
        // client exists after this call; otherwise no live messages arrive.
        AgentMapActivity.initPubNub(this);

        if(AgentMapActivity.pubnub != null)
            addPubnubListener_Chat();

        // Loading chatList message history.
        httpGetResponse.getUrlMyAgent_ChatMessageHistory(requestId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Removes only the listener; the channel subscription stays on the shared client.
        if (AgentMapActivity.pubnub != null && chatListener != null)
            AgentMapActivity.pubnub.removeListener(chatListener);
    }

    private void initializeComponents(){
        chatListView = findViewById(R.id.listView_chat);
        // Stacking from the bottom keeps the newest message next to the input box.
        chatListView.setStackFromBottom(true);
        chatListViewAdapter = new ChatListViewAdapter(this);
        chatListView.setAdapter(chatListViewAdapter);

        final EditText messageEditText = findViewById(R.id.editText_message);
        final TextView sendButton = findViewById(R.id.textView_send);

        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                // Keep the list scrolled to the latest message while typing.
                chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }else
                chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        });

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggle send button on/off.
                if(s.length() > 0){
                    sendButton.setAlpha(1f);
                    sendButton.setClickable(true);
                    sendButton.setOnClickListener(view -> {
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setType(1);     // 0=Incoming, 1=Outgoing
                        chatMessage.setMessage(messageEditText.getText().toString().trim());
                        sendMessage(chatMessage);
                        // Clearing the field fires afterTextChanged with empty text, which
                        // disables the button until the next input.
                        messageEditText.setText("");

                        // Local echo: the message is appended at the end right away. The same
                        // message coming back through the subscription is skipped, because the
                        // listener only takes MessageType 0 and outgoing ones carry "1".
                        chatListViewAdapter.addChatMessage(chatListViewAdapter.getCount(), chatMessage);
                        chatListViewAdapter.notifyDataSetChanged();
                        chatListView.setSelection(chatListViewAdapter.getCount() - 1);
                    });
                }else {
                    sendButton.setAlpha(.5f);
                    sendButton.setClickable(false);
                    sendButton.setOnClickListener(null);
                }
            }
        });
    }


    private void addPubnubListener_Chat(){
        chatListener = new SubscribeCallback() {
            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {}
            @Override
            public void signal(PubNub pubnub, PNSignalResult signal) {
                System.out.println("Signal: " + signal.getMessage().toString());
            }
            @Override
            public void user(PubNub pubnub, PNUserResult user) {}
            @Override
            public void space(PubNub pubnub, PNSpaceResult space) {}
            @Override
            public void membership(PubNub pubnub, PNMembershipResult membership) {}
            @Override
            public void messageAction(PubNub pubnub, PNMessageActionResult messageAction) {}

            @Override
            public void status(PubNub pubnub, PNStatus pnStatus) {
                Log.i("### Chat_pnStatus: ", pnStatus.toString());
            }
            @Override
            public void message(PubNub pubNub, PNMessageResult pnMessageResult) {
                Log.i("### Chat_Message: ", pnMessageResult.getMessage().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            JSONObject json = new JSONObject(pnMessageResult.getMessage().toString());
                            int messageType = json.getInt("MessageType");
                            // Only incoming (type 0) messages for this requestId with Action 12
                            // are added. Missing keys or bad JSON throw and are caught below, so
                            // such messages are dropped.
                            if (messageType == 0){
                                int action = json.getInt("Action");
                                int requestId = json.getInt("RequestId");
                                if (ChatActivity.this.requestId == requestId) {
                                    if (action == 12){
                                        String message = json.getString("Message");
                                        ChatMessage chatMessage = new ChatMessage();
                                        chatMessage.setType(messageType);
                                        chatMessage.setMessage(message);

                                        chatListViewAdapter.addChatMessage(chatListViewAdapter.getCount(), chatMessage);
                                        chatListViewAdapter.notifyDataSetChanged();
                                        chatListView.setSelection(chatListViewAdapter.getCount() - 1);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        AgentMapActivity.pubnub.addListener(chatListener);

        // Subscribes only if the shared client is not already on this channel, so repeated visits
        // do not stack subscriptions.
        if(!AgentMapActivity.pubnub.getSubscribedChannels().contains(channel)){
            AgentMapActivity.pubnub.subscribe().channels(Collections.singletonList(channel)).execute();
        }
    }


    private void sendMessage(ChatMessage chatMessage){
        try{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every value is a string, including the numbers. The listener's getInt still
                    // reads "12" and "1" as integers, and Action 12 is the one value it accepts.
                    LinkedHashMap<String, String> message = new LinkedHashMap<>();
                    message.put("MessageType", "1"); // 0=Incoming, 1=Outgoing
                    message.put("Action", "12");
                    message.put("RequestId", String.valueOf(requestId));
                    message.put("Message", chatMessage.getMessage());

                    // publish the message
                    if (AgentMapActivity.pubnub != null)
                    AgentMapActivity.pubnub.publish()
                            .message(message)
                            .channel(channel)
                            .async((result, status) -> {
                                if (!status.isError()) {
                                    System.out.println("pub timetoken: " + result.getTimetoken());
                                }
                                System.out.println("pub status code: " + status.getStatusCode());
                            });

                    // The server copy is posted whatever the publish result, since the publish
                    // callback only logs.
                    httpPostResponse.postChatMessage(requestId, chatMessage.getType(), chatMessage.getMessage());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }

            });
        }
    }

    @Override
    public void processFinishGet(String urlFinal, int responseCode, String response) {
        try {
            if (!utils.empty(response)) {
                JSONObject json = new JSONObject(response);
                // Matched with contains, so a history URL that carries extra text after the base
                // still matches; the "Result" field is parsed as an array of ChatMessage.
                if(urlFinal.contains(appController.getUrlMyAgent_ChatMessageHistory())){
                    Log.i(ChatActivity.TAG, "GetMyAgentChat:" + response);
                    String result = json.getString("Result");
                    Gson gson = new Gson();
                    List<ChatMessage> chatMessageList = new ArrayList<>(Arrays.asList(gson.fromJson(result, ChatMessage[].class)));
                    // add chatList list to the listView's adapter
                    runOnUiThread(() -> chatListViewAdapter.addChatMessageList(chatMessageList));
                    runOnUiThread(() -> chatListViewAdapter.notifyDataSetChanged());
                    runOnUiThread(() -> chatListView.setSelection(chatListViewAdapter.getCount() - 1));
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed, and the dialog is hidden below on every path.
            e.printStackTrace();
        }

        utils.hidepDialog();
    }

    @Override
    public void processFinishPost(String urlFinal, String originalResponse, String objPost) throws JSONException {
        // An empty POST body ends here; a non-empty one is only logged when it is the chat-message
        // POST, then the dialog is hidden.
        if(utils.empty(originalResponse)){
            utils.hidepDialog();
            return;
        }

        if(urlFinal.contains(appController.postUrlMyAgent_ChatMessage())){
            try {
                Log.i(ChatActivity.TAG, "PostMyAgentChat:" + originalResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        utils.hidepDialog();
    }
}
