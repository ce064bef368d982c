package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;

/**
 * The cart and checkout servers, as the app's cart code calls them:
 * <ul>
 * <li>User storage (https://user-storage.market.example/api/v1/...): POST list {path} → the direct
 * children of a folder (files and folders, with their modify time); POST data/get [{path}] → the
 * files (Base64 content); POST data/set [{path, file}] → writes them. Each user's storage is kept
 * apart by the account of the bearer token the app sends ("Authorization: Bearer: TOKEN"): the user of
 * the token's payload, so each token of an account reaches the same files. The cart (folder
 * /cart/{n}/{session}|1), the session orders (/orders/...) and the favourites live there.</li>
 * <li>Payment key (https://payments.example/api/v1/public_key): the public half (PEM) of an RSA key
 * pair made when the server starts; the server decrypts the card number and security code the app
 * encrypts with it (RSA/ECB/PKCS1).</li>
 * <li>Orders (https://orders.example and https://ru.orders.example): GET /api/v2/stick → a new
 * sticker; POST /api/v4/order?sticker= and /api/v5/order?sticker= (the app's OrderRequest) check the
 * items and totals and the card, and store the order (also handed to order tracking, the seed's shared
 * "orders" list, its payment failing when the bank refuses the card); GET /api/v3/status?id=&amp;sticker= → its
 * status: result 4 with the 3-D Secure page (auth3dsUrl) while a card payment waits for it, 0 (paid,
 * with the new card's id and mask) or 2 (refused, with the error) once the page was completed.</li>
 * <li>The 3-D Secure page (https://payments.example/3ds/{order}): a plain page whose confirm link
 * (/3ds/{order}/complete) settles the payment and redirects to the order's return URL.</li>
 * </ul>
 * Seed section "cart": "declined_cards" (card numbers the bank refuses: the order fails with
 * "NotEnoughMoneyError" after 3-D Secure), "storage" (token → path → Base64 file, present at start),
 * "saved_cards" (customer id → [{card_id, card_mask}]).
 */
public final class CartArea implements Area {
    public static final String SECTION = "cart";
    public static final String STORAGE_HOST = "user-storage.market.example";
    public static final String PAYMENTS_HOST = "payments.example";
    public static final String[] ORDER_HOSTS = {"orders.example", "ru.orders.example"};

    /** Status codes of /api/v3/status, as the app's PaymentInteractor reads them. */
    public static final int PAID = 0;
    public static final int PENDING = 1;
    public static final int FAILED = 2;
    public static final int REDIRECT = 4;

    private final Map<String, Object> section;
    private final KeyPair keyPair;
    /** token → path → {file, modify_time}. */
    private final Map<String, Map<String, Map<String, Object>>> storage = new LinkedHashMap<>();
    /** order uid → stored order. */
    private final Map<String, PlacedOrder> orders = new LinkedHashMap<>();
    private final List<String> stickers = new ArrayList<>();
    /** The orders the tracking area serves (the seed's shared list; OrderTrackingArea locks it the same way). */
    private final List<Object> trackedOrders;

    /** One order as the server keeps it. */
    public static final class PlacedOrder {
        public final String uid;
        public final String sticker;
        public final String customerId;
        public final int payType;
        public final String returnUrl;
        public final String pan;
        public final long amount;
        public final Map<String, Object> request;
        public int result;
        public String error;
        public Map<String, Object> card;
        /** This order as the tracking area keeps it. */
        public Map<String, Object> tracked;

        PlacedOrder(String uid, String sticker, String customerId, int payType, String returnUrl, String pan,
                    long amount, Map<String, Object> request) {
            this.uid = uid;
            this.sticker = sticker;
            this.customerId = customerId;
            this.payType = payType;
            this.returnUrl = returnUrl;
            this.pan = pan;
            this.amount = amount;
            this.request = request;
        }
    }

    @SuppressWarnings("unchecked")
    public CartArea(Seed seed) {
        this.section = seed.section(SECTION);
        this.trackedOrders = seed.list(OrderTrackingArea.ORDERS_LIST);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            this.keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Object seeded = section.get("storage");
        if (seeded instanceof Map) {
            for (Map.Entry<String, Object> user : ((Map<String, Object>) seeded).entrySet()) {
                if (!(user.getValue() instanceof Map)) {
                    continue;
                }
                for (Map.Entry<String, Object> file : ((Map<String, Object>) user.getValue()).entrySet()) {
                    write(user.getKey(), file.getKey(), String.valueOf(file.getValue()));
                }
            }
        }
    }

