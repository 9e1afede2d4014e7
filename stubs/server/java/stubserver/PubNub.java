/*
 * Stand-in for the PubNub real-time network, as the pubnub-gson 4.31.3 client calls it over REST:
 * publish (GET and POST), subscribe long-poll with timetokens, presence heartbeat/leave and grant.
 * Messages live in memory per channel.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PubNub {

    /**
     * Without a matching message, a subscribe returns after 20 seconds here, whereas PubNub's own
     * service holds a subscribe long-poll open for several minutes.
     */
    private static final long POLL_MILLIS = 20_000;

    private static final class Message {
        final long timetoken;
        final String channel;
        final JsonElement payload;
        final String publisher;

        Message(long timetoken, String channel, JsonElement payload, String publisher) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.payload = payload;
            this.publisher = publisher;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private long lastTimetoken;

    /** Timetokens are 17-digit tenths of microseconds, strictly increasing. */
    private synchronized long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000L);
        return lastTimetoken;
    }

    /** Publishes as the server (used for client requests pushed to an agent). */
    long publish(String channel, JsonElement payload, String publisher) {
        synchronized (this) {
            long tt = nextTimetoken();
            messages.add(new Message(tt, channel, payload, publisher));
            notifyAll();
            return tt;
        }
    }

    Http.Resp handle(Http.Req req) throws InterruptedException {
        // Full path below the root, e.g. publish/<pub>/<sub>/0/<channel>/0/<message>.
        String[] seg = (req.base + "/" + req.path).split("/", -1);
        // The publish and subscribe keys in the path are never checked here, so any key is
        // accepted, whereas PubNub rejects keys it does not know.
        if ("publish".equals(seg[0]) && seg.length >= 6) {
            JsonElement payload;
            if (seg.length >= 7 && "GET".equals(req.method)) {
                payload = JsonParser.parseString(String.join("/", Arrays.copyOfRange(seg, 6, seg.length)));
            } else {
                payload = JsonParser.parseString(req.text());
            }
            long tt = publish(seg[4], payload, req.q("uuid"));
            JsonArray out = new JsonArray();
            out.add(1);
            out.add("Sent");
            out.add(String.valueOf(tt));
            return Http.json(200, out);
        }
        if (seg.length >= 5 && "v2".equals(seg[0]) && "subscribe".equals(seg[1])) {
            return subscribe(Arrays.asList(seg[3].split(",")), req.q("tt"));
        }
        // Presence heartbeat and leave only get an OK here and nothing is recorded, so no join or
        // leave events reach subscribers, unlike PubNub.
        if (seg.length >= 2 && "v2".equals(seg[0]) && "presence".equals(seg[1])) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "OK");
            o.addProperty("service", "Presence");
            return Http.json(200, o);
        }
        // Grant reports success without checking the request signature, and the permissions are
        // never enforced afterwards, unlike PubNub Access Manager, which rejects unsigned grants
        // and refuses reads and writes that were not granted.
        if (seg.length >= 3 && "v2".equals(seg[0]) && "auth".equals(seg[1]) && "grant".equals(seg[2])) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "Success");
            o.addProperty("service", "Access Manager");
            JsonObject payload = new JsonObject();
            payload.addProperty("level", req.q("channel").isEmpty() ? "subkey" : "channel");
            payload.addProperty("subscribe_key", seg.length > 4 ? seg[4] : "");
            payload.addProperty("ttl", req.q("ttl").isEmpty() ? 1440 : Integer.parseInt(req.q("ttl")));
            JsonObject channels = new JsonObject();
            JsonObject perms = new JsonObject();
            perms.addProperty("r", "1".equals(req.q("r")) ? 1 : 0);
            perms.addProperty("w", "1".equals(req.q("w")) ? 1 : 0);
            perms.addProperty("m", "1".equals(req.q("m")) ? 1 : 0);
            for (String c : req.q("channel").split(",")) if (!c.isEmpty()) channels.add(c, perms.deepCopy());
            payload.add("channels", channels);
            o.add("payload", payload);
            return Http.json(200, o);
        }
        return Http.json(404, "{\"message\":\"no such path\"}");
    }

    private Http.Resp subscribe(List<String> channels, String ttParam) throws InterruptedException {
        long since = ttParam.isEmpty() ? 0 : Long.parseLong(ttParam);
        JsonArray out = new JsonArray();
        long cursor;
        synchronized (this) {
            if (since == 0) {
                // Handshake: only the current timetoken.
                cursor = Math.max(lastTimetoken, System.currentTimeMillis() * 10_000L);
            } else {
                long deadline = System.currentTimeMillis() + POLL_MILLIS;
                List<Message> found = matching(channels, since);
                while (found.isEmpty() && System.currentTimeMillis() < deadline) {
                    wait(Math.max(1, deadline - System.currentTimeMillis()));
                    found = matching(channels, since);
                }
                cursor = since;
                for (Message m : found) {
                    JsonObject o = new JsonObject();
                    o.addProperty("a", "1");
                    o.addProperty("f", 0);
                    o.addProperty("i", m.publisher);
                    o.addProperty("k", "stand-in");
                    o.addProperty("c", m.channel);
                    o.addProperty("b", m.channel);
                    o.add("d", m.payload);
                    JsonObject p = new JsonObject();
                    p.addProperty("t", String.valueOf(m.timetoken));
                    p.addProperty("r", 1);
                    o.add("p", p);
                    out.add(o);
                    cursor = Math.max(cursor, m.timetoken);
                }
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(cursor));
        t.addProperty("r", 1);
        JsonObject env = new JsonObject();
        env.add("t", t);
        env.add("m", out);
        return Http.json(200, env);
    }

    private List<Message> matching(List<String> channels, long since) {
        List<Message> l = new ArrayList<>();
        for (Message m : messages) if (m.timetoken > since && channels.contains(m.channel)) l.add(m);
        return l;
    }
}
