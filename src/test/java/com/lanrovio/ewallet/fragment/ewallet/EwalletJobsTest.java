/*
 * Robolectric tests that drive the app's e-wallet screens from the main activity's drawer, logged
 * in as agent 100234 against the server that AppHost runs. Each test first calls login() for a
 * fresh host. It then opens a screen with screen(), fills and clicks through the shared helpers,
 * and polls with host.waitFor until asynchronous answers show. Money movements are checked by
 * reading the Account screen's balance before and after. The app starts activities such as the
 * payment page, the detail screens and registration; the tests build these by hand from the main
 * activity's next started intent and pass their results back with receiveResult. TAC codes are
 * requested through the screen and read back from the server's record of the last one sent.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.ewallet.TopUpEwalletWebPageActivity;
import com.lanrovio.ewallet.activity.postpaid.ActivationPostpaidActivity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.dialogfragment.postpaid.CheckBlacklistDialogFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.DeclarationStatementDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The e-wallet jobs from MainActivity's drawer, against the stand-in server (agent 100234). */
@RunWith(RobolectricTestRunner.class)
public class EwalletJobsTest {

    /**
     * Replaced by login() at the start of every test, so no helper may run before login().
     */
    private AppHost host;

    @Test
    public void payBillChecksTheAccountAndMovesTheBalance() throws Exception {
        login();
        // balance() switches the drawer to the Account screen, so it has to run before the
        // pay-bill screen is opened, not while that screen is in use.
        double before = balance();
        View v = screen(R.id.item_Pay_Bill);
        fill(v, R.id.edtPayBill_CusAccNo, "3001");
        click(v, R.id.btnPayBill_CheckName);
        // Checking the account fills the name and the statement balance from the server's answer,
        // so the test polls until the expected name shows.
        host.waitFor("the customer name", () -> "Lim Chee Keong".equals(text(v, R.id.edtPayBill_CustomerName)));
        double due = money(text(v, R.id.edtPayBill_StatementBalance));
        // The amount field arrives prefilled with the whole statement balance, so both parse to
        // the same number.
        assertEquals(due, money(text(v, R.id.edtPayBill_Amount)), 0.001);
        // a short TAC and an empty amount are refused before anything is sent
        fill(v, R.id.edtPayBill_Amount, "", R.id.edtPayBill_TACNo, "123");
        click(v, R.id.btnPayBill_Pay);
        assertNotNull(error(v, R.id.edtPayBill_Amount));
        assertNotNull(error(v, R.id.edtPayBill_TACNo));
        // The TAC is requested only after the refused attempt, so the code typed next is the
        // latest one the server sent.
        String tac = requestTac(v, R.id.btnPayBill_TACNo);
        fill(v, R.id.edtPayBill_Amount, "10.00", R.id.edtPayBill_TACNo, tac);
        click(v, R.id.btnPayBill_Pay);
        waitMessage("Bill payment for 3001 of RM 10.00 successful");
        // Only the paid 10.00 leaves the balance; a balance of 500.00 before should read 490.00.
        assertEquals(before - 10, balance(), 0.001);
        // screen() returns whatever view is in the content frame now, so this check reads the
        // reopened screen and not the earlier view.
        View again = screen(R.id.item_Pay_Bill);
        fill(again, R.id.edtPayBill_CusAccNo, "3001");
        click(again, R.id.btnPayBill_CheckName);
        host.waitFor("the amount due", () -> !text(again, R.id.edtPayBill_StatementBalance).isEmpty());
        // The server also lowered the account's amount due by the 10.00 paid.
        assertEquals(due - 10, money(text(again, R.id.edtPayBill_StatementBalance)), 0.001);
    }