    @Override
    public void register(Router router) {
        router.add("POST", STORAGE_HOST, "/api/v1/list", this::list);
        router.add("POST", STORAGE_HOST, "/api/v1/data/get", this::get);
        router.add("POST", STORAGE_HOST, "/api/v1/data/set", this::set);

        router.add("GET", PAYMENTS_HOST, "/api/v1/public_key",
                request -> new StubResponse(200, publicKeyPem(), "text/plain; charset=utf-8"));
        router.add("GET", PAYMENTS_HOST, "/3ds/{order}", this::securePage);
        router.add("GET", PAYMENTS_HOST, "/3ds/{order}/complete", this::completeSecurePage);

        for (String host : ORDER_HOSTS) {
            router.add("GET", host, "/api/v2/stick", request -> StubResponse.json(sticker(newSticker(), null)));
            router.add("POST", host, "/api/v4/order", this::placeOrder);
            router.add("POST", host, "/api/v5/order", this::placeOrder);
            router.add("GET", host, "/api/v3/status", this::status);
        }
    }

    // ---- user storage

    private static String token(StubRequest request) {
        String value = request.header("Authorization");
        if (value == null) {
            throw new StubException(401, "no authorization");
        }
        String token = value.replaceFirst("(?i)^\\s*Bearer:?\\s*", "").trim();
        if (token.isEmpty()) {
            throw new StubException(401, "no token");
        }
        return owner(token);
    }

