/*
 * Supplies the four fixed pages of the prepaid activation form to a ViewPager: customer, document,
 * package and confirmation. getItem builds a fresh fragment for each position and passes the
 * prepaid activation id to it under "GetActivationPrepaidID".
 */
package com.lanrovio.ewallet.adapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidCustomerFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidDocumentFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidPackageFragment;
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidSummaryFragment;

public class ActivationPrepaidPagerAdapter extends FragmentPagerAdapter {

    private int NUM_ITEMS;

    private CharSequence title[];

    private long getActivationPrepaidID;

    public ActivationPrepaidPagerAdapter(FragmentManager fm, long getActivationPrepaidID, Activity activity) {
        super(fm);
        this.getActivationPrepaidID = getActivationPrepaidID;

        title = new CharSequence[]{
                activity.getString(R.string.strActivationPager_CustomerDetails),
                activity.getString(R.string.strActivationPager_DocumentDetail),
                activity.getString(R.string.strActivationPager_PackageDetail),
                activity.getString(R.string.strActivationPager_ConfirmationDetails),
        };
        // Must equal the length of title and the number of getItem branches, which are both 4.
        NUM_ITEMS = 4;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();

        bundle.putLong("GetActivationPrepaidID", this.getActivationPrepaidID);

        if (position == 0) {
            fragment = new PrepaidCustomerFragment();
        } else if (position == 1) {
            fragment = new PrepaidDocumentFragment();
        } else if (position == 2) {
            fragment = new PrepaidPackageFragment();
        } else if (position == 3) {
            fragment = new PrepaidSummaryFragment();
        }

        // A position above 3 returns null and gets no arguments.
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
        // A position outside 0..3 throws ArrayIndexOutOfBoundsException.
        return title[position];
    }
}
