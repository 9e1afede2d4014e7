/*
 * Shows a full-screen, read-only detail view of one postpaid activation record taken from the
 * fragment arguments. onCreate builds the Utils helper. onStart uses it to size the dialog, and
 * onViewCreated uses it to format amounts, so onCreate must run before both. onViewCreated fills
 * every label from the record and wires only the close button.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListAdapter
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListChild
import com.lanrovio.ewallet.utils.Utils

class ActivationListDetailsDialogFragment : DialogFragment() {
    private lateinit var utils : Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)

    }
    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FullScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val v = inflater.inflate(R.layout.dialogfragment_postpaid_activationlist_details, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the arguments must hold a serializable list under ChildList. A missing key
        // yields null, and the cast to a non-null list then throws.
        val getChildList = arguments?.getSerializable("ChildList") as ArrayList<*>

        requireView().findViewById<ImageButton>(R.id.imgBtnActivationListDetails_Close).setOnClickListener{
            dialog?.dismiss()
        }

        // Only the first entry is displayed. An empty list throws IndexOutOfBoundsException, and
        // an element of another type fails the cast.
        val child = getChildList[0] as PostpaidActivationListChild
        val currency = getString(R.string.strMoneySign)
        val months = getString(R.string.strMonths)
        var lineTitle : String

        // mobileNo must be non-null here. Example: line ID 2 and mobile 0123 give the localized
        // line label followed by " 2 - 0123". An empty mobile drops the dash and the number.
        if(child.mobileNo!!.isNotEmpty())
            lineTitle = getString(R.string.strActiveCustom_LineNum) + " " + child.lineID + " - " + child.mobileNo
        else
            lineTitle = getString(R.string.strActiveCustom_LineNum) + " " + child.lineID

        requireView().findViewById<TextView>(R.id.txtActivationListDetails_Title).text = lineTitle
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_ProjectName).text = child.projectName
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_PackageName).text = child.packageName
        // ICCID and VAS must be non-null. An empty value shows a dash instead of a blank field.
        if(child.iccId!!.isEmpty()) requireView().findViewById<TextView>(R.id.txtActivationListDetails_ICCID).text = "-" else requireView().findViewById<TextView>(R.id.txtActivationListDetails_ICCID).text = child.iccId
        if(child.vas!!.isEmpty()) requireView().findViewById<TextView>(R.id.txtActivationListDetails_ManageVas).text = "-" else requireView().findViewById<TextView>(R.id.txtActivationListDetails_ManageVas).text = child.vas
        // Each amount is the localized money sign followed by the value passed through
        // utils.toTwoDecimal.
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_CreditLimit).text = currency + utils.toTwoDecimal(child.creditLimit)
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_SignupFee).text = currency + utils.toTwoDecimal(child.signupFee)
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_DepositAmount).text = currency + utils.toTwoDecimal(child.depositAmount)
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_RoamingDeposit).text = currency + utils.toTwoDecimal(child.roamingDeposit)
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_NiceNumberAdvancePayment).text = currency + utils.toTwoDecimal(child.niceNumberAdvancePayment)
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_PackageAdvancePayment).text = currency + utils.toTwoDecimal(child.packageAdvancePayment)
        // The contract month is followed by a space and the localized months word.
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_ContractMonth).text = "${child.contractMonth} " + months

        requireView().findViewById<CheckBox>(R.id.chkActivationListDetails_PhoneBundle).isChecked = child.phoneBundle

        // A fresh adapter instance is created here only to call its getStatusColor with the
        // record's status code.
        val adapter = PostpaidActivationListAdapter()
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_Status).setTextColor(adapter.getStatusColor(requireActivity(), child.statusCode))
        requireView().findViewById<TextView>(R.id.txtActivationListDetails_Status).text = child.statusDesc

        // An empty remark hides the view, so no blank row is left. A non-empty remark makes the
        // view visible again and sets its text. statusRemark must be non-null.
        if(child.statusRemark!!.isEmpty()){
            requireView().findViewById<TextView>(R.id.txtActivationListDetails_StatusRemark).visibility = View.GONE
        } else{
            requireView().findViewById<TextView>(R.id.txtActivationListDetails_StatusRemark).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtActivationListDetails_StatusRemark).text = child.statusRemark
        }
    }
}
