/*
 * Runs the customer step of a postpaid activation form. It fills its pickers from master data in
 * the local database, checks the entered customer, company and billing details, and saves them as
 * the single temp activation row before moving the host to another page. Input comes from typing,
 * an ID card reader, a caller-ID search answered in processFinishGet, a stored draft read by
 * ReadDraftList1, and photos that AsyncTaskRunner watermarks and stores as temp images. Next goes
 * from nextClick, through checkIDType and processFinishPost when a remote ID check runs, to
 * submitClick and then submitTempActivation; an added subline goes straight to
 * submitTempActivation. Its InsertTempActivation task then picks the next page, or a draft or
 * upload save. Shared state lives in the "MyActivationForm" preferences, in parallel code lists
 * whose index 0 is a placeholder, and in fields such as listCheckID and getIsPrimary that one step
 * sets and a later submit reads.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.text.InputFilter;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.DataConsentAdapter;
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage;
import com.lanrovio.ewallet.asynctask.postpaid.Recalculate_LineInfo;
import com.lanrovio.ewallet.asynctask.postpaid.Save_Activation_MultiPart;
import com.lanrovio.ewallet.asynctask.postpaid.Save_Draft_Activation;
import com.lanrovio.ewallet.controller.postpaid.ControlLayout_Customer;
import com.lanrovio.ewallet.data.customlist.DataConsentList;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.Activation_ImagesEntity;
import com.lanrovio.ewallet.data.database.postpaid.Activation_LineInfosEntity;
import com.lanrovio.ewallet.data.database.postpaid.CountriesEntity;
import com.lanrovio.ewallet.data.database.postpaid.DataConsentsEntity;
import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity;
import com.lanrovio.ewallet.data.database.postpaid.LanguagesEntity;
import com.lanrovio.ewallet.data.database.postpaid.RacesEntity;
import com.lanrovio.ewallet.data.database.postpaid.SalutationsEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragment_BlacklistResult;
import com.lanrovio.ewallet.dialogfragment.postpaid.DialogFragment_ValidityCheck;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.ExpandableHeightGridView;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;
import com.lanrovio.ewallet.utils.cardreader.CardReader;
import com.lanrovio.ewallet.utils.cardreader.MyKad;
import com.lanrovio.ewallet.utils.cardreader.MyKad_Data;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement OnCustomerFragmentListener, which onAttach enforces. Every page
 * change this fragment asks for, including the ones chosen after a save, goes through that
 * listener's OnCustomerFragmentPosition.
 */
public class Customer_Fragment extends Fragment implements AsyncResponseGet, AsyncResponsePost{
    private AppController appController;
    private Activity activity;
    private CustomAlertDialog customAlertDialog;
    private NetworkConnection networkConnection;
    private HttpGetResponse httpGetResponse;
    private HttpPostResponse httpPostResponse;
    private InsertUpdateTempImage insertUpdateTempImage;
    Utils utils;
    private CardReader cardReader;
    private MyKad myKad;
    private MyKad_Data myKad_data;
    private SharedPreferences spActivationForm;
    private SharedPreferences.Editor editorActivationForm;
    private ActivationEntity activationEntity;

    View view;
    private ExpandableHeightGridView expGVDataConsent;
    private ImageView imgICFront, imgICBack, imgValidityCheck;
    private TextView txtCheckDataConsent, txtCheckGender, txtCheckICFront, txtCheckICBack, txtCheckValidityCheck, txtResult, txtIdentificationNo, txtSearchCallerID;
    private CheckBox chkSameAddress, chkPrintedBill, chkReceivedElectronicBill, chkPrintedBillSent;
    private Button btnSnapICFront, btnSnapICBack, btnBack, btnNext, btnSnapValidityCheck, btnSearchCallerID, btnReadIC, btnViewBlacklist, btnCheckBypassCode;
    private Spinner spinnerIdentificationType, spinnerIdentificationType_Auth, spinnerSalutations, spinnerRace, spinnerPrefLanguage, spCountry, spCompanyCountry, spCompanyState, spState, spDonorType, spDonor, spBillingCountry, spBillingState, spNationality;
    private SearchableSpinner searchSpinnerNationality;
    private EditText edtContactNoMobile, edtCustomerName, edtIdentificationNo, edtCustomerName_Auth, edtIdentificationNo_Auth, edtMotherName, edtContactPersonName,edtCallerID,edtDOB,edtEmail, edtCity,
            edtAddress,edtAddress1,edtAddress2,edtPostalCode, edtBillingAddress,edtBillingAddress1, edtBillingAddress2, edtBillingPostalCode, edtBillingAddress_Temp1,edtBillingAddress_Temp2,edtBillingAddress_Temp3,edtBillingCityTemp, edtCompanyAddress1,edtCompanyAddress2, edtCompanyAddress3,
            edtCompanyCity, edtCompanyPostCode, edtAuthName, edtAuthIDNo, edtAuthContactNo, edtContact_ContactPerson, edtContact_ContactNo, edtBypassCode, edtDonorAccountNo, edtResultName, edtResultIDNo, edtResultCompanyName, edtResultContactPerson, edtResultAuthName, edtResultAuthIDNo, edtCompanyName;
    private RadioGroup rdbGroupGender, rdbGroupActivationType, rdbGroupAccountType, rdbGroupRegion;
    private RadioButton rdbMale, rdbFemale, rdbRegisterLine, rdbPortIn, rdbNewActivation, rdbAddSubline, rdbWest, rdbEast;
    private LinearLayout llVerificationResult, llCustomerAll, llBypassCode, llSearchCallerID,llICDetails, llAuthorisedPerson,llNationality,llRace, llGender, llMotherName, llContactAddress1, llContactAddress2, llContactAddress3, llContactCountry, llContactState, llContactPerson, llContactCity,llContactPostCode, llContactDesignation, llAuthorisedDetails, llCompanyDetails, llBlacklisted,
            llCustomerInfoDetails, llSecurityQuestionDetails, llOccupationDetails, llLatestCompanyIssued, llExtraDetails, llRegion, llDonorDetail, llCustomerShortCompany, llCustomerShortCustomer, llDonorAccountNo, llBillingState, llIdentificationType, llCompanyState;
    private RelativeLayout rlDonorTitle, rlICTitle, rlCustomerInfoTitle, rlSecurityQuestionTitle, rlOccupationTitle, rlCompanyTitle, rlAuthorisedTitle, rlExtraDetailsTitle, rlSearchTitle, rlCustomerShortTitle;
    private ScrollView scrollView;
    private View viewButtonNavigation;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener datePickerDialog_DOB;
    private String getIdentificationNoText, getSearchCallerIDText, getTitle, getRegistrationType;
    private OnCustomerFragmentListener mListener;
    private ControlLayout_Customer controlLayout_customer;
    /**
     * listIdentityType_Code, _Desc and _Deposit are parallel lists filled by setUpIDType. Index 0
     * is the placeholder entry and index i matches spinner position i, so a position read from
     * spinnerIdentificationType indexes the code list directly. The _Auth lists follow the same
     * rule for the authorised person's spinner.
     */
    private List<String>listIdentityType_Code = new ArrayList<>();
    private List<String>listIdentityType_Desc = new ArrayList<>();
    private List<String>listIdentityType_Deposit = new ArrayList<>();
    private List<String>listIdentityType_Auth_Code = new ArrayList<>();
    private List<String>listIdentityType_Auth_Desc = new ArrayList<>();
    private List<String>listIdentityType_Auth_Deposit = new ArrayList<>();
    /**
     * Holds the salutation codes shown in spinnerSalutations, with the please-select text at index
     * 0. The text of an entry is also the value submitTempActivation saves and the value
     * readResult looks up again with indexOf.
     */
    private List<String>listSalutations = new ArrayList<>();
    /**
     * Paths of the photo files this fragment captured. onDestroy deletes them unless isSubmitted
     * is true. AsyncTaskRunner and onActivityResult hand a path and this list to utils.removeFile
     * once the photo is processed or the capture is cancelled.
     */
    private List<String>listTempImage = new ArrayList<>();
    private mPartnerDatabase mPartnerDB;
    private DataConsentAdapter dataConsentAdapter;

