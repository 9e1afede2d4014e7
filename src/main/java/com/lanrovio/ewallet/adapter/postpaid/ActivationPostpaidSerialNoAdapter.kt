/*
 * Shows each temporary line of a postpaid activation as a row with its 1-based position, its
 * joined serial numbers and an underlined, tappable mobile-number text, and lets the user set or
 * remove that line's number. Every bind reads the line's stored entity from the database by id, so
 * the row shows what was last saved. Tapping the number opens a port-in dialog when the selection
 * is "MNP", or otherwise a number search dialog once a plan is chosen; each dialog's callback
 * updates the row text and writes the choice back through the DAO. Removal goes through a delete
 * dialog that calls back removeAt, which drops the database row and the list entry together.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.PostpaidSearchPhoneNoController
import com.lanrovio.ewallet.data.customlist.postpaid.PhoneNoDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.PortInNumberDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.SearchPhoneNoDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.SimpleOKDialogFragment
import com.lanrovio.ewallet.utils.Utils

/**
 * The list is held by reference and shrunk in removeAt, so the caller's list changes too;
 * txtPlanMobile_Plan is read at click time, not at bind time, so a plan chosen later still unlocks
 * number search.
 */
class ActivationPostpaidSerialNoAdapter(
    private val fragmentActivity: FragmentActivity,
    private val mPartnerDB: mPartnerDatabase?,
    private val tempLineNumberList: MutableList<TempLineNumberEntity>,
    private val getNewMNPSelection: String?,
    private val isAllowNiceNumberSelection: Boolean?,
    private val txtPlanMobile_Plan: TextView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DeleteDialogFragment.ListenerRemoveById,
    SimpleOKDialogFragment.Listener {

    /**
     * One controller is shared by all rows and builds the number description text both on bind and
     * after a search result.
     */
    private val searchPhoneNoController: PostpaidSearchPhoneNoController

    init {
        searchPhoneNoController = PostpaidSearchPhoneNoController()
    }

    // ViewHolder object displays one line number with its properties
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtNumber: TextView
        val txtSerialNo: TextView
        val txtMobileNo: TextView
        val imgBtnRemove: ImageButton

        // initializes the data for one line number
        init {
            txtNumber = itemView.findViewById(R.id.txtCustomSerialNo_Number)
            txtSerialNo = itemView.findViewById(R.id.txtCustomSerialNo_SerialNo)
            txtMobileNo = itemView.findViewById(R.id.txtCustomSerialNo_MobileNo)
            imgBtnRemove = itemView.findViewById(R.id.imgBtnCustomSerialNo_Remove)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(fragmentActivity)
                .inflate(R.layout.custom_postpaid_serial_no, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return tempLineNumberList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemViewHolder: ItemViewHolder = holder as ItemViewHolder
        // Only the exact value "MNP" selects port-in mode; null or any other value means
        // assigned-number mode.
        val isMNPSelected: Boolean = getNewMNPSelection == "MNP"

        // get TempLine object
        val tempLine: TempLineNumberEntity = tempLineNumberList.get(position)

        // display line number
        val tempLineNumber: Int = position + 1
        // Rows are numbered from 1, so position 0 shows "1".
        val lineNumber: String = tempLineNumber.toString()
        itemViewHolder.txtNumber.setText(lineNumber)

        // display line's serial 1 and serial 2
        val serial1: String? = tempLine.serialNo1
        val serial2: String? = tempLine.serialNo2
        // Joined with no separator, e.g. "AB" and "123" show as "AB123".
        val serial: String = serial1 + serial2
        itemViewHolder.txtSerialNo.setText(serial)

        // get id of temp line number selected
        val tempLineId = tempLine.id

        // displays the mobile no selected
        val strPortInNumber: String =
            fragmentActivity.getString(R.string.strPostpaidSerialNoAdapter_PortInNumber)
        // Starts as a placeholder label and is replaced only if the saved entity has a non-empty
        // mobile number.
        var strMobileNo: String
        if (isMNPSelected) {
            strMobileNo = strPortInNumber
        } else {
            strMobileNo = fragmentActivity.getString(R.string.strPostpaidSerialNoAdapter_AssignNumber)
        }

        // Reads from the database rather than the list entity, because the dialogs save only to
        // the database and never touch the list; only the first match is used.
        val listTempLineNumber: List<TempLineNumberEntity>? =
            mPartnerDB?.getTempLineNumberDAO()?.getAllById(tempLineId)
        if (listTempLineNumber != null && !listTempLineNumber.isEmpty()) {
            val tempLineNumberEntity: TempLineNumberEntity = listTempLineNumber.get(0)
            if (!tempLineNumberEntity.mobileNo.isEmpty()) {
                if (isMNPSelected) {
                    strMobileNo = tempLineNumberEntity.mobileNo
                } else {
                    val mMobileNo = tempLineNumberEntity.mobileNo
                    val mNumberCategories: Int =
                        tempLineNumberEntity.numberCategories_Code
                    val mNumberPrice: Double = tempLineNumberEntity.mobileNoPrice
                    // In assigned mode the text is not the bare number but a description built
                    // from the number, its category code and its price.
                    strMobileNo = searchPhoneNoController.getPhoneNoDesc(
                        fragmentActivity, mPartnerDB, Utils(fragmentActivity), mMobileNo, mNumberCategories, mNumberPrice
                    )
                }
            }
        }
        setMobileNoText(itemViewHolder, strMobileNo)

        // if txtMobileNo is clicked
        itemViewHolder.txtMobileNo
            .setOnClickListener(View.OnClickListener {
                // The mode is captured when the row is bound, so the click uses the mode that was
                // in force at that bind.
                if (isMNPSelected) {
                    val portInNumberDialogFragment_Line: PortInNumberDialogFragment =
                        PortInNumberDialogFragment()
                    portInNumberDialogFragment_Line.setPortInNumberListener(object :
                        PortInNumberDialogFragment.PortInNumberListener {
                        override fun onPortInNumber(portInNumber: String) {
                            setMobileNoText(itemViewHolder, portInNumber)

                            // The text is set first, then the number is saved by id; later binds
                            // pick it up through getAllById.
                            mPartnerDB?.getTempLineNumberDAO()?.updateMobileNoById(
                                portInNumber, tempLineId
                            )
                        }
                    })
                    val bundle: Bundle = Bundle()
                    var strNumber: String = itemViewHolder.txtMobileNo.getText().toString()
                    // While the row still shows the placeholder, the dialog gets an empty string
                    // so it opens blank instead of prefilled with the label.
                    if (strNumber == strPortInNumber) strNumber = ""

                    bundle.putString("PortInNumberKey_Number", strNumber)

                    portInNumberDialogFragment_Line.setArguments(bundle)
                    portInNumberDialogFragment_Line.show(
                        fragmentActivity.getSupportFragmentManager(),
                        ""
                    )
                } else {  // Assigned number is selected
                    val plan: CharSequence = txtPlanMobile_Plan.getText()
                    // An empty plan blocks number search; only a note dialog is shown and no
                    // number is set.
                    if (plan.length == 0) {
                        // Display dialog and stays on the same activity and have no choice but to select Mobile Plan
                        val title: String = fragmentActivity.getString(R.string.strDialog_Note)
                        val message: String = fragmentActivity.getString(
                            R.string.strPostpaidPlanMobile_AddLine_SelectPlan
                        )
                        val simpleOKDialogFragment: SimpleOKDialogFragment =
                            SimpleOKDialogFragment(5, title, message)
                        // okToProceed does nothing, so closing the note leaves the row unchanged.
                        simpleOKDialogFragment.setListener(this@ActivationPostpaidSerialNoAdapter)
                        simpleOKDialogFragment.show(
                            fragmentActivity.getSupportFragmentManager(),
                            ""
                        )
                    } else {
                        // Display the SearchPhoneNoDialogFragment dialog
                        val bundle: Bundle = Bundle()
                        // isAllowNiceNumberSelection must be non-null here, since !! throws
                        // otherwise.
                        bundle.putBoolean(
                            "SearchPhoneNoIsAllowNiceNumberSelection",
                            isAllowNiceNumberSelection!!
                        )

                        // Create the DialogFragment to search phone number
                        val searchPhoneNoDialogFragment: SearchPhoneNoDialogFragment =
                            SearchPhoneNoDialogFragment()
                        searchPhoneNoDialogFragment.setArguments(bundle)
                        searchPhoneNoDialogFragment.setPhoneNoSelectedListener { phoneDetail: PhoneNoDetail ->
                            val mMobileNo = phoneDetail.phoneNo
                            val mNumberPrice: Double = phoneDetail.phoneNoPrice
                            val mNumberCategories: Int = phoneDetail.numberCategoriesCode
                            val isReserved: Boolean = phoneDetail.isReserved
                            val isTNR: Boolean = phoneDetail.isTnr

                            val strMobileNoDesc: String =
                                searchPhoneNoController.getPhoneNoDesc(
                                    fragmentActivity,
                                    mPartnerDB, Utils(fragmentActivity), mMobileNo, mNumberCategories, mNumberPrice
                                )
                            setMobileNoText(itemViewHolder, strMobileNoDesc)

                            // Saves the number together with its price, category and the reserved
                            // and TNR flags, all keyed by the line id.
                            mPartnerDB?.getTempLineNumberDAO()?.update(
                                mMobileNo,
                                mNumberPrice,
                                mNumberCategories,
                                isReserved,
                                isTNR,
                                tempLineId
                            )
                        }
                        searchPhoneNoDialogFragment.show(
                            fragmentActivity.getSupportFragmentManager(),
                            ""
                        )
                    }
                }
            })

        // if imgBtnRemove is clicked
        itemViewHolder.imgBtnRemove
            .setOnClickListener(View.OnClickListener {
                val deleteDialogFragment: DeleteDialogFragment = DeleteDialogFragment()
                deleteDialogFragment.setDeleteType(
                    fragmentActivity, 3
                )
                // The position is captured at bind time; removeAt's range refresh rebinds the
                // later rows so their captured positions stay current.
                deleteDialogFragment.setDeletePosition(position)
                // The id lets removeAt delete the database row without looking it up from the
                // position.
                deleteDialogFragment.setId(tempLineId)
                deleteDialogFragment.setListenerRemoveById(this@ActivationPostpaidSerialNoAdapter)
                deleteDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "")
            })
    }

    // shows the mobile no as underlined text
    private fun setMobileNoText(viewHolder: ItemViewHolder, strMobileNo: String) {
        val spanStringMobileNo: SpannableString = SpannableString(strMobileNo)
        // The underline covers the whole string; an empty string gets a zero-length span.
        spanStringMobileNo.setSpan(UnderlineSpan(), 0, strMobileNo.length, 0)
        viewHolder.txtMobileNo.setText(spanStringMobileNo)
    }

    /**
     * Deletes by id first, then removes the list entry at the same position so the list and
     * database stay aligned.
     */
    override fun removeAt(position: Int, id: Long, deleteType: Int) {
        mPartnerDB?.getTempLineNumberDAO()?.deleteById(id)
        tempLineNumberList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the shifted rows so their labels and captured positions move down, e.g. removing
        // the row at 1 of 4 makes the old rows "3" and "4" show "2" and "3".
        notifyItemRangeChanged(position, tempLineNumberList.size)
    }

    override fun okToProceed() {
    }
}
