/*
 * Stand-in for the operator's OAuth2 / OpenID Connect sign-in server: authorize (approves the agent
 * named in the data), token (client secret as HTTP Basic, PKCE S256, refresh grant) and logout
 * (end session). Tokens are HS256 JWTs signed with a key made at start.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Auth {

    /** Lifetime of the tokens issued from now on (the server's setting; tests may shorten it). */
    volatile int tokenSeconds = 3600;

    private final StubServer server;
    private final byte[] key = new byte[32];
    private final SecureRandom random = new SecureRandom();
    /** Authorization codes not yet exchanged: code -> the request they answer. */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    /** Live refresh tokens -> login. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Refresh token -> the sign-in session it belongs to. */
    private final Map<String, String> refreshSessions = new ConcurrentHashMap<>();
    /** Sign-in sessions ended through the end-session endpoint: their tokens are refused. */
    private final java.util.Set<String> endedSessions = ConcurrentHashMap.newKeySet();

    Auth(StubServer server) {
        this.server = server;
        random.nextBytes(key);
    }

    String issuer() {
        return server.baseUrl() + "auth";
    }

    Http.Resp handle(Http.Req req) throws Exception {
        switch (req.path) {
            case "authorize":
                return authorize(req);
            case "token":
                return token(req);
            case "logout":
                return logout(req);
            default:
                return Http.json(404, "{\"error\":\"not_found\"}");
        }
    }

    private Http.Resp authorize(Http.Req req) {
        JsonObject client = server.store.obj("oauthClient");
        String redirect = req.q("redirect_uri");
        if (!Store.str(client, "clientId").equals(req.q("client_id"))
                || !Store.str(client, "redirectUri").equals(redirect)) {
            return Http.html(400, "<html><body>Unknown client or redirect URI</body></html>");
        }
        String sep = redirect.contains("?") ? "&" : "?";
        String state = req.q("state");
        if (!"code".equals(req.q("response_type"))) {
            return Http.redirect(redirect + sep + "error=unsupported_response_type&state=" + enc(state));
        }
        if (req.q("code_challenge").isEmpty() || !"S256".equals(req.q("code_challenge_method"))) {
            return Http.redirect(redirect + sep + "error=invalid_request&state=" + enc(state));
        }
        // No credentials are asked for here, unlike an OpenID Connect provider, which
        // authenticates the user before it issues a code. The agent is taken from login_hint, else
        // from the stubserver.user system property, else the first stored agent, and is approved
        // at once.
        String login = !req.q("login_hint").isEmpty() ? req.q("login_hint")
                : System.getProperty("stubserver.user", "");
        JsonObject agent;
        synchronized (server.store) {
            agent = login.isEmpty() ? server.store.list("agents").get(0).getAsJsonObject()
                    : server.store.agentByLogin(login);
        }
        if (agent == null) {
            return Http.redirect(redirect + sep + "error=access_denied&state=" + enc(state));
        }
        String code = randomString(24);
        JsonObject grant = new JsonObject();
        grant.addProperty("login", Store.str(agent, "login"));
        grant.addProperty("redirectUri", redirect);
        grant.addProperty("challenge", req.q("code_challenge"));
        grant.addProperty("nonce", req.q("nonce"));
        grant.addProperty("scope", req.q("scope"));
        grant.addProperty("expires", System.currentTimeMillis() / 1000 + 600);
        codes.put(code, grant);
        return Http.redirect(redirect + sep + "code=" + enc(code) + "&state=" + enc(state));
    }

    private Http.Resp token(Http.Req req) throws Exception {
        if (!"POST".equals(req.method)) return Http.json(405, "{\"error\":\"invalid_request\"}");
        Map<String, String> form = req.form();
        JsonObject client = server.store.obj("oauthClient");
        String[] basic = basic(req.header("Authorization"));
        if (basic == null || !Store.str(client, "clientId").equals(basic[0])
                || !Store.str(client, "clientSecret").equals(basic[1])) {
            return Http.json(401, "{\"error\":\"invalid_client\"}");
        }
        String grantType = form.getOrDefault("grant_type", "");
        String login;
        String nonce = null;
        String refresh = null;
        String sid = null;
        if ("authorization_code".equals(grantType)) {
            JsonObject grant = codes.remove(form.getOrDefault("code", ""));
            if (grant == null || grant.get("expires").getAsLong() < System.currentTimeMillis() / 1000
                    || !Store.str(grant, "redirectUri").equals(form.get("redirect_uri"))) {
                return Http.json(400, "{\"error\":\"invalid_grant\"}");
            }
            String verifier = form.getOrDefault("code_verifier", "");
            String challenge = b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
            if (!challenge.equals(Store.str(grant, "challenge"))) {
                return Http.json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"PKCE verification failed\"}");
            }
            login = Store.str(grant, "login");
            nonce = Store.str(grant, "nonce");
        } else if ("refresh_token".equals(grantType)) {
            // The refresh token stays valid (the app's helpers may refresh at the same time with it).
            refresh = form.getOrDefault("refresh_token", "");
            login = refreshTokens.get(refresh);
            if (login == null) return Http.json(400, "{\"error\":\"invalid_grant\"}");
            sid = refreshSessions.get(refresh);
        } else {
            return Http.json(400, "{\"error\":\"unsupported_grant_type\"}");
        }
        JsonObject agent;
        synchronized (server.store) {
            agent = server.store.agentByLogin(login);
        }
        if (agent == null) return Http.json(400, "{\"error\":\"invalid_grant\"}");
        long now = System.currentTimeMillis() / 1000;
        String clientId = Store.str(client, "clientId");

        JsonObject access = new JsonObject();
        access.addProperty("iss", issuer());
        access.addProperty("sub", login);
        access.addProperty("aud", clientId);
        access.addProperty("iat", now);
        access.addProperty("exp", now + tokenSeconds);
        access.addProperty("preferred_username", login);
        access.addProperty("name", Store.str(agent, "name"));

        JsonObject id = new JsonObject();
        id.addProperty("iss", issuer());
        id.addProperty("sub", login);
        id.addProperty("aud", clientId);
        id.addProperty("iat", now);
        id.addProperty("exp", now + tokenSeconds);
        if (nonce != null && !nonce.isEmpty()) id.addProperty("nonce", nonce);
        id.addProperty("preferred_username", login);

        if (refresh == null) {
            refresh = randomString(32);
            sid = randomString(12);
            refreshTokens.put(refresh, login);
            refreshSessions.put(refresh, sid);
        }
        access.addProperty("sid", sid);
        id.addProperty("sid", sid);
        access.addProperty("jti", randomString(12));

        JsonObject out = new JsonObject();
        out.addProperty("access_token", sign(access));
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", tokenSeconds);
        out.addProperty("refresh_token", refresh);
        out.addProperty("id_token", sign(id));
        out.addProperty("scope", "openid profile offline_access");
        return Http.json(200, out).header("Cache-Control", "no-store");
    }

    private Http.Resp logout(Http.Req req) {
        String back = req.q("post_logout_redirect_uri");
        if (!req.q("id_token_hint").isEmpty() && verify(req.q("id_token_hint"), false) != null) {
            // Ends every refresh token of that login, and the session the hint belongs to.
            JsonObject hint = verify(req.q("id_token_hint"), false);
            String login = Store.str(hint, "sub");
            refreshTokens.values().removeIf(login::equals);
            if (hint.has("sid")) endedSessions.add(Store.str(hint, "sid"));
        }
        if (back.isEmpty()) return Http.html(200, "<html><body>Signed out</body></html>");
        return Http.redirect(back);
    }

    /** The agent the bearer token of this request was issued to, or null. */
    JsonObject agentOf(Http.Req req) {
        String token = req.bearer();
        JsonObject claims = token == null ? null : verify(token, true);
        if (claims == null || (claims.has("sid") && endedSessions.contains(Store.str(claims, "sid")))) return null;
        synchronized (server.store) {
            return server.store.agentByLogin(Store.str(claims, "preferred_username"));
        }
    }

    /** The claims of a token this server signed, or null when forged (or expired, if checked). */
    JsonObject verify(String jwt, boolean checkExpiry) {
        String[] p = jwt.split("\\.");
        if (p.length != 3) return null;
        try {
            if (!MessageDigest.isEqual(hmac(p[0] + "." + p[1]).getBytes(StandardCharsets.US_ASCII),
                    p[2].getBytes(StandardCharsets.US_ASCII))) {
                return null;
            }
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8));
            JsonObject claims = e.getAsJsonObject();
            if (checkExpiry && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
            return claims;
        } catch (Exception ex) {
            return null;
        }
    }

    private String sign(JsonObject claims) throws Exception {
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + hmac(head + "." + body);
    }

    private String hmac(String s) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return b64(mac.doFinal(s.getBytes(StandardCharsets.US_ASCII)));
    }

    private static String[] basic(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String s = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int c = s.indexOf(':');
        if (c < 0) return null;
        // AppAuth form-encodes id and secret before joining them.
        return new String[]{URLDecoder.decode(s.substring(0, c), StandardCharsets.UTF_8),
                URLDecoder.decode(s.substring(c + 1), StandardCharsets.UTF_8)};
    }

    private String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return b64(b);
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
