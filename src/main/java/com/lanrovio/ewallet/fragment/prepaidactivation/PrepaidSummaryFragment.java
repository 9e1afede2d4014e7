/*
 * Builds the summary step of a prepaid line activation from the staged activation and new-line
 * rows in the local database. The host calls onGetPackageFragmentData to start. If the record came
 * from the network or its ID is already verified, ReadActivationDetails loads the tables off the
 * main thread and fills the read-only views. Otherwise the details are hidden until the eKYC check
 * reports back through OnVerifyEkycData. Confirm submits only after the declaration flag in shared
 * preferences is set, and Back asks the host activity, which onAttach forces to implement the
 * listener, to show page 2.
 */
package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.asynctask.prepaid.Save_Activation_MultiPart;
import com.lanrovio.ewallet.asynctask.prepaid.Save_Draft_Activation;
import com.lanrovio.ewallet.asynctask.prepaid.Verify_EKYC_Multipart;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.AvailableMNPPackagesEntity;
import com.lanrovio.ewallet.data.database.prepaid.PackagesEntity;
import com.lanrovio.ewallet.data.database.prepaid.ProgrammesEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity;
import com.lanrovio.ewallet.fragment.myagent.DialogFragment_DeclaredPermission;
import com.lanrovio.ewallet.interfaces.asynctask.prepaid.OnVerifyEkycListener;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements OnVerifyEkycListener so the eKYC task can call back into this fragment through its
 * delegate field.
 */
public class PrepaidSummaryFragment extends Fragment implements OnVerifyEkycListener {
    private Activity activity;
    mPartnerDatabase mPartnerDB;
    private SharedPreferences spMain;
    private Utils utils;
    private CustomAlertDialog customAlertDialog;
    private MenuItem menu;
    private Button btnConfirm, btnBack;
    private LinearLayout llPackageTag, llMNPType;
    private LinearLayout llPassportIssuedCountry, llPassportExpiry;
    private LinearLayout llAllInfo, llEmail, llGender, llNationality;
    TextView txtIdentificationNo, txtPassportCountry, txtPassportExpiry,
            txtCustomerName, txtNationality, txtDOB, txtGender, txtEmail;
    TextView txtMobileNo, txtSerialNo;
    TextView txtPackageTag, txtPackage, txtMNPType, txtProgramme;
    /**
     * Set from the first staged row in onGetPackageFragmentData before any display runs. The
     * display methods treat 2 as passport and 5 as the case that shows gender, and utils decides
     * which codes count as foreign.
     */
    private int IDTypeCode;
    /**
     * Each array is indexed directly by an integer code stored in the database, so every stored
     * code must be a valid index into its array.
     */
    private String[] listMNPType, listNationality, listState;
    /**
     * Stays 0 when no argument is supplied. It is passed unchanged to both the draft-save and the
     * submit tasks.
     */
    private long getDraftListID = 0;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request made
     * from the menu.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 101;
    private OnPrepaidSummaryFragmentListener mListener;
    List<ActivationPrepaidEntity> activationList;
    TextView txtHomeAddress;

    public PrepaidSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // activity stays null if the fragment is not attached yet, and the next three lines depend
        // on it.
        if (getActivity() != null) this.activity = getActivity();

        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        // The "MyMain" preferences hold the declaration flag checked by the Confirm button.
        spMain = activity.getSharedPreferences("MyMain", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activation_prepaid_summary, container, false);

        Resources res = getResources();

        btnConfirm = rootView.findViewById(R.id.btnConfirmPrepaid_Confirm);
        btnBack = rootView.findViewById(R.id.btnConfirmPrepaid_Back);

        txtIdentificationNo = rootView.findViewById(R.id.txtConfirmPrepaid_IdentificationNo);
        txtPassportCountry = rootView.findViewById(R.id.txtConfirmPrepaid_PassportIssuedCountry);
        txtPassportExpiry = rootView.findViewById(R.id.txtConfirmPrepaid_PassportExpiry);
        txtCustomerName = rootView.findViewById(R.id.txtConfirmPrepaid_CustomerName);
        txtNationality = rootView.findViewById(R.id.txtConfirmPrepaid_Nationality);
        txtDOB = rootView.findViewById(R.id.txtConfirmPrepaid_DOB);
        txtGender = rootView.findViewById(R.id.txtConfirmPrepaid_Gender);
        txtEmail = rootView.findViewById(R.id.txtConfirmPrepaid_Email);
        txtHomeAddress = rootView.findViewById(R.id.txtConfirmPrepaid_HomeAddress);

