package com.lanrovio.ewallet.activity.postpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.CheckBlacklistDialogFragment;
import com.lanrovio.ewallet.dialogfragment.postpaid.EKYCCameraDialogFragment;
import com.obrarel.ekyc110.ekyc.Ekyc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.size.Size;
import android.graphics.Bitmap;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostpaidRegistrationTest {

    private final AppHost host = new AppHost();

    /** Logs in as the postpaid agent, picks the drawer item and starts the activity it asks for. */
    private <T extends AppCompatActivity> T open(int item, Class<T> cls) throws Exception {
        host.launch();
        host.login("100234");
        host.pick(item);
        Intent next = shadowOf(host.main()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        host.idle();
        return activity;
    }

    /** Account registration: an individual with a MyKad searched by its number. */
    private void searchMyKad(Activity a, String idNo) {
        ((RadioButton) a.findViewById(R.id.rdbAccountRegistration_IndividualReg)).performClick();
        AutoCompleteTextView idType = a.findViewById(R.id.autoCompleteTxtAccountRegistration_IDType);
        idType.setText("MYKAD", false);
        ((EditText) a.findViewById(R.id.edtAccountRegistration_IDNo)).setText(idNo);
        host.idle();
        a.findViewById(R.id.btnAccountRegistration_SearchIDNo).performClick();
    }

    private static <F extends Fragment> F shown(AppCompatActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** A photo of a document: its fields as a QR code, which the stand-in eKYC service reads. */
    private static byte[] card(String fields) throws Exception {
        BitMatrix m = new QRCodeWriter().encode("EKYC{" + fields + "}", BarcodeFormat.QR_CODE, 600, 600);
        Bitmap b = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 600; y++) for (int x = 0; x < 600; x++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * Runs the {@code cls} screen {@code parent} started for a result (other starts, such as permission prompts, are
     * passed over), lets {@code work} act on it, and hands its result back.
     */
    private <T extends Activity> T runForResult(Activity parent, Class<T> cls, java.util.function.Consumer<T> work) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        host.waitFor("a " + cls.getSimpleName() + " started by " + parent, () -> (started[0] = shadowOf(parent).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null && started[0].intent.getComponent().getClassName().equals(cls.getName()));
        T child = Robolectric.buildActivity(cls, started[0].intent).setup().get();
        work.accept(child);
        host.waitFor("the end of " + child, child::isFinishing);
        shadowOf(parent).receiveResult(started[0].intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        host.idle();
        return child;
    }

    /** The eKYC library's MyKad flow: both sides photographed, then the face held in the guide. */
    private void myKadEkyc(Activity wizard, String icNumber) throws Exception {
        byte[] front = card("name=LIM CHEE KEONG;icNumber=" + icNumber + ";street=NO 1 JALAN MAWAR;zipCode=43000;city=KAJANG;state=SELANGOR;face=F1");
        byte[] back = card("chip=1");
        runForResult(wizard, Ekyc.class, ekyc -> {
            try {
                runForResult(ekyc, com.obrarel.ekyc110.ocr.MyKadOcr.class, ocr -> {
                    CameraView camera = ocr.findViewById(com.obrarel.ekyc110.R.id.camera);
                    for (byte[] side : new byte[][]{front, back}) {
                        camera.supplyPicture(side, 0);
                        ocr.findViewById(com.obrarel.ekyc110.R.id.btnCapture).performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                });
                runForResult(ekyc, com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto.class, face -> {
                    CameraView camera = face.findViewById(com.obrarel.ekyc110.R.id.camera);
                    camera.supplyVideo("EKYC{face=F1}".getBytes(StandardCharsets.ISO_8859_1));
                    byte[] nv21 = new byte[640 * 480 * 3 / 2];
                    Arrays.fill(nv21, 0, 640 * 480, (byte) 20);
                    Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
                    for (int y = 105; y < 374; y++) for (int x = 185; x < 454; x++) nv21[y * 640 + x] = (byte) 200;
                    // frames until the screen has what it needs (a busy machine drops some)
                    new Thread(() -> {
                        long end = System.currentTimeMillis() + 30000;
                        while (!face.isFinishing() && System.currentTimeMillis() < end) {
                            camera.supplyFrame(new Frame(nv21, new Size(640, 480), 270));
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }).start();
                });
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The camera app: takes the photo the wizard asked {@code a} for and hands it back. */
    private void photograph(Activity a, byte[] jpeg) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        host.waitFor("the camera", () -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null
                && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started[0].intent.getAction()));
        android.net.Uri out = started[0].intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the provider's "pictures" path: the app's external pictures directory
        java.nio.file.Files.write(new java.io.File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                out.getLastPathSegment()).toPath(), jpeg);
        shadowOf(a).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent());
        host.idle();
    }

    private static void enterCode(View mail, String code) {
        int[] boxes = {R.id.edtEmailVerification_Code1, R.id.edtEmailVerification_Code2, R.id.edtEmailVerification_Code3,
                R.id.edtEmailVerification_Code4, R.id.edtEmailVerification_Code5, R.id.edtEmailVerification_Code6};
        for (int i = 0; i < 6; i++) type(mail, boxes[i], code.substring(i, i + 1));
    }

    /** Opens a signature pad, draws a stroke on it and saves it. */
    private void sign(View page, int button, int box) {
        page.findViewById(button).performClick();
        host.idle();
        View pad = ((android.view.ViewGroup) page.findViewById(box)).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 90, 20, 0));
        page.findViewById(button).performClick();
        host.idle();
    }

    /** The registration the server stored for this ID, read back as the agent's app reads it. */
    private com.google.gson.JsonObject registration(String idNo) throws Exception {
        String token = new com.lanrovio.ewallet.utils.Utils(host.main()).getAuthState().getAccessToken();
        com.google.gson.JsonObject hits = get("partner/registrations/search?IdNo=" + idNo, token);
        String id = hits.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return get("partner/registrations/" + id, token).getAsJsonObject("data");
    }

    private com.google.gson.JsonObject get(String path, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(host.server.baseUrl() + path).openConnection();
        c.setRequestProperty("authorization", "Bearer " + token);
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Lets the wizard's debounced field saves (200 ms) run. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void choose(View root, int id, String value) {
        AutoCompleteTextView v = root.findViewById(id);
        v.setText(value, false);
    }

    /** Picks the first entry of a drop-down that starts with {@code text}, as a tap on it does. */
    private void pickEntry(View root, int id, String text) {
        AutoCompleteTextView v = root.findViewById(id);
        host.waitFor("entries of " + root.getResources().getResourceEntryName(id), () -> v.getAdapter() != null && v.getAdapter().getCount() > 0);
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            String item = String.valueOf(v.getAdapter().getItem(i));
            if (item.startsWith(text)) {
                v.setText(item, false);
                v.getOnItemClickListener().onItemClick(null, v, i, i);
                host.idle();
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The wizard up to the ID confirmation page: a MyKad found, eKYC passed. */
    private ActivationPostpaidActivity toIdConfirmation() throws Exception {
        shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // a camera app
        android.content.ComponentName camera = new android.content.ComponentName("org.example.camera", "org.example.camera.Camera");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        searchMyKad(a, "850101145566");
        RecyclerView accounts = a.findViewById(R.id.rlAccountRegistration_LineDetailList);
        host.waitFor("the account of the ID", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        View next = a.findViewById(R.id.btnAccountRegistration_Next);
        assertTrue(next.isEnabled());
        next.performClick();
        host.idle();
        EKYCCameraDialogFragment ekyc = shown(a, EKYCCameraDialogFragment.class);
        assertNotNull(ekyc);
        ekyc.getDialog().findViewById(R.id.btnEKYCCamera_Back).performClick();
        myKadEkyc(a, "850101-14-5566");
        ViewPager pager = a.findViewById(R.id.viewPager_ActivationPostpaid);
        host.waitFor("the ID confirmation page", () -> pager.getCurrentItem() == 1);
        return a;
    }

    private static View page(ActivationPostpaidActivity a, int index) {
        return a.getSupportFragmentManager().findFragmentByTag(a.getString(R.string.strPassDataAndroidSwitcher)
                + R.id.viewPager_ActivationPostpaid + ":" + index).requireView();
    }

    @Test
    public void newRegistrationFromEkycToSubmission() throws Exception {
        ActivationPostpaidActivity a = toIdConfirmation();
        ViewPager pager = a.findViewById(R.id.viewPager_ActivationPostpaid);
        TempActivationEntity confirmed = mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0);
        assertTrue(confirmed.isEkycSuccess());
        assertEquals("LIM CHEE KEONG", confirmed.getName());

        // ID confirmation: what eKYC did not read
        View id = page(a, 1);
        choose(id, R.id.autoCompleteTxtIDConfirmation_Race, "Chinese");
        type(id, R.id.edtIDConfirmation_MotherMaidenName, "TAN AH MOI");
        settle();
        id.findViewById(R.id.btnIDConfirmation_Next).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());

        // additional information: billing address as the home address
        View info = page(a, 2);
        type(info, R.id.edtAdditionalInfo_ContactNo, "0123456789");
        type(info, R.id.edtAdditionalInfo_Email, "lim@example.com");
        choose(info, R.id.autoCompleteTxtAdditionalInfo_Occupation, "Engineer");
        choose(info, R.id.autoCompleteTxtAdditionalInfo_SalaryRange, "RM 2,000 - RM 4,999");
        settle();
        info.findViewById(R.id.btnAdditionalInfo_Next).performClick();
        settle();
        assertEquals(4, pager.getCurrentItem());

        // plan and mobile details: one new line
        View plan = page(a, 4);
        plan.findViewById(R.id.fabPlanMobile_AddLine).performClick();
        plan.findViewById(R.id.fabPlanMobile_FirstButton).performClick();
        host.idle();
        runForResult(a, PostpaidPlanMobileDetailsAddLineActivity.class, addLine -> {
            try {
                com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentPlanDetail detail =
                        shown(addLine, com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentPlanDetail.class);
                View d = detail.requireView();
                pickEntry(d, R.id.actvPlanDetail_ProjectType, "Postpaid 68");
                pickEntry(d, R.id.actvPlanDetail_Plan, "Postpaid 68 (no contract)");
                host.waitFor("the deposit", () -> ((TextView) d.findViewById(R.id.txtPlanDetail_Deposit)).length() > 0);
                d.findViewById(R.id.btnPlanDetail_Add).performClick();
                host.idle();
                addLine.findViewById(R.id.imgBtnPlanMobile_SearchPhoneNo).performClick();
                host.idle();
                View search = shown(addLine, com.lanrovio.ewallet.dialogfragment.postpaid.SearchPhoneNoDialogFragment.class).requireView();
                type(search, R.id.edtSearchPhoneNo_SearchPhoneNo, "018123");
                search.findViewById(R.id.imgBtnSearchPhoneNo_SearchPhoneNo).performClick();
                pickEntry(search, R.id.autoCompleteTxtSearchPhoneNo_SelectPhoneNo, "");
                search.findViewById(R.id.btnInputSearchNo_Save).performClick();
                host.idle();
                type(addLine.getWindow().getDecorView(), R.id.tietPlanMobile_SerialNo2, "123456789012");
                addLine.findViewById(R.id.btnPlanMobile_Save).performClick();
                host.idle();
                shown(addLine, com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragmentContractPeriod.class)
                        .requireView().findViewById(R.id.btnDialogContractPeriod_OK).performClick();
                host.idle();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        host.waitFor("the line listed", () -> ((RecyclerView) plan.findViewById(R.id.rlPlanMobile_LineDetailList)).getAdapter() != null
                && ((RecyclerView) plan.findViewById(R.id.rlPlanMobile_LineDetailList)).getAdapter().getItemCount() == 1);
        plan.findViewById(R.id.btnPlanMobile_Next).performClick();
        host.idle();
        assertEquals(5, pager.getCurrentItem());

        // documents: the ID images from eKYC, and the one supporting document the project asks for, photographed
        View docs = page(a, 5);
        docs.findViewById(R.id.btnPostpaidDocumentDetails_Add).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        photograph(a, card("payslip"));
        host.waitFor("the supporting document", () -> mPartnerDatabase.getInstance(a).getTempImageDAO().getAll().stream()
                .anyMatch(i -> i.getTempImageID() == 7));
        docs.findViewById(R.id.btnPostpaidDocumentDetails_Next).performClick();
        host.idle();
        assertEquals(7, pager.getCurrentItem());

        // e-mail verification: a wrong code is refused, the code sent is accepted
        View mail = page(a, 7);
        mail.findViewById(R.id.btnEmailVerification_SendCode).performClick();
        host.waitFor("the code", () -> host.server.lastEmailCode("lim@example.com") != null);
        String code = host.server.lastEmailCode("lim@example.com");
        enterCode(mail, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        mail.findViewById(R.id.btnEmailVerification_Verify).performClick();
        String failed = a.getString(R.string.strPostpaidEmailVerification_FailedMsg);
        host.waitFor("the failed-code dialog", () -> ShadowDialog.getLatestDialog() != null
                && failed.equals(AppHost.message(ShadowDialog.getLatestDialog())));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(7, pager.getCurrentItem());
        enterCode(mail, code);
        mail.findViewById(R.id.btnEmailVerification_Verify).performClick();
        host.idle();
        assertEquals(8, pager.getCurrentItem());

        // plan confirmation: terms ticked, both signatures drawn and saved, submit
        View confirm = page(a, 8);
        ((android.widget.CheckBox) confirm.findViewById(R.id.chkConfirm_TnC)).setChecked(true);
        sign(confirm, R.id.btnSignature_PartnerSign, R.id.llSignature_PartnerSignBox);
        sign(confirm, R.id.btnSignature_CustomerSign, R.id.llSignature_CustomerSignBox);
        confirm.findViewById(R.id.btnPlanConfirm_Submit).performClick();
        host.waitFor("the success page", () -> pager.getCurrentItem() == 9);

        // what the server stored
        com.google.gson.JsonObject stored = registration("850101145566");
        assertEquals("LIM CHEE KEONG", stored.get("name").getAsString());
        com.google.gson.JsonObject line = stored.getAsJsonArray("lineDetails").get(0).getAsJsonObject();
        assertEquals("0181230001", line.get("callerId").getAsString());
        assertEquals("Postpaid 68 (no contract)", line.get("packageName").getAsString());
        assertTrue(line.get("iccId").getAsString().endsWith("123456789012"));
        String attachments = stored.getAsJsonArray("attachments").toString();
        for (String field : new String[]{"AttachmentSignaturePartner", "AttachmentSignatureCustomer", "AttachmentIDFront",
                "AttachmentIDBack", "AttachmentSupport"}) {
            assertTrue(attachments, attachments.contains(field));
        }
    }

    @Test
    public void blacklistedCustomerGetsTheBlacklistDialog() throws Exception {
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        searchMyKad(a, "770303087777");
        host.waitFor("the blacklist dialog", () -> shown(a, CheckBlacklistDialogFragment.class) != null);
        View dialog = shown(a, CheckBlacklistDialogFragment.class).getView();
        assertEquals("770303087777", ((TextView) dialog.findViewById(R.id.txtCheckBlacklist_IdNo)).getText().toString());
        assertEquals(a.getString(R.string.strDialog_Yes),
                ((TextView) dialog.findViewById(R.id.txtCheckBlacklist_BlacklistDesc)).getText().toString());
        assertTrue(mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0).isBlacklist());
    }

    @Test
    public void oldRegistrationOpensTheCustomerFormAndDraftsAreListed() throws Exception {
        ActivationActivity a = open(R.id.item_3rdMasterLine, ActivationActivity.class);
        RecyclerView types = a.findViewById(R.id.recyclerView_RegistrationView);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.idle();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager_ActivationPostpaid)).getCurrentItem());

        host.pick(R.id.item_DraftList_Postpaid);
        RecyclerView drafts = host.main().findViewById(R.id.recyclerView_DraftList);
        host.waitFor("the drafts", () -> drafts.getAdapter() != null && drafts.getAdapter().getItemCount() == 1);
    }
}
