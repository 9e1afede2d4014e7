/*
 * Runs a multi-page prepaid activation form as a ViewPager of fragments and acts as the hub that
 * fragments call to change page or hand data to a later page. Each hand-off finds the target
 * fragment by its pager tag, which is a fixed prefix plus the page position, and calls that
 * fragment's method directly. The current page is tracked so that Back steps one page back, and on
 * the first page it opens an exit dialog instead. The form's shared preferences store is emptied
 * each time the activity is created.
 */
package com.lanrovio.ewallet.activity.prepaid;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ActivationPrepaidPagerAdapter;
import com.lanrovio.ewallet.fragment.postpaidactivation.DatePickerFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidCustomerFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidDocumentFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidPackageFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidSummaryFragment;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

public class ActivationPrepaidActivity extends AppCompatActivity
        implements PrepaidCustomerFragment.OnPrepaidCustomerFragmentListener,
        PrepaidDocumentFragment.OnPrepaidDocumentFragmentListener,
        PrepaidPackageFragment.OnPrepaidPackageFragmentListener,
        PrepaidSummaryFragment.OnPrepaidSummaryFragmentListener,
        DatePickerFragment.OnDatePickerFragment {

    public SharedPreferences spActivationPrepaid;

    private long getActivationPrepaidID = 0;

    private NetworkConnection networkConnection;

    private ViewPager viewPager;
    private int currentPagePosition = 0;
    private boolean isReset;

    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_prepaid);

        // create shared preferences
        spActivationPrepaid = getSharedPreferences("MyActivationPrepaid", MODE_PRIVATE);
        // Clearing on every create means a new activation never sees values left in this store by
        // an earlier session.
        spActivationPrepaid.edit().clear().apply();

        // check if there is internet connection
        networkConnection = new NetworkConnection(this);
        utils = new Utils(this);
        // check if there is internet connection
        if (!networkConnection.isNetworkConnected()) {
            // The offline toast is posted after a delay read from resources rather than shown at
            // once.
            new Handler().postDelayed(() -> Toast
                    .makeText(ActivationPrepaidActivity.this, getString(R.string.action_offline_mode), Toast.LENGTH_LONG)
                    .show(), getResources().getInteger(R.integer.delay_1_Second));
            // When offline, null is passed to saveAuthState before the form is built.
            utils.saveAuthState(null);
        }

        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; the value goes to the pager adapter
            // unchanged.
            getActivationPrepaidID = getIntent().getLongExtra("GetActivationPrepaidID", 0);
        }

        viewPager = findViewById(R.id.viewPager_ActivationPrepaid);
        ActivationPrepaidPagerAdapter myActivationPrepaidPagerAdapter =
                new ActivationPrepaidPagerAdapter(getSupportFragmentManager(), getActivationPrepaidID, this);
        viewPager.setAdapter(myActivationPrepaidPagerAdapter);
        // With N pages this keeps the N-1 pages other than the current one attached, so the tag
        // lookups below can find fragments that are off screen; for 4 pages the limit is 3.
        viewPager.setOffscreenPageLimit(myActivationPrepaidPagerAdapter.getCount() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place the page position is recorded; onBackPressed depends on
                // it.
                currentPagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        isReset = true;
    }


    @Override
    public void onBackPressed() {

        if (currentPagePosition != 0) {
            // The package page gets its own onBackPress call before the pager moves, for example
            // from page 2 down to page 1.
            if (currentPagePosition == 2) {
                // fragment tags follow the pager adapter's "android:switcher:<pager id>:<position>" scheme
                PrepaidPackageFragment prepaidPackageFragment =
                        (PrepaidPackageFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131364237:2");
                if (prepaidPackageFragment != null) {
                    prepaidPackageFragment.onBackPress();
                }
            }
            // From page 3 this goes to page 2; pages are never skipped.
            viewPager.setCurrentItem(currentPagePosition - 1);
        } else {
            displayExitDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activation, menu);
        return true;
    }

    @Override
    public void OnPrepaidCustomerFragment_Position(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void OnPrepaidCustomerFragment_PassData(int position) {

        // Uses the same prefix as the other lookups with the requested position appended, so
        // position 2 gives a tag ending in ":2".
        String currentFragmentTag = "android:switcher:2131364237:" + position;

        // Only positions 1 and 2 have receivers; any other position does nothing.
        if (position == 1) { // document fragment
            PrepaidDocumentFragment prepaidDocumentFragment =
                    (PrepaidDocumentFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            if (prepaidDocumentFragment != null) {
                prepaidDocumentFragment.onGetCustomerFragmentData();
            }
        } else if (position == 2) { // package fragment
            PrepaidPackageFragment prepaidPackageFragment =
                    (PrepaidPackageFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            if (prepaidPackageFragment != null) {
                prepaidPackageFragment.onGetCustomerFragmentData();
            }
        }
    }

    @Override
    public void OnPrepaidDocumentFragmentPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void OnPrepaidDocumentFragment_PassData() {

        // Page 2 is always the target here, whatever page the document fragment is on.
        PrepaidPackageFragment prepaidPackageFragment =
                (PrepaidPackageFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131364237:2");
        if (prepaidPackageFragment != null) {
            prepaidPackageFragment.onGetDocumentFragmentData();
        }
    }

    @Override
    public void OnPrepaidPackageFragment_Position(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void OnPrepaidPackageFragment_PassData(int packageID) {

        // The chosen package ID goes straight to the summary page at position 3.
        PrepaidSummaryFragment prepaidSummaryFragment =
                (PrepaidSummaryFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131364237:3");
        if (prepaidSummaryFragment != null) {
            prepaidSummaryFragment.onGetPackageFragmentData(packageID);
        }
    }

    @Override
    public void OnPrepaidSummaryFragmentPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    private void displayExitDialog() {

        AlertDialog.Builder exitDialog = new AlertDialog.Builder(new ContextThemeWrapper(ActivationPrepaidActivity.this, R.style.AlertDialogHoloTheme));
        // Cancelable, so Back or a touch outside closes the dialog with no action, the same as the
        // neutral Cancel button.
        exitDialog.setCancelable(true)
                .setTitle(getString(R.string.strDialog_ResetForm_Title))
                .setMessage(getString(R.string.strDialog_ResetForm_Msg))
                .setPositiveButton(getString(R.string.strDialog_SaveExit), (dialog, which) -> {

                    // fragment save
                    PrepaidCustomerFragment prepaidCustomerFragment =
                            (PrepaidCustomerFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131364237:0");
                    // Save-and-exit hands off to the customer page's onBackPress and does not call
                    // finish here, while the negative button finishes at once.
                    if (prepaidCustomerFragment != null) {
                        prepaidCustomerFragment.onBackPress();
                    }

                })
                .setNeutralButton((getString(R.string.strCancel)), (dialog, which) -> {})
                .setNegativeButton((getString(R.string.strDialog_Exit)), (dialog, which) -> finish());
        exitDialog.create().show();
    }

    // date picker callback method
    @Override
    public void OnDatePickerFragment_GetDate(String date, int which) {

        // The date and the which value pass through unchanged to the customer page at position 0,
        // the only page that receives picker results.
        PrepaidCustomerFragment prepaidCustomerFragment =
                (PrepaidCustomerFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131364237:0");
        if (prepaidCustomerFragment != null) {
            prepaidCustomerFragment.OnGetDatePickerFragment_Data(date, which);
        }
    }
}
