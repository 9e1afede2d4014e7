/*
 * Decides which sections of an activation summary screen are shown, based on the title,
 * registration type, activation and account type stored in the "MyActivationForm" shared
 * preferences. The constructor receives every container, and init first hides all of them. It then
 * either shows the MNP TOS owner sections through controlLayout_MNPTOS or shows the customer-info
 * sections. That method reads the two fields assigned in init, so it gives the intended result
 * only after they are set. The _NewOwner containers are nullable, and safe calls skip any that are
 * null.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lanrovio.ewallet.R

class ControlLayout_Summary(private val activity: Activity, private val rlCustomerInfo: RelativeLayout,
                            private val rlOriginalOwner: RelativeLayout, private val rlNewOwner: RelativeLayout,
                            private val llNewOwner: LinearLayout, private val llCustomerInfo: LinearLayout,
                            private val llEnterpriseInfo: LinearLayout, private val llAddSublineInfo: LinearLayout,
                            private val llAddSublineEnterpriseInfo: LinearLayout, private val llDonorInfo: LinearLayout,
                            private val llPaidUpCapital: LinearLayout, private val llRegion: LinearLayout,
                            private val llAddSubline_NewOwner: LinearLayout?, private val llEnterpriseInfo_NewOwner: LinearLayout?,
                            private val llPaidUpCapital_NewOwner: LinearLayout?, private val llAddSublineEnterpriseInfo_NewOwner: LinearLayout?,
                            private val llRegion_NewOwner: LinearLayout?) {

    /**
     * Kept as fields rather than locals because controlLayout_MNPTOS branches on them as well as
     * init.
     */
    private var getRegistrationType: String? = null
    private var getAccountType: String? = null

    init {

        // Any key that is not stored reads as an empty string, so values here are never null in
        // practice.
        val formSP = activity.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE)

        val title = formSP.getString("Title", "")
        this.getRegistrationType = formSP.getString("Registration", "")
        val activation = formSP.getString("Activation", "")
        this.getAccountType = formSP.getString("Account", "")

        this.rlCustomerInfo.visibility = View.GONE
        // Runs after the registration and account fields are assigned, because the method branches
        // on them. Everything is hidden first so that the branches below only need to switch the
        // chosen sections on.
        this.controlLayout_MNPTOS(View.GONE)
        this.llCustomerInfo.visibility = View.GONE
        this.llEnterpriseInfo.visibility = View.GONE
        this.llAddSublineInfo.visibility = View.GONE
        this.llAddSublineEnterpriseInfo.visibility = View.GONE
        this.llDonorInfo.visibility = View.GONE
        this.llPaidUpCapital.visibility = View.GONE
        this.llRegion.visibility = View.GONE
        this.llNewOwner.visibility = View.GONE
        this.llAddSubline_NewOwner?.visibility = View.GONE
        this.llEnterpriseInfo_NewOwner?.visibility = View.GONE
        this.llPaidUpCapital_NewOwner?.visibility = View.GONE
        this.llAddSublineEnterpriseInfo_NewOwner?.visibility = View.GONE
        this.llRegion_NewOwner?.visibility = View.GONE

        // When the title matches the MNP TOS registration string, only the owner sections are
        // shown and rlCustomerInfo stays hidden. Otherwise the customer-info branch runs.
        if (title == this.activity.getString(R.string.strBUC_MNPTOSRegistration)) {
            this.controlLayout_MNPTOS(View.VISIBLE)

        } else {
            this.rlCustomerInfo.visibility = View.VISIBLE
            // For individual registration, a new activation shows llCustomerInfo and any other
            // account type shows the add-subline section.
            if (this.getRegistrationType == this.activity.getString(R.string.strBUC_IndividualRegistration)) {
                if (this.getAccountType == this.activity.getString(R.string.strBUC_NewActivation)) {
                    this.llCustomerInfo.visibility = View.VISIBLE
                } else {
                    this.llAddSublineInfo.visibility = View.VISIBLE
                }
            } else {
                // This covers every registration type that is not individual. For example, a
                // Corporate new activation shows the enterprise info together with the paid-up
                // capital section.
                if (this.getAccountType == this.activity.getString(R.string.strBUC_NewActivation)) {
                    this.llEnterpriseInfo.visibility = View.VISIBLE
                    if (this.getRegistrationType == this.activity.getString(R.string.strBUC_Corporate)) {
                        this.llPaidUpCapital.visibility = View.VISIBLE
                    }
                } else {
                    this.llAddSublineEnterpriseInfo.visibility = View.VISIBLE
                }

                // Enterprise registrations get the region section whether the account is a new
                // activation or not. This applies only in the non-MNP path.
                if (this.getRegistrationType == this.activity.getString(R.string.strBUC_Enterprise)) {
                    this.llRegion.visibility = View.VISIBLE
                }
            }

            // The donor section is shown only when the activation value equals the port-in string.
            if (activation == this.activity.getString(R.string.strBUC_PortIn)) {
                this.llDonorInfo.visibility = View.VISIBLE
            } else {
                this.llDonorInfo.visibility = View.GONE
            }
        }
    }

    // For layout summary control
    private fun controlLayout_MNPTOS(view: Int) {
        // These three are set from the parameter on both calls. The add-subline and donor sections
        // are also used by the non-MNP path in init.
        rlOriginalOwner.visibility = view
        llAddSublineInfo.visibility = view
        llDonorInfo.visibility = view

        rlNewOwner.visibility = view
        // Picks the new-owner container with the same individual/new-activation split that init
        // uses for customer info.
        if (this.getRegistrationType == this.activity.getString(R.string.strBUC_IndividualRegistration)) {
            if (this.getAccountType == this.activity.getString(R.string.strBUC_NewActivation)) {
                llNewOwner.visibility = view
            } else {
                llAddSubline_NewOwner?.visibility = view
            }
        } else {
            if (this.getAccountType == this.activity.getString(R.string.strBUC_NewActivation)) {
                llEnterpriseInfo_NewOwner?.visibility = View.VISIBLE
                // Corporate adds the paid-up capital section and Enterprise adds region. Any other
                // non-individual type shows only the enterprise info.
                if (getRegistrationType == this.activity.getString(R.string.strBUC_Corporate)) {
                    llPaidUpCapital_NewOwner?.visibility = View.VISIBLE
                } else if (getRegistrationType == this.activity.getString(R.string.strBUC_Enterprise)) {
                    llRegion_NewOwner?.visibility = View.VISIBLE
                }
            } else {
                llAddSublineEnterpriseInfo_NewOwner?.visibility = View.VISIBLE
            }
        }
    }


}