    private List<ActivationEntity>BUCList=new ArrayList<>();
    private List<String>listBillingCycle=new ArrayList<>();
    private List<String>listPreLanguage_Code = new ArrayList<>();
    private List<String>listPreLanguage_Desc = new ArrayList<>();
    private List<String>listRace_Code = new ArrayList<>();
    private List<String>listRace_Desc = new ArrayList<>();
    private List<String>listPackage = new ArrayList<>();
    private List<String>listCountry = new ArrayList<>();
    private List<String>listCountryCode = new ArrayList<>();
    private List<String>listDataConsent_Code = new ArrayList<>();
    /**
     * Tags of the ID checks the server answered as not valid: "1" for the customer's ID and "2"
     * for the authorised person's. It is cleared only at the start of checkIDType, and while it
     * holds any tag, submitClick fails the form.
     */
    private List<String>listCheckID = new ArrayList<>();
    private List<DataConsentList> listDataConsent = new ArrayList<>();
    /**
     * File of the camera capture in flight. openCameraIntent sets it and onActivityResult reads
     * it, so a second capture started before the first returns replaces the path.
     */
    private String imageFilePath;
    /**
     * Tags passed to openCameraIntent and utils.createImageFile; openCameraIntent maps each of the
     * three tags to its own request code.
     */
    private String strImage_ICFront = "IMG_IC_FRONT";
    private String strImage_ICBack = "IMG_IC_BACK";
    private String strImage_VC_TakePhoto = "IMG_VC_TAKE_PHOTO";
    private String dateSymbol="-";
    private String getCallerID_Search = "";
    /**
     * Last ID type code for which Recalculate_LineInfo was started, or the code a read record
     * carried. IDTypeSelect starts a recalculation only when the chosen code differs from it; it
     * starts as "0".
     */
    private String getIDTypeCode_Read = "0";
    private boolean[]checkBoxSelection;
    /**
     * While false, onDestroy deletes every captured photo listed in listTempImage.
     */
    private boolean isSubmitted = false;
    /**
     * Set by readResult and set back to true by resetPage; nextClick goes on only while it is
     * true.
     */
    private boolean getIsPrimary = true;
    /**
     * Copy of nextClick's upload flag. It is kept in a field because submitClick may run later
     * from processFinishPost, after the remote ID checks, and must still pass the flag on.
     */
    private boolean isUploadActivation_SubmitClick;
    /**
     * Counts check-ID answers on a BRN form so that submitClick runs only once every request sent
     * has answered; checkIDType sets the start value and processFinishPost counts up.
     */
    private int checkIDCount = 0;
    /**
     * Position of the BRN entry in spinnerIdentificationType, counting the placeholder at 0. It
     * switches the form between the mother's-name row and the contact-person and authorised-person
     * rows; readResult compares a stored ID type code with the same value.
     */
    private int BRNCode = 8;
    /**
     * getRemainingSublines stays -1 until a search or draft supplies a count. resetPage restores
     * getParentAccountID to parentAccountID_New_Value (0), and submitTempActivation saves both
     * values in the temp row.
     */
    private int getRemainingSublines = -1, parentAccountID_New_Value = 0, getParentAccountID = 0;
    /**
     * customerType is saved as is in every temp row. networkStatus comes from the preferences in
     * onCreate; the value 1 turns on the remote ID check in nextClick.
     */
    private int customerType = 1, networkStatus = 0;
    /**
     * ID of the stored activation this form was opened from (argument GetActivationID), or 0 when
     * none. It is passed to the draft and upload saves.
     */
    private long getDraftListID = 0;
    /**
     * focusView and error are shared by submitClick and checkSpinnerError during one validation
     * pass. Each failed check sets error and overwrites focusView, so the check made last decides
     * where the page scrolls.
     */
    private View focusView = null;
    private boolean error = false;
    /**
     * Request codes for startActivityForResult. AsyncTaskRunner receives the code as text and uses
     * it to pick the image view; code 4, the gallery pick, also marks a file that must not be
     * deleted.
     */
    private static final int REQUEST_IC_FRONT = 1;
    private static final int REQUEST_IC_BACK = 2;
    private static final int REQUEST_VC_TAKE_PHOTO = 3;
    private static final int REQUEST_VC_ATTACHMENT = 4;
    private static final int REQUEST_VALIDITY_CHECK = 6;
    private static final String TAG = Customer_Fragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the save-draft menu item.
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            activity = getActivity();
        }

        utils = new Utils(activity);
        customAlertDialog = new CustomAlertDialog(activity);
        mPartnerDB =mPartnerDatabase.getInstance(activity);
        networkConnection = new NetworkConnection(activity);
        appController = new AppController(activity);
        httpGetResponse = new HttpGetResponse(activity);
        httpPostResponse = new HttpPostResponse(activity);
        saveDraftActivation = new Save_Draft_Activation();
        insertUpdateTempImage = new InsertUpdateTempImage(activity);
        // Responses reach processFinishGet and processFinishPost through these delegates. They
        // must be set before any request is made. A GET answers on its request thread, so it is
        // handed to the UI thread.
        httpGetResponse.delegate = (url, code, body) -> activity.runOnUiThread(() -> processFinishGet(url, code, body));
        httpPostResponse.delegate = this;
        // The reader is created once for this fragment; readClick checks its device list and
        // permission before each read.
        cardReader = new CardReader(getContext(), -1);
        myKad = new MyKad(cardReader);
        myKad_data = new MyKad_Data();

        // "MyActivationForm" is shared with the rest of the activation flow. Title and
        // NetworkStatus are read only once here, so later changes are not seen by this instance;
        // Registration is read again when a type is chosen (displayRegistrationTypeData).
        spActivationForm = activity.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE);
        editorActivationForm = spActivationForm.edit();
        getTitle = spActivationForm.getString("Title", "");
        getRegistrationType = spActivationForm.getString("Registration", "");
        networkStatus = spActivationForm.getInt("NetworkStatus", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Photos stay on disk only when isSubmitted is true. Otherwise each non-empty path in
        // listTempImage whose file still exists is deleted.
        if (!isSubmitted) {
            for (String path : listTempImage) {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save-draft item is handled. It saves the temp row with isSaveDraft, which leads
        // InsertTempActivation to Save_Draft_Activation while this page stays open. Returning
        // false lets the click go on to other handlers.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_saveDraft:
                submitTempActivation(true, false, false, false);
                break;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activation_customer, container, false);

        imgICFront = view.findViewById(R.id.imgBUC_ICFront);
        imgICBack = view.findViewById(R.id.imgBUC_ICBack);
        imgValidityCheck = view.findViewById(R.id.imgBUC_ValidityCheck);
        spinnerIdentificationType = view.findViewById(R.id.spinnerBUC_identType);
        spinnerIdentificationType_Auth = view.findViewById(R.id.spinnerBUC_AuthPerson_IdenType);
        spinnerSalutations = view.findViewById(R.id.spinnerBUC_Salutation);
        spinnerRace = view.findViewById(R.id.spinnerBUC_Race);
        searchSpinnerNationality = view.findViewById(R.id.spinnerBUC_Nationality);
        searchSpinnerNationality.setTitle(getString(R.string.strBUC_SelectNationality));
        spinnerPrefLanguage = view.findViewById(R.id.spinnerBUC_PrefLanguage);
        spCountry = view.findViewById(R.id.spCustomer_Country);
        spBillingCountry = view.findViewById(R.id.spCustomer_BillingCountry);
        spNationality = view.findViewById(R.id.spCustomer_Nationality);
        spState = view.findViewById(R.id.spCustomer_State);
        spBillingState = view.findViewById(R.id.spinnerBUC_BillingState);
        spDonorType = view.findViewById(R.id.spCustomer_DonorType);
        spDonor = view.findViewById(R.id.spCustomer_Donor);
        spCompanyCountry = view.findViewById(R.id.spCustomer_CompanyCountry);
        spCompanyState = view.findViewById(R.id.spCustomer_CompanyState);

        edtCallerID = view.findViewById(R.id.edtBUC_CallerID);
        edtContactNoMobile = view.findViewById(R.id.edtBUC_ContactNoMobile);
        edtCustomerName = view.findViewById(R.id.edtBUC_CustomerName);
        edtIdentificationNo = view.findViewById(R.id.edtBUC_IdenNo);
        edtDOB = view.findViewById(R.id.edtBUC_DOB);
        edtEmail = view.findViewById(R.id.edtBUC_Email);
        edtAddress = view.findViewById(R.id.edtBUC_ContactAddress1);
        edtAddress1 = view.findViewById(R.id.edtBUC_ContactAddress2);
        edtAddress2 = view.findViewById(R.id.edtBUC_ContactAddress3);
        edtCity = view.findViewById(R.id.edtBUC_City);
        edtPostalCode = view.findViewById(R.id.edtBUC_PostalCode);
        edtBillingAddress = view.findViewById(R.id.edtBUC_BillingAddress);
        edtBillingAddress1 = view.findViewById(R.id.edtBUC_BillingAddress1);
        edtBillingAddress2 = view.findViewById(R.id.edtBUC_BillingAddress2);
        edtBillingPostalCode = view.findViewById(R.id.edtBUC_BillingPostalCode);
        edtContactPersonName = view.findViewById(R.id.edtBUC_ContactPersonName);
        edtCustomerName_Auth = view.findViewById(R.id.edtBUC_AuthPerson_Name);
        edtIdentificationNo_Auth = view.findViewById(R.id.edtBUC_AuthPerson_IdenNo);
        edtMotherName = view.findViewById(R.id.edtBUC_MotherName);
        edtBypassCode = view.findViewById(R.id.edtCustomer_BypassCode);
        edtDonorAccountNo = view.findViewById(R.id.edtCustomer_DonorAccountNo);
        edtBillingAddress_Temp1 = view.findViewById(R.id.edtBUC_BillingAddress1_1);
        edtBillingAddress_Temp2 = view.findViewById(R.id.edtBUC_BillingAddress2_1);
        edtBillingAddress_Temp3 = view.findViewById(R.id.edtBUC_BillingAddress3_1);
        edtBillingCityTemp = view.findViewById(R.id.edtBUC_BillingCity);
        edtCompanyName = view.findViewById(R.id.edtCustomer_CompanyName);
        edtCompanyAddress1 = view.findViewById(R.id.edtBUC_CompanyAddress1);
        edtCompanyAddress2 = view.findViewById(R.id.edtBUC_CompanyAddress2);
        edtCompanyAddress3 = view.findViewById(R.id.edtBUC_CompanyAddress3);
        edtCompanyCity = view.findViewById(R.id.edtBUC_CompanyCity);
        edtCompanyPostCode = view.findViewById(R.id.edtBUC_CompanyPostalCode);
        edtAuthName = view.findViewById(R.id.edtCustomer_Auth_Name);
        edtAuthIDNo = view.findViewById(R.id.edtCustomer_Auth_IDNo);
        edtAuthContactNo = view.findViewById(R.id.edtCustomer_Auth_ContactNo);
        edtContact_ContactPerson = view.findViewById(R.id.edtCustomer_Contact_ContactPerson);
        edtContact_ContactNo = view.findViewById(R.id.edtCustomer_Contact_ContactNo);
        edtResultName = view.findViewById(R.id.edtCustomer_Result_Name);
        edtResultIDNo = view.findViewById(R.id.edtCustomer_Result_IDNo);
        edtResultCompanyName = view.findViewById(R.id.edtCustomer_Result_CompanyName);
        edtResultContactPerson  = view.findViewById(R.id.edtCustomer_Result_ContactPerson);
        edtResultAuthName = view.findViewById(R.id.edtCustomer_Result_AuthName);
        edtResultAuthIDNo = view.findViewById(R.id.edtCustomer_Result_AuthIDNo);

        rdbMale = view.findViewById(R.id.rdbBUC_Male);
        rdbFemale = view.findViewById(R.id.rdbBUC_Female);
        rdbRegisterLine = view.findViewById(R.id.rdbCustomer_RegisterLine);
        rdbPortIn = view.findViewById(R.id.rdbCustomer_PortIn);
        rdbNewActivation = view.findViewById(R.id.rdbCustomer_NewActivation);
        rdbAddSubline = view.findViewById(R.id.rdbCustomer_AddSubline);
        rdbWest = view.findViewById(R.id.rdbCustomer_West);
        rdbEast = view.findViewById(R.id.rdbCustomer_East);

        rdbGroupGender = view.findViewById(R.id.rdbGroupCustomer_Gender);
        rdbGroupActivationType = view.findViewById(R.id.rdbGroupCustomer_ActivationType);
        rdbGroupAccountType = view.findViewById(R.id.rdbGroupCustomer_AccountType);
        rdbGroupRegion = view.findViewById(R.id.rdbGroupCustomer_Region);

        txtCheckICFront = view.findViewById(R.id.txtBUC_ICFront);
        txtCheckICBack = view.findViewById(R.id.txtBUC_ICBack);
        txtCheckGender = view.findViewById(R.id.txtBUC_Gender);
        txtCheckValidityCheck = view.findViewById(R.id.txtBUC_ValidityCheck);
        txtCheckDataConsent = view.findViewById(R.id.txtBUC_DataConsent);
        txtResult = view.findViewById(R.id.txtCustomerResult);
        txtIdentificationNo = view.findViewById(R.id.txtCustomer_IdenNo);
        txtSearchCallerID = view.findViewById(R.id.txtCustomer_SearchCallerID);


        btnSnapICFront = view.findViewById(R.id.btnBUC_SnapICFront);
        btnSnapICBack = view.findViewById(R.id.btnBUC_SnapICBack);
        btnNext = view.findViewById(R.id.btnCustomer_Next);
        btnBack = view.findViewById(R.id.btnCustomer_Back);

        btnSnapValidityCheck = view.findViewById(R.id.btnBUC_SnapValidityCheck);
        btnSearchCallerID = view.findViewById(R.id.btnBUC_SearchCallerID);
        btnReadIC = view.findViewById(R.id.btnCustomer_ReadIC);
        btnViewBlacklist = view.findViewById(R.id.btnCustomer_ViewBlacklistInfo);
        btnCheckBypassCode = view.findViewById(R.id.btnCustomer_CheckBypassCode);

        llAuthorisedPerson = view.findViewById(R.id.ll_AuthorisedPerson);
        llSearchCallerID = view.findViewById(R.id.ll_SearchCallerID);
        llNationality = view.findViewById(R.id.ll_Nationality);
        llRace = view.findViewById(R.id.ll_Race);
        llGender = view.findViewById(R.id.ll_Gender);
        llMotherName = view.findViewById(R.id.ll_MotherName);

        llCustomerAll = view.findViewById(R.id.llCustomer_All);
        llVerificationResult = view.findViewById(R.id.llCustomer_Result);
        llBypassCode = view.findViewById(R.id.llCustomer_BypassCode);
        llDonorDetail = view.findViewById(R.id.llCustomer_DonorDetail);
        llICDetails = view.findViewById(R.id.llCustomer_ICDetail);
        llCustomerInfoDetails = view.findViewById(R.id.llCustomer_CustomerInfo);
        llContactAddress1 = view.findViewById(R.id.llCustomer_ContactAddress1);
        llContactAddress2 = view.findViewById(R.id.llCustomer_ContactAddress2);
        llContactAddress3 = view.findViewById(R.id.llCustomer_ContactAddress3);
        llContactCity = view.findViewById(R.id.llCustomer_Contact_City);
        llContactPostCode = view.findViewById(R.id.llCustomer_Contact_PostCode);
        llContactState = view.findViewById(R.id.llCustomer_Contact_State);
        llContactCountry = view.findViewById(R.id.llCustomer_Contact_Country);
        llContactPerson = view.findViewById(R.id.llCustomer_Contact_ContactPerson);
        llContactDesignation = view.findViewById(R.id.llCustomer_Contact_Designation);
        llSecurityQuestionDetails = view.findViewById(R.id.llCustomer_SecurityQuestionDetails);
        llOccupationDetails = view.findViewById(R.id.llCustomer_OccupationDetails);
        llCompanyDetails = view.findViewById(R.id.llCustomer_CompanyDetails);

        llAuthorisedDetails = view.findViewById(R.id.llCustomer_AuthorisedDetails);
        llExtraDetails = view.findViewById(R.id.llCustomer_ExtraDetails);
        llLatestCompanyIssued = view.findViewById(R.id.llCustomer_LatestCompanyIssued);
        llBlacklisted = view.findViewById(R.id.llCustomer_Blacklisted);
        llRegion = view.findViewById(R.id.llCustomer_Region);
        llCustomerShortCustomer = view.findViewById(R.id.llCustomer_CustomerShort_Customer);
        llCustomerShortCompany = view.findViewById(R.id.llCustomer_CustomerShort_Company);
        llBillingState = view.findViewById(R.id.llCustomer_BillingState);
        llDonorAccountNo = view.findViewById(R.id.llCustomer_DonorAccountNo);
        llIdentificationType = view.findViewById(R.id.llCustomer_IdentificationType);
        llCompanyState = view.findViewById(R.id.llCustomer_CompanyState);

        rlDonorTitle = view.findViewById(R.id.rlCustomer_DonorTitle);
        rlICTitle = view.findViewById(R.id.rlCustomer_ICTitle);
        rlCustomerInfoTitle = view.findViewById(R.id.rlCustomer_CustomerInfo);
        rlSecurityQuestionTitle = view.findViewById(R.id.rlCustomer_SecurityQuestionTitle);
        rlOccupationTitle = view.findViewById(R.id.rlCustomer_OccupationTitle);
        rlCompanyTitle = view.findViewById(R.id.rlCustomer_CompanyTitle);
        rlAuthorisedTitle = view.findViewById(R.id.rlCustomer_AuthorisedTitle);
        rlExtraDetailsTitle = view.findViewById(R.id.rlCustomer_ExtraDetailsTitle);
        rlSearchTitle = view.findViewById(R.id.rlCustomer_Search);
        rlCustomerShortTitle = view.findViewById(R.id.rlCustomer_CustomerShort);

        expGVDataConsent = (ExpandableHeightGridView) view.findViewById(R.id.gv_BUC_DataConsent);
        expGVDataConsent.setExpanded(true);

        chkSameAddress = view.findViewById(R.id.chkBUC_SameAddress);
        chkPrintedBill = view.findViewById(R.id.chkBUC_PrintedBill);
        chkReceivedElectronicBill = view.findViewById(R.id.chkCustomer_ReceiveElectronicBill);
        chkPrintedBillSent = view.findViewById(R.id.chkCustomer_PrintedBillSent);

        scrollView = view.findViewById(R.id.scrollView_CustomerDetails);
        viewButtonNavigation = view.findViewById(R.id.viewCustomer_ButtonNavigation);

        // ControlLayout_Customer gets the views that change with the registration and activation
        // types. It runs first; the pickers are then filled from the local database, and only
        // after that are listeners attached, so the code lists exist before any selection handler
        // such as IDTypeSelect indexes them.
        controlLayout_customer = new ControlLayout_Customer(activity, spinnerIdentificationType, edtIdentificationNo,
                edtBypassCode, btnNext, btnReadIC, btnSearchCallerID, btnViewBlacklist,btnBack, txtResult, txtIdentificationNo, txtSearchCallerID, llCustomerAll,
                llDonorDetail, llCustomerInfoDetails, llSecurityQuestionDetails, llOccupationDetails, llCompanyDetails, llAuthorisedDetails,
                llContactAddress1, llContactAddress2, llContactAddress3, llContactCity, llContactPostCode, llContactState, llContactCountry, llContactPerson, llContactDesignation, llLatestCompanyIssued,
                llSearchCallerID, llICDetails, llBlacklisted, llVerificationResult, llBypassCode, llExtraDetails, llRegion, llCustomerShortCustomer, llCustomerShortCompany, llIdentificationType,
                rlDonorTitle, rlCustomerInfoTitle, rlSecurityQuestionTitle, rlOccupationTitle, rlCompanyTitle, rlAuthorisedTitle, rlICTitle, rlExtraDetailsTitle, rlSearchTitle, rlCustomerShortTitle,
                scrollView, viewButtonNavigation, rdbRegisterLine, rdbNewActivation, rdbAddSubline, rdbGroupActivationType, rdbGroupAccountType, rdbGroupRegion);
        controlLayout_customer.typeSetup();
        readOfflineMasterData();

        listenerEvent();

        // A draft is read back only when an activation ID above 0 was passed and the temp table is
        // empty. If a temp row already exists, the form in progress is kept and the draft is not
        // read. ReadDraftList1 runs its reads off the UI thread.
        if (getArguments() != null) {
            getDraftListID = getArguments().getLong("GetActivationID");
            List<TempActivationEntity>tempList = mPartnerDB.getTempActivationDAO().getAll();
            if (getDraftListID > 0 && (tempList.size() == 0)){
                new ReadDraftList1(this, getDraftListID).execute();
            }
        }

        utils.hideKeyboard();
        // Billing fields start locked. Unchecking chkSameAddress unlocks them, and
        // displayRegistrationTypeData checks it to copy the address in.
        edtBillingAddress_Temp1.setEnabled(false);
        edtBillingAddress_Temp2.setEnabled(false);
        edtBillingAddress_Temp3.setEnabled(false);
        edtBillingCityTemp.setEnabled(false);
        edtBillingPostalCode.setEnabled(false);

        spBillingCountry.setEnabled(false);
        spBillingState.setEnabled(false);

        // The donor account number row appears only after donor type position 1 is chosen.
        llDonorAccountNo.setVisibility(View.GONE);

        return view;
    }

    private void listenerEvent() {
        // setFilters replaces a field's whole filter array, so each field here keeps only AllCaps.
        // A length limit set in the layout is dropped unless it is added to the same array.
        edtCallerID.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtContactNoMobile.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCustomerName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtIdentificationNo.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtDOB.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtEmail.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtAddress.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtAddress1.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtAddress2.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCity.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtPostalCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBillingAddress.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBillingAddress1.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBillingAddress2.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBillingPostalCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtContactPersonName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCustomerName_Auth.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtIdentificationNo_Auth.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtMotherName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBypassCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCompanyName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBillingAddress.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCompanyName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCompanyAddress1.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCompanyAddress2.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCompanyAddress3.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtCompanyCity.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtAuthName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtAuthIDNo.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtAuthContactNo.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtContact_ContactPerson.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        edtBillingAddress_Temp1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtBillingAddress_Temp2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtBillingAddress_Temp3.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtBillingCityTemp.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The contact address fields and the company address fields pair with the same billing
        // fields: edtAddress and edtCompanyAddress1 both pair with edtBillingAddress_Temp1, and so
        // on down to the postcode.
        utils.editText_AddTextChangedListener(edtAddress, edtBillingAddress_Temp1);
        utils.editText_AddTextChangedListener(edtAddress1, edtBillingAddress_Temp2);
        utils.editText_AddTextChangedListener(edtAddress2, edtBillingAddress_Temp3);
        utils.editText_AddTextChangedListener(edtCity, edtBillingCityTemp);
        utils.editText_AddTextChangedListener(edtPostalCode, edtBillingPostalCode);
        utils.editText_AddTextChangedListener(edtCompanyAddress1, edtBillingAddress_Temp1);
        utils.editText_AddTextChangedListener(edtCompanyAddress2, edtBillingAddress_Temp2);
        utils.editText_AddTextChangedListener(edtCompanyAddress3, edtBillingAddress_Temp3);
        utils.editText_AddTextChangedListener(edtCompanyCity, edtBillingCityTemp);
        utils.editText_AddTextChangedListener(edtCompanyPostCode, edtBillingPostalCode);

        // Country position 1 shows the state row. The position is then copied to spBillingCountry,
        // so the country spinners must list the same items in the same order. Both the company and
        // the contact country listeners write the billing country, so the one changed last wins.
        spCompanyCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positionCountry,long id) {
                if (positionCountry == 1)
                    llCompanyState.setVisibility(View.VISIBLE);
                else
                    llCompanyState.setVisibility(View.GONE);
                spBillingCountry.setSelection(positionCountry);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // The company state is mirrored to the billing state by position, like the country above.
        spCompanyState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positionState, long l) {
                spBillingState.setSelection(positionState);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // Only donor type position 1 shows the donor account number row; every other position, the
        // placeholder included, hides it.
        spDonorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if (position == 1)
                    llDonorAccountNo.setVisibility(View.VISIBLE);
                else
                    llDonorAccountNo.setVisibility(View.GONE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // The billing state row follows the billing country in the same way: position 1 shows it.
        spBillingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positionCountry, long id) {
                if (positionCountry == 1)
                    llBillingState.setVisibility(View.VISIBLE);
                else
                    llBillingState.setVisibility(View.GONE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positionCountry,long id) {
                if (positionCountry == 1)
                    llContactState.setVisibility(View.VISIBLE);
                else
                    llContactState.setVisibility(View.GONE);
                spBillingCountry.setSelection(positionCountry);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // The contact state is mirrored to the billing state by position, so a later company state
        // change overrides it.
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positionState, long l) {
                spBillingState.setSelection(positionState);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        btnReadIC.setOnClickListener(view -> readClick());

        // The blacklist dialog is shown only while a fragment manager is available; otherwise the
        // click does nothing.
        btnViewBlacklist.setOnClickListener(view -> {
            DialogFragment_BlacklistResult newFragment = new DialogFragment_BlacklistResult();
            if (getFragmentManager() != null) {
                newFragment.show(getFragmentManager(), "");
            }
        });

        btnCheckBypassCode.setOnClickListener(view -> checkClick());

        // The picker opens with mode 1 and the field's current text; the chosen date is written
        // back through OnGetDatePickerFragment_Data.
        edtDOB.setOnClickListener(view -> showDatePicker(1, edtDOB));

        spinnerIdentificationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // the BRN's company and authorised-person rows, or the mother's name
                IDTypeSelect(i);
                // Nationality follows the ID type position. Positions 1 and 3 force nationality
                // entry 1, position 2 forces entry 2, and both lock the spinner. Any other
                // position, the placeholder included, resets it to entry 0 and unlocks it.
                if (i == 1 || i == 3) {
                    spNationality.setSelection(1);
                    spNationality.setEnabled(false);
                } else if (i == 2) {
                    spNationality.setSelection(2);
                    spNationality.setEnabled(false);
                } else {
                    spNationality.setSelection(0);
                    spNationality.setEnabled(true);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // The photo is taken into a file named after the tag, and onActivityResult processes it
        // under REQUEST_IC_FRONT. Focus on the image is requested at once, before the camera
        // returns.
        btnSnapICFront.setOnClickListener(view -> {
            openCameraIntent(strImage_ICFront);
            utils.imgRequestFocus(imgICFront);
        });

        btnSnapICBack.setOnClickListener(view -> {
            openCameraIntent(strImage_ICBack);
            utils.imgRequestFocus(imgICBack);
        });

        // When the stored Title equals strBUC_MNPTOSRegistration, Next (once the form is checked and
        // saved, InsertTempActivation) and Back use pages 3 and 1 instead of 2 and 0.
        btnNext.setOnClickListener(view -> nextClick(false));

        btnBack.setOnClickListener(view -> {
            if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration)))
                mListener.OnCustomerFragmentPosition(getResources().getInteger(R.integer.intActivation_Page1), 0);
            else
                mListener.OnCustomerFragmentPosition(getResources().getInteger(R.integer.intActivation_Page0), 0);
        });

        // The validity-check source is chosen from a dialog; every source ends in imgValidityCheck
        // and the same temp image slot.
        btnSnapValidityCheck.setOnClickListener(view -> {
            snapValidityCheck();
            utils.imgRequestFocus(imgValidityCheck);
        });

        // The typed caller ID is kept in getCallerID_Search. processFinishGet passes it to
        // readResult, or restores it with keepCallerID after a reset. The progress dialog shown
        // here is hidden at the end of processFinishGet.
        btnSearchCallerID.setOnClickListener(view -> {
            getCallerID_Search = edtCallerID.getText().toString();
            utils.showpDialog();
            httpGetResponse.getParentAccounts(getCallerID_Search);
        });

        rdbGroupGender.setOnCheckedChangeListener((radioGroup, checkedId) -> txtCheckGender.setError(null));

        // The activation type is written under "Activation" and applied before setupLayout runs.
        // apply updates the in-memory preferences at once, so any later read of this
        // SharedPreferences sees the new value. Any other id writes nothing but still applies and
        // rebuilds the layout.
        rdbGroupActivationType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdbCustomer_RegisterLine) {
                editorActivationForm.putString("Activation", getString(R.string.strBUC_RegisterLine));
            } else if (checkedId == R.id.rdbCustomer_PortIn) {
                editorActivationForm.putString("Activation", getString(R.string.strBUC_PortIn));
            }
            editorActivationForm.apply();
            controlLayout_customer.setupLayout();
        });

        // "Account" is read by nextClick, which skips the checks for an added subline, and by
        // submitTempActivation, which saves "1" for an added subline and "0" otherwise.
        rdbGroupAccountType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdbCustomer_NewActivation) {
                editorActivationForm.putString("Account", getString(R.string.strBUC_NewActivation));
            } else if (checkedId == R.id.rdbCustomer_AddSubline) {
                editorActivationForm.putString("Account", getString(R.string.strBUC_AddSubline));
            }
            editorActivationForm.apply();
            controlLayout_customer.setupLayout();
        });

        // Region is only stored; unlike the two groups above, it does not rebuild the layout.
        rdbGroupRegion.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdbCustomer_West) {
                editorActivationForm.putString("Region", getString(R.string.strBUC_West));
            } else if (checkedId == R.id.rdbCustomer_East) {
                editorActivationForm.putString("Region", getString(R.string.strBUC_East));
            }
            editorActivationForm.apply();
        });
        // Checking copies the individual's contact address, or for any other registration the
        // company address, into billing and locks it; the country and state spinners are matched
        // by position. Unchecking blanks the billing fields, resets both spinners to the
        // placeholder and unlocks them.
        chkSameAddress.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked)
            {
                if (getRegistrationType.equals(getString(R.string.strBUC_IndividualRegistration)))
                {
                    edtBillingAddress_Temp1.setText(edtAddress.getText().toString());
                    edtBillingAddress_Temp2.setText(edtAddress1.getText().toString());
                    edtBillingAddress_Temp3.setText(edtAddress2.getText().toString());
                    edtBillingCityTemp.setText(edtCity.getText().toString());
                    edtBillingPostalCode.setText(edtPostalCode.getText().toString());
                    spBillingCountry.setSelection(spCountry.getSelectedItemPosition());
                    spBillingState.setSelection(spState.getSelectedItemPosition());
                }
                else
                {
                    edtBillingAddress_Temp1.setText(edtCompanyAddress1.getText().toString());
                    edtBillingAddress_Temp2.setText(edtCompanyAddress2.getText().toString());
                    edtBillingAddress_Temp3.setText(edtCompanyAddress3.getText().toString());
                    edtBillingCityTemp.setText(edtCompanyCity.getText().toString());
                    edtBillingPostalCode.setText(edtCompanyPostCode.getText().toString());
                    spBillingCountry.setSelection(spCompanyCountry.getSelectedItemPosition());
                    spBillingState.setSelection(spCompanyState.getSelectedItemPosition());
                }
                edtBillingAddress_Temp1.setEnabled(false);
                edtBillingAddress_Temp2.setEnabled(false);
                edtBillingAddress_Temp3.setEnabled(false);
                edtBillingCityTemp.setEnabled(false);
                edtBillingPostalCode.setEnabled(false);
                spBillingCountry.setEnabled(false);
                spBillingState.setEnabled(false);

            } else {
                edtBillingAddress_Temp1.setText("");
                edtBillingAddress_Temp2.setText("");
                edtBillingAddress_Temp3.setText("");
                edtBillingCityTemp.setText("");
                edtBillingPostalCode.setText("");
                spBillingCountry.setSelection(0);
                spBillingState.setSelection(0);
                edtBillingAddress_Temp1.setEnabled(true);
                edtBillingAddress_Temp2.setEnabled(true);
                edtBillingAddress_Temp3.setEnabled(true);
                edtBillingCityTemp.setEnabled(true);
                edtBillingPostalCode.setEnabled(true);
                spBillingCountry.setEnabled(true);
                spBillingState.setEnabled(true);
            }
        });
    }

    private Save_Draft_Activation saveDraftActivation;
    //region Save
    private void nextClick(boolean isUploadActivation) {
        // A line that is not primary stops here with a toast. With networkStatus 1 and both an ID
        // type and an ID number entered, the ID goes to the server first and submitClick runs
        // later from processFinishPost. In every other case submitClick runs at once.
        isUploadActivation_SubmitClick = isUploadActivation;
        if(getIsPrimary) {
            // An Add Subline page shows only the found master's summary: its form is saved as read,
            // without the checks of the pages that show the fields.
            if (spActivationForm.getString("Account", "").equals(getString(R.string.strBUC_AddSubline))) {
                submitTempActivation(false, isUploadActivation, false, false);
            } else if (networkStatus == 1) {
                if (spinnerIdentificationType.getSelectedItemPosition() != 0 &&
                        !TextUtils.isEmpty(edtIdentificationNo.getText().toString())) {
                    checkIDType();
                } else {
                    submitClick();
                }
            } else {
                submitClick();
            }
        } else {
            Toast.makeText(activity, "This is not primary line. Cannot be activate new line.", Toast.LENGTH_LONG).show();
        }

    }

    private void submitClick() {
        // Clears earlier errors, then runs every check and records each failure without stopping
        // at the first, so all wrong fields show their errors together. The form is saved as a
        // temp row only when no check failed, and the save carries the upload flag from nextClick.
        focusView = null;
        error = false;
        edtIdentificationNo.setError(null);
        edtCustomerName.setError(null);
        edtDOB.setError(null);
        txtCheckGender.setError(null);
        edtMotherName.setError(null);
        txtCheckDataConsent.setError(null);
        edtAddress.setError(null);
        edtAddress1.setError(null);
        edtPostalCode.setError(null);
        edtContactNoMobile.setError(null);
        edtEmail.setError(null);
        edtBillingAddress.setError(null);
        edtBillingAddress1.setError(null);
        edtBillingAddress2.setError(null);
        edtBillingPostalCode.setError(null);
        txtCheckICFront.setError(null);
        txtCheckICBack.setError(null);

        String identificationType = spinnerIdentificationType.getSelectedItem().toString();
        String identificationNo = edtIdentificationNo.getText().toString();
        String contactPerson = edtContactPersonName.getText().toString();
        String customerName_Auth = edtCustomerName_Auth.getText().toString();
        String identificationType_Auth = spinnerIdentificationType_Auth.getSelectedItem().toString();
        String identificationNo_Auth = edtIdentificationNo_Auth.getText().toString();
        String customerName = edtCustomerName.getText().toString();
        String dob = edtDOB.getText().toString();
        String race = spinnerRace.getSelectedItem().toString();
        String motherName = edtMotherName.getText().toString();
        String preLanguage = spinnerPrefLanguage.getSelectedItem().toString();
        String address = edtAddress.getText().toString();
        String address1 = edtAddress1.getText().toString();
        String postCode = edtPostalCode.getText().toString();
        String mobileNo = edtContactNoMobile.getText().toString();
        String email = edtEmail.getText().toString();
        String billingAddress = edtBillingAddress.getText().toString();
        String billingAddress1 = edtBillingAddress1.getText().toString();
        String billingPostCode = edtBillingPostalCode.getText().toString();

        // Photos are checked through their image views: a view with no drawable, never loaded or
        // cleared by clearForm, counts as no photo. These errors are written as text, not with
        // setError.
        if (imgValidityCheck.getDrawable() == null) {
            txtCheckValidityCheck.setText(getString(R.string.strError_PlaceAttachment));
            focusView = txtCheckValidityCheck;
            error = true;
        }

        if (imgICBack.getDrawable() == null) {
            txtCheckICBack.setText(getString(R.string.strError_SnapICBack));
            focusView = txtCheckICBack;
            error = true;
        }
        if (imgICFront.getDrawable() == null) {
            txtCheckICFront.setText(getString(R.string.strError_SnapICFront));
            focusView = txtCheckICFront;
            error = true;
        }

        // Billing fields are required for every registration type, unlike the contact address
        // below.
        if (TextUtils.isEmpty(billingPostCode)) {
            edtBillingPostalCode.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtBillingPostalCode;
            error = true;
        }
        if (TextUtils.isEmpty(billingAddress1)) {
            edtBillingAddress1.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtBillingAddress1;
            error = true;
        }
        if (TextUtils.isEmpty(billingAddress)) {
            edtBillingAddress.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtBillingAddress;
            error = true;
        }

        if (!Utils.isEmailValid(email)) {
            edtEmail.setError(getString(R.string.error_invalid_email));
            focusView = edtEmail;
            error = true;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            edtContactNoMobile.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtContactNoMobile;
            error = true;
        }
        // The contact address is asked of an individual only (ControlLayout_Customer); a company
        // gives its company address.
        if (getRegistrationType.equals(getString(R.string.strBUC_IndividualRegistration))) {
            if (TextUtils.isEmpty(postCode)) {
                edtPostalCode.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtPostalCode;
                error = true;
            }
            if (TextUtils.isEmpty(address1)) {
                edtAddress1.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtAddress1;
                error = true;
            }
            if (TextUtils.isEmpty(address)) {
                edtAddress.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtAddress;
                error = true;
            }
        }

        // checkSpinnerError fails a spinner left on position 0, the placeholder, and marks its
        // selected view red.
        checkSpinnerError(spinnerPrefLanguage);

        // Any position other than BRNCode needs the mother's name. The BRN position needs the
        // authorised person's ID number, ID type and name and a contact person instead, the rows
        // IDTypeSelect shows for each case.
        if (spinnerIdentificationType.getSelectedItemPosition() != BRNCode) {
            if (TextUtils.isEmpty(motherName)) {
                edtMotherName.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtMotherName;
                error = true;
            }
        } else {
            if (TextUtils.isEmpty(identificationNo_Auth)) {
                edtIdentificationNo_Auth.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtIdentificationNo_Auth;
                error = true;
            }

            checkSpinnerError(spinnerIdentificationType_Auth);

            if (TextUtils.isEmpty(customerName_Auth)) {
                edtCustomerName_Auth.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtCustomerName_Auth;
                error = true;
            }
            if (TextUtils.isEmpty(contactPerson)) {
                edtContactPersonName.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtContactPersonName;
                error = true;
            }
        }

        if (!rdbMale.isChecked() && !rdbFemale.isChecked()) {
            txtCheckGender.setError(getString(R.string.strError_CannotEmpty));
            focusView = txtCheckGender;
            error = true;
        }

        checkSpinnerError(spinnerRace);

        if (TextUtils.isEmpty(dob)) {
            edtDOB.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtDOB;
            error = true;
        }

        checkSpinnerError(searchSpinnerNationality);
        checkSpinnerError(spinnerSalutations);

        // Any tag in listCheckID fails the form. "1" marks the customer's ID and "2" the
        // authorised person's; other tags set no field error but still fail. The list is refreshed
        // only by checkIDType.
        if (listCheckID.size() > 0) {
            for (String check : listCheckID) {
                if (check.equals("1")) {
                    edtIdentificationNo.setError(getString(R.string.strError_ValidID));
                    focusView = edtIdentificationNo;
                } else if (check.equals("2")) {
                    edtIdentificationNo_Auth.setError(getString(R.string.strError_ValidID));
                    focusView = edtIdentificationNo_Auth;
                }
            }
            error = true;
        }

        if (TextUtils.isEmpty(identificationNo)) {
            edtIdentificationNo.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtIdentificationNo;
            error = true;
        }

        checkSpinnerError(spinnerIdentificationType);

        // The customer name is checked last, so when it is empty the page scrolls to it whatever
        // else failed. Example: an empty email and an empty name both fail, and focusView ends on
        // edtCustomerName.
        if (TextUtils.isEmpty(customerName)) {
            edtCustomerName.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtCustomerName;
            error = true;
        }


        if (error) {
            Toast.makeText(getActivity(), getString(R.string.strError_FillIn), Toast.LENGTH_LONG).show();
            utils.scrollToView(1, scrollView, focusView);
            isSubmitted = false;
        } else {
            submitTempActivation(false, isUploadActivation_SubmitClick, false, false);
        }
    }

    public void submitTempActivation(boolean isSaveDraft, boolean isUploadActivation, boolean isSaveExit, boolean isSaveTemp) {
        // Builds one TempActivationEntity from the form and stores it through
        // InsertTempActivation. The four flags pick what follows the save: draft, upload, draft
        // and exit, or staying after a photo. Nothing is saved while no listener is attached.
        // Codes come from the parallel lists at each spinner's position, so a placeholder position
        // gives that list's empty code.
        if (mListener != null) {
            String customerName = edtCustomerName.getText().toString();
            String identificationNo = edtIdentificationNo.getText().toString();
            String identificationTypeCode = listIdentityType_Code.get(spinnerIdentificationType.getSelectedItemPosition());
            String identificationType_Authorised = listIdentityType_Auth_Code.get(spinnerIdentificationType_Auth.getSelectedItemPosition());
            String nationalityCode = listCountryCode.get(searchSpinnerNationality.getSelectedItemPosition());
            // Ticked consents are joined by code in list order. With codes 4, 7 and 9 and only the
            // first and last ticked, the result is "4,9". getDataConsent_Code builds the same
            // string.
            StringBuilder dataConsent = new StringBuilder();
            boolean[] consents = dataConsentAdapter.getCheckBoxSelection();
            for (int i = 0; i < consents.length; i++) {
                if (consents[i]) dataConsent.append(dataConsent.length() > 0 ? "," : "").append(listDataConsent_Code.get(i));
            }
            int salutation = spinnerSalutations.getSelectedItemPosition();
            // The first value is "1" for an added subline and "0" otherwise. The salutation is the
            // shown code, or empty at the placeholder. Gender is 1 for male and 0 in every other
            // case. The remaining literal empty strings and false values are stored as given.
            TempActivationEntity entity = new TempActivationEntity(spActivationForm.getString("Account", "").equals(getString(R.string.strBUC_AddSubline)) ? "1" : "0", 0,
                    utils.strToInteger(utils.getAgentID()), getParentAccountID, "", salutation > 0 ? listSalutations.get(salutation) : "",
                    customerName, spinnerIdentificationType.getSelectedItem().toString(), utils.strToInteger(identificationTypeCode),
                    identificationNo, utils.strToInteger(nationalityCode), "", "", "", edtDOB.getText().toString(),
                    listRace_Code.get(spinnerRace.getSelectedItemPosition()), rdbMale.isChecked() ? 1 : 0, customerType,
                    listPreLanguage_Code.get(spinnerPrefLanguage.getSelectedItemPosition()), dataConsent.toString(),
                    chkPrintedBill.isChecked(), edtContactPersonName.getText().toString(), edtCustomerName_Auth.getText().toString(),
                    utils.strToInteger(identificationType_Authorised), edtIdentificationNo_Auth.getText().toString(),
                    edtAddress.getText().toString(), edtAddress1.getText().toString(), edtAddress2.getText().toString(),
                    edtPostalCode.getText().toString(), edtCity.getText().toString(), "", edtContactNoMobile.getText().toString(),
                    edtEmail.getText().toString(), edtBillingAddress.getText().toString(), edtBillingAddress1.getText().toString(),
                    edtBillingAddress2.getText().toString(), edtBillingPostalCode.getText().toString(), "", "",
                    edtMotherName.getText().toString(), "", "", chkSameAddress.isChecked(), false, getRemainingSublines,
                    edtCallerID.getText().toString(), false, "", false, "", "", "", "", "", "", "", "", "", "", "", "",
                    false, "", "", "", "");
            // one form, one row: a later save replaces the row under the same id
            List<TempActivationEntity> saved = mPartnerDB.getTempActivationDAO().getAll();
            if (saved.size() > 0) {
                entity.setTempActivationID(saved.get(0).getTempActivationID());
                mPartnerDB.getTempActivationDAO().deleteByID(entity.getTempActivationID());
            }
            // The old row is deleted first, so the task's own lookup usually finds none and
            // inserts this entity under the reused id. If a row is still there at that point, it
            // is kept and its id is returned instead.
            new InsertTempActivation(entity, this, isSaveDraft, isUploadActivation, isSaveExit, isSaveTemp).execute();
        }
    }

    /**
     * Saves on a background thread and, back on the UI thread, picks the next step from the flags
     * in the order draft, upload, then plain save. It holds the fragment weakly and reads its
     * activity and fields when it finishes.
     */
    private static class InsertTempActivation extends AsyncTask<Void, Void, Long> {
        WeakReference<Customer_Fragment> weakReference;
        TempActivationEntity entity;
        mPartnerDatabase mPartnerDB;
        boolean isSaveDraft, isUploadActivation, isSaveExit, isSaveTemp;
        InsertTempActivation(TempActivationEntity entity, Customer_Fragment context, boolean isSaveDraft, boolean isUploadActivation, boolean isSaveExit, boolean isSaveTemp) {
            this.entity = entity;
            weakReference = new WeakReference<>(context);
            this.isSaveDraft = isSaveDraft;
            this.isUploadActivation = isUploadActivation;
            this.isSaveExit = isSaveExit;
            this.isSaveTemp = isSaveTemp;
        }
        @Override
        protected void onPreExecute() {
            mPartnerDB = mPartnerDatabase.getInstance(weakReference.get().getActivity());
        }
        @Override
        protected Long doInBackground(Void... voids) {
            // When the table is not empty, returns the id of its first row instead of inserting;
            // otherwise returns the id Insert gives. onPostExecute treats 0 or less as a failed
            // save.
            List<TempActivationEntity> list = mPartnerDB.getTempActivationDAO().getAll();
            if (list.size() > 0) {
                return list.get(0).getTempActivationID();
            } else {
                return mPartnerDB.getTempActivationDAO().Insert(entity);
            }
        }
        @Override
        protected void onPostExecute(Long aLong) {
            Activity activity = weakReference.get().getActivity();
            Customer_Fragment outerClass = weakReference.get();
            if (aLong > 0) {
                // A draft save hands the draft id and isSaveExit to Save_Draft_Activation;
                // isSaveExit has no effect on any other path.
                if (isSaveDraft) {
                    new Save_Draft_Activation(activity, outerClass.getDraftListID, isSaveExit);
                } else if (isUploadActivation) {
                    // An upload needs temp lines, a partner signature and a customer signature,
                    // checked in that order. The first one absent sends the host to page 2 with
                    // action 1 for lines or partner signature, or action 2 for the customer
                    // signature. Example: with lines and a partner signature but no customer
                    // signature, the call is OnCustomerFragmentPosition(2, 2).
                    if (outerClass.utils.getSize_TempLine() != 0) {
                        if (outerClass.utils.getSize_PartnerSign() != 0) {
                            if (outerClass.utils.getSize_CustomerSign() != 0) {
                                new Save_Activation_MultiPart(activity, outerClass.getDraftListID);
                            } else {
                                outerClass.mListener.OnCustomerFragmentPosition(2, 2);
                            }
                        } else {
                            outerClass.mListener.OnCustomerFragmentPosition(2, 1);
                        }
                    } else {
                        outerClass.mListener.OnCustomerFragmentPosition(2, 1);
                    }
                } else {
                    // A save made after a photo (isSaveTemp) stays on this page; every other plain
                    // save moves to the next page.
                    if (!isSaveTemp) {
                        outerClass.mListener.OnCustomerFragmentPosition(outerClass.getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration))
                                ? activity.getResources().getInteger(R.integer.intActivation_Page3)
                                : activity.getResources().getInteger(R.integer.intActivation_Page2), 0);
                    }
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.strError_TryAgain), Toast.LENGTH_LONG).show();
            }
        }
    }
    //endregion

    private void showDatePicker(int DatePicker_DOB, EditText editText){
        // Passes the picker its mode flag (1 for the birth date), the field's current text and the
        // field id, so that the id can be handed back with the date to
        // OnGetDatePickerFragment_Data.
        Bundle bundle = new Bundle();
        bundle.putInt("DatePicker_DOB", DatePicker_DOB);
        bundle.putString("DatePicker_CurrentDate", editText.getText().toString());
        bundle.putInt("DatePicker_FieldID", editText.getId());
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    public void OnGetDatePickerFragment_Data(String date, int fieldId) {
        // Only edtDOB is filled; a date for any other field id is dropped.
        if (fieldId == edtDOB.getId()) {
            edtDOB.setText(date);
        }
    }
    
    /**
     * Runs only for a primary line. The layout is rebuilt, the form cleared, then same-address is
     * checked. That copies the now-empty address fields into billing and locks them.
     */
    public void displayRegistrationTypeData(boolean isPrimary) {
        if (isPrimary) {
            // Registration is read again here because the copy taken in onCreate predates the
            // user's choice of type.
            getRegistrationType = spActivationForm.getString("Registration", "");
            controlLayout_customer.setupLayout();
            controlLayout_customer.typeSetup();
            resetPage();
            chkSameAddress.setChecked(true);
            // A company shows no ID type to choose (ControlLayout_Customer): its ID is its BRN.
            if (!getRegistrationType.equals(getString(R.string.strBUC_IndividualRegistration))) {
                spinnerIdentificationType.setSelection(BRNCode);
            }
        }
    }

    private void readClick(){
        // With no device list, ControlLayout_Customer's readIC runs instead. Without permission,
        // openReader is called and nothing is read this time. With permission, the card is
        // connected and checked, and only reader states 2 and 6 go on to select the application
        // and read the ID number and name. unpowerCard runs after every attempt that had
        // permission, whatever the result.
        if (cardReader.readerDeviceList != null) {
            if (CardReader.DeviceHasPermission == activity.getResources().getInteger(R.integer.intCR_Permission_Allow)) {
                if (cardReader.checkCard(cardReader.connectToCard())) {
                    if (cardReader.getState() == 2 || cardReader.getState() == 6) {
                        if (myKad.selectApplicationJPN()) {
                            myKad_data = myKad.GetMyKadDetail();
                            edtIdentificationNo.setText(myKad_data.GetNric());
                            edtCustomerName.setText(myKad_data.GetName());
                            controlLayout_customer.readIC_ICClear();
                        } else {
                            Toast.makeText(activity, "Using JPN Application is not supported", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, "No Card is connected !", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "Check card : Invalid", Toast.LENGTH_LONG).show();
                }
                cardReader.unpowerCard();
            } else {
                cardReader.openReader();
            }
        } else {
            controlLayout_customer.readIC();
        }
    }

    private void checkClick(){
        // The error is first set to an empty string so that getError is not null at the end; it
        // stays empty only on a match. The lower-cased input is compared with
        // strBUC_BypassCode_Code. controlLayout_CustomerAll gets 0, the value of View.VISIBLE, on
        // a match and View.GONE otherwise. The page scrolls to the field whenever the error text
        // is not empty.
        edtBypassCode.setError("");
        if (utils.empty(edtBypassCode.getText().toString())){
            edtBypassCode.setError(getString(R.string.strError_CannotEmpty));
        } else if (edtBypassCode.getText().toString().toLowerCase().equals(getString(R.string.strBUC_BypassCode_Code))) {
            llBypassCode.setVisibility(View.GONE);
            controlLayout_customer.controlLayout_CustomerAll(0);
        } else {
            edtBypassCode.setError(getString(R.string.strError_WrongCode));
            llBypassCode.setVisibility(View.VISIBLE);
            controlLayout_customer.controlLayout_CustomerAll(View.GONE);
        }
        if (!utils.empty(edtBypassCode.getError().toString())) {
            utils.scrollToView(1, scrollView, edtBypassCode);
        }
    }

    private void IDTypeSelect(int position){
        // Starts Recalculate_LineInfo only for a real type whose code differs from
        // getIDTypeCode_Read, then remembers that code. Example: moving from code 3 to code 5
        // recalculates once, and choosing 5 again or the placeholder starts none.
        String getIDTypeCode = listIdentityType_Code.get(position);
        if (position != 0 && !getIDTypeCode_Read.equals(getIDTypeCode)) {
            new Recalculate_LineInfo(activity, listIdentityType_Code.get(position));
            getIDTypeCode_Read = getIDTypeCode;
        }
        // Leaving the BRN position clears the contact person and the authorised-person fields;
        // choosing it clears the mother's name. Hidden rows therefore carry no old values into the
        // saved row.
        if (position != BRNCode) {
            llAuthorisedPerson.setVisibility(View.GONE);
            llMotherName.setVisibility(View.VISIBLE);
            edtContactPersonName.setText("");
            edtCustomerName_Auth.setText("");
            spinnerIdentificationType_Auth.setSelection(0);
            edtIdentificationNo_Auth.setText("");
        } else {
            llAuthorisedPerson.setVisibility(View.VISIBLE);
            llMotherName.setVisibility(View.GONE);
            edtMotherName.setText("");
        }
    }

    private void clearForm(ViewGroup group){
        // Walks the view tree depth first and resets each view by type: text emptied, spinners set
        // to position 0, checkboxes unticked, images removed so submitClick sees them as absent,
        // buttons enabled. A CheckBox is also a Button, so it is both unticked and enabled. A
        // RadioButton is a Button but not a CheckBox, so it is only enabled, and resetPage clears
        // the gender group itself.
        int count = group.getChildCount();
        for (int i=0; i<count; i++){
            View view = group.getChildAt(i);
            if (view instanceof EditText) {
                ((EditText)view).setText("");
            }
            if (view instanceof Spinner) {
                ((Spinner)view).setSelection(0);
            }
            if (view instanceof CheckBox) {
                ((CheckBox)view).setChecked(false);
            }
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(0);
            }
            if (view instanceof Button) {
                view.setEnabled(true);
            }
            if (view instanceof ViewGroup && (((ViewGroup)view).getChildCount()>0)) {
                clearForm((ViewGroup)view);
            }
        }
    }

    private void checkIDType(){
        // Sends a check-ID post tagged "1" for the customer's ID, plus one tagged "2" for the
        // authorised person's on the BRN position when an auth type and number are entered.
        // checkIDCount starts at 1 and drops to 0 when the second post goes out; processFinishPost
        // adds one per answer and submits above 1. So one post submits after its answer (1 to 2),
        // and two posts submit after the second answer (0, 1, 2). Without a network no post goes
        // out, and submitClick is not reached from here.
        if (listCheckID.size() > 0) {
            listCheckID.clear();
        }
        checkIDCount = 1;
        if (networkConnection.isNetworkConnectedWithDialog()) {
            utils.showpDialog();
            String idCode = listIdentityType_Code.get(spinnerIdentificationType.getSelectedItemPosition());
            httpPostResponse.postCheckID(idCode, edtIdentificationNo.getText().toString(),"1");

        }
        if (spinnerIdentificationType.getSelectedItemPosition() == BRNCode){
            if (spinnerIdentificationType_Auth.getSelectedItemPosition() != 0 &&
                    !TextUtils.isEmpty(edtIdentificationNo_Auth.getText().toString())) {
                if (networkConnection.isNetworkConnectedWithDialog()) {
                    checkIDCount = 0;
                    utils.showpDialog();
                    String idCode = listIdentityType_Auth_Code.get(spinnerIdentificationType_Auth.getSelectedItemPosition());
                    httpPostResponse.postCheckID(idCode, edtIdentificationNo_Auth.getText().toString(),"2");
                }
            }
        }
    }
    
    private String getIdentificationType(){
        // Like the getters below it, returns the selected text, or an empty string while position
        // 0, the placeholder, is selected.
        if (spinnerIdentificationType.getSelectedItemPosition() != 0) {
            return spinnerIdentificationType.getSelectedItem().toString();
        }
        return "";
    }

    private String getSalutation() {
        if (spinnerSalutations.getSelectedItemPosition() != 0) {
            return spinnerSalutations.getSelectedItem().toString();
        }
        return "";
    }

    private String getNationality() {
        if (searchSpinnerNationality.getSelectedItemPosition() != 0) {
            return searchSpinnerNationality.getSelectedItem().toString();
        }
        return "";
    }

    private String getRace() {
        if (spinnerRace.getSelectedItemPosition() != 0) {
            return spinnerRace.getSelectedItem().toString();
        }
        return "";
    }

    /**
     * The code variants read the parallel code list at the same position instead of the shown
     * text.
     */
    private String getRaceCode() {
        if (spinnerRace.getSelectedItemPosition() != 0) {
            return listRace_Code.get(spinnerRace.getSelectedItemPosition());
        }
        return "";
    }

    private String getPreferableLanguage() {
        if (spinnerPrefLanguage.getSelectedItemPosition() != 0) {
            return spinnerPrefLanguage.getSelectedItem().toString();
        }
        return "";
    }

    private String getPreferableLanguage_Code() {
        if (spinnerPrefLanguage.getSelectedItemPosition() != 0) {
            return listPreLanguage_Code.get(spinnerPrefLanguage.getSelectedItemPosition());
        }
        return "";
    }

    public int getGender() {
        // Returns 1 when male is checked; female and no choice both give 0.
        if (rdbMale.isChecked()) {
            return 1;
        }
        return 0;
    }

    public String getDataConsent_Code() {
        // Joins the codes of ticked consents with commas in list order. Index i of the adapter's
        // selection matches index i of listDataConsent_Code because setUpDataConsent adds no
        // placeholder. With nothing ticked the result is an empty string.
        checkBoxSelection = dataConsentAdapter.getCheckBoxSelection();
        String checkBoxItems = "";
        for (int i = 0; i < checkBoxSelection.length; i++) {
            if (checkBoxSelection[i]) {
                if (TextUtils.isEmpty(checkBoxItems)) {
                    checkBoxItems = listDataConsent_Code.get(i);
                } else {
                    checkBoxItems = checkBoxItems + "," + listDataConsent_Code.get(i);
                }
            }
        }
        return checkBoxItems;
    }

    public String getDataConsent_Desc() {
        // Same walk as getDataConsent_Code, but joins descriptions with a comma and a space; two
        // ticked items give "first, second".
        checkBoxSelection = dataConsentAdapter.getCheckBoxSelection();
        String checkBoxItems = "";
        for (int k = 0; k < checkBoxSelection.length; k++) {
            if (checkBoxSelection[k]) {
                DataConsentList dataConsentList = listDataConsent.get(k);
                if (TextUtils.isEmpty(checkBoxItems)) {
                    checkBoxItems = dataConsentList.getDataConsentDesc();
                } else {
                    checkBoxItems = checkBoxItems + ", " + dataConsentList.getDataConsentDesc();
                }
            }
        }
        return checkBoxItems;
    }

    public boolean getPrintedBill() {
        return chkPrintedBill.isChecked();
    }

    private void checkSpinnerError(Spinner spinner) {
        // Fails a spinner left at position 0. The selected view is cast to TextView, which holds
        // for the simple_spinner_dropdown_item rows these adapters use. It gets an empty error,
        // red text and the please-select message, and the spinner becomes focusView.
        if (spinner.getSelectedItemPosition() == 0) {
            TextView errorTV = (TextView) spinner.getSelectedView();
            errorTV.setError("");
            errorTV.setTextColor(Color.RED);
            errorTV.setText(getString(R.string.strError_PleaseSelect));
            focusView = spinner;
            error = true;
        }
    }

    private void snapValidityCheck(){
        // The first four options open DialogFragment_ValidityCheck with the chosen index and this
        // fragment as target for REQUEST_VALIDITY_CHECK, so its image returns through
        // onActivityResult. Option 4 takes a photo, option 5 picks one from the gallery, and the
        // last only dismisses. The indexes are tied to the array order.
        String[]options = {"Google", "SingPass", "EP Online", "WP Online", "Take Photo", "Attach Photo", "Cancel"};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getString(R.string.strBUC_SelectOption));
        Customer_Fragment fragment = this;
        dialogBuilder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (i == 0 || i == 1 || i == 2 || i == 3) {
                    DialogFragment_ValidityCheck dialogFragment_validityCheck = new DialogFragment_ValidityCheck();
                    Bundle bundle = new Bundle();
                    bundle.putInt("ValidityCheckPosition", i);
                    dialogFragment_validityCheck.setArguments(bundle);
                    dialogFragment_validityCheck.setTargetFragment(fragment, REQUEST_VALIDITY_CHECK);
                    if (getFragmentManager() != null) {
                        dialogFragment_validityCheck.show(getFragmentManager(), "");
                    }
                } else if (i == 4) {
                    openCameraIntent(strImage_VC_TakePhoto);
                } else if (i == 5) {
                    choosePhotoFromGallery(REQUEST_VC_ATTACHMENT);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialogBuilder.show();
    }

    public void choosePhotoFromGallery(int requestCode) {
        // The picked image comes back as a content Uri in onActivityResult under the given request
        // code.
        Intent pictureActionIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pictureActionIntent, requestCode);
    }

    private void openCameraIntent(String strImage) {
        // Does nothing when no app can take a picture or the file cannot be created. The camera
        // writes into the file whose path is kept in imageFilePath.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = utils.createImageFile(strImage);
                imageFilePath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The tag picks the request code; a tag that matches none of the three starts
                // nothing.
                if (strImage.equals(strImage_ICFront)) {
                    startActivityForResult(intent, REQUEST_IC_FRONT);
                } else if (strImage.equals(strImage_ICBack)) {
                    startActivityForResult(intent, REQUEST_IC_BACK);
                } else if (strImage.equals(strImage_VC_TakePhoto)) {
                    startActivityForResult(intent, REQUEST_VC_TAKE_PHOTO);
                }
            }
        }
    }

    private void resetPage() {
        // Clears everything under LayoutBUC_Top, then restores the state a search sets: primary
        // again, sublines -1, parent account parentAccountID_New_Value.
        clearForm((ViewGroup) view.findViewById(R.id.LayoutBUC_Top));
        rdbGroupGender.clearCheck();
        getIsPrimary = true;
        getRemainingSublines = -1;
        getParentAccountID = parentAccountID_New_Value;
    }

    private void readOfflineMasterData(){
        // Reads all master tables synchronously on the calling thread, then fills each spinner.
        // Each setUp method rebuilds its lists from scratch, so running it again adds no
        // duplicates.
        utils.showpDialog();
        List<IdentificationTypeEntity>listIdentityTypeData = mPartnerDB.getIDTypeDAO().getAll();
        List<IdentificationTypeEntity>listIdentityType_AuthData = mPartnerDB.getIDTypeDAO().getAll_AuthorisedPerson(true);
        List<SalutationsEntity>listSalutationsData = mPartnerDB.getSalutationsDAO().getAll();
        List<CountriesEntity>listCountriesData = mPartnerDB.getCountriesDAO().getAll();
        List<RacesEntity>listRacesData = mPartnerDB.getRacesDAO().getAll();
        List<LanguagesEntity>listLanguagesData = mPartnerDB.getLanguagesDAO().getAll();
        List<DataConsentsEntity>listDataConsentsData = mPartnerDB.getDataConsentsDAO().getAll();

        setUpIDType(listIdentityTypeData);
        setUpIDType_Auth(listIdentityType_AuthData);
        setUpSalutations(listSalutationsData);
        setUpCountries(listCountriesData);
        setUpRace(listRacesData);
        setUpLanguage(listLanguagesData);
        setUpDataConsent(listDataConsentsData);
        utils.hidepDialog();
    }

    private void setUpIDType(List<IdentificationTypeEntity>list){
        // Index 0 is an empty code with the please-select text, then one entry per row in DAO
        // order, so a row at list index 2 shows at spinner position 3.
        listIdentityType_Code.clear();
        listIdentityType_Desc.clear();
        listIdentityType_Deposit.clear();
        listIdentityType_Code.add("");
        listIdentityType_Desc.add(getString(R.string.strError_PleaseSelect));
        listIdentityType_Deposit.add("");
        for (int i = 0; i < list.size(); i++) {
            IdentificationTypeEntity entity = list.get(i);
            listIdentityType_Code.add(String.valueOf(entity.getIDType_Code()));
            listIdentityType_Desc.add(entity.getIDType_Desc());
            listIdentityType_Deposit.add(entity.getIDType_DepositApplicable());
        }
        spinnerIdentificationType.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listIdentityType_Desc));
    }

    private void setUpIDType_Auth(List<IdentificationTypeEntity>list){
        // Same layout as setUpIDType, but from the types getAll_AuthorisedPerson(true) returns.
        listIdentityType_Auth_Code.clear();
        listIdentityType_Auth_Desc.clear();
        listIdentityType_Auth_Deposit.clear();
        listIdentityType_Auth_Code.add("");
        listIdentityType_Auth_Desc.add(getString(R.string.strError_PleaseSelect));
        listIdentityType_Auth_Deposit.add("");
        for (int i = 0; i < list.size(); i++) {
            IdentificationTypeEntity entity = list.get(i);
            listIdentityType_Auth_Code.add(String.valueOf(entity.getIDType_Code()));
            listIdentityType_Auth_Desc.add(entity.getIDType_Desc());
            listIdentityType_Auth_Deposit.add(entity.getIDType_DepositApplicable());
        }
        spinnerIdentificationType_Auth.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listIdentityType_Auth_Desc));
    }

    private void setUpSalutations(List<SalutationsEntity>list){
        // Unlike the other lists, the codes themselves are the shown text.
        listSalutations.clear();
        listSalutations.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < list.size(); i++) {
            SalutationsEntity entity = list.get(i);
            listSalutations.add(entity.getSalutations_Code());
        }
        spinnerSalutations.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listSalutations));
    }

    private void setUpCountries(List<CountriesEntity>list){
        // Fills only searchSpinnerNationality here. listCountryCode holds each country code as
        // text, which readResult matches against the stored nationality.
        listCountry.clear();
        listCountryCode.clear();
        listCountryCode.add("");
        listCountry.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < list.size(); i++) {
            CountriesEntity entity = list.get(i);
            listCountryCode.add(String.valueOf(entity.getCountries_Code()));
            listCountry.add(entity.getCountries_Desc());
        }
        searchSpinnerNationality.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listCountry));
    }

    private void setUpRace(List<RacesEntity>list){
        // Codes are kept as the DAO gives them, so readResult's indexOf must get the same text.
        listRace_Code.clear();
        listRace_Desc.clear();
        listRace_Code.add("");
        listRace_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < list.size(); i++) {
            RacesEntity entity = list.get(i);
            listRace_Code.add(entity.getRaces_Code());
            listRace_Desc.add(entity.getRaces_Description());
        }
        spinnerRace.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listRace_Desc));
    }

    private void setUpLanguage(List<LanguagesEntity>list){
        listPreLanguage_Code.clear();
        listPreLanguage_Desc.clear();
        listPreLanguage_Code.add("");
        listPreLanguage_Desc.add(getString(R.string.strError_PleaseSelect));
        for (int i = 0; i < list.size(); i++) {
            LanguagesEntity entity = list.get(i);
            listPreLanguage_Code.add(entity.getLanguages_Code());
            listPreLanguage_Desc.add(entity.getLanguages_Description());
        }
        spinnerPrefLanguage.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listPreLanguage_Desc));
    }

    private void setUpDataConsent(List<DataConsentsEntity>list){
        // No placeholder here, so checkbox i maps to code i. A new adapter replaces the old one,
        // and selectAll starts every consent ticked.
        listDataConsent_Code.clear();
        listDataConsent.clear();
        for (int i = 0; i < list.size(); i++) {
            DataConsentsEntity entity = list.get(i);
            listDataConsent_Code.add(String.valueOf(entity.getDataConsents_Code()));
            DataConsentList dataConsentList = new DataConsentList();
            dataConsentList.setDataConsentDesc(entity.getDataConsents_Description());
            listDataConsent.add(dataConsentList);
        }
        dataConsentAdapter = new DataConsentAdapter(activity, listDataConsent);
        expGVDataConsent.setAdapter(dataConsentAdapter);
        dataConsentAdapter.selectAll();
    }

    private void keepCallerID() {
        // Puts the searched caller ID back after resetPage cleared the field, then forgets it so
        // the next search starts empty.
        edtCallerID.setText(getCallerID_Search);
        getCallerID_Search = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For camera results, a success with an existing file goes to AsyncTaskRunner, and the
        // path is recorded for cleanup. A success with an empty imageFilePath only shows a toast.
        // A cancelled or failed capture removes the file.
        if (requestCode == REQUEST_IC_FRONT || requestCode == REQUEST_IC_BACK || requestCode==REQUEST_VC_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                if (!utils.empty(imageFilePath)) {
                    File file = new File(imageFilePath);
                    if (file.exists()){
                        new AsyncTaskRunner(Customer_Fragment.this).execute(imageFilePath, String.valueOf(requestCode));
                        listTempImage.add(imageFilePath);
                    }
                } else {
                    Toast.makeText(activity, R.string.strError_TakePhoto, Toast.LENGTH_LONG).show();
                }
            } else {
                utils.removeFile(imageFilePath, listTempImage);
            }
        } else if (requestCode == REQUEST_VALIDITY_CHECK) {
            // The validity-check dialog returns a byte array extra. It is decoded, watermarked
            // with argument 30 (camera and gallery photos use 50 in AsyncTaskRunner), shown,
            // compressed and stored in the validity-check temp image slot. The form is then saved
            // with isSaveTemp, so the page stays.
            if (data != null) {
                byte[] byteArray = data.getExtras().getByteArray("ParcelableValidityCheckList");
                if (byteArray != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    Bitmap waterMarkB = utils.addWatermark(bitmap, 30);
                    if (waterMarkB != null) {
                        utils.loadImageBitmap(waterMarkB, imgValidityCheck);
                        txtCheckValidityCheck.setText("");
                        byteArray = utils.compressBitmap(waterMarkB);
                        insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_ValidityCheck, "ImageValidationID", byteArray);
                        submitTempActivation(false, false, false, true);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.strError_OutOfMemory), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == REQUEST_VC_ATTACHMENT && resultCode == Activity.RESULT_OK) {
            // A gallery pick passes its Uri text to AsyncTaskRunner and is not added to
            // listTempImage, so onDestroy leaves the picked file alone.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    new AsyncTaskRunner(Customer_Fragment.this).execute(uri.toString(), String.valueOf(requestCode));
                }
            }
        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes mListener; any other context stops the attach with a
        // RuntimeException.
        if (context instanceof OnCustomerFragmentListener) {
            mListener = (OnCustomerFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "must implement OnCustomerFragmentPosition");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only the parent-accounts URL is handled. A primary line fills the form (readResult) and the
     * summary. An empty message means no match: alert, reset, and the searched caller ID is
     * restored. JSON errors are printed and dropped. The progress dialog is hidden on every path.
     */
    @Override
    public void processFinishGet(String output, int resultCode, String message) {
        if (!utils.empty(message)) {
            try {
                JSONObject obj = new JSONObject(message);
                if (output.equals(appController.getUrlParentAccounts())) {
                    JSONObject data = obj.getJSONObject("data");
                    if (data != null) {
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other value takes the not-primary branch. Every key is read before
                        // readResult, so a missing key makes getString throw and leaves the form
                        // untouched.
                        if (Boolean.parseBoolean(data.getString("isPrimary"))) {
                            String parentAccountID = data.getString("parentAccountID");
                            String salutation = data.getString("salutation");
                            String name = data.getString("name");
                            String idTypeCode = data.getString("idTypeCode");
                            String idNo = data.getString("idNo");
                            String nationality = data.getString("nationality");
                            String dob = data.getString("dob");
                            String race = data.getString("race");
                            String gender = data.getString("gender");
                            String preferredLanguage = data.getString("preferableLanguage");
                            String dataConsent = data.getString("dataConsent");
                            String motherMaidenName = data.getString("motherMaidenName");
                            String contactPerson = data.getString("contactPerson");
                            String authName = data.getString("authorisedName");
                            String authIDType = data.getString("authorisedIDType");
                            String authIDNo = data.getString("authorisedIDNo");
                            String address = data.getString("address");
                            String address1 = data.getString("address1");
                            String address2 = data.getString("address2");
                            String postCode = data.getString("postcode");
                            String contactNo = data.getString("contactNo");
                            String email = data.getString("email");
                            String billingAddress = data.getString("billingAddress");
                            String billingAddress1 = data.getString("billingAddress1");
                            String billingAddress2 = data.getString("billingAddress2");
                            String billingPostCode = data.getString("billingPostCode");
                            int remainingSublines = data.getInt("remainingSublines");
                            String printedBill = data.getString("printedBill");
                            readResult(true, utils.strToInteger(parentAccountID), salutation, utils.strToInteger(idTypeCode), name,
                                    contactPerson, authName, authIDType, authIDNo, idNo, nationality, dob, race, gender, preferredLanguage,
                                    dataConsent, motherMaidenName, address, address1, address2, postCode, contactNo, email, billingAddress,
                                    billingAddress1, billingAddress2, billingPostCode, printedBill, "1", getCallerID_Search, remainingSublines);
                            // The result summary shows the same name as both customer name and
                            // company name.
                            edtResultName.setText(name);
                            edtResultIDNo.setText(idNo);
                            edtResultCompanyName.setText(name);
                            edtResultContactPerson.setText(contactPerson);
                            edtResultAuthName.setText(authName);
                            edtResultAuthIDNo.setText(authIDNo);
                            // The value 0 passed here is View.VISIBLE.
                            controlLayout_customer.controlLayout_CustomerAll(0);
                        } else {
                            customAlertDialog.showAlertDialog(activity.getString(R.string.strResult), activity.getString(R.string.strBUC_SearchNotPrimary_Msg));
                            resetPage();
                            keepCallerID();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only an empty answer for the parent-accounts URL raises the not-found alert; empty
            // answers for other URLs just hide the dialog.
            if (output.equals(appController.getUrlParentAccounts())) {
                customAlertDialog.showAlertDialog(activity.getString(R.string.strBUC_SearchNotFound_Title), activity.getString(R.string.strBUC_SearchNotFound_Msg));
                resetPage();
                keepCallerID();
            }
        }
        utils.hidepDialog();
    }

    private void readResult(boolean isPrimary, int parentAccountID, String salutation, int idTypeCode, String name,
                            String contactPerson, String authName, String authIDType, String authIDNo, String idNo,
                            String nationality, String dob, String race, String gender, String preferredLanguage,
                            String dataConsent, String motherMaidenName, String address, String address1,
                            String address2, String postCode, String contactNo, String email, String billingAddress,
                            String billingAddress1, String billingAddress2, String billingPostCode, String printedBill,
                            String accountType_Code, String searchMobileNo, int remainingSublines) {

        // Writes a found or drafted account into the form and sets the state later saves carry:
        // remaining sublines, primary flag and parent account. Each spinner is set by looking up
        // its stored code in the matching code list, whose index equals the spinner position; a
        // code absent from the list gives index -1.
        edtCallerID.setText(searchMobileNo);
        getRemainingSublines = remainingSublines;
        getIsPrimary = isPrimary;
        getParentAccountID = parentAccountID;
        spinnerSalutations.setSelection(listSalutations.indexOf(salutation));
        // getIDTypeCode_Read is set before the ID type is selected. Any IDTypeSelect run for that
        // selection then sees the same code and starts no recalculation.
        getIDTypeCode_Read = String.valueOf(idTypeCode);
        spinnerIdentificationType.setSelection(listIdentityType_Code.indexOf(getIDTypeCode_Read));
        // Here BRNCode is compared with the ID type code. The BRN case also fills the contact
        // person and the authorised person's name, type and number.
        if (idTypeCode != BRNCode) {
            edtCustomerName.setText(name);
        } else {
            edtContactPersonName.setText(contactPerson);
            edtCustomerName.setText(name);
            edtCustomerName_Auth.setText(authName);
            spinnerIdentificationType_Auth.setSelection(listIdentityType_Auth_Code.indexOf(authIDType));
            edtIdentificationNo_Auth.setText(authIDNo);
        }
        edtIdentificationNo.setText(idNo);
        searchSpinnerNationality.setSelection(listCountryCode.indexOf(nationality));
        edtDOB.setText(dob);
        spinnerRace.setSelection(listRace_Code.indexOf(race));
        // Gender "0" checks female; any other value, "1" included, checks male.
        if (gender.equals("0")) {
            rdbFemale.setChecked(true);
        } else {
            rdbMale.setChecked(true);
        }
        spinnerPrefLanguage.setSelection(listPreLanguage_Code.indexOf(preferredLanguage));
        // A non-empty consent string clears the earlier ticks, is split on commas, and each code
        // is ticked by its index in listDataConsent_Code, so "4,9" ticks the boxes for codes 4 and
        // 9. An empty string unticks everything.
        if (!utils.empty(dataConsent)) {
            dataConsentAdapter.resetCheckBoxSelection();
            String[] dataConsent_split = dataConsent.split(",");
            for (String s2 : dataConsent_split) {
                int dataConsentIndex = listDataConsent_Code.indexOf(s2);
                dataConsentAdapter.setCheckBoxSelection(dataConsentIndex);
            }
            dataConsentAdapter.notifyDataSetChanged();
        } else {
            dataConsentAdapter.deselectAll();
        }

        edtMotherName.setText(motherMaidenName);
        edtAddress.setText(address);
        edtAddress1.setText(address1);
        edtAddress2.setText(utils.getCheckNull(address2));
        edtPostalCode.setText(postCode);
        edtContactNoMobile.setText(contactNo);
        edtEmail.setText(email);
        edtBillingAddress.setText(utils.getCheckNull(billingAddress));
        edtBillingAddress1.setText(utils.getCheckNull(billingAddress1));
        edtBillingAddress2.setText(utils.getCheckNull(billingAddress2));
        edtBillingPostalCode.setText(utils.getCheckNull(billingPostCode));
        // Compared with TRUE in upper case, so a draft's String.valueOf(true) and an answer of
        // "True" both tick the box.
        if (printedBill.toUpperCase().equals("TRUE")) {
            chkPrintedBill.setChecked(true);
        } else {
            chkPrintedBill.setChecked(false);
        }
    }

    @Override
    public void processFinishPost(String output, String message, String requestID) throws JSONException {
        // Only check-ID answers are handled. An answer whose data equals strFalse adds its request
        // tag to listCheckID. A non-BRN form submits on each answer; a BRN form counts the answers
        // and submits once checkIDCount passes 1, as set up in checkIDType. The dialog is hidden
        // for every answer.
        if (!utils.empty(message)) {
            if (output.equals(appController.getUrlCheckID())) {
                JSONObject jsonObject = new JSONObject(message);
                String result = jsonObject.getString("data");
                if (result.equals(activity.getString(R.string.strFalse))) {
                    listCheckID.add(requestID);
                }
                if (spinnerIdentificationType.getSelectedItemPosition() == BRNCode) {
                    ++checkIDCount;
                    if (checkIDCount > 1 ) {
                        submitClick();
                    }
                } else {
                    submitClick();
                }
            }

        }
        utils.hidepDialog();
    }

    public void onBackPress() {
        // Back saves the form as a draft with isSaveExit set; the flag is passed on to
        // Save_Draft_Activation.
        submitTempActivation(true, false, true, false);
    }

    // Fills the form with sample data for testing
    private void preFillInCustomerDetails() {
        // Position 1 picks the first real entry of each list, past the placeholder.
        spinnerIdentificationType.setSelection(1);
        spinnerSalutations.setSelection(1);
        spinnerRace.setSelection(1);
        searchSpinnerNationality.setSelection(1);
        spinnerPrefLanguage.setSelection(1);
        edtContactNoMobile.setText("80000000");
        edtCustomerName.setText("Test User");
        edtIdentificationNo.setText("S0000007H");
        edtDOB.setText("2000-10-10");
        edtEmail.setText("test.user@mail.example");
        edtAddress.setText("Address1");
        edtAddress1.setText("Unit1");
        edtAddress2.setText("Building1");
        edtPostalCode.setText("123456");
        edtBillingAddress.setText("Address2");
        edtBillingAddress1.setText("Unit2");
        edtBillingAddress2.setText("Building2");
        edtBillingPostalCode.setText("789101");
        edtMotherName.setText("Test User Mother");
        rdbFemale.setChecked(true);
        chkPrintedBill.setChecked(true);
    }


    /**
     * page is an activation page number, from resources or the value 2. actionTo is 0 for plain
     * navigation, 1 when an upload finds no temp lines or no partner signature, and 2 when it
     * finds no customer signature.
     */
    public interface OnCustomerFragmentListener {
        void OnCustomerFragmentPosition(int page, int actionTo);
    }

    /**
     * Turns a captured file path, or a gallery Uri as text, plus a request code into watermarked,
     * compressed bytes off the UI thread. It then shows them in the matching image view, stores
     * them as a temp image and saves the form.
     */
    private static class AsyncTaskRunner extends AsyncTask<String, String, byte[]> {
        WeakReference<Customer_Fragment> activityReference;
        int code = 0;
        AsyncTaskRunner(Customer_Fragment context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            activityReference.get().utils.showpDialog();
        }

        FutureTarget<Bitmap> futureTarget;
        @Override
        protected byte[] doInBackground(String... strings) {
            Customer_Fragment outerClass = activityReference.get();
            String imagePath = strings[0];
            String code_String = strings[1];
            // The code is parsed only when it is numeric; otherwise it stays 0, and onPostExecute
            // matches no image view but still saves the form.
            if (outerClass.utils.isNumber(code_String)) {
                code = Integer.parseInt(code_String);
            }
            Bitmap resource = null;
            byte[]image_Bytes = null;
            try {
                resource = outerClass.utils.convertPathtoBitmap(imagePath);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // With no bitmap the result stays null, and a failed watermark also returns null;
            // onPostExecute shows the out-of-memory toast for both. After a success the source
            // file is deleted unless the code is 4, the gallery pick.
            if (resource != null) {
                Bitmap waterMarkB = outerClass.utils.addWatermark(resource, 50);
                if (waterMarkB != null) {
                    image_Bytes = outerClass.utils.compressBitmap(waterMarkB);
                } else{
                    return null;
                }
                Glide.with(outerClass.getActivity()).clear(futureTarget);
                if (imagePath != null && code != 4) {
                    outerClass.utils.removeFile(imagePath, outerClass.listTempImage);
                }
            }
            return image_Bytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            Customer_Fragment outerClass = activityReference.get();
            if (bytes != null) {
                // The code picks the view, the AppController temp image id and the image type
                // name. A validity-check photo, taken or attached, goes to the same slot as the
                // dialog result in onActivityResult.
                if (code == REQUEST_IC_FRONT) {
                    outerClass.utils.loadImageBytes(bytes, outerClass.imgICFront);
                    outerClass.insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_ICFront, "ImageIDFront", bytes);
                    outerClass.txtCheckICFront.setText("");
                } else if (code == REQUEST_IC_BACK) {
                    outerClass.utils.loadImageBytes(bytes, outerClass.imgICBack);
                    outerClass.insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_ICBack, "ImageIDBack", bytes);
                    outerClass.txtCheckICBack.setText("");
                } else if (code == REQUEST_VC_TAKE_PHOTO || code == REQUEST_VC_ATTACHMENT) {
                    outerClass.utils.loadImageBytes(bytes, outerClass.imgValidityCheck);
                    outerClass.insertUpdateTempImage.processTempImage(AppController.tempImageID_Postpaid_ValidityCheck, "ImageValidationID", bytes);
                    outerClass.txtCheckValidityCheck.setText("");
                }
                // isSaveTemp keeps the page open after the save.
                outerClass.submitTempActivation(false, false, false, true);
            } else {
                Toast.makeText(outerClass.getActivity(), outerClass.getActivity().getString(R.string.strError_OutOfMemory), Toast.LENGTH_LONG).show();
            }
            outerClass.utils.hidepDialog();
        }
    }

    /**
     * Loads a stored activation back into the form. Its row, images and lines are read off the UI
     * thread and the lines are copied into the temp line tables; the first row and the images are
     * then shown on the UI thread.
     */
    private static class ReadDraftList1 extends AsyncTask<Void, Void, Integer> {
        private WeakReference<Customer_Fragment> activityReference;
        private List<ActivationEntity> activationList;
        private List<Activation_ImagesEntity> imageList;
        private long activationID;
        ReadDraftList1(Customer_Fragment context, long activationID) {
            activityReference = new WeakReference<>(context);
            this.activationID = activationID;
        }
        @Override
        protected void onPreExecute() {
            activityReference.get().utils.showpDialog();
        }
        @Override
        protected Integer doInBackground(Void... voids) {
            Customer_Fragment outerClass = activityReference.get();
            activationList = outerClass.mPartnerDB.getActivationDAO().getByID(activationID);
            imageList = outerClass.mPartnerDB.getActivationImagesDAO().getByActivationID(activationID);
            // The draft's lines go back to the temp tables that the line page lists and the submit sends.
            String serialNo1 = outerClass.getString(R.string.strActivation_ICCID1);
            // Each stored line becomes a TempNewLineEntity with project type, plan and upfront
            // payment from the line and fixed defaults elsewhere. The first serial number is the
            // strActivation_ICCID1 string; the second serial and the mobile number come from the
            // line.
            for (Activation_LineInfosEntity line : outerClass.mPartnerDB.getActivationLineInfosDAO().getByActivationID(activationID)) {
                ActivationDetailsFragment.insertTempLine(outerClass.mPartnerDB, new TempNewLineEntity(outerClass.utils.strToInteger(line.getProjectTypeCode()),
                        outerClass.utils.strToInteger(line.getPlanCode()), "", false, "", 0, "", 0, 0, "", 0, 0, "", 0, 0, 0, 0, false, 0, false, 0, "", false,
                        outerClass.utils.strToDouble(line.getUpfrontPayment())), serialNo1, line.getSerialNo2(), line.getMobileNo());
            }
            // The row count decides in onPostExecute whether anything is shown; with no row,
            // neither the form nor the images are filled, though the lines above are already
            // copied.
            return activationList.size();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            Customer_Fragment outerClass = activityReference.get();
            if (integer > 0) {
                ActivationEntity activationEntity = activationList.get(0);
                // Stored values are turned into text where readResult expects codes as strings; a
                // printed-bill value of true becomes "true", which readResult matches as TRUE.
                outerClass.readResult(true, activationEntity.getParentAccountID(), activationEntity.getSalutations(), activationEntity.getIDType(), activationEntity.getName(),
                        activationEntity.getContactPerson(), activationEntity.getAuthorisedName(), String.valueOf(activationEntity.getAuthorisedIDType()), activationEntity.getAuthorisedIDNo(), activationEntity.getIDNo(),
                        String.valueOf(activationEntity.getNationality()), activationEntity.getDOB(), activationEntity.getRace(), String.valueOf(activationEntity.getGender()), activationEntity.getPreferableLanguage(),
                        activationEntity.getDataConsent(), activationEntity.getMotherMaidenName(), activationEntity.getAddress(), activationEntity.getAddress1(), activationEntity.getAddress2(),
                        activationEntity.getPostCode(), activationEntity.getContactNo(), activationEntity.getEmail(), activationEntity.getBillingAddress(), activationEntity.getBillingAddress1(), activationEntity.getBillingAddress2(),
                        activationEntity.getBillingPostCode(), String.valueOf(activationEntity.isPrintedBill()),activationEntity.getAccountType_Code(), activationEntity.getSearchMobileNo(), activationEntity.getRemainingSublines());

                for (int i = 0; i < imageList.size(); i++) {
                    Activation_ImagesEntity imageEntity = imageList.get(i);
                    ImageView imageView = null;
                    // Image id 1 goes to imgICFront, 2 to imgICBack and 3 to imgValidityCheck; any
                    // other id is skipped. Each image shown is also put back into the temp image
                    // store under its id and type.
                    if (imageEntity.getImageID() == 1) {
                        imageView = outerClass.imgICFront;
                    } else if (imageEntity.getImageID() == 2) {
                        imageView = outerClass.imgICBack;
                    } else if (imageEntity.getImageID() == 3) {
                        imageView = outerClass.imgValidityCheck;
                    }
                    if (imageView != null) {
                        outerClass.insertUpdateTempImage.processTempImage(imageEntity.getImageID(), imageEntity.getImageType(), imageEntity.getImageFile());
                        outerClass.utils.loadImageBytes(imageEntity.getImageFile(), imageView);
                    }
                }
            }
            outerClass.utils.hidepDialog();
        }
    }
}
