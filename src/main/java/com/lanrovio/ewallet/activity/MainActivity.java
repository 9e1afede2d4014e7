/*
 * Hosts the app's navigation drawer, swaps screens into one content frame, and runs sign-in and
 * sign-out with OpenID Connect through AppAuth. Sign-in goes from the Login item through a
 * notification-permission check, an authorization request and a token exchange. Then a prepaid
 * account-profile call and an agent-info call run, whose results land in processFinishGet. When
 * that succeeds it stores the agent's details in SharedPreferences, sets isGetAgentInfo and calls
 * checkAuthentication, which shows the signed-in menu through onlineMenu. Sign-out sets a flag in
 * "MyMain" and opens the end-session URL in a browser; the redirect returns to this activity, and
 * checkIntent reads the flag to finish up. Preference files shared across methods carry state
 * between launches, including the force-logout flag that onCreate checks.
 */
package com.lanrovio.ewallet.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.inbox.core.MoEInboxHelper;
import com.moengage.inbox.core.listener.UnClickedCountListener;
import com.moengage.inbox.core.model.UnClickedCountData;
import com.moengage.pushbase.MoEPushHelper;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.ServicingAgent;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment;
import com.lanrovio.ewallet.fragment.ewallet.ReceiptsFragment;
import com.lanrovio.ewallet.fragment.ewallet.ReceiptsNewFragment;
import com.lanrovio.ewallet.fragment.personal.ContactUsFragment;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.DrawerLocker;
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidResyncMasterDataListener;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;
import com.lanrovio.ewallet.utils.UtilsKotlin;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;

import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.HttpsURLConnection;

