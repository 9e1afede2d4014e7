/*
 * Checks the offline prepaid draft flow end to end on Robolectric. The network is switched off,
 * the new-activation wizard is opened from the main screen, and the customer page is filled in.
 * The draft is saved from the toolbar, then found in the draft list and reopened into a second
 * wizard, where its fields must come back. Finally it is deleted from the list and the test
 * confirms that its database table is empty. `page` finds each wizard page by the tag the pager
 * gives its fragments, so every lookup depends on the pager's own tagging.
 */
package com.lanrovio.ewallet.activity.prepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Prepaid drafts, captured offline (no login needed): save from the toolbar, list, resume, delete. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidDraftTest {

    /**
     * A fragment pager tags each page it adds as "android:switcher:<pager view id>:<position>", so
     * page 0 of the pager is the customer page; this returns null if that page has not been
     * created yet.
     */
    static Fragment page(ActivationPrepaidActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_ActivationPrepaid + ":" + position);
    }

    @Test
    public void draftIsSavedListedResumedAndDeleted() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection, which drives
        // the wizard down its offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.pick(R.id.item_Prepaid_NewActivation);
        // Robolectric only records started activities, so the wizard's intent is taken here and
        // the activity is built by hand on the next line.
        Intent start = shadowOf(host.main()).getNextStartedActivity();
        ActivationPrepaidActivity wizard = Robolectric.buildActivity(ActivationPrepaidActivity.class, start).setup().get();
        host.idle();

        // The radio button, the ID type and the text fields must all be set before the save below,
        // because the draft is built from the page's current state.
        Fragment customer = page(wizard, 0);
        ((RadioButton) customer.getView().findViewById(R.id.rdbCustomerPrepaid_NewActivation)).performClick();
        ((Spinner) customer.getView().findViewById(R.id.spCustomerPrepaid_IDType)).setSelection(1); // MyKAD
        // Selecting a spinner item delivers its listener later, so the looper is idled before the
        // ID fields it may affect are filled in.
        host.idle();
        ((EditText) customer.getView().findViewById(R.id.edtCustomerPrepaid_CustomerName)).setText("SITI AMINAH");
        ((EditText) customer.getView().findViewById(R.id.edtCustomerPrepaid_IDNo)).setText("900101145566");
        shadowOf(wizard).clickMenuItem(R.id.action_saveDraft);
        // The save reports back through a framework AlertDialog, and it may show after the click
        // returns, so the test waits instead of asserting at once.
        host.waitFor("the save dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "Save Draft Successful."
        host.pick(R.id.item_Prepaid_DraftList);
        // The draft list replaces the main activity's content frame, so the current fragment there
        // is the list.
        Fragment list = host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView_PrepaidDraftList);
        // The rows load after the list opens, so the test waits for the saved name to show before
        // checking the ID number in the same row.
        host.waitFor("the draft row", () -> AppHost.visibleTexts(host.main()).contains("SITI AMINAH"));
        assertTrue(AppHost.visibleTexts(host.main()).contains("900101145566"));

        // resume: the wizard opens with the draft's data
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent resume = shadowOf(host.main()).getNextStartedActivity();
        // `getLongExtra` falls back to 0 when the extra is missing, so a value above 0 shows that
        // the row's draft id was passed on.
        assertTrue(resume.getLongExtra("GetActivationPrepaidID", 0) > 0);
        ActivationPrepaidActivity again = Robolectric.buildActivity(ActivationPrepaidActivity.class, resume).setup().get();
        EditText name = page(again, 0).getView().findViewById(R.id.edtCustomerPrepaid_CustomerName);
        // The draft's fields are filled in after setup, so the test waits for the name before it
        // reads the ID number.
        host.waitFor("the draft's name", () -> "SITI AMINAH".equals(name.getText().toString()));
        assertEquals("900101145566", ((EditText) page(again, 0).getView().findViewById(R.id.edtCustomerPrepaid_IDNo)).getText().toString());

        // delete
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDraftList_Delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is confirmed on an AndroidX dialog (not the framework dialog used by the
        // save), and the row goes away asynchronously.
        host.waitFor("the list to empty", () -> rows.getAdapter().getItemCount() == 0);
        // The test also reads the table directly, so a row that is only hidden from the adapter
        // would still fail.
        assertEquals(0, mPartnerDatabase.getInstance(host.app).getActivationPrepaidDAO().getAll().size());
    }
}
