package categories

import com.melrovio.il.screens.categories.Category

/**
 * Makes the catalog node that a brand suggestion opens: the brand's own catalog (shard
 * "brands/<id>", filtered by the brand).
 */
class CategoryRepository {
    fun findCategory(brandName: String, brandId: Long): Category =
        Category(brandId, brandName, "brands/$brandId", "brand=$brandId", null, null, null)
}
