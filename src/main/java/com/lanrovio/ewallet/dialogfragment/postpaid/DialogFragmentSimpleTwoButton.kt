/*
 * Shows a dialog that cannot be cancelled, with two buttons labelled by the caller through the
 * arguments "SetTextFirstButton" and "SetTextSecondButton". Pressing a button posts its fixed
 * result value under request key "SimpleTwoButtonRequestKey", bundle key
 * "SimpleTwoButtonResultKey", and then dismisses. The close button dismisses without posting a
 * result, so the parent gets nothing in that case.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.utils.Utils

import kotlinx.android.synthetic.main.fragment_dialog_simple_two_button.view.*

class DialogFragmentSimpleTwoButton : DialogFragment() {
    private lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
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
        var view = inflater.inflate(R.layout.fragment_dialog_simple_two_button, container, false)
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the buttons keep the layout's text; a missing key gives an empty
        // label.
        if(arguments != null) {
            requireView().btnSimpleTwoButton_Button1.text = arguments!!.getString("SetTextFirstButton", "")
            requireView().btnSimpleTwoButton_Button2.text = arguments!!.getString("SetTextSecondButton", "")
        }

        requireView().btnSimpleTwoButton_Button1.setOnClickListener {
            setFragmentResult("ResultKeyFirstButton")
        }

        requireView().btnSimpleTwoButton_Button2.setOnClickListener {
            setFragmentResult("ResultKeySecondButton")
        }

        requireView().imgBtnSimpleTwoButton_Close.setOnClickListener {
            dialog?.dismiss()
        }
    }

    // The parent tells the buttons apart by the value "ResultKeyFirstButton" or
    // "ResultKeySecondButton".
    private fun setFragmentResult(resultValue: String) {
        parentFragmentManager.setFragmentResult("SimpleTwoButtonRequestKey",
            bundleOf("SimpleTwoButtonResultKey" to resultValue))
        dialog?.dismiss()
    }
}
