/*
 * Robolectric tests that run the eKYC library's activities for each ID type and check the JSON
 * result they leave behind. A test starts Ekyc with a country code and an ID type. For each screen
 * that Ekyc starts for a result, next checks its class, and then capture or face builds that
 * screen from the captured intent. They feed its CameraView pictures, a video and preview frames,
 * wait until it finishes, and use handBack to deliver its result to the parent. result waits for
 * the parent to finish and parses ObraRelApp.getResult. setUp grants camera permissions and
 * initialises ObraRelApp before each test, and tearDown resets the two API availability flags that
 * one test changes.
 */
package com.obrarel.ekyc110;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.lanrovio.ewallet.controller.prepaid.Customer_Detail_Function;
import com.obrarel.ekyc110.ekyc.Ekyc;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;
import com.obrarel.ekyc110.hologram.Hologram;
import com.obrarel.ekyc110.ocr.MyKadOcr;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.obrarel.ekyc110.helper.Assets;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.size.Size;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The eKYC library's jobs, started as the prepaid customer page starts them; camera, detectors and service are stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EkycFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test starts its own server; only the
     * expired-session test uses it directly.
     */
    private final StubServer server = StubServer.start();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The token and endpoint are read from the app's own string resources, so the library is
        // set up with the same values the app uses.
        new ObraRelApp().init(app, app.getString(com.lanrovio.ewallet.R.string.ekyc_Token_Production),
                app.getString(com.lanrovio.ewallet.R.string.ekyc_UrlEndPoint));
    }

    @After
    public void tearDown() {
        // Puts back the defaults, Google available and Huawei not, which
        // huaweiDeviceUsesHmsFaceLiveness changes. Without this, later tests would take the HMS
        // face path.
        GoogleApiAvailability.setAvailable(true);
        HuaweiApiAvailability.setAvailable(false);
    }

    /**
     * The main looper is idled on each pass, with a 20 ms sleep in between, so background work and
     * posted callbacks can both progress. The wait fails once about 20000 ms have passed without
     * the condition becoming true.
     */
    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** A photo of a document: its fields printed on it as a QR code, which the stand-in service reads. */
    public static byte[] card(String fields) {
        try {
            // The text wrapped in EKYC{...} is the semicolon-separated key=value list given by the
            // caller, for example "chip=1".
            BitMatrix m = new QRCodeWriter().encode("EKYC{" + fields + "}", BarcodeFormat.QR_CODE, 600, 600);
            Bitmap b = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            // Dark modules become opaque black and the rest opaque white, drawn at the matrix size
            // of 600 by 600.
            for (int y = 0; y < 600; y++) for (int x = 0; x < 600; x++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A landscape front-camera preview frame (NV21, turned 270 to the user) of a face held in the guide. */
    public static byte[] faceFrame(int w, int h) {
        // NV21 takes w*h luma bytes followed by w*h/2 chroma bytes; for 640x480 that is 307200 +
        // 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 20);
        // Luma 20 is dark, and chroma 128 is neutral, so the frame is grey with no colour.
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        // A bright block of luma 200 in the middle of the frame. With integer division, 640x480
        // gives rows 105 to 373 and columns 185 to 453.
        for (int y = h * 22 / 100; y < h * 78 / 100; y++) for (int x = w * 29 / 100; x < w * 71 / 100; x++) nv21[y * w + x] = (byte) 200;
        return nv21;
    }

    private Ekyc startEkyc(String idType) {
        Intent intent = new Intent(app, Ekyc.class).putExtra("COUNTRY_CODE", "MYS").putExtra("ID_TYPE", idType);
        // setup() takes the activity through create, start and resume, so Ekyc has already started
        // its first screen when it is returned.
        return Robolectric.buildActivity(Ekyc.class, intent).setup().get();
    }

    /**
     * Each call to getNextStartedActivityForResult uses up one entry, so the loop skips intents
     * that have no component and stops at the first one that has one. The one-element array lets
     * the lambda pass that entry out.
     */
    private static ShadowActivity.IntentForResult next(Activity a, Class<?> expected) {
        ShadowActivity.IntentForResult[] out = new ShadowActivity.IntentForResult[1];
        // Other intents (the location permission prompt) are passed over.
        waitFor("next screen of " + a, () -> (out[0] = shadowOf(a).getNextStartedActivityForResult()) != null
                && out[0].intent.getComponent() != null);
        assertEquals(expected.getName(), out[0].intent.getComponent().getClassName());
        return out[0];
    }

    private static void handBack(Activity parent, ShadowActivity.IntentForResult started, Activity child) {
        // Delivers the child's result code and data to the parent, as if the child had returned to
        // it, keyed by the intent the parent started.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The capture screen the parent started, one manual shot per side, its result handed back. */
    private Activity capture(Activity parent, ShadowActivity.IntentForResult started, byte[]... sides) {
        @SuppressWarnings("unchecked")
        Activity ocr = Robolectric.buildActivity((Class<? extends Activity>) classOf(started), started.intent).setup().get();
        CameraView camera = ocr.findViewById(R.id.camera);
        for (byte[] side : sides) {
            camera.supplyPicture(side, 0);
            ocr.findViewById(R.id.btnCapture).performClick();
            // Idling after each click lets the screen handle one side before the next picture is
            // supplied.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor("OCR upload", ocr::isFinishing);
        handBack(parent, started, ocr);
        return ocr;
    }

    private static Class<?> classOf(ShadowActivity.IntentForResult started) {
        try {
            return Class.forName(started.intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The face screen the parent started: the face held in the guide for the frames it counts, then the parent's result. */
    private JsonObject face(Ekyc parent, ShadowActivity.IntentForResult started, String videoFace) {
        @SuppressWarnings("unchecked")
        Activity face = Robolectric.buildActivity((Class<? extends Activity>) classOf(started), started.intent).setup().get();
        CameraView camera = face.findViewById(R.id.camera);
        // The video carries the face label that is compared with the card's face field: F1 against
        // F1 matches, and F2 against F1 does not.
        camera.supplyVideo(("EKYC{face=" + videoFace + "}").getBytes(StandardCharsets.ISO_8859_1));
        Thread frames = new Thread(() -> {
            byte[] nv21 = faceFrame(640, 480);
            // Frames come from a separate thread so the main looper stays free for waitFor. At
            // most 70 frames are sent, and sending stops early once the screen is finishing.
            for (int i = 0; i < 70 && !face.isFinishing(); i++) camera.supplyFrame(new Frame(nv21, new Size(640, 480), 270));
        });
        frames.start();
        waitFor("face upload", face::isFinishing);
        handBack(parent, started, face);
        return result(parent);
    }

    private static JsonObject result(Activity ekyc) {
        waitFor("eKYC result", ekyc::isFinishing);
        // The tests also expect RESULT_OK when the JSON says "error", as in the expired-session
        // case.
        assertEquals(Activity.RESULT_OK, shadowOf(ekyc).getResultCode());
        return JsonParser.parseString(ObraRelApp.getResult()).getAsJsonObject();
    }

    private JsonObject myKad(String icNumber, String videoFace) {
        Ekyc ekyc = startEkyc("ID");
        capture(ekyc, next(ekyc, MyKadOcr.class), card("name=ALI BIN ABU;icNumber=" + icNumber
                + ";street=NO 1 JALAN MAWAR\nTAMAN MELATI;zipCode=43000;city=KAJANG;state=SELANGOR;face=F1"), card("chip=1"));
        return face(ekyc, next(ekyc, FaceLivenessMatchingAuto.class), videoFace);
    }

    @Test
    public void myKadFrontBackFaceToResult() {
        JsonObject ok = myKad("900101-14-5577", "F1");
        assertTrue(ok.get("ekycSuccess").getAsBoolean());
        assertTrue(ok.get("idBackIsValid").getAsBoolean());
        // What the prepaid customer page reads from it.
        JsonObject front = JsonParser.parseString(new Customer_Detail_Function(Robolectric.buildActivity(Activity.class).get())
                .readResultData(ok.getAsJsonObject("idFront"))).getAsJsonObject();
        assertEquals("900101-14-5577", front.get("icNumber").getAsString());
        // The expected birth date is the first six digits of the IC number read as year, month and
        // day: 900101 becomes 1990-01-01.
        assertEquals("1990-01-01", front.get("birthDateISO").getAsString());
        assertEquals("SELANGOR", front.get("state").getAsString());

        // A number not in the IC format is not a valid front; another face does not match.
        JsonObject bad = myKad("90010-14-557", "F2");
        assertFalse(bad.get("idFrontIsValid").getAsBoolean());
        assertFalse(bad.get("faceIsMatch").getAsBoolean());
        assertFalse(bad.get("ekycSuccess").getAsBoolean());
    }

    @Test
    public void otherIdsAndPassport() {
        // Army ID: front and back in one request.
        Ekyc army = startEkyc("TENTERA");
        ShadowActivity.IntentForResult ocr = next(army, MyKadOcr.class);
        // For the TENTERA ID type Ekyc still opens MyKadOcr, but it passes mys_tentera as the ID
        // type.
        assertEquals("mys_tentera", ocr.intent.getStringExtra("ID_TYPE"));
        capture(army, ocr, card("name=AHMAD;tenteraNumber=T123456;dateOfBirth=1985-05-05;face=F7"), card("chip=1"));
        JsonObject r = face(army, next(army, FaceLivenessMatchingAuto.class), "F7");
        assertTrue(r.get("ekycSuccess").getAsBoolean());
        assertEquals("T123456", r.getAsJsonObject("idFront").getAsJsonObject("data").get("tenteraNumber").getAsString());

        // A passport whose check digits fail is read but not valid.
        Ekyc passport = startEkyc("PASSPORT");
        // A passport has only one side, and the passport number here is empty.
        capture(passport, next(passport, PassportOcr.class), card("name=BUDI;passportNumber=;nationality=IDN;face=F9"));
        JsonObject p = face(passport, next(passport, FaceLivenessMatchingAuto.class), "F9");
        assertFalse(p.get("passportIsValid").getAsBoolean());
        assertTrue(p.get("faceIsMatch").getAsBoolean());
        // A matched face alone is not enough for success when the passport is not valid.
        assertFalse(p.get("ekycSuccess").getAsBoolean());
    }

    /** Passport NFC as a caller starts it, up to the chip (Robolectric has no NFC tag to talk to: see the report). */
    @Test
    public void passportNfcReadsPassportThenWaitsForChip() {
        // NFC is marked as present before the activity is built, so its startup sees the feature.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        com.obrarel.ekyc110.ekyc.PassportNFCEkyc nfc = Robolectric.buildActivity(com.obrarel.ekyc110.ekyc.PassportNFCEkyc.class,
                new Intent(app, com.obrarel.ekyc110.ekyc.PassportNFCEkyc.class)).setup().get();
        waitFor("the first page", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btNextButton) != null);
        // The first dialog page must be passed before the passport OCR screen is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btNextButton).performClick();
        capture(nfc, next(nfc, PassportOcr.class), card("name=BUDI;passportNumber=A1234567;dateOfBirth=1990-03-04;dateOfExpiry=2031-05-06;face=F9"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the passport is read, the activity stays open and shows the NFC layout while it
        // waits for a chip.
        assertFalse(nfc.isFinishing());
        assertEquals(android.view.View.VISIBLE, nfc.findViewById(R.id.passportNfcLayout).getVisibility());
    }

    @Test
    public void huaweiDeviceUsesHmsFaceLiveness() {
        // Google services are turned off and HMS is turned on, so Ekyc should pick the HMS face
        // screen; tearDown puts both back.
        GoogleApiAvailability.setAvailable(false);
        HuaweiApiAvailability.setAvailable(true);
        Ekyc ekyc = startEkyc("ID");
        capture(ekyc, next(ekyc, MyKadOcr.class), card("name=SITI;icNumber=880202-10-5432;face=F3"), card("chip=1"));
        JsonObject r = face(ekyc, next(ekyc, FaceLivenessMatchingHMS.class), "F3");
        assertTrue(r.get("ekycSuccess").getAsBoolean());
    }

    @Test
    public void expiredSessionAndCancelEndAsCallersExpect() {
        // The session ends while the card is being read: the error result the callers show.
        Ekyc ekyc = startEkyc("ID");
        ShadowActivity.IntentForResult ocr = next(ekyc, MyKadOcr.class);
        // The session is ended on the server after the OCR screen is started but before anything
        // is uploaded.
        server.expireEkycSession(Assets.ekycService.getSessionId());
        capture(ekyc, ocr, card("name=ALI;icNumber=900101-14-5577;face=F1"), card("chip=1"));
        JsonObject r = result(ekyc);
        assertEquals("error", r.get("status").getAsString());
        assertEquals("Session expired", r.get("message").getAsString());

        // The user leaves the face screen: the caller gets a cancel.
        Ekyc again = startEkyc("ID");
        capture(again, next(again, MyKadOcr.class), card("name=ALI;icNumber=900101-14-5577;face=F1"), card("chip=1"));
        ShadowActivity.IntentForResult started = next(again, FaceLivenessMatchingAuto.class);
        // The screen is built directly, without feeding it frames, so no face can finish it before
        // the back press.
        Activity face = Robolectric.buildActivity(FaceLivenessMatchingAuto.class, started.intent).setup().get();
        face.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        handBack(again, started, face);
        waitFor("cancel", again::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals("CANCELLED", shadowOf(again).getResultIntent().getStringExtra("STATUS"));

        // The card screen ends with no result (as Android reports one closed without setting any): a cancel too.
        Ekyc third = startEkyc("ID");
        // A null result intent with RESULT_CANCELED is what the parent gets from a screen that
        // closed without setting a result.
        shadowOf(third).receiveResult(next(third, MyKadOcr.class).intent, Activity.RESULT_CANCELED, null);
        waitFor("cancel", third::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(third).getResultCode());
        assertEquals("CANCELLED", shadowOf(third).getResultIntent().getStringExtra("STATUS"));
    }

    /** The hologram video in a locale with a decimal comma: the result is still JSON, its confidences numbers. */
    @Test
    public void hologramResultIsJsonInAGermanLocale() throws Exception {
        Locale old = Locale.getDefault();
        // Germany's locale writes decimals with a comma, which would break the numbers in JSON if
        // they were formatted with the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            Hologram hologram = Robolectric.buildActivity(Hologram.class, new Intent(app, Hologram.class)).setup().get();
            CameraView camera = hologram.findViewById(R.id.camera);
            camera.supplyVideo("clip".getBytes(StandardCharsets.ISO_8859_1));
            hologram.findViewById(R.id.btnCapture).performClick();
            // Advances the looper's clock by 30 seconds so that timed steps on the main thread run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertTrue(hologram.isFinishing());
            JSONObject data = new JSONObject(ObraRelApp.getResult()).getJSONObject("data");
            for (String label : new String[]{"hibiscus", "line", "map"}) assertEquals(0, data.getDouble(label + "Confidence"), 0);
        } finally {
            // Runs even when an assertion fails, so the locale change does not carry over into
            // later tests.
            Locale.setDefault(old);
        }
    }
}
