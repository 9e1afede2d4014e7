package com.lanrovio.ewallet.fragment.ewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Menu;
import android.webkit.WebView;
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
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.fragment.prepaidactivation.DeclarationStatementDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

/** The e-wallet jobs from MainActivity's drawer, against the stand-in server (agent 100234). */
@RunWith(RobolectricTestRunner.class)
public class EwalletJobsTest {

    private static final String AGENT_PHONE = "0123000111";
    private AppHost host;

    @Test
    public void payBillChecksTheAccountAndMovesTheBalance() throws Exception {
        login();
        double before = balance();
        View v = screen(R.id.item_Pay_Bill);
        text(v, R.id.edtPayBill_CusAccNo, "3001");
        click(v, R.id.btnPayBill_CheckName);
        host.waitFor("the customer name", () -> !text(v, R.id.edtPayBill_CustomerName).isEmpty());
        assertEquals("Lim Chee Keong", text(v, R.id.edtPayBill_CustomerName));
        double due = money(text(v, R.id.edtPayBill_StatementBalance));
        assertEquals(due, money(text(v, R.id.edtPayBill_Amount)), 0.001);

        // a short TAC and an empty amount are refused before anything is sent
        text(v, R.id.edtPayBill_Amount, "");
        text(v, R.id.edtPayBill_TACNo, "123");
        click(v, R.id.btnPayBill_Pay);
        assertNotNull(((TextView) v.findViewById(R.id.edtPayBill_Amount)).getError());
        assertNotNull(((TextView) v.findViewById(R.id.edtPayBill_TACNo)).getError());

        text(v, R.id.edtPayBill_Amount, "10.00");
        text(v, R.id.edtPayBill_TACNo, requestTac(v, R.id.btnPayBill_TACNo));
        click(v, R.id.btnPayBill_Pay);
        assertTrue(waitMessage("Bill payment for 3001").contains("successful"));
        assertEquals(before - 10, balance(), 0.001);

        View again = screen(R.id.item_Pay_Bill);
        text(again, R.id.edtPayBill_CusAccNo, "3001");
        click(again, R.id.btnPayBill_CheckName);
        host.waitFor("the amount due", () -> !text(again, R.id.edtPayBill_StatementBalance).isEmpty());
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
        DialogFragment shown = (DialogFragment) host.main().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeclarationStatementDialogFragment).findFirst().get();
        shown.dismiss();
        text(ct, R.id.edtCT_ReceiverPhoneNo, "0123000222");
        text(ct, R.id.edtCT_Amount, "20");
        text(ct, R.id.edtCT_Remark, "stock");
        text(ct, R.id.edtCT_TACNo, requestTac(ct, R.id.btnCT_TACNo));
        click(ct, R.id.btnCT_Transfer);
        waitMessage("Credit transfer to Tan Wei Ming of RM 20.00 successful");

        // transfer to finance is hidden in the menu; its menu item still opens it
        View tf = screen(R.id.item_Transfer_Finance);
        ((Spinner) tf.findViewById(R.id.spinnerTTF_Type)).setSelection(1);
        text(tf, R.id.edtTTF_Amount, "5");
        text(tf, R.id.edtTTF_Remark, "collection");
        text(tf, R.id.edtTTF_TACNo, requestTac(tf, R.id.btnTTF_TACNo));
        click(tf, R.id.btnTTF_Transfer);
        waitMessage("Transfer to finance (Sales Collection) of RM 5.00 successful");

        View ub = screen(R.id.item_Pay_Utility_Bill);
        ((Spinner) ub.findViewById(R.id.spinnerPUB_Payee)).setSelection(1);
        text(ub, R.id.edtPUB_AccountNo, "220011223344");
        text(ub, R.id.edtPUB_BillNo, "B77");
        text(ub, R.id.edtPUB_Amount, "30");
        text(ub, R.id.edtPUB_TACNo, requestTac(ub, R.id.btnPUB_TACNo));
        click(ub, R.id.btnPUB_Pay);
        waitMessage("Utility bill TNB 220011223344 B77 of RM 30.00 successful");

        View co = screen(R.id.item_CashOut);
        host.waitFor("the bank details", () -> "Stand-in Bank".equals(text(co, R.id.edtCashOut_BankName)));
        assertEquals("1122334455", text(co, R.id.edtCashOut_AccountNo));
        click(co, R.id.btnCashOut_Submit);
        assertNotNull(((TextView) co.findViewById(R.id.edtCashOut_CashOutAmount)).getError());
        text(co, R.id.edtCashOut_CashOutAmount, "40");
        click(co, R.id.btnCashOut_Submit);
        waitMessage("Cash out of RM 40.00 to Stand-in Bank");

