/*
 * Builds the GET requests for the postpaid, prepaid, e-wallet and agent screens and sends every
 * answer back to one listener. Each public method takes a base URL from AppController and forms a
 * parameter string. It then either starts AsyncTask_GetData at once or first goes through
 * checkAuthentication, which checks the network and refreshes the OAuth token when needed. The
 * task joins the URL and parameters and hands them to HttpHandler, whose result comes back through
 * processFinishGet here and is forwarded to delegate. HttpHandler passes the base URL back as the
 * output value, so the listener tells answers apart by it.
 */
package com.lanrovio.ewallet.httprequest;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

/**
 * Acts as HttpHandler's listener itself, so one object both starts requests and relays their
 * results to delegate.
 */
public class HttpGetResponse implements AsyncResponseGet {
    private static final String TAG = HttpGetResponse.class.getSimpleName();
    private AppController appController;
    private ClientSecretBasic clientAuth;
    private NetworkConnection networkConnection;
    private Utils ewalletUtils;
    private Activity activity;

    /**
     * Receives every result and must be assigned before any request starts, because
     * checkAuthentication and processFinishGet call it with no null check.
     */
    public AsyncResponseGet delegate = null;

    /**
     * One handler is shared by every task this object starts, so all answers arrive through the
     * same processFinishGet.
     */
    private HttpHandler httpHandler;

    public HttpGetResponse(Activity activity) {
        httpHandler = new HttpHandler();

        this.activity = activity;
        this.ewalletUtils = new Utils(activity);
        this.appController = new AppController(activity);
        // These client credentials are used only when checkAuthentication has to refresh tokens
        // through performActionWithFreshTokens.
        this.clientAuth = new ClientSecretBasic(activity.getString(R.string.strMain_ClientSecret));
        this.networkConnection = new NetworkConnection(activity);

        // Wiring the handler back to this object is what lets processFinishGet relay answers;
        // without it HttpHandler would have no listener to call.
        httpHandler.delegate = this;
    }

    /********* Postpaid **********/

