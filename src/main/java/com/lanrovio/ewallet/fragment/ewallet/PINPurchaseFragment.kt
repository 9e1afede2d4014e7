/*
 * Lets the user pick a PIN face value and a quantity from spinners filled from the local database,
 * enter a TAC, and send a purchase request through HttpPostResponse. Results for both the TAC
 * request and the purchase come back to processFinishPost, which tells them apart by comparing the
 * url with the AppController endpoints. Index 0 of the quantity list is a placeholder, so stored
 * values line up with spinner positions. The purchase button is disabled while a purchase is
 * pending and is enabled again in processFinishPost.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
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

class PINPurchaseFragment : Fragment(), AsyncResponsePost {

    //region Variables Declaration
    var error: Boolean = false
    var focusView: View? = null

    lateinit var spinnerFaceValue: Spinner
    lateinit var spinnerQuantity: Spinner
    lateinit var edtTACNo: EditText

    lateinit var btnRequestTAC: Button
    lateinit var btnClear: Button
    lateinit var btnPurchase: Button

    //JSON keys
    private val strData = "data"
    private val strMessage = "message"

    lateinit var utils: Utils
    lateinit var customAlertDialog: CustomAlertDialog

    lateinit var mPartnerDB: mPartnerDatabase
    lateinit var appController: AppController

    lateinit var httpPostResponse: HttpPostResponse
    /**
     * Filled by UtilsKotlin.setUpAmount and read by the face value spinner's selected position
     * when the purchase is sent.
     */
    var listAmount = listOf<String>()
    /**
     * Raw quantity values sent to the server. Slot 0 holds an empty string to match the "Please
     * select" row, so spinner position n maps to listQuantity[n].
     */
    val listQuantity: MutableList<String> = ArrayList()

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customAlertDialog = CustomAlertDialog(activity)
        utils = Utils(activity)
        appController = AppController(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        httpPostResponse = HttpPostResponse(activity)
        // Routes every response from this HttpPostResponse, including the TAC dialog's requests,
        // back to processFinishPost.
        httpPostResponse.delegate = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_pin_purchase, container, false)

        //Spinners setup
        spinnerFaceValue = rootView.findViewById(R.id.spinnerPP_FaceValue)
        spinnerQuantity = rootView.findViewById(R.id.spinnerPP_Quantity)

        edtTACNo = rootView.findViewById(R.id.edtPP_TACNo)

        btnRequestTAC = rootView.findViewById(R.id.btnPP_TACNo)
        btnClear = rootView.findViewById(R.id.btnPP_Clear)
        btnPurchase = rootView.findViewById(R.id.btnPP_Purchase)

        btnRequestTAC.setOnClickListener {
            //Show the dialog used to request a TAC
            customAlertDialog.showTACDialog(utils, httpPostResponse)
        }

        btnClear.setOnClickListener {
            clearClick()

            utils.hideKeyboard()
        }

        btnPurchase.setOnClickListener {
            purchaseClick()

            utils.hideKeyboard()
        }

        //Set up Amount Items
        val utilsKotlin = UtilsKotlin(activity)
        // setUpAmount fills the face value spinner and returns the values that line up with its
        // positions.
        listAmount = utilsKotlin.setUpAmount(mPartnerDB, spinnerFaceValue)

        setUpQuantity()

        return rootView
    }

    private fun purchaseClick() {
        focusView = null
        error = false
        edtTACNo.error = null

        //Make sure all the fields are filled up with Valid Inputs
        if (edtTACNo.text.toString().length < 6) {
            edtTACNo.error = getString(R.string.strError_TACNo)
            focusView = edtTACNo
            error = true
        }

        checkSpinnerError(spinnerQuantity)

        checkSpinnerError(spinnerFaceValue)

        //If any issues, Focus on first Issues
        if (error) {
            focusView?.requestFocus()
        } else {
            utils.showpDialog()

            // Blocks repeat purchases until processFinishPost or clearClick enables the button
            // again.
            btnPurchase.isEnabled = false

            //Send request to Purchase PIN
            httpPostResponse.postPurchasePIN(listQuantity[spinnerQuantity.selectedItemPosition], edtTACNo.text.toString().trim(), listAmount[spinnerFaceValue.selectedItemPosition])
        }
    }

    private fun checkSpinnerError(spinner: Spinner) {
        //Position 0 is the "Please select" placeholder
        if (spinner.selectedItemPosition == 0) {
            // Assumes the adapter's row view is a TextView, as with simple_spinner_dropdown_item.
            val selectedTextView = spinner.selectedView as TextView

            // An empty error string shows the error marker with no message text.
            selectedTextView.error = ""
            selectedTextView.setTextColor(Color.RED)
            selectedTextView.text = getString(R.string.strError_PleaseSelect)

            focusView = spinner
            error = true
        }
    }

    private fun clearClick() {
        // Also runs after a successful purchase, so the form returns to its placeholder state.
        btnPurchase.isEnabled = true

        spinnerFaceValue.setSelection(0) //set to 1st selection
        spinnerQuantity.setSelection(0) //set to 1st selection
        edtTACNo.text.clear()

        //Reset spinner colour
        utils.checkSpinnerError_Clear(spinnerFaceValue)
        utils.checkSpinnerError_Clear(spinnerQuantity)


        edtTACNo.error = null
    }

    private fun setUpQuantity() {
        val listQuantityDisplay = ArrayList<String>()
        // Reads all stored quantities on the calling thread. If the table is empty, the spinner
        // shows only the placeholder.
        val quantityList = mPartnerDB.pinQuantityDAO.all
        listQuantity.add("")
        listQuantityDisplay.add(getString(R.string.strError_PleaseSelect))

        if (quantityList.isNotEmpty()) {
            val numberOfList = quantityList.size
            for (count in 0 until numberOfList) {
                listQuantity.add(quantityList[count].quantity)

                listQuantityDisplay.add(quantityList[count].quantity + " " + getString(R.string.strPP_PINS))
            }
        }

        // With no attached activity, no adapter is built and the spinner is left empty.
        val dataAdapter = if (null == activity) null else ArrayAdapter(activity!!, android.R.layout.simple_spinner_dropdown_item, listQuantityDisplay)
        spinnerQuantity.adapter = dataAdapter //Show quantities in spinnerQuantity
    }

    override fun processFinishPost(url: String?, response: String?, status: String?) {
        //Response from Server
        var jsonObject: JSONObject? = null

        var strMsg: String? = null
        var strInfo: String?

        //Check whether response is empty
        if (utils.empty(response)) {
            if (url == appController.urlEWallet_RequestTAC) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_TAC_Failed_Title), getString(R.string.strDialog_TAC_Failed_Msg))
            } else if (url == appController.urlEWallet_PurchasePIN) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))

                btnPurchase.isEnabled = true
            }

            utils.hidepDialog()

            return
        }

        try {
            // Both getString calls below throw if their key is missing, which sends control to the
            // catch block.
            jsonObject = if (response == null) null else JSONObject(response)

            if (utils.isResponseCode_Success(status)) {
                strInfo = jsonObject?.getString(strData) //retrieve Message from server

                if (url == appController.urlEWallet_RequestTAC) {
                    // TAC info is passed through replaceWebSpace before it is shown; purchase info
                    // is shown as received.
                    strInfo = utils.replaceWebSpace(strInfo)

                    strMsg = getString(R.string.strDialog_TAC_Success_Title)
                } else if (url == appController.urlEWallet_PurchasePIN) {
                    strMsg = getString(R.string.strDialog_Request_Successful)
                    clearClick()
                }

                customAlertDialog.showInfoDialog(strMsg, strInfo)
            } else {
                // On a non-success status, the server's "message" field becomes the dialog body.
                strInfo = jsonObject?.getString(strMessage)

                if (url == appController.urlEWallet_RequestTAC) {
                    strMsg = getString(R.string.strDialog_TAC_Failed_Title)
                } else if (url == appController.urlEWallet_PurchasePIN) {
                    strMsg = getString(R.string.strDialog_Request_Failed)
                }

                customAlertDialog.showAlertDialog(strMsg, strInfo)
            }
        } catch (e: Exception) {
            // After a parse failure, only the purchase endpoint gets a dialog. A success status
            // still counts as a completed purchase and clears the form, even when the body could
            // not be read.
            e.printStackTrace()
            if (url == appController.urlEWallet_PurchasePIN) {
                if (utils.isResponseCode_Success(status)) {
                    clearClick()
                    customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "")
                } else
                    customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
            }
        }

        // Reached after the success branch, the failure branch and the catch block, so every
        // non-empty response ends with the button enabled and the progress dialog hidden.
        btnPurchase.isEnabled = true

        utils.hidepDialog()
    }
}
