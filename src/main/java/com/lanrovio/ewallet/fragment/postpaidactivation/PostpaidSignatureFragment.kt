/*
 * Collects two handwritten signatures on a postpaid activation form, one from the partner and one
 * from the customer. It stores each signature as JPEG bytes in a temp-image table and checks the
 * form before it can be submitted. Each sign button has two modes, chosen by its text. In sign
 * mode it puts a fresh SignatureActivity drawing pad into its box and locks page scrolling. In
 * save mode it turns the pad into a bitmap, compresses it, hands it to InsertUpdateTempImage and
 * puts the button back to sign mode. The submit handler reads the same button text,
 * onGetSignatureFragmentData redraws stored signatures as ImageViews, and onAttach requires the
 * host to implement OnPostpaidSignatureListener.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.postpaid.SignatureActivity
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity
import com.lanrovio.ewallet.dialogfragment.postpaid.TnCDialogFragment
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidSignatureListener
import com.lanrovio.ewallet.interfaces.asynctask.postpaid.OnTempImageListener
import com.lanrovio.ewallet.utils.LockableScrollView
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.Utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Also acts as the delegate of InsertUpdateTempImage, which is why it implements
 * OnTempImageListener.
 */
class PostpaidSignatureFragment : Fragment(), OnTempImageListener {
    /**
     * Shared by both start methods and overwritten by whichever ran last; if creating the temp
     * file throws, it keeps the path from an earlier call.
     */
    private var imageFilePath: String? = null
    /**
     * This code and the one below go into SignatureActivity as signType, so each pad is built
     * knowing whether it is the partner or the customer box.
     */
    private val REQUEST_SIGNATURE_PARTNER = 99
    private val REQUEST_SIGNATURE_CUSTOMER = 98
    /**
     * Prefixes handed to utils.createImageTempFile when a pad is started, one per signer.
     */
    private val strImage_SignaturePartner = "IMG_SIGNATURE_PARTNER"
    private val strImage_SignatureCustomer = "IMG_SIGNATURE_CUSTOMER"
    /**
     * Set to 1 when the network was up at onCreate and to 0 otherwise; passed to each new pad.
     */
    private var networkStatus = 0
    /**
     * The drawing pads stay null until their sign button is first pressed, and each later sign
     * press replaces them with a new instance.
     */
    private var mPartnerSignature: SignatureActivity? = null
    private var mCustomerSignature: SignatureActivity? = null
    lateinit var utils: Utils
    /**
     * Created once in onCreate and reused to show stored signatures. Android allows a view only
     * one parent, so these must be removed from their box before they are added again.
     */
    private lateinit var imgPartnerSign: ImageView
    private lateinit var imgCustomerSign: ImageView
    /**
     * Snapshot taken once in onCreate and never refreshed, so the terms dialog check and
     * networkStatus reflect connectivity at creation time.
     */
    private var network = false

    /**
     * Nullable; every use except onGetSignatureFragmentData goes through safe calls. A null
     * database therefore skips the deletes and makes both signature checks fail.
     */
    private var mPartnerDB: mPartnerDatabase? = null

    /**
     * Assigned in onAttach once the host passes the interface check.
     */
    private var mListener: OnPostpaidSignatureListener? = null

    private lateinit var insertUpdateTempImage: InsertUpdateTempImage

    /**
     * Result callback from InsertUpdateTempImage after a signature is stored; the body takes no
     * action, so nothing here reacts to the saved row.
     */
    override fun OnTempImageData(tempImageID: Int, tableID: Long, bytesImage: ByteArray) {
    }