        View pr = screen(R.id.item_Prepaid_Reload);
        text(pr, R.id.edtPrepaidReload_PhoneNo, "0172220001");
        click(pr, R.id.btnPrepaidReload_CheckName);
        host.waitFor("the prepaid name", () -> "Nurul Izzah".equals(text(pr, R.id.edtPrepaidReload_CustomerName)));
        ((Spinner) pr.findViewById(R.id.spinnerPrepaidReload_Amount)).setSelection(2);
        text(pr, R.id.edtPrepaidReload_TACNo, requestTac(pr, R.id.btnPrepaidReload_TACNo));
        click(pr, R.id.btnPrepaidReload);
        waitMessage("Reload 0172220001 of RM 10.00 successful");

        assertEquals(before - 20 - 5 - 30 - 40 - 10, balance(), 0.001);
    }

    @Test
    public void topUpThroughTheFpxPage() throws Exception {
        login();
        double before = balance();
        View v = screen(R.id.item_Topup_Ewallet);
        assertEquals("aminah@agents.example", text(v, R.id.edtTUE_Email));
        click(v, R.id.btnTUE_TopUp);
        assertNotNull(((TextView) v.findViewById(R.id.edtTUE_Amount)).getError());
        text(v, R.id.edtTUE_Amount, "50");
        click(v, R.id.btnTUE_TopUp);
        Intent[] page = new Intent[1];
        host.waitFor("the payment page", () -> (page[0] = shadowOf(host.main()).getNextStartedActivity()) != null);
        String fpxUrl = page[0].getStringExtra("FpxUrl");
        String orderId = Uri.parse(fpxUrl).getQueryParameter("orderID");
        assertTrue(orderId.startsWith("FPX"));

        Activity web = Robolectric.buildActivity(TopUpEwalletWebPageActivity.class, page[0]).setup().get();
        WebView webView = web.findViewById(R.id.webViewTopUpEwallet);
        assertEquals(fpxUrl, shadowOf(webView).getLastLoadedUrl());
        // the payer approves on the page (Robolectric's WebView runs no page or JavaScript, so the test
        // posts the page's form itself and hands the result page's HTML to the bridge the page calls)
        assertTrue(http(fpxUrl, null).contains("btnApprove"));
        String result = http(host.server.baseUrl() + "web/fpx/pay", "orderID=" + orderId + "&action=approve");
        Object bridge = shadowOf(webView).getJavascriptInterface("HtmlViewer");
        Method showHtml = bridge.getClass().getMethod("showHTML", String.class);
        showHtml.setAccessible(true);
        showHtml.invoke(bridge, result);
        host.idle();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("SUCCESSFUL", shadowOf(web).getResultIntent().getStringExtra("TopUpEwalletResult"));
        shadowOf(host.main()).receiveResult(page[0], Activity.RESULT_OK, shadowOf(web).getResultIntent());
        host.idle();
        assertEquals("", text(v, R.id.edtTUE_Amount));
        assertEquals(before + 50, balance(), 0.001);
    }

    @Test
    public void pinPurchaseRecordsDetailAndMarkUsed() throws Exception {
        login();
        View v = screen(R.id.item_Pin_Purchase);
        ((Spinner) v.findViewById(R.id.spinnerPP_FaceValue)).setSelection(1);
        ((Spinner) v.findViewById(R.id.spinnerPP_Quantity)).setSelection(2);
        text(v, R.id.edtPP_TACNo, "12345");
        click(v, R.id.btnPP_Purchase);
        assertNotNull(((TextView) v.findViewById(R.id.edtPP_TACNo)).getError());
        text(v, R.id.edtPP_TACNo, requestTac(v, R.id.btnPP_TACNo));
        click(v, R.id.btnPP_Purchase);
        waitMessage("PIN purchase (5 x RM 5.00) of RM 25.00 successful");

        View list = screen(R.id.item_Pin_Purchase_Record);
        RecyclerView rv = list.findViewById(R.id.recyclerViewPPR);
        host.waitFor("the PIN list", () -> text(list, R.id.txtPPR_Page).startsWith("Page 1"));
        host.waitFor("the rows", () -> rv.findViewHolderForAdapterPosition(0) != null);
        String pinId = ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtCustomPPR_ID)).getText().toString();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(host.main()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(PINPurchaseRecordDetailsFragment.class, detailIntent).setup().get();
        host.waitFor("the PIN", () -> ((TextView) detail.findViewById(R.id.txtPPRDetails_PINNo)).length() == 16);
        assertEquals("RM5.00", ((TextView) detail.findViewById(R.id.txtPPRDetails_Value)).getText().toString());
        TextView status = detail.findViewById(R.id.txtPPRDetails_Status);
        assertEquals(detail.getString(R.string.strPPR_Status_Available), status.getText().toString());

        detail.findViewById(R.id.btnPPRDetails_Mark).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor("the used mark", () -> detail.getString(R.string.strPPR_Status_Used).equals(status.getText().toString()));

        // the server keeps it used: the available-only list leaves it out
        ((Switch) list.findViewById(R.id.switchPPR)).setChecked(true);
        host.waitFor("the available list", () -> !AppHost.visibleTexts(host.main()).contains(pinId)
                && rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void receiptsListNewAndDetail() throws Exception {
        login();
        screen(R.id.item_Receipts);
        Menu menu = ((Toolbar) host.main().findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_addReceipt).isVisible());
        menu.performIdentifierAction(R.id.action_addReceipt, 0);
        host.idle();
        View v = host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        text(v, R.id.edtNR_Name, "Farid Hakim");
        text(v, R.id.edtNR_Email, "farid@customers.example");
        text(v, R.id.edtNR_Mobile, "0195550001");
        text(v, R.id.edtNR_Desc, "Deposit for phone");
        ((Spinner) v.findViewById(R.id.spinnerNR_ReceiptType)).setSelection(2);
        click(v, R.id.btnNR_Submit);
        assertNotNull(((TextView) v.findViewById(R.id.edtNR_Amount)).getError());
        text(v, R.id.edtNR_Amount, "150");
        click(v, R.id.btnNR_Submit);
        waitMessage("RC-100234-");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();

        View list = host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        RecyclerView rv = list.findViewById(R.id.recyclerView_Receipt);
        host.waitFor("the new receipt in the list", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(host.main()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ReceiptsDetailFragment.class, detailIntent).setup().get();
        host.waitFor("the receipt", () -> AppHost.visibleTexts(detail).contains("Farid Hakim"));
        assertTrue(AppHost.visibleTexts(detail).contains("Deposit for phone"));

        // print on a paired Bluetooth printer: Robolectric's Bluetooth shadows, a socket that keeps its bytes
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Receipt Printer");
        shadowOf(bt).setBondedDevices(Set.of(printer));
        ByteArrayOutputStream paper = new ByteArrayOutputStream();
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                paper.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                paper.write(b, off, len);
            }
        });
        detail.findViewById(R.id.btnRD_BluetoothPrinter).performClick();
        host.idle();
        DialogFragment print = (DialogFragment) ((AppCompatActivity) detail).getSupportFragmentManager().getFragments().get(0);
        ((Spinner) print.getDialog().findViewById(R.id.spinnerRP_Device)).setSelection(1);
        host.idle();
        print.getDialog().findViewById(R.id.btnRP_Print).performClick();
        host.waitFor("the printout", () -> paper.toString().contains("Name: Farid Hakim"));
        assertTrue(paper.toString().contains("Deposit for phone"));
    }

    // --- helpers -------------------------------------------------------------------------------------

    private void login() throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
        mPartnerDatabase db = mPartnerDatabase.getInstance(host.app);
        host.waitFor("the master data", () -> !db.getTopUpFaceValueDAO().getAll().isEmpty()
                && !db.getUtilityListPayeeDAO().getAll().isEmpty() && !db.getReceiptTypeDAO().getAll().isEmpty()
                && !db.getPINQuantityDAO().getAll().isEmpty());
        host.idle();
    }

    private View screen(int item) {
        host.pick(item);
        return host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** The balance the Account screen shows. */
    private double balance() {
        View v = screen(R.id.item_Account);
        host.waitFor("the balance", () -> text(v, R.id.txtAcc_EWalletBalance).startsWith("RM"));
        return money(text(v, R.id.txtAcc_EWalletBalance));
    }

    /** Asks for a TAC as the agent does and reads it from the SMS. */
    private String requestTac(View v, int button) {
        click(v, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitMessage("A TAC has been sent to ******0111");
        String tac = host.server.lastTac(AGENT_PHONE);
        assertEquals(6, tac.length());
        return tac;
    }

    private String waitMessage(String part) {
        String[] msg = new String[1];
        host.waitFor("a dialog with \"" + part + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
            msg[0] = m == null ? null : m.getText().toString();
            return msg[0] != null && msg[0].contains(part);
        });
        return msg[0];
    }

    private void click(View v, int id) {
        v.findViewById(id).performClick();
        host.idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void text(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    private static double money(String s) {
        return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
    }

    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
