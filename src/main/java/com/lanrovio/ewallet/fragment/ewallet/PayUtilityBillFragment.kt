/*
 * Drives a utility-bill payment form. The payee spinner is filled from the local database. The
 * account number is typed or scanned as a barcode once camera access is granted, and a TAC is
 * requested through a dialog. payClick validates the fields, shows a progress dialog, disables Pay
 * and posts the payment through HttpPostResponse. Both TAC and payment replies return to
 * processFinishPost, which tells them apart by request URL, shows a dialog, re-enables Pay and
 * hides the progress dialog. onCreate must run first because it builds the helpers and sets this
 * fragment as the HTTP delegate that onCreateView's listeners rely on.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.zxing.integration.android.IntentIntegrator
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.DecimalDigitsInputFilter
import com.lanrovio.ewallet.utils.Utils
import org.json.JSONObject

class PayUtilityBillFragment : Fragment(), AsyncResponsePost {
    private lateinit var appController: AppController
    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var customAlertDialog: CustomAlertDialog
    private lateinit var httpPostResponse: HttpPostResponse
    private lateinit var utils: Utils

    private lateinit var btnClear: Button
    private lateinit var btnPay: Button
    private lateinit var btnScan: Button
    private lateinit var btnRequestTAC: Button

    private lateinit var requestPermissionLauncherCamera: ActivityResultLauncher<String>

    private lateinit var edtAccountNo: EditText
    private lateinit var edtTACNo: EditText
    private lateinit var edtAmount: EditText
    private lateinit var edtBillNo: EditText
    private lateinit var spinnerPayee: Spinner

    /**
     * Payee codes, index-aligned with the spinner labels built in setUpPayee, so a spinner
     * position can be used directly as an index here.
     */
    private val listValue = mutableListOf<String>()

    /**
     * Shared by payClick and checkSpinnerError. Both are reset at the start of each payClick, so
     * failures from an earlier attempt do not carry over.
     */
    var focusView: View? = null
    var error: Boolean = false

    /**
     * JSON keys read by processFinishPost: strData on a success code, strMessage otherwise.
     */
    private val strData = "data"
    private val strMessage = "message"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)
        customAlertDialog = CustomAlertDialog(activity)
        appController = AppController(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)

        httpPostResponse = HttpPostResponse(activity)
        // The TAC dialog is given this same httpPostResponse, so TAC replies also arrive in
        // processFinishPost.
        httpPostResponse.delegate = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_pay_utility_bill, container, false)

        spinnerPayee = rootView.findViewById(R.id.spinnerPUB_Payee)

        btnScan = rootView.findViewById(R.id.btnPUB_Scan)
        btnRequestTAC = rootView.findViewById(R.id.btnPUB_TACNo)
        btnClear = rootView.findViewById(R.id.btnPUB_Clear)
        btnPay = rootView.findViewById(R.id.btnPUB_Pay)

        edtAccountNo = rootView.findViewById(R.id.edtPUB_AccountNo)
        edtTACNo = rootView.findViewById(R.id.edtPUB_TACNo)
        edtAmount = rootView.findViewById(R.id.edtPUB_Amount)
        edtAmount.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))

        edtBillNo = rootView.findViewById(R.id.edtPUB_BillNo)

        btnScan.setOnClickListener {
            checkCameraPermission()
        }

        btnRequestTAC.setOnClickListener {
            customAlertDialog.showTACDialog(utils, httpPostResponse)
        }

        btnClear.setOnClickListener {
            clearClick()
            utils.hideKeyboard()
        }

        btnPay.setOnClickListener {
            payClick()
            utils.hideKeyboard()
        }

        setUpPayee()
        // Registers the camera-permission launcher. A Scan click before this runs would hit the
        // uninitialized lateinit in checkCameraPermission.
        activityResultLauncher()

        return rootView
    }

    private fun activityResultLauncher() {
        requestPermissionLauncherCamera =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    utils.scanBarcode(this)
                } else {
                    Toast.makeText(activity, getString(R.string.strCP_Msg), Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Has three outcomes. If permission is already held, scanning starts at once. If a rationale
     * is due, only the explanatory dialog is shown and nothing is requested. Otherwise the first
     * entry of cameraPermissionsRequired is requested, and the launcher callback decides between
     * scanning and a toast.
     */
    private fun checkCameraPermission() {
        if (!utils.isCheckSelfCameraPermission()) {
            if (utils.isShouldShowRequestPermissionRationale_Camera()) {
                // Replaces the shared customAlertDialog field, so later result dialogs in
                // processFinishPost use this new instance.
                customAlertDialog = CustomAlertDialog(activity)
                customAlertDialog.showDialog_CameraPermission()
            } else {
                requestPermissionLauncherCamera.launch(
                    AppController.cameraPermissionsRequired[0]
                )
            }
        } else {
            utils.scanBarcode(this)
        }
    }

    private fun payClick() {
        focusView = null
        error = false

        edtAccountNo.error = null
        edtTACNo.error = null
        edtAmount.error = null

        val accountNo = edtAccountNo.text.toString()
        val tacNo = edtTACNo.text.toString()
        val amount = edtAmount.text.toString()
        val billNo = edtBillNo.text.toString()

        // Every failing check overwrites focusView, so the last failure wins. With an empty amount
        // and an empty account number, focus goes to the account field. The spinner check runs
        // last, so an unselected payee takes focus over all three fields.
        if (utils.empty(amount)) {
            edtAmount.error = getString(R.string.strError_Amount)
            focusView = edtAmount
            error = true
        }
        // Only the length is checked: "12345" fails, while any value of six or more characters
        // passes.
        if (tacNo.length < 6) {
            edtTACNo.error = getString(R.string.strError_TACNo)
            focusView = edtTACNo
            error = true
        }
        if (utils.empty(accountNo)) {
            edtAccountNo.error = getString(R.string.strError_AccountNo)
            focusView = edtAccountNo
            error = true
        }

        checkSpinnerError(spinnerPayee)

        if(error){
            focusView?.requestFocus()
        }else{
            utils.showpDialog()
            // Pay stays disabled until processFinishPost or clearClick re-enables it, which blocks
            // duplicate submissions while the request is in flight.
            btnPay.isEnabled = false

            // Position 0 is the placeholder and is rejected by checkSpinnerError, so this never
            // picks the placeholder's blank code.
            val payeeCode = listValue[spinnerPayee.selectedItemPosition]

            // billNo is not validated and may be sent empty.
            httpPostResponse.postPayUtilityBill(accountNo, amount, tacNo, payeeCode, billNo)
        }

    }

    private fun checkSpinnerError(spinner: Spinner){
        // Position 0 is the "please select" placeholder added in setUpPayee. The selected row's
        // own TextView is marked red and relabelled instead of showing a separate error view.
        if(spinner.selectedItemPosition == 0){
            val selectedTextView: TextView = spinner.selectedView as TextView
            selectedTextView.error = ""
            selectedTextView.setTextColor(Color.RED)
            selectedTextView.text = getString(R.string.strError_PleaseSelect)

            focusView = spinner
            error = true
        }
    }

    private fun clearClick() {
        // Also called after a successful payment, which resets the form and makes Pay usable
        // again.
        btnPay.isEnabled = true

        spinnerPayee.setSelection(0)

        edtAccountNo.text.clear()
        edtTACNo.text.clear()
        edtAmount.text.clear()
        edtBillNo.text.clear()

        utils.checkSpinnerError_Clear(spinnerPayee)

        edtAccountNo.error = null
        edtTACNo.error = null
        edtAmount.error = null
    }

    private fun setUpPayee() {
        val strList = mutableListOf<String>()

        // Clearing prevents a repeated onCreateView from appending codes a second time, which
        // would shift them out of line with the new adapter's labels.
        if (listValue.size > 0) listValue.clear()

        // The placeholder code and label are added as a pair so that each later code stays at the
        // same index as its description.
        listValue.add("")
        strList.add(getString(R.string.strError_PleaseSelect))

        val utilityList = mPartnerDB.getUtilityListPayeeDAO().getAll()
        if (utilityList.size > 0) {
            for (list in utilityList) {
                listValue.add(list.payeeValue)
                strList.add(list.payeeDesc)
            }
        }

        // If the fragment has no activity, the adapter is set to null and the spinner shows
        // nothing.
        spinnerPayee.adapter =
            activity?.let { ArrayAdapter(it, android.R.layout.simple_spinner_dropdown_item, strList) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseActivityResult returns null for request codes that did not come from
        // IntentIntegrator, so those results are ignored.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            val contents = result.contents
            // Empty contents, as when the scan is backed out of, are reported as a cancel and the
            // account field is left unchanged.
            if (utils.empty(contents)) {
                Toast.makeText(activity, getString(R.string.strPUB_Msg_ScanCancel), Toast.LENGTH_LONG)
                    .show()
            } else {
                edtAccountNo.setText(contents)
                edtAccountNo.error = null
            }
        }
    }

    override fun processFinishPost(requestURL: String?, resultMessage: String?, responseCode: String?) {
        // An empty body is treated as a failure for either URL. On this path Pay is re-enabled
        // only for the payment URL.
        if (utils.empty(resultMessage)) {
            when (requestURL) {
                appController.urlEWallet_RequestTAC -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg))
                }
                appController.urlEWallet_PayUtilityBill -> {
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
                    btnPay.isEnabled = true
                }
            }
            utils.hidepDialog()
        } else {
            try {
                // Create JSON Object
                val jsonObj = resultMessage?.let { JSONObject(it) }

                // On success the message comes from the "data" key. A TAC message goes through
                // replaceWebSpace, while a payment clears the form. If the URL matches neither
                // case, the info dialog gets a null title.
                if (utils.isResponseCode_Success(responseCode)) {
                    // getString throws if the key is absent, which sends control to the catch
                    // block instead of showing a dialog.
                    var message = jsonObj?.getString(strData)

                    var strTitle: String? = null
                    when (requestURL) {
                        appController.urlEWallet_RequestTAC -> {
                            strTitle = getString(R.string.strDialog_TAC_Success_Title)
                            message = utils.replaceWebSpace(message)
                        }

                        appController.urlEWallet_PayUtilityBill -> {
                            strTitle = getString(R.string.strDialog_Request_Successful)
                            clearClick()
                        }
                    }

                    customAlertDialog.showInfoDialog(strTitle, message)
                } else {
                    val message = jsonObj?.getString(strMessage)

                    var strTitle: String? = null
                    when (requestURL) {
                        appController.urlEWallet_RequestTAC -> {
                            strTitle = getString(R.string.strDialog_TAC_Failed_Title)
                        }
                        appController.urlEWallet_PayUtilityBill -> {
                            strTitle = getString(R.string.strDialog_Request_Failed)
                        }
                    }

                    customAlertDialog.showAlertDialog(strTitle, message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (utils.isResponseCode_Success(responseCode)) {
                    when (requestURL) {
                        appController.urlEWallet_RequestTAC -> {
                            customAlertDialog.showInfoDialog(getString(R.string.strDialog_TAC_Success_Title), "")
                        }
                        appController.urlEWallet_PayUtilityBill -> {
                            clearClick()
                            customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "")
                        }
                    }
                } else {
                    when (requestURL) {
                        appController.urlEWallet_RequestTAC -> {
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg))
                        }
                        appController.urlEWallet_PayUtilityBill -> {
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
                        }
                    }
                }
            }

            // Runs after the try/catch for every non-empty reply, including TAC replies, so
            // receiving a TAC also re-enables Pay.
            btnPay.isEnabled = true
            utils.hidepDialog()
        }
    }

}
