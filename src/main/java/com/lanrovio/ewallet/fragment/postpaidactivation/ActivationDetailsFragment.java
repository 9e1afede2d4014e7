/*
 * Runs one page of a multi-step postpaid activation form. On this page the user builds new lines
 * from a number, an ICCID, a project type, a plan and options, attaches up to four
 * support-document photos and a partner signature, and moves between pages through the host
 * activity's listener. When the view is created, master data from the local database fills the
 * spinners, and most of them keep parallel code and description lists with a "please select"
 * placeholder at index 0. Each added line is written to temporary line tables by the InsertNewLine
 * background task, and ReadTempActivation later restores the customer details and the saved lines.
 * Images go through AsyncTaskRunner for decoding, watermarking and compression before they are
 * stored as temp images, and HTTP results come back through processFinishGet and
 * processFinishPost.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.NewLineAdapter;
import com.lanrovio.ewallet.adapter.SupportDocAdapter;
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage;
import com.lanrovio.ewallet.asynctask.postpaid.Save_Activation_MultiPart;
import com.lanrovio.ewallet.asynctask.postpaid.Save_Draft_Activation;
import com.lanrovio.ewallet.data.customlist.NewLineList;
import com.lanrovio.ewallet.data.customlist.SupportDoc;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.DonorEntity;
import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeMNPEntity;
import com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity;
import com.lanrovio.ewallet.data.database.postpaid.PackageRegistrationInfoEntity;
import com.lanrovio.ewallet.data.database.postpaid.PlansEntity;
import com.lanrovio.ewallet.data.database.postpaid.ProductsEntity;
import com.lanrovio.ewallet.data.database.postpaid.ProjectTypesEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragment_SelectNumber;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.asynctask.postpaid.OnTempImageListener;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CaptureSignature_Partner;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.SerialNoActivity;
import com.lanrovio.ewallet.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The fragment serves as the delegate for GET and POST responses and for temp-image results;
 * onCreate registers it on each helper, so their results arrive in processFinishGet,
 * processFinishPost and OnTempImageData.
 */
public class ActivationDetailsFragment extends Fragment implements AsyncResponseGet, AsyncResponsePost, OnTempImageListener {
    private static final String TAG = ActivationDetailsFragment.class.getSimpleName();
    /**
     * Anonymous listeners cannot use `this` for the fragment, so this field supplies it as the
     * dialog's target fragment and as the barcode scan's caller.
     */
    private ActivationDetailsFragment fragmentThis = this;
    /**
     * Request code set on the number-selection dialog as its target request; onActivityResult
     * matches it to copy the chosen PhoneNumber into the search field.
     */
    private static final int REQUEST_PHONE_NUMBER = 4;
    private Activity activity;
    /**
     * newLineClick, checkSpinnerError and checkSpinnerEmpty share focusView and error. Each failed
     * check sets both, so the last failing check in newLineClick's order decides where the page
     * scrolls.
     */
    private View focusView = null;
    private OnActivationDetailsFragmentListener mListener;
    /**
     * One database instance serves every query on this page; the static background tasks obtain
     * their own instance from the same getInstance call.
     */
    private mPartnerDatabase mPartnerDB;
    private Utils utils;
    private SerialNoActivity serialNoActivity;
    private HttpGetResponse httpGetResponse;
    private AppController appController;
    private HttpPostResponse httpPostResponse;
    private CustomAlertDialog customAlertDialog;
    private NetworkConnection networkConnection;
    private CheckBox chkMNP, chkTransferOwnership, chkIDD, chkRoaming, chkRoamingTemp, chkCallerID, chkCallerNonID;
    private CheckBox chkSimCard, chkRegistrationFee;
    /**
     * llTop is the root that clearLineClick hands to clearForm, so every input nested under it is
     * reset when a line is added or cleared.
     */
    private LinearLayout llTop, llMNPDetails, llSearchMobileNo, llSelectNumber, llNumberKeyIn;
    private EditText edtSerialNo1, edtSerialNo3, edtSearchMobileNo, edtUpfrontPayment,
            edtDonorNo, edtSubscriberName, edtSubscriberIDNo, edtNumberKeyIn;
    private Spinner spMobileNoType,spSerialNo2, spPlan, spProjectType, spContractPeriod, spDepositAmount, spCreditLimit,
            spDonor, spSubscriberIDType, spRedSocial, spRedSMS, spDataOptions, spIDDRoaming, spSelectNumber;
    private TextView txtContactPeriod, txtFreeData,
            txtTotalCreditLimit, txtSignUpAmount, txtDefaultDeposit, txtRoamingDeposit, txtTotalAmount;
    private RecyclerView recyclerViewNewLine, recyclerViewSupportDoc;
    /**
     * Adapter over newLineLists. The add button and ReadTempActivation append to that list and
     * then call notifyDataSetChanged.
     */
    private NewLineAdapter newLineAdapter;
    /**
     * Rows shown in the new-line list. Each row starts with a fixed temporary id that
     * InsertNewLine replaces with the saved row's id.
     */
    private List<NewLineList> newLineLists = new ArrayList<>();
    /**
     * One entry per displayed support-document image. Its size enforces the limit of four in the
     * snap button handler.
     */
    private List<SupportDoc> supportDocLists = new ArrayList<>();
    /**
     * Upload ids returned by InsertUpdateTempImage for support documents, passed to
     * SupportDocAdapter together with the image list.
     */
    private List<Long> supportDocLists_ID = new ArrayList<>();
    private SupportDocAdapter supportDocAdapter;

    /**
     * Parallel lists for the number-category spinner: index i of the spinner maps to code,
     * description and cost at index i, and index 0 is the placeholder with an empty code and cost.
     */
    private List<String> listNumberCategories_Code = new ArrayList<>();
    private List<String> listNumberCategories_Desc = new ArrayList<>();
    private List<String> listNumberCategories_Cost = new ArrayList<>();
    /**
     * Serves both as the middle-serial spinner's items and as its codes, and the barcode scan
     * result is matched against it.
     */
    private List<String> listSerialNo2_Code = new ArrayList<>();

    /**
     * Plan codes and descriptions are rebuilt by setUpPlans each time a project type is chosen, so
     * positions are only valid for the current project.
     */
    private List<String> listPlans_Code = new ArrayList<>();
    private List<String> listPlans_Desc = new ArrayList<>();

    private List<String> listProjectTypes_Code = new ArrayList<>();
    private List<String> listProjectTypes_Desc = new ArrayList<>();

    private List<String> listDataOptions_Code = new ArrayList<>();
    private List<String> listDataOptions_Desc = new ArrayList<>();

    private List<String> listRedSocial_Code = new ArrayList<>();
    private List<String> listRedSocial_Desc = new ArrayList<>();

    private List<String> listRedSMS_Code = new ArrayList<>();
    private List<String> listRedSMS_Desc = new ArrayList<>();

    /**
     * Entries of the number spinner: a placeholder at index 0, then either the numbers returned by
     * the caller-ID lookup or one number set by setSpSelectNumber. getMobileNo reads the selected
     * entry from this list.
     */
    private List<String> listCallerID = new ArrayList<>();

    private List<String> listDonor_Code = new ArrayList<>();
    private List<String> listDonor_Desc =new ArrayList<>();

    /**
     * Filled only in ReadTempActivation.onPostExecute from the MNP identification types; until
     * then setUpIDTypeMNP has no entries to show.
     */
    private List<String> listIDTypeMNP_Code = new ArrayList<>();
    private List<String> listIDTypeMNP_Desc = new ArrayList<>();

    /**
     * Paths of temporary image files. The list is synchronized because AsyncTaskRunner passes it
     * to utils.removeFile from its background thread while onActivityResult adds to it on the main
     * thread.
     */
    private List<String> listTempImage = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Codes for camera capture, gallery attach and the signature screen. AsyncTaskRunner also
     * receives them as text to choose between watermarking, deleting the source file and where to
     * show the result.
     */
    private static final int REQUEST_SUPPORT_DOC = 2, REQUEST_DOC_ATTACH_FILE = 3, REQUEST_SIGNATURE_PARTNER = 99;
    private Button btnSaveNewLine, btnClear, btnNext, btnBack, btnSearchNumber, btnScan,
            btnSnapSupportDoc, btnPartner_Sign, btnPartner_RemoveSign;
    /**
     * Stores processed image bytes as temp images and reports back through OnTempImageData, as set
     * up in onCreate.
     */
    private InsertUpdateTempImage insertUpdateTempImage;
    private ImageView imgSignature_Partner;
    private TextView txtMobileNoPrice, txtPlanPhoneTitle, txtCheckSignature;

    /**
     * Passed to InsertNewLine by InsertNewLineFunc as the line row to insert.
     */
    private TempNewLineEntity tempNewLineEntity;
    /**
     * Customer name, ID type code and ID number from the first temp activation row, set by
     * ReadTempActivation. setMNPDefaultOwner copies them into the MNP subscriber fields, and
     * getPackageList uses the ID type code.
     */
    private String getCustomerName, getIDTypeCode, getIDNo, getTitle;

    /**
     * imageFilePath holds the file most recently created for the camera or the signature screen
     * and is read back in onActivityResult. getExistingMobileNo is compared with the chosen number
     * in newLineClick to skip a new reservation.
     */
    private String signedPath, imageFilePath, getExistingMobileNo = "";
    /**
     * These names go to utils.createImageFile. openCameraIntent starts the camera only for the
     * support-document name.
     */
    private String strImage_SupportDoc = "IMG_SUPPORT_DOC";
    private String strImage_Signature = "IMG_SIGNATURE";

