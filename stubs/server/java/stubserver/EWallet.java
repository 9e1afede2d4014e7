/*
 * Stand-in for the e-wallet API (/ewallet/ and /ewallet-v2/): agent info, balance, TAC, paying calls
 * that move the wallet balance, PINs, receipts, FPX top-up, replacements, the version check and the
 * cash-out dates picture.
 * Envelope: 2xx {"data": ...}, failure {"message": "..."}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class EWallet {

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** agentID -> TAC not yet used. */
    private final Map<String, String> tacs = new ConcurrentHashMap<>();

    EWallet(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Http.Resp data(Object payload) {
        JsonObject o = new JsonObject();
        o.add("data", Http.GSON.toJsonTree(payload));
        return Http.json(200, o);
    }

    static Http.Resp fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return Http.json(status, o);
    }

    String lastTac(String phoneOrAgentId) {
        synchronized (store) {
            JsonObject a = store.agentByPhone(phoneOrAgentId);
            if (a == null) a = store.agentById(phoneOrAgentId);
            return a == null ? null : tacs.get(Store.str(a, "agentID"));
        }
    }

    Http.Resp handle(Http.Req req) throws IOException {
        // the cash-out dates picture: fetched without a token
        if ("GET".equals(req.method) && "images/Cash out date.png".equals(req.path)) {
            return new Http.Resp(200, "image/png", Files.readAllBytes(Paths.get("stubs/server/cash-out-date.png")));
        }
        JsonObject agent = server.auth.agentOf(req);
        if (agent == null) return fail(401, "Unauthorized");
        synchronized (store) {
            return route(req, agent);
        }
    }

    private Http.Resp route(Http.Req req, JsonObject agent) {
        String p = req.path;
        String[] seg = p.split("/");
        boolean get = "GET".equals(req.method);
        if (get) {
            switch (p) {
                case "Ewallet/GetAgentInfo":
                    return agentInfo(agent);
                case "Ewallet/EwalletBalance":
                    return data("RM " + Store.money(Store.dbl(agent, "balance")));
                case "Ewallet/TransferType":
                    return data(store.list("transferTypes"));
                case "Receipts/ReceiptType":
                    return data(store.list("receiptTypes"));
                case "Ewallet/GetPINQuantity":
                    return data(store.list("pinQuantities"));
                case "Ewallet/GetUtilityList":
                    return data(store.list("utilityPayees"));
                case "Ewallet/TopupFaceValue":
                    return data(store.list("faceValues"));
                default:
                    break;
            }
            if (p.startsWith("Ewallet/PINs/") && seg.length == 5) return pins(agent, seg);
            if (p.startsWith("Receipts/") && seg.length == 3) return receipts(agent, seg);
            return fail(404, "No such path");
        }
        JsonObject body = "Ewallet/ToggleUsed".equals(p) ? null : req.json();
        switch (p) {
            case "Ewallet/CheckUpdateRequired":
            case "Ewallet/CheckBeoneUpdateRequired": {
                JsonObject v = new JsonObject();
                v.addProperty("reqVersion", Store.str(store.obj("appVersion"), "reqVersion"));
                v.addProperty("reqVersionBeta", Store.str(store.obj("appVersion"), "reqVersionBeta"));
                return data(v);
            }
            case "Ewallet/GetPostPaidCustName": {
                JsonObject acc = billAccount(Store.str(body, "callerID"));
                if (acc == null) return fail(404, "Account " + Store.str(body, "callerID") + " not found");
                JsonObject d = new JsonObject();
                d.addProperty("name", Store.str(acc, "name"));
                d.addProperty("totalAmountDue", Store.money(Store.dbl(acc, "totalAmountDue")));
                return data(d);
            }
            case "Ewallet/GetPrePaidCustName": {
                JsonObject line = prepaidLine(Store.str(body, "callerID"));
                if (line == null) return fail(404, "Prepaid number " + Store.str(body, "callerID") + " not found");
                return data(Store.str(line, "name"));
            }
            case "Ewallet/RequestTAC": {
                // Nothing is sent to the phone in this stub, though the reply says it was. The
                // six-digit code is only kept in tacs under the agent's ID, where lastTac reads it
                // back and checkTac uses it up.
                String tac = String.format("%06d", random.nextInt(1_000_000));
                tacs.put(Store.str(agent, "agentID"), tac);
                String phone = Store.str(agent, "phoneNo");
                String masked = phone.length() > 4 ? "******" + phone.substring(phone.length() - 4) : phone;
                return data("A TAC has been sent to " + masked + ".<br/>It is valid for one transaction.");
            }
            case "Ewallet/PayBill":
                return payBill(agent, body);
            case "Ewallet/Transfer":
                return transfer(agent, body);
            case "Ewallet/TransfertoFinance": {
                String type = Store.str(body, "transferType");
                boolean known = false;
                for (JsonElement e : store.list("transferTypes")) known |= e.getAsString().equals(type);
                if (!known) return fail(400, "Unknown transfer type " + type);
                return debit(agent, body, Store.dbl(body, "amount"), "Transfer to finance (" + type + ")", null);
            }
            case "Ewallet/Reload": {
                JsonObject line = prepaidLine(Store.str(body, "phoneNo"));
                if (line == null) return fail(400, "Prepaid number " + Store.str(body, "phoneNo") + " not found");
                if (!faceValueKnown(Store.str(body, "amount"))) return fail(400, "Invalid reload amount");
                double amount = Store.dbl(body, "amount");
                Http.Resp r = debit(agent, body, amount, "Reload " + Store.str(body, "phoneNo"), null);
                if (r.status == 200) line.addProperty("balance", Store.dbl(line, "balance") + amount);
                return r;
            }
            case "Ewallet/PurchasePIN":
                return purchasePin(agent, body);
            case "Ewallet/ToggleUsed": {
                JsonObject pin = store.find("pins", "id", req.text().trim().replace("\"", ""));
                if (pin == null || !Store.str(pin, "agentID").equals(Store.str(agent, "agentID"))) {
                    return fail(404, "PIN not found");
                }
                pin.addProperty("used", "Yes".equals(Store.str(pin, "used")) ? "No" : "Yes");
                return data(Store.str(pin, "used"));
            }
            case "Ewallet/PayUtilityBill": {
                String payType = Store.str(body, "payType");
                if (store.find("utilityPayees", "value", payType) == null) return fail(400, "Unknown payee " + payType);
                if (Store.str(body, "accNumber").isEmpty()) return fail(400, "Account number is required");
                return debit(agent, body, Store.dbl(body, "amount"),
                        "Utility bill " + payType + " " + Store.str(body, "accNumber") + " " + Store.str(body, "billNo"), null);
            }
            case "Ewallet/CashOut": {
                double amount = Store.dbl(body, "amount");
                if (!(amount > 0) || amount > Store.dbl(agent, "balance")) return fail(400, "Insufficient e-wallet balance");
                agent.addProperty("balance", Store.dbl(agent, "balance") - amount);
                ledger(agent, "Cash out to " + Store.str(agent, "bankAccNo"), -amount);
                return data("Cash out of RM " + Store.money(amount) + " to " + Store.str(agent, "bankName")
                        + " is being processed.\nBalance: RM " + Store.money(Store.dbl(agent, "balance")));
            }
            case "Ewallet/FpxGetRefNo":
                return fpx(agent, body);
            case "Receipts":
                return newReceipt(agent, body);
            case "Check/CheckIsValidIDNo":
                return data(String.valueOf(validId(Store.str(body, "idType"), Store.str(body, "idNo"))));
            case "CallerIDs/DoReplacement":
                return doReplacement(agent, body);
            case "Sims/Replacement":
                return simReplacement(agent, body);
            default:
                break;
        }
        if (p.startsWith("CallerIDs/") && p.endsWith("/MakeReservation") && seg.length == 3) {
            JsonObject n = store.find("numbers", "callerId", seg[1]);
            if (n == null || !"free".equals(Store.str(n, "state"))) return fail(400, "Number " + seg[1] + " is not available");
            n.addProperty("state", "reserved");
            n.addProperty("agentID", Store.str(agent, "agentID"));
            return data("Number " + seg[1] + " reserved");
        }
        return fail(404, "No such path");
    }

    private Http.Resp agentInfo(JsonObject agent) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "email", "agentID", "agentType", "phoneNo", "companyName",
                "companyReg", "eWalletNo", "bankName", "bankAccName", "bankAccNo"}) {
            d.addProperty(k, Store.str(agent, k));
        }
        d.addProperty("infoFromParent", agent.has("infoFromParent") ? agent.get("infoFromParent").getAsInt() : 0);
        return data(d);
    }

    /** Checks and uses up the agent's TAC; null when it is right. */
    private Http.Resp checkTac(JsonObject agent, JsonObject body) {
        String id = Store.str(agent, "agentID");
        String tac = tacs.get(id);
        if (tac == null || !tac.equals(Store.str(body, "tac"))) return fail(400, "Invalid TAC");
        tacs.remove(id);
        return null;
    }

    private Http.Resp debit(JsonObject agent, JsonObject body, double amount, String what, Runnable then) {
        if (!(amount > 0)) return fail(400, "Invalid amount");
        Http.Resp bad = checkTac(agent, body);
        if (bad != null) return bad;
        double balance = Store.dbl(agent, "balance");
        if (amount > balance) return fail(400, "Insufficient e-wallet balance");
        agent.addProperty("balance", balance - amount);
        String trx = ledger(agent, what, -amount);
        if (then != null) then.run();
        return data(what + " of RM " + Store.money(amount) + " successful.\nTransaction ID: " + trx
                + "\nBalance: RM " + Store.money(balance - amount));
    }

    private String ledger(JsonObject agent, String what, double amount) {
        JsonObject t = new JsonObject();
        int id = store.nextId("transactions", "id");
        t.addProperty("id", id);
        t.addProperty("agentID", Store.str(agent, "agentID"));
        t.addProperty("description", what);
        t.addProperty("amount", amount);
        t.addProperty("date", Store.now());
        store.list("transactions").add(t);
        return "TRX" + String.format("%08d", id);
    }

    private Http.Resp payBill(JsonObject agent, JsonObject body) {
        JsonObject acc = billAccount(Store.str(body, "toAccount"));
        if (acc == null) return fail(400, "Account " + Store.str(body, "toAccount") + " not found");
        double amount = Store.dbl(body, "amount");
        return debit(agent, body, amount, "Bill payment for " + Store.str(acc, "accountId"),
                () -> acc.addProperty("totalAmountDue", Math.max(0, Store.dbl(acc, "totalAmountDue") - amount)));
    }

    private Http.Resp transfer(JsonObject agent, JsonObject body) {
        JsonObject to = store.agentByPhone(Store.str(body, "toAgentHP"));
        if (to == null) return fail(400, "No agent with phone number " + Store.str(body, "toAgentHP"));
        if (to == agent) return fail(400, "Cannot transfer to yourself");
        double amount = Store.dbl(body, "amount");
        return debit(agent, body, amount, "Credit transfer to " + Store.str(to, "name"), () -> {
            to.addProperty("balance", Store.dbl(to, "balance") + amount);
            ledger(to, "Credit transfer from " + Store.str(agent, "name") + ": " + Store.str(body, "remark"), amount);
        });
    }

    private Http.Resp purchasePin(JsonObject agent, JsonObject body) {
        int quantity;
        try {
            quantity = Integer.parseInt(Store.str(body, "quantity"));
        } catch (NumberFormatException e) {
            return fail(400, "Invalid quantity");
        }
        boolean knownQty = false;
        for (JsonElement e : store.list("pinQuantities")) knownQty |= e.getAsString().equals(String.valueOf(quantity));
        if (!knownQty) return fail(400, "Invalid quantity");
        if (!faceValueKnown(Store.str(body, "amount"))) return fail(400, "Invalid face value");
        double face = Store.dbl(body, "amount");
        return debit(agent, body, face * quantity, "PIN purchase (" + quantity + " x RM " + Store.money(face) + ")", () -> {
            String trx = "TRX" + String.format("%08d", store.nextId("transactions", "id") - 1);
            for (int i = 0; i < quantity; i++) {
                JsonObject pin = new JsonObject();
                int id = store.nextId("pins", "id");
                pin.addProperty("id", String.valueOf(id));
                pin.addProperty("agentID", Store.str(agent, "agentID"));
                pin.addProperty("sequenceNo", String.format("SN%010d", 1000000 + id));
                StringBuilder digits = new StringBuilder();
                for (int d = 0; d < 16; d++) digits.append(random.nextInt(10));
                pin.addProperty("pin", digits.toString());
                pin.addProperty("faceValue", Store.money(face));
                pin.addProperty("expired", java.time.LocalDate.now().plusYears(1).toString());
                pin.addProperty("trxId", trx);
                pin.addProperty("purchaseDate", Store.now());
                pin.addProperty("used", "No");
                store.list("pins").add(pin);
            }
        });
    }

    /** Keyset page, newest first: up to pageSize items with id below lastID (0 = from the top). */
    static JsonArray page(Iterable<JsonElement> items, String idKey, int pageSize, int lastId,
                          java.util.function.Predicate<JsonObject> keep) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            int id = Integer.parseInt(Store.str(o, idKey));
            if ((lastId <= 0 || id < lastId) && keep.test(o)) l.add(o);
        }
        l.sort((a, b) -> Integer.parseInt(Store.str(b, idKey)) - Integer.parseInt(Store.str(a, idKey)));
        JsonArray out = new JsonArray();
        for (int i = 0; i < l.size() && i < pageSize; i++) out.add(l.get(i));
        return out;
    }

    private Http.Resp pins(JsonObject agent, String[] seg) {
        int pageSize = Integer.parseInt(seg[2]);
        int lastId = Integer.parseInt(seg[3]);
        boolean availableOnly = "1".equals(seg[4]);
        String id = Store.str(agent, "agentID");
        return data(page(store.list("pins"), "id", pageSize, lastId,
                o -> Store.str(o, "agentID").equals(id) && (!availableOnly || "No".equals(Store.str(o, "used")))));
    }

    private Http.Resp receipts(JsonObject agent, String[] seg) {
        String id = Store.str(agent, "agentID");
        return data(page(store.list("receipts"), "receiptID", Integer.parseInt(seg[1]), Integer.parseInt(seg[2]),
                o -> Store.str(o, "agentID").equals(id)));
    }

    private Http.Resp newReceipt(JsonObject agent, JsonObject body) {
        JsonObject type = store.find("receiptTypes", "id", Store.str(body, "receiptTypeID"));
        if (type == null) return fail(400, "Unknown receipt type");
        double amount = Store.dbl(body, "amount");
        if (!(amount > 0)) return fail(400, "Invalid amount");
        if (Store.str(body, "name").isEmpty()) return fail(400, "Name is required");
        int id = store.nextId("receipts", "receiptID");
        JsonObject r = new JsonObject();
        r.addProperty("receiptID", String.valueOf(id));
        r.addProperty("receiptNo", String.valueOf(100000 + id));
        r.addProperty("receiptType", Store.str(type, "name"));
        r.addProperty("receiptTypeID", Store.str(type, "id"));
        r.addProperty("email", Store.str(body, "email"));
        r.addProperty("formattedReceiptNo", "RC-" + Store.str(agent, "agentID") + "-" + (100000 + id));
        r.addProperty("agentID", Store.str(agent, "agentID"));
        r.addProperty("name", Store.str(body, "name"));
        r.addProperty("mobile", Store.str(body, "mobile"));
        r.addProperty("description", Store.str(body, "description"));
        r.addProperty("receiptDate", Store.now());
        r.addProperty("amount", Store.money(amount));
        store.list("receipts").add(r);
        return data(Store.str(r, "formattedReceiptNo"));
    }

    private Http.Resp fpx(JsonObject agent, JsonObject body) {
        double amount = Store.dbl(body, "amount");
        String token = Store.str(body, "msgToken");
        if (!"B2C".equals(token) && !"B2B1".equals(token)) return fail(400, "Invalid message token");
        if (!(amount >= 1)) return fail(400, "Minimum top-up is RM 1.00");
        if (!Store.str(body, "buyerEmail").contains("@")) return fail(400, "Invalid e-mail");
        int id = store.nextId("fpxOrders", "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderID", "FPX" + String.format("%08d", id));
        o.addProperty("agentID", Store.str(agent, "agentID"));
        o.addProperty("amount", amount);
        o.addProperty("buyerEmail", Store.str(body, "buyerEmail"));
        o.addProperty("msgToken", token);
        o.addProperty("status", "PENDING");
        store.list("fpxOrders").add(o);
        return data(server.baseUrl() + "web/fpx?orderID=" + Store.str(o, "orderID"));
    }

    private Http.Resp doReplacement(JsonObject agent, JsonObject body) {
        String oldNo = Store.str(body, "oldCallerID");
        String newNo = Store.str(body, "newCallerID");
        if (!Partner.isActiveLine(store, oldNo)) return fail(400, "Mobile number " + oldNo + " is not an active line");
        JsonObject n = store.find("numbers", "callerId", newNo);
        if (n == null || !("free".equals(Store.str(n, "state")) || ("reserved".equals(Store.str(n, "state"))
                && Store.str(n, "agentID").equals(Store.str(agent, "agentID"))))) {
            return fail(400, "Number " + newNo + " is not available");
        }
        n.addProperty("state", "used");
        Partner.renameLine(store, oldNo, newNo);
        addReplacement(agent, "callerId", newNo, oldNo, newNo, Store.str(body, "remarks"));
        addReplacement(agent, "callerId", oldNo, oldNo, newNo, Store.str(body, "remarks"));
        return data("Mobile number " + oldNo + " replaced by " + newNo);
    }

    private Http.Resp simReplacement(JsonObject agent, JsonObject body) {
        String no = Store.str(body, "callerID");
        String oldSim = Store.str(body, "oldSim");
        String newSim = Store.str(body, "newSim");
        if (!Partner.isActiveLine(store, no)) return fail(400, "Mobile number " + no + " is not an active line");
        if (oldSim.equals(newSim) || newSim.length() < 18) return fail(400, "Invalid new SIM serial");
        for (JsonElement e : store.list("replacements")) {
            JsonObject r = e.getAsJsonObject();
            if ("sim".equals(Store.str(r, "kind")) && newSim.equals(Store.str(r, "newValue"))) {
                return fail(400, "SIM " + newSim + " is already in use");
            }
        }
        addReplacement(agent, "sim", no, oldSim, newSim, Store.str(body, "remarks"));
        return data("SIM of " + no + " replaced");
    }

    private void addReplacement(JsonObject agent, String kind, String callerId, String oldV, String newV, String notes) {
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        r.addProperty("callerId", callerId);
        r.addProperty("dataInsertionDate", Store.now());
        r.addProperty("userID", Store.str(agent, "agentID"));
        r.addProperty("oldValue", oldV);
        r.addProperty("newValue", newV);
        r.addProperty("notes", notes);
        // the back office completes it later (and remarks "OK" when it went through)
        r.addProperty("status", "Pending");
        r.addProperty("tataRemarks", "");
        store.list("replacements").add(r);
    }

    private JsonObject billAccount(String key) {
        JsonObject a = store.find("billAccounts", "accountId", key);
        return a != null ? a : store.find("billAccounts", "callerId", key);
    }

    private JsonObject prepaidLine(String no) {
        return store.find("prepaidLines", "callerId", no);
    }

    private boolean faceValueKnown(String amount) {
        for (JsonElement e : store.list("faceValues")) {
            try {
                if (Double.parseDouble(Store.str(e.getAsJsonObject(), "value")) == Double.parseDouble(amount)) return true;
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return false;
    }

    static boolean validId(String type, String no) {
        if ("1".equals(type) || "NRIC".equalsIgnoreCase(type)) return no.replace("-", "").matches("\\d{12}");
        return no.matches("[A-Za-z0-9]{6,20}");
    }
}
