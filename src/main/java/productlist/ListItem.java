/*
 * Row models for the product list: a section title, a product card and a footer. Each row gives a
 * diff id saying which row it is, and isSameAs saying whether its visible content changed;
 * ItemDiffCallback feeds both to the list differ. equals and hashCode are separate, field-by-field
 * value semantics. Only the footer has a mutable field, and the adapter changes it in place.
 */
package productlist;

import app.decoration.DiffItem;
import app.util.ToStringBuilders;
import app.hash.HashUtils;
import app.lists.ListHashing;
import app.product.SourceLink;
import com.melrovio.il.screens.productlist.Product;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem implements DiffItem {

    /**
     * A bound product card: the product plus preformatted texts, photos, rating and favorite
     * state. The four texts must be non-null or the constructor's checks throw.
     */
    public static final class ProductModel extends ListItem {
        public final boolean isFavorite;
        public final List<SourceLink> photos;
        public final Product product;
        public final String priceText;
        public final String saleText;
        public final String nameText;
        /**
         * Passed unchanged to the card's RatingBar at bind time.
         */
        public final float rating;
        public final String feedbacksText;

        public ProductModel(Product product, List<SourceLink> photos, String priceText, String saleText, String nameText, float rating, String feedbacksText, boolean isFavorite) {
            super();
            Intrinsics.checkNotNullParameter(priceText, "priceText");
            Intrinsics.checkNotNullParameter(saleText, "saleText");
            Intrinsics.checkNotNullParameter(nameText, "nameText");
            Intrinsics.checkNotNullParameter(feedbacksText, "feedbacksText");
            this.product = product;
            this.photos = photos;
            this.priceText = priceText;
            this.saleText = saleText;
            this.nameText = nameText;
            this.rating = rating;
            this.feedbacksText = feedbacksText;
            this.isFavorite = isFavorite;
        }

        @Override
        public final boolean isSameAs(Object o) {
            // Content equality for diffing looks at the product's name, brand, price, salePrice
            // and sizes, plus isFavorite, rating and the formatted texts. A change limited to photos
            // counts as unchanged content.
            return (o instanceof ProductModel) && Intrinsics.areEqual(this.product.name, ((ProductModel) o).product.name) && Intrinsics.areEqual(this.product.brand, ((ProductModel) o).product.brand) && this.product.price == ((ProductModel) o).product.price && this.product.salePrice == ((ProductModel) o).product.salePrice && Intrinsics.areEqual(this.product.sizes, ((ProductModel) o).product.sizes)
                    && this.isFavorite == ((ProductModel) o).isFavorite && Float.compare(this.rating, ((ProductModel) o).rating) == 0
                    && Intrinsics.areEqual(this.priceText, ((ProductModel) o).priceText) && Intrinsics.areEqual(this.saleText, ((ProductModel) o).saleText) && Intrinsics.areEqual(this.nameText, ((ProductModel) o).nameText) && Intrinsics.areEqual(this.feedbacksText, ((ProductModel) o).feedbacksText);
        }

        /**
         * Row identity is the product id as text. A product that comes back with changed fields is
         * therefore treated as the same row and rebound, not removed and reinserted.
         */
        @Override
        public final String getDiffId() {
            return String.valueOf(this.product.id);
        }

        /**
         * Seeds with the product's hash times 31, then folds in photos, the texts and the rating
         * in turn, with isFavorite adding 1 or 0 last. These are exactly the fields equals
         * compares.
         */
        public final int hashCode() {
            return (this.isFavorite ? 1 : 0) + HashUtils.combine(this.feedbacksText, (Float.hashCode(this.rating) + HashUtils.combine(this.nameText, HashUtils.combine(this.saleText, HashUtils.combine(this.priceText, ListHashing.combineList(this.photos, this.product.hashCode() * 31, 31), 31), 31), 31)) * 31, 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("ProductModel(product=");
            sb.append(this.product);
            sb.append(", photos=");
            sb.append(this.photos);
            sb.append(", priceText=");
            sb.append(this.priceText);
            sb.append(", saleText=");
            sb.append(this.saleText);
            sb.append(", nameText=");
            sb.append(this.nameText);
            sb.append(", rating=");
            sb.append(this.rating);
            sb.append(", feedbacksText=");
            sb.append(this.feedbacksText);
            sb.append(", isFavorite=");
            sb.append(this.isFavorite);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Full value equality: unlike isSameAs, this compares the whole product and the photos
         * list. The rating goes through boxed Float equality, so NaN equals NaN and 0.0 differs
         * from -0.0, which agrees with Float.hashCode in hashCode.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductModel)) {
                return false;
            }
            ProductModel p = (ProductModel) obj;
            if (!Intrinsics.areEqual(this.product, p.product)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.photos, p.photos)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.priceText, p.priceText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saleText, p.saleText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nameText, p.nameText)) {
                return false;
            }
            if (!Intrinsics.areEqual(Float.valueOf(this.rating), Float.valueOf(p.rating))) {
                return false;
            }
            if (!Intrinsics.areEqual(this.feedbacksText, p.feedbacksText)) {
                return false;
            }
            return this.isFavorite == p.isFavorite;
        }
    }

    /**
     * A section header row that holds only its text.
     */
    public static final class TitleModel extends ListItem {
        public final String title;

        public TitleModel(String title) {
            super();
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @Override
        public final boolean isSameAs(Object o) {
            // Content matches only another TitleModel with equal text; any other row type gives
            // false.
            return (o instanceof TitleModel) && Intrinsics.areEqual(((TitleModel) o).title, this.title);
        }

        /**
         * The title doubles as the row id, so two titles with the same text in one list share an
         * id.
         */
        @Override
        public final String getDiffId() {
            return this.title;
        }

        public final int hashCode() {
            return this.title.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("TitleModel(title=");
            return ToStringBuilders.appendAndBuild(sb, this.title, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TitleModel)) {
                return false;
            }
            TitleModel t = (TitleModel) obj;
            return Intrinsics.areEqual(this.title, t.title);
        }
    }

    /**
     * The list's trailing row, showing either a spinner or a retry button.
     */
    public static final class FooterModel extends ListItem {
        /**
         * Mutable so that setFooterType can switch the state on the model already in the differ's
         * list, without submitting a new list.
         */
        public FooterType type;

        public FooterModel(FooterType footerType) {
            super();
            Intrinsics.checkNotNullParameter(footerType, "type");
            this.type = footerType;
        }

        @Override
        public final boolean isSameAs(Object o) {
            // Types compare by identity, which is exact for enum constants.
            return (o instanceof FooterModel) && ((FooterModel) o).type == this.type;
        }

        /**
         * One constant id for both states: a change from LOADER to RETRY keeps the same row with
         * different contents, so the row is rebound instead of replaced.
         */
        @Override
        public final String getDiffId() {
            return "loader";
        }

        public final int hashCode() {
            return this.type.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("FooterModel(type=");
            sb.append(this.type);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FooterModel)) {
                return false;
            }
            FooterModel s = (FooterModel) obj;
            return this.type == s.type;
        }

        /**
         * The no-argument form starts in the LOADER state.
         */
        public FooterModel() {
            super();
            FooterType footerType = FooterType.LOADER;
            Intrinsics.checkNotNullParameter(footerType, "type");
            this.type = footerType;
        }
    }
}
