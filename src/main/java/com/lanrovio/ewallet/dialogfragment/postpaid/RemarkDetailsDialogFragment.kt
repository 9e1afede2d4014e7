/*
 * Shows a full-screen dialog listing the user remarks for one activation, passed in as a
 * parcelable list argument. It can also post a new remark. The remark input appears only when the
 * ActivationStatus argument is 0. Submit sends the activation ID, the typed text and the stored
 * LoginID through HttpPostResponse. Because this fragment is that object's delegate, the reply
 * arrives in processFinishPost. That method shows a success or error dialog and always hides the
 * progress dialog at the end.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.lanrovio.ewallet.adapter.postpaid.PostpaidActivationListUserRemarks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidUserRemarksAdapter
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import org.json.JSONObject

class RemarkDetailsDialogFragment : DialogFragment(), AsyncResponsePost {
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    private lateinit var networkConnection: NetworkConnection
    private lateinit var httpPostResponse: HttpPostResponse
    private lateinit var customAlertDialog: CustomAlertDialog

    /**
     * Login preferences, read only for the LoginID sent with a remark. It stays null when there is
     * no activity.
     */
    private var spLogin : SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        networkConnection = NetworkConnection(activity)
        httpPostResponse = HttpPostResponse(activity)
        // Registering as delegate routes the postUserRemark reply back to processFinishPost below.
        httpPostResponse.delegate = this

        spLogin = activity?.getSharedPreferences("MyLogin", Context.MODE_PRIVATE)
        customAlertDialog = CustomAlertDialog(activity)
    }

    override fun onStart() {
        super.onStart()
        utils.dialogFragment_FullScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val rootView: View = inflater.inflate(R.layout.dialogfragment_postpaid_activationlist_user_remarks, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val getArg = arguments
        val intActivationID = getArg?.getInt("ActivationID")
        // Bundle.getInt returns 0 for a missing key, so an absent ActivationStatus also reveals
        // the remark input. Both values are null only when there are no arguments at all.
        val intActivationStatus = getArg?.getInt("ActivationStatus")
        val getUserRemarkList = getArg?.getParcelableArrayList<PostpaidActivationListUserRemarks>("UserRemarkList")

        if(intActivationStatus == 0){
            requireView().findViewById<View>(R.id.lineUserRemark).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llUserRemark).visibility = View.VISIBLE
        }

        // A null list gives a null size, which is not equal to 0. So a missing list takes the else
        // branch: the empty text is hidden and the empty RecyclerView is shown.
        if(getUserRemarkList?.size == 0){
            requireView().findViewById<TextView>(R.id.empty_UserRemarks).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.empty_UserRemarks).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_UserRemarks).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageButton>(R.id.imgBtnActivationListDetails_Close).setOnClickListener {
            dialog?.dismiss()
        }

        /*****   Adapter to show user remarks  *****/
        val postpaidActivationListAdapter = PostpaidUserRemarksAdapter(getUserRemarkList, activity)

        //Load the retrieved data to the adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView_UserRemarks).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_UserRemarks).adapter = postpaidActivationListAdapter

        //Button use to submit user remark
        requireView().findViewById<Button>(R.id.btnUserRemark_Submit).setOnClickListener {
            // The ID is null only when arguments are null, and in that case Submit does nothing.
            if(intActivationID != null){
                val getRegisterID = intActivationID.toInt()
                val getUserInputTIET = requireView().findViewById<TextInputEditText>(R.id.edtUserRemark_UserMsg).text.toString()
                // Falls back to an empty string when no LoginID is stored, and to null when the
                // preferences are null.
                val getSpLoginID = spLogin?.getString("LoginID", "")
                httpPostResponse.postUserRemark(getRegisterID, getUserInputTIET, getSpLoginID)
            }
        }
    }

    /**
     * This method will process response coming from API
     */
    override fun processFinishPost(response: String?, result: String?, urlWithParams: String?) {
        // A null response skips all handling but still reaches hidepDialog.
        if (response != null) {
            try{
                // Only replies whose response string contains "registrations/" are handled. Any
                // other reply just hides the progress dialog.
                if (response.contains("registrations/")) {
                    // The status code arrives in urlWithParams. "200" shows the success dialog and
                    // closes this one, and any other value is treated as a failure.
                    if (urlWithParams == "200") {
                        customAlertDialog.showInfoDialog(getString(R.string.strSubmit), getString(R.string.strSubmitRemarkSuccessful))
                        dialog?.dismiss()
                    }else{
                        // A null result becomes the text "null", which JSONObject rejects. A body
                        // without "message" makes getString throw. Both cases land in the catch
                        // block.
                        val jObject = JSONObject(result.toString())
                        val errorMessage = jObject.getString("message")
                        //Show error message from the API response
                        if(errorMessage.isNotEmpty()){
                            customAlertDialog.showAlertDialog(getString(R.string.strSubmit), errorMessage)
                        }else{
                            customAlertDialog.showAlertDialog(getString(R.string.strSubmit), getString(R.string.strSubmitRemarkFailed))
                        }
                    }
                }
            }catch (e: Exception){
                // When the code is "999", the exception is swallowed silently. For any other code,
                // a generic error message is shown.
                if (urlWithParams != "999") {
                    //Exception message
                    utilsKotlin.errorMessage(getString(R.string.strError_Exception))
                }
            }
        }
        // Runs on every path, including a null response and a caught exception.
        utils.hidepDialog()
    }
}