    /**
     * strDollar is the currency prefix from resources used in every price label; the other three
     * are set by setUpPackageRegistrationInfo from the matched package.
     */
    private String strDollar, strCreditLimitValue, strContractPeriod;
    /**
     * networkStatus 1 selects the online path (number search, spinner selection, reservation
     * POST), and any other value selects the keyed-in number. getRemainingSublines stays -1 until
     * ReadTempActivation sets it.
     */
    private int getRemainingSublines = -1, networkStatus = 0, totalLines = 5;
    /**
     * getNewLineID is reset to 0 by clearLineClick and passed to InsertNewLine. getDraftListID
     * comes from the GetActivationID argument and identifies the draft to save or submit.
     */
    private long getNewLineID, getDraftListID = 0;
    /**
     * isReadNewLine is set by setSpSelectNumber so the next number-type selection keeps the number
     * spinner instead of resetting it, and that callback clears the flag. isReadExistingLine makes
     * setUpPlans preselect getReadLine_PlanCode once.
     */
    private boolean error = false, errorSearhNumber = false, isReadNewLine = false, isReadExistingLine = false;
    private String getReadLine_PlanCode;
    /**
     * Last total computed by totalUpfrontPayment from the five fee strings on the next line.
     */
    private double upfrontPayment = 0;
    /**
     * Amounts are kept as strings and parsed with utils.strToDouble when summed. clearLineClick
     * resets the price, deposit and roaming strings to strAmountZero but keeps the sim card and
     * registration fees.
     */
    private String strAmountZero = "0.00", strMobileNoPrice = "0.00", strDepositAmount = "0.00", strIDDRoamingFee = "0.00", strSimCardFee = "0.00", strRegistrationFee = "0.00";
    private ScrollView scrollView;

    public ActivationDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the helpers before any view exists. The SharedPreferences values it reads decide the
     * layout in firstLoadData: Title selects the MNP/TOS-registration flow, and NetworkStatus
     * selects online or keyed-in numbers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must report an options menu, or onOptionsItemSelected would never see the
        // save-draft action.
        setHasOptionsMenu(true);

