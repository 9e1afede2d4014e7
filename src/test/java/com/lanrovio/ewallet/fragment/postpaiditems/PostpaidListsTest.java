package com.lanrovio.ewallet.fragment.postpaiditems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListAdapter;
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListHeader;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The postpaid lists of the drawer: activation list, amendments, manage numbers, DOB QR code, bad-debt check. */
@RunWith(RobolectricTestRunner.class)
public class PostpaidListsTest {

    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
        mPartnerDatabase db = mPartnerDatabase.getInstance(host.app);
        host.waitFor("master data", () -> !db.getActivationStatusDAO().getAll().isEmpty()
                && !db.getNumberCategoriesDAO().getAll().isEmpty());
    }

    @Test
    public void activationListFiltersPagesShowsRemarksAndResubmits() throws Exception {
        host.pick(R.id.item_ActivationList_Postpaid);
        ExpandableListView list = host.main().findViewById(R.id.elvActiveList);
        host.waitFor("the list", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        // status filter: only the returned registration
        ((AutoCompleteTextView) host.main().findViewById(R.id.autoCompleteTxtActivationList_Status)).setText("Returned for correction", false);
        search("");
        host.waitFor("status filter", () -> list.getExpandableListAdapter().getGroupCount() == 1 && group(list, "Lee Mei Ling") == 0);
        // mobile number filter, all statuses
        ((AutoCompleteTextView) host.main().findViewById(R.id.autoCompleteTxtActivationList_Status)).setText("All", false);
        search("0191110402");
        host.waitFor("mobile filter", () -> list.getExpandableListAdapter().getGroupCount() == 1 && group(list, "Ahmad Faizal Bin Osman") == 0);

        // the pending registration: its lines, its remarks, a remark added
        int ahmad = group(list, "Ahmad Faizal Bin Osman");
        list.expandGroup(ahmad);
        host.idle();
        View line = adapter(list).getChildView(ahmad, 0, true, null, list);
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
        shownDialog().dismiss();
        list.collapseGroup(ahmad);
        host.idle();
        groupView(list, ahmad).findViewById(R.id.btnActiveCustom_ViewRemarks).performClick();
        host.waitFor("remarks", () -> dialogTexts().contains(host.app.getString(R.string.strSubmit)));
        Dialog remarks = shownDialog();
        ((EditText) remarks.findViewById(R.id.edtUserRemark_UserMsg)).setText("Customer will bring the bill tomorrow");
        remarks.findViewById(R.id.btnUserRemark_Submit).performClick();
        host.waitFor("remark saved", () -> dialogTexts().contains(host.app.getString(R.string.strSubmitRemarkSuccessful)));
        button(DialogInterface.BUTTON_POSITIVE);
        groupView(list, group(list, "Ahmad Faizal Bin Osman")).findViewById(R.id.btnActiveCustom_ViewRemarks).performClick();
        host.waitFor("the remark listed", () -> dialogTexts().contains("Customer will bring the bill tomorrow"));
        shownDialog().dismiss();
        search("0181110401");
        host.waitFor("mobile filter", () -> list.getExpandableListAdapter().getGroupCount() == 1 && group(list, "Lee Mei Ling") == 0);

        // the returned registration: its logs (agent's only), then resubmitted
        int lee = group(list, "Lee Mei Ling");
        groupView(list, lee).findViewById(R.id.btnActiveCustom_ViewLogs).performClick();
        host.waitFor("logs", () -> dialogTexts().contains("Returned for correction"));
        assertFalse(dialogTexts().contains("Internal check by back office"));
        shownDialog().dismiss();
        View resubmit = groupView(list, lee).findViewById(R.id.btnActivationList_MainFunction);
        assertEquals(View.VISIBLE, resubmit.getVisibility());
        resubmit.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("resubmitted", () -> dialogTexts().contains(host.app.getString(R.string.strResubmitRegSuccessful)));
        host.waitFor("status pending", () -> group(list, "Lee Mei Ling") >= 0
                && ((PostpaidActivationListHeader) list.getExpandableListAdapter().getGroup(group(list, "Lee Mei Ling"))).getStatusCode() == 0);

        // offset paging: 21 registrations of one ID number make two pages of 20
        String idNo = String.valueOf(System.nanoTime() % 10000000000L);
        for (int i = 0; i < 21; i++) register(idNo, String.format("019%07d", i));
        ((AutoCompleteTextView) host.main().findViewById(R.id.autoCompleteTxtActivationList_SearchList)).setText(host.app.getString(R.string.strActivation_IdNo), false);
        search(idNo);
        TextView page = host.main().findViewById(R.id.txtActiveList_Page);
        host.waitFor("page 1", () -> list.getExpandableListAdapter().getGroupCount() == 20 && page.getText().toString().endsWith("1/2"));
        host.main().findViewById(R.id.imgBtnActiveList_Next).performClick();
        host.waitFor("page 2", () -> list.getExpandableListAdapter().getGroupCount() == 1 && page.getText().toString().endsWith("2/2"));
    }

    @Test
    public void submitAmendmentNeedsAnImageThenSends() throws Exception {
        host.pick(R.id.item_SubmitAmendment_Postpaid);
        ExpandableListView list = host.main().findViewById(R.id.elvActiveList);
        host.waitFor("the amendable list", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(-1, group(list, "Chong Wei Jie"));
        search("0191110402");
        host.waitFor("the registration", () -> group(list, "Ahmad Faizal Bin Osman") == 0);
        groupView(list, group(list, "Ahmad Faizal Bin Osman")).findViewById(R.id.btnActivationList_MainFunction).performClick();
        host.idle();
        Fragment amend = host.main().getSupportFragmentManager().getFragments().get(host.main().getSupportFragmentManager().getFragments().size() - 1);
        View view = amend.requireView();
        // no image: the server's message
        view.findViewById(R.id.btnSubmitAmendment_Dialog_Resubmit).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("the server's message", () -> dialogTexts().contains("No attachment"));
        button(DialogInterface.BUTTON_POSITIVE);
        // an image from the gallery
        view.findViewById(R.id.btnPostpaidSubmitAmendment_Add).performClick();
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
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("sent", () -> dialogTexts().contains(host.app.getString(R.string.strSubmitAmendment_Success)));
    }

    @Test
    public void manageNumbersReservesAndReleases() throws Exception {
        host.pick(R.id.item_ManageNumber);
        TextInputLayout prefixLayout = host.main().findViewById(R.id.layoutManageNum_SearchPhoneNo);
        EditText prefix = host.main().findViewById(R.id.edtManageNum_SearchPhoneNo);
        RecyclerView rows = host.main().findViewById(R.id.recyclerView_ManageNum);
        // a prefix shorter than four digits is refused
        prefix.requestFocus();
        prefix.setText("018");
        host.main().findViewById(R.id.imgBtnManageNum_SearchPhoneNo).performClick();
        assertEquals(host.app.getString(R.string.strError_SearchPhoneNo), String.valueOf(prefixLayout.getError()));
        // category Silver, prefix 0181
        AutoCompleteTextView category = host.main().findViewById(R.id.autoCompleteTxtManageNum_SelectNoCategory);
        int silver = -1;
        for (int i = 0; i < category.getAdapter().getCount(); i++) if (category.getAdapter().getItem(i).toString().contains("Silver")) silver = i;
        category.setText(category.getAdapter().getItem(silver).toString(), false);
        category.getOnItemClickListener().onItemClick(null, null, silver, silver);
        prefix.setText("0181");
        host.main().findViewById(R.id.imgBtnManageNum_SearchPhoneNo).performClick();
        host.waitFor("Silver numbers", () -> rowTexts(rows).size() == 2);
        assertTrue(rowTexts(rows).get(0).startsWith("0181231111"));
        row(rows, 0).findViewById(R.id.imgBtnManageNumRelease_Delete).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("reserved", () -> dialogTexts().contains(host.app.getString(R.string.strManageNumReserve_Success) + ": 0181231111"));
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("the list without it", () -> rowTexts(rows).size() == 1 && !rowTexts(rows).get(0).startsWith("0181231111"));
        // release mode lists this agent's reservations
        host.main().findViewById(R.id.rdbManageNum_ReleaseNo).performClick();
        host.waitFor("reserved numbers", () -> rowTexts(rows).toString().contains("0181231111") && rowTexts(rows).toString().contains("0181239999"));
        int mine = rowTexts(rows).get(0).startsWith("0181231111") ? 0 : 1;
        row(rows, mine).findViewById(R.id.imgBtnManageNumRelease_Delete).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("released", () -> dialogTexts().contains(host.app.getString(R.string.strManageNumRelease_Success) + ": 0181231111"));
        button(DialogInterface.BUTTON_POSITIVE);
        host.waitFor("the list without it", () -> rowTexts(rows).size() == 1 && rowTexts(rows).get(0).startsWith("0181239999"));
    }

    @Test
    public void dobQrCodeIsShownSharedAndSentToThePrinter() throws Exception {
        host.pick(R.id.item_DobQrCode);
        assertNotNull(((android.widget.ImageView) host.main().findViewById(R.id.imgDobQR)).getDrawable());
        String link = host.app.getString(R.string.strPostpaidUrl) + "100234";
        host.main().findViewById(R.id.btnShare_DobQR).performClick();
        Intent chooser = shadowOf(host.main()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // no paired printer
        shadowOf(host.app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        bt.enable();
        host.main().findViewById(R.id.btnPrint_DobQR).performClick();
        host.idle();
        assertTrue(dialogTexts().contains("Please pair a device"));
        button(DialogInterface.BUTTON_POSITIVE);
        // a paired printer: the print screen gets the agent's link
        shadowOf(bt).setBondedDevices(java.util.Collections.singleton(bt.getRemoteDevice("00:11:22:33:44:55")));
        host.main().findViewById(R.id.btnPrint_DobQR).performClick();
        Intent print = shadowOf(host.main()).getNextStartedActivity();
        assertEquals(link, print.getStringExtra("AGENT_CODE"));
    }

    @Test
    public void checkBadDebtAsItsCodeDecides() {
        host.pick(R.id.item_CheckBadDebt);
        EditText ic = host.main().findViewById(R.id.edtCBD_ICNo);
        TextView blacklist = host.main().findViewById(R.id.txtCBD_Blacklist);
        ic.setText("1");
        host.main().findViewById(R.id.btnCBD_Check).performClick();
        assertEquals("User IC Blacklisted", blacklist.getText().toString());
        ic.setText("850101145566");
        host.main().findViewById(R.id.btnCBD_Check).performClick();
        assertEquals(host.app.getString(R.string.strCBD_UserIDClear), blacklist.getText().toString());
        assertEquals(host.app.getString(R.string.strCBD_NotBadDebtFound),
                ((TextView) host.main().findViewById(R.id.txtCBD_BadDebt)).getText().toString());
    }

    // --- helpers

    private void search(String text) {
        ((EditText) host.main().findViewById(R.id.edtActivationList_Search)).setText(text);
        host.main().findViewById(R.id.btnActivationList_Search).performClick();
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

    private static PostpaidActivationListAdapter adapter(ExpandableListView list) {
        return (PostpaidActivationListAdapter) list.getExpandableListAdapter();
    }

    private static int group(ExpandableListView list, String name) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((PostpaidActivationListHeader) list.getExpandableListAdapter().getGroup(i)).getName())) return i;
        }
        return -1;
    }

    private static View groupView(ExpandableListView list, int group) {
        return adapter(list).getGroupView(group, false, null, list);
    }

    private static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rows, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    private static List<String> rowTexts(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rows, i).findViewById(R.id.txtManageNumRelease_PhoneDesc)).getText().toString());
        }
        return out;
    }

    private static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof android.app.ProgressDialog)) return shown.get(i);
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
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(collect(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps a button of the latest alert dialog on screen. */
    private void button(int which) {
        host.idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d instanceof AlertDialog) {
                ((AlertDialog) d).getButton(which).performClick();
                host.idle();
                return;
            }
        }
        throw new AssertionError("no alert dialog shown");
    }
}
