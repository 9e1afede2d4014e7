/*
 * Refreshes the app's locally stored reference lists for postpaid, prepaid and e-wallet screens
 * from the server, and checks whether the installed app version must be updated.
 * checkMasterDataUpdate decides whether a refresh is due. getMasterData issues a GET for each list
 * while counting outstanding requests in totalOfApi. processFinishGet parses each reply, replaces
 * the matching mPartnerDatabase table and decrements the counter; at zero it hides the progress
 * dialog and shows either a success toast or a resync dialog that calls back through
 * callUpdateMasterData. The version check runs through processFinishPost and checkVersionCode,
 * which may show a force-update dialog or download the lists again.
 */
package com.lanrovio.ewallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.ewallet.PINQuantityEntity;
import com.lanrovio.ewallet.data.database.ewallet.ReceiptTypeEntity;
import com.lanrovio.ewallet.data.database.ewallet.TopUpFaceValueEntity;
import com.lanrovio.ewallet.data.database.ewallet.TransferTypeEntity;
import com.lanrovio.ewallet.data.database.ewallet.UtilityListPayeeEntity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.personal.MasterDataStatusEntity;
import com.lanrovio.ewallet.data.database.postpaid.ActivationStatusEntity;
import com.lanrovio.ewallet.data.database.postpaid.CountriesEntity;
import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity;
import com.lanrovio.ewallet.data.database.postpaid.DataConsentsEntity;
import com.lanrovio.ewallet.data.database.postpaid.DonorEntity;
import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity;
import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeMNPEntity;
import com.lanrovio.ewallet.data.database.postpaid.LanguagesEntity;
import com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity;
import com.lanrovio.ewallet.data.database.postpaid.OccupationsEntity;
import com.lanrovio.ewallet.data.database.postpaid.PackageRegistrationInfoEntity;
import com.lanrovio.ewallet.data.database.postpaid.PlansEntity;
import com.lanrovio.ewallet.data.database.postpaid.PostpaidPackageEntity;
import com.lanrovio.ewallet.data.database.postpaid.ProductsEntity;
import com.lanrovio.ewallet.data.database.postpaid.ProjectTypesEntity;
import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity;
import com.lanrovio.ewallet.data.database.postpaid.RacesEntity;
import com.lanrovio.ewallet.data.database.postpaid.SalaryRangeEntity;
import com.lanrovio.ewallet.data.database.postpaid.SalutationsEntity;
import com.lanrovio.ewallet.data.database.postpaid.SerialNoMiddlesEntity;
import com.lanrovio.ewallet.data.database.postpaid.StatesEntity;
import com.lanrovio.ewallet.data.database.postpaid.VASEntity;
import com.lanrovio.ewallet.data.database.prepaid.AvailableMNPPackagesEntity;
import com.lanrovio.ewallet.data.database.prepaid.PackagesEntity;
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment;
import com.lanrovio.ewallet.httprequest.HttpGetResponse;
import com.lanrovio.ewallet.httprequest.HttpPostResponse;
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidResyncMasterDataListener;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CompareAppVersion;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the delegate of its own HttpGetResponse and HttpPostResponse, so their replies arrive in
 * processFinishGet and processFinishPost. It is also the resync listener of the failure dialog.
 */
public class UpdateMasterData implements AsyncResponseGet, AsyncResponsePost, DeleteDialogFragment.ListenerResyncMasterData {

    /**
     * activity supplies context, resources and runOnUiThread. fragmentActivity supplies the
     * fragment manager that the failure dialog is shown with.
     */
    private final Activity activity;
    private final FragmentActivity fragmentActivity;
    private final HttpGetResponse httpGetResponse;
    private final HttpPostResponse httpPostResponse;
    private final Utils utils;
    private final mPartnerDatabase mPartnerDB;
    private final AppController appController;
    private final NetworkConnection networkConnection;
    private final CustomAlertDialog customAlertDialog;
    /**
     * spLogin supplies the saved LoginID. spMain holds the login-mode flags and isForceUpdate,
     * which are written through editorMain.
     */
    private final SharedPreferences spLogin, spMain;
    private final SharedPreferences.Editor editorMain;
    /**
     * Codes read from resources that the CompareAppVersion result is compared against in
     * checkVersionCode.
     */
    private final int responseCode_Update, responseCode_ForceUpdate;

