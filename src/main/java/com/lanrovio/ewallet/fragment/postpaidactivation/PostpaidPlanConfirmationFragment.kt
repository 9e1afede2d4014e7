/*
 * Runs the confirmation step of a postpaid activation: it lists the stored line details with their
 * total payment, captures partner and customer signatures, and submits the activation or steps
 * back to an earlier page. Each signature button toggles between a sign label and a save label.
 * The first press adds a SignatureActivity pad to its box, and the second press snapshots the pad
 * as JPEG bytes into the temp image table under a fixed AppController ID. Those table rows are the
 * record of a saved signature: submit validation checks them, and getSignatureData redraws them as
 * ImageViews. onAttach must supply the listener before any navigation or submit call uses it.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.postpaid.SignatureActivity
import com.lanrovio.ewallet.adapter.postpaid.ActivationPlanConfirmationLineDetailListAdapter
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage
import com.lanrovio.ewallet.asynctask.postpaid.SubmitActivation
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity
import com.lanrovio.ewallet.dialogfragment.postpaid.TnCDialogFragment
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidPlanConfirmationListener
import com.lanrovio.ewallet.interfaces.asynctask.postpaid.OnTempImageListener
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.Utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.fragment_postpaid_plan_confirmation.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment that owns both signature pads and receives temp image results as OnTempImageListener;
 * the host must implement OnPostpaidPlanConfirmationListener.
 */
class PostpaidPlanConfirmationFragment : Fragment(), OnTempImageListener {

