/*
 * Builds the rows for the search suggestion list from past searches, server suggestions and a map
 * from menu ids to a path and category. Past searches become history rows. Each suggestion is
 * sorted by its type into text, category or brand rows, and other types are skipped. The rows are
 * then laid out in a fixed group order with headers and dividers, whatever the order of the input.
 * A missing required field throws IllegalArgumentException and aborts the whole build.
 */
package app.search2;

import com.melrovio.il.R;
import com.melrovio.il.global.suggests.model.Suggest;
import com.melrovio.il.screens.categories.Category;

import fa.SuggestTextFormatter;
import kotlin.Pair;
import app.resources.StringResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SuggestMapper {
    public final SuggestTextFormatter repository;
    public final StringResources stringResources;

    public SuggestMapper(StringResources stringResources, SuggestTextFormatter repository) {
        this.stringResources = stringResources;
        this.repository = repository;
    }

    /**
     * Input order is kept within each group. For example, two searches, one text suggest and one
     * brand give: history header, two history rows, popular header, the text row, a divider, the
     * brand row.
     */
    public final List<SuggestItem> buildItems(List<String> searches, List<Suggest> data, Map<Long, Pair<String, Category>> categoriesMap) {
        List<SuggestItem> suggestItems = new ArrayList<>();
        List<SuggestItem> brandItems = new ArrayList<>();
        List<SuggestItem> categoryItems = new ArrayList<>();
        List<SuggestItem> searchItems = new ArrayList<>();
        Iterator<String> iterator = searches.iterator();
        while (iterator.hasNext()) {
            String search = iterator.next();
            // Each history row wraps the search text in a Category built with that string as its
            // only non-null argument.
            Category category = new Category(null, search, null, null, null, null, null);
            searchItems.add(new SuggestItem.HistoryItem(category, search));
        }
        Collection historyItems = kotlin.collections.CollectionsKt.toList(searchItems);
        for (Suggest suggest : data) {
            String type = suggest.type;
            // A null type would throw NullPointerException in this string switch.
            switch (type) {
                case "brand": {
                    String brandName = suggest.brandName;
                    if (brandName == null) {
                        String message = "Required value was null.";
                        throw new IllegalArgumentException(message.toString());
                    }
                    Number brandId = suggest.brandId;
                    if (brandId == null) {
                        String message2 = "Required value was null.";
                        throw new IllegalArgumentException(message2.toString());
                    }
                    // The brand Category comes from the formatter by name and id; a missing siteId
                    // still throws after this lookup has run.
                    Category category = this.repository.findCategory(brandName, brandId.longValue());
                    Number siteId = suggest.siteId;
                    if (siteId == null) {
                        String message3 = "Required value was null.";
                        throw new IllegalArgumentException(message3.toString());
                    }
                    // The site id becomes the file name at the end of a fixed path; for example,
                    // site id 42 gives 42.jpg.
                    String logoLink = "https://images.static.example/brands/small/new/" + siteId.longValue() + ".jpg";
                    brandItems.add(new SuggestItem.BrandItem(category, brandName, logoLink));
                    break;
                }
                case "category": {
                    Long menuId = suggest.menuId;
                    if (menuId == null) {
                        String message4 = "Required value was null.";
                        throw new IllegalArgumentException(message4.toString());
                    }
                    // A menu id that is not in categoriesMap silently drops the suggestion instead
                    // of throwing.
                    Pair<String, Category> categoryWithPath = categoriesMap.get(menuId);
                    if (categoryWithPath == null) {
                        break;
                    }
                    Category category = categoryWithPath.getSecond();
                    String path = categoryWithPath.getFirst();
                    // The pair's first value is the category path and its second is the Category
                    // itself.
                    categoryItems.add(new SuggestItem.CategoryItem(category, category.name, path));
                    break;
                }
                case "suggest": {
                    String name = suggest.name;
                    if (name == null) {
                        String message5 = "Required value was null.";
                        throw new IllegalArgumentException(message5.toString());
                    }
                    // Unlike history rows, text suggestions build their Category with 1 as the
                    // fifth argument, next to the name.
                    Integer num = 1;
                    Category category = new Category(null, name, null, null, num, null, null);
                    suggestItems.add(new SuggestItem.SuggestTextItem(category, category.name));
                    break;
                }
                default:
                    break;
            }
        }
        // History first, then one header over suggests, categories and brands, with dividers between adjacent groups.
        List<SuggestItem> items = new ArrayList<>();
        // The history header is flagged true so it can be told apart from the popular-searches
        // header.
        if (!historyItems.isEmpty()) {
            String string = this.stringResources.getString(R.string.history);
            items.add(new SuggestItem.HeaderItem(string, true));
            items.addAll(historyItems);
        }
        // One popular-searches header covers all three groups and is left out only when all of
        // them are empty.
        if (!suggestItems.isEmpty() || !categoryItems.isEmpty() || !brandItems.isEmpty()) {
            String string2 = this.stringResources.getString(R.string.popularSearches);
            items.add(new SuggestItem.HeaderItem(string2, false));
        }
        items.addAll(suggestItems);
        // A divider goes between text and category rows only when both groups are present.
        if (!suggestItems.isEmpty() && !categoryItems.isEmpty()) {
            items.add(SuggestItem.DividerItem.instance);
        }
        items.addAll(categoryItems);
        // Brands get a divider before them whenever text or category rows come first, even if
        // categories are empty; they follow the header directly only when they are the section's
        // only group.
        if ((!suggestItems.isEmpty() || !categoryItems.isEmpty()) && !brandItems.isEmpty()) {
            items.add(SuggestItem.DividerItem.instance);
        }
        items.addAll(brandItems);
        return items;
    }
}
