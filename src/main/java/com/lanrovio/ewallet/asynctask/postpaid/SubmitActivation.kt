/*
 * The work runs in three stages. submit() makes sure a usable token exists, refreshing it or
 * forcing a login. submitRegistration() runs the network work on the IO dispatcher behind a
 * progress dialog. send() makes the two requests in order and returns null on success or the text
 * to show, so the coroutine branches on that one value. Both requests go through retry502, and
 * failures are read from the "<status>_<body>" replies by errorMessage.
 */
package com.lanrovio.ewallet.asynctask.postpaid

import androidx.fragment.app.FragmentActivity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.SubmitActivationController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.model.postpaid.GenericResponse
import com.lanrovio.ewallet.data.model.postpaid.RegistrationsVerifyErrorResponse
import com.lanrovio.ewallet.data.model.postpaid.RegistrationsVerifyResponse
import com.lanrovio.ewallet.httprequest.JsonUtility
import com.lanrovio.ewallet.httprequest.MultipartUtility
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidPlanConfirmationListener
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic

/**
 * The final submit of the postpaid registration wizard. SubmitActivationController's registration
 * body is checked by registrations/verify; the verified body, with the signature the server
 * returned, then goes to registrations as the "json" form field, with the stored signatures, ID
 * images and supporting documents as files. On success the temp data is cleared and the listener
 * is sent to the submission-successful page; otherwise the server's message is shown.
 */
class SubmitActivation(activity: FragmentActivity?, private val listener: OnPostpaidPlanConfirmationListener) {
    /**
     * activity!! throws at construction when the caller passes null, before anything is sent.
     */
    private val fragmentActivity: FragmentActivity = activity!!
    private val utils = Utils(fragmentActivity)
    private val appController = AppController(fragmentActivity)
    private val customAlertDialog = CustomAlertDialog(fragmentActivity)
    /**
     * ignoreUnknownKeys lets replies carry fields the models lack without failing to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A temp image whose id is in this set is sent as the ID front attachment; the passport has
     * only a front id, so it is never sent as a back.
     */
    private val idFrontImages = setOf(AppController.tempImageID_Postpaid_ICFront, AppController.tempImageID_Postpaid_PassportFront,
        AppController.tempImageID_Postpaid_PoliceFront, AppController.tempImageID_Postpaid_MilitaryFront,
        AppController.tempImageID_Postpaid_MyKasFront, AppController.tempImageID_Postpaid_MyPRFront)
    private val idBackImages = setOf(AppController.tempImageID_Postpaid_ICBack, AppController.tempImageID_Postpaid_PoliceBack,
        AppController.tempImageID_Postpaid_MilitaryBack, AppController.tempImageID_Postpaid_MyKasBack,
        AppController.tempImageID_Postpaid_MyPRBack)

    fun submit() {
        // When offline, the connection check shows its own dialog and nothing is sent.
        if (!NetworkConnection(fragmentActivity).isNetworkConnectedWithDialog()) return
        val authState = utils.authState
        if (authState == null) {
            utils.forceLogin()
        } else if (!authState.needsTokenRefresh) {
            submitRegistration()
        } else {
            // The service is disposed inside the callback, after the refresh has finished, whether
            // it failed or not.
            val service = AuthorizationService(fragmentActivity)
            authState.performActionWithFreshTokens(service, ClientSecretBasic(fragmentActivity.getString(R.string.strMain_ClientSecret))) { _: String?, _: String?, ex: AuthorizationException? ->
                if (ex != null) {
                    utils.forceLogin()
                } else {
                    // The requests read the auth state back from utils.
                    utils.saveAuthState(authState)
                    submitRegistration()
                }
                service.dispose()
            }
        }
    }