    /** The storage's key for [token]: "user " and the user of its payload, or the token itself when it has none. */
    private static String owner(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                Object user = Json.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).get("user");
                if (user != null) {
                    return "user " + user;
                }
            } catch (RuntimeException notJson) {
                // A made-up token stands for itself.
            }
        }
        return token;
    }

    private static String normalizePath(Object path) {
        String p = path == null ? "" : String.valueOf(path).trim();
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private StubResponse list(StubRequest request) {
        String token = token(request);
        String folder = normalizePath(request.jsonBody().get("path"));
        String prefix = folder.equals("/") ? "/" : folder + "/";
        Map<String, Long> children = new LinkedHashMap<>();
        synchronized (storage) {
            Map<String, Map<String, Object>> files = storage.getOrDefault(token, Map.of());
            for (Map.Entry<String, Map<String, Object>> file : files.entrySet()) {
                String path = file.getKey();
                if (!path.startsWith(prefix)) {
                    continue;
                }
                int slash = path.indexOf('/', prefix.length());
                // A deeper file shows its folder, with the newest time of what the folder holds.
                String child = slash < 0 ? path : path.substring(0, slash);
                long time = ((Number) file.getValue().get("modify_time")).longValue();
                children.merge(child, time, Math::max);
            }
        }
        List<Object> body = new ArrayList<>();
        children.forEach((path, time) -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("path", path);
            item.put("modify_time", time);
            body.add(item);
        });
        return StubResponse.json(state(0, body));
    }

    private StubResponse get(StubRequest request) {
        String token = token(request);
        List<Object> body = new ArrayList<>();
        synchronized (storage) {
            Map<String, Map<String, Object>> files = storage.getOrDefault(token, Map.of());
            for (Object wanted : jsonList(request.body)) {
                String path = normalizePath(((Map<?, ?>) wanted).get("path"));
                Map<String, Object> file = files.get(path);
                if (file == null) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("path", path);
                item.put("modify_time", file.get("modify_time"));
                item.put("file", file.get("file"));
                body.add(item);
            }
        }
        return StubResponse.json(state(0, body));
    }

    private StubResponse set(StubRequest request) {
        String token = token(request);
        for (Object item : jsonList(request.body)) {
            Map<?, ?> file = (Map<?, ?>) item;
            Object content = file.get("file");
            if (file.get("path") == null || content == null) {
                throw new StubException(400, "path and file are required");
            }
            try {
                Base64.getDecoder().decode(String.valueOf(content));
            } catch (IllegalArgumentException e) {
                throw new StubException(400, "file is not Base64");
            }
            write(token, String.valueOf(file.get("path")), String.valueOf(content));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", 0);
        return StubResponse.json(answer);
    }

    private void write(String token, String path, String base64) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("file", base64);
        file.put("modify_time", System.currentTimeMillis() / 1000);
        synchronized (storage) {
            storage.computeIfAbsent(owner(token), t -> new LinkedHashMap<>()).put(normalizePath(path), file);
        }
    }

    /** Stores [text] as this user's file at [path], as the app's data/set does (tests put a cart there before the app starts). */
    public void storeFile(String token, String path, String text) {
        write(token, path, Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The decoded text of a stored file of this user, or null. */
    public String storedFile(String token, String path) {
        synchronized (storage) {
            Map<String, Object> file = storage.getOrDefault(owner(token), Map.of()).get(normalizePath(path));
            return file == null ? null
                    : new String(Base64.getDecoder().decode(String.valueOf(file.get("file"))), StandardCharsets.UTF_8);
        }
    }

    /** The paths this user has stored, in the order written. */
    public List<String> storedPaths(String token) {
        synchronized (storage) {
            return new ArrayList<>(storage.getOrDefault(owner(token), Map.of()).keySet());
        }
    }

    private static List<Object> jsonList(String body) {
        Object value;
        try {
            value = Json.parse(body == null ? "" : body);
        } catch (RuntimeException e) {
            throw new StubException(400, "body is not JSON");
        }
        if (!(value instanceof List)) {
            throw new StubException(400, "body is not a JSON array");
        }
        for (Object item : (List<?>) value) {
            if (!(item instanceof Map)) {
                throw new StubException(400, "array items must be objects");
            }
        }
        return (List<Object>) value;
    }

    private static Map<String, Object> state(int state, List<Object> body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("body", body);
        return answer;
    }

    // ---- payment key

    /** The server's public key as PEM text. */
    public String publicKeyPem() {
        String base64 = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(keyPair.getPublic().getEncoded());
        return "-----BEGIN PUBLIC KEY-----\n" + base64 + "\n-----END PUBLIC KEY-----\n";
    }

    /** Decrypts what the app encrypted with the public key (Base64 of RSA/ECB/PKCS1 ciphertext). */
    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey key = keyPair.getPrivate();
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StubException(400, "card data not readable with the server key");
        }
    }

    // ---- orders

    private synchronized String newSticker() {
        String sticker = String.valueOf(100000 + stickers.size() * 7919 % 900000);
        stickers.add(sticker);
        return sticker;
    }

    private static Map<String, Object> sticker(String sticker, String error) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sticker", sticker);
        answer.put("error", error);
        return answer;
    }

    private static long number(Object value, String name) {
        if (!(value instanceof Number)) {
            throw new StubException(400, name + " must be a number");
        }
        return ((Number) value).longValue();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value, String name) {
        if (!(value instanceof Map)) {
            throw new StubException(400, name + " must be an object");
        }
        return (Map<String, Object>) value;
    }

    /** Checks the order and its totals and card; stores it, or answers the reason it is refused. */
    @SuppressWarnings("unchecked")
    private StubResponse placeOrder(StubRequest request) {
        String sticker = request.param("sticker") == null ? "0" : request.param("sticker");
        Map<String, Object> body = request.jsonBody();
        Map<String, Object> payment = object(body.get("wbpay"), "wbpay");
        Map<String, Object> order = object(body.get("order"), "order");
        String uid = String.valueOf(order.get("order_uid"));
        if (order.get("order_uid") == null || uid.isEmpty()) {
            throw new StubException(400, "order_uid is required");
        }
        synchronized (orders) {
            if (orders.containsKey(uid)) {
                return StubResponse.json(sticker(orders.get(uid).sticker, "OrderExists"));
            }
        }

        Object itemsValue = order.get("items");
        if (!(itemsValue instanceof List) || ((List<?>) itemsValue).isEmpty()) {
            return StubResponse.json(sticker(null, "EmptyOrder"));
        }
        long goods = 0;
        for (Object itemValue : (List<Object>) itemsValue) {
            Map<String, Object> item = object(itemValue, "item");
            long count = 0;
            if (item.get("rids") instanceof List) {
                count = ((List<?>) item.get("rids")).size();
            } else if (item.get("positions") instanceof List) {
                count = ((List<?>) item.get("positions")).size();
            }
            if (count <= 0) {
                return StubResponse.json(sticker(null, "EmptyItem"));
            }
            goods += number(item.get("total_price"), "total_price") * count;
        }
        Map<String, Object> sums = object(order.get("payment"), "payment");
        long goodsTotal = number(sums.get("goods_total"), "goods_total");
        long delivery = number(sums.get("delivery_cost"), "delivery_cost");
        long fee = sums.get("custom_fee") == null ? 0 : number(sums.get("custom_fee"), "custom_fee");
        long amount = number(sums.get("amount"), "amount");
        if (goodsTotal != goods || amount != goodsTotal + delivery + fee) {
            return StubResponse.json(sticker(null, "InvalidPaymentAmount"));
        }

        int payType = (int) number(order.get("pay_type"), "pay_type");
        String customerId = String.valueOf(order.get("customer_id"));
        String pan = null;
        switch (payType) {
            case 0: {
                Map<String, Object> card = object(payment.get("card"), "wbpay.card");
                pan = decrypt(String.valueOf(card.get("pan"))).replaceAll("\\s", "");
                String csc = decrypt(String.valueOf(card.get("csc"))).trim();
                if (!luhn(pan)) {
                    return StubResponse.json(sticker(null, "CardNumberInvalid"));
                }
                if (!csc.matches("\\d{3,4}")) {
                    return StubResponse.json(sticker(null, "CardCodeInvalid"));
                }
                if (expired(String.valueOf(card.get("expire_month")), String.valueOf(card.get("expire_year")))) {
                    return StubResponse.json(sticker(null, "CardExpired"));
                }
                break;
            }
            case 1: {
                String cardId = String.valueOf(object(payment.get("token"), "wbpay.token").get("card_id"));
                if (savedCard(customerId, cardId) == null) {
                    return StubResponse.json(sticker(null, "UnknownCard"));
                }
                break;
            }
            case 3: {
                Object token = object(payment.get("token"), "wbpay.token").get("card_id");
                if (token == null || String.valueOf(token).isEmpty()) {
                    return StubResponse.json(sticker(null, "InvalidPaymentResponse"));
                }
                break;
            }
            case 4:
                break;
            default:
                return StubResponse.json(sticker(null, "UnknownPaymentType"));
        }

        String returnUrl = payment.get("return_url") == null ? null : String.valueOf(payment.get("return_url"));
        PlacedOrder placed = new PlacedOrder(uid, sticker, customerId, payType, returnUrl, pan, amount,
                (Map<String, Object>) Json.copy(body));
        // A new card (and the pick-up countries' payment page) goes through 3-D Secure; a saved card
        // or a Google Pay token is charged at once.
        placed.result = payType == 0 || payType == 4 ? REDIRECT : PAID;
        synchronized (orders) {
            orders.put(uid, placed);
        }
        track(placed, (List<Object>) itemsValue);
        return StubResponse.json(sticker(sticker, null));
    }

    /** Hands the stored order to order tracking (the shape of its seed's "orders"): one product a rid. */
    private void track(PlacedOrder placed, List<Object> items) {
        List<Object> tracked = new ArrayList<>();
        for (Object itemValue : items) {
            Map<?, ?> item = (Map<?, ?>) itemValue;
            List<Object> rids = new ArrayList<>();
            if (item.get("rids") instanceof List) {
                rids.addAll((List<?>) item.get("rids"));
            } else {
                for (Object position : (List<?>) item.get("positions")) {
                    rids.add(((Map<?, ?>) position).get("rid"));
                }
            }
            for (Object rid : rids) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("rid", String.valueOf(rid));
                product.put("nm_id", item.get("nm_id"));
                tracked.add(product);
            }
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", placed.uid);
        order.put("customer_id", placed.customerId);
        order.put("sticker", placed.sticker);
        order.put("created", System.currentTimeMillis() / 1000);
        order.put("pay_type", "card");
        order.put("items", tracked);
        placed.tracked = order;
        synchronized (trackedOrders) {
            trackedOrders.add(order);
        }
    }

    private static boolean luhn(String pan) {
        if (!pan.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = pan.length() - 1; i >= 0; i--) {
            int d = pan.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static boolean expired(String month, String year) {
        try {
            int m = Integer.parseInt(month.trim());
            int y = Integer.parseInt(year.trim());
            if (y < 100) {
                y += 2000;
            }
            if (m < 1 || m > 12) {
                return true;
            }
            return YearMonth.of(y, m).isBefore(YearMonth.now());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private StubResponse status(StubRequest request) {
        PlacedOrder order = order(request.requireParam("id"));
        String sticker = request.param("sticker");
        if (sticker != null && !sticker.equals(order.sticker)) {
            throw new StubException(404, "no order " + order.uid + " with sticker " + sticker);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (orders) {
            answer.put("result", order.result);
            answer.put("auth3dsUrl", order.result == REDIRECT ? "https://" + PAYMENTS_HOST + "/3ds/" + order.uid : null);
            answer.put("card", order.card == null ? null : Json.copy(order.card));
            answer.put("error", order.error);
        }
        return StubResponse.json(answer);
    }

    private PlacedOrder order(String uid) {
        synchronized (orders) {
            PlacedOrder order = orders.get(uid);
            if (order == null) {
                throw new StubException(404, "no order " + uid);
            }
            return order;
        }
    }

    /** The stored order, or null. */
    public PlacedOrder placedOrder(String uid) {
        synchronized (orders) {
            return orders.get(uid);
        }
    }

    /** Every stored order, oldest first. */
    public List<PlacedOrder> placedOrders() {
        synchronized (orders) {
            return new ArrayList<>(orders.values());
        }
    }

    // ---- 3-D Secure

    private StubResponse securePage(StubRequest request) {
        PlacedOrder order = order(request.pathParam("order"));
        String complete = "/3ds/" + order.uid + "/complete";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head><body>"
                + "<h1>Confirm the payment</h1><p>Order " + order.uid + ", amount "
                + String.format(Locale.ROOT, "%d.%02d", order.amount / 100, order.amount % 100) + "</p>"
                + "<p><a id=\"confirm\" href=\"" + complete + "\">Confirm</a></p></body></html>";
        return new StubResponse(200, html, "text/html; charset=utf-8");
    }

    /** Settles the payment: paid, or refused for a declined card; then back to the return URL. */
    private StubResponse completeSecurePage(StubRequest request) {
        PlacedOrder order = order(request.pathParam("order"));
        synchronized (orders) {
            if (order.result == REDIRECT || order.result == PENDING) {
                if (order.pan != null && declined(order.pan)) {
                    order.result = FAILED;
                    order.error = "NotEnoughMoneyError";
                    synchronized (trackedOrders) {
                        order.tracked.put("pay_fails", true);
                    }
                } else {
                    order.result = PAID;
                    if (order.pan != null) {
                        order.card = saveCard(order.customerId, order.pan);
                    }
                }
            }
        }
        if (order.returnUrl == null) {
            return new StubResponse(200, "<html><body>Done</body></html>", "text/html; charset=utf-8");
        }
        return new StubResponse(302, "", null).header("Location", order.returnUrl);
    }

    private boolean declined(String pan) {
        Object list = section.get("declined_cards");
        if (list instanceof List) {
            for (Object card : (List<?>) list) {
                if (pan.equals(String.valueOf(card).replaceAll("\\s", ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> savedCard(String customerId, String cardId) {
        synchronized (section) {
            Object all = section.get("saved_cards");
            if (!(all instanceof Map) || !(((Map<String, Object>) all).get(customerId) instanceof List)) {
                return null;
            }
            for (Object card : (List<Object>) ((Map<String, Object>) all).get(customerId)) {
                if (card instanceof Map && cardId.equals(String.valueOf(((Map<?, ?>) card).get("card_id")))) {
                    return (Map<String, Object>) card;
                }
            }
            return null;
        }
    }

    /** Keeps the paid card for its customer (the app saves it too) and returns it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> saveCard(String customerId, String pan) {
        String mask = pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
        synchronized (section) {
            Map<String, Object> all = section.get("saved_cards") instanceof Map
                    ? (Map<String, Object>) section.get("saved_cards") : new LinkedHashMap<>();
            section.put("saved_cards", all);
            List<Object> cards = all.get(customerId) instanceof List
                    ? (List<Object>) all.get(customerId) : new ArrayList<>();
            all.put(customerId, cards);
            for (Object card : cards) {
                if (card instanceof Map && mask.equals(((Map<?, ?>) card).get("card_mask"))) {
                    return (Map<String, Object>) Json.copy(card);
                }
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("card_id", UUID.randomUUID().toString());
            card.put("card_mask", mask);
            cards.add(card);
            return (Map<String, Object>) Json.copy(card);
        }
    }
}
