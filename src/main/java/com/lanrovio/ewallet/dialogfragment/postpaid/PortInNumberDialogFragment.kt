/*
 * Shows a fixed-size dialog that cannot be cancelled, for editing one port-in number, filled in at
 * start from the "PortInNumberKey_Number" argument. onCreate reads that argument and builds the
 * validation helpers. onViewCreated puts the number in the field and wires the Close, Clear and
 * Save buttons. Save first checks the number's format, then checks the database for a duplicate
 * when the number has changed. Only when both checks pass does it hand the number to the
 * registered listener and dismiss.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.utils.Utils

class PortInNumberDialogFragment : DialogFragment() {
    private lateinit var utils: Utils
    private lateinit var checkFieldController: CheckFieldController
    private lateinit var mPartnerDB: mPartnerDatabase
    /**
     * Set through setPortInNumberListener before a Save passes validation, because onPortInNumber
     * reads it and an uninitialised lateinit throws.
     */
    private lateinit var portInNumberListener : PortInNumberListener
    /**
     * Holds the number the dialog opened with, or an empty string when the argument is absent. It
     * fills the field and also decides whether saveNumber runs the duplicate check.
     */
    private var getNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        checkFieldController = CheckFieldController(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity as Context)

        arguments?.let {
            getNumber = it.getString("PortInNumberKey_Number","")
        }
    }

    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_port_in_number_dialog, container, false)
        // With this off, back presses and outside touches do nothing, so the dialog closes only
        // through the Close button or a successful save.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextInputEditText>(R.id.tietDialogPortIn_PortInNumber).setText(getNumber)
        listenerEvent()
    }

    private fun listenerEvent(){
        requireView().findViewById<ImageButton>(R.id.imgBtnDialogPortIn_Close).setOnClickListener {
            dialog?.dismiss()
        }
        requireView().findViewById<Button>(R.id.btnDialogPortIn_Clear).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.tietDialogPortIn_PortInNumber).setText("")
        }
        requireView().findViewById<Button>(R.id.btnDialogPortIn_Save).setOnClickListener {
            saveNumber()
        }
    }

    private fun saveNumber() {
        val getPortInNo = requireView().findViewById<TextInputEditText>(R.id.tietDialogPortIn_PortInNumber).text.toString()

        // A true result means the field failed the check, and the true value then blocks the save.
        var blnCheckNull = checkFieldController.checkEditTextContactNo(requireView().findViewById(R.id.tietDialogPortIn_PortInNumber),
            requireView().findViewById(R.id.tilDialogPortIn_PortInNumber))
        if(!blnCheckNull){
            // The duplicate check runs only when the text differs from the opening number. An
            // entry saved unchanged is therefore not reported as a duplicate of itself.
            blnCheckNull = if(getPortInNo != getNumber){
                checkFieldController.checkEditTextMobileNoDuplicate(requireView().findViewById(R.id.tietDialogPortIn_PortInNumber),
                    requireView().findViewById(R.id.tilDialogPortIn_PortInNumber), mPartnerDB, "MNP")
            }else{
                false
            }
        }

        if(!blnCheckNull){
            // The listener gets the number before the dialog dismisses.
            onPortInNumber(getPortInNo)
            dismiss()
        }
    }

    fun setPortInNumberListener(listener: PortInNumberListener){
        this.portInNumberListener = listener
    }

    private fun onPortInNumber(portInNumber: String){
        portInNumberListener.onPortInNumber(portInNumber)
    }

    interface PortInNumberListener{
        fun onPortInNumber(portInNumber: String)
    }
}