    public void getIdentityType() {
        // Requests started directly like this skip checkAuthentication's network check and token
        // refresh; the true flag still makes HttpHandler send the stored access token as a bearer
        // header.
        String url = appController.getUrlIdentityType();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getIdentityType_MNP() {
        String url = appController.getUrlIdentityType_MNP();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getSalutations() {
        String url = appController.getUrlSalutations();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getCountry() {
        String url = appController.getUrlCountry();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getStates() {
        String url = appController.getUrlStates();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getRaces() {
        String url = appController.getUrlRaces();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getOccupations() {
        String url = appController.getUrlOccupations();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getLanguages() {
        String url = appController.getUrlLanguages();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getDataConsent() {
        String url = appController.getUrlDataConsents();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getNumberCategories() {
        String url = appController.getUrlNumberCategories();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getSalaryRange() {
        String url = appController.getUrlSalaryRange();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getCreditLimit() {
        String url = appController.getUrlCreditLimit();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getVAS() {
        String url = appController.getUrlVAS();
        // false makes HttpHandler send this request without an authorization header.
        new AsyncTask_GetData(activity, httpHandler,false).execute(url, "");
    }

    public void getPostpaidActivationStatus()
    {
        String url = appController.getUrlPostpaidActivationStatus();
        // Also sent without an authorization header, and without a token refresh beforehand.
        new AsyncTask_GetData(activity, httpHandler,false).execute(url, "");
    }

    public void getSerialNoMiddles() {
        String url = appController.getUrlSerialNoMiddles();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getPlans_All()
    {
        String url = appController.getUrlPackages_All();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getProjectTypes()
    {
        String url = appController.getUrlProjectTypes();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getProjects()
    {
        String url = appController.getUrlProjects();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getPostpaidPackage()
    {
        String url = appController.getUrlPostpaidPackage();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getDonors()
    {
        String url = appController.getUrlDonors();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getProducts(String postpaidPlanCode)
    {
        String url = appController.getUrlProducts();
        // postpaidPlanCode is appended to the base URL exactly as given, with no separator added
        // here, while the delegate still receives only the base URL as output.
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, postpaidPlanCode);
    }

    public void getPackageRegInfo(String projectCode, String planCode, String donorCode)
    {
        String postpaidGetPackageRegInfoUrl = appController.getUrlPackageRegInfo();

        // Example: project P1, plan K2 and donor D3 give
        // ProjectCode=P1&PackageCode=K2&IdentificationTypeCode=D3; the values are inserted without
        // URL encoding.
        String params =
                "ProjectCode="+projectCode+
                        "&PackageCode="+planCode+
                        "&IdentificationTypeCode="+donorCode;
        new AsyncTask_GetData(activity, httpHandler,true).execute(postpaidGetPackageRegInfoUrl, params);
    }

    public void getActivationInfoByPackageTag(String packageTag)
    {
        String urlPackageTag = AppController.getUrlActivationInfoByPackageTag();
        // packageTag becomes part of the URL itself, so it is also part of the output the delegate
        // receives.
        String url = urlPackageTag + packageTag;
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getPackages()
    {
        String urlPackages = AppController.getUrlPackages();
        // Uses AppController statically and sends no authorization header.
        new AsyncTask_GetData(activity, httpHandler,false).execute(urlPackages, "");
    }

    public void getAvailableMnpPackages()
    {
        String url = appController.getUrlAvailableMnpPackages();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getProgrammes(int projectId)
    {
        String urlProject = appController.getUrlProgrammes();
        // Example: projectId 7 gives 7/Programmes, appended right after the base URL; this request
        // goes through checkAuthentication first, so it can wait for a token refresh.
        String params = projectId+"/Programmes";
        checkAuthentication(urlProject, params, true);
    }

    public void getMukims(String stateCode)
    {
        String url = appController.getUrlMukims();
        // stateCode joins the URL itself, so the delegate's output includes it, unlike values
        // passed as the parameter string.
        url += stateCode;

        new AsyncTask_GetData(activity, httpHandler,false).execute(url, "");
    }

    public void getActivationStatus(String callerId, String serialNo, String identificationNo, String name, String packageId, String lastRecId, String showMyActivationOnly, String pageSize) {
        String postpaidActivationStatusUrl = appController.getUrlActivationStatus();

        // Each value that ewalletUtils.empty does not reject adds Key=value&, and only PageSize
        // ends without &, so a trailing & stays when pageSize is empty. Example: callerId A and
        // pageSize 20 with the rest empty give CallerId=A&PageSize=20.
        String params = "";
        if(!ewalletUtils.empty(callerId))
            params += "CallerId="+callerId+"&";

        if(!ewalletUtils.empty(serialNo))
            params += "SerialNo="+serialNo+"&";

        if(!ewalletUtils.empty(identificationNo))
            params += "IdentificationNo="+identificationNo+"&";

        if(!ewalletUtils.empty(name))
            params += "Name="+name+"&";

        if(!ewalletUtils.empty(packageId))
            params += "PackageId="+packageId+"&";

        if(!ewalletUtils.empty(lastRecId))
            params += "LastRecId="+lastRecId+"&";

        if(!ewalletUtils.empty(showMyActivationOnly))
            params += "ShowMyActivationOnly="+showMyActivationOnly+"&";

        if(!ewalletUtils.empty(pageSize))
            params += "PageSize="+pageSize;

        new AsyncTask_GetData(activity, httpHandler,true).execute(postpaidActivationStatusUrl, params);
    }

    public void getPrepaidAnnouncements() {
        String url = appController.getUrlPrepaidAnnouncements();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getPrepaidPromotions() {
        String url = appController.getUrlPromotions();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getEWallet_TransferType() {
        String urlTransferType = appController.getUrlEWallet_TransferType();
        new AsyncTask_GetData(activity, httpHandler,true).execute(urlTransferType, "");
    }

    public void getEWallet_ReceiptType() {
        String urlReceiptType = appController.getUrlEWallet_ReceiptType();
        new AsyncTask_GetData(activity, httpHandler,true).execute(urlReceiptType,"");
    }

    public void getEWallet_TopupFaceValue() {
        String url = appController.getUrlEWallet_TopupFaceValue();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url,"");
    }

    public void getEWallet_GetPostpaidCustName()
    {
        String url = appController.getUrlEWallet_GetName_Postpaid();
        // A fixed query string is sent here instead of a value supplied by the caller.
        new AsyncTask_GetData(activity, httpHandler,true).execute(url,"?callerID=01000000000");
    }

    public void getEWallet_GetPinQuantity()
    {
        String url = appController.getUrlEWallet_GetPinQuantity();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url,"");
    }

    public void getEWallet_GetUtilityList()
    {
        String url = appController.getUrlEWallet_GetUtilityList();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url,"");
    }

    public void getAnnouncement() {
        String url = appController.getUrlAnnouncement();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    /************** E-Wallet *****************/
    public void getEWallet_GetAgentInfo() {
        String url = appController.getUrlEWallet_GetAgentInfo();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    /*************** MyAgent ****************/
    public void getUrlMyAgent_StatusList() {
        String myAgentId = appController.getUrlMyAgent_StatusList();
        // Goes through checkAuthentication, so nothing is sent and no callback fires when the
        // network check fails.
        checkAuthentication(myAgentId, "", true);
    }

    public void getUrlMyAgent_ServiceList() {
        String url = appController.getUrlMyAgent_ServiceList();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getUrlMyAgent_RequestList() {
        String url = appController.getUrlMyAgent_RequestList();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getUrlMyAgent_OngoingList(String agentId, int requestType, int pageNo) {
        String myAgentId = appController.getUrlMyAgent_OngoingList();
        // PageSize depends on requestType: 10 for 1, 999 for 6, and 0 for anything else. Example:
        // agent A1, type 6 and page 2 give /A1?Target=6&Page=2&PageSize=999.
        String param = "/" + agentId + "?Target=" + requestType + "&Page=" + pageNo + "&PageSize=" + (requestType == 1 ? 10 : requestType == 6 ? 999 : 0);
        checkAuthentication(myAgentId, param, true);
    }

    public void getUrlMyAgent_HistoryList(String agentId, int requestType, int pageNo, int pageSize) {
        String myAgentId = appController.getUrlMyAgent_HistoryList();
        String param = "/" + agentId + "?Target=" + requestType + "&Page=" + pageNo + "&PageSize=" + pageSize;
        // pageSize is taken from the caller here, and the task starts directly without the token
        // check that the ongoing list gets.
        new AsyncTask_GetData(activity, httpHandler,true).execute(myAgentId, param);
    }

    public void getUrlMyAgent_ChatMessageHistory(int chatSessionId) {
        // The session id is part of the URL, so the output the delegate sees includes it.
        String url = appController.getUrlMyAgent_ChatMessageHistory() + "/" + chatSessionId;
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    // Login
    public void getIdentityType_Auth() {
        String url = appController.getUrlIdentityType_Auth();
        checkAuthentication(url, "", true);
    }

    /*************** GetActivationInfo ***************/
    public void getCallerID(String searchValue, String packageTag) {
        String callerIdUrl = appController.getUrlCallerID();
        // NumberCategory is always sent; Searchkey is added only when packageTag is neither null
        // nor empty, and TextUtils.isEmpty covers both cases.
        String param = "?NumberCategory=" + searchValue;
        if (!TextUtils.isEmpty(packageTag))
            param += "&Searchkey=" + packageTag;

        checkAuthentication(callerIdUrl, param, true);
    }

    public void getAccountInfo() {
        String url = appController.getUrlGetAccountInfo();
        new AsyncTask_GetData(activity, httpHandler,true).execute(url, "");
    }

    public void getParentAccounts(String mobileNo) {
        String parentAccountsUrl = appController.getUrlParentAccounts();
        // The base URL alone is the output processFinishGet tells this answer by; mobileNo and the
        // fixed "&type=CallerID" suffix follow it.
        checkAuthentication(parentAccountsUrl, mobileNo + "&type=CallerID", true);
    }

    /*************** CustomerRegistration ***************/
    public void getCustomerRegistration(String dtStart, String dtEnd, String callerId, String agentId, String status, String page, String pageSize, String includeTotalCount)
    {
        // This string holds the query. Each non-empty filter adds Key=value&, IncludeTotalCount
        // comes before Page, and only PageSize ends without &.
        String urlPackageTag = "";
        if (!ewalletUtils.empty(dtStart)) {
            urlPackageTag += "DtStart=" + dtStart + "&";
        }

        if (!ewalletUtils.empty(dtEnd)) {
            urlPackageTag += "DtEnd=" + dtEnd + "&";
        }

        if (!ewalletUtils.empty(callerId)) {
            urlPackageTag += "CallerID=" + callerId + "&";
        }

        if (!ewalletUtils.empty(agentId)) {
            urlPackageTag += "AgentID=" + agentId + "&";
        }

        if (!ewalletUtils.empty(status)) {
            urlPackageTag += "Status=" + status + "&";
        }

        if (!ewalletUtils.empty(includeTotalCount)) {
            urlPackageTag += "IncludeTotalCount=" + includeTotalCount + "&";
        }

        if (!ewalletUtils.empty(page)) {
            urlPackageTag += "Page=" + page + "&";
        }

        if (!ewalletUtils.empty(pageSize)) {
            urlPackageTag += "PageSize=" + pageSize;
        }

        String getCustomerRegistrationUrl = appController.getUrlCustomerRegistration();
        // ? is always prefixed, so with every filter empty the request ends in a bare ?.
        checkAuthentication(getCustomerRegistrationUrl, "?"+urlPackageTag, true);
    }

    /*************** Replacement Status ***************/
    public void getReplacementStatus_CallerID(String callerID)
    {
        String callerIdUrl = appController.getUrlCallerID();
        // Example: caller X gives /X/ReplacementStatus after the CallerID base URL. getCallerID
        // and getMobileNoReplacement_Cost use the same base URL, so all three hand the delegate
        // the same output.
        String param = "/" + callerID + "/ReplacementStatus";

        checkAuthentication(callerIdUrl, param, true);
    }

    public void getReplacementStatus_Sims(String callerID)
    {
        String url = appController.getUrlSims_ReplacementStatus();
        // callerID is appended to the base URL as-is, with no separator added.
        checkAuthentication(url, callerID, true);
    }

    /*************** Get Replacement Cost ***************/
    public void getMobileNoReplacement_Cost(String callerID) {
        String callerIdUrl = appController.getUrlCallerID();
        String param = "/" + callerID + "/Cost";
        checkAuthentication(callerIdUrl, param, true);
    }

    /*************** EWallet ***************/
    public void getEWallet_Balance() {
        String url = appController.getUrlEWallet_Balance();
        // The balance request always passes through the network check and, when due, the token
        // refresh.
        checkAuthentication(url, "", true);
    }

    /*************** Receipt ***************/
    public void getEWallet_ReceiptList(int receiptType, int pageNo) {
        String url = appController.getUrlEWallet_Receipt();
        // Receipt type and page go into the URL itself with an empty parameter, so the delegate's
        // output includes them; for example, type 2 and page 1 give base/2/1.
        checkAuthentication(url + "/" + receiptType + "/" + pageNo, "", true);
    }

    /*************** GetPin ***************/
    public void getEWallet_GetPinList(int pin_Category, int status, int limit) {
        String url = appController.getUrlEWallet_GetPinList();
        // Example: category 1, status 0 and limit 5 give /1/0/5; only the base URL reaches the
        // delegate as output.
        String params = "/" + pin_Category + "/" + status + "/" + limit;
        checkAuthentication(url, params, true);
    }

    //region Prepaid
    public void getPrepaidAccountProfile() {
        String url = appController.getUrlAccountProfile();
        checkAuthentication(url, "", true);
    }
    //endregion

    //region Postpaid

    public void getIMEIDetail(String imeiNo, String partnerId, String planCode) {
        String getIMEIDetailUrl = appController.getUrlPostpaid_IMEI();
        String param = "?imeino=" + imeiNo + "&partnerid=" + partnerId + "&plantype=" + planCode;
        // false means the token is still checked and refreshed when due, but HttpHandler then
        // sends no authorization header.
        checkAuthentication(getIMEIDetailUrl, param, false);
    }

    public void getPostpaidRegistration_Search(int pos,
                                               String mobileNoOrIdNo,
                                               String agentMobileNo,
                                               String agentIdNo,
                                               String dateFrom,
                                               String dateTo,
                                               int regSeq,
                                               int limit,
                                               int offset)
    {
        String getPostpaidRegistration_SearchUrl = appController.getUrlPostpaidActivation_Search();
        String param = "?";
        // mobileNoOrIdNo is matched against the localized labels to choose the filter, and a null
        // value throws here. If it contains neither label, no identity filter is added. The values
        // sent come from agentMobileNo and agentIdNo, not from mobileNoOrIdNo.
        if (mobileNoOrIdNo.contains(this.activity.getString(R.string.strActivation_MobileNo))) {
            param += "MobileNo="+agentMobileNo+"&";
        }
        else if(mobileNoOrIdNo.contains(this.activity.getString(R.string.strActivation_IdNo))) {
            param += "IdNo="+agentIdNo+"&";
        }

        if(!ewalletUtils.empty(dateFrom))
            param += "DateFrom="+dateFrom+"&";

        if(!ewalletUtils.empty(dateTo))
            param += "DateTo="+dateTo+"&";

        // A negative pos, regSeq or offset means unset; limit is unset at 0 or below.
        if(pos > -1) {
            param += "AgentId=" + pos + "&";
        }

        if (regSeq > -1)
            param += "RegistrationStatus="+regSeq+"&";

        if (limit > 0)
            param += "Limit="+limit+"&";

        if (offset > -1)
        {
            param += "OffSet=" + offset + "&";
        }

        // Always added last and without &, so the query never ends with &. Example: pos 3, limit
        // 10, regSeq and offset negative, empty dates and no label match give
        // ?AgentId=3&Limit=10&IncludeTotalCount=true.
        param += "IncludeTotalCount=true";
        checkAuthentication(getPostpaidRegistration_SearchUrl, param, true);
    }
    public void getPostpaidActivationDetails(int regSeq) {
        String getPostpaidActivationDetailsUrl = appController.getUrlPostpaidActivationDetails();

        // regSeq becomes text appended straight after the base URL; for example, 42 gives base42.
        String param = regSeq + "";
        checkAuthentication(getPostpaidActivationDetailsUrl, param, true);
    }

    //endregion

    //region Generic

    private void checkAuthentication(final String url, final String param, final boolean isNeedAuth) {
        // With no network (isNetworkConnectedWithDialog false) nothing is sent and the delegate
        // gets no callback. With no saved AuthState the user is sent to login and the delegate
        // gets an empty answer with code 0.
        AuthState authState = ewalletUtils.getAuthState();

        if (networkConnection.isNetworkConnectedWithDialog()) {
            if (authState != null) {
                // refresh the access token if necessary
                if (!authState.getNeedsTokenRefresh()) {
                    // The token is still valid, so the request starts at once.
                    new AsyncTask_GetData(activity, httpHandler,isNeedAuth).execute(url, param);
                } else {
                    AuthorizationService authorizationService = new AuthorizationService(activity);
                    // performActionWithFreshTokens refreshes the token and then runs the callback.
                    // The request starts only inside the callback, so it is never sent with the
                    // expired token.
                    authState.performActionWithFreshTokens(
                            authorizationService,
                            clientAuth,
                            (accessToken, idToken, ex) -> {
                                if (ex != null) {
                                    // token refresh failed, the user has to log in again
                                    ewalletUtils.forceLogin();
                                    // Empty output and code 0 mark this failure, so the delegate
                                    // has no URL to match it to a request.
                                    delegate.processFinishGet("", 0, "");
                                }
                                else
                                {
                                    // The refreshed state is saved before the task starts, since
                                    // HttpHandler reads the token through its own getAuthState
                                    // call rather than from this callback.
                                    ewalletUtils.saveAuthState(authState);
                                    new AsyncTask_GetData(activity, httpHandler,isNeedAuth).execute(url, param);
                                }
                                // The service was created for this one refresh and is released
                                // after either branch.
                                authorizationService.dispose();
                            });
                }
            }
            else
            {
                ewalletUtils.forceLogin();
                delegate.processFinishGet("", 0, "");

            }
        }
    }

    //endregion

    /*************** GetHttpResponse ***************/
    @Override
    public void processFinishGet(String output, int responseCode, String responseFromServer) {
        // This runs on the AsyncTask's background thread, because HttpHandler calls it from
        // doInBackground; listeners that touch views must switch to the UI thread.
        delegate.processFinishGet(output, responseCode, responseFromServer);
    }

    /**
     * Static, with a WeakReference, so a running task does not keep the Activity alive; if the
     * Activity has been collected, get() returns null and HttpHandler receives null.
     */
    private static class AsyncTask_GetData extends AsyncTask<String, String, String> {

        WeakReference<Activity> weakReference;
        HttpHandler httpHandler;
        boolean isNeedAuth;
        AppController appController;

        AsyncTask_GetData(Activity activity, HttpHandler httpHandler, boolean isNeedAuth) {
            weakReference = new WeakReference<>(activity);
            this.httpHandler = httpHandler;
            this.isNeedAuth = isNeedAuth;
            this.appController = new AppController(activity);
        }

        @Override
        protected String doInBackground(String... myAgents) {

            // myAgents[0] is the base URL and myAgents[1] the parameter string, joined with no
            // separator. The base URL alone is passed on as output so the delegate can identify
            // the request.
            String serverUrl = myAgents[0];
            serverUrl += myAgents[1];

            httpHandler.makeServiceCall(myAgents[0], serverUrl, weakReference.get(), isNeedAuth);
            // The result reaches the delegate inside makeServiceCall, so nothing is returned for
            // onPostExecute.
            return null;
        }
    }
  }
