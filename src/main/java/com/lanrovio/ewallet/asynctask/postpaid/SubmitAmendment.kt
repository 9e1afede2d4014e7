/*
 * Submits amendment attachments for a postpaid activation as a multipart upload and reports the
 * outcome in dialogs. submit starts the chain. checkAuthentication confirms the network and a
 * usable auth state, refreshing tokens first when needed, and only then calls amendmentMultiPart.
 * That method posts on an IO thread and handles the reply on the main thread. The Utils,
 * AppController and CustomAlertDialog built in init are shared by the upload and its result
 * handling.
 */
package com.lanrovio.ewallet.asynctask.postpaid

import androidx.fragment.app.FragmentActivity
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.SupportDoc
import com.lanrovio.ewallet.httprequest.MultipartUtility
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import org.json.JSONObject
import android.app.Dialog

/**
 * The optional dialog is dismissed only after a 200 reply, so on any failure it stays open.
 */
class SubmitAmendment(private val fragmentActivity: FragmentActivity, val attachments: List<SupportDoc>, val activationID: Int, private val dialog: Dialog?) {
    val utils: Utils
    val appController: AppController
    private val customAlertDialog: CustomAlertDialog
    fun submit() {
        checkAuthentication()
    }

    private fun checkAuthentication() {
        val utils = Utils(fragmentActivity)
        val mAuthState = utils.authState
        // Without a connection the method simply ends, with no upload and no login redirect.
        if (NetworkConnection(fragmentActivity).isNetworkConnectedWithDialog()) {
            if (mAuthState != null) {
                if (!mAuthState.needsTokenRefresh) {
                    amendmentMultiPart()
                } else {
                    val service = AuthorizationService(fragmentActivity)
                    // The upload starts inside this callback only after a successful refresh, and
                    // the refreshed state is saved before it; the service is disposed on both the
                    // failure and success paths.
                    mAuthState.performActionWithFreshTokens(service, ClientSecretBasic(fragmentActivity.getString(R.string.strMain_ClientSecret))) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
                        if (ex != null) {
                            utils.forceLogin()
                        } else {
                            utils.saveAuthState(mAuthState)
                            amendmentMultiPart()
                        }
                        service.dispose()
                    }
                }
            } else {
                utils.forceLogin()
            }
        }
    }

    private fun amendmentMultiPart() {
        utils.showpDialog()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                var response = ""
                // Up to four attempts (n = 0..3), each building a fresh request; another try is
                // made only while the reply counts as a 502, so after four 502 replies the last
                // one is handled as a failure.
                for (n in 0..3) {
                    // For example, activationID 42 appends "42/Amendments" to the activation
                    // details base URL.
                    val url = appController.urlPostpaidActivationDetails + activationID + "/Amendments"
                    val pop = MultipartUtility(url, utils.authState, "")
                    for (i in attachments.indices) {
                        // Every attachment is sent under the same part name AttachmentAmendment,
                        // one file part per SupportDoc.
                        pop.addFilePart("AttachmentAmendment", attachments[i].imagePath)
                    }
                    response = pop.finish()
                    if (!utils.isResponseCode_502(response)) {
                        break
                    }
                }
                response
            }
            val chk = result.split("_", limit = 2).toTypedArray() // HTTP status from server
            // Anything but 200 is a failure. Everything after the first underscore is then parsed
            // as JSON for its "message" field.
            if (chk[0] == "200") {
                customAlertDialog.showInfoDialog(fragmentActivity.getString(R.string.str_nav_Submit_Amendment), fragmentActivity.getString(R.string.strSubmitAmendment_Success))
                dialog?.dismiss()
            } else {
                // A reply with no underscore has no chk[1]; that exception is caught like invalid
                // JSON, giving an empty message and so the generic failure text.
                val message = try { JSONObject(chk[1]).optString("message") } catch (e: Exception) { "" }
                if (message.isNotEmpty()) { // display error message from server
                    customAlertDialog.showAlertDialog(fragmentActivity.getString(R.string.strSubmit), message)
                } else { //error message fail to return by server
                    customAlertDialog.showAlertDialog(fragmentActivity.getString(R.string.str_nav_Submit_Amendment), fragmentActivity.getString(R.string.strSubmitAmendment_Failed))
                }
            }
            // The scope is created per call, so cancelling it here stops only this upload's scope;
            // the progress dialog is hidden on every path.
            scope.cancel()
            utils.hidepDialog()
        }
    }

    init {
        utils = Utils(fragmentActivity)
        appController = AppController(fragmentActivity)
        customAlertDialog = CustomAlertDialog(fragmentActivity)
    }
}
