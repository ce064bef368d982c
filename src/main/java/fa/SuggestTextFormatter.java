package fa;

import com.melrovio.il.screens.categories.Category;

/**
 * Builds the catalog entries that search suggestions open. A brand opens as a category with the
 * brand's id and name and no shard or query (type 0), the same form as a brand page deep link, so
 * the product list searches by the brand name.
 */
public final class SuggestTextFormatter {

    public final Category findCategory(String brandName, long brandId) {
        return new Category(brandId, brandName, null, null, 0, null, null);
    }
}
