/*
 * Drives the email verification step of postpaid activation: the user sends a code to an email
 * address, types the six digits back, and moves on once they match. The address comes from the
 * temporary activation record in the local database, while the received code, the verified and
 * changed flags and the send count are kept in the "MyPostpaidEmail" shared preferences, so the
 * state survives the fragment being rebuilt. Sending goes through HttpPostResponse, which reports
 * back through processFinishPost; that callback stores the code and starts a one-minute countdown
 * before the send button is enabled again. readSaveData must run before listenerEvent, because
 * listenerEvent uses the text-change controllers that readSaveData builds.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.CheckFieldController
import com.lanrovio.ewallet.controller.postpaid.EditTextChangedController
import com.lanrovio.ewallet.controller.postpaid.VerifyCodeTextChangedController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.model.postpaid.GenericResponse
import com.lanrovio.ewallet.data.model.postpaid.ValidationCode
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidEmailVerificationListener
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * The hosting activity must implement OnPostpaidEmailVerificationListener, and that listener is
 * how every page change leaves this fragment.
 */
class PostpaidEmailVerificationFragment : Fragment(), AsyncResponsePost {

    /**
     * Set in onAttach; page changes are sent through it with safe calls, so they are silently
     * skipped while it is null.
     */
    private var mListener: OnPostpaidEmailVerificationListener? = null

    private lateinit var mPartnerDB: mPartnerDatabase
    lateinit var utils: Utils
    lateinit var utilsKotlin: UtilsKotlin
    lateinit var httpPostResponse: HttpPostResponse
    lateinit var customAlertDialog: CustomAlertDialog
    lateinit var appController: AppController
    private lateinit var networkConnection: NetworkConnection
    /**
     * Null only if the fragment has no activity in onCreate; every access uses safe calls, so
     * writes are then skipped.
     */
    private var spEmail: SharedPreferences? = null

    private lateinit var checkFieldController: CheckFieldController
    private lateinit var editTextChangedController: EditTextChangedController
    private lateinit var verifyCodeTextChangedController: VerifyCodeTextChangedController

    /**
     * Count of successful sends, passed with each send request; persisted under "EmailSendCount"
     * and set back to zero when the address has changed.
     */
    private var sendCount = 0
    /**
     * The code most recently returned by the server; the Verify button compares the six typed
     * digits against it.
     */
    private var validationCode = ""
    private var isVerified = false
    private var isChanged = false //Email Changed.
    /**
     * One-minute countdown started after each successful send; it is cancelled on reset, on
     * success and in onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * True while the countdown is ticking, so readSaveData does not re-enable the send button
     * mid-countdown.
     */
    private var isRunning = false