    private fun submitRegistration() {
        utils.showpDialog()
        // A fresh scope is made for each submit and cancelled at the end of its own job, so
        // nothing is left running after the reply is handled.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // null when the registration was accepted, else the message to show
            val error = withContext(Dispatchers.IO) {
                try {
                    send()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, such as a network error or a reply that fails to decode, ends
                    // in the generic failure text.
                    fragmentActivity.getString(R.string.strSaveAct_RegFail_Assist)
                }
            }
            utils.hidepDialog()
            if (error == null) {
                listener.onPostpaidPlanConfirmationListener(fragmentActivity.resources.getInteger(R.integer.intActivation_Page9), true)
            } else {
                customAlertDialog.showAlertDialog(fragmentActivity.getString(R.string.strSaveAct_RegFail_Title), error)
            }
            scope.cancel()
        }
    }

    private fun send(): String? {
        // The body is built once and reused: the verified signature is put into this same object,
        // so the upload sends the verified fields plus the signature.
        val registration = SubmitActivationController(fragmentActivity).getRegistrationJsonObj()

        val verify = retry502 { JsonUtility(appController.getUrlPostpaid_RegistrationsVerify(), registration.toString(), utils.authState).finish() }
        if (!utils.isResponseCode_Success(verify)) return errorMessage(verify)
        val verified = json.decodeFromString<GenericResponse<RegistrationsVerifyResponse>>(body(verify))
        // A reply that passes the HTTP check can still carry a nonzero errorCode; its message is
        // returned for display.
        if (verified.errorCode != 0) return verified.message
        registration.put("signature", verified.data.signature)

        val mPartnerDB = mPartnerDatabase.getInstance(fragmentActivity)
        // getAll sends every stored temp image; the when below only picks each one's form field.
        val images = mPartnerDB.getTempImageDAO().getAll()
        val result = retry502 {
            // A new multipart is built inside the lambda, so each retry sends the whole body
            // again.
            val multipart = MultipartUtility(appController.getUrlPostpaid_Registrations(), utils.authState, "")
            multipart.addFormField(AppController.strSubmitActivation_FormField_Json, registration.toString())
            for (image in images) {
                // Example: a MyKas back image matches neither signature id, falls in idBackImages
                // and is sent as the ID back field; an id in neither set goes as a supporting
                // document.
                val field = when (image.tempImageID) {
                    AppController.tempImageID_Postpaid_PartnerSign -> AppController.strSubmitActivation_FormField_AttachmentSignaturePartner
                    AppController.tempImageID_Postpaid_CustomerSign -> AppController.strSubmitActivation_FormField_AttachmentSignatureCustomer
                    in idFrontImages -> AppController.strSubmitActivation_FormField_AttachmentIDFront
                    in idBackImages -> AppController.strSubmitActivation_FormField_AttachmentIDBack
                    else -> AppController.strSubmitActivation_FormField_AttachmentSupport
                }
                multipart.addFilePart(field, image.imageFile)
            }
            multipart.finish()
        }
        if (!utils.isResponseCode_Success(result)) return errorMessage(result)
        // Temp data is removed only after the upload succeeded, so a failed attempt can be sent
        // again with the same images.
        UtilsKotlin(fragmentActivity).removePostpaidAllData(mPartnerDB)
        return null
    }

    /** Up to four tries; only a 502 reply is tried again. */
    private fun retry502(request: () -> String): String {
        // Example: replies of 502, 502, 200 make three calls and return the 200; four 502s in a
        // row return the last 502.
        var response = request()
        var n = 1
        while (n < 4 && utils.isResponseCode_502(response)) {
            response = request()
            n++
        }
        return response
    }

    /** The body of a "<HTTP status>_<body>" reply. */
    private fun body(response: String) = response.substringAfter("_")

    /** A 4xx reply shows its message and a 5xx reply its first error; anything else the generic text. */
    private fun errorMessage(response: String): String {
        val generic = fragmentActivity.getString(R.string.strSaveAct_RegFail_Assist)
        return try {
            // The body is decoded the same way for 4xx and 5xx; a body that does not decode falls
            // to the catch and gives the generic text.
            val error = json.decodeFromString<RegistrationsVerifyErrorResponse>(body(response))
            // Example: a 400 with an empty message, or a 503 with no errors list, ends in the
            // generic text through takeUnless.
            when {
                utils.isResponseCode_4(response) -> error.message
                utils.isResponseCode_5(response) -> error.errors?.firstOrNull()
                else -> null
            }.takeUnless { it.isNullOrEmpty() } ?: generic
        } catch (e: Exception) {
            generic
        }
    }
}
