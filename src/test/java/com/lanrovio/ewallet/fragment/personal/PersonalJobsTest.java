/*
 * Robolectric tests that drive the agent's personal and notification screens through AppHost,
 * which launches the app, logs in, picks drawer items, runs the main looper and polls conditions.
 * Each test builds a fresh host and logs in before any helper runs, because every helper reads
 * host.main(). Screens are reached through the fragment in content_frame, their views are clicked,
 * and results are checked through Robolectric shadows: data loaded into web views, started
 * intents, toasts and QR bitmaps read back with ZXing. The inbox test seeds two MoEngage push
 * payloads before launch, so the app starts with unread messages.
 */
package com.lanrovio.ewallet.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ahmadnemati.clickablewebview.ClickableWebView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.dialogfragment.postpaid.TakafulPADialogFragment;
import com.lanrovio.ewallet.fragment.AnnouncementsFragment;
import com.lanrovio.ewallet.fragment.DialogFragment_Announcement;
import com.lanrovio.ewallet.fragment.postpaiditems.NotificationInboxDetailsFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.NotificationInboxFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.PostpaidActivationListFragment;
import com.lanrovio.ewallet.utils.AppController;
import com.moengage.inbox.core.MoEInboxHelper;
import com.moengage.pushbase.MoEPushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Announcements, account, contact us, Takaful PA and the notifications inbox. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * Set by start() or directly by the inbox test, and read by every helper, so it must be
     * assigned before any of them run.
     */
    private AppHost host;

    /**
     * The agent ID "100234" is asserted again later as the account's agent field and as the suffix
     * of the prepaid QR payload.
     */
    private void start() throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
    }

    /**
     * Returns null when content_frame holds no fragment. After a drawer pick it is the new screen
     * only once the host has idled.
     */
    private Fragment content(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Throws NullPointerException if the content fragment has no view yet, so callers idle or wait
     * before calling it.
     */
    private View view(int id) {
        return content(host.main()).getView().findViewById(id);
    }

    /**
     * Idling after the click runs posted work such as fragment transactions and dialog shows
     * before the caller asserts.
     */
    private void click(View v) {
        v.performClick();
        host.idle();
    }

    /**
     * Idles first so pending transactions commit. Returns the first top-level fragment of the
     * activity's manager that is an instance of type (subclasses included), or null. Child
     * fragments are not searched.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        host.idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /**
     * Depth-first, pre-order search: a matching view returns itself; otherwise children are tried
     * in index order and the first hit wins. Returns null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private ExpandableListView announcements(Fragment f) {
        // The home and postpaid announcement screens both use this id, so one helper serves both.
        ExpandableListView list = f.getView().findViewById(R.id.elv_Announcements);
        return list;
    }

    @Test
    public void announcementsOnTheHomeScreenAndInThePostpaidDrawer() throws Exception {
        start();
        ExpandableListView home = announcements(content(host.main()));
        click(view(R.id.rlAnnouncement_Refresh));
        // Polls until the adapter holds exactly one group, which is the refreshed prepaid
        // announcement.
        host.waitFor("the prepaid announcements", () -> home.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(AppHost.visibleTexts(host.main()).contains("System maintenance"));
        // the row shows the announcement's own text in the app's style; a tap on its picture opens it in its dialog
        home.expandGroup(0);
        host.idle();
        ClickableWebView page = find(home, ClickableWebView.class);
        // The HTML the adapter passed to loadDataWithBaseURL, which starts with the app's style
        // block and ends with the announcement's own markup.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<style>") && html.contains("<p>Activation will be offline on Sunday 02:00-04:00.</p>"));
        // Captures the first img src value, which becomes the hit-test extra so the tap reads as a
        // tap on that image.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html);
        assertTrue(img.find());
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, img.group(1)));
        // the adapter ignores taps within a second of the last one (and of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Read after idling, so the down and up events carry the advanced uptime.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The up event follows the down by 50 ms at the same point, which forms a single tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        DialogFragment_Announcement dialog = shown(host.main(), DialogFragment_Announcement.class);
        // A non-null drawable shows the dialog received and displayed the tapped image.
        assertNotNull(((ImageView) dialog.getView().findViewById(R.id.img_DialogAnnouncement)).getDrawable());

        // the postpaid group's announcements list the published ones, newest first
        host.pick(R.id.item_Announcements_Postpaid);
        ExpandableListView postpaid = announcements(content(host.main()));
        // Two groups mark the published postpaid announcements as loaded.
        host.waitFor("the postpaid announcements", () -> postpaid.getExpandableListAdapter().getGroupCount() == 2);
        // Group 0 is the newest, so its title is the most recent announcement's.
        assertEquals("Roadshow this weekend", postpaid.getExpandableListAdapter().getGroup(0));

        // two announcements sharing a title each show their own description
        ((AnnouncementsFragment) content(host.main())).processFinishGet(new AppController(host.main()).getUrlAnnouncement(), 200,
                "{\"data\":[{\"insertDate\":\"2026-12-16T08:30:00\",\"title\":\"Roadshow\",\"description\":\"<p>Saturday in Ipoh.</p>\"},"
                        + "{\"insertDate\":\"2026-12-15T08:30:00\",\"title\":\"Roadshow\",\"description\":\"<p>Sunday in Melaka.</p>\"}]}");
        // The response was fed straight into processFinishGet, so only an idle is needed for the
        // list to rebuild.
        host.idle();
        // Expected descriptions in the order they appear in the fed data, which is also the group
        // order.
        String[] own = {"<p>Saturday in Ipoh.</p>", "<p>Sunday in Melaka.</p>"};
        for (int i = 0; i < 2; i++) {
            postpaid.expandGroup(i);
            host.idle();
            // Because the loaded data begins with the style block, each row is checked by suffix
            // rather than by equality.
            String shown = shadowOf(find(postpaid, ClickableWebView.class)).getLastLoadDataWithBaseURL().data;
            // The HTML is the assertion message, so a failure prints what was actually loaded.
            assertTrue(shown, shown.endsWith(own[i]));
        }
    }

    @Test
    public void accountShowsTheAgentTheQrAndThePolicy() throws Exception {
        start();
        host.pick(R.id.item_Account);
        TextView balance = (TextView) view(R.id.txtAcc_EWalletBalance);
        // A balance starting with "RM " signals that the wallet data has arrived.
        host.waitFor("the balance", () -> balance.getText().toString().startsWith("RM "));
        assertEquals("100234", ((TextView) view(R.id.txtAcc_AgentID)).getText().toString());
        assertTrue(((TextView) view(R.id.txtAcc_AppVersion)).getText().toString().contains("3.1.1"));
        TextView lastSync = (TextView) view(R.id.txtAcc_LastSyncDate);
        // Any digit in the last-sync text counts as a real timestamp, not an empty placeholder.
        assertTrue(lastSync.getText().toString().matches(".*\\d.*"));
        click(view(R.id.btnAcc_Sync));
        host.waitFor("the sync", () -> lastSync.getText().toString().matches(".*\\d.*"));

        click(view(R.id.btnConfirm_ShowPrepaidQR));
        // shown() idles first, so the dialog opened by the click is already committed.
        DialogFragment_ShowQR qr = shown(host.main(), DialogFragment_ShowQR.class);
        Bitmap bm = ((BitmapDrawable) ((ImageView) qr.getView().findViewById(R.id.imgView_ShowQR)).getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        // Copies the pixels row by row into a w*h ARGB array (stride w), the layout
        // RGBLuminanceSource expects.
        bm.getPixels(px, 0, w, 0, 0, w, h);
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // The code must hold the prepaid URL resource followed by the logged-in agent ID.
        assertEquals(host.app.getString(R.string.strPrepaidUrl) + "100234", code);
        // Dismissed so the privacy-policy lookup that follows finds the dialog opened next.
        qr.dismiss();

        click(view(R.id.txtAcc_ViewPrivacyPolicy));
        DialogFragment_PrivacyPolicy policy = shown(host.main(), DialogFragment_PrivacyPolicy.class);
        WebView web = policy.getView().findViewById(R.id.webView_PrivacyPolicy);
        // The policy web view must have loaded exactly the link resource.
        assertEquals(host.app.getString(R.string.strPrivacyPolicy_Link), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void contactUsOpensWhatsappAndLiveChat() throws Exception {
        start();
        host.pick(R.id.item_ContactUs);
        // With activity checking on, an intent that no registered activity resolves is not
        // recorded as started.
        shadowOf(host.app).checkActivities(true);
        // no WhatsApp on the phone: the user is told to install it
        click(view(R.id.txtContactUs_Whatsapp));
        // First tap, before the WhatsApp package exists: only the toast is expected.
        assertEquals("Please install Whatsapp App.", host.lastToast());

        String pkg = host.app.getString(R.string.strContactUs_Whatsapp_Package);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(host.app.getPackageManager()).installPackage(info);
        // A chat activity with a VIEW / DEFAULT / https filter lets the https link intent resolve
        // to the WhatsApp package.
        ComponentName chat = new ComponentName(pkg, pkg + ".Chat");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(chat, filter);
        click(view(R.id.txtContactUs_Whatsapp));
        Intent wa = shadowOf(host.main()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wa.getAction());
        // The intent is pinned to the WhatsApp package, so it cannot open in a browser.
        assertEquals(pkg, wa.getPackage());
        assertEquals(host.app.getString(R.string.strContactUs_Whatsapp_Link), wa.getDataString());

        click(view(R.id.txtContactUs_LiveChat));
        host.idle();
        assertTrue(content(host.main()) instanceof LiveChatFragment);
        // findViewById also matches the view's own id, so the repeated lookup returns the same web
        // view.
        WebView web = view(R.id.webView_LiveChat).findViewById(R.id.webView_LiveChat);
        assertEquals(host.app.getString(R.string.strContactUs_LiveChat_Link), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void takafulFormTakesMembersAndNominees() throws Exception {
        start();
        host.pick(R.id.item_TakafulPA);
        // Choosing the family option reveals the members section, which the add-member button
        // needs.
        click(view(R.id.rdbTakaful_MemberFamily));
        assertEquals(View.VISIBLE, view(R.id.clTakaful_Members).getVisibility());
        click(view(R.id.btnTakaful_AddMember));
        shown(host.main(), com.lanrovio.ewallet.dialogfragment.postpaid.TakafulPAAddMemberDialogFragment.class)
                .getView().findViewById(R.id.btnAddMember_Confirm).performClick();
        host.idle();
        // Two rows are expected after one confirmed add.
        assertEquals(2, ((RecyclerView) view(R.id.recyclerView_AddMember)).getAdapter().getItemCount());
        click(view(R.id.rdbTakaful_Yes));
        // The nominee section appears only after the Yes option is chosen.
        assertEquals(View.VISIBLE, view(R.id.llTakaful_AddNominee).getVisibility());
        click(view(R.id.btnTakaful_AddNominee));
        shown(host.main(), com.lanrovio.ewallet.dialogfragment.postpaid.TakafulPAAddNomineeDialogFragment.class)
                .getView().findViewById(R.id.btnAddNominee_Confirm).performClick();
        host.idle();
        assertNotNull(((RecyclerView) view(R.id.recyclerView_AddNominee)).getAdapter());

        // the terms must be accepted first
        click(view(R.id.btnTakaful_Submit));
        // Submitting with the terms unchecked shows the fill-in error toast and opens no
        // confirmation dialog.
        assertEquals(host.app.getString(R.string.strError_Fulfill), host.lastToast());
        assertNull(shown(host.main(), TakafulPADialogFragment.class));
        click(view(R.id.chkTakaful_TnC));
        click(view(R.id.btnTakaful_Submit));
        // With the terms ticked, the same submit opens the Takaful PA dialog.
        assertNotNull(shown(host.main(), TakafulPADialogFragment.class));
    }

    /**
     * Builds a MoEngage payload whose message is the title plus " details", the text later
     * asserted on the detail screen.
     */
    private Bundle push(String title, String actions) {
        Bundle b = new Bundle();
        b.putString(MoEInboxHelper.KEY_TITLE, title);
        b.putString(MoEInboxHelper.KEY_MESSAGE, title + " details");
        // gcm_actions is added only when actions is non-null, so a null argument gives a message
        // without an Explore action.
        if (actions != null) b.putString("gcm_actions", actions);
        return b;
    }

    private View row(RecyclerView list, String title) {
        // Measuring and laying out at 1000x2000 makes the RecyclerView create child views; without
        // this getChildCount() stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (title.equals(((TextView) r.findViewById(R.id.txtNotification_Title)).getText().toString())) return r;
        }
        // Titles must match exactly, and a missing row fails the test immediately.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void notificationsInboxDetailActionAndPushClick() throws Exception {
        // Clears the inbox so only the two messages seeded below are counted.
        MoEInboxHelper.getInstance().deleteAllMessages(null);
        // The host is created but not launched, so both pushes are stored before MainActivity
        // starts.
        host = new AppHost();
        MoEPushHelper.getInstance().handlePushPayload(host.app, push("Plain news", null));
        MoEPushHelper.getInstance().handlePushPayload(host.app, push("Line activated",
                "[{\"action_tag\":\"m_nav\",\"extras\":{\"navigateTo\":\"ActivationList\",\"mobileNo\":\"0161110001\"}}]"));
        host.launch();
        host.login("100234");
        // Unread messages make the notification dot visible after login.
        assertEquals(View.VISIBLE, host.main().findViewById(R.id.imgView_Notification).getVisibility());

        click(host.main().findViewById(R.id.imgBtn_Notification));
        RecyclerView list = content(host.main()).getView().findViewById(R.id.recyclerView_Notifications);
        // Exactly the two seeded messages are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(content(host.main()) instanceof NotificationInboxFragment);

        // a message without an action has no Explore button
        click(row(list, "Plain news").findViewById(R.id.clNotification));
        NotificationInboxDetailsFragment plain = Robolectric.buildActivity(NotificationInboxDetailsFragment.class,
                shadowOf(host.main()).getNextStartedActivity()).setup().get();
        // The plain message's payload has no gcm_actions, so its Explore button is hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.btnNotificationDetails_Explore).getVisibility());

        click(row(list, "Line activated").findViewById(R.id.clNotification));
        NotificationInboxDetailsFragment detail = Robolectric.buildActivity(NotificationInboxDetailsFragment.class,
                shadowOf(host.main()).getNextStartedActivity()).setup().get();
        assertEquals("Line activated details", ((TextView) detail.findViewById(R.id.txtNotificationDetails_Message)).getText().toString());
        detail.findViewById(R.id.btnNotificationDetails_Explore).performClick();
        // The intent started by Explore carries the m_nav extras, so MainActivity opens at the
        // activation list.
        MainActivity target = Robolectric.buildActivity(MainActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        host.idle();
        assertTrue(content(target) instanceof PostpaidActivationListFragment);
        // both read: no unread dot
        assertEquals(View.GONE, target.findViewById(R.id.imgView_Notification).getVisibility());

        // a push click (AgentApp's listener) opens MainActivity at the inbox
        Bundle click = new Bundle();
        // Only navigateTo is set, with no mobile number, which selects the inbox target.
        click.putString("navigateTo", "NotificationInbox");
        MoEPushHelper.getInstance().notificationClicked(host.main(), click);
        // Read from the application's started activities, not the activity's.
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        // The listener passes the target on as the PushNotificationNavigateTo extra.
        assertEquals("NotificationInbox", opened.getStringExtra("PushNotificationNavigateTo"));
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        host.idle();
        assertTrue(content(fromPush) instanceof NotificationInboxFragment);
        // On the inbox screen the bell button is not shown.
        assertNotEquals(View.VISIBLE, fromPush.findViewById(R.id.imgBtn_Notification).getVisibility());
    }
}
