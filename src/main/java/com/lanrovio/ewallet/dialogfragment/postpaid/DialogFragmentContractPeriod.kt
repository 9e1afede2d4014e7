/*
 * Shows a non-cancelable dialog with the project contract text and, when one is supplied, the
 * number contract text. Both are read from the arguments in onCreate. The OK button posts an empty
 * fragment result under RequestKeyContactPeriod to the parent fragment manager and then dismisses.
 * The caller learns of the acknowledgement through a listener on that key.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.utils.Utils

class DialogFragmentContractPeriod : DialogFragment() {
    /**
     * Both default to an empty string when the arguments are absent or lack the key, so the view
     * code never sees null.
     */
    private var getProjectContract = ""
    private var getNumberContract = ""
    private lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            getProjectContract = arguments!!.getString("ContractPeriodKeyProjectContract", "")
            getNumberContract = arguments!!.getString("ContractPeriodKeyNumberContract", "")
        }
        utils = Utils(activity)
    }

    override fun onStart()
    {
        super.onStart()
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_dialog_contract_period, container, false)
        // Turns off back-press and outside-touch dismissal, which leaves the OK button as the
        // shown way to close the dialog.
        isCancelable = false
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.txtDialogContractPeriod_ProjectContract).text = getProjectContract
        // An empty number contract hides both its title and its value. Otherwise both are made
        // visible again.
        if (getNumberContract.isEmpty()){
            requireView().findViewById<TextView>(R.id.txtDialogContractPeriod_NumberContractTitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtDialogContractPeriod_NumberContract).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txtDialogContractPeriod_NumberContractTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtDialogContractPeriod_NumberContract).visibility = View.VISIBLE
        }

        // The text is set even when the views are hidden; in that case it is empty.
        requireView().findViewById<TextView>(R.id.txtDialogContractPeriod_NumberContract).text = getNumberContract
        requireView().findViewById<Button>(R.id.btnDialogContractPeriod_OK).setOnClickListener {
            // Notify the parent that the contract period was acknowledged
            parentFragmentManager.setFragmentResult("RequestKeyContactPeriod", Bundle())
            // The dismiss comes after the result is posted, so the parent receives the result
            // before the dialog closes.
            dialog?.dismiss()
        }
    }
}
