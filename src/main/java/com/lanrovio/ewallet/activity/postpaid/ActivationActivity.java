package com.lanrovio.ewallet.activity.postpaid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ActivationPagerAdapter;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.fragment.postpaidactivation.ActivationDetailsFragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.ActivationDocument_Fragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.ActivationSummaryFragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.Customer_Fragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.Customer_OriginalOwner_Fragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.DatePickerFragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.RegistrationTypeFragment;

/**
 * Host of the old postpaid registration flow (Utils.navToReg): the pages of ActivationPagerAdapter
 * for the saved form "Title", with the draft id "GetActivationID" (0 for a new form, which starts on
 * the registration-type page; a draft starts on its customer page). The pages move only through
 * their own buttons; each page shown is told to read the saved data again.
 */
public class ActivationActivity extends AppCompatActivity implements
        RegistrationTypeFragment.OnRegistrationTypeFragmentListener,
        Customer_OriginalOwner_Fragment.OnCustomerNewOwnerFragmentListener,
        Customer_Fragment.OnCustomerFragmentListener,
        ActivationDetailsFragment.OnActivationDetailsFragmentListener,
        ActivationDocument_Fragment.OnDocumentListener,
        ActivationSummaryFragment.OnActivationSummaryFragmentListener,
        DatePickerFragment.OnDatePickerFragment {

    private ViewPager viewPager;
    private ActivationPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same one-pager layout as the new postpaid wizard.
        setContentView(R.layout.activity_activation_postpaid);
        viewPager = findViewById(R.id.viewPager_ActivationPostpaid);
        long getActivationID = getIntent().getLongExtra("GetActivationID", 0);
        if (getActivationID != 0) {
            // A draft already holds its type: the form gets what the registration-type page would
            // store (an individual form, of the draft's account type), without that page's reset.
            boolean subline = mPartnerDatabase.getInstance(this).getActivationDAO().getByID(getActivationID).get(0).getAccountType_Code().equals("1");
            getSharedPreferences("MyActivationForm", MODE_PRIVATE).edit()
                    .putString("Registration", getString(R.string.strBUC_IndividualRegistration))
                    .putString("Activation", getString(R.string.strBUC_RegisterLine))
                    .putString("Account", getString(subline ? R.string.strBUC_AddSubline : R.string.strBUC_NewActivation))
                    .putString("Region", getString(R.string.strBUC_West)).apply();
        }
        adapter = new ActivationPagerAdapter(getSupportFragmentManager(), getActivationID, this);
        viewPager.setAdapter(adapter);
        // Every page stays created, so any page can be found by its tag and told to refresh.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        // A draft opens on its customer page, with its fields; a new form picks its type first.
        if (getActivationID != 0) viewPager.setCurrentItem(getResources().getInteger(R.integer.intActivation_Page1), false);
    }

    private Fragment getPage(int position) {
        return getSupportFragmentManager().findFragmentByTag(
                getString(R.string.strPassDataAndroidSwitcher) + viewPager.getId() + ":" + position);
    }

    /** Shows the page and has it read the saved data; extra is the step the caller passes on. */
    private void showPage(int position, int extra) {
        if (position < 0 || position >= adapter.getCount()) {
            finish();
            return;
        }
        viewPager.setCurrentItem(position);
        Fragment fragment = getPage(position);
        if (fragment instanceof ActivationDetailsFragment) {
            ((ActivationDetailsFragment) fragment).displayCustomerData(extra);
        } else if (fragment instanceof ActivationDocument_Fragment) {
            ((ActivationDocument_Fragment) fragment).displayData();
        } else if (fragment instanceof ActivationSummaryFragment) {
            ((ActivationSummaryFragment) fragment).displayAllDetails(extra);
        }
    }

    @Override
    public void OnRegistrationTypeFragmentPosition(int getCurrentPosition) {
        // intActivation_PageNegative1 (the back option) leaves the flow.
        showPage(getCurrentPosition, 0);
    }

    @Override
    public void OnRegistrationTypeFragmentData() {
        // A newly chosen registration type rebuilds the customer forms for it.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = getPage(i);
            if (fragment instanceof Customer_Fragment) {
                ((Customer_Fragment) fragment).displayRegistrationTypeData(true);
            } else if (fragment instanceof Customer_OriginalOwner_Fragment) {
                ((Customer_OriginalOwner_Fragment) fragment).displayRegistrationTypeData();
            }
        }
    }

    @Override
    public void OnOriginalOwnerFragmentPosition(int position) {
        showPage(position, 0);
    }

    @Override
    public void OnOriginalOwnerFragmentData() {
        // The new owner's page keeps its own form; nothing else reads the original owner here.
    }

    @Override
    public void OnCustomerFragmentPosition(int page, int actionTo) {
        showPage(page, actionTo);
    }

    @Override
    public void OnActivationDetailsPosition(int fragmentPosition, int mustCheck) {
        showPage(fragmentPosition, mustCheck);
    }

    @Override
    public void OnActivationDetailsData() {
        Fragment summary = getPage(adapter.getCount() - 1);
        if (summary instanceof ActivationSummaryFragment) {
            ((ActivationSummaryFragment) summary).displayAllDetails(0);
        }
    }

    @Override
    public void OnDocumentPosition(int position) {
        showPage(position, 0);
    }

    @Override
    public void OnActivationSummaryPosition(int position) {
        showPage(position, 0);
    }

    /** The customer page, or null before the pager has made it. */
    private Customer_Fragment customerPage() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (getPage(i) instanceof Customer_Fragment) return (Customer_Fragment) getPage(i);
        }
        return null;
    }

    // date picker callback method: the customer page matches the field by its id
    @Override
    public void OnDatePickerFragment_GetDate(String date, int which) {
        Customer_Fragment customer = customerPage();
        if (customer != null) customer.OnGetDatePickerFragment_Data(date, which);
    }

    @Override
    public void onBackPressed() {
        // Past the first page, back saves the form as a draft and leaves (Customer_Fragment).
        Customer_Fragment customer = customerPage();
        if (viewPager.getCurrentItem() > 0 && customer != null) {
            customer.onBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
