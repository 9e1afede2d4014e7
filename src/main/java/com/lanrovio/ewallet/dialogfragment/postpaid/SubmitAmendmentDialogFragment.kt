/*
 * Lets the user collect up to five supporting-document images from the camera or the gallery and
 * resubmit them as an amendment for the activation ID in the fragment arguments. snapSupportDoc
 * launches the camera (through openCameraIntent) or a gallery pick, and onActivityResult passes
 * the resulting file path or URI to AsyncTaskRunner. That task loads, watermarks and compresses
 * the image off the main thread, then calls addSupportDoc, which appends to supportDocLists and
 * rebuilds the horizontal list. imageFilePath and listTempImage carry the camera's temporary file
 * from launch to result, and Resubmit sends supportDocLists to SubmitAmendment.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidSupportDocAdapter
import com.lanrovio.ewallet.asynctask.postpaid.SubmitAmendment
import com.lanrovio.ewallet.data.customlist.SupportDoc
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

class SubmitAmendmentDialogFragment : DialogFragment() {

    private lateinit var utils: Utils
    private lateinit var customAlertDialog: CustomAlertDialog
    /**
     * Documents in the order they were added; each append replaces the list with a new one. Its
     * size enforces the limit of five, and Resubmit sends it as the attachments.
     */
    private var supportDocLists : List<SupportDoc> = emptyList()
    /**
     * Passed to every adapter built in setupSupportDoc; nothing shown here adds to it.
     */
    private var supportDocListsID : List<Long> = emptyList()
    /**
     * Absolute path of the temp file created for the most recent camera launch. onActivityResult
     * reads it to find the captured photo or to clean it up.
     */
    private var imageFilePath: String? = null
    /**
     * Camera temp-file paths, appended only after a photo result is accepted, and handed to
     * utils.removeImageListFile together with a path.
     */
    private var listTempImage = listOf<String>()

    /**
     * The three request codes let onActivityResult tell a camera result from a gallery pick.
     * strImageSupportDoc is both the temp-file name and the key openCameraIntent matches before
     * starting the camera.
     */
    object DocConstants{
        const val PERMISSION_CALLBACK_CONSTANT = 101
        const val REQUEST_SUPPORT_DOC = 3
        const val REQUEST_DOC_ATTACH_FILE = 4
        const val strImageSupportDoc = "IMG_SUPPORT_DOC"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.utils = Utils(activity)
        this.customAlertDialog = CustomAlertDialog(activity)
    }

    override fun onStart() {
        super.onStart()
        // Outside taps and back do not close this dialog, so the close button with its
        // confirmation is the way out.
        dialog?.setCancelable(false)
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialogfragment_submit_amendment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intentBundle: Bundle? = arguments
        // Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
        // arguments bundle at all.
        val activationID: Int? = intentBundle?.getInt("ActivationID")

        requireView().findViewById<ConstraintLayout>(R.id.clSubmitAmendment_IconText).setOnClickListener {
            // Both the icon area and the Add button open the picker only while fewer than five
            // documents are held. addSupportDoc hides the Add button once the fifth arrives.
            if (supportDocLists.size < 5) {
                snapSupportDoc()
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidSubmitAmendment_Add).setOnClickListener {
            if (supportDocLists.size < 5) {
                snapSupportDoc()
            }
        }

        requireView().findViewById<ImageButton>(R.id.imgBtnSubmitAmendment_Close).setOnClickListener {
            MaterialAlertDialogBuilder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setCancelable(false)
                .setTitle(getString(R.string.strSubmitAmendment_Close))
                .setMessage(getString(R.string.strSubmitAmendment_AreYouSure))
                .setPositiveButton(getString(R.string.strDialog_Yes)) { _, _ ->
                    dialog?.dismiss()
                }
                .setNegativeButton(getString(R.string.strDialog_No)) { dialog, which ->
                }
                .show()
        }

        requireView().findViewById<Button>(R.id.btnSubmitAmendment_Dialog_Resubmit).setOnClickListener {
            MaterialAlertDialogBuilder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setCancelable(false)
                .setTitle(getString(R.string.str_nav_Submit_Amendment))
                .setMessage(getString(R.string.strSubmitAmendment_Msg))
                .setPositiveButton(getString(R.string.strDialog_Yes)) { _, _ ->
                        val submitAmendmentAsyncTask = SubmitAmendment(
                            fragmentActivity = requireActivity(),
                            attachments = supportDocLists,
                            activationID = activationID!!,
                            dialog = dialog
                        )
                        submitAmendmentAsyncTask.submit()
                }
                .setNegativeButton(getString(R.string.strDialog_No)) { dialog, which ->
                }
                .show()
        }
    }

    private fun snapSupportDoc(){
        val items = arrayOf<CharSequence>(
            getString(R.string.strAttachment_TakePhoto),
            getString(R.string.strAttachment_Attach_Photo),
            getString(R.string.strCancel)
        )
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.strBUC_SelectOption))
        // Item indices follow the items array: 0 is take photo, 1 is gallery, 2 is cancel.
        builder.setItems(items) { dialog, item ->
            when (item) {
                0 -> {
                    // Without camera permission, this tap only shows the rationale dialog or
                    // requests permission. The camera does not open from this same tap.
                    if (!utils.isCheckSelfCameraPermission()) {
                        if(utils.isShouldShowRequestPermissionRationale_Camera()){
                            customAlertDialog.showDialog_CameraPermission()
                        }
                        else {
                            requestPermissions(AppController.cameraPermissionsRequired,
                                DocConstants.PERMISSION_CALLBACK_CONSTANT
                            )
                        }
                    }
                    else {
                        openCameraIntent(DocConstants.strImageSupportDoc)
                    }
                }
                1 -> {
                    val intent = Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(intent, DocConstants.REQUEST_DOC_ATTACH_FILE)
                    dialog.dismiss()
                }
                2 -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

    private fun openCameraIntent(strImgName: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        intent.resolveActivity(requireActivity().packageManager)?.also {
            var photoFile: File? = null
            try {
                photoFile = utils.createImageTempFile(strImgName)
                // Saved in a field because the camera result comes back in onActivityResult. That
                // call is the only place the path is known again.
                imageFilePath = photoFile?.absolutePath
            }
            catch (ex: IOException) {
                ex.printStackTrace()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI: Uri = if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".provider",
                        photoFile
                    )
                }
                else{
                    Uri.fromFile(photoFile)
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Only the support-doc name launches the camera; any other name creates a temp
                // file and starts nothing.
                when (strImgName) {
                    DocConstants.strImageSupportDoc -> {
                        startActivityForResult(intent, DocConstants.REQUEST_SUPPORT_DOC)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == DocConstants.REQUEST_SUPPORT_DOC -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A photo is processed only when the path is set and the file exists. An empty
                    // path shows an error. An existing path with no file is ignored.
                    if (!utils.empty(imageFilePath)) {
                        if(File(imageFilePath!!).exists()) {
                            AsyncTaskRunner(this, requestCode).execute(imageFilePath, requestCode.toString())
                            listTempImage = listTempImage + imageFilePath!!
                        }
                    }
                    else {
                        Toast.makeText(activity, R.string.strError_TakePhoto, Toast.LENGTH_LONG).show()
                    }
                }
                else {
                    // On a cancelled or failed capture, the temp path and list go to
                    // utils.removeImageListFile.
                    utils.removeImageListFile(imageFilePath, listTempImage)
                }
            }
            // A gallery pick that is not RESULT_OK falls to the else branch and is passed to the
            // superclass.
            requestCode == DocConstants.REQUEST_DOC_ATTACH_FILE && resultCode == Activity.RESULT_OK -> {
                if(data != null){
                    data.data?.let { returnUri ->
                        AsyncTaskRunner(this, requestCode).execute(returnUri.toString(), requestCode.toString())
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private class AsyncTaskRunner(context: SubmitAmendmentDialogFragment, requestCode: Int): AsyncTask<String, String, ByteArray?>() {

        /**
         * A weak reference, so a long-running task does not keep a closed fragment alive. Every
         * later use must cope with get() returning null.
         */
        var activityReference: WeakReference<SubmitAmendmentDialogFragment> = WeakReference(context)
        var code = requestCode

        private lateinit var utils: Utils
        private lateinit var utilsKotlin: UtilsKotlin

        override fun onPreExecute() {
            val context = activityReference.get()
            utils = Utils(context?.activity)
            utilsKotlin = UtilsKotlin(context?.activity)
            // Shows the progress dialog, which onPostExecute hides on every outcome.
            utils.showpDialog()
        }

        override fun doInBackground(vararg strings: String?): ByteArray? {
            val context = activityReference.get()
            var myBitmap: Bitmap? = null
            try {
                var filePath = strings[0]
                // Any string containing "content" is treated as a URI and resolved to a file path
                // before its bounds are read.
                if(filePath!!.contains("content")){
                    val returnUri: Uri = Uri.parse(filePath)
                    filePath = utilsKotlin.getRealPathFromURI(returnUri)
                }

                //Decode image size
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                // outWidth and outHeight. These are then passed as the target size. A failed
                // decode leaves them at -1.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, options)
                options.inJustDecodeBounds = false
                val photoH = options.outHeight
                val photoW = options.outWidth

                // Glide is given the original string (URI or path), not the resolved path. get()
                // blocks this background thread until loading finishes, and clear() then releases
                // the request.
                val futureTarget: FutureTarget<Bitmap> = utils.loadSupportDocPath(strings[0], photoW, photoH)
                myBitmap = futureTarget.get()
                context?.activity?.let { Glide.with(it).clear(futureTarget) }
            }
            catch (e: InterruptedException) {
                e.printStackTrace()
            }
            catch (e: ExecutionException) {
                e.printStackTrace()
            }

            if (myBitmap != null) {
                myBitmap = utils.addPostpaidSupportDocWatermark(myBitmap, 80)

                if (myBitmap != null) {
                    // The compressed bytes exist before the camera temp file is removed, so the
                    // source is no longer needed. Gallery images are never removed.
                    val imageByteArray = utils.reduceLargeImageQuality(myBitmap)
                    if (strings[0] != null && code != DocConstants.REQUEST_DOC_ATTACH_FILE) {
                        utils.removeImageListFile(strings[0], context?.listTempImage)
                    }

                    // If the fragment or activity is gone, there is no title, and the task returns
                    // null instead of bytes.
                    val title = context?.activity?.getString(R.string.strActivation_SupportDoc) ?: return null
                    return utilsKotlin.setMetadataInImage(utils, imageByteArray, title)
                }
            }

            return null
        }

        override fun onPostExecute(bytesImage: ByteArray?) {
            val context = activityReference.get()

            // Only a result for a fragment that still exists is added. When the image is added,
            // the empty-state icon area is swapped for the image-and-add-button area.
            if (bytesImage != null && context != null) {
                when (code) {
                    DocConstants.REQUEST_SUPPORT_DOC, DocConstants.REQUEST_DOC_ATTACH_FILE -> {
                        context.addSupportDoc(bytesImage)
                        context.requireView().findViewById<ConstraintLayout>(R.id.clSubmitAmendment_IconText)?.visibility = View.GONE
                        context.requireView().findViewById<ConstraintLayout>(R.id.clSubmitAmendment_ImgAddBtn)?.visibility = View.VISIBLE
                    }
                }
            }
            else{
                // A null result for any reason, not only memory, shows this message.
                Toast.makeText(context?.activity, context?.activity?.getString(R.string.strError_OutOfMemory), Toast.LENGTH_LONG).show()
            }
            // Runs on every path, matching the showpDialog in onPreExecute.
            utils.hidepDialog()
        }
    }

    private fun addSupportDoc(bytesImage: ByteArray){
        val supportDoc = SupportDoc()
        supportDoc.imagePath = bytesImage
        supportDocLists += supportDoc
        setupSupportDoc()
        // On the fifth document the guideline moves to 100% and the Add button is hidden. For
        // example, four held plus one added gives size 5, and no further adds are possible.
        if(supportDocLists.size == 5){
            requireView().findViewById<Guideline>(R.id.guideline_submitAmendment).setGuidelinePercent(1F)
            requireView().findViewById<Button>(R.id.btnPostpaidSubmitAmendment_Add).visibility = View.GONE
        }
    }

    private fun setupSupportDoc(){
        // A new adapter is built on every add from the current list and the layout views it is
        // given. No list instance is updated in place.
        val postpaidSupportDocAdapter = PostpaidSupportDocAdapter(
            supportDocLists,
            activity,
            null,
            supportDocListsID,
            requireView().findViewById(R.id.guideline_submitAmendment),
            requireView().findViewById(R.id.clSubmitAmendment_ImgAddBtn),
            requireView().findViewById(R.id.btnPostpaidSubmitAmendment_Add),
            requireView().findViewById(R.id.clSubmitAmendment_IconText),
            activity
        )

        val rvSupportDoc = requireView().findViewById<RecyclerView>(R.id.rlSubmitAmendment_Docs)
        rvSupportDoc.adapter = postpaidSupportDocAdapter
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvSupportDoc.layoutManager = linearLayoutManager
        // Scrolls to the newest item, the last index (size minus one).
        rvSupportDoc.scrollToPosition(supportDocLists.size - 1)
    }

}
