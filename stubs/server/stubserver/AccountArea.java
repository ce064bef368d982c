package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Cipher;

/**
 * The account servers, as the app's sign-in, token, bank-card and card-linking code calls them:
 * <ul>
 * <li>Sign-in (https://authorization.store.example/api/v2/...): POST code/captcha {contact,
 * auth_method, width, height} → {state, reason, data}: a new captcha for the contact, whose data is a
 * small generated image (an SVG data URL) of its answer; POST code/send {contact, auth_method,
 * captcha_code, lang} → {state, ttl, reason}: with the right captcha answer the server makes a
 * 4-digit code for the contact, keeps it and prints it (so a user can type it); ttl is the seconds
 * until a new code may be asked for; no or a wrong answer gives reason 48/49 (the app then asks for
 * a captcha), a request within the ttl reason 43 with the seconds left; POST code/confirm {contact,
 * auth_method, code} → {state, signature, reason}: the right code gives a one-time signature, a wrong
 * one reason 44, no code asked for reason 45; POST auth/identification (header "Authorization:
 * Bearer: SIGNATURE") → {state, token, reason}: the account's token (the account is made on its
 * first sign-in).</li>
 * <li>Tokens: POST auth/slide and auth/upgrade (header "Authorization: Bearer: TOKEN") → a new token
 * of the same account; an unknown token gives reason 46.</li>
 * <li>A token is "header.payload.signature", the payload the Base64 URL of {version, user,
 * shard_key, expiresAt} (the user is the account's customer id).</li>
 * <li>Bank cards (https://card-holder.shop.example/card-holder/api/v1/payments/...), header
 * "Authorization: Bearer TOKEN": GET list → the account's cards [{cardId, cardMask, paymentSystem,
 * issuer, default}]; GET delete?card= and change?card= (make default) → 200, or 404 for a card the
 * account doesn't have.</li>
 * <li>Client IP (https://api.example/stat/api/v1/ip) → {ip}.</li>
 * <li>Linking a card (https://pay.example): GET /api/v1/public_key → the public half (PEM) of an RSA
 * key pair made when the server starts; POST /api/v1/tokens/payment/merchant/{m}/user/{customer}/...
 * /transaction/{id}/.../success_url/{b64}/fail_url/{b64}/... with {expire_month, expire_year, pan,
 * csc} (pan and csc RSA/ECB/PKCS1 under that key, Base64) → {check_3ds_link,
 * transaction_status_url}; the 3-D Secure page /3ds/{id} links to /3ds/{id}/complete, which adds the
 * card to the customer's account and redirects to the success URL; GET /api/v1/transaction/{id}
 * → {status}: "pending" until then, "succeeded" after ("failed" for a declined number).</li>
 * </ul>
 * Seed section "accounts": "code_ttl_seconds", "token_lifetime_seconds", "accounts" (contact →
 * {user, shard_key}), "cards" (customer id → [cards]), "declined_cards" (card numbers refused).
 */
public final class AccountArea implements Area {
    public static final String SECTION = "accounts";
    static final String AUTH_HOST = "authorization.store.example";
    static final String CARDS_HOST = "card-holder.shop.example";
    static final String PAY_HOST = "pay.example";
    static final String STAT_HOST = "api.example";

    private final Map<String, Object> section;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    /** contact → the answer of its latest captcha. */
    private final Map<String, String> captchas = new LinkedHashMap<>();
    /** contact → {code, sent_at}. */
    private final Map<String, long[]> codes = new LinkedHashMap<>();
    /** one-time signature → contact. */
    private final Map<String, String> signatures = new LinkedHashMap<>();
    /** token → customer id. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** token → the second it expires at. */
    private final Map<String, Long> expiries = new LinkedHashMap<>();
    /** transaction id → its card link. */
    private final Map<String, Map<String, Object>> transactions = new LinkedHashMap<>();

