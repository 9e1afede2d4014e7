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
import com.obrarel.ekyc110.ocr.MyKadOcr;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.size.Size;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.graphics.Bitmap;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.robolectric.shadows.ShadowActivity;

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

    /** Runs the screen {@code parent} started for a result, lets {@code work} act on it, and hands its result back. */
    private Activity runForResult(Activity parent, java.util.function.Consumer<Activity> work) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        host.waitFor("a screen started by " + parent, () -> (started[0] = shadowOf(parent).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].intent.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(cls, started[0].intent).setup().get();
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
        runForResult(wizard, ekyc -> {
            try {
                runForResult(ekyc, ocr -> {
                    CameraView camera = ocr.findViewById(com.obrarel.ekyc110.R.id.camera);
                    for (byte[] side : new byte[][]{front, back}) {
                        camera.supplyPicture(side, 0);
                        ocr.findViewById(com.obrarel.ekyc110.R.id.btnCapture).performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                });
                runForResult(ekyc, face -> {
                    CameraView camera = face.findViewById(com.obrarel.ekyc110.R.id.camera);
                    camera.supplyVideo("EKYC{face=F1}".getBytes(StandardCharsets.ISO_8859_1));
                    byte[] nv21 = new byte[640 * 480 * 3 / 2];
                    Arrays.fill(nv21, 0, 640 * 480, (byte) 20);
                    Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
                    for (int y = 105; y < 374; y++) for (int x = 185; x < 454; x++) nv21[y * 640 + x] = (byte) 200;
                    new Thread(() -> {
                        for (int i = 0; i < 70 && !face.isFinishing(); i++) camera.supplyFrame(new Frame(nv21, new Size(640, 480), 270));
                    }).start();
                });
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void newRegistrationFindsTheAccountsAndStartsEkyc() throws Exception {
        shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        ActivationPostpaidActivity a = open(R.id.item_NewRegistration, ActivationPostpaidActivity.class);
        searchMyKad(a, "850101145566");
        RecyclerView accounts = a.findViewById(R.id.rlAccountRegistration_LineDetailList);
        host.waitFor("the account of the ID", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        View next = a.findViewById(R.id.btnAccountRegistration_Next);
        assertTrue(next.isEnabled());
        TempActivationEntity saved = mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0);
        assertEquals("850101145566", saved.getIDNo());

        // ID confirmation: eKYC of the MyKad with the back camera, in the eKYC library's activity
        next.performClick();
        host.idle();
        EKYCCameraDialogFragment ekyc = shown(a, EKYCCameraDialogFragment.class);
        assertNotNull(ekyc);
        ekyc.getDialog().findViewById(R.id.btnEKYCCamera_Back).performClick();
        myKadEkyc(a, "850101-14-5566");
        ViewPager pager = a.findViewById(R.id.viewPager_ActivationPostpaid);
        host.waitFor("the ID confirmation page", () -> pager.getCurrentItem() == 1);
        TempActivationEntity confirmed = mPartnerDatabase.getInstance(a).getTempActivationDAO().getAll().get(0);
        assertTrue(confirmed.isEkycSuccess());
        assertEquals("LIM CHEE KEONG", confirmed.getName());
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
        assertTrue(AppHost.visibleTexts(host.main()).toString().contains("Alex"));
    }
}
