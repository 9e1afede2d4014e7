/*
 * Supplies the pages of a multi-step postpaid activation form to a ViewPager. The constructor
 * picks the page set once from the "Title" value in the "MyActivationForm" preferences. When it
 * equals the strBUC_MNPTOSRegistration string, the flow has six pages, with an extra
 * original-owner step. Otherwise it has five. getItem builds a fresh fragment for each position
 * and passes the activation id to it under "GetActivationID".
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.fragment.postpaidactivation.ActivationDetailsFragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.ActivationDocument_Fragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.ActivationSummaryFragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.Customer_Fragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.Customer_OriginalOwner_Fragment;
import com.lanrovio.ewallet.fragment.postpaidactivation.RegistrationTypeFragment;

public class ActivationPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the length of title, which is 6 or 5, because getPageTitle indexes title by
     * position.
     */
    private int NUM_ITEMS;

    private CharSequence title[];

    /**
     * Passed to every page fragment so they all work on the same activation.
     */
    private long getActivationID;

    private Activity activity;

    /**
     * Cached once, so getCount, getItem and getPageTitle keep agreeing even if the preference
     * changes later.
     */
    private String getTitle;

    public ActivationPagerAdapter(FragmentManager fm, long getActivationID, Activity activity) {
        super(fm);
        this.getActivationID = getActivationID;
        this.activity = activity;

        SharedPreferences spActivationForm = this.activity.getSharedPreferences("MyActivationForm", 0);
        // A missing "Title" key reads as "" and is compared like any other value.
        getTitle = spActivationForm.getString("Title", "");

        if (getTitle.equals(this.activity.getString(R.string.strBUC_MNPTOSRegistration))) {
            title = new CharSequence[]{
                    this.activity.getString(R.string.strActivationPager_RegistrationType),
                    this.activity.getString(R.string.strActivationPager_OriginalOwner),
                    this.activity.getString(R.string.strActivationPager_NewOwner),
                    this.activity.getString(R.string.strActivationPager_NewOwner_LineDetail),
                    this.activity.getString(R.string.strActivationPager_NewOwner_Document),
                    this.activity.getString(R.string.strActivationPager_ConfirmationDetails),
            };
            NUM_ITEMS = 6;
        } else {
            title = new CharSequence[]{
                    this.activity.getString(R.string.strActivationPager_RegistrationType),
                    this.activity.getString(R.string.strActivationPager_CustomerDetails),
                    this.activity.getString(R.string.strActivationPager_LineDetail),
                    this.activity.getString(R.string.strActivationPager_DocumentDetail),
                    this.activity.getString(R.string.strActivationPager_ConfirmationDetails),
            };
            NUM_ITEMS = 5;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();

        bundle.putLong("GetActivationID", this.getActivationID);
        // Uses the same test as the constructor, so the fragment at each position matches its
        // title. For example, position 2 gives Customer_Fragment in the six-page flow but
        // ActivationDetailsFragment in the five-page flow.
        if (getTitle.equals(this.activity.getString(R.string.strBUC_MNPTOSRegistration))) {
            if (position == 0) {
                fragment = new RegistrationTypeFragment();
            } else if (position == 1) {
                fragment = new Customer_OriginalOwner_Fragment();
            } else if (position == 2) {
                fragment = new Customer_Fragment();
            } else if (position == 3) {
                fragment = new ActivationDetailsFragment();
            } else if (position == 4) {
                fragment = new ActivationDocument_Fragment();
            } else if (position == 5) {
                fragment = new ActivationSummaryFragment();
            }
        } else {
            if (position == 0) {
                fragment = new RegistrationTypeFragment();
            } else if (position == 1) {
                fragment = new Customer_Fragment();
            } else if (position == 2) {
                fragment = new ActivationDetailsFragment();
            } else if (position == 3) {
                fragment = new ActivationDocument_Fragment();
            } else if (position == 4) {
                fragment = new ActivationSummaryFragment();
            }
        }

        // A position outside the page range returns null and gets no arguments.
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..getCount()-1 throws ArrayIndexOutOfBoundsException.
        return title[position];
    }
}
