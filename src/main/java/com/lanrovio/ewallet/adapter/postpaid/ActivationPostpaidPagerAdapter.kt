/*
 * Supplies the ten steps of the postpaid activation flow as fixed pages, in the order of the when
 * in getItem. Each call creates a new fragment instance. FragmentPagerAdapter calls getItem only
 * when its FragmentManager does not already hold the fragment for that position, and it keeps the
 * created fragments there.
 */
package com.lanrovio.ewallet.adapter.postpaid

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAccountRegistrationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAdditionalInformationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDocumentInfoFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidDocumentDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidEmailVerificationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidIDConfirmationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidPlanConfirmationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidPlanMobileDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidSubmissionSuccessfulFragment

class ActivationPostpaidPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    /**
     * Must match the getItem branches, which cover positions 0 through 9.
     */
    private val numItems = 10

    override fun getCount(): Int {
        return numItems
    }

    override fun getItem(position: Int): Fragment {
        // Exactly one branch assigns it; for a position outside 0 through 9 it stays unset, and
        // return throws UninitializedPropertyAccessException.
        lateinit var fragment: Fragment

        // Company details (3) and company document info (6) are counted as pages like the rest, so
        // skipping them is up to whoever drives the pager.
        when (position) {
            0 -> {
                fragment = PostpaidAccountRegistrationFragment()
            }
            1 -> {
                fragment = PostpaidIDConfirmationFragment()
            }
            2 -> {
                fragment = PostpaidAdditionalInformationFragment()
            }
            3 -> {
                fragment = PostpaidCompanyDetailsFragment()
            }
            4 -> {
                fragment = PostpaidPlanMobileDetailsFragment()
            }
            5 -> {
                fragment = PostpaidDocumentDetailsFragment()
            }
            6 -> {
                fragment = PostpaidCompanyDocumentInfoFragment()
            }
            7 -> {
                fragment = PostpaidEmailVerificationFragment()
            }
            8 -> {
                fragment = PostpaidPlanConfirmationFragment()
            }
            9 -> {
                fragment = PostpaidSubmissionSuccessfulFragment()
            }
        }

        return fragment
    }
}
