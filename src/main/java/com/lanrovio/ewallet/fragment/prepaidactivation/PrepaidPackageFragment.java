/*
 * Drives the package step of a prepaid activation wizard, in one of two modes chosen by the
 * "PrepaidAccountType" value in the host's spActivationPrepaid store. In the
 * R.id.rdbCustomerPrepaid_MNP mode the user types or scans the MNP serial number, the caller ID
 * and the type, and picks a package. Picking a package requests its programmes. In the other mode
 * a typed or scanned package tag is looked up over HTTP, and processFinishGet fills the serial
 * number, caller ID, package and programme spinners from the reply. Back, Next and the save-draft
 * menu item all write the form into one TempNewLinePrepaid row through InsertTempActivation. A
 * draft loaded from NewLinePrepaid by activation ID seeds that row and the fields, and the parent
 * activity triggers loadData to pick the layout.
 */
package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.prepaid.ActivationPrepaidActivity;
import com.lanrovio.ewallet.asynctask.prepaid.Save_Draft_Activation;
import com.lanrovio.ewallet.data.customlist.PackageList;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.AvailableMNPPackagesEntity;
import com.lanrovio.ewallet.data.database.prepaid.NewLinePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.PackagesEntity;
import com.lanrovio.ewallet.data.database.prepaid.ProgrammesEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.AuthState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PrepaidPackageFragment extends Fragment implements AsyncResponseGet {
    /**
     * Request codes that route onRequestPermissionsResult: a granted camera request opens the
     * scanner, and a granted storage request replays the saved menu item.
     */
    private static final int PERMISSION_CALLBACK_CAMERA = 102;
    private static final int PERMISSION_CALLBACK_STORAGE = 101;

    /**
     * Alias of this, handed to the barcode scanner and to the draft-reading task.
     */
    PrepaidPackageFragment fragmentThis = this;

    private Activity activity;
    private Utils utils;
    private AppController appController;
    private mPartnerDatabase mPartnerDB;
    private CustomAlertDialog customAlertDialog;
    private ActivationPrepaidActivity activationPrepaidActivity;
    private NetworkConnection networkConnection;
    /**
     * Its delegate is set to this fragment in onCreate, so every reply to a request sent here
     * arrives in processFinishGet.
     */
    HttpGetResponse httpGetResponse;

    private OnPrepaidPackageFragmentListener mListener;
    
    private ScrollView scrollView;
    private EditText edtSerialNo;
    private EditText edtCallerID;
    private EditText edtMNPSerialNo;
    private EditText edtMNPCallerID;
    private EditText edtPackageTag;
    private Button btnNext;
    private Button btnBack;
    private Button btnScanBarcode;
    private Button btnSearchPackageTag;
    private Button btnScanNo;
    private Spinner spMNPType;
    private Spinner spPackage;
    Spinner spAvailableProgramme;
    /**
     * Last options item chosen, kept so that menuClick can replay it once the storage permission
     * is granted.
     */
    private MenuItem menu;
    private LinearLayout llMNPType;
    private LinearLayout llPackageTag;
    private LinearLayout llSerialNo;
    private LinearLayout llSerialNoMNP;
    /**
     * Package code found by matching the selected description in listPackages while a draft is
     * being edited; it is reset to 0 when it equals the draft package.
     */
    private int tempPackageId;

    /**
     * Activation ID read from the "GetActivationPrepaidID" argument; 0 means no draft is being
     * edited, and many branches test for a value above 0.
     */
    private long getDraftListID = 0;
    /**
     * Each code list runs parallel to the description list below it, which backs a spinner
     * adapter, so spinner position i maps to code i. Position 0 is always the "please select"
     * placeholder with code 0. For example, packages (5,"A") and (7,"B") give codes [0,5,7] and
     * descriptions [placeholder,"A","B"].
     */
    private final List<Integer> listPackage_Code = new ArrayList<>();
    private final List<String> listPackage_Desc = new ArrayList<>();
    private final List<Integer> listMNPPackage_Code = new ArrayList<>();
    private final List<String> listMNPPackage_Desc = new ArrayList<>();
    private final List<Integer> listProgramme_Code = new ArrayList<>();
    private final List<String> listProgramme_Desc = new ArrayList<>();

    /**
     * Description and code pairs for the MNP packages, rebuilt by setUpMNPPackage and used to map
     * the selected spinner text back to a code in draft mode.
     */
    public List<PackageList> listPackages = new ArrayList<>();
    private String packageTag = "";
    /**
     * Package description from the last package-tag lookup. A non-empty value makes
     * getProgramme(JSONArray, int) rebuild and reselect the package spinner, and mnpLayout clears
     * it.
     */
    private String packageDesc = "";
    /**
     * Caller ID taken from a loaded draft; mnpLayout writes it back into the MNP caller field when
     * a draft is being edited.
     */
    private String mnpCallerId = "";
    /**
     * Package code chosen in MNP mode; 0 means none, which makes the package listener empty the
     * programme spinner.
     */
    private int mnpPackageId = 0;
    /**
     * Programme code picked in the programme spinner. It stays 0 when exactly one programme
     * exists, because setUpProgrammes selects that one automatically.
     */
    private int mnpProgrammeId = 0;
    
    // drafting
    private String draft_packageTag = "";
    /**
     * Values copied from a stored draft by readResult; an empty string or 0 means the draft held
     * no value, and only a value above 0 or a non-empty value is restored.
     */
    private String draft_mnpSerialNo = "";
    private int draft_mnpPackageId;
    private int draft_mnpType;
    private int draftListProgrammedId = 0;

    /**
     * The host activity implements this interface. Position receives a page value from the integer
     * resources, and PassData is called with 0 after a successful Next.
     */
    public interface OnPrepaidPackageFragmentListener {     // interface on parent activity
        void OnPrepaidPackageFragment_PassData(int data);
        void OnPrepaidPackageFragment_Position(int data);
    }

    /**
     * Builds the helpers against the host activity. The cast to ActivationPrepaidActivity requires
     * that exact host, because its spActivationPrepaid store supplies the account type used
     * throughout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the save-draft item.
        setHasOptionsMenu(true);

        if(getActivity() != null) {
            activity = getActivity();
        }

        appController = new AppController(activity);

        httpGetResponse = new HttpGetResponse(activity);
        httpGetResponse.delegate = this;

        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);

        activationPrepaidActivity = (ActivationPrepaidActivity)getActivity();

        networkConnection = new NetworkConnection(activity);
        customAlertDialog = new CustomAlertDialog(activity);
    }

    /**
     * Binds every view, wires the listeners, and starts loading the stored draft when one is
     * requested.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_prepaid_package, container, false);

        scrollView = view.findViewById(R.id.scrollView_ActivationPrepaidPackage);

        btnNext = view.findViewById(R.id.btnPackagePrepaid_Next);
        btnBack = view.findViewById(R.id.btnPackagePrepaid_Back);
        btnScanBarcode = view.findViewById(R.id.btnPackagePrepaid_ScanBarcode);
        btnScanNo = view.findViewById(R.id.btnPackagePrepaid_SerialNoMNP);
        btnSearchPackageTag = view.findViewById(R.id.btnPackagePrepaid_PackageTag);

        spMNPType = view.findViewById(R.id.spPackagePrepaid_MNPType);
        spPackage = view.findViewById(R.id.spPackagePrepaid_Package);
        spAvailableProgramme = view.findViewById(R.id.spPackagePrepaid_AvailableProgramme);

        edtSerialNo = view.findViewById(R.id.edtPackagePrepaid_SerialNo);
        edtMNPSerialNo = view.findViewById(R.id.edtPackagePrepaid_MNPSerialNo);
        edtCallerID = view.findViewById(R.id.edtPackagePrepaid_CallerID);
        edtMNPCallerID = view.findViewById(R.id.edtPackagePrepaid_MNPCallerID);
        edtPackageTag = view.findViewById(R.id.edtPackagePrepaid_PackageTag);

        llPackageTag = view.findViewById(R.id.llPackagePrepaid_PackageTag);
        llSerialNoMNP = view.findViewById(R.id.llpackagePrepaid_SerialNoMNP);
        llSerialNo = view.findViewById(R.id.llPackagePrepaid_SerialNo);
        llMNPType = view.findViewById(R.id.llPackagePrepaid_MNPType);

        // Must run after all findViewById calls, because it dereferences every widget.
        listenerEvent();

        // drafting
        if (getArguments() != null) {
            // A draft is read only when an ID above 0 is passed and the temp new-line table is
            // still empty, so a temp row that already exists takes precedence over the stored
            // draft.
            getDraftListID = getArguments().getLong("GetActivationPrepaidID");
            List<TempNewLinePrepaidEntity> tempNewLinePrepaidEntities = mPartnerDB.getTempNewLinePrepaidDAO().getAll();
            if(getDraftListID > 0 && tempNewLinePrepaidEntities.size() == 0) {
                new ReadDraftList(fragmentThis, getDraftListID).execute();
            }
        }

        utils.hideKeyboard();
        return view;
    }

    /**
     * On API 29 (Q) and below, the storage permission must be held before the menu action runs. If
     * it is missing, either a rationale dialog appears or the permission is requested, and the
     * action is replayed from onRequestPermissionsResult. Above Q the action runs directly.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        menu = item;

        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if(!utils.isCheckSelfStoragePermission()) {
                if(utils.isShouldShowRequestPermissionRationale_Storage()) {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_StoragePermission();
                } else {
                    requestPermissions(AppController.storagePermissionsRequired, PERMISSION_CALLBACK_STORAGE);
                }
            } else {
                menuClick(item);
            }
        } else {
            menuClick(item);
        }

        // Returning false lets normal menu processing go on past this fragment.
        return false;
    }

    /**
     * Handles only this fragment's two request codes and ignores any other.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSION_CALLBACK_STORAGE || requestCode == PERMISSION_CALLBACK_CAMERA) {
            // Starts at false, so an empty grantResults array counts as denied. Any denial breaks
            // out with false: [GRANTED, DENIED] sets true, then false, then stops.
            boolean allGranted = false;
            for(int grantResult : grantResults){
                if(grantResult == PackageManager.PERMISSION_GRANTED){
                    allGranted = true;
                } else {
                    allGranted = false;
                    break;
                }
            }

            if(allGranted) {
                if(requestCode == PERMISSION_CALLBACK_STORAGE) {
                    menuClick(menu);
                } else if(requestCode == PERMISSION_CALLBACK_CAMERA){
                    utils.scanBarcode(fragmentThis);
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.strMPM_UnableGet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles only the save-draft item, by writing the temp row with isSaveDraft set; every other
     * item returns false.
     */
    public boolean menuClick(MenuItem ie) {
        if (ie.getItemId() == R.id.action_saveDraft) {
            submitTempActivation(true, false);
            return true;
        }
        return false;
    }

    private void listenerEvent() {
        // Upper-cases typed tags, so lookups and the URL match in processFinishGet both use the
        // upper-case text.
        edtPackageTag.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // Next requires a network connection and an auth state, each with its own toast. When the
        // temp activation row's getNetwork() is false, validation runs only if
        // utils.isAutoDateTime() returns true; otherwise this handler does nothing more.
        btnNext.setOnClickListener(view -> {
            if(!networkConnection.isNetworkConnected()) {
                Toast.makeText(activity, getString(R.string.strError_Prepaid_ButtonNext_Offline), Toast.LENGTH_LONG).show();
            } else if(utils.getAuthState() == null) {
                Toast.makeText(activity, getString(R.string.strError_Prepaid_ButtonNext), Toast.LENGTH_LONG).show();
            } else {
                List<TempActivationPrepaidEntity> tempActivationPrepaidList = mPartnerDB.getTempActivationPrepaidDAO().getAll();
                // Expects the temp activation table to already hold a row; get(0) on an empty list
                // throws IndexOutOfBoundsException.
                TempActivationPrepaidEntity tempActivationPrepaidEntity = tempActivationPrepaidList.get(0);
                if(!tempActivationPrepaidEntity.getNetwork()) {
                    if (utils.isAutoDateTime()) {
                        nextClick();
                    }
                } else {
                    nextClick();
                }
            }
        });

        // Back saves the form without the draft or next flags and asks the host for page 1 at
        // once; it does not wait for the asynchronous write to finish.
        btnBack.setOnClickListener(view -> {
            utils.hideKeyboard();
            submitTempActivation(false, false);
            mListener.OnPrepaidPackageFragment_Position(getResources().getInteger(R.integer.intActivation_Page1));
        });

        // Both scan buttons open the same scanner; onActivityResult picks the target field from
        // the account type, not from which button was pressed.
        btnScanBarcode.setOnClickListener(view -> checkCameraPermission());

        btnScanNo.setOnClickListener(view -> checkCameraPermission());

        btnSearchPackageTag.setOnClickListener(view -> searchPackageTag());

        // In MNP mode with an auth state, the selection becomes the programme request. Without a
        // draft package, the code at the selected position becomes mnpPackageId; position 0 gives
        // code 0, so the programme spinner is reset to its placeholder. In the other mode, the
        // programmes are only cleared when offline.
        spPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);
                AuthState authState = utils.getAuthState();
                if(accountType == R.id.rdbCustomerPrepaid_MNP && authState != null) {
                    // With a draft package and an ID above 0, mnpPackageId can still be 0. In that
                    // case programmes are requested for the matched or draft package, and the
                    // programme spinner is then emptied until that reply rebuilds it.
                    if (draft_mnpPackageId == 0) {
                        mnpPackageId = listMNPPackage_Code.get(position);
                    } else if (getDraftListID > 0) {
                        // If several descriptions match, the last one wins; if none match,
                        // tempPackageId keeps its previous value.
                        for(int idx = 0; idx < listPackages.size(); idx++) {
                            if(listPackages.get(idx).getDesc().equals(spPackage.getSelectedItem().toString())) {
                                tempPackageId = listPackages.get(idx).getCode();
                            }
                        }
                        if (tempPackageId != draft_mnpPackageId) {
                            getProgramme(tempPackageId);
                        } else {
                            tempPackageId = 0;
                            getProgramme(draft_mnpPackageId);
                        }
                    }
                    // Runs after the draft branch too, so a non-zero mnpPackageId sends a second
                    // programme request.
                    if (mnpPackageId > 0) {
                        getProgramme(mnpPackageId);
                    } else {
                        setUpProgrammes(new ArrayList<>());
                    }
                } else {
                    if(!networkConnection.isNetworkConnected()) {
                        setUpProgrammes(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // With exactly two entries (the placeholder and one programme), mnpProgrammeId is kept at
        // 0. Otherwise it takes the code at the selected position, and the placeholder gives 0.
        spAvailableProgramme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(listProgramme_Code.size() == 2) {
                    mnpProgrammeId = 0;
                } else {
                    mnpProgrammeId = listProgramme_Code.get(spAvailableProgramme.getSelectedItemPosition());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Persists the form to the temp row like the Back button, but leaves page changes to the
     * caller.
     */
    public void onBackPress() {
        submitTempActivation(false, false);
    }

    /**
     * Copies a stored draft into the form on the UI thread, from ReadDraftList. MNP mode fills the
     * MNP fields and the draft_ values that setUpMNPPackage and mnpLayout later use; the other
     * mode restores only the tag. The programme code is kept for both modes.
     */
    private void readResult(String packageTag, String mnpSerialNo, String mnpcallerId,
                            int mnpType, int packageId, int programId) {
        int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);
        if(accountType == R.id.rdbCustomerPrepaid_MNP) {
            edtMNPSerialNo.setText(mnpSerialNo);
            // mnpType is a spinner position, because submitTempActivation saves
            // getSelectedItemPosition() as the type.
            spMNPType.setSelection(mnpType);
            edtMNPCallerID.setText(mnpcallerId);
            draft_mnpPackageId = packageId;
            draft_mnpSerialNo = mnpSerialNo;
            draft_mnpType = mnpType;
            mnpCallerId = mnpcallerId;
        } else {
            edtPackageTag.setText(packageTag);
            draft_packageTag = packageTag;
        }

        draftListProgrammedId = programId;
    }

    /**
     * Receives the scanner result and routes the scanned text by account type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that do not belong to the scanner, so those
        // are ignored.
        IntentResult resultScan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (resultScan != null) {
            String contents = resultScan.getContents();
            // Empty contents mean the scan was cancelled.
            if(utils.empty(contents)) {
                Toast.makeText(activity, getString(R.string.strPUB_Msg_ScanCancel), Toast.LENGTH_LONG).show();
            } else {
                int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);
                if(accountType == R.id.rdbCustomerPrepaid_MNP) {
                    edtMNPSerialNo.setError(null);
                    final String str = resultScan.getContents();
                    // An MNP serial is accepted only when its first six characters equal the
                    // string resource strActivation_ICCID1. The length check keeps substring from
                    // throwing: a five-character scan fails it, clears the field and shows an
                    // error toast.
                    if(str.length() >= 6 && str.substring(0,6).equals(activity.getString(R.string.strActivation_ICCID1))) {
                        edtMNPSerialNo.setText(str);
                    } else {
                        edtMNPSerialNo.setText("");
                        Toast.makeText(activity, activity.getString(R.string.strError_InvalidSerialNo), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // In the new-line mode, the scanned text becomes the package tag and is looked
                    // up at once.
                    edtPackageTag.setError(null);
                    final String str = resultScan.getContents();
                    edtPackageTag.setText(str);
                    getActivationInfoByPackageTag(str);
                }
            }
        }
    }

    /**
     * Opens the scanner only when the camera permission is held; otherwise it shows the rationale
     * dialog or requests the permission, and a grant resumes scanning.
     */
    private void checkCameraPermission() {
        if (!utils.isCheckSelfCameraPermission()) {
            if(utils.isShouldShowRequestPermissionRationale_Camera()) {
                customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.showDialog_CameraPermission();
            } else {
                requestPermissions(AppController.cameraPermissionsRequired, PERMISSION_CALLBACK_CAMERA);
            }
        } else {
            utils.scanBarcode(fragmentThis);
        }
    }

    /**
     * Checks only for an empty tag, so a tag of spaces still passes to the lookup.
     */
    private void searchPackageTag(){
        edtPackageTag.setError(null);

        String packageTag = edtPackageTag.getText().toString();
        View focusView = null;
        boolean cancel = false;

        // The package tag is required.
        if (TextUtils.isEmpty(packageTag)) {
            edtPackageTag.setError(getString(R.string.strError_CannotEmpty));
            focusView = edtPackageTag;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            Toast.makeText(activity, getString(R.string.strError_FillIn), Toast.LENGTH_LONG).show();
        } else {
            getActivationInfoByPackageTag(packageTag);
        }
    }

    /**
     * Offline or missing auth each give their own toast. Otherwise the progress dialog is shown
     * here and hidden at the end of processFinishGet.
     */
    private void getActivationInfoByPackageTag(String packageTag) {
        if(!networkConnection.isNetworkConnected()) {
            Toast.makeText(activity, R.string.strError_PackageTag_Offline, Toast.LENGTH_LONG).show();
        } else if(utils.getAuthState() == null) {
            Toast.makeText(activity, R.string.strError_PackageTag, Toast.LENGTH_LONG).show();
        } else {
            utils.showpDialog();
            httpGetResponse.getActivationInfoByPackageTag(packageTag);
        }
    }

    /**
     * Does nothing without an auth state, so the progress dialog appears only when a request is
     * actually sent.
     */
    private void getProgramme(int packageId) {
        if(utils.getAuthState() != null) {
            utils.showpDialog();
            httpGetResponse.getProgrammes(packageId);
        }
    }

    /**
     * Rebuilds the new-line package spinner, where a null list leaves only the placeholder.
     */
    private void setUpPackage(List<PackagesEntity> packagesList) {
        listPackage_Code.clear();
        listPackage_Desc.clear();

        listPackage_Code.add(0);
        listPackage_Desc.add(activity.getString(R.string.strError_PleaseSelect));

        if(packagesList != null) {
            for (int i = 0; i < packagesList.size(); i++) {
                PackagesEntity packagesEntity = packagesList.get(i);

                listPackage_Code.add(packagesEntity.getPackage_Code());
                listPackage_Desc.add(packagesEntity.getPackage_Description());
            }
        }

        ArrayAdapter<String> areaAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listPackage_Desc);
        spPackage.setAdapter(areaAdapter);

        packageTag = edtPackageTag.getText().toString();

        // An empty tag selects the placeholder; otherwise the package code saved in the first temp
        // row is reselected. For example, code 7 in [0,5,7] gives position 2.
        if(packageTag.equals("")) {
            spPackage.setSelection(0);
        } else {
            List<TempNewLinePrepaidEntity> tempNewLinePrepaidEntities = mPartnerDB.getTempNewLinePrepaidDAO().getAll();
            if (tempNewLinePrepaidEntities.size() > 0) {
                TempNewLinePrepaidEntity tempNewLinePrepaidEntity = tempNewLinePrepaidEntities.get(0);
                spPackage.setSelection(listPackage_Code.indexOf(tempNewLinePrepaidEntity.getPackage_Code()));
            }
        }
    }

    /**
     * Rebuilds the MNP package spinner and listPackages together, so both stay in the same order
     * as the table rows.
     */
    private void setUpMNPPackage(List<AvailableMNPPackagesEntity> packagesList) {
        listMNPPackage_Code.clear();
        listMNPPackage_Desc.clear();
        listPackages.clear();

        listMNPPackage_Code.add(0);
        listMNPPackage_Desc.add(getString(R.string.strError_PleaseSelect));

        if(packagesList != null) {
            for (int i = 0; i < packagesList.size(); i++) {
                AvailableMNPPackagesEntity packagesEntity = packagesList.get(i);

                listMNPPackage_Code.add(packagesEntity.getAvailableMNPPackage_Code());
                listMNPPackage_Desc.add(packagesEntity.getAvailableMNPPackage_Description());

                PackageList temp = new PackageList(packagesEntity.getAvailableMNPPackage_Description(),
                        packagesEntity.getAvailableMNPPackage_Code());
                listPackages.add(temp);
            }
        }

        ArrayAdapter<String> areaAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listMNPPackage_Desc);
        spPackage.setAdapter(areaAdapter);

        // The selection order is: the live pick when no draft package exists, then the draft
        // package when editing a draft with no live pick, otherwise the placeholder.
        if (mnpPackageId > 0 && draft_mnpPackageId == 0) {
            spPackage.setSelection(listMNPPackage_Code.indexOf(mnpPackageId));
        } else {
            if (getDraftListID > 0 && draft_mnpPackageId > 0 && mnpPackageId == 0) {
                spPackage.setSelection(listMNPPackage_Code.indexOf(draft_mnpPackageId));
            } else {
                spPackage.setSelection(0);
            }
        }
    }

    /**
     * Fills the programme spinner behind the placeholder; callers always pass a list, empty to
     * reset.
     */
    private void setUpProgrammes(List<ProgrammesEntity> programmesList) {
        // clear data first
        listProgramme_Code.clear();
        listProgramme_Desc.clear();

        listProgramme_Code.add(0);
        listProgramme_Desc.add(getString(R.string.strError_PleaseSelect));

        for (int i = 0; i < programmesList.size(); i++) {
            ProgrammesEntity programmesEntity = programmesList.get(i);

            listProgramme_Code.add(programmesEntity.getProgramme_Code());
            listProgramme_Desc.add(programmesEntity.getProgramme_Description());
        }

        ArrayAdapter<String> areaAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, listProgramme_Desc);
        spAvailableProgramme.setAdapter(areaAdapter);

        // A single programme is selected automatically at position 1.
        if (programmesList.size() == 1) {
            spAvailableProgramme.setSelection(1);
        } else {
            // With several programmes, the draft programme is applied first and the live pick
            // second, so the live pick wins when both are present in the list.
            if (getDraftListID > 0 && draftListProgrammedId > 0 && listProgramme_Code.contains(draftListProgrammedId)) {
                spAvailableProgramme.setSelection(listProgramme_Code.indexOf(draftListProgrammedId));
            }
            if (mnpProgrammeId > 0 && listProgramme_Code.contains(mnpProgrammeId)) {
                spAvailableProgramme.setSelection(listProgramme_Code.indexOf(mnpProgrammeId));
            }
        }

        // A package tag with an empty serial number resets the package spinner to its placeholder.
        if(!edtPackageTag.getText().toString().equals("") && edtSerialNo.getText().toString().equals("")) {
            spPackage.setSelection(0);
        }
    }

    /**
     * Handles replies to both request types. The body is parsed on the UI thread as either an
     * object or an array, and the reply is routed by comparing its URL with the URL each request
     * uses. Any parse or key error falls into the catch, including a top-level value that is
     * neither an object nor an array.
     */
    @Override
    public void processFinishGet(final String url, final int statusCode, String xmlString) {
        if(!utils.empty(xmlString)) {
            activity.runOnUiThread(() -> {
                try{
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    // nextValue yields a JSONObject, a JSONArray or another value; only the first
                    // two avoid a ClassCastException.
                    Object json = new JSONTokener(xmlString).nextValue();
                    if (json instanceof JSONObject){
                        jsonObject = (JSONObject) json;
                    } else {
                        jsonArray = (JSONArray) json;
                    }

                    // Matches against the tag field's current text, so a reply to a tag that has
                    // since been edited matches neither branch and is dropped.
                    String packageTag = edtPackageTag.getText().toString();
                    if(url.equals(AppController.getUrlActivationInfoByPackageTag() + packageTag)) {
                        String message = jsonObject.getString("Message");
                        // getString turns a JSON null into the text "null", so any other Message
                        // is treated as a server error: it is shown, and the serial number, caller
                        // ID, package and programmes are reset.
                        if(!message.equals("null")) {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                            edtSerialNo.setText("");
                            edtCallerID.setText("");
                            setUpPackage(null);
                            setUpProgrammes(new ArrayList<>());
                        } else {
                            // A "Result" of "null" with no message leaves the form as it was.
                            if(!jsonObject.getString("Result").equals("null")) {
                                JSONObject result = jsonObject.getJSONObject("Result");
                                edtSerialNo.setText(result.getString("SerialNo"));
                                edtCallerID.setText(result.getString("CallerId"));

                                List<PackagesEntity> packagesEntities = mPartnerDB.getPackagesDAO().getAll();
                                setUpPackage(packagesEntities);

                                packageDesc = result.optString("PackageDescription");
                                // Overrides the selection made inside setUpPackage with the
                                // package named in the reply; packageDesc is also kept for the
                                // programme step below.
                                spPackage.setSelection(listPackage_Desc.indexOf(packageDesc));

                                JSONArray availableProgramme = result.getJSONArray("AvailableProgrammes");
                                int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);

                                getProgramme(availableProgramme, accountType);
                            }
                        }
                    } else if(url.equals(appController.getUrlProgrammes())) {
                        // Programme replies have a top-level array; jsonArray stays empty if an
                        // object came back instead.
                        int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);
                        getProgramme(jsonArray, accountType);
                    }
                } catch (Exception e) {
                    // A failure carrying status 999 shows no dialog.
                    if (statusCode != 999) {
                        customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_Exception));
                    }
                }
            });
        } else {
            // An empty body shows a dialog only when the network is up; offline failures stay
            // silent.
            if(networkConnection.isNetworkConnected()) {
                customAlertDialog.showAlertDialog(getString(R.string.strDialog_Request_Failed), getString(R.string.strError_TryAgain));
            }
        }

        utils.hidepDialog();
    }

    /**
     * Replaces the Programmes table with the entries in the array, then rebuilds the spinners from
     * the table rather than from the JSON. A malformed entry is logged and skipped, but a
     * non-numeric ProgrammeId throws NumberFormatException, which reaches the caller's catch and
     * stops the loop.
     */
    private void getProgramme(JSONArray availableProgramme, int accountType) {
        // The old rows are cleared first, so programmes from an earlier package never mix with the
        // new ones.
        mPartnerDB.getProgrammesDAO().deleteAll();

        for (int i = 0; i < availableProgramme.length(); i++) {
            try {
                JSONObject obj = availableProgramme.getJSONObject(i);

                ProgrammesEntity programmes;
                // The two reply shapes use different keys for the description: "Description" in
                // MNP mode and "ProgrammeDescription" otherwise.
                if(accountType == R.id.rdbCustomerPrepaid_MNP) {
                    programmes = new ProgrammesEntity(Integer.parseInt(obj.getString("ProgrammeId")), obj.getString("Description"), obj.getString("AutoReloadAmount"));
                } else {
                    programmes = new ProgrammesEntity(Integer.parseInt(obj.getString("ProgrammeId")), obj.getString("ProgrammeDescription"), obj.getString("AutoReloadAmount"));
                }

                mPartnerDB.getProgrammesDAO().insert(programmes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Non-empty only after a package-tag lookup, so only the new-line mode rebuilds and
        // reselects its package spinner here.
        if(!packageDesc.equals("")) {
            List<PackagesEntity> packagesEntities = mPartnerDB.getPackagesDAO().getAll();
            setUpPackage(packagesEntities);

            spPackage.setSelection(listPackage_Desc.indexOf(packageDesc));
        }

        List<ProgrammesEntity> programmesEntities = mPartnerDB.getProgrammesDAO().getAll();
        setUpProgrammes(programmesEntities);
    }

    /**
     * Validates the form for the current mode and then saves it with the next flag, which moves
     * the wizard on. Every check that fails marks its field. Because the checks run programme,
     * package, then the mode fields in code order, the last one that fails becomes the field
     * scrolled to.
     */
    private void nextClick() {
        int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);

        edtPackageTag.setError(null);
        edtMNPSerialNo.setError(null);
        edtMNPCallerID.setError(null);
        edtSerialNo.setError(null);
        edtCallerID.setError(null);

        String packageTag = edtPackageTag.getText().toString();
        String mnpSerialNo = edtMNPSerialNo.getText().toString();
        String mnpCallerId = edtMNPCallerID.getText().toString();
        String serialNo = edtSerialNo.getText().toString();
        String callerId = edtCallerID.getText().toString();
        View focusView = null;
        boolean cancel = false;

        // check programme
        if(spAvailableProgramme.getSelectedItemPosition() == 0) {
            utils.setSpinnerError(spAvailableProgramme);
            focusView = spAvailableProgramme;
            cancel = true;
        }
        // check package
        if(spPackage.getSelectedItemPosition() == 0) {
            utils.setSpinnerError(spPackage);
            focusView = spPackage;
            cancel = true;
        }

        // In MNP mode, the caller ID must be 10 or 11 characters: "0123456789" passes and nine
        // characters fail. The serial must be at least 18 characters, so an empty serial fails
        // both checks, and the length message replaces the empty message.
        if(accountType == R.id.rdbCustomerPrepaid_MNP) {
            if(mnpCallerId.length() < 10 || mnpCallerId.length() > 11) {
                edtMNPCallerID.setError(getString(R.string.strError_MobileNo));
                focusView = edtMNPCallerID;
                cancel = true;
            }

            if(spMNPType.getSelectedItemPosition() == 0) {
                utils.setSpinnerError(spMNPType);
                focusView = spMNPType;
                cancel = true;
            }

            if (TextUtils.isEmpty(mnpSerialNo)) {
                edtMNPSerialNo.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtMNPSerialNo;
                cancel = true;
            }

            if(mnpSerialNo.length() < 18) {
                edtMNPSerialNo.setError(getString(R.string.strError_SerialNo));
                focusView = edtMNPSerialNo;
                cancel = true;
            }
        } else {
            if(TextUtils.isEmpty(callerId)) {
                edtCallerID.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtCallerID;
                cancel = true;
            }

            if (TextUtils.isEmpty(serialNo)) {
                edtSerialNo.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtSerialNo;
                cancel = true;
            }

            if (TextUtils.isEmpty(packageTag)) {
                edtPackageTag.setError(getString(R.string.strError_CannotEmpty));
                focusView = edtPackageTag;
                cancel = true;
            }
        }

        // On failure, the toast is shown and the scroll view moves to the last failing field;
        // nothing is saved.
        if (cancel) {
            Toast.makeText(activity, getString(R.string.strError_FillIn), Toast.LENGTH_LONG).show();
            utils.scrollToView(1, scrollView, focusView);
        } else {
            submitTempActivation(false, true);
        }
    }

    /**
     * Trims surrounding whitespace, so the values saved to the temp row drop leading and trailing
     * spaces.
     */
    private String getEdt_Text(EditText ed) {
        return ed.getText().toString().trim();
    }

    /**
     * Passes null through as null; any other non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public Integer valueOf2(String s) {
        return s == null ? null : Integer.parseInt(s);
    }

    /**
     * Snapshots the form into a TempNewLinePrepaidEntity and writes it asynchronously; nothing is
     * saved when no listener is attached. The flags pick what happens after a successful write: a
     * draft save, moving to page 3, or nothing, as for Back.
     */
    public void submitTempActivation(boolean isSaveDraft, boolean isNextClick) {
        if(mListener != null) {
            int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);

            int programmeId = 0;
            // programmeId stays 0 when the programme spinner has no selection.
            if(listProgramme_Code.size() > 0 && spAvailableProgramme.getSelectedItem() != null)
                programmeId = listProgramme_Code.get(spAvailableProgramme.getSelectedItemPosition());
            String packageTag;
            String serialNo;
            String mobileNo;
            String mnpSerialNo;
            int mnpType;
            int packageId;

            // MNP mode blanks the tag and serial number, and the other mode stores type 0 with no
            // MNP serial. In both modes, the placeholder position yields package code 0.
            if(accountType == R.id.rdbCustomerPrepaid_MNP) {
                packageTag = "";
                serialNo = "";
                mnpSerialNo = getEdt_Text(edtMNPSerialNo);
                mobileNo = getEdt_Text(edtMNPCallerID);
                mnpType = spMNPType.getSelectedItemPosition();
                // The spinner position indexes the MNP code list, so setUpMNPPackage must have run
                // for this spinner.
                packageId = listMNPPackage_Code.get(spPackage.getSelectedItemPosition());
            } else {
                packageTag = getEdt_Text(edtPackageTag);
                serialNo = getEdt_Text(edtSerialNo);
                mnpSerialNo = "";
                mobileNo = getEdt_Text(edtCallerID);
                mnpType = 0;
                packageId = listPackage_Code.get(spPackage.getSelectedItemPosition());
            }

            TempNewLinePrepaidEntity tempNewLinePrepaidEntity = new TempNewLinePrepaidEntity(packageTag, serialNo, mnpSerialNo,
                    mobileNo, mnpType, packageId, programmeId);

            // The write runs on a background thread; navigation and the draft save happen only
            // after it finishes.
            new InsertTempActivation(tempNewLinePrepaidEntity, this, isSaveDraft, isNextClick).execute();
        }
    }

    /**
     * Both of the parent's entry points reload the form from the current account type.
     */
    public void onGetCustomerFragmentData() {
        loadData();
    }

    public void onGetDocumentFragmentData() { loadData(); }

    /**
     * Switches the layout and refills the package spinner from the local table for the chosen
     * mode.
     */
    private void loadData() {
        int accountType = activationPrepaidActivity.spActivationPrepaid.getInt("PrepaidAccountType", 0);
        if(accountType == R.id.rdbCustomerPrepaid_MNP) {
            mnpLayout();

            List<AvailableMNPPackagesEntity> packagesEntityList = mPartnerDB.getAvailableMNPPackagesDAO().getAll();
            setUpMNPPackage(packagesEntityList);

            // MNP programmes need an auth state, because getProgramme(int) sends nothing without
            // one, so the user is told here.
            if(utils.getAuthState() == null) {
                Toast.makeText(activity, R.string.strError_MnpProgramme_Offline, Toast.LENGTH_LONG).show();
            }
        } else {
            newActivationLayout();

            List<PackagesEntity> packagesEntityList = mPartnerDB.getPackagesDAO().getAll();
            setUpPackage(packagesEntityList);
        }
    }

    /**
     * Shows the tag, serial number and caller ID views and hides the MNP ones.
     */
    private void newActivationLayout() {
        btnScanBarcode.setVisibility(View.VISIBLE);
        llPackageTag.setVisibility(View.VISIBLE);
        llSerialNo.setVisibility(View.VISIBLE);
        edtCallerID.setVisibility(View.VISIBLE);

        llSerialNoMNP.setVisibility(View.GONE);
        edtMNPCallerID.setVisibility(View.GONE);
        llMNPType.setVisibility(View.GONE);

        // These three are filled only by the package-tag lookup, so the user cannot edit them.
        edtSerialNo.setEnabled(false);
        edtCallerID.setEnabled(false);
        spPackage.setEnabled(false);

        packageTag = edtPackageTag.getText().toString();

        spMNPType.setSelection(0);
        edtMNPSerialNo.setText("");
        edtMNPCallerID.setText("");
        // With no tag present, the lookup results and programmes are cleared as well.
        if(packageTag.equals("")) {
            edtCallerID.setText("");
            edtSerialNo.setText("");
            setUpProgrammes(new ArrayList<>());
        }

        // While a draft is being edited, its tag is restored and looked up again when an auth
        // state exists.
        if (getDraftListID > 0 && !draft_packageTag.equals("")) {
            edtPackageTag.setText(draft_packageTag);
            if (utils.getAuthState() != null) {
                getActivationInfoByPackageTag(draft_packageTag);
            }
        }

        // A draft keeps mnpProgrammeId so a programme picked earlier can be reselected; a fresh
        // activation resets it.
        mnpPackageId = 0;
        if (getDraftListID == 0) {
            mnpProgrammeId = 0;
        }
    }

    /**
     * Shows the MNP views, hides the new-line ones, and enables the MNP inputs and the package
     * spinner.
     */
    private void mnpLayout() {
        btnScanBarcode.setVisibility(View.GONE);
        llPackageTag.setVisibility(View.GONE);
        llSerialNo.setVisibility(View.GONE);
        edtCallerID.setVisibility(View.GONE);

        llSerialNoMNP.setVisibility(View.VISIBLE);
        edtMNPCallerID.setVisibility(View.VISIBLE);
        llMNPType.setVisibility(View.VISIBLE);

        edtMNPSerialNo.setEnabled(true);
        edtMNPCallerID.setEnabled(true);
        spPackage.setEnabled(true);

        // Clearing packageDesc stops later programme replies from rebuilding the package spinner
        // with new-line packages.
        packageDesc = "";
        edtCallerID.setText("");
        edtSerialNo.setText("");
        edtPackageTag.setText("");

        // The tag field was emptied just above, so the condition of the block below holds here.
        packageTag = edtPackageTag.getText().toString();
        String mnpSerialNo = edtMNPSerialNo.getText().toString();
        String mnpCallerIdText = edtMNPCallerID.getText().toString();
        int mnpType = spMNPType.getSelectedItemPosition();

        if(packageTag.equals("")) {
            if(mnpCallerIdText.equals("") && mnpCallerId.equals(""))
                edtMNPCallerID.setText("");
            if(mnpSerialNo.equals("") && mnpCallerId.equals("")) {
                edtMNPSerialNo.setText("");
            }
            if(mnpType == 0 && mnpCallerId.equals("")) {
                spMNPType.setSelection(0);
            }
        }

        // While a draft is being edited, its serial number, type and caller ID are written back
        // into the MNP fields when present.
        if (getDraftListID > 0) {
            if (!draft_mnpSerialNo.equals("")) {
                edtMNPSerialNo.setText(draft_mnpSerialNo);
            }
            if (draft_mnpType > 0) {
                spMNPType.setSelection(draft_mnpType);
            }
            if (!mnpCallerId.equals("")) {
                edtMNPCallerID.setText(mnpCallerId);
            }
        }
    }

    /**
     * The host must implement OnPrepaidPackageFragmentListener or attaching throws a
     * RuntimeException; Back and Next both depend on mListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnPrepaidPackageFragmentListener) {
            mListener = (OnPrepaidPackageFragmentListener) context;     // initialised on parent activity
        } else {
            throw new RuntimeException(context + "must implement OnPrepaidPackageFragmentListener");
        }
    }

    /**
     * Loads a stored draft by activation ID. The background step reads the NewLinePrepaid rows,
     * and onPostExecute copies the first row into the temp table and into the form through
     * readResult. With zero rows, only the progress dialog is hidden. The weak reference keeps the
     * task from holding the fragment alive.
     */
    private  static class ReadDraftList extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<PrepaidPackageFragment> activityReference;
        private final long activationID;
        private List<NewLinePrepaidEntity> newLineList;

        ReadDraftList(PrepaidPackageFragment context, long ID) {
            activityReference = new WeakReference<>(context);
            this.activationID = ID;
        }

        /**
         * Shows the progress dialog on the UI thread before the background read; onPostExecute
         * hides it.
         */
        @Override
        protected void onPreExecute() {
            activityReference.get().utils.showpDialog();
        }

        /**
         * Runs off the UI thread and keeps the rows in a field for onPostExecute.
         */
        @Override
        protected Integer doInBackground(Void... voids) {
            newLineList = activityReference.get().mPartnerDB.getNewLinePrepaidDAO().getByActivationID(activationID);
            return newLineList.size();
        }

        /**
         * Runs on the UI thread and uses only the first row when several exist.
         */
        @Override
        protected void onPostExecute(Integer size) {
            PrepaidPackageFragment activityList = activityReference.get();
            // The temp-row insert happens here on the UI thread, before readResult fills the
            // fields.
            if (size > 0) {
                NewLinePrepaidEntity entity = newLineList.get(0);
                TempNewLinePrepaidEntity tempNewLinePrepaidEntity = new TempNewLinePrepaidEntity(entity.getPackageTag(), entity.getSerialNo(), entity.getSerialNoMNP(), entity.getMobileNo(),
                        entity.getMNPType_Code(), entity.getPackage_Code(), entity.getProgramme_Code());
                // This insert runs only when onCreateView found the temp table empty, so it adds
                // the table's only row.
                activityList.mPartnerDB.getTempNewLinePrepaidDAO().insert(tempNewLinePrepaidEntity);

                activityList.readResult(entity.getPackageTag(), entity.getSerialNoMNP(), entity.getMobileNo(), entity.getMNPType_Code(), entity.getPackage_Code(), entity.getProgramme_Code());
            }
            activityList.utils.hidepDialog();
        }
    }

    /**
     * Upserts the single temp new-line row in the background and then acts on the flags. A
     * returned ID above 0 counts as success: a draft save hands off to Save_Draft_Activation with
     * the draft ID, and Next moves the host to page 3 and calls PassData(0). With neither flag, as
     * for Back, nothing more happens.
     */
    private class InsertTempActivation extends AsyncTask<Void, Void, Long> {
        TempNewLinePrepaidEntity tempNewLinePrepaidEntity;
        WeakReference<PrepaidPackageFragment> weakReference;
        mPartnerDatabase mPartnerDB;
        boolean isSaveDraft;
        boolean isNextClick;

        InsertTempActivation(TempNewLinePrepaidEntity tempNewLinePrepaidEntity, PrepaidPackageFragment context, boolean isSaveDraft, boolean isNextClick) {
            this.tempNewLinePrepaidEntity = tempNewLinePrepaidEntity;
            weakReference = new WeakReference<>(context);
            this.isSaveDraft = isSaveDraft;
            this.isNextClick = isNextClick;
        }

        /**
         * Fetches the database instance on the UI thread, before the background step uses it.
         */
        @Override
        protected void onPreExecute() {
            mPartnerDB = mPartnerDatabase.getInstance(weakReference.get().getActivity());
        }

        /**
         * Returns the ID of the row it wrote, which onPostExecute reads as the success signal.
         */
        @Override
        protected Long doInBackground(Void... voids) {
            long tempId = 0;
            List<TempNewLinePrepaidEntity> tempNewLinePrepaidList;
            tempNewLinePrepaidList = mPartnerDB.getTempNewLinePrepaidDAO().getAll();
            // When any row exists, the first one is updated in place under its own ID, so this
            // task never adds a second row; an insert happens only on an empty table.
            if (tempNewLinePrepaidList.size() > 0) {
                TempNewLinePrepaidEntity tempList = tempNewLinePrepaidList.get(0);
                tempId = tempList.getNewLineTemp_ID();
                mPartnerDB.getTempNewLinePrepaidDAO().update(tempNewLinePrepaidEntity.getPackageTag(), tempNewLinePrepaidEntity.getSerialNo(), tempNewLinePrepaidEntity.getSerialNoMNP(),
                        tempNewLinePrepaidEntity.getMobileNo(), tempNewLinePrepaidEntity.getMNPType_Code(), tempNewLinePrepaidEntity.getPackage_Code(), tempNewLinePrepaidEntity.getProgramme_Code(), tempId);
            } else {
                tempId = mPartnerDB.getTempNewLinePrepaidDAO().insert(tempNewLinePrepaidEntity);
            }
            return tempId;
        }

        /**
         * Runs on the UI thread and picks the follow-up step from the two flags.
         */
        @Override
        protected void onPostExecute(Long tempId) {
            Activity activity1 = weakReference.get().getActivity();
            PrepaidPackageFragment activity = weakReference.get();
            Resources resources = getResources();

            // Only one flag is acted on, and isSaveDraft is checked first.
            if(tempId > 0) {
                if (isSaveDraft) {
                    new Save_Draft_Activation(activity1, activity.getDraftListID, false);
                } else if (isNextClick) {
                    activity.mListener.OnPrepaidPackageFragment_Position(resources.getInteger(R.integer.intActivation_Page3));
                    mListener.OnPrepaidPackageFragment_PassData(0);
                    utils.hideKeyboard();
                }
            } else {
                // An ID of 0 shows the try-again toast; the message is taken from the activity
                // only while it still exists.
                Toast.makeText(activity1, activity1 != null ? activity1.getString(R.string.strError_TryAgain) : null, Toast.LENGTH_LONG).show();
            }
        }
    }
}