    /**
     * Name prefixes handed to utils.createImageTempFile when a new partner or customer pad is
     * started.
     */
    private val strImage_SignaturePartner = "IMG_SIGNATURE_PARTNER"
    private val strImage_SignatureCustomer = "IMG_SIGNATURE_CUSTOMER"
    /**
     * Sign type codes passed to the SignatureActivity constructor so each pad knows which signer
     * it belongs to.
     */
    private val REQUEST_SIGNATURE_PARTNER = 99
    private val REQUEST_SIGNATURE_CUSTOMER = 98
    /**
     * Shared by both start methods, so it holds the path of the temp file created most recently
     * for either signer.
     */
    private var imageFilePath: String? = null
    private lateinit var utils: Utils
    private lateinit var insertUpdateTempImage: InsertUpdateTempImage
    private lateinit var mListener: OnPostpaidPlanConfirmationListener
    private lateinit var adapter: ActivationPlanConfirmationLineDetailListAdapter
    lateinit var mPartnerDB: mPartnerDatabase
    lateinit var planMobileController: PostpaidPlanMobileDetailsController
    /**
     * Current drawing pads; each is null until its sign button is first pressed and is replaced on
     * every new press.
     */
    private var mPartnerSignature: SignatureActivity? = null
    private var mCustomerSignature: SignatureActivity? = null
    /**
     * Read once in onCreate and not refreshed, so the terms dialog and networkStatus reflect
     * connectivity when the fragment was created.
     */
    private var network: Boolean = false
    /**
     * Reused ImageViews that show a stored signature bitmap; getSignatureData removes them before
     * adding them again.
     */
    private lateinit var imgPartnerSign: ImageView
    private lateinit var imgCustomerSign: ImageView
    /**
     * Integer form of network (1 connected, 0 not), set in onViewCreated and passed to each new
     * pad.
     */
    private var networkStatus: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPartnerDB = mPartnerDatabase.getInstance(activity)
        utils = Utils(activity)
        planMobileController = PostpaidPlanMobileDetailsController()
        network = NetworkConnection(activity).isNetworkConnected
        insertUpdateTempImage = InsertUpdateTempImage(activity)
        // Registers this fragment to receive InsertUpdateTempImage results through
        // OnTempImageData.
        insertUpdateTempImage.delegate = this
        imgPartnerSign = ImageView(context)
        imgCustomerSign = ImageView(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_postpaid_plan_confirmation, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        // Button labels are compared with this string to tell whether a pad is idle (sign label)
        // or open (save label).
        val strSign = activity!!.getString(R.string.strSign)

        networkStatus = 0
        if (network) networkStatus = 1


        //Partner signature
        btnSignature_PartnerSign.setOnClickListener {
            // First press (label contains strSign) opens a fresh pad; second press (save label)
            // stores or discards what was drawn.
            txtConfirm_CheckPartnerSignature.visibility = View.GONE
            val mSignType = REQUEST_SIGNATURE_PARTNER
            val compoundDrawables: Array<Drawable> =
                btnSignature_PartnerSign.getCompoundDrawables()
            val leftCompoundDrawable: Drawable = compoundDrawables[0]
            val sign = btnSignature_PartnerSign.text
            if (sign.contains(strSign)) {
                // Scrolling is disabled so drags on the pad draw strokes instead of moving the
                // scroll view.
                scrollView_Signature.setScrollingEnabled(false)
                // Clearing also deletes the stored partner row, so a signature must be drawn again
                // after the pad is reopened.
                clearPartnerSign()
                llSignature_PartnerSignBox.removeView(mPartnerSignature)
                startPartnerSignActivity(
                    mSignType,
                    networkStatus,
                    btnSignature_PartnerSign,
                    llSignature_PartnerSignBox
                )
                llSignature_PartnerSignBox.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.rectangle_blue)
                // Label and icon switch to save; the new icon takes the old icon's bounds so the
                // button keeps its size.
                btnSignature_PartnerSign.text = activity!!.getString(R.string.strSave)
                val img = ContextCompat.getDrawable(activity!!, R.drawable.ic_save)
                img?.setBounds(leftCompoundDrawable.getBounds())
                btnSignature_PartnerSign.setCompoundDrawables(
                    img,
                    null,
                    null,
                    null
                )
                btnSignature_PartnerClear.visibility = View.VISIBLE


                // Moves the guideline to half width and pushes the sign button to the start side
                // while the clear button is visible; changePartnerBtnToSign restores 0 and 0.5.
                guideline_partner.setGuidelinePercent(0.5f)
                val set = ConstraintSet()
                set.clone(clSignature)
                set.setHorizontalBias(R.id.btnSignature_PartnerSign, 0.0f)
                set.applyTo(clSignature)
            }else {
                val customerText = btnSignature_CustomerSign.text
                // Scrolling comes back only if the customer pad is not also open, because that pad
                // still needs scrolling disabled.
                if (customerText.contains(strSign)){
                    scrollView_Signature.setScrollingEnabled(true)
                }
                // A lastTouch other than 0 is taken as ink on the pad and the snapshot is stored.
                // With 0, only the button resets, and because opening deleted the row, submit will
                // then report a missing signature. A null pad gives null, which is not 0, so the
                // save branch runs.
                if (mPartnerSignature?.lastTouch!=0){
                    savePartnerSign(leftCompoundDrawable, activity)
                }else{
                    changePartnerBtnToSign(
                        leftCompoundDrawable, activity
                    )
                }
            }
        }

        //Customer signature
        btnSignature_CustomerSign.setOnClickListener {
            // Unlike the partner handler, scrolling is disabled on every press here, then
            // re-enabled below only when the partner pad is idle.
            scrollView_Signature.setScrollingEnabled(false)
            txtConfirm_CheckCustomerSignature.visibility = View.GONE
            val mSignType = REQUEST_SIGNATURE_CUSTOMER
            val compoundDrawables: Array<Drawable> =
                btnSignature_CustomerSign.getCompoundDrawables()
            val leftCompoundDrawable: Drawable = compoundDrawables[0]
            val sign = btnSignature_CustomerSign.text
            if (sign.contains(strSign)) {
                // Deletes the stored customer row and removes the old pad before a new one is
                // created in the same box.
                clearCustomerSign()
                llSignature_CustomerSignBox.removeView(mCustomerSignature)
                startCustomerSignActivity(
                    mSignType,
                    networkStatus,
                    btnSignature_CustomerSign,
                    llSignature_CustomerSignBox
                )

                    llSignature_CustomerSignBox.background =
                        ContextCompat.getDrawable(activity, R.drawable.rectangle_blue)
                    btnSignature_CustomerSign.setText(activity.getString(R.string.strSave))
                    val img = ContextCompat.getDrawable(
                        activity, R.drawable.ic_save
                    )
                    img?.setBounds(leftCompoundDrawable.getBounds())
                    btnSignature_CustomerSign.setCompoundDrawables(img, null, null, null)
                    btnSignature_CustomerClear.visibility = View.VISIBLE


                    // Same layout switch as the partner side, for the customer button and
                    // guideline.
                    guideline_customer.setGuidelinePercent(0.5f)
                    val set = ConstraintSet()
                    set.clone(clSignature)
                    set.setHorizontalBias(R.id.btnSignature_CustomerSign, 0.0f)
                    set.applyTo(clSignature)

            } else {
                val partnerText = btnSignature_PartnerSign.text
                if (partnerText.contains(strSign)){
                    scrollView_Signature.setScrollingEnabled(true)
                }
                // Same ink test as the partner side: a non-zero lastTouch (or a null pad) stores
                // the snapshot, and 0 only resets the button.
                if (mCustomerSignature?.lastTouch!=0){
                    saveCustomerSign(leftCompoundDrawable, activity)
                }else{
                    changeCustomerBtnToSign(
                        leftCompoundDrawable, activity
                    )
                }
            }
        }

