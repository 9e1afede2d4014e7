/*
 * Collects up to two photos for each of ten company support documents in a postpaid activation
 * flow, then picks the next page. A tap opens a camera-or-gallery dialog. The result returns
 * through onActivityResult, and AsyncTaskRunner watermarks, compresses and tags the image off the
 * main thread before saving it through InsertUpdateTempImage. OnTempImageData then appends the row
 * id and the bytes to that type's pair of lists and rebuilds its adapter.
 * onGetSupportDocFragmentData resets everything and replays saved images. The Next button checks
 * the required lists using the same account-type and state rules.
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
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.PostpaidSupportDocAdapter
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage
import com.lanrovio.ewallet.controller.postpaid.PostpaidCompanyDocumentInfoController
import com.lanrovio.ewallet.controller.postpaid.PostpaidDocumentDetailController
import com.lanrovio.ewallet.data.customlist.SupportDoc
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidCompanyDocumentInfoListener
import com.lanrovio.ewallet.interfaces.asynctask.postpaid.OnTempImageListener
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

/**
 * The fragment is its own OnTempImageListener, so stored images reach it through OnTempImageData,
 * and its host activity must implement OnPostpaidCompanyDocumentInfoListener or onAttach throws.
 */
@Suppress("PrivatePropertyName", "LocalVariableName", "MemberVisibilityCanBePrivate", "LocalVariableName", "FunctionName")
class PostpaidCompanyDocumentInfoFragment : Fragment(), OnTempImageListener {

    /**
     * Request codes and key strings for the ten document types. Each type has a camera code and a
     * gallery code exactly 10 apart; for example, BorangDE uses 19 for a camera capture and 29 for
     * a gallery pick. AsyncTaskRunner maps both codes of a type to the same label and the same
     * views.
     */
    object DocConstants {
        /**
         * Request code sent with the camera permission request in snapSupportDoc.
         */
        const val PERMISSION_CALLBACK_CONSTANT = 101

        /**
         * Camera codes 19 to 28. onActivityResult handles all ten in one branch and takes the
         * photo from imageFilePath, not from the result Intent.
         */
        const val REQUEST_BORANGDE_DOC = 19
        const val REQUEST_LESENPERNIAGAAN_DOC = 20
        const val REQUEST_SIJILPERNIAGAAN_DOC = 21
        const val REQUEST_LETTERAUTHORIZATION_DOC = 22
        const val REQUEST_MAKLUMATPERNIAGAAN_DOC = 23
        const val REQUEST_MAKLUMATPEMILIKMASAKINI_DOC = 24
        const val REQUEST_FORM9_DOC = 25
        const val REQUEST_FORM24_DOC = 26
        const val REQUEST_FORM49_DOC = 27
        const val REQUEST_FORM13_DOC = 28

        /**
         * Gallery codes 29 to 38. For these, onActivityResult takes the picked image from the data
         * URI of the result Intent.
         */
        const val REQUEST_BORANGDE_ATTACH_FILE = 29
        const val REQUEST_LESENPERNIAGAAN_ATTACH_FILE = 30
        const val REQUEST_SIJILPERNIAGAAN_ATTACH_FILE = 31
        const val REQUEST_LETTERAUTHORIZATION_ATTACH_FILE = 32
        const val REQUEST_MAKLUMATPERNIAGAAN_ATTACH_FILE = 33
        const val REQUEST_MAKLUMATPEMILIKMASAKINI_ATTACH_FILE = 34
        const val REQUEST_FORM9_ATTACH_FILE = 35
        const val REQUEST_FORM24_ATTACH_FILE = 36
        const val REQUEST_FORM49_ATTACH_FILE = 37
        const val REQUEST_FORM13_ATTACH_FILE = 38

        /**
         * Keys passed to snapSupportDoc. They select the request code in both the gallery and
         * camera branches and are handed to utils.createImageTempFile when the capture file is
         * made.
         */
        const val strImageBorangDE = "IMG_BORANG_DE_DOC"
        const val strImageLesenPerniagaan = "IMG_LESEN_PERNIAGAAN_DOC"
        const val strImageSijilPerniagaan = "IMG_SIJIL_PERNIAGAAN_DOC"
        const val strImageLetterAuthorization = "IMG_LETTER_AUTHORIZATION_DOC"
        const val strImageMaklumatPerniagaan = "IMG_MAKLUMAT_PERNIAGAAN_DOC"
        const val strImageMaklumatPemilikMasaKini = "IMG_MAKLUMAT_PEMILIK_MASA_KINI_DOC"
        const val strImageForm9 = "IMG_CORPORATE_FORM9_DOC"
        const val strImageForm24 = "IMG_CORPORATE_FORM24_DOC"
        const val strImageForm49 = "IMG_CORPORATE_FORM49_DOC"
        const val strImageForm13 = "IMG_CORPORATE_FORM13_DOC"
    }

    /**
     * Database handle. Its tempActivationDAO, tempImageDAO and tempNewLineDAO supply the
     * activation record, the saved images and the rows used for the email verification check.
     */
    private lateinit var mPartnerDB: mPartnerDatabase
    private var customAlertDialog: CustomAlertDialog? = null
    private lateinit var utils: Utils
    private lateinit var utilsKotlin: UtilsKotlin
    /**
     * Checked in onDestroy. While it is false, every capture file recorded in listTempImage is
     * deleted when the fragment is destroyed.
     */
    private var isSubmitted = false
    /**
     * Paths of camera capture files. onActivityResult builds a new list with each path appended.
     * The list drives the cleanup in onDestroy and is passed to utils.removeImageListFile.
     */
    private var listTempImage = listOf<String>()

    /**
     * Path of the file the camera app is asked to write into. openCameraIntent sets it and
     * onActivityResult reads it back. One field serves all ten types, so it only ever holds the
     * most recently started capture.
     */
    private var imageFilePath: String? = null
    private lateinit var func: PostpaidCompanyDocumentInfoController
    /**
     * Saves processed image bytes. onCreate sets its delegate to this fragment.
     */
    private lateinit var insertUpdateTempImage: InsertUpdateTempImage

    /**
     * Each type keeps a SupportDoc list and a parallel list of database row ids. Both gain an
     * entry together in OnTempImageData and in the restore loop, so index i in one matches index i
     * in the other. The click handlers start a new image only while a list holds fewer than 2
     * entries.
     */
    private var BorangDELists = ArrayList<SupportDoc>()
    private var BorangDEListsID = ArrayList<Long>()
    private var LesenPerniagaanLists = ArrayList<SupportDoc>()
    private var LesenPerniagaanListsID = ArrayList<Long>()
    private var SijilPerniagaanLists = ArrayList<SupportDoc>()
    private var SijilPerniagaanListsID = ArrayList<Long>()
    private var LetterAuthorizationLists = ArrayList<SupportDoc>()
    private var LetterAuthorizationListsID = ArrayList<Long>()
    private var MaklumatPerniagaanLists = ArrayList<SupportDoc>()
    private var MaklumatPerniagaanListsID = ArrayList<Long>()
    private var MaklumatPemilikMasaKiniLists = ArrayList<SupportDoc>()
    private var MaklumatPemilikMasaKiniListsID = ArrayList<Long>()
    private var Form9Lists = ArrayList<SupportDoc>()
    private var Form9ListsID = ArrayList<Long>()
    private var Form24Lists = ArrayList<SupportDoc>()
    private var Form24ListsID = ArrayList<Long>()
    private var Form49Lists = ArrayList<SupportDoc>()
    private var Form49ListsID = ArrayList<Long>()
    private var Form13Lists = ArrayList<SupportDoc>()
    private var Form13ListsID = ArrayList<Long>()

