/*
 * Stand-in for the web pages the app opens: the FPX payment page of an e-wallet top-up (the payer
 * picks a bank of the order's kind, retail for B2C and corporate for B2B1, and approves or rejects;
 * the bank declines an amount above the payer's balance there; the result page carries the hidden
 * TransactionStatus field the app reads and a success credits the wallet), and a plain page for each
 * other /web/<name>, headed by the page's title (TITLES) or else its name.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class Web {

    /** Headings of the plain pages the app's URL strings name. */
    private static final Map<String, String> TITLES = Map.of("livechat", "Live chat", "whatsapp", "WhatsApp",
            "privacy", "Privacy policy", "prepaid", "Prepaid registration", "postpaid", "Postpaid registration",
            "tnc", "Terms and conditions", "eponline", "EP Online", "google", "Google", "singpass", "SingPass",
            "wponline", "WP Online");

    private final StubServer server;

    Web(StubServer server) {
        this.server = server;
    }

    Http.Resp handle(Http.Req req) {
        if (req.path.equals("fpx") || req.path.equals("fpx/pay")) {
            synchronized (server.store) {
                return fpx(req);
            }
        }
        String name = esc(TITLES.getOrDefault(req.path, req.path.isEmpty() ? "index" : req.path));
        return Http.html(200, "<!DOCTYPE html><html><head><title>" + name + "</title></head><body><h1>" + name
                + "</h1><p>Stand-in page.</p></body></html>");
    }

    private Http.Resp fpx(Http.Req req) {
        Map<String, String> form = "POST".equals(req.method) ? req.form() : req.query;
        String orderId = form.getOrDefault("orderID", "");
        JsonObject o = server.store.find("fpxOrders", "orderID", orderId);
        if (o == null) return Http.html(404, "<html><body>Unknown order</body></html>");
        String action = form.getOrDefault("action", "");
        if (req.path.equals("fpx") && action.isEmpty()) {
            String base = server.baseUrl() + "web/fpx/pay";
            StringBuilder banks = new StringBuilder("<select name=\"bankCode\">");
            for (com.google.gson.JsonElement e : server.store.list("fpxBanks")) {
                JsonObject b = e.getAsJsonObject();
                if (Store.str(b, "type").equals(Store.str(o, "msgToken"))) {
                    banks.append("<option value=\"").append(esc(Store.str(b, "code"))).append("\">")
                            .append(esc(Store.str(b, "name"))).append("</option>");
                }
            }
            return Http.html(200, "<!DOCTYPE html><html><head><title>FPX</title></head><body>"
                    + "<h1>FPX payment</h1><p>Order " + esc(orderId) + ": RM " + Store.money(Store.dbl(o, "amount")) + "</p>"
                    + "<form method=\"post\" action=\"" + base + "\">"
                    + "<input type=\"hidden\" name=\"orderID\" value=\"" + esc(orderId) + "\">"
                    + banks + "</select>"
                    + "<button id=\"btnApprove\" name=\"action\" value=\"approve\">Approve</button>"
                    + "<button id=\"btnReject\" name=\"action\" value=\"reject\">Reject</button>"
                    + "</form></body></html>");
        }
        if ("PENDING".equals(Store.str(o, "status"))) {
            JsonObject bank = server.store.find("fpxBanks", "code", form.getOrDefault("bankCode", ""));
            if ("approve".equals(action) && bank != null && Store.str(bank, "type").equals(Store.str(o, "msgToken"))
                    && Store.dbl(o, "amount") <= Store.dbl(bank, "payerBalance")) {
                bank.addProperty("payerBalance", Store.dbl(bank, "payerBalance") - Store.dbl(o, "amount"));
                o.addProperty("status", "SUCCESSFUL");
                JsonObject agent = server.store.agentById(Store.str(o, "agentID"));
                agent.addProperty("balance", Store.dbl(agent, "balance") + Store.dbl(o, "amount"));
            } else {
                o.addProperty("status", "UNSUCCESSFUL");
            }
            o.addProperty("payDate", Store.now());
        }
        String status = Store.str(o, "status");
        return Http.html(200, "<!DOCTYPE html><html><head><title>FPX result</title></head><body>"
                + "<h1>Payment " + status.toLowerCase() + "</h1>"
                + "<input type=\"hidden\" id=\"StatusCode\" name=\"StatusCode\" value=\"" + status + "\">"
                + "<input type=\"hidden\" id=\"OrderID\" name=\"OrderID\" value=\"" + esc(orderId) + "\">"
                + "<input type=\"hidden\" id=\"Amount\" name=\"Amount\" value=\"" + Store.money(Store.dbl(o, "amount")) + "\">"
                + "<input type=\"hidden\" id=\"TransactionStatus\" name=\"TransactionStatus\" value=\"" + status + "\">"
                + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
