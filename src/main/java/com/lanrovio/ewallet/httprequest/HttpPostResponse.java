/*
 * Builds JSON request bodies for the wallet, agent, registration and number-reservation endpoints
 * and sends each one as an authenticated HTTP POST, with the result returned through the public
 * delegate. Every public post method fills a JSONObject or a raw string, takes its URL from
 * AppController and calls checkAuthentication. That method checks the network and the stored
 * AuthState, refreshing tokens first when they are due. The POST runs in AsyncTask_PostData off
 * the UI thread and retries while the server answers 502, and onPostExecute passes the URL, the
 * response text and a type code to delegateFinish. When there is no network, no session or a
 * failed refresh, the delegate is called at once with three empty strings.
 */
package com.lanrovio.ewallet.httprequest;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostResponse {

    private Activity activity;
    private AppController appController;
    private Utils utils;
    /**
     * Client credentials for the token endpoint, built from a string resource in the constructor;
     * checkAuthentication uses them only when it must refresh tokens.
     */
    private ClientSecretBasic clientAuth;
    private NetworkConnection networkConnection;
    /**
     * Receives results through processFinishPost. It starts null and delegateFinish calls it
     * without a check, so it must be assigned before the first post method runs.
     */
    public AsyncResponsePost delegate = null;

    private String TAG = HttpPostResponse.class.getSimpleName();

    /**
     * All helpers share this Activity, which later also supplies the AuthorizationService context
     * and the UI thread for error toasts.
     */
    public HttpPostResponse(Activity activity) {
        this.activity = activity;
        appController = new AppController(activity);
        utils = new Utils(activity);
        clientAuth = new ClientSecretBasic(activity.getString(R.string.strMain_ClientSecret));
        networkConnection = new NetworkConnection(activity);
    }

    //Postpaid
    public void postGetPostpaidName(String query) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        // In this and the other builders, an exception while building the body is only printed, so
        // no request is sent and the delegate is never called.
        try {
            jSonObject.put("callerID", query);

            url = appController.getUrlEWallet_GetName_Postpaid();
            jsonInString = jSonObject.toString();

            // This check stops the send only when the object is empty, which happens when the
            // single value was null, because Android's JSONObject.put removes a key whose value is
            // null.
            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Prepaid
    public void postGetPrepaidName(String query) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        // Same body shape as the postpaid lookup, such as {"callerID":"0123"}; only the endpoint
        // differs.
        try {
            jSonObject.put("callerID", query);

            url = appController.getUrlEWallet_GetName_Prepaid();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the only builder that forwards a caller-chosen type. AsyncTask_PostData keeps
     * intentType for the CheckID URL instead of replacing it with the HTTP status.
     */
    public void postCheckID(String userIdType, String userId, String intentType) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("idType", userIdType);
            jSonObject.put("idNo", userId);

            url = appController.getUrlCheckID();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, intentType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No JSON is built here, so nothing can throw before the send. With callerID "A1" and
     * accountID "B2", the target is the base URL followed by "A1/B2".
     */
    public void postCallerID(String callerID, String accountID) {
        String jsonInString = "";
        String url = "";

        url = appController.getUrlCallerID_Post();
        // the base URL is sent as the request body
        jsonInString = url;
        url += callerID + "/" + accountID;
        checkAuthentication(jsonInString, url, "");
    }

    /**
     * The agent ID goes into the path after a slash, and only the status goes in the body; agentId
     * "7" gives base + "/7" with body {"status":...}.
     */
    public void postAgentStatus(String agentId, String status) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("status", status);

            url = appController.postUrlMyAgent_UpdateAgentStatus();
            url += "/" + agentId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The service list travels as one string under serviceListStr, exactly as the caller formatted
     * it.
     */
    public void postAgentServices(String agentId, String serviceListStr) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("serviceListStr", serviceListStr);

            url = appController.postUrlMyAgent_UpdateServiceList();
            url += "/" + agentId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are sent as JSON numbers. Android's put(String, double) throws for NaN or
     * infinity; the catch swallows that, so no request goes out.
     */
    public void postAgentGPS(String agentId, double longitude, double latitude) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("longitude", longitude);
            jSonObject.put("latitude", latitude);

            url = appController.postUrlMyAgent_GPS();
            url += "/" + agentId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accept and reject build the same body and differ only in endpoint; the int request ID is
     * appended to the path.
     */
    public void postAgentAcceptRequest(int requestId, String playerId) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("accountId", playerId);

            url = appController.postUrlMyAgent_AcceptRequest();
            url += "/" + requestId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postAgentRejectRequest(int requestId, String playerId) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("accountId", playerId);

            url = appController.postUrlMyAgent_RejectRequest();
            url += "/" + requestId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postCompleteRequest(int requestId) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            // An entry with an empty name and an empty value makes the body {"":""}. The object
            // then has length one, so the length check lets the request through.
            jSonObject.put("", "");

            url = appController.postUrlMyAgent_CompleteRequest();
            url += "/" + requestId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postChatMessage(int requestId, int senderType, String message) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("type", senderType);
            jSonObject.put("message", message);

            url = appController.postUrlMyAgent_ChatMessage();
            url += "/" + requestId;
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends four string fields to the agent login endpoint; a null argument drops its key from the
     * body.
     */
    public void postAgentLogin(String name, String accountId, String playerId, String accessToken) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("name", name);
            jSonObject.put("phoneNumber", accountId);
            jSonObject.put("accountId", playerId);
            jSonObject.put("playerId", accessToken);

            url = appController.postUrlMyAgent_AgentLogin();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is an empty string, so the POST goes out with a zero-length payload. Because no
     * JSON is built, there is no length check.
     */
    public void postRequestTAC() {
        String jsonInString = "";
        String url = "";

        url = appController.getUrlEWallet_RequestTAC();
        jsonInString = "";

        checkAuthentication(jsonInString, url, "");
    }

    /**
     * amount is sent as a JSON string, while isNoAction goes as a number.
     */
    public void postPayBill(String toAccount, String tac, String amount, int isNoAction) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("toAccount", toAccount);
            jSonObject.put("tac", tac);
            jSonObject.put("amount", amount);
            jSonObject.put("isNoAction", isNoAction);

            url = appController.getUrlEWallet_PayBill();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The destination is sent under the key toAgentHP; tac and amount pass through unchanged as
     * strings.
     */
    public void postTransfer(String toAccount, String tac, String amount, String remark) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("toAgentHP", toAccount);
            jSonObject.put("tac", tac);
            jSonObject.put("amount", amount);
            jSonObject.put("remark", remark);

            url = appController.getUrlEWallet_Transfer();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as postTransfer, but the first argument is sent as transferType instead of an
     * account key.
     */
    public void postTransferToFinance(String accountTo, String tac, String amount, String remark) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("transferType", accountTo);
            jSonObject.put("tac", tac);
            jSonObject.put("amount", amount);
            jSonObject.put("remark", remark);

            url = appController.getUrlEWallet_TransferToFinance();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callerID is sent as mobile and remark as description; receiptTypeId is a JSON number and
     * amount a string.
     */
    public void postReceiptsCreate(String name, String email, String callerID, String remark, int receiptTypeId, String amount) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("name", name);
            jSonObject.put("email", email);
            jSonObject.put("mobile", callerID);
            jSonObject.put("description", remark);
            jSonObject.put("receiptTypeID", receiptTypeId);
            jSonObject.put("amount", amount);

            url = appController.getUrlEWallet_Receipt();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both waive flags are fixed to false. niceNumberCost is a boxed Double, and a null value
     * removes its key from the body.
     */
    public void postCallerID_Replacement(String oldCallerID, String newCallerID, String remarks, Double niceNumberCost) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("oldCallerID", oldCallerID);
            jSonObject.put("newCallerID", newCallerID);
            jSonObject.put("waiveNiceNumberCost", false);
            jSonObject.put("waiveReplacementFee", false);
            jSonObject.put("remarks", remarks);
            jSonObject.put("niceNumberCost", niceNumberCost);

            url = appController.getUrlCallerID_Replacement();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The waive flag is fixed to false here as well; the old and new SIM values go under oldSim
     * and newSim.
     */
    public void postSimCard_Replacement(String callerID, String oldSimCard, String newSimCard, String remarks) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("callerID", callerID);
            jSonObject.put("oldSim", oldSimCard);
            jSonObject.put("newSim", newSimCard);
            jSonObject.put("waive", false);
            jSonObject.put("remarks", remarks);

            url = appController.getUrlSimCard_Replacement();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postPrepaidReload(String callerID, String tac, String amount) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("phoneNo", callerID);
            jSonObject.put("tac", tac);
            jSonObject.put("amount", amount);

            url = appController.getUrlEWallet_Reload();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * param is sent exactly as given, already serialized by the caller. If utils.empty reports it
     * empty, nothing is sent and the delegate gets no callback.
     */
    public void postToggleUsed(String param) {
        String url = "";

        url = appController.getUrlEWallet_ToggleUsed();

        if (!utils.empty(param)) {
            checkAuthentication(param, url, "");
        }
    }

    public void postPurchasePIN(String quantity, String tac, String amount) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("quantity", quantity);
            jSonObject.put("tac", tac);
            jSonObject.put("amount", amount);

            url = appController.getUrlEWallet_PurchasePIN();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postPayUtilityBill(String accountNumber, String amount, String tac, String CompanyCode, String accountType) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("accNumber", accountNumber);
            jSonObject.put("amount", amount);
            jSonObject.put("tac", tac);
            jSonObject.put("payType", CompanyCode);
            jSonObject.put("billNo", accountType);

            url = appController.getUrlEWallet_PayUtilityBill();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The amount is a double and goes out as a JSON number, unlike the builders that pass amounts
     * as strings.
     */
    public void postFpxGetRefNo(String msgToken, String buyerEmail, double dAmount) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("msgToken", msgToken);
            jSonObject.put("buyerEmail", buyerEmail);
            jSonObject.put("amount", dAmount);

            url = appController.getUrlEwallet_FpxGetRefNo();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postCheckUpdateRequired(String version) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("version", version);

            url = appController.getUrlEWallet_CheckUpdateRequired();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cashOutAmount is likewise a JSON number here.
     */
    public void postCashOut(double cashOutAmount, String remark) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("amount", cashOutAmount);
            jSonObject.put("remark", remark);

            url = appController.getUrlEWallet_CashOut();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as postCheckUpdateRequired, aimed at a separate endpoint.
     */
    public void postCheckUpdateRequired_BeONE(String version) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("version", version);

            url = appController.getUrlEWallet_CheckBeoneUpdateRequired();
            jsonInString = jSonObject.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is wrapped by hand as {"Param":{"id":...}}, the same shape getParamObjectString
     * builds. The length check tests the inner object, not the wrapper.
     */
    public void postCheckBlacklist(String userId) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();
        JSONObject jSonParamObj = new JSONObject();

        try {
            jSonObject.put("id", userId);

            jSonParamObj.put("Param", jSonObject);

            url = appController.getUrlCheckBlacklist();
            jsonInString = jSonParamObj.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postSearchByIdNo(String idNo) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();
        JSONObject jSonParamObj = new JSONObject();

        try {
            jSonObject.put("id", idNo);

            jSonParamObj.put("Param", jSonObject);

            url = appController.getUrlSearchByIdNo();
            jsonInString = jSonParamObj.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * counter is sent as the number sendCnt inside the Param wrapper.
     */
    public void postSendEmailVerificationCode(String email, int counter) {
        String jsonInString = "";
        String url = "";
        JSONObject jSonObject = new JSONObject();
        JSONObject jSonParamObj = new JSONObject();

        try {
            jSonObject.put("email", email);
            jSonObject.put("sendCnt", counter);

            jSonParamObj.put("Param", jSonObject);

            url = appController.getUrlSendEmailVerificationCode();
            jsonInString = jSonParamObj.toString();

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With type "R", categoryCode -1, keyword "12", page size 10 and offset 0, the body is
     * {"Param":{"type":"R","number":"12","pageSize":10,"offset":0}}. The Param builders have no
     * length check and always reach checkAuthentication unless building throws.
     */
    public void postSearchNumber(String reservationType, int categoryCode, String numberKeyword, int iPageSize, int iOffset) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("type", reservationType);
            // A categoryCode of -1 means the "code" key is left out of the body.
            if (categoryCode != -1)
                jSonObject.put("code", categoryCode);
            jSonObject.put("number", numberKeyword);
            jSonObject.put("pageSize", iPageSize);
            jSonObject.put("offset", iOffset);

            jsonInString = getParamObjectString(jSonObject);
            url = appController.getUrlPostpaid_SearchNumber();

            checkAuthentication(jsonInString, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callerIDs is a single string sent unchanged under callerIds; release uses the same body
     * shape.
     */
    public void postReserveNumber(String callerIDs) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("callerIds", callerIDs);

            jsonInString = getParamObjectString(jSonObject);
            url = appController.getUrlPostpaid_ReserveNumber();

            checkAuthentication(jsonInString, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postReleaseNumber(String callerIDs) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("callerIds", callerIDs);

            jsonInString = getParamObjectString(jSonObject);
            url = appController.getUrlPostpaid_ReleaseNumber();

            checkAuthentication(jsonInString, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The capitalised keys in this and the following Param builders go out exactly as written.
     */
    public void postGetInsurancePlan(double deviceRrp) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("DeviceRRP", deviceRrp);

            jsonInString = getParamObjectString(jSonObject);
            url = appController.getUrlPostpaid_GetInsurancePlan();

            checkAuthentication(jsonInString, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestID is appended straight to the base URL with no separator, so 42 gives base +
     * "42/UserRemarks"; any slash before the ID must come from the base URL.
     */
    public void postUserRemark(int requestID, String remarks, String loginId) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("remarks", remarks);
            jSonObject.put("userId", loginId);

            jsonInString = jSonObject.toString();
            url = appController.getUrlPostpaidActivationDetails() + requestID + "/UserRemarks";

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL scheme as postUserRemark, ending in "/Resubmit", with only the user ID in the body.
     */
    public void postResubmitRegistration(int requestID, String loginId) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("userId", loginId);

            jsonInString = jSonObject.toString();
            url = appController.getUrlPostpaidActivationDetails() + requestID + "/Resubmit";

            if (jSonObject.length() > 0) {
                checkAuthentication(jsonInString, url, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller supplies the whole body, which is sent as its toString with no Param wrapper.
     */
    public void postRegistrationsVerify(JSONObject jSonObject) {
        String url = "";
        String jsonInString = "";

        try {
            url = appController.getUrlPostpaid_RegistrationsVerify();
            jsonInString = jSonObject.toString();

            checkAuthentication(jsonInString, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postGetAdvPaymentDeposit(int projectId, int packageId, double creditLimit, boolean isForeigner, int parentAccountId, boolean isMNP, int regType) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("ProjectId", projectId);
            jSonObject.put("PackageId", packageId);
            jSonObject.put("CreditLimit", creditLimit);
            jSonObject.put("IsForeigner", isForeigner);
            jSonObject.put("ParentAccountId", parentAccountId);
            jSonObject.put("IsMNP", isMNP);
            jSonObject.put("RegType", regType);

            // Logs the inner object before it is wrapped in Param.
            Log.i("postGetAdvPaymentDep", jSonObject.toString());
            jsonInString = getParamObjectString(jSonObject);
            url = appController.getUrlPostpaid_GetAdvPaymentDeposit();

            checkAuthentication(jsonInString, url, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postProjectSearch(String donor, boolean isMNP, int regType, boolean isForeigner, boolean isMaster, int masterProjectId, int masterPackageId, int masterAccountId) {
        String url = "";
        String jsonInString = "";
        JSONObject jSonObject = new JSONObject();

        try {
            jSonObject.put("Donor", donor);
            jSonObject.put("MNPGroupPortIn", isMNP);
            jSonObject.put("RegType", regType);
            jSonObject.put("IsForeigner", isForeigner);
            jSonObject.put("IsMaster", isMaster);
            jSonObject.put("MasterProjectId", masterProjectId);
            jSonObject.put("MasterPackageId", masterPackageId);
            jSonObject.put("MasterAccountId", masterAccountId);

            jsonInString = getParamObjectString(jSonObject);
            url = appController.getUrlProjectsSearch();
            // checkAuthentication returns without waiting for the POST, so the log line below runs
            // before any response arrives; it logs the wrapped body.
            checkAuthentication(jsonInString, url, "");
            Log.i("postProjectSearch", jsonInString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps any object under a single Param key, so {"id":"5"} becomes {"Param":{"id":"5"}}.
     */
    private String getParamObjectString(JSONObject jSonObject) throws JSONException {
        JSONObject jSonParamObj = new JSONObject();
        jSonParamObj.put("Param", jSonObject);

        return jSonParamObj.toString();
    }

    /**
     * The three arguments go to AsyncTask_PostData in the order body, URL, type, which
     * doInBackground reads as params[0], [1] and [2]. Each early exit calls delegateFinish
     * synchronously with empty strings, so the delegate may run before the calling post method
     * returns.
     */
    private void checkAuthentication(final String param, final String usedUrl, final String type) {
        final AuthState authState = utils.getAuthState();

        if (networkConnection.isNetworkConnectedWithDialog()) {
            if (authState != null) {
                // A token that needs no refresh is used directly; the task reads the access token
                // again from utils when it builds the header.
                if (!authState.getNeedsTokenRefresh()) {
                    new AsyncTask_PostData().execute(param, usedUrl, type);
                } else {
                    AuthorizationService mAuthorizationService = new AuthorizationService(activity);

                    // The action runs after the refresh attempt, with ex set if the refresh
                    // failed.
                    authState.performActionWithFreshTokens(mAuthorizationService, clientAuth, new AuthState.AuthStateAction() {
                        @Override
                        public void execute(String accessToken, String idToken, AuthorizationException ex) {
                            if (ex != null) {
                                utils.forceLogin();
                                delegateFinish("", "", "");
                            } else {
                                // The refreshed state is saved before the task starts, because
                                // doInBackground takes its bearer token from utils.getAuthState
                                // rather than from this object.
                                utils.saveAuthState(authState);
                                new AsyncTask_PostData().execute(param, usedUrl, type);
                            }

                            // The service is disposed after either branch, so it lives only for
                            // this one refresh.
                            mAuthorizationService.dispose();
                        }
                    });
                }
            } else {
                // With no stored session, the user is sent to log in and the delegate gets an
                // empty result, the same signal as a network failure.
                utils.forceLogin();
                delegateFinish("", "", "");
            }
        } else {
            delegateFinish("", "", "");
        }
    }

    /**
     * Each request uses a new instance, executed once. defaultUrl and strType are set in
     * doInBackground so that onPostExecute can report them.
     */
    private class AsyncTask_PostData extends AsyncTask<String, String, String> {

        BufferedReader reader;
        String defaultUrl;
        String strType;

        @Override
        protected String doInBackground(String... params) {
            // With MAX_RETRIES at 3 there are at most four attempts. A 502 on attempts one to
            // three disconnects and loops; on the fourth, retries equals 3, so the loop breaks and
            // the 502 is reported.
            final int MAX_RETRIES = 3;
            int retries = 0;
            String param = params[0];
            defaultUrl = params[1];
            strType = params[2];

            AuthState authState;
            authState = utils.getAuthState();

            HttpURLConnection postRequest = null;
            int iResponseCode = 0;
            StringBuilder sb;

            try {
                // retry the request while the server answers 502
                while (true) {
                    URL postUrl = new URL(defaultUrl);
                    postRequest = (HttpURLConnection) postUrl.openConnection();

                    postRequest.setDoOutput(true);
                    postRequest.setRequestMethod("POST");
                    postRequest.setRequestProperty("Content-Type", "application/json");
                    postRequest.setRequestProperty("Accept", "application/json");
                    // The header uses whatever access token the AuthState held when this task
                    // started.
                    postRequest.setRequestProperty("authorization", "Bearer " + authState.getAccessToken());
                    // Both timeouts are 60 seconds; a timeout raises an IOException and is
                    // reported with type 999.
                    postRequest.setConnectTimeout(60000);
                    postRequest.setReadTimeout(60000);

                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(postRequest.getOutputStream(), "UTF-8"));

                    writer.write(param);

                    // Closing the writer flushes the buffered body, which must happen before
                    // getResponseCode reads the reply.
                    writer.close();

                    iResponseCode = postRequest.getResponseCode();

                    if (iResponseCode != 502 || retries >= MAX_RETRIES) {
                        break;
                    }

                    // Each connection that answered 502 is closed before a new one opens. The last
                    // connection stays open for reading and is closed in finally.
                    postRequest.disconnect();
                    retries++;
                }

                // CheckID keeps the caller's type, other requests report the HTTP status code
                if (!defaultUrl.equals(appController.getUrlCheckID())) {
                    strType = String.valueOf(iResponseCode);
                }

                InputStream inputStream;
                // HTTP_BAD_REQUEST is 400, so any 4xx or 5xx reply is read from the error stream.
                // If that stream is null, the code falls through and returns null, with the status
                // code still set as the type.
                if (iResponseCode >= HttpURLConnection.HTTP_BAD_REQUEST)
                    inputStream = postRequest.getErrorStream();
                else
                    inputStream = postRequest.getInputStream();

                sb = new StringBuilder();

                if (inputStream != null) {
                    reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    // Lines are joined without their line breaks.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    // An empty reply body gives a null response, so the delegate must handle null
                    // alongside a valid status code.
                    if (sb.length() == 0) {
                        return null;
                    }

                    String strJsonResponse = sb.toString();

                    Log.d(TAG, "strJsonResponse:" + strJsonResponse);

                    return strJsonResponse;
                }
            } catch (IOException e) {
                // Any I/O failure, including a malformed URL, sets the type to "999" and returns
                // the exception message as the response; that message may be null.
                strType = String.valueOf(999);
                String strJsonResponse = e.getMessage();

                // doInBackground runs on a worker thread, so the toast is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.strErrorHttpPost), Toast.LENGTH_LONG).show();
                    }
                });

                return strJsonResponse;
            } finally {
                // The finally block runs on every return path, including the early returns above,
                // and always releases the connection and the reader.
                if (postRequest != null) {
                    postRequest.disconnect();
                }

                try {
                    if (reader != null)
                        reader.close();
                } catch (final IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, activity.getString(R.string.strErrorHttpPostCloseStream) + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            // Reached only when the response stream was null.
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            delegateFinish(defaultUrl, response, strType);
        }
    }

    /**
     * JSONException from processFinishPost is only printed; the three values reach the delegate
     * unchanged.
     */
    private void delegateFinish(String strUrl, String strResponse, String strType) {
        try {
            delegate.processFinishPost(strUrl, strResponse, strType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
