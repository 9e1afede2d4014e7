/*
 * Lets an agent choose a status, the services they offer and an automatic accept-or-reject mode,
 * then saves these to the server. onCreate reads the launch flags, loads the cached agent (or
 * builds one from login preferences), binds the views and requests the status list.
 * processFinishGet fills the spinner and then requests the service list to build one checkbox per
 * service. updateClick copies the selections into servicingAgent and posts the status.
 * processFinishPost then posts the services and, once both succeed, caches the agent and closes
 * the screen, opening the map when isStart is set. With isLogin the whole sequence runs without
 * user input, marking every service and choosing Active.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.AgentService;
import com.lanrovio.ewallet.data.customlist.AgentStatus;
import com.lanrovio.ewallet.data.customlist.ApiResponse;
import com.lanrovio.ewallet.data.customlist.ServicingAgent;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CacheManagerUtil;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.StringUtil;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both GET and POST results come back to this one instance, and the callbacks tell the requests
 * apart by comparing the URL.
 */
public class AgentStatusUpdateActivity extends AppCompatActivity implements AsyncResponseGet, AsyncResponsePost {
    private final static String TAG = AgentStatusUpdateActivity.class.getSimpleName();

    private HttpGetResponse httpGetResponse;
    private HttpPostResponse httpPostResponse;
    private Utils utils;
    private AppController appController;
    private CustomAlertDialog customAlertDialog;

    private TextView agentNameTextView;
    private LinearLayout checkBoxPanel;
    private Spinner statusSpinner;
    private ToggleButton autoManualToggleButton;
    private Button updateButton;
    private LinearLayout autoAcceptPanel;
    private ToggleButton autoAcceptToggleButton;
    private LinearLayout autoRejectPanel;
    private ToggleButton autoRejectToggleButton;


    /**
     * Single mutable model shared by all steps: updateClick writes the form into it, the POST
     * callbacks read its account id and service ids from it, and after a full save it is written
     * to the cache for the next visit.
     */
    private ServicingAgent servicingAgent;
    /**
     * Assigned only when a non-empty service list arrives, which is also the only place
     * updateClick gets wired up, so it is set whenever updateClick runs.
     */
    private List<View> checkBoxList;
    /**
     * State key compared against AgentStatus.getState(); selecting it requires at least one
     * service and it is forced on the login path.
     */
    private static final String strAgentStatus_Active = "1";