        //Clear Partner Signature
        btnSignature_PartnerClear.setOnClickListener {
            clearPartnerSign()
        }

        //Clear Customer Signature
        btnSignature_CustomerClear.setOnClickListener {
            clearCustomerSign()
        }

        //Terms and Condition
        txtConfirm_TnC.setOnClickListener {
            // Uses the network flag taken in onCreate; the dialog is shown with an empty tag.
            if (network) {
                val fm = parentFragmentManager
                val dialog = TnCDialogFragment()
                dialog.show(fm,"")
                return@setOnClickListener
            } else {
                Toast.makeText(activity, activity!!.getString(R.string.strError_OfflineMode), Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
        }


        //Submit
        btnPlanConfirm_Submit.setOnClickListener {
            // Exact equality with strSign means neither pad is left open in save state. Otherwise
            // the strError_SaveSign toast asks to save first, and nothing is validated.
            if (btnSignature_PartnerSign.text == strSign && btnSignature_CustomerSign.text == strSign) {
                //Both signatures are saved, validate the form
                txtConfirm_CheckTnC.error = null
                txtConfirm_CheckCustomerSignature.error = null
                txtConfirm_CheckPartnerSignature.error = null
                var focusView: View? = null
                var cancel = false
                var checkTnC = false
                var checkSignCust = false
                // All three checks run, and each failure overwrites focusView. The partner message
                // therefore wins over the customer message, which wins over the terms one; for
                // example, an unticked box plus a missing partner row scrolls to the partner
                // message.
                if (!chkConfirm_TnC.isChecked) {
                    checkTnC = true
                }
                if (checkTnC) {
                    txtConfirm_CheckTnC.error = activity!!.getString(R.string.strError_PleaseTick)
                    focusView = txtConfirm_CheckTnC
                    cancel = true
                }
                // Signature presence is read from the temp image table, not from the pads on
                // screen.
                if (!checkCustomerImageSign()) {
                    checkSignCust = true
                }
                if (checkSignCust) {
                    txtConfirm_CheckCustomerSignature.visibility = View.VISIBLE
                    txtConfirm_CheckCustomerSignature.text =
                        activity!!.getString(R.string.strError_PleaseSign)
                    focusView = txtConfirm_CheckCustomerSignature
                    cancel = true
                }
                var checkSignPartner = false
                if (!checkPartnerImageSign()) {
                    checkSignPartner = true
                }
                if (checkSignPartner) {
                    txtConfirm_CheckPartnerSignature.visibility = View.VISIBLE
                    txtConfirm_CheckPartnerSignature.text =
                        activity!!.getString(R.string.strError_PleaseSign)
                    focusView = txtConfirm_CheckPartnerSignature
                    cancel = true
                }
                if (cancel) {
                    utils.scrollToView(1, scrollView_Signature, focusView)
                    Toast.makeText(
                        activity, activity!!.getString(R.string.strError_Fulfill),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Runs only when the terms box is ticked and both signature rows exist; the
                    // listener is passed on for SubmitActivation to use.
                    val submit = SubmitActivation(activity, mListener)
                    submit.submit()
                }
            } else {
                Toast.makeText(activity, activity!!.getString(R.string.strError_SaveSign), Toast.LENGTH_LONG)
                    .show()
            }
        }

        //Back button
        btnPlanConfirm_Back.setOnClickListener {
            backByEmailEsimSetting()
        }
    }

    /**
     * Stores any open pad, then picks the page to return to from the first temp activation row and
     * the temp new lines. Examples: parentAccountID 5 goes to page 5. Parent 0 with an empty email
     * and no eSim line goes to page 5 when accountType is 0, else page 6. A non-empty email or any
     * eSim line goes to page 7.
     */
    fun backByEmailEsimSetting(){
        val activity = activity as AppCompatActivity
        val imgP: Array<Drawable> =
            btnSignature_PartnerSign.getCompoundDrawables()
        val partnerLeftImg: Drawable = imgP[0]
        val imgC: Array<Drawable> =
            btnSignature_CustomerSign.getCompoundDrawables()
        val customerLeftImg: Drawable = imgC[0]

        var sign = btnSignature_PartnerSign.text
        val strSave = activity!!.getString(R.string.strSave)
        // A save label means this pad is still open, so its drawing is stored before leaving
        // instead of being lost.
        if (sign.contains(strSave)) {
            savePartnerSign(partnerLeftImg, activity)
        }

        sign = btnSignature_CustomerSign.text
        if (sign.contains(strSave)) {
            saveCustomerSign(customerLeftImg, activity)
        }

        // Both pads are closed by now, so scrolling is turned back on.
        scrollView_Signature.setScrollingEnabled(true)
        val activationList = mPartnerDB.tempActivationDAO.all
        val tempNewLineList = mPartnerDB.tempNewLineDAO.all

        // With no activation row the method returns without notifying the listener.
        if (!activationList.isNullOrEmpty()){
            val tempActivationEntity = activationList[0]
            if (tempActivationEntity.parentAccountID != 0) {
                mListener.onPostpaidPlanConfirmationListener(
                    resources.getInteger(R.integer.intActivation_Page5), false
                )
                return
            } else {
                // With no parent account and no new lines, no page is chosen and the screen stays.
                if (tempNewLineList.isEmpty()) {
                    return
                }
            }
            val eSim = tempNewLineList.any { it.isESim }
            val email: String = tempActivationEntity.email
            if (email.isEmpty() && !eSim
            ){
                if (tempActivationEntity.accountType == 0) {
                    mListener.onPostpaidPlanConfirmationListener(
                        resources.getInteger(R.integer.intActivation_Page5), false
                    )
                } else {
                    mListener.onPostpaidPlanConfirmationListener(
                        resources.getInteger(R.integer.intActivation_Page6), false
                    )
                }
                return
            }
            mListener.onPostpaidPlanConfirmationListener(
                resources.getInteger(R.integer.intActivation_Page7), false
            )
        }
    }



    /**
     * Empties the pad, takes the shown stored bitmap out of the box and deletes the partner row;
     * calling it with nothing stored is harmless because each step uses a safe call or a delete by
     * ID.
     */
    private fun clearPartnerSign() {
        mPartnerSignature?.clear()
        llSignature_PartnerSignBox.removeView(imgPartnerSign)
        val tempImageDAO = mPartnerDB.tempImageDAO
        val intImage = AppController.tempImageID_Postpaid_PartnerSign
        val tableID = intImage.toLong()
        tempImageDAO?.deleteByID(tableID)
    }

    /**
     * Customer counterpart of clearPartnerSign, using the customer temp image ID.
     */
    private fun clearCustomerSign() {
        mCustomerSignature?.clear()
        llSignature_CustomerSignBox.removeView(imgCustomerSign)
        val tempImageDAO = mPartnerDB.tempImageDAO
        val intImage = AppController.tempImageID_Postpaid_CustomerSign
        val tableID = intImage.toLong()
        tempImageDAO?.deleteByID(tableID)
    }

    /**
     * True only when getByID returns a non-empty list for the partner ID; a null DAO or an empty
     * result gives false.
     */
    private fun checkPartnerImageSign(): Boolean {
        var output = false
        val tempImageDAO = mPartnerDB.tempImageDAO
        //ImagePartner = 18
        val tableID = AppController.tempImageID_Postpaid_PartnerSign.toLong()
        val imgList = tempImageDAO?.getByID(tableID)
        if (!imgList.isNullOrEmpty()) {
            output = true
        }
        return output
    }

    /**
     * Same lookup as checkPartnerImageSign, keyed by the customer temp image ID.
     */
    private fun checkCustomerImageSign(): Boolean {
        var output = false
        val tempImageDAO = mPartnerDB.tempImageDAO
        //ImageCustomer = 19
        val tableID = AppController.tempImageID_Postpaid_CustomerSign.toLong()
        val imgList = tempImageDAO?.getByID(tableID)
        if (!imgList.isNullOrEmpty()) {
            output = true
        }
        return output
    }

    /**
     * Snapshots the partner pad and writes it through insertUpdateTempImage under the partner ID,
     * then locks the pad and resets the button.
     */
    private fun savePartnerSign(
        leftCompoundDrawable: Drawable, activity: AppCompatActivity
    ) {
        mPartnerSignature?.save(view)
        // JPEG stores no alpha, so a white background is painted before the drawing cache is
        // built.
        mPartnerSignature?.setBackgroundColor(Color.WHITE)
        mPartnerSignature?.buildDrawingCache()
        val snap = mPartnerSignature?.drawingCache
        val bos = ByteArrayOutputStream()
        snap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bytesImage = bos.toByteArray()
        val strImage = "ImagePartnerSignature"
        val tempImageID = AppController.tempImageID_Postpaid_PartnerSign
        insertUpdateTempImage.processTempImage(tempImageID, strImage, bytesImage)
        // The cache bitmap is recycled and destroyed once its bytes are copied, so the next save
        // builds a fresh cache.
        snap?.recycle()
        mPartnerSignature?.destroyDrawingCache()
        changePartnerBtnToSign(leftCompoundDrawable, activity)
    }

    /**
     * Returns the partner button to its idle state and locks the pad so it shows the drawing but
     * takes no more strokes.
     */
    private fun changePartnerBtnToSign(
        leftCompoundDrawable: Drawable, activity: AppCompatActivity
    ) {
        mPartnerSignature?.setTouchable(false)
        llSignature_PartnerSignBox.background =
            ContextCompat.getDrawable(activity, R.drawable.signature_outline)
        llSignature_PartnerSignBox.isEnabled = false
        btnSignature_PartnerSign.text = activity.getString(R.string.strSign)
        val img = ContextCompat.getDrawable(activity, R.drawable.ic_signature_pen)
        // Reuses the previous icon's bounds because setCompoundDrawables draws nothing for a
        // drawable whose bounds are unset.
        img?.setBounds(leftCompoundDrawable.bounds)
        btnSignature_PartnerSign.setCompoundDrawables(img, null, null, null)
        btnSignature_PartnerClear.visibility = View.GONE


        // Undoes the save-state layout: guideline back to 0 and the sign button centred with bias
        // 0.5.
        guideline_partner.setGuidelinePercent(0f)
        val set = ConstraintSet()
        set.clone(clSignature)
        set.setHorizontalBias(R.id.btnSignature_PartnerSign, 0.5f)
        set.applyTo(clSignature)
    }

    /**
     * Customer counterpart of savePartnerSign, writing under the customer temp image ID.
     */
    private fun saveCustomerSign(leftCompoundDrawable: Drawable, activity: AppCompatActivity) {
        mCustomerSignature?.save(view)
        mCustomerSignature?.setBackgroundColor(Color.WHITE)
        mCustomerSignature?.buildDrawingCache()
        val snap = mCustomerSignature?.drawingCache
        val bos = ByteArrayOutputStream()
        snap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bytesImage = bos.toByteArray()
        // Insert the signature to db
        val strImage = "ImageCustomerSignature"
        val tempImageID = AppController.tempImageID_Postpaid_CustomerSign
        insertUpdateTempImage.processTempImage(tempImageID, strImage, bytesImage)
        snap?.recycle()
        mCustomerSignature?.destroyDrawingCache()
        changeCustomerBtnToSign(leftCompoundDrawable, activity)
    }

    /**
     * Returns the customer button to its idle state with the pen icon, hides clear and recentres
     * the button.
     */
    private fun changeCustomerBtnToSign(
        leftCompoundDrawable: Drawable, activity: AppCompatActivity
    ) {
        mCustomerSignature?.setTouchable(false)
        llSignature_CustomerSignBox.background =
            ContextCompat.getDrawable(activity, R.drawable.signature_outline)
        btnSignature_CustomerSign.text = activity.getString(R.string.strSign)
        val img = ContextCompat.getDrawable(activity, R.drawable.ic_signature_pen)
        img?.setBounds(leftCompoundDrawable.bounds)
        btnSignature_CustomerSign.setCompoundDrawables(img, null, null, null)
        btnSignature_CustomerClear.visibility = View.GONE


        guideline_customer.setGuidelinePercent(0f)
        val set = ConstraintSet()
        set.clone(clSignature)
        set.setHorizontalBias(R.id.btnSignature_CustomerSign, 0.5f)
        set.applyTo(clSignature)
    }

    /**
     * Creates a temp file for the partner pad, builds the pad with that file, sign type and
     * network status, and fills the box with it. If file creation throws, imageFilePath keeps
     * whatever value it already had.
     */
    private fun startPartnerSignActivity(
        signType: Int,
        networkStatus: Int,
        btnSignatureSign: Button,
        llSignatureBox: LinearLayout
    ) {
        try {
            val image = utils.createImageTempFile(strImage_SignaturePartner)
            //Mark down the file path
            imageFilePath = image.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val file = File(imageFilePath.toString())
        mPartnerSignature = SignatureActivity(
            activity, null, llSignatureBox, file, btnSignatureSign, null, networkStatus, signType
        )
        // The pad fills the box in both directions and starts touchable so it accepts strokes at
        // once.
        llSignatureBox.addView(mPartnerSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mPartnerSignature?.setTouchable(true)
    }

    /**
     * Customer counterpart of startPartnerSignActivity, using the customer file prefix and sign
     * type.
     */
    private fun startCustomerSignActivity(
        signType: Int,
        networkStatus: Int,
        btnSignatureSign: Button,
        llSignatureBox: LinearLayout
    ) {
        try {
            val image = utils.createImageTempFile(strImage_SignatureCustomer)
            //Mark down the file path
            imageFilePath = image.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val file = File(imageFilePath.toString())
        mCustomerSignature = SignatureActivity(
            activity, null, llSignatureBox, file,
            btnSignatureSign, null, networkStatus, signType
        )
        llSignatureBox.addView(mCustomerSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mCustomerSignature?.setTouchable(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; otherwise attaching fails with a
        // RuntimeException whose message starts with the host's toString.
        if (context is OnPostpaidPlanConfirmationListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener)
            )
        }
    }

    /**
     * Reloads everything shown here: line details load asynchronously, stored signatures are
     * redrawn synchronously, and the scroll view jumps to the top.
     */
    fun onReadData() {
        readLineDetail()
        getSignatureData()
        scrollView_Signature.fullScroll(View.FOCUS_UP)
    }

    private fun readLineDetail() {
        // Runs on the main dispatcher so views can be touched after the IO query; the progress
        // dialog shows before launch and is hidden at the end.
        val job = CoroutineScope(Dispatchers.Main)
        utils.showpDialog()
        job.launch {
            val lineDetailList = withContext(Dispatchers.IO) {
                planMobileController.getLineDetailList(mPartnerDB)
            }
            // The screen may have been left while the query ran; its views are gone then.
            if (view == null) {
                if (isAdded) utils.hidepDialog()
                job.cancel()
                return@launch
            }
            // With no lines, the list, checkboxes and total keep their current contents.
            if (lineDetailList.size > 0) {
                adapter = ActivationPlanConfirmationLineDetailListAdapter(
                    lineDetailList, requireActivity(), planMobileController, utils
                )
                val lManager = LinearLayoutManager(activity)
                rlPlanConfirm_LineDetailList.layoutManager = lManager
                rlPlanConfirm_LineDetailList.adapter = adapter
                rlPlanConfirm_LineDetailList.setExpanded(true)
                // Reads the first activation row on the main thread; this throws if the table is
                // empty.
                val tempActivationEntity = mPartnerDB.tempActivationDAO.all[0]
                val idType = tempActivationEntity.idTypeText
                val stateTrue = ContextCompat.getColorStateList(
                    requireContext(), R.color.colorAccent
                )
                val stateFalse = ContextCompat.getColorStateList(
                    requireContext(), R.color.color_stroke_grey
                )
                // PASSPORT or MYPR as the ID type ticks the foreigner box with the accent tint;
                // any other value unticks it with grey.
                if ((idType == "PASSPORT") || (idType == "MYPR")) {
                    CompoundButtonCompat.setButtonTintList(chkPlanConfirm_Foreigner, stateTrue)
                    chkPlanConfirm_Foreigner.isChecked = true
                } else {
                    CompoundButtonCompat.setButtonTintList(chkPlanConfirm_Foreigner, stateFalse)
                    chkPlanConfirm_Foreigner.isChecked = false
                }
                if (tempActivationEntity.isBlacklist) {
                    CompoundButtonCompat.setButtonTintList(chkPlanConfirm_Blacklist, stateTrue)
                    chkPlanConfirm_Blacklist.isChecked = true
                } else {
                    CompoundButtonCompat.setButtonTintList(chkPlanConfirm_Blacklist, stateFalse)
                    chkPlanConfirm_Blacklist.isChecked = false
                }

                var accountBalance = 0.0
                // Sums totalPayment over every line, and a null entry throws. For example, 48.0
                // and 30.5 give 78.5, which goes through utils.toTwoDecimal and is prefixed by the
                // money sign and a space.
                for (i in lineDetailList.indices) {
                    accountBalance += lineDetailList[i]!!.totalPayment
                }
                val accBalance = getString(R.string.strMoneySign) + " " + utils.toTwoDecimal(
                    accountBalance
                )
                txtPlanConfirm_TotalPayment.text = accBalance
            }
            job.cancel()
            utils.hidepDialog()
        }
    }

    /**
     * Rebuilds both signature boxes from the temp image table. The !! throws if the DAO is null.
     */
    private fun getSignatureData() {
        val imgDAO = mPartnerDB.tempImageDAO
        val ImageList: List<TempImageEntity> = imgDAO!!.all
        // Removes both pads and both stored-image views first, so repeated calls never add a view
        // that already has a parent, which addView rejects.
        llSignature_PartnerSignBox.removeView(mPartnerSignature)
        llSignature_PartnerSignBox.removeView(imgPartnerSign)
        llSignature_CustomerSignBox.removeView(mCustomerSignature)
        llSignature_CustomerSignBox.removeView(imgCustomerSign)
        if (!ImageList.isNullOrEmpty()){
            for (i in ImageList.indices) {
                val tempImageID = ImageList[i].tempImageID
                // Only rows with the customer or partner signature ID are shown; all other temp
                // images are skipped.
                if (tempImageID == AppController.tempImageID_Postpaid_CustomerSign) {
                    val imageCustomer = ImageList[i].imageFile
                    val customerImage = utils.byteToBitmap(imageCustomer)
                    // Gives the ImageView the box's own layout params before adding it, so it
                    // takes the size set for the box.
                    imgCustomerSign.layoutParams = llSignature_CustomerSignBox.layoutParams
                    imgCustomerSign.setImageBitmap(customerImage)
                    llSignature_CustomerSignBox.addView(imgCustomerSign)
                } else if (tempImageID == AppController.tempImageID_Postpaid_PartnerSign) {
                    val imagePartner = ImageList[i].imageFile
                    val partnerImage = utils.byteToBitmap(imagePartner)
                    imgPartnerSign.layoutParams = llSignature_PartnerSignBox.layoutParams
                    imgPartnerSign.setImageBitmap(partnerImage)
                    llSignature_PartnerSignBox.addView(imgPartnerSign)
                }
            }
        }
    }

    /**
     * Receives the InsertUpdateTempImage result through the delegate set in onCreate.
     */
    override fun OnTempImageData(tempImageID: Int, tableID: Long, bytesImage: ByteArray) {
    }
}
