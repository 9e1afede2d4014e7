package com.lanrovio.ewallet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;

import net.openid.appauth.AuthorizationManagementActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: the device around the app under Robolectric. Starts the stand-in server, launches MainActivity
 * as the launcher does, plays the browser's part in the login, picks drawer items, and waits for the app's
 * background work (HTTP calls on other threads, results posted to the main looper).
 */
public final class AppHost {

    public final StubServer server = StubServer.start();
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<MainActivity> controller;

    public AppHost() {
        // the app keeps one database for the process: start each test with this test's own
        mPartnerDatabase db = mPartnerDatabase.getInstance(app);
        db.close();
        db.cleanUp();
        installBrowser();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        forgetFileRoots();
    }

    /** FileProvider keeps the file roots of the first test that asks, but each test has its own directories. */
    private static void forgetFileRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts MainActivity from the launcher. */
    public MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle();
        return controller.get();
    }

    public MainActivity main() {
        return controller.get();
    }

    /** A browser AppAuth can pick: a full browser for http and https. */
    private void installBrowser() {
        String pkg = "org.example.browser";
        ComponentName browser = new ComponentName(pkg, pkg + ".Browser");
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** Runs the main looper until {@code done} holds, letting background threads finish their work. */
    public void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the master data the login syncs: its toast comes once every list is stored. */
    public void waitForMasterData() {
        String synced = app.getString(R.string.strUpdateMasterData_Success);
        waitFor("the master data", () -> ShadowToast.showedToast(synced));
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a drawer item as a tap on it does. */
    public void pick(int itemId) {
        NavigationView nav = main().findViewById(R.id.nav_view);
        MenuItem item = nav.getMenu().findItem(itemId);
        main().onNavigationItemSelected(item);
        idle();
    }

    /**
     * Logs in from the drawer as {@code user} (a login id of the stand-in's data): the app's authorization
     * request, the browser's visit to the sign-in page, the redirect back through AppAuth, the token exchange
     * and the agent's details.
     */
    public void login(String user) throws Exception {
        ShadowToast.reset();
        signIn(user);
        String success = app.getString(R.string.strLogin_Success);
        // another toast (e.g. the master data's) may follow it in the same pass
        waitFor("the login's toast", () -> ShadowToast.showedToast(success));
        idle();
    }

    /** The sign-in round trip of {@link #login}, without waiting for its outcome. */
    public void signIn(String user) throws Exception {
        pick(R.id.item_Login);
        Intent toAppAuth = shadowOf(main()).getNextStartedActivity();
        if (toAppAuth == null) throw new AssertionError("login started nothing");
        ActivityController<AuthorizationManagementActivity> auth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, toAppAuth).setup();
        Intent browser = shadowOf(auth.get()).getNextStartedActivity();
        Uri page = browser.getData();
        // the browser: the sign-in page approves the user and redirects back to the app
        String location = browse(page + "&login_hint=" + Uri.encode(user));
        if (location == null) throw new AssertionError("sign-in refused");
        auth.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(location))).resume();
        Intent back = shadowOf(app).getNextStartedActivity();
        // the completion intent starts MainActivity again with the authorization response
        controller = Robolectric.buildActivity(MainActivity.class, back).setup();
    }

    /** The browser's visit to a page: returns where it redirects (null when it doesn't). */
    public static String browse(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        return location;
    }

    /** A dialog's message text ("" when it has none, e.g. the progress dialog). */
    public static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /** A paired Bluetooth printer (Robolectric's shadows) whose socket keeps what it is sent. */
    public ByteArrayOutputStream pairedPrinter() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(bt).setBondedDevices(Set.of(printer));
        ByteArrayOutputStream paper = new ByteArrayOutputStream();
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override public void write(int b) { paper.write(b); }
            @Override public void write(byte[] b, int off, int len) { paper.write(b, off, len); }
        });
        return paper;
    }

    /** In the print dialog: picks the paired printer and prints. */
    public void print(AppCompatActivity a) {
        Dialog print = ((DialogFragment) a.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((Spinner) print.findViewById(R.id.spinnerRP_Device)).setSelection(1);
        idle();
        print.findViewById(R.id.btnRP_Print).performClick();
    }

    public String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The texts a user sees in the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
