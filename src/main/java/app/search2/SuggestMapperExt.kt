package app.search2

import com.melrovio.il.global.suggests.model.Suggest
import com.melrovio.il.screens.categories.Category

/** The named form SuggestInteractor calls; SuggestMapper is Java, so names go through here. */
internal fun SuggestMapper.buildItems(
    history: List<String>,
    adverts: List<Suggest>,
    flattenedCategories: Map<Long, Pair<String, Category>>,
): List<SuggestItem> = buildItems(history, adverts, flattenedCategories)