    @Test
    public void creditTransferFinanceUtilityCashOutAndReload() throws Exception {
        login();
        double before = balance();
        View ct = screen(R.id.item_Credit_Transfer);
        TextView declaration = ct.findViewById(R.id.txtCT_DeclarationStatementDesc);
        ((Spanned) declaration.getText()).getSpans(0, declaration.length(), ClickableSpan.class)[0].onClick(declaration);
        host.idle();
        ((DialogFragment) host.main().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeclarationStatementDialogFragment).findFirst().get()).dismiss();
        String tac = requestTac(ct, R.id.btnCT_TACNo);
        fill(ct, R.id.edtCT_ReceiverPhoneNo, "0123000222", R.id.edtCT_Amount, "20", R.id.edtCT_Remark, "stock",
                R.id.edtCT_TACNo, tac);
        click(ct, R.id.btnCT_Transfer);
        waitMessage("Credit transfer to Tan Wei Ming of RM 20.00 successful");

        // transfer to finance is hidden in the menu; its menu item still opens it
        View tf = screen(R.id.item_Transfer_Finance);
        tac = requestTac(tf, R.id.btnTTF_TACNo);
        // Spinner position 1 is the type the success message names Sales Collection.
        fill(tf, R.id.spinnerTTF_Type, 1, R.id.edtTTF_Amount, "5", R.id.edtTTF_Remark, "collection", R.id.edtTTF_TACNo, tac);
        click(tf, R.id.btnTTF_Transfer);
        waitMessage("Transfer to finance (Sales Collection) of RM 5.00 successful");

        View ub = screen(R.id.item_Pay_Utility_Bill);
        tac = requestTac(ub, R.id.btnPUB_TACNo);
        fill(ub, R.id.spinnerPUB_Payee, 1, R.id.edtPUB_AccountNo, "220011223344", R.id.edtPUB_BillNo, "B77",
                R.id.edtPUB_Amount, "30", R.id.edtPUB_TACNo, tac);
        click(ub, R.id.btnPUB_Pay);
        waitMessage("Utility bill TNB 220011223344 B77 of RM 30.00 successful");

