package com.lanrovio.ewallet.activity.postpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.Activation_LineInfosEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.utils.CaptureSignature_Customer;
import com.lanrovio.ewallet.utils.CaptureSignature_Partner;
import com.lanrovio.ewallet.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The old registration flow (ActivationActivity's pages) from the drawer to its submit, on a phone's screen (1080×1920). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PostpaidOldFlowTest {

    private final AppHost host = new AppHost();
    private ActivationActivity a;

    /** Logs in, waits for the master lists and picks the drawer item. */
    private void pick(int item) throws Exception {
        host.launch();
        host.login("100234");
        String synced = host.app.getString(R.string.strUpdateMasterData_Success);
        host.waitFor("the master data", () -> synced.equals(host.lastToast()));
        host.pick(item);
    }

    /** The flow the main screen started. */
    private void flow() {
        Intent next = shadowOf(host.main()).getNextStartedActivity();
        a = Robolectric.buildActivity(ActivationActivity.class, next).setup().get();
        host.idle();
    }

    /** Starts the flow from the drawer item and chooses an individual registration. */
    private void open(int item) throws Exception {
        open(item, 0);
    }

    /** Starts the flow from the drawer item and chooses the registration type at that position. */
    private void open(int item, int type) throws Exception {
        pick(item);
        flow();
        RecyclerView types = a.findViewById(R.id.recyclerView_RegistrationView);
        types.findViewHolderForAdapterPosition(type).itemView.performClick();
        host.idle();
    }

    private int page() {
        return ((ViewPager) a.findViewById(R.id.viewPager_ActivationPostpaid)).getCurrentItem();
    }

    /** The view, once it is on screen and laid out wider than nothing, as an agent needs it. */
    private <V extends View> V shown(int id) {
        host.idle();
        V v = a.findViewById(id);
        assertTrue(a.getResources().getResourceEntryName(id) + " is shown", v.isShown() && v.getWidth() > 0);
        return v;
    }

    private void press(int id) {
        shown(id).performClick();
    }

    private void text(int id, String value) {
        this.<EditText>shown(id).setText(value);
    }

    private void choose(int id, int position) {
        this.<Spinner>shown(id).setSelection(position);
    }

    /** The customer's ID, read, then the details the read shows, all but the photos. */
    private void fillCustomer(String name) {
        choose(R.id.spinnerBUC_identType, 1);
        text(R.id.edtBUC_IdenNo, "900101145566");
        press(R.id.btnCustomer_ReadIC);
        person(name);
        text(R.id.edtBUC_MotherName, "SITI AMINAH");
        text(R.id.edtBUC_ContactAddress1, "12 JALAN MAWAR");
        text(R.id.edtBUC_ContactAddress2, "TAMAN MELATI");
        text(R.id.edtBUC_PostalCode, "53100");
        host.idle();
    }

    /** What the page asks of every customer, an individual or a company's contact: name to email, and the billing address. */
    private void person(String name) {
        text(R.id.edtBUC_CustomerName, name);
        choose(R.id.spinnerBUC_Salutation, 1);
        choose(R.id.spinnerBUC_Nationality, 1);
        press(R.id.edtBUC_DOB);
        host.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1990-01-01", this.<EditText>shown(R.id.edtBUC_DOB).getText().toString());
        choose(R.id.spinnerBUC_Race, 1);
        this.<RadioButton>shown(R.id.rdbBUC_Female).setChecked(true);
        choose(R.id.spinnerBUC_PrefLanguage, 2);
        text(R.id.edtBUC_ContactNoMobile, "0123456789");
        text(R.id.edtBUC_Email, "nur@mail.example");
        text(R.id.edtBUC_BillingAddress, "12 JALAN MAWAR");
        text(R.id.edtBUC_BillingAddress1, "TAMAN MELATI");
    }

    /** A photo from the camera app: the app names the file, the camera writes it and answers OK. */
    private void snap(Runnable tap, String prefix, int imageId, int shownIn) throws Exception {
        tap.run();
        host.idle();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = null;
        for (File f : a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (f.getName().startsWith(prefix) && (photo == null || f.lastModified() >= photo.lastModified())) photo = f;
        }
        Bitmap b = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        mPartnerDatabase db = mPartnerDatabase.getInstance(a);
        ImageView shown = a.findViewById(shownIn);
        host.waitFor("photo " + prefix, () -> shown.getDrawable() != null && !db.getTempImageDAO().getByID((long) imageId).isEmpty());
    }

    /** The text of a view in the card, once it is shown. */
    private static String shownText(View card, int id) {
        TextView v = card.findViewById(id);
        assertTrue(v.getResources().getResourceEntryName(id) + " is shown", v.isShown());
        return v.getText().toString();
    }

    /** Draws a stroke on the signature pad the page started, saves it and hands its answer back. */
    private void sign(Class<? extends Activity> padClass) {
        host.waitFor("the signature pad", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pad = shadowOf(a).getNextStartedActivityForResult();
        Activity sign = Robolectric.buildActivity(padClass, pad.intent).setup().get();
        ViewGroup box = sign.findViewById(R.id.LinearLayout_CapSign);
        long t = SystemClock.uptimeMillis();
        box.getChildAt(box.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.getChildAt(box.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 60, 40, 0));
        sign.findViewById(R.id.btnCapSign_Save).performClick();
        shadowOf(a).receiveResult(pad.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
    }

    /** The open 3rd master line's customer page, filled in, with the photos from the camera app. */
    private void thirdMasterLineCustomer(String name) throws Exception {
        fillCustomer(name);
        photos();
    }

    /** The customer page's three photos, from the camera app. */
    private void photos() throws Exception {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "org.example.camera";
        cameraApp.activityInfo.name = "org.example.camera.Camera";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        snap(() -> press(R.id.btnBUC_SnapICFront), "IMG_IC_FRONT", 1, R.id.imgBUC_ICFront);
        snap(() -> press(R.id.btnBUC_SnapICBack), "IMG_IC_BACK", 2, R.id.imgBUC_ICBack);
        snap(() -> {
            press(R.id.btnBUC_SnapValidityCheck);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // Take Photo
        }, "IMG_VC_TAKE_PHOTO", 3, R.id.imgBUC_ValidityCheck);
    }

    /** The line page's read of the customer (ReadTempActivation), which clears the line's spinners and plan list. */
    private void lineOwner(String customer) {
        EditText owner = a.findViewById(R.id.edtActivation_SubscriberName);
        host.waitFor("the customer on the line page", () -> customer.equals(owner.getText().toString()));
    }

    /** A line with the project type and plan at these positions, the number typed in the field, and a serial, added. */
    private void addLine(int project, int plan, int numberField, String number) {
        ((Spinner) a.findViewById(R.id.spActivation_ProjectType)).setSelection(project);
        host.idle();
        ((Spinner) a.findViewById(R.id.spActivation_Plan)).setSelection(plan);
        text(numberField, number);
        ((Spinner) a.findViewById(R.id.spActivation_SerialNo2)).setSelection(1);
        text(R.id.edtActivation_SerialNo3, "1234567890123");
        host.idle();
        int toasts = ShadowToast.shownToastCount();
        press(R.id.btnActivation_AddNewLine);
        host.waitFor("the saved line", () -> ShadowToast.shownToastCount() > toasts
                && a.getString(R.string.strActivation_Msg_NewLineAdded).equals(host.lastToast()));
    }

    /**
     * From the line page on: a line with the number and a serial, both signatures, and the record the server stored.
     * A second line with the removed number, when given, is added and removed again before the submit.
     */
    private JSONObject submitFromLinePage(String customer, String number, String removed) throws Exception {
        // line page: Next asks for a line first, then the partner's signature
        a.findViewById(R.id.btnActivation_Next).performClick();
        host.idle();
        assertEquals(a.getString(R.string.strError_NewLine), host.lastToast());
        lineOwner(customer);
        addLine(1, 1, R.id.edtActivation_SearhMobileNo, number); // RED PLAN, REDPLAN8
        RecyclerView lines = a.findViewById(R.id.recyclerView_NewLine);
        if (removed != null) {
            addLine(2, 3, R.id.edtActivation_SearhMobileNo, removed); // AMAZING, AMAZING68
            host.waitFor("the second line", () -> lines.getChildCount() == 2);
            lines.getChildAt(1).findViewById(R.id.imgBtnCustomNewLine_Close).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.idle();
        }
        assertEquals(1, lines.getAdapter().getItemCount());
        return submitTheLine(number);
    }

    /** From the line page with its one line: both signatures, the summary, and the record the server stored. */
    private JSONObject submitTheLine(String number) throws Exception {
        a.findViewById(R.id.btnActivation_Next).performClick();
        host.idle();
        assertEquals(a.getString(R.string.strError_PartnerSign), host.lastToast());
        assertEquals(2, page());
        a.findViewById(R.id.btnActivation_SignPartner).performClick();
        sign(CaptureSignature_Partner.class);
        mPartnerDatabase db = mPartnerDatabase.getInstance(a);
        ImageView partner = a.findViewById(R.id.imgActivation_PartnerSignature);
        host.waitFor("the partner's signature", () -> !db.getTempImageDAO().getByID(18L).isEmpty() && partner.getDrawable() != null);
        a.findViewById(R.id.btnActivation_Next).performClick();
        host.idle();
        a.findViewById(R.id.btnDocument_Next).performClick();
        host.idle();
        assertEquals(4, page());
        // the summary: the line's card and the Total of its upfront payment
        RecyclerView cards = a.findViewById(R.id.recyclerView_LineDetails);
        host.waitFor("the line's card", () -> cards.getChildCount() == 1);
        View card = cards.getChildAt(0);
        assertEquals("Line 1", shownText(card, R.id.txtLineSummary_Title));
        assertEquals(number, shownText(card, R.id.txtLineSummary_MobileNo));
        assertEquals("89600001001234567890123", shownText(card, R.id.txtLineSummary_ICCID));
        assertEquals("RED PLAN", shownText(card, R.id.txtLineSummary_ProjectType));
        assertEquals("REDPLAN8", shownText(card, R.id.txtLineSummary_Plan));
        assertEquals("RM35.00", shownText(card, R.id.txtLineSummary_UpfrontPayment));
        assertEquals("RM35.00", this.<TextView>shown(R.id.txtConfirm_GrandTotal).getText().toString());

        // confirmation: terms ticked, the customer signs
        ((CheckBox) a.findViewById(R.id.chkRegistration_TnC)).setChecked(true);
        a.findViewById(R.id.btnConfirm_Confirm).performClick();
        sign(CaptureSignature_Customer.class);

        String choose = a.getString(R.string.strPleaseChooseOneOption);
        host.waitFor("the registration's result", () -> ShadowDialog.getLatestDialog() != null
                && choose.equals(AppHost.message(ShadowDialog.getLatestDialog())));

        // what the server stored
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + "partner/CustomerRegistration?CallerID=" + number).openConnection();
        c.setRequestProperty("authorization", "Bearer " + new Utils(host.main()).getAuthState().getAccessToken());
        JSONArray stored = new JSONObject(new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next())
                .getJSONArray("data");
        assertEquals(1, stored.length());
        assertEquals("89600001001234567890123", stored.getJSONObject(0).getString("serialNo"));
        JSONArray lines = stored.getJSONObject(0).getJSONArray("lineInfos");
        assertEquals(1, lines.length());
        JSONObject line = lines.getJSONObject(0);
        assertEquals(1, line.getInt("projectId")); // RED PLAN
        assertEquals(301, line.getInt("packageId")); // REDPLAN8
        return stored.getJSONObject(0);
    }

    @Test
    public void thirdMasterLineIsSubmittedWithTheCustomersDetailsPhotosAndSignature() throws Exception {
        open(R.id.item_3rdMasterLine);

        // ID "1" reads as blacklisted: View Blacklist Info lists its accounts and closes again
        choose(R.id.spinnerBUC_identType, 1);
        text(R.id.edtBUC_IdenNo, "1");
        press(R.id.btnCustomer_ReadIC);
        press(R.id.btnCustomer_ViewBlacklistInfo);
        host.idle();
        DialogFragment info = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView accounts = info.getDialog().findViewById(R.id.recyclerView_BlacklistResult);
        assertTrue(accounts.isShown() && accounts.getChildCount() == 2);
        info.getDialog().findViewById(R.id.imgBtnBlacklistResult_Close).performClick();
        host.idle();
        assertFalse(info.isAdded());
        // Edit, confirmed, frees the ID for the clear one
        press(R.id.btnCustomer_ReadIC);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        thirdMasterLineCustomer("");

        // customer page: without a name the form stays
        press(R.id.btnCustomer_Next);
        host.waitFor("the form's answer", () -> a.getString(R.string.strError_FillIn).equals(host.lastToast()));
        assertEquals(1, page());
        assertEquals(a.getString(R.string.strError_CannotEmpty), String.valueOf(((EditText) a.findViewById(R.id.edtBUC_CustomerName)).getError()));

        // with it, the ID is checked with the server, the form saved, the line page shown
        text(R.id.edtBUC_CustomerName, "NUR AISYAH");
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);
        assertEquals("NUR AISYAH", mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0).getName());

        JSONObject stored = submitFromLinePage("NUR AISYAH", "0161230001", "0181230002");
        assertEquals("NUR AISYAH", stored.getString("name"));
        assertEquals("900101145566", stored.getString("idNo"));
        String parts = stored.getJSONArray("attachments").toString();
        for (String part : new String[]{"ImageIDFront", "ImageIDBack", "ImageValidationID", "ImagePartnerSignature", "ImageCustomerSignature"}) {
            assertTrue(part + " in " + parts, parts.contains(part));
        }
    }

    @Test
    public void enterpriseThirdMasterLineIsStoredWithItsBrnAndCompanyName() throws Exception {
        open(R.id.item_3rdMasterLine, 1); // Enterprise
        // a company's ID is its BRN: no ID type to choose, nor the individual's address or mother's name
        assertFalse(a.findViewById(R.id.spinnerBUC_identType).isShown());
        text(R.id.edtBUC_IdenNo, "201901034567");
        press(R.id.btnCustomer_ReadIC);
        assertFalse(a.findViewById(R.id.edtBUC_ContactAddress1).isShown());
        assertFalse(a.findViewById(R.id.edtBUC_MotherName).isShown());
        person("TAN AH KOW");
        text(R.id.edtBUC_ContactPersonName, "MAJU JAYA ENTERPRISE");
        choose(R.id.spinnerBUC_AuthPerson_IdenType, 1);
        text(R.id.edtBUC_AuthPerson_Name, "TAN AH KOW");
        text(R.id.edtBUC_CompanyAddress1, "LOT 8 JALAN INDUSTRI");
        text(R.id.edtBUC_CompanyPostalCode, "47500");
        photos();

        // without the authorised person's ID, Next checks the BRN alone and then marks the empty field
        press(R.id.btnCustomer_Next);
        host.waitFor("the form's answer", () -> a.getString(R.string.strError_FillIn).equals(host.lastToast()));
        assertEquals(1, page());
        assertEquals(a.getString(R.string.strError_CannotEmpty), String.valueOf(((EditText) a.findViewById(R.id.edtBUC_AuthPerson_IdenNo)).getError()));

        // with it, Next checks the BRN and the authorised person's ID with the server, saves the form and shows the line page
        text(R.id.edtBUC_AuthPerson_IdenNo, "800505055555");
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);

        JSONObject stored = submitFromLinePage("TAN AH KOW", "0161230003", null);
        assertEquals("MAJU JAYA ENTERPRISE", stored.getString("name"));
        assertEquals("201901034567", stored.getString("idNo"));
    }

    @Test
    public void seventhSupplementaryLineSearchesItsMasterLine() throws Exception {
        open(R.id.item_7thSupplementaryLine);
        assertFalse(a.findViewById(R.id.btnCustomer_ReadIC).isShown());
        assertFalse(a.findViewById(R.id.btnCustomer_Next).isShown());
        // a number no account holds, then a subline's: their alerts, and the number stays in its field
        String[][] refused = {{"0169990000", a.getString(R.string.strBUC_SearchNotFound_Msg)},
                {"0161110012", a.getString(R.string.strBUC_SearchNotPrimary_Msg)}};
        for (String[] no : refused) {
            text(R.id.edtBUC_CallerID, no[0]);
            press(R.id.btnBUC_SearchCallerID);
            host.waitFor("the alert for " + no[0], () -> ShadowDialog.getLatestDialog() != null
                    && no[1].equals(AppHost.message(ShadowDialog.getLatestDialog())));
            assertEquals(no[0], this.<EditText>shown(R.id.edtBUC_CallerID).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }

        // a seeded master line: its holder, then Next goes on to the line page with the holder's form
        text(R.id.edtBUC_CallerID, "0161110001");
        press(R.id.btnBUC_SearchCallerID);
        EditText holder = a.findViewById(R.id.edtCustomer_Result_Name);
        host.waitFor("the master line's holder", () -> "Lim Chee Keong".equals(holder.getText().toString()));
        assertEquals("850101145566", this.<EditText>shown(R.id.edtCustomer_Result_IDNo).getText().toString());
        shown(R.id.btnCustomer_Back);
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);

        // the submission is stored under the master's parent account
        JSONObject stored = submitFromLinePage("LIM CHEE KEONG", "0161230002", null);
        assertEquals(3001, stored.getInt("parentAccountID"));
        assertEquals("850101145566", stored.getString("idNo"));
    }

    @Test
    public void supplementaryLineDraftWithoutPhotosKeepsItsLine() throws Exception {
        // a 7th supplementary line asks for no photos: its draft, saved by Back on the line page, holds its line
        open(R.id.item_7thSupplementaryLine);
        text(R.id.edtBUC_CallerID, "0161110001");
        press(R.id.btnBUC_SearchCallerID);
        EditText holder = a.findViewById(R.id.edtCustomer_Result_Name);
        host.waitFor("the master line's holder", () -> "Lim Chee Keong".equals(holder.getText().toString()));
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);
        lineOwner("LIM CHEE KEONG");
        addLine(1, 1, R.id.edtActivation_SearhMobileNo, "0161230005"); // RED PLAN, REDPLAN8
        a.onBackPressed();
        ActivationActivity saved = a;
        host.waitFor("the saved draft", saved::isFinishing);
        mPartnerDatabase db = mPartnerDatabase.getInstance(a);
        assertTrue(db.getTempImageDAO().getAll().isEmpty());
        long draft = db.getActivationDAO().getAll().get(0).getActivationID();
        List<Activation_LineInfosEntity> lines = db.getActivationLineInfosDAO().getByActivationID(draft);
        assertEquals(1, lines.size());
        assertEquals("0161230005", lines.get(0).getMobileNo());
    }

    @Test
    public void enterpriseSupplementaryLineFindsItsCompany() throws Exception {
        open(R.id.item_7thSupplementaryLine, 1); // Enterprise
        text(R.id.edtBUC_CallerID, "0161110003");
        press(R.id.btnBUC_SearchCallerID);
        EditText company = a.findViewById(R.id.edtCustomer_Result_CompanyName);
        host.waitFor("the company", () -> "Mega Trading Sdn Bhd".equals(company.getText().toString()));
        assertEquals("Ong Wei Jie", this.<EditText>shown(R.id.edtCustomer_Result_ContactPerson).getText().toString());
        assertEquals("800404045555", this.<EditText>shown(R.id.edtCustomer_Result_AuthIDNo).getText().toString());
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);
    }

    @Test
    public void tappedDraftComesBackInTheForm() throws Exception {
        saveDraft("HARIS DRAFT");

        // the draft list names it a new activation; tapped, it opens on its customer page with its fields
        View row = draftRow();
        assertEquals(host.app.getString(R.string.title_activity_NewActivation), ((TextView) row.findViewById(R.id.txtDraftList_AccType)).getText().toString());
        row.performClick();
        flow();
        EditText name = a.findViewById(R.id.edtBUC_CustomerName);
        host.waitFor("the draft's name", () -> "HARIS DRAFT".equals(name.getText().toString()));
        assertEquals(1, page());
        press(R.id.btnCustomer_ReadIC);
        shown(R.id.edtBUC_CustomerName);
        assertEquals("900101145566", ((EditText) a.findViewById(R.id.edtBUC_IdenNo)).getText().toString());
        assertEquals("12 JALAN MAWAR", ((EditText) a.findViewById(R.id.edtBUC_ContactAddress1)).getText().toString());
        assertEquals("SITI AMINAH", ((EditText) a.findViewById(R.id.edtBUC_MotherName)).getText().toString());

        // Next goes on to the line page with the draft's customer, once the draft's photos are shown (Next checks them)
        host.waitFor("the draft's photos", () -> ((ImageView) a.findViewById(R.id.imgBUC_ICFront)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.imgBUC_ICBack)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.imgBUC_ValidityCheck)).getDrawable() != null);
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);
        TempActivationEntity form = mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0);
        assertEquals("HARIS DRAFT", form.getName());
        assertEquals("900101145566", form.getIDNo());
        assertEquals("SITI AMINAH", form.getMotherMaidenName());
    }

    /** A 3rd master line's customer, saved as a draft by Back on the customer page. */
    private void saveDraft(String name) throws Exception {
        open(R.id.item_3rdMasterLine);
        thirdMasterLineCustomer(name);
        a.onBackPressed();
        ActivationActivity saved = a;
        host.waitFor("the saved draft", saved::isFinishing);
    }

    /** The first row of the postpaid draft list, picked from the drawer. */
    private View draftRow() {
        host.pick(R.id.item_DraftList_Postpaid);
        RecyclerView drafts = host.main().findViewById(R.id.recyclerView_DraftList);
        host.waitFor("the draft row", () -> drafts.findViewHolderForAdapterPosition(0) != null);
        return drafts.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The tapped draft's flow, through its customer page (read online, photos shown) to the line page. */
    private void resumeToLinePage(View draft) {
        draft.performClick();
        flow();
        EditText name = a.findViewById(R.id.edtBUC_CustomerName);
        host.waitFor("the draft's name", () -> !name.getText().toString().isEmpty());
        if (a.findViewById(R.id.btnCustomer_ReadIC).isShown()) press(R.id.btnCustomer_ReadIC); // offline, the form shows without it
        host.waitFor("the draft's photos", () -> ((ImageView) a.findViewById(R.id.imgBUC_ICFront)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.imgBUC_ICBack)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.imgBUC_ValidityCheck)).getDrawable() != null);
        press(R.id.btnCustomer_Next);
        host.waitFor("the line page", () -> page() == 2);
        lineOwner(name.getText().toString());
    }

    private void online(boolean on) {
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void lineKeyedInOfflineKeepsItsNumberThroughTheDraft() throws Exception {
        // a draft saved online, resumed from the draft list with no network
        saveDraft("HARIS OFFLINE");
        View row = draftRow();
        online(false);
        resumeToLinePage(row);

        // offline the number is keyed in, not searched
        assertFalse(a.findViewById(R.id.edtActivation_SearhMobileNo).isShown());
        addLine(1, 1, R.id.edtActivation_NumberKeyIn, "0161230004");
        RecyclerView lines = a.findViewById(R.id.recyclerView_NewLine);
        assertEquals("0161230004", ((TextView) lines.getChildAt(0).findViewById(R.id.txtNewLine_MobileNo)).getText().toString());
        a.onBackPressed();
        ActivationActivity offline = a;
        host.waitFor("the saved draft", offline::isFinishing);
        assertEquals("0161230004", mPartnerDatabase.getInstance(a).getTempLineNumberDAO().getAll().get(0).getMobileNo());

        // online again, the resumed draft lists its line and is stored with the keyed-in number
        online(true);
        resumeToLinePage(draftRow());
        RecyclerView resumed = a.findViewById(R.id.recyclerView_NewLine);
        host.waitFor("the draft's line", () -> resumed.getChildCount() == 1);
        assertEquals("0161230004", ((TextView) resumed.getChildAt(0).findViewById(R.id.txtNewLine_MobileNo)).getText().toString());
        assertEquals("HARIS OFFLINE", submitTheLine("0161230004").getString("name"));
    }

    @Test
    public void numberPickerListsTheSearchedNumbersAndRefusesAnEmptySearch() throws Exception {
        open(R.id.item_3rdMasterLine);
        a.findViewById(R.id.btnActivation_SearchNumber).performClick();
        host.idle();
        Dialog picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        EditText search = picker.findViewById(R.id.edtSelectNum_SearchPhoneNo);
        Spinner numbers = picker.findViewById(R.id.spinnerSelectNum_ChoosePhoneNo);
        picker.findViewById(R.id.btnSelectNum_Search).performClick();
        assertEquals(a.getString(R.string.strError_CannotEmpty), String.valueOf(search.getError()));
        search.setText("016124");
        picker.findViewById(R.id.btnSelectNum_Search).performClick();
        host.waitFor("the searched numbers", () -> numbers.getCount() == 3);
        assertEquals("0161240001", numbers.getItemAtPosition(1));
        assertEquals("0161240002", numbers.getItemAtPosition(2));
    }
}
