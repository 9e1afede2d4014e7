package com.lanrovio.ewallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.prepaid.ActivationPrepaidActivity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.StatesEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment;
import com.lanrovio.ewallet.fragment.prepaiditems.Draft_Prepaid_List_Fragment;

import net.openid.appauth.AuthState;
import net.openid.appauth.GrantTypeValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityLoginTest {

    @Test
    public void agentLoginShowsTheOnlineMenu() throws Exception {
        // A fresh AppHost per test closes and cleans the process-wide database and clears
        // FileProvider's cached roots, so no test sees another's rows or files.
        AppHost host = new AppHost();
        host.launch();
        host.login("100234");
        SharedPreferences login = host.app.getSharedPreferences("MyLogin", 0);
        // LoginID keeps the id given at sign-in, here the agent's own.
        assertEquals("100234", login.getString("LoginID", ""));
        Menu menu = ((NavigationView) host.main().findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.item_Logout).isVisible());
        // Login and Logout swap visibility, so exactly one of them shows in each state.
        assertFalse(menu.findItem(R.id.item_Login).isVisible());
        assertTrue(menu.findItem(R.id.itemMenu_PostpaidRegistration).isVisible());
    }

    @Test
    public void nonAgentLoginHidesRegistrationAndTheParentsEWallet() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.login("0123000333");
        // This login id is not an agent, so the stored AgentID is another id, the one this test
        // expects for that user.
        assertEquals("100912", host.app.getSharedPreferences("MyLogin", 0).getString("AgentID", ""));
        Menu menu = menu(host);
        assertTrue(menu.findItem(R.id.item_Logout).isVisible());
        assertFalse(menu.findItem(R.id.itemMenu_PostpaidRegistration).isVisible());
        assertFalse(menu.findItem(R.id.itemMenu_PrepaidRegistration).isVisible());
        assertFalse(menu.findItem(R.id.itemMenu_EWallet).isVisible());
    }

    @Test
    public void masterDataSyncsAfterLoginAndFromAccountAndOffersResyncWhenACallFails() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        mPartnerDatabase db = mPartnerDatabase.getInstance(host.app);
        // A row the server never sends: after the sync the table holds exactly 5 states, so the
        // count proves the sync replaced the table rather than adding to it (5 + STALE would give
        // 6).
        db.getStatesDAO().insert(new StatesEntity("STALE"));
        host.login("100234");
        String synced = host.app.getString(R.string.strUpdateMasterData_Success);
        // This checks the latest toast rather than any shown toast, so it waits until the sync's
        // message has come after the login's.
        host.waitFor("the sync after login", () -> synced.equals(host.lastToast()));
        assertEquals(5, db.getStatesDAO().getAll().size());
        assertEquals(4, db.getRacesDAO().getAll().size());
        assertEquals(3, db.getDonorDAO().getAll().size());
        assertEquals(3, db.getTransferTypeDAO().getAll().size());
        assertEquals(3, db.getReceiptTypeDAO().getAll().size());
        assertEquals(4, db.getTopUpFaceValueDAO().getAll().size());
        assertEquals(3, db.getPINQuantityDAO().getAll().size());
        assertEquals(2, db.getPackagesDAO().getAll().size());
        assertEquals(1, db.getAvailableMNPPackagesDAO().getAll().size());

        host.pick(R.id.item_Account);
        // The reset leaves the sync's message out of lastToast until this second sync shows it
        // again.
        ShadowToast.reset();
        content(host).getView().findViewById(R.id.btnAcc_Sync).performClick();
        host.waitFor("the sync from Account", () -> synced.equals(host.lastToast()));

        // the agent signs out in the browser: the server refuses the app's token from then on
        AppHost.browse(host.server.baseUrl() + "auth/logout?id_token_hint=" + authState(host).getIdToken());
        // After the logout in the browser, this reset makes the final assert tell a failed sync
        // from the earlier successful one.
        ShadowToast.reset();
        content(host).getView().findViewById(R.id.btnAcc_Sync).performClick();
        // A refused call ends in the resync offer, which the app shows as a DeleteDialogFragment.
        host.waitFor("the resync dialog", () -> host.main().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DeleteDialogFragment));
        // The failed sync must not also report success.
        assertFalse(synced.equals(host.lastToast()));
    }

    @Test
    public void aStaleAccessTokenIsRefreshed() throws Exception {
        AppHost host = new AppHost();
        // tokens shorter-lived than AppAuth's 60 s margin need a refresh at once
        host.server.setTokenLifetime("30");
        try {
            host.launch();
            host.login("100234");
            // the online menu comes only from checkAuthentication's performActionWithFreshTokens
            host.waitFor("the online menu", () -> menu(host).findItem(R.id.item_Logout).isVisible());
            // A grant type of refresh_token on the last token response proves a refresh ran after
            // the code exchange.
            assertEquals(GrantTypeValues.REFRESH_TOKEN, authState(host).getLastTokenResponse().request.grantType);
        } finally {
            host.server.setTokenLifetime("3600");
        }
    }

    @Test
    public void aRequiredVersionAboveTheAppsForcesAnUpdate() throws Exception {
        AppHost host = new AppHost();
        // 3.2.0 is above the version the app reports, so the version check after login must force
        // an update.
        host.server.setRequiredVersion("3.2.0");
        try {
            host.launch();
            host.login("100234");
            host.waitFor("the force-update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && AppHost.message(ShadowDialog.getLatestDialog()).startsWith("Force to update"));
            // Not cancelable: back cannot dismiss the force-update dialog, and the flag in
            // "MyMain" keeps the requirement.
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
            assertTrue(host.app.getSharedPreferences("MyMain", 0).getBoolean("isForceUpdate", false));
        } finally {
            host.server.setRequiredVersion("3.1.1");
        }
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheOfflineMenu() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.login("100234");
        String synced = host.app.getString(R.string.strUpdateMasterData_Success);
        host.waitFor("the sync after login", () -> synced.equals(host.lastToast()));
        host.pick(R.id.item_Logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        // The toast and menu are checked only after the end-session redirect has reached the app
        // again.
        endSession(host);
        assertEquals(host.app.getString(R.string.strLogout_Success), host.lastToast());
        assertTrue(menu(host).findItem(R.id.item_Login).isVisible());
        assertFalse(menu(host).findItem(R.id.item_Logout).isVisible());
        // A null AuthState means the "AuthState" preference was removed or emptied.
        assertNull(authState(host));
    }

    @Test
    public void backTwiceWithTheDrawerOpenEndsTheSessionAndExits() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.login("100234");
        // the sync's calls end before the session does: once it is gone they fail and post their toasts after the test
        host.waitForMasterData();
        ((DrawerLayout) host.main().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        host.main().onBackPressed();
        // The first back only warns with the exit message; the second ends the session.
        assertEquals(host.app.getString(R.string.strExitMsg), host.lastToast());
        host.main().onBackPressed();
        endSession(host);
        assertTrue(host.main().isFinishing());
        assertNull(authState(host));
    }

    @Test
    public void anotherNetworksAgentIsForcedOutUntilOk() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        // signIn rather than login, because login waits for the success toast, which a refused
        // agent never gets.
        host.signIn("100999");
        String refused = host.app.getString(R.string.strMain_LoginFailed_Msg2);
        host.waitFor("the forced-logout dialog", () -> ShadowDialog.getLatestDialog() != null
                && refused.equals(AppHost.message(ShadowDialog.getLatestDialog())));
        Dialog forced = ShadowDialog.getLatestDialog();
        // Back must leave the forced-logout dialog showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // a restart shows it again
        host.launch();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog instance shows that relaunching rebuilds it from what was stored, not by
        // keeping the old one.
        assertTrue(again != forced && again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertFalse(again.isShowing());
        // OK clears the isForceLogout flag, so the next launch no longer forces the user out.
        assertFalse(host.app.getSharedPreferences("MyLogin", 0).getBoolean("isForceLogout", false));
        assertFalse(menu(host).findItem(R.id.item_Logout).isVisible());
    }

    @Test
    public void offlineOnlyPrepaidActivationAndItsDraftsOpen() {
        AppHost host = new AppHost();
        // With no active network, the app starts in its offline state from launch.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.launch();
        assertTrue(menu(host).findItem(R.id.item_Login).isVisible());
        assertFalse(menu(host).findItem(R.id.item_Account).isVisible());
        // Account is hidden offline, but picking it directly must show the network dialog instead
        // of opening.
        host.pick(R.id.item_Account);
        assertEquals(host.app.getString(R.string.strDialog_Network_Message), AppHost.message(ShadowDialog.getLatestDialog()));
        host.pick(R.id.item_Prepaid_DraftList);
        // The draft list opens offline in the content frame.
        assertTrue(content(host) instanceof Draft_Prepaid_List_Fragment);
        host.pick(R.id.item_Prepaid_NewActivation);
        // New activation starts ActivationPrepaidActivity even without a network.
        assertEquals(ActivationPrepaidActivity.class.getName(),
                shadowOf(host.main()).getNextStartedActivity().getComponent().getClassName());
    }

    private static Menu menu(AppHost host) {
        return ((NavigationView) host.main().findViewById(R.id.nav_view)).getMenu();
    }

    private static Fragment content(AppHost host) {
        // The fragment that drawer picks place in content_frame, or null when none is there.
        return host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static AuthState authState(AppHost host) {
        String json = host.app.getSharedPreferences("MyLogin", 0).getString("AuthState", "");
        try {
            // An empty string means no stored state and gives null; JSON that AppAuth cannot read
            // fails the test.
            return json.isEmpty() ? null : AuthState.jsonDeserialize(json);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }


    /** The browser opens the end-session page the app started and hands its redirect back to MainActivity. */
    private static void endSession(AppHost host) throws Exception {
        // The app's next started activity must be the browser's VIEW of the end-session page.
        Intent view = shadowOf(host.main()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The page's redirect becomes the intent that comes back to the app.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHost.browse(view.getData().toString())));
        // Replacing the controller makes host.main() return the relaunched activity that handled
        // the redirect.
        host.controller = Robolectric.buildActivity(MainActivity.class, back).setup();
        host.idle();
    }

}
