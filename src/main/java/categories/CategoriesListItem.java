/*
 * Defines the row models of the categories list: category entries with an optional icon, a shared
 * logo marker, section titles, and a group of four banners, each pairing a Category with a
 * drawable. CategoriesAdapter picks view types by each item's concrete class. The value-style
 * equals and hashCode compare rows by content. Each hashCode dereferences its fields, so category,
 * title, id and every banner must be non-null when hashed, even though equals accepts nulls.
 */
package categories;

import com.melrovio.il.screens.categories.Category;

import java.util.Objects;

public abstract class CategoriesListItem {
    public static final class CategoryModel extends CategoriesListItem {
        public final Category category;
        /**
         * Resource ID of the icon drawn at the left; null means no icon, and the title then starts
         * at the plain left gap.
         */
        public final Integer leftIcon;

        /**
         * Constructor for a row without an icon.
         */
        public CategoryModel(Category category) {
            this.category = category;
            this.leftIcon = null;
        }

        public CategoryModel(Category category, Integer leftIcon) {
            this.category = category;
            this.leftIcon = leftIcon;
        }

        @Override
        public final String toString() {
            return "CategoryModel(category=" + category + ", leftIcon=" + leftIcon + ')';
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CategoryModel)) {
                return false;
            }
            CategoryModel other = (CategoryModel) o;
            if (!Objects.equals(category, other.category)) {
                return false;
            }
            return Objects.equals(leftIcon, other.leftIcon);
        }

        @Override
        public final int hashCode() {
            // category hash times 31 plus the icon hash, or plus 0 when there is no icon.
            int result = category.hashCode() * 31;
            return result + (leftIcon == null ? 0 : leftIcon.hashCode());
        }
    }

    /**
     * Has no fields and no equals override, so equality is by identity; INSTANCE is the one shared
     * marker.
     */
    public static final class LogoModel extends CategoriesListItem {
        public static final LogoModel INSTANCE = new LogoModel();
    }

    public static final class TitleModel extends CategoriesListItem {
        public final String title;

        public TitleModel(String title) {
            this.title = title;
        }

        @Override
        public final String toString() {
            return "TitleModel(title=" + title + ')';
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TitleModel)) {
                return false;
            }
            TitleModel other = (TitleModel) o;
            return Objects.equals(title, other.title);
        }

        @Override
        public final int hashCode() {
            // Needs a non-null title, although equals accepts null titles.
            return title.hashCode();
        }
    }

    public static final class BannersModel extends CategoriesListItem {
        public final String id;
        public final BannerModel firstBanner;
        public final BannerModel secondBanner;
        public final BannerModel thirdBanner;
        public final BannerModel fourthBanner;

        public BannersModel(BannerModel firstBanner, BannerModel secondBanner, BannerModel thirdBanner,
                BannerModel fourthBanner) {
            // id is always "bottomBanners", so two BannersModel instances differ only in their
            // banners.
            this.id = "bottomBanners";
            this.firstBanner = firstBanner;
            this.secondBanner = secondBanner;
            this.thirdBanner = thirdBanner;
            this.fourthBanner = fourthBanner;
        }

        @Override
        public final String toString() {
            return "BannersModel(id=" + id + ", firstBanner=" + firstBanner + ", secondBanner=" + secondBanner
                    + ", thirdBanner=" + thirdBanner + ", fourthBanner=" + fourthBanner + ')';
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BannersModel)) {
                return false;
            }
            BannersModel other = (BannersModel) o;
            if (!Objects.equals(id, other.id)) {
                return false;
            }
            if (!Objects.equals(firstBanner, other.firstBanner)) {
                return false;
            }
            if (!Objects.equals(secondBanner, other.secondBanner)) {
                return false;
            }
            if (!Objects.equals(thirdBanner, other.thirdBanner)) {
                return false;
            }
            return Objects.equals(fourthBanner, other.fourthBanner);
        }

        @Override
        public final int hashCode() {
            // Folds in id and then each banner in order, multiplying by 31 between steps, so
            // swapping two banners changes the hash.
            int result = id.hashCode() * 31;
            result = (firstBanner.hashCode() + result) * 31;
            result = (secondBanner.hashCode() + result) * 31;
            result = (thirdBanner.hashCode() + result) * 31;
            return fourthBanner.hashCode() + result;
        }
    }

    /**
     * One tile inside BannersModel, not a list row itself: the Category it opens and the image
     * resource shown for it.
     */
    public static final class BannerModel {
        public final Category banner;
        public final int drawableId;

        public BannerModel(Category banner, int drawableId) {
            this.banner = banner;
            this.drawableId = drawableId;
        }

        @Override
        public final String toString() {
            return "BannerModel(banner=" + banner + ", drawableId=" + drawableId + ')';
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BannerModel)) {
                return false;
            }
            BannerModel other = (BannerModel) o;
            if (!Objects.equals(banner, other.banner)) {
                return false;
            }
            return drawableId == other.drawableId;
        }

        @Override
        public final int hashCode() {
            // For example, a banner hash of 7 and drawableId 5 give 7 * 31 + 5 = 222.
            return banner.hashCode() * 31 + drawableId;
        }
    }
}