        activity = getActivity();
        utils = new Utils(activity);
        httpGetResponse = new HttpGetResponse(activity);
        httpGetResponse.delegate = this;
        httpPostResponse = new HttpPostResponse(activity);
        httpPostResponse.delegate = this;
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        strDollar = activity.getString(R.string.strMoneySign);
        networkConnection = new NetworkConnection(activity);
        customAlertDialog = new CustomAlertDialog(activity);
        serialNoActivity = new SerialNoActivity(activity);
        appController = new AppController(activity);
        insertUpdateTempImage = new InsertUpdateTempImage(activity);
        insertUpdateTempImage.delegate = this;
        // Title and NetworkStatus come from a preferences file shared with the other pages of the
        // form. Missing keys give "" and 0, which select the non-MNP flow with keyed-in numbers.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE);
        getTitle = sharedPreferences.getString("Title", "");
        networkStatus = sharedPreferences.getInt("NetworkStatus", 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only the save-draft item is handled here, by saving the current draft id. Returning false in
     * every case lets the item's normal processing continue elsewhere.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_saveDraft) {
            submitDetails(true, false);
        }
        return false;
    }

    /**
     * The order matters: views are bound first, firstLoadData and readOfflineMasterData then give
     * the spinners their adapters, and listenerEvent attaches the listeners last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.fragment_activation_details, container, false);
        llTop = viewContent.findViewById(R.id.llActivationTop);
        recyclerViewNewLine = viewContent.findViewById(R.id.recyclerView_NewLine);
        recyclerViewSupportDoc = viewContent.findViewById(R.id.recyclerView_SupportDoc);
        btnSaveNewLine = viewContent.findViewById(R.id.btnActivation_AddNewLine);
        btnClear = viewContent.findViewById(R.id.btnActivation_ClearNewLine);
        btnNext = viewContent.findViewById(R.id.btnActivation_Next);
        btnBack = viewContent.findViewById(R.id.btnActivation_Back);
        btnSearchNumber = viewContent.findViewById(R.id.btnActivation_SearchNumber);
        btnScan = viewContent.findViewById(R.id.btnActivation_Scan);
        btnSnapSupportDoc = viewContent.findViewById(R.id.btnActivation_SnapSupportDoc);
        btnPartner_Sign = viewContent.findViewById(R.id.btnActivation_SignPartner);
        btnPartner_RemoveSign = viewContent.findViewById(R.id.btnActivation_SignPartnerRemove);

        edtSerialNo1 = viewContent.findViewById(R.id.edtActivation_SerialNo1);
        edtSerialNo3 = viewContent.findViewById(R.id.edtActivation_SerialNo3);
        edtSearchMobileNo = viewContent.findViewById(R.id.edtActivation_SearhMobileNo);
        edtUpfrontPayment = viewContent.findViewById(R.id.edtActivation_UpfrontPayment);
        edtDonorNo = viewContent.findViewById(R.id.edtActivation_DonorNumber);
        edtSubscriberName = viewContent.findViewById(R.id.edtActivation_SubscriberName);
        edtSubscriberIDNo = viewContent.findViewById(R.id.edtActivation_SubscriberIDNo);
        edtNumberKeyIn = viewContent.findViewById(R.id.edtActivation_NumberKeyIn);

        imgSignature_Partner = viewContent.findViewById(R.id.imgActivation_PartnerSignature);
        txtCheckSignature = viewContent.findViewById(R.id.txtActivation_CheckPartnerSignature);
        txtMobileNoPrice = viewContent.findViewById(R.id.txtActivation_MobileNoPrice);
        txtPlanPhoneTitle = viewContent.findViewById(R.id.txtActivation_PlanPhoneTitle);
        txtContactPeriod = viewContent.findViewById(R.id.txtActivation_ContractPeriod);
        txtFreeData = viewContent.findViewById(R.id.txtActivation_FreeData);
        txtTotalCreditLimit = viewContent.findViewById(R.id.txtActivation_TotalCreditLimit);
        txtSignUpAmount = viewContent.findViewById(R.id.txtActivation_SignUpAmount);
        txtDefaultDeposit = viewContent.findViewById(R.id.txtActivation_DefaultDeposit);
        txtRoamingDeposit = viewContent.findViewById(R.id.txtActivation_RoamingDeposit);
        txtTotalAmount = viewContent.findViewById(R.id.txtActivation_TotalAmount);

        spMobileNoType = viewContent.findViewById(R.id.spActivation_MobileNoType);
        spSerialNo2 = viewContent.findViewById(R.id.spActivation_SerialNo2);
        spPlan = viewContent.findViewById(R.id.spActivation_Plan);
        spProjectType = viewContent.findViewById(R.id.spActivation_ProjectType);
        spContractPeriod = viewContent.findViewById(R.id.spActivation_ContractPeriod);
        spDepositAmount = viewContent.findViewById(R.id.spActivation_DepositAmount);
        spIDDRoaming = viewContent.findViewById(R.id.spActivation_IDDRoamingDeposit);
        spDataOptions = viewContent.findViewById(R.id.spActivation_DataOption);
        spSelectNumber = viewContent.findViewById(R.id.spActivation_SelectNumber);
        spCreditLimit = viewContent.findViewById(R.id.spActivation_CreditLimit);
        spDonor = viewContent.findViewById(R.id.spActivation_Donor);
        spSubscriberIDType = viewContent.findViewById(R.id.spActivation_SubscriberIDType);
        spRedSocial = viewContent.findViewById(R.id.spActivation_redSocial);
        spRedSMS = viewContent.findViewById(R.id.spActivation_redSMS);

        chkCallerID = viewContent.findViewById(R.id.chkActivation_CallerID);
        chkCallerNonID = viewContent.findViewById(R.id.chkActivation_CallerNonID);
        chkIDD = viewContent.findViewById(R.id.chkActivation_IDD);
        chkRoaming = viewContent.findViewById(R.id.chkActivation_Roaming);
        chkRoamingTemp = viewContent.findViewById(R.id.chkActivation_RoamingTemp);
        chkMNP = viewContent.findViewById(R.id.chkActivation_MNP);
        chkTransferOwnership = viewContent.findViewById(R.id.chkActivation_TransferOwnership);
        chkSimCard = viewContent.findViewById(R.id.chkActivation_SimCard);
        chkRegistrationFee = viewContent.findViewById(R.id.chkActivation_RegistrationFee);
        llMNPDetails = viewContent.findViewById(R.id.ll_MNPDetails);
        llSelectNumber = viewContent.findViewById(R.id.llActivation_SelectNumber);
        llNumberKeyIn = viewContent.findViewById(R.id.llActivation_KeyIn);
        llSearchMobileNo = viewContent.findViewById(R.id.llActivation_SearchMobileNo);

        scrollView = viewContent.findViewById(R.id.scrollView_ActivationDetails);

        // The adapter receives the image list and the upload-id list; addSupportDoc appends to the
        // image list and then notifies the adapter.
        supportDocAdapter = new SupportDocAdapter(supportDocLists, activity, mPartnerDB, supportDocLists_ID);
        recyclerViewSupportDoc.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewSupportDoc.setAdapter(supportDocAdapter);

        firstLoadData();
        readOfflineMasterData();
        listenerEvent();

        // When arguments are present, the draft id is read from GetActivationID; Bundle.getLong
        // gives 0 if that key is absent.
        Bundle extra = getArguments();
        if (extra != null) {
            getDraftListID = extra.getLong("GetActivationID");
            mPartnerDB.getTempActivationDAO().getAll();
        }

        return viewContent;
    }

    /**
     * In the MNP/TOS-registration flow both number inputs are hidden. Otherwise networkStatus 1
     * shows the number search and any other value shows the key-in field. Because the fees are
     * still "0.00" here, the first upfront total is zero.
     */
    private void firstLoadData() {
        if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration))) {
            llSearchMobileNo.setVisibility(View.GONE);
            llNumberKeyIn.setVisibility(View.GONE);
        } else {
            if (networkStatus == 1) {
                llSearchMobileNo.setVisibility(View.VISIBLE);
                llNumberKeyIn.setVisibility(View.GONE);
            } else {
                llSearchMobileNo.setVisibility(View.GONE);
                llNumberKeyIn.setVisibility(View.VISIBLE);
            }
        }
        resetSpSelectNumber();
        setUpIDDRoamingDeposit(strDollar + strAmountZero);
        totalUpfrontPayment();
        spSubscriberIDType.setEnabled(false);
        // Tapping a listed line clears focus from the page title and forgets any plan code read
        // from an existing line.
        newLineAdapter = new NewLineAdapter(newLineLists, activity, getTitle,
                new NewLineAdapter.OnClickNewLineListener() {
                    @Override
                    public void onClick(NewLineList line) {
                        txtPlanPhoneTitle.clearFocus();
                        resetGetReadLine();
                    }
                });
        recyclerViewNewLine.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewNewLine.setAdapter(newLineAdapter);
    }

    /**
     * Three gates run in order: at least one listed line, then a partner signature image, then
     * submitDetails. A missing signature writes a message, scrolls to the signature view and shows
     * a toast instead of submitting.
     */
    private void checkSubmitDetails(boolean isCheckSignError) {
        if (newLineAdapter.getItemCount() < 1) {
            Toast.makeText(activity, activity.getString(R.string.strError_NewLine), Toast.LENGTH_LONG).show();
        } else if (imgSignature_Partner.getDrawable() == null) {
            txtCheckSignature.setText(activity.getString(R.string.strError_PleaseSign));
            utils.scrollToView(1, scrollView, imgSignature_Partner);
            Toast.makeText(activity, activity.getString(R.string.strError_PartnerSign), Toast.LENGTH_LONG).show();
        } else {
            submitDetails(false, isCheckSignError);
        }
    }

    /**
     * A draft is saved under getDraftListID. With isCheckSignError, a customer signature size of 0
     * sends the user to page 3 at step 2, and any other size starts the multipart save. Without
     * either flag, page 3 opens at step 0.
     */
    private void submitDetails(boolean isDraft, boolean isCheckSignError) {
        if (isDraft) {
            new Save_Draft_Activation(getActivity(), getDraftListID, false);
        } else if (isCheckSignError) {
            if (utils.getSize_CustomerSign() == 0) {
                nextPage(2);
            } else {
                new Save_Activation_MultiPart(activity, getDraftListID);
            }
        }else {
            nextPage(0);
        }
    }

    /**
     * The page index comes from an integer resource and the step is passed through unchanged.
     * Nothing happens while no listener is attached.
     */
    private void nextPage(int getActivation_Step) {
        if (mListener != null) {
            mListener.OnActivationDetailsPosition(getResources().getInteger(R.integer.intActivation_Page3), getActivation_Step);
        }
    }

    /**
     * Unchecking chkMNP here runs its listener, which hides the MNP section and resets the number
     * type. The transfer-ownership fields are then reset too.
     */
    private void resetMNP() {
        chkMNP.setChecked(false);
        edtDonorNo.setText("");
        spDonor.setSelection(0);
        resetTransferOwnership();
    }

    private void resetTransferOwnership() {
        chkTransferOwnership.setChecked(false);
        edtSubscriberName.setText("");
        spSubscriberIDType.setSelection(0);
        edtSubscriberIDNo.setText("");
    }

    /**
     * Attaches every listener on the page. The spinner handlers recompute the derived labels and
     * totals, and the buttons drive adding lines, navigation, scanning, photos and signatures.
     */
    private void listenerEvent() {
        spMobileNoType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // When setSpSelectNumber has just filled the number spinner, this selection is the
                // one it triggered, so the number is kept and only the flag is cleared.
                if (!isReadNewLine) {
                    resetSpSelectNumber();
                } else {
                    isReadNewLine = false;
                }
                // The placeholder at position 0 has an empty cost, so the price falls back to
                // strAmountZero and the price label is blanked. Otherwise the cost comes from the
                // parallel list; a cost of "10.0", for example, is shown as strDollar plus its
                // two-decimal form and added to the upfront total.
                String strTotalAmount = strAmountZero;
                if(pos != 0) {
                    strTotalAmount = listNumberCategories_Cost.get(pos);
                }else{
                    txtMobileNoPrice.setText("");
                }
                setUpMobileNoPrice(strTotalAmount);
                strMobileNoPrice = strTotalAmount;
                totalUpfrontPayment();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnSaveNewLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // substring(2) drops the two-character "RM" prefix that totalAmount writes. For
                // example, "RM335.0" gives 335.0. A line is only added when that total is above
                // zero and a plan is selected, so a form with no plan selected adds nothing.
                double strTotalAmount = utils.strToDouble(txtTotalAmount.getText().toString().substring(2));
                if(strTotalAmount > 0 && spPlan.getSelectedItemPosition() > 0){
                    NewLineList newLineList = new NewLineList();
                    // Temporary id for the listed row. InsertNewLine.onPostExecute replaces it
                    // with the id of the saved row through insertNewLine.line.
                    newLineList.setID(12312123L);
                    // The number comes from the search field online (networkStatus 1) and from the
                    // key-in field otherwise.
                    newLineList.setMobileNum((networkStatus == 1 ? edtSearchMobileNo : edtNumberKeyIn).getText().toString());
                    // The ICCID is the fixed prefix from resources, then the middle serial from
                    // the spinner, then the typed last part. InsertNewLine later splits it at the
                    // prefix length.
                    String getICCID = activity.getString(R.string.strActivation_ICCID1) +
                            spSerialNo2.getSelectedItem().toString() + edtSerialNo3.getText().toString();
                    newLineList.setICCID(getICCID);
                    newLineList.setProjectType(spProjectType.getSelectedItem().toString());
                    newLineList.setPlan(spPlan.getSelectedItem().toString());
                    newLineList.setUpfrontPayment(String.valueOf(strTotalAmount));
                    newLineLists.add(newLineList);
                    newLineAdapter.notifyDataSetChanged();
                    // The line is also saved to the tables the submit reads its lineInfos from,
                    // with its project and plan codes read before the form is cleared.
                    InsertNewLine insertNewLine = new InsertNewLine(ActivationDetailsFragment.this, new TempNewLineEntity(
                            utils.strToInteger(listProjectTypes_Code.get(spProjectType.getSelectedItemPosition())),
                            utils.strToInteger(listPlans_Code.get(spPlan.getSelectedItemPosition())), "", false, "", 0,
                            "", 0, 0, "", 0, 0, "", 0, 0, 0, 0, false, 0, false, 0, "", false, strTotalAmount),
                            0, newLineList.getMobileNum(), getICCID, newLineList.getProjectType(),
                            newLineList.getPlan(), newLineList.getUpfrontPayment());
                    // Giving the task the listed row lets onPostExecute write the saved id back
                    // into it.
                    insertNewLine.line = newLineList;
                    insertNewLine.execute();
                    // execute only queues the background insert, so the form is cleared before the
                    // write finishes; onPostExecute clears it once more when the insert is done.
                    clearLineClick();
                }
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPlanPhoneTitle.clearFocus();
                clearLineClick();
                focusOnTop();
            }
        });
        // In the MNP/TOS-registration flow Next goes straight to page 4. Otherwise the line and
        // signature checks decide. OnActivationDetailsData is called after either branch, whether
        // or not the checks passed.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration))) {
                    mListener.OnActivationDetailsPosition(getResources().getInteger(R.integer.intActivation_Page4), 0);
                } else {
                    checkSubmitDetails(false);
                }
                mListener.OnActivationDetailsData();
            }
        });
        // Back goes to page 2 in the MNP/TOS-registration flow and to page 1 otherwise.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration))) {
                    mListener.OnActivationDetailsPosition(getResources().getInteger(R.integer.intActivation_Page2), 0);
                } else {
                    mListener.OnActivationDetailsPosition(getResources().getInteger(R.integer.intActivation_Page1), 0);
                }
            }
        });
        // The dialog is shown only when a fragment manager is available. Its result comes back
        // through onActivityResult under REQUEST_PHONE_NUMBER.
        btnSearchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment_SelectNumber dialogFragment_selectNumber = new DialogFragment_SelectNumber();
                if(getFragmentManager() != null) {
                    dialogFragment_selectNumber.setTargetFragment(fragmentThis, REQUEST_PHONE_NUMBER);
                    dialogFragment_selectNumber.show(getFragmentManager(), "");
                }
            }
        });
        // The scan result returns through onActivityResult, where IntentIntegrator parses it and
        // serialNoActivity fills the serial fields.
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.scanBarcode(fragmentThis);
            }
        });
        btnSnapSupportDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most four support documents: with four images already listed, a toast is
                // shown instead of the photo options.
                if(supportDocLists.size() < 4) {
                    snapSupportDoc();
                }else{
                    Toast.makeText(activity, activity.getString(R.string.strActivation_Msg_MaxDoc), Toast.LENGTH_LONG).show();
                }
            }
        });
        btnPartner_Sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSignActivity();
            }
        });
        btnPartner_RemoveSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeSignature();
            }
        });

        // Checking MNP shows its section, forces the number type to the category whose code is
        // "0", locks that spinner and fills the subscriber with the customer's own details.
        // Unchecking hides the section and returns the type to the placeholder. Each setSelection
        // runs the type listener, which recomputes the price and total.
        chkMNP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llMNPDetails.setVisibility(View.VISIBLE);
                    spMobileNoType.setSelection(listNumberCategories_Code.indexOf("0"));
                    spMobileNoType.setEnabled(false);
                    setMNPDefaultOwner();
                } else {
                    llMNPDetails.setVisibility(View.GONE);
                    spMobileNoType.setSelection(0);
                    spMobileNoType.setEnabled(true);
                }
            }
        });

        // Checking transfer ownership opens blank subscriber fields for a different owner.
        // Unchecking locks them, clears their errors and puts the customer's own details back
        // through setMNPDefaultOwner.
        chkTransferOwnership.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    edtSubscriberName.setEnabled(true);
                    edtSubscriberName.setText("");
                    spSubscriberIDType.setEnabled(true);
                    spSubscriberIDType.setSelection(0);
                    edtSubscriberIDNo.setEnabled(true);
                    edtSubscriberIDNo.setText("");
                } else {
                    edtSubscriberName.setEnabled(false);
                    edtSubscriberName.setError(null);
                    spSubscriberIDType.setEnabled(false);
                    ((TextView) spSubscriberIDType.getSelectedView()).setError(null);
                    edtSubscriberIDNo.setEnabled(false);
                    edtSubscriberIDNo.setError(null);
                    setMNPDefaultOwner();
                }
            }
        });

        // A new project type resets the plan-derived labels to zero, reloads the plans for the
        // chosen project code, empties the data options, and leaves only the zero entry as credit
        // limit before recomputing the total.
        spProjectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                txtContactPeriod.setText("");
                txtFreeData.setText("");
                txtTotalCreditLimit.setText(getString(R.string.strAmountZero));
                txtSignUpAmount.setText(getString(R.string.strAmountZero));
                txtDefaultDeposit.setText(getString(R.string.strAmountZero));
                List<String> listData = new ArrayList<>();
                if(listData.size() > 0) {
                    listData.clear();
                }
                List<String> listCreditLimit = new ArrayList<>();
                listCreditLimit.clear();
                listCreditLimit.add(getString(R.string.strAmountZero));

                // The plans shown are the project type's from the Plans table (setUpPlans), with a
                // placeholder at position 0 so it stays "not selected".
                setUpPlans(mPartnerDB.getPlansDAO().getByProject(utils.strToInteger(listProjectTypes_Code.get(pos))));
                spDataOptions.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listData));
                spCreditLimit.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listCreditLimit));
                totalAmount();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Data options depend on the positions of both spinners. For example, project position 2
        // with plan position 1 offers five options and shows DB1GB as free data, while project
        // position 1 offers options only for plan position 1. Any plan past the placeholder sets a
        // 6-month contract, credit limits RM50.0 and RM100.0, sign-up RM10.0 and deposit RM25.0.
        spPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                txtContactPeriod.setText("");
                txtFreeData.setText("");
                txtTotalCreditLimit.setText(getString(R.string.strAmountZero));
                txtSignUpAmount.setText(getString(R.string.strAmountZero));
                txtDefaultDeposit.setText(getString(R.string.strAmountZero));
                List<String> listData = new ArrayList<>();
                if(listData.size() > 0) {
                    listData.clear();
                }
                List<String> listCreditLimit = new ArrayList<>();
                listCreditLimit.clear();
                listCreditLimit.add(getString(R.string.strAmountZero));

                // Positions, not codes, select the hard-coded option lists, so they follow the
                // order in which setUpProjectTypes and setUpPlans listed the rows.
                if(spProjectType.getSelectedItemPosition() == 1) {
                    if(pos == 1) {
                        listData.add("NDATA");
                        listData.add("PPU");
                        listData.add("DB100MB");
                        listData.add("DB1GB");
                        listData.add("DB2GB");
                        listData.add("DB3GB");
                        listData.add("DB5GB");
                    }
                }else if(spProjectType.getSelectedItemPosition() == 2) {
                    if(pos == 1) {
                        listData.add("PPU");
                        listData.add("DB1GB+");
                        listData.add("DB2GB+");
                        listData.add("DB3GB+");
                        listData.add("DB5GB+");
                        txtFreeData.setText("DB1GB");
                    }else if(pos == 2) {
                        listData.add("DB8GB+");
                    }else if(pos == 3) {
                        listData.add("DB20GB+");
                    }
                }
                // With these values and temporary roaming checked, totalAmount gives 10.0 + 25.0 +
                // 300.0, shown as "RM335.0".
                if(pos != 0) {
                    txtContactPeriod.setText("6 MONTHS");
                    listCreditLimit.add("RM50.0");
                    listCreditLimit.add("RM100.0");
                    txtSignUpAmount.setText("RM10.0");
                    txtDefaultDeposit.setText("RM25.0");
                }
                spDataOptions.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listData));
                spCreditLimit.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listCreditLimit));
                totalAmount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Shows the chosen limit, then totalCreditLimit rewrites the label and adds 300 when
        // temporary roaming is checked. For example, "RM100.0" becomes "RM400.0".
        spCreditLimit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                txtTotalCreditLimit.setText(spCreditLimit.getSelectedItem().toString());
                totalCreditLimit();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Checking sets the roaming deposit to RM300 and raises the credit limit by 300.
        // Unchecking resets the deposit and shows the plain limit. The total amount is recomputed
        // in both cases.
        chkRoamingTemp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txtRoamingDeposit.setText("RM300");
                    totalCreditLimit();
                } else {
                    txtRoamingDeposit.setText(getString(R.string.strAmountZero));
                    txtTotalCreditLimit.setText(spCreditLimit.getSelectedItem().toString());
                }
                totalAmount();
            }
        });
    }

    /**
     * The first two characters of the selected limit are dropped before parsing. For example,
     * "RM50.0" gives 50.0, and with temporary roaming the label becomes "RM350.0".
     */
    private void totalCreditLimit(){
        double strCreditLimit = utils.strToDouble(spCreditLimit.getSelectedItem().toString().substring(2));
        if(chkRoamingTemp.isChecked()){
            strCreditLimit = strCreditLimit + 300;
        }
        txtTotalCreditLimit.setText("RM" + strCreditLimit);
    }

    /**
     * Sums sign-up, default deposit and roaming deposit, each parsed after dropping its first two
     * characters. The add-line button reads this label back the same way.
     */
    private void totalAmount(){
        double signupAmount = utils.strToDouble(txtSignUpAmount.getText().toString().substring(2));
        double defaultDeposit = utils.strToDouble(txtDefaultDeposit.getText().toString().substring(2));
        double roamingDeposit = utils.strToDouble(txtRoamingDeposit.getText().toString().substring(2));
        double finalTotalAmount = signupAmount + defaultDeposit + roamingDeposit;
        txtTotalAmount.setText("RM" + finalTotalAmount);
    }

    private void focusOnTop() {
        utils.scrollToView(1, scrollView, txtPlanPhoneTitle);
    }

    /**
     * Selects the entry whose code equals the given ID type, using the code list that
     * ReadTempActivation filled.
     */
    private void setUpIDTypeMNP(String strIDType) {
        spSubscriberIDType.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listIDTypeMNP_Desc));
        spSubscriberIDType.setSelection(listIDTypeMNP_Code.indexOf(strIDType));
    }

    /**
     * A disabled spinner with a single entry works as a read-only label for the contract period.
     */
    private void setUpContractPeriods(String stringValue) {
        List<String> contractPeriodList = new ArrayList<>();
        contractPeriodList.add(stringValue);
        spContractPeriod.setEnabled(false);
        spContractPeriod.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, contractPeriodList));
    }

    private void setUpCreditLimit(String stringValue) {
    }

    private void setUpDepositAmount(String stringValue) {
    }

    /**
     * Same single-entry, disabled display as the contract period, used for the IDD/roaming
     * deposit.
     */
    private void setUpIDDRoamingDeposit(String stringValue) {
        List<String> depositAmountList = new ArrayList<>();
        depositAmountList.add(stringValue);
        spIDDRoaming.setEnabled(false);
        spIDDRoaming.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, depositAmountList));
    }

    /**
     * Adds the five fee strings. For example, sim card "10.00", registration "5.00" and three
     * "0.00" amounts give 15.0, shown with strDollar in front. InsertNewLineFunc later drops the
     * first character of this text.
     */
    private void totalUpfrontPayment(){
        upfrontPayment = 0;
        upfrontPayment = utils.strToDouble(strSimCardFee);
        upfrontPayment += utils.strToDouble(strRegistrationFee);
        upfrontPayment += utils.strToDouble(strMobileNoPrice);
        upfrontPayment += utils.strToDouble(strDepositAmount);
        upfrontPayment += utils.strToDouble(strIDDRoamingFee);
        String strTotalUpfrontPayment = strDollar + utils.toTwoDecimal(upfrontPayment);
        edtUpfrontPayment.setText(strTotalUpfrontPayment);
    }

    /**
     * An empty cost, such as the placeholder's, leaves the price label as it was.
     */
    private void setUpMobileNoPrice(String strTotalAmount) {
        if(!utils.empty(strTotalAmount)) {
            double dblTotalAmount = utils.strToDouble(strTotalAmount);
            String strTotalUpfrontPayment = strDollar + utils.toTwoDecimal(dblTotalAmount);
            txtMobileNoPrice.setText(strTotalUpfrontPayment);
        }
    }

    /**
     * Leaves the plan spinner with no entries at all, not even the placeholder, and shows a blank
     * contract period until a project type reloads the plans.
     */
    private void resetPlanWithOthers() {
        listPlans_Desc.clear();
        spPlan.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listPlans_Desc));
        setUpCreditLimit("");
        setUpContractPeriods("");
        setUpDepositAmount("");
        resetGetReadLine();
    }

    /**
     * Fills the number spinner with the placeholder and one number and selects it. isReadNewLine
     * makes the next number-type callback keep this selection.
     */
    private void setSpSelectNumber(String getNumberMobile) {
        listCallerID.clear();
        listCallerID.add(getString(R.string.strError_PleaseSelect));
        listCallerID.add(getNumberMobile);
        spSelectNumber.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listCallerID));
        spSelectNumber.setSelection(1);
        isReadNewLine = true;
    }

    private void resetGetReadLine() {
        getReadLine_PlanCode = "";
    }

    /**
     * clearForm blanks every input under llTop, including the ICCID prefix field, so the prefix is
     * written back afterwards. Checkbox changes here run their listeners. Only the price, deposit
     * and roaming amounts are zeroed, so the upfront total left shows the sim card and
     * registration fees.
     */
    private void clearLineClick() {
        clearForm(llTop);
        resetSpSelectNumber();
        txtMobileNoPrice.setText("");
        edtSerialNo1.setText(getString(R.string.strActivation_ICCID1));
        chkCallerNonID.setChecked(false);
        getNewLineID = 0;
        getExistingMobileNo = "";
        resetPlanWithOthers();
        isReadNewLine = false;
        chkMNP.setChecked(false);
        chkTransferOwnership.setChecked(false);
        edtSubscriberName.setEnabled(false);
        spSubscriberIDType.setEnabled(false);
        edtSubscriberIDNo.setEnabled(false);
        strMobileNoPrice = strAmountZero;
        strDepositAmount = strAmountZero;
        strIDDRoamingFee = strAmountZero;
        totalUpfrontPayment();
    }

    /**
     * Walks the view tree depth-first: spinners go back to position 0, text fields are emptied and
     * checkboxes unchecked. Any child group with children is cleared the same way.
     */
    private void clearForm(ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0, count = childCount; i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                spinner.setSelection(0);
            }
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setText("");
            }
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                checkBox.setChecked(false);
            }
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearForm((ViewGroup) view);
        }
    }

    /**
     * Leaves only the placeholder, so getMobileNo returns the placeholder text until a number is
     * chosen.
     */
    private void resetSpSelectNumber() {
        listCallerID.clear();
        listCallerID.add(getString(R.string.strError_PleaseSelect));
        spSelectNumber.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listCallerID));
    }

    /**
     * Validates the line form. Each failed check sets an error on its field and marks focusView
     * and error. Failures scroll to focusView and show one toast; otherwise the line is saved,
     * after a reservation request when the number is new and the page is online.
     */
    private void newLineClick() {
        txtPlanPhoneTitle.clearFocus();
        focusView = null;
        error = false;

        edtSerialNo3.setError(null);
        String strSerialNo3 = edtSerialNo3.getText().toString();
        String strDonorNo = edtDonorNo.getText().toString();
        String strSubscriberName = edtSubscriberName.getText().toString();
        String strSubscriberIDNo = edtSubscriberIDNo.getText().toString();
        String strNumberKeyIn = edtNumberKeyIn.getText().toString();

        // MNP needs a donor and donor number; a subscriber name and ID number are also required
        // when ownership is transferred.
        if (chkMNP.isChecked()) {
            if (chkTransferOwnership.isChecked()) {
                if (utils.empty(strSubscriberIDNo)) {
                    edtSubscriberIDNo.setError(activity.getString(R.string.strError_CannotEmpty));
                    focusView = edtSubscriberIDNo;
                    error = true;
                }
                if (utils.empty(strSubscriberName)) {
                    edtSubscriberName.setError(activity.getString(R.string.strError_CannotEmpty));
                    focusView = edtSubscriberName;
                    error = true;
                }
            }
            checkSpinnerError(spDonor);
            if (utils.empty(strDonorNo)) {
                edtDonorNo.setError(activity.getString(R.string.strError_CannotEmpty));
                focusView = edtDonorNo;
                error = true;
            }
        }

        checkSpinnerEmpty(spDepositAmount);
        checkSpinnerEmpty(spCreditLimit);
        checkSpinnerError(spPlan);
        checkSpinnerError(spProjectType);

        if (utils.empty(strSerialNo3)) {
            edtSerialNo3.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtSerialNo3;
            error = true;
        }
        checkSpinnerError(spSerialNo2);
        if (networkStatus == 1) {
            checkSpinnerError(spSelectNumber);
        } else {
            if (utils.empty(strNumberKeyIn)) {
                edtNumberKeyIn.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtNumberKeyIn;
                error = true;
            }
        }
        checkSpinnerError(spMobileNoType);

        if (error) {
            utils.scrollToView(1, scrollView, focusView);
            Toast.makeText(activity, getString(R.string.strError_FillIn), Toast.LENGTH_LONG).show();
        } else {
            // An online new number is reserved first; processFinishPost then saves the line only
            // if the reservation succeeds. Offline, the line is saved without a reservation.
            if (getExistingMobileNo.equals(getMobileNo())) {// no reservation call needed when the number is unchanged
                InsertNewLineFunc();
            } else {
                if (networkStatus == 1) {
                    utils.showpDialog();
                    httpPostResponse.postCallerID(getMobileNo(), "MakeReservation");
                } else {
                    InsertNewLineFunc();
                }
            }
        }
    }

    /**
     * Online, the number is the entry at the spinner's selected position in listCallerID. Offline,
     * it is the typed text.
     */
    private String getMobileNo() {
        String sendNumber;
        if (networkStatus == 1) {
            sendNumber = listCallerID.get(spSelectNumber.getSelectedItemPosition());
        } else {
            sendNumber = edtNumberKeyIn.getText().toString();
        }
        return sendNumber;
    }

    /**
     * Position 0 is the placeholder. The shown text is replaced with a red prompt and an error
     * marker, and the shared flags are set.
     */
    public void checkSpinnerError(Spinner spinner) {
        if (spinner.getSelectedItemPosition() == 0) {
            final View selectedView = spinner.getSelectedView();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("");
            selectedTextView.setTextColor(Color.RED);//just to highlight that this is an error
            selectedTextView.setText(getString(R.string.strError_PleaseSelect));//changes the selected item text to this
            focusView = spinner;
            error = true;
        }
    }

    /**
     * Flags the spinner when its selected item is an empty string. The cast requires the adapter
     * items to be Strings.
     */
    public void checkSpinnerEmpty(Spinner spinner) {
        int selection = spinner.getSelectedItemPosition();
        String s = (String) spinner.getItemAtPosition(selection);
        if (s.isEmpty()) {
            final View selectedView = spinner.getSelectedView();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("");
            selectedTextView.setTextColor(Color.RED);//just to highlight that this is an error
            selectedTextView.setText(getString(R.string.strError_CannotEmpty));//changes the selected item text to this
            focusView = spinner;
            error = true;
        }
    }

    /**
     * Before ReadTempActivation has run, the customer fields are still null.
     */
    private void setMNPDefaultOwner() {
        edtSubscriberName.setText(getCustomerName);
        setUpIDTypeMNP(getIDTypeCode);
        edtSubscriberIDNo.setText(getIDNo);
    }

    /**
     * Reads the master tables on the calling thread and hands each list to its setup method.
     * Products are selected by numeric product type code, one query per code.
     */
    private void readOfflineMasterData() {
        List<NumberCategoriesEntity> numberCategoriesList = mPartnerDB.getNumberCategoriesDAO().getAll();
        List<ProjectTypesEntity> projectTypesEntityList = mPartnerDB.getProjectTypesDAO().getAll();
        List<DonorEntity> donorEntityList = mPartnerDB.getDonorDAO().getAll();
        List<ProductsEntity> productsList_telco = mPartnerDB.getProductsDAO().getByProductTypeCode(3);
        List<ProductsEntity> productsList_redData = mPartnerDB.getProductsDAO().getByProductTypeCode(4);
        List<ProductsEntity> productsList_redSocial = mPartnerDB.getProductsDAO().getByProductTypeCode(6);
        List<ProductsEntity> productsList_redSMS = mPartnerDB.getProductsDAO().getByProductTypeCode(7);
        List<ProductsEntity> productsList_redONE = mPartnerDB.getProductsDAO().getByProductTypeCode(2);

        setUpNumberCategories(numberCategoriesList);
        setUpSerialNoMiddles();
        setUpProjectTypes(projectTypesEntityList);
        setUpDonor(donorEntityList);
        setUpProducts_Telco(productsList_telco);
        setUpProducts_Data(productsList_redData);
        setUpProducts_redSocial(productsList_redSocial);
        setUpProducts_redSMS(productsList_redSMS);
        setUpProducts_redONE(productsList_redONE);
    }

    /**
     * The placeholder row has an empty code and cost, so the price set up at the end leaves the
     * price label unchanged.
     */
    private void setUpNumberCategories(List<NumberCategoriesEntity> numberCategoriesList) {
        listNumberCategories_Code.clear();
        listNumberCategories_Desc.clear();
        listNumberCategories_Cost.clear();
        listNumberCategories_Code.add("");
        listNumberCategories_Desc.add(getString(R.string.strError_PleaseSelect));
        listNumberCategories_Cost.add("");
        for (int i = 0; i < numberCategoriesList.size(); i++) {
            NumberCategoriesEntity currentList = numberCategoriesList.get(i);
            listNumberCategories_Code.add(String.valueOf(currentList.getNumberCategories_Code()));
            listNumberCategories_Desc.add(currentList.getNumberCategories_Desc());
            listNumberCategories_Cost.add(String.valueOf(currentList.getNumberCategories_Cost()));
        }
        spMobileNoType.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listNumberCategories_Desc));
        setUpMobileNoPrice(listNumberCategories_Cost.get(0));
    }

    /**
     * The list is replaced by the one serialNoActivity returns, and its entries are used directly
     * as the spinner items.
     */
    private void setUpSerialNoMiddles() {
        listSerialNo2_Code = serialNoActivity.readSerialNoMiddle();
        spSerialNo2.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listSerialNo2_Code));
    }

    /**
     * Codes are stored as strings. spProjectType's listener and InsertNewLineFunc turn the
     * selected code back into an integer with utils.strToInteger.
     */
    private void setUpProjectTypes(List<ProjectTypesEntity> projectTypesEntityList) {
        listProjectTypes_Code.clear();
        listProjectTypes_Desc.clear();
        listProjectTypes_Code.add("");
        listProjectTypes_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < projectTypesEntityList.size(); i++) {
            ProjectTypesEntity currentList = projectTypesEntityList.get(i);
            listProjectTypes_Code.add(String.valueOf(currentList.getProjectTypes_Code()));
            listProjectTypes_Desc.add(currentList.getProjectTypes_Description());
        }
        spProjectType.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listProjectTypes_Desc));
    }

    private void setUpDonor(List<DonorEntity> donorEntityList) {
        listDonor_Code.clear();
        listDonor_Desc.clear();
        listDonor_Code.add("");
        listDonor_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < donorEntityList.size(); i++) {
            DonorEntity currentList = donorEntityList.get(i);
            listDonor_Code.add(String.valueOf(currentList.getDonor_Code()));
            listDonor_Desc.add(currentList.getDonor_Description());
        }
        spDonor.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listDonor_Desc));
    }

    /**
     * Only the two products whose codes match the caller-ID integer resources get a label with
     * their monthly price; other telco products are ignored. Without a context no label is set.
     */
    private void setUpProducts_Telco(List<ProductsEntity> productsEntityList) {
        for (int i = 0; i < productsEntityList.size(); i++) {
            ProductsEntity currentList = productsEntityList.get(i);
            if(getContext() != null) {
                if (currentList.getProducts_Code() == getContext().getResources().getInteger(R.integer.intActivationDetails_CallerID_Code)) {
                    String callerID = "Caller ID (" + strDollar + currentList.getProducts_Price() + " per Month)";
                    chkCallerID.setText(callerID);
                } else if (currentList.getProducts_Code() == getContext().getResources().getInteger(R.integer.intActivationDetails_CallerNonID_Code)) {
                    String callerNonID = "Caller Non ID (" + strDollar + currentList.getProducts_Price() + " per Month)";
                    chkCallerNonID.setText(callerNonID);
                }
            }
        }
    }

    /**
     * Descriptions carry the price in brackets after strDollar. The code list keeps the product
     * codes, with an empty code for the placeholder.
     */
    private void setUpProducts_Data(List<ProductsEntity> productsEntityList) {
        listDataOptions_Code.clear();
        listDataOptions_Desc.clear();
        listDataOptions_Code.add("");
        listDataOptions_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < productsEntityList.size(); i++) {
            ProductsEntity currentList = productsEntityList.get(i);
            listDataOptions_Code.add(String.valueOf(currentList.getProducts_Code()));
            listDataOptions_Desc.add(currentList.getProducts_Description() + " (" + strDollar
                    + currentList.getProducts_Price() + ")");
        }
        spDataOptions.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listDataOptions_Desc));
    }

    private void setUpProducts_redSocial(List<ProductsEntity> productsEntityList) {
        listRedSocial_Code.clear();
        listRedSocial_Desc.clear();
        listRedSocial_Code.add("");
        listRedSocial_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < productsEntityList.size(); i++) {
            ProductsEntity currentList = productsEntityList.get(i);
            listRedSocial_Code.add(String.valueOf(currentList.getProducts_Code()));
            listRedSocial_Desc.add(currentList.getProducts_Description() + " (" + strDollar
                    + currentList.getProducts_Price() + ")");
        }
        spRedSocial.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listRedSocial_Desc));
    }

    private void setUpProducts_redSMS(List<ProductsEntity> productsEntityList) {
        listRedSMS_Code.clear();
        listRedSMS_Desc.clear();
        listRedSMS_Code.add("");
        listRedSMS_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < productsEntityList.size(); i++) {
            ProductsEntity currentList = productsEntityList.get(i);
            listRedSMS_Code.add(String.valueOf(currentList.getProducts_Code()));
            listRedSMS_Desc.add(currentList.getProducts_Description() + " (" + strDollar
                    + currentList.getProducts_Price() + ") ");
        }
        spRedSMS.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listRedSMS_Desc));
    }

    /**
     * Only the sim-card and registration-fee products are used: their prices are kept as strings
     * for totalUpfrontPayment and shown in the checkbox labels.
     */
    private void setUpProducts_redONE(List<ProductsEntity> productsEntityList) {
        for (int i = 0; i < productsEntityList.size(); i++) {
            ProductsEntity currentList = productsEntityList.get(i);
            if(getContext() != null) {
                if (currentList.getProducts_Code() == getContext().getResources().getInteger(R.integer.intActivationDetails_SimCardFee_Code)) {
                    strSimCardFee = currentList.getProducts_Price();
                    String simCardFee = "Sim Card (" + strDollar + strSimCardFee + ")";
                    chkSimCard.setText(simCardFee);
                } else if (currentList.getProducts_Code() == getContext().getResources().getInteger(R.integer.intActivationDetails_RegistrationFee_Code)) {
                    strRegistrationFee = currentList.getProducts_Price();
                    String registrationFee = "Registration Fee (" + strDollar + strRegistrationFee + ")";
                    chkRegistrationFee.setText(registrationFee);
                }
            }
        }
    }

    /**
     * The four amounts are first set to "", so a missing package leaves them empty after the
     * alert. The spinners then show empty entries and the total is recomputed from the empty
     * strings. Only the first package row returned is used.
     */
    private void setUpPackageRegistrationInfo() {
        strDepositAmount = strCreditLimitValue = strContractPeriod = strIDDRoamingFee = "";
        List<PackageRegistrationInfoEntity> packageRegistrationInfoEntityList = getPackageList();
        String getDepositAmount = "", getCreditLimitValue = "", getContractPeriod = "", getIDDRoamingFee = "";
        if (packageRegistrationInfoEntityList.size() > 0) {
            PackageRegistrationInfoEntity currentList = packageRegistrationInfoEntityList.get(0);
            strDepositAmount = utils.toTwoDecimal(currentList.getDepositAmount());
            strCreditLimitValue = utils.toTwoDecimal(currentList.getCreditLimitValue());
            strContractPeriod = String.valueOf(currentList.getContractMonth());
            strIDDRoamingFee = utils.toTwoDecimal(currentList.getDepositIDDIR());

            getDepositAmount = strDollar + strDepositAmount;
            getCreditLimitValue = strDollar + strCreditLimitValue;
            getContractPeriod = strContractPeriod + " " + activity.getString(R.string.strMonths);
            getIDDRoamingFee = strDollar + strIDDRoamingFee;
        } else {
            customAlertDialog.showAlertDialog("Not Found", "This plan detail is not found. Please update master data.");
        }

        setUpDepositAmount(getDepositAmount);
        setUpCreditLimit(getCreditLimitValue);
        setUpContractPeriods(getContractPeriod);
        setUpIDDRoamingDeposit(getIDDRoamingFee);
        totalUpfrontPayment();
    }

    /**
     * When a line is being read back, the stored plan code is selected once and the flag is
     * cleared, so later reloads keep the placeholder.
     */
    private void setUpPlans(List<PlansEntity> plansEntityList) {
        listPlans_Code.clear();
        listPlans_Desc.clear();
        listPlans_Code.add("");
        listPlans_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < plansEntityList.size(); i++) {
            PlansEntity currentList = plansEntityList.get(i);
            listPlans_Code.add(String.valueOf(currentList.getPlans_Code()));
            listPlans_Desc.add(currentList.getPlans_Desc());
        }
        spPlan.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listPlans_Desc));
        if(isReadExistingLine){
            spPlan.setSelection(listPlans_Code.indexOf(getReadLine_PlanCode));
            isReadExistingLine = false;
        }
    }

    /**
     * The package is queried only when both project type and plan are past the placeholder;
     * otherwise the empty list leads to the not-found alert.
     */
    private List<PackageRegistrationInfoEntity> getPackageList() {
        List<PackageRegistrationInfoEntity> packageRegistrationInfoEntityList = new ArrayList<>();

        if (spProjectType.getSelectedItemPosition() > 0 && spPlan.getSelectedItemPosition() > 0) {
            packageRegistrationInfoEntityList = mPartnerDB.getPackageRegistrationInfoDAO().getPackage(
                    utils.strToInteger(listProjectTypes_Code.get(spProjectType.getSelectedItemPosition())),
                    utils.strToInteger(listPlans_Code.get(spPlan.getSelectedItemPosition())),
                    utils.strToInteger(getIDTypeCode));
        }

        return packageRegistrationInfoEntityList;
    }

    /**
     * The signature screen receives the target path, the network status and the sign type. Its
     * result returns to onActivityResult under REQUEST_SIGNATURE_PARTNER.
     */
    private void startSignActivity() {
        try {
            // If the file cannot be created, the signature screen is not opened.
            imageFilePath = utils.createImageFile(strImage_Signature).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(activity, CaptureSignature_Partner.class);
        intent.putExtra("SignaturePath", imageFilePath);
        intent.putExtra("network_Status", networkStatus);
        intent.putExtra("SignType", REQUEST_SIGNATURE_PARTNER);
        startActivityForResult(intent, REQUEST_SIGNATURE_PARTNER);
    }

    /**
     * The stored signature row is deleted only when an image is shown. The file at signedPath is
     * removed in every case and the path is cleared.
     */
    private void removeSignature() {
        if (imgSignature_Partner.getDrawable() != null) {
            imgSignature_Partner.setImageDrawable(null);
            mPartnerDB.getTempImageDAO().deleteByID(18L);
        }
        utils.removeFile(signedPath, listTempImage);
        signedPath = "";
    }

    /**
     * Option 0 opens the camera, option 1 the gallery under REQUEST_DOC_ATTACH_FILE, and option 2
     * just closes the dialog.
     */
    private void snapSupportDoc() {
        final CharSequence[] options = {"Take Photo", "Attach Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.strBUC_SelectOption));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        takePhotoFromCamera();
                        break;
                    case 1:
                        choosePhotoFromGallery(REQUEST_DOC_ATTACH_FILE);
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.show();
    }

    private void takePhotoFromCamera() {
        openCameraIntent(strImage_SupportDoc);
    }

    /**
     * The gallery returns the picked image as a content Uri in the result's data, which
     * onActivityResult passes on as text.
     */
    public void choosePhotoFromGallery(int reqCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, reqCode);
    }

    /**
     * The camera writes into a file created beforehand. From Android N a FileProvider content Uri
     * is needed because file Uris cannot be shared with other apps, and the authority must match
     * the app's declared provider. If the file cannot be created, no camera is started.
     */
    private void openCameraIntent(String strImageName) {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = utils.createImageFile(strImageName);
                imageFilePath = photoFile.getAbsolutePath();

            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (strImageName.equals(strImage_SupportDoc)) {
                    startActivityForResult(pictureIntent, REQUEST_SUPPORT_DOC);
                }
            }
        }
    }

    /**
     * Checks run in order: the signature result first, then a barcode result, which
     * IntentIntegrator returns only for its own request code, and finally camera, gallery and
     * number selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_SIGNATURE_PARTNER && resultCode == Activity.RESULT_OK) {
            // The previous signature's image, stored row and file are dropped before the new one
            // is shown.
            removeSignature();
            String signPath = data.getExtras().getString("CapSign_Path");
            if (!TextUtils.isEmpty(signPath)) {
                // Display Signature
                txtCheckSignature.setText("");
                Bitmap bitmap = BitmapFactory.decodeFile(signPath);
                imgSignature_Partner.setImageBitmap(bitmap);

                // The path is tracked so the background task can delete the file after compressing
                // it.
                listTempImage.add(signPath);
                // Resize and Compress sampled bitmap to desired file size
                new AsyncTaskRunner().execute(signPath, String.valueOf(requestCode));
            }
        }else if (result != null) {
            serialNoActivity.getScanResult(result, edtSerialNo3, listSerialNo2_Code, spSerialNo2);
        } else {
            // From Camera or Gallery
            if (requestCode == REQUEST_SUPPORT_DOC) {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera saved into imageFilePath. A cancelled capture leaves the created
                    // file behind, so it is removed.
                    File imgFile = new File(imageFilePath);
                    if (imgFile.exists()) {
                        //maintain a list of photo image(s)
                        listTempImage.add(imageFilePath);
                        // Resize and Compress sampled bitmap to desired file size
                        new AsyncTaskRunner().execute(imageFilePath, String.valueOf(requestCode));
                    }
                } else {
                    utils.removeFile(imageFilePath, listTempImage);
                }
            } else if (requestCode == REQUEST_DOC_ATTACH_FILE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Display Attach file
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // Resize and Compress scaled image to desired file size
                        new AsyncTaskRunner().execute(selectedImage.toString(), String.valueOf(requestCode));
                    }
                }
            } else if(requestCode == REQUEST_PHONE_NUMBER){
                // requireNonNull throws if the dialog returned no extras.
                String getPhone = Objects.requireNonNull(data.getExtras()).getString("PhoneNumber");
                edtSearchMobileNo.setText(getPhone);
            }
        }
    }

    /**
     * Takes two strings, the image path or Uri text and the request code as text, and produces
     * compressed bytes. A progress dialog covers the whole run and is hidden in onPostExecute.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, byte[]> {
        byte[] bytesImage;
        FutureTarget<Bitmap> futureTarget;
        /**
         * Stays 0 when the code text is not a number; then onPostExecute matches no branch and
         * only hides the dialog.
         */
        int code = 0;

        @Override
        protected void onPreExecute() {
            utils.showpDialog();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            String path = params[0];
            String codeString = params[1];
            if (utils.isNumber(codeString)) {
                code = Integer.parseInt(codeString);
            }
            Bitmap bitmap = null;
            try {
                bitmap = utils.convertPathtoBitmap(path);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            // Every image except the signature gets a watermark. If watermarking returns null, the
            // task returns null and the out-of-memory toast is shown.
            if (bitmap != null && code != REQUEST_SIGNATURE_PARTNER) {
                // Draw Watermark
                bitmap = utils.addWatermark(bitmap, 50);

                if (bitmap == null) {
                    return null;
                }
            }

            if (bitmap != null) {
                // Resize and Compress real photo
                bytesImage = utils.compressBitmap(bitmap);
                Glide.with(activity).clear(futureTarget);

                // Source files of camera photos and signatures are deleted after compression;
                // gallery attachments are left in place.
                if (path != null && code != REQUEST_DOC_ATTACH_FILE) {
                    utils.removeFile(path, listTempImage);
                }
                return bytesImage;
            }
            return null;
        }

        /**
         * The bytes are routed by request code: support documents are listed, stored and scrolled
         * to, and the signature is shown and stored. Null bytes show the out-of-memory message.
         */
        @Override
        protected void onPostExecute(byte[] bytes) {
            if (bytes != null) {
                if (code == REQUEST_SUPPORT_DOC || code == REQUEST_DOC_ATTACH_FILE) {
                    // Display Support doc
                    addSupportDoc(bytesImage);
                    // Insert or Update Support doc to sqlite db
                    insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_SupportDoc, "ImageSupport", bytes);
                    utils.scrollToView(1, scrollView, recyclerViewSupportDoc);

                } else if (code == REQUEST_SIGNATURE_PARTNER) {
                    // Display Signature
                    utils.loadImageBytes(bytes, imgSignature_Partner);
                    // Insert or Update Signature to sqlite db
                    insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_PartnerSign, "ImagePartnerSignature", bytes);
                    txtCheckSignature.setText("");
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.strError_OutOfMemory), Toast.LENGTH_LONG).show();
            }
            utils.hidepDialog();
        }
    }

    /**
     * Appends the processed bytes to the support-document list and refreshes its adapter.
     */
    private void addSupportDoc(byte[] bytesImage) {
        SupportDoc supportDoc = new SupportDoc();
        supportDoc.setImagePath(bytesImage);
        supportDocLists.add(supportDoc);
        supportDocAdapter.notifyDataSetChanged();
    }

    /**
     * The host activity must implement the listener, or attaching throws a RuntimeException with
     * its name.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnActivationDetailsFragmentListener) {
            mListener = (OnActivationDetailsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnActivationDetailsFragmentListener");
        }
    }

    /**
     * Implemented by the host. OnActivationDetailsPosition receives a page index from integer
     * resources and a step (this page passes 0 or 2); OnActivationDetailsData is called after Next
     * is pressed.
     */
    public interface OnActivationDetailsFragmentListener {
        void OnActivationDetailsPosition(int fragmentPosition, int mustCheck);

        void OnActivationDetailsData();
    }

    /**
     * With 1 the submit checks run once the data is loaded, with 2 page 3 opens at that step, and
     * any other value only loads the data.
     */
    public void displayCustomerData(int i) {
        new ReadTempActivation(this, i).execute();
    }

    /**
     * Loads the customer and the saved lines off the main thread and applies them to the fragment
     * in onPostExecute. A weak reference keeps the task from holding the fragment.
     */
    private static class ReadTempActivation extends AsyncTask<Void, Void, Integer> {
        private WeakReference<ActivationDetailsFragment> weakReference;
        private mPartnerDatabase mPartnerDB;
        private List<IdentificationTypeMNPEntity> IDType_MNP_List;
        private List<TempActivationEntity> tempActivationEntityList;
        private List<NewLineList> savedLines = new ArrayList<>();
        private int getExtraPosition;

        ReadTempActivation(ActivationDetailsFragment fragment, int i) {
            weakReference = new WeakReference<>(fragment);
            getExtraPosition = i;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get().getActivity();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Integer doInBackground(Void... nulls) {
            tempActivationEntityList = mPartnerDB.getTempActivationDAO().getAll();
            IDType_MNP_List = mPartnerDB.getIDTypeMNPDAO().getAll();
            // The lines already saved (a resumed draft's), as the page lists them.
            for (TempNewLineEntity line : mPartnerDB.getTempNewLineDAO().getAll()) {
                // Each saved number of each saved line becomes one row, so a line with two numbers
                // is listed twice.
                for (TempLineNumberEntity number : mPartnerDB.getTempLineNumberDAO().getAllSaveByNewLineTempId(line.getNewLineTemp_ID())) {
                    NewLineList newLineList = new NewLineList();
                    newLineList.setID(line.getNewLineTemp_ID());
                    newLineList.setMobileNum(number.getMobileNo());
                    // Joins the two serial parts that insertTempLine stored, which rebuilds the
                    // full ICCID.
                    newLineList.setICCID(number.getSerialNo1() + number.getSerialNo2());
                    // Project and plan descriptions come from the plan whose code matches the
                    // line's package id; if none matches, both stay unset on the row.
                    for (PlansEntity plan : mPartnerDB.getPlansDAO().getByProject(line.getProjectId())) {
                        if (plan.getPlans_Code() == line.getPackageId()) {
                            newLineList.setProjectType(plan.getProjectTypes_Desc());
                            newLineList.setPlan(plan.getPlans_Desc());
                        }
                    }
                    newLineList.setUpfrontPayment(String.valueOf(line.getPlanTotalAmount()));
                    savedLines.add(newLineList);
                }
            }
            // The number of temp activation rows; onPostExecute does nothing when it is 0.
            return tempActivationEntityList.size();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            weakReference.get().getActivity();
            ActivationDetailsFragment fragment = weakReference.get();

            List<String> listcode = new ArrayList<>();
            List<String> listdesc = new ArrayList<>();
            // Only the first temp activation row supplies the customer, and the ID-type lists are
            // replaced only when that table has rows.
            if (integer > 0) {
                if(IDType_MNP_List.size() > 0 ){
                    for (int i = 0; i < IDType_MNP_List.size(); i++) {
                        IdentificationTypeMNPEntity currentList = IDType_MNP_List.get(i);
                        listcode.add(String.valueOf(currentList.getIDTypeMNP_Code()));
                        listdesc.add(currentList.getIDTypeMNP_Desc());
                    }
                    fragment.listIDTypeMNP_Code = listcode;
                    fragment.listIDTypeMNP_Desc = listdesc;
                }
                TempActivationEntity entity = tempActivationEntityList.get(0);
                fragment.getIDTypeCode = String.valueOf(entity.getIDType());
                fragment.getCustomerName = entity.getName();
                fragment.getIDNo = entity.getIDNo();
                // Clearing first blanks the subscriber fields, then setMNPDefaultOwner fills them
                // with the customer just loaded.
                fragment.clearLineClick();
                fragment.setMNPDefaultOwner();
                fragment.getRemainingSublines = entity.getRemainingSublines();
                // A page with no lines yet lists the saved ones.
                if (fragment.newLineLists.isEmpty()) {
                    fragment.newLineLists.addAll(savedLines);
                    fragment.newLineAdapter.notifyDataSetChanged();
                }

                if(getExtraPosition == 1) {
                    fragment.checkSubmitDetails(false);
                }else if(getExtraPosition == 2){
                    fragment.nextPage(getExtraPosition);
                }
            }
        }
    }

    /**
     * Only support-document uploads with a positive id are recorded; signature results are ignored
     * here.
     */
    @Override
    public void OnTempImageData(int keyID, long uploadID, byte[] imagePath) {
        if (keyID == AppController.tempImageID_Postpaid_SupportDoc) { // Support doc
            if (uploadID > 0) {
                supportDocLists_ID.add(uploadID);
            }
        }
    }

    /**
     * An empty result hides the dialog and, for the caller-ID lookup, shows a not-found alert.
     * Otherwise the "data" field is inspected, and a caller-ID array becomes the placeholder
     * followed by each returned number. An object or a parse error leaves the spinner as it was.
     */
    @Override
    public void processFinishGet(String output, int status, String resultPath) {
        if (utils.empty(resultPath)) {
            if (output.equals(appController.getUrlCallerID())) {
                customAlertDialog.showAlertDialog(activity.getString(R.string.strError_NotFound), activity.getString(R.string.strError_MobileNoFound));
            }
            utils.hidepDialog();
            return;
        }

        JSONArray jArray;
        JSONObject jObject;
        try {
            jObject = new JSONObject(resultPath);
            // The tokener shows whether "data" holds an object or an array before it is read as an
            // array.
            Object json = new JSONTokener(jObject.getString("data")).nextValue();
            if (!(json instanceof JSONObject)) {
                if (json instanceof JSONArray) {
                    jArray = jObject.getJSONArray("data");
                    if (output.equals(appController.getUrlCallerID())) {
                        listCallerID.clear();
                        listCallerID.add(getString(R.string.strError_PleaseSelect));
                        for (int i = 0; i < jArray.length(); i++) {
                            listCallerID.add(jArray.getString(i));
                        }
                        spSelectNumber.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listCallerID));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        utils.hidepDialog();
    }

    /**
     * Reached after the reservation POST in newLineClick. Success saves the line; any other
     * response code returns the number spinner to its placeholder and reports that the number is
     * reserved.
     */
    @Override
    public void processFinishPost(String output, String transID, String resultPath) throws JSONException {
        // ---- HTTP POST RESPONSE
        if (utils.empty(resultPath)) {
            utils.hidepDialog();
            return;
        }

        if (utils.isResponseCode_Success(resultPath)) {
            InsertNewLineFunc();
        }else{
            spSelectNumber.setSelection(0);
            Toast.makeText(activity, activity.getString(R.string.strActivation_Msg_MobileNoReserved), Toast.LENGTH_LONG).show();
        }

        utils.hidepDialog();
    }

    /**
     * Reads each spinner's code and description by its selected position from the parallel lists;
     * the MNP fields are read only when MNP is checked. The line is saved with the current
     * getNewLineID and the full upfront text.
     */
    private void InsertNewLineFunc(){
        // The ICCID is built the same way as in the add-line button, so InsertNewLine can split it
        // at the prefix length.
        String getICCID = getString(R.string.strActivation_ICCID1) +
                spSerialNo2.getSelectedItem().toString() + edtSerialNo3.getText().toString();
        String getMobileNumCateCode = listNumberCategories_Code.get(spMobileNoType.getSelectedItemPosition());
        String getMobileNo = getMobileNo();
        String getICCID2Code = listSerialNo2_Code.get(spSerialNo2.getSelectedItemPosition());
        String getICCID3 = edtSerialNo3.getText().toString();
        String getPackageTypeCode = listProjectTypes_Code.get(spProjectType.getSelectedItemPosition());
        String getPackageTypeDesc = listProjectTypes_Desc.get(spProjectType.getSelectedItemPosition());
        String getPlanCode = listPlans_Code.get(spPlan.getSelectedItemPosition());
        String getPlanDesc = listPlans_Desc.get(spPlan.getSelectedItemPosition());
        String getDataOptionsCode = listDataOptions_Code.get(spDataOptions.getSelectedItemPosition());
        String getRedSocialCode = listRedSocial_Code.get(spRedSocial.getSelectedItemPosition());
        String getRedSMSCode = listRedSMS_Code.get(spRedSMS.getSelectedItemPosition());
        String getMobileNumCost = listNumberCategories_Cost.get(spMobileNoType.getSelectedItemPosition());

        String getMNP_DonorNo = "", getMNP_DonorCode = "", getMNP_DonorDesc = "", getMNP_SubscriberIDName = "",
                getMNP_SubscriberIDTypeCode = "", getMNP_SubscriberIDTypeDesc = "", getMNP_SubscriberIDNo = "";
        if (chkMNP.isChecked()) {
            getMNP_DonorNo = edtDonorNo.getText().toString();
            getMNP_DonorCode = listDonor_Code.get(spDonor.getSelectedItemPosition());
            getMNP_DonorDesc = listDonor_Desc.get(spDonor.getSelectedItemPosition());
            getMNP_SubscriberIDName = edtSubscriberName.getText().toString();
            getMNP_SubscriberIDTypeCode = listIDTypeMNP_Code.get(spSubscriberIDType.getSelectedItemPosition());
            getMNP_SubscriberIDTypeDesc = listIDTypeMNP_Desc.get(spSubscriberIDType.getSelectedItemPosition());
            getMNP_SubscriberIDNo = edtSubscriberIDNo.getText().toString();
        }
        String getUpfrontPayment = edtUpfrontPayment.getText().toString();
        // Drops the first character of the upfront text, the leading part of the strDollar prefix
        // that totalUpfrontPayment wrote.
        String getUpfrontPayment2 = getUpfrontPayment.substring(1);

        boolean opt1CallerID = utils.getCheckBoxStatus(chkCallerID);
        boolean opt2CallerNonID = utils.getCheckBoxStatus(chkCallerNonID);
        boolean opt5IDDRoaming = utils.getCheckBoxStatus(chkIDD);
        boolean opt6RoamingTemp = utils.getCheckBoxStatus(chkRoaming);
        boolean opt10MNP = utils.getCheckBoxStatus(chkMNP);

        new InsertNewLine(this, tempNewLineEntity,
                getNewLineID, getMobileNo, getICCID, getPackageTypeDesc, getPlanDesc, getUpfrontPayment).execute();
    }

    /**
     * Saves the line (isSave=1) with its number, as the submit reads them; serialNo1 is the ICCID's
     * fixed prefix and serialNo2 the rest. Returns the line's id.
     */
    static long insertTempLine(mPartnerDatabase mPartnerDB, TempNewLineEntity tempNewLineEntity, String serialNo1,
                               String serialNo2, String mobileNo) {
        // The new row's id is taken as the last row of getAllByIsNotSave, which assumes the row
        // just inserted comes last. With no row returned, get(-1) throws
        // IndexOutOfBoundsException.
        mPartnerDB.getTempNewLineDAO().insert(tempNewLineEntity);
        List<TempNewLineEntity> notSaved = mPartnerDB.getTempNewLineDAO().getAllByIsNotSave();
        long newLineID = notSaved.get(notSaved.size() - 1).getNewLineTemp_ID();
        mPartnerDB.getTempNewLineDAO().updateSaveById(false, newLineID);
        // One number row is written under the new line id, holding the two serial parts and the
        // mobile number.
        mPartnerDB.getTempLineNumberDAO().insert(new TempLineNumberEntity(newLineID, serialNo1, serialNo2, mobileNo, 0.0, -1, false, false));
        return newLineID;
    }

    /**
     * Saves one line in the background through insertTempLine while a progress dialog shows. It
     * then writes the new id into the listed row, clears the form, hides the keyboard, scrolls to
     * the line list and reports the addition.
     */
    private static class InsertNewLine extends AsyncTask<Void,Void, Long> {
        Utils utils;
        mPartnerDatabase mPartnerDB;
        private TempNewLineEntity tempNewLineEntity;
        private WeakReference<ActivationDetailsFragment> weakReference;

        private long newLineID;
        // The listed row the line was added as, which takes the saved line's id.
        NewLineList line;
        String strLine_MobileNo, strLine_ICCID, strLine_ProjectTypeDesc, strLine_Plan, strLine_UpfrontPayment;

        InsertNewLine(ActivationDetailsFragment fragment,
                      TempNewLineEntity tempNewLineEntity,
                      long newLineID,
                      String strLine_MobileNo,
                      String strLine_ICCID,
                      String strLine_ProjectTypeDesc,
                      String strLine_Plan,
                      String strLine_UpfrontPayment
        ) {
            weakReference = new WeakReference<>(fragment);
            this.tempNewLineEntity = tempNewLineEntity;
            this.newLineID = newLineID;
            this.strLine_MobileNo = strLine_MobileNo;
            this.strLine_ICCID = strLine_ICCID;
            this.strLine_ProjectTypeDesc = strLine_ProjectTypeDesc;
            this.strLine_Plan = strLine_Plan;
            this.strLine_UpfrontPayment = strLine_UpfrontPayment;
        }

        @Override
        protected void onPreExecute() {
            // The fragment must still be reachable here; a cleared weak reference would make get()
            // return null.
            Activity activity = weakReference.get().getActivity();
            utils = new Utils(activity);
            mPartnerDB = mPartnerDatabase.getInstance(activity);
            utils.showpDialog();
        }

        @Override
        protected Long doInBackground(Void... nulls) {
            String serialNo1 = weakReference.get().getString(R.string.strActivation_ICCID1);
            // The first serialNo1.length() characters are cut from the ICCID, leaving the middle
            // and last parts. For example, with a 5-character prefix P, the ICCID P+"12"+"345"
            // stores "12345" as serialNo2.
            return insertTempLine(mPartnerDB, tempNewLineEntity, serialNo1, strLine_ICCID.substring(serialNo1.length()), strLine_MobileNo);
        }

        @Override
        protected void onPostExecute(Long newLineID) {
            ActivationDetailsFragment fragmentMethod = weakReference.get();
            Activity activity = weakReference.get().getActivity();
            if (line != null) {
                // The listed row takes the id of the saved row, the same id that
                // ReadTempActivation gives rows it restores.
                line.setID(newLineID);
            }
            // Clears the form again now that the write is done; the add-line button already
            // cleared it right after queuing the task.
            fragmentMethod.clearLineClick();

            utils.hideKeyboard();

            RecyclerView rv = fragmentMethod.recyclerViewNewLine;
            utils.scrollToView(1, fragmentMethod.scrollView, rv);
            utils.hidepDialog();
            Toast.makeText(activity, activity.getString(R.string.strActivation_Msg_NewLineAdded), Toast.LENGTH_LONG).show();
        }
    }

}