        llPackageTag = rootView.findViewById(R.id.llConfirmPrepaid_PackageTag);
        llMNPType = rootView.findViewById(R.id.llConfirmPrepaid_MNPType);
        llPassportIssuedCountry = rootView.findViewById(R.id.llConfirmPrepaid_PassportIssuedCountry);
        llPassportExpiry = rootView.findViewById(R.id.llConfirmPrepaid_PassportExpiry);
        llAllInfo = rootView.findViewById(R.id.llConfirmPrepaid_All);
        llEmail = rootView.findViewById(R.id.llConfirmPrepaid_Email);
        llGender = rootView.findViewById(R.id.llConfirmPrepaid_Gender);
        llNationality = rootView.findViewById(R.id.llConfirmPrepaid_Nationality);

        // Nationality names come from utils and state names from resources; displayActivationData
        // and getHomeAddress index into them by stored code.
        listNationality = utils.getNationalityList();
        listState = res.getStringArray(R.array.strArray_State);

        txtPackageTag = rootView.findViewById(R.id.txtConfirmPrepaid_PackageTag);
        txtSerialNo = rootView.findViewById(R.id.txtConfirmPrepaid_SerialNo);
        txtMobileNo = rootView.findViewById(R.id.txtConfirmPrepaid_CallerID);
        txtMNPType = rootView.findViewById(R.id.txtConfirmPrepaid_MNPType);
        txtPackage = rootView.findViewById(R.id.txtConfirmPrepaid_Package);
        txtProgramme = rootView.findViewById(R.id.txtConfirmPrepaid_AvailableProgramme);

        listMNPType = res.getStringArray(R.array.strArray_Prepaid_MNPType);

        // Must run after btnConfirm and btnBack are looked up, because it sets listeners on them.
        listenerEvent();

        if (this.getArguments() != null) {
            // getLong returns 0 when the key is absent, which keeps the default draft id.
            getDraftListID = getArguments().getLong("GetActivationPrepaidID");
        }

