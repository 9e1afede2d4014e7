/*
 * Shows the signed-in agent's account page: name, agent ID, type and e-wallet number from the
 * "MyLogin" preferences, the app version, the last master-data sync time from the local database,
 * and an e-wallet balance fetched over HTTP. Flags in "MyMain" decide whether the prepaid QR row
 * and the e-wallet row appear, while the postpaid QR row is always hidden. The sync button, the
 * delete-dialog callback and the postpaid resync callback all lead to callUpdateMasterData, which
 * starts a master-data fetch and records the current time as the last sync. The QR links build a
 * URL from a string resource plus the agent ID and show it in a dialog fragment.
 */
package com.lanrovio.ewallet.fragment.personal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.UpdateMasterData;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidResyncMasterDataListener;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONObject;

public class AccountFragment extends Fragment implements
        AsyncResponseGet, DeleteDialogFragment.ListenerResyncMasterData,
        OnPostpaidResyncMasterDataListener {

    private static final String TAG = AccountFragment.class.getSimpleName();

    private Activity activity;
    private LinearLayout llEWallet, llPostpaidQRCode, llPrepaidQRCode, llPrivacyPolicy;
    private TextView txtName, txtAgentID, txtAgentType, txtEwalletNo, txtEWalletBalance, txtAppVersion, txtViewPrivacyPolicy, txtLastSyncDate;
    private ProgressBar progressBar;
    private TextView btnPostpaidQRCode, btnPrepaidQRCode;
    private Button btnSync;

    private mPartnerDatabase mPartnerDB;
    private Utils utils;
    private HttpGetResponse httpGetResponse;
    private AppController appController;
    private BluetoothAdapter mBluetoothAdapter;
    private CustomAlertDialog customAlertDialog;

    /**
     * Preference files opened in onCreate: login details, menu items and main flags.
     */
    private SharedPreferences spLogin, spMenuItem, spMain;
    /**
     * Hold the most recently built QR URLs; each is rebuilt on every tap of its link.
     */
    public String strQRCode_Full, strPostpaidQRCode_Full, strPrepaidQRCode_Full;

    StringBuilder stringBuilder;
    /**
     * A character class matching a single '|' or ','; replaceAll turns each one into a space, so
     * an agent ID of "A1|B2,C3" becomes "A1 B2 C3" in the QR URL.
     */
    String regex = "[|,]";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        utils = new Utils(activity);
        appController = new AppController(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        httpGetResponse = new HttpGetResponse(getActivity());
        // Registers this fragment so the balance response arrives in processFinishGet.
        httpGetResponse.delegate = this;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        customAlertDialog = new CustomAlertDialog(activity);
        spLogin = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
        spMenuItem = activity.getSharedPreferences("MyMenuItem", Context.MODE_PRIVATE);
        spMain = activity.getSharedPreferences("MyMain", Context.MODE_PRIVATE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);

        txtName = rootView.findViewById(R.id.txtAcc_Name);
        txtAgentID = rootView.findViewById(R.id.txtAcc_AgentID);
        txtAgentType = rootView.findViewById(R.id.txtAcc_AgentType);
        btnPostpaidQRCode = rootView.findViewById(R.id.btnConfirm_ShowPostpaidQR);
        btnPrepaidQRCode = rootView.findViewById(R.id.btnConfirm_ShowPrepaidQR);
        txtEwalletNo = rootView.findViewById(R.id.txtAcc_EWalletNo);
        txtEWalletBalance = rootView.findViewById(R.id.txtAcc_EWalletBalance);
        txtAppVersion = rootView.findViewById(R.id.txtAcc_AppVersion);
        txtViewPrivacyPolicy = rootView.findViewById(R.id.txtAcc_ViewPrivacyPolicy);
        txtLastSyncDate = rootView.findViewById(R.id.txtAcc_LastSyncDate);
        llEWallet = rootView.findViewById(R.id.llAcc_EWallet);
        llPostpaidQRCode = rootView.findViewById(R.id.llAcc_Postpaid_QRCode);
        llPrepaidQRCode = rootView.findViewById(R.id.llAcc_Prepaid_QRCode);
        llPrivacyPolicy = rootView.findViewById(R.id.llAcc_PrivacyPolicy);
        btnSync = rootView.findViewById(R.id.btnAcc_Sync);
        progressBar = rootView.findViewById(R.id.progressBarAcc_EWalletBalance);

        // A missing key reads as false, so the prepaid QR row is hidden unless the flag was stored
        // as true.
        if (spMain.getBoolean("isAgentIDLogin", false)) {
            llPrepaidQRCode.setVisibility(View.VISIBLE);
        } else {
            llPrepaidQRCode.setVisibility(View.GONE);
        }

        // The e-wallet row, including the balance, is hidden when the flag is true and shown when
        // it is false or absent.
        if (spMain.getBoolean("isInfoFromParent", false)) {
            llEWallet.setVisibility(View.GONE);
        } else {
            llEWallet.setVisibility(View.VISIBLE);
        }

        //Hide Postpaid plan
        llPostpaidQRCode.setVisibility(View.GONE);
        llPrivacyPolicy.setVisibility(View.VISIBLE);

        // Renders the label as a link; what a tap does comes from the OnClickListener set in
        // listenerEvent.
        btnPostpaidQRCode.setText(Html.fromHtml("<a href=\"\">Generate QR Code<a>"));
        btnPostpaidQRCode.setMovementMethod(LinkMovementMethod.getInstance());

        btnPrepaidQRCode.setText(Html.fromHtml("<a href=\"\">Generate QR Code<a>"));
        btnPrepaidQRCode.setMovementMethod(LinkMovementMethod.getInstance());

        // The progress bar stays visible until processFinishGet hides it, which it does on every
        // branch.
        progressBar.setVisibility(View.VISIBLE);
        httpGetResponse.getEWallet_Balance();

        // Each missing key shows as an empty string.
        txtName.setText(spLogin.getString("AccountName", ""));
        txtAgentID.setText(spLogin.getString("AgentID", ""));
        txtAgentType.setText(spLogin.getString("AgentType", ""));
        txtEwalletNo.setText(spLogin.getString("EWalletNo", ""));
        txtAppVersion.setText(utils.getAppVersion());

        //Display last sync date
        String strLastUpdate = mPartnerDB.getMasterDataStatusDAO().getLastUpdate();
        // With no stored value, the label keeps whatever text the layout gives it.
        if (!utils.empty(strLastUpdate)) {
            txtLastSyncDate.setText(strLastUpdate);
        }

        btnSync.setOnClickListener(view -> {
            callUpdateMasterData();
        });

        listenerEvent();

        return rootView;
    }

    /**
     * Implements DeleteDialogFragment.ListenerResyncMasterData and is also reached from the sync
     * button and onPostpaidResyncMasterDataListener.
     */
    @Override
    public void callUpdateMasterData() {
        //Sync the data from server again.
        UpdateMasterData masterData = new UpdateMasterData(activity, getActivity());
        // Lets UpdateMasterData call back onPostpaidResyncMasterDataListener, which runs this
        // method again.
        masterData.setOnResyncMasterData(this);
        masterData.getMasterData();

        //Display last sync date
        String strLastUpdate = utils.getCurrentDateTime();
        txtLastSyncDate.setText(strLastUpdate);
        mPartnerDB.getMasterDataStatusDAO().updateLastUpdate(strLastUpdate);
    }

    private void listenerEvent() {

        btnPostpaidQRCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog needs the host activity's fragment manager, so taps while the
                // fragment is detached do nothing.
                if (getActivity() != null) {
                    String temp = spLogin.getString("AgentID", "").replaceAll(regex, " ");
                    // URL is the postpaid prefix resource followed by the agent ID with '|' and
                    // ',' replaced by spaces.
                    strPostpaidQRCode_Full = getString(R.string.strPostpaidUrl) + temp;

                    Bundle bundle = new Bundle();
                    // The URL is passed to the dialog under the key held in the strAcc_QRCode
                    // resource.
                    bundle.putString(activity.getString(R.string.strAcc_QRCode), strPostpaidQRCode_Full);

                    DialogFragment_ShowQR dialogFragment_showQR = new DialogFragment_ShowQR();
                    dialogFragment_showQR.setArguments(bundle);
                    dialogFragment_showQR.show(getActivity().getSupportFragmentManager(), "");
                }

            }
        });

        btnPrepaidQRCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (getActivity() != null) {
                    String temp = spLogin.getString("AgentID", "").replaceAll(regex, " ");
                    // Same construction as the postpaid link, using the prepaid prefix resource.
                    strPrepaidQRCode_Full = getString(R.string.strPrepaidUrl) + temp;

                    Bundle bundle = new Bundle();
                    bundle.putString(activity.getString(R.string.strAcc_QRCode), strPrepaidQRCode_Full);

                    DialogFragment_ShowQR dialogFragment_showQR = new DialogFragment_ShowQR();
                    dialogFragment_showQR.setArguments(bundle);
                    dialogFragment_showQR.show(getActivity().getSupportFragmentManager(), "");
                }

            }
        });

        txtViewPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (getActivity() != null) {
                    DialogFragment_PrivacyPolicy dialogFragment_privacyPolicy = new DialogFragment_PrivacyPolicy();
                    dialogFragment_privacyPolicy.show(getActivity().getSupportFragmentManager(),"");
                }

            }
        });
    }

    @Override
    public void processFinishGet(String output, int statusCode, String data) {
        // An empty body only hides the progress bar and leaves the balance text unchanged.
        if (!utils.empty(data)) {
            try {
                JSONObject jsonData = new JSONObject(data);

                // Only a response for the balance URL updates the balance; the value is read from
                // the "data" field of the JSON body.
                if (output.equals(appController.getUrlEWallet_Balance())) {
                    final String strBalance = jsonData.getString("data");

                    if (!utils.empty(strBalance)) {
                        // The balance text is set through runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            public void run()
                            {
                                txtEWalletBalance.setText(strBalance);
                            }
                        });
                    }
                }

                // Hidden after any response with a body, whether or not it was the balance
                // response; the catch and the else branch hide it too.
                progressBar.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPostpaidResyncMasterDataListener() {
        // A resync request takes the same path as the sync button.
        callUpdateMasterData();
    }
}
