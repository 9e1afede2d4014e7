/*
 * Runs a cash-out screen: when created it requests agent info over GET and fills the bank name,
 * account name and account number fields from the response's "data" object, then lets the user
 * submit an amount and a remark as a POST. Both requests report back through processFinishGet and
 * processFinishPost, because onCreate sets this fragment as the delegate of each request helper. A
 * progress dialog is shown before each request and hidden at the end of each callback. The submit
 * button stays disabled while a cash-out is in flight. Each response is matched to its request by
 * comparing the returned URL with the AppController URL getters.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.httprequest.HttpGetResponse
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils
import org.json.JSONObject

class CashOutFragment : Fragment(), AsyncResponsePost, AsyncResponseGet {
    /**
     * Validation state: submitClick resets both fields on every click, and it uses them to decide
     * whether to post and which field gets focus.
     */
    var error = false
    var focusView: View? = null

    private lateinit var utils: Utils
    private lateinit var customAlertDialog: CustomAlertDialog
    private lateinit var appController: AppController
    private lateinit var httpPostResponse: HttpPostResponse
    private lateinit var httpGetResponse: HttpGetResponse
    private var spLogin: SharedPreferences? =null

    /**
     * Filled from the agent-info response. These are nullable because they come through the
     * nullable jsonObj chain.
     */
    private var getBankName: String? = ""
    private var getAccountName: String? = ""
    private var getAccountNo: String? = ""
    private var getIdentificationNo = ""
    private var getCompanyROC = ""
    private var getAgentEmail = ""

    /**
     * JSON keys read from both responses: "data" on success, "message" on failure.
     */
    private val strData = "data"
    private val strMessage = "message"

    private val TAG = CashOutFragment::class.java.simpleName


    companion object {
        /**
         * Takes no arguments, so a new instance starts with empty bank fields until agent info
         * arrives.
         */
        fun newInstance(): CashOutFragment {
            return CashOutFragment()
        }
    }


    /**
     * The delegates must be set before the request at the end of this method, so that its response
     * reaches processFinishGet in this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)
        spLogin = activity?.getSharedPreferences("MyLogin", 0)
        appController = AppController(activity)
        customAlertDialog = CustomAlertDialog(activity)

        httpPostResponse = HttpPostResponse(activity)
        httpPostResponse.delegate = this

        httpGetResponse = HttpGetResponse(activity)
        httpGetResponse.delegate = this

        utils.showpDialog()
        httpGetResponse.getEWallet_GetAgentInfo()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cash_out, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnCashOut_Submit).setOnClickListener { submitClick() }
        requireView().findViewById<Button>(R.id.btnCashOut_Clear).setOnClickListener { clearClick() }
        // Opens the cash-out date dialog with an empty tag, and only while the fragment is
        // attached to an activity.
        requireView().findViewById<Button>(R.id.btnCashOut_CashOutDate).setOnClickListener {
            val dialogFragmentCashOutDate = DialogFragment_CashOutDate()
            activity?.let { dialogFragmentCashOutDate.show(it.supportFragmentManager, "") }
        }
    }


    /**
     * Checks only that the amount is non-empty. An empty value puts an error on the field, focuses
     * it and sends nothing. A value such as "12.50" goes through utils.strToDouble and is posted
     * together with the remark.
     */
    private fun submitClick() {
        focusView = null
        error = false
        requireView().findViewById<EditText>(R.id.edtCashOut_CashOutAmount).error = null
        val getCashOutAmount = requireView().findViewById<EditText>(R.id.edtCashOut_CashOutAmount).text.toString()

        // Check for a valid cash out amount
        if (TextUtils.isEmpty(getCashOutAmount)) {
            requireView().findViewById<EditText>(R.id.edtCashOut_CashOutAmount).error = getString(R.string.strError_Amount)
            focusView = requireView().findViewById<EditText>(R.id.edtCashOut_CashOutAmount)
            error = true
        }

        if (error) {
            focusView?.requestFocus()
        } else {
            utils.showpDialog()
            // Disabled so a second cash-out cannot be posted before processFinishPost re-enables
            // the button.
            requireView().findViewById<Button>(R.id.btnCashOut_Submit).isEnabled = false

            val getRemark = requireView().findViewById<EditText>(R.id.edtCashOut_Remark).text.toString()

            httpPostResponse.postCashOut(utils.strToDouble(getCashOutAmount), getRemark)

        }
    }


    /**
     * Clears only the user inputs and leaves the bank fields from agent info as they are. It is
     * also called after a successful cash-out.
     */
    private fun clearClick() {
        requireView().findViewById<EditText>(R.id.edtCashOut_CashOutAmount).setText("")
        requireView().findViewById<EditText>(R.id.edtCashOut_Remark).setText("")
    }


    /**
     * Has three outcomes for the cash-out URL. An empty response shows a retry alert and returns
     * early. A success shows the "data" text in an info dialog and clears the inputs. A failure
     * shows the "message" text in an alert.
     */
    override fun processFinishPost(defaultUrl: String?, responseResult: String?, responseCode: String?) {
        // Only the cash-out URL takes this early return. An empty response for any other URL falls
        // through to parsing.
        if (utils.empty(responseResult)) {
            when (defaultUrl) {
                appController.getUrlEWallet_CashOut() -> {
                    activity?.runOnUiThread {
                        customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
                    }
                    requireView().findViewById<Button>(R.id.btnCashOut_Submit).isEnabled = true
                    utils.hidepDialog()
                    return
                }
            }
        }


        try {
            // A null result gives a null jsonObj, so the safe calls below yield null instead of
            // throwing.
            val jsonObj = if (responseResult == null) null else JSONObject(responseResult)

            if (utils.isResponseCode_Success(responseCode)) {
                val getData = jsonObj?.getString(strData)
                var getInfoMessageTitle: String? = null

                // The title stays null for URLs other than cash-out.
                when (defaultUrl) {
                    appController.getUrlEWallet_CashOut() -> {
                        getInfoMessageTitle = getString(R.string.strDialog_Request_Successful)
                        clearClick()
                    }
                }

                activity?.runOnUiThread {
                    customAlertDialog.showInfoDialog(getInfoMessageTitle, getData)
                }

            } else {
                val getErrorMessage = jsonObj?.getString(strMessage)
                // Turns HTML breaks into newlines for the alert, so "Limit<br/>exceeded" shows on
                // two lines.
                val getErrorMessageCleaned = getErrorMessage?.replace("<br/>", "\n")
                var getErrorMessageTitle: String? = null

                when (defaultUrl) {
                    appController.getUrlEWallet_CashOut() ->
                        getErrorMessageTitle = getString(R.string.strDialog_Request_Failed)
                }

                activity?.runOnUiThread {
                    customAlertDialog.showAlertDialog(getErrorMessageTitle, getErrorMessageCleaned)
                }
            }

        } catch (e: Exception) {
            // Malformed JSON or a missing "data"/"message" key shows a dialog for the cash-out
            // URL that follows the response code. The code below still runs.
            e.printStackTrace()
            when (defaultUrl) {
                appController.getUrlEWallet_CashOut() ->
                    activity?.runOnUiThread {
                        if (utils.isResponseCode_Success(responseCode)) {
                            clearClick()
                            customAlertDialog.showInfoDialog(getString(R.string.strDialog_Request_Successful), "")
                        } else
                            customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain))
                    }
            }
        }

        // Reached after both the try and the catch, so the button and the progress dialog are
        // restored on every path that does not return early.
        requireView().findViewById<Button>(R.id.btnCashOut_Submit).isEnabled = true
        utils.hidepDialog()
    }


    /**
     * The response code arrives as an Int and is turned into a string for the same success check
     * that processFinishPost uses.
     */
    override fun processFinishGet(defaultUrl: String?, responseCode: Int, responseResult: String?) {
        if (utils.empty(responseResult)) {
            when (defaultUrl) {
                appController.getUrlEWallet_GetAgentInfo() ->
                    activity?.runOnUiThread {
                        customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_CashOutInfo))
                    }
            }
            // The progress dialog is hidden for any URL with an empty response, while the alert is
            // only shown for agent info.
            utils.hidepDialog()
            return
        }


        try {
            val jsonObj = if (responseResult == null) null else JSONObject(responseResult)

            if (utils.isResponseCode_Success(responseCode.toString())) {
                when (defaultUrl) {
                    appController.getUrlEWallet_GetAgentInfo() -> {
                        // A missing "data" object or bank key throws here, so the catch only logs
                        // it and the bank fields keep their earlier text.
                        val getJsonAgentInfo = jsonObj?.getJSONObject(strData)

                        getBankName = getJsonAgentInfo?.getString("bankName")
                        getAccountName = getJsonAgentInfo?.getString("bankAccName")
                        getAccountNo = getJsonAgentInfo?.getString("bankAccNo")

                        // Each field is set in its own UI-thread post, in the order bank name,
                        // account name, account number.
                        activity?.runOnUiThread {
                            requireView().findViewById<EditText>(R.id.edtCashOut_BankName).setText(getBankName)
                        }
                        activity?.runOnUiThread {
                            requireView().findViewById<EditText>(R.id.edtCashOut_AccountName).setText(getAccountName)
                        }
                        activity?.runOnUiThread {
                            requireView().findViewById<EditText>(R.id.edtCashOut_AccountNo).setText(getAccountNo)
                        }
                    }
                }

            } else {
                val getErrorMessage = jsonObj?.getString(strMessage)
                var getErrorMessageTitle: String? = null

                when (defaultUrl) {
                    appController.getUrlEWallet_GetAgentInfo() ->
                        getErrorMessageTitle = getString(R.string.strDialog_Request_Failed)
                }

                activity?.runOnUiThread {
                    customAlertDialog.showAlertDialog(getErrorMessageTitle, getErrorMessage)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        utils.hidepDialog()
    }

}
