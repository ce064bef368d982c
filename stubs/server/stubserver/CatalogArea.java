package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The catalog: category menu, catalog pages, exact-match search, filter facets, search hints and
 * the pictures of products and brands, all worked out from the seed section "catalog":
 * <ul>
 * <li>{@code version}: the menu's version; {@code menu}: the category tree as the app's
 * com.melrovio.il.screens.categories.Category (id, name, shardKey, query "cat={id}", type,
 * childrenOnly, nodes);</li>
 * <li>{@code brands} (id, name, siteId), {@code colors} (id, name, rgb);</li>
 * <li>{@code products}: id, name, brandId, categories (menu ids), priceU (in kopecks), sale (per
 * cent), rating, feedbacks, pics, colors (color ids), sizes (name, origName, optionId, qty: in stock), isAdult,
 * created (a day number: higher is newer), orders (sold so far: the "popular" order).</li>
 * </ul>
 * Endpoints (paths as the app builds them; hosts from the remote configuration's urls):
 * <ul>
 * <li>GET menu host {@code /v5/api?lang=&locale=}: {"version", "data": menu}; with
 * {@code If-None-Match: <version>} equal to the current version, 304.</li>
 * <li>GET catalog host {@code /catalog/{shard}/catalog}, {@code /brands/{brand}/catalog}, search
 * host {@code /presets/{preset}/catalog}: a catalog page {"state":0, "version":1, "data":{"products"}}
 * of the products matching the query parameters: {@code cat} (a menu id and its subtree),
 * {@code brand}, {@code query} (words), filters {@code fbrand}, {@code fcolor}, {@code fsize},
 * {@code discount} (values joined by ';'), {@code priceU=min;max}; {@code sort} (popular, rate,
 * priceup, pricedown, sale, newly), {@code page} (from 1) and {@code limit}.</li>
 * <li>GET search host {@code /exactmatch/{lang}/{gender}/v4/search?query=&resultset=catalog|filters}:
 * the catalog page, or the facets, of the products whose name, brand or category hold every word of
 * the query.</li>
 * <li>GET catalog host {@code /catalog/{shard}/v4/filters}, {@code /brands/{brand}/v4/filters}: the
 * facets {"data":{"filters":[{name, key, items:[{id, name, count}]} ..., {name, key:"priceU",
 * minPriceU, maxPriceU}], "total"}}; counts are of the products matching every other chosen
 * filter. {@code .../filters?filters=<key>} answers that one facet.</li>
 * <li>GET search host {@code /suggests/api/v2/hint?query=}: up to 10 hints
 * [{type:"suggest", name} | {type:"category", name, menu_id} | {type:"brand", brand_name,
 * brand_id, site_id}] for the words typed.</li>
 * <li>GET picture host {@code /{size}/new/{bucket}/{id}-{n}.jpg} and static host
 * {@code /brands/small/new/{siteId}.jpg}, review photo host {@code /tm/{size}/{photoId}.jpg} and
 * {@code /fs/{photoId}.jpg}: a small placeholder picture (a BMP of one colour worked out from the
 * id).</li>
 * </ul>
 */
public final class CatalogArea implements Area {
    public static final String SECTION = "catalog";
    public static final String PICTURE_HOST = "img1.images.example";
    public static final String STATIC_HOST = "images.static.example";
    public static final String FEEDBACK_PHOTO_HOST = "feedback.images.example";

    private static final List<String> FACETS = Arrays.asList("fbrand", "fcolor", "fsize", "discount");
    private static final int[] DISCOUNTS = {10, 30, 50};

    private final Map<String, Object> catalog;

    public CatalogArea(Seed seed) {
        this.catalog = seed.section(SECTION);
    }

    @Override
    public void register(Router router) {
        router.get("/v5/api", request -> {
            long version = version();
            String known = request.header("If-None-Match");
            if (known != null && known.trim().equals(String.valueOf(version))) {
                return StubResponse.empty(304);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("version", version);
            body.put("data", menu());
            return StubResponse.json(body).header("ETag", String.valueOf(version));
        });
        router.get("/catalog/{shard}/catalog", request -> page(request, null));
        router.get("/brands/{brand}/catalog", request -> page(request, null));
        router.get("/presets/{preset}/catalog", request -> page(request, null));
        router.get("/exactmatch/{lang}/{gender}/v4/search", request -> {
            String query = request.requireParam("query");
            if ("filters".equals(request.param("resultset"))) {
                return facets(request, query, null);
            }
            return page(request, query);
        });
        router.get("/catalog/{shard}/v4/filters", request -> facets(request, null, null));
        router.get("/brands/{brand}/v4/filters", request -> facets(request, null, null));
        router.get("/catalog/{shard}/filters", request -> facets(request, null, request.requireParam("filters")));
        router.get("/brands/{brand}/filters", request -> facets(request, null, request.requireParam("filters")));
        router.get("/suggests/api/v2/hint", request -> StubResponse.json(hints(request.param("query"))));
        router.add("GET", PICTURE_HOST, "/{size}/new/{bucket}/{file}", request -> picture(request.pathParam("file")));
        router.add("GET", STATIC_HOST, "/brands/{size}/new/{file}", request -> picture("brand-" + request.pathParam("file")));
        router.add("GET", FEEDBACK_PHOTO_HOST, "/tm/{size}/{file}", request -> picture("feedback-" + request.pathParam("file")));
        router.add("GET", FEEDBACK_PHOTO_HOST, "/fs/{file}", request -> picture("feedback-" + request.pathParam("file")));
    }

    // ---- the seed --------------------------------------------------------------------------

    /** The menu's version. */
    public long version() {
        synchronized (catalog) {
            Object value = catalog.get("version");
            return value instanceof Number ? ((Number) value).longValue() : 1;
        }
    }

    /** Replaces the category tree and raises the version, as a new catalog release would. */
    public void setMenu(List<Object> menu) {
        synchronized (catalog) {
            catalog.put("menu", Json.copy(menu));
            catalog.put("version", version() + 1);
        }
    }

    /** A copy of the category tree. */
    @SuppressWarnings("unchecked")
    public List<Object> menu() {
        synchronized (catalog) {
            Object menu = catalog.get("menu");
            return menu instanceof List ? (List<Object>) Json.copy(menu) : new ArrayList<>();
        }
    }

    /** Adds products (records of the seed's "products" shape) to the catalog, as a new delivery would. */
    @SuppressWarnings("unchecked")
    public void addProducts(List<Map<String, Object>> products) {
        synchronized (catalog) {
            Object old = catalog.get("products");
            List<Object> all = old instanceof List ? new ArrayList<>((List<Object>) old) : new ArrayList<>();
            all.addAll((List<Object>) Json.copy(products));
            catalog.put("products", all);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> records(String name) {
        synchronized (catalog) {
            Object value = catalog.get(name);
            List<Map<String, Object>> out = new ArrayList<>();
            if (value instanceof List) {
                for (Object item : (List<Object>) value) {
                    if (item instanceof Map) {
                        out.add((Map<String, Object>) Json.copy(item));
                    }
                }
            }
            return out;
        }
    }

    private Map<Long, Map<String, Object>> byId(String name) {
        Map<Long, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> record : records(name)) {
            out.put(number(record.get("id")), record);
        }
        return out;
    }

    /** Every menu node by id, with the ids of its subtree (itself included). */
    @SuppressWarnings("unchecked")
    private void collect(List<Object> nodes, Map<Long, Map<String, Object>> into, Map<Long, Set<Long>> subtrees, List<Long> parents) {
        for (Object item : nodes) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<String, Object> node = (Map<String, Object>) item;
            long id = number(node.get("id"));
            into.put(id, node);
            subtrees.computeIfAbsent(id, k -> new HashSet<>()).add(id);
            for (Long parent : parents) {
                subtrees.computeIfAbsent(parent, k -> new HashSet<>()).add(id);
            }
            Object children = node.get("nodes");
            if (children instanceof List) {
                List<Long> path = new ArrayList<>(parents);
                path.add(id);
                collect((List<Object>) children, into, subtrees, path);
            }
        }
    }

    /**
     * The catalog's products in the shape of the app's Product (as the catalog pages give them),
     * e.g. for another area that serves a product's card by id.
     */
    public List<Map<String, Object>> appProducts() {
        Map<Long, Map<String, Object>> brands = byId("brands");
        Map<Long, Map<String, Object>> colors = byId("colors");
        List<Map<String, Object>> products = records("products");
        long newest = 0;
        for (Map<String, Object> product : products) {
            newest = Math.max(newest, number(product.get("created")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> product : products) {
            out.add(appProduct(product, brands, colors, newest));
        }
        return out;
    }

    // ---- catalog pages and search -------------------------------------------------------------

    /** The products that match the request's category, brand, words and every chosen filter but [skip]. */
    private List<Map<String, Object>> select(StubRequest request, String words, String skip) {
        Map<Long, Map<String, Object>> nodes = new LinkedHashMap<>();
        Map<Long, Set<Long>> subtrees = new LinkedHashMap<>();
        collect(menu(), nodes, subtrees, Collections.emptyList());
        Map<Long, Map<String, Object>> brands = byId("brands");

        List<Predicate<Map<String, Object>>> tests = new ArrayList<>();
        Long cat = longParam(request, "cat");
        if (cat != null) {
            Set<Long> ids = subtrees.getOrDefault(cat, Collections.emptySet());
            tests.add(p -> numbers(p.get("categories")).stream().anyMatch(ids::contains));
        }
        Long brand = longParam(request, "brand");
        if (brand != null) {
            tests.add(p -> number(p.get("brandId")) == brand);
        }
        String text = words != null ? words : request.param("query");
        if (text != null && !text.trim().isEmpty()) {
            List<String> wanted = words(text);
            tests.add(p -> {
                StringBuilder haystack = new StringBuilder(string(p.get("name")));
                Map<String, Object> b = brands.get(number(p.get("brandId")));
                if (b != null) {
                    haystack.append(' ').append(string(b.get("name")));
                }
                for (Long c : numbers(p.get("categories"))) {
                    Map<String, Object> node = nodes.get(c);
                    if (node != null) {
                        haystack.append(' ').append(string(node.get("name")));
                    }
                }
                List<String> have = words(haystack.toString());
                return wanted.stream().allMatch(w -> have.stream().anyMatch(h -> h.startsWith(w)));
            });
        }
        for (String facet : FACETS) {
            String value = request.param(facet);
            if (value == null || facet.equals(skip)) {
                continue;
            }
            Set<String> chosen = new HashSet<>(Arrays.asList(value.split(";")));
            tests.add(p -> facetValues(facet, p).stream().anyMatch(chosen::contains));
        }
        String price = request.param("priceU");
        if (price != null && !"priceU".equals(skip)) {
            String[] bounds = price.split(";");
            long min = bounds.length > 0 && !bounds[0].isEmpty() ? (long) Double.parseDouble(bounds[0]) : Long.MIN_VALUE;
            long max = bounds.length > 1 && !bounds[1].isEmpty() ? (long) Double.parseDouble(bounds[1]) : Long.MAX_VALUE;
            tests.add(p -> salePrice(p) >= min && salePrice(p) <= max);
        }

        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> product : records("products")) {
            if (tests.stream().allMatch(t -> t.test(product))) {
                out.add(product);
            }
        }
        return out;
    }

    private StubResponse page(StubRequest request, String words) {
        List<Map<String, Object>> products = select(request, words, null);
        products.sort(order(request.param("sort")));
        int limit = (int) Math.max(1, Math.min(300, orDefault(longParam(request, "limit"), 100)));
        int page = (int) Math.max(1, orDefault(longParam(request, "page"), 1));
        int from = Math.min(products.size(), (page - 1) * limit);
        int to = Math.min(products.size(), from + limit);
        Map<Long, Map<String, Object>> brands = byId("brands");
        Map<Long, Map<String, Object>> colors = byId("colors");
        long newest = 0;
        for (Map<String, Object> product : records("products")) {
            newest = Math.max(newest, number(product.get("created")));
        }
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> product : products.subList(from, to)) {
            shown.add(appProduct(product, brands, colors, newest));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", shown);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("state", 0);
        body.put("version", 1);
        body.put("data", data);
        return StubResponse.json(body);
    }

    /** The sort orders the app offers; an unknown one is "popular". */
    private static Comparator<Map<String, Object>> order(String sort) {
        Comparator<Map<String, Object>> byId = Comparator.comparingLong(p -> number(p.get("id")));
        Comparator<Map<String, Object>> first;
        switch (sort == null ? "popular" : sort) {
            case "rate":
                first = Comparator.<Map<String, Object>>comparingDouble(p -> decimal(p.get("rating"))).reversed()
                        .thenComparing(Comparator.<Map<String, Object>>comparingLong(p -> number(p.get("feedbacks"))).reversed());
                break;
            case "priceup":
                first = Comparator.comparingLong(CatalogArea::salePrice);
                break;
            case "pricedown":
                first = Comparator.<Map<String, Object>>comparingLong(CatalogArea::salePrice).reversed();
                break;
            case "sale":
                first = Comparator.<Map<String, Object>>comparingLong(p -> number(p.get("sale"))).reversed();
                break;
            case "newly":
                first = Comparator.<Map<String, Object>>comparingLong(p -> number(p.get("created"))).reversed();
                break;
            default:
                first = Comparator.<Map<String, Object>>comparingLong(p -> number(p.get("orders"))).reversed();
                break;
        }
        return first.thenComparing(byId);
    }

    /** A product in the shape of the app's com.melrovio.il.screens.productlist.Product. */
    private static Map<String, Object> appProduct(Map<String, Object> p, Map<Long, Map<String, Object>> brands,
            Map<Long, Map<String, Object>> colors, long newest) {
        long id = number(p.get("id"));
        long priceU = number(p.get("priceU"));
        long salePriceU = salePrice(p);
        Map<String, Object> brand = brands.get(number(p.get("brandId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("root", id);
        out.put("name", string(p.get("name")));
        out.put("brand", brand == null ? "" : string(brand.get("name")));
        out.put("brandId", number(p.get("brandId")));
        List<Long> categories = numbers(p.get("categories"));
        out.put("subjectId", categories.isEmpty() ? null : categories.get(0));
        out.put("priceU", priceU);
        out.put("salePriceU", salePriceU);
        out.put("sale", number(p.get("sale")));
        out.put("pics", number(p.get("pics")));
        out.put("rating", number(p.get("rating")));
        out.put("feedbacks", number(p.get("feedbacks")));
        // New: created within the 30 days before the newest product of the catalog.
        out.put("isNew", number(p.get("created")) > newest - 30);
        List<Object> productColors = new ArrayList<>();
        for (Long colorId : numbers(p.get("colors"))) {
            Map<String, Object> color = colors.get(colorId);
            if (color != null) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", string(color.get("name")));
                c.put("id", colorId);
                productColors.add(c);
            }
        }
        out.put("colors", productColors);
        List<Object> sizes = new ArrayList<>();
        Object seedSizes = p.get("sizes");
        if (seedSizes instanceof List) {
            int rank = 0;
            for (Object item : (List<?>) seedSizes) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Map<?, ?> size = (Map<?, ?>) item;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("name", string(size.get("name")));
                s.put("origName", string(size.get("origName") != null ? size.get("origName") : size.get("name")));
                s.put("rank", rank++);
                s.put("optionId", number(size.get("optionId")));
                s.put("priceU", priceU);
                s.put("salePriceU", salePriceU);
                // The stock of the size (one warehouse); a size without stock can't be chosen.
                List<Object> stocks = new ArrayList<>();
                long qty = number(size.get("qty"));
                if (qty > 0) {
                    Map<String, Object> stock = new LinkedHashMap<>();
                    stock.put("wh", 1);
                    stock.put("qty", qty);
                    stocks.add(stock);
                }
                s.put("stocks", stocks);
                sizes.add(s);
            }
        }
        out.put("sizes", sizes);
        out.put("diffPrice", false);
        out.put("isAdult", Boolean.TRUE.equals(p.get("isAdult")));
        return out;
    }

    // ---- facets ----------------------------------------------------------------------------

    /** The facet values of one product for [facet] (as the app sends them back: ids, names, steps). */
    private static List<String> facetValues(String facet, Map<String, Object> product) {
        List<String> out = new ArrayList<>();
        switch (facet) {
            case "fbrand":
                out.add(String.valueOf(number(product.get("brandId"))));
                break;
            case "fcolor":
                for (Long id : numbers(product.get("colors"))) {
                    out.add(String.valueOf(id));
                }
                break;
            case "fsize":
                Object sizes = product.get("sizes");
                if (sizes instanceof List) {
                    for (Object size : (List<?>) sizes) {
                        if (size instanceof Map) {
                            out.add(String.valueOf(sizeId(string(((Map<?, ?>) size).get("name")))));
                        }
                    }
                }
                break;
            case "discount":
                long sale = number(product.get("sale"));
                for (int step : DISCOUNTS) {
                    if (sale >= step) {
                        out.add(String.valueOf(step));
                    }
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** A size name as a facet id (the app sends option ids back as numbers). */
    private static long sizeId(String name) {
        return Math.abs((long) name.toUpperCase(Locale.ROOT).hashCode()) % 1_000_000L;
    }

    private StubResponse facets(StubRequest request, String words, String only) {
        Map<Long, Map<String, Object>> brands = byId("brands");
        Map<Long, Map<String, Object>> colors = byId("colors");
        List<Object> filters = new ArrayList<>();
        for (String facet : FACETS) {
            if (only != null && !only.equals(facet)) {
                continue;
            }
            // Counts follow every other chosen filter, so a choice in this facet never hides its siblings.
            List<Map<String, Object>> products = select(request, words, facet);
            Map<String, Long> counts = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (Map<String, Object> product : products) {
                for (String value : facetValues(facet, product)) {
                    counts.merge(value, 1L, Long::sum);
                    names.putIfAbsent(value, facetName(facet, value, product, brands, colors));
                }
            }
            if (counts.isEmpty()) {
                continue;
            }
            List<String> values = new ArrayList<>(counts.keySet());
            if ("discount".equals(facet)) {
                values.sort(Comparator.comparingLong(Long::parseLong));
            } else {
                values.sort(Comparator.comparing(names::get, String.CASE_INSENSITIVE_ORDER));
            }
            List<Object> items = new ArrayList<>();
            for (String value : values) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Long.parseLong(value));
                item.put("name", names.get(value));
                item.put("count", counts.get(value));
                items.add(item);
            }
            Map<String, Object> filter = new LinkedHashMap<>();
            filter.put("name", facetTitle(facet));
            filter.put("key", facet);
            filter.put("items", items);
            filters.add(filter);
        }
        if (only == null || "priceU".equals(only)) {
            List<Map<String, Object>> products = select(request, words, "priceU");
            if (!products.isEmpty()) {
                long min = Long.MAX_VALUE;
                long max = Long.MIN_VALUE;
                for (Map<String, Object> product : products) {
                    min = Math.min(min, salePrice(product));
                    max = Math.max(max, salePrice(product));
                }
                Map<String, Object> filter = new LinkedHashMap<>();
                filter.put("name", "Price");
                filter.put("key", "priceU");
                filter.put("minPriceU", min);
                filter.put("maxPriceU", max);
                filters.add(filter);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("filters", filters);
        data.put("total", select(request, words, null).size());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        return StubResponse.json(body);
    }

    private static String facetTitle(String facet) {
        switch (facet) {
            case "fbrand":
                return "Brand";
            case "fcolor":
                return "Colour";
            case "fsize":
                return "Size";
            default:
                return "Discount";
        }
    }

    private static String facetName(String facet, String value, Map<String, Object> product,
            Map<Long, Map<String, Object>> brands, Map<Long, Map<String, Object>> colors) {
        switch (facet) {
            case "fbrand": {
                Map<String, Object> brand = brands.get(Long.parseLong(value));
                return brand == null ? value : string(brand.get("name"));
            }
            case "fcolor": {
                Map<String, Object> color = colors.get(Long.parseLong(value));
                return color == null ? value : string(color.get("name"));
            }
            case "fsize": {
                Object sizes = product.get("sizes");
                if (sizes instanceof List) {
                    for (Object size : (List<?>) sizes) {
                        if (size instanceof Map) {
                            String name = string(((Map<?, ?>) size).get("name"));
                            if (String.valueOf(sizeId(name)).equals(value)) {
                                return name;
                            }
                        }
                    }
                }
                return value;
            }
            default:
                return value + "% and more";
        }
    }

    // ---- hints -----------------------------------------------------------------------------

    private List<Object> hints(String query) {
        List<Object> out = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return out;
        }
        List<String> wanted = words(query);
        Predicate<String> matches = text -> {
            List<String> have = words(text);
            return wanted.stream().allMatch(w -> have.stream().anyMatch(h -> h.startsWith(w)));
        };
        Set<String> names = new HashSet<>();
        for (Map<String, Object> product : records("products")) {
            String name = string(product.get("name"));
            if (matches.test(name) && names.add(name.toLowerCase(Locale.ROOT)) && out.size() < 5) {
                Map<String, Object> hint = new LinkedHashMap<>();
                hint.put("type", "suggest");
                hint.put("name", name.toLowerCase(Locale.ROOT));
                out.add(hint);
            }
        }
        Map<Long, Map<String, Object>> nodes = new LinkedHashMap<>();
        collect(menu(), nodes, new LinkedHashMap<>(), Collections.emptyList());
        for (Map.Entry<Long, Map<String, Object>> node : nodes.entrySet()) {
            if (matches.test(string(node.getValue().get("name"))) && out.size() < 8) {
                Map<String, Object> hint = new LinkedHashMap<>();
                hint.put("type", "category");
                hint.put("name", string(node.getValue().get("name")));
                hint.put("menu_id", node.getKey());
                out.add(hint);
            }
        }
        for (Map<String, Object> brand : records("brands")) {
            if (matches.test(string(brand.get("name"))) && out.size() < 10) {
                Map<String, Object> hint = new LinkedHashMap<>();
                hint.put("type", "brand");
                hint.put("brand_name", string(brand.get("name")));
                hint.put("brand_id", number(brand.get("id")));
                hint.put("site_id", number(brand.get("siteId")));
                out.add(hint);
            }
        }
        return out;
    }

    // ---- pictures --------------------------------------------------------------------------

    /**
     * A 16x16 picture of one colour worked out from [name]. It is a BMP whose bytes all stay
     * below 0x80, so it passes unchanged through the server's text body.
     */
    static StubResponse picture(String name) {
        int hash = name.hashCode();
        int blue = 0x20 + (hash & 0x3F);
        int green = 0x20 + ((hash >> 6) & 0x3F);
        int red = 0x20 + ((hash >> 12) & 0x3F);
        int size = 16;
        int rowBytes = size * 3;
        int pixelBytes = rowBytes * size;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('B');
        out.write('M');
        writeInt(out, 54 + pixelBytes);
        writeInt(out, 0);
        writeInt(out, 54);
        writeInt(out, 40);
        writeInt(out, size);
        writeInt(out, size);
        out.write(1);
        out.write(0);
        out.write(24);
        out.write(0);
        writeInt(out, 0);
        writeInt(out, pixelBytes);
        writeInt(out, 2835);
        writeInt(out, 2835);
        writeInt(out, 0);
        writeInt(out, 0);
        for (int i = 0; i < size * size; i++) {
            out.write(blue);
            out.write(green);
            out.write(red);
        }
        byte[] bytes = out.toByteArray();
        for (byte b : bytes) {
            if ((b & 0x80) != 0) {
                throw new IllegalStateException("picture byte out of range");
            }
        }
        return new StubResponse(200, new String(bytes, StandardCharsets.ISO_8859_1), "image/bmp");
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 24) & 0xFF);
    }

    // ---- values ----------------------------------------------------------------------------

    private static long salePrice(Map<String, Object> product) {
        long priceU = number(product.get("priceU"));
        long sale = number(product.get("sale"));
        // Whole roubles: the kopecks of the discounted price are dropped.
        return priceU * (100 - sale) / 100 / 100 * 100;
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                out.add(word);
            }
        }
        return out;
    }

    private static Long longParam(StubRequest request, String name) {
        String value = request.param(name);
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new StubException(400, "query parameter " + name + " is not a number: " + value);
        }
    }

    private static long orDefault(Long value, long fallback) {
        return value == null ? fallback : value;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private static double decimal(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static String string(Object value) {
        return value == null ? "" : value.toString();
    }

    private static List<Long> numbers(Object value) {
        List<Long> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof Number) {
                    out.add(((Number) item).longValue());
                }
            }
        }
        return out;
    }
}
