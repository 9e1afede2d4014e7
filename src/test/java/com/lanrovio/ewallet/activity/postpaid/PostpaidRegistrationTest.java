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

    @Test
    public void newRegistrationFindsTheAccountsAndStartsEkyc() throws Exception {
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
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(Ekyc.class.getName(), camera.getComponent().getClassName());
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
    }
}
