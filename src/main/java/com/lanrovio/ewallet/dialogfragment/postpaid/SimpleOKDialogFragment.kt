/*
 * Shows a fixed-size OK dialog that cannot be cancelled, with a title and description. A type
 * number decides what happens when OK is pressed. The secondary constructor stores type, title and
 * description in the arguments, and onCreate reads them back. The listener comes from setListener,
 * or from the host activity when none was set. Types 1 and 3 may call the listener, type 4 hides
 * the title, and every type dismisses on OK.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.content.Context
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
 * The empty primary constructor lets the framework re-create the fragment. The secondary
 * constructor only packs the arguments.
 */
class SimpleOKDialogFragment() : DialogFragment() {
    // Kept in the arguments and read in onCreate, so a dialog that the system re-creates (after a
    // rotation) shows the same text.
    private var type = 0
    private var strTitle: String? = null
    private var strDesc: String? = null

    constructor(type: Int, strTitle: String, strDesc: String?) : this() {
        arguments = Bundle().apply { putInt("type", type); putString("strTitle", strTitle); putString("strDesc", strDesc) }
    }

    private lateinit var utils: Utils
    /**
     * Used only for type 1 and set through setSubmissionIsError. It is not kept in the arguments,
     * so a re-created dialog starts again with false.
     */
    private var isError = false
    /**
     * Must be set through setListener before OK is pressed for type 1 or 3, or the lateinit access
     * throws. A re-created dialog takes its activity when that is a Listener.
     */
    private lateinit var mListener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener already given through setListener is kept. The activity is used only when
        // none was set.
        if (!::mListener.isInitialized && context is Listener) mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        // requireArguments throws if the fragment was built with the empty constructor and given
        // no arguments.
        type = requireArguments().getInt("type")
        strTitle = requireArguments().getString("strTitle")
        strDesc = requireArguments().getString("strDesc")
    }

    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_dialog_general_ok_msg, container, false)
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
            // With type 1, OK calls okToProceed unless setSubmissionIsError(true) was called, in
            // which case it only dismisses. Type 3 always calls it, and every other type only
            // dismisses.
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
        // Returns 0 until onCreate has read the arguments.
        return type
    }

    fun setSubmissionIsError(getIsError: Boolean){
        this.isError = getIsError
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }
}
