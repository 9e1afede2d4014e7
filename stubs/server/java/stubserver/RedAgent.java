/*
 * Stand-in for the "red agent" API (/redagent/): agent states and services, agent status, services and
 * GPS kept per agent, client requests (found, accepted, rejected, completed, cancelled) listed with
 * paging, and chat history. New client requests, client chat lines, cancels, ratings and locations and
 * request timeouts come in through stand-in-only paths and are pushed to the agent over its map and
 * chat channels (PubNub stand-in).
 * Envelope {Status (1 = ok), Message, Result}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RedAgent {

    static final int FOUND = 6, ACCEPTED = 1, COMPLETED = 2, REJECTED = 3, CANCELLED = 4;

    private final StubServer server;
    private final Store store;
    private final PubNub pubNub;

    RedAgent(StubServer server, PubNub pubNub) {
        this.server = server;
        this.store = server.store;
        this.pubNub = pubNub;
    }

    Http.Resp handle(Http.Req req) {
        JsonObject agent = server.auth.agentOf(req);
        if (agent == null) return Prepaid.result(401, 0, "Unauthorized", null);
        synchronized (store) {
            return route(req, agent);
        }
    }

    private Http.Resp route(Http.Req req, JsonObject agent) {
        String[] seg = req.path.split("/");
        String me = Store.str(agent, "agentID");
        JsonObject red = store.obj("redAgent");
        String head = seg[0] + "/" + (seg.length > 1 ? seg[1] : "");
        if ("GET".equals(req.method)) {
            switch (head) {
                case "Configs/agent-state-list":
                    return Prepaid.result(200, 1, null, red.get("states"));
                case "Configs/service-list":
                    return Prepaid.result(200, 1, null, red.get("services"));
                case "Configs/request-state-list":
                    return Prepaid.result(200, 1, null, red.get("requestStates"));
                case "Services/ongoing-requests-list":
                case "Services/history-requests-list": {
                    if (seg.length < 3 || !me.equals(seg[2])) return Prepaid.result(403, 0, "Not your account", null);
                    int target = Integer.parseInt(req.q("Target"));
                    return Prepaid.result(200, 1, null, list(me, target, req.q("Page"), req.q("PageSize")));
                }
                case "Chats/chat-history": {
                    JsonObject r = request(seg, me);
                    if (r == null) return Prepaid.result(404, 0, "Request not found", null);
                    return Prepaid.result(200, 1, null, r.getAsJsonArray("chat"));
                }
                default:
                    return Prepaid.result(404, 0, "No such path", null);
            }
        }
        JsonObject body = req.json();
        switch (head) {
            case "Configs/update-agent-status":
            case "Configs/agent-service-list":
            case "Configs/agent-gps-location": {
                if (seg.length < 3 || !me.equals(seg[2])) return Prepaid.result(403, 0, "Not your account", null);
                JsonObject st = store.obj("redAgentStatus");
                if (!st.has(me)) st.add(me, new JsonObject());
                JsonObject mine = st.getAsJsonObject(me);
                if (head.endsWith("update-agent-status")) {
                    String s = Store.str(body, "status");
                    boolean known = false;
                    for (JsonElement e : red.getAsJsonArray("states")) known |= Store.str(e.getAsJsonObject(), "state").equals(s);
                    if (!known) return Prepaid.result(400, 0, "Unknown state " + s, null);
                    mine.addProperty("status", s);
                } else if (head.endsWith("agent-service-list")) {
                    for (String id : Store.str(body, "serviceListStr").split(",")) {
                        boolean known = id.isEmpty();
                        for (JsonElement e : red.getAsJsonArray("services")) known |= Store.str(e.getAsJsonObject(), "id").equals(id.trim());
                        if (!known) return Prepaid.result(400, 0, "Unknown service " + id, null);
                    }
                    mine.addProperty("serviceListStr", Store.str(body, "serviceListStr"));
                } else {
                    mine.addProperty("latitude", Store.dbl(body, "latitude"));
                    mine.addProperty("longitude", Store.dbl(body, "longitude"));
                }
                return Prepaid.result(200, 1, "Updated", mine);
            }
            case "Services/agent-accept-request":
            case "Services/agent-reject-request":
            case "Services/agent-complete-request": {
                JsonObject r = request(seg, me);
                if (r == null) return Prepaid.result(404, 0, "Request not found", null);
                int state = r.get("requestState").getAsInt();
                int next = head.endsWith("accept-request") ? ACCEPTED : head.endsWith("reject-request") ? REJECTED : COMPLETED;
                if ((next == COMPLETED && state != ACCEPTED) || (next != COMPLETED && state != FOUND)) {
                    return Prepaid.result(200, 0, "Request is no longer open", null);
                }
                r.addProperty("requestState", next);
                return Prepaid.result(200, 1, null, r);
            }
            case "Chats/chat-message": {
                JsonObject r = request(seg, me);
                if (r == null) return Prepaid.result(404, 0, "Request not found", null);
                JsonObject m = new JsonObject();
                m.addProperty("type", body.has("type") ? body.get("type").getAsInt() : 1);
                m.addProperty("message", Store.str(body, "message"));
                r.getAsJsonArray("chat").add(m);
                r.addProperty("chatTotalCount", r.getAsJsonArray("chat").size());
                return Prepaid.result(200, 1, null, m);
            }
            default:
                return Prepaid.result(404, 0, "No such path", null);
        }
    }

    private JsonObject request(String[] seg, String me) {
        if (seg.length < 3) return null;
        JsonObject r = store.find("redAgentRequests", "id", seg[2]);
        return r != null && me.equals(Store.str(r, "agentId")) ? r : null;
    }

    private JsonObject list(String me, int target, String pageParam, String sizeParam) {
        int page = pageParam.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageParam));
        int size = sizeParam.isEmpty() ? 0 : Integer.parseInt(sizeParam);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.list("redAgentRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (me.equals(Store.str(r, "agentId")) && r.get("requestState").getAsInt() == target) hits.add(r);
        }
        hits.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        if (size <= 0) size = Math.max(1, hits.size());
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            JsonObject o = hits.get(i).deepCopy();
            o.remove("chat");
            items.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("Items", items);
        res.addProperty("TotalPage", (hits.size() + size - 1) / size);
        res.addProperty("Page", page);
        res.addProperty("PageSize", size);
        return res;
    }

    /**
     * Stand-in only. POST /stub/redagent/request {agentId, clientName, clientPhoneNumber,
     * clientRequestedServiceListStr, latitude, longitude, comments}: a client asks this agent for
     * service; the agent is told on its map channel. POST /stub/redagent/request/{id}/chat {message}:
     * the client writes in the chat; pushed on the chat channel and signalled on the map channel.
     */
    Http.Resp newClientRequest(Http.Req req) {
        JsonObject body = req.json();
        String[] seg = req.path.split("/");
        synchronized (store) {
            JsonObject red = store.obj("redAgent");
            if (seg.length == 4) {
                JsonObject r = store.find("redAgentRequests", "id", seg[2]);
                if (r == null) return Prepaid.result(404, 0, "Request not found", null);
                String map = String.format(Store.str(red, "mapChannelFormat"), Store.str(r, "agentId"));
                if (!"chat".equals(seg[3])) return clientSide(r, seg[3], body, map);
                JsonObject m = new JsonObject();
                m.addProperty("type", 0);
                m.addProperty("message", Store.str(body, "message"));
                r.getAsJsonArray("chat").add(m);
                r.addProperty("chatTotalCount", r.getAsJsonArray("chat").size());
                JsonObject push = new JsonObject();
                push.addProperty("MessageType", 0);
                push.addProperty("Action", 12);
                push.addProperty("RequestId", Store.str(r, "id"));
                push.addProperty("Message", Store.str(body, "message"));
                pubNub.publish(String.format(Store.str(red, "chatChannelFormat"), Store.str(r, "agentId")), push, "client");
                pubNub.publish(map, push, "client");
                return Prepaid.result(200, 1, null, m);
            }
            JsonObject agent = store.agentById(Store.str(body, "agentId"));
            if (agent == null) return Prepaid.result(404, 0, "Unknown agent", null);
            int id = store.nextId("redAgentRequests", "id");
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("agentId", Store.str(agent, "agentID"));
            r.addProperty("clientName", Store.str(body, "clientName"));
            r.addProperty("clientPhoneNumber", Store.str(body, "clientPhoneNumber"));
            List<String> names = new ArrayList<>();
            for (String sid : Store.str(body, "clientRequestedServiceListStr").split(",")) {
                for (JsonElement e : red.getAsJsonArray("services")) {
                    if (Store.str(e.getAsJsonObject(), "id").equals(sid.trim())) names.add(Store.str(e.getAsJsonObject(), "name"));
                }
            }
            r.addProperty("clientRequestedServiceListStr", String.join(", ", names));
            r.addProperty("comments", Store.str(body, "comments"));
            r.addProperty("createdAt", Store.now());
            r.addProperty("latitude", Store.dbl(body, "latitude"));
            r.addProperty("longitude", Store.dbl(body, "longitude"));
            JsonObject st = store.obj("redAgentStatus").getAsJsonObject(Store.str(agent, "agentID"));
            r.addProperty("distance", st == null || !st.has("latitude") ? "" : String.format(java.util.Locale.ROOT, "%.1f km",
                    km(Store.dbl(st, "latitude"), Store.dbl(st, "longitude"), Store.dbl(body, "latitude"), Store.dbl(body, "longitude"))));
            r.addProperty("rating", "");
            r.addProperty("chatTotalCount", 0);
            r.addProperty("requestState", FOUND);
            r.add("chat", new JsonArray());
            store.list("redAgentRequests").add(r);
            JsonObject push = new JsonObject();
            push.addProperty("MessageType", 1);
            push.addProperty("State", 1);
            push.addProperty("RequestID", id);
            push.addProperty("AcountID", Store.str(agent, "agentID"));
            pubNub.publish(String.format(Store.str(red, "mapChannelFormat"), Store.str(agent, "agentID")), push, "client");
            return Prepaid.result(200, 1, null, r);
        }
    }

    /**
     * Stand-in only. POST /stub/redagent/request/{id}/cancel (the client cancels a found or accepted
     * request), /rate {rating, comment} (the client rates a completed one), /timeout (a found request
     * nobody took) and /location {latitude, longitude} (the client moves): told on the map channel.
     */
    private Http.Resp clientSide(JsonObject r, String what, JsonObject body, String map) {
        int state = r.get("requestState").getAsInt();
        JsonObject push = new JsonObject();
        if ("location".equals(what)) {
            r.addProperty("latitude", Store.dbl(body, "latitude"));
            r.addProperty("longitude", Store.dbl(body, "longitude"));
            push.addProperty("MessageType", 0);
            push.addProperty("Action", 11);
            push.addProperty("RequestId", r.get("id").getAsInt());
            push.addProperty("Lat", Store.dbl(body, "latitude"));
            push.addProperty("Lng", Store.dbl(body, "longitude"));
        } else {
            int event = "cancel".equals(what) ? 2 : "rate".equals(what) ? 3 : "timeout".equals(what) ? 6 : 0;
            if (event == 0) return Prepaid.result(404, 0, "No such path", null);
            if (event == 2 ? state != FOUND && state != ACCEPTED : state != (event == 3 ? COMPLETED : FOUND)) {
                return Prepaid.result(200, 0, "Request is no longer open", null);
            }
            if (event == 3) {
                r.addProperty("rating", Store.str(body, "rating"));
                r.addProperty("comments", Store.str(body, "comment"));
                push.addProperty("ClientRating", Store.str(body, "rating"));
                push.addProperty("ClientComment", Store.str(body, "comment"));
            } else {
                r.addProperty("requestState", CANCELLED);
            }
            push.addProperty("MessageType", 1);
            push.addProperty("State", event);
            push.addProperty("RequestID", r.get("id").getAsInt());
            push.addProperty("AcountID", Store.str(r, "agentId"));
        }
        pubNub.publish(map, push, "client");
        return Prepaid.result(200, 1, null, r);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