    public AccountArea(Seed seed) {
        this.section = seed.section(SECTION);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            this.keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Router router) {
        router.add("POST", AUTH_HOST, "/api/v2/code/captcha", this::captcha);
        router.add("POST", AUTH_HOST, "/api/v2/code/send", this::sendCode);
        router.add("POST", AUTH_HOST, "/api/v2/code/confirm", this::confirmCode);
        router.add("POST", AUTH_HOST, "/api/v2/auth/identification", this::identification);
        router.add("POST", AUTH_HOST, "/api/v2/auth/slide", this::renewToken);
        router.add("POST", AUTH_HOST, "/api/v2/auth/upgrade", this::renewToken);
        router.add("GET", CARDS_HOST, "/card-holder/api/v1/payments/list", this::listCards);
        router.add("GET", CARDS_HOST, "/card-holder/api/v1/payments/delete", this::deleteCard);
        router.add("GET", CARDS_HOST, "/card-holder/api/v1/payments/change", this::makeDefault);
        router.add("GET", STAT_HOST, "/stat/api/v1/ip", request -> StubResponse.json(Map.of("ip", "127.0.0.1")));
        router.add("GET", PAY_HOST, "/api/v1/public_key", request -> new StubResponse(200, publicKeyPem(), "text/plain"));
        router.add("POST", PAY_HOST, "/api/v1/tokens/payment/merchant/{merchant}/user/{user}/ip/{ip}/sum/{sum}"
                + "/currency/{currency}/link_card/{link}/transaction/{transaction}/use_3ds/{use3ds}"
                + "/success_url/{success}/fail_url/{fail}/expires_at/{expires}", this::linkCard);
        router.add("GET", PAY_HOST, "/3ds/{transaction}", this::threeDsPage);
        router.add("GET", PAY_HOST, "/3ds/{transaction}/complete", this::threeDsComplete);
        router.add("GET", PAY_HOST, "/api/v1/transaction/{transaction}", this::transactionStatus);
    }

    // ---- sign-in ----

    private StubResponse captcha(StubRequest request) {
        Map<String, Object> body = request.jsonBody();
        String contact = contact(body);
        if (contact == null) {
            return StubResponse.json(state(1, "reason", 40));
        }
        String answer = digits(4);
        synchronized (this) {
            captchas.put(contact, answer);
        }
        int width = intValue(body.get("width"), 260);
        int height = intValue(body.get("height"), 80);
        Map<String, Object> out = state(0, null, null);
        out.put("data", captchaImage(answer, width, height));
        return StubResponse.json(out);
    }

    private StubResponse sendCode(StubRequest request) {
        Map<String, Object> body = request.jsonBody();
        String contact = contact(body);
        if (contact == null) {
            return StubResponse.json(state(1, "reason", 40));
        }
        long now = System.currentTimeMillis() / 1000;
        long ttl = longValue(section.get("code_ttl_seconds"), 60);
        String code;
        synchronized (this) {
            long[] sent = codes.get(contact);
            if (sent != null && now - sent[1] < ttl) {
                Map<String, Object> out = state(1, "reason", 43);
                out.put("ttl", ttl - (now - sent[1]));
                return StubResponse.json(out);
            }
            String answer = captchas.get(contact);
            Object given = body.get("captcha_code");
            if (given == null || answer == null) {
                return StubResponse.json(state(1, "reason", 48));
            }
            if (!answer.equals(String.valueOf(given).trim())) {
                captchas.remove(contact);
                return StubResponse.json(state(1, "reason", 49));
            }
            captchas.remove(contact);
            code = digits(4);
            codes.put(contact, new long[]{Long.parseLong(code), now});
        }
        System.out.println("stub server: sign-in code for " + contact + ": " + code);
        System.out.flush();
        Map<String, Object> out = state(0, null, null);
        out.put("ttl", ttl);
        return StubResponse.json(out);
    }

    private StubResponse confirmCode(StubRequest request) {
        Map<String, Object> body = request.jsonBody();
        String contact = contact(body);
        synchronized (this) {
            long[] sent = contact == null ? null : codes.get(contact);
            if (sent == null) {
                return StubResponse.json(state(1, "reason", 45));
            }
            if (longValue(body.get("code"), -1) != sent[0]) {
                return StubResponse.json(state(1, "reason", 44));
            }
            codes.remove(contact);
            String signature = "sig-" + digits(12);
            signatures.put(signature, contact);
            Map<String, Object> out = state(0, null, null);
            out.put("signature", signature);
            return StubResponse.json(out);
        }
    }