        // When staged image rows exist, a draft is saved as soon as the view is created, without
        // any user action.
        if (mPartnerDB.getTempImagePrepaidDAO().getAll().size() > 0) {
            new Save_Draft_Activation(getActivity(), getDraftListID, false);
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menu) {
        // Kept in a field so the same item can be handled again once the permission result
        // arrives.
        this.menu = menu;

        // Storage permission is checked only on API 29 and below; newer versions go straight to
        // menuClick.
        if (Build.VERSION.SDK_INT <= 29) { // Android 10 (Q) and below
            if (!utils.isCheckSelfStoragePermission()) {
                // Should we show an explanation?
                if (utils.isShouldShowRequestPermissionRationale_Storage()) {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_StoragePermission();
                } else {
                    // No explanation needed, we can request the permission.
                    requestPermissions(AppController.storagePermissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                }
            } else menuClick(menu);
        } else menuClick(menu);

        // Returns false on every path, including after menuClick has handled the item.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT:
                // Starts false so that an empty grantResults array, for example a cancelled
                // request, ends in the toast rather than the menu action.
                boolean allgranted = false;

                // One denied entry resets the flag and stops the loop, so the action runs only
                // when every result is granted.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) allgranted = true;
                    else {
                        allgranted = false;
                        break;
                    }
                }

                if (allgranted) menuClick(menu);
                else {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.strMPM_UnableGet),
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Only the save-draft item is handled and returns true; any other id returns false.
     */
    public boolean menuClick(MenuItem menu) {
        // Handle item selection
        switch (menu.getItemId()) {
            case R.id.action_saveDraft: // From Menu Toolbar Button
                new Save_Draft_Activation(getActivity(), getDraftListID, false);
                return true;

            default:
                return false;
        }
    }

    private void listenerEvent() {
        btnConfirm.setOnClickListener(view -> {
            // The flag defaults to false, so the declaration dialog appears until something stores
            // true under this key.
            if (!spMain.getBoolean("IsDeclarePermissionSubmitImage", false)) {
                showDeclarePermissionDialog();
            } else {
                submitActivation();
            }
        });

        // The target page index comes from an integer resource, not a literal.
        btnBack.setOnClickListener(view -> mListener.OnPrepaidSummaryFragmentPosition(
                getResources().getInteger(R.integer.intActivation_Page2)));
    }

    public void submitActivation() {
        // Passes the activity and the current draft id to the multipart submit task.
        new Save_Activation_MultiPart(activity, getDraftListID);
    }

    // Show Dialog Declared Permission
    private void showDeclarePermissionDialog() {
        Bundle args_Mini = new Bundle();
        // The value 4 is sent to the dialog under the "DeclaredPermission_Bundle" key.
        int PDFType = 4;
        args_Mini.putInt("DeclaredPermission_Bundle", PDFType);

        // Passing reference
        DialogFragment_DeclaredPermission declareMDialog = DialogFragment_DeclaredPermission.Companion.newInstance(this);
        declareMDialog.setArguments(args_Mini);
        // The dialog is shown only while the fragment has a host activity; otherwise nothing
        // appears.
        if (getActivity() != null)
            declareMDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Only row 0 of the staged activation table is read, so the table must hold at least one row
     * or get(0) throws. Position is not used.
     */
    public void onGetPackageFragmentData(int Position) {
        List<TempActivationPrepaidEntity> tempList = mPartnerDB.getTempActivationPrepaidDAO().getAll();
        boolean getNetwork = tempList.get(0).getNetwork();
        boolean myKadVerified = tempList.get(0).isMyKadVerified();
        boolean myPassportVerified = tempList.get(0).isMyPassportVerified();

        IDTypeCode = tempList.get(0).getIDType();

        // For example, getNetwork false, myKadVerified false and myPassportVerified true still
        // takes the load branch; only all three false leads to eKYC verification.
        if (getNetwork || myKadVerified || myPassportVerified) { // Network Or Verified MyKad / MyPassport
            // Load Existing Activation Data
            new ReadActivationDetails(this).execute();
        } else {
            // Hide details until the identification is verified
            llAllInfo.setVisibility(View.GONE);

            // The verification task receives the ID type code. Because the delegate is set before
            // execute, its result reaches OnVerifyEkycData.
            Verify_EKYC_Multipart cVerified = new Verify_EKYC_Multipart(activity, IDTypeCode);
            cVerified.delegate = this;
            cVerified.execute();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails here at attach time, so later
        // mListener calls can rely on it being set.
        if (context instanceof PrepaidSummaryFragment.OnPrepaidSummaryFragmentListener) {
            mListener = (OnPrepaidSummaryFragmentListener) context;
        } else {
            throw new RuntimeException(context + "must implement OnPrepaidSummaryFragmentListener");
        }
    }

    /**
     * Holds the fragment only through a WeakReference so the pending task does not keep it
     * reachable. The five lists are filled in doInBackground and read in onPostExecute.
     */
    private static class ReadActivationDetails extends AsyncTask<Void, Void, Integer> {

        Utils utils;
        WeakReference<PrepaidSummaryFragment> weakReference;
        mPartnerDatabase mPartnerDB;
        List<TempActivationPrepaidEntity> tempList;
        List<TempNewLinePrepaidEntity> tempNewLineList;
        List<PackagesEntity> listPackage;
        List<AvailableMNPPackagesEntity> listMNPPackage;
        List<ProgrammesEntity> listProgramme;

        ReadActivationDetails(PrepaidSummaryFragment context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // Reads the fragment's activity to create the progress dialog and database handle
            // before the background query starts.
            FragmentActivity activity = weakReference.get().getActivity();
            utils = new Utils(activity);
            utils.showpDialog();

            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Get Activation List
            tempList = mPartnerDB.getTempActivationPrepaidDAO().getAll();
            tempNewLineList = mPartnerDB.getTempNewLinePrepaidDAO().getAll();
            listPackage = mPartnerDB.getPackagesDAO().getAll();
            listMNPPackage = mPartnerDB.getAvailableMNPPackagesDAO().getAll();
            listProgramme = mPartnerDB.getProgrammesDAO().getAll();

            // The row count decides in onPostExecute whether anything is displayed.
            return tempList.size();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            PrepaidSummaryFragment cReference = weakReference.get();
            // Views are filled only when at least one staged row exists and the fragment is still
            // reachable.
            if (integer > 0 && cReference != null) {
                cReference.displayActivationData(tempList);
                cReference.displayNewLineData(tempList, tempNewLineList, listPackage, listMNPPackage, listProgramme);
            }
            // The progress dialog is hidden whether or not data was displayed.
            utils.hidepDialog();
        }
    }

    private void displayActivationData(List<TempActivationPrepaidEntity> tempList) {
        TempActivationPrepaidEntity cTemp = tempList.get(0);

        // Get String
        String getName = cTemp.getName();
        String getIdentificationNo = cTemp.getIDNo();
        String getPassportCountry = cTemp.getPassportCountry();
        String getPassportExpiry = cTemp.getPassportExpiry();
        int getNationality = cTemp.getNationality();
        String getDOB = cTemp.getDOB();
        int Gender = cTemp.getGender();
        String getEmail = cTemp.getEmail();

        // Passport and nationality rows are hidden and cleared first, so values from an earlier
        // load do not remain when the ID type changes.
        llPassportIssuedCountry.setVisibility(View.GONE);
        llPassportExpiry.setVisibility(View.GONE);
        llNationality.setVisibility(View.GONE);

        txtCustomerName.setText(getName);
        txtIdentificationNo.setText(getIdentificationNo);
        txtPassportCountry.setText("");
        txtPassportExpiry.setText("");
        txtNationality.setText("");
        // Status Foreigner - Set Nationality, Passport Issued Country & Passport Expiry
        if (utils.isForeignerIdTypeCode(IDTypeCode)) {
            llNationality.setVisibility(View.VISIBLE);
            txtNationality.setText(listNationality[getNationality]);

            // Only ID type 2 also shows the passport country and expiry.
            if (IDTypeCode == 2) { // Status Passport
                llPassportIssuedCountry.setVisibility(View.VISIBLE);
                llPassportExpiry.setVisibility(View.VISIBLE);
                txtPassportCountry.setText(getPassportCountry);
                txtPassportExpiry.setText(getPassportExpiry);
            }
        }
        txtDOB.setText(getDOB);
        txtHomeAddress.setText(getHomeAddress(cTemp));
        // GenderType Female -> 0 | Male -> 1
        // Status MyKid - Show Gender
        if (IDTypeCode == 5) {
            llGender.setVisibility(View.VISIBLE);
            if (Gender == 0) {
                txtGender.setText(R.string.strBUC_Female);
            } else if (Gender == 1) {
                txtGender.setText(R.string.strBUC_Male);
            }
        } else {
            llGender.setVisibility(View.GONE);
            txtGender.setText("");
        }
        // The email row is shown only when utils reports the address as not empty.
        if (!utils.empty(getEmail)) { // Not Empty -> Showing Details
            llEmail.setVisibility(View.VISIBLE);
            txtEmail.setText(getEmail);
        } else { // Empty -> Hidden
            llEmail.setVisibility(View.GONE);
            txtEmail.setText("");
        }
    }

    private String getHomeAddress(TempActivationPrepaidEntity cTemp) {
        String getHomeAddress1 = cTemp.getHomeAddress1();
        String getHomeAddress2 = cTemp.getHomeAddress2();
        String getPostCode = cTemp.getHomePostCode();
        String getCity = cTemp.getHomeCity();
        // The state name is looked up for every ID type, even passport addresses that leave it
        // out.
        String getState = listState[cTemp.getState()];
        String getHomeAddress = "";

        if (!utils.empty(getHomeAddress2)) { // If Home Address 2 Not Empty - Append
            getHomeAddress = getHomeAddress1 + ", " + getHomeAddress2;
        } else {
            getHomeAddress = getHomeAddress1;
        }

        getHomeAddress = getHomeAddress
                + ", "
                + getPostCode
                + ", "
                + getCity;

        if (IDTypeCode != 2) // Non-Passport
            getHomeAddress = getHomeAddress + ", " + getState;

        return getHomeAddress;
    }

    private void displayNewLineData(List<TempActivationPrepaidEntity> tempList, List<TempNewLinePrepaidEntity> tempNewLineList, List<PackagesEntity> listPackage, List<AvailableMNPPackagesEntity> listMNPPackage, List<ProgrammesEntity> listProgramme) {
        TempActivationPrepaidEntity cTemp = tempList.get(0);
        // Needs at least one staged new-line row as well as an activation row.
        TempNewLinePrepaidEntity cNewLineTemp = tempNewLineList.get(0);

        String getAccountType_Code = cTemp.getAccountType_Code();

        // Get String
        String getPackageTag = cNewLineTemp.getPackageTag();
        String getSerialNo = cNewLineTemp.getSerialNo();
        String getSerialNoMNP = cNewLineTemp.getSerialNoMNP();
        String getMobileNo = cNewLineTemp.getMobileNo();
        int getMNPType = cNewLineTemp.getMNPType_Code();
        int getPackageCode = cNewLineTemp.getPackage_Code();
        int getProgrammeCode = cNewLineTemp.getProgramme_Code();

        // Account type "1" shows the MNP type and MNP serial number with the MNP package list, and
        // "0" shows the package tag and normal serial number. Any other code changes neither
        // layout nor the package text.
        if (getAccountType_Code.equals("1")) { // ACCOUNT_TYPE_MNP
            llMNPType.setVisibility(View.VISIBLE);
            llPackageTag.setVisibility(View.GONE);

            txtMNPType.setText(listMNPType[getMNPType]);
            txtSerialNo.setText(getSerialNoMNP);

            // Linear search that stops at the first package whose code matches. With no match,
            // txtPackage keeps its previous text.
            for (int i = 0; i < listMNPPackage.size(); i++) {
                AvailableMNPPackagesEntity cMNPPackage = listMNPPackage.get(i);

                if (cMNPPackage.getAvailableMNPPackage_Code() == getPackageCode) {
                    txtPackage.setText(cMNPPackage.getAvailableMNPPackage_Description());
                    break;
                }
            }
        } else if (getAccountType_Code.equals("0")) {
            llMNPType.setVisibility(View.GONE);
            llPackageTag.setVisibility(View.VISIBLE);

            txtPackageTag.setText(getPackageTag);
            txtSerialNo.setText(getSerialNo);

            for (int i = 0; i < listPackage.size(); i++) {
                PackagesEntity cPackage = listPackage.get(i);
                if (cPackage.getPackage_Code() == getPackageCode) {
                    txtPackage.setText(cPackage.getPackage_Description());
                    break;
                }
            }
        }

        txtMobileNo.setText(getMobileNo);
        // The programme name is resolved the same way for both account types, using the first
        // matching code or leaving the text unchanged.
        for (int i = 0; i < listProgramme.size(); i++) {
            ProgrammesEntity cProgramme = listProgramme.get(i);
            if (cProgramme.getProgramme_Code() == getProgrammeCode) {
                txtProgramme.setText(cProgramme.getProgramme_Description());
                break;
            }
        }
    }

    /**
     * The host activity implements this to switch activation pages. This fragment only ever
     * requests the page 2 index.
     */
    public interface OnPrepaidSummaryFragmentListener {
        void OnPrepaidSummaryFragmentPosition(int nPosition);
    }

    @Override
    public void OnVerifyEkycData(boolean status, String ResponseCode, String ResponseMessage) {
        if (status) {
            llAllInfo.setVisibility(View.VISIBLE);

            new ReadActivationDetails(this).execute();
        } else { // Back To Page 2
            AlertDialog.Builder cDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));

            cDialog.setCancelable(false)
                    .setTitle(ResponseCode)
                    .setMessage(ResponseMessage)
                    .setPositiveButton(activity.getString(R.string.strDialog_OK), (dialog, which) -> mListener.OnPrepaidSummaryFragmentPosition(
                            getResources().getInteger(R.integer.intActivation_Page2)));

            cDialog.show();
        }
    }
}
