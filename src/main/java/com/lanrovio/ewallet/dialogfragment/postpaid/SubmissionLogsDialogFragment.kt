/*
 * Shows a full-screen dialog of postpaid submission log entries, passed in through the fragment
 * arguments and listed newest first. onCreate builds helper objects from the host activity, and
 * onStart stretches the dialog to full screen. onViewCreated then reads and sorts the list,
 * switches between the empty message and the list, and binds a RecyclerView adapter. The close
 * button dismisses the dialog.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListSubmissionLogs
import com.lanrovio.ewallet.adapter.postpaid.PostpaidSubmissionLogsAdapter
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

class SubmissionLogsDialogFragment : DialogFragment() {

    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    private lateinit var networkConnection: NetworkConnection
    private var spLogin: SharedPreferences? = null
    private lateinit var customAlertDialog: CustomAlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        networkConnection = NetworkConnection(activity)
        spLogin = activity?.getSharedPreferences("MyLogin", Context.MODE_PRIVATE)
        customAlertDialog = CustomAlertDialog(activity)

    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window is only available once the dialog has
        // been created; it runs again on every restart.
        utils.dialogFragment_FullScreen(dialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialogfragment_postpaid_activationlist_submissionlogs, container, false)
   }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one the caller used; the result is null when there are no
        // arguments or the key is absent.
        val submissionLogsList = arguments?.getParcelableArrayList<PostpaidActivationListSubmissionLogs>("SubmissionLogList")
        // Sorts in place, largest timeStamp first, so stamps 5, 9, 7 end up as 9, 7, 5.
        submissionLogsList?.sortByDescending { it.timeStamp }

        // A missing list falls through to the list view; only an empty one shows the empty message
        if (submissionLogsList?.isEmpty() == true) {
            // The RecyclerView keeps whatever visibility the layout gives it in this branch.
            requireView().findViewById<TextView>(R.id.empty_Logs).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.empty_Logs).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_Logs).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageButton>(R.id.imgBtnActivationListDetails_Close).setOnClickListener {
            dialog?.dismiss()
        }

        // The adapter gets the sorted list, which is null when it was missing from the arguments.
        val adapter = PostpaidSubmissionLogsAdapter(submissionLogsList, activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_Logs).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }


    }
}
