/*
 * Robolectric tests that drive the app like a user through AppHost and check what the prepaid
 * lists show. Each test first calls open, which launches the host, logs in and picks a menu item.
 * It then takes whatever fragment sits in content_frame and works on that fragment's views.
 * waitPage polls the page label until it shows an exact text, and only then are the RecyclerView's
 * adapter counts and the screen's visible texts checked. Both helpers use the host field that open
 * sets, so open must run first in each test.
 */
package com.lanrovio.ewallet.fragment.prepaiditems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.AppHost;
import com.lanrovio.ewallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrepaidListsTest {

    /**
     * Set by open. JUnit makes a new test instance for each test, so no host is carried from one
     * test to the next.
     */
    private AppHost host;

    /**
     * Builds a new AppHost each time and calls launch, login and pick in that order. It returns
     * the fragment found by id in the main activity's content_frame, and the callers treat that as
     * the picked item's screen.
     */
    private Fragment open(int item) throws Exception {
        host = new AppHost();
        host.launch();
        host.login("100234");
        host.pick(item);
        return host.main().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Matches the whole label text, so a wait for "Page 1" is not met by "Page 1 End". The host is
     * idled after the match, before the caller reads the list.
     */
    private void waitPage(Fragment f, int pageId, String page) {
        TextView txt = f.getView().findViewById(pageId);
        host.waitFor(page, () -> page.equals(txt.getText().toString()));
        host.idle();
    }

    @Test
    public void promotionsListTheServersPromotions() throws Exception {
        Fragment f = open(R.id.item_Promotion);
        waitPage(f, R.id.txtPromotionPrepaid_Page, "Page 1 End");
        RecyclerView list = f.getView().findViewById(R.id.recyclerView_PromotionPrepaid);
        // The count is taken from the adapter, not from the visible rows, so it covers every
        // promotion that was loaded.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(host.main());
        assertTrue(texts.contains("Double data weekend"));
        assertTrue(texts.contains("Free SIM for new lines"));
        // the picture is the promotion's Base64 PNG decoded (1 x 1)
        View picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPromotionPrepaid);
        assertEquals(1, ((BitmapDrawable) picture.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void activationStatusSearchesAndPages() throws Exception {
        Fragment f = open(R.id.item_Prepaid_ActivationStatus);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView_ActivePrepaidList);
        // nothing is asked until the name / mobile search type is chosen
        f.getView().findViewById(R.id.rdbActivePrepaidList_NameMobileNo).performClick();
        // This click is the first search, made after the radio button above; it loads page 1 of
        // the list.
        f.getView().findViewById(R.id.btnActivePrepaidList_Search).performClick();
        waitPage(f, R.id.txtActivePrepaidList_Page, "Page 1");
        // Page 1 holds ten rows and its label has no "End", which is why Next can be pressed
        // afterwards.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(host.main()).contains("HASSAN OMAR"));
        f.getView().findViewById(R.id.imgBtnActivePrepaidList_Next).performClick();
        waitPage(f, R.id.txtActivePrepaidList_Page, "Page 2 End");
        // the other agent's activation is not "mine"
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(host.main()).contains("ALI BIN AHMAD"));
        // Back must bring back the page 1 label and its rows, not keep the two-page list as it
        // was.
        f.getView().findViewById(R.id.imgBtnActivePrepaidList_Back).performClick();
        waitPage(f, R.id.txtActivePrepaidList_Page, "Page 1");
        assertTrue(AppHost.visibleTexts(host.main()).contains("HASSAN OMAR"));

        // quick search: digits look up the mobile number
        ((EditText) f.getView().findViewById(R.id.edtActivePrepaidList_NameMobileNo)).setText("0174440003");
        f.getView().findViewById(R.id.btnActivePrepaidList_Search).performClick();
        // The quick search is waited on by the name it finds, not by a page label.
        host.waitFor("LIM AH KOW", () -> AppHost.visibleTexts(host.main()).contains("LIM AH KOW"));
        // After the quick search the list holds only the one matching row.
        assertEquals(1, list.getAdapter().getItemCount());

        // advanced search by NRIC, all agents' activations
        f.getView().findViewById(R.id.btnActivePrepaid_Advance).performClick();
        // The dialog that the Advance click just opened; the views below are looked up in it, not
        // in the fragment.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtActivePrepaidList_NRIC)).setText("900101140012");
        // "my activations" opens checked, as Clear leaves it
        assertTrue(((Switch) d.findViewById(R.id.myActivationSwitch)).isChecked());
        ((Switch) d.findViewById(R.id.myActivationSwitch)).setChecked(false);
        // The dialog has its own button with the same id as the fragment's Search button, so it is
        // found through d.
        d.findViewById(R.id.btnActivePrepaidList_Search).performClick();
        host.waitFor("KAREN NG", () -> AppHost.visibleTexts(host.main()).contains("KAREN NG"));
        assertEquals(1, list.getAdapter().getItemCount());
        // A search run from the dialog also closes the dialog.
        assertFalse(d.isShowing());
    }
}