    /**
     * Shared with both text-change controllers; it runs on the main dispatcher so their debounced
     * work can touch views.
     */
    private val debounceScope = CoroutineScope(Job() + Dispatchers.Main)
    private var debounceJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails fast here, with its own toString followed by the
        // localized message.
        if (context is OnPostpaidEmailVerificationListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPartnerDB = mPartnerDatabase.getInstance(activity)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        httpPostResponse =  HttpPostResponse(activity)
        // Registers this fragment as the receiver of POST results, which arrive in
        // processFinishPost.
        httpPostResponse.delegate = this
        appController  = AppController(activity)
        customAlertDialog = CustomAlertDialog(activity)

        spEmail = activity?.getSharedPreferences("MyPostpaidEmail", Context.MODE_PRIVATE)
        checkFieldController = CheckFieldController(activity)

        networkConnection = NetworkConnection(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_postpaid_email_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing false restores saved state without forcing a reset of an unverified, unchanged
        // form.
        readSaveData(false)
        listenerEvent()
    }

    /**
     * Restores saved verification state into the views and rebuilds both text-change controllers.
     * When isEmailVerification is true and the address is neither verified nor changed, the form
     * is reset to its initial state. When no activation record exists, only the controllers are
     * built, with activation ID 0.
     */
    private fun readSaveData(isEmailVerification: Boolean) {
        val tempActivationID: Long

        val email = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)

        if (email != null) {
            // The "" + prefix gives a non-null String for the comparison in the Verify handler.
            validationCode = "" + spEmail?.getString("EmailValidationCode", "")
            isVerified = spEmail?.getBoolean("IsEmailVerified", false)!!
            isChanged = spEmail?.getBoolean("IsEmailChanged", false)!!
            sendCount = spEmail?.getInt("EmailSendCount", 0)!!

            requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email).setText(email.email)

            // A stored address locks the email field; the send button is only re-enabled when no
            // countdown is running.
            if (email.email.isNotEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email).isEnabled = false
                if (!isRunning) {
                    changeToSendCode()
                }
            } else {
                requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email).isEnabled = true
            }

            if (isEmailVerification && (!isVerified && !isChanged)) {
                resetAll()
            }

            // A verified, unchanged address shows the success layout and puts the saved digits
            // back in the boxes.
            if (isVerified && !isChanged) {
                setupVerifiedSuccessUI()
                if (validationCode.isNotEmpty()) {
                    // Splitting on "" in Kotlin adds an empty string at both ends, so "123456"
                    // becomes ["", "1", "2", "3", "4", "5", "6", ""], and indexes 1 to 6 hold the
                    // digits.
                    val arrCode = validationCode.split("").toTypedArray()
                    requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code1).setText(arrCode[1])
                    requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code2).setText(arrCode[2])
                    requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code3).setText(arrCode[3])
                    requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code4).setText(arrCode[4])
                    requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code5).setText(arrCode[5])
                    requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code6).setText(arrCode[6])
                }
                requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email).isEnabled = false
            } else if (isChanged) {
                resetAll()
                sendCount = 0

                spEmail?.edit()?.putInt("EmailSendCount", 0)?.apply()
            }

            tempActivationID = email!!.tempActivationID
        } else {
            tempActivationID = 0
        }

        ///// TEXT CHANGE CONTROLLER /////
        verifyCodeTextChangedController = VerifyCodeTextChangedController(
            debounceJob,
            debounceScope,
            utils
        )
        // The controllers receive this fragment so their text-change handling can call back into
        // it.
        verifyCodeTextChangedController.setPostpaidEmailVerificationFragment(this)

        // The activation ID is passed in, 0 when there is no record, so the email controller can
        // work against the right database row.
        editTextChangedController = EditTextChangedController(
            debounceJob,
            debounceScope,
            mPartnerDB,
            tempActivationID
        )
        editTextChangedController.setPostpaidEmailVerificationFragment(this)
    }

    /**
     * Wires input filters, text watchers and the three buttons; it is called again from
     * onGetEmailFragmentData, which replaces the click listeners set earlier.
     */
    private fun listenerEvent() {
        // Email input is forced to upper case as it is typed.
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email).filters = arrayOf<InputFilter>(
            InputFilter.AllCaps()
        )
        verifyCodeTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code1))
        verifyCodeTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code2))
        verifyCodeTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code3))
        verifyCodeTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code4))
        verifyCodeTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code5))
        verifyCodeTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code6))
        editTextChangedController.execute(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email))

        // A send request goes out only when both field checks return false; the dialog shown here
        // is hidden in processFinishPost.
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).setOnClickListener {
            if (!checkFieldController.checkEditText(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email), requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email)))
                if (!checkFieldController.checkEditTextEmail(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email), requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email))) {

                    utils.showpDialog()
                    httpPostResponse.postSendEmailVerificationCode(
                        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email).text.toString(),
                        sendCount
                    )
                }
            // Runs on every click, after the checks and any request, whether or not a request was
            // sent.
            requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email).setText(
                requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email).text.toString().trim()
            )
        }

        // The same two checks guard verification; the six boxes are joined in order and compared
        // with the stored code.
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).setOnClickListener {
            if (!checkFieldController.checkEditText(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email), requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email)))
                if (!checkFieldController.checkEditTextEmail(requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Email), requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email))) {

                    val inputCode = "" + requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code1).text + requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code2).text + requireView().findViewById<TextInputEditText>(
                        R.id.edtEmailVerification_Code3).text + requireView().findViewById<TextInputEditText>(
                        R.id.edtEmailVerification_Code4).text + requireView().findViewById<TextInputEditText>(
                        R.id.edtEmailVerification_Code5).text + requireView().findViewById<TextInputEditText>(
                        R.id.edtEmailVerification_Code6).text
                    // isVerified is not cleared when a later match fails, so once verified, every
                    // click goes straight to the next page.
                    if (inputCode == validationCode) {
                        isVerified = true
                        spEmail?.edit()?.putBoolean("IsEmailVerified", true)?.apply()
                    }

                    if (!isVerified) {
                        customAlertDialog.showAlertDialog(
                            getString(R.string.strPostpaidEmailVerification_FailedTitle),
                            getString(R.string.strPostpaidEmailVerification_FailedMsg)
                        )
                    } else {
                        navigateToNextPage()
                        setupVerifiedSuccessUI()
                    }
                }
        }

        // Account type 0 goes back to page 5 and any other type to page 6; with no activation
        // record there is no navigation, but the keyboard is still hidden.
        requireView().findViewById<Button>(R.id.btnEmailVerification_Back).setOnClickListener {
            val account = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)
            if (account != null) {
                if (account.accountType == 0) {
                    mListener?.onPostpaidEmailVerificationListener(resources.getInteger(R.integer.intActivation_Page5))
                } else {
                    mListener?.onPostpaidEmailVerificationListener(resources.getInteger(R.integer.intActivation_Page6))
                }
            }
            utils.hideKeyboard()
        }
    }

    /**
     * Both listener calls carry the page 8 value: the first switches page and the second hands
     * over data for it.
     */
    private fun navigateToNextPage() {
        mListener?.onPostpaidEmailVerificationListener(resources.getInteger(R.integer.intActivation_Page8))
        mListener?.onPostpaidEmailVerificationPassData(resources.getInteger(R.integer.intActivation_Page8))
    }

    /**
     * Turns the Verify button into an enabled Next button, hides the code boxes, description, send
     * button and timer, and stops the countdown. The email field weight goes to 1.78 here and back
     * to 2.0 in resetAll, resizing it inside its row. IsEmailChanged is persisted as false so the
     * next readSaveData keeps the success layout.
     */
    private fun setupVerifiedSuccessUI() {
        (requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email).layoutParams as LinearLayout.LayoutParams).weight = 1.78f
        requireView().findViewById<LinearLayout>(R.id.llEmailVerification_Email).requestLayout()
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).text = getString(R.string.strNext)
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).isEnabled = true
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.btn_postpaid,
            null
        )
        requireView().findViewById<TextView>(R.id.txtEmailVerification_Desc).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clEmailVerification_Codes).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.txtEmailVerification_Timer).visibility = View.GONE
        timer?.cancel()
        isRunning = false

        spEmail?.edit()?.putBoolean("IsEmailChanged", false)?.apply()
    }

    /**
     * Puts the form back to its unverified start: the Verify button is disabled, the code boxes
     * are cleared and focused, and the send button is enabled. It clears the saved code, the
     * verified flag and the changed flag in memory and in preferences, but leaves EmailSendCount
     * untouched; readSaveData zeroes that separately.
     */
    private fun resetAll() {
        timer?.cancel()

        (requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email).layoutParams as LinearLayout.LayoutParams).weight = 2.0f
        requireView().findViewById<LinearLayout>(R.id.llEmailVerification_Email).requestLayout()
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).text = getString(R.string.strVerify)
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).isEnabled = false
        requireView().findViewById<Button>(R.id.btnEmailVerification_Verify).background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.btn_postpaid_disabled,
            null
        )
        requireView().findViewById<TextView>(R.id.txtEmailVerification_Desc).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtEmailVerification_Desc).gravity = Gravity.BOTTOM or Gravity.LEFT
        requireView().findViewById<TextView>(R.id.txtEmailVerification_Desc).text = getString(R.string.strPostpaidEmailVerification_Msg)
        requireView().findViewById<TextView>(R.id.txtEmailVerification_Desc).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_text_grey
            )
        )

        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code1).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code2).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code3).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code4).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code5).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code6).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.edtEmailVerification_Code1).requestFocus()
        requireView().findViewById<ConstraintLayout>(R.id.clEmailVerification_Codes).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.txtEmailVerification_Timer).visibility = View.GONE
        // Needed because changeToResendCode may have left the send button disabled after a
        // cancelled countdown.
        changeToSendCode()

        isVerified = false
        spEmail?.edit()?.putBoolean("IsEmailVerified", false)?.apply()
        validationCode = ""
        spEmail?.edit()?.putString("EmailValidationCode", validationCode)?.apply()
        isChanged = false
        spEmail?.edit()?.putBoolean("IsEmailChanged", false)?.apply()
    }

    /**
     * Public entry for re-entering this step: it reloads state and then re-attaches listeners, in
     * that order, because listenerEvent needs the new controllers.
     */
    fun onGetEmailFragmentData(isEmailVerification: Boolean) {
        readSaveData(isEmailVerification)
        listenerEvent()
    }

    /**
     * Handles POST results and acts only on the send-code URL. For every other path the progress
     * dialog is hidden at the end. An empty result shows an error only while the network is
     * connected. A parse or decode failure shows the generic error unless the status code is
     * "999".
     */
    override fun processFinishPost(strUrl: String, strResult: String, intStatusCode: String) {
        val isEmptyResult = utils.empty(strResult)
        if (!isEmptyResult) {
            try {
                val obJson = JSONObject(strResult)
                if (strUrl == appController.urlSendEmailVerificationCode) {
                    // Unknown keys are ignored and bad values are coerced, so extra or mistyped
                    // server fields do not fail the decode.
                    val json1 = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
                    val genericResponse = json1.decodeFromString<GenericResponse<ValidationCode>>(obJson.toString())
                    val errorCode = genericResponse.errorCode
                    val message = genericResponse.message

                    // Error code 1 shows the server message and returns early, so the dialog must
                    // be hidden here as well.
                    if (errorCode == 1) {
                        utilsKotlin.errorMessage(message)
                        utils.hidepDialog()
                        return
                    }

                    // Both the code and the incremented send count are persisted at once, so a
                    // rebuilt fragment can check the code and report the count.
                    validationCode = genericResponse.data!!.validationCode
                    Log.i("Email Verification", "Validation code received")
                    spEmail?.edit()?.putString("EmailValidationCode", validationCode)?.apply()
                    sendCount++
                    spEmail?.edit()?.putInt("EmailSendCount", sendCount)?.apply()
                    // The send button stays disabled, and the email field locked, until the
                    // countdown finishes.
                    changeToResendCode()

                    // 60000 ms with a 1000 ms interval ticks about once a second; for example,
                    // 59400 ms left shows as 59400 / 1000 = 59 followed by the seconds label.
                    timer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Set on each tick instead of at start, so isRunning becomes true only
                            // once the first tick has fired.
                            isRunning = true
                            val timer = (millisUntilFinished / 1000).toString() + " " + getString(
                                R.string.strPostpaidEmailVerification_Secs)
                            requireView().findViewById<TextView>(R.id.txtEmailVerification_Timer).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.txtEmailVerification_Timer).text = timer
                        }

                        // When the minute ends, the send button is usable again and the timer text
                        // is hidden and cleared.
                        override fun onFinish() {
                            isRunning = false
                            changeToSendCode()
                            requireView().findViewById<TextView>(R.id.txtEmailVerification_Timer).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.txtEmailVerification_Timer).text = ""
                        }
                    }.start()
                }
            } catch (e: Exception) {
                // Status "999" suppresses the error dialog.
                if (intStatusCode != "999") {
                    val errorMessage = getString(R.string.strError_Exception)
                    utilsKotlin.errorMessage(errorMessage)
                }
            }
        } else {
            if (networkConnection.isNetworkConnected) {
                utilsKotlin.errorMessage("")
            }
        }
        utils.hidepDialog()
    }

    /**
     * Enables the send button with the send-code label and the active background; it does not
     * unlock the email field.
     */
    private fun changeToSendCode() {
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).isEnabled = true
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).text = getString(R.string.strPostpaidEmailVerification_SendCode)
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.btn_postpaid,
            null
        )
    }

    /**
     * Disables the send button with the resend label and the disabled background, and locks the
     * email field so the address cannot change while a code is pending.
     */
    private fun changeToResendCode() {
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).isEnabled = false
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).text = getString(R.string.strPostpaidEmailVerification_ResendCode)
        requireView().findViewById<Button>(R.id.btnEmailVerification_SendCode).background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.btn_postpaid_disabled,
            null
        )
        requireView().findViewById<TextInputLayout>(R.id.layoutEmailVerification_Email).isEnabled = false
    }

    /**
     * Cancelling stops onTick and onFinish from calling requireView, which throws once the view is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