    /**
     * Builds the helpers and the two reusable ImageViews before any view exists, so the click
     * handlers and onGetSignatureFragmentData can rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        network = NetworkConnection(activity).isNetworkConnected
        utils = Utils(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        insertUpdateTempImage = InsertUpdateTempImage(activity)
        // Registers this fragment so the store's callbacks arrive at OnTempImageData.
        insertUpdateTempImage.delegate = this
        imgPartnerSign = ImageView(context)
        imgCustomerSign = ImageView(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_postpaid_signature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the Fragment property with a non-null AppCompatActivity; the cast throws
        // ClassCastException if the host is any other type.
        val activity = activity as AppCompatActivity

        // Example: with the network connected at onCreate, networkStatus becomes 1 and every pad
        // started later receives 1.
        networkStatus = 0
        if (network) networkStatus = 1

        //PARTNER
        requireView().findViewById<Button>(R.id.btnSignature_PartnerSign)
            .setOnClickListener { v: View? ->
                requireView().findViewById<TextView>(R.id.txtConfirm_CheckPartnerSignature)
                    .visibility = View.GONE
                // Partner sign/save toggle.
                val signType = REQUEST_SIGNATURE_PARTNER
                // Keeps the current left icon because a drawable from ContextCompat.getDrawable
                // starts with empty bounds, and setCompoundDrawables draws with the bounds already
                // set; copying them makes the new icon the same size.
                val leftCompoundDrawable = requireView().findViewById<Button>(R.id.btnSignature_PartnerSign)
                    .compoundDrawables[0]
                // Mode test: if the label contains strSign the pad is opened for drawing;
                // otherwise the press is treated as save.
                if (requireView().findViewById<Button>(R.id.btnSignature_PartnerSign)
                        .text.contains(
                            activity.getString(
                                R.string.strSign
                            )
                        )
                ) {
                    // Locks the scroll view so finger drags on the pad draw strokes instead of
                    // scrolling the page.
                    requireView().findViewById<LockableScrollView>(R.id.scrollView_Signature)
                        .setScrollingEnabled(false)
                    // Wipes any earlier drawing, removes the stored-image preview and deletes the
                    // temp row with ID 18 before a new pad is created.
                    clearPartnerSign()
                    // Takes the old pad out so the box never holds two pads after
                    // startPartnerSignActivity adds a new one.
                    requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
                        .removeView(mPartnerSignature)
                    startPartnerSignActivity(
                        strImage_SignaturePartner,
                        signType,
                        networkStatus,
                        requireView().findViewById(R.id.btnSignature_PartnerSign),
                        requireView().findViewById(R.id.llSignature_PartnerSignBox)
                    )
                    // Blue outline marks the box as active for drawing.
                    requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
                        .background = ContextCompat.getDrawable(activity, R.drawable.rectangle_blue)
                    // Flipping the label to strSave is what makes the next press take the save
                    // branch.
                    requireView().findViewById<Button>(R.id.btnSignature_PartnerSign)
                        .text = activity.getString(R.string.strSave)
                    val newDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_save)
                    if (newDrawable != null) newDrawable.bounds =
                        leftCompoundDrawable.bounds
                    requireView().findViewById<Button>(R.id.btnSignature_PartnerSign)
                        .setCompoundDrawables(newDrawable, null, null, null)
                    requireView().findViewById<Button>(R.id.btnSignature_PartnerClear)
                        .visibility = View.VISIBLE
                    // Moving the guideline to the middle gives the now visible Clear button half
                    // of the row.
                    requireView().findViewById<Guideline>(R.id.guideline_partner)
                        .setGuidelinePercent(.5f)
                    // The clone, change and applyTo sequence copies the layout's current
                    // constraints, sets the horizontal bias of btnMaleID to 0 and writes the
                    // constraints back in one step.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.clSignature))
                    constraintSet.setHorizontalBias(R.id.btnMaleID, 0f)
                    constraintSet.applyTo(
                        requireView().findViewById<ConstraintLayout>(R.id.clSignature)
                    )
                } else {
                    requireView().findViewById<LockableScrollView>(R.id.scrollView_Signature)
                        .setScrollingEnabled(true)
                    // Saves when there is no pad or when its lastTouch is not 0. When lastTouch is
                    // 0, nothing is stored and the button only returns to sign mode.
                    if (mPartnerSignature == null || mPartnerSignature!!.lastTouch != 0) {
                        savePartnerSign(leftCompoundDrawable, activity)
                    } else {
                        changePartnerBtnToSign(leftCompoundDrawable, activity)
                    }
                }
            }

        //CUSTOMER
        requireView().findViewById<Button>(R.id.btnSignature_CustomerSign)
            .setOnClickListener { v: View? ->
                requireView().findViewById<LockableScrollView>(R.id.scrollView_Signature)
                    .setScrollingEnabled(false)
                requireView().findViewById<TextView>(R.id.txtConfirm_CheckCustomerSignature)
                    .visibility = View.GONE
                val signType = REQUEST_SIGNATURE_CUSTOMER
                val leftCompoundDrawable =
                    requireView().findViewById<Button>(R.id.btnSignature_CustomerSign)
                        .compoundDrawables[0]
                if (requireView().findViewById<Button>(R.id.btnSignature_CustomerSign)
                        .text.contains(
                            activity.getString(
                                R.string.strSign
                            )
                        )
                ) {
                    // Clears the customer pad, preview and temp row 19 before a new pad is
                    // created.
                    clearCustomerSign()
                    requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
                        .removeView(mCustomerSignature)
                    startCustomerSignActivity(
                        strImage_SignatureCustomer,
                        signType,
                        networkStatus,
                        requireView().findViewById(R.id.btnSignature_CustomerSign),
                        requireView().findViewById(R.id.llSignature_CustomerSignBox)
                    )
                    requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
                        .background = ContextCompat.getDrawable(activity, R.drawable.rectangle_blue)
                    requireView().findViewById<Button>(R.id.btnSignature_CustomerSign)
                        .text = activity.getString(R.string.strSave)
                    val newDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_save)
                    if (newDrawable != null) newDrawable.bounds =
                        leftCompoundDrawable.bounds
                    requireView().findViewById<Button>(R.id.btnSignature_CustomerSign)
                        .setCompoundDrawables(newDrawable, null, null, null)
                    requireView().findViewById<Button>(R.id.btnSignature_CustomerClear)
                        .visibility = View.VISIBLE
                    requireView().findViewById<Guideline>(R.id.guideline_customer)
                        .setGuidelinePercent(.5f)
                    // Same constraint change as the partner side, but applied to btnFemaleID.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.clSignature))
                    constraintSet.setHorizontalBias(R.id.btnFemaleID, 0f)
                    constraintSet.applyTo(
                        requireView().findViewById<ConstraintLayout>(R.id.clSignature)
                    )
                } else {
                    requireView().findViewById<LockableScrollView>(R.id.scrollView_Signature)
                        .setScrollingEnabled(true)
                    // The same rule as the partner side decides between storing the drawing and
                    // only resetting the button.
                    if (mCustomerSignature == null || mCustomerSignature!!.lastTouch != 0) {
                        saveCustomerSign(leftCompoundDrawable, activity)
                    } else {
                        changeCustomerBtnToSign(leftCompoundDrawable, activity)
                    }
                }
            }

        //PARTNER
        requireView().findViewById<Button>(R.id.btnSignature_PartnerClear)
            .setOnClickListener { view: View ->
                clearPartnerSign()
            }

        //CUSTOMER
        requireView().findViewById<Button>(R.id.btnSignature_CustomerClear)
            .setOnClickListener { view: View ->
                clearCustomerSign()
            }
        // The terms dialog opens only if the network was up at onCreate; otherwise a long toast
        // shows the offline message.
        requireView().findViewById<TextView>(R.id.txtConfirm_TnC)
            .setOnClickListener { view: View ->
                if (network) {
                    val tnCDialogFragment: TnCDialogFragment =
                        TnCDialogFragment()
                    tnCDialogFragment.show(parentFragmentManager, "")
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.strError_OfflineMode),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

        //SUBMIT
        requireView().findViewById<Button>(R.id.btnCustomerPostpaid_Submit)
            .setOnClickListener { view: View? ->
                if (requireView().findViewById<Button>(R.id.btnSignature_PartnerSign).text !=
                        activity.getString(R.string.strSign)
                    || requireView().findViewById<Button>(R.id.btnSignature_CustomerSign).text !=
                        activity.getString(R.string.strSign)
                ) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.strError_SaveSign),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // formStatus becomes true on any failed check; scrollToView remembers which
                    // message to scroll to.
                    var formStatus = false
                    var boolChk = true
                    var scrollToView: View? = null

                    //CHECK TnC
                    requireView().findViewById<TextView>(R.id.txtConfirm_CheckTnC).error = null
                    requireView().findViewById<TextView>(R.id.txtConfirm_CheckCustomerSignature).error =
                        null
                    requireView().findViewById<TextView>(R.id.txtConfirm_CheckPartnerSignature).error =
                        null
                    if (!requireView().findViewById<CheckBox>(R.id.chkConfirm_TnC).isChecked) {
                        requireView().findViewById<TextView>(R.id.txtConfirm_CheckTnC).error =
                            activity.getString(R.string.strError_PleaseTick)
                        scrollToView = requireView().findViewById(R.id.txtConfirm_CheckTnC)
                        formStatus = true
                    }

                    //CHECK CUSTOMER IMAGE SIGN
                    boolChk = checkCustomerImageSign()
                    if (!boolChk) {
                        requireView().findViewById<TextView>(R.id.txtConfirm_CheckCustomerSignature).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtConfirm_CheckCustomerSignature).text =
                            activity.getString(R.string.strError_PleaseSign)
                        scrollToView =
                            requireView().findViewById(R.id.txtConfirm_CheckCustomerSignature)
                        formStatus = true
                    }

                    //CHECK PARTNER IMAGE SIGN
                    boolChk = checkPartnerImageSign()
                    if (!boolChk) {
                        requireView().findViewById<TextView>(R.id.txtConfirm_CheckPartnerSignature).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txtConfirm_CheckPartnerSignature).text =
                            activity.getString(R.string.strError_PleaseSign)
                        scrollToView =
                            requireView().findViewById(R.id.txtConfirm_CheckPartnerSignature)
                        formStatus = true
                    }
                    if (formStatus) {
                        // The non-null assertion holds because every branch that sets formStatus
                        // also sets scrollToView.
                        utils.scrollToView(
                            1,
                            requireView().findViewById(R.id.scrollView_Signature),
                            scrollToView!!
                        )
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.strError_Fulfill),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
    }

    /**
     * Used both by the Clear button and before a new pad opens. It empties the pad, drops the
     * preview image and deletes the stored temp row with ID 18.
     */
    private fun clearPartnerSign() {
        if (mPartnerSignature != null) mPartnerSignature!!.clear()
        requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
            .removeView(imgPartnerSign)
        mPartnerDB?.getTempImageDAO()?.deleteByID(18)
    }