        View co = screen(R.id.item_CashOut);
        // each field comes in its own post from the answer's thread
        host.waitFor("the bank details", () -> "Stand-in Bank".equals(text(co, R.id.edtCashOut_BankName))
                && !text(co, R.id.edtCashOut_AccountNo).isEmpty());
        assertEquals("1122334455", text(co, R.id.edtCashOut_AccountNo));
        // the cash-out dates picture: its dialog closed at once, before the picture (held back here) arrives
        List<Runnable> download = new ArrayList<>();
        // AsyncTask work started by the click is collected into download instead of running;
        // setting the executor back to null right after restores normal execution for everything
        // else.
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        click(co, R.id.btnCashOut_CashOutDate);
        ShadowPausedAsyncTask.overrideExecutor(null);
        DialogFragment dates = (DialogFragment) host.main().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment_CashOutDate).findFirst().get();
        click(dates.requireView(), R.id.imgBtnCashOutDate_Close);
        // Running the held tasks only now makes the picture arrive after its dialog was closed;
        // idle() then delivers their results on the main thread.
        download.forEach(Runnable::run);
        host.idle();
        click(co, R.id.btnCashOut_Submit);
        // Submitting with no amount sets an error on the amount field instead of sending.
        assertNotNull(error(co, R.id.edtCashOut_CashOutAmount));
        fill(co, R.id.edtCashOut_CashOutAmount, "40");
        click(co, R.id.btnCashOut_Submit);
        waitMessage("Cash out of RM 40.00 to Stand-in Bank");

        View pr = screen(R.id.item_Prepaid_Reload);
        fill(pr, R.id.edtPrepaidReload_PhoneNo, "0172220001");
        click(pr, R.id.btnPrepaidReload_CheckName);
        host.waitFor("the prepaid name", () -> "Nurul Izzah".equals(text(pr, R.id.edtPrepaidReload_CustomerName)));
        tac = requestTac(pr, R.id.btnPrepaidReload_TACNo);
        // Spinner position 2 is the RM 10.00 reload the success message names.
        fill(pr, R.id.spinnerPrepaidReload_Amount, 2, R.id.edtPrepaidReload_TACNo, tac);
        click(pr, R.id.btnPrepaidReload);
        waitMessage("Reload 0172220001 of RM 10.00 successful");
        // 20 transfer + 5 finance + 30 utility + 40 cash out + 10 reload: 105.00 in all comes off
        // the starting balance.
        assertEquals(before - 20 - 5 - 30 - 40 - 10, balance(), 0.001);
    }

    @Test
    public void creditTransferThatCannotReachTheServerSaysItFailed() throws Exception {
        login();
        View ct = screen(R.id.item_Credit_Transfer);
        fill(ct, R.id.edtCT_ReceiverPhoneNo, "0123000222", R.id.edtCT_Amount, "20", R.id.edtCT_Remark, "stock",
                R.id.edtCT_TACNo, "123456");
        // the server can't be reached: connections go through a proxy at a port nothing listens on
        ProxySelector direct = ProxySelector.getDefault();
        // Port 0 binds any free port; the socket closes when the try block ends, leaving a port
        // with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("localhost", s.getLocalPort())));
        }
        try {
            click(ct, R.id.btnCT_Transfer);
            // any shown dialog: another screen's request may open its own dialog after this one
            host.waitFor("the failure dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
                // Dialogs without an alert title or a message view give null here and are skipped;
                // the title and the message must both match.
                TextView title = d.findViewById(R.id.alertTitle), message = d.findViewById(android.R.id.message);
                return d.isShowing() && title != null && message != null
                        && host.app.getString(R.string.strDialog_Request_Failed).equals(title.getText().toString())
                        && host.app.getString(R.string.strError_TryAgain).equals(message.getText().toString());
            }));
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void topUpThroughTheFpxPage() throws Exception {
        login();
        double before = balance();
        View v = screen(R.id.item_Topup_Ewallet);
        // The email field arrives filled for the logged-in agent.
        assertEquals("aminah@agents.example", text(v, R.id.edtTUE_Email));
        click(v, R.id.btnTUE_TopUp);
        // Pressing top-up with no amount sets an error on the amount field.
        assertNotNull(error(v, R.id.edtTUE_Amount));
        assertEquals("SUCCESSFUL", topUp(v, "50", "approve"));
        // A successful top-up empties the amount field.
        assertEquals("", text(v, R.id.edtTUE_Amount));
        assertEquals(before + 50, balance(), 0.001);
    }

    // item_Topup_Ewallet_Corporate takes this same path; only its message token (B2B1: corporate banks) differs
    @Test
    public void topUpDeclinedByTheBankOrLeftKeepsTheAmount() throws Exception {
        login();
        double before = balance();
        View v = screen(R.id.item_Topup_Ewallet);
        // the payer's bank declines more than the payer has there (RM 1000): the form stays as it was
        assertEquals("UNSUCCESSFUL", topUp(v, "2000", "approve"));
        // A declined payment leaves the typed amount in place.
        assertEquals("2000", text(v, R.id.edtTUE_Amount));
        // the payer leaves the page: the top-up dialog shows it cancelled
        assertEquals(null, topUp(v, "20", null));
        DialogFragment shown = (DialogFragment) host.main().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment_TopUpEWallet).findFirst().get();
        // The cancelled state shows as the app's cancel string in the top-up dialog's status.
        assertEquals(host.app.getString(R.string.strCancel), text(shown.getView(), R.id.txtTopUpDialog_Status));
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void pinPurchaseRecordsDetailAndMarkUsed() throws Exception {
        login();
        View v = screen(R.id.item_Pin_Purchase);
        // Face value position 1 and quantity position 2 make the 5 x RM 5.00 order in the message;
        // the five-digit TAC is refused before anything is sent.
        fill(v, R.id.spinnerPP_FaceValue, 1, R.id.spinnerPP_Quantity, 2, R.id.edtPP_TACNo, "12345");
        click(v, R.id.btnPP_Purchase);
        assertNotNull(error(v, R.id.edtPP_TACNo));
        fill(v, R.id.edtPP_TACNo, requestTac(v, R.id.btnPP_TACNo));
        click(v, R.id.btnPP_Purchase);
        // 5 PINs x 5.00 = 25.00.
        waitMessage("PIN purchase (5 x RM 5.00) of RM 25.00 successful");

        View list = screen(R.id.item_Pin_Purchase_Record);
        RecyclerView rv = list.findViewById(R.id.recyclerViewPPR);
        // The page label and a laid-out first row both have to be present before the row can be
        // read.
        host.waitFor("the PIN list", () -> text(list, R.id.txtPPR_Page).startsWith("Page 1")
                && rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The ID is kept to check later that the available-only list no longer shows it.
        String pinId = text(row, R.id.txtCustomPPR_ID);
        row.performClick();
        // The row click only records the started intent, so the details activity is built from it
        // here.
        Activity detail = Robolectric.buildActivity(PINPurchaseRecordDetailsFragment.class,
                shadowOf(host.main()).getNextStartedActivity()).setup().get();
        View d = detail.getWindow().getDecorView();
        // The PIN text fills from the server's answer; reaching 16 characters means it has loaded.
        host.waitFor("the PIN", () -> text(d, R.id.txtPPRDetails_PINNo).length() == 16);
        assertEquals("RM5.00", text(d, R.id.txtPPRDetails_Value));
        assertEquals(detail.getString(R.string.strPPR_Status_Available), text(d, R.id.txtPPRDetails_Status));
        click(d, R.id.btnPPRDetails_Mark);
        // Confirms the mark dialog with its positive button.
        yes();
        host.waitFor("the used mark", () -> detail.getString(R.string.strPPR_Status_Used).equals(text(d, R.id.txtPPRDetails_Status)));
        // the server keeps it used: the available-only list leaves it out
        ((Switch) list.findViewById(R.id.switchPPR)).setChecked(true);
        // Switching the filter on reloads the list; the wait ends when rows are back and the
        // marked ID is gone from the visible texts.
        host.waitFor("the available list", () -> !AppHost.visibleTexts(host.main()).contains(pinId)
                && rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void pinRecordsPageCopyMarkAvailablePrintAndFilter() throws Exception {
        login();
        // The local database where the list keeps the PINs of the page it shows.
        mPartnerDatabase db = mPartnerDatabase.getInstance(host.app);
        View list = screen(R.id.item_Pin_Purchase_Record);
        RecyclerView rv = list.findViewById(R.id.recyclerViewPPR);
        host.waitFor("page 1", () -> "Page 1".equals(text(list, R.id.txtPPR_Page)) && rv.getAdapter().getItemCount() == 10);
        // IDs are parsed as integers to find the lowest ID on page 1.
        int lowest = db.getPINsDAO().getAll().stream().mapToInt(p -> Integer.parseInt(p.getPins_Id())).min().getAsInt();
        click(list, R.id.imgPPR_Next);
        host.waitFor("page 2", () -> text(list, R.id.txtPPR_Page).startsWith("Page 2"));
        // After moving on, every stored ID is below page 1's lowest, so the table holds only the
        // shown page and page 2 carries lower IDs.
        assertTrue(db.getPINsDAO().getAll().stream().allMatch(p -> Integer.parseInt(p.getPins_Id()) < lowest));
        click(list, R.id.imgPPR_Back);
        host.waitFor("page 1 again", () -> "Page 1".equals(text(list, R.id.txtPPR_Page)));

        // the newest PIN is a used one: copy it, mark it available, print it
        String used = host.app.getString(R.string.strPPR_Status_Used), available = host.app.getString(R.string.strPPR_Status_Available);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(used, text(row, R.id.txtCustomPPR_Status));
        row.performClick();
        // Pauses and stops the host's activity as while the details screen covers it; the later
        // start and resume are what make the list read its page again.
        host.controller.pause().stop();
        AppCompatActivity detail = Robolectric.buildActivity(PINPurchaseRecordDetailsFragment.class,
                shadowOf(host.main()).getNextStartedActivity()).setup().get();
        View d = detail.getWindow().getDecorView();
        host.waitFor("the PIN", () -> text(d, R.id.txtPPRDetails_PINNo).length() == 16);
        String pin = text(d, R.id.txtPPRDetails_PINNo);
        click(d, R.id.btnPPRDetails_CopyPIN);
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the PIN as the first item of the primary clip.
        assertEquals(pin, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(d, R.id.btnPPRDetails_Mark);
        // The confirmation text is built from the mark-available string resource.
        assertEquals("Are you sure to " + detail.getString(R.string.strPPRDetails_MarkAvailable) + " ?",
                AppHost.message(ShadowDialog.getLatestDialog()));
        yes();
        host.waitFor("the available mark", () -> available.equals(text(d, R.id.txtPPRDetails_Status)));
        // Taken before printing so that the stream is in place to collect what the print sends.
        ByteArrayOutputStream paper = host.pairedPrinter();
        click(d, R.id.btnPPRDetails_Print);
        host.print(detail);
        host.waitFor("the printout", () -> paper.toString().contains(pin));

        // back on the list the page is read again; the available-only filter leaves out used PINs
        host.controller.start().resume();
        host.waitFor("the list read again", () -> rv.findViewHolderForAdapterPosition(0) != null
                && available.equals(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.txtCustomPPR_Status)));
        ((Switch) list.findViewById(R.id.switchPPR)).setChecked(true);
        // The wait ends only when every stored PIN has "No" in its used field, that is once the
        // filtered page has replaced the table.
        host.waitFor("the available PINs", () -> rv.getAdapter().getItemCount() > 0
                && db.getPINsDAO().getAll().stream().allMatch(p -> "No".equals(p.getUsed())));
        // Turning the filter on keeps the list on page 1.
        assertTrue(text(list, R.id.txtPPR_Page).startsWith("Page 1"));
    }

    @Test
    public void payBillFromThePostpaidBadDebtDialog() throws Exception {
        login();
        // The new-registration drawer item starts the postpaid activation activity, which is built
        // from that intent.
        host.pick(R.id.item_NewRegistration);
        Intent start = shadowOf(host.main()).getNextStartedActivity();
        AppCompatActivity reg = Robolectric.buildActivity(ActivationPostpaidActivity.class, start).setup().get();
        host.idle();
        ((RadioButton) reg.findViewById(R.id.rdbAccountRegistration_IndividualReg)).performClick();
        ((AutoCompleteTextView) reg.findViewById(R.id.autoCompleteTxtAccountRegistration_IDType)).setText("MYKAD", false);
        ((EditText) reg.findViewById(R.id.edtAccountRegistration_IDNo)).setText("900202105678");
        host.idle();
        reg.findViewById(R.id.btnAccountRegistration_SearchIDNo).performClick();
        host.waitFor("the bad-debt dialog", () -> reg.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CheckBlacklistDialogFragment));
        View dialog = reg.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckBlacklistDialogFragment).findFirst().get().getView();
        // The bad-debt dialog names the amount owed and the account it is owed on.
        assertEquals("Outstanding RM 342.10 (AccountID=3002)", text(dialog, R.id.txtCheckBlacklist_BadDebtDesc));
        click(dialog, R.id.btnCheckBlacklist_Ok);
        // OK finishes the registration activity with a result for the main activity.
        assertTrue(reg.isFinishing());
        // The finished activity's result code and intent are handed to the main activity by hand.
        shadowOf(host.main()).receiveResult(start, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        host.idle();
        // The main activity answers the result by opening pay bill with the bad-debt account
        // filled in.
        View v = frame();
        assertEquals("3002", text(v, R.id.edtPayBill_CusAccNo));
        host.waitFor("the customer name", () -> "Siti Nurhaliza Binti Ahmad".equals(text(v, R.id.edtPayBill_CustomerName)));
    }

    @Test
    public void receiptsNewListDetailAndPrint() throws Exception {
        login();
        // The receipts list has to be showing so that the toolbar menu offers the add-receipt
        // action.
        screen(R.id.item_Receipts);
        // two receipts: the one tapped below (the older) is not the list's first
        for (String name : new String[]{"Farid Hakim", "Mei Ling"}) {
            ((Toolbar) host.main().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_addReceipt, 0);
            host.idle();
            View v = frame();
            fill(v, R.id.edtNR_Name, name, R.id.edtNR_Email, "farid@customers.example", R.id.edtNR_Mobile, "0195550001",
                    R.id.edtNR_Desc, "Deposit for phone", R.id.spinnerNR_ReceiptType, 2);
            click(v, R.id.btnNR_Submit);
            // Submitting with no amount is refused with an error on the amount field.
            assertNotNull(error(v, R.id.edtNR_Amount));
            fill(v, R.id.edtNR_Amount, "150");
            click(v, R.id.btnNR_Submit);
            // The success message holds a receipt number that contains the agent ID.
            waitMessage("RC-100234-");
            // Confirms the success dialog before waiting for the list.
            yes();
            host.waitFor("the new receipt in the list", () -> AppHost.visibleTexts(host.main()).contains(name));
        }

        RecyclerView rv = frame().findViewById(R.id.recyclerView_Receipt);
        // Clicking the row starts the receipt detail activity, built here from its intent.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppCompatActivity detail = Robolectric.buildActivity(ReceiptsDetailFragment.class,
                shadowOf(host.main()).getNextStartedActivity()).setup().get();
        host.waitFor("the receipt", () -> AppHost.visibleTexts(detail).contains("Farid Hakim"));
        assertTrue(AppHost.visibleTexts(detail).contains("Deposit for phone"));

        ByteArrayOutputStream paper = host.pairedPrinter();
        // Printing goes to the stream set up by pairedPrinter just before.
        click(detail.getWindow().getDecorView(), R.id.btnRD_BluetoothPrinter);
        host.print(detail);
        // The printout carries the name on a labelled "Name:" line.
        host.waitFor("the printout", () -> paper.toString().contains("Name: Farid Hakim"));
        assertTrue(paper.toString().contains("Deposit for phone"));
    }

    // --- helpers -------------------------------------------------------------------------------------

    private void login() throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
        host.waitForMasterData();
    }

    /** Tops up on the screen: the FPX page; the payer picks the page's first bank and answers {@code action}
     *  (null: leaves the page unanswered), then leaves the page; returns the TransactionStatus the screen gets
     *  (null when left unanswered). */
    private String topUp(View v, String amount, String action) throws Exception {
        fill(v, R.id.edtTUE_Amount, amount);
        click(v, R.id.btnTUE_TopUp);
        // A one-element array lets the lambda store the intent it finds.
        Intent[] page = new Intent[1];
        // Polls until the main activity has started another activity, which is the payment page.
        host.waitFor("the payment page", () -> (page[0] = shadowOf(host.main()).getNextStartedActivity()) != null);
        String fpxUrl = page[0].getStringExtra("FpxUrl");
        Activity web = Robolectric.buildActivity(TopUpEwalletWebPageActivity.class, page[0]).setup().get();
        WebView webView = web.findViewById(R.id.webViewTopUpEwallet);
        // The page activity has to load exactly the URL passed in the FpxUrl extra.
        assertEquals(fpxUrl, shadowOf(webView).getLastLoadedUrl());
        if (action != null) {
            // Robolectric's WebView runs no page and no JavaScript: the payer's answer is the page's form
            // posted here, and the result page's HTML goes to the bridge as the page's script hands it over
            String bank = get(fpxUrl).replaceAll("(?s).*<option value=\"([^\"]+)\".*", "$1");
            // The form carries the orderID from the page URL, the chosen bank code and the payer's
            // action.
            String result = post(host.server.baseUrl() + "web/fpx/pay", "orderID="
                    + Uri.parse(fpxUrl).getQueryParameter("orderID") + "&bankCode=" + bank + "&action=" + action);
            Object bridge = shadowOf(webView).getJavascriptInterface("HtmlViewer");
            // The bridge is the object the app registered under HtmlViewer; setAccessible lets the
            // reflective call through even when the bridge's class is not public.
            Method showHtml = bridge.getClass().getMethod("showHTML", String.class);
            showHtml.setAccessible(true);
            showHtml.invoke(bridge, result);
            host.idle();
            // the result page stays on screen until the payer leaves it
            assertFalse(web.isFinishing());
        }
        // Back leaves the page, which finishes the activity with its result.
        web.onBackPressed();
        host.idle();
        assertTrue(web.isFinishing());
        Intent answer = shadowOf(web).getResultIntent();
        // The result goes back to the main activity under the same intent that started the page,
        // as a real return would.
        shadowOf(host.main()).receiveResult(page[0], shadowOf(web).getResultCode(), answer);
        host.idle();
        // When no result intent was set, null stands for the payer leaving unanswered.
        return answer == null ? null : answer.getStringExtra("TopUpEwalletResult");
    }

    private View screen(int item) {
        // Picks the drawer item, then returns the view of whatever fragment now fills the content
        // frame.
        host.pick(item);
        return frame();
    }

    private View frame() {
        // Throws a NullPointerException if no fragment is in the content frame.
        return host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** The balance the Account screen shows. */
    private double balance() {
        // Switches to the Account screen, so callers have to reopen their own screen afterwards.
        View v = screen(R.id.item_Account);
        // The balance text starts with "RM" only once the server's answer has arrived.
        host.waitFor("the balance", () -> text(v, R.id.txtAcc_EWalletBalance).startsWith("RM"));
        return money(text(v, R.id.txtAcc_EWalletBalance));
    }

    /** Asks for a TAC as the agent does and reads it from the SMS. */
    private String requestTac(View v, int button) {
        // The button opens a confirmation dialog; yes() sends the request and the success message
        // names only the last four digits of the agent's phone.
        click(v, button);
        yes();
        waitMessage("A TAC has been sent to ******0111");
        // The TAC is read from the server's record of the last one sent to the agent's number.
        return host.server.lastTac("0123000111");
    }

    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void waitMessage(String part) {
        // Only the latest shown dialog is checked, so a later dialog opened over it hides the
        // text; the match is on a substring.
        host.waitFor("a dialog with \"" + part + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
            return m != null && m.getText().toString().contains(part);
        });
    }

    private void click(View v, int id) {
        v.findViewById(id).performClick();
        // idle() runs the main-thread work the click posted before the next step.
        host.idle();
    }

    /** Fills fields: pairs of a view id and a text (or a spinner position). */
    private static void fill(View v, Object... idsAndValues) {
        // Steps two at a time, so an odd-length list throws ArrayIndexOutOfBoundsException;
        // spinners take an Integer position and other views a String, and any other type throws
        // ClassCastException.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            View f = v.findViewById((Integer) idsAndValues[i]);
            if (f instanceof Spinner) ((Spinner) f).setSelection((Integer) idsAndValues[i + 1]);
            else ((TextView) f).setText((String) idsAndValues[i + 1]);
        }
    }

    private static String text(View v, int id) {
        // Throws a NullPointerException if the id is not under v.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static CharSequence error(View v, int id) {
        // Returns null when no error is set, which is what the assertNotNull checks rely on.
        return ((TextView) v.findViewById(id)).getError();
    }

    private static double money(String s) {
        // Keeps only digits and dots: "RM 1,234.50" becomes "1234.50", so 1234.5; a text with no
        // digits throws NumberFormatException.
        return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8 through the default proxy selector.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput makes the request a POST; reading the input stream throws IOException on an
        // error status.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
