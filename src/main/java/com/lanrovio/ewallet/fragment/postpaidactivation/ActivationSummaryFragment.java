/*
 * Shows the last page of a postpaid activation form, filled from rows in the local database, and
 * collects the customer's acceptance of the terms and signature before the activation is submitted
 * or saved as a draft. displayAllDetails starts ReadActivationDetails, which loads the temporary
 * activation row and five lookup tables off the main thread. That task then fills the text views
 * through displayActivationData and starts ReadLineDetails to list the lines and their total.
 * Confirm, once the terms box is ticked, reads any stored signature, opens the signature capture
 * screen and receives its result in onActivityResult. There processingImage_CustomerSign stores
 * the compressed signature and starts either the submission or a draft save, depending on the
 * result code. The fragment and its tasks share one database handle, one Utils helper and the
 * bound views.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.NewLineSummaryAdapter;
import com.lanrovio.ewallet.asynctask.postpaid.InsertUpdateTempImage;
import com.lanrovio.ewallet.asynctask.postpaid.Save_Activation_MultiPart;
import com.lanrovio.ewallet.asynctask.postpaid.Save_Draft_Activation;
import com.lanrovio.ewallet.controller.postpaid.ControlLayout_Summary;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.Activation_ImagesEntity;
import com.lanrovio.ewallet.data.database.postpaid.CountriesEntity;
import com.lanrovio.ewallet.data.database.postpaid.DataConsentsEntity;
import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity;
import com.lanrovio.ewallet.data.database.postpaid.LanguagesEntity;
import com.lanrovio.ewallet.data.database.postpaid.RacesEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity;
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.TnCDialogFragment;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CaptureSignature_Customer;
import com.lanrovio.ewallet.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;

/**
 * Summary page fragment; the host activity must implement OnActivationSummaryFragmentListener or
 * onAttach throws, and that listener is used only by the Back button to move the host to an
 * earlier page.
 */
public class ActivationSummaryFragment extends Fragment {
    private static final String TAG = ActivationSummaryFragment.class.getSimpleName();
    /**
     * Name prefix passed to utils.createImageFile when making the file path the capture screen is
     * told to write the customer signature to.
     */
    private static final String strImage_SignatureCustomer = "IMG_SIGNATURE_CUSTOMER";
    /**
     * Request code for the signature capture activity; it is also sent to that activity as the
     * "SignType" extra and matched again in onActivityResult.
     */
    private static final int REQUEST_SIGNATURE_CUSTOMER = 98;

    private mPartnerDatabase mPartnerDB;
    private Utils utils;
    private InsertUpdateTempImage insertUpdateTempImage;
    /**
     * Section containers; most are handed to ControlLayout_Summary, while llAuthName and
     * llAuthIDNo are shown or hidden here depending on whether the ID type equals BRNCode.
     */
    private LinearLayout llAuthName, llAuthIDNo, llNewOwner, llCustomerInfo, llEnterpriseInfo, llAddSublineInfo,
            llAddSublineEnterpriseInfo, llDonorInfo, llPaidUpCapital, llRegion, llAddSubline_NewOwner,
            llEnterpriseInfo_NewOwner, llPaidUpCapital_NewOwner, llAddSublineEnterpriseInfo_NewOwner, llRegion_NewOwner;
    private RelativeLayout rlCustomerInfo, rlOriginalOwner, rlNewOwner;

    private Button btnConfirm, btnBack;
    private CheckBox chkTnC;
    private TextView txtContactNo, txtEmail, txtNRICAddress, txtPostalCode, txtGender, txtDOB, txtTnC, txtName,
            txtBillingAddress, txtBillingPostalCode, txtAuthorisedIDNo, txtAuthorisedName, txtCheckTnC, txtRace,
            txtDataConsent, txtPreferableLanguage, txtIdentificationType, txtIdentificationNo, textName, txtNationality;

    private NestedScrollView scrollView;
    private ProgressBar progressBar;
    private RecyclerView recyclerViewLineSummary;
    private JSONArray lineInfoArray;

    private SharedPreferences spActivationForm;
    private OnActivationSummaryFragmentListener mListener;
    private Activity activity;
    /**
     * Draft being resumed, read from the "GetActivationID" argument; it stays 0 when there is no
     * argument bundle and is passed to the draft-save and submission tasks.
     */
    private long getDraftListID;
    /**
     * Signature bytes found in a draft or in the temporary image table, sent to the capture screen
     * as the "DraftSign" extra; it stays null while no stored signature has been found.
     */
    private byte[] getDraftList_CustomerSign;
    /**
     * networkStatus comes from preferences and only the value 1 opens the terms dialog; an ID type
     * equal to BRNCode switches the summary to the company layout.
     */
    private int parentAccountID = 0, customerType = 1, networkStatus = 0, Nationality_Code, Gender,
            Auth_IdentificationType_Code, IdentificationType_Code, BRNCode = 8;

