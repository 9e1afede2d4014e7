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

/**
 * type 1 calls the listener on OK unless setSubmissionIsError(true) was set. type 3 always calls
 * it, and type 4 hides the title. Every type dismisses on OK.
 */
class SimpleOKDialogFragment(private val type: Int, private val strTitle: String, private val strDesc: String?) : DialogFragment() {
    private lateinit var utils: Utils
    private var isError = false
    /**
     * Must be set through setListener before OK is pressed for type 1 or 3, or the lateinit access
     * throws.
     */
    private lateinit var mListener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
    }

    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_dialog_general_ok_msg, container, false)
        // Only the OK button closes this dialog.
        isCancelable = false
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.txtDialogGeneralOKMsg_Title).text = strTitle
        requireView().findViewById<TextView>(R.id.txtDialogGeneralOKMsg_Desc).text = strDesc

        if (type == 4) {
            requireView().findViewById<TextView>(R.id.txtDialogGeneralOKMsg_Title).visibility = View.GONE
        }

        requireView().findViewById<Button>(R.id.btnDialogGeneralOKMsg_OK).setOnClickListener {
            if (type == 1 && !isError) {
                mListener.okToProceed()
            } else if (type == 3) {
                mListener.okToProceed()
            }
            dialog?.dismiss()
        }
    }

    interface Listener {
        fun okToProceed()
    }

    fun getType() : Int{
        return type
    }

    /**
     * Only matters for type 1, and only if set before OK is pressed.
     */
    fun setSubmissionIsError(getIsError: Boolean){
        this.isError = getIsError
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }
}
