/*
 * Drives a prepaid top-up screen: the user enters a phone number, looks up the customer name,
 * requests a TAC, picks an amount and submits. Every request goes through the shared
 * HttpPostResponse, whose delegate is this fragment, so all results return to processFinishPost,
 * which branches by comparing the request key with the AppController URLs. The reload button
 * refuses to submit while the customer name field is empty, and that field is filled by a
 * successful name lookup. Buttons are disabled and the progress dialog is shown before posting,
 * and processFinishPost restores them.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import org.json.JSONObject

class PrepaidReloadFragment : Fragment(), AsyncResponsePost {

    lateinit var utils: Utils
    lateinit var appController: AppController
    lateinit var customAlertDialog: CustomAlertDialog
    lateinit var mPartnerDB: mPartnerDatabase
    lateinit var httpPostResponse: HttpPostResponse

    private val strData = "data"
    private val strMessage = "message"
    private lateinit var rlCustomerName: RelativeLayout
    private lateinit var viewCustomerName: View

    private lateinit var spinnerAmount: Spinner
    private lateinit var edtPhoneNo: EditText
    private lateinit var edtCustomerName: EditText
    private lateinit var edtTACNo: EditText
    private lateinit var btnCheckName: Button
    lateinit var btnPrepaidReload: Button
    lateinit var btnClear: Button

    /**
     * Holds the values returned by setUpAmount, indexed in step with the spinner positions;
     * position 0 counts as nothing selected in checkSpinnerError.
     */
    private var listAmount : List<String> = ArrayList()

    /**
     * prepaidReloadClick resets these two at its start, then each failing check sets them; the TAC
     * check runs after the spinner check, so when both fail the TAC field gets focus.
     */
    var error = false
    var focusView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        appController = AppController(activity)
        customAlertDialog = CustomAlertDialog(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        httpPostResponse = HttpPostResponse(activity)
        // Routes every response from this HttpPostResponse to processFinishPost, including the TAC
        // request sent from the dialog below.
        httpPostResponse.delegate = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_prepaid_reload, container, false)
        rlCustomerName = view.findViewById(R.id.rlPrepaidReload_CustomerName)
        viewCustomerName = view.findViewById(R.id.viewPrepaidReload_CustomerName)
        spinnerAmount = view.findViewById(R.id.spinnerPrepaidReload_Amount)
        edtPhoneNo = view.findViewById(R.id.edtPrepaidReload_PhoneNo)
        edtCustomerName = view.findViewById(R.id.edtPrepaidReload_CustomerName)
        edtTACNo = view.findViewById(R.id.edtPrepaidReload_TACNo)
        btnCheckName = view.findViewById(R.id.btnPrepaidReload_CheckName)
        val btnTACNo = view.findViewById<Button>(R.id.btnPrepaidReload_TACNo)
        btnClear = view.findViewById(R.id.btnPrepaidReload_Clear)
        btnPrepaidReload = view.findViewById(R.id.btnPrepaidReload)

        btnCheckName.setOnClickListener {
            // The button toggles by its label: before a lookup it shows the check-name text and
            // posts the lookup; after showCustomerName it shows the clear text and resets the name
            // instead.
            if (btnCheckName.text == getString(R.string.strPayBill_CheckName)) {
                checkClick()
            } else
                hideCustomerName()
        }

        btnTACNo.setOnClickListener {
            // The dialog receives the shared httpPostResponse; the RequestTAC branch in
            // processFinishPost handles that key.
            customAlertDialog.showTACDialog(utils, httpPostResponse)
        }

        btnClear.setOnClickListener {
            clearClick()
            utils.hideKeyboard()
        }

        btnPrepaidReload.setOnClickListener {
            // Blocks submission until a name lookup has filled the customer name field.
            if (utils.empty(edtCustomerName.text.toString())) {
                customAlertDialog.showAlertDialog(getString(R.string.strAlert), getString(R.string.strMobileNoReplace_Alert_Check))
            } else {
                prepaidReloadClick()
            }
            utils.hideKeyboard()
        }

        val utilsKotlin = UtilsKotlin(activity)
        // setUpAmount fills the spinner and returns the value list that prepaidReloadClick indexes
        // by the selected position.
        listAmount = utilsKotlin.setUpAmount(mPartnerDB, spinnerAmount)

        return view
    }

    private fun prepaidReloadClick() {
        focusView = null
        error = false

        edtTACNo.error = null
        val TACNo = edtTACNo.text.toString()
        checkSpinnerError(spinnerAmount)

        // Only the length is checked: "12345" fails and "123456" passes, as does any longer text.
        if (TACNo.length < 6) {
            edtTACNo.error = getString(R.string.strError_TACNo)
            focusView = edtTACNo
            error = true
        }

        if (error) {
            focusView?.requestFocus()
        } else {
            utils.showpDialog()
            // Disabled to stop repeated submissions; processFinishPost re-enables it for every
            // reload outcome, empty body or not.
            btnPrepaidReload.isEnabled = false
            val PhoneNo = edtPhoneNo.text.toString().trim()

            // Sends the listAmount entry at the spinner position, not the spinner's displayed
            // text.
            httpPostResponse.postPrepaidReload(PhoneNo,TACNo, listAmount[spinnerAmount.selectedItemPosition])
        }
    }

    private fun checkSpinnerError(spinner: Spinner) {
        val errorText: TextView
        if (spinner.selectedItemPosition == 0) {
            // The cast assumes the spinner's selected item view is a TextView; the prompt is
            // rewritten in red with a please-select message.
            errorText = spinner.selectedView as TextView
            errorText.error = ""
            errorText.setTextColor(Color.RED)
            errorText.text = getString(R.string.strError_PleaseSelect)
            focusView = spinner
            error = true
        }
    }

    private fun checkClick() {
        edtPhoneNo.error = null
        val PhoneNo = edtPhoneNo.text.toString()

        if (utils.empty(PhoneNo)) {
            edtPhoneNo.error =
                getString(R.string.strError_PleaseEnter) + " " + getString(R.string.strPayBill_PhoneNo)
            edtPhoneNo.requestFocus()
        } else {
            utils.showpDialog()
            // Stays disabled until processFinishPost answers the lookup key, so the lookup cannot
            // be posted twice.
            btnCheckName.isEnabled = false

            httpPostResponse.postGetPrepaidName(PhoneNo)
        }
    }

    private fun showCustomerName(strName: String?) {
        // Locks the phone number so the shown name belongs to the number later sent with the
        // reload; hideCustomerName unlocks it.
        edtPhoneNo.isEnabled = false
        edtCustomerName.setText(strName)
        btnCheckName.text = getString(R.string.str_Clear)
        rlCustomerName.visibility = View.VISIBLE
        viewCustomerName.visibility = View.VISIBLE
    }

    private fun hideCustomerName() {
        edtPhoneNo.isEnabled = true
        edtCustomerName.text.clear()
        btnCheckName.text = getString(R.string.strPayBill_CheckName)
        rlCustomerName.visibility = View.GONE
        viewCustomerName.visibility = View.GONE
    }

    /**
     * Returns the form to its starting state, re-enabling both buttons; it also runs after a
     * successful reload.
     */
    private fun clearClick() {
        btnCheckName.isEnabled = true
        btnPrepaidReload.isEnabled = true
        edtPhoneNo.text.clear()
        edtTACNo.text.clear()
        spinnerAmount.setSelection(0)
        edtTACNo.error = null
        utils.checkSpinnerError_Clear(spinnerAmount)
        hideCustomerName()
    }

    override fun processFinishPost(strKey: String?, strResult: String?, responseCode: String?) {
        // An empty body gets a failure message chosen by key, and only the controls of that flow
        // are restored; the TAC case touches no buttons.
        if (utils.empty(strResult)) {
            if (strKey == appController.urlEWallet_GetName_Prepaid) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_NotFound))
                hideCustomerName()
                btnCheckName.isEnabled = true
            } else if (strKey == appController.urlEWallet_RequestTAC) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg))
            } else if (strKey == appController.urlEWallet_Reload){
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
                btnPrepaidReload.isEnabled = true
            }
            utils.hidepDialog()
        } else {
            try {
                // A body that is not valid JSON, or that lacks the expected key, throws into the
                // catch below, which shows a dialog that follows the response code.
                var responseJSON = strResult?.let { JSONObject(it) }
                // With a success code the payload sits under the data key: for the lookup it is
                // the customer name, for TAC and reload it becomes the info dialog body.
                if (utils.isResponseCode_Success(responseCode)) {
                    var strData: String?
                    val response: String?
                    strData = responseJSON?.getString(this.strData)

                    if (strKey == appController.urlEWallet_GetName_Prepaid) {
                        showCustomerName(strData)
                    } else {
                        if (strKey == appController.urlEWallet_RequestTAC) {
                            response = getString(R.string.strDialog_TAC_Success_Title)
                            // The TAC message is passed through replaceWebSpace before it is
                            // shown.
                            strData = utils.replaceWebSpace(strData)
                        } else if (strKey == appController.urlEWallet_Reload) {
                            response = getString(R.string.strDialog_Request_Successful)
                            clearClick()
                        } else
                            response = null
                        customAlertDialog.showInfoDialog(response, strData)
                    }
                } else {
                    val response: String?
                    val strErrorMsg = responseJSON?.getString(strMessage)
                    if (strKey == appController.urlEWallet_RequestTAC)
                        response = getString(R.string.strDialog_TAC_Failed_Title)
                    else {
                        response = getString(R.string.strDialog_Request_Failed)
                        if (strKey == appController.urlEWallet_GetName_Prepaid) {
                            // A failed lookup also unlocks the phone field and clears any shown
                            // name.
                            hideCustomerName()
                        }
                    }
                    customAlertDialog.showAlertDialog(response, strErrorMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A reload with a success code but an unparsable or incomplete body still counts
                // as done: the form is cleared and a success dialog with an empty message is
                // shown.
                if (strKey == appController.urlEWallet_Reload && utils.isResponseCode_Success(responseCode)) {
                    clearClick()
                    customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "")
                } else
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
            }
            // After any non-empty response both buttons and the progress dialog are restored
            // whatever the key.
            btnCheckName.isEnabled = true
            btnPrepaidReload.isEnabled = true
            utils.hidepDialog()
        }
    }
}