    /**
     * Copies of the temporary activation row made by displayActivationData; the three _Desc fields
     * are resolved by matching codes against the lookup lists rather than read from the row.
     */
    private String getTitle, IdentificationType_Desc, Nationality_Desc, Salutation, Name, DOB, RaceCode, CompanyName,
            IdentificationNo, PreferableLanguage_Code, Address, Address1, Address2, PostalCode, ContactNo, Email,
            Billing_Address, Billing_Address1, Billing_Address2, Billing_PostalCode, Auth_IdentificationNo,
            AuthorisedName, DataConsent_Code, DataConsent_Desc, AccountType, MotherName;
    private boolean PrintedBill;

    public ActivationSummaryFragment() {
    }

    /**
     * Sets up the shared helpers before any task runs, reads the draft id and loads the title and
     * network status from the "MyActivationForm" preferences used by the Back and terms handlers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        activity = getActivity();
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        utils = new Utils(activity);
        insertUpdateTempImage = new InsertUpdateTempImage(activity);

        getDraftListID = 0;
        // getLong returns 0 for a missing key, so a bundle without "GetActivationID" behaves the
        // same as no bundle.
        if (getArguments() != null){
            getDraftListID = getArguments().getLong("GetActivationID");
            // This query runs directly on the calling thread, and only its size is used, to decide
            // whether the draft signature still has to be copied in.
            List<TempActivationEntity> tempActivationEntityList = mPartnerDB.getTempActivationDAO().getAll();
            if (getDraftListID > 0 && tempActivationEntityList.size() == 0) {
                // A draft exists but its data is not loaded yet
                new ReadDraft_CustomerSignature(ActivationSummaryFragment.this, getDraftListID).execute();
            }
        }

        // Mode 0 is Context.MODE_PRIVATE; the "" default for Title keeps the equals call in the
        // Back handler from dereferencing null.
        spActivationForm = activity.getSharedPreferences("MyActivationForm", 0);
        getTitle = spActivationForm.getString("Title", "");
        // Any value other than 1, including the default 0, takes the branch that shows the
        // offline-mode message when the terms text is tapped.
        networkStatus = spActivationForm.getInt("NetworkStatus", 0);
    }

    /**
     * Only calls super and inflates no menu of its own, so the action_saveDraft item handled below
     * is not added here.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns false for every item, including save draft, so under the platform's menu rules the
     * selection is not consumed and other handlers still receive it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_saveDraft) {
            new Save_Draft_Activation(getActivity(), getDraftListID, false);
        }
        return false;
    }

    /**
     * Binds every view, wires the listeners and installs a list adapter over an empty list. The
     * real rows arrive later, when ReadLineDetails installs its own adapter. If the temporary
     * image table holds any row, a draft save is started each time the view is created.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activation_summary, container, false);

        textName = rootView.findViewById(R.id.textConfirm_CustomerName);
        txtName = rootView.findViewById(R.id.txtConfirm_CustomerName);
        txtIdentificationType = rootView.findViewById(R.id.txtConfirm_IdentificationType);
        txtIdentificationNo = rootView.findViewById(R.id.txtConfirm_IdentificationNo);
        txtAuthorisedName = rootView.findViewById(R.id.txtConfirm_AuthorisedName);
        txtAuthorisedIDNo = rootView.findViewById(R.id.txtConfirm_AuthorisedIDNo);

        txtNationality = rootView.findViewById(R.id.txtConfirm_Nationality);
        txtDOB = rootView.findViewById(R.id.txtConfirm_DOB);
        txtRace = rootView.findViewById(R.id.txtConfirm_Race);
        txtGender = rootView.findViewById(R.id.txtConfirm_Gender);
        txtPreferableLanguage = rootView.findViewById(R.id.txtConfirm_PreferableLanguage);
        txtDataConsent = rootView.findViewById(R.id.txtConfirm_DataConsent);

        txtNRICAddress = rootView.findViewById(R.id.txtConfirm_NRICAddress);
        txtPostalCode = rootView.findViewById(R.id.txtConfirm_PostalCode);
        txtContactNo = rootView.findViewById(R.id.txtConfirm_ContactNo);
        txtEmail = rootView.findViewById(R.id.txtConfirm_Email);
        txtBillingAddress = rootView.findViewById(R.id.txtConfirm_BillingAddress);
        txtBillingPostalCode = rootView.findViewById(R.id.txtConfirm_BillingPostalCode);

        txtCheckTnC = rootView.findViewById(R.id.txtRegistration_CheckTnC);
        txtTnC = rootView.findViewById(R.id.txtRegistration_TnC);
        chkTnC = rootView.findViewById(R.id.chkRegistration_TnC);

        recyclerViewLineSummary = rootView.findViewById(R.id.recyclerView_LineDetails);
        btnBack = rootView.findViewById(R.id.btnConfirm_Back);
        btnConfirm = rootView.findViewById(R.id.btnConfirm_Confirm);

        llAuthName = rootView.findViewById(R.id.llConfirm_AuthName);
        llAuthIDNo = rootView.findViewById(R.id.llConfirm_AuthIDNo);
        llNewOwner = rootView.findViewById(R.id.llConfirm_NewOwner);
        llCustomerInfo = rootView.findViewById(R.id.llConfirm_CustomerInfo);
        llEnterpriseInfo = rootView.findViewById(R.id.llConfirm_EnterpriseInfo);
        llAddSublineInfo = rootView.findViewById(R.id.llConfirm_AddSubline);
        llAddSublineEnterpriseInfo = rootView.findViewById(R.id.llConfirm_AddSublineEnterprise);
        llDonorInfo = rootView.findViewById(R.id.llConfirm_Donor);
        llPaidUpCapital = rootView.findViewById(R.id.llConfirm_PaidUpCapital);
        llRegion = rootView.findViewById(R.id.llConfirm_Region);

        llAddSubline_NewOwner = rootView.findViewById(R.id.llConfirm_AddSubline_NewOwner);
        llEnterpriseInfo_NewOwner = rootView.findViewById(R.id.llConfirm_EnterpriseInfo_NewOwner);
        llPaidUpCapital_NewOwner = rootView.findViewById(R.id.llConfirm_PaidUpCapital_NewOwner);
        llAddSublineEnterpriseInfo_NewOwner = rootView.findViewById(R.id.llConfirm_AddSublineEnterprise_NewOwner);
        llRegion_NewOwner = rootView.findViewById(R.id.llConfirm_Region_NewOwner);

        rlCustomerInfo = rootView.findViewById(R.id.rlConfirm_CustomerInfo);
        rlOriginalOwner = rootView.findViewById(R.id.rlConfirm_OriginalOwner);
        rlNewOwner = rootView.findViewById(R.id.rlConfirm_NewOwner);
        scrollView = rootView.findViewById(R.id.scrollView_ActivationSummary);
        progressBar = rootView.findViewById(R.id.progressBar_LineDetails);

        // Must follow the findViewById calls because the listeners are attached to btnConfirm,
        // btnBack, chkTnC and txtTnC.
        listenerEvent();

        // Runs on the main thread; any stored temporary image, whatever its id, is enough to start
        // the draft save.
        List<TempImageEntity> tempImageEntities = mPartnerDB.getTempImageDAO().getAll();
        if (tempImageEntities.size() > 0) new Save_Draft_Activation(getActivity(), getDraftListID, false);

        // Placeholder list only; ReadLineDetails replaces this adapter with one backed by its own
        // list.
        List<TempNewLineEntity> tempNewLineEntities = new ArrayList<>();
        NewLineSummaryAdapter newLineSummaryAdapter = new NewLineSummaryAdapter(activity, tempNewLineEntities);
        recyclerViewLineSummary.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewLineSummary.setAdapter(newLineSummaryAdapter);
        return rootView;
    }

    /**
     * Attaches the click and check handlers; Confirm is the only path that leads to signature
     * capture and from there to submission.
     */
    private void listenerEvent() {
        btnConfirm.setOnClickListener(v -> {
            // Without a tick the flow stops: the label gets an error, the page scrolls to the
            // checkbox and a toast explains why.
            if (chkTnC.isChecked()) {
                txtCheckTnC.setError(null);
                // If createImageFile throws, the path stays null and is still forwarded to the
                // capture screen as "SignaturePath_Customer".
                String imgSign_Path_Customer = null;
                try {
                    imgSign_Path_Customer = utils.createImageFile(strImage_SignatureCustomer).getAbsolutePath();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // The capture screen is opened from this task's onPostExecute, after the stored
                // signature has been looked up.
                new ReadTemp_CustomerSignature(imgSign_Path_Customer).execute();
            } else {
                txtCheckTnC.setError(activity.getString(R.string.strError_PleaseTick));
                utils.scrollToView(2, scrollView, chkTnC);
                Toast.makeText(activity, activity.getString(R.string.strError_CheckTnC), Toast.LENGTH_LONG).show();
            }
        });

        btnBack.setOnClickListener(v -> {
            // The page index comes from integer resources: the title matching
            // strBUC_MNPTOSRegistration goes back to Page4 and every other title to Page3.
            if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration))) {
                mListener.OnActivationSummaryPosition(getResources().getInteger(R.integer.intActivation_Page4));
            } else {
                mListener.OnActivationSummaryPosition(getResources().getInteger(R.integer.intActivation_Page3));
            }
        });

        chkTnC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only ticking clears the error; unticking leaves the label as it is until Confirm is
            // pressed again.
            if (isChecked) txtCheckTnC.setError(null);
        });

        txtTnC.setOnClickListener(v -> {
            // The dialog needs networkStatus 1 and is shown only while getFragmentManager is
            // non-null, that is, while the fragment is attached.
            if (networkStatus == 1) {
                TnCDialogFragment mTnCDialog = new TnCDialogFragment();
                if (getFragmentManager() != null) mTnCDialog.show(getFragmentManager(), "");
            } else {
                Toast.makeText(activity, activity.getString(R.string.strError_OfflineMode), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Entry point for filling the page. The ControlLayout_Summary instance is not kept in a field.
     * extraPosition is carried through ReadActivationDetails into ReadLineDetails, where the value
     * 2 adds a customer-signature toast after the lines load.
     */
    public void displayAllDetails(int extraPosition) {
        new ControlLayout_Summary(activity, rlCustomerInfo, rlOriginalOwner, rlNewOwner, llNewOwner, llCustomerInfo,
                llEnterpriseInfo, llAddSublineInfo, llAddSublineEnterpriseInfo, llDonorInfo, llPaidUpCapital, llRegion,
                llAddSubline_NewOwner, llEnterpriseInfo_NewOwner, llPaidUpCapital_NewOwner,
                llAddSublineEnterpriseInfo_NewOwner, llRegion_NewOwner);
        // the saved form and its lines, into the page's rows
        new ReadActivationDetails(this, extraPosition).execute();
    }

    /**
     * Uses only the first activation row and copies it into fields and text views. Descriptions
     * are found by scanning each lookup list in full, so on duplicate codes the last match wins.
     * When nothing matches, the previous field value or view text is kept.
     */
    private void displayActivationData(List<TempActivationEntity> getTempActivations,
                                       List<IdentificationTypeEntity> tempActivationIDTypes,
                                       List<CountriesEntity> tempActivationNationalities,
                                       List<DataConsentsEntity> tempActivationDataConsents,
                                       List<RacesEntity> tempActivationRaces,
                                       List<LanguagesEntity> tempActivationLanguages) {
        // Throws if the list is empty; the only caller checks size > 0 before calling.
        TempActivationEntity tempActivationEntity = getTempActivations.get(0);

        for (int i = 0; i < tempActivationIDTypes.size(); i++) {
            IdentificationTypeEntity tempActivationIDType = tempActivationIDTypes.get(i);
            // IDType
            if (tempActivationIDType.getIDType_Code() == tempActivationEntity.getIDType()) {
                IdentificationType_Desc = tempActivationIDType.getIDType_Desc();
            }
        }

        // Nationality
        Nationality_Code = tempActivationEntity.getNationality();
        for (int i = 0; i < tempActivationNationalities.size(); i++) {
            CountriesEntity tempActivationNationality = tempActivationNationalities.get(i);
            if (tempActivationNationality.getCountries_Code() == Nationality_Code) {
                Nationality_Desc = tempActivationNationality.getCountries_Desc();
            }
        }
        
        // Data Consent
        DataConsent_Code = tempActivationEntity.getDataConsent();
        // The empty default makes an empty or missing consent string produce an empty description
        // instead of one blank token.
        String[] dataConsents = new String[0];
        if (!utils.empty(DataConsent_Code)) {
            dataConsents = DataConsent_Code.split(",");
        }
        // Reset before appending so that a second call does not add to the previous text.
        DataConsent_Desc = "";
        for (String dataConsent : dataConsents) {
            for (int i = 0; i < tempActivationDataConsents.size(); i++) {
                DataConsentsEntity dataConsentsEntity = tempActivationDataConsents.get(i);
                // Codes are compared as strings; split does not trim, so with lookup entries 1→"A"
                // and 3→"B", "1,3" gives "A,B" in stored order, while "1, 3" gives only "A".
                if (dataConsent.equals(String.valueOf(dataConsentsEntity.getDataConsents_Code()))) {
                    if (utils.empty(DataConsent_Desc)) {
                        DataConsent_Desc = dataConsentsEntity.getDataConsents_Description();
                    } else {
                        DataConsent_Desc = DataConsent_Desc + "," + dataConsentsEntity.getDataConsents_Description();
                    }
                }
            }
        }

        IdentificationType_Code = tempActivationEntity.getIDType();
        IdentificationNo = tempActivationEntity.getIDNo();
        CompanyName = tempActivationEntity.getContactPerson();
        AuthorisedName = tempActivationEntity.getAuthorisedName();
        Auth_IdentificationType_Code = tempActivationEntity.getAuthorisedIDType();
        Auth_IdentificationNo = tempActivationEntity.getAuthorisedIDNo();
        Salutation = tempActivationEntity.getSalutations();
        Name = tempActivationEntity.getName();
        DOB = tempActivationEntity.getDOB();
        RaceCode = tempActivationEntity.getRace();
        Gender = tempActivationEntity.getGender();
        MotherName = tempActivationEntity.getMotherMaidenName();
        PreferableLanguage_Code = tempActivationEntity.getPreferableLanguage();
        Address = tempActivationEntity.getAddress();
        Address1 = tempActivationEntity.getAddress1();
        Address2 = tempActivationEntity.getAddress2();
        PostalCode = tempActivationEntity.getPostCode();
        ContactNo = tempActivationEntity.getContactNo();
        Email = tempActivationEntity.getEmail();
        PrintedBill = tempActivationEntity.isPrintedBill();
        Billing_Address = tempActivationEntity.getBillingAddress();
        Billing_Address1 = tempActivationEntity.getBillingAddress1();
        Billing_Address2 = tempActivationEntity.getBillingAddress2();
        Billing_PostalCode = tempActivationEntity.getBillingPostCode();
        AccountType = tempActivationEntity.getAccountType_Code();
        parentAccountID = tempActivationEntity.getParentAccountID();

        // Customer Info
        if (IdentificationType_Code != BRNCode) {
            textName.setText(activity.getString(R.string.strBUC_CustomerName));
            String customerName = Salutation + " " + Name;
            txtName.setText(customerName);
            llAuthName.setVisibility(View.GONE);
            llAuthIDNo.setVisibility(View.GONE);
        } else {
            textName.setText(activity.getString(R.string.strBUC_Company_CompanyName));
            txtName.setText(CompanyName);
            llAuthName.setVisibility(View.VISIBLE);
            llAuthIDNo.setVisibility(View.VISIBLE);
        }
        txtIdentificationType.setText(IdentificationType_Desc);
        txtIdentificationNo.setText(IdentificationNo);
        // Set for every customer type; for individuals their rows are hidden above.
        txtAuthorisedName.setText(AuthorisedName);
        txtAuthorisedIDNo.setText(Auth_IdentificationNo);
        txtNationality.setText(Nationality_Desc);
        txtDOB.setText(DOB);
        // No matching race code leaves txtRace with whatever text it already had.
        for (int i = 0; i < tempActivationRaces.size(); i++) {
            RacesEntity tempActivationRace = tempActivationRaces.get(i);
            if (tempActivationRace.getRaces_Code().equals(RaceCode)) {
                txtRace.setText(tempActivationRace.getRaces_Description());
            }
        }
        // Only 1 shows male; every other value, including 0, shows female.
        if (Gender == 1) {
            txtGender.setText(activity.getString(R.string.strBUC_Male));
        } else {
            txtGender.setText(activity.getString(R.string.strBUC_Female));
        }

        // No matching language code leaves txtPreferableLanguage with whatever text it already
        // had.
        for (int i = 0; i < tempActivationLanguages.size(); i++) {
            LanguagesEntity tempActivationLanguage = tempActivationLanguages.get(i);
            if (tempActivationLanguage.getLanguages_Code().equals(PreferableLanguage_Code)) {
                txtPreferableLanguage.setText(tempActivationLanguage.getLanguages_Description());
            }
        }
        txtDataConsent.setText(DataConsent_Desc);

        // Non-empty parts are joined with ", ": "A", "" and "C" give "A, C", and when Address
        // itself is empty the result begins with ", ".
        String strAddress = "";
        if (!TextUtils.isEmpty(Address)) strAddress = Address;
        if (!TextUtils.isEmpty(Address1)) strAddress = strAddress + ", " + Address1;
        if (!TextUtils.isEmpty(Address2)) strAddress = strAddress + ", " + Address2;
        txtNRICAddress.setText(strAddress);
        txtPostalCode.setText(PostalCode);
        txtContactNo.setText(ContactNo);
        txtEmail.setText(Email);

        // Same joining rule as the NRIC address, applied to the three billing parts.
        String strBillingAddress = "";
        if (!TextUtils.isEmpty(Billing_Address)) strBillingAddress = Billing_Address;
        if (!TextUtils.isEmpty(Billing_Address1)) strBillingAddress = strBillingAddress + ", " + Billing_Address1;
        if (!TextUtils.isEmpty(Billing_Address2)) strBillingAddress = strBillingAddress + ", " + Billing_Address2;
        txtBillingAddress.setText(strBillingAddress);
        txtBillingPostalCode.setText(Billing_PostalCode);
    }

    /**
     * Binds the host as the page-change listener and throws a RuntimeException when the host does
     * not implement the interface.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnActivationSummaryFragmentListener) {
            mListener = (OnActivationSummaryFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnActivationDetailsFragmentListener");
        }
    }

    /**
     * Handles only RESULT_OK and RESULT_FIRST_USER; other codes, including RESULT_CANCELED, are
     * ignored. The result code is forwarded so that the task can choose between submitting and
     * saving a draft. Null extras produce no message, while a null intent or an empty path shows a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER) {
            if (requestCode == REQUEST_SIGNATURE_CUSTOMER) {
                if (data != null) {
                    final Bundle extras = data.getExtras();
                    if (extras != null) {
                        String customerSign_Path = extras.getString("CapSign_Path_Customer");
                        if (!utils.empty(customerSign_Path)) {
                            new processingImage_CustomerSign(activity, customerSign_Path, resultCode, getDraftListID)
                                    .execute();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.strError_CustomerSign_Bug), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.strError_CustomerSign_Bug), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Static task that holds the activity weakly. onPreExecute shows the progress dialog and
     * builds its helpers, and doInBackground turns the captured file into compressed bytes and
     * writes them to the temporary image table. onPostExecute starts submission for RESULT_OK or a
     * draft save for RESULT_FIRST_USER.
     */
    private static class processingImage_CustomerSign extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<Activity> activityReference;
        private mPartnerDatabase mPartnerDB;
        private long getDraftListID;
        private String strCustomerSign_Path;
        private Utils utils;
        /**
         * Stays null if compression returns null, in which case the task reports false and nothing
         * is submitted or saved.
         */
        byte[] bytesImage_CustomerSign = null;
        private int requestStatus;

        private processingImage_CustomerSign(Activity context, String strCustomerSign_Path, int requestStatus,
                                             long getDraftListID) {
            activityReference = new WeakReference<>(context);
            this.strCustomerSign_Path = strCustomerSign_Path;
            this.requestStatus = requestStatus;
            this.getDraftListID = getDraftListID;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = activityReference.get();
            // AsyncTask runs onPreExecute on the main thread before doInBackground, so utils and
            // mPartnerDB are ready before the background step reads them.
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean imgResult = false;
            try {
                // The catch clauses below need a call in this block that declares
                // ExecutionException or InterruptedException; if either is thrown, it is printed
                // and imgResult stays false.
                Bitmap bitmapCustomer = utils.convertPathtoBitmap(strCustomerSign_Path);
                bytesImage_CustomerSign = utils.compressBitmap(bitmapCustomer);
                if (bytesImage_CustomerSign != null) {
                    TempImageEntity imageEntity = new TempImageEntity(AppController.tempImageID_Postpaid_CustomerSign, "ImageCustomerSignature",
                            bytesImage_CustomerSign);

                    // Sign - Customer
                    if (mPartnerDB.getTempImageDAO().getByID(19L).isEmpty()) {
                        mPartnerDB.getTempImageDAO().insert(imageEntity);
                    } else {
                        mPartnerDB.getTempImageDAO().updateByID(imageEntity.getImageFile(), 19L);
                    }

                    // The captured file is deleted only after the database write, so when
                    // compression fails the file is left in place.
                    File customerFilePath = new File(strCustomerSign_Path);
                    if (customerFilePath.exists()) customerFilePath.delete();
                    imgResult = true;

                } else {
                    imgResult = false;
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return imgResult;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Activity activity = activityReference.get();
            if (result) {
                // Only the two codes accepted by onActivityResult can reach this point; any other
                // value would start neither task.
                if (requestStatus == Activity.RESULT_OK) {
                    new Save_Activation_MultiPart(activity, getDraftListID);
                } else if (requestStatus == Activity.RESULT_FIRST_USER) {
                    new Save_Draft_Activation(activity, getDraftListID, false);
                }
            }
            // Runs on success and on failure alike; a false result closes the dialog without any
            // message.
            utils.hidepDialog();
        }
    }

    /**
     * Callback through which the host is asked to switch to the page index read from integer
     * resources.
     */
    public interface OnActivationSummaryFragmentListener {
        void OnActivationSummaryPosition(int position);
    }

    /**
     * Inner task that uses the fragment's fields directly. It reads row 19 from the temporary
     * image table and, if that row's id matches the customer-sign constant, keeps its bytes and
     * ticks the terms box. It then always launches the capture activity.
     */
    private class ReadTemp_CustomerSignature extends AsyncTask<Void, Void, List<TempImageEntity>> {
        private String imageFilePath;

        ReadTemp_CustomerSignature(String imageFilePath) {
            this.imageFilePath = imageFilePath;
        }

        @Override
        protected void onPreExecute() {
            utils.showpDialog();
        }

        @Override
        protected List<TempImageEntity> doInBackground(Void... voids) {
            return mPartnerDB.getTempImageDAO().getByID(19L);
        }

        @Override
        protected void onPostExecute(List<TempImageEntity> tempImageEntities) {
            if (tempImageEntities.size() > 0) {
                TempImageEntity imageEntity = tempImageEntities.get(0);
                if (imageEntity.getTempImageID() == AppController.tempImageID_Postpaid_CustomerSign) {
                    getDraftList_CustomerSign = imageEntity.getImageFile();
                    // setChecked(true) fires the checked-change listener, which clears any error
                    // on the terms label.
                    chkTnC.setChecked(true);
                }
            }
            Intent captureSignature = new Intent(activity, CaptureSignature_Customer.class);
            captureSignature.putExtra("SignaturePath_Customer", imageFilePath);
            captureSignature.putExtra("network_Status", networkStatus);
            captureSignature.putExtra("SignType", REQUEST_SIGNATURE_CUSTOMER);
            // May still hold bytes loaded by ReadDraft_CustomerSignature in onCreate when the
            // temporary table had no matching row.
            captureSignature.putExtra("DraftSign", getDraftList_CustomerSign);
            // Started through the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(captureSignature, REQUEST_SIGNATURE_CUSTOMER);
            utils.hidepDialog();
        }
    }

    /**
     * Copies a resumed draft's customer signature from the activation images table into the
     * temporary image table through processTempImage. It also keeps the bytes and ticks the terms
     * box. Rows with any other image id are skipped.
     */
    private static class ReadDraft_CustomerSignature extends AsyncTask<Void, Void, List<Activation_ImagesEntity>> {
        private WeakReference<ActivationSummaryFragment> activityReference;
        private long ActivationID;

        ReadDraft_CustomerSignature(ActivationSummaryFragment context, long ActivationID) {
            activityReference = new WeakReference<>(context);
            this.ActivationID = ActivationID;
        }

        @Override
        protected void onPreExecute() {
            ActivationSummaryFragment fragment = activityReference.get();
            fragment.utils.showpDialog();
        }

        @Override
        protected List<Activation_ImagesEntity> doInBackground(Void... voids) {
            ActivationSummaryFragment fragment = activityReference.get();
            // Uses the database handle that onCreate assigns before it starts this task.
            return fragment.mPartnerDB.getActivationImagesDAO().getByActivationID(ActivationID);
        }

        @Override
        protected void onPostExecute(List<Activation_ImagesEntity> activation_images) {
            ActivationSummaryFragment fragment = activityReference.get();
            if (activation_images.size() > 0) {
                Activation_ImagesEntity imageEntity;
                // Every matching row is processed, so with duplicates the last row's bytes remain
                // in getDraftList_CustomerSign.
                for (int i = 0; i < activation_images.size(); i++) {
                    imageEntity = activation_images.get(i);
                    if (imageEntity.getImageID() == AppController.tempImageID_Postpaid_CustomerSign) {
                        fragment.getDraftList_CustomerSign = imageEntity.getImageFile();
                        fragment.chkTnC.setChecked(true);

                        fragment.insertUpdateTempImage.processTempImage(imageEntity.getImageID(),
                                imageEntity.getImageType(), imageEntity.getImageFile());
                    }
                }
            }
            fragment.utils.hidepDialog();
        }
    }

    /**
     * Loads all temporary lines into the list behind its adapter and sums their plan amounts in
     * the background. It shows the progress bar while loading, then shows the list, scrolls to the
     * customer section once and writes the total into the host activity's grand-total view.
     */
    private static class ReadLineDetails extends AsyncTask<Void, Void, Double> {
        private WeakReference<ActivationSummaryFragment> activityReference;
        private int extraPosition;
        private Utils utils;
        private mPartnerDatabase mPartnerDB;
        private String strSerialNo1, strMoneySign;
        /**
         * This list instance backs the adapter created in onPreExecute, so filling it in
         * doInBackground and then calling notifyDataSetChanged refreshes the rows.
         */
        private List<TempNewLineEntity> tempNewLineEntityList = new ArrayList<>();
        private NewLineSummaryAdapter newLineSummaryAdapter;

        ReadLineDetails(ActivationSummaryFragment context, int extraPosition) {
            activityReference = new WeakReference<>(context);
            this.extraPosition = extraPosition;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = activityReference.get().getActivity();
            ActivationSummaryFragment fragment = activityReference.get();
            // The progress bar, adapter and helpers are set up only while the fragment is attached
            // to an activity.
            if (activity != null) {
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.recyclerViewLineSummary.setVisibility(View.GONE);
                newLineSummaryAdapter = new NewLineSummaryAdapter(activity, tempNewLineEntityList);
                fragment.recyclerViewLineSummary.setLayoutManager(new LinearLayoutManager(activity));
                fragment.recyclerViewLineSummary.setAdapter(newLineSummaryAdapter);

                utils = new Utils(activity);
                mPartnerDB = mPartnerDatabase.getInstance(activity);
                strSerialNo1 = activity.getString(R.string.strActivation_ICCID1);
                strMoneySign = activity.getString(R.string.strMoneySign);
            }
        }

        @Override
        protected Double doInBackground(Void... voids) {
            tempNewLineEntityList.clear();
            tempNewLineEntityList.addAll(mPartnerDB.getTempNewLineDAO().getAll());
            TempNewLineEntity tempNewLineEntity;
            int tempNewLineSize = tempNewLineEntityList.size();
            if (tempNewLineSize > 0) {
                // Plan amounts of 30.00 and 45.50 give 75.50; the loop just adds every line's
                // getPlanTotalAmount.
                double totalPayableAmount = 0.00;
                for (int i = 0; i < tempNewLineSize; i++) {
                    tempNewLineEntity = tempNewLineEntityList.get(i);
                    totalPayableAmount += tempNewLineEntity.getPlanTotalAmount();
                }
                // The total of the lines' upfront payments; null when there are no lines. The grand
                // total is only written for a positive amount.
                return totalPayableAmount;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Double totalPayableAmount) {
            ActivationSummaryFragment fragment = activityReference.get();
            Activity activity = activityReference.get().getActivity();

            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerViewLineSummary.setVisibility(View.VISIBLE);
            // The scroll waits for the next layout pass because the list has only just become
            // visible and its height is not yet known.
            fragment.recyclerViewLineSummary.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    utils.scrollToView(2, fragment.scrollView, fragment.rlCustomerInfo);
                    // remove the listener so it only fires once
                    fragment.recyclerViewLineSummary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            newLineSummaryAdapter.notifyDataSetChanged();
            // No lines gives a null amount
            if (totalPayableAmount != null && totalPayableAmount > 0.00) {
                // The amount is formatted by toTwoDecimal and prefixed with the strMoneySign
                // string.
                String payableAmount = strMoneySign + utils.toTwoDecimal(totalPayableAmount);
                // Looked up in the host activity's view hierarchy rather than the fragment's root
                // view.
                TextView txtConfirm_GrandTotal = activity.findViewById(R.id.txtConfirm_GrandTotal);
                txtConfirm_GrandTotal.setText(payableAmount);
            }
            // The value 2 passed to displayAllDetails adds the customer-signature message once the
            // lines are shown.
            if (extraPosition == 2) {
                Toast.makeText(activity, activity.getString(R.string.strError_CustomerSign), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the temporary activation rows and the ID type, country, consent, race and language
     * tables in the background. When at least one activation row exists, it starts the line read
     * and fills the summary on the main thread.
     */
    private static class ReadActivationDetails extends AsyncTask<Void, Void, Integer> {
        WeakReference<ActivationSummaryFragment> weakReference;
        int extraPosition;
        Utils utils;
        List<TempActivationEntity> tempList;
        mPartnerDatabase mPartnerDB;
        List<IdentificationTypeEntity> idTypeList;
        List<CountriesEntity> countriesList;
        List<DataConsentsEntity> dataConsentList;
        List<RacesEntity> raceList;
        List<LanguagesEntity> languagesList;

        ReadActivationDetails(ActivationSummaryFragment fragment, int extraPosition) {
            weakReference = new WeakReference<>(fragment);
            this.extraPosition = extraPosition;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = weakReference.get().getActivity();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            tempList = mPartnerDB.getTempActivationDAO().getAll();
            idTypeList = mPartnerDB.getIDTypeDAO().getAll();
            countriesList = mPartnerDB.getCountriesDAO().getAll();
            dataConsentList = mPartnerDB.getDataConsentsDAO().getAll();
            raceList = mPartnerDB.getRacesDAO().getAll();
            languagesList = mPartnerDB.getLanguagesDAO().getAll();
            // The lists are kept in fields for onPostExecute, which AsyncTask runs on the main
            // thread after this method returns.
            return tempList.size();
        }

        @Override
        protected void onPostExecute(Integer size) {
            // Get a reference to the enclosing class
            ActivationSummaryFragment fragment = weakReference.get();
            if (size > 0) {
                // execute runs ReadLineDetails' onPreExecute immediately, so its progress bar
                // appears before the text below is filled, while its database read happens later.
                new ReadLineDetails(fragment, extraPosition).execute();
                fragment.displayActivationData(tempList, idTypeList, countriesList, dataConsentList, raceList, languagesList);
            }
            // Hidden even when no activation row exists, in which case the summary views keep
            // their previous text.
            utils.hidepDialog();
        }
    }
}
