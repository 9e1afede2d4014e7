/*
 * Shows the screen after a postpaid submission succeeds and offers three buttons: back to postpaid
 * home, a fresh submission, or the activation list. Each click opens a progress dialog on the main
 * thread. It then runs the navigation inside withContext(Dispatchers.IO) in a new per-click scope,
 * cancels that scope and hides the dialog. The host activity must implement
 * OnPostpaidSubmissionSuccessfulListener.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidSubmissionSuccessfulListener
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A simple [Fragment] subclass.
 */
class PostpaidSubmissionSuccessfulFragment : Fragment() {

    private var mListener: OnPostpaidSubmissionSuccessfulListener? = null

    private var network: Boolean = false
    private var networkStatus: Int = 0
    private lateinit var mPartnerDB: mPartnerDatabase
    lateinit var utils: Utils

    /**
     * If the host does not implement the listener, attaching fails with a RuntimeException whose
     * message is the context's string followed by a string resource.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidSubmissionSuccessfulListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener)
            )
        }
    }

    /**
     * Connectivity is sampled only here, once per fragment creation. The activity!! calls throw if
     * the fragment has no host activity at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        network = NetworkConnection(activity!!).isNetworkConnected()
        utils = Utils(activity!!)
        mPartnerDB = mPartnerDatabase.getInstance(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_postpaid_submission_successful, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connectivity is mapped to 1 when connected at creation and 0 otherwise, and is reset on
        // every view creation.
        networkStatus = 0
        if (network) {
            networkStatus = 1
        }

        // The dialog is shown before the coroutine starts and hidden only after the IO block
        // returns.
        requireView().findViewById<ImageButton>(R.id.imgBtn_SubmissionSuccessful_Home).setOnClickListener {
            val scope = CoroutineScope(Dispatchers.Main)
            utils.showpDialog()
            scope.launch {
                withContext(Dispatchers.IO) {
                    utils.intentPostpaidHome()
                }
                // Cancellation is cooperative and no suspension point follows, so hidepDialog on
                // the next line still runs.
                scope.cancel()
                utils.hidepDialog()
            }
        }

        // Restarts the hosting activity with its original intent to begin a new submission
        requireView().findViewById<ImageButton>(R.id.imgBtn_SubmissionSuccessful_New).setOnClickListener {
            val scope = CoroutineScope(Dispatchers.Main)
            utils.showpDialog()
            scope.launch {
                withContext(Dispatchers.IO) {
                    // The intent is read before finish so the same launch intent can start the
                    // activity again.
                    val intent = activity?.intent
                    activity?.finish()
                    activity?.startActivity(intent)
                }
                scope.cancel()
                utils.hidepDialog()
            }
        }

        // Uses the same show, IO, cancel, hide sequence as the Home button.
        requireView().findViewById<ImageButton>(R.id.imgBtn_SubmissionSuccessful_ActivationList).setOnClickListener {
            val scope = CoroutineScope(Dispatchers.Main)
            utils.showpDialog()
            scope.launch {
                withContext(Dispatchers.IO) {
                    utils.intentPostpaidActivationList()
                }
                scope.cancel()
                utils.hidepDialog()
            }
        }
    }
}