    private StubResponse identification(StubRequest request) {
        String signature = bearer(request, true);
        String customer;
        synchronized (this) {
            String contact = signature == null ? null : signatures.remove(signature);
            if (contact == null) {
                return StubResponse.json(state(1, "reason", 46));
            }
            customer = account(contact);
        }
        return tokenAnswer(customer);
    }

    private StubResponse renewToken(StubRequest request) {
        String token = bearer(request, true);
        String customer;
        synchronized (this) {
            customer = token == null ? null : tokens.get(token);
        }
        if (customer == null) {
            return StubResponse.json(state(1, "reason", 46));
        }
        return tokenAnswer(customer);
    }

    private StubResponse tokenAnswer(String customer) {
        Map<String, Object> out = state(0, null, null);
        out.put("token", newToken(customer));
        return StubResponse.json(out);
    }

    // ---- bank cards ----

    private StubResponse listCards(StubRequest request) {
        String customer = customerOf(request);
        synchronized (this) {
            return StubResponse.json(Json.copy(cards(customer)));
        }
    }

    private StubResponse deleteCard(StubRequest request) {
        String customer = customerOf(request);
        String cardId = request.requireParam("card");
        synchronized (this) {
            List<Object> cards = cards(customer);
            Map<String, Object> card = find(cards, cardId);
            if (card == null) {
                throw new StubException(404, "no card " + cardId);
            }
            cards.remove(card);
            if (Boolean.TRUE.equals(card.get("default")) && !cards.isEmpty()) {
                asMap(cards.get(0)).put("default", true);
            }
        }
        return StubResponse.json(Map.of("state", 0));
    }

    private StubResponse makeDefault(StubRequest request) {
        String customer = customerOf(request);
        String cardId = request.requireParam("card");
        synchronized (this) {
            List<Object> cards = cards(customer);
            if (find(cards, cardId) == null) {
                throw new StubException(404, "no card " + cardId);
            }
            for (Object item : cards) {
                Map<String, Object> card = asMap(item);
                card.put("default", cardId.equals(card.get("cardId")));
            }
        }
        return StubResponse.json(Map.of("state", 0));
    }

    // ---- linking a card ----

    private StubResponse linkCard(StubRequest request) {
        Map<String, Object> body = request.jsonBody();
        String number;
        try {
            number = decrypt(String.valueOf(body.get("pan")));
            decrypt(String.valueOf(body.get("csc")));
        } catch (Exception e) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_reason", "card data cannot be read");
            return StubResponse.json(out);
        }
        String transaction = request.pathParam("transaction");
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("customer", request.pathParam("user"));
        link.put("number", number.replaceAll("\\D", ""));
        link.put("expire_month", String.valueOf(body.get("expire_month")));
        link.put("expire_year", String.valueOf(body.get("expire_year")));
        link.put("success_url", decodeUrl(request.pathParam("success")));
        link.put("fail_url", decodeUrl(request.pathParam("fail")));
        link.put("status", "pending");
        synchronized (this) {
            transactions.put(transaction, link);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("check_3ds_link", "https://" + PAY_HOST + "/3ds/" + transaction);
        out.put("transaction_status_url", "https://" + PAY_HOST + "/api/v1/transaction/" + transaction);
        return StubResponse.json(out);
    }

    private StubResponse threeDsPage(StubRequest request) {
        String transaction = request.pathParam("transaction");
        synchronized (this) {
            if (!transactions.containsKey(transaction)) {
                throw new StubException(404, "no transaction " + transaction);
            }
        }
        String html = "<html><body><h3>3-D Secure</h3><p>Confirm linking the card.</p>"
                + "<a id=\"confirm\" href=\"/3ds/" + transaction + "/complete\">Confirm</a></body></html>";
        return new StubResponse(200, html, "text/html; charset=utf-8");
    }

    private StubResponse threeDsComplete(StubRequest request) {
        String transaction = request.pathParam("transaction");
        String target;
        synchronized (this) {
            Map<String, Object> link = transactions.get(transaction);
            if (link == null) {
                throw new StubException(404, "no transaction " + transaction);
            }
            String number = String.valueOf(link.get("number"));
            if (declined(number)) {
                link.put("status", "failed");
                target = String.valueOf(link.get("fail_url"));
            } else {
                if ("pending".equals(link.get("status"))) {
                    addCard(String.valueOf(link.get("customer")), number);
                }
                link.put("status", "succeeded");
                target = String.valueOf(link.get("success_url"));
            }
        }
        return StubResponse.empty(302).header("Location", target);
    }

