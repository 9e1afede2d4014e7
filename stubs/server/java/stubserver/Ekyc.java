/*
 * Stand-in for the eKYC service: the app's offline verification (/ekyc/ekyc/complete...) and the
 * eKYC library's service calls (/ekyc/v1/...: session, ID OCR, face compare, liveness, face video,
 * passport NFC). No ID card or face is really read here: the answer is computed from what is sent.
 * An image "carries" its fields as text inside its bytes, EKYC{key=value;key=value} (e.g. in a JPEG
 * comment), or as that text in a QR code printed on it (a photo the library decodes and re-encodes keeps only its pixels); a face is the value of its "face" key. An image without that text is not a valid ID; a
 * video shows a live face when it carries the text too (or, without it, when it is not empty), and
 * matches when its "face" equals the ID's.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Ekyc {

    private static final Pattern FIELDS = Pattern.compile("EKYC\\{([^}]*)\\}");
    private static final long SESSION_MILLIS = 30 * 60 * 1000L;

    private final StubServer server;
    /** sessionId -> {expires, face of the ID read in it}. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    Ekyc(StubServer server) {
        this.server = server;
    }

    void expire(String sessionId) {
        JsonObject s = sessions.get(sessionId);
        if (s != null) s.addProperty("expires", 0L);
    }

    /** The fields an image or video carries, or null. */
    static Map<String, String> fields(byte[] data) {
        if (data == null) return null;
        Matcher m = FIELDS.matcher(new String(data, StandardCharsets.ISO_8859_1));
        if (!m.find()) {
            m = FIELDS.matcher(qrText(data));
            if (!m.find()) return null;
        }
        Map<String, String> out = new LinkedHashMap<>();
        String text = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String kv : text.split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) out.put(kv.substring(0, eq).trim(), kv.substring(eq + 1));
        }
        return out;
    }

    /** The text of a QR code printed on an image (a photo the app re-encoded keeps its pixels, not its bytes), or "". */
    private static String qrText(byte[] image) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (img == null) return "";
            int[] rgb = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), rgb)));
            return new String(new com.google.zxing.qrcode.QRCodeReader().decode(bitmap).getText().getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        } catch (Exception | LinkageError e) {
            return "";
        }
    }

    private boolean tokenOk(Http.Req req, String... names) {
        String t = req.bearer();
        if (t == null) return false;
        JsonObject tokens = server.store.obj("ekycTokens");
        for (String n : names) if (t.equals(Store.str(tokens, n))) return true;
        return server.auth.agentOf(req) != null;
    }

    Http.Resp handle(Http.Req req) {
        String p = req.path;
        // The offline verification paths repeat ekyc/ after the base: /ekyc/ekyc/complete/...
        if (p.startsWith("ekyc/")) p = p.substring(5);
        if (p.startsWith("complete")) {
            if (!tokenOk(req, "offline")) return reply(401, "error", "401", "Invalid token", null);
            return complete(req, p);
        }
        if (p.startsWith("v1/")) {
            if (!tokenOk(req, "sdk", "postpaidSdk")) return reply(401, "error", "401", "Invalid token", null);
            return sdk(req, p.substring(3));
        }
        return reply(404, "error", "404", "No such path", null);
    }

    static Http.Resp reply(int http, String status, String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return Http.json(http, o);
    }

    private static JsonObject obj(Map<String, String> f, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (f != null && f.containsKey(k)) o.addProperty(k, f.get(k));
        return o;
    }

    private static boolean isValid(Map<String, String> f, String... required) {
        if (f == null) return false;
        for (String k : required) if (f.getOrDefault(k, "").isEmpty()) return false;
        return !"false".equals(f.get("valid"));
    }

    /** Liveness and match of a face video against the face of the ID. */
    private static boolean[] face(byte[] video, Map<String, String> id) {
        Map<String, String> v = fields(video);
        boolean live = video != null && video.length > 0 && (v == null || !"false".equals(v.get("live")));
        String idFace = id == null ? null : id.get("face");
        String vFace = v == null ? null : v.get("face");
        boolean match = live && (idFace == null ? id != null : idFace.equals(vFace));
        return new boolean[]{live, match};
    }

    /** App-side offline verification: ID images + face video in one call. */
    private Http.Resp complete(Http.Req req, String p) {
        byte[] video = req.file("faceVideoFile");
        JsonObject d = new JsonObject();
        Map<String, String> id;
        boolean idOk;
        if ("complete".equals(p)) {
            id = fields(req.file("mykadFrontFile"));
            boolean front = isValid(id, "name", "icNumber");
            boolean back = fields(req.file("mykadBackFile")) != null || (req.file("mykadBackFile") != null && req.file("mykadBackFile").length > 0);
            d.add("mykadFront", obj(id, "icNumber", "name", "birthDateISO", "street", "zipCode", "city", "state"));
            d.addProperty("mykadFrontIsValid", front);
            d.addProperty("mykadBackIsValid", back);
            idOk = front && back;
        } else if ("complete/passport".equals(p)) {
            id = fields(req.file("passportFile"));
            boolean ok = isValid(id, "name", "passportNumber");
            d.add("passport", obj(id, "dateOfExpiry", "nationality", "passportNumber", "issuingCountry", "name", "dateOfBirth", "gender"));
            d.addProperty("passportIsValid", ok);
            idOk = ok;
        } else if ("complete/id/mys_tentera".equals(p) || "complete/id/mys_polis".equals(p)) {
            id = fields(req.file("frontIDImage"));
            boolean tentera = p.endsWith("tentera");
            boolean front = isValid(id, "name", tentera ? "tenteraNumber" : "idNumber");
            boolean back = req.file("backIDImage") != null && req.file("backIDImage").length > 0;
            d.add("frontID", tentera ? obj(id, "name", "tenteraNumber", "dateOfBirth", "gender", "address")
                    : obj(id, "name", "idNumber", "dateOfBirth"));
            d.addProperty("idFrontIsValid", front);
            d.addProperty("idBackIsValid", back);
            idOk = front && back;
        } else {
            return reply(404, "error", "404", "No such path", null);
        }
        if (video == null) return reply(400, "error", "E400", "faceVideoFile is required", null);
        boolean liveness = !"false".equalsIgnoreCase(req.field("enableLiveness"));
        boolean[] f = face(video, id);
        d.addProperty("livenessDetected", !liveness || f[0]);
        d.addProperty("faceIsMatch", f[1]);
        d.addProperty("ekycSuccess", idOk && (!liveness || f[0]) && f[1]);
        if (id == null) return reply(200, "error", "E101", "The ID document could not be read", d);
        return reply(200, "success", "0", "Verification done", d);
    }

    private JsonObject session(Http.Req req) {
        String id = req.isMultipart() ? req.field("sessionId") : Store.str(req.json(), "sessionId");
        if (id == null) id = req.header("X-Session-Id");
        JsonObject s = id == null ? null : sessions.get(id);
        return s == null || s.get("expires").getAsLong() < System.currentTimeMillis() ? null : s;
    }

    private Http.Resp sdk(Http.Req req, String op) {
        if ("session".equals(op)) {
            String id = UUID.randomUUID().toString();
            JsonObject s = new JsonObject();
            s.addProperty("sessionId", id);
            s.addProperty("expires", System.currentTimeMillis() + SESSION_MILLIS);
            sessions.put(id, s);
            JsonObject d = new JsonObject();
            d.addProperty("sessionId", id);
            d.addProperty("expiresIn", SESSION_MILLIS / 1000);
            d.add("isBackIDRequired", server.store.obj("ekycBackIdRequired"));
            return reply(200, "success", "0", "Session started", d);
        }
        JsonObject s = session(req);
        if (s == null) return reply(401, "error", "E401", "Session expired", null);
        String sessionId = Store.str(s, "sessionId");
        switch (op) {
            case "id-ocr": {
                String idType = req.field("idType") == null ? "" : req.field("idType");
                if (req.file("frontIDImage") != null) {
                    Map<String, String> front = fields(req.file("frontIDImage"));
                    Map<String, String> back = fields(req.file("backIDImage"));
                    remember(s, front);
                    s.addProperty("idImage", Base64.getEncoder().encodeToString(req.file("frontIDImage")));
                    JsonObject fo = sideData(front, idType, "FRONT", req.file("frontIDImage"), exportFace(req));
                    JsonObject bo = sideData(back, idType, "BACK", req.file("backIDImage"), false);
                    JsonObject d = new JsonObject();
                    d.add("frontID", fo);
                    d.add("backID", bo);
                    return withSession(reply(200, "success", "0", "OCR done", d), sessionId);
                }
                byte[] img = req.file("imageFile");
                if (img == null) return reply(400, "error", "E400", "imageFile is required", null);
                Map<String, String> f = fields(img);
                String side = req.field("side") == null ? "FRONT" : req.field("side");
                if (!"BACK".equalsIgnoreCase(side)) {
                    remember(s, f);
                    s.addProperty("idImage", Base64.getEncoder().encodeToString(img));
                }
                JsonObject d = sideData(f, idType, "BACK".equalsIgnoreCase(side) ? "BACK" : "FRONT", img, exportFace(req));
                return withSession(reply(200, "success", "0", "OCR done", d), sessionId);
            }
            case "face-compare": {
                Map<String, String> f = fields(req.file("imageFile"));
                Map<String, String> id = idOf(s);
                boolean match = f != null && id != null && f.get("face") != null && f.get("face").equals(id.get("face"));
                JsonObject d = new JsonObject();
                d.addProperty("faceIsMatch", match);
                return withSession(reply(200, "success", "0", "Compared", d), sessionId);
            }
            case "face-liveness":
            case "face-video": {
                byte[] video = req.file("videoFile");
                if (video == null) return reply(400, "error", "E400", "videoFile is required", null);
                boolean[] f = face(video, idOf(s));
                JsonObject d = new JsonObject();
                d.addProperty("livenessDetected", f[0]);
                d.addProperty("faceIsMatch", f[1]);
                // 1 accepted, 2 pending a manual review, 0 rejected.
                d.addProperty("ekycAcceptanceStatus", f[0] && f[1] ? 1 : f[0] ? 2 : 0);
                // The face is not cut out of the video here: the still carried by the ID read in this session stands for it.
                if (exportFace(req)) d.addProperty("faceImageBase64", s.has("idImage") ? Store.str(s, "idImage") : "");
                return withSession(reply(200, "success", "0", "Analysed", d), sessionId);
            }
            case "passport-nfc": {
                JsonObject b = req.json();
                JsonObject d = new JsonObject();
                boolean valid = !Store.str(b, "serial").isEmpty() && Store.str(b, "expiry").compareTo(Store.today()) >= 0;
                d.addProperty("validCheckDigits", valid);
                d.addProperty("passportNumber", Store.str(b, "serial"));
                d.addProperty("name", Store.str(b, "surname"));
                d.addProperty("nationality", Store.str(b, "nationality"));
                d.addProperty("faceIsMatch", !Store.str(b, "face").isEmpty());
                if (!valid) return withSession(nfcReply("error", "The passport is not valid or has expired", d), sessionId);
                return withSession(nfcReply("success", "success", d), sessionId);
            }
            default:
                return reply(404, "error", "404", "No such path", null);
        }
    }

    private static boolean exportFace(Http.Req req) {
        return "true".equalsIgnoreCase(req.field("exportFace"));
    }

    private static Http.Resp nfcReply(String status, String message, JsonObject d) {
        Http.Resp r = reply(200, status, "success".equals(status) ? "0" : "E102", message, d);
        JsonObject o = com.google.gson.JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        o.addProperty("response_message", message);
        return Http.json(200, o);
    }

    /** One side of an ID as the library reads it: the carried fields plus what the service derives from them. */
    private static JsonObject sideData(Map<String, String> f, String idType, String side, byte[] image, boolean exportFace) {
        JsonObject d = new JsonObject();
        boolean front = "FRONT".equals(side);
        if (f != null && front) f.forEach((k, v) -> {
            if (!"face".equals(k) && !"valid".equals(k)) d.addProperty(k, v);
        });
        boolean valid;
        if (!front) {
            valid = image != null && image.length > 0 && (f == null || !"false".equals(f.get("valid")));
        } else if ("passport".equalsIgnoreCase(idType)) {
            valid = isValid(f, "name", "passportNumber");
            d.addProperty("validCheckDigits", valid);
            // The MRZ form (yyMMdd) of the dates, which the passport NFC screen uses for the chip's access key.
            for (String[] k : new String[][]{{"dateOfBirth", "birthDate"}, {"dateOfExpiry", "expiryDate"}}) {
                String iso = f == null ? "" : f.getOrDefault(k[0], "");
                if (!iso.matches("\\d{4}-\\d{2}-\\d{2}")) continue;
                JsonObject mrz = new JsonObject();
                mrz.addProperty("originalString", iso.substring(2, 4) + iso.substring(5, 7) + iso.substring(8, 10));
                d.add(k[1], mrz);
            }
        } else if ("mykad".equalsIgnoreCase(idType)) {
            String ic = f == null ? "" : f.getOrDefault("icNumber", "");
            valid = isValid(f, "name") && ic.matches("\\d{6}-\\d{2}-\\d{4}");
            if (valid) {
                // Born in the century that makes the holder not yet born in the future.
                int yy = Integer.parseInt(ic.substring(0, 2));
                int year = 2000 + yy > Integer.parseInt(Store.today().substring(0, 4)) ? 1900 + yy : 2000 + yy;
                if (!d.has("birthDateISO")) d.addProperty("birthDateISO", year + "-" + ic.substring(2, 4) + "-" + ic.substring(4, 6));
                if (!d.has("gender")) d.addProperty("gender", (ic.charAt(ic.length() - 1) - '0') % 2 == 1 ? "LELAKI" : "PEREMPUAN");
            }
        } else {
            valid = isValid(f, "name");
        }
        if (front && f != null && f.containsKey("street") && !d.has("address")) {
            String cityLine = (f.getOrDefault("zipCode", "") + " " + f.getOrDefault("city", "")).trim();
            String address = f.get("street") + "\n" + cityLine + "\n" + f.getOrDefault("state", "");
            d.addProperty("address", address);
            if (!d.has("fullAddress")) d.addProperty("fullAddress", address.replace("\n", ", "));
        }
        d.addProperty("isValid", valid);
        d.addProperty("type", side);
        d.add("landmarks", new JsonObject());
        String base64 = image == null ? "" : Base64.getEncoder().encodeToString(image);
        d.addProperty("documentImageBase64", base64);
        // No face is cut out of the card here: the uploaded still stands for it.
        if (front) d.addProperty("faceImageBase64", exportFace ? base64 : "");
        return d;
    }

    private static void remember(JsonObject session, Map<String, String> id) {
        if (id != null) session.add("id", Http.GSON.toJsonTree(id));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> idOf(JsonObject session) {
        return session.has("id") ? Http.GSON.fromJson(session.get("id"), Map.class) : null;
    }

    private static Http.Resp withSession(Http.Resp r, String sessionId) {
        JsonObject o = com.google.gson.JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        o.addProperty("sessionId", sessionId);
        return Http.json(r.status, o);
    }
}
