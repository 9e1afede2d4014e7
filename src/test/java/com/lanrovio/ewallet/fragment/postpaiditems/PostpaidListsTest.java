package com.lanrovio.ewallet.fragment.postpaiditems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;
import com.lanrovio.ewallet.adapter.postpaid.*;
import com.lanrovio.ewallet.fragment.personal.DialogFragment_QRCodePrint;
import com.lanrovio.ewallet.utils.Utils;
import com.moengage.pushbase.MoEPushHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** The postpaid lists of the drawer: activation list, amendments, manage numbers, DOB QR code, bad-debt check. */
@RunWith(RobolectricTestRunner.class)
public class PostpaidListsTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
        host.waitForMasterData();
    }

    @Test
    public void activationListFiltersPagesShowsRemarksAndResubmits() throws Exception {
        host.pick(R.id.item_ActivationList_Postpaid);
        ExpandableListView list = v(R.id.elvActiveList);
        host.waitFor("the list", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        // status filter: only the returned registration
        v(R.id.autoCompleteTxtActivationList_Status, AutoCompleteTextView.class).setText("Returned for correction", false);
        search("");
        host.waitFor("status filter", () -> list.getExpandableListAdapter().getGroupCount() == 1 && group(list, "Lee Mei Ling") == 0);
        // mobile number filter, all statuses
        v(R.id.autoCompleteTxtActivationList_Status, AutoCompleteTextView.class).setText("All", false);
        search("0191110402");
        host.waitFor("mobile filter", () -> list.getExpandableListAdapter().getGroupCount() == 1 && group(list, "Ahmad Faizal Bin Osman") == 0);

        // the pending registration: its lines, its remarks, a remark added
        int ahmad = group(list, "Ahmad Faizal Bin Osman");
        list.expandGroup(ahmad);
        host.idle();
        View line = ((PostpaidActivationListAdapter) list.getExpandableListAdapter()).getChildView(ahmad, 0, true, null, list);
        host.waitFor("line details", () -> {
            try {
                line.findViewById(R.id.llActiveCustom_Child_Top).performClick();
                return true;
            } catch (IndexOutOfBoundsException notYet) {
                return false;
            }
        });
        host.idle();
        assertTrue(dialogTexts(), dialogTexts().contains("Family Line 30"));
        shown(Dialog.class).dismiss();
        list.collapseGroup(ahmad);
        host.idle();
        groupView(list, ahmad).findViewById(R.id.btnActiveCustom_ViewRemarks).performClick();
        host.waitFor("remarks", () -> dialogTexts().contains(host.app.getString(R.string.strSubmit)));
        Dialog remarks = shown(Dialog.class);
        ((EditText) remarks.findViewById(R.id.edtUserRemark_UserMsg)).setText("Customer will bring the bill tomorrow");
        remarks.findViewById(R.id.btnUserRemark_Submit).performClick();
        host.waitFor("remark saved", () -> dialogTexts().contains(host.app.getString(R.string.strSubmitRemarkSuccessful)));
        yes();
        groupView(list, group(list, "Ahmad Faizal Bin Osman")).findViewById(R.id.btnActiveCustom_ViewRemarks).performClick();
        host.waitFor("the remark listed", () -> dialogTexts().contains("Customer will bring the bill tomorrow"));
        shown(Dialog.class).dismiss();
        search("0181110401");
        host.waitFor("mobile filter", () -> list.getExpandableListAdapter().getGroupCount() == 1 && group(list, "Lee Mei Ling") == 0);

        // the returned registration: its logs (agent's only), then resubmitted
        int lee = group(list, "Lee Mei Ling");
        groupView(list, lee).findViewById(R.id.btnActiveCustom_ViewLogs).performClick();
        host.waitFor("logs", () -> dialogTexts().contains("Returned for correction"));
        assertFalse(dialogTexts().contains("Internal check by back office"));
        shown(Dialog.class).dismiss();
        View resubmit = groupView(list, lee).findViewById(R.id.btnActivationList_MainFunction);
        assertEquals(View.VISIBLE, resubmit.getVisibility());
        resubmit.performClick();
        yes();
        host.waitFor("resubmitted", () -> dialogTexts().contains(host.app.getString(R.string.strResubmitRegSuccessful)));
        host.waitFor("status pending", () -> group(list, "Lee Mei Ling") >= 0
                && ((PostpaidActivationListHeader) list.getExpandableListAdapter().getGroup(group(list, "Lee Mei Ling"))).getStatusCode() == 0);

        // offset paging: 21 registrations of one ID number make two pages of 20
        String idNo = String.valueOf(System.nanoTime() % 10000000000L);
        for (int i = 0; i < 21; i++) register(idNo, String.format("019%07d", i));
        v(R.id.autoCompleteTxtActivationList_SearchList, AutoCompleteTextView.class).setText(host.app.getString(R.string.strActivation_IdNo), false);
        search(idNo);
        TextView page = v(R.id.txtActiveList_Page);
        host.waitFor("page 1", () -> list.getExpandableListAdapter().getGroupCount() == 20 && page.getText().toString().endsWith("1/2"));
        tap(R.id.imgBtnActiveList_Next);
        host.waitFor("page 2", () -> list.getExpandableListAdapter().getGroupCount() == 1 && page.getText().toString().endsWith("2/2"));
    }

    @Test
    public void activationListLineShowsItsOwnRegistrationsDetailsWithTwoExpanded() {
        host.pick(R.id.item_ActivationList_Postpaid);
        ExpandableListView list = v(R.id.elvActiveList);
        host.waitFor("the list", () -> group(list, "Ahmad Faizal Bin Osman") >= 0 && group(list, "Lee Mei Ling") >= 0);
        PostpaidActivationListAdapter adapter = (PostpaidActivationListAdapter) list.getExpandableListAdapter();
        // Ahmad Faizal's registration expanded and its line opened, then Lee Mei Ling's
        int ahmad = group(list, "Ahmad Faizal Bin Osman");
        list.expandGroup(ahmad);
        host.idle();
        View ahmadLine = adapter.getChildView(ahmad, 0, true, null, list);
        host.waitFor("Ahmad's line", () -> lineDetails(ahmadLine).contains("Family Line 30"));
        int lee = group(list, "Lee Mei Ling");
        list.expandGroup(lee);
        host.idle();
        View leeLine = adapter.getChildView(lee, 0, true, null, list);
        host.waitFor("Lee's line", () -> lineDetails(leeLine).contains("Postpaid 68 (12 months)"));
        // Ahmad Faizal's line again: his plan and SIM, not Lee Mei Ling's
        String details = lineDetails(ahmadLine);
        assertTrue(details, details.contains("Family Line 30") && details.contains("8960000200000000402"));
    }

    @Test
    public void activationListByDateRangeAndFromAPushWithAMobileNumber() throws Exception {
        host.pick(R.id.item_ActivationList_Postpaid);
        ExpandableListView list = v(R.id.elvActiveList);
        host.waitFor("the list", () -> group(list, "Chong Wei Jie") >= 0);
        // 9 to 11 December: the registration of the 10th, not those of the 8th and the 12th
        pickDate(R.id.edtActivationList_DateFrom, 2026, 12, 9);
        pickDate(R.id.edtActivationList_DateTo, 2026, 12, 11);
        search("");
        host.waitFor("the range", () -> group(list, "Lee Mei Ling") >= 0 && group(list, "Chong Wei Jie") < 0);
        assertEquals(-1, group(list, "Ahmad Faizal Bin Osman"));
        // from the 8th: that one too
        pickDate(R.id.edtActivationList_DateFrom, 2026, 12, 8);
        search("");
        host.waitFor("the wider range", () -> group(list, "Chong Wei Jie") >= 0 && group(list, "Lee Mei Ling") >= 0);

        // a tapped push about a line opens the list at its mobile number
        Bundle push = new Bundle();
        push.putString("navigateTo", "ActivationList");
        push.putString("mobileNo", "0191110402");
        MoEPushHelper.getInstance().notificationClicked(host.main(), push);
        host.controller = Robolectric.buildActivity(MainActivity.class, shadowOf(host.app).getNextStartedActivity()).setup();
        ExpandableListView pushed = v(R.id.elvActiveList);
        host.waitFor("the number's registration", () -> pushed.getExpandableListAdapter().getGroupCount() == 1
                && group(pushed, "Ahmad Faizal Bin Osman") == 0);
    }

    @Test
    public void submitAmendmentNeedsAnImageThenSends() throws Exception {
        host.pick(R.id.item_SubmitAmendment_Postpaid);
        ExpandableListView list = v(R.id.elvActiveList);
        host.waitFor("the amendable list", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(-1, group(list, "Chong Wei Jie"));
        search("0191110402");
        host.waitFor("the registration", () -> group(list, "Ahmad Faizal Bin Osman") == 0);
        groupView(list, group(list, "Ahmad Faizal Bin Osman")).findViewById(R.id.btnActivationList_MainFunction).performClick();
        host.idle();
        List<androidx.fragment.app.Fragment> shown = host.main().getSupportFragmentManager().getFragments();
        View view = shown.get(shown.size() - 1).requireView();
        // no image: the server's message
        view.findViewById(R.id.btnSubmitAmendment_Dialog_Resubmit).performClick();
        yes();
        host.waitFor("the server's message", () -> dialogTexts().contains("No attachment"));
        yes();
        // an image from the gallery, through the empty dialog's add row
        view.findViewById(R.id.clSubmitAmendment_IconText).performClick();
        android.app.AlertDialog options = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 1, 1);
        host.idle();
        Intent pick = shadowOf(host.main()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File jpeg = new File(host.app.getCacheDir(), "amendment.jpg");
        try (OutputStream out = new FileOutputStream(jpeg)) {
            android.graphics.Bitmap.createBitmap(200, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host.main()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        RecyclerView docs = view.findViewById(R.id.rlSubmitAmendment_Docs);
        host.waitFor("the image attached", () -> docs.getAdapter() != null && docs.getAdapter().getItemCount() == 1);
        view.findViewById(R.id.btnSubmitAmendment_Dialog_Resubmit).performClick();
        yes();
        host.waitFor("sent", () -> dialogTexts().contains(host.app.getString(R.string.strSubmitAmendment_Success)));
    }

    @Test
    public void manageNumbersReservesAndReleases() throws Exception {
        host.pick(R.id.item_ManageNumber);
        TextInputLayout prefixLayout = v(R.id.layoutManageNum_SearchPhoneNo);
        EditText prefix = v(R.id.edtManageNum_SearchPhoneNo);
        RecyclerView rows = v(R.id.recyclerView_ManageNum);
        // a prefix shorter than four digits is refused
        prefix.requestFocus();
        prefix.setText("018");
        tap(R.id.imgBtnManageNum_SearchPhoneNo);
        assertEquals(host.app.getString(R.string.strError_SearchPhoneNo), String.valueOf(prefixLayout.getError()));
        // category Silver, prefix 0181
        category("Silver");
        prefix.setText("0181");
        tap(R.id.imgBtnManageNum_SearchPhoneNo);
        host.waitFor("Silver numbers", () -> rowTexts(rows).size() == 2);
        assertTrue(rowTexts(rows).get(0).startsWith("0181231111"));
        row(rows, 0).findViewById(R.id.imgBtnManageNumRelease_Delete).performClick();
        yes();
        host.waitFor("reserved", () -> dialogTexts().contains(host.app.getString(R.string.strManageNumReserve_Success) + ": 0181231111"));
        yes();
        host.waitFor("the list without it", () -> rowTexts(rows).size() == 1 && !rowTexts(rows).get(0).startsWith("0181231111"));
        // release mode lists this agent's reservations
        tap(R.id.rdbManageNum_ReleaseNo);
        host.waitFor("reserved numbers", () -> rowTexts(rows).toString().contains("0181231111") && rowTexts(rows).toString().contains("0181239999"));
        int mine = rowTexts(rows).get(0).startsWith("0181231111") ? 0 : 1;
        row(rows, mine).findViewById(R.id.imgBtnManageNumRelease_Delete).performClick();
        yes();
        host.waitFor("released", () -> dialogTexts().contains(host.app.getString(R.string.strManageNumRelease_Success) + ": 0181231111"));
        yes();
        host.waitFor("the list without it", () -> rowTexts(rows).size() == 1 && rowTexts(rows).get(0).startsWith("0181239999"));
    }

    @Test
    public void manageNumbersLoadTheNextPageWhenScrolledToTheEnd() {
        host.pick(R.id.item_ManageNumber);
        RecyclerView rows = v(R.id.recyclerView_ManageNum);
        category("Normal");
        v(R.id.edtManageNum_SearchPhoneNo, EditText.class).setText("0171");
        tap(R.id.imgBtnManageNum_SearchPhoneNo);
        host.waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        host.idle();
        rows.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        host.waitFor("the next page", () -> rows.getAdapter().getItemCount() == 22);
        assertTrue(rowTexts(rows).get(21).startsWith("0171200022"));
    }

    @Test
    public void dobQrCodeIsShownSharedAndSentToThePrinter() throws Exception {
        host.pick(R.id.item_DobQrCode);
        assertNotNull(v(R.id.imgDobQR, android.widget.ImageView.class).getDrawable());
        String link = host.app.getString(R.string.strPostpaidUrl) + "100234";
        tap(R.id.btnShare_DobQR);
        Intent chooser = shadowOf(host.main()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // no paired printer
        shadowOf(host.app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        bt.enable();
        tap(R.id.btnPrint_DobQR);
        host.idle();
        assertTrue(dialogTexts().contains("Please pair a device"));
        yes();
        // a paired printer (its socket keeps what it is sent): the print screen gets the agent's link
        ByteArrayOutputStream paper = host.pairedPrinter();
        tap(R.id.btnPrint_DobQR);
        Intent print = shadowOf(host.main()).getNextStartedActivity();
        assertEquals(link, print.getStringExtra("AGENT_CODE"));
        DialogFragment_QRCodePrint screen = Robolectric.buildActivity(DialogFragment_QRCodePrint.class, print).setup().get();
        host.print(screen);
        host.waitFor("printed", screen::isFinishing);
        // centred, a GS v 0 raster image of 240 x 240 dots (30 bytes a row) that reads as the link, then the link
        String out = paper.toString("ISO-8859-1");
        int image = out.indexOf("\u001ba\u0001\u001dv0\u0000\u001e\u0000\u00f0\u0000") + 11;
        assertTrue(image > 10);
        int[] dots = new int[240 * 240];
        for (int i = 0; i < dots.length; i++) dots[i] = (out.charAt(image + i / 8) & (0x80 >> (i % 8))) != 0 ? 0xFF000000 : 0xFFFFFFFF;
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, dots)))).getText());
        assertTrue(out.indexOf(link, image + 30 * 240) > 0);
    }

    @Test
    public void checkBadDebtAsksTheServer() {
        host.pick(R.id.item_CheckBadDebt);
        EditText ic = v(R.id.edtCBD_ICNo);
        TextView blacklist = v(R.id.txtCBD_Blacklist);
        tap(R.id.btnCBD_Check);
        assertEquals(host.app.getString(R.string.strError_CannotEmpty), ic.getError().toString());
        ic.setText("770303087777");
        tap(R.id.btnCBD_Check);
        host.waitFor("the blacklisted IC", () -> blacklist.getText().toString().equals("User IC Blacklisted"));
        ic.setText("850101145566");
        tap(R.id.btnCBD_Check);
        host.waitFor("the clear IC", () -> blacklist.getText().toString().equals(host.app.getString(R.string.strCBD_UserIDClear)));
        assertEquals(host.app.getString(R.string.strCBD_NotBadDebtFound),
                v(R.id.txtCBD_BadDebt, TextView.class).getText().toString());
    }

    // --- helpers

    private <T extends View> T v(int id) {
        return host.main().findViewById(id);
    }

    private <T extends View> T v(int id, Class<T> type) {
        return type.cast(v(id));
    }

    private void tap(int id) {
        v(id).performClick();
    }

    private void category(String name) {
        AutoCompleteTextView category = v(R.id.autoCompleteTxtManageNum_SelectNoCategory);
        for (int i = 0; i < category.getAdapter().getCount(); i++) {
            if (!category.getAdapter().getItem(i).toString().contains(name)) continue;
            category.setText(category.getAdapter().getItem(i).toString(), false);
            category.getOnItemClickListener().onItemClick(null, null, i, i);
        }
    }

    /** Picks a date in the picker the field opens. */
    private void pickDate(int field, int year, int month, int day) {
        tap(field);
        host.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
    }

    /** Taps a line of an expanded registration: the texts of the details it opens (then closed), "" while they are not loaded. */
    private String lineDetails(View line) {
        try {
            line.findViewById(R.id.llActiveCustom_Child_Top).performClick();
        } catch (IndexOutOfBoundsException notYet) {
            return "";
        }
        host.idle();
        String texts = dialogTexts();
        shown(Dialog.class).dismiss();
        host.idle();
        return texts;
    }

    private void search(String text) {
        v(R.id.edtActivationList_Search, EditText.class).setText(text);
        tap(R.id.btnActivationList_Search);
    }

    /** A registration sent through the server's own POST registrations, as the app's token. */
    private void register(String idNo, String callerId) throws Exception {
        String json = "{\"name\":\"Paging " + callerId + "\",\"idNo\":\"" + idNo + "\",\"isMnp\":true,"
                + "\"lineDetails\":[{\"isMainLine\":true,\"callerId\":\"" + callerId + "\",\"packageId\":201}]}";
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + "partner/registrations").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("authorization", "Bearer " + new Utils(host.main()).getAuthState().getAccessToken());
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static int group(ExpandableListView list, String name) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((PostpaidActivationListHeader) list.getExpandableListAdapter().getGroup(i)).getName())) return i;
        }
        return -1;
    }

    private static View groupView(ExpandableListView list, int group) {
        return ((PostpaidActivationListAdapter) list.getExpandableListAdapter()).getGroupView(group, false, null, list);
    }

    private static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rows, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    private static List<String> rowTexts(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) out.add(((TextView) row(rows, i).findViewById(R.id.txtManageNumRelease_PhoneDesc)).getText().toString());
        return out;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            if (d.isShowing() && type.isInstance(d) && !(d instanceof android.app.ProgressDialog)) return type.cast(d);
        }
        throw new AssertionError("no dialog shown");
    }

    /** The texts of every dialog on screen. */
    private static String dialogTexts() {
        StringBuilder b = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) b.append(collect(d.getWindow().getDecorView())).append('\n');
        }
        return b.toString();
    }

    private static String collect(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(collect(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps Yes/OK on the latest alert dialog on screen. */
    private void yes() {
        host.idle();
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
    }
}
