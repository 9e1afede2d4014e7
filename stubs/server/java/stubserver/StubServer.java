/*
 * Stand-in for the operator's back-end servers: one local HTTPS server (JDK HttpsServer) serving
 * sign-in (/auth/), the e-wallet (/ewallet/, /ewallet-v2/), prepaid (/prepaid/), red-agent (/redagent/),
 * partner (/partner/) and eKYC (/ekyc/) APIs, the web pages (/web/), the chat channel (PubNub REST
 * calls at the root) and stand-in-only paths for tests (/stub/). State is seeded from data.json and
 * changed by the calls.
 *
 * System properties: stubserver.port (8443), stubserver.data (stubs/server/data.json),
 * stubserver.keystore (target/stubserver.p12), stubserver.keystorePassword (stubserver),
 * stubserver.user (login approved by /auth/authorize; default the first agent's).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static StubServer running;

    final Store store;
    final Auth auth;
    private final EWallet eWallet;
    private final Prepaid prepaid;
    private final Partner partner;
    private final RedAgent redAgent;
    private final Ekyc ekyc;
    private final PubNub pubNub;
    private final Web web;
    private final HttpsServer server;
    final int port;
    /** The system class loader's server, when this copy of the class is a sandbox's. */
    private final Object delegate;

    private StubServer(int port) throws Exception {
        this.port = port;
        this.delegate = null;
        store = new Store(new File(System.getProperty("stubserver.data", "stubs/server/data.json")));
        auth = new Auth(this);
        eWallet = new EWallet(this);
        prepaid = new Prepaid(this);
        partner = new Partner(this);
        pubNub = new PubNub();
        redAgent = new RedAgent(this, pubNub);
        ekyc = new Ekyc(this);
        web = new Web(this);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once (idempotent) and returns the running instance. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                ClassLoader system = ClassLoader.getSystemClassLoader();
                if (StubServer.class.getClassLoader() != system) {
                    // Under Robolectric each sandbox loads its own copy of this class: the one server
                    // of the JVM is the system class loader's, and this copy only talks to it.
                    running = new StubServer(system.loadClass(StubServer.class.getName()).getMethod("start").invoke(null));
                } else {
                    running = new StubServer(Integer.getInteger("stubserver.port", 8443).intValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    private StubServer(Object delegate) throws Exception {
        this.delegate = delegate;
        this.port = (Integer) delegate.getClass().getMethod("port").invoke(delegate);
        store = null;
        auth = null;
        eWallet = null;
        prepaid = null;
        partner = null;
        redAgent = null;
        ekyc = null;
        pubNub = null;
        web = null;
        server = null;
    }

    private String call(String method, String arg) {
        try {
            return (String) delegate.getClass().getMethod(method, String.class).invoke(delegate, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The port the server listens on. */
    public int port() {
        return port;
    }

    public static void main(String[] args) {
        StubServer s = start();
        System.out.println("stand-in server on https://localhost:" + s.port + "/");
    }

    /** The base URL, e.g. https://localhost:8443/. */
    public String baseUrl() {
        return "https://localhost:" + port + "/";
    }

    /** The last TAC sent to the agent with this phone number or agent id (as the agent reads the SMS). */
    public String lastTac(String phoneOrAgentId) {
        if (delegate != null) return call("lastTac", phoneOrAgentId);
        return eWallet.lastTac(phoneOrAgentId);
    }

    /** Ends the eKYC session with this id now, as its time running out would (for tests). Returns the id. */
    public String expireEkycSession(String sessionId) {
        if (delegate != null) return call("expireEkycSession", sessionId);
        ekyc.expire(sessionId);
        return sessionId;
    }

    /** The last e-mail verification code sent to this address. */
    public String lastEmailCode(String email) {
        if (delegate != null) return call("lastEmailCode", email);
        return partner.lastEmailCode(email);
    }

    /** The prepaid activation stored for this SIM serial, as JSON (null when none). */
    public String prepaidActivation(String serialNo) {
        if (delegate != null) return call("prepaidActivation", serialNo);
        synchronized (store) {
            JsonObject a = store.find("prepaidActivations", "SerialNo", serialNo);
            return a == null ? null : a.toString();
        }
    }

    /** Test setup: the app version the server requires from now on (Ewallet/CheckUpdateRequired). */
    public String setRequiredVersion(String version) {
        if (delegate != null) return call("setRequiredVersion", version);
        synchronized (store) {
            store.obj("appVersion").addProperty("reqVersion", version);
        }
        return version;
    }

    /** Test setup: the lifetime in seconds of the tokens the sign-in server issues from now on. */
    public String setTokenLifetime(String seconds) {
        if (delegate != null) return call("setTokenLifetime", seconds);
        auth.tokenSeconds = Integer.parseInt(seconds);
        return seconds;
    }

    private SSLContext sslContext() throws Exception {
        File ks = new File(System.getProperty("stubserver.keystore", "target/stubserver.p12"));
        char[] pass = System.getProperty("stubserver.keystorePassword", "stubserver").toCharArray();
        if (!ks.exists()) generateKeyStore(ks, new String(pass));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        // The first provider's TLS: under Robolectric that is Conscrypt, which it installs first and
        // whose EC parameters the JDK's own TLS engine cannot initialise with.
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Same command as the build's keytool step, for a standalone start without the build. */
    static void generateKeyStore(File ks, String pass) throws IOException, InterruptedException {
        File dir = ks.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext",
                "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", ks.getPath(),
                "-storepass", pass, "-keypass", pass).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
    }

    private void handle(HttpExchange ex) throws IOException {
        Http.Resp resp;
        try {
            Http.Req req = new Http.Req(ex);
            resp = route(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Http.json(500, "{\"message\":\"" + String.valueOf(e).replace("\"", "'") + "\"}");
        }
        try {
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Http.Resp route(Http.Req req) throws Exception {
        switch (req.base) {
            case "auth":
                return auth.handle(req);
            case "ewallet":
            case "ewallet-v2":
                return eWallet.handle(req);
            case "prepaid":
                return prepaid.handle(req);
            case "partner":
                return partner.handle(req);
            case "redagent":
                return redAgent.handle(req);
            case "ekyc":
                return ekyc.handle(req);
            case "web":
                return web.handle(req);
            case "stub":
                return stubOnly(req);
            case "publish":
            case "v2":
                return pubNub.handle(req);
            default:
                return Http.json(404, "{\"message\":\"no such path\"}");
        }
    }

    /** Stand-in-only paths for tests: what an agent would read from an SMS or an e-mail. */
    private Http.Resp stubOnly(Http.Req req) {
        switch (req.path) {
            case "last-tac": {
                String key = !req.q("phone").isEmpty() ? req.q("phone") : req.q("agent");
                String tac = lastTac(key);
                return tac == null ? Http.json(404, "{\"message\":\"no TAC\"}")
                        : new Http.Resp(200, "text/plain", tac.getBytes(StandardCharsets.UTF_8));
            }
            case "last-email-code": {
                String code = lastEmailCode(req.q("email"));
                return code == null ? Http.json(404, "{\"message\":\"no code\"}")
                        : new Http.Resp(200, "text/plain", code.getBytes(StandardCharsets.UTF_8));
            }
            default:
                if (req.path.startsWith("redagent/request") && "POST".equals(req.method)) {
                    return redAgent.newClientRequest(req);
                }
                return Http.json(404, "{\"message\":\"no such path\"}");
        }
    }
}
