/*
 * Collects photos of supporting documents for postpaid activation and shows the ID images already
 * saved for the session. Tapping the icon section or the add button opens a chooser for the camera
 * or the gallery. onActivityResult hands the result to AsyncTaskRunner, which resizes, watermarks
 * and compresses the image off the main thread and then passes the bytes to InsertUpdateTempImage;
 * its OnTempImageData callback adds each saved row to the on-screen list.
 * onGetEKYCImageFragmentData rebuilds the whole screen from the database tables, and the Next
 * button checks stored rows against the required count before telling the host activity which page
 * comes next. Camera files recorded in listTempImage are deleted in onDestroy unless isSubmitted
 * is set.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidSupportDocAdapter
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage
import com.lanrovio.ewallet.controller.postpaid.PostpaidDocumentDetailController
import com.lanrovio.ewallet.data.customlist.SupportDoc
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidDocumentDetailListener
import com.lanrovio.ewallet.interfaces.asynctask.postpaid.OnTempImageListener
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * The host activity must implement OnPostpaidDocumentDetailListener, which onAttach enforces. The
 * fragment is also the OnTempImageListener delegate of its own InsertUpdateTempImage.
 */
class PostpaidDocumentDetailsFragment : Fragment(),
    OnTempImageListener {

    /**
     * The two request codes tell camera results (3) apart from gallery results (4), both in
     * onActivityResult and in AsyncTaskRunner. strImageSupportDoc is the name given to
     * utils.createImageTempFile, and openCameraIntent matches on it to choose the request code.
     */
    object DocConstants {
        const val REQUEST_SUPPORT_DOC = 3
        const val REQUEST_DOC_ATTACH_FILE = 4
        /**
         * Used as the request code for requestPermissions when the camera permission has not been
         * granted.
         */
        const val PERMISSION_CALLBACK_CONSTANT = 101
        const val strImageSupportDoc = "IMG_SUPPORT_DOC"
    }

    private lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var insertUpdateTempImage: InsertUpdateTempImage
    private lateinit var func: PostpaidDocumentDetailController

    /**
     * Minimum number of stored supporting-document rows that Next requires. It is set in
     * onGetEKYCImageFragmentData to the largest supportingDocQty, and while it is 0 Next lets the
     * user pass with no documents.
     */
    private var qtySupportingDoc = 0
    /**
     * While this is false, onDestroy deletes every file path held in listTempImage.
     */
    private var isSubmitted = false

    /**
     * Images shown in the RecyclerView, capped at 5 by the click guards and by addSupportDoc.
     * These are read-only lists, so each += builds a new list, and setupSupportDoc makes a new
     * adapter so that it sees the new list.
     */
    private var supportDocLists: List<SupportDoc> = emptyList()
    /**
     * Database row IDs kept in the same order as supportDocLists, because both are appended
     * together in OnTempImageData and in the restore loop. The adapter receives them alongside the
     * images.
     */
    private var supportDocListsID: List<Long> = emptyList()
    /**
     * Absolute paths of camera files created by this fragment, kept so they can be cleaned up
     * later. Gallery picks never go into this list.
     */
    private var listTempImage: List<String> = emptyList()
    /**
     * Path of the file handed to the camera as EXTRA_OUTPUT. It is kept in a field because
     * onActivityResult must find the same file after the camera returns.
     */
    private var imageFilePath: String? = null
    private var mListener: OnPostpaidDocumentDetailListener? = null
    private lateinit var utils: Utils
    private lateinit var customAlertDialog: CustomAlertDialog

    /**
     * The helpers are built from the host activity here, before any click listener can use
     * mPartnerDB, func or utils. insertUpdateTempImage gets this fragment as its delegate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity)
        customAlertDialog = CustomAlertDialog(activity)
        insertUpdateTempImage = InsertUpdateTempImage(activity)
        insertUpdateTempImage.delegate = this
        func = PostpaidDocumentDetailController()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_postpaid_document_details, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-state icon section and the add button open the same chooser. Both are guarded
        // by the same limit of fewer than 5 images.
        val sectionIcon: ConstraintLayout = requireView().findViewById(R.id.clDocumentDetail_IconText)

        sectionIcon.setOnClickListener {

            if (supportDocLists.size < 5) {
                snapSupportDoc()

            }
        }

        val btnAddSupportDoc: Button = requireView().findViewById(R.id.btnPostpaidDocumentDetails_Add)

        btnAddSupportDoc.setOnClickListener {
            if (supportDocLists.size < 5) {
                snapSupportDoc()
            }
        }

        val btnNext: Button = requireView().findViewById(R.id.btnPostpaidDocumentDetails_Next)

        btnNext.setOnClickListener {

            // Counts stored rows rather than supportDocLists, so the database decides whether
            // enough documents exist.
            var count = 0
            val tempImageList: List<TempImageEntity>? = mPartnerDB.tempImageDAO.all

            if (!tempImageList.isNullOrEmpty()) {
                for (i in tempImageList.indices) {
                    // 7: supporting document image
                    if (tempImageList[i].tempImageID == AppController.tempImageID_Postpaid_SupportDoc) {
                        count++
                    }
                }
            }

            // For example, if qtySupportingDoc is 2 and only one support-document row is stored, a
            // toast showing the number 2 appears and the page does not change.
            if (count < qtySupportingDoc) {
                Toast.makeText(
                    activity, getString(R.string.strActivation_Msg_MinNeed)
                            + " " + qtySupportingDoc + " "
                            + getString(R.string.strActivation_Msg_MinSupportDoc), Toast.LENGTH_LONG
                ).show()
            } else {
                // Only the first session row is read. If the session table is empty, tapping Next
                // does nothing.
                val tempSessionList: List<TempActivationEntity>? = mPartnerDB.tempActivationDAO.all
                val tempNewLineList = mPartnerDB.tempNewLineDAO.all

                if (!tempSessionList.isNullOrEmpty()) {

                    var nextPage = 0
                    var emailVerificationEnabled = false

                    val parentID = tempSessionList[0].parentAccountID
                    val strEmail = tempSessionList[0].email
                    val accountType = tempSessionList[0].accountType

                    // If parentID is 0 and accountType is 0, Page8 is chosen only when the email
                    // is blank and email verification is off; otherwise Page7 is chosen. Any other
                    // accountType goes to Page6. A non-zero parentID always goes to Page8, and
                    // emailVerificationEnabled then stays false.
                    if (parentID == 0) {

                        emailVerificationEnabled = func.isEmailVerification(tempNewLineList)

                        nextPage = when (accountType) {
                            0 -> {
                                if (strEmail.isEmpty() && !emailVerificationEnabled)
                                    resources.getInteger(R.integer.intActivation_Page8)
                                else
                                    resources.getInteger(R.integer.intActivation_Page7)
                            }
                            else -> resources.getInteger(R.integer.intActivation_Page6)
                        }

                    } else {
                        nextPage = resources.getInteger(R.integer.intActivation_Page8)
                    }

                    // The listener is called twice: first with the page to show, then with the
                    // session values for that page.
                    mListener?.onPostpaidDocumentDetailListener(nextPage)

                    mListener?.onPostpaidDocumentDetailPassData(
                        nextPage, accountType,
                        emailVerificationEnabled, strEmail, parentID
                    )
                }
            }
        }

        val btnBack: Button = requireView().findViewById(R.id.btnPostpaidDocumentDetails_Back)
        btnBack.setOnClickListener {
            // Goes back to Page4 and leaves stored images untouched.
            mListener?.onPostpaidDocumentDetailListener(resources.getInteger(R.integer.intActivation_Page4))
        }
    }


    /***** TAKE PHOTO SECTION *****/

    private fun snapSupportDoc() {
        // The item index matches the order of options: 0 is the camera, 1 is the gallery and 2 is
        // cancel.
        val strTakePhoto = getString(R.string.strAttachment_TakePhoto)
        val strPhotoGallery = getString(R.string.strAttachment_Attach_Photo)
        val strCancel = getString(R.string.strCancel)
        val options = arrayOf<CharSequence>(strTakePhoto, strPhotoGallery, strCancel)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.strBUC_SelectOption))
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> {
                    when {
                        // Without the camera permission, the code either shows a rationale dialog
                        // or requests the permission, and the camera is not opened in either case.
                        // The user has to pick the option again after granting access.
                        !utils.isCheckSelfCameraPermission() -> {
                            when {
                                utils.isShouldShowRequestPermissionRationale_Camera() -> {
                                    customAlertDialog.showDialog_CameraPermission()
                                }
                                else -> {
                                    requestPermissions(AppController.cameraPermissionsRequired,
                                        DocConstants.PERMISSION_CALLBACK_CONSTANT
                                    )
                                }
                            }
                        }
                        else -> openCameraIntent(DocConstants.strImageSupportDoc)
                    }

                }
                1 -> {
                    // Picks from the shared image collection. The result comes back under
                    // REQUEST_DOC_ATTACH_FILE, with a content URI in data.
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(intent, DocConstants.REQUEST_DOC_ATTACH_FILE)
                    dialog.dismiss()
                }
                2 -> dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun openCameraIntent(strImgName: String) {

        // If no app can handle the capture intent, resolveActivity returns null and nothing
        // happens.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            // Create the File where the image should go
            var imageFile: File? = null

            try {
                // The path is stored before the camera starts so that onActivityResult can find
                // the file. If an IOException occurs, imageFile stays null and the camera is not
                // launched.
                imageFile = utils.createImageTempFile(strImgName)
                imageFilePath = imageFile?.absolutePath
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            // Continue only if the File was successfully created
            if (imageFile != null) {

                val photoURI = when {

                    Build.VERSION_CODES.N <= Build.VERSION.SDK_INT -> FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".provider",
                        imageFile
                    )

                    else -> Uri.fromFile(imageFile)
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                // Only strImageSupportDoc launches the camera. Any other name creates the file but
                // starts nothing.
                when (strImgName) {
                    DocConstants.strImageSupportDoc ->
                        startActivityForResult(takePictureIntent, DocConstants.REQUEST_SUPPORT_DOC)
                }
            }
        }
    }

    /***** END TAKE PHOTO SECTION *****/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {

            DocConstants.REQUEST_SUPPORT_DOC -> {

                // On success the file must exist before the task starts. execute returns at once,
                // so the path is added to listTempImage while the task is still pending.
                if (resultCode == Activity.RESULT_OK) {

                    if (!utils.empty(imageFilePath)) {

                        val file = File(imageFilePath!!)

                        if (file.exists()) {
                            AsyncTaskRunner(this, requestCode).execute(imageFilePath, requestCode.toString())
                            listTempImage += imageFilePath!!
                        }

                    } else {
                        Toast.makeText(activity, R.string.strError_TakePhoto, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Delete all image except image taken success
                    utils.removeImageListFile(imageFilePath, listTempImage)
                }
            }

            // The content URI is passed on as a string. AsyncTaskRunner recognises it by the
            // substring "content" and resolves it to a file path.
            DocConstants.REQUEST_DOC_ATTACH_FILE -> {

                if (resultCode == Activity.RESULT_OK) {

                    val selectedImage: Uri? = data?.data

                    if (selectedImage != null) {
                        AsyncTaskRunner(this, requestCode).execute(selectedImage.toString(), requestCode.toString())
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Appends the image and rebuilds the list. At exactly 5 images, it moves the guideline to
     * percent 1.0 and hides the add button, in line with the fewer-than-5 guards in onViewCreated.
     */
    private fun addSupportDoc(bytesImage: ByteArray) {

        // Add camera result into array
        val objDoc = SupportDoc()
        objDoc.imagePath = bytesImage
        supportDocLists += objDoc
        setupSupportDoc()

        if (supportDocLists.size == 5) {
            val guide: Guideline = requireView().findViewById(R.id.guideline_documentDetail)
            guide.setGuidelinePercent(1.0f)

            val btnAddSupportDoc: Button = requireView().findViewById(R.id.btnPostpaidDocumentDetails_Add)
            btnAddSupportDoc.visibility = View.GONE
        }
    }

    /**
     * Builds a fresh adapter from the current lists and gives it the views it can toggle, then
     * lays the items out horizontally and scrolls to the newest image.
     */
    private fun setupSupportDoc() {

        val guideline = requireView().findViewById<Guideline>(R.id.guideline_documentDetail)
        val sectionAddBtn = requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_ImgAddBtn)
        val btnAddSupportDoc = requireView().findViewById<Button>(R.id.btnPostpaidDocumentDetails_Add)
        val sectionIcon = requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_IconText)

        val adapter = PostpaidSupportDocAdapter(
            supportDocLists, activity, mPartnerDB, supportDocListsID, guideline,
            sectionAddBtn, btnAddSupportDoc, sectionIcon, activity
        )

        requireView().findViewById<RecyclerView>(R.id.rlDocumentDetail_SupportDocs).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rlDocumentDetail_SupportDocs).layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )

        requireView().findViewById<RecyclerView>(R.id.rlDocumentDetail_SupportDocs)
            .scrollToPosition(supportDocLists.size - 1)

    }

    /**
     * Ignores table IDs of 0 or less and any image type other than 7. The ID is appended before
     * the image so the two lists stay aligned.
     */
    override fun OnTempImageData(tempImageID: Int, tableID: Long, bytesImage: ByteArray) {
        if (tableID > 0) {
            when (tempImageID) {
                // supporting document image
                7 -> {
                    supportDocListsID += tableID
                    addSupportDoc(bytesImage)
                }
            }
        }
    }

    /***** START RESTORE / READ DATA *****/

    fun onGetEKYCImageFragmentData() {

        // Clearing both lists and showing the empty state first means repeated calls do not
        // duplicate entries when the stored rows are added again below.
        supportDocLists = emptyList()
        supportDocListsID = emptyList()

        val sectionIcon = requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_IconText)
        sectionIcon?.visibility = View.VISIBLE

        val sectionAddBtn = requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_ImgAddBtn)
        sectionAddBtn?.visibility = View.GONE

        setupSupportDoc()

        val tempSessionList: List<TempActivationEntity>? = mPartnerDB.tempActivationDAO.all
        val tempNewLineList = mPartnerDB.tempNewLineDAO.all
        val tempImageList: List<TempImageEntity> = mPartnerDB.tempImageDAO.all

        if (tempNewLineList.isNotEmpty()) {

            qtySupportingDoc = 0
            var qty = ""
            var strDesc = ""
            var strDoc = ""
            var cntDoc = 0

            // cntDoc holds the largest quantity so far, so qty and qtySupportingDoc end at the
            // largest row's quantity. For example, quantities 2, 1, 3 and 3, 1, 2 both end at 3.
            for (i in tempNewLineList.indices) {

                if (cntDoc < tempNewLineList[i].supportingDocQty) {
                    qty = getString(R.string.strDocumentDetails_Qty_Support) + " " + tempNewLineList[i].supportingDocQty + " " +
                            getString(R.string.strDocumentDetails_Qty_ImgType)
                    qtySupportingDoc = tempNewLineList[i].supportingDocQty
                }

                // Descriptions are lowercased, joined with commas, then split and deduplicated.
                // For example, rows "Payslip" and "payslip,Bill" join to "payslip,payslip,bill",
                // which becomes ["payslip", "bill"] and then "payslip" plus the separator string
                // plus " bill". Entries are not trimmed, so " bill" and "bill" both survive.
                val strSuppDocDesc = tempNewLineList[i].supportingDocDesc.toLowerCase(Locale.ROOT)
                strDesc += strSuppDocDesc

                if (i != tempNewLineList.size - 1) {
                    strDesc += ","
                }

                cntDoc = maxOf(cntDoc, tempNewLineList[i].supportingDocQty)
            }

            val listDocWord = strDesc.split(",").distinct()

            for (j in listDocWord.indices) {

                val theDesc = listDocWord[j]

                // Skips empty pieces, such as those left by an empty description or by two commas
                // in a row.
                if (theDesc.isNotEmpty()) {

                    if (strDoc.isNotEmpty()) {
                        strDoc += getString(R.string.strPostpaidDoc_SupportDesc_WordSplit) + " "
                    }

                    strDoc += theDesc
                }
            }

            // Without any description words, the default text and the "if any" label are shown
            // instead.
            var desc = getString(R.string.strDocumentDetails_Desc_Document1)

            if (strDoc.isNotEmpty()) {
                desc = getString(R.string.strDocumentDetails_Desc_Document2) + " " + strDoc

                requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_SupportingDocs).text =
                    getString(R.string.strDocumentDetails_Supporting_Document)
            } else {
                requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_SupportingDocs).text =
                    getString(R.string.strDocumentDetails_Supporting_Document_IfAny)
            }

            // qty stays empty if every row's supportingDocQty is 0 or less, because cntDoc starts
            // at 0.
            requireView().findViewById<TextView>(R.id.txtDocumentDetail_Qty).text = qty
            requireView().findViewById<TextView>(R.id.txtDocumentDetail_Desc).text = desc
        }

        // Nothing in this loop runs when the session table is empty, so no stored image is shown
        // in that case. The ID-type labels are set again for each image.
        for (obTempImage in tempImageList) {

            val tempImageID = obTempImage.tempImageID

            if (!tempSessionList.isNullOrEmpty()) {

                val strIDType = tempSessionList[0].idTypeText

                // Any ID type other than "PASSPORT" shows the back section. An unknown type keeps
                // its current labels but still loads front and back images.
                if (strIDType != "PASSPORT") {

                    requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_Back).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Back).visibility = View.VISIBLE

                    when (strIDType) {
                        "MYKAD" -> {

                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Front).text =
                                getString(R.string.strDocumentDetails_IC_Front)

                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Back).text =
                                getString(R.string.strDocumentDetails_IC_Back)
                        }
                        "MYPR" -> {
                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Front).text =
                                getString(R.string.strDocumentDetails_MyPR_Front)

                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Back).text =
                                getString(R.string.strDocumentDetails_MyPR_Back)
                        }

                        "MYTENTERA" -> {
                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Front).text =
                                getString(R.string.strDocumentDetails_MyTENTERA_Front)

                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Back).text =
                                getString(R.string.strDocumentDetails_MyTENTERA_Back)
                        }
                        "MYKAS" -> {
                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Front).text =
                                getString(R.string.strDocumentDetails_MyKAS_Front)

                            requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Back).text =
                                getString(R.string.strDocumentDetails_MyKAS_Back)
                        }
                    }

                    // The four ID families share one front view and one back view, so each image
                    // type is sent to the view for its side.
                    when (tempImageID) {
                        // front side images
                        AppController.tempImageID_Postpaid_ICFront, AppController.tempImageID_Postpaid_MilitaryFront, AppController.tempImageID_Postpaid_MyKasFront, AppController.tempImageID_Postpaid_MyPRFront -> {
                            readTempImage(
                                obTempImage,
                                requireView().findViewById(R.id.imageViewDocumentDetail_Front)
                            )
                        }

                        // back side images
                        AppController.tempImageID_Postpaid_ICBack, AppController.tempImageID_Postpaid_MilitaryBack, AppController.tempImageID_Postpaid_MyKasBack, AppController.tempImageID_Postpaid_MyPRBack -> {
                            readTempImage(
                                obTempImage,
                                requireView().findViewById(R.id.imageViewDocumentDetail_Back)
                            )
                        }
                    }

                } else {
                    // For passport case
                    requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_Back).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Back).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.txtDocumentDetailLabel_Front).text =
                        getString(R.string.strDocumentDetails_Passport_Front)

                    if (tempImageID == AppController.tempImageID_Postpaid_PassportFront) {
                        readTempImage(
                            obTempImage,
                            requireView().findViewById(R.id.imageViewDocumentDetail_Front)
                        )
                    }
                }

                // supporting document image
                if (tempImageID == AppController.tempImageID_Postpaid_SupportDoc) {

                    // Restored documents go straight to addSupportDoc, not through
                    // InsertUpdateTempImage, because their rows already exist. The ID is appended
                    // first to keep it aligned with the image.
                    val bytesImage = obTempImage.imageFile
                    supportDocListsID += obTempImage.id

                    addSupportDoc(bytesImage)

                    sectionIcon?.visibility = View.GONE
                    sectionAddBtn?.visibility = View.VISIBLE
                }
            }

        }
    }


    /**
     * Passes the bytes stored in the row to utils.loadImageBytes, which fills the given view.
     */
    private fun readTempImage(tempImageEntity: TempImageEntity, imageView: ImageView) {
        val imageFile = tempImageEntity.imageFile
        utils.loadImageBytes(imageFile, imageView)
    }

    /**
     * Deletes only the camera files recorded in listTempImage, so images picked from the gallery
     * are never removed.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!isSubmitted) {
            // Delete all image except image taken success
            for (localFile in listTempImage) {

                if (!utils.empty(localFile)) {

                    val file = File(localFile)

                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Throws a RuntimeException, whose message is the context's string followed by a resource
     * message, when the host does not implement the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidDocumentDetailListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener)
            )
        }
    }


    /**
     * Keeps only a weak reference, so a pending task does not keep the fragment alive. code picks
     * the cleanup step and the temp-image info.
     */
    private class AsyncTaskRunner(context: PostpaidDocumentDetailsFragment, requestCode: Int)
        : AsyncTask<String, String, ByteArray?>() {

        var activityReference: WeakReference<PostpaidDocumentDetailsFragment> = WeakReference(context)
        /**
         * The request code this task was started with. Only 3 (camera) and 4 (gallery) are acted
         * on in onPostExecute.
         */
        var code: Int = requestCode // 3: support document photo 4: image attached from gallery

        private lateinit var utils: Utils
        private lateinit var utilsKotlin: UtilsKotlin
        private var appContext: Context? = null

        /**
         * Runs on the main thread before the work starts. It builds helpers from the fragment's
         * activity and shows the progress dialog, which onPostExecute hides.
         */
        override fun onPreExecute() {
            val fragment = activityReference.get()
            appContext = fragment?.activity?.applicationContext
            utils = Utils(fragment?.activity)
            utilsKotlin = UtilsKotlin(fragment?.activity)
            utils.showpDialog()
        }

        override fun doInBackground(vararg params: String?): ByteArray? {

            val fragment = activityReference.get()

            var selectedImage: Bitmap? = null
            // The first parameter is either a file path or a content URI string.
            val strPath: String? = params[0]

            try {

                val originalFilePath: String?

                if (strPath!!.contains("content")) {
                    val uri: Uri = Uri.parse(strPath)
                    // A string containing "content" is parsed as a URI and resolved to a file
                    // path. Any other string is used as a path as it stands.
                    originalFilePath = utilsKotlin.getRealPathFromURI(uri)

                } else {
                    originalFilePath = strPath
                }

                val options = BitmapFactory.Options()
                // Decoding bounds only reads the width and height without loading pixels. These
                // sizes go to loadSupportDocPath together with the original strPath.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(originalFilePath, options)
                options.inJustDecodeBounds = false

                val imageHeight = options.outHeight
                val imageWidth = options.outWidth

                val futureTarget: FutureTarget<Bitmap> = utils.loadSupportDocPath(
                    strPath, imageWidth, imageHeight
                )

                try {
                    // get blocks this background thread until Glide finishes. The finally block
                    // clears the target so its bitmap is released. An InterruptedException or
                    // ExecutionException leaves selectedImage null, so the method returns null.
                    selectedImage = futureTarget.get()
                } finally {
                    appContext?.let { Glide.with(it).clear(futureTarget) }
                }

            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }

            // The steps run in order: watermark at 80, then compression, then metadata, and the
            // metadata result is returned. If appContext is null, the let block yields null, and
            // the result is null too.
            return if (selectedImage != null) {

                // Add watermark
                val watermarkBmp = utils.addPostpaidSupportDocWatermark(selectedImage, 80)

                if (watermarkBmp != null) {
                    // Retrieve bytes to save into database
                    val reducedBytesImage = utils.reduceLargeImageQuality(watermarkBmp)

                    if (strPath != null) {
                        // Camera files are cleaned up here. Gallery sources are left alone because
                        // they belong to the user.
                        if (code != DocConstants.REQUEST_DOC_ATTACH_FILE) {
                            // Delete all image except image taken success
                            utils.removeImageListFile(strPath, fragment?.listTempImage)
                        }
                    }

                    appContext?.let {
                        utilsKotlin.setMetadataInImage(
                            utils, reducedBytesImage,
                            it.getString(R.string.strActivation_SupportDoc)
                        )
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }

        /**
         * Runs on the main thread. Any null result, whatever its cause, shows the out-of-memory
         * message, and the progress dialog is hidden in every case.
         */
        override fun onPostExecute(bytesImage: ByteArray?) {

            val fragment = activityReference.get()

            if (bytesImage != null && fragment != null) {

                if (code == DocConstants.REQUEST_SUPPORT_DOC || code == DocConstants.REQUEST_DOC_ATTACH_FILE) {

                    val func = fragment.func
                    // Looks up the temp image ID and type for this request code. Bytes are stored
                    // only for a non-zero ID, and the stored row comes back through
                    // OnTempImageData.
                    val tempImageInfo = func.getTempImageInfo(code)

                    val tempImageID = tempImageInfo?.tempImageID
                    val tempImageType = tempImageInfo?.tempImageType

                    if (tempImageID != null && tempImageID != 0) {
                        fragment.insertUpdateTempImage.processTempImage(tempImageID, tempImageType, bytesImage)
                    }


                    // The screen switches to its "has images" state even when no ID was found and
                    // nothing was stored.
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_IconText)?.visibility =
                        View.GONE

                    fragment.requireView().findViewById<ConstraintLayout>(R.id.clDocumentDetail_ImgAddBtn)?.visibility =
                        View.VISIBLE

                }

            } else {
                // Show an error message if the image could not be processed
                Toast.makeText(fragment?.activity, fragment?.activity?.getString(R.string.strError_OutOfMemory),
                    Toast.LENGTH_LONG).show()
            }

            utils.hidepDialog()
        }
    }

    /***** END RESTORE / READ DATA *****/
}
