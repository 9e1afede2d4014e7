/*
 * Stand-in for the postpaid "partner" API (/partner/): master data, blacklist and account look-ups,
 * e-mail verification codes, number search/reserve/release, projects, fees, IMEI and insurance,
 * registrations (verified, created, searched with offset paging, remarks, resubmits, amendments),
 * number cost and replacement status; the old flow's CustomerRegistration (multipart create, paged list),
 * number list by category (CallerIDs?) and parent accounts by number (ParentAccounts/Types).
 * Envelope {errorCode, message, data}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Partner {

    /** Master lists served as they are in the seed, by path. */
    private static final String[][] MASTER = {
            {"States", "states"}, {"Races", "races"}, {"Occupations", "occupations"}, {"Projects", "projects"},
            {"packages", "postpaidPackages"}, {"Donors", "donors"}, {"NumberCategories", "numberCategories"},
            {"salaryranges", "salaryRanges"}, {"creditlimits", "creditLimits"}, {"vas", "vas"},
            {"registrations/status", "registrationStatus"}, {"SerialNoMiddles", "serialNoMiddles"},
            {"IdentityTypes", "identityTypes"}, {"IdentityTypes/MnpPortIn", "identityTypesMnp"}, {"Announcements", "partnerAnnouncements"}, {"Salutations", "salutations"},
            {"Countries", "countries"}, {"Languages", "languages"}, {"DataConsents", "dataConsents"},
            {"ProjectTypes", "projectTypes"}, {"Packages", "plans"}};

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> emailCodes = new ConcurrentHashMap<>();

    Partner(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Http.Resp ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : Http.GSON.toJsonTree(data));
        return Http.json(200, o);
    }

    static Http.Resp error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 1);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return Http.json(status, o);
    }

    String lastEmailCode(String email) {
        return emailCodes.get(email.toLowerCase());
    }

    Http.Resp handle(Http.Req req) throws Exception {
        String p = req.path;
        boolean get = "GET".equals(req.method);
        if (get && ("vas".equals(p) || "registrations/status".equals(p))) {
            synchronized (store) {
                return master(p);
            }
        }
        if (get && "IMEI".equals(p)) {
            synchronized (store) {
                return imei(req);
            }
        }
        if (get && "TermsAndCondition".equals(p)) {
            return Http.html(200, "<html><body><h1>Terms and conditions</h1><p>Postpaid subscription terms "
                    + "of the stand-in operator.</p></body></html>");
        }
        JsonObject agent = server.auth.agentOf(req);
        if (agent == null) return error(401, "Unauthorized");
        synchronized (store) {
            return get ? routeGet(req, agent) : routePost(req, agent);
        }
    }

    private Http.Resp master(String p) {
        for (String[] m : MASTER) {
            if (m[0].equals(p)) return ok(store.list(m[1]), "");
        }
        return null;
    }

    private Http.Resp routeGet(Http.Req req, JsonObject agent) {
        String p = req.path;
        String[] seg = p.split("/");
        if ("Announcements".equals(p)) return announcements(req.q("Status"), req.q("limit"));
        if ("IdentityTypes".equals(p) && "true".equalsIgnoreCase(req.q("AuthorisedPerson"))) {
            JsonArray auth = new JsonArray();
            for (JsonElement e : store.list("identityTypes")) if (Store.str(e.getAsJsonObject(), "authorisedPerson").equals("true")) auth.add(e);
            return ok(auth, "");
        }
        Http.Resp m = master(p);
        if (m != null) return m;
        if ("registrations/search".equals(p)) return searchRegistrations(req, agent);
        if ("CustomerRegistration".equals(p)) return listCustomerRegistrations(req, agent);
        if ("CallerIDs".equals(p)) return callerIds(req);
        if ("ParentAccounts/Types".equals(p)) return parentAccounts(req);
        if (seg.length == 2 && "registrations".equals(seg[0])) {
            JsonObject r = registration(seg[1], agent);
            if (r == null) return error(404, "Registration " + seg[1] + " not found");
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", 0);
            o.addProperty("message", "");
            o.add("data", r);
            o.add("pagination", pagination(1));
            return Http.json(200, o);
        }
        if (seg.length == 3 && "CallerIDs".equals(seg[0]) && "Cost".equals(seg[2])) {
            JsonObject n = store.find("numbers", "callerId", seg[1]);
            if (n == null) return Http.json(204, ""); // the app reads an empty answer as "not found"
            JsonObject cat = store.find("numberCategories", "code", Store.str(n, "code"));
            double tax = Store.dbl(store.obj("rates"), "tax");
            JsonObject d = new JsonObject();
            d.addProperty("costIncludeTax", Store.money(Store.dbl(cat, "cost") * (1 + tax)));
            return ok(d, "");
        }
        if (seg.length == 3 && "CallerIDs".equals(seg[0]) && "ReplacementStatus".equals(seg[2])) {
            return ok(replacements("callerId", seg[1]), "");
        }
        if ("Sims/ReplacementStatusByCallerID".equals(p)) return ok(replacements("sim", req.q("callerid")), "");
        return error(404, "No such path");
    }

    /** Announcements in the asked status (all when none is asked), newest first, at most {@code limit}. */
    private Http.Resp announcements(String status, String limit) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("partnerAnnouncements")) {
            JsonObject a = e.getAsJsonObject();
            if (status.isEmpty() || status.equalsIgnoreCase(Store.str(a, "status"))) found.add(a);
        }
        found.sort((a, b) -> Store.str(b, "insertDate").compareTo(Store.str(a, "insertDate")));
        JsonArray out = new JsonArray();
        int max = limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        for (int i = 0; i < found.size() && i < max; i++) out.add(found.get(i));
        return ok(out, "");
    }

    private JsonArray replacements(String kind, String callerId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("replacements")) {
            JsonObject r = e.getAsJsonObject();
            if (kind.equals(Store.str(r, "kind")) && callerId.equals(Store.str(r, "callerId"))) out.add(r);
        }
        return out;
    }

    private Http.Resp routePost(Http.Req req, JsonObject agent) throws Exception {
        String p = req.path;
        String[] seg = p.split("/");
        switch (p) {
            case "customers/CheckBlacklist":
                return checkBlacklist(req.param());
            case "customers/searchbyidno":
                return searchByIdNo(req.param());
            case "emailverification": {
                String email = Store.str(req.param(), "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "Invalid e-mail address");
                String code = String.format("%06d", random.nextInt(1_000_000));
                emailCodes.put(email.toLowerCase(), code);
                JsonObject d = new JsonObject();
                d.addProperty("validationCode", code);
                return ok(d, "Verification code sent to " + email);
            }
            case "searchnumber":
                return searchNumber(req.param(), agent);
            case "ReservePhoneNumber":
            case "ReleasePhoneNumber":
                return reserveOrRelease(req.param(), agent, "ReservePhoneNumber".equals(p));
            case "Projects/search":
                return searchProjects(req.param());
            case "GetAdvPaymentDeposit":
                return advPaymentDeposit(req.param());
            case "GetInsurancePlan":
                return insurancePlan(req.param());
            case "registrations/verify":
                return verify(req.json(), agent);
            case "registrations":
                return create(req, agent);
            case "CustomerRegistration":
                return createCustomerRegistration(req, agent);
            default:
                break;
        }
        if (seg.length == 3 && "registrations".equals(seg[0])) {
            JsonObject r = registration(seg[1], agent);
            if (r == null) return error(404, "Registration " + seg[1] + " not found");
            switch (seg[2]) {
                case "UserRemarks": {
                    JsonObject b = req.json();
                    if (Store.str(b, "remarks").trim().isEmpty()) return error(400, "Remarks are required");
                    JsonObject rem = new JsonObject();
                    rem.addProperty("timeStamp", Store.now());
                    rem.addProperty("remarks", Store.str(b, "remarks"));
                    rem.addProperty("isPartner", false);
                    rem.addProperty("addedBy", Store.str(b, "userId"));
                    r.getAsJsonArray("userRemarks").add(rem);
                    log(r, "Remark added by " + Store.str(b, "userId"), "Remark");
                    return ok(rem, "Remark added");
                }
                case "Resubmit": {
                    if (r.getAsJsonObject("status").get("code").getAsInt() != 4) {
                        return error(400, "Only a registration returned for correction can be resubmitted");
                    }
                    setStatus(r, 0);
                    log(r, "Resubmitted by " + Store.str(req.json(), "userId"), "Resubmit");
                    return ok(null, "Registration resubmitted");
                }
                case "Amendments": {
                    List<Http.Part> files = req.parts().get("AttachmentAmendment");
                    if (files == null || files.isEmpty()) return error(400, "No attachment");
                    JsonArray att = r.getAsJsonArray("amendments");
                    for (Http.Part f : files) {
                        JsonObject a = new JsonObject();
                        a.addProperty("fileName", f.fileName);
                        a.addProperty("size", f.data.length);
                        a.addProperty("timeStamp", Store.now());
                        att.add(a);
                    }
                    log(r, files.size() + " amendment attachment(s) received", "Amendment");
                    return ok(null, "Amendment submitted");
                }
                default:
                    break;
            }
        }
        return error(404, "No such path");
    }

    // --- customers

    private JsonObject customer(String id) {
        JsonObject c = store.find("customers", "idNo", id);
        return c != null ? c : store.find("customers", "brn", id);
    }

    private Http.Resp checkBlacklist(JsonObject param) {
        String id = Store.str(param, "id");
        if (id.isEmpty()) return error(400, "ID number is required");
        JsonObject c = customer(id);
        JsonObject d = new JsonObject();
        boolean blacklist = c != null && c.has("blacklist") && c.get("blacklist").getAsBoolean();
        String badDebtDesc = "";
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("accounts")) {
                JsonObject bill = store.find("billAccounts", "accountId", Store.str(e.getAsJsonObject(), "accountid"));
                if (bill != null && bill.has("badDebt") && bill.get("badDebt").getAsBoolean() && Store.dbl(bill, "totalAmountDue") > 0) {
                    badDebtDesc = "Outstanding RM " + Store.money(Store.dbl(bill, "totalAmountDue"))
                            + " (AccountID=" + Store.str(bill, "accountId") + ")";
                }
            }
        }
        d.addProperty("badDebt", !badDebtDesc.isEmpty());
        d.addProperty("badDebtDesc", badDebtDesc);
        d.addProperty("blacklist", blacklist);
        return ok(d, "");
    }

    private Http.Resp searchByIdNo(JsonObject param) {
        String id = Store.str(param, "id");
        // 12 digits that are not a BRN (year, entity type 01-06, serial) are a MyKad number, which starts with the birth date
        if (id.matches("\\d{12}") && !id.matches("(19|20)\\d{2}0[1-6]\\d{6}")) {
            try {
                LocalDate.parse(id.substring(0, 6), DateTimeFormatter.ofPattern("uuMMdd").withResolverStyle(ResolverStyle.STRICT));
            } catch (DateTimeParseException e) {
                return error(400, "Invalid MyKad number " + id + ": " + id.substring(0, 6) + " is not a date of birth");
            }
        }
        JsonObject c = customer(id);
        JsonObject rules = store.obj("accountRules");
        int maxMaster = rules.get("MaxMaster").getAsInt();
        JsonArray accounts = new JsonArray();
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("numberSublines", countSublines(Store.str(a, "accountid")));
                accounts.add(a);
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("allowedNewMaster", accounts.size() < maxMaster ? 1 : 0);
        h.addProperty("MaxMaster", maxMaster);
        h.addProperty("MaxSubline", rules.get("MaxSubline").getAsInt());
        JsonArray header = new JsonArray();
        header.add(h);
        JsonObject d = new JsonObject();
        d.add("header", header);
        d.add("account", accounts);
        return ok(d, "");
    }

    private int countSublines(String accountId) {
        int n = 0;
        JsonObject c = null;
        for (JsonElement e : store.list("customers")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("accounts")) {
                if (Store.str(a.getAsJsonObject(), "accountid").equals(accountId)) c = a.getAsJsonObject();
            }
        }
        if (c != null && c.has("sublines")) n += c.getAsJsonArray("sublines").size();
        for (JsonElement e : store.list("registrations")) {
            JsonObject r = e.getAsJsonObject();
            if (Store.str(r, "accountId").equals(accountId)) n += r.getAsJsonArray("lineDetails").size();
        }
        return n;
    }

    /** True when the number is a line of a customer account or of a registration. */
    static boolean isActiveLine(Store store, String callerId) {
        for (JsonElement e : store.list("customers")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("accounts")) {
                JsonObject acc = a.getAsJsonObject();
                if (Store.str(acc, "masterLineCallerId").equals(callerId)) return true;
                if (acc.has("sublines")) {
                    for (JsonElement s : acc.getAsJsonArray("sublines")) if (s.getAsString().equals(callerId)) return true;
                }
            }
        }
        for (JsonElement e : store.list("registrations")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lineDetails")) {
                if (Store.str(l.getAsJsonObject(), "callerId").equals(callerId)) return true;
            }
        }
        return store.find("prepaidLines", "callerId", callerId) != null;
    }

    /** A number replacement: the line keeps its account and takes the new number. */
    static void renameLine(Store store, String oldNo, String newNo) {
        for (JsonElement e : store.list("customers")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("accounts")) {
                JsonObject acc = a.getAsJsonObject();
                if (Store.str(acc, "masterLineCallerId").equals(oldNo)) acc.addProperty("masterLineCallerId", newNo);
                if (acc.has("sublines")) {
                    JsonArray s = acc.getAsJsonArray("sublines");
                    for (int i = 0; i < s.size(); i++) if (s.get(i).getAsString().equals(oldNo)) s.set(i, new com.google.gson.JsonPrimitive(newNo));
                }
            }
        }
        for (JsonElement e : store.list("registrations")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lineDetails")) {
                if (Store.str(l.getAsJsonObject(), "callerId").equals(oldNo)) l.getAsJsonObject().addProperty("callerId", newNo);
            }
        }
        JsonObject pre = store.find("prepaidLines", "callerId", oldNo);
        if (pre != null) pre.addProperty("callerId", newNo);
        JsonObject bill = store.find("billAccounts", "callerId", oldNo);
        if (bill != null) bill.addProperty("callerId", newNo);
    }

    // --- numbers

    private Http.Resp searchNumber(JsonObject param, JsonObject agent) {
        String type = Store.str(param, "type");
        String code = param.has("code") ? Store.str(param, "code") : "";
        String prefix = Store.str(param, "number");
        int pageSize = param.has("pageSize") ? param.get("pageSize").getAsInt() : 20;
        int offset = param.has("offset") ? param.get("offset").getAsInt() : 0;
        String me = Store.str(agent, "agentID");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.list("numbers")) {
            JsonObject n = e.getAsJsonObject();
            String state = Store.str(n, "state");
            boolean typeOk;
            switch (type) {
                case "reserved":
                    typeOk = "reserved".equals(state) && me.equals(Store.str(n, "agentID"));
                    break;
                case "tnr":
                    typeOk = "free".equals(state) && n.has("tnr") && n.get("tnr").getAsBoolean();
                    break;
                default:
                    typeOk = "free".equals(state);
                    break;
            }
            if (typeOk && (code.isEmpty() || code.equals(Store.str(n, "code"))) && Store.str(n, "callerId").startsWith(prefix)) {
                hits.add(n);
            }
        }
        // offset is a page index (0 first page, then 1, 2, … as the list scrolls).
        JsonArray out = new JsonArray();
        for (int i = offset * pageSize; i < hits.size() && i < (offset + 1) * pageSize; i++) {
            JsonObject n = hits.get(i);
            JsonObject cat = store.find("numberCategories", "code", Store.str(n, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("callerId", Store.str(n, "callerId"));
            o.addProperty("code", Integer.parseInt(Store.str(n, "code")));
            o.addProperty("price", Store.dbl(cat, "cost"));
            out.add(o);
        }
        return ok(out, "");
    }

    private Http.Resp reserveOrRelease(JsonObject param, JsonObject agent, boolean reserve) {
        String me = Store.str(agent, "agentID");
        JsonArray results = new JsonArray();
        for (String no : Store.str(param, "callerIds").split(",")) {
            no = no.trim();
            if (no.isEmpty()) continue;
            JsonObject n = store.find("numbers", "callerId", no);
            JsonObject r = new JsonObject();
            r.addProperty("CallerID", no);
            String err = null;
            if (n == null) {
                err = "Number " + no + " not found";
            } else if (reserve) {
                if (!"free".equals(Store.str(n, "state"))) err = "Number " + no + " is not in ready mode";
                else {
                    n.addProperty("state", "reserved");
                    n.addProperty("agentID", me);
                }
            } else {
                if (!"reserved".equals(Store.str(n, "state")) || !me.equals(Store.str(n, "agentID"))) {
                    err = "Number " + no + " is not reserved by you";
                } else {
                    n.addProperty("state", "free");
                    n.remove("agentID");
                }
            }
            r.addProperty("IsError", err != null);
            r.addProperty("ErrorMessage", err == null ? "" : err);
            results.add(r);
        }
        return ok(results, reserve ? "Reservation done" : "Release done");
    }

    // --- plans

    private Http.Resp searchProjects(JsonObject param) {
        int regType = param.has("RegType") ? param.get("RegType").getAsInt() : 0;
        boolean isMaster = !param.has("IsMaster") || param.get("IsMaster").getAsBoolean();
        boolean foreigner = param.has("IsForeigner") && param.get("IsForeigner").getAsBoolean();
        String donor = Store.str(param, "Donor");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("projects")) {
            JsonObject pr = e.getAsJsonObject();
            JsonObject rule = store.find("projectRules", "id", Store.str(pr, "id"));
            if (rule == null) continue;
            boolean ok = contains(rule.getAsJsonArray("regTypes"), String.valueOf(regType))
                    && (isMaster ? rule.get("master").getAsBoolean() : rule.get("subline").getAsBoolean())
                    && (!foreigner || rule.get("foreigner").getAsBoolean())
                    && (donor.isEmpty() || rule.get("mnp").getAsBoolean());
            if (ok) {
                JsonObject o = new JsonObject();
                o.addProperty("id", pr.get("id").getAsInt());
                out.add(o);
            }
        }
        return ok(out, "");
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private Http.Resp advPaymentDeposit(JsonObject param) {
        JsonObject pkg = store.find("postpaidPackages", "PackageId", Store.str(param, "PackageId"));
        JsonObject rule = store.find("projectRules", "id", Store.str(param, "ProjectId"));
        if (pkg == null || rule == null) return error(400, "Unknown project or package");
        double creditLimit = Store.dbl(param, "CreditLimit");
        boolean foreigner = param.has("IsForeigner") && param.get("IsForeigner").getAsBoolean();
        JsonObject rates = store.obj("rates");
        JsonObject d = new JsonObject();
        d.addProperty("AdvancePayment", Store.dbl(pkg, "advancePayment"));
        d.addProperty("Deposit", creditLimit * (foreigner ? Store.dbl(rates, "foreignerDepositRatio") : Store.dbl(rates, "depositRatio")));
        d.addProperty("SignUpFee", Store.dbl(rule, "signUpFee"));
        return ok(d, "");
    }

    private Http.Resp imei(Http.Req req) {
        JsonObject dev = store.find("devices", "IMEI", req.q("imeino"));
        JsonObject o = new JsonObject();
        o.addProperty("IMEI", req.q("imeino"));
        if (dev == null) {
            o.addProperty("Status", "IMEI not found");
            return Http.json(200, o);
        }
        if (store.agentById(req.q("partnerid")) == null) {
            o.addProperty("Status", "Unknown partner");
            return Http.json(200, o);
        }
        o.add("DeviceName", dev.get("DeviceName"));
        o.add("Brand", dev.get("Brand"));
        o.add("RRP", dev.get("RRP"));
        o.addProperty("Status", Store.str(dev, "state").isEmpty() ? "AVAILABLE" : Store.str(dev, "state"));
        return Http.json(200, o);
    }

    private Http.Resp insurancePlan(JsonObject param) {
        double rrp = Store.dbl(param, "DeviceRRP");
        for (JsonElement e : store.list("insurancePlans")) {
            JsonObject pl = e.getAsJsonObject();
            if (rrp >= Store.dbl(pl, "minRRP") && rrp <= Store.dbl(pl, "maxRRP")) {
                JsonObject d = new JsonObject();
                d.add("ProductID", pl.get("ProductID"));
                d.add("InsuranceOption", pl.get("InsuranceOption"));
                d.add("ProductDesc", pl.get("ProductDesc"));
                d.addProperty("Rental", Math.round(rrp * Store.dbl(pl, "rentalRate") * 100) / 100.0);
                d.addProperty("InsuranceAdvPayment", Math.round(rrp * Store.dbl(pl, "advRate") * 100) / 100.0);
                return ok(d, "");
            }
        }
        return error(400, "No insurance plan for a device of RM " + Store.money(rrp));
    }

    // --- registrations

    private List<String> problems(JsonObject reg, JsonObject agent) {
        List<String> errors = new ArrayList<>();
        if (Store.str(reg, "name").isEmpty()) errors.add("name is required");
        if (Store.str(reg, "idNo").isEmpty()) errors.add("idNo is required");
        JsonArray lines = reg.has("lineDetails") && reg.get("lineDetails").isJsonArray() ? reg.getAsJsonArray("lineDetails") : new JsonArray();
        if (lines.size() == 0) errors.add("at least one line is required");
        boolean mnp = reg.has("isMnp") && reg.get("isMnp").getAsBoolean();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String no = Store.str(l, "callerId");
            if (store.find("postpaidPackages", "PackageId", Store.str(l, "packageId")) == null) {
                errors.add("line " + no + ": unknown package " + Store.str(l, "packageId"));
            }
            if (mnp) continue;
            JsonObject n = store.find("numbers", "callerId", no);
            if (n == null) errors.add("line " + no + ": unknown number");
            else if (!"free".equals(Store.str(n, "state")) && !("reserved".equals(Store.str(n, "state"))
                    && Store.str(n, "agentID").equals(Store.str(agent, "agentID")))) {
                errors.add("line " + no + ": number not available");
            }
        }
        return errors;
    }

    private Http.Resp verify(JsonObject reg, JsonObject agent) throws Exception {
        List<String> errors = problems(reg, agent);
        if (!errors.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("message", "Registration is not valid");
            o.addProperty("detail", String.join("; ", errors));
            o.add("errors", Http.GSON.toJsonTree(errors));
            return Http.json(400, o);
        }
        JsonObject c = customer(Store.str(reg, "idNo"));
        boolean blacklisted = (reg.has("blackListed") && reg.get("blackListed").getAsBoolean())
                || (c != null && c.has("blacklist") && c.get("blacklist").getAsBoolean());
        JsonObject d = new JsonObject();
        d.addProperty("signature", signature(reg));
        d.addProperty("requiredApproval", blacklisted);
        d.addProperty("requiredApprovalReason", blacklisted ? "Customer is blacklisted" : "");
        return ok(d, "");
    }

    /** The SHA-256 of the body with its keys sorted (the client's JSON library keeps no key order). */
    private static String signature(JsonObject reg) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(canonical(reg).toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonElement canonical(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(canonical(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        java.util.TreeMap<String, JsonElement> sorted = new java.util.TreeMap<>();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) sorted.put(x.getKey(), x.getValue());
        sorted.forEach((k, v) -> o.add(k, canonical(v)));
        return o;
    }

    private Http.Resp create(Http.Req req, JsonObject agent) throws Exception {
        String json = req.isMultipart() ? req.field("json") : req.text();
        if (json == null || json.trim().isEmpty()) return error(400, "json is required");
        JsonObject reg = JsonParser.parseString(json).getAsJsonObject();
        // A signed body must be the one registrations/verify signed (the signature of the body without it).
        JsonElement signed = reg.remove("signature");
        if (signed != null && !signed.getAsString().equals(signature(reg))) {
            return error(400, "Registration was not verified or has changed since verification");
        }
        List<String> errors = problems(reg, agent);
        if (!errors.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", 1);
            o.addProperty("message", String.join("; ", errors));
            o.add("errors", Http.GSON.toJsonTree(errors));
            o.add("data", JsonNull.INSTANCE);
            return Http.json(400, o);
        }
        for (JsonElement e : store.list("registrations")) {
            if (Store.str(reg, "formID").equals(Store.str(e.getAsJsonObject(), "formID")) && !Store.str(reg, "formID").isEmpty()) {
                return error(409, "This form has already been submitted");
            }
        }
        int id = store.nextId("registrations", "id");
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("formID", Store.str(reg, "formID").isEmpty() ? UUID.randomUUID().toString() : Store.str(reg, "formID"));
        r.addProperty("agentId", Store.str(agent, "agentID"));
        r.addProperty("name", Store.str(reg, "name"));
        r.addProperty("idNo", Store.str(reg, "idNo"));
        int accountId = reg.has("accountID") ? reg.get("accountID").getAsInt() : 0;
        r.addProperty("accountId", accountId);
        int regType = reg.has("registrationType") ? reg.get("registrationType").getAsInt() : 0;
        JsonObject rt = new JsonObject();
        rt.addProperty("code", regType);
        rt.addProperty("description", regType == 0 ? "Individual" : regType == 1 ? "Corporate" : "Sole proprietor");
        r.add("registrationType", rt);
        r.addProperty("submittedDate", Store.now());
        r.addProperty("isMnp", reg.has("isMnp") && reg.get("isMnp").getAsBoolean());
        r.addProperty("remarks", "");
        r.add("userRemarks", new JsonArray());
        r.add("submissionLogs", new JsonArray());
        r.add("amendments", new JsonArray());
        JsonArray attachments = new JsonArray();
        for (Map.Entry<String, List<Http.Part>> e : req.parts().entrySet()) {
            if (!"json".equals(e.getKey())) attachments.add(e.getKey());
        }
        r.add("attachments", attachments);
        r.add("request", reg);
        JsonArray lines = new JsonArray();
        int lineId = 1;
        for (JsonElement e : reg.getAsJsonArray("lineDetails")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("lineId", id * 100 + lineId++);
            o.addProperty("isMainLine", l.has("isMainLine") && l.get("isMainLine").getAsBoolean());
            for (String k : new String[]{"callerId", "projectName", "packageName", "iccId"}) o.addProperty(k, Store.str(l, k));
            o.add("vasFeatures", l.has("vasFeatures") ? l.get("vasFeatures") : new JsonArray());
            for (String k : new String[]{"creditLimit", "signupFee", "depositAmount", "roamingDeposit",
                    "niceNumberAdvancePayment", "packageAdvancePayment"}) {
                o.addProperty(k, Store.dbl(l, k));
            }
            o.addProperty("contractMonth", l.has("contractMonth") ? l.get("contractMonth").getAsInt() : 0);
            o.addProperty("phoneBundle", l.has("phoneBundle") && l.get("phoneBundle").getAsBoolean());
            lines.add(o);
            JsonObject n = store.find("numbers", "callerId", Store.str(l, "callerId"));
            if (n != null) {
                n.addProperty("state", "used");
                n.remove("agentID");
            }
        }
        r.add("lineDetails", lines);
        setStatus(r, 0);
        log(r, "Registration submitted by agent " + Store.str(agent, "agentID"), "Submit");
        store.list("registrations").add(r);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("formID", Store.str(r, "formID"));
        return ok(d, "Registration " + id + " submitted");
    }

    private void setStatus(JsonObject r, int code) {
        String desc = "";
        for (JsonElement e : store.list("registrationStatus")) {
            if (Store.str(e.getAsJsonObject(), "code").equals(String.valueOf(code))) desc = Store.str(e.getAsJsonObject(), "description");
        }
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("description", desc);
        r.add("status", s);
        for (JsonElement l : r.getAsJsonArray("lineDetails")) l.getAsJsonObject().add("status", s.deepCopy());
    }

    private static void log(JsonObject r, String message, String type) {
        JsonObject l = new JsonObject();
        l.addProperty("timestamp", Store.now());
        l.addProperty("message", message);
        l.addProperty("showToAgent", true);
        l.addProperty("type", type);
        r.getAsJsonArray("submissionLogs").add(l);
    }

    private JsonObject registration(String id, JsonObject agent) {
        JsonObject r = store.find("registrations", "id", id);
        return r != null && Store.str(r, "agentId").equals(Store.str(agent, "agentID")) ? r : null;
    }

    private static JsonObject pagination(int total) {
        JsonObject p = new JsonObject();
        p.addProperty("total", total);
        return p;
    }

    private Http.Resp searchRegistrations(Http.Req req, JsonObject agent) {
        String mobile = req.q("MobileNo");
        String idNo = req.q("IdNo");
        String from = req.q("DateFrom");
        String to = req.q("DateTo");
        String agentId = req.q("AgentId").isEmpty() ? Store.str(agent, "agentID") : req.q("AgentId");
        String status = req.q("RegistrationStatus");
        int limit = req.q("Limit").isEmpty() ? 20 : Integer.parseInt(req.q("Limit"));
        int offset = req.q("OffSet").isEmpty() ? 0 : Integer.parseInt(req.q("OffSet"));
        if (!agentId.equals(Store.str(agent, "agentID"))) return error(403, "Not your registrations");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.list("registrations")) {
            JsonObject r = e.getAsJsonObject();
            if (!agentId.equals(Store.str(r, "agentId"))) continue;
            String date = Store.str(r, "submittedDate").substring(0, 10);
            if (!from.isEmpty() && date.compareTo(from) < 0) continue;
            if (!to.isEmpty() && date.compareTo(to) > 0) continue;
            if (!idNo.isEmpty() && !Store.str(r, "idNo").contains(idNo)) continue;
            if (!status.isEmpty() && !Store.str(r.getAsJsonObject("status"), "code").equals(status)) continue;
            if (!mobile.isEmpty()) {
                boolean any = false;
                for (JsonElement l : r.getAsJsonArray("lineDetails")) any |= Store.str(l.getAsJsonObject(), "callerId").contains(mobile);
                if (!any) continue;
            }
            hits.add(r);
        }
        hits.sort((a, b) -> Store.str(b, "submittedDate").compareTo(Store.str(a, "submittedDate")));
        JsonArray data = new JsonArray();
        for (int i = offset; i < hits.size() && i < offset + limit; i++) {
            JsonObject r = hits.get(i);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "idNo", "accountId", "registrationType", "submittedDate", "isMnp", "status"}) {
                o.add(k, r.get(k));
            }
            JsonArray lines = new JsonArray();
            for (JsonElement l : r.getAsJsonArray("lineDetails")) {
                JsonObject lo = new JsonObject();
                lo.add("isMainLine", l.getAsJsonObject().get("isMainLine"));
                lo.add("callerId", l.getAsJsonObject().get("callerId"));
                lo.add("status", l.getAsJsonObject().get("status"));
                lines.add(lo);
            }
            o.add("lineDetails", lines);
            data.add(o);
        }
        return listed(data, hits.size());
    }

    // --- the old registration flow

    private Http.Resp createCustomerRegistration(Http.Req req, JsonObject agent) {
        String json = req.isMultipart() ? req.field("json") : req.text();
        if (json == null || json.trim().isEmpty()) return error(400, "json is required");
        JsonObject reg = JsonParser.parseString(json).getAsJsonObject();
        List<String> errors = new ArrayList<>();
        for (String k : new String[]{"name", "idType", "idNo", "contactNo"}) {
            if (Store.str(reg, k).trim().isEmpty()) errors.add(k + " is required");
        }
        if (!Store.str(reg, "agentID").equals(Store.str(agent, "agentID"))) errors.add("agentID is not the signed-in agent");
        String callerId = "";
        String serialNo = "";
        boolean mnp = false;
        if (reg.has("lineInfos") && reg.get("lineInfos").isJsonArray()) {
            for (JsonElement e : reg.getAsJsonArray("lineInfos")) {
                JsonObject l = e.getAsJsonObject();
                String no = Store.str(l, "callerID");
                JsonObject n = store.find("numbers", "callerId", no);
                if (n == null || "used".equals(Store.str(n, "state"))) errors.add("line " + no + ": number not available");
                if (store.find("plans", "packageCode", Store.str(l, "packageId")) == null) errors.add("line " + no + ": unknown package " + Store.str(l, "packageId"));
                if (callerId.isEmpty()) {
                    callerId = no;
                    serialNo = Store.str(l, "serialNo");
                    mnp = "true".equalsIgnoreCase(Store.str(l, "mnpRequest"));
                }
            }
        }
        if (!errors.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", 1);
            o.addProperty("message", String.join("; ", errors));
            o.add("errors", Http.GSON.toJsonTree(errors));
            o.add("data", JsonNull.INSTANCE);
            return Http.json(400, o);
        }
        if (reg.has("lineInfos") && reg.get("lineInfos").isJsonArray()) {
            for (JsonElement e : reg.getAsJsonArray("lineInfos")) {
                JsonObject n = store.find("numbers", "callerId", Store.str(e.getAsJsonObject(), "callerID"));
                n.addProperty("state", "used");
                n.remove("agentID");
            }
        }
        int id = store.nextId("customerRegistrations", "id");
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("agentID", Store.str(agent, "agentID"));
        r.addProperty("callerID", callerId);
        r.add("parentAccountID", reg.get("parentAccountID"));
        r.addProperty("serialNo", serialNo);
        r.addProperty("mnpRequest", String.valueOf(mnp));
        r.addProperty("status", "Pending");
        r.addProperty("dataInsertionDate", Store.now());
        JsonArray attachments = new JsonArray();
        for (String k : req.parts().keySet()) if (!"json".equals(k)) attachments.add(k);
        r.add("attachments", attachments);
        r.add("request", reg);
        store.list("customerRegistrations").add(r);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        return ok(d, "Registration " + id + " submitted");
    }

    private Http.Resp listCustomerRegistrations(Http.Req req, JsonObject agent) {
        String agentId = req.q("AgentID").isEmpty() ? Store.str(agent, "agentID") : req.q("AgentID");
        if (!agentId.equals(Store.str(agent, "agentID"))) return error(403, "Not your registrations");
        int page = req.q("Page").isEmpty() ? 1 : Integer.parseInt(req.q("Page"));
        int pageSize = req.q("PageSize").isEmpty() ? 20 : Integer.parseInt(req.q("PageSize"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.list("customerRegistrations")) {
            JsonObject r = e.getAsJsonObject();
            String date = Store.str(r, "dataInsertionDate").substring(0, 10);
            if (!agentId.equals(Store.str(r, "agentID"))) continue;
            if (!req.q("DtStart").isEmpty() && date.compareTo(req.q("DtStart")) < 0) continue;
            if (!req.q("DtEnd").isEmpty() && date.compareTo(req.q("DtEnd")) > 0) continue;
            if (!Store.str(r, "callerID").contains(req.q("CallerID"))) continue;
            if (!req.q("Status").isEmpty() && !req.q("Status").equalsIgnoreCase(Store.str(r, "status"))) continue;
            hits.add(r);
        }
        hits.sort((a, b) -> Store.str(b, "dataInsertionDate").compareTo(Store.str(a, "dataInsertionDate")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < hits.size() && i < page * pageSize; i++) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "callerID", "parentAccountID", "dataInsertionDate", "serialNo", "mnpRequest", "status", "attachments"}) o.add(k, hits.get(i).get(k));
            o.addProperty("name", Store.str(hits.get(i).getAsJsonObject("request"), "name"));
            o.addProperty("idNo", Store.str(hits.get(i).getAsJsonObject("request"), "idNo"));
            o.add("lineInfos", hits.get(i).getAsJsonObject("request").get("lineInfos"));
            data.add(o);
        }
        return listed(data, hits.size());
    }

    /** A page of a listing: its rows and the pagination of all {@code total} hits. */
    private Http.Resp listed(JsonArray data, int total) {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", 0);
        out.addProperty("message", "");
        out.add("data", data);
        out.add("pagination", pagination(total));
        return Http.json(200, out);
    }

    private Http.Resp callerIds(Http.Req req) {
        String category = req.q("NumberCategory");
        String key = req.q("Searchkey");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("numbers")) {
            JsonObject n = e.getAsJsonObject();
            if (!"free".equals(Store.str(n, "state"))) continue;
            if (!category.isEmpty() && !category.equals(Store.str(n, "code"))) continue;
            if (!Store.str(n, "callerId").contains(key)) continue;
            JsonObject cat = store.find("numberCategories", "code", Store.str(n, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("callerId", Store.str(n, "callerId"));
            o.addProperty("code", Store.str(n, "code"));
            o.addProperty("price", Store.dbl(cat, "cost"));
            out.add(o);
        }
        return ok(out, "");
    }

    /**
     * The old flow's master-line search: the account holding the number, with its holder's details as seeded on the
     * customer, {@code isPrimary} "true" only for its master line, and the sublines it may still take. A number no
     * account holds gets an empty answer, which the app reads as "not found".
     */
    private Http.Resp parentAccounts(Http.Req req) {
        if (!"CallerID".equals(req.q("type"))) return error(400, "Unknown type " + req.q("type"));
        String no = req.q("value");
        for (JsonElement e : store.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement a : c.getAsJsonArray("accounts")) {
                JsonObject acc = a.getAsJsonObject();
                boolean master = Store.str(acc, "masterLineCallerId").equals(no), hit = master;
                if (acc.has("sublines")) for (JsonElement s : acc.getAsJsonArray("sublines")) hit |= s.getAsString().equals(no);
                if (!hit) continue;
                JsonObject d = new JsonObject();
                d.addProperty("isPrimary", String.valueOf(master));
                d.addProperty("parentAccountID", Store.str(acc, "accountid"));
                d.addProperty("name", Store.str(acc, "accountName"));
                d.addProperty("idNo", c.has("brn") ? Store.str(c, "brn") : Store.str(c, "idNo"));
                for (String k : new String[]{"salutation", "idTypeCode", "nationality", "dob", "race", "gender", "preferableLanguage",
                        "dataConsent", "motherMaidenName", "contactPerson", "authorisedName", "authorisedIDType", "address",
                        "address1", "address2", "postcode", "printedBill"}) d.addProperty(k, Store.str(c, k));
                d.addProperty("authorisedIDNo", Store.str(acc, "authorizedIdNo"));
                d.addProperty("contactNo", Store.str(acc, "masterLineCallerId"));
                d.addProperty("email", Store.str(acc, "email"));
                // bills go to the holder's address
                for (String k : new String[]{"", "1", "2"}) d.addProperty("billingAddress" + k, Store.str(c, "address" + k));
                d.addProperty("billingPostCode", Store.str(c, "postcode"));
                d.addProperty("remainingSublines", store.obj("accountRules").get("MaxSubline").getAsInt() - countSublines(Store.str(acc, "accountid")));
                return ok(d, "");
            }
        }
        return Http.json(204, "");
    }
}
