package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The product card: products by id, their descriptions, sellers, similar products and reviews, as
 * the app's ProductDataSource, ProductDetailRepository and FeedbackRepository load them.
 * <ul>
 * <li>GET https://{urls.enrichment}/detail?nm=1;2;... and GET https://{urls.basket}?nm=1;2;...
 *     (card.shop.example/cards/detail, /cards/list): {"state": 0, "data": {"products": [...]}},
 *     the known products in the order asked (com.melrovio.il.screens.productlist.Catalog); each
 *     product's rating and feedbacks are those of its reviews.</li>
 * <li>GET https://content.example/ru/{id}.json: ProductDetails (nm_id, description,
 *     grouped_options, compositions, sizes_table, colors); colors are the ids of the product's
 *     colour variants (the products with its root), the product itself first.</li>
 * <li>GET https://content.example/sellers/{id}.json: SellerLegalInfo (supplierId, supplierName, inn,
 *     ogrn, legalAddress) of the supplier with this id, or of the supplier selling the product with
 *     this id (the app asks with the product id).</li>
 * <li>GET https://suppliers.example/api/v1/suppliers/{id} (header X-Client-Name required):
 *     SellerInfo; valuation is the average rate of the reviews of the supplier's products (one
 *     decimal), feedbacksCount their number.</li>
 * <li>GET https://similar.example/?nm={id}: the ids of the products similar to it: the same subject,
 *     not a colour variant of it, best rated first (then most reviewed).</li>
 * <li>GET https://feedbacks.example/ru-feedbacks/{id}.json: FeedbackResponse (nm_id, feedbacks),
 *     the reviews of the product, newest first.</li>
 * </ul>
 * Seed section "product_card": "products" (Product JSON), "details" (id → ProductDetails without
 * colors), "suppliers" (legal and seller info with the ids of their "products"), "feedbacks"
 * (id → reviews). The products of the seed section "catalog" (CatalogArea's) are known too, in the
 * shape the catalog's lists give them.
 */
public final class ProductCardArea implements Area {
    public static final String SECTION = "product_card";
    static final String SIMILAR_HOST = "similar.example";

    /** The seed section of the catalog; its products are shown on the card too. */
    static final String CATALOG_SECTION = "catalog";

    private final Map<String, Object> data;
    private final Map<String, Object> catalogData;

    public ProductCardArea(Seed seed) {
        this.data = seed.section(SECTION);
        this.catalogData = seed.section(CATALOG_SECTION);
    }

    @Override
    public void register(Router router) {
        router.get("/cards/detail", request -> StubResponse.json(catalog(ids(request.requireParam("nm")))));
        router.get("/cards/list", request -> StubResponse.json(catalog(ids(request.requireParam("nm")))));
        router.get("/ru/{id}.json", request -> {
            Map<String, Object> details = details(intParam(request.pathParam("id")));
            if (details == null) {
                throw new StubException(404, "no product " + request.pathParam("id"));
            }
            return StubResponse.json(details);
        });
        router.get("/sellers/{id}.json", request -> {
            Map<String, Object> supplier = supplierOf(intParam(request.pathParam("id")));
            if (supplier == null) {
                throw new StubException(404, "no seller " + request.pathParam("id"));
            }
            return StubResponse.json(legalInfo(supplier));
        });
        router.get("/api/v1/suppliers/{id}", request -> {
            if (request.header("X-Client-Name") == null) {
                throw new StubException(400, "X-Client-Name header missing");
            }
            Map<String, Object> supplier = supplier(intParam(request.pathParam("id")));
            if (supplier == null) {
                throw new StubException(404, "no supplier " + request.pathParam("id"));
            }
            return StubResponse.json(sellerInfo(supplier));
        });
        router.add("GET", SIMILAR_HOST, "/", request -> StubResponse.json(similar(intParam(request.requireParam("nm")))));
        router.get("/ru-feedbacks/{id}.json", request -> {
            int id = intParam(request.pathParam("id"));
            if (product(id) == null) {
                throw new StubException(404, "no product " + id);
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("nm_id", id);
            response.put("feedbacks", feedbacks(id));
            return StubResponse.json(response);
        });
    }

    /** The known products among the ids, in the order asked, as a catalog answer. */
    public Map<String, Object> catalog(List<Integer> ids) {
        List<Object> products = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> product = product(id);
            if (product != null) {
                products.add(product);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("products", products);
        Map<String, Object> catalog = new LinkedHashMap<>();
        catalog.put("state", 0);
        catalog.put("data", body);
        return catalog;
    }

    /**
     * A copy of the product with this id (one of this section's, else one of the catalog's in the
     * app's Product shape); its rating and review count are those of its reviews when it has any.
     * Null for an unknown id.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> product(int id) {
        Map<String, Object> found = null;
        synchronized (data) {
            for (Object item : list("products")) {
                Map<String, Object> product = (Map<String, Object>) item;
                if (number(product.get("id")) == id) {
                    found = (Map<String, Object>) Json.copy(product);
                    break;
                }
            }
        }
        if (found == null) {
            found = catalogProduct(id);
        }
        if (found == null) {
            return null;
        }
        List<Map<String, Object>> reviews = feedbacks(id);
        if (!reviews.isEmpty()) {
            found.put("feedbacks", reviews.size());
            found.put("rating", Math.round(averageRate(reviews)));
        }
        return found;
    }

    /**
     * A product of the catalog's seed in the app's Product shape, as the catalog's lists show it:
     * brand and colour names from the catalog's brands and colors, the first category as subject,
     * the sale price in whole roubles, the sizes in seed order with the product's prices (and
     * their stock where the seed gives a "qty"). Null when the catalog has no such product.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> catalogProduct(int id) {
        Map<String, Object> p = null;
        Map<String, Object> brand = null;
        List<Object> colors = new ArrayList<>();
        synchronized (catalogData) {
            Object products = catalogData.get("products");
            if (products instanceof List) {
                for (Object item : (List<Object>) products) {
                    if (item instanceof Map && number(((Map<String, Object>) item).get("id")) == id) {
                        p = (Map<String, Object>) Json.copy(item);
                    }
                }
            }
            if (p == null) {
                return null;
            }
            brand = findById(catalogData.get("brands"), number(p.get("brandId")));
            Object colorIds = p.get("colors");
            if (colorIds instanceof List) {
                for (Object colorId : (List<Object>) colorIds) {
                    Map<String, Object> color = findById(catalogData.get("colors"), number(colorId));
                    if (color != null) {
                        Map<String, Object> c = new LinkedHashMap<>();
                        c.put("name", color.get("name"));
                        c.put("id", number(colorId));
                        colors.add(c);
                    }
                }
            }
        }
        long priceU = longValue(p.get("priceU"));
        long sale = longValue(p.get("sale"));
        long salePriceU = priceU * (100 - sale) / 100 / 100 * 100;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("root", p.containsKey("root") ? p.get("root") : id);
        out.put("name", p.get("name"));
        out.put("brand", brand == null ? "" : brand.get("name"));
        out.put("brandId", number(p.get("brandId")));
        Object categories = p.get("categories");
        out.put("subjectId", categories instanceof List && !((List<Object>) categories).isEmpty()
                ? ((List<Object>) categories).get(0) : null);
        out.put("priceU", priceU);
        out.put("salePriceU", salePriceU);
        out.put("sale", sale);
        out.put("pics", number(p.get("pics")));
        out.put("rating", number(p.get("rating")));
        out.put("feedbacks", number(p.get("feedbacks")));
        out.put("colors", colors);
        List<Object> sizes = new ArrayList<>();
        Object seedSizes = p.get("sizes");
        if (seedSizes instanceof List) {
            int rank = 0;
            for (Object item : (List<Object>) seedSizes) {
                Map<String, Object> size = (Map<String, Object>) item;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("name", size.get("name"));
                s.put("origName", size.get("origName") != null ? size.get("origName") : size.get("name"));
                s.put("rank", rank++);
                s.put("optionId", number(size.get("optionId")));
                s.put("priceU", priceU);
                s.put("salePriceU", salePriceU);
                if (size.get("qty") instanceof Number) {
                    Map<String, Object> stock = new LinkedHashMap<>();
                    stock.put("wh", 1);
                    stock.put("qty", number(size.get("qty")));
                    s.put("stocks", List.of(stock));
                }
                sizes.add(s);
            }
        }
        out.put("sizes", sizes);
        out.put("diffPrice", false);
        out.put("isAdult", Boolean.TRUE.equals(p.get("isAdult")));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findById(Object records, int id) {
        if (records instanceof List) {
            for (Object item : (List<Object>) records) {
                if (item instanceof Map && number(((Map<String, Object>) item).get("id")) == id) {
                    return (Map<String, Object>) item;
                }
            }
        }
        return null;
    }

    /** The description of the product with the ids of its colour variants, or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> details(int id) {
        Map<String, Object> product = product(id);
        if (product == null) {
            return null;
        }
        Map<String, Object> details;
        synchronized (data) {
            Object stored = map("details").get(String.valueOf(id));
            details = stored instanceof Map ? (Map<String, Object>) Json.copy(stored) : new LinkedHashMap<>();
        }
        details.put("nm_id", id);
        details.putIfAbsent("description", null);
        details.putIfAbsent("grouped_options", new ArrayList<>());
        details.putIfAbsent("compositions", new ArrayList<>());
        details.putIfAbsent("sizes_table", null);
        List<Object> colors = new ArrayList<>();
        colors.add(id);
        Object root = product.get("root");
        if (root != null) {
            for (Map<String, Object> other : products()) {
                int otherId = number(other.get("id"));
                if (otherId != id && root.equals(other.get("root"))) {
                    colors.add(otherId);
                }
            }
        }
        details.put("colors", colors);
        return details;
    }

    /** The ids of the products similar to this one (same subject, another root), best first. */
    public List<Integer> similar(int id) {
        Map<String, Object> product = product(id);
        if (product == null) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (Map<String, Object> other : products()) {
            int otherId = number(other.get("id"));
            if (otherId == id || (product.get("root") != null && product.get("root").equals(other.get("root")))) {
                continue;
            }
            if (product.get("subjectId") != null && product.get("subjectId").equals(other.get("subjectId"))) {
                candidates.add(product(otherId));
            }
        }
        candidates.sort(Comparator.<Map<String, Object>>comparingInt(p -> number(p.get("rating"))).reversed()
                .thenComparing(Comparator.<Map<String, Object>>comparingInt(p -> number(p.get("feedbacks"))).reversed()));
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> p : candidates) {
            ids.add(number(p.get("id")));
        }
        return ids;
    }

    /** The reviews of the product, newest first. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> feedbacks(int id) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        synchronized (data) {
            Object stored = map("feedbacks").get(String.valueOf(id));
            if (stored instanceof List) {
                for (Object item : (List<Object>) Json.copy(stored)) {
                    reviews.add((Map<String, Object>) item);
                }
            }
        }
        reviews.sort(Comparator.<Map<String, Object>>comparingLong(r -> longValue(r.get("datetime"))).reversed());
        return reviews;
    }

    /** Sets a product's price and sale price (in hundredths), as the shop changes them. */
    @SuppressWarnings("unchecked")
    public void setPrices(int id, long priceU, long salePriceU) {
        synchronized (data) {
            for (Object item : list("products")) {
                Map<String, Object> product = (Map<String, Object>) item;
                if (number(product.get("id")) == id) {
                    product.put("priceU", priceU);
                    product.put("salePriceU", salePriceU);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no product " + id);
    }

    /** Adds a review to the product (newest first on the next read). */
    @SuppressWarnings("unchecked")
    public void addFeedback(int id, Map<String, Object> review) {
        synchronized (data) {
            Map<String, Object> all = map("feedbacks");
            Object stored = all.get(String.valueOf(id));
            List<Object> reviews = stored instanceof List ? (List<Object>) stored : new ArrayList<>();
            reviews.add(Json.copy(review));
            all.put(String.valueOf(id), reviews);
        }
    }

    /** The supplier with this id, or the one selling the product with this id; or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> supplierOf(int id) {
        Map<String, Object> supplier = supplier(id);
        if (supplier != null) {
            return supplier;
        }
        synchronized (data) {
            for (Object item : list("suppliers")) {
                Map<String, Object> candidate = (Map<String, Object>) item;
                Object products = candidate.get("products");
                if (products instanceof List) {
                    for (Object productId : (List<Object>) products) {
                        if (number(productId) == id) {
                            return (Map<String, Object>) Json.copy(candidate);
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A copy of the supplier with this id, or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> supplier(int supplierId) {
        synchronized (data) {
            for (Object item : list("suppliers")) {
                Map<String, Object> supplier = (Map<String, Object>) item;
                if (number(supplier.get("supplierId")) == supplierId) {
                    return (Map<String, Object>) Json.copy(supplier);
                }
            }
        }
        return null;
    }

    private static Map<String, Object> legalInfo(Map<String, Object> supplier) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"supplierId", "supplierName", "inn", "ogrn", "legalAddress"}) {
            info.put(key, supplier.get(key));
        }
        return info;
    }

    /** The seller's rating and sales: the reviews of all its products make the valuation. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sellerInfo(Map<String, Object> supplier) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        Object products = supplier.get("products");
        if (products instanceof List) {
            for (Object productId : (List<Object>) products) {
                reviews.addAll(feedbacks(number(productId)));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("valuation", String.format(Locale.ROOT, "%.1f", averageRate(reviews)));
        info.put("ratingIsInvisible", Boolean.TRUE.equals(supplier.get("ratingIsInvisible")));
        info.put("feedbacksCount", reviews.size());
        info.put("saleItemQuantity", supplier.getOrDefault("saleItemQuantity", 0));
        info.put("defectPercent", supplier.getOrDefault("defectPercent", 0.0));
        info.put("deliveryDuration", supplier.getOrDefault("deliveryDuration", 0));
        return info;
    }

    /** All products the card knows: this section's, then the catalog's (in the app's shape). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (data) {
            for (Object item : list("products")) {
                out.add((Map<String, Object>) item);
            }
        }
        List<Integer> catalogIds = new ArrayList<>();
        synchronized (catalogData) {
            Object products = catalogData.get("products");
            if (products instanceof List) {
                for (Object item : (List<Object>) products) {
                    if (item instanceof Map) {
                        catalogIds.add(number(((Map<String, Object>) item).get("id")));
                    }
                }
            }
        }
        for (int id : catalogIds) {
            Map<String, Object> product = catalogProduct(id);
            if (product != null) {
                out.add(product);
            }
        }
        return out;
    }

    private static double averageRate(List<Map<String, Object>> reviews) {
        if (reviews.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Map<String, Object> review : reviews) {
            sum += ((Number) review.getOrDefault("rate", 0)).doubleValue();
        }
        return sum / reviews.size();
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String name) {
        Object value = data.get(name);
        if (!(value instanceof List)) {
            value = new ArrayList<>();
            data.put(name, value);
        }
        return (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String name) {
        Object value = data.get(name);
        if (!(value instanceof Map)) {
            value = new LinkedHashMap<String, Object>();
            data.put(name, value);
        }
        return (Map<String, Object>) value;
    }

    /** The ids of an nm parameter: "1;2;3" (also comma-separated). */
    static List<Integer> ids(String nm) {
        List<Integer> ids = new ArrayList<>();
        for (String part : nm.split("[;,]")) {
            if (!part.trim().isEmpty()) {
                ids.add(intParam(part.trim()));
            }
        }
        return ids;
    }

    private static int intParam(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StubException(400, "not a number: " + value);
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    private static long longValue(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
