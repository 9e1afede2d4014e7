package com.lanrovio.ewallet.activity.prepaid;

import static com.lanrovio.ewallet.activity.prepaid.PrepaidDraftTest.page;
import static com.obrarel.ekyc110.EkycFlowTest.card;
import static com.obrarel.ekyc110.EkycFlowTest.faceFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.utils.CameraActivity;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * New prepaid activation online (eKYC scan, documents, package, summary, submit; a refused port-in first), and one
 * captured offline by hand, verified by the summary once online again, then submitted; an expired passport refused there.
 * On a phone's screen (1080×1920).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PrepaidActivationTest {

    private AppHost host;
    private ActivationPrepaidActivity wizard;

    /** The screen {@code from} starts: {@code user} plays the user there until it finishes, its result goes back. */
    private <A extends Activity> void child(Activity from, Class<A> screen, Consumer<A> user) {
        IntentForResult[] s = new IntentForResult[1];
        // other started intents (the wizard's own start, permission prompts) are passed over
        host.waitFor(screen.getSimpleName(), () -> (s[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && s[0].intent.getComponent() != null && screen.getName().equals(s[0].intent.getComponent().getClassName()));
        A a = Robolectric.buildActivity(screen, s[0].intent).setup().get();
        user.accept(a);
        host.waitFor(screen.getSimpleName() + " to end", a::isFinishing);
        shadowOf(from).receiveResult(s[0].intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        host.idle();
    }

    /** A prepaid agent signed in, with the master data's packages. */
    private void signIn(String agent) throws Exception {
        host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        host.launch();
        host.login(agent);
        mPartnerDatabase db = mPartnerDatabase.getInstance(host.app);
        host.waitFor("the master data", () -> !db.getPackagesDAO().getAll().isEmpty());
    }

    /** New Activation from the drawer. */
    private ActivityController<ActivationPrepaidActivity> openWizard() {
        host.pick(R.id.item_Prepaid_NewActivation);
        ActivityController<ActivationPrepaidActivity> c =
                Robolectric.buildActivity(ActivationPrepaidActivity.class, shadowOf(host.main()).getNextStartedActivity()).setup();
        wizard = c.get();
        host.idle();
        return c;
    }

    /** The package page: the tag looked up, then its second programme ("Basic") picked. */
    private void packageTag(String tag) {
        edit(2, R.id.edtPackagePrepaid_PackageTag).setText(tag);
        click(2, R.id.btnPackagePrepaid_PackageTag);
        Spinner programmes = page(wizard, 2).getView().findViewById(R.id.spPackagePrepaid_AvailableProgramme);
        host.waitFor("the programmes", () -> programmes.getCount() == 3);
        select(2, R.id.spPackagePrepaid_AvailableProgramme, 1);
    }

    /** The declaration dialog the wizard shows: accepted. */
    private void accept() {
        host.idle();
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing()) d.findViewById(R.id.btnDeclaredPermission_Accept).performClick();
        }
        host.idle();
    }

    /** The customer's MyKad scanned by the eKYC library: front and back photos, then the face video. */
    private void scanMyKad() {
        click(0, R.id.btnCustomerPrepaid_Scan);
        accept();
        child(wizard, Ekyc.class, ekyc -> {
            child(ekyc, MyKadOcr.class, ocr -> {
                CameraView camera = ocr.findViewById(com.obrarel.ekyc110.R.id.camera);
                camera.supplyPicture(card("name=ALI BIN ABU;icNumber=900101-14-5577;street=NO 1 JALAN MAWAR\nTAMAN MELATI;"
                        + "zipCode=43000;city=KAJANG;state=SELANGOR;face=F1"), 0);
                ocr.findViewById(com.obrarel.ekyc110.R.id.btnCapture).performClick();
                host.idle();
                camera.supplyPicture(card("chip=1"), 0);
                ocr.findViewById(com.obrarel.ekyc110.R.id.btnCapture).performClick();
            });
            child(ekyc, FaceLivenessMatchingAuto.class, face -> {
                CameraView camera = face.findViewById(com.obrarel.ekyc110.R.id.camera);
                camera.supplyVideo("EKYC{face=F1}".getBytes(StandardCharsets.ISO_8859_1));
                byte[] nv21 = faceFrame(640, 480);
                new Thread(() -> {
                    for (int i = 0; i < 70 && !face.isFinishing(); i++) camera.supplyFrame(new Frame(nv21, new Size(640, 480), 270));
                }).start();
            });
        });
    }

    /** Waits for the wizard to show {@code page}: the customer page moves on once its save (an AsyncTask) has ended. */
    private void showing(int page) {
        ViewPager pager = wizard.findViewById(R.id.viewPager_ActivationPrepaid);
        host.waitFor("page " + page, () -> pager.getCurrentItem() == page);
    }

    private void waitDialog(String message) {
        host.waitFor("the dialog \"" + message + "\"", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && message.equals(AppHost.message(ShadowDialog.getLatestDialog())));
    }

    private void click(int page, int id) {
        page(wizard, page).getView().findViewById(id).performClick();
        host.idle();
    }

    private EditText edit(int page, int id) {
        return page(wizard, page).getView().findViewById(id);
    }

    private void select(int page, int id, int position) {
        ((Spinner) page(wizard, page).getView().findViewById(id)).setSelection(position);
        host.idle();
    }

    /** The customer's ID type, picked once the page shows it laid out wider than nothing, as an agent needs it. */
    private void idType(int position) {
        host.idle();
        Spinner type = page(wizard, 0).getView().findViewById(R.id.spCustomerPrepaid_IDType);
        assertTrue("the ID type is shown", type.isShown() && type.getWidth() > 0);
        select(0, R.id.spCustomerPrepaid_IDType, position);
    }

    /** The device's connection on or off (what the app's NetworkConnection reads). */
    private void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps a documents-page button that opens the camera screen; it takes {@code picture} or records {@code video}. */
    private void camera(int button, byte[] picture, byte[] video) {
        click(1, button);
        child(wizard, CameraActivity.class, cam -> {
            CameraView view = cam.findViewById(R.id.cameraView_Camera);
            if (video != null) {
                view.supplyVideo(video);
                cam.findViewById(R.id.btnCamera_Capture).performClick(); // starts recording
                host.idle();
            } else {
                view.supplyPicture(picture, 0);
            }
            cam.findViewById(R.id.btnCamera_Capture).performClick();
        });
    }

    @Test
    public void lineCapturedOfflineIsVerifiedThenActivatedOnline() throws Exception {
        signIn("100456");
        // the connection drops: the wizard opens in its offline mode (and signs the agent out)
        online(false);
        openWizard();

        // customer typed in by hand
        click(0, R.id.rdbCustomerPrepaid_NewActivation);
        idType(1); // MyKAD
        click(0, R.id.btnCustomerPrepaid_Next);
        showing(1);
        // documents: the card's sides and the face video are required offline
        click(1, R.id.btnDocPrepaid_Next);
        assertEquals(host.app.getString(R.string.strError_RequiredDocument), host.lastToast());
        camera(R.id.btnDocPrepaid_SnapICFront, card("name=NUR AISYAH BINTI ALI;icNumber=900101-14-5566;birthDateISO=1990-01-01;"
                + "street=12 JALAN MAWAR;zipCode=43000;city=KAJANG;state=SELANGOR;face=F7"), null);
        camera(R.id.btnDocPrepaid_SnapICBack, card("side=back"), null);
        camera(R.id.btnAttachment_CustomerFace, null, "EKYC{face=F7}".getBytes(StandardCharsets.ISO_8859_1));
        ImageView front = page(wizard, 1).getView().findViewById(R.id.imgDocPrepaid_ICFront);
        ImageView back = page(wizard, 1).getView().findViewById(R.id.imgDocPrepaid_ICBack);
        host.waitFor("the card photos", () -> front.getDrawable() != null && back.getDrawable() != null);
        click(1, R.id.btnDocPrepaid_Next);

        // online again and signed in again: the package tag, then the summary verifies the capture first
        online(true);
        host.login("100456");
        packageTag("PT0002");
        click(2, R.id.btnPackagePrepaid_Next);
        TextView name = page(wizard, 3).getView().findViewById(R.id.txtConfirmPrepaid_CustomerName);
        host.waitFor("the verified customer", () -> "NUR AISYAH BINTI ALI".equals(name.getText().toString()));
        click(3, R.id.btnConfirmPrepaid_Confirm);
        accept();
        waitDialog(host.app.getString(R.string.strPleaseChooseOneOption));

        String stored = host.server.prepaidActivation("8960000100000000022");
        assertTrue(stored, stored.contains("\"Name\":\"NUR AISYAH BINTI ALI\"") && stored.contains("\"IdentificationNo\":\"900101145566\"")
                && stored.contains("\"CallerId\":\"0173330002\"") && stored.contains("\"AgentID\":\"100456\""));
    }

    @Test
    public void expiredPassportCapturedOfflineIsRefusedBeforeSubmit() throws Exception {
        signIn("100468");
        online(false);
        openWizard();

        // a foreign customer typed in by hand, the passport photographed and the face recorded
        click(0, R.id.rdbCustomerPrepaid_NewActivation);
        idType(2); // Passport
        edit(0, R.id.edtCustomerPrepaid_HomeAddress1).setText("3 JALAN BUNGA");
        edit(0, R.id.edtCustomerPrepaid_PostCode).setText("43000");
        edit(0, R.id.edtCustomerPrepaid_City).setText("KAJANG");
        click(0, R.id.btnCustomerPrepaid_Next);
        showing(1);
        camera(R.id.btnDocPrepaid_SingleImage, card("name=JOHN SMITH;passportNumber=A1234567;nationality=IDN;issuingCountry=IDN;"
                + "dateOfBirth=1985-03-04;gender=M;dateOfExpiry=2020-06-30;face=F9"), null);
        camera(R.id.btnAttachment_CustomerFace, null, "EKYC{face=F9}".getBytes(StandardCharsets.ISO_8859_1));
        ImageView passport = page(wizard, 1).getView().findViewById(R.id.imgDocPrepaid_SingleImage);
        host.waitFor("the passport photo", () -> passport.getDrawable() != null);
        click(1, R.id.btnDocPrepaid_Next);

        // online again: the summary's verification finds the passport expired, nothing is sent
        online(true);
        host.login("100468");
        packageTag("PT0468");
        click(2, R.id.btnPackagePrepaid_Next);
        waitDialog(host.app.getString(R.string.strPrepaidCustomer_EkycError_PassportExpired));
        assertEquals(null, host.server.prepaidActivation("8960000100000000468"));
    }

    @Test
    public void portInOfOwnLineIsRefusedThenNewLineIsActivated() throws Exception {
        signIn("100456");
        host.waitFor("the MNP packages", () -> !mPartnerDatabase.getInstance(host.app).getAvailableMNPPackagesDAO().getAll().isEmpty());
        openWizard();

        // customer: a port-in, the MyKad scanned
        click(0, R.id.rdbCustomerPrepaid_MNP);
        idType(1); // MyKAD
        scanMyKad();
        assertEquals("900101145577", edit(0, R.id.edtCustomerPrepaid_IDNo).getText().toString());
        click(0, R.id.btnCustomerPrepaid_Next);
        // documents: the card's photos came from the scan
        ImageView icFront = page(wizard, 1).getView().findViewById(R.id.imgDocPrepaid_ICFront);
        ImageView icBack = page(wizard, 1).getView().findViewById(R.id.imgDocPrepaid_ICBack);
        host.waitFor("the IC photos", () -> icFront.getDrawable() != null && icBack.getDrawable() != null);
        click(1, R.id.btnDocPrepaid_Next);
        // package: the port-in of a number that is already a line of this network
        select(2, R.id.spPackagePrepaid_MNPType, 1);
        edit(2, R.id.edtPackagePrepaid_MNPSerialNo).setText("896000123456789012");
        edit(2, R.id.edtPackagePrepaid_MNPCallerID).setText("0172220001");
        select(2, R.id.spPackagePrepaid_Package, 1);
        Spinner programmes = page(wizard, 2).getView().findViewById(R.id.spPackagePrepaid_AvailableProgramme);
        host.waitFor("the port-in programmes", () -> programmes.getSelectedItemPosition() == 1);
        click(2, R.id.btnPackagePrepaid_Next);
        click(3, R.id.btnConfirmPrepaid_Confirm);
        accept();
        waitDialog("Number 0172220001 is already a line of this network");
        ShadowDialog.getLatestDialog().dismiss();

        // back to the customer page: a new line instead
        click(3, R.id.btnConfirmPrepaid_Back);
        click(2, R.id.btnPackagePrepaid_Back);
        click(1, R.id.btnDocPrepaid_Back);
        click(0, R.id.rdbCustomerPrepaid_NewActivation);
        click(0, R.id.btnCustomerPrepaid_Next);
        showing(1);
        host.waitFor("the IC photos again", () -> icFront.getDrawable() != null && icBack.getDrawable() != null);
        click(1, R.id.btnDocPrepaid_Next);
        packageTag("PT0001");
        host.waitFor("the package tag's line", () -> "0173330001".equals(edit(2, R.id.edtPackagePrepaid_CallerID).getText().toString()));
        click(2, R.id.btnPackagePrepaid_Next);
        click(3, R.id.btnConfirmPrepaid_Confirm);
        waitDialog(host.app.getString(R.string.strPleaseChooseOneOption));

        String stored = host.server.prepaidActivation("8960000100000000011");
        assertTrue(stored, stored.contains("\"Name\":\"ALI BIN ABU\"") && stored.contains("\"IdentificationNo\":\"900101145577\"")
                && stored.contains("\"CallerId\":\"0173330001\"") && stored.contains("\"PackageId\":\"11\"")
                && stored.contains("\"ProgrammeName\":\"Basic\"") && stored.contains("\"AgentID\":\"100456\""));
    }

    @Test
    public void scanDeclarationAcceptedAfterRecreateStartsTheScan() throws Exception {
        signIn("100456");
        ActivityController<ActivationPrepaidActivity> c = openWizard();
        idType(1); // MyKAD
        // the scan's declaration shows, then the screen is re-created (a rotation) under it
        click(0, R.id.btnCustomerPrepaid_Scan);
        wizard = c.recreate().get();
        accept();

        assertTrue("the declaration is accepted", host.app.getSharedPreferences("MyMain", Context.MODE_PRIVATE)
                .getBoolean("IsDeclarePermissionEkycImageVideo", false));
        boolean scan = false;
        for (Intent i; (i = shadowOf(wizard).getNextStartedActivity()) != null; )
            scan |= i.getComponent() != null && Ekyc.class.getName().equals(i.getComponent().getClassName());
        assertTrue("the eKYC scan starts", scan);
    }
}