    /**
     * Set in onAttach from the host context. It receives the page index chosen by the Next and
     * Back buttons, and on Next also the email verification flag.
     */
    private var mListener: OnPostpaidCompanyDocumentInfoListener? = null
    private lateinit var postpaidDocumentDetailController: PostpaidDocumentDetailController

    /**
     * Builds the helpers and controllers once per fragment instance from the host activity. They
     * are reused by every click, result and reload that follows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** two important classes instantiate */
        utils = Utils(activity)
        utilsKotlin = UtilsKotlin(activity)
        mPartnerDB = mPartnerDatabase.getInstance(activity as Context)

        /** show alert dialog instantiate */
        customAlertDialog = CustomAlertDialog(activity as Activity)

        /** insert or update temp image instantiate */
        insertUpdateTempImage = InsertUpdateTempImage(activity as Activity)
        // Registers this fragment as the delegate, which is how processed images come back to
        // OnTempImageData and into the per-type lists.
        insertUpdateTempImage.delegate = this

        /** controller instantiate */
        func = PostpaidCompanyDocumentInfoController()
        postpaidDocumentDetailController = PostpaidDocumentDetailController()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_postpaid_company_document_info, container, false)
    }

    /**
     * Wires the click handlers but loads no images; onGetSupportDocFragmentData does that. Each
     * type has an icon area and an Add button, and both open the same dialog only while that type
     * holds fewer than two images. A tap on a full type therefore does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Icon area of an empty BorangDE slot. The Add button below does the same, and this pair
        // pattern repeats for each type down to Form13.
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE_IconText).setOnClickListener {
            if (BorangDELists.size < 2) {
                snapSupportDoc(DocConstants.strImageBorangDE)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_BorangDE).setOnClickListener {
            if (BorangDELists.size < 2) {
                snapSupportDoc(DocConstants.strImageBorangDE)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan_IconText).setOnClickListener {
            if (LesenPerniagaanLists.size < 2) {
                snapSupportDoc(DocConstants.strImageLesenPerniagaan)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_LesenPerniagaan).setOnClickListener {
            if (LesenPerniagaanLists.size < 2) {
                snapSupportDoc(DocConstants.strImageLesenPerniagaan)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan_IconText).setOnClickListener {
            if (SijilPerniagaanLists.size < 2) {
                snapSupportDoc(DocConstants.strImageSijilPerniagaan)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_SijilPerniagaan).setOnClickListener {
            if (SijilPerniagaanLists.size < 2) {
                snapSupportDoc(DocConstants.strImageSijilPerniagaan)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization_IconText).setOnClickListener {
            if (LetterAuthorizationLists.size < 2) {
                snapSupportDoc(DocConstants.strImageLetterAuthorization)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_LetterAuthorization).setOnClickListener {
            if (LetterAuthorizationLists.size < 2) {
                snapSupportDoc(DocConstants.strImageLetterAuthorization)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan_IconText).setOnClickListener {
            if (MaklumatPerniagaanLists.size < 2) {
                snapSupportDoc(DocConstants.strImageMaklumatPerniagaan)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_MaklumatPerniagaan).setOnClickListener {
            if (MaklumatPerniagaanLists.size < 2) {
                snapSupportDoc(DocConstants.strImageMaklumatPerniagaan)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini_IconText).setOnClickListener {
            if (MaklumatPemilikMasaKiniLists.size < 2) {
                snapSupportDoc(DocConstants.strImageMaklumatPemilikMasaKini)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_MaklumatPemilikMasaKini).setOnClickListener {
            if (MaklumatPemilikMasaKiniLists.size < 2) {
                snapSupportDoc(DocConstants.strImageMaklumatPemilikMasaKini)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9_IconText).setOnClickListener {
            if (Form9Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm9)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form9).setOnClickListener {
            if (Form9Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm9)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24_IconText).setOnClickListener {
            if (Form24Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm24)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form24).setOnClickListener {
            if (Form24Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm24)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49_IconText).setOnClickListener {
            if (Form49Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm49)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form49).setOnClickListener {
            if (Form49Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm49)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form13_IconText).setOnClickListener {
            if (Form13Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm13)
            }
        }

        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form13).setOnClickListener {
            if (Form13Lists.size < 2) {
                snapSupportDoc(DocConstants.strImageForm13)
            }
        }

        // Validates the uploaded documents for the current account type and state and marks every
        // missing one. Only when nothing is missing does it work out the next page. If no
        // activation record is found, the tap does nothing at all.
        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Next).setOnClickListener {

            // The activation record supplies the account type, state, partnership flag, email and
            // parent account id that all the checks and the page choice below depend on.
            val entityActivation = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)

            if (entityActivation != null) {

                /** Create flag for error */
                var isError = false
                // Box to scroll to on failure. Each failing check overwrites it, so the last
                // failing check in code order wins. For example, in the LABUAN, SABAH or SARAWAK
                // branch with both SijilPerniagaan and LesenPerniagaan empty, it ends as the
                // LesenPerniagaan box.
                var errorView : View? = null

                // Clears the error texts from the previous tap first, so a type that has since
                // been filled loses its message. Form13 has no error text here and is never
                // checked below.
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_LetterAuthorization).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_SijilPerniagaan).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_LesenPerniagaan).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_MaklumatPemilikMasaKini).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_MaklumatPerniagaan).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_BorangDE).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form49).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form24).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form9).visibility = View.GONE

                // Restores every box to the normal dashed border before the checks below paint the
                // missing ones with the red border.
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)

                /** Business registration documents */
                if (entityActivation.accountType == 2) {
                    // Account type 2 has two document sets chosen by state.
                    // onGetSupportDocFragmentData uses the same test to show the matching
                    // sections. Any state containing LABUAN matches, while SABAH and SARAWAK must
                    // be exactly equal, so a value of "SABAH " with a trailing space takes the
                    // else branch.
                    if (entityActivation.companyState.contains("LABUAN") || (entityActivation.companyState == "SABAH") || (entityActivation.companyState == "SARAWAK")) {
                        if (LetterAuthorizationLists.size < 1) {
                            // LetterAuthorization is required here only for a partnership; for a
                            // non-partnership an empty list passes.
                            if (entityActivation.isPartnership) {

                                errorView = requireView().findViewById(R.id.clCompanyDoc_LetterAuthorization)

                                requireView().findViewById<TextView>(R.id.txtCompanyDocError_LetterAuthorization).visibility = View.VISIBLE

                                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                                isError = true
                            }
                        }

                        // This branch requires at least one image each for SijilPerniagaan and
                        // LesenPerniagaan. MaklumatPerniagaan and MaklumatPemilikMasaKini are not
                        // checked here, matching their "IfAny" labels in this state group.
                        if (SijilPerniagaanLists.size < 1) {

                            errorView = requireView().findViewById(R.id.clCompanyDoc_SijilPerniagaan)

                            requireView().findViewById<TextView>(R.id.txtCompanyDocError_SijilPerniagaan).visibility = View.VISIBLE

                            requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                            isError = true
                        }
                        if (LesenPerniagaanLists.size < 1) {
                            errorView = requireView().findViewById(R.id.clCompanyDoc_LesenPerniagaan)

                            requireView().findViewById<TextView>(R.id.txtCompanyDocError_LesenPerniagaan).visibility = View.VISIBLE

                            requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                            isError = true
                        }

                    } else {
                        // Other states of account type 2 require MaklumatPemilikMasaKini,
                        // MaklumatPerniagaan and BorangDE, plus LetterAuthorization for a
                        // partnership.
                        if (MaklumatPemilikMasaKiniLists.size < 1) {

                            errorView = requireView().findViewById(R.id.clCompanyDoc_MaklumatPemilikMasaKini)

                            requireView().findViewById<TextView>(R.id.txtCompanyDocError_MaklumatPemilikMasaKini).visibility = View.VISIBLE

                            requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                            isError = true
                        }

                        if (MaklumatPerniagaanLists.size < 1) {

                            errorView = requireView().findViewById(R.id.clCompanyDoc_MaklumatPerniagaan)

                            requireView().findViewById<TextView>(R.id.txtCompanyDocError_MaklumatPerniagaan).visibility = View.VISIBLE

                            requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                            isError = true
                        }

                        if (LetterAuthorizationLists.size < 1) {
                            if (entityActivation.isPartnership) {

                                errorView = requireView().findViewById(R.id.clCompanyDoc_LetterAuthorization)

                                requireView().findViewById<TextView>(R.id.txtCompanyDocError_LetterAuthorization).visibility = View.VISIBLE

                                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                                isError = true

                            }
                        }

                        // BorangDE is checked last in this branch, so when it is missing,
                        // errorView ends on its box.
                        if (BorangDELists.size < 1) {

                            errorView = requireView().findViewById(R.id.clCompanyDoc_BorangDE)

                            requireView().findViewById<TextView>(R.id.txtCompanyDocError_BorangDE).visibility = View.VISIBLE

                            requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                            isError = true
                        }
                    }

                    /** Company forms */
                } else {

                    // Every account type other than 2 takes this branch. It requires
                    // LetterAuthorization whether or not the record is a partnership, along with
                    // Form49, Form24 and Form9. Form13 is not required.
                    if (LetterAuthorizationLists.size < 1) {

                        errorView = requireView().findViewById(R.id.clCompanyDoc_LetterAuthorization)

                        requireView().findViewById<TextView>(R.id.txtCompanyDocError_LetterAuthorization).visibility = View.VISIBLE

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                        isError = true
                    }

                    if (Form49Lists.size < 1) {

                        errorView = requireView().findViewById(R.id.clCompanyDoc_Form49)

                        requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form49).visibility = View.VISIBLE

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                        isError = true
                    }

                    if (Form24Lists.size < 1) {

                        errorView = requireView().findViewById(R.id.clCompanyDoc_Form24)

                        requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form24).visibility = View.VISIBLE

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                        isError = true
                    }

                    if (Form9Lists.size < 1) {

                        errorView = requireView().findViewById(R.id.clCompanyDoc_Form9)

                        requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form9).visibility = View.VISIBLE

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9).background = ContextCompat.getDrawable(requireContext(), R.drawable.red_dashed_line_box)

                        isError = true
                    }

                }

                // On any failure the page scrolls to the last marked box and stays where it is.
                // Otherwise the host listener is told which page to show.
                if (isError) {

                    utils.scrollToView(1, requireView().findViewById<ScrollView>(R.id.scrollView_CompanyDoc), errorView)

                } else {

                    // All tempNewLine rows are handed to isEmailVerification, which gives the
                    // email verification flag used in the page choice.
                    val entityTempNewline = mPartnerDB.tempNewLineDAO.all

                    /** Email verification state passed on with the next page */
                    var isEmailVerification = false

                    // The page index comes from integer resources. With parentAccountID 0 the
                    // email flag is read: an empty email with no verification leads to Page8,
                    // while a filled email or a true flag leads to Page7. Any other
                    // parentAccountID leads to Page8 and leaves isEmailVerification false.
                    val page = if (entityActivation.parentAccountID == 0) {

                        /** Email Verify (True/False) */
                        val boolEmailVerification = postpaidDocumentDetailController.isEmailVerification(entityTempNewline)

                        isEmailVerification = boolEmailVerification

                        // Example: email "" with the flag false gives Page8, email "" with the
                        // flag true gives Page7, and a non-empty email gives Page7 whatever the
                        // flag.
                        if (entityActivation.email.isEmpty() && !boolEmailVerification) {
                            resources.getInteger(R.integer.intActivation_Page8)
                        } else {
                            resources.getInteger(R.integer.intActivation_Page7)
                        }

                    } else {

                        // A record with a parent account skips the email check entirely.
                        resources.getInteger(R.integer.intActivation_Page8)

                    }

                    /** Next Page */
                    mListener?.onPostpaidCompanyDocumentInfoListener(page)

                    /** passData */
                    mListener?.onPostpaidCompanyDocumentInfoPassData(page, isEmailVerification)

                }
            }

        }

        // Back always goes to Page5 without validation and leaves the lists as they are.
        requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Back).setOnClickListener {

            /** Back Page */
            mListener?.onPostpaidCompanyDocumentInfoListener(resources.getInteger(R.integer.intActivation_Page5))

        }

    }

    /**
     * Lets the user take a photo or pick one from the gallery for a support document
     */
    private fun snapSupportDoc(strImgName: String) {

        /** Option labels of the dialog */
        val takePhoto = getString(R.string.strAttachment_TakePhoto)
        val addPhotoFolder = getString(R.string.strAttachment_Attach_Photo)
        val cancel = getString(R.string.strCancel)

        /** Make a String Array in order to save all data provided */
        val items = arrayOf(takePhoto, addPhotoFolder, cancel)

        /** An alert dialog to show the options */
        val builder = AlertDialog.Builder(activity as Context)

        builder.setTitle(getString(R.string.strBUC_SelectOption))
        // The tapped row is found by comparing its label with the three strings loaded above, not
        // by its index.
        builder.setItems(items) { dialog, item ->
            when {
                items[item] == takePhoto -> {

                    // With camera permission the capture starts at once. Otherwise the rationale
                    // dialog or the system permission prompt appears, and this tap does not open
                    // the camera.
                    if (utils.isCheckSelfCameraPermission()) {

                        openCameraIntent(strImgName)

                    } else {
                        if (utils.isShouldShowRequestPermissionRationale_Camera()) {
                            customAlertDialog?.showDialog_CameraPermission()
                        } else {
                            // Requests the permissions listed in
                            // AppController.cameraPermissionsRequired, tagged with request code
                            // 101.
                            requestPermissions(AppController.cameraPermissionsRequired, DocConstants.PERMISSION_CALLBACK_CONSTANT)
                        }
                    }

                }

                items[item] == addPhotoFolder -> {

                    // Gallery picker over external images. The key selects one of the codes 29 to
                    // 38, and a key not listed starts nothing.
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        when (strImgName) {
                            DocConstants.strImageBorangDE -> startActivityForResult(this, DocConstants.REQUEST_BORANGDE_ATTACH_FILE)
                            DocConstants.strImageLesenPerniagaan -> startActivityForResult(this, DocConstants.REQUEST_LESENPERNIAGAAN_ATTACH_FILE)
                            DocConstants.strImageSijilPerniagaan -> startActivityForResult(this, DocConstants.REQUEST_SIJILPERNIAGAAN_ATTACH_FILE)
                            DocConstants.strImageLetterAuthorization -> startActivityForResult(this, DocConstants.REQUEST_LETTERAUTHORIZATION_ATTACH_FILE)
                            DocConstants.strImageMaklumatPerniagaan -> startActivityForResult(this, DocConstants.REQUEST_MAKLUMATPERNIAGAAN_ATTACH_FILE)
                            DocConstants.strImageMaklumatPemilikMasaKini -> startActivityForResult(this, DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_ATTACH_FILE)
                            DocConstants.strImageForm9 -> startActivityForResult(this, DocConstants.REQUEST_FORM9_ATTACH_FILE)
                            DocConstants.strImageForm24 -> startActivityForResult(this, DocConstants.REQUEST_FORM24_ATTACH_FILE)
                            DocConstants.strImageForm49 -> startActivityForResult(this, DocConstants.REQUEST_FORM49_ATTACH_FILE)
                            DocConstants.strImageForm13 -> startActivityForResult(this, DocConstants.REQUEST_FORM13_ATTACH_FILE)
                        }
                    }

                    // Dismiss Dialog
                    dialog.dismiss()

                }
                // Cancel only closes the dialog.
                items[item] == cancel -> dialog.dismiss()
            }
        }

        builder.show()

    }

    /**
     * Starts the camera app with an output file for one document type. Nothing starts when no app
     * handles ACTION_IMAGE_CAPTURE or the file cannot be made. If creation throws IOException, the
     * trace is printed and imageFilePath keeps its earlier value.
     */
    private fun openCameraIntent(strImgName: String) {

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // resolveActivity returns null when no installed activity accepts the intent; without this
        // check, startActivityForResult would throw ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {

            /** Create the File where the photo should go */
            var photoFile: File? = null
            try {

                // utils.createImageTempFile receives the document key. If it returns null,
                // imageFilePath becomes null on the next line and no capture starts.
                photoFile = utils.createImageTempFile(strImgName)

                // The path is kept in a field because, with EXTRA_OUTPUT set, the result Intent
                // does not carry the file path back; onActivityResult reads it from here.
                imageFilePath = photoFile?.getAbsolutePath()

            } catch (ex: IOException) {

                ex.printStackTrace()

                // Error occurred while creating the File

            }

            /** Continue only if the File was successfully created */
            photoFile?.also {

                // Content URI through FileProvider from API 24, file URI below
                val photoURI = if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                    // From API 24 a file URI passed to another app throws FileUriExposedException,
                    // so a content URI is built through FileProvider. The authority is the package
                    // name plus ".provider" and must match the declared provider.
                    FileProvider.getUriForFile(
                            requireActivity(),
                            "${requireActivity().packageName}.provider",
                            it
                    )
                } else {
                    // Below API 24 a plain file URI is accepted by the camera app.
                    Uri.fromFile(it)
                }

                // The camera app writes the full-size photo into this URI rather than returning a
                // small bitmap in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                // Picks camera code 19 to 28 for the key. onActivityResult and AsyncTaskRunner
                // rely on this code to know which type the photo belongs to.
                when (strImgName) {
                    DocConstants.strImageBorangDE -> startActivityForResult(intent, DocConstants.REQUEST_BORANGDE_DOC)
                    DocConstants.strImageLesenPerniagaan -> startActivityForResult(intent, DocConstants.REQUEST_LESENPERNIAGAAN_DOC)
                    DocConstants.strImageSijilPerniagaan -> startActivityForResult(intent, DocConstants.REQUEST_SIJILPERNIAGAAN_DOC)
                    DocConstants.strImageLetterAuthorization -> startActivityForResult(intent, DocConstants.REQUEST_LETTERAUTHORIZATION_DOC)
                    DocConstants.strImageMaklumatPerniagaan -> startActivityForResult(intent, DocConstants.REQUEST_MAKLUMATPERNIAGAAN_DOC)
                    DocConstants.strImageMaklumatPemilikMasaKini -> startActivityForResult(intent, DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_DOC)
                    DocConstants.strImageForm9 -> startActivityForResult(intent, DocConstants.REQUEST_FORM9_DOC)
                    DocConstants.strImageForm24 -> startActivityForResult(intent, DocConstants.REQUEST_FORM24_DOC)
                    DocConstants.strImageForm49 -> startActivityForResult(intent, DocConstants.REQUEST_FORM49_DOC)
                    DocConstants.strImageForm13 -> startActivityForResult(intent, DocConstants.REQUEST_FORM13_DOC)
                }

            }

        }

    }

    /**
     * Sends camera and gallery results to AsyncTaskRunner along with the request code. Any other
     * code, and a cancelled gallery pick, goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            DocConstants.REQUEST_BORANGDE_DOC, DocConstants.REQUEST_LESENPERNIAGAAN_DOC, DocConstants.REQUEST_SIJILPERNIAGAAN_DOC,
            DocConstants.REQUEST_LETTERAUTHORIZATION_DOC, DocConstants.REQUEST_MAKLUMATPERNIAGAAN_DOC, DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_DOC,
            DocConstants.REQUEST_FORM9_DOC, DocConstants.REQUEST_FORM24_DOC, DocConstants.REQUEST_FORM49_DOC, DocConstants.REQUEST_FORM13_DOC -> {

                // On success the capture file must exist at imageFilePath. It is then processed,
                // and its path is added to listTempImage so onDestroy can delete it.
                if (resultCode == Activity.RESULT_OK) {

                    // An empty path means no output file was recorded, so the take-photo error
                    // toast is shown instead.
                    if (!utils.empty(imageFilePath)) {
                        imageFilePath?.let {
                            if (File(it).exists()) {
                                // Compression and Add Watermark To Image
                                AsyncTaskRunner(this, requestCode).execute(it, requestCode.toString())
                                // Add to delete TempImage Temporary
                                listTempImage = listTempImage + it
                            }
                        }

                    } else {
                        Toast.makeText(activity, R.string.strError_TakePhoto, Toast.LENGTH_LONG).show()
                    }

                } else {

                    // Delete TempImage when the capture did not return RESULT_OK
                    utils.removeImageListFile(imageFilePath, listTempImage)

                }

            }

            /**
             * Getting the image location from gallery.
             */
            DocConstants.REQUEST_BORANGDE_ATTACH_FILE, DocConstants.REQUEST_LESENPERNIAGAAN_ATTACH_FILE, DocConstants.REQUEST_SIJILPERNIAGAAN_ATTACH_FILE,
            DocConstants.REQUEST_LETTERAUTHORIZATION_ATTACH_FILE, DocConstants.REQUEST_MAKLUMATPERNIAGAAN_ATTACH_FILE, DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_ATTACH_FILE,
            DocConstants.REQUEST_FORM9_ATTACH_FILE, DocConstants.REQUEST_FORM24_ATTACH_FILE, DocConstants.REQUEST_FORM49_ATTACH_FILE, DocConstants.REQUEST_FORM13_ATTACH_FILE -> {

                // A picked image arrives as the data URI of the result Intent and its string form
                // is passed on. A null Intent or a null URI starts nothing.
                if (resultCode == Activity.RESULT_OK) {
                    var pathImageAttachFile: String?
                    data?.data?.also {
                        pathImageAttachFile = it.toString()
                        if (pathImageAttachFile != null) {
                            // AsyncTaskRunner turns a content URI string into a file path itself,
                            // so the raw string is passed here.
                            AsyncTaskRunner(this, requestCode).execute(pathImageAttachFile, requestCode.toString())
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }

            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Processes one image off the main thread: it reads the size, loads through Glide, watermarks,
     * compresses and tags the image, then saves it and updates the slot in onPostExecute. The
     * fragment is held through a WeakReference, and each callback reads it with get() and allows
     * for null.
     */
    private class AsyncTaskRunner(context: PostpaidCompanyDocumentInfoFragment, requestCode: Int) : AsyncTask<String, String, ByteArray?>() {

        /**
         * The request code selects the metadata label in doInBackground and the views changed in
         * onPostExecute.
         */
        var code = requestCode

        private lateinit var utils: Utils
        private lateinit var utilsKotlin: UtilsKotlin

        /**
         * A weak reference does not keep the fragment alive for the length of the task.
         */
        var activityReference: WeakReference<PostpaidCompanyDocumentInfoFragment> = WeakReference(context)

        override fun onPreExecute() {

            val activity = activityReference.get()

            // Built from the fragment's host activity, which is null once the fragment has gone.
            // These instances serve the background step and show and hide the progress dialog.
            utils = Utils(activity?.activity)
            utilsKotlin = UtilsKotlin(activity?.activity)

            // Shows the progress dialog. onPostExecute hides it on both the success and the
            // failure path.
            utils.showpDialog()

        }

        override fun doInBackground(vararg params: String?): ByteArray? {

            val activity = activityReference.get()
            // Without a host activity nothing is processed and null goes to onPostExecute. No
            // toast appears then, because the same host is missing there.
            val host = activity?.activity ?: return null

            var bitmap: Bitmap? = null
            val strPath = params[0]

            try {

                // Gallery picks arrive as content URI strings and camera captures as absolute file
                // paths. The URI case is resolved to a file path so BitmapFactory can read the
                // size.
                val path = if (strPath!!.contains("content")) {

                    val fileUri: Uri? = Uri.parse(strPath)
                    utilsKotlin.getRealPathFromURI(fileUri!!)

                } else {

                    strPath

                }

                // First decode with inJustDecodeBounds=true to check dimensions
                val options: BitmapFactory.Options = BitmapFactory.Options()

                // With inJustDecodeBounds true, decodeFile reads only the header and fills
                // outWidth and outHeight without allocating pixels. An unreadable file leaves both
                // at -1.
                options.inJustDecodeBounds = true

                BitmapFactory.decodeFile(path, options)

                options.inJustDecodeBounds = false
                val height = options.outHeight
                val width = options.outWidth

                // Load the Bitmap through Glide
                val futureTarget = utils.loadSupportDocPath(strPath, width, height)

                // Glide receives strPath, the string as received, while only the size read used
                // the resolved path. get() blocks until the load finishes, which is allowed
                // because doInBackground runs on a worker thread. A failed load throws
                // ExecutionException and leaves bitmap null.
                bitmap = futureTarget.get()

                // Releases the Glide request once the bitmap has been taken from it.
                Glide.with(host.applicationContext).clear(futureTarget)

            } catch (e: InterruptedException) {

                e.printStackTrace()

            } catch (e: ExecutionException) {

                e.printStackTrace()

            }

            // A null bitmap from an interrupted or failed load makes the task return null. A null
            // watermark result does the same, and both lead to the out-of-memory toast in
            // onPostExecute.
            if (bitmap != null) {

                // Add WaterMark for Image Captured.
                val bitmapWM = utils.addPostpaidSupportDocWatermark(bitmap, 80) ?: return null

                // Reduce the image quality
                val byteArray = utils.reduceLargeImageQuality(bitmapWM)

                // Delete the source image file
                if (strPath != null && code != 4) {
                    // Once the processed bytes exist, the source string and the fragment's temp
                    // path list are passed to utils.removeImageListFile.
                    utils.removeImageListFile(strPath, activity?.listTempImage)
                }

                // Document Type is use for embedding metadata to image captured
                var documentType = when (code) {
                    // Maps both codes of a type to that type's label from string resources; for
                    // example, 19 and 29 both give the BorangDE label. The label goes into the
                    // image metadata. Form13 uses a resource without the _Mandatory suffix.
                    DocConstants.REQUEST_BORANGDE_DOC, DocConstants.REQUEST_BORANGDE_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_BorangDE_Mandatory)
                    }
                    DocConstants.REQUEST_LESENPERNIAGAAN_DOC, DocConstants.REQUEST_LESENPERNIAGAAN_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_LesenPerniagaan_Mandatory)
                    }
                    DocConstants.REQUEST_SIJILPERNIAGAAN_DOC, DocConstants.REQUEST_SIJILPERNIAGAAN_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_SijilPerniagaan_Mandatory)
                    }
                    DocConstants.REQUEST_LETTERAUTHORIZATION_DOC, DocConstants.REQUEST_LETTERAUTHORIZATION_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_LetterAuthorization_Mandatory)
                    }
                    DocConstants.REQUEST_MAKLUMATPERNIAGAAN_DOC, DocConstants.REQUEST_MAKLUMATPERNIAGAAN_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_MaklumatPerniagaan_Mandatory)
                    }
                    DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_DOC, DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_MaklumatPemilikMasaKini_Mandatory)
                    }
                    DocConstants.REQUEST_FORM9_DOC, DocConstants.REQUEST_FORM9_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_Form9_Mandatory)
                    }
                    DocConstants.REQUEST_FORM24_DOC, DocConstants.REQUEST_FORM24_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_Form24_Mandatory)
                    }
                    DocConstants.REQUEST_FORM49_DOC, DocConstants.REQUEST_FORM49_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_Form49_Mandatory)
                    }
                    DocConstants.REQUEST_FORM13_DOC, DocConstants.REQUEST_FORM13_ATTACH_FILE -> {
                        host.getString(R.string.strCompanyDoc_Form13)
                    }
                    else -> ""
                }

                // Strip the mandatory marker or the optional suffix from the label
                documentType = if (documentType.contains("*")) {
                    // A label containing an asterisk loses every asterisk; any other label loses
                    // the text " (If any)". For example, "Form A *" becomes "Form A " and "Form B
                    // (If any)" becomes "Form B".
                    documentType.replace("*", "")
                } else {
                    documentType.replace(" (If any)", "")

                }

                // Set Metadata when image processed
                return utilsKotlin.setMetadataInImage(utils, byteArray, documentType)

            } else {

                return null

            }

        }

        /**
         * Runs on the main thread. Given bytes and a live fragment, it stores the image and swaps
         * the empty-slot icon for the image strip. Otherwise it shows the out-of-memory toast if a
         * host activity is still present.
         */
        override fun onPostExecute(result: ByteArray?) {

            val activity = activityReference.get()

            if (result != null && activity != null) {

                // The controller gives the tempImageID and type for this request code. A null
                // result or an id of 0 skips saving, but the icon swap below still happens.
                val tempImageInfo = activity.func.getTempImageInfo(code)

                val tempImageId = tempImageInfo?.tempImageID
                val tempImageType = tempImageInfo?.tempImageType

                if (tempImageId != null && tempImageId != 0) {
                    // Saves the bytes. The image enters the lists only in OnTempImageData, with
                    // the row id it is given there.
                    activity.insertUpdateTempImage.processTempImage(tempImageId, tempImageType, result)
                }

                // Hides the icon area and shows the image strip for the type of this request code.
                when (code) {
                    DocConstants.REQUEST_BORANGDE_DOC, DocConstants.REQUEST_BORANGDE_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_BorangDE)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_LESENPERNIAGAAN_DOC, DocConstants.REQUEST_LESENPERNIAGAAN_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_LesenPerniagaan)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_SIJILPERNIAGAAN_DOC, DocConstants.REQUEST_SIJILPERNIAGAAN_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_SijilPerniagaan)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_LETTERAUTHORIZATION_DOC, DocConstants.REQUEST_LETTERAUTHORIZATION_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_LetterAuthorization)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_MAKLUMATPERNIAGAAN_DOC, DocConstants.REQUEST_MAKLUMATPERNIAGAAN_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_MaklumatPerniagaan)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_DOC, DocConstants.REQUEST_MAKLUMATPEMILIKMASAKINI_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_MaklumatPemilikMasaKini)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_FORM9_DOC, DocConstants.REQUEST_FORM9_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form9)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_FORM24_DOC, DocConstants.REQUEST_FORM24_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form24)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_FORM49_DOC, DocConstants.REQUEST_FORM49_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form49)?.visibility = View.VISIBLE
                    }
                    DocConstants.REQUEST_FORM13_DOC, DocConstants.REQUEST_FORM13_ATTACH_FILE -> {
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form13_IconText)?.visibility = View.GONE
                        activity.requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form13)?.visibility = View.VISIBLE
                    }
                }

            } else {

                // Shown when the bytes are missing while the host activity is still there, for
                // example after a failed Glide load.
                activity?.activity?.let { Toast.makeText(it, it.getString(R.string.strError_OutOfMemory), Toast.LENGTH_LONG).show() }

            }

            // Uses the Utils created in onPreExecute, so the dialog it showed is the one hidden
            // here.
            utils.hidepDialog()

        }

    }

    /**
     * Entry point for stored images. For a known tempImageID with a row id above 0, it adds the id
     * and then the bytes to that type's lists. An unknown tempImageID, or a row id of 0 or less,
     * changes nothing.
     */
    override fun OnTempImageData(tempImageID: Int, tableID: Long, bytesImage: ByteArray) {

        when {
            tempImageID == AppController.tempImageID_Postpaid_BorangDE && tableID > 0L -> {
                BorangDEListsID.add(tableID)
                addBorangDE(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_LesenPerniagaan && tableID > 0L -> {
                LesenPerniagaanListsID.add(tableID)
                addLesenPerniagaan(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_SijilPerniagaan && tableID > 0L -> {
                SijilPerniagaanListsID.add(tableID)
                addSijilPerniagaan(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_LetterAuthorization && tableID > 0L -> {
                LetterAuthorizationListsID.add(tableID)
                // This path always passes isPartnership as true, so after the first
                // LetterAuthorization image the Add button is shown with the guideline at 0.8.
                addLetterAuthorization(bytesImage, isPartnership = true)
            }
            tempImageID == AppController.tempImageID_Postpaid_MaklumatPerniagaan && tableID > 0L -> {
                MaklumatPerniagaanListsID.add(tableID)
                addMaklumatPerniagaan(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_MaklumatPemilikMasaKini && tableID > 0L -> {
                MaklumatPemilikMasaKiniListsID.add(tableID)
                addMaklumatPemilikMasaKini(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_CorporateForm9 && tableID > 0L -> {
                Form9ListsID.add(tableID)
                addForm9(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_CorporateForm24 && tableID > 0L -> {
                Form24ListsID.add(tableID)
                addForm24(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_CorporateForm49 && tableID > 0L -> {
                Form49ListsID.add(tableID)
                addForm49(bytesImage)
            }
            tempImageID == AppController.tempImageID_Postpaid_CorporateForm13 && tableID > 0L -> {
                Form13ListsID.add(tableID)
                addForm13(bytesImage)
            }
        }

    }

    /**
     * Appends the bytes as a SupportDoc, whose imagePath field holds the bytes, then rebuilds the
     * adapter. When the second image arrives it moves the guideline to 1.0 and hides the Add
     * button. The add functions for the other types follow the same steps.
     */
    private fun addBorangDE(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        BorangDELists.add(data)
        setupBorangDE()

        // With the cap of 2, a count of 1 leaves the layout unchanged and a count of 2 gives the
        // strip the full width with no Add button.
        if (BorangDELists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_borangDE).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_BorangDE).visibility = View.GONE
        }

    }

    private fun addLesenPerniagaan(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        LesenPerniagaanLists.add(data)
        setupLesenPerniagaan()

        if (LesenPerniagaanLists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_lesenPerniagaan).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_LesenPerniagaan).visibility = View.GONE
        }

    }

    private fun addSijilPerniagaan(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        SijilPerniagaanLists.add(data)
        setupSijilPerniagaan()

        if (SijilPerniagaanLists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_sijilPerniagaan).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_SijilPerniagaan).visibility = View.GONE
        }

    }

    /**
     * Same as addBorangDE with one extra case. When the list is not yet full and isPartnership is
     * true, the guideline goes to 0.8 and the Add button is shown. For example, a first image with
     * isPartnership true gives size 1, guideline 0.8 and a visible button; with false, nothing
     * changes.
     */
    private fun addLetterAuthorization(bytesImage: ByteArray, isPartnership: Boolean) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        LetterAuthorizationLists.add(data)
        setupLetterAuthorization()

        if (LetterAuthorizationLists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_letterAuthorization).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_LetterAuthorization).visibility = View.GONE
        } else if (isPartnership) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_letterAuthorization).setGuidelinePercent(0.8f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_LetterAuthorization).visibility = View.VISIBLE
        }

    }

    private fun addMaklumatPerniagaan(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        MaklumatPerniagaanLists.add(data)
        setupMaklumatPerniagaan()

        if (MaklumatPerniagaanLists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_maklumatPerniagaan).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_MaklumatPerniagaan).visibility = View.GONE
        }

    }

    private fun addMaklumatPemilikMasaKini(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        MaklumatPemilikMasaKiniLists.add(data)
        setupMaklumatPemilikMasaKini()

        if (MaklumatPemilikMasaKiniLists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_maklumatPemilikMasaKini).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_MaklumatPemilikMasaKini).visibility = View.GONE
        }

    }

    private fun addForm9(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        Form9Lists.add(data)
        setupForm9()

        if (Form9Lists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_form9).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form9).visibility = View.GONE
        }

    }

    private fun addForm24(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        Form24Lists.add(data)
        setupForm24()

        if (Form24Lists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_form24).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form24).visibility = View.GONE
        }

    }

    private fun addForm49(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        Form49Lists.add(data)
        setupForm49()

        if (Form49Lists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_form49).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form49).visibility = View.GONE
        }

    }

    private fun addForm13(bytesImage: ByteArray) {
        val data = SupportDoc()
        data.imagePath = bytesImage
        Form13Lists.add(data)
        setupForm13()

        if (Form13Lists.size == 2) {
            requireView().findViewById<Guideline>(R.id.guideline_companyDoc_form13).setGuidelinePercent(1.0f)
            requireView().findViewById<Button>(R.id.btnPostpaidCompanyDoc_Add_Form13).visibility = View.GONE
        }

    }

    /**
     * Resets and reloads the whole page from the database, and needs the view to exist because
     * every step calls requireView. Order matters: lists are replaced before adapters are built
     * over them, section visibility is set before saved images are added, and error markers are
     * cleared last.
     */
    fun onGetSupportDocFragmentData() {

        // A new list object is created rather than calling clear(), so the adapter built next
        // holds the new list.
        BorangDELists = ArrayList()
        BorangDEListsID = ArrayList()
        setupBorangDE()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE_IconText).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_BorangDE).visibility = View.GONE

        LesenPerniagaanLists = ArrayList()
        LesenPerniagaanListsID = ArrayList()
        setupLesenPerniagaan()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan_IconText).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_LesenPerniagaan).visibility = View.GONE

        SijilPerniagaanLists = ArrayList()
        SijilPerniagaanListsID = ArrayList()
        setupSijilPerniagaan()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan_IconText).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_SijilPerniagaan).visibility = View.GONE

        LetterAuthorizationLists = ArrayList()
        LetterAuthorizationListsID = ArrayList()
        setupLetterAuthorization()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_LetterAuthorization)?.visibility = View.GONE

        MaklumatPerniagaanLists = ArrayList()
        MaklumatPerniagaanListsID = ArrayList()
        setupMaklumatPerniagaan()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_MaklumatPerniagaan)?.visibility = View.GONE

        MaklumatPemilikMasaKiniLists = ArrayList()
        MaklumatPemilikMasaKiniListsID = ArrayList()
        setupMaklumatPemilikMasaKini()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_MaklumatPemilikMasaKini)?.visibility = View.GONE

        Form9Lists = ArrayList()
        Form9ListsID = ArrayList()
        setupForm9()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form9)?.visibility = View.GONE

        Form24Lists = ArrayList()
        Form24ListsID = ArrayList()
        setupForm24()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form24)?.visibility = View.GONE

        Form49Lists = ArrayList()
        Form49ListsID = ArrayList()
        setupForm49()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form49)?.visibility = View.GONE

        Form13Lists = ArrayList()
        Form13ListsID = ArrayList()
        setupForm13()
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form13_IconText)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form13)?.visibility = View.GONE

        // Only the first activation row is read, while every saved image row is replayed below.
        val entityActivation = mPartnerDB.tempActivationDAO.all

        val entityTempImage = mPartnerDB.tempImageDAO.all

        // With no activation row the lists stay empty and no section visibility changes, but the
        // error markers are still cleared at the end.
        if (!entityActivation.isNullOrEmpty()) {

            val isPartnership = entityActivation[0].isPartnership
            val strState = entityActivation[0].companyState
            val intAccountType = entityActivation[0].accountType

            // The partnership flag shows or hides LetterAuthorization first. Account type 1 below
            // shows it again in any case, which matches the Next check requiring it for every type
            // other than 2.
            if (isPartnership) {
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_LetterAuthorization)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDoc_Guideline_LetterAuthorization).visibility = View.VISIBLE

            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_LetterAuthorization)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDoc_Guideline_LetterAuthorization).visibility = View.GONE

            }

            /** Business registration documents */
            if (intAccountType == 2) {

                // Account type 2 hides all four Form sections and shows the two Maklumat boxes;
                // the state test then chooses their labels.
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form9)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form24)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form49).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form13).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form13)?.visibility = View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini).visibility = View.VISIBLE

                // Same state test as the Next check. For LABUAN, SABAH or SARAWAK it hides
                // BorangDE, uses the "IfAny" Maklumat labels, and shows LesenPerniagaan and
                // SijilPerniagaan. Other states show BorangDE with the plain Maklumat labels and
                // hide LesenPerniagaan and SijilPerniagaan.
                if ((strState == "SABAH") || (strState == "SARAWAK") || strState.contains("LABUAN")) {
                    requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_BorangDE)?.visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPerniagaan)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPemilikMasaKini)?.visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPerniagaanIfAny)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPemilikMasaKiniIfAny)?.visibility = View.VISIBLE

                    requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_LesenPerniagaan)?.visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_SijilPerniagaan)?.visibility = View.VISIBLE

                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_BorangDE)?.visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPerniagaan)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPemilikMasaKini)?.visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPerniagaanIfAny)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPemilikMasaKiniIfAny)?.visibility = View.GONE

                    requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_LesenPerniagaan)?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_SijilPerniagaan)?.visibility = View.GONE

                }

            }

            /** Company forms */
            if (intAccountType == 1) {

                // Account type 1 hides BorangDE, both Maklumat sections, LesenPerniagaan and
                // SijilPerniagaan, and shows LetterAuthorization and all four Form sections.
                // Account types other than 1 and 2 keep the layout's own visibility, apart from
                // the partnership step above.
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_BorangDE).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPerniagaan).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPerniagaanIfAny)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPemilikMasaKini).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_MaklumatPemilikMasaKiniIfAny)?.visibility = View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_LetterAuthorization)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDoc_Guideline_LetterAuthorization).visibility = View.VISIBLE

                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_LesenPerniagaan)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_SijilPerniagaan)?.visibility = View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form9)?.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form24)?.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form49).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form13).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtCompanyDocLabel_Form13)?.visibility = View.VISIBLE

            }

            /** Restore the saved images */
            for (i in entityTempImage.indices) {

                // Replays each saved row through the same add functions used for new images, then
                // swaps the icon area for the image strip as onPostExecute does. Rows with any
                // other tempImageID are skipped.
                when (entityTempImage[i].tempImageID) {

                    AppController.tempImageID_Postpaid_BorangDE -> {
                        val bytesImage = entityTempImage[i].imageFile
                        BorangDEListsID.add(entityTempImage[i].id)
                        addBorangDE(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_BorangDE)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_MaklumatPerniagaan -> {
                        val bytesImage = entityTempImage[i].imageFile
                        MaklumatPerniagaanListsID.add(entityTempImage[i].id)
                        addMaklumatPerniagaan(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_MaklumatPerniagaan)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_MaklumatPemilikMasaKini -> {
                        val bytesImage = entityTempImage[i].imageFile
                        MaklumatPemilikMasaKiniListsID.add(entityTempImage[i].id)
                        addMaklumatPemilikMasaKini(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_MaklumatPemilikMasaKini)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_LesenPerniagaan -> {
                        val bytesImage = entityTempImage[i].imageFile
                        LesenPerniagaanListsID.add(entityTempImage[i].id)
                        addLesenPerniagaan(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_LesenPerniagaan)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_SijilPerniagaan -> {
                        val bytesImage = entityTempImage[i].imageFile
                        SijilPerniagaanListsID.add(entityTempImage[i].id)
                        addSijilPerniagaan(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_SijilPerniagaan)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_LetterAuthorization -> {
                        val bytesImage = entityTempImage[i].imageFile
                        LetterAuthorizationListsID.add(entityTempImage[i].id)
                        // Here the partnership flag comes from the activation row, unlike
                        // OnTempImageData, which always passes true.
                        addLetterAuthorization(bytesImage, entityActivation[0].isPartnership)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_LetterAuthorization)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_CorporateForm9 -> {
                        val bytesImage = entityTempImage[i].imageFile
                        Form9ListsID.add(entityTempImage[i].id)
                        addForm9(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form9)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_CorporateForm24 -> {
                        val bytesImage = entityTempImage[i].imageFile
                        Form24ListsID.add(entityTempImage[i].id)
                        addForm24(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form24)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_CorporateForm49 -> {
                        val bytesImage = entityTempImage[i].imageFile
                        Form49ListsID.add(entityTempImage[i].id)
                        addForm49(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form49)?.visibility = View.VISIBLE
                    }

                    AppController.tempImageID_Postpaid_CorporateForm13 -> {
                        val bytesImage = entityTempImage[i].imageFile
                        Form13ListsID.add(entityTempImage[i].id)
                        addForm13(bytesImage)

                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form13_IconText)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_ImgAddBtn_Form13)?.visibility = View.VISIBLE
                    }

                }

            }

        }

        // Clears any error text left from an earlier Next tap, the same reset the Next handler
        // performs before validating.
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_LetterAuthorization).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_SijilPerniagaan).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_LesenPerniagaan).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_MaklumatPemilikMasaKini).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_MaklumatPerniagaan).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_BorangDE).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form49).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form24).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtCompanyDocError_Form9).visibility = View.GONE

        // Restores the normal dashed border on every box that an earlier Next tap may have painted
        // red.
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LetterAuthorization).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_SijilPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_LesenPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPemilikMasaKini).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_MaklumatPerniagaan).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_BorangDE).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form49).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form24).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)
        requireView().findViewById<ConstraintLayout>(R.id.clCompanyDoc_Form9).background = ContextCompat.getDrawable(requireContext(), R.drawable.signature_dashed_line)

    }

    /**
     * Builds a new adapter over the current BorangDE lists, guideline, image strip, Add button and
     * icon area. It runs after every change to the list, so the strip shows the latest content.
     * The other setup functions repeat this for their own type.
     */
    private fun setupBorangDE() {

        // The adapter receives both parallel lists together, so entry i of the images matches
        // entry i of the row ids.
        val adapter = PostpaidSupportDocAdapter(
                BorangDELists,
                activity as Context,
                mPartnerDB,
                BorangDEListsID,
                requireView().findViewById(R.id.guideline_companyDoc_borangDE),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_BorangDE),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_BorangDE),
                requireView().findViewById(R.id.clCompanyDoc_BorangDE_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_BorangDE).adapter = adapter
        // A horizontal strip, so the two images of a type sit side by side.
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_BorangDE).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Scrolls to the newest image, which is index 1 when there are two images; with an empty
        // list the index passed is -1.
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_BorangDE).scrollToPosition(BorangDELists.size - 1)

    }

    private fun setupLesenPerniagaan() {

        val adapter = PostpaidSupportDocAdapter(
                LesenPerniagaanLists,
                activity as Context,
                mPartnerDB,
                LesenPerniagaanListsID,
                requireView().findViewById(R.id.guideline_companyDoc_lesenPerniagaan),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_LesenPerniagaan),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_LesenPerniagaan),
                requireView().findViewById(R.id.clCompanyDoc_LesenPerniagaan_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_LesenPerniagaan).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_LesenPerniagaan).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_LesenPerniagaan).scrollToPosition(LesenPerniagaanLists.size - 1)

    }

    private fun setupSijilPerniagaan() {

        val adapter = PostpaidSupportDocAdapter(
                SijilPerniagaanLists,
                activity as Context,
                mPartnerDB,
                SijilPerniagaanListsID,
                requireView().findViewById(R.id.guideline_companyDoc_sijilPerniagaan),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_SijilPerniagaan),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_SijilPerniagaan),
                requireView().findViewById(R.id.clCompanyDoc_SijilPerniagaan_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_SijilPerniagaan).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_SijilPerniagaan).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_SijilPerniagaan).scrollToPosition(SijilPerniagaanLists.size - 1)

    }

    private fun setupLetterAuthorization() {

        val adapter = PostpaidSupportDocAdapter(
                LetterAuthorizationLists,
                activity as Context,
                mPartnerDB,
                LetterAuthorizationListsID,
                requireView().findViewById(R.id.guideline_companyDoc_letterAuthorization),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_LetterAuthorization),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_LetterAuthorization),
                requireView().findViewById(R.id.clCompanyDoc_LetterAuthorization_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_LetterAuthorization).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_LetterAuthorization).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_LetterAuthorization).scrollToPosition(LetterAuthorizationLists.size - 1)

    }

    private fun setupMaklumatPerniagaan() {

        val adapter = PostpaidSupportDocAdapter(
                MaklumatPerniagaanLists,
                activity as Context,
                mPartnerDB,
                MaklumatPerniagaanListsID,
                requireView().findViewById(R.id.guideline_companyDoc_maklumatPerniagaan),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_MaklumatPerniagaan),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_MaklumatPerniagaan),
                requireView().findViewById(R.id.clCompanyDoc_MaklumatPerniagaan_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_MaklumatPerniagaan).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_MaklumatPerniagaan).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_MaklumatPerniagaan).scrollToPosition(MaklumatPerniagaanLists.size - 1)

    }

    private fun setupMaklumatPemilikMasaKini() {

        val adapter = PostpaidSupportDocAdapter(
                MaklumatPemilikMasaKiniLists,
                activity as Context,
                mPartnerDB,
                MaklumatPemilikMasaKiniListsID,
                requireView().findViewById(R.id.guideline_companyDoc_maklumatPemilikMasaKini),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_MaklumatPemilikMasaKini),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_MaklumatPemilikMasaKini),
                requireView().findViewById(R.id.clCompanyDoc_MaklumatPemilikMasaKini_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_MaklumatPemilikMasaKini).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_MaklumatPemilikMasaKini).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_MaklumatPemilikMasaKini).scrollToPosition(MaklumatPemilikMasaKiniLists.size - 1)

    }

    private fun setupForm9() {

        val adapter = PostpaidSupportDocAdapter(
                Form9Lists,
                activity as Context,
                mPartnerDB,
                Form9ListsID,
                requireView().findViewById(R.id.guideline_companyDoc_form9),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_Form9),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_Form9),
                requireView().findViewById(R.id.clCompanyDoc_Form9_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form9).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form9).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form9).scrollToPosition(Form9Lists.size - 1)

    }

    private fun setupForm24() {

        val adapter = PostpaidSupportDocAdapter(
                Form24Lists,
                activity as Context,
                mPartnerDB,
                Form24ListsID,
                requireView().findViewById(R.id.guideline_companyDoc_form24),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_Form24),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_Form24),
                requireView().findViewById(R.id.clCompanyDoc_Form24_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form24).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form24).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form24).scrollToPosition(Form24Lists.size - 1)

    }

    private fun setupForm49() {

        val adapter = PostpaidSupportDocAdapter(
                Form49Lists,
                activity as Context,
                mPartnerDB,
                Form49ListsID,
                requireView().findViewById(R.id.guideline_companyDoc_form49),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_Form49),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_Form49),
                requireView().findViewById(R.id.clCompanyDoc_Form49_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form49).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form49).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form49).scrollToPosition(Form49Lists.size - 1)

    }

    private fun setupForm13() {

        val adapter = PostpaidSupportDocAdapter(
                Form13Lists,
                activity as Context,
                mPartnerDB,
                Form13ListsID,
                requireView().findViewById(R.id.guideline_companyDoc_form13),
                requireView().findViewById(R.id.clCompanyDoc_ImgAddBtn_Form13),
                requireView().findViewById(R.id.btnPostpaidCompanyDoc_Add_Form13),
                requireView().findViewById(R.id.clCompanyDoc_Form13_IconText),
                activity
        )
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form13).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form13).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlCompanyDoc_Form13).scrollToPosition(Form13Lists.size - 1)

    }

    /**
     * Unless isSubmitted is true, every non-empty path in listTempImage whose file still exists is
     * deleted. Gallery picks are never added to that list, so this loop does not touch them.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Keep the images when submitted
        if (!isSubmitted) {
            // Delete all Temporary Image
            for (img in listTempImage) {
                if (!utils.empty(img)) {
                    val f = File(img)
                    if (f.exists()) {
                        f.delete()
                    }
                }
            }
        }
    }

    /**
     * Requires the host context to implement the listener. Otherwise it throws a RuntimeException
     * whose message is the context's toString followed by a string resource.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPostpaidCompanyDocumentInfoListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + getString(R.string.strPostpaidAccountRegistration_RuntimeException_Listener))
        }
    }

}