    private StubResponse transactionStatus(StubRequest request) {
        String transaction = request.pathParam("transaction");
        synchronized (this) {
            Map<String, Object> link = transactions.get(transaction);
            if (link == null) {
                throw new StubException(404, "no transaction " + transaction);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", link.get("status"));
            out.put("order_id", transaction);
            out.put("user_id", link.get("customer"));
            out.put("amount", 100);
            out.put("currency", 643);
            return StubResponse.json(out);
        }
    }

    // ---- state ----

    /** The answer of the latest captcha shown for this contact, or null. */
    public synchronized String captchaFor(String contact) {
        return captchas.get(contact);
    }

    /** The code waiting for confirmation for this contact (as sent: digits, or the address), or null. */
    public synchronized Integer codeFor(String contact) {
        long[] sent = codes.get(contact);
        return sent == null ? null : (int) sent[0];
    }

    /** The customer id of the account signed in with this contact, or null before its first sign-in. */
    public synchronized String customerFor(String contact) {
        Map<String, Object> accounts = asMap(section.get("accounts"));
        Map<String, Object> account = accounts == null ? null : asMap(accounts.get(contact));
        return account == null ? null : String.valueOf(account.get("user"));
    }

    /** The masks of the customer's cards, the default one first. */
    public synchronized List<String> cardMasks(String customer) {
        List<String> masks = new ArrayList<>();
        for (Object item : cards(customer)) {
            Map<String, Object> card = asMap(item);
            if (Boolean.TRUE.equals(card.get("default"))) masks.add(0, String.valueOf(card.get("cardMask")));
            else masks.add(String.valueOf(card.get("cardMask")));
        }
        return masks;
    }

    /** The customer id of the account signed in with this contact; a new account on first sign-in. */
    private String account(String contact) {
        Map<String, Object> accounts = asMap(section.computeIfAbsent("accounts", k -> new LinkedHashMap<>()));
        Map<String, Object> account = asMap(accounts.get(contact));
        if (account == null) {
            account = new LinkedHashMap<>();
            account.put("user", "c" + digits(9));
            account.put("shard_key", String.valueOf(1 + random.nextInt(9)));
            accounts.put(contact, account);
        }
        return String.valueOf(account.get("user"));
    }

    private String shardKey(String customer) {
        Map<String, Object> accounts = asMap(section.get("accounts"));
        if (accounts != null) {
            for (Object value : accounts.values()) {
                Map<String, Object> account = asMap(value);
                if (customer.equals(account.get("user"))) {
                    return String.valueOf(account.get("shard_key"));
                }
            }
        }
        return "1";
    }

    /** A token of the account signed in with this contact (made as identification makes it), lasting [lifetime] seconds. */
    public String tokenFor(String contact, long lifetime) {
        String customer;
        synchronized (this) {
            customer = account(contact);
        }
        return newToken(customer, lifetime);
    }

    private String newToken(String customer) {
        return newToken(customer, longValue(section.get("token_lifetime_seconds"), 86400));
    }

    private String newToken(String customer, long lifetime) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("version", 1);
        payload.put("user", customer);
        synchronized (this) {
            payload.put("shard_key", shardKey(customer));
        }
        payload.put("expiresAt", System.currentTimeMillis() / 1000 + lifetime);
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String token = url.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + url.encodeToString(Json.write(payload).getBytes(StandardCharsets.UTF_8))
                + "." + digits(16);
        synchronized (this) {
            tokens.put(token, customer);
            expiries.put(token, (Long) payload.get("expiresAt"));
        }
        return token;
    }

    /** The customer the bank-card request's token belongs to; 401 without a known token or with an expired one. */
    private String customerOf(StubRequest request) {
        String token = bearer(request, false);
        synchronized (this) {
            String customer = token == null ? null : tokens.get(token);
            if (customer == null) {
                throw new StubException(401, "unknown token");
            }
            if (expiries.getOrDefault(token, Long.MAX_VALUE) <= System.currentTimeMillis() / 1000) {
                throw new StubException(401, "expired token");
            }
            return customer;
        }
    }

