package app.cache

import categories.CategoriesListItem
import com.melrovio.il.screens.categories.Menu

/**
 * Turns the catalog menu (from the network or the cached file) into the rows of the root
 * categories screen: the logo row, then one row per root category.
 */
class CacheSource {
    fun toCategories(menu: Menu): List<CategoriesListItem> = buildList {
        add(CategoriesListItem.LogoModel.INSTANCE)
        menu.data.forEach { add(CategoriesListItem.CategoryModel(it)) }
    }
}
