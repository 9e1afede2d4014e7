/*
 * Collects and checks a prepaid customer's identity and home address, then saves them as a
 * temporary activation record. The chosen ID type drives which fields are shown and which are
 * editable, and online scans fill fields from the eKYC library's JSON result. The verification
 * flags, the network flag and the ID-type list are shared by the visibility, enable and submit
 * logic. A stored draft can be loaded back into the form on a worker thread. Submitting, saving a
 * draft or going back all write one temp row, and then either move the activity to the next page
 * or save the draft.
 */
package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.prepaid.ActivationPrepaidActivity;
import com.lanrovio.ewallet.asynctask.prepaid.Save_Draft_Activation;
import com.lanrovio.ewallet.controller.prepaid.Customer_Detail_Function;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.fragment.myagent.DialogFragment_DeclaredPermission;
import com.lanrovio.ewallet.fragment.postpaidactivation.DatePickerFragment;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.ekyc.Ekyc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidCustomerFragment extends Fragment {
    private static final String TAG = PrepaidCustomerFragment.class.getSimpleName();

    /**
     * Request codes for the eKYC activity. performEkyc passes its argument straight to
     * startActivityForResult, so onActivityResult matches on these values to choose the parser for
     * the result.
     */
    private static final int ACTIVITY_EKYC_MYKAD = 2;
    private static final int ACTIVITY_EKYC_PASSPORT = 3;
    private static final int ACTIVITY_EKYC_MILITARY = 4;
    private static final int ACTIVITY_EKYC_POLICE = 5;
    private static final int ACTIVITY_EKYC_MYPR = 6;
    private static final int ACTIVITY_EKYC_MYKAS = 7;
    private static final int ACTIVITY_EKYC_IMM13 = 8;

    /**
     * Intent extra keys and values sent to the eKYC activity: the country is fixed, and the camera
     * extra is added only when the back camera is chosen.
     */
    private static final String strEkyc_Param_CountryCode = "COUNTRY_CODE";
    private static final String strEkyc_Param_IDType = "ID_TYPE";
    private static final String strEkyc_Param_CameraFacing = "CAMERA_FACING";
    private static final String strEkyc_Value_MYS = "MYS";
    private static final String strEkyc_Value_Back = "BACK";

    /**
     * Host activity callback, bound in onAttach; submitTempActivation does nothing while it is
     * null.
     */
    private OnPrepaidCustomerFragmentListener mListener;

    private ScrollView scrollView;

    private LinearLayout llAllInfo, llButton, llScanButtons, llCameraButtons, llPassport_IssuedCountry,
            llPassport_Expiry, llNationality, llGender, llState, llCustomerInfo_Part1, llHomeAddress;

    private SearchableSpinner searchableSpNationality;
    private Spinner spIDType, spState;

    private TextView txtCheckGender;

    private RadioGroup rdbGroupAccountType, rdbGroupGender;
    private RadioButton rdbNewActivation, rdbMNP, rdbMale, rdbFemale, rdbFrontCamera, rdbBackCamera;

    private Button btnNext, btnEdit, btnScan;

    EditText edtCustomerName;
    EditText edtIDNo, edtPassportCountry, edtPassportExpiry, edtDOB, edtEmail;
    EditText edtHomeAddress1, edtHomeAddress2, edtPostCode, edtCity;

    /**
     * Id of the draft being edited, read from the "GetActivationPrepaidID" argument; 0 means a new
     * entry. It is also handed to Save_Draft_Activation when a draft is saved.
     */
    private long getDraftListID = 0;
    /**
     * ID-type code stored in the loaded draft. The ID-type listener compares it with the new
     * selection and clears both verification flags when the user picks a different type.
     */
    int draft_idTypeCode;
    /**
     * Parallel lists: listIDTypeValue holds the code for each spinner position, and listIDTypeDesc
     * holds the label at the same index. For example, position 3 gives code 4 and the label
     * "MILITARY".
     */
    private final List<Integer> listIDTypeValue = new ArrayList<>();
    private final List<String> listIDTypeDesc = new ArrayList<>();
    private final List<Integer> listNationalityValue = new ArrayList<>();
    private final List<Integer> listStateValue = new ArrayList<>();

    /**
     * Menu item whose click waits on the storage permission result, so menuClick can be run again
     * once permission is granted.
     */
    private MenuItem menu;

    private static final int PERMISSION_CALLBACK_CONSTANT = 101;

    private Activity activity;
    private CustomAlertDialog customAlertDialog;
    private Utils utils;
    private Customer_Detail_Function func;
    private mPartnerDatabase mPartnerDB;
    private ActivationPrepaidActivity activationPrepaidActivity;
    private SharedPreferences spMain;
    /**
     * eKYC library instance, set up in onCreate with the token and endpoint string resources
     * before any scan starts.
     */
    ObraRelApp obraRelApp;
    int getSelectedIdTypeCode = 0;

    /**
     * Record which action is waiting on the storage permission: saveDraft for the menu, saveExit
     * for the back press. onRequestPermissionsResult uses them to resume that action.
     */
    private boolean saveDraft, saveExit;
    /**
     * Read once in onCreate and can be replaced by the value stored in a loaded draft. It controls
     * the ID-type list, scanning, field visibility and most validation.
     */
    private boolean isNetworkConnection;

    /**
     * Set by a successful eKYC scan or restored from a draft. At most one is true after a scan,
     * and both go back to false on reset or when the ID type changes.
     */
    private boolean isICVerified = false, isPassportVerified = false;

    public PrepaidCustomerFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the helpers before any view exists, so onCreateView and its setup methods can use
     * them. The connectivity check here decides whether online-only ID types appear in the list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            activity = getActivity();
        }

        // Checked only once; a connection lost or gained later does not rebuild the ID-type list.
        isNetworkConnection = new NetworkConnection(activity).isNetworkConnected();

        utils = new Utils(activity);
        customAlertDialog = new CustomAlertDialog(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);

        activationPrepaidActivity = ((ActivationPrepaidActivity) getActivity());
        func = new Customer_Detail_Function(activity);

        // Preferences file holding the eKYC permission declaration flag that the scan button
        // reads.
        spMain = activity.getSharedPreferences("MyMain", 0);

        obraRelApp = new ObraRelApp();
        String ekycTokenKey = getString(R.string.ekyc_Token_Production);
        String ekycMalaysiaEndpoint = getString(R.string.ekyc_UrlEndPoint);
        obraRelApp.init(activity, ekycTokenKey, ekycMalaysiaEndpoint);

    }

    /**
     * Every menu click is treated as a save-draft request. On SDK Q and lower, storage permission
     * must be granted first: it shows a rationale dialog or asks for the permission. Otherwise it
     * calls menuClick at once. It returns false in all cases.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        menu = item;

        // Marks that a granted permission should replay the menu click, not the exit save.
        saveDraft = true;
        saveExit = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!utils.isCheckSelfStoragePermission()) {
                if (utils.isShouldShowRequestPermissionRationale_Storage()) {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_StoragePermission();

                } else {
                    requestPermissions(AppController.storagePermissionsRequired, PERMISSION_CALLBACK_CONSTANT);

                }
            } else {
                menuClick(item);
            }
        } else {
            menuClick(item);
        }

        return false;
    }

    //Resumes the pending save once the storage permissions are granted
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            //check if all permissions are granted
            boolean allgranted = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;

                } else {
                    allgranted = false;

                    break;
                }
            }

            if (allgranted) {
                //user accepted permissions call again menuClick method
                if (saveDraft) {
                    menuClick(menu);

                } else if (saveExit) {
                    submitTempActivation(true, true);

                }

            } else {
                //user has not accepted permissions
                Toast.makeText(activity, activity.getResources().getString(R.string.strMPM_UnableGet), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Binds the views, hides every section, then fills the spinners. If a draft id was passed as
     * an argument, the stored record is loaded on a worker thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activation_prepaid_customer, container, false);

        scrollView = view.findViewById(R.id.scrollViewCustomerPrepaid);
        txtCheckGender = view.findViewById(R.id.txtCustomerPrepaid_CheckGender);
        btnNext = view.findViewById(R.id.btnCustomerPrepaid_Next);
        btnEdit = view.findViewById(R.id.btnCustomerPrepaid_Edit);
        btnScan = view.findViewById(R.id.btnCustomerPrepaid_Scan);

        searchableSpNationality = view.findViewById(R.id.spCustomerPrepaid_Nationality);
        searchableSpNationality.setTitle(getString(R.string.strBUC_SelectNationality));
        spIDType = view.findViewById(R.id.spCustomerPrepaid_IDType);
        spState = view.findViewById(R.id.spCustomerPrepaid_State);

        rdbGroupAccountType = view.findViewById(R.id.rdbGroupCustomerPrepaid_AccountType);
        rdbGroupGender = view.findViewById(R.id.rdbGroupCustomerPrepaid_Gender);
        rdbNewActivation = view.findViewById(R.id.rdbCustomerPrepaid_NewActivation);
        rdbMNP = view.findViewById(R.id.rdbCustomerPrepaid_MNP);
        rdbMale = view.findViewById(R.id.rdbCustomerPrepaid_Male);
        rdbFemale = view.findViewById(R.id.rdbCustomerPrepaid_Female);
        rdbFrontCamera = view.findViewById(R.id.rdbCustomerPrepaid_FrontCamera);
        rdbBackCamera = view.findViewById(R.id.rdbCustomerPrepaid_BackCamera);

        edtCustomerName = view.findViewById(R.id.edtCustomerPrepaid_CustomerName);
        edtCustomerName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtCustomerName.setRawInputType(InputType.TYPE_CLASS_TEXT);

        edtIDNo = view.findViewById(R.id.edtCustomerPrepaid_IDNo);
        edtIDNo.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtIDNo.setRawInputType(InputType.TYPE_CLASS_TEXT);

        edtPassportCountry = view.findViewById(R.id.edtCustomerPrepaid_Passport_IssuedCountry);
        edtPassportCountry.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtPassportCountry.setRawInputType(InputType.TYPE_CLASS_TEXT);

        edtPassportExpiry = view.findViewById(R.id.edtCustomerPrepaid_Passport_Expiry);
        edtDOB = view.findViewById(R.id.edtCustomerPrepaid_DOB);
        edtEmail = view.findViewById(R.id.edtCustomerPrepaid_Email);

        edtHomeAddress1 = view.findViewById(R.id.edtCustomerPrepaid_HomeAddress1);
        edtHomeAddress1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtHomeAddress1.setRawInputType(InputType.TYPE_CLASS_TEXT);

        edtHomeAddress2 = view.findViewById(R.id.edtCustomerPrepaid_HomeAddress2);
        edtHomeAddress2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtHomeAddress2.setRawInputType(InputType.TYPE_CLASS_TEXT);

        edtPostCode = view.findViewById(R.id.edtCustomerPrepaid_PostCode);
        edtCity = view.findViewById(R.id.edtCustomerPrepaid_City);

        llScanButtons = view.findViewById(R.id.llCustomerPrepaid_ScanButtons);
        llCameraButtons = view.findViewById(R.id.llCustomerPrepaid_CameraButtons);
        llPassport_IssuedCountry = view.findViewById(R.id.llCustomerPrepaid_Passport_IssuedCountry);
        llPassport_Expiry = view.findViewById(R.id.llCustomerPrepaid_Passport_Expiry);
        llNationality = view.findViewById(R.id.llCustomerPrepaid_Nationality);
        llState = view.findViewById(R.id.llCustomerPrepaid_State);
        llAllInfo = view.findViewById(R.id.llCustomerPrepaid_All);
        llButton = view.findViewById(R.id.llCustomerPrepaid_Button);
        llGender = view.findViewById(R.id.llCustomerPrepaid_Gender);

        llCustomerInfo_Part1 = view.findViewById(R.id.llCustomerPrepaid_CustomerInfo_Part1);
        llHomeAddress = view.findViewById(R.id.llCustomerPrepaid_HomeAddress);

        // hideAllField must run before initialData. Setting adapters later fires the ID-type
        // listener, which shows sections again based on the selected code.
        hideAllField();
        initialData();

        // On a new instance the id is still 0 here, because the argument is read just below, so
        // listeners are attached now. For a loaded draft, readResult calls listenerEvent again
        // after filling the fields.
        if (getDraftListID == 0) {
            listenerEvent();

        }

        if (getArguments() != null) {
            getDraftListID = getArguments().getLong("GetActivationPrepaidID");

            // ReadDraftList fills the form through readResult once the database query returns.
            new ReadDraftList(this, getDraftListID).execute();
        }

        utils.hideKeyboard();

        return view;
    }

    /**
     * Handles results from all seven eKYC request codes. An error status shows the library's
     * message. On success the form is shown and the parser for that document type runs. On failure
     * the reasons are gathered into one toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_EKYC_MYKAD || requestCode == ACTIVITY_EKYC_PASSPORT ||
                requestCode == ACTIVITY_EKYC_MILITARY || requestCode == ACTIVITY_EKYC_POLICE ||
                requestCode == ACTIVITY_EKYC_MYPR || requestCode == ACTIVITY_EKYC_MYKAS || requestCode == ACTIVITY_EKYC_IMM13) {

            if (resultCode == Activity.RESULT_OK) {
                // The result comes from the library's static getResult, not from the Intent, and
                // is parsed as a JSON object.
                JsonObject result = JsonParser.parseString(ObraRelApp.getResult()).getAsJsonObject();

                if (result.has("status") && result.get("status").getAsString().equals("error")) {
                    String errorMsg = result.get("message").getAsString();

                    Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();

                } else {
                    boolean ekycSuccess = result.get("ekycSuccess").getAsBoolean();

                    if (ekycSuccess) {
                        llAllInfo.setVisibility(View.VISIBLE);
                        llButton.setVisibility(View.VISIBLE);

                        // The two verification flags are kept exclusive: a passport scan clears
                        // the IC flag, and every other document type clears the passport flag.
                        if (requestCode == ACTIVITY_EKYC_PASSPORT) {
                            isPassportVerified = true;
                            isICVerified = false;
                            readEkycPassport(result, requestCode);
                        } else {
                            isICVerified = true;
                            isPassportVerified = false;
                            if (requestCode == ACTIVITY_EKYC_MYKAD) {
                                readEkycMyKad(result, requestCode);

                            } else if (requestCode == ACTIVITY_EKYC_MILITARY) {
                                readEkycMilitary(result, requestCode);

                            } else if (requestCode == ACTIVITY_EKYC_POLICE) {
                                readEkycPolice(result, requestCode);

                            } else if (requestCode == ACTIVITY_EKYC_MYPR) {
                                readEkycMyPR(result, requestCode);

                            } else if (requestCode == ACTIVITY_EKYC_MYKAS) {
                                readEkycMyKas(result, requestCode);

                            } else if (requestCode == ACTIVITY_EKYC_IMM13) {
                                readEkycIMM13(result, requestCode);

                            }
                        }
                    } else {
                        // Failure reasons are joined with newlines. For example, a failed liveness
                        // check together with a face mismatch gives a two-line toast. The document
                        // validity flags are read only for MyKad and passport requests.
                        List<String> errorList = new LinkedList<>();

                        if (requestCode == ACTIVITY_EKYC_MYKAD) {
                            boolean idFrontIsValid = result.get("idFrontIsValid").getAsBoolean();
                            boolean idBackIsValid = result.get("idBackIsValid").getAsBoolean();

                            if (!idFrontIsValid) {
                                errorList.add(getString(R.string.strPrepaidCustomer_EkycError_InvalidIdFront));
                            }

                            if (!idBackIsValid) {
                                errorList.add(getString(R.string.strPrepaidCustomer_EkycError_InvalidIdBack));
                            }
                        } else if (requestCode == ACTIVITY_EKYC_PASSPORT) {
                            boolean passportIsValid = result.get("passportIsValid").getAsBoolean();

                            if (!passportIsValid) {
                                errorList.add(getString(R.string.strPrepaidCustomer_EkycError_InvalidPassport));
                            }
                        }

                        boolean livenessDetected = result.get("livenessDetected").getAsBoolean();
                        boolean faceIsMatch = result.get("faceIsMatch").getAsBoolean();

                        if (!livenessDetected) {
                            errorList.add(getString(R.string.strPrepaidCustomer_EkycError_LivenessDetected));
                        }

                        if (!faceIsMatch) {
                            errorList.add(getString(R.string.strPrepaidCustomer_EkycError_FaceMatching));
                        }

                        String errorMsg = TextUtils.join("\n", errorList);

                        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                //Handle unsuccessful and unexpected errors
                String myResult = data != null ? data.getStringExtra("STATUS") : null;
                if (Objects.equals(myResult, "CANCELLED")) {
                    Log.d("Cancelled", "Action cancelled");
                } else {
                    Log.e(TAG, "Something is wrong here.");
                }
            }
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the listener, because
     * the submit callbacks need it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof OnPrepaidCustomerFragmentListener) {
            mListener = (OnPrepaidCustomerFragmentListener) context;
        } else {
            throw new RuntimeException(context + "must implement OnPrepaidCustomerFragmentListener");
        }
    }

    /**
     * Back press saves the form as a draft and exits. It uses the same storage-permission gate as
     * the menu, and records saveExit so that a later grant resumes this action and not the menu
     * click.
     */
    public void onBackPress() {
        saveDraft = false;
        saveExit = true;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!utils.isCheckSelfStoragePermission()) {
                if (utils.isShouldShowRequestPermissionRationale_Storage()) {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_StoragePermission();

                } else {
                    requestPermissions(AppController.storagePermissionsRequired, PERMISSION_CALLBACK_CONSTANT);

                }
            } else {
                submitTempActivation(true, true);
            }
        } else {
            submitTempActivation(true, true);
        }
    }

    /**
     * Only the save-draft menu id triggers a save; other items are ignored.
     */
    public void menuClick(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_saveDraft) {
            submitTempActivation(true, false);
        }
    }

    /**
     * Fills the ID-type, state and nationality spinners and selects the front camera by default.
     */
    private void initialData() {
        setupIDTypeValue();

        setUpState();

        rdbFrontCamera.setChecked(true);

        setupNationalityValue();

    }

    /**
     * Builds the code and label lists in the same order. Offline, only 4 entries exist (none,
     * MyKAD, PASSPORT, MILITARY). Online adds codes 8, 9 and 10 for MyPR, MyKAS and IMM13, giving
     * 7 positions.
     */
    private void setupIDTypeValue() {
        listIDTypeValue.clear();
        listIDTypeDesc.clear();

        // Code 0 at position 0 is the "PLEASE SELECT" entry. submitTempActivation rejects it, and
        // fieldVisibilityControl keeps the form hidden for it.
        listIDTypeValue.add(0);
        listIDTypeValue.add(1);
        listIDTypeValue.add(2);
        listIDTypeValue.add(4);

        if (isNetworkConnection) {
            listIDTypeValue.add(8);
            listIDTypeValue.add(9);
            listIDTypeValue.add(10);

        }

        listIDTypeDesc.add("PLEASE SELECT");
        listIDTypeDesc.add("MyKAD");
        listIDTypeDesc.add("PASSPORT");
        listIDTypeDesc.add("MILITARY");

        if (isNetworkConnection) {
            listIDTypeDesc.add("MyPR");
            listIDTypeDesc.add("MyKAS");
            listIDTypeDesc.add("IMM13");

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listIDTypeDesc);
        spIDType.setAdapter(adapter);

    }

    /**
     * Maps each nationality spinner position to the same number (0 to 14). Positions from the
     * adapter can therefore be stored as codes, and stored codes turned back into positions with
     * indexOf.
     */
    private void setupNationalityValue() {
        listNationalityValue.clear();

        listNationalityValue.add(0);

        for (int i = 1; i <= 14; i++) {
            listNationalityValue.add(i);
        }

        String[] arrNationality = utils.getNationalityList();
        ArrayAdapter<String> adapterNationality = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, arrNationality);
        searchableSpNationality.setAdapter(adapterNationality);

    }

    /**
     * Maps state spinner positions 0 to 16 to the same number. Position 0 is treated as "not
     * chosen" by validation and by checkEnabledHomeAddressField.
     */
    private void setUpState() {
        listStateValue.clear();

        listStateValue.add(0);

        for (int i = 1; i <= 16; i++) {
            listStateValue.add(i);
        }

        String[] stateList = getResources().getStringArray(R.array.strArray_State);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, stateList);
        spState.setAdapter(adapter);

    }

    /**
     * Attaches input filters and all listeners. It can run twice for a loaded draft, but each
     * setter replaces the earlier listener or filter, so handlers are not stacked.
     */
    private void listenerEvent() {
        // Forces upper case and applies the filter from utils.filterNoDigits to the name.
        edtCustomerName.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                utils.filterNoDigits()
        });

        edtPassportCountry.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtEmail.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        edtHomeAddress1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtHomeAddress2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        btnNext.setOnClickListener(v -> submitClick());

        // Once a type is chosen the ID-type spinner is locked. This confirmation is the only way
        // shown here to unlock it, through resetAllField.
        btnEdit.setOnClickListener(v -> {
            MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));

            alertDialog.setCancelable(false)
                    .setTitle(getString(R.string.strDialog_EditIDType_Title))
                    .setMessage(getString(R.string.strDialog_EditIDType_Msg))
                    .setNegativeButton(getString(R.string.strDialog_No), (dialog, which) -> {

                    })
                    .setPositiveButton(getString(R.string.strDialog_Yes), (dialog, which) -> {
                        resetAllField();
                    })
                    .show();
        });

        // The scan starts only after the eKYC image and video permission has been declared once.
        // Otherwise the declaration dialog is shown first.
        btnScan.setOnClickListener(v -> {
            if (!spMain.getBoolean("IsDeclarePermissionEkycImageVideo", false)) {
                showDeclarePermissionDialog();
            } else {
                selectIdTypeCodeEkyc();
            }
        });

        // Offline with PASSPORT selected, choosing a nationality shows the home address section.
        searchableSpNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int idTypeCode = listIDTypeValue.get(spIDType.getSelectedItemPosition());

                if (!isNetworkConnection) {
                    if (idTypeCode == 2) {
                        llHomeAddress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spIDType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Sets the scan button caption to the scan string plus the selected label, for
                // example the scan string followed by " MyKAD".
                String strBtnScan = getString(R.string.strScan) + " " + listIDTypeDesc.get(position);
                btnScan.setText(strBtnScan);

                int idTypeCode = listIDTypeValue.get(position);

                fieldVisibilityControl(idTypeCode);

                fieldEnabledControl(idTypeCode);

                if (idTypeCode == 1) {
                    edtIDNo.setFilters(new InputFilter[]{
                            new InputFilter.AllCaps(),
                            new InputFilter.LengthFilter(12)
                    });
                } else {
                    edtIDNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                }

                // For a loaded draft, picking a type other than the stored one clears both
                // verification flags, so an earlier scan does not count for the new document.
                if (getDraftListID > 0) {
                    if (idTypeCode != draft_idTypeCode) {
                        isPassportVerified = false;
                        isICVerified = false;
                    }
                }

                activationPrepaidActivity.spActivationPrepaid.edit().putInt("IDType", idTypeCode).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the checked radio button's view id, not the "0"/"1" account code used in the
        // saved entity.
        rdbGroupAccountType.setOnCheckedChangeListener((group, checkedId) ->
                activationPrepaidActivity.spActivationPrepaid.edit().putInt("PrepaidAccountType", checkedId).apply());

        // Request code 1 marks the date-of-birth picker and 2 the passport-expiry picker. The
        // picked date comes back through OnGetDatePickerFragment_Data.
        edtDOB.setOnClickListener(v -> showDatePicker(1, edtDOB));
        edtPassportExpiry.setOnClickListener(v -> showDatePicker(2, edtPassportExpiry));
    }

    /**
     * Shows the declaration dialog with this fragment as its target, passing the value 3 under
     * "DeclaredPermission_Bundle".
     */
    private void showDeclarePermissionDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("DeclaredPermission_Bundle", 3);

        DialogFragment dialogFragment_declaredPermission = DialogFragment_DeclaredPermission.Companion.newInstance(this);
        dialogFragment_declaredPermission.setArguments(bundle);

        if (getActivity() != null) {
            dialogFragment_declaredPermission.show(getActivity().getSupportFragmentManager(), "");

        }
    }

    /**
     * Converts the selected ID-type code into the matching request code. For example, code 8
     * (MyPR) gives 6 (ACTIVITY_EKYC_MYPR). Codes with no branch, such as 0, start no scan.
     */
    public void selectIdTypeCodeEkyc() {
        getSelectedIdTypeCode = listIDTypeValue.get(spIDType.getSelectedItemPosition());

        if (getSelectedIdTypeCode == 1) {
            performEkyc(2);
        } else if (getSelectedIdTypeCode == 2) {
            performEkyc(3);
        } else if (getSelectedIdTypeCode == 4) {
            performEkyc(4);
        } else if (getSelectedIdTypeCode == 5) {
            performEkyc(5);
        } else if (getSelectedIdTypeCode == 8) {
            performEkyc(6);
        } else if (getSelectedIdTypeCode == 9) {
            performEkyc(7);
        } else if (getSelectedIdTypeCode == 10) {
            performEkyc(8);
        }
    }

    /**
     * Starts a new library session and opens the eKYC activity. The argument is both the request
     * code and the selector for the ID_TYPE extra, so it has to be one of the ACTIVITY_EKYC_*
     * values.
     */
    private void performEkyc(int getActivity) {
        ObraRelApp.startNewSession();
        Intent intent = new Intent(activity, Ekyc.class);

        intent.putExtra(strEkyc_Param_CountryCode, strEkyc_Value_MYS);

        if (getActivity == 2) {
            intent.putExtra(strEkyc_Param_IDType, "ID");
        } else if (getActivity == 3) {
            intent.putExtra(strEkyc_Param_IDType, "PASSPORT");
        } else if (getActivity == 4) {
            intent.putExtra(strEkyc_Param_IDType, "TENTERA");
        } else if (getActivity == 5) {
            intent.putExtra(strEkyc_Param_IDType, "POLIS");
        } else if (getActivity == 6) {
            intent.putExtra(strEkyc_Param_IDType, "PR");
        } else if (getActivity == 7) {
            intent.putExtra(strEkyc_Param_IDType, "KAS");
        } else if (getActivity == 8) {
            intent.putExtra(strEkyc_Param_IDType, "WP");
        }

        if (rdbBackCamera.isChecked()) {
            intent.putExtra(strEkyc_Param_CameraFacing, strEkyc_Value_Back);

        }
        startActivityForResult(intent, getActivity);
    }

    /**
     * Fills the form from a stored draft. The state flags are set first because the ID-type
     * listener, fired by setSelection, reads them to decide visibility and whether to clear
     * verification.
     */
    private void readResult(String getAccountType, int getValue_idTypeCode, int getCamera,
                            boolean getIsICVerified, boolean getIsPassportVerified, String getIDNo,
                            String getPassportCountry, String getPassportExpiry, String getName,
                            int getNationality, String getDOB, int getGender, String getEmail,
                            String getHomeAddress1, String getHomeAddress2, String getPostCode,
                            String getCity, int getState, boolean isNetwork) {

        // The draft's stored network flag replaces the value from onCreate. The ID-type list was
        // already built from the onCreate value.
        isNetworkConnection = isNetwork;
        draft_idTypeCode = getValue_idTypeCode;
        isICVerified = getIsICVerified;
        isPassportVerified = getIsPassportVerified;

        int accountType;
        // Account code "0" checks New Activation and "1" checks MNP. Any other value leaves the
        // group as it was, and its checked id is still written to preferences.
        if (getAccountType.equals("0")) {
            rdbNewActivation.setChecked(true);
        } else if (getAccountType.equals("1")) {
            rdbMNP.setChecked(true);
        }

        accountType = rdbGroupAccountType.getCheckedRadioButtonId();
        activationPrepaidActivity.spActivationPrepaid.edit().putInt("PrepaidAccountType", accountType).apply();

        // Turns the stored code back into a spinner position. For example, code 4 is at position 3
        // in both the offline and the online list.
        int idTypePosition = listIDTypeValue.indexOf(getValue_idTypeCode);
        spIDType.setSelection(idTypePosition);

        if (getCamera == 1) {
            rdbBackCamera.setChecked(true);
        } else {
            rdbFrontCamera.setChecked(true);
        }

        edtCustomerName.setText(getName);

        edtIDNo.setText(getIDNo);
        edtDOB.setText(getDOB);

        // Nationality, and for code 2 the passport country and expiry, are restored only for ID
        // types that utils marks as foreign.
        if (utils.isForeignerIdTypeCode(getValue_idTypeCode)) {
            int nationalityPosition = listNationalityValue.indexOf(getNationality);
            searchableSpNationality.setSelection(nationalityPosition);

            if (getValue_idTypeCode == 2) {
                edtPassportCountry.setText(getPassportCountry);
                edtPassportExpiry.setText(getPassportExpiry);
            }
        }

        // Gender 0 checks female and 1 checks male, the reverse of what getGender writes. Other
        // values leave both radio buttons unchecked.
        if (getGender == 0) {
            rdbFemale.setChecked(true);
        } else if (getGender == 1) {
            rdbMale.setChecked(true);
        }

        edtEmail.setText(getEmail);

        edtHomeAddress1.setText(getHomeAddress1);
        edtHomeAddress2.setText(getHomeAddress2);

        edtPostCode.setText(getPostCode);
        edtCity.setText(getCity);

        int statePosition = listStateValue.indexOf(getState);
        spState.setSelection(statePosition);

        listenerEvent();

    }

    /**
     * Passes the picker mode, the field's current text, the field's view id and the current
     * ID-type code to DatePickerFragment.
     */
    private void showDatePicker(int requestCode, @NonNull EditText edt) {
        Bundle bundle = new Bundle();
        bundle.putInt("DatePicker_DOB", requestCode);
        bundle.putString("DatePicker_CurrentDate", edt.getText().toString());
        bundle.putInt("DatePicker_FieldID", edt.getId());
        bundle.putInt("IDTypeCode", listIDTypeValue.get(spIDType.getSelectedItemPosition()));

        DialogFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setArguments(bundle);

        if (getActivity() != null) {
            datePickerFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Routes the picked date by view id, so only the DOB and passport-expiry fields can receive
     * it. Other ids are ignored.
     */
    public void OnGetDatePickerFragment_Data(@NonNull String date, int fieldID) {
        if (fieldID == edtDOB.getId()) {
            edtDOB.setText(date);
        } else if (fieldID == edtPassportExpiry.getId()) {
            edtPassportExpiry.setText(date);
        }
    }

    /**
     * Hides everything, then shows sections for the code. Online, the main info and buttons appear
     * only after verification. Offline, most types show them directly. The state row depends on
     * utils.isMalaysiaAddress.
     */
    private void fieldVisibilityControl(int idTypeCode) {
        hideAllField();

        // Any real ID type shows the Edit button. The scan and camera buttons, customer info and
        // address sections appear only when online.
        if (idTypeCode != 0) {
            btnEdit.setVisibility(View.VISIBLE);

            if (isNetworkConnection) {
                llCustomerInfo_Part1.setVisibility(View.VISIBLE);
                llHomeAddress.setVisibility(View.VISIBLE);

                llScanButtons.setVisibility(View.VISIBLE);
                llCameraButtons.setVisibility(View.VISIBLE);
            }
        }

        if (utils.isLocalIdTypeCode(idTypeCode)) { //NRIC,MILITARY,POLICE
            if (idTypeCode == 5) { //POLICE
                llGender.setVisibility(View.VISIBLE);
            }

            if (isNetworkConnection) {
                if (isICVerified) {
                    llAllInfo.setVisibility(View.VISIBLE);
                    llButton.setVisibility(View.VISIBLE);

                }
            } else {
                // Offline, MILITARY shows the address section only while unverified, and POLICE
                // always shows it.
                if ((idTypeCode == 4 && !isICVerified) || idTypeCode == 5) { //MILITARY,POLICE
                    llHomeAddress.setVisibility(View.VISIBLE);
                }

                llAllInfo.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);
            }

        } else if (utils.isForeignerIdTypeCode(idTypeCode)) { //PASSPORT,MyPR,MyKAS,IMM13
            llHomeAddress.setVisibility(View.VISIBLE);
            llNationality.setVisibility(View.VISIBLE);

            // PASSPORT shows its country and expiry rows only after a passport scan. Offline, the
            // form opens without a scan but those two rows stay hidden.
            if (idTypeCode == 2) { //PASSPORT
                if (isPassportVerified) {
                    llPassport_IssuedCountry.setVisibility(View.VISIBLE);
                    llPassport_Expiry.setVisibility(View.VISIBLE);
                    llAllInfo.setVisibility(View.VISIBLE);
                    llButton.setVisibility(View.VISIBLE);

                } else if (!isNetworkConnection) {
                    llAllInfo.setVisibility(View.VISIBLE);
                    llButton.setVisibility(View.VISIBLE);

                }

            } else {
                if (isNetworkConnection) {
                    if (isICVerified) {
                        llAllInfo.setVisibility(View.VISIBLE);
                        llButton.setVisibility(View.VISIBLE);

                    }

                }
            }
        }

        if (utils.isMalaysiaAddress(idTypeCode)) {
            llState.setVisibility(View.VISIBLE);

        } else {
            llState.setVisibility(View.GONE);

        }
    }

    /**
     * Sets every optional section and the button row to GONE, so each visibility pass starts from
     * the same state.
     */
    private void hideAllField() {
        llAllInfo.setVisibility(View.GONE);
        llCustomerInfo_Part1.setVisibility(View.GONE);
        llHomeAddress.setVisibility(View.GONE);

        btnEdit.setVisibility(View.GONE);

        llScanButtons.setVisibility(View.GONE);
        llCameraButtons.setVisibility(View.GONE);

        llPassport_IssuedCountry.setVisibility(View.GONE);
        llPassport_Expiry.setVisibility(View.GONE);

        llNationality.setVisibility(View.GONE);
        llGender.setVisibility(View.GONE);
        llState.setVisibility(View.GONE);

        llButton.setVisibility(View.GONE);
    }

    /**
     * Locks the ID-type spinner for any code other than 0, disables the whole info block, and then
     * enables fields by type. Email always stays editable.
     */
    private void fieldEnabledControl(int idTypeCode) {
        spIDType.setEnabled(idTypeCode == 0);

        func.disableForm(llAllInfo);

        edtEmail.setEnabled(true);

        if (utils.isLocalIdTypeCode(idTypeCode)) { //NRIC,MILITARY,POLICE
            // Online MILITARY address fields stay editable only while the scanned address is
            // incomplete. Offline they are always editable.
            if (idTypeCode == 4) { //MILITARY
                if (!isNetworkConnection) {
                    setEnabledHomeAddressField(true);
                } else {
                    checkEnabledHomeAddressField();
                }
            } else if (idTypeCode == 5) { //POLICE
                setEnabledGenderField(true);
                setEnabledHomeAddressField(true);
            } else { //NRIC
                setEnabledHomeAddressField(false);
            }

        } else if (utils.isForeignerIdTypeCode(idTypeCode)) { //PASSPORT,MyPR,MyKAS,IMM13
            if (idTypeCode == 2) { //PASSPORT
                // The passport nationality can be chosen by hand only offline. Online it comes
                // from the scan.
                searchableSpNationality.setEnabled(!isNetworkConnection);

                edtPassportCountry.setEnabled(false);
                edtPassportExpiry.setEnabled(false);

                setEnabledHomeAddressField(true);

            } else if (idTypeCode == 10) { //IMM13
                setEnabledHomeAddressField(true);

            } else { //MyPR,MyKAS
                checkEnabledHomeAddressField();
            }
        }
    }

    /**
     * Enables the address fields when any of address 1, postcode or city is empty, or the state is
     * at position 0. For example, a scan that fills all four leaves them locked.
     */
    private void checkEnabledHomeAddressField() {
        String getHomeAddress1 = edtHomeAddress1.getText().toString();
        String getHomePostCode = edtPostCode.getText().toString();
        String getCity = edtCity.getText().toString();
        int getState = spState.getSelectedItemPosition();

        setEnabledHomeAddressField(utils.empty(getHomeAddress1) || utils.empty(getHomePostCode) || utils.empty(getCity) || getState == 0);
    }

    private void setEnabledHomeAddressField(boolean status) {
        edtHomeAddress1.setEnabled(status);
        edtHomeAddress2.setEnabled(status);
        edtPostCode.setEnabled(status);
        edtCity.setEnabled(status);
        spState.setEnabled(status);
    }

    private void setEnabledGenderField(boolean status) {
        rdbFemale.setEnabled(status);
        rdbMale.setEnabled(status);
    }

    /**
     * Puts the form back to its defaults and clears both verification flags. It also deletes the
     * draft images and all temp videos from the database, so earlier scan captures are discarded.
     */
    private void resetAllField() {
        rdbNewActivation.setChecked(true);
        rdbMNP.setChecked(false);

        // Selecting position 0 fires the ID-type listener with code 0, which hides the sections
        // and unlocks the spinner.
        spIDType.setSelection(0);

        rdbFrontCamera.setChecked(true);
        rdbBackCamera.setChecked(false);

        func.clearForm(llAllInfo);

        rdbGroupGender.clearCheck();

        isPassportVerified = false;
        isICVerified = false;

        func.removeDraftListImage(mPartnerDB);
        mPartnerDB.getTempVideoPrepaidDAO().deleteAll();
    }

    /**
     * Stores the front and back images, then reads name, IC number, birth date, address, postcode,
     * city and state from the parsed front. A JSON error clears IC verification and hides the
     * form, unlike the other parsers.
     */
    private void readEkycMyKad(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonObject idFront = getResults.get("idFront").getAsJsonObject();
            func.readInsertEkycImage(1, idFront);

            JsonObject idBack = getResults.get("idBack").getAsJsonObject();
            func.readInsertEkycImage(2, idBack);

            String idFrontClass = func.readResultData(idFront);

            JSONObject jsonObj = new JSONObject(idFrontClass);

            String ekycName = jsonObj.getString("name");
            String readName = func.readEkycName(ekycName);
            edtCustomerName.setText(readName);

            String ekycIC = jsonObj.getString("icNumber");
            String readID = func.readEkycID(ekycIC);
            edtIDNo.setText(readID);

            edtDOB.setText(jsonObj.getString("birthDateISO"));

            // Gender follows the parity of the IC number's last digit. For example, a number
            // ending in 4 checks female and one ending in 7 checks male.
            int lastDigit = Integer.parseInt(ekycIC.substring(ekycIC.length() - 1));
            if ((lastDigit % 2) == 0) { //FEMALE
                rdbFemale.setChecked(true);
            } else { //MALE
                rdbMale.setChecked(true);
            }

            String ekycAddress = jsonObj.getString("street");

            // The street is split on newlines. When func.readAddress1 returns nothing, the last
            // line goes into address 1. Otherwise the built text goes into address 1 and the last
            // line into address 2.
            String[] arrAddress = ekycAddress.split("\n");
            StringBuilder address1 = func.readAddress1(arrAddress);
            if (address1.length() == 0) {
                edtHomeAddress1.setText(arrAddress[arrAddress.length - 1]);
            } else {
                edtHomeAddress1.setText(address1.toString());
                edtHomeAddress2.setText(arrAddress[arrAddress.length - 1]);
            }

            edtPostCode.setText(jsonObj.getString("zipCode").trim());
            edtCity.setText(jsonObj.getString("city"));

            String ekycState = jsonObj.getString("state").toUpperCase().trim();
            int statePosition = func.nricState(ekycState);
            // A state the lookup cannot match (0) selects position 12 rather than leaving the
            // spinner at "not chosen".
            if (statePosition == 0) {
                spState.setSelection(12); //TO ALLOW USER TO SELECT
            } else {
                spState.setSelection(statePosition);
            }

            // The request code is passed, not the ID-type code. ekycField compares against
            // request-code values.
            ekycField(requestCode); //set ekyc field
        } catch (JSONException err) {
            err.printStackTrace();
            isICVerified = false;
            llAllInfo.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.strError_TryAgain), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Like the MyKad parser, but uses different image slot numbers and the "tenteraNumber" field.
     * Gender comes from text, and the address is split by func.setEkycAddress.
     */
    private void readEkycMilitary(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonObject idFront = getResults.get("idFront").getAsJsonObject();
            func.readInsertEkycImage(12, idFront);

            JsonObject idBack = getResults.get("idBack").getAsJsonObject();
            func.readInsertEkycImage(13, idBack);

            String idFrontClass = func.readResultData(idFront);

            JSONObject jsonObj = new JSONObject(idFrontClass);

            String ekycName = jsonObj.getString("name");
            String readName = func.readEkycName(ekycName);
            edtCustomerName.setText(readName);

            String ekycIC = jsonObj.getString("tenteraNumber");
            String readID = func.readEkycID(ekycIC);
            edtIDNo.setText(readID);

            edtDOB.setText(jsonObj.getString("dateOfBirth"));

            String gender = jsonObj.getString("gender");
            // Only the exact word "LELAKI", ignoring case, gives male. Any other gender text
            // checks female.
            if (gender.equalsIgnoreCase("LELAKI")) {
                rdbMale.setChecked(true);
            } else {
                rdbFemale.setChecked(true);
            }

            String address = jsonObj.getString("address");
            boolean isAddressFound = func.setEkycAddress(address, edtHomeAddress1, edtHomeAddress2, edtPostCode,
                    edtCity, spState, utils);

            // Address fields stay editable only when setEkycAddress reports it could not fill
            // them.
            setEnabledHomeAddressField(!isAddressFound);

            ekycField(requestCode); //set ekyc field
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Reads only name, ID number and date of birth from the front image. Gender and address are
     * left for the user, and ekycField turns the gender buttons back on for this request code.
     */
    private void readEkycPolice(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonObject idFront = getResults.get("idFront").getAsJsonObject();
            func.readInsertEkycImage(10, idFront);

            JsonObject idBack = getResults.get("idBack").getAsJsonObject();
            func.readInsertEkycImage(11, idBack);

            String idFrontClass = func.readResultData(idFront);

            JSONObject jsonObj = new JSONObject(idFrontClass);

            String ekycName = jsonObj.getString("name");
            String readName = func.readEkycName(ekycName);
            edtCustomerName.setText(readName);

            String ekycIC = jsonObj.getString("idNumber");
            String readID = func.readEkycID(ekycIC);
            edtIDNo.setText(readID);

            edtDOB.setText(jsonObj.getString("dateOfBirth"));

            ekycField(requestCode); //set ekyc field
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Returns without changing the form when the result has no idFront or the front data cannot be
     * read. The form was already shown by onActivityResult.
     */
    private void readEkycMyPR(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonElement idFrontAsJsonElem = getResults.get("idFront");

            if (idFrontAsJsonElem == null) {
                return;
            }

            JsonObject idFront = idFrontAsJsonElem.getAsJsonObject();

            JsonObject idBack = getResults.get("idBack").getAsJsonObject();

            func.readInsertEkycImage(21, idFront);

            func.readInsertEkycImage(22, idBack);

            String idFrontClass = func.readResultData(idFront);

            if (idFrontClass == null) {
                return;
            }

            JSONObject jsonObj = new JSONObject(idFrontClass);

            String ekycIC = jsonObj.getString("idNumber");
            String readID = func.readEkycID(ekycIC);
            edtIDNo.setText(func.readEkycID(readID));

            String ekycName = jsonObj.getString("name");
            String readName = func.readEkycName(ekycName);
            edtCustomerName.setText(readName);

            String ekycNationality = jsonObj.getString("nationality");
            // func.myPrNationality turns the scanned nationality text into a spinner position.
            searchableSpNationality.setSelection(func.myPrNationality(ekycNationality));

            edtDOB.setText(jsonObj.getString("dateOfBirth"));

            // The first letter of the upper-cased gender decides the radio button: "F" or "P"
            // checks female, anything else male. For example, "female" gives "F".
            String gender = jsonObj.getString("gender").toUpperCase();
            String getCode = gender.substring(0, 1);

            if (getCode.equals("F") || getCode.equals("P")) {
                rdbFemale.setChecked(true);
            } else {
                rdbMale.setChecked(true);
            }

            String address = jsonObj.getString("address");
            boolean isAddressFound = func.setEkycAddress(address, edtHomeAddress1, edtHomeAddress2, edtPostCode,
                    edtCity, spState, utils);

            setEnabledHomeAddressField(!isAddressFound);

            ekycField(requestCode); //set ekyc field
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Same flow as MyPR, plus an expiry check. An expired card shows a toast and hides the form
     * before the name and nationality are read. ekycField is skipped, so the ID fields stay as
     * fieldEnabledControl set them.
     */
    private void readEkycMyKas(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonElement idFrontAsJsonElement = getResults.get("idFront");

            if (idFrontAsJsonElement == null) {
                return;
            }

            JsonObject idFront = idFrontAsJsonElement.getAsJsonObject();

            JsonObject idBack = getResults.get("idBack").getAsJsonObject();

            func.readInsertEkycImage(23, idFront);

            func.readInsertEkycImage(24, idBack);

            String idFrontClass = func.readResultData(idFront);

            if (idFrontClass == null) {
                return;
            }

            JSONObject jsonObj = new JSONObject(idFrontClass);

            String ekycIC = jsonObj.getString("idNumber");
            String readID = func.readEkycID(ekycIC);
            edtIDNo.setText(func.readEkycID(readID));

            String passportExpiry = jsonObj.getString("dateOfExpiry");
            if (utils.isPassportDateExpired(passportExpiry)) {
                Toast.makeText(activity, activity.getString(R.string.strPrepaidCustomer_EkycError_MyKasExpired), Toast.LENGTH_LONG).show();
                llAllInfo.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
            } else {
                String ekycName = jsonObj.getString("name");
                String readName = func.readEkycName(ekycName);
                edtCustomerName.setText(readName);

                String ekycNationality = jsonObj.getString("nationality");
                // This uses func.passportNationality, not the MyPR lookup.
                searchableSpNationality.setSelection(func.passportNationality(ekycNationality));

                edtDOB.setText(jsonObj.getString("dateOfBirth"));

                String gender = jsonObj.getString("gender").toUpperCase();
                String getCode = gender.substring(0, 1);

                if (getCode.equals("F") || getCode.equals("P")) {
                    rdbFemale.setChecked(true);
                } else {
                    rdbMale.setChecked(true);
                }

                String address = jsonObj.getString("address");
                boolean isAddressFound = func.setEkycAddress(address, edtHomeAddress1, edtHomeAddress2, edtPostCode,
                        edtCity, spState, utils);

                setEnabledHomeAddressField(!isAddressFound);

                ekycField(requestCode); //set ekyc field
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Reads only the front image (slot 25). It checks expiry like MyKAS and takes nationality from
     * "nationalityCode". No address is read, so the address fields keep their type-based enable
     * state.
     */
    private void readEkycIMM13(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonElement idFrontAsJsonElement = getResults.get("idFront");

            if (idFrontAsJsonElement == null) {
                return;
            }

            JsonObject idFront = idFrontAsJsonElement.getAsJsonObject();

            func.readInsertEkycImage(25, idFront);

            String idFrontClass = func.readResultData(idFront);

            if (idFrontClass == null) {
                return;
            }

            JSONObject jsonObj = new JSONObject(idFrontClass);

            String ekycIC = jsonObj.getString("idNumber");
            String readID = func.readEkycID(ekycIC);
            edtIDNo.setText(func.readEkycID(readID));

            String passportExpiry = jsonObj.getString("dateOfExpiry");
            if (utils.isPassportDateExpired(passportExpiry)) {
                Toast.makeText(activity, activity.getString(R.string.strPrepaidCustomer_EkycError_IMM13Expired), Toast.LENGTH_LONG).show();
                llAllInfo.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
            } else {
                String ekycName = jsonObj.getString("name");
                String readName = func.readEkycName(ekycName);
                edtCustomerName.setText(readName);

                String ekycNationality = jsonObj.getString("nationalityCode");
                searchableSpNationality.setSelection(func.passportNationality(ekycNationality));

                edtDOB.setText(jsonObj.getString("dateOfBirth"));

                String gender = jsonObj.getString("gender").toUpperCase();
                String getCode = gender.substring(0, 1);

                if (getCode.equals("F") || getCode.equals("P")) {
                    rdbFemale.setChecked(true);
                } else {
                    rdbMale.setChecked(true);
                }

                ekycField(requestCode); //set ekyc field
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Stores the passport image, then rejects an expired passport or a Malaysian one. Both hide
     * the form. Otherwise it fills nationality, name, number, birth date, gender, issuing country
     * and expiry.
     */
    private void readEkycPassport(@NonNull JsonObject getResults, int requestCode) {
        try {

            JsonObject passport = getResults.get("passport").getAsJsonObject();
            func.readInsertEkycImage(5, passport);

            String passportClass = func.readResultData(passport);

            JSONObject jsonObj = new JSONObject(passportClass);

            String passportExpiry = jsonObj.getString("dateOfExpiry");
            if (utils.isPassportDateExpired(passportExpiry)) {
                Toast.makeText(activity, activity.getString(R.string.strPrepaidCustomer_EkycError_PassportExpired), Toast.LENGTH_LONG).show();
                llAllInfo.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);

            } else {
                String passportNationality = jsonObj.getString("nationality");
                // After trimming, "MYS" in any case counts as Malaysian and stops the fill. For
                // example, " mys " is rejected.
                if (passportNationality.trim().equalsIgnoreCase("MYS")) { //MALAYSIA
                    Toast.makeText(activity, activity.getString(R.string.strError_MalaysianPassport), Toast.LENGTH_LONG).show();
                    llAllInfo.setVisibility(View.GONE);
                    llButton.setVisibility(View.GONE);

                } else {
                    searchableSpNationality.setSelection(func.passportNationality(passportNationality));

                    String passportName = jsonObj.getString("name");
                    String readName = func.readEkycName(passportName);
                    edtCustomerName.setText(readName);

                    String passportNumber = jsonObj.getString("passportNumber");
                    String readID = func.readEkycID(passportNumber);
                    edtIDNo.setText(readID);

                    edtDOB.setText(jsonObj.getString("dateOfBirth"));

                    String passportGender = jsonObj.getString("gender");
                    // Any "F" or "P" anywhere in the gender text checks female. For example, "F"
                    // gives female and "M" gives male.
                    if (passportGender.contains("F") || passportGender.contains("P")) { //FEMALE
                        rdbFemale.setChecked(true);
                    } else { //MALE
                        rdbMale.setChecked(true);
                    }

                    String issuingCountry = jsonObj.getString("issuingCountry");
                    edtPassportCountry.setText(func.passportIssuingCountry(issuingCountry));

                    edtPassportExpiry.setText(passportExpiry);

                    ekycField(requestCode);
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Locks the scanned identity fields. The parameter holds the eKYC request code, so 2 is a
     * MyKad scan, 3 a passport scan and 5 a police scan.
     */
    private void ekycField(int IDTypeCode) {
        edtCustomerName.setEnabled(false);
        edtIDNo.setEnabled(false);
        edtDOB.setEnabled(false);

        setEnabledGenderField(false);
        searchableSpNationality.setEnabled(false);

        if (IDTypeCode == 2) { //MYKAD
            setEnabledHomeAddressField(false);

        } else if (IDTypeCode == 5) { //POLICE
            setEnabledGenderField(true);
        } else if (IDTypeCode == 3) { //PASSPORT
            llPassport_IssuedCountry.setVisibility(View.VISIBLE);
            llPassport_Expiry.setVisibility(View.VISIBLE);

            edtPassportCountry.setEnabled(false);
            edtPassportExpiry.setEnabled(false);

            // After a passport scan, the home address fields are cleared so the customer's address
            // is typed in by hand.
            edtHomeAddress1.setText("");
            edtHomeAddress2.setText("");
            edtPostCode.setText("");
            edtCity.setText("");
        }
    }

    /**
     * Clears old errors, then runs every check in order. success is set true whenever a check
     * fails. The last failing field in order becomes the scroll target. For example, with both
     * city and name failing, the view scrolls to the name. The form is saved only when nothing
     * failed.
     */
    private void submitClick() {
        edtCustomerName.setError(null);
        edtPassportExpiry.setError(null);
        edtPassportCountry.setError(null);
        edtIDNo.setError(null);
        edtDOB.setError(null);
        edtEmail.setError(null);
        txtCheckGender.setError(null);

        edtEmail.setError(null);
        edtHomeAddress1.setError(null);
        edtPostCode.setError(null);
        edtCity.setError(null);

        String getName = edtCustomerName.getText().toString();
        String getPassportExpiry = edtPassportExpiry.getText().toString();
        String getPassportCountry = edtPassportCountry.getText().toString();
        String getIDNo = edtIDNo.getText().toString();
        String getDOB = edtDOB.getText().toString();
        String getEmail = edtEmail.getText().toString();
        String getHomeAddress1 = edtHomeAddress1.getText().toString();
        String getPostCode = edtPostCode.getText().toString();
        String getCity = edtCity.getText().toString();

        int IDTypeCode; //NRIC:1 Passport:2 Military:4 Police:5 MyPR:8 MyKAS:9 IMM13:10

        boolean focusView = false, success = false;
        View focus = null;

        // Email is optional, but a non-empty value must pass Utils.isEmailValid.
        if (!TextUtils.isEmpty(getEmail) && !Utils.isEmailValid(getEmail)) {
            edtEmail.setError(getString(R.string.error_invalid_email));

            focus = edtEmail;
            success = true;
        }

        IDTypeCode = listIDTypeValue.get(spIDType.getSelectedItemPosition());

        // The condition is true whenever online, or offline with any type other than MyKAD. Only
        // offline MyKAD skips the address and gender checks.
        if ((!isNetworkConnection && IDTypeCode != 1) || isNetworkConnection) {
            // PASSPORT does not need a state. Every other type must move the state spinner off
            // position 0.
            if (IDTypeCode != 2) {
                if (spState.getSelectedItemPosition() == 0) {
                    focusView = true;
                    focus = spState;
                    success = true;
                    utils.setSpinnerError(spState);
                }
            }

            if (TextUtils.isEmpty(getCity)) {
                edtCity.setError(getString(R.string.strError_CannotEmpty));
                focus = edtCity;
                success = true;
            }

            // The postcode must be exactly 5 characters. For example, "5000" or an empty field
            // fails.
            if (getPostCode.length() != 5) {
                edtPostCode.setError(getString(R.string.strError_PostCode));
                focus = edtPostCode;
                success = true;
            }

            if (TextUtils.isEmpty(getHomeAddress1)) {
                edtHomeAddress1.setError(getString(R.string.strError_CannotEmpty));
                focus = edtHomeAddress1;
                success = true;
            }

            if (IDTypeCode == 5) { //POLICE
                if (!rdbMale.isChecked() && !rdbFemale.isChecked()) {
                    txtCheckGender.setError(getString(R.string.strError_CannotEmpty));
                    focus = txtCheckGender;
                    success = true;
                }
            }
        }

        // Date-of-birth, passport, ID-number and name checks run only online.
        if (isNetworkConnection) {
            // func.isValidDOB takes the ID type. A failure on MyKAD shows the minimum-age-12
            // message, and on other types the minimum-age-18 message.
            if (!func.isValidDOB(getDOB, IDTypeCode)) {
                String error;
                if (IDTypeCode == 1) {
                    error = getString(R.string.strError_MinAge12);
                } else {
                    error = getString(R.string.strError_MinAge18);
                }
                edtDOB.setError(error);
                focus = edtDOB;
                success = true;
            }

            // This runs after the age check, so an empty DOB ends with the "cannot be empty"
            // message.
            if (TextUtils.isEmpty(getDOB)) {
                edtDOB.setError(getString(R.string.strError_CannotEmpty));
                focus = edtDOB;
                success = true;
            }

            if (IDTypeCode == 2) {
                if (TextUtils.isEmpty(getPassportExpiry)) {
                    edtPassportExpiry.setError(getString(R.string.strError_CannotEmpty));
                    focus = edtPassportExpiry;
                    success = true;
                }

                if (TextUtils.isEmpty(getPassportCountry)) {
                    edtPassportCountry.setError(getString(R.string.strError_CannotEmpty));
                    focus = edtPassportCountry;
                    success = true;
                }
            }

            if (TextUtils.isEmpty(getIDNo)) {
                edtIDNo.setError(getString(R.string.strError_CannotEmpty));
                focus = edtIDNo;
                success = true;

            } else {
                //Check only NRIC
                if (IDTypeCode == 1) { //NRIC
                    if (getIDNo.length() != 12) {
                        edtIDNo.setError(getString(R.string.strError_NewIC));
                        focus = edtIDNo;
                        success = true;
                    }
                }
            }

            //Check Name Length
            if (getName.length() < 5) {
                edtCustomerName.setError(getString(R.string.strError_NameLength));
                focus = edtCustomerName;
                success = true;
            }
        }

        if (success) {
            focusView = true;
        }

        if (focusView) {
            Toast.makeText(activity, getString(R.string.strError_FillIn), Toast.LENGTH_LONG).show();
            utils.scrollToView(1, scrollView, focus);
        } else {
            submitTempActivation(false, false);
        }
    }

    /**
     * Returns "0" only when New Activation is checked. MNP, or nothing checked, gives "1".
     */
    private String getAccountType() {
        int selectedId = rdbGroupAccountType.getCheckedRadioButtonId();

        String value;
        if (selectedId == R.id.rdbCustomerPrepaid_NewActivation) { //New Activation
            value = "0";
        } else { //MNP
            value = "1";
        }

        return value;
    }

    /**
     * Back camera gives 1. Front, or nothing checked, gives 0.
     */
    private int getCamera() {
        int camera;
        if (rdbBackCamera.isChecked()) { //BACK CAMERA
            camera = 1;
        } else { //FRONT CAMERA
            camera = 0;
        }

        return camera;
    }

    /**
     * Male gives 1. Female, or nothing checked, gives 0.
     */
    private int getGender() {
        int gender;
        if (rdbMale.isChecked()) { //MALE
            gender = 1;
        } else { //FEMALE
            gender = 0;

        }

        return gender;
    }

    /**
     * Builds a TempActivationPrepaidEntity from the form and writes it on a worker thread. The
     * flags choose between saving a draft (with or without exit) and moving to the next page. With
     * ID-type position 0 it shows an alert and saves nothing.
     */
    public void submitTempActivation(boolean getSaveDraft, boolean getSaveExit) {
        if (mListener != null) {
            String getAccountType = getAccountType();

            int getValue_idTypeCode = listIDTypeValue.get(spIDType.getSelectedItemPosition());

            if (spIDType.getSelectedItemPosition() == 0) { //SHOW ERROR IF USER STILL HAVEN'T CHOOSEN ID TYPE
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_VerificationAlert_Title), getString(R.string.strDialog_VerificationAlert_Msg));

                return;
            }

            int getCamera = getCamera();

            String getIDNo = edtIDNo.getText().toString().trim();
            String getName = edtCustomerName.getText().toString().trim();
            String getPassportCountry = edtPassportCountry.getText().toString().trim();
            String getPassportExpiry = edtPassportExpiry.getText().toString().trim();

            int getNationality;
            // Local ID types always store nationality 1. Other types store the spinner position
            // through listNationalityValue.
            if (utils.isLocalIdTypeCode(getValue_idTypeCode)) { //MY
                getNationality = 1;

            } else { //OTHER NATIONALITY
                int getNationalityPosition = searchableSpNationality.getSelectedItemPosition();
                getNationality = listNationalityValue.get(getNationalityPosition);

            }

            String getDOB = edtDOB.getText().toString().trim();
            int getGender = getGender();
            String getEmail = edtEmail.getText().toString().trim();

            String getHomeAddress1 = edtHomeAddress1.getText().toString().trim();
            String getHomeAddress2 = edtHomeAddress2.getText().toString().trim();
            String getPostCode = edtPostCode.getText().toString().trim();
            String getCity = edtCity.getText().toString().trim();

            int getState;
            // Types outside utils.isMalaysiaAddress store state 12 regardless of the spinner.
            if (!utils.isMalaysiaAddress(getValue_idTypeCode)) { //NOT FOR MALAYSIA
                getState = 12; //DEFAULT CHOOSE ONE
            } else {
                int getStatePosition = spState.getSelectedItemPosition();
                getState = listStateValue.get(getStatePosition);

            }

            // The home address, postcode, city and state are passed twice, once for the home slots
            // and once for the slots the DAO later reads back as mailing fields. The other fixed
            // values are passed as literals.
            TempActivationPrepaidEntity entity = new TempActivationPrepaidEntity(getAccountType, getValue_idTypeCode,
                    getCamera, isICVerified, isPassportVerified,
                    getIDNo, getPassportCountry, getPassportExpiry, getName,
                    "", getNationality, getDOB, "O",
                    getGender, "M", getEmail,
                    false, getHomeAddress1, getHomeAddress2,
                    getPostCode, "", 1, getCity, getState,
                    5, "", getHomeAddress1, getHomeAddress2,
                    getPostCode, "", 1, getCity, getState, isNetworkConnection);

            new InsertTempActivation(entity, this, getSaveDraft, getSaveExit).execute();
        }
    }

    /**
     * Keeps a single temp record: if any row exists, the first row is updated in place under its
     * existing id; otherwise a new row is inserted. The id is returned for onPostExecute.
     */
    private class InsertTempActivation extends AsyncTask<Void, Void, Long> {
        mPartnerDatabase mPartnerDB;
        TempActivationPrepaidEntity entity;
        WeakReference<PrepaidCustomerFragment> weakReference;
        boolean isSaveDraft, isSaveExit;

        InsertTempActivation(TempActivationPrepaidEntity getEntity, PrepaidCustomerFragment context, boolean saveDraft, boolean saveExit) {
            entity = getEntity;
            weakReference = new WeakReference<>(context);
            isSaveDraft = saveDraft;
            isSaveExit = saveExit;
        }

        @Override
        protected void onPreExecute() {
            // The database handle is taken on the UI thread from the fragment's activity before
            // the background work starts.
            mPartnerDB = mPartnerDatabase.getInstance(weakReference.get().getActivity());
        }

        @Override
        protected Long doInBackground(Void... voids) {
            List<TempActivationPrepaidEntity> list = mPartnerDB.getTempActivationPrepaidDAO().getAll();
            long activationID;
            if (list.size() > 0) {
                activationID = list.get(0).getTempActivationID();

                mPartnerDB.getTempActivationPrepaidDAO().Update(entity.getAccountType_Code(), entity.getAgentID(), entity.getIDType(),
                        entity.getCamera(), entity.isMyKadVerified(), entity.isMyPassportVerified(),
                        entity.getIDNo(), entity.getPassportCountry(), entity.getPassportExpiry(), entity.getName(),
                        entity.getMotherMaidenName(), entity.getNationality(), entity.getDOB(), entity.getRace_New(),
                        entity.getGender(), entity.getPreferableLanguage_New(), entity.getEmail(),
                        entity.isSameAsContactAddress(), entity.getHomeAddress1(), entity.getHomeAddress2(),
                        entity.getHomePostCode(), entity.getTxtDistrict(), entity.getDistrict(), entity.getHomeCity(),
                        entity.getState(), entity.getMcmcAddressType(), entity.getMailingName(),
                        entity.getMailingAddress1(), entity.getMailingAddress2(), entity.getMailingPostCode(),
                        entity.getTxtMailingDistrict(), entity.getMailingDistrict(), entity.getMailingCity(),
                        entity.getMailingState(), entity.getSearchMobileNo(), entity.getNetwork(), activationID);

            } else {
                activationID = mPartnerDB.getTempActivationPrepaidDAO().Insert(entity);

            }

            return activationID;
        }

        /**
         * A positive id counts as saved. A draft save hands the draft id and the exit flag to
         * Save_Draft_Activation. Otherwise the host is told to move to the page from
         * intActivation_Page1, and the keyboard is hidden.
         */
        @Override
        protected void onPostExecute(Long activationID) {
            Activity act = weakReference.get().getActivity();
            PrepaidCustomerFragment fragment = weakReference.get();
            Resources resources = PrepaidCustomerFragment.this.getResources();

            if (activationID > 0) {
                if (isSaveDraft) {
                    new Save_Draft_Activation(act, fragment.getDraftListID, isSaveExit);
                } else {
                    fragment.mListener.OnPrepaidCustomerFragment_Position(resources.getInteger(R.integer.intActivation_Page1));
                    mListener.OnPrepaidCustomerFragment_PassData(resources.getInteger(R.integer.intActivation_Page1));
                    utils.hideKeyboard();
                }

            } else {
                // Any id of 0 or below shows the retry toast.
                Toast.makeText(act, act != null ? act.getString(R.string.strError_TryAgain) : null, Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Loads one stored activation by id. It shows the progress dialog before the query and hides
     * it afterwards whether or not a row was found.
     */
    private static class ReadDraftList extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<PrepaidCustomerFragment> activityReference;
        private final long activationID;
        private List<ActivationPrepaidEntity> activationList;

        ReadDraftList(PrepaidCustomerFragment context, long getActivationID) {
            activityReference = new WeakReference<>(context);
            activationID = getActivationID;
        }

        @Override
        protected void onPreExecute() {
            activityReference.get().utils.showpDialog();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Reads the fragment's database through the weak reference from the background thread.
            // The list size is the result.
            activationList = activityReference.get().mPartnerDB.getActivationPrepaidDAO().getByID(activationID);

            return activationList.size();
        }

        @Override
        protected void onPostExecute(Integer total) {
            PrepaidCustomerFragment fragment = activityReference.get();

            // Only the first matching row is used, and nothing is filled when the id matched no
            // row.
            if (total > 0) {
                ActivationPrepaidEntity entity = activationList.get(0);

                fragment.readResult(entity.getAccountType_Code(), entity.getIDType(),
                        entity.getCamera(), entity.isMyKadVerified(), entity.isMyPassportVerified(),
                        entity.getIDNo(), entity.getPassportCountry(), entity.getPassportExpiry(),
                        entity.getName(), entity.getNationality(), entity.getDOB(), entity.getGender(),
                        entity.getEmail(), entity.getHomeAddress1(), entity.getHomeAddress2(),
                        entity.getHomePostCode(), entity.getHomeCity(),
                        entity.getState(), entity.getNetwork());
            }

            fragment.utils.hidepDialog();
        }
    }

    /**
     * Implemented by the host activity: the first call selects the tab position, and the second
     * passes the next page index to the host.
     */
    public interface OnPrepaidCustomerFragmentListener {
        void OnPrepaidCustomerFragment_Position(int getTabPosition);

        void OnPrepaidCustomerFragment_PassData(int intTabButton_NextPage);
    }
}