    /**
     * Newline-separated URLs whose request or parsing failed in the current batch. getMasterData
     * resets it, and it is checked once totalOfApi drops to zero.
     */
    private String errorUrl;
    /**
     * Count of GET requests issued but not yet answered. It is incremented before each request and
     * decremented once per processFinishGet call, whatever the outcome. It is never reset, so a
     * batch started while another is outstanding adds to the same count, and the completion
     * handling runs once, when both have finished.
     */
    private int totalOfApi;
    /**
     * callUpdateMasterData dereferences this with no null check, so it must be set through
     * setOnResyncMasterData before the failure dialog can call back.
     */
    private OnPostpaidResyncMasterDataListener onResyncMasterDataListener;
    /**
     * JSON key names shared by several of the list parsers below.
     */
    private final String strCode = "code", strDesc = "description", strDepositApplicable = "depositApplicable";
    private final String strValue = "value", strText = "text";

    public UpdateMasterData(Activity activity, FragmentActivity fragmentActivity) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        // Registering this object as delegate on both helpers routes every reply back into this
        // class.
        httpGetResponse = new HttpGetResponse(activity);
        httpGetResponse.delegate = this;
        httpPostResponse = new HttpPostResponse(activity);
        httpPostResponse.delegate = this;
        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        appController = new AppController(activity);
        networkConnection = new NetworkConnection(activity);
        customAlertDialog = new CustomAlertDialog(activity);
        // Preference files are opened by name, so these names must match wherever LoginID,
        // isAgentIDLogin, isPrepaidLogin and isForceUpdate are written.
        spLogin = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE);
        spMain = activity.getSharedPreferences("MyMain", Context.MODE_PRIVATE);
        editorMain = spMain.edit();
        responseCode_Update = activity.getResources().getInteger(R.integer.intAppVersion_Update);
        responseCode_ForceUpdate = activity.getResources().getInteger(R.integer.intAppVersion_ForceUpdate);
    }

    /**
     * Does nothing while offline. When online it starts at most one refresh, along one of the
     * branches below, and then always posts the version check.
     */
    void checkMasterDataUpdate() {
        String strLoginID = spLogin.getString("LoginID", "");

        if (networkConnection.isNetworkConnected()) {
            // If the first top-up face value row has an empty description, a refresh is forced
            // even without a saved login ID. The status row is inserted when the status table is
            // empty and updated otherwise.
            if (isFieldEmpty())
                updateMasterDataEntity(!(mPartnerDB.getMasterDataStatusDAO().getCount() > 0));
            else if (mPartnerDB.getMasterDataStatusDAO().getCount() > 0) {
                List<MasterDataStatusEntity> masterDataStatus = mPartnerDB.getMasterDataStatusDAO().getAll();
                MasterDataStatusEntity mStatusEntity = masterDataStatus.get(0);
                String strLastUpdate = mStatusEntity.getLastUpdate();

                // Needs both the elapsed-time check on the stored LastUpdate and a non-empty
                // LoginID. Only the first status row is read.
                if (utils.isDifferenceLastUpdate(strLastUpdate) && !utils.empty(strLoginID))
                    updateMasterDataEntity(false);
            } else if (!utils.empty(strLoginID))
                updateMasterDataEntity(true);

            // Posted on every online call, whether or not a refresh started; the reply is handled
            // in processFinishPost.
            httpPostResponse.postCheckUpdateRequired(utils.getAppVersion());
        }
    }

    /**
     * Returns true only when the top-up face value table has rows and the first row's description
     * is empty by utils.empty. An empty table gives false, so a fresh install is handled by the
     * status-row branches in checkMasterDataUpdate instead.
     */
    private boolean isFieldEmpty() {
        List<TopUpFaceValueEntity> mTopUpValue = mPartnerDB.getTopUpFaceValueDAO().getAll();

        if (mTopUpValue.size() > 0) {
            String strTopUpDesc = mTopUpValue.get(0).getTopUpFaceDesc();

            return utils.empty(strTopUpDesc);
        }

        return false;
    }

    /**
     * Starts the download, then records the refresh in the status table with the saved LoginID and
     * the current time. isENTITY_INSERT chooses insert for an empty status table and updateAll
     * otherwise. The row is written right after the requests are issued, and processFinishGet
     * never touches it, so the recorded time marks the start of the refresh whatever its outcome.
     */
    private void updateMasterDataEntity(boolean isENTITY_INSERT) {
        String strLoginID = spLogin.getString("LoginID", "");
        String strCurrentDateTime = utils.getCurrentDateTime();

        getMasterData();

        if (isENTITY_INSERT) {
            MasterDataStatusEntity mdStatusEntity = new MasterDataStatusEntity(strLoginID, strCurrentDateTime, false);
            mPartnerDB.getMasterDataStatusDAO().insert(mdStatusEntity);
        } else {
            mPartnerDB.getMasterDataStatusDAO().updateAll(strLoginID, strCurrentDateTime, false);
        }
    }

    /**
     * Issues every master-data GET, raising totalOfApi before each call so the counter cannot
     * reach zero between two requests of the batch. That is 26 requests, or 27 with the MNP
     * package list, plus one follow-up that processIDType sends for authorised-person ID types.
     */
    public void getMasterData() {
        // The progress dialog stays up until processFinishGet sees totalOfApi reach zero.
        utils.showpDialog_UpdateMasterData();
        // Cleared so that failures from an earlier batch do not appear in this batch's dialog.
        errorUrl = "";
        totalOfApi++;
        httpGetResponse.getStates();
        totalOfApi++;
        httpGetResponse.getRaces();
        totalOfApi++;
        httpGetResponse.getOccupations();
        totalOfApi++;
        httpGetResponse.getProjects();
        totalOfApi++;
        httpGetResponse.getPostpaidPackage();
        totalOfApi++;
        httpGetResponse.getDonors();
        totalOfApi++;
        httpGetResponse.getNumberCategories();
        totalOfApi++;
        httpGetResponse.getSalaryRange();
        totalOfApi++;
        httpGetResponse.getCreditLimit();
        totalOfApi++;
        httpGetResponse.getVAS();
        totalOfApi++;
        httpGetResponse.getPostpaidActivationStatus();
        totalOfApi++;
        httpGetResponse.getPackages();
        totalOfApi++;
        httpGetResponse.getSerialNoMiddles();
        // the old registration flow's customer form lists
        totalOfApi++;
        httpGetResponse.getIdentityType();
        totalOfApi++;
        httpGetResponse.getIdentityType_MNP();
        totalOfApi++;
        httpGetResponse.getSalutations();
        totalOfApi++;
        httpGetResponse.getCountry();
        totalOfApi++;
        httpGetResponse.getLanguages();
        totalOfApi++;
        httpGetResponse.getDataConsent();
        totalOfApi++;
        httpGetResponse.getProjectTypes();
        totalOfApi++;
        httpGetResponse.getPlans_All();

        // Both flags default when not yet stored: isAgentIDLogin to false and isPrepaidLogin to
        // true. The MNP package list is requested only for an agent-ID login that is also prepaid.
        boolean isAgentIDLogin = spMain.getBoolean("isAgentIDLogin", false);
        boolean isPrepaidLogin = spMain.getBoolean("isPrepaidLogin", true);

        if (isAgentIDLogin && isPrepaidLogin) {
            totalOfApi++;
            httpGetResponse.getAvailableMnpPackages();
        }

        //eWallet Master Data
        totalOfApi++;
        httpGetResponse.getEWallet_TransferType();
        totalOfApi++;
        httpGetResponse.getEWallet_ReceiptType();
        totalOfApi++;
        httpGetResponse.getEWallet_GetUtilityList();
        totalOfApi++;
        httpGetResponse.getEWallet_TopupFaceValue();
        totalOfApi++;
        httpGetResponse.getEWallet_GetPinQuantity();
    }

    /**
     * Handles each GET reply. A non-success code records the URL as failed. Otherwise the body is
     * parsed and routed by exact string equality with the AppController URL, so a URL that matches
     * no branch is counted as done without storing anything. Any exception while parsing or
     * storing also records the URL.
     */
    @Override
    public void processFinishGet(String strUrl, int errorCode, String strResult) {
        Log.i("UpdateMasterDataUrl", strUrl);

        if (!utils.isResponseCode_Success(String.valueOf(errorCode))) {
            errorUrl = errorUrl + "\n" + strUrl;
        } else {
            try {
                // Starts as an empty object, so a bare-array body leaves it with no data key.
                JSONObject jsonObject = new JSONObject();
                Object json = new JSONTokener(strResult).nextValue();
                if (json instanceof JSONObject) jsonObject = (JSONObject) json;

                // Responses either wrap the list in "data" or are a bare array
                JSONArray jArray;
                // For example, {"data":[...]} uses the wrapped array, and [...] leaves jsonObject
                // empty and is reparsed as an array. An object without a data array fails that
                // reparse, and the URL is recorded as failed.
                if (jsonObject.optJSONArray("data") == null) jArray = new JSONArray(strResult);
                else jArray = jsonObject.optJSONArray("data");

                // Most list handlers clear their table before inserting, so a reply that fails
                // partway leaves that table empty or partly filled, and its URL lands in errorUrl.
                if (strUrl.equals(appController.getUrlEWallet_TopupFaceValue())) {
                    processTopUpFaceValue(jArray);
                } else if (strUrl.equals(appController.getUrlEWallet_GetPinQuantity())) {
                    processPINQuantity(jArray);
                } else if (strUrl.equals(appController.getUrlIdentityType())) {
                    processIDType(jArray);
                } else if (strUrl.equals(appController.getUrlIdentityType_MNP())) {
                    mPartnerDB.getIDTypeMNPDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        // getString accepts numeric or string JSON values. A code that is not an
                        // integer makes parseInt throw, and the outer catch records the URL as
                        // failed.
                        IdentificationTypeMNPEntity idTypeMNPEntity = new IdentificationTypeMNPEntity(Integer.parseInt(jData.getString(strCode))
                                , jData.getString(strDesc)
                                , jData.getString(strDepositApplicable));
                        mPartnerDB.getIDTypeMNPDAO().insert(idTypeMNPEntity);
                    }
                } else if (strUrl.equals(appController.getUrlIdentityType_Auth())) {
                    // Relies on processIDType having just reinserted every ID type with the
                    // authorised-person flag false. This reply sets the flag to true for each code
                    // it lists.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        mPartnerDB.getIDTypeDAO().updateAuthorisedPerson(true, Integer.parseInt(jData.getString(strCode)));
                    }
                } else if (strUrl.equals(appController.getUrlSalutations())) {
                    mPartnerDB.getSalutationsDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        SalutationsEntity salutationsEntity = new SalutationsEntity(jData.getString(strCode));
                        mPartnerDB.getSalutationsDAO().Insert(salutationsEntity);
                    }
                } else if (strUrl.equals(appController.getUrlCountry())) {
                    mPartnerDB.getCountriesDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        CountriesEntity countriesEntity = new CountriesEntity(Integer.parseInt(jData.getString(strCode))
                                , jData.getString(strDesc));
                        mPartnerDB.getCountriesDAO().insert(countriesEntity);
                    }
                } else if (strUrl.equals(appController.getUrlStates())) {
                    processStates(jArray);
                } else if (strUrl.equals(appController.getUrlRaces())) {
                    processRaces(jArray);
                } else if (strUrl.equals(appController.getUrlOccupations())) {
                    processOccupations(jArray);
                } else if (strUrl.equals(appController.getUrlLanguages())) {
                    mPartnerDB.getLanguagesDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        LanguagesEntity languagesEntity = new LanguagesEntity(jData.getString(strCode)
                                , jData.getString(strDesc));
                        mPartnerDB.getLanguagesDAO().insert(languagesEntity);
                    }
                } else if (strUrl.equals(appController.getUrlDataConsents())) {
                    mPartnerDB.getDataConsentsDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        DataConsentsEntity dataConsentsEntity = new DataConsentsEntity(Integer.parseInt(jData.getString(strCode))
                                , jData.getString(strDesc));
                        mPartnerDB.getDataConsentsDAO().insert(dataConsentsEntity);
                    }
                } else if (strUrl.equals(appController.getUrlSerialNoMiddles())) {
                    mPartnerDB.getSerialNoMiddlesDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        SerialNoMiddlesEntity serialNoMiddlesEntity = new SerialNoMiddlesEntity(jData.getString(strCode));
                        mPartnerDB.getSerialNoMiddlesDAO().insert(serialNoMiddlesEntity);
                    }
                } else if (strUrl.equals(appController.getUrlProjectTypes())) {
                    mPartnerDB.getProjectTypesDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        String strCode_Temp = jData.getString(strCode);
                        ProjectTypesEntity projectTypesEntity = new ProjectTypesEntity(Integer.parseInt(strCode_Temp)
                                , jData.getString(strDesc));
                        mPartnerDB.getProjectTypesDAO().insert(projectTypesEntity);
                    }
                } else if (strUrl.equals(appController.getUrlProjects())) {
                    processProjects(jArray);
                } else if (strUrl.equals(appController.getUrlPostpaidPackage())) {
                    processPostpaidPackage(jArray);
                } else if (strUrl.equals(appController.getUrlPackages_All())) {
                    mPartnerDB.getPlansDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        PlansEntity pEntity = new PlansEntity(utils.strToInteger(jData.getString("projectCode"))
                                , jData.getString("projectDescription")
                                , utils.strToInteger(jData.getString("packageCode"))
                                , jData.getString("packageDescription"));
                        mPartnerDB.getPlansDAO().insert(pEntity);
                    }
                } else if (strUrl.equals(appController.getUrlDonors())) {
                    processDonors(jArray);
                } else if (strUrl.equals(appController.getUrlProducts() + "Telco")) {
                    insertProducts(jArray, 3);
                } else if (strUrl.equals(appController.getUrlProducts() + "Data")) {
                    insertProducts(jArray, 4);
                } else if (strUrl.equals(appController.getUrlProducts() + "redSocial")) {
                    insertProducts(jArray, 6);
                } else if (strUrl.equals(appController.getUrlProducts() + "redONE")) {
                    insertProducts(jArray, 2);
                } else if (strUrl.equals(appController.getUrlProducts() + "redSMS")) {
                    insertProducts(jArray, 7);
                } else if (strUrl.equals(appController.getUrlPackageRegInfo())) {
                    // Has its own catch, which records the URL without reaching the outer handler.
                    // Rows inserted before a failure stay in the cleared table.
                    try {
                        mPartnerDB.getPackageRegistrationInfoDAO().deleteAll();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jData = jArray.getJSONObject(i);
                            PackageRegistrationInfoEntity piEntity = new PackageRegistrationInfoEntity(utils.strToInteger(jData.getString("projectCode"))
                                    , jData.getString("projectDescription")
                                    , utils.strToInteger(jData.getString("packageCode"))
                                    , jData.getString("packageDescription")
                                    , utils.strToInteger(jData.getString("idTypeCode"))
                                    , jData.getString("idType")
                                    , utils.strToDouble(jData.getString("depositAmount"))
                                    , utils.strToDouble(jData.getString("creditLimitValue"))
                                    , utils.strToInteger(jData.getString("contractMonth"))
                                    , utils.strToDouble(jData.getString("depositIDDIR")));
                            mPartnerDB.getPackageRegistrationInfoDAO().insert(piEntity);
                        }
                    } catch (Exception e) {
                        errorUrl = errorUrl + "\n" + strUrl;
                        e.printStackTrace();
                    }
                } else if (strUrl.equals(appController.getUrlNumberCategories())) {
                    processNumberCategories(jArray);
                } else if (strUrl.equals(appController.getUrlSalaryRange())) {
                    processSalaryRange(jArray);
                } else if (strUrl.equals(appController.getUrlCreditLimit())) {
                    processCreditLimit(jArray);
                } else if (strUrl.equals(appController.getUrlVAS())) {
                    processVAS(jArray);
                } else if (strUrl.equals(appController.getUrlPostpaidActivationStatus())) {
                    processActivationStatus(jArray);
                } else if (strUrl.equals(AppController.getUrlPackages())) {
                    mPartnerDB.getPackagesDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        PackagesEntity pEntity = new PackagesEntity(Integer.parseInt(jData.getString("PackageId"))
                                , jData.getString("Description")
                                , jData.getString("ProgrammesList"));
                        mPartnerDB.getPackagesDAO().Insert(pEntity);
                    }
                } else if (strUrl.equals(appController.getUrlAvailableMnpPackages())) {
                    mPartnerDB.getAvailableMNPPackagesDAO().deleteAll();

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jData = jArray.getJSONObject(i);
                        AvailableMNPPackagesEntity amPackagesEntity = new AvailableMNPPackagesEntity(Integer.parseInt(jData.getString("PackageId"))
                                , jData.getString("Description")
                                , jData.getString("ProgrammesList"));
                        mPartnerDB.getAvailableMNPPackagesDAO().insert(amPackagesEntity);
                    }
                } else if (strUrl.equals(appController.getUrlEWallet_TransferType())) {
                    processTransferType(jArray);
                } else if (strUrl.equals(appController.getUrlEWallet_ReceiptType())) {
                    processReceiptType(jArray);
                } else if (strUrl.equals(appController.getUrlEWallet_GetUtilityList())) {
                    processUtilityListPayee(jArray);
                }
            } catch (Exception e) {
                errorUrl = errorUrl + "\n" + strUrl;
                e.printStackTrace();
            }
        }

        // Decremented on every path, including failures, so the batch always completes once all of
        // its replies are in.
        totalOfApi--;
        // Zero means every request of the batch, including the follow-up from processIDType, has
        // replied.
        if (totalOfApi == 0) {
            utils.hidepDialog();

            if (!utils.empty(errorUrl)) {
                // Posted with runOnUiThread so the dialog and toast appear on the main thread,
                // whichever thread delivers this callback. Dialog type 10 gets this object as its
                // resync listener, which leads back through callUpdateMasterData.
                activity.runOnUiThread(() -> {
                    DeleteDialogFragment df = new DeleteDialogFragment();
                    df.setDeleteType(activity, 10);
                    df.setListenerResyncMasterData(UpdateMasterData.this);
                    df.show(fragmentActivity.getSupportFragmentManager(), "");
                });
            } else {
                activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.strUpdateMasterData_Success), Toast.LENGTH_LONG).show());
            }
        }
    }

    /**
     * Stores the server's id and name strings unchanged, one row per element.
     */
    private void processReceiptType(JSONArray jArray) throws JSONException {
        mPartnerDB.getReceiptTypeDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            ReceiptTypeEntity receiptTypeEntity = new ReceiptTypeEntity(jData.getString("id")
                    , jData.getString("name"));
            mPartnerDB.getReceiptTypeDAO().Insert(receiptTypeEntity);
        }
    }

    /**
     * Each payee is built from its value and text keys, with null passed as the first constructor
     * argument.
     */
    private void processUtilityListPayee(JSONArray jArray) throws JSONException {
        mPartnerDB.getUtilityListPayeeDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            UtilityListPayeeEntity ulEntity = new UtilityListPayeeEntity(null, jData.getString(strValue), jData.getString(strText));
            mPartnerDB.getUtilityListPayeeDAO().insert(ulEntity);
        }
    }

    /**
     * The reply is an array of plain strings, and ids come from position starting at 1. For
     * example, ["A","B"] becomes rows (1, A) and (2, B), so the ids follow the server's ordering.
     */
    private void processTransferType(JSONArray jArray) throws JSONException {
        mPartnerDB.getTransferTypeDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            String strTransferType = jArray.getString(i);
            TransferTypeEntity transferTypeEntity = new TransferTypeEntity(i + 1, strTransferType);
            mPartnerDB.getTransferTypeDAO().Insert(transferTypeEntity);
        }
    }

    /**
     * Stores value/text pairs. The first stored row's description is what isFieldEmpty inspects
     * when deciding whether to force a refresh.
     */
    private void processTopUpFaceValue(JSONArray jArray) throws JSONException {
        mPartnerDB.getTopUpFaceValueDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            TopUpFaceValueEntity topUpFaceValueEntity = new TopUpFaceValueEntity(jData.getString(strValue), jData.getString(strText));
            mPartnerDB.getTopUpFaceValueDAO().insert(topUpFaceValueEntity);
        }
    }

    /**
     * Stores each element in its toString form, so numbers and strings are both kept as text; for
     * example, 10 becomes "10".
     */
    private void processPINQuantity(JSONArray jArray) throws JSONException {
        mPartnerDB.getPINQuantityDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            PINQuantityEntity pinQuantityEntity = new PINQuantityEntity(jArray.get(i).toString());
            mPartnerDB.getPINQuantityDAO().insert(pinQuantityEntity);
        }
    }

    /**
     * Reinserts every ID type with the authorised-person flag false, then sends the
     * authorised-type request, counting it in totalOfApi first so the batch stays open until that
     * reply arrives. A parse failure throws before the follow-up is sent, so in that case no flags
     * are set.
     */
    private void processIDType(JSONArray jArray) throws JSONException {
        mPartnerDB.getIDTypeDAO().deleteALL();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            IdentificationTypeEntity idTypeEntity = new IdentificationTypeEntity(Integer.parseInt(jData.getString(strCode))
                    , jData.getString(strDesc)
                    , jData.getString(strDepositApplicable)
                    , false);
            mPartnerDB.getIDTypeDAO().insert(idTypeEntity);
        }
        totalOfApi++;
        httpGetResponse.getIdentityType_Auth();
    }

    /**
     * States arrive as plain strings, one row per element.
     */
    private void processStates(JSONArray jArray) throws JSONException {
        mPartnerDB.getStatesDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            StatesEntity statesEntity = new StatesEntity(jArray.getString(i));
            mPartnerDB.getStatesDAO().insert(statesEntity);
        }
    }

    /**
     * Race ids are kept as strings read from the id key.
     */
    private void processRaces(JSONArray jArray) throws JSONException {
        mPartnerDB.getRacesDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            RacesEntity racesEntity = new RacesEntity(jData.getString("id")
                    , jData.getString(strDesc));
            mPartnerDB.getRacesDAO().insert(racesEntity);
        }
    }

    /**
     * Occupations arrive as plain strings, one row per element.
     */
    private void processOccupations(JSONArray jArray) throws JSONException {
        mPartnerDB.getOccupationsDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            OccupationsEntity occupationsEntity = new OccupationsEntity(jArray.getString(i));
            mPartnerDB.getOccupationsDAO().insert(occupationsEntity);
        }
    }

    /**
     * getInt and getBoolean throw if a key is missing or cannot be converted. That aborts the list
     * after the table was already cleared, and the catch in processFinishGet records the URL.
     */
    private void processProjects(JSONArray jArray) throws JSONException {
        mPartnerDB.getProjectsDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            ProjectsEntity projectsEntity = new ProjectsEntity(jData.getInt("id")
                    , jData.getString("name")
                    , jData.getString("availablePackages")
                    , jData.getString("supportingDocumentDescription")
                    , jData.getInt("supportingDocumentQuantity")
                    , jData.getBoolean("PhoneBundle")
                    , jData.getBoolean("RequiredEmail"));
            mPartnerDB.getProjectsDAO().insert(projectsEntity);
        }
    }

    /**
     * Every listed key is required. One missing key in any element fails the whole list, after the
     * table has already been cleared.
     */
    private void processPostpaidPackage(JSONArray jArray) throws JSONException {
        mPartnerDB.getPostpaidPackageDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            PostpaidPackageEntity postpaidPackageEntity = new PostpaidPackageEntity(jData.getInt("PackageId")
                    , jData.getString("Description")
                    , jData.getString("AvailableOptions")
                    , jData.getString("AlwaysCheckedOptions")
                    , jData.getString("AvailableDataOptions")
                    , jData.getInt("ContractPeriod")
                    , jData.getString("FreeDataOption")
                    , jData.getString("CreditLimitOptions")
                    , jData.getBoolean("AllowNiceNumberSelection"));
            mPartnerDB.getPostpaidPackageDAO().insert(postpaidPackageEntity);
        }
    }

    /**
     * Ids are positions starting at 0, unlike transfer types, which start at 1.
     */
    private void processDonors(JSONArray jArray) throws JSONException {
        mPartnerDB.getDonorDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            DonorEntity donorEntity = new DonorEntity(i, jArray.getString(i));
            mPartnerDB.getDonorDAO().insert(donorEntity);
        }
    }

    /**
     * Reads the desc key rather than the shared description key used by the other code lists.
     */
    private void processNumberCategories(JSONArray jArray) throws JSONException {
        mPartnerDB.getNumberCategoriesDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            NumberCategoriesEntity categoriesEntity = new NumberCategoriesEntity(jData.getInt("code")
                    , jData.getString("desc")
                    , jData.getDouble("cost")
                    , jData.getInt("contractPeriod")
                    , jData.getInt("codeCategory"));
            mPartnerDB.getNumberCategoriesDAO().Insert(categoriesEntity);
        }
    }

    /**
     * Salary ranges arrive as plain strings, one row per element.
     */
    private void processSalaryRange(JSONArray jArray) throws JSONException {
        mPartnerDB.getSalaryRangeDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            SalaryRangeEntity salaryRangeEntity = new SalaryRangeEntity(jArray.getString(i));
            mPartnerDB.getSalaryRangeDAO().insert(salaryRangeEntity);
        }
    }

    /**
     * Keys must match the server's casing exactly, including CreditlimitValue with a lowercase l.
     */
    private void processCreditLimit(JSONArray jArray) throws JSONException {
        mPartnerDB.getCreditLimitDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            CreditLimitEntity creditLimitEntity = new CreditLimitEntity(jData.getInt("CreditLimitId")
                    , jData.getDouble("CreditlimitValue"));
            mPartnerDB.getCreditLimitDAO().insert(creditLimitEntity);
        }
    }

    /**
     * Each VAS row pairs its tag with its description.
     */
    private void processVAS(JSONArray jArray) throws JSONException {
        mPartnerDB.getVasDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            VASEntity vasEntity = new VASEntity(jData.getString("VASTag")
                    , jData.getString("Description"));
            mPartnerDB.getVasDAO().insert(vasEntity);
        }
    }

    /**
     * Codes are parsed from strings, so a non-numeric code fails the whole list.
     */
    private void processActivationStatus(JSONArray jArray) throws JSONException {
        mPartnerDB.getActivationStatusDAO().deleteAll();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            ActivationStatusEntity activationStatusEntity = new ActivationStatusEntity(Integer.parseInt(jData.getString(strCode))
                    , jData.getString(strDesc));
            mPartnerDB.getActivationStatusDAO().insert(activationStatusEntity);
        }
    }

    /**
     * Unlike the other handlers, this does not clear its table first. Rows of every product
     * category share the table and are told apart by intType.
     */
    private void insertProducts(JSONArray jArray, int intType) throws JSONException {
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jData = jArray.getJSONObject(i);
            ProductsEntity productsEntity = new ProductsEntity(Integer.parseInt(jData.getString(strCode))
                    , jData.getString(strDesc)
                    , jData.getString("priceIncludeTax")
                    , intType);
            mPartnerDB.getProductsDAO().insert(productsEntity);
        }
    }

    /**
     * Chooses the required version to compare against. An app version containing "-" uses
     * reqVersionBeta if it also contains "Beta", and "0" otherwise; for example, "2.0-Beta" uses
     * reqVersionBeta and "2.0-rc" uses "0". A positive result equal to responseCode_ForceUpdate
     * shows the force-update dialog and stores isForceUpdate, and any other positive result does
     * nothing here. A result of zero or below clears a stored isForceUpdate flag and downloads the
     * lists again.
     */
    private void checkVersionCode(String strVersion, String strVersionBeta) {
        CompareAppVersion compareAppVersion = new CompareAppVersion();
        String strAppVersion = utils.getAppVersion();
        if (strAppVersion.contains("-")) {
            if (strAppVersion.contains("Beta"))
                strVersion = strVersionBeta;
            else
                strVersion = "0";
        }
        int errorCode = compareAppVersion.getResponseCode("", strVersion, strAppVersion, responseCode_Update, responseCode_ForceUpdate);
        if (errorCode > 0) {
            if (errorCode == responseCode_ForceUpdate) {
                customAlertDialog.showInfoDialog_ForceUpdate(utils);
                // The stored flag lets a later check notice that the forced update is no longer
                // required.
                editorMain.putBoolean("isForceUpdate", true);
                editorMain.apply();
            }
        } else {
            boolean isForceUpdate = spMain.getBoolean("isForceUpdate", false);
            if (isForceUpdate) {
                editorMain.putBoolean("isForceUpdate", false);
                editorMain.apply();
                // Unlike updateMasterDataEntity, this refetch does not write the master-data
                // status row.
                getMasterData();
            }
        }
    }

    /**
     * Ignores empty bodies and non-success codes. For either version-check URL it reads reqVersion
     * and reqVersionBeta from the data object. A missing key or malformed body throws and is only
     * printed, so the version check is skipped.
     */
    @Override
    public void processFinishPost(String strUrl, String result, String errorCode) {
        if (utils.empty(result)) return;
        try {
            JSONObject jsonobject = new JSONObject(result);
            if (utils.isResponseCode_Success(errorCode)) {
                JSONObject jData = jsonobject.getJSONObject("data");
                if (strUrl.equals(appController.getUrlEWallet_CheckUpdateRequired()) || strUrl.equals(appController.getUrlEWallet_CheckBeoneUpdateRequired())) {
                    checkVersionCode(jData.getString("reqVersion"), jData.getString("reqVersionBeta"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the failure dialog. It forwards to the listener registered with
     * setOnResyncMasterData, which must already be set.
     */
    @Override
    public void callUpdateMasterData() {
        onResyncMasterDataListener.onPostpaidResyncMasterDataListener();
    }

    public void setOnResyncMasterData(OnPostpaidResyncMasterDataListener listener) {
        onResyncMasterDataListener = listener;
    }
}
