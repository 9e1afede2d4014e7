/*
 * Shows a blocking yes/no dialog that, on confirm, notifies an optional ListenerAddNominee and
 * then closes, while cancel just closes. The host must call setListenerAddNominee before the
 * dialog is shown, because confirm silently does nothing beyond dismissal when no listener is set.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.utils.Utils

class TakafulPAAddNomineeDialogFragment : DialogFragment() {

    private lateinit var utils: Utils
    /**
     * This is null after the fragment is recreated, since only the setter assigns it.
     */
    private var mListenerAddNominee: ListenerAddNominee? = null

    interface ListenerAddNominee { fun addNominee() }

    fun setListenerAddNominee(listenerAddNominee: ListenerAddNominee) {
        mListenerAddNominee = listenerAddNominee
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
    }

    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FixScreen(dialog)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_takaful_pa_add_nominee, container, false).also {
            // Turning off cancelation leaves confirm and cancel as the only ways to dismiss.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnAddNominee_Confirm).setOnClickListener {
            // The callback fires before dismissal, while the dialog is still attached.
            mListenerAddNominee?.addNominee()
            dialog?.dismiss()
        }

        requireView().findViewById<Button>(R.id.btnAddNominee_Cancel).setOnClickListener {
            dialog?.dismiss()
        }

    }

}
