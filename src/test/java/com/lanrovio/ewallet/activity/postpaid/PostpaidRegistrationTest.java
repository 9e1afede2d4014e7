/*
 * End-to-end Robolectric tests of the postpaid registration wizard and its neighbours, each driven
 * through one AppHost that launches the app, logs in, picks drawer items, runs the main looper and
 * answers network calls. A test opens the wizard with open or start, fills each ViewPager page it
 * reaches (found by page index with page), and runs every child screen started for a result (eKYC,
 * add-line, scanner, camera) by hand through started and runForResult. Debounced field saves are
 * flushed with settle before a Next is tapped. Most flows end by reading the stored registration
 * back from the server's partner API with get.
 */
package com.lanrovio.ewallet.activity.postpaid;

import static com.obrarel.ekyc110.EkycFlowTest.card;
import static com.obrarel.ekyc110.EkycFlowTest.faceFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.CheckBlacklistDialogFragment;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentContractPeriod;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentDonorInfo;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentPlanDetail;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentSimpleTwoButton;
import com.lanrovio.ewallet.dialogfragment.postpaid.EKYCCameraDialogFragment;
import com.lanrovio.ewallet.dialogfragment.postpaid.SearchPhoneNoDialogFragment;
import com.lanrovio.ewallet.dialogfragment.postpaid.SimpleOKDialogFragment;
import com.lanrovio.ewallet.fragment.postpaiditems.PostpaidActivationListFragment;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO;
import com.lanrovio.ewallet.utils.Utils;
import com.obrarel.ekyc110.ekyc.Ekyc;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.ocr.MyKadOcr;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * JUnit makes a new instance for each test method, so every test gets its own AppHost and no login
 * or wizard state carries over through the host field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PostpaidRegistrationTest {

    /**
     * Shared by every helper: the launched app, the main activity, the drawer, the looper helpers
     * and the fake server all come from this one object.
     */
    private final AppHost host = new AppHost();

    /** Logs in as the postpaid agent, picks the drawer item and starts the activity it asks for. */
    private <T extends AppCompatActivity> T open(int item, Class<T> cls) throws Exception {
        // Launch and login have to come first: the drawer pick in start reads the next started
        // activity from host.main(), which exists only after launch.
        host.launch();
        host.login("100234");
        host.waitForMasterData(); // else its end reaches the next test
        // setup has already run create, start and resume on the wizard, so its first page can be
        // used as soon as this returns.
        return start(item, cls).get();
    }

    /**
     * Builds the activity from the very intent the drawer started, so extras and flags the app put
     * on it reach the new screen as they would on a device.
     */
    private <T extends AppCompatActivity> ActivityController<T> start(int item, Class<T> cls) {
        host.pick(item);
        // getNextStartedActivity takes the intent off the shadow's queue; if the pick started
        // nothing, next is null and the test stops on the next line.
        Intent next = shadowOf(host.main()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> activity = Robolectric.buildActivity(cls, next).setup();
        // Lets the messages posted during create and resume (first-page setup, database reads) run
        // before the caller touches views.
        host.idle();
        return activity;
    }

    /** Account registration: an individual with a MyKad searched by its number. */
    private void searchMyKad(Activity a, String idNo) {
        ((RadioButton) a.findViewById(R.id.rdbAccountRegistration_IndividualReg)).performClick();
        // The false argument sets the text without filtering, so no suggestion popup opens and the
        // field simply holds MYKAD.
        AutoCompleteTextView idType = a.findViewById(R.id.autoCompleteTxtAccountRegistration_IDType);
        idType.setText("MYKAD", false);
        ((EditText) a.findViewById(R.id.edtAccountRegistration_IDNo)).setText(idNo);
        // Runs the text watchers of the ID fields before Search, so the search reads the new
        // values.
        host.idle();
        a.findViewById(R.id.btnAccountRegistration_SearchIDNo).performClick();
    }

    /**
     * Looks only at the activity's top-level fragments; a dialog added to a page fragment's child
     * manager is not found here, which is why the port-in test searches that child manager itself.
     */
    private static <F extends Fragment> F shown(AppCompatActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        // A null result lets callers use this as a wait condition, as in the blacklist and
        // contract-dialog waits.
        return null;
    }

    /** Waits for what {@code parent} started for a result (passing over other starts), and returns it. */
    private ShadowActivity.IntentForResult started(Activity parent, Predicate<Intent> what) {
        // A one-element array so the lambda below can store the intent it found; a plain local
        // could not be assigned inside it.
        ShadowActivity.IntentForResult[] s = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next queued start off the shadow; one the predicate rejects is
        // dropped, not put back, so a later call cannot see it.
        host.waitFor("a screen started by " + parent, () -> (s[0] = shadowOf(parent).getNextStartedActivityForResult()) != null && what.test(s[0].intent));
        return s[0];
    }

    /** Runs the {@code cls} screen {@code parent} started for a result, lets {@code work} act on it, and hands its result back. */
    private <T extends Activity> void runForResult(Activity parent, Class<T> cls, Consumer<T> work) {
        // Implicit intents such as the camera or scanner have no component and are skipped by the
        // null check.
        ShadowActivity.IntentForResult s = started(parent, i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
        // The child is built from the started intent so it sees the request's extras; setup brings
        // it to resumed before work runs.
        T child = Robolectric.buildActivity(cls, s.intent).setup().get();
        work.accept(child);
        // The result code and data are read only after the child is finishing, when the screen has
        // set its final result.
        host.waitFor("the end of " + child, child::isFinishing);
        // Passing the same intent lets the shadow find the request code the parent used, so the
        // parent's onActivityResult sees the code it asked with.
        shadowOf(parent).receiveResult(s.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        host.idle();
    }

    /** The eKYC library's MyKad flow: both sides photographed, then the face held in the guide. */
    /** Once the ID is checked: Next, eKYC of the MyKad with the back camera, and the page after it (index 1). */
    private ViewPager ekycMyKad(ActivationPostpaidActivity a, String icNumber) throws Exception {
        // Next is enabled only after the customer check finishes (the blacklist test asserts it
        // starts disabled), so waiting on it is the sign the search is done.
        View next = a.findViewById(R.id.btnAccountRegistration_Next);
        host.waitFor("the ID checked", next::isEnabled);
        tap(next);
        // The camera-choice dialog is a fragment of the activity; tapping its Back button starts
        // the eKYC screen that myKadEkyc then drives.
        tap(shown(a, EKYCCameraDialogFragment.class).getDialog().findViewById(R.id.btnEKYCCamera_Back));
        myKadEkyc(a, icNumber);
        ViewPager pager = a.findViewById(R.id.viewPager_ActivationPostpaid);
        // Page 1 is the ID confirmation for individuals and the authorised person's page for
        // Corporate customers; both flows reach it right after eKYC.
        host.waitFor("the page after eKYC", () -> pager.getCurrentItem() == 1);
        return pager;
    }

    /**
     * Ekyc is started by the wizard, and inside its run the OCR screen and then the face screen
     * are each run for a result, so Ekyc has both answers before it finishes and hands its own
     * result back to the wizard.
     */
    private void myKadEkyc(Activity wizard, String icNumber) throws Exception {
        // Two captures in order, front side first; the icNumber given by the caller is carried
        // inside the front's data, so each test can use its own MyKad number.
        byte[][] sides = {card("name=LIM CHEE KEONG;icNumber=" + icNumber + ";street=NO 1 JALAN MAWAR;zipCode=43000;city=KAJANG;state=SELANGOR;face=F1"),
                card("chip=1")};
        runForResult(wizard, Ekyc.class, ekyc -> {
            runForResult(ekyc, MyKadOcr.class, ocr -> {
                CameraView camera = ocr.findViewById(com.obrarel.ekyc110.R.id.camera);
                // One picture is supplied and one capture click is made per side, with the looper
                // run between them so the first capture is handled before the second picture
                // arrives.
                for (byte[] side : sides) {
                    camera.supplyPicture(side, 0);
                    ocr.findViewById(com.obrarel.ekyc110.R.id.btnCapture).performClick();
                    host.idle();
                }
            });
            runForResult(ekyc, FaceLivenessMatchingAuto.class, face -> {
                CameraView camera = face.findViewById(com.obrarel.ekyc110.R.id.camera);
                // The video is supplied before the frame thread starts, so it is already there
                // when frames begin to reach the face screen.
                camera.supplyVideo("EKYC{face=F1}".getBytes(StandardCharsets.ISO_8859_1));
                byte[] nv21 = faceFrame(640, 480);
                // frames until the screen has what it needs (a busy machine drops some)
                new Thread(() -> {
                    // Stops as soon as the face screen finishes, or after 30 000 ms; at one frame
                    // every 10 ms that is at most about 3000 frames of 640 by 480 with rotation
                    // 270.
                    for (long end = System.currentTimeMillis() + 30000; !face.isFinishing() && System.currentTimeMillis() < end; ) {
                        camera.supplyFrame(new Frame(nv21, new Size(640, 480), 270));
                        SystemClock.sleep(10);
                    }
                }).start();
            });
        });
    }

    /**
     * The tag is the switcher string, the pager's id, a colon and the index, so page 4 is looked
     * up as that string followed by the id and ":4"; requireView throws if that page's fragment
     * has not been created yet.
     */
    private static View page(ActivationPostpaidActivity a, int index) {
        return a.getSupportFragmentManager().findFragmentByTag(a.getString(R.string.strPassDataAndroidSwitcher)
                + R.id.viewPager_ActivationPostpaid + ":" + index).requireView();
    }

    /** Lets the wizard's debounced field saves (200 ms) run. */
    private static void settle() {
        // Advances the main looper's clock by 300 ms and runs what was posted for that span, which
        // covers a 200 ms debounce with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Sets text directly, with no check that the field is shown or laid out; fill is the variant
     * that checks.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /**
     * Only sets the text, without filtering; no item-click listener runs, so any listener logic on
     * pick is skipped, unlike pickEntry.
     */
    private static void choose(View root, int id, String value) {
        ((AutoCompleteTextView) root.findViewById(id)).setText(value, false);
    }

    /** Picks the first entry of a drop-down that starts with {@code text}, as a tap on it does. */
    private void pickEntry(View root, int id, String text) {
        AutoCompleteTextView v = root.findViewById(id);
        // Entries may be loaded asynchronously (for example from a search), so this waits until
        // the adapter exists and offers at least one.
        host.waitFor("entries to pick " + text, () -> v.getAdapter() != null && v.getAdapter().getCount() > 0);
        int i = 0;
        while (!String.valueOf(v.getAdapter().getItem(i)).startsWith(text)) i++; // past the end: not offered
        v.setText(String.valueOf(v.getAdapter().getItem(i)), false);
        // Calls the listener as a tap would, with the position used as the id too; the parent
        // argument is null, so a listener reading it gets null here.
        v.getOnItemClickListener().onItemClick(null, v, i, i);
        host.idle();
    }

    private static void enterCode(View mail, String code) {
        // Six boxes, one character each, taken in order from the code; a code shorter than six
        // characters makes substring throw.
        int[] boxes = {R.id.edtEmailVerification_Code1, R.id.edtEmailVerification_Code2, R.id.edtEmailVerification_Code3,
                R.id.edtEmailVerification_Code4, R.id.edtEmailVerification_Code5, R.id.edtEmailVerification_Code6};
        for (int i = 0; i < 6; i++) type(mail, boxes[i], code.substring(i, i + 1));
    }

    /** Opens a signature pad, draws a stroke on it and saves it. */
    private void sign(View page, int button, int box) {
        // The first click of the sign button opens the pad inside the box; the second click of the
        // same button after drawing saves it.
        page.findViewById(button).performClick();
        // The pad is taken as the box's first child, which exists only after the opening click
        // above.
        View pad = ((ViewGroup) page.findViewById(box)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t, with event times t, t+50 and t+100, so the pad sees
        // one continuous stroke from (10,10) through (60,40) to (90,20).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 20, 0));
        page.findViewById(button).performClick();
        host.idle();
    }

    /** Taps a view as a user can: only one that is shown and laid out. */
    private void tap(View v) {
        // Both checks fail with the view's description, so a hidden button or one with no size
        // stops the test here and is not clicked behind the user's back.
        assertTrue(v + " is not shown", v.isShown());
        assertTrue(v + " is not laid out", v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        // Runs what the click posted (page changes, dialogs, database writes) before the caller
        // checks the result.
        host.idle();
    }

    /** A GET of the partner API with the agent's token, as the app sends it. */
    private JsonObject get(String path) throws Exception {
        // The URL is the fake server's base URL, then partner/, then the path, which may include a
        // query such as the IdNo search.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + "partner/" + path).openConnection();
        // Sends the access token the logged-in app holds, so the server answers as it does to the
        // app itself.
        c.setRequestProperty("authorization", "Bearer " + new Utils(host.main()).getAuthState().getAccessToken());
        // getInputStream throws an IOException for an error status, so a failed lookup stops the
        // test here and is not parsed.
        try (InputStream in = c.getInputStream()) {
            // The body is read whole and decoded as UTF-8; the callers expect a JSON object with a
            // data member.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void newRegistrationFromEkycToSubmission() throws Exception {
        // With both permissions granted up front, the camera screens open without a permission
        // prompt that would block the flow.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Without an activity that handles image capture, the documents page's camera intent would
        // resolve to nothing.
        installCamera();

        // account registration: the ID's accounts found, eKYC of the MyKad with the back camera
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        searchMyKad(a, "850101145566");
        RecyclerView accounts = a.findViewById(R.id.rlAccountRegistration_LineDetailList);
        // The search result list for this ID has to hold exactly one account before Next is
        // checked.
        host.waitFor("the account of the ID", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        assertTrue(a.findViewById(R.id.btnAccountRegistration_Next).isEnabled());
        ViewPager pager = ekycMyKad(a, "850101-14-5566");
        // The first row of the temporary activation table holds what eKYC produced: the success
        // flag and the name read from the card.
        TempActivationEntity confirmed = mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0);
        assertTrue(confirmed.isEkycSuccess());
        assertEquals("LIM CHEE KEONG", confirmed.getName());

        individualsPages(a, pager, "0123456789", "lim@example.com");

        // plan and mobile details: one new line (project, package, a number searched and picked, the SIM serial)
        View plan = page(a, 4);
        // The add-line button first shows its choice buttons, so the first choice can only be
        // clicked after it.
        plan.findViewById(R.id.fabPlanMobile_AddLine).performClick();
        plan.findViewById(R.id.fabPlanMobile_FirstButton).performClick();
        host.idle();
        runForResult(a, PostpaidPlanMobileDetailsAddLineActivity.class, line -> {
            choosePlan(line, "Postpaid 68", "Postpaid 68 (no contract)");
            line.findViewById(R.id.imgBtnPlanMobile_SearchPhoneNo).performClick();
            host.idle();
            View search = shown(line, SearchPhoneNoDialogFragment.class).requireView();
            type(search, R.id.edtSearchPhoneNo_SearchPhoneNo, "018123");
            search.findViewById(R.id.imgBtnSearchPhoneNo_SearchPhoneNo).performClick();
            // An empty prefix picks the first number the search offered; the server check below
            // expects that to be 0181230001.
            pickEntry(search, R.id.autoCompleteTxtSearchPhoneNo_SelectPhoneNo, "");
            search.findViewById(R.id.btnInputSearchNo_Save).performClick();
            host.idle();
            // Looked up from the window's decor view, which covers the whole add-line screen.
            type(line.getWindow().getDecorView(), R.id.tietPlanMobile_SerialNo2, "123456789012");
            line.findViewById(R.id.btnPlanMobile_Save).performClick();
            host.idle();
            // Save shows the contract-period dialog; its OK finishes the add-line screen, which
            // runForResult is waiting for.
            shown(line, DialogFragmentContractPeriod.class).requireView().findViewById(R.id.btnDialogContractPeriod_OK).performClick();
            host.idle();
        });
        RecyclerView lines = plan.findViewById(R.id.rlPlanMobile_LineDetailList);
        // The new line appears on the plan page once runForResult has delivered the add-line
        // screen's result.
        host.waitFor("the line listed", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        plan.findViewById(R.id.btnPlanMobile_Next).performClick();
        host.idle();
        // Next is only checked by the page index it reaches.
        assertEquals(5, pager.getCurrentItem());

        // documents: the ID images from eKYC, and the one supporting document the project asks for, photographed
        View docs = page(a, 5);
        docs.findViewById(R.id.clDocumentDetail_IconText).performClick();
        // Item 0 of the source dialog is the Take photo choice, which starts the image-capture
        // intent picked up on the next line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult photo = started(a, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        // The app puts the file it wants in EXTRA_OUTPUT; only the last path segment is used, as
        // the file name.
        Uri out = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the file behind the provider's "pictures" path
        Files.write(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()).toPath(), card("payslip"));
        // An empty data intent is enough: with EXTRA_OUTPUT the photo is the file just written,
        // not the returned data.
        shadowOf(a).receiveResult(photo.intent, Activity.RESULT_OK, new Intent());
        // Waits for the temporary image row with id 7 to be written from that photo.
        host.waitFor("the supporting document", () -> mPartnerDatabase.getInstance(a).getTempImageDAO().getAll().stream()
                .anyMatch(i -> i.getTempImageID() == 7));
        docs.findViewById(R.id.btnPostpaidDocumentDetails_Next).performClick();
        host.idle();
        // An individual goes from page 5 straight to page 7; page 6, company documents, is reached
        // only in the Corporate flow.
        assertEquals(7, pager.getCurrentItem());

        // e-mail verification: a wrong code is refused, the code sent is accepted
        View mail = page(a, 7);
        mail.findViewById(R.id.btnEmailVerification_SendCode).performClick();
        // The fake server records the code it sent to each address; the wait ends once one is
        // there for this one.
        host.waitFor("the code", () -> host.server.lastEmailCode("lim@example.com") != null);
        String code = host.server.lastEmailCode("lim@example.com");
        // the app compares with the code its send-code answer brought, kept in its preferences
        host.waitFor("the app's code", () -> code.equals(a.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)
                .getString("EmailValidationCode", "")));
        // Only the first digit is changed, 9 to 0 and anything else to 9, so the typed code always
        // differs: 123456 is sent as 923456, 912345 as 012345.
        enterCode(mail, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        mail.findViewById(R.id.btnEmailVerification_Verify).performClick();
        String failed = a.getString(R.string.strPostpaidEmailVerification_FailedMsg);
        // The dialog is matched by its message, so a dialog shown for another reason does not end
        // the wait.
        host.waitFor("the failed-code dialog", () -> ShadowDialog.getLatestDialog() != null
                && failed.equals(AppHost.message(ShadowDialog.getLatestDialog())));
        // Dismissed so the page can be used again; the pager must still be on page 7 after the
        // refusal.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(7, pager.getCurrentItem());
        enterCode(mail, code);
        mail.findViewById(R.id.btnEmailVerification_Verify).performClick();
        // The right code moves the pager on to the plan confirmation by itself, with no Next tap.
        host.waitFor("the plan confirmation", () -> pager.getCurrentItem() == 8);

        // plan confirmation: terms ticked, both signatures drawn and saved, submit
        View confirm = page(a, 8);
        ((CheckBox) confirm.findViewById(R.id.chkConfirm_TnC)).setChecked(true);
        // Partner signature first, then customer, each one opened, drawn and saved by sign.
        sign(confirm, R.id.btnSignature_PartnerSign, R.id.llSignature_PartnerSignBox);
        sign(confirm, R.id.btnSignature_CustomerSign, R.id.llSignature_CustomerSignBox);
        mPartnerDatabase db = mPartnerDatabase.getInstance(a);
        // Submit is tapped only once temporary image rows 18 and 19 both exist, which this wait
        // names as the two saved signatures.
        host.waitFor("the signatures saved", () -> !db.getTempImageDAO().getByID(18L).isEmpty() && !db.getTempImageDAO().getByID(19L).isEmpty());
        confirm.findViewById(R.id.btnPlanConfirm_Submit).performClick();
        host.waitFor("the success page", () -> pager.getCurrentItem() == 9);

        // what the server stored
        String regId = get("registrations/search?IdNo=850101145566").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject stored = get("registrations/" + regId).getAsJsonObject("data");
        assertEquals("LIM CHEE KEONG", stored.get("name").getAsString());
        JsonObject line = stored.getAsJsonArray("lineDetails").get(0).getAsJsonObject();
        assertEquals("0181230001", line.get("callerId").getAsString());
        assertEquals("Postpaid 68 (no contract)", line.get("packageName").getAsString());
        // The stored ICCID carries digits before the typed serial, so only its end is compared; in
        // the Corporate test the serial 100000000001 is stored as 896000100000000001.
        assertTrue(line.get("iccId").getAsString().endsWith("123456789012"));
        String attachments = stored.getAsJsonArray("attachments").toString();
        // Each attachment field name has to appear somewhere in the attachments JSON text; their
        // order is not checked.
        for (String field : new String[]{"AttachmentSignaturePartner", "AttachmentSignatureCustomer", "AttachmentIDFront",
                "AttachmentIDBack", "AttachmentSupport"}) assertTrue(attachments, attachments.contains(field));

        // the success page's route to the activation list, shown by MainActivity
        page(a, 9).findViewById(R.id.imgBtn_SubmissionSuccessful_ActivationList).performClick();
        // The activation-list button finishes the wizard; its result is then handed to the main
        // activity by hand.
        host.waitFor("the wizard's end", a::isFinishing);
        // Uses the wizard's own intent, as the one main started it with, so main's result handling
        // sees the request it made.
        shadowOf(host.main()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        host.idle();
        // The main activity shows the activation list in its content frame after it gets the
        // wizard's result.
        assertTrue(host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PostpaidActivationListFragment);
        // its new-registration route starts the wizard again (the same page of the closed wizard)
        page(a, 9).findViewById(R.id.imgBtn_SubmissionSuccessful_New).performClick();
        // filterEquals compares action, data, type, class, package and categories but not extras,
        // so this matches a new start of the same wizard whatever extras it carries.
        host.waitFor("a new wizard", () -> { Intent i = shadowOf(a).getNextStartedActivity(); return i != null && i.filterEquals(a.getIntent()); });
    }

    /** An individual's ID confirmation (what eKYC did not read) and additional information (billing address as the home address). */
    private void individualsPages(ActivationPostpaidActivity a, ViewPager pager, String contactNo, String email) {
        // Page 1 keeps what eKYC read; only race and the mother's maiden name are typed.
        View id = page(a, 1);
        choose(id, R.id.autoCompleteTxtIDConfirmation_Race, "Chinese");
        type(id, R.id.edtIDConfirmation_MotherMaidenName, "TAN AH MOI");
        // Runs the debounced saves of the typed fields before Next reads them; the second settle
        // after the tap lets the page change finish.
        settle();
        tap(id.findViewById(R.id.btnIDConfirmation_Next));
        settle();
        assertEquals(2, pager.getCurrentItem());

        View info = page(a, 2);
        type(info, R.id.edtAdditionalInfo_ContactNo, contactNo);
        type(info, R.id.edtAdditionalInfo_Email, email);
        choose(info, R.id.autoCompleteTxtAdditionalInfo_Occupation, "Engineer");
        choose(info, R.id.autoCompleteTxtAdditionalInfo_SalaryRange, "RM 2,000 - RM 4,999");
        settle();
        tap(info.findViewById(R.id.btnAdditionalInfo_Next));
        settle();
        // Individuals go from page 2 to page 4; page 3, company details, is only shown to
        // Corporate customers.
        assertEquals(4, pager.getCurrentItem());
    }

    /** The add-line page's plan dialog: project and plan picked, their deposit shown, then Add. */
    private void choosePlan(AppCompatActivity line, String project, String plan) {
        // The plan dialog opens with the add-line screen, so it is already a fragment of that
        // activity.
        View d = shown(line, DialogFragmentPlanDetail.class).requireView();
        // The project is picked first: the plan entries waited for in pickEntry are the ones for
        // that project.
        pickEntry(d, R.id.actvPlanDetail_ProjectType, project);
        pickEntry(d, R.id.actvPlanDetail_Plan, plan);
        // A non-empty deposit shows the picked plan's details have loaded; Add is tapped only
        // after that.
        host.waitFor("the deposit", () -> ((TextView) d.findViewById(R.id.txtPlanDetail_Deposit)).length() > 0);
        tap(d.findViewById(R.id.btnPlanDetail_Add));
    }

    /** A camera app that takes the photos the app asks for. */
    private void installCamera() {
        // The component is only registered with the package manager and never runs; photograph
        // writes the photo itself and sends the result.
        ComponentName cameraApp = new ComponentName("org.example.camera", "org.example.camera.Camera");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // CATEGORY_DEFAULT is needed because implicit activity starts only resolve to filters that
        // declare it.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
    }

    /** Taps {@code row}, picks Take photo, and hands back the photo the camera app wrote where the app asked. */
    private void photograph(Activity a, View row, String content) throws Exception {
        // Uses tap, so a row that is hidden or has no size fails instead of being clicked.
        tap(row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult photo = started(a, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        Uri out = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes under the app's external pictures directory with the name from the requested URI,
        // which is where the test expects the app to read the capture.
        Files.write(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()).toPath(), card(content));
        shadowOf(a).receiveResult(photo.intent, Activity.RESULT_OK, new Intent());
        // Runs what the result posted, such as saving the image and hiding the row.
        host.idle();
    }

    /** Types into a field the user sees, and lets the wizard's debounced save of it run. */
    private void fill(View root, int id, String value) {
        TextView field = root.findViewById(id);
        // The message names the field by its resource entry name, so a failure says which field
        // was not shown or laid out.
        assertTrue(field.getResources().getResourceEntryName(id) + " is shown", field.isShown() && field.getWidth() > 0);
        field.setText(value);
        // Every fill settles at once, so each field's save has run before the next one is typed.
        settle();
    }

    @Test
    public void corporateRegistrationWithSingleAndBatchLines() throws Exception {
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        installCamera();
        // account registration: a Corporate customer found by its BRN, eKYC of the authorised person's MyKad
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        // Choosing Corporate changes the form: the ID field's hint becomes the BRN one and the ID
        // type field is hidden, as the next two assertions check.
        tap(a.findViewById(R.id.rdbAccountRegistration_Corporate));
        settle();
        assertEquals(a.getString(R.string.strIDConfirmationUI_BRN_Mandatory),
                String.valueOf(((TextInputLayout) a.findViewById(R.id.layoutAccountRegistration_IDNo)).getHint()));
        assertFalse(a.findViewById(R.id.layoutAccountRegistration_IDType).isShown());
        // The activity's content view is used as the root because the ID field is looked up from
        // the whole screen.
        fill(a.findViewById(android.R.id.content), R.id.edtAccountRegistration_IDNo, "202301098765");
        tap(a.findViewById(R.id.btnAccountRegistration_SearchIDNo));
        View next = a.findViewById(R.id.btnAccountRegistration_Next);
        // Next being enabled marks the BRN check as finished, as for a MyKad.
        host.waitFor("the BRN checked", next::isEnabled);
        TempActivationEntity customer = mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0);
        // The local row's account type and the server's registrationType code are both expected to
        // be 1 for this flow.
        assertEquals(1, customer.getAccountType());
        assertEquals("202301098765", customer.getBrnNo());
        ViewPager pager = ekycMyKad(a, "800404-04-5555"); // on to the authorised person's page
        assertEquals(a.getString(R.string.strActivationPostpaid_AuthorisedPICDetails),
                ((TextView) a.getSupportActionBar().getCustomView().findViewById(R.id.txtActionBarPostpaid_Title)).getText().toString());

        // the authorised person: what eKYC did not read
        View person = page(a, 1);
        pickEntry(person, R.id.autoCompleteTxtIDConfirmation_Designation, "Director");
        settle();
        // The contact number field is filled only after the designation is picked and its save
        // settled.
        fill(person, R.id.edtIDConfirmation_BRNContactNo, "0123456789");
        pickEntry(person, R.id.autoCompleteTxtIDConfirmation_Race, "CHINESE");
        settle();
        tap(person.findViewById(R.id.btnIDConfirmation_Next));
        settle();
        // For a Corporate customer page 1 leads to page 3, company details.
        assertEquals(3, pager.getCurrentItem());

        // company details: the BRN as searched, the company's address for its bills, its contact person
        View company = page(a, 3);
        // The BRN entered on the first page is already in the company page's field.
        assertEquals("202301098765", ((TextView) company.findViewById(R.id.edtCompanyDetails_BRN)).getText().toString());
        fill(company, R.id.edtCompanyDetails_CompanyName, "SINAR CAHAYA SDN BHD");
        fill(company, R.id.edtCompanyDetails_Address1, "12 JALAN TEKNOLOGI");
        fill(company, R.id.edtCompanyDetails_Postcode, "47810");
        fill(company, R.id.edtCompanyDetails_City, "PETALING JAYA");
        pickEntry(company, R.id.autoCompleteTxtCompanyDetails_State, "SELANGOR");
        settle();
        fill(company, R.id.edtCompanyDetails_ContactNo, "0376543210");
        fill(company, R.id.edtCompanyDetails_Email, "admin@sinarcahaya.example");
        fill(company, R.id.edtCompanyDetails_ContactPersonName, "TAN BOON HOCK");
        fill(company, R.id.edtCompanyDetails_ContactPersonNRIC, "810505105555");
        // Same as address starts ticked, so the billing city shows the city just typed without
        // being entered again.
        assertTrue(((CheckBox) company.findViewById(R.id.chkCompanyDetails_SameAsAddress)).isChecked());
        assertEquals("PETALING JAYA", ((TextView) company.findViewById(R.id.edtCompanyDetails_BillingCity)).getText().toString());
        tap(company.findViewById(R.id.btnCompanyDetails_Next));
        settle();
        assertEquals(4, pager.getCurrentItem());

        // plan and mobile details: the company's first line a single new line, then a batch of two scanned SIMs
        View plan = page(a, 4);
        tap(plan.findViewById(R.id.fabPlanMobile_AddLine));
        TextView first = plan.findViewById(R.id.fabPlanMobile_FirstButton);
        host.waitFor("the New button", () -> first.isShown() && first.getWidth() > 0);
        // With no lines yet, the first choice button reads New.
        assertEquals("New", first.getText().toString());
        tap(first);
        runForResult(a, PostpaidPlanMobileDetailsAddLineActivity.class, line -> {
            choosePlan(line, "Postpaid 68", "Postpaid 68 (no contract)");
            tap(line.findViewById(R.id.imgBtnPlanMobile_SearchPhoneNo));
            View search = shown(line, SearchPhoneNoDialogFragment.class).requireView();
            fill(search, R.id.edtSearchPhoneNo_SearchPhoneNo, "018230");
            tap(search.findViewById(R.id.imgBtnSearchPhoneNo_SearchPhoneNo));
            pickEntry(search, R.id.autoCompleteTxtSearchPhoneNo_SelectPhoneNo, "");
            tap(search.findViewById(R.id.btnInputSearchNo_Save));
            fill(line.findViewById(android.R.id.content), R.id.tietPlanMobile_SerialNo2, "100000000001");
            tap(line.findViewById(R.id.btnPlanMobile_Save));
            tap(shown(line, DialogFragmentContractPeriod.class).requireView().findViewById(R.id.btnDialogContractPeriod_OK));
        });
        RecyclerView lines = plan.findViewById(R.id.rlPlanMobile_LineDetailList);
        // One row must be listed before the second add, because the button labels checked below
        // are the ones shown once a line exists.
        host.waitFor("the first line listed", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        tap(plan.findViewById(R.id.fabPlanMobile_AddLine));
        TextView second = plan.findViewById(R.id.fabPlanMobile_SecondButton);
        host.waitFor("the Batch button", () -> second.isShown() && second.getWidth() > 0);
        // After the first line the two choices read Single and Batch, and Batch is the second
        // button.
        assertEquals("Single", first.getText().toString());
        assertEquals("Batch", second.getText().toString());
        tap(second);
        runForResult(a, PostpaidPlanMobileDetailsAddLineActivity.class, line -> {
            choosePlan(line, "Business Line 48", "Business Line 48");
            // Start Scanning, one SIM at a time: the scanner opens again after each, until cancelled
            tap(line.findViewById(R.id.btnPlanMobileAddLine_StartScanning));
            tap(shown(line, DialogFragmentSimpleTwoButton.class).requireView().findViewById(R.id.btnSimpleTwoButton_Button1));
            // Each pass answers one scanner start: two SIM serials with RESULT_OK and the
            // SCAN_RESULT extra, then null, which answers RESULT_CANCELED and ends the scanning.
            for (String sim : new String[]{"896000100000000002", "896000100000000003", null}) {
                // Matched by the scanner's action, since that intent has no component.
                ShadowActivity.IntentForResult scan = started(line, i -> "com.google.zxing.client.android.SCAN".equals(i.getAction()));
                shadowOf(line).receiveResult(scan.intent, sim == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        sim == null ? new Intent() : new Intent().putExtra("SCAN_RESULT", sim));
                host.idle();
            }
            RecyclerView sims = line.findViewById(R.id.recyclerView_SerialNo);
            // Two rows, one per scanned serial; the cancelled scan adds none.
            host.waitFor("the two SIMs listed", () -> sims.getAdapter() != null && sims.getAdapter().getItemCount() == 2);
            // each row's number, searched and picked
            String[] numbers = {"0182300002", "0182300003"};
            // Each row gets its own number: tapping the row's number opens the search, and the
            // number with that exact prefix is picked.
            for (int i = 0; i < 2; i++) {
                tap(sims.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtCustomSerialNo_MobileNo));
                View search = shown(line, SearchPhoneNoDialogFragment.class).requireView();
                fill(search, R.id.edtSearchPhoneNo_SearchPhoneNo, "018230");
                tap(search.findViewById(R.id.imgBtnSearchPhoneNo_SearchPhoneNo));
                pickEntry(search, R.id.autoCompleteTxtSearchPhoneNo_SelectPhoneNo, numbers[i]);
                tap(search.findViewById(R.id.btnInputSearchNo_Save));
            }
            tap(line.findViewById(R.id.btnPlanMobile_Save));
            // The contract dialog may come after async work on Save, so it is waited for before
            // its OK is tapped.
            host.waitFor("the contract dialog", () -> shown(line, DialogFragmentContractPeriod.class) != null);
            tap(shown(line, DialogFragmentContractPeriod.class).requireView().findViewById(R.id.btnDialogContractPeriod_OK));
        });
        // The batch adds one row to the plan list, two rows in all, while the server stores three
        // lines: one single and two batch SIMs.
        host.waitFor("the batch listed", () -> lines.getAdapter().getItemCount() == 2);
        tap(plan.findViewById(R.id.btnPlanMobile_Next));
        assertEquals(5, pager.getCurrentItem());

        // documents: the authorised person's MyKad from eKYC, and the supporting document the first line's project asks for
        View docs = page(a, 5);
        photograph(a, docs.findViewById(R.id.clDocumentDetail_IconText), "payslip");
        // The add-image button shows once the supporting photo is stored, which marks it as done.
        host.waitFor("the supporting document", () -> docs.findViewById(R.id.clDocumentDetail_ImgAddBtn).isShown());
        tap(docs.findViewById(R.id.btnPostpaidDocumentDetails_Next));
        // For a Corporate customer page 5 leads to page 6, company documents.
        assertEquals(6, pager.getCurrentItem());

        // company documents: each row the code shows a Corporate customer, tapped and photographed
        View companyDocs = page(a, 6);
        // The five rows a Corporate customer is shown; each photo is made from the row's resource
        // entry name so every document differs.
        int[] rows = {R.id.clCompanyDoc_LetterAuthorization_IconText, R.id.clCompanyDoc_Form9_IconText, R.id.clCompanyDoc_Form24_IconText,
                R.id.clCompanyDoc_Form49_IconText, R.id.clCompanyDoc_Form13_IconText};
        for (int id : rows) {
            View row = companyDocs.findViewById(id);
            photograph(a, row, a.getResources().getResourceEntryName(id));
            // A row hides once its photo is taken, which is the sign it was stored before the next
            // row is tapped.
            host.waitFor("the photo of " + a.getResources().getResourceEntryName(id), () -> !row.isShown());
        }
        // These five other rows must not be shown to this customer.
        for (int hidden : new int[]{R.id.clCompanyDoc_BorangDE, R.id.clCompanyDoc_MaklumatPerniagaan, R.id.clCompanyDoc_MaklumatPemilikMasaKini,
                R.id.clCompanyDoc_LesenPerniagaan, R.id.clCompanyDoc_SijilPerniagaan}) assertFalse(companyDocs.findViewById(hidden).isShown());
        tap(companyDocs.findViewById(R.id.btnPostpaidCompanyDoc_Next));
        assertEquals(7, pager.getCurrentItem());

        // e-mail verification of the company's address
        View mail = page(a, 7);
        tap(mail.findViewById(R.id.btnEmailVerification_SendCode));
        String email = "admin@sinarcahaya.example";
        host.waitFor("the code", () -> host.server.lastEmailCode(email) != null);
        // The code has to be in the app's preferences as well as sent by the server before it is
        // typed.
        host.waitFor("the app's code", () -> host.server.lastEmailCode(email).equals(a.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)
                .getString("EmailValidationCode", "")));
        enterCode(mail, host.server.lastEmailCode(email));
        tap(mail.findViewById(R.id.btnEmailVerification_Verify));
        host.waitFor("the plan confirmation", () -> pager.getCurrentItem() == 8);

        // plan confirmation: terms ticked, both signatures, submit
        View confirm = page(a, 8);
        tap(confirm.findViewById(R.id.chkConfirm_TnC));
        sign(confirm, R.id.btnSignature_PartnerSign, R.id.llSignature_PartnerSignBox);
        sign(confirm, R.id.btnSignature_CustomerSign, R.id.llSignature_CustomerSignBox);
        mPartnerDatabase db = mPartnerDatabase.getInstance(a);
        host.waitFor("the signatures saved", () -> !db.getTempImageDAO().getByID(18L).isEmpty() && !db.getTempImageDAO().getByID(19L).isEmpty());
        tap(confirm.findViewById(R.id.btnPlanConfirm_Submit));
        host.waitFor("the success page", () -> pager.getCurrentItem() == 9);

        // what the server stored: a Corporate registration with the BRN, the company's details and its three lines
        JsonObject found = get("registrations/search?IdNo=202301098765").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject stored = get("registrations/" + found.get("id").getAsString()).getAsJsonObject("data");
        // The Corporate registration type code matches the local account type 1 checked at the
        // start.
        assertEquals(1, stored.getAsJsonObject("registrationType").get("code").getAsInt());
        assertEquals("SINAR CAHAYA SDN BHD", stored.get("name").getAsString());
        JsonObject request = stored.getAsJsonObject("request");
        assertEquals("BRN", request.get("identificationType").getAsString());
        JsonObject companyDetail = request.getAsJsonObject("companyDetail");
        assertEquals("202301098765", companyDetail.get("brn").getAsString());
        assertEquals("SINAR CAHAYA SDN BHD", companyDetail.get("name").getAsString());
        assertEquals("TAN BOON HOCK", companyDetail.get("contactPersonName").getAsString());
        assertEquals("0376543210", companyDetail.get("contactNo").getAsString());
        assertEquals("PETALING JAYA", companyDetail.getAsJsonObject("address").get("city").getAsString());
        JsonObject authorised = request.getAsJsonObject("authorisedPersonalDetail");
        // eKYC was given the number with dashes; the server stores it without them.
        assertEquals("800404045555", authorised.get("idNo").getAsString());
        assertEquals("Director", authorised.get("designation").getAsString());
        // Each row is caller id, ICCID and package, in the stored order: the single line first,
        // then the two batch SIMs in scan order.
        String[][] expected = {{"0182300001", "896000100000000001", "Postpaid 68 (no contract)"},
                {"0182300002", "896000100000000002", "Business Line 48"}, {"0182300003", "896000100000000003", "Business Line 48"}};
        JsonArray storedLines = stored.getAsJsonArray("lineDetails");
        assertEquals(3, storedLines.size());
        for (int i = 0; i < 3; i++) {
            JsonObject l = storedLines.get(i).getAsJsonObject();
            assertEquals(expected[i][0], l.get("callerId").getAsString());
            assertEquals(expected[i][1], l.get("iccId").getAsString());
            assertEquals(expected[i][2], l.get("packageName").getAsString());
            // Only the first stored line is the main line.
            assertEquals(i == 0, l.get("isMainLine").getAsBoolean());
        }
    }

    @Test
    public void individualPortsInANumber() throws Exception {
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        installCamera();

        // a new customer: ID checked, eKYC, ID confirmation and additional information
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        searchMyKad(a, "880808085555");
        ViewPager pager = ekycMyKad(a, "880808-08-5555");
        individualsPages(a, pager, "0123456780", "port@example.com");

        // plan page: MNP, the donor's details, then the line: plan, SIM serial and the number ported in
        View plan = page(a, 4);
        // The donor details block stays hidden until donor details exist.
        View donorInfo = plan.findViewById(R.id.clPlanMobile_DonorInfo);
        assertFalse(donorInfo.isShown());
        tap(plan.findViewById(R.id.fabPlanMobile_AddLine));
        // Here the second button opens the donor dialog for a port-in line.
        tap(plan.findViewById(R.id.fabPlanMobile_SecondButton));
        // The donor dialog belongs to page 4's child fragment manager, so shown, which reads only
        // the activity's fragments, would not find it.
        Fragment planPage = a.getSupportFragmentManager().findFragmentByTag(a.getString(R.string.strPassDataAndroidSwitcher)
                + R.id.viewPager_ActivationPostpaid + ":" + 4);
        View donor = planPage.getChildFragmentManager().getFragments().stream().filter(DialogFragmentDonorInfo.class::isInstance)
                .findFirst().get().requireView();
        tap(donor.findViewById(R.id.rdbDialogDonorInfo_Postpaid));
        // The provider is set as text only; no pick listener runs for it.
        choose(donor, R.id.actvDialogDonorInfo_CurrentServiceProvider, "Donor Network B");
        type(donor, R.id.tietDialogDonorInfo_DonorAccountNo, "7788123456");
        tap(donor.findViewById(R.id.btnDialogDonorInfo_Save));
        runForResult(a, PostpaidPlanMobileDetailsAddLineActivity.class, line -> {
            choosePlan(line, "Postpaid 68", "Postpaid 68 (no contract)");
            // a single line: no batch scanning, and a ported number is keyed in, not searched
            assertFalse(line.findViewById(R.id.btnPlanMobileAddLine_StartScanning).isShown());
            assertFalse(line.findViewById(R.id.imgBtnPlanMobile_SearchPhoneNo).isShown());
            type(line.getWindow().getDecorView(), R.id.tietPlanMobile_SerialNo2, "123456789055");
            // The ported number is typed into the line's port-in field and is later shown as the
            // line's number.
            type(line.getWindow().getDecorView(), R.id.tietPlanDetail_PortInMobileNo, "0197654321");
            assertTrue(line.findViewById(R.id.tietPlanDetail_PortInMobileNo).isShown());
            tap(line.findViewById(R.id.btnPlanMobile_Save));
            tap(shown(line, DialogFragmentContractPeriod.class).requireView().findViewById(R.id.btnDialogContractPeriod_OK));
        });
        RecyclerView lines = plan.findViewById(R.id.rlPlanMobile_LineDetailList);
        host.waitFor("the line listed", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // The listed line shows the ported number as its mobile number.
        assertEquals("0197654321", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txtCustomLineDetail_MobileNo)).getText().toString());
        // the donor's details shown, with their Remove, once there are some
        assertTrue(donorInfo.isShown() && donorInfo.getHeight() > 0);
        assertEquals("Donor Network B", ((TextView) plan.findViewById(R.id.txtPlanMobile_CurrentServiceProvider)).getText().toString());
        assertTrue(plan.findViewById(R.id.imgBtnPlanMobile_DonorInfo_Remove).isShown());
        tap(plan.findViewById(R.id.btnPlanMobile_Next));
        assertEquals(5, pager.getCurrentItem());

        // documents: the supporting document photographed; e-mail verified; terms, signatures, submit
        View docs = page(a, 5);
        photograph(a, docs.findViewById(R.id.clDocumentDetail_IconText), "payslip");
        host.waitFor("the supporting document", () -> mPartnerDatabase.getInstance(a).getTempImageDAO().getAll().stream()
                .anyMatch(i -> i.getTempImageID() == 7));
        tap(docs.findViewById(R.id.btnPostpaidDocumentDetails_Next));
        // An individual goes from 5 to 7 here too, past company documents.
        assertEquals(7, pager.getCurrentItem());
        View mail = page(a, 7);
        tap(mail.findViewById(R.id.btnEmailVerification_SendCode));
        host.waitFor("the code", () -> host.server.lastEmailCode("port@example.com") != null);
        String code = host.server.lastEmailCode("port@example.com");
        host.waitFor("the app's code", () -> code.equals(a.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)
                .getString("EmailValidationCode", "")));
        enterCode(mail, code);
        tap(mail.findViewById(R.id.btnEmailVerification_Verify));
        host.waitFor("the plan confirmation", () -> pager.getCurrentItem() == 8);
        View confirm = page(a, 8);
        ((CheckBox) confirm.findViewById(R.id.chkConfirm_TnC)).setChecked(true);
        sign(confirm, R.id.btnSignature_PartnerSign, R.id.llSignature_PartnerSignBox);
        sign(confirm, R.id.btnSignature_CustomerSign, R.id.llSignature_CustomerSignBox);
        mPartnerDatabase db = mPartnerDatabase.getInstance(a);
        host.waitFor("the signatures saved", () -> !db.getTempImageDAO().getByID(18L).isEmpty() && !db.getTempImageDAO().getByID(19L).isEmpty());
        tap(confirm.findViewById(R.id.btnPlanConfirm_Submit));
        host.waitFor("the success page", () -> pager.getCurrentItem() == 9);

        // what the server stored: a port-in of that number, with the donor
        String regId = get("registrations/search?IdNo=880808085555").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject stored = get("registrations/" + regId).getAsJsonObject("data");
        // The stored registration is flagged as a port-in, and its first line's caller id is the
        // ported number.
        assertTrue(stored.get("isMnp").getAsBoolean());
        assertEquals("0197654321", stored.getAsJsonArray("lineDetails").get(0).getAsJsonObject().get("callerId").getAsString());
        JsonObject donorStored = stored.getAsJsonObject("request").getAsJsonObject("donorInfo");
        assertEquals("Donor Network B", donorStored.get("portInDonor").getAsString());
        assertEquals("7788123456", donorStored.get("donorAccountNumber").getAsString());
    }

    @Test
    @Config(instrumentedPackages = "com.lanrovio.ewallet.activity.postpaid") // its System.currentTimeMillis() on Robolectric's clock
    public void wizardLeftForHalfAnHourStartsAfresh() throws Exception {
        // Only launch and login here: this flow runs no step the other tests wait for master data
        // to reach.
        host.launch();
        host.login("100234");
        ActivityController<ActivationPostpaidActivity> wizard = start(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        searchMyKad(wizard.get(), "850101145566");
        RecyclerView accounts = wizard.get().findViewById(R.id.rlAccountRegistration_LineDetailList);
        host.waitFor("the account of the ID", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        settle(); // its toast
        // Read through the application context, so the same DAO is still usable after the wizard
        // is destroyed.
        TempActivationDAO saved = mPartnerDatabase.getInstance(host.app).getTempActivationDAO();
        // The search has saved the customer as exactly one temporary row.
        assertEquals(1, saved.getAll().size());
        // left by its home button and back within 30 minutes: the customer is still there
        wizard = leaveAndReturn(wizard, Duration.ofMinutes(29));
        assertEquals("850101145566", ((TextView) wizard.get().findViewById(R.id.edtAccountRegistration_IDNo)).getText().toString());
        // back after more than 30 minutes: wiped
        wizard = leaveAndReturn(wizard, Duration.ofMinutes(31));
        assertEquals("", ((TextView) wizard.get().findViewById(R.id.edtAccountRegistration_IDNo)).getText().toString());
        assertTrue(saved.getAll().stream().noneMatch(e -> "850101145566".equals(e.getIDNo()))); // only the fresh start's row
    }

    private ActivityController<ActivationPostpaidActivity> leaveAndReturn(ActivityController<ActivationPostpaidActivity> wizard, Duration away) {
        // Leaves by the action bar's home button before the lifecycle is ended, as a user leaving
        // the wizard does.
        wizard.get().getSupportActionBar().getCustomView().findViewById(R.id.btnActionBarPostpaid_Home).performClick();
        // The controller runs the rest of the lifecycle that the home button's leaving would
        // bring.
        wizard.pause().stop().destroy();
        // Moves Robolectric's clock; with the wizard's package instrumented, its
        // System.currentTimeMillis() sees the jump.
        ShadowSystemClock.advanceBy(away);
        // A new wizard is started from the drawer, and it compares the time now with the time
        // saved before.
        return start(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
    }

    @Test
    public void restartDialogShowsAgainWhenTheWizardIsRecreated() throws Exception {
        host.launch();
        host.login("100234");
        host.waitForMasterData();
        ActivityController<ActivationPostpaidActivity> wizard = start(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        wizard.recreate(); // its second onCreate asks for a restart
        host.idle();
        // The restart dialog is a fragment of the activity, so shown finds it after the first
        // recreate.
        assertTrue(shown(wizard.get(), SimpleOKDialogFragment.class).getDialog().isShowing());
        wizard.recreate(); // rotated while the dialog is up: the system re-creates it
        host.idle();
        SimpleOKDialogFragment restart = shown(wizard.get(), SimpleOKDialogFragment.class);
        assertTrue(restart.getDialog().isShowing());
        // The dialog shown after the second recreate still carries the restart description.
        assertEquals(wizard.get().getString(R.string.strActivationPostpaid_RestartPage_Desc),
                ((TextView) restart.requireView().findViewById(R.id.txtDialogGeneralOKMsg_Desc)).getText().toString());
        tap(restart.requireView().findViewById(R.id.btnDialogGeneralOKMsg_OK));
        assertTrue(wizard.get().isFinishing()); // restarted with its intent
        // The next start must match the wizard's own intent in the filterEquals sense.
        assertTrue(shadowOf(wizard.get()).getNextStartedActivity().filterEquals(wizard.get().getIntent()));
    }

    @Test
    public void documentsAskForTheLargestQuantityOfTheLines() throws Exception {
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        // three saved lines whose projects ask for 3, 1 and 2 supporting documents
        for (int qty : new int[]{3, 1, 2}) {
            // Each line is written straight to the database with only the quantity changing, so
            // the documents page sees three lines asking for 3, 1 and 2 documents.
            mPartnerDatabase.getInstance(a).getTempNewLineDAO().insert(new TempNewLineEntity(0, 1, 201, "", false, "", 0, "", 0, 0, "", 0, 0,
                    "", 0, 0, 0, 0, false, 0, false, false, qty, "Latest payslip", true, false, 0));
        }
        // what the plan page's Next does
        a.onPostpaidPlanMobileDetailListener(5);
        a.onPostpaidPlanMobileDetailPassData(5);
        host.idle();
        View docs = page(a, 5);
        // The quantity shown is the largest of the lines, 3, not their sum of 6 and not the first
        // or last value.
        assertEquals(a.getString(R.string.strDocumentDetails_Qty_Support) + " 3 " + a.getString(R.string.strDocumentDetails_Qty_ImgType),
                ((TextView) docs.findViewById(R.id.txtDocumentDetail_Qty)).getText().toString());
        tap(docs.findViewById(R.id.btnPostpaidDocumentDetails_Next));
        // Next without photos is refused with a toast naming the same 3 as the minimum, and the
        // pager stays on page 5.
        assertEquals(a.getString(R.string.strActivation_Msg_MinNeed) + " 3 " + a.getString(R.string.strActivation_Msg_MinSupportDoc), host.lastToast());
        assertEquals(5, ((ViewPager) a.findViewById(R.id.viewPager_ActivationPostpaid)).getCurrentItem());
    }

    @Test
    public void blacklistedCustomerGetsTheBlacklistDialog() throws Exception {
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        // Next stays disabled until the customer check has run.
        assertFalse("Next waits for the customer check", a.findViewById(R.id.btnAccountRegistration_Next).isEnabled());
        searchMyKad(a, "770303087777");
        // Found by class among the activity's fragments; the wait ends once the blacklist dialog
        // is added.
        host.waitFor("the blacklist dialog", () -> shown(a, CheckBlacklistDialogFragment.class) != null);
        View dialog = shown(a, CheckBlacklistDialogFragment.class).getView();
        assertEquals("770303087777", ((TextView) dialog.findViewById(R.id.txtCheckBlacklist_IdNo)).getText().toString());
        // The blacklist line shows the Yes string for this ID.
        assertEquals(a.getString(R.string.strDialog_Yes),
                ((TextView) dialog.findViewById(R.id.txtCheckBlacklist_BlacklistDesc)).getText().toString());
        // The blacklist result is also saved on the temporary activation row.
        assertTrue(mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0).isBlacklist());
    }

    @Test
    public void idNumberTheServerRefusesShowsItsMessage() throws Exception {
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        // The ID is searched as is; the check is left to the server.
        searchMyKad(a, "850231145566"); // a mistyped MyKad: there is no 31 February
        String refused = "Invalid MyKad number 850231145566: 850231 is not a date of birth";
        // The dialog must be showing and carry the server's message word for word.
        host.waitFor("the server's message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && refused.equals(AppHost.message(ShadowDialog.getLatestDialog())));
        // After the refusal the ID field stays editable and Next stays disabled.
        assertTrue("the ID number can be corrected", a.findViewById(R.id.edtAccountRegistration_IDNo).isEnabled());
        assertFalse(a.findViewById(R.id.btnAccountRegistration_Next).isEnabled());
    }

    @Test
    public void oldRegistrationOpensTheCustomerFormAndDraftsAreListed() throws Exception {
        // This drawer item opens ActivationActivity, not the postpaid wizard.
        ActivationActivity a = open(R.id.item_3rdMasterLine, ActivationActivity.class);
        RecyclerView types = a.findViewById(R.id.recyclerView_RegistrationView);
        // Tapping the first registration type moves its pager to page 1, the customer form.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.idle();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager_ActivationPostpaid)).getCurrentItem());

        // The draft list is opened from the drawer of the main activity, not from the
        // ActivationActivity.
        host.pick(R.id.item_DraftList_Postpaid);
        RecyclerView drafts = host.main().findViewById(R.id.recyclerView_DraftList);
        host.waitFor("the draft list", () -> drafts.getAdapter() != null);
        // Listing drafts must not write any activation row: the activation table is still empty
        // after the list appears.
        assertTrue("no made-up draft", mPartnerDatabase.getInstance(a).getActivationDAO().getAll().isEmpty());
    }
}