    /**
     * When true, a successful save opens AgentMapActivity before this screen finishes. It stays
     * false if the extra is absent.
     */
    private boolean isStart;
    /**
     * Login mode: hides the Update button, checks every service, selects Active, turns off auto
     * mode and submits on its own once the service list loads.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_status_update);

        httpGetResponse = new HttpGetResponse(AgentStatusUpdateActivity.this);
        httpGetResponse.delegate = this;
        httpPostResponse = new HttpPostResponse(AgentStatusUpdateActivity.this);
        httpPostResponse.delegate = this;

        utils = new Utils(this);
        appController = new AppController(this);
        customAlertDialog = new CustomAlertDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each key is read only when present, so the getBoolean defaults never take effect,
            // and an absent key leaves the field's initial false.
            if (extras.containsKey("isStart")) {
                isStart = extras.getBoolean("isStart", true);
            }
            if (extras.containsKey("isLogin")) {
                isLogin = extras.getBoolean("isLogin", false);
            }
        }

        CacheManagerUtil.getInstance();
        // initializeComponents dereferences this agent. Nothing caches one before the first
        // update, so the first visit starts from the logged-in agent (account id = AgentID).
        servicingAgent = CacheManagerUtil.getAgent(this);
        if (servicingAgent == null) {
            SharedPreferences spLogin = getSharedPreferences("MyLogin", MODE_PRIVATE);
            // Preferences that are missing come back as empty strings rather than null, so the
            // getters used in initializeComponents still have values to show.
            servicingAgent = new ServicingAgent(spLogin.getString("AccountName", ""), spLogin.getString("EWalletNo", ""),
                    spLogin.getString("AgentID", ""), spLogin.getString("AgentID", ""));
        }

        // Views must be bound before the status request goes out, because the response handlers
        // write into the spinner, label and panels.
        initializeComponents();
        getStatusList();
    }

    private void initializeComponents(){
        agentNameTextView = findViewById(R.id.textView_label_agent);
        TextView currentServicesTextView = findViewById(R.id.textView_label_current_services);
        agentNameTextView.setText(servicingAgent.getName());
        currentServicesTextView.setText(servicingAgent.getServicesStr());
        checkBoxPanel = (LinearLayout) findViewById(R.id.panel_check_box);

        statusSpinner = findViewById(R.id.spinner_status);
        updateButton = findViewById(R.id.button_update);

        autoAcceptPanel = findViewById(R.id.panel_auto_accept);
        autoRejectPanel = findViewById(R.id.panel_auto_reject);
        autoManualToggleButton = findViewById(R.id.toggleButton_auto_manual);
        autoAcceptToggleButton = findViewById(R.id.toggleButton_auto_accept);
        autoRejectToggleButton = findViewById(R.id.toggleButton_auto_reject);

        // In login mode the update is triggered programmatically, so the button is hidden.
        // INVISIBLE keeps its layout space.
        if(isLogin){
            updateButton.setVisibility(View.INVISIBLE);
        }else {
            updateButton.setVisibility(View.VISIBLE);
        }

        // Both sub-panels start hidden and only show while the auto/manual toggle is checked.
        autoAcceptPanel.setVisibility(View.GONE);
        autoRejectPanel.setVisibility(View.GONE);

        autoManualToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            autoAcceptPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            autoRejectPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // Keeps accept and reject opposite. Checking accept sets reject false, and reject's
        // listener then sets accept true, which is already its state, so CompoundButton fires no
        // further callback and the chain stops.
        autoAcceptToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> autoRejectToggleButton.setChecked(!isChecked));

        autoRejectToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> autoAcceptToggleButton.setChecked(!isChecked));
    }

    private void getStatusList(){
        utils.showpDialog();
        httpGetResponse.getUrlMyAgent_StatusList();
    }

    private void updateClick(){
        // Assumes the spinner already has the adapter from the status-list response and a selected
        // item; the state key of that item becomes the agent's new status.
        final String selectedStatusKey = ((AgentStatus) statusSpinner.getSelectedItem()).getState();
        if(servicingAgent != null)
            servicingAgent.setStatus(selectedStatusKey);

        // Determine services checked, if any.
        final StringBuilder checkIdBuilder = new StringBuilder();
        final StringBuilder checkNameBuilder = new StringBuilder();
        for (View view : checkBoxList) {
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    // A separator goes in only before the second and later checked boxes. With
                    // boxes tagged 3 and 7 checked, the ids become "3,7" and the names become "A •
                    // B".
                    if(checkIdBuilder.toString().length() > 0) {
                        checkIdBuilder.append(",");
                        checkNameBuilder.append(" \u2022 ");
                    }
                    checkIdBuilder.append(checkBox.getTag());
                    checkNameBuilder.append(checkBox.getText());
                }
            }
        }

        // Set services checked, if any.
        servicingAgent.setServiceListStr(checkIdBuilder.toString());
        servicingAgent.setServicesStr(checkNameBuilder.toString());

        // Set auto status.
        servicingAgent.setAutoEnabled(autoManualToggleButton.isChecked());
        // Only accept is stored; reject is implied as its opposite because the toggle listeners
        // keep the two inverse.
        servicingAgent.setAutoAccept(autoAcceptToggleButton.isChecked());

        // Active with no service selected is refused with a toast and nothing is sent. Any other
        // status may be saved with an empty service list.
        if(selectedStatusKey.equals(strAgentStatus_Active) && TextUtils.isEmpty(checkIdBuilder)){
            Toast.makeText(this, getString(R.string.strAgentStatusUpdate_SelectService), Toast.LENGTH_LONG).show();
        }else {
            utils.showpDialog();
            // Sending updated status.
            httpPostResponse.postAgentStatus(servicingAgent.getAccountId(), servicingAgent.getStatus());
        }
    }

    @Override
    public void processFinishGet(String urlFinal, int responseCode, String response){
        // An empty body (no response) shows the failing URL with a retry hint and stops; the
        // progress dialog is hidden either way.
        if(TextUtils.isEmpty(response)){
            runOnUiThread(() -> customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed),
                    String.format("%s\n\n%s", urlFinal, getString(R.string.strError_TryAgain))));
            runOnUiThread(() -> utils.hidepDialog());
            return;
        }

        ApiResponse apiResponse = Utils.getApiResponseObject(response);
        // An unparseable response just hides the dialog with no message to the user.
        if(apiResponse == null){
            runOnUiThread(() -> utils.hidepDialog());
        }else {
            if(apiResponse.getStatus() == 1){
                // Branch chosen by exact URL match. A status-list response starts the chain, and a
                // service-list response ends the loading phase.
                if(urlFinal.equals(appController.getUrlMyAgent_StatusList())){
                    Gson gson = new Gson();
                    List<AgentStatus> serviceList = new ArrayList<>(Arrays.asList(gson.fromJson(apiResponse.getResult(), AgentStatus[].class)));
                    // Set Status dropdown
                    ArrayAdapter<AgentStatus> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, serviceList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    runOnUiThread(() -> statusSpinner.setAdapter(adapter));
                    for(int i=0;i < serviceList.size();i++) {
                        AgentStatus status = serviceList.get(i);
                        // Selects the first status whose state matches the agent's, ignoring case.
                        // It also tags the name label, for example "Ana  [ ACTIVE ]" when the
                        // matching status name is "Active".
                        if(status.getState().equalsIgnoreCase(servicingAgent.getStatus())){
                            runOnUiThread(() -> agentNameTextView.setText(String.format("%s  [ %s ]", servicingAgent.getName(), status.getName().toUpperCase())));
                            int finalI = i;
                            runOnUiThread(() -> statusSpinner.setSelection(finalI));
                            break;
                        }
                    }
                    // Posted after the selection above, so on login the Active entry wins over the
                    // agent's stored status.
                    if(isLogin){
                        for(int i=0;i < serviceList.size();i++) {
                            AgentStatus status = serviceList.get(i);
                            if(status.getState().equalsIgnoreCase(strAgentStatus_Active)){
                                int finalI1 = i;
                                runOnUiThread(() -> statusSpinner.setSelection(finalI1));
                            }
                        }
                    }

                    // Chains the second request; the progress dialog stays up until the service
                    // list is handled.
                    runOnUiThread(() -> httpGetResponse.getUrlMyAgent_ServiceList());
                }else if(urlFinal.equals(appController.getUrlMyAgent_ServiceList())){
                    Gson gson = new Gson();
                    List<AgentService> serviceList = new ArrayList<>(Arrays.asList(gson.fromJson(apiResponse.getResult(), AgentService[].class)));
                    if(serviceList.size() > 0){
                        checkBoxList = new ArrayList<>();
                        List<Integer> totalSelectedServices = new ArrayList<>();
                        // Stored ids are a comma-separated string such as "3,7", and each piece
                        // must parse as an integer to be pre-checked.
                        if(!StringUtil.isNullOrEmpty(servicingAgent.getServiceListStr())){
                            for(String id : servicingAgent.getServiceListStr().split(",")){
                                totalSelectedServices.add(Integer.parseInt(id));
                            }
                        }
                        for(AgentService agentService : serviceList){
                            // Create CheckBox with services offer.
                            final CheckBox checkBox = new CheckBox(this);
                            // The tag carries the service id that updateClick later joins into the
                            // comma-separated id list.
                            checkBox.setTag(agentService.getId());
                            checkBox.setText(agentService.getName());
                            if(isLogin){
                                runOnUiThread(() -> checkBox.setChecked(true));
                            }else {
                                // With no stored ids, every box is left unchecked.
                                if(totalSelectedServices.size() > 0){
                                    runOnUiThread(() -> checkBox.setChecked(totalSelectedServices.contains(agentService.getId())));
                                }
                            }
                            runOnUiThread(() -> checkBoxPanel.addView(checkBox));
                            checkBoxList.add(checkBox);
                        }

                        // Set auto status.
                        if(isLogin){
                            runOnUiThread(() -> autoManualToggleButton.setChecked(false));
                        }else {
                            runOnUiThread(() -> autoManualToggleButton.setChecked(servicingAgent.isAutoEnabled()));
                            if(servicingAgent.isAutoEnabled()) {
                                runOnUiThread(() -> autoAcceptPanel.setVisibility(View.VISIBLE));
                                runOnUiThread(() -> autoAcceptToggleButton.setChecked(servicingAgent.isAutoAccept()));
                                runOnUiThread(() -> autoRejectPanel.setVisibility(View.VISIBLE));
                                runOnUiThread(() -> autoRejectToggleButton.setChecked(!servicingAgent.isAutoAccept()));
                            }else {
                                runOnUiThread(() -> autoAcceptPanel.setVisibility(View.GONE));
                                runOnUiThread(() -> autoRejectPanel.setVisibility(View.GONE));
                            }
                        }

                        // On login the form is submitted straight away and the dialog stays up
                        // until the POST chain ends. Otherwise the dialog is hidden and the user
                        // submits.
                        if(isLogin){
                            // Set updated agent active status.
                            runOnUiThread(this::updateClick);
                        }else {
                            // Add listener on Update button click.
                            updateButton.setOnClickListener(view -> runOnUiThread(this::updateClick));
                            runOnUiThread(() -> utils.hidepDialog());
                        }
                    }else {
                        // An empty service list hides the dialog and leaves the Update button
                        // without a listener.
                        runOnUiThread(() -> utils.hidepDialog());
                    }
                }else {
                    runOnUiThread(() -> utils.hidepDialog());
                }
            }else {
                // Server reported failure (status not 1): its message is shown under the request
                // URL.
                runOnUiThread(() -> customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed),
                        String.format("%s\n\n%s", urlFinal, apiResponse.getMessage())));
                runOnUiThread(() -> utils.hidepDialog());
            }
        }
    }

    @Override
    public void processFinishPost(String urlFinal, String originalResponse, String objPost) {
        // An empty POST body shows a generic retry error and ends the chain.
        if(utils.empty(originalResponse)){
            runOnUiThread(() -> customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed),
                    getString(R.string.strError_TryAgain)));
            utils.hidepDialog();
            return;
        }

        ApiResponse apiResponse = Utils.getApiResponseObject(originalResponse);
        if(apiResponse != null){
            if(apiResponse.getStatus() == 1){
                // Status saved: now send the service ids taken from the same agent object. URLs
                // are matched with contains, so any extra text after the base URL still matches.
                if(urlFinal.contains(appController.postUrlMyAgent_UpdateAgentStatus())){
                    runOnUiThread(() -> httpPostResponse.postAgentServices(servicingAgent.getAccountId(), servicingAgent.getServiceListStr()));
                }else if(urlFinal.contains(appController.postUrlMyAgent_UpdateServiceList())){
                    // Both saves have succeeded, so the agent is cached and the next onCreate
                    // loads it instead of rebuilding it from login preferences.
                    CacheManagerUtil.getInstance();
                    CacheManagerUtil.setAgent(AgentStatusUpdateActivity.this, servicingAgent);
                    if(isStart){
                        Intent i = new Intent(AgentStatusUpdateActivity.this, AgentMapActivity.class);
                        // The map screen receives the agent serialized to JSON with Gson.
                        i.putExtra("agent", new Gson().toJson(servicingAgent));
                        startActivity(i);
                    }
                    // The login path waits 1000 ms before hiding the dialog, finishing and showing
                    // the Active toast. Otherwise a delay of 0 runs the block on a later pass of
                    // this thread's Looper.
                    long delayInMS = isLogin ? 1000 : 0;
                    (new Handler()).postDelayed(() -> {
                        utils.hidepDialog();
                        finish();
                        if(isLogin){
                            runOnUiThread(() -> Toast.makeText(AgentStatusUpdateActivity.this,
                                    getString(R.string.strAgentStatusUpdate_redAGENTActive), Toast.LENGTH_LONG).show());
                        }
                    }, delayInMS);
                }
            }else {
                // A failure status from either POST shows the server message and stops the chain,
                // so a failed status save never sends the services.
                utils.hidepDialog();
                runOnUiThread(() -> customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed),
                        apiResponse.getMessage()));
            }
        }else {
            runOnUiThread(() -> customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed),
                    getString(R.string.strError_TryAgain)));
            utils.hidepDialog();
        }
    }
}
