/*
 * Models the row kinds of a search suggestion list as subclasses of one abstract type, so one list
 * can mix history entries, headers, dividers, text suggestions, categories and brands. Every row
 * except headers and dividers carries a Category.
 */
package app.search2;

import com.melrovio.il.screens.categories.Category;

public abstract class SuggestItem {

    public static final class BrandItem extends SuggestItem {
        public final Category category;
        public final String logoLink;
        public final String name;

        public BrandItem(Category category, String name, String brandLogoLink) {
            this.category = category;
            this.name = name;
            this.logoLink = brandLogoLink;
        }
    }

    public static final class CategoryItem extends SuggestItem {
        public final Category category;
        public final String path;

        /**
         * The name argument is not stored; callers pass category.name, which stays reachable
         * through category.
         */
        public CategoryItem(Category category, String name, String path) {
            this.category = category;
            this.path = path;
        }
    }

    public static final class DividerItem extends SuggestItem {
        /**
         * One shared instance serves every divider, since a divider holds no data.
         */
        public static final DividerItem instance = new DividerItem();
    }

    public static final class HeaderItem extends SuggestItem {
        /**
         * SuggestMapper sets this to true for the header over search history and false for the one
         * over popular searches.
         */
        public final boolean isHistory;
        public final String title;

        public HeaderItem(String name, boolean isHistory) {
            this.title = name;
            this.isHistory = isHistory;
        }
    }

    public static final class HistoryItem extends SuggestItem {
        public final Category category;
        public final String text;

        public HistoryItem(Category category, String text) {
            this.category = category;
            this.text = text;
        }
    }

    public static final class SuggestTextItem extends SuggestItem {
        public final Category category;
        public final String text;

        public SuggestTextItem(Category category, String name) {
            this.category = category;
            this.text = name;
        }
    }
}
