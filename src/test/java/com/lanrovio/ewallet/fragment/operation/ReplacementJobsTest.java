/*
 * Robolectric tests for the mobile number replacement, SIM card replacement and replacement status
 * screens from the drawer. open() builds a fresh AppHost, logs in, waits for master data and keeps
 * the content frame's view in screen, which type() and click() then act on. Server answers are
 * read with dialogAfter(), which waits for a new message dialog and dismisses it. List rows are
 * read with row(), which binds a fresh view holder. Before a second submit a test keeps the latest
 * dialog, so the earlier answer is not read again.
 */
package com.lanrovio.ewallet.fragment.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Mobile number replacement, SIM card replacement and replacement status from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementJobsTest {

    private AppHost host;
    /**
     * Set by open(); type(), click() and the tests read from it, so open() must run first in every
     * test.
     */
    private View screen;

    private void open(int item) throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
        // the SIM screen's middle parts come from the master data synced after login
        host.waitForMasterData();
        host.pick(item);
        screen = host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        host.idle();
    }

    /** Waits for a new dialog with a message (not the progress dialog) and returns its message. */
    private String dialogAfter(Dialog before) {
        // A dialog equal to before is already known and skipped; with null any showing dialog with
        // a message counts.
        host.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && !AppHost.message(ShadowDialog.getLatestDialog()).isEmpty());
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = AppHost.message(d);
        // Dismissed so that it no longer stays over the screen for the next step.
        d.dismiss();
        return msg;
    }

    /** The texts of the list's row {@code i} as its adapter shows them. */
    private static List<String> row(RecyclerView list, int i) {
        // A new holder is created for the item's view type and bound to position i, so rows can be
        // read whether or not the RecyclerView has laid them out.
        RecyclerView.ViewHolder vh = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(vh, i);
        List<String> out = new ArrayList<>();
        collect(vh.itemView, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // EditText extends TextView, so field texts count too; texts come depth-first in child
        // order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void mobileNumberReplacementChecksTheCostThenReplaces() throws Exception {
        open(R.id.item_MobileNo_Replacement);
        // submitting before the cost check is refused
        click(R.id.btnMobileNoReplace_Submit);
        // null as before accepts the first dialog, here the alert asking for the cost check.
        assertEquals(host.app.getString(R.string.strMobileNoReplace_Alert_Check), dialogAfter(null));

        type(R.id.edtMobileNoReplace_NewMobileNo, "0191240001");
        click(R.id.btnMobileNoReplace_CheckPremiumNoFee);
        EditText fee = screen.findViewById(R.id.edtMobileNoReplace_PremiumNoFee);
        // The fee fills from the server's answer.
        host.waitFor("the fee", () -> fee.getText().length() > 0);
        assertEquals("RM54.00", fee.getText().toString()); // silver number 50.00 + 8% tax

        type(R.id.edtMobileNoReplace_OldMobileNo, "0191230001");
        type(R.id.edtMobileNoReplace_Remark, "Customer wants a silver number");
        click(R.id.chkMobileNoReplace_Agree);
        // The dialog shown now is kept so that the success answer is told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.btnMobileNoReplace_Submit);
        assertEquals(host.app.getString(R.string.strMobileNoReplace_MsgSuccess), dialogAfter(before));

        // the number is taken now: another line cannot have it
        type(R.id.edtMobileNoReplace_NewMobileNo, "0191240001");
        click(R.id.btnMobileNoReplace_CheckPremiumNoFee);
        // The fee check still answers; the refusal comes only at submit.
        host.waitFor("the fee", () -> fee.getText().length() > 0);
        type(R.id.edtMobileNoReplace_OldMobileNo, "0191230002");
        type(R.id.edtMobileNoReplace_Remark, "again");
        click(R.id.chkMobileNoReplace_Agree);
        before = ShadowDialog.getLatestDialog();
        click(R.id.btnMobileNoReplace_Submit);
        assertEquals("Number 0191240001 is not available", dialogAfter(before));
    }

    @Test
    public void mobileNumberReplacementCostOfAnUnknownNumberIsNotFound() throws Exception {
        open(R.id.item_MobileNo_Replacement);
        type(R.id.edtMobileNoReplace_NewMobileNo, "0109998877");
        click(R.id.btnMobileNoReplace_CheckPremiumNoFee);
        // A number the server does not know gives the app's not-found string.
        assertEquals(host.app.getString(R.string.strError_NotFound), dialogAfter(null));
    }

    @Test
    public void simCardReplacementSendsTheWholeSerial() throws Exception {
        open(R.id.item_SimCard_Replacement);
        Spinner oldMiddle = screen.findViewById(R.id.spSimCardReplace_OldSerialNo2);
        Spinner newMiddle = screen.findViewById(R.id.spSimCardReplace_NewSerialNo2);
        // The middle spinner's items come from the master data; position 2 holds "0200".
        assertEquals("0200", oldMiddle.getAdapter().getItem(2));
        // nothing filled: the mobile number is asked for
        click(R.id.btnSimCardReplace_Submit);
        EditText mobile = screen.findViewById(R.id.edtSimCardReplace_MobileNo);
        // The mobile number is the first field checked and gets the mobile error string.
        assertEquals(host.app.getString(R.string.strError_Mobile), mobile.getError().toString());

        type(R.id.edtSimCardReplace_MobileNo, "0191230002");
        oldMiddle.setSelection(1);
        type(R.id.edtSimCardReplace_OldSerialNo3, "2222222222");
        // the new serial is scanned: prefix, middle and tail are split into the fields
        click(R.id.btnSimCardReplace_NewScan);
        Activity main = host.main();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The scan result is handed back by hand: in 89600002003333333333 the last ten digits,
        // 3333333333, go to the tail field and the four before them, 0200, pick spinner position
        // 2.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "89600002003333333333"));
        host.idle();
        assertEquals(2, newMiddle.getSelectedItemPosition());
        assertEquals("3333333333", ((EditText) screen.findViewById(R.id.edtSimCardReplace_NewSerialNo3)).getText().toString());
        type(R.id.edtSimCardReplace_Remark, "SIM damaged");
        click(R.id.btnSimCardReplace_Submit);
        assertEquals(host.app.getString(R.string.strSimCardReplace_MsgSuccess), dialogAfter(null));

        // the same new SIM again is refused by the server
        type(R.id.edtSimCardReplace_MobileNo, "0191230002");
        // The same old and new serials are set again: middle positions 1 and 2 with their tails.
        oldMiddle.setSelection(1);
        newMiddle.setSelection(2);
        type(R.id.edtSimCardReplace_OldSerialNo3, "2222222222");
        type(R.id.edtSimCardReplace_NewSerialNo3, "3333333333");
        type(R.id.edtSimCardReplace_Remark, "again");
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.btnSimCardReplace_Submit);
        // The server's refusal names the whole 20-digit serial, with prefix, middle and tail
        // joined.
        assertEquals("SIM 89600002003333333333 is already in use", dialogAfter(before));
    }

    @Test
    public void replacementStatusListsBySimAndByCallerId() throws Exception {
        open(R.id.item_Status_Replacement);
        RecyclerView list = screen.findViewById(R.id.recyclerView_ReplaceStatus);
        // Searching with no number sets the mobile error on the number field.
        click(R.id.btnReplaceStatus_Search);
        assertEquals(host.app.getString(R.string.strError_Mobile),
                ((EditText) screen.findViewById(R.id.edtReplaceStatus_MobileNo)).getError().toString());

        type(R.id.edtReplaceStatus_MobileNo, "0191230003");
        ((Spinner) screen.findViewById(R.id.spReplaceStatus_Option)).setSelection(
                host.app.getResources().getInteger(R.integer.customReplaceStatus_Sim));
        click(R.id.btnReplaceStatus_Search);
        // Two SIM replacements are on record for this number.
        host.waitFor("the SIM replacements", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(row(list, 0).contains(host.app.getString(R.string.strCustomReplaceStatus_Success)));
        assertTrue(row(list, 0).contains(host.app.getString(R.string.strCustomReplaceStatus_OldSerialNo)));
        List<String> second = row(list, 1);
        // The second row shows the whole serial and a pending state.
        assertTrue(second.contains("89600002001111111113"));
        assertTrue(second.contains(host.app.getString(R.string.strCustomReplaceStatus_Pending)));

        ((Spinner) screen.findViewById(R.id.spReplaceStatus_Option)).setSelection(
                host.app.getResources().getInteger(R.integer.customReplaceStatus_CallerId));
        click(R.id.btnReplaceStatus_Search);
        // Searching by caller ID for the same number gives one row, which shows the other number
        // and the old and new mobile labels.
        host.waitFor("the number replacement", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(row(list, 0).contains("0191239003"));
        assertTrue(row(list, 0).contains(host.app.getString(R.string.strCustomReplaceStatus_OldMobileNo)));
        assertTrue(row(list, 0).contains(host.app.getString(R.string.strCustomReplaceStatus_NewMobileNo)));
    }
}
