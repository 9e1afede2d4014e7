/*
 * Stand-in for the prepaid API (/prepaid/): agent profile, packages and programmes, package tags,
 * activations (inserted, then searched with keyset paging), promotions and announcements.
 * Envelope {Status, Message, Result}; the package master lists are bare arrays as the app reads them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Prepaid {

    private final StubServer server;
    private final Store store;

    Prepaid(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Http.Resp result(int httpStatus, int status, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        if (message == null) o.add("Message", JsonNull.INSTANCE);
        else o.addProperty("Message", message);
        o.add("Result", result == null ? JsonNull.INSTANCE : Http.GSON.toJsonTree(result));
        return Http.json(httpStatus, o);
    }

    Http.Resp handle(Http.Req req) {
        String p = req.path;
        String[] seg = p.split("/");
        // Sent without a token.
        if ("GET".equals(req.method) && "Package".equals(p)) {
            synchronized (store) {
                return Http.json(200, packages("prepaidPackages"));
            }
        }
        if ("GET".equals(req.method) && p.startsWith("Mukim/GetMukimByPostCode/")) {
            synchronized (store) {
                JsonArray out = new JsonArray();
                for (JsonElement e : store.list("mukims")) {
                    if (Store.str(e.getAsJsonObject(), "postcode").equals(seg[seg.length - 1])) out.add(e);
                }
                return result(200, 1, null, out);
            }
        }
        JsonObject agent = server.auth.agentOf(req);
        if (agent == null) return result(401, 0, "Unauthorized", null);
        synchronized (store) {
            if ("GET".equals(req.method)) {
                if ("Account/Profile".equals(p)) {
                    if (!agent.has("prepaid") || !agent.get("prepaid").getAsBoolean()) {
                        return result(401, 0, "Not a prepaid agent", null);
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("AgentID", Store.str(agent, "agentID"));
                    r.addProperty("Name", Store.str(agent, "name"));
                    Http.Resp resp = result(200, 1, null, r);
                    JsonObject o = com.google.gson.JsonParser.parseString(new String(resp.body)).getAsJsonObject();
                    o.addProperty("IsBeOneAgent", agent.has("isBeOneAgent") && agent.get("isBeOneAgent").getAsBoolean());
                    return Http.json(200, o);
                }
                if ("Package/GetAvailableMnpPackages".equals(p)) return Http.json(200, packages("mnpPackages"));
                if (p.startsWith("Package/GetActivationInfoByPackageTag/") && seg.length == 3) return packageTag(seg[2]);
                if (seg.length == 3 && "Package".equals(seg[0]) && "Programmes".equals(seg[2])) {
                    JsonArray out = new JsonArray();
                    for (JsonElement e : programmesOf(seg[1])) {
                        JsonObject pr = e.getAsJsonObject();
                        JsonObject o = new JsonObject();
                        o.add("ProgrammeId", pr.get("ProgrammeId"));
                        o.add("Description", pr.get("ProgrammeDescription"));
                        o.add("AutoReloadAmount", pr.get("AutoReloadAmount"));
                        out.add(o);
                    }
                    return Http.json(200, out);
                }
                if ("Activation/SearchActivations".equals(p)) return search(req, agent);
                if ("Promotion/GetPromotions".equals(p)) return result(200, 1, null, store.list("promotions"));
                if ("Announcement/GetAnnouncements".equals(p)) {
                    JsonObject o = new JsonObject();
                    o.add("data", store.list("announcements"));
                    return Http.json(200, o);
                }
                return result(404, 0, "No such path", null);
            }
            if ("Activation/InsertActivation".equals(p)) return insert(req.json(), agent);
            return result(404, 0, "No such path", null);
        }
    }

    /** The package list as the master-data sync reads it: PackageId, Description, ProgrammesList. */
    private JsonArray packages(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list(list)) {
            JsonObject pk = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("PackageId", pk.get("PackageId"));
            o.add("Description", pk.get("Description"));
            StringBuilder ids = new StringBuilder();
            for (JsonElement pr : programmesOf(Store.str(pk, "PackageId"))) {
                if (ids.length() > 0) ids.append(',');
                ids.append(Store.str(pr.getAsJsonObject(), "ProgrammeId"));
            }
            o.addProperty("ProgrammesList", ids.toString());
            out.add(o);
        }
        return out;
    }

    private JsonObject packageById(String id) {
        JsonObject pk = store.find("prepaidPackages", "PackageId", id);
        return pk != null ? pk : store.find("mnpPackages", "PackageId", id);
    }

    private JsonArray programmesOf(String packageId) {
        JsonArray out = new JsonArray();
        JsonObject pk = packageById(packageId);
        if (pk == null) return out;
        for (JsonElement id : pk.getAsJsonArray("programmes")) {
            JsonObject pr = store.find("programmes", "ProgrammeId", id.getAsString());
            if (pr != null) out.add(pr);
        }
        return out;
    }

    private Http.Resp packageTag(String tag) {
        JsonObject t = store.find("packageTags", "tag", tag);
        if (t == null) return result(200, 0, "Package tag " + tag + " not found", null);
        if (t.has("activated") && t.get("activated").getAsBoolean()) {
            return result(200, 0, "Package tag " + tag + " has already been activated", null);
        }
        JsonObject pk = packageById(Store.str(t, "packageId"));
        JsonObject r = new JsonObject();
        r.addProperty("SerialNo", Store.str(t, "serialNo"));
        r.addProperty("CallerId", Store.str(t, "callerId"));
        r.addProperty("PackageDescription", Store.str(pk, "Description"));
        r.add("AvailableProgrammes", programmesOf(Store.str(t, "packageId")));
        return result(200, 1, null, r);
    }

    private Http.Resp insert(JsonObject b, JsonObject agent) {
        if (Store.str(b, "Name").isEmpty() || Store.str(b, "IdentificationNo").isEmpty()) {
            return result(400, 0, "Name and identification number are required", null);
        }
        JsonObject pk = packageById(Store.str(b, "PackageID"));
        if (pk == null) return result(200, 0, "Unknown package " + Store.str(b, "PackageID"), null);
        JsonObject programme = null;
        for (JsonElement e : programmesOf(Store.str(b, "PackageID"))) {
            if (Store.str(e.getAsJsonObject(), "ProgrammeId").equals(Store.str(b, "ProgrammeID"))) programme = e.getAsJsonObject();
        }
        if (programme == null) return result(200, 0, "Programme not offered with this package", null);
        boolean mnp = b.has("MNPRequest") && b.get("MNPRequest").getAsBoolean();
        String callerId = Store.str(b, "CallerID");
        String serial = Store.str(b, "SerialNo");
        JsonObject tag = null;
        if (!mnp) {
            tag = store.find("packageTags", "tag", Store.str(b, "PackageTag"));
            if (tag == null) return result(200, 0, "Package tag not found", null);
            if (tag.has("activated") && tag.get("activated").getAsBoolean()) {
                return result(200, 0, "Package tag has already been activated", null);
            }
            if (!callerId.equals(Store.str(tag, "callerId")) || !serial.equals(Store.str(tag, "serialNo"))) {
                return result(200, 0, "Mobile number or SIM serial does not match the package tag", null);
            }
        } else if (store.find("prepaidLines", "callerId", callerId) != null) {
            return result(200, 0, "Number " + callerId + " is already a line of this network", null);
        }
        for (JsonElement e : store.list("prepaidActivations")) {
            if (serial.equals(Store.str(e.getAsJsonObject(), "SerialNo"))) return result(200, 0, "SIM " + serial + " is already activated", null);
        }
        if (tag != null) tag.addProperty("activated", true);
        int id = store.nextId("prepaidActivations", "Id");
        JsonObject a = new JsonObject();
        a.addProperty("Id", String.valueOf(id));
        a.addProperty("Status", mnp ? 0 : 2);
        a.addProperty("StatusDescription", mnp ? "Pending port-in" : "Activated");
        a.addProperty("CallerId", callerId);
        a.addProperty("SerialNo", serial);
        a.addProperty("Name", Store.str(b, "Name"));
        a.addProperty("PackageId", Store.str(pk, "PackageId"));
        a.addProperty("PackageName", Store.str(pk, "Description"));
        a.addProperty("ProgrammeName", Store.str(programme, "ProgrammeDescription"));
        a.addProperty("IdentificationType", Store.str(b, "IdentificationType"));
        a.addProperty("IdentificationNo", Store.str(b, "IdentificationNo"));
        a.addProperty("AgentID", Store.str(agent, "agentID"));
        a.addProperty("CreatedAt", Store.now());
        store.list("prepaidActivations").add(a);
        JsonObject line = new JsonObject();
        line.addProperty("callerId", callerId);
        line.addProperty("name", Store.str(b, "Name"));
        line.addProperty("balance", 0);
        store.list("prepaidLines").add(line);
        return result(200, 1, "Activation " + id + " submitted", a);
    }

    private Http.Resp search(Http.Req req, JsonObject agent) {
        String callerId = req.q("CallerId");
        String serial = req.q("SerialNo");
        String idNo = req.q("IdentificationNo");
        String name = req.q("Name").toLowerCase();
        String pkg = req.q("PackageId");
        boolean mine = "true".equalsIgnoreCase(req.q("ShowMyActivationOnly"));
        int last = req.q("LastRecId").isEmpty() ? 0 : Integer.parseInt(req.q("LastRecId"));
        int size = req.q("PageSize").isEmpty() ? 10 : Integer.parseInt(req.q("PageSize"));
        String me = Store.str(agent, "agentID");
        JsonArray page = EWallet.page(store.list("prepaidActivations"), "Id", size, last, a ->
                Store.str(a, "CallerId").contains(callerId) && Store.str(a, "SerialNo").contains(serial)
                        && Store.str(a, "IdentificationNo").contains(idNo)
                        && Store.str(a, "Name").toLowerCase().contains(name)
                        && (pkg.isEmpty() || pkg.equals(Store.str(a, "PackageId")))
                        && (!mine || me.equals(Store.str(a, "AgentID"))));
        return result(200, 1, null, page);
    }
}