/**
 * The activity also receives callbacks from the fragments and dialogs it hosts, from the HTTP GET
 * helper, from the master-data updater and from the push inbox SDK's unclicked-count query.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        ReceiptsFragment.OnReceiptsFragmentListener,
        ReceiptsNewFragment.OnReceiptNewListener,
        DrawerLocker,
        AsyncResponseGet,
        ContactUsFragment.OnContactUsFragmentListener,
        DeleteDialogFragment.ListenerResyncMasterData,
        OnPostpaidResyncMasterDataListener, UnClickedCountListener {

    /**
     * Passed to performLogoutRequest to mark an exit rather than a sign-out; checkIntent then
     * closes the app instead of showing the signed-out home screen.
     */
    private static final String strExit = "exit";
    /**
     * logoutDialog types: the normal type asks the user to confirm, and the force type shows an
     * alert that cannot be cancelled and is saved so it returns on the next launch.
     */
    private static final int logoutType_Normal = 0;
    private static final int logoutType_Force = 1;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Extra key put on a handled launch intent so that onStart, which runs again after every stop,
     * does not act on the same callback URI twice.
     */
    private static final String USED_INTENT = "USED_INTENT";
    private static final int PERMISSION_LOCATION_CONSTANT = 1000;
    private static final int PERMISSION_BACKGROUND_CONSTANT = 1001;
    private static final int PERMISSION_LOCATION_SETTING = 1002;
    /**
     * Request code for the notification permission, used both by requestPermissions and by
     * onActivityResult to re-run checkNotificationPermission.
     */
    private static final int PERMISSION_NOTIFICATION_CONSTANT = 1003;
    private static final int DEVICE_LOCATION_CALLBACK = 2000;
    private static final int launch_Login = 3000;
    private static final int launch_MyAgent = 3001;

    /**
     * Static reference to the live activity; onDestroy clears it only if it still points at this
     * instance, so a newer instance is not cleared by an older one being destroyed.
     */
    private static MainActivity instance;

    private Utils utils;
    private UtilsKotlin utilsKotlin;
    private mPartnerDatabase mPartnerDB;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    private HttpGetResponse httpGetResponse;
    private ServicingAgent servicingAgent;
    private CustomAlertDialog customAlertDialog;
    private NetworkConnection network;
    private AppController appController;

    /**
     * Preference files: "MyLogin" holds the agent profile plus the isForceLogout and
     * isGetAgentInfo flags, "MyMain" holds login-mode and logout/exit flags, and "MyMenuItem"
     * holds menu access keys. offlineMenu clears both "MyLogin" and "MyMenuItem".
     */
    private SharedPreferences spLogin, spMain, spMenuItem, spActivation, spActivationPrepaid;
    private SharedPreferences.Editor editorLogin, editorMain, editorMenuItem, editorActivation, editorActivationPrepaid;

    private AuthorizationService mAuthService;
    /**
     * Mobile number passed in by a push notification; the activation-list screen reads it once and
     * it is then reset to empty.
     */
    private String getPushNotificationMobileNo = "";
    private UpdateMasterData updateMasterData;

    /*
     * For MenuItem
     * */
    private MenuItem itemMenu_PostpaidRegistration, itemMenu_PrepaidNewActivation, itemMenu_EWallet, itemNewActivation, itemCheckBadDebt, itemDraftList, itemActivationList, itemSubmitAmendment, itemManageNumber, itemDobQrCode;
    private MenuItem itemPrepaidActivationList, itemPayBill, itemTransferToFinance, itemPayUtilityBill, itemCashOut, itemPhoneReplacement,
            itemSimReplacement, itemViewReplacement;
    private MenuItem itemAccount, itemContactUs, itemTakafulPA, itemLogin, itemLogout, itemMyAgent;

    private boolean isFirstTimeRequestPermission;

    private RelativeLayout rlNotification;
    private ImageButton imgBtnNotification;
    private ImageView imgViewNotification;

    /**
     * Count of notification-permission prompts in this activity's lifetime, reported to the push
     * SDK each time a prompt is shown.
     */
    private int requestPermissionCount_Notification = 0;

    private int offlineCount = 0;
    private int onGoingListType = 0;
    private int launchType = 0;

    /**
     * Set by the receipt fragments; while true, Back returns to the receipts list instead of the
     * drawer.
     */
    private boolean isbackToReceiptFragment = false;
    /**
     * True for the delay window after the first Back press with the drawer open; a second press
     * inside that window exits.
     */
    private boolean exitClickOnce = false;

    /**
     * Account ID handed to the Pay Bill screen. onActivityResult fills it, and
     * onNavigationItemSelected clears it, so only a result-driven jump opens Pay Bill with an
     * account preselected.
     */
    private String payBillAccountID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Published before any other setup so other code reaching the activity through this static
        // sees it at once.
        instance = this;

        network = new NetworkConnection(this);

        utils = new Utils(this);
        utils.setToolbar();

        utilsKotlin = new UtilsKotlin(this);

        httpGetResponse = new HttpGetResponse(this);
        // This activity receives the GET results in processFinishGet.
        httpGetResponse.delegate = this;

        updateMasterData = new UpdateMasterData(this, this);
        // Resync requests from the updater come back through onPostpaidResyncMasterDataListener.
        updateMasterData.setOnResyncMasterData(this);

        appController = new AppController(this);

        customAlertDialog = new CustomAlertDialog(this);

        mPartnerDB = mPartnerDatabase.getInstance(this);

        mAuthService = new AuthorizationService(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        drawer = findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's hamburger icon to the drawer; syncState below makes the
        // icon match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorAccent));
        toggle.syncState();

        rlNotification = (RelativeLayout) findViewById(R.id.rl_Notification);
        imgBtnNotification = (ImageButton) findViewById(R.id.imgBtn_Notification);
        rlNotification.setVisibility(View.VISIBLE);

        // The bell opens the notification inbox in place of the current screen.
        imgBtnNotification.setOnClickListener(view -> {
            setupNotificationFragment();
        });

        imgViewNotification = (ImageView) findViewById(R.id.imgView_Notification);

        spLogin = getSharedPreferences("MyLogin", 0);
        editorLogin = spLogin.edit();

        spMain = getSharedPreferences("MyMain", 0);
        editorMain = spMain.edit();

        spMenuItem = getSharedPreferences("MyMenuItem", 0);
        editorMenuItem = spMenuItem.edit();

        spActivation = getSharedPreferences("MyActivation", 0);
        editorActivation = spActivation.edit();

        spActivationPrepaid = getSharedPreferences("MyActivationPrepaid", 0);
        editorActivationPrepaid = spActivationPrepaid.edit();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colours instead of tinting them all alike.
        navigationView.setItemIconTintList(null);
        Menu menu = navigationView.getMenu();

        itemMenu_PostpaidRegistration = menu.findItem(R.id.itemMenu_PostpaidRegistration);
        itemMenu_PrepaidNewActivation = menu.findItem(R.id.itemMenu_PrepaidRegistration);
        itemMenu_EWallet = menu.findItem(R.id.itemMenu_EWallet);
        itemNewActivation = menu.findItem(R.id.item_NewRegistration);
        itemCheckBadDebt = menu.findItem(R.id.item_CheckBadDebt);
        itemDraftList = menu.findItem(R.id.item_DraftList_Postpaid);
        itemActivationList = menu.findItem(R.id.item_ActivationList_Postpaid);
        itemSubmitAmendment = menu.findItem(R.id.item_SubmitAmendment_Postpaid);
        itemManageNumber = menu.findItem(R.id.item_ManageNumber);
        itemDobQrCode = menu.findItem(R.id.item_DobQrCode);

        itemPrepaidActivationList = menu.findItem(R.id.item_Prepaid_ActivationStatus);
        itemPayBill = menu.findItem(R.id.item_Pay_Bill);
        itemTransferToFinance = menu.findItem(R.id.item_Transfer_Finance);
        itemPayUtilityBill = menu.findItem(R.id.item_Pay_Utility_Bill);
        itemCashOut = menu.findItem(R.id.item_CashOut);
        itemPhoneReplacement = menu.findItem(R.id.item_MobileNo_Replacement);
        itemSimReplacement = menu.findItem(R.id.item_SimCard_Replacement);
        itemViewReplacement = menu.findItem(R.id.item_Status_Replacement);
        itemAccount = menu.findItem(R.id.item_Account);
        itemContactUs = menu.findItem(R.id.item_ContactUs);
        itemTakafulPA = menu.findItem(R.id.item_TakafulPA);
        itemMyAgent = menu.findItem(R.id.item_MyAgent);
        itemLogin = menu.findItem(R.id.item_Login);
        itemLogout = menu.findItem(R.id.item_Logout);

        // A force logout saved by logoutDialog but not yet confirmed is shown again here, so
        // closing the app does not skip it.
        if (spLogin.getBoolean("isForceLogout", false))
            logoutDialog(logoutType_Force, "");

        // The announcements screen is the default content for every launch; a push-notification
        // extra below may replace it.
        launchFragment(utils.navToPrepaidAnnouncements());

        // Launches from a push notification carry PushNotificationNavigateTo; "ActivationList"
        // opens the postpaid activation list filtered by the passed number, and
        // "NotificationInbox" opens the inbox.
        if (getIntent() != null) {
            String strPushNotification = getIntent().getStringExtra("PushNotificationNavigateTo");
            if (!TextUtils.isEmpty(strPushNotification)) {
                getPushNotificationMobileNo = getIntent().getStringExtra("PushNotificationMobileNo");
                if (strPushNotification.equals("ActivationList")) {
                    displaySelectedScreen(R.id.item_ActivationList_Postpaid);
                } else if (strPushNotification.equals("NotificationInbox")) {
                    setupNotificationFragment();
                    // The bell is hidden while the inbox is opened from a notification;
                    // onCountAvailable also skips the unread dot in this case.
                    imgBtnNotification.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Swaps the toolbar for a custom action bar with a back button and shows the notification
     * inbox. The drawer indicator and the bell are hidden. The back button starts a fresh
     * MainActivity, which rebuilds the normal toolbar and screen in onCreate.
     */
    void setupNotificationFragment() {
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_postpaid2);

        ImageButton imgBtnActionBarPostpaid2_Back = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.imgBtnActionBarPostpaid2_Back);

        imgBtnActionBarPostpaid2_Back.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, MainActivity.class));
        });

        launchFragment(utils.navToNotificationInbox());
        rlNotification.setVisibility(View.GONE);
        toggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Runs on every start, so an auth or logout callback URI is handled whether the activity is
     * newly created or brought back; USED_INTENT stops it being handled twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkIntent(getIntent());
    }

    /**
     * Refreshes the menu for the current login state and asks the inbox SDK for the unread count
     * each time the screen comes to the front; the count arrives in onCountAvailable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkAuthentication();
        MoEInboxHelper.getInstance().getUnClickedMessagesCountAsync(this, this);
    }

    /**
     * Maps the result code returned by the prepaid and postpaid registration activities onto a
     * drawer screen. Unknown codes, or a null result intent (for example after Back), leave the
     * current screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppController.requestCode_NewActivationPrepaid) {
            if (data != null) {
                int keyIntent = data.getIntExtra("IntentNewActivation", 0);
                if (keyIntent == AppController.code_DraftList)
                    displaySelectedScreen(R.id.item_Prepaid_DraftList);
                else if (keyIntent == AppController.code_Home)
                    displaySelectedScreen(R.id.item_PrepaidAnnouncement);
                else if (keyIntent == AppController.code_ActivationList)
                    displaySelectedScreen(R.id.item_Prepaid_ActivationStatus);
            }
        } else if (requestCode == AppController.requestCode_NewActivationPostpaid) {
            if (data != null) {
                int keyIntent = data.getIntExtra("IntentNewActivationPostpaid", 0);
                if (keyIntent == AppController.code_PayBill) {
                    // Must be stored before displaySelectedScreen, which reads payBillAccountID to
                    // build the Pay Bill screen.
                    payBillAccountID = data.getStringExtra("AccountID");
                    displaySelectedScreen(R.id.item_Pay_Bill);
                } else if (keyIntent == AppController.code_ActivationListPostpaid)
                    displaySelectedScreen(R.id.item_ActivationList_Postpaid);
                else if (keyIntent == AppController.code_Home)
                    displaySelectedScreen(R.id.item_PrepaidAnnouncement);
            }
        } else if (requestCode == PERMISSION_NOTIFICATION_CONSTANT) {
            // Returning under the notification request code re-runs the check, so sign-in
            // continues once the permission has been granted.
            checkNotificationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_NOTIFICATION_CONSTANT) {

            // granted ends up reflecting only the last entry of grantResults; an empty array,
            // which the system passes when the request is interrupted, leaves it false and shows
            // the toast.
            boolean granted = false;
            for (int result : grantResults)
                granted = result == PackageManager.PERMISSION_GRANTED;

            if (granted)
                checkNotificationPermission();
            else
                Toast.makeText(this, getResources().getString(R.string.strMPM_UnableGet_Notification), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates the toolbar menu but keeps the add-receipt action hidden on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        final MenuItem itemAddReceipt = menu.findItem(R.id.action_addReceipt);
        itemAddReceipt.setVisible(false);

        return true;
    }

    /**
     * Lets hosted fragments lock the drawer closed or unlock it.
     */
    @Override
    public void setDrawerEnabled(boolean enabled) {
        if (enabled)
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        else
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Checks in order: a pending return to receipts, then a Contact Us exit prompt, then the
     * drawer. With the drawer already open, Back counts toward the double-press exit; the drawer
     * is opened in every case of that last branch.
     */
    @Override
    public void onBackPressed() {
        if (isbackToReceiptFragment) {
            displaySelectedScreen(R.id.item_Receipts);
            isbackToReceiptFragment = false;
        } else if (isBack_To_ContactUsFragment) {
            customAlertDialog.showContactUsExitDialog();
        } else {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                backToExit();
            }
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Double-press exit: the first press shows a hint and arms exitClickOnce, and a Handler
     * disarms it after the delay resource. A second press within that time calls
     * performLogoutRequest with strExit, which ends the session in the browser or, with no
     * session, finishes through the framework's Back.
     */
    private void backToExit() {
        if (exitClickOnce)
            performLogoutRequest(strExit);
        else {
            Toast.makeText(this, getString(R.string.strExitMsg), Toast.LENGTH_SHORT).show();
            exitClickOnce = true;
            new Handler().postDelayed(() -> exitClickOnce = false, getResources().getInteger(R.integer.delay_2_Seconds));
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        payBillAccountID = null;
        // An auth state of null means nobody is signed in.
        int id = item.getItemId();
        AuthState authState = utils.getAuthState();

        // Offline, only prepaid new activation and the prepaid draft list open; every other item
        // shows the network alert.
        if (!network.isNetworkConnected()) {
            if (id == R.id.item_Prepaid_NewActivation || id == R.id.item_Prepaid_DraftList) {
                displaySelectedScreen(id);
            } else {
                customAlertDialog.showNetworkAlertDialog_OnNavigation();
            }
        } else {
            // Online, the same two prepaid items need a signed-in user; any other item is passed
            // straight to displaySelectedScreen.
            if (id == R.id.item_Prepaid_NewActivation || id == R.id.item_Prepaid_DraftList) {
                if (authState == null)
                    customAlertDialog.showLoginAlertDialog();
                else
                    displaySelectedScreen(id);
            } else {
                displaySelectedScreen(id);
            }
        }

        return true;
    }

    /**
     * Central router for drawer ids and the ids chosen by onActivityResult and push extras. Cases
     * that assign a fragment replace the content frame. Cases that only call a utils method, or
     * start login or logout, leave fragment null, so launchFragment does nothing and the current
     * screen stays. The drawer is closed at the end in all cases.
     */
    public void displaySelectedScreen(int itemId) {

        Fragment fragment = null;

        Bundle bundle = new Bundle();

        switch (itemId) {
            case R.id.item_NewRegistration:
                utils.navToRegPostpaid();
                break;
            case R.id.item_CheckBadDebt:
                fragment = utils.navToCheckBadDebt();
                break;
            case R.id.item_DraftList_Postpaid:
                fragment = utils.navToDraftList();
                break;
            case R.id.item_ActivationList_Postpaid:
                // The pushed mobile number is used once, then cleared so a later tap on the same
                // item shows the full list.
                fragment = utils.navToActivationList(getPushNotificationMobileNo);
                getPushNotificationMobileNo = "";
                break;
            case R.id.item_SubmitAmendment_Postpaid:
                fragment = utils.navToSubmitAmendment();
                break;
            case R.id.item_ManageNumber:
                fragment = utils.navToManageNumber();
                break;
            case R.id.item_DobQrCode:
                fragment = utils.navToDobQrCode();
                break;
            case R.id.item_Announcements_Postpaid:
                fragment = utils.navToAnnouncements();
                break;
            case R.id.item_TakafulPA:
                fragment = utils.navToTakafulPA();
                break;
            case R.id.item_Account:
                fragment = utils.navToAccount();
                break;
            case R.id.item_ContactUs:
                fragment = utils.navToContactUs();
                break;
            case R.id.item_MyAgent:
                utils.navToMyAgent();
                break;
            case R.id.item_Login:
                checkNotificationPermission();
                break;
            case R.id.item_Logout:
                logoutDialog(logoutType_Normal, "");
                break;
            case R.id.item_Prepaid_NewActivation:
                utils.navToRegPrepaid(0L);
                break;
            case R.id.item_Prepaid_DraftList:
                utils.navToDraftPrepaidList();
                break;
            case R.id.item_PrepaidAnnouncement:
                fragment = utils.navToPrepaidAnnouncements();
                // The argument flag lets the announcements screen tell a drawer or result-driven
                // visit from the default screen set in onCreate, which carries no arguments.
                bundle.putBoolean(getString(R.string.strMain_AnnouncementClick), true);
                fragment.setArguments(bundle);
                break;
            case R.id.item_Prepaid_ActivationStatus:
                utils.navToActivationStatusPrepaid();
                break;
            // Gets the account ID from onActivityResult when reached from postpaid registration;
            // after a drawer tap it is null.
            case R.id.item_Pay_Bill:
                fragment = utils.navToPayBill(payBillAccountID);
                break;
            case R.id.item_Transfer_Finance:
                fragment = utils.navToTransferFinance();
                break;
            case R.id.item_Pay_Utility_Bill:
                fragment = utils.navToPayUtilityBill();
                break;
            case R.id.item_CashOut:
                fragment = utils.navToCashOut();
                break;
            case R.id.item_Topup_Ewallet:
                // The two top-up items share one screen, told apart by the "B2C" and "B2B1"
                // arguments.
                fragment = utils.navToTopUpEwallet("B2C");
                break;
            case R.id.item_Topup_Ewallet_Corporate:
                fragment = utils.navToTopUpEwallet("B2B1");
                break;
            case R.id.item_Prepaid_Reload:
                fragment = utils.navToPrepaidReload();
                break;
            case R.id.item_Pin_Purchase:
                fragment = utils.navToPINPurchase();
                break;
            case R.id.item_Pin_Purchase_Record:
                fragment = utils.navToPINPurchaseRecord();
                break;
            case R.id.item_Promotion:
                fragment = utils.navToPromotionPrepaid();
                break;
            case R.id.item_Credit_Transfer:
                fragment = utils.navToCreditTransfer();
                break;
            case R.id.item_MNPTOSRegistration:
                utils.navToReg(0L, this.getString(R.string.strBUC_MNPTOSRegistration));
                break;
            case R.id.item_3rdMasterLine:
                utils.navToReg(0L, this.getString(R.string.strBUC_3rdMasterLine));
                break;
            case R.id.item_7thSupplementaryLine:
                utils.navToReg(0L, this.getString(R.string.strBUC_7thSupplementaryLine));
                break;
            case R.id.item_MobileNo_Replacement:
                fragment = utils.navToMobileNoReplacement();
                break;
            case R.id.item_SimCard_Replacement:
                fragment = utils.navToSimCardReplacement();
                break;
            case R.id.item_Status_Replacement:
                fragment = utils.navToReplacementStatus();
                break;
            case R.id.item_Receipts:
                fragment = utils.navToReceipts();
                break;
        }

        launchFragment(fragment);

        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Null is ignored, which is what displaySelectedScreen relies on for items that open no
     * fragment. commitAllowingStateLoss lets the swap happen even after the activity's state has
     * been saved, such as from a token-refresh callback, at the cost of the change not being
     * restored if the activity is recreated.
     */
    private void launchFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Gate in front of sign-in. Before Android 13 it goes straight to makeAuthorizationRequest.
     * From Android 13, a missing notification permission brings up either a rationale dialog or
     * the system prompt instead, bumps the prompt count and tells the push SDK the permission is
     * not granted; sign-in then waits for onRequestPermissionsResult or onActivityResult to call
     * this method again.
     */
    private void checkNotificationPermission() {

        boolean isPermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!utils.isCheckSelfPermission_Notification()) {
                if (utils.isShouldShowRequestPermissionRationale_Notification()) {
                    customAlertDialog.showDialog_Permission(AppController.permissionRequired_Notification);
                } else {
                    requestPermissions(AppController.permissionRequired_Notification, PERMISSION_NOTIFICATION_CONSTANT);
                }
                requestPermissionCount_Notification = requestPermissionCount_Notification + 1;
                MoEPushHelper.getInstance().updatePushPermissionRequestCount(this, requestPermissionCount_Notification);
                isPermissionGranted = false;
            } else {
                makeAuthorizationRequest();
            }
        } else {
            makeAuthorizationRequest();
        }

        // The push SDK is told the outcome on every call, and its notification channels are set up
        // only when the permission is held.
        MoEPushHelper.getInstance().pushPermissionResponse(this, isPermissionGranted);
        if(isPermissionGranted) {
            MoEPushHelper.getInstance().setUpNotificationChannels(this);
        }
    }

    /**
     * Shows either the forced or the confirm-to-logout dialog. Without a network it shows the
     * network alert and returns early, so no dialog appears and no force flag is saved.
     */
    private void logoutDialog(int type, String message) {
        /**
         * Check internet connection first.
         * */
        if (!network.isNetworkConnected()) {
            customAlertDialog.showNetworkAlertDialog_OnNavigation();
            return;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(MainActivity.this, R.style.AlertDialogTheme));
        if (type == logoutType_Force) {
            // Saved before the dialog is shown so that, if the app is closed first, onCreate shows
            // it again; the OK handler clears it.
            editorLogin.putBoolean("isForceLogout", true);
            editorLogin.apply();

            // An empty message falls back to the generic login-failed text; processFinishGet
            // relies on this when an agent-info error leaves its message as "".
            if (message.isEmpty())
                message = getString(R.string.strMain_LoginFailed_Msg1);

            builder
                    .setCancelable(false)
                    .setTitle(R.string.strMain_LoginFailed_Title)
                    .setMessage(message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(getString(R.string.strDialog_OK),
                            (dialog, id) -> {
                                // OK ends the session first and only then clears the saved force
                                // flag.
                                performLogoutRequest("");
                                editorLogin.putBoolean("isForceLogout", false);
                                editorLogin.apply();
                            })
                    .show();
        } else {
            builder
                    .setCancelable(true)
                    .setTitle(R.string.str_nav_Logout)
                    .setMessage(R.string.strMain_AreYouSureLogout)
                    .setPositiveButton(getString(R.string.strDialog_Yes),
                            (dialogInterface, i) -> {
                                // Confirming signs out in the browser, shows the signed-out menu
                                // at once, and deletes the postpaid data held in the local
                                // database.
                                performLogoutRequest("");
                                offlineMenu();
                                utilsKotlin.removePostpaidAllData(mPartnerDB);
                            })
                    .setNegativeButton(getString(R.string.strDialog_No),
                            (dialogInterface, i) -> {
                            }).show();
        }
    }

    /**
     * Marks in "MyMain" whether this is an exit ("exit") or a plain logout (any other value,
     * including ""), then opens the end-session URL in the browser. The redirect back lands in
     * checkIntent, which reads the mark to decide between showing the signed-out home screen and
     * finishing the app.
     */
    public void performLogoutRequest(String type) {

        if (!utils.empty(type) && type.equals(strExit))
            editorMain.putBoolean("isExitClick", true);
        else
            editorMain.putBoolean("isLogoutClick", true);

        editorMain.apply();

        AuthState mAuthState = utils.getAuthState();
        // With no stored session there is nothing to end. An exit then falls through to the
        // framework's Back handling, calling super directly to skip this class's drawer logic, and
        // a logout simply returns.
        if (mAuthState == null) {
            if (type.equals(strExit))
                super.onBackPressed();
            return;
        }

        // The end-session URL is the login base URL plus the end-session path, with the ID token
        // as id_token_hint and the logout redirect URI as post_logout_redirect_uri. Without an ID
        // token no browser is opened and the saved mark stays set.
        if (mAuthState.getIdToken() != null) {
            String logoutUrl = this.getString(R.string.strLoginUrl) + getString(R.string.strMain_UrlEndSession);

            Uri endSessionUri = Uri.parse(logoutUrl + "?id_token_hint=" + mAuthState.getIdToken() + "&post_logout_redirect_uri="
                    + getString(R.string.getStrMain_RedirectUri_Logout));

            Intent intent = new Intent(Intent.ACTION_VIEW, endSessionUri);
            startActivity(intent);
        }
    }

    /**
     * Builds an authorization-code request from the login base URL with the auth and token
     * endpoint paths, client ID, login redirect URI and scopes. AppAuth then runs the browser flow
     * and fires the PendingIntent, which reopens this activity with the response extras attached.
     */
    private void makeAuthorizationRequest() {
        Uri mAuthorizationEndPointUri = Uri.parse(this.getString(R.string.strLoginUrl) + getString(R.string.strMain_AuthEndPoint));
        Uri mTokenEndPointUri = Uri.parse(this.getString(R.string.strLoginUrl) + getString(R.string.strMain_TokenEndPoint));
        AuthorizationServiceConfiguration serviceConfig = new AuthorizationServiceConfiguration(mAuthorizationEndPointUri, mTokenEndPointUri);
        String clientId = getString(R.string.strMain_ClientID);
        Uri redirectUri = Uri.parse(getString(R.string.strMain_RedirectUri_Login));
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(serviceConfig, clientId, getString(R.string.RESPONSE_TYPE_CODE), redirectUri);
        builder.setScopes(getString(R.string.strMain_Scopes));
        AuthorizationRequest request = builder.build();
        Intent intent = new Intent(this, MainActivity.class);
        // From Android 12 the PendingIntent must state its mutability; it is mutable so the
        // library can add the authorization response to it. Using request.hashCode() as the
        // request code gives each request its own PendingIntent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, request.hashCode(), intent, flags);
        mAuthService.performAuthorizationRequest(request, pendingIntent);
    }

    /**
     * Routes a launch intent once by the host of its data URI: the OAuth callback host goes on to
     * the token exchange, and the logout host finishes a sign-out or exit. Every intent not yet
     * seen is then marked USED_INTENT, whether or not it matched.
     */
    private void checkIntent(@Nullable Intent intent) {
        if (null != intent) {
            if (!intent.hasExtra(USED_INTENT)) {

                // For Callback
                Uri data = intent.getData();

                if (data != null) {
                    String strHost = data.getHost();
                    if (strHost != null) {
                        if (strHost.equals(getString(R.string.strMain_oauth2callback))) {
                            handleAuthorizationResponse(intent);
                        } else if (strHost.equals(getString(R.string.strMain_GetHostLogout))) {
                            // At most one flag acts: a plain logout shows the signed-out home
                            // screen and a toast, while an exit finishes the whole task. Each flag
                            // is cleared so the next visit to the logout host does not repeat the
                            // action.
                            boolean isLogoutClick = spMain.getBoolean("isLogoutClick", false);
                            boolean isExitClick = spMain.getBoolean("isExitClick", false);
                            if (isLogoutClick) {
                                offlineMenu();
                                launchFragment(utils.navToPrepaidAnnouncements());

                                editorMain.putBoolean("isLogoutClick", false);
                                editorMain.apply();

                                Toast.makeText(this, getString(R.string.strLogout_Success), Toast.LENGTH_LONG).show();
                            } else if (isExitClick) {
                                offlineMenu();

                                editorMain.putBoolean("isExitClick", false);
                                editorMain.apply();

                                finishAffinity();
                            }

                        }
                    }
                }
                intent.putExtra(USED_INTENT, true);
            }
        }
    }

    /**
     * Exchanges the authorization code for tokens, authenticating the client with HTTP Basic using
     * the client secret. On success it saves the updated AuthState, shows a progress dialog and
     * starts the profile request. A failed exchange is only logged, so the menu stays signed out.
     * A null response, for example on an error redirect, does nothing.
     */
    private void handleAuthorizationResponse(@NonNull Intent intent) {
        AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);
        AuthorizationException ex = AuthorizationException.fromIntent(intent);

        if (null != response) {
            final AuthState mAuthState = new AuthState(response, ex);
            ClientSecretBasic clientSecretBasic = new ClientSecretBasic(getString(R.string.strMain_ClientSecret));
            mAuthService.performTokenRequest(
                    response.createTokenExchangeRequest(),
                    clientSecretBasic,
                    (response1, ex1) -> {
                        if (null != ex1) {
                            Log.w(TAG, this.getString(R.string.strMain_TokenFailedMsg), ex1);
                        } else if (null != response1) {
                            mAuthState.update(response1, null);
                            utils.saveAuthState(mAuthState);
                            utils.showpDialog();
                            // isGetAgentInfo stays false until agent info arrives, so
                            // checkAuthentication keeps showing the signed-out menu for this
                            // half-finished login.
                            apply_SPIsGetAgentInfo(false);
                            httpGetResponse.getPrepaidAccountProfile();
                        }
                    });
        }
    }

    /**
     * Clears the stored AuthState and the "MyLogin" and "MyMenuItem" preferences and shows the
     * signed-out menu. Before the first successful login (isFirstLogin still true) prepaid new
     * activation is hidden; after one, it stays visible and only the prepaid activation list is
     * hidden.
     */
    public void offlineMenu() {
        utils.saveAuthState(null);

        if (spMain.getBoolean("isFirstLogin", true)) {
            checkMenuItem_Visibility(false, itemMenu_PrepaidNewActivation);
        } else {
            checkMenuItem_Visibility(true, itemMenu_PrepaidNewActivation);
            checkMenuItem_Visibility(false, itemPrepaidActivationList);
        }

        rlNotification.setVisibility(View.GONE);
        checkMenuItem_Visibility(false, itemMenu_PostpaidRegistration);
        checkMenuItem_Visibility(false, itemMenu_EWallet);
        checkMenuItem_Visibility(false, itemAccount);
        checkMenuItem_Visibility(false, itemContactUs);
        checkMenuItem_Visibility(false, itemTakafulPA);
        checkMenuItem_Visibility(false, itemMyAgent);
        checkMenuItem_Visibility(false, itemLogout);
        checkMenuItem_Visibility(true, itemLogin);

        editorLogin.clear();
        editorLogin.apply();

        editorMenuItem.clear();
        editorMenuItem.apply();
    }

    /**
     * Sets the signed-in menu from flags written during login. Postpaid registration and prepaid
     * new activation need an agent-ID login, and prepaid new activation also needs a prepaid login
     * (the profile call did not return 401). The e-wallet group is hidden when the agent's info
     * comes from a parent.
     */
    private void onlineMenu() {

        boolean isAgentIDLogin = spMain.getBoolean("isAgentIDLogin", false);
        boolean isInfoFromParent = spMain.getBoolean("isInfoFromParent", false);
        boolean isPrepaidLogin = spMain.getBoolean("isPrepaidLogin", true);

        checkMenuItem_Visibility(isAgentIDLogin, itemMenu_PostpaidRegistration);
        checkMenuItem_Visibility(true, itemActivationList);
        checkMenuItem_Visibility(true, itemSubmitAmendment);
        checkMenuItem_Visibility(true, itemManageNumber);
        checkMenuItem_Visibility(true, itemDobQrCode);

        if (!isPrepaidLogin) {
            checkMenuItem_Visibility(false, itemMenu_PrepaidNewActivation);
        } else {
            checkMenuItem_Visibility(isAgentIDLogin, itemMenu_PrepaidNewActivation);
        }

        checkMenuItem_Visibility(true, itemPrepaidActivationList);
        checkMenuItem_Visibility(!isInfoFromParent, itemMenu_EWallet);
        checkMenuItem_Visibility(false, itemTransferToFinance);

        checkMenuItem_Visibility(true, itemPayBill);
        checkMenuItem_Visibility(true, itemPayUtilityBill);
        checkMenuItem_Visibility(true, itemCashOut);

        rlNotification.setVisibility(View.VISIBLE);
        checkMenuItem_Visibility(true, itemAccount);
        checkMenuItem_Visibility(true, itemContactUs);
        checkMenuItem_Visibility(false, itemTakafulPA);
        checkMenuItem_Visibility(true, itemMyAgent);
        checkMenuItem_Visibility(true, itemLogout);
        checkMenuItem_Visibility(false, itemLogin);

        // The first signed-in menu ends first-login mode, which changes what offlineMenu shows
        // after later logouts.
        if (spMain.getBoolean("isFirstLogin", true)) {
            editorMain.putBoolean("isFirstLogin", false);
            editorMain.apply();
        }
    }

    /**
     * Null-safe only as far as the item exists in the inflated drawer menu.
     */
    private void checkMenuItem_Visibility(boolean isVisible, MenuItem menuItem) {
        menuItem.setVisible(isVisible);
    }

    /**
     * Called on every resume and after agent info is saved. A stored session, a network connection
     * and a completed agent-info fetch are all needed for the signed-in menu; missing any one
     * shows the signed-out menu. A session whose token needs a refresh is refreshed first, and a
     * failed refresh signs the user out, shows announcements and calls utils.forceLogin.
     */
    private void checkAuthentication() {
        ClientSecretBasic clientSecretBasic = new ClientSecretBasic(getString(R.string.strMain_ClientSecret));
        AuthState mAuthState = utils.getAuthState();
        boolean isGetAgentInfo = spLogin.getBoolean("isGetAgentInfo", false);
        if (mAuthState != null && network.isNetworkConnected() && isGetAgentInfo) {
            if (!mAuthState.getNeedsTokenRefresh()) {
                onlineMenu();

                // For Update Master Data
                updateMasterData.checkMasterDataUpdate();
            } else {
                mAuthState.performActionWithFreshTokens(mAuthService, clientSecretBasic, (accessToken, idToken, ex) -> {
                    if (null != ex) {
                        offlineMenu();

                        launchFragment(utils.navToPrepaidAnnouncements());

                        utils.forceLogin();
                    } else {
                        onlineMenu();
                        // The refreshed tokens live in mAuthState, so it is saved again to keep
                        // them for the next launch.
                        utils.saveAuthState(mAuthState);

                        // For Update Master Data
                        updateMasterData.checkMasterDataUpdate();
                    }
                });
            }
        } else {
            offlineMenu();
        }
    }

    /**
     * Reads preferred_username from the access token's JWT claims and, as a side effect, saves
     * isAgentIDLogin: a 6-character username gives true and a 12-character one gives false, since
     * the cut-off is length under 10. A missing claim returns null and leaves the flag as it was.
     */
    private String getAccessTokenUsername() {
        String access_token_username = "";
        AuthState mAuthState = utils.getAuthState();
        if (mAuthState.getAccessToken() != null) {
            JWT jwt = new JWT(mAuthState.getAccessToken());
            Claim getUsername = jwt.getClaim("preferred_username");
            access_token_username = getUsername.asString();
            // Short usernames are agent IDs
            if (access_token_username != null) {
                editorMain.putBoolean("isAgentIDLogin", access_token_username.length() < 10);
                editorMain.apply();
            }
        }
        return access_token_username;
    }

    /**
     * Returns the value of the IsBeOneAgent field, not whether it exists. Bad JSON, a missing
     * field or a non-boolean value all give false.
     */
    private boolean isBeOneFieldExist(String response) {
        boolean isBeOne = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            isBeOne = jsonObject.getBoolean("IsBeOneAgent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isBeOne;
    }

    /**
     * Handles the two login-time GET results. UI work is posted with runOnUiThread so it runs on
     * the main thread whichever thread delivers the callback.
     */
    @Override
    public void processFinishGet(String url, int responseCode, String response) {

        if (url.equals(appController.getUrlAccountProfile())) {
            // A 401 from the prepaid profile marks the login as not prepaid, which hides prepaid
            // new activation in onlineMenu; any other code marks it prepaid.
            if (responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED)
                editorMain.putBoolean("isPrepaidLogin", false).apply();
            else
                editorMain.putBoolean("isPrepaidLogin", true).apply();

            boolean isError = true;
            // If IsBeOneAgent is true, login is refused with a forced logout. Otherwise, including
            // unreadable responses, agent info is requested and the progress dialog stays up for
            // it.
            if (!isBeOneFieldExist(response)) {
                isError = false;
                runOnUiThread(this::getAgentInfo);
            }

            if (isBeOneFieldExist(response)) {
                runOnUiThread(() -> logoutDialog(logoutType_Force, getString(R.string.strMain_LoginFailed_Msg2)));
                apply_SPIsGetAgentInfo(false);
            }

            if (isError)
                utils.hidepDialog();

        } else if (url.equals(appController.getUrlEWallet_GetAgentInfo())) {
            // On a success code, the agent's name, email, IDs, type, e-wallet number and company
            // are saved to "MyLogin", with isGetAgentInfo set true and the force flag cleared.
            // checkAuthentication then shows the signed-in menu and the drawer opens. The agent ID
            // and name are also sent to the analytics SDK.
            Log.i(TAG, "GetAgentInfo:" + response);

            boolean isError = true;
            String msg = "";
            try {
                JSONObject jsonObject = new JSONObject(response);
                // On failure, a 5xx code uses a fixed message, and otherwise the response's
                // message field is used.
                if (utils.isResponseCode_Success(String.valueOf(responseCode))) {
                    JSONObject object = jsonObject.getJSONObject(getString(R.string.strMain_JsonObj_data));

                    editorLogin.putString("AccountName", object.getString(getString(R.string.strGetAgentInfo_Name)));
                    editorLogin.putString("AccountEmail", object.getString(getString(R.string.strGetAgentInfo_Email)));
                    editorLogin.putString("AgentID", object.getString(getString(R.string.strGetAgentInfo_AgentID)));
                    // The login ID comes from the token's username, and reading it also sets
                    // isAgentIDLogin for onlineMenu.
                    editorLogin.putString("LoginID", getAccessTokenUsername());
                    editorLogin.putString("AgentType", object.getString(getString(R.string.strGetAgentInfo_AgentType)));
                    editorLogin.putString("EWalletNo", object.getString(getString(R.string.strGetAgentInfo_PhoneNo)));
                    editorLogin.putString("CompanyName", object.getString(getString(R.string.strGetAgentInfo_CompanyName)));
                    editorLogin.putString("CompanyReg", object.getString(getString(R.string.strGetAgentInfo_CompanyReg)));
                    editorLogin.putBoolean("isForceLogout", false);
                    editorLogin.apply();

                    // Set before checkAuthentication is posted below, because that method only
                    // shows the signed-in menu when this flag is true.
                    apply_SPIsGetAgentInfo(true);

                    // An InfoFromParent value of 1 hides the e-wallet group in onlineMenu; any
                    // other value shows it.
                    int infoFromParent = object.getInt(getString(R.string.strGetAgentInfo_InfoFromParent));
                    editorMain.putBoolean("isInfoFromParent", infoFromParent == 1).apply();

                    isError = false;
                    runOnUiThread(this::checkAuthentication);
                    runOnUiThread(() -> Toast.makeText(MainActivity.this, getString(R.string.strLogin_Success), Toast.LENGTH_SHORT).show());
                    runOnUiThread(() -> drawer.openDrawer(GravityCompat.START));

                    MoEAnalyticsHelper.INSTANCE.setUniqueId(this, object.getString(getString(R.string.strGetAgentInfo_AgentID)));
                    MoEAnalyticsHelper.INSTANCE.setUserName(this, object.getString(getString(R.string.strGetAgentInfo_Name)));
                } else {
                    if (utils.isResponseCode_5(String.valueOf(responseCode)))
                        msg = getString(R.string.strMain_LoginFailed_Msg3);
                    else
                        msg = jsonObject.getString(getString(R.string.strMain_JsonObj_message));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // isError stays true on a failure code or on any exception while parsing, even one
            // thrown after some fields were saved. The forced-logout dialog then shows msg, and an
            // empty msg falls back to the default text. isGetAgentInfo is reset so the signed-out
            // menu stays.
            if (isError) {
                String finalCustom_message = msg;
                runOnUiThread(() -> logoutDialog(logoutType_Force, finalCustom_message));
                apply_SPIsGetAgentInfo(false);
            }

            // The progress dialog shown by handleAuthorizationResponse is hidden here whichever
            // way the fetch ended.
            utils.hidepDialog();
        }

    }

    /**
     * Clears the completion flag before the request so that checkAuthentication treats the user as
     * signed out until processFinishGet sets it again.
     */
    private void getAgentInfo() {
        apply_SPIsGetAgentInfo(false);
        httpGetResponse.getEWallet_GetAgentInfo();
    }

    private void apply_SPIsGetAgentInfo(boolean isGetAgentInfo) {
        editorLogin.putBoolean("isGetAgentInfo", isGetAgentInfo);
        editorLogin.apply();
    }

    /**
     * Only ever writes true, and only on an exact match; a mismatch leaves any earlier value for
     * that key in place.
     */
    private void checkMenuItem_Access(String stringMenuItem, String stringAllow, String SPkey) {
        if (stringMenuItem.equals(stringAllow))
            editorMenuItem.putBoolean(SPkey, true);
    }

    /**
     * Set by the Contact Us fragment; while true, Back asks whether to leave Contact Us instead of
     * going to the drawer.
     */
    public boolean isBack_To_ContactUsFragment = false;

    @Override
    public void onBackReceiptFragment(boolean isBack) {
        this.isbackToReceiptFragment = isBack;
    }

    @Override
    public void OnBackReceiptNewFragment(boolean isBack) {
        this.isbackToReceiptFragment = isBack;
    }

    @Override
    public void OnBackContactUsFragment(boolean isBack) {
        this.isBack_To_ContactUsFragment = isBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the AuthorizationService so its connections are not left open.
        mAuthService.dispose();
        if (instance == this)
            instance = null;
    }

    /**
     * A resync from the postpaid side goes through the same path as the delete dialog's request.
     */
    @Override
    public void onPostpaidResyncMasterDataListener() {
        callUpdateMasterData();
    }

    /**
     * Starts a master-data fetch and stamps the current time as the last update in the local
     * database. The stamp is written as soon as the fetch starts, without waiting for it to
     * finish.
     */
    @Override
    public void callUpdateMasterData() {
        updateMasterData.getMasterData();
        String currentDateTime = utils.getCurrentDateTime();
        mPartnerDB.getMasterDataStatusDAO().updateLastUpdate(currentDateTime);
    }

    /**
     * Shows the unread dot when the inbox has unclicked messages, except when this launch came
     * from a push notification, where the inbox is already open and the bell hidden.
     * invalidateOptionsMenu rebuilds the toolbar menu after the change.
     */
    @Override
    public void onCountAvailable(UnClickedCountData unClickedCountData) {
        if (unClickedCountData.getCount() > 0) {
            String notificationPushNotificationClickDataJson = getIntent().getStringExtra("PushNotificationNavigateTo");
            if (TextUtils.isEmpty(notificationPushNotificationClickDataJson)) {
                imgViewNotification.setVisibility(View.VISIBLE);
            }
        } else {
            imgViewNotification.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }
}
