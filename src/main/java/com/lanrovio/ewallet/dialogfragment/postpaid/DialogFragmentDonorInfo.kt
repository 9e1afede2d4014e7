/*
 * Shows a dialog that cannot be cancelled, where the user picks a donor account type, a current
 * service provider from the donor table and a donor account number, and writes them into the first
 * temp activation row. onCreate stores that row's id. onViewCreated fills the provider dropdown
 * before restoring saved values, so a saved provider can be matched against the list. Save
 * validates the fields, updates the row through the DAO, posts the values to the parent fragment
 * manager under "RequestKeyDonorInfo" and dismisses. A radio group listener keeps
 * strDonorAccountType in step with the checked button.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.utils.Utils

import kotlinx.android.synthetic.main.fragment_dialog_donor_info.view.*

class DialogFragmentDonorInfo : DialogFragment() {

    //Utilities
    private lateinit var utils: Utils
    private lateinit var mPartner: mPartnerDatabase
    private lateinit var checkFieldController: CheckFieldController

    // Id of the first temp activation row, read once in onCreate; saveClick updates that same row.
    private var tempActivationId:Long = 0

    // Filled by setupDonorList from the donor table; it backs the provider dropdown and is
    // searched by readExistingData to restore a saved provider.
    private var donorDescList: ArrayList<String> = ArrayList()
    // Starts as "POSTPAID"; the radio group listener overwrites it on every check change, and
    // saveClick both stores it and sends it to the parent.
    private var strDonorAccountType:String = "POSTPAID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)
        mPartner = mPartnerDatabase.getInstance(activity)
        checkFieldController = CheckFieldController(activity)

        var temp = mPartner.tempActivationDAO.all
        // Only the first row of the temp activation table is used by this dialog.
        tempActivationId = temp[0].tempActivationID
    }

    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(R.layout.fragment_dialog_donor_info, container, false)
        // Back press and outside touches do not close the dialog; it closes only through the close
        // button or a successful save.
        isCancelable = false
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupDonorList must run first so readExistingData can find the saved provider in
        // donorDescList. Listeners are set before readExistingData checks a radio button, so that
        // check also updates strDonorAccountType.
        setupDonorList()
        listenerEvent()
        readExistingData()
    }

    private fun readExistingData() {
        var listTempActivation = mPartner.tempActivationDAO.all
        var donorDesc = listTempActivation[0].donorServiceProvider

        // When no provider has been saved, nothing is restored and the layout keeps its default
        // state.
        if (!donorDesc.isNullOrEmpty()) {
            var donorType = listTempActivation[0].donorType
            // Any donorType other than "POSTPAID", including null, checks the Prepaid button.
            requireView().rgDialogDonorInfo_DonorType.clearCheck()
            if(donorType == "POSTPAID") {
                requireView().rdbDialogDonorInfo_Postpaid.isChecked = true

            } else {
                requireView().rdbDialogDonorInfo_Prepaid.isChecked = true
            }

            // A saved provider that no longer appears in the donor list leaves the field
            // untouched. Passing false to setText fills the field without filtering the dropdown.
            var pos = donorDescList.indexOf(donorDesc)
            if(pos >= 0) {
                requireView().actvDialogDonorInfo_CurrentServiceProvider.setText(donorDescList[pos], false)
            }

            var donorAccountNo: String = listTempActivation[0].donorAccountNo
            if(donorAccountNo.isEmpty()) {
                requireView().tietDialogDonorInfo_DonorAccountNo.text?.clear()
            } else {
                requireView().tietDialogDonorInfo_DonorAccountNo.setText(donorAccountNo)
            }
        }
    }

    private fun listenerEvent() {
        requireView().btnDialogDonorInfo_Clear.setOnClickListener {
            clearClick()
        }

        requireView().btnDialogDonorInfo_Save.setOnClickListener {
            saveClick()
        }

        // Any checked id other than Postpaid sets "PREPAID", including the -1 sent by clearCheck.
        // In clearClick, clearCheck first gives "PREPAID", then checking Postpaid gives
        // "POSTPAID".
        requireView().rgDialogDonorInfo_DonorType.setOnCheckedChangeListener { group, checkedId ->
            strDonorAccountType = "PREPAID"
            if (checkedId == R.id.rdbDialogDonorInfo_Postpaid) {
                strDonorAccountType = "POSTPAID"
            }
        }

        requireView().imgBtnDialogDonorInfo_Close.setOnClickListener {
             dialog?.dismiss()
        }
    }

    private fun saveClick() {
        var flag1 = false
        var flag2 = false

        // The account number is required only for postpaid. For prepaid, any earlier error on its
        // layout is cleared and flag1 stays false.
        if(requireView().rdbDialogDonorInfo_Postpaid.isChecked) {
            flag1 = checkFieldController.checkEditText(
                requireView().tietDialogDonorInfo_DonorAccountNo,
                requireView().tilDialogDonorInfo_DonorAccountNo
            )
        } else {
            requireView().tilDialogDonorInfo_DonorAccountNo.error = null
            requireView().tilDialogDonorInfo_DonorAccountNo.isErrorEnabled = false
        }

        flag2 = checkFieldController.checkAutoCompleteTextView(
            requireView().actvDialogDonorInfo_CurrentServiceProvider,
            requireView().tilDialogDonorInfo_CurrentServiceProvider)

        // Both checks report true when the field is invalid
        if(!(flag1 || flag2)) {
            var donorServiceProvider = requireView().actvDialogDonorInfo_CurrentServiceProvider.text.toString()
            var donorServiceAccountNo = requireView().tietDialogDonorInfo_DonorAccountNo.text.toString()

            // The DAO receives the raw account number, which may be empty; "-" replaces an empty
            // value only in what is sent to the parent.
            mPartner.tempActivationDAO.updateDonorInfo(
                strDonorAccountType,
                donorServiceProvider,
                donorServiceAccountNo,
                tempActivationId)
            if(donorServiceAccountNo.isNullOrEmpty()) {
                donorServiceAccountNo = "-"
            }
            setFragmentResult(donorServiceProvider,
                strDonorAccountType,
                donorServiceAccountNo)
        }
    }

    private fun setFragmentResult(donorServiceProvider: String, donorAccountType: String, donorAccountNo: String) {
        // The parent must listen for "RequestKeyDonorInfo" and read the keys
        // "CurrentServiceProvider", "DonorType" and "DonorAccountNo".
        parentFragmentManager.setFragmentResult("RequestKeyDonorInfo", bundleOf("CurrentServiceProvider" to donorServiceProvider,
            "DonorType" to donorAccountType, "DonorAccountNo" to donorAccountNo))
        dialog?.dismiss()
    }

    // Resets only the on-screen fields to the Postpaid default; the stored row keeps its values
    // until the next save.
    private fun clearClick() {
        requireView().rgDialogDonorInfo_DonorType.clearCheck()
        requireView().rdbDialogDonorInfo_Postpaid.isChecked = true
        requireView().actvDialogDonorInfo_CurrentServiceProvider.setText("")
        requireView().tietDialogDonorInfo_DonorAccountNo.setText("")
    }

    private fun setupDonorList() {
        var list = mPartner.donorDAO.all
        // A null or empty donor table leaves the dropdown with no entries.
        if (!list.isNullOrEmpty()) {
            for (donor in list) {
                donorDescList.add(donor.donor_Description)
            }
        }

        var adapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_material3, donorDescList)
        requireView().actvDialogDonorInfo_CurrentServiceProvider?.setAdapter(adapter)
    }
}
