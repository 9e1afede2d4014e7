package com.lanrovio.ewallet.activity.prepaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.CameraActivity;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * A new prepaid line captured offline by hand (name, MyKad no., card photos and face video through the
 * camera screen) up to the package page. (Signing in again after an offline start does not complete under
 * the test host yet, so the package page and the submit are not driven here.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepaidActivationTest {

    private static final String CARD = "EKYC{name=NUR AISYAH BINTI ALI;icNumber=900101145566;birthDateISO=1990-01-01;"
            + "street=12 JALAN MAWAR;zipCode=43000;city=KAJANG;state=SELANGOR;face=F7}";

    private AppHost host;
    private ActivationPrepaidActivity wizard;

    /** A card photo: its fields printed on it as a QR code (above the app's watermark), which the eKYC stand-in reads. */
    private static byte[] cardPhoto(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage img = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 1000; y++) for (int x = 0; x < 1000; x++) img.setRGB(x, y, x < 400 && y < 400 && m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    private Fragment page(int position) {
        return PrepaidDraftTest.page(wizard, position);
    }

    /** Taps a button that opens the camera screen, and lets it see {@code picture} or record {@code video}. */
    private void camera(Fragment f, int button, byte[] picture, byte[] video) {
        f.getView().findViewById(button).performClick();
        Intent toCamera = shadowOf(wizard).getNextStartedActivity();
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        CameraView view = cam.findViewById(R.id.cameraView_Camera);
        if (video != null) {
            view.supplyVideo(video);
            cam.findViewById(R.id.btnCamera_Capture).performClick();
            host.idle();
        } else {
            view.supplyPicture(picture, 0);
        }
        cam.findViewById(R.id.btnCamera_Capture).performClick();
        host.waitFor("the camera's result", cam::isFinishing);
        shadowOf(wizard).receiveResult(toCamera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        host.idle();
    }

    @Test
    public void newLineCapturedOfflineReachesThePackagePage() throws Exception {
        host = new AppHost();
        host.launch();
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        online(false);
        host.pick(R.id.item_Prepaid_NewActivation);
        wizard = Robolectric.buildActivity(ActivationPrepaidActivity.class,
                shadowOf(host.main()).getNextStartedActivity()).setup().get();
        host.idle();

        // customer: new line, MyKad typed in
        Fragment customer = page(0);
        ((RadioButton) customer.getView().findViewById(R.id.rdbCustomerPrepaid_NewActivation)).performClick();
        ((Spinner) customer.getView().findViewById(R.id.spCustomerPrepaid_IDType)).setSelection(1);
        host.idle();
        ((EditText) customer.getView().findViewById(R.id.edtCustomerPrepaid_CustomerName)).setText("NUR AISYAH BINTI ALI");
        ((EditText) customer.getView().findViewById(R.id.edtCustomerPrepaid_IDNo)).setText("900101145566");
        customer.getView().findViewById(R.id.btnCustomerPrepaid_Next).performClick();
        host.waitFor("the documents page", () -> ((androidx.viewpager.widget.ViewPager)
                wizard.findViewById(R.id.viewPager_ActivationPrepaid)).getCurrentItem() == 1);

        // documents: both sides of the card and the face video are required offline
        Fragment documents = page(1);
        documents.getView().findViewById(R.id.btnDocPrepaid_Next).performClick();
        assertEquals(host.app.getString(R.string.strError_RequiredDocument), host.lastToast());
        camera(documents, R.id.btnDocPrepaid_SnapICFront, cardPhoto(CARD), null);
        camera(documents, R.id.btnDocPrepaid_SnapICBack, cardPhoto("EKYC{side=back}"), null);
        camera(documents, R.id.btnAttachment_CustomerFace, null, "EKYC{face=F7}".getBytes(StandardCharsets.UTF_8));
        ImageView front = documents.getView().findViewById(R.id.imgDocPrepaid_ICFront);
        ImageView back = documents.getView().findViewById(R.id.imgDocPrepaid_ICBack);
        host.waitFor("the card photos", () -> front.getDrawable() != null && back.getDrawable() != null);
        documents.getView().findViewById(R.id.btnDocPrepaid_Next).performClick();
        host.waitFor("the package page", () -> ((androidx.viewpager.widget.ViewPager)
                wizard.findViewById(R.id.viewPager_ActivationPrepaid)).getCurrentItem() == 2);
    }
}
