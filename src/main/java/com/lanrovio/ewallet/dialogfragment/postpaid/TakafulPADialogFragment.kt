/*
 * A dialog that inflates its layout, turns off cancelling, and has Utils adjust its window each
 * time it starts; its one button dismisses it.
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

/**
 * Shown by the Takaful PA form once its checks pass; OK closes it.
 */
class TakafulPADialogFragment : DialogFragment() {

    private lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // utils needs the activity, so it is made in onCreate, before onStart reads it.
        utils = Utils(activity)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the adjustment is applied again whenever the dialog comes back
        // to the foreground.
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_takaful_pa, container, false).also {
            // With isCancelable false, back presses and outside taps leave the dialog open, so the
            // OK button is what closes it.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnTakafulPA_OK).setOnClickListener {
            // The ?. call does nothing when dialog is null.
            dialog?.dismiss()
        }
    }
}