    private fun clearCustomerSign() {
        if (mCustomerSignature != null) mCustomerSignature!!.clear()
        requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
            .removeView(imgCustomerSign)
        mPartnerDB?.getTempImageDAO()?.deleteByID(19)
    }

    /**
     * Returns true only when the lookup for ID 18 gives a non-null, non-empty result; a missing
     * database or row gives false.
     */
    private fun checkPartnerImageSign(): Boolean {
        var blnStatus = false
        val tempImage = mPartnerDB?.getTempImageDAO()?.getByID(18)
        if (!tempImage.isNullOrEmpty()) blnStatus = true
        return blnStatus
    }

    /**
     * Same test as checkPartnerImageSign, run against ID 19.
     */
    private fun checkCustomerImageSign(): Boolean {
        var blnStatus = false
        val tempImage = mPartnerDB?.getTempImageDAO()?.getByID(19)
        if (!tempImage.isNullOrEmpty()) blnStatus = true
        return blnStatus
    }

    /**
     * Passes the fragment's root view to the pad's save call, turns the pad into its drawing-cache
     * bitmap, compresses it to JPEG at quality 100 and stores the bytes under
     * AppController.tempImageID_Postpaid_PartnerSign. With no pad, the bitmap is null, the stream
     * stays empty, and a zero-length array is passed to processTempImage.
     */
    private fun savePartnerSign(
        leftCompoundDrawable: Drawable,
        activity: AppCompatActivity
    ) {
        mPartnerSignature?.save(view)
        mPartnerSignature?.buildDrawingCache()
        var bitmap = mPartnerSignature?.drawingCache

        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bytePartner = stream.toByteArray()

        insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_PartnerSign, "ImagePartnerSignature", bytePartner)