    private List<Object> cards(String customer) {
        Map<String, Object> all = asMap(section.computeIfAbsent("cards", k -> new LinkedHashMap<>()));
        Object list = all.get(customer);
        if (!(list instanceof List)) {
            list = new ArrayList<Object>();
            all.put(customer, list);
        }
        @SuppressWarnings("unchecked")
        List<Object> cards = (List<Object>) list;
        return cards;
    }

    private void addCard(String customer, String number) {
        List<Object> cards = cards(customer);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardId", "card-" + digits(8));
        String last = number.length() >= 4 ? number.substring(number.length() - 4) : number;
        String first = number.length() >= 6 ? number.substring(0, 6) : number;
        card.put("cardMask", first + "******" + last);
        card.put("paymentSystem", paymentSystem(number));
        card.put("issuer", null);
        card.put("default", cards.isEmpty());
        cards.add(card);
    }

    private boolean declined(String number) {
        Object declined = section.get("declined_cards");
        return declined instanceof List && ((List<?>) declined).contains(number);
    }

    private static String paymentSystem(String number) {
        if (number.startsWith("4")) {
            return "visa";
        }
        if (number.startsWith("22")) {
            return "mir";
        }
        if (number.startsWith("5")) {
            return "mastercard";
        }
        if (number.startsWith("6")) {
            return "maestro";
        }
        return null;
    }

    private static Map<String, Object> find(List<Object> cards, String cardId) {
        for (Object item : cards) {
            Map<String, Object> card = asMap(item);
            if (card != null && cardId.equals(card.get("cardId"))) {
                return card;
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The contact with its channel: digits for SMS, the lower-case address for mail. */
    private static String contact(Map<String, Object> body) {
        Object contact = body.get("contact");
        if (contact == null || String.valueOf(contact).trim().isEmpty()) {
            return null;
        }
        String method = String.valueOf(body.get("auth_method"));
        String value = String.valueOf(contact).trim();
        return "sms".equals(method) ? value.replaceAll("\\D", "") : value.toLowerCase(Locale.ROOT);
    }

    /** The token of "Authorization: Bearer: T" (withColon) or "Bearer T". */
    private static String bearer(StubRequest request, boolean withColon) {
        String header = request.header("Authorization");
        if (header == null) {
            return null;
        }
        String prefix = withColon ? "Bearer:" : "Bearer";
        if (!header.startsWith(prefix)) {
            return null;
        }
        String token = header.substring(prefix.length()).trim();
        return token.isEmpty() || "null".equals(token) ? null : token;
    }

    private String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private String publicKeyPem() {
        return "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(keyPair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
    }

    private static String decodeUrl(String base64) {
        try {
            return new String(Base64.getUrlDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    /** A small SVG image of the captcha answer, as a data URL a WebView shows. */
    private String captchaImage(String answer, int width, int height) {
        StringBuilder svg = new StringBuilder();
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"").append(width)
                .append("\" height=\"").append(height).append("\">")
                .append("<rect width=\"100%\" height=\"100%\" fill=\"#eeeeee\"/>");
        for (int i = 0; i < 4; i++) {
            svg.append("<line x1=\"").append(random.nextInt(width)).append("\" y1=\"").append(random.nextInt(height))
                    .append("\" x2=\"").append(random.nextInt(width)).append("\" y2=\"").append(random.nextInt(height))
                    .append("\" stroke=\"#999999\"/>");
        }
        svg.append("<text x=\"50%\" y=\"60%\" text-anchor=\"middle\" font-family=\"monospace\" font-size=\"")
                .append(height / 2).append("\" fill=\"#333333\">").append(answer).append("</text></svg>");
        return "data:image/svg+xml;base64,"
                + Base64.getEncoder().encodeToString(svg.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        return out.toString();
    }

    private static Map<String, Object> state(int state, String name, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        if (name != null) {
            out.put(name, value);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private static int intValue(Object value, int otherwise) {
        return value instanceof Number ? ((Number) value).intValue() : otherwise;
    }

    private static long longValue(Object value, long otherwise) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? otherwise : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
