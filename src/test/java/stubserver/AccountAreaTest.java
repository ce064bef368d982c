package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The account endpoints of the stub server, called as the app calls them. */
public class AccountAreaTest {
    private StubServer server;
    private final HttpClient http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInByPhoneGivesATokenThatReadsTheSeededCards() throws Exception {
        String contact = "972501234567";
        // Without a captcha answer the server asks for one (reason 48).
        assertEquals(48L, auth("/api/v2/code/send", send(contact, null), null).get("reason"));
        String answer = captchaAnswer(contact);
        Map<String, Object> sent = auth("/api/v2/code/send", send(contact, answer), null);
        assertEquals(0L, sent.get("state"));
        assertEquals(60L, sent.get("ttl"));
        // Asking again within the ttl gives the cooldown.
        assertEquals(43L, auth("/api/v2/code/send", send(contact, null), null).get("reason"));

        assertEquals(44L, auth("/api/v2/code/confirm", confirm(contact, 1), null).get("reason"));
        int code = lastCode(contact);
        Map<String, Object> confirmed = auth("/api/v2/code/confirm", confirm(contact, code), null);
        String signature = (String) confirmed.get("signature");
        assertNotNull(signature);

        Map<String, Object> identified = auth("/api/v2/auth/identification", "", "Bearer: " + signature);
        String token = (String) identified.get("token");
        String payload = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(payload, payload.contains("\"user\":\"c100000001\""));
        // The signature is used up.
        assertEquals(46L, auth("/api/v2/auth/identification", "", "Bearer: " + signature).get("reason"));

        // A slide gives a new token of the same account.
        String slid = (String) auth("/api/v2/auth/slide", "", "Bearer: " + token).get("token");
        assertNotNull(slid);

        List<?> cards = (List<?>) Json.parse(call("GET", AccountArea.CARDS_HOST, "/card-holder/api/v1/payments/list",
                null, "Bearer " + slid).body());
        assertEquals(2, cards.size());
        call("GET", AccountArea.CARDS_HOST, "/card-holder/api/v1/payments/change?card=card-10000002", null, "Bearer " + slid);
        call("GET", AccountArea.CARDS_HOST, "/card-holder/api/v1/payments/delete?card=card-10000001", null, "Bearer " + slid);
        cards = (List<?>) Json.parse(call("GET", AccountArea.CARDS_HOST, "/card-holder/api/v1/payments/list",
                null, "Bearer " + slid).body());
        assertEquals(1, cards.size());
        assertEquals(Boolean.TRUE, ((Map<?, ?>) cards.get(0)).get("default"));
    }

    @Test
    public void aLinkedCardShowsAfterThreeDSecure() throws Exception {
        String contact = "new.buyer@mail.example";
        String answer = captchaAnswer(contact);
        auth("/api/v2/code/send", "{\"contact\":\"" + contact + "\",\"auth_method\":\"mail\",\"captcha_code\":\""
                + answer + "\",\"lang\":\"en\"}", null);
        int code = lastCode(contact);
        String signature = (String) auth("/api/v2/code/confirm", "{\"contact\":\"" + contact
                + "\",\"auth_method\":\"mail\",\"code\":" + code + "}", null).get("signature");
        String token = (String) auth("/api/v2/auth/identification", "", "Bearer: " + signature).get("token");
        String customer = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)
                .replaceAll(".*\"user\":\"([^\"]+)\".*", "$1");

        String pem = call("GET", AccountArea.PAY_HOST, "/api/v1/public_key", null, null).body();
        String success = Base64.getUrlEncoder().encodeToString("payment://success".getBytes(StandardCharsets.UTF_8));
        String fail = Base64.getUrlEncoder().encodeToString("payment://failed".getBytes(StandardCharsets.UTF_8));
        String path = "/api/v1/tokens/payment/merchant/m/user/" + customer + "/ip/127.0.0.1/sum/100/currency/643"
                + "/link_card/true/transaction/tx1/use_3ds/true/success_url/" + success + "/fail_url/" + fail
                + "/expires_at/0";
        String body = "{\"expire_month\":\"07\",\"expire_year\":\"2029\",\"pan\":\"" + encrypt("4242424242424242", pem)
                + "\",\"csc\":\"" + encrypt("123", pem) + "\"}";
        Map<String, Object> linked = Json.parseObject(call("POST", AccountArea.PAY_HOST, path, body, null).body());
        String statusUrl = (String) linked.get("transaction_status_url");
        assertEquals("pending", status(statusUrl));

        HttpResponse<String> page = call("GET", AccountArea.PAY_HOST, "/3ds/tx1", null, null);
        assertTrue(page.body().contains("/3ds/tx1/complete"));
        HttpResponse<String> done = call("GET", AccountArea.PAY_HOST, "/3ds/tx1/complete", null, null);
        assertEquals(302, done.statusCode());
        assertEquals("payment://success", done.headers().firstValue("Location").orElse(null));
        assertEquals("succeeded", status(statusUrl));

        List<?> cards = (List<?>) Json.parse(call("GET", AccountArea.CARDS_HOST, "/card-holder/api/v1/payments/list",
                null, "Bearer " + token).body());
        assertEquals(1, cards.size());
        assertEquals("424242******4242", ((Map<?, ?>) cards.get(0)).get("cardMask"));
    }

    private String status(String url) throws Exception {
        URI uri = URI.create(url);
        return (String) Json.parseObject(call("GET", uri.getHost(), uri.getPath(), null, null).body()).get("status");
    }

    private String captchaAnswer(String contact) throws Exception {
        boolean mail = contact.contains("@");
        Map<String, Object> captcha = auth("/api/v2/code/captcha", "{\"contact\":\"" + contact + "\",\"auth_method\":\""
                + (mail ? "mail" : "sms") + "\",\"width\":260,\"height\":80}", null);
        String data = (String) captcha.get("data");
        String svg = new String(Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile(">(\\d+)</text>").matcher(svg);
        assertTrue(m.find());
        return m.group(1);
    }

    /** The code the server made (and printed) for the contact. */
    private int lastCode(String contact) {
        Integer code = server.area(AccountArea.class).codeFor(contact);
        assertNotNull(code);
        return code;
    }

    private static String send(String contact, String captcha) {
        return "{\"contact\":\"" + contact + "\",\"auth_method\":\"sms\",\"captcha_code\":"
                + (captcha == null ? "null" : "\"" + captcha + "\"") + ",\"lang\":\"en\"}";
    }

    private static String confirm(String contact, int code) {
        return "{\"contact\":\"" + contact + "\",\"auth_method\":\"sms\",\"code\":" + code + "}";
    }

    private Map<String, Object> auth(String path, String body, String authorization) throws Exception {
        return Json.parseObject(call("POST", AccountArea.AUTH_HOST, path, body, authorization).body());
    }

    private HttpResponse<String> call(String method, String host, String path, String body, String authorization)
            throws Exception {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(server.getBaseUrl() + path))
                .header(StubServer.ORIGINAL_HOST_HEADER, host)
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(body));
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        return http.send(builder.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static String encrypt(String value, String pem) throws Exception {
        String base64 = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }
}