        // The bitmap is recycled only after compress has read its pixels, then the cache is
        // released, and finally the button returns to sign mode.
        bitmap?.recycle()
        mPartnerSignature?.destroyDrawingCache()
        changePartnerBtnToSign(leftCompoundDrawable, activity)
    }

    /**
     * Reverses the layout changes of the sign branch. It locks the pad, restores the outline,
     * disables the box, restores the pen icon and strSign label, hides Clear, sets the guideline
     * to 0 and centers btnMaleID with bias 0.5.
     */
    private fun changePartnerBtnToSign(
        leftCompoundDrawable: Drawable,
        activity: AppCompatActivity
    ) {
        // The pad stays visible but stops taking strokes until a new sign press replaces it.
        mPartnerSignature?.setTouchable(false)
        requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
            .background =
            ContextCompat.getDrawable(activity, R.drawable.signature_outline)
        requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
            .isEnabled = false
        requireView().findViewById<Button>(R.id.btnSignature_PartnerSign).text =
            activity.getString(R.string.strSign)
        val newDrawable =
            ContextCompat.getDrawable(activity, R.drawable.ic_signature_pen)
        if (newDrawable != null) newDrawable.bounds = leftCompoundDrawable.bounds
        requireView().findViewById<Button>(R.id.btnSignature_PartnerSign)
            .setCompoundDrawables(
                newDrawable,
                null,
                null,
                null
            )
        requireView().findViewById<Button>(R.id.btnSignature_PartnerClear).visibility =
            View.GONE
        requireView().findViewById<Guideline>(R.id.guideline_partner)
            .setGuidelinePercent(.0f)
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.clSignature))
        constraintSet.setHorizontalBias(R.id.btnMaleID, .5f)
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.clSignature))
    }

    /**
     * Customer version of savePartnerSign; stores under
     * AppController.tempImageID_Postpaid_CustomerSign with the same compress, recycle and reset
     * order.
     */
    private fun saveCustomerSign(
        leftCompoundDrawable: Drawable,
        activity: AppCompatActivity
    ) {
        mCustomerSignature?.save(view)
        mCustomerSignature?.buildDrawingCache()
        var bitmap = mCustomerSignature?.drawingCache

        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteCustomer = stream.toByteArray()

        insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_CustomerSign, "ImageCustomerSignature", byteCustomer)

        bitmap?.recycle()
        mCustomerSignature?.destroyDrawingCache()
        changeCustomerBtnToSign(leftCompoundDrawable, activity)
    }

    /**
     * Customer version of changePartnerBtnToSign. It does not disable the box, and it centers
     * btnFemaleID.
     */
    private fun changeCustomerBtnToSign(
        leftCompoundDrawable: Drawable,
        activity: AppCompatActivity
    ) {
        mCustomerSignature?.setTouchable(false)
        requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
            .background =
            ContextCompat.getDrawable(activity, R.drawable.signature_outline)
        requireView().findViewById<Button>(R.id.btnSignature_CustomerSign).text =
            activity.getString(R.string.strSign)
        val newDrawable =
            ContextCompat.getDrawable(activity, R.drawable.ic_signature_pen)
        if (newDrawable != null) newDrawable.bounds = leftCompoundDrawable.bounds
        requireView().findViewById<Button>(R.id.btnSignature_CustomerSign)
            .setCompoundDrawables(
                newDrawable,
                null,
                null,
                null
            )
        requireView().findViewById<Button>(R.id.btnSignature_CustomerClear).visibility =
            View.GONE
        requireView().findViewById<Guideline>(R.id.guideline_customer)
            .setGuidelinePercent(.0f)
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.clSignature))
        constraintSet.setHorizontalBias(R.id.btnFemaleID, .5f)
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.clSignature))
    }

    /**
     * Creates a temp file named from the given prefix, builds a new partner pad bound to that
     * file, the box and the sign button, and adds it to the box.
     */
    private fun startPartnerSignActivity(
        imgSignaturePartner: String,
        signType: Int,
        networkStatus: Int,
        btnSignatureSign: Button,
        llSignatureBox: LinearLayout
    ) {
        try {
            // An IOException is only printed, so the pad gets whatever path imageFilePath already
            // held.
            val imageFileTemp = utils.createImageTempFile(imgSignaturePartner)
            imageFilePath = imageFileTemp.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val signatureFile = File(imageFilePath.toString())
        mPartnerSignature = SignatureActivity(
            activity, null,
            llSignatureBox, signatureFile,
            btnSignatureSign, null, networkStatus, signType
        )
        // Both -1 arguments are ViewGroup.LayoutParams.MATCH_PARENT, so the pad fills the box.
        llSignatureBox.addView(mPartnerSignature, -1, -1)
        // Pads start accepting strokes only here, after they are attached.
        mPartnerSignature?.setTouchable(true)
    }

    /**
     * Same steps as startPartnerSignActivity, but the new pad is stored in mCustomerSignature.
     */
    private fun startCustomerSignActivity(
        imgSignaturePartner: String,
        signType: Int,
        networkStatus: Int,
        btnSignatureSign: Button,
        llSignatureBox: LinearLayout
    ) {
        try {
            val imageFileTemp = utils.createImageTempFile(imgSignaturePartner)
            imageFilePath = imageFileTemp.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val signatureFile = File(imageFilePath.toString())
        mCustomerSignature = SignatureActivity(
            activity, null,
            llSignatureBox, signatureFile,
            btnSignatureSign, null, networkStatus, signType
        )
        llSignatureBox.addView(mCustomerSignature, -1, -1)
        mCustomerSignature?.setTouchable(true)
    }

    /**
     * Rebuilds both boxes from the temp-image table. It removes any pad and preview first, then
     * shows each row whose ID matches the partner or customer constant as a bitmap in the reused
     * ImageView. Rows with other IDs are ignored, and with no rows both boxes are left empty.
     */
    fun onGetSignatureFragmentData() {
        // The non-null assertion throws NullPointerException when the database instance is
        // missing.
        val tempImages: List<TempImageEntity> = mPartnerDB?.getTempImageDAO()!!.getAll()
        requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
            .removeView(mPartnerSignature)
        requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
            .removeView(imgPartnerSign)
        requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
            .removeView(mCustomerSignature)
        requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
            .removeView(imgCustomerSign)

        if (tempImages.isNotEmpty()) {
            for (tempImage in tempImages) {
                when (tempImage.tempImageID) {
                    AppController.tempImageID_Postpaid_PartnerSign -> {
                        val byteArrayPartner = tempImage.imageFile
                        val bmPartner = utils.byteToBitmap(byteArrayPartner)
                        // Copies the box's own layout params so the preview takes the same size as
                        // the box.
                        imgPartnerSign.setLayoutParams(requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox).getLayoutParams())
                        imgPartnerSign.setImageBitmap(bmPartner)
                        requireView().findViewById<LinearLayout>(R.id.llSignature_PartnerSignBox)
                            .addView(imgPartnerSign)
                    }

                    AppController.tempImageID_Postpaid_CustomerSign -> {
                        val byteArrayCustomer = tempImage.imageFile
                        val bmCustomer = utils.byteToBitmap(byteArrayCustomer)
                        imgCustomerSign.setLayoutParams(requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox).getLayoutParams())
                        imgCustomerSign.setImageBitmap(bmCustomer)
                        requireView().findViewById<LinearLayout>(R.id.llSignature_CustomerSignBox)
                            .addView(imgCustomerSign)
                    }
                }
            }
        }
    }

    /**
     * Fails fast at attach time: a host that does not implement OnPostpaidSignatureListener gets a
     * RuntimeException whose message is the context's text followed by the listener error string.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidSignatureListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener)
            )
        }
    }
}
