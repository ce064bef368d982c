/*
 * Builds product-card pieces from a product: the list of image link pairs and the discount or VAT
 * label. The country decides which label is shown and the string resources supply its wording; the
 * currency and the date formatter are only stored.
 */
package app.product;

import com.melrovio.il.R;
import com.melrovio.il.screens.productlist.Extended;
import com.melrovio.il.screens.productlist.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.checkout.Country;
import app.checkout.Currency;
import app.images.ImageUrls;
import app.resources.StringResources;
import app.util2.DateFormatter;
import app.util2.ImageSize;
import kotlin.jvm.internal.Intrinsics;

public final class ProductBadgeFactory {
    public final StringResources stringResources;
    public final Country country;
    public final Currency currency;
    public final DateFormatter timeFormatter;

    public ProductBadgeFactory(Currency currency, Country country, StringResources stringResources, DateFormatter dateFormatter) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(dateFormatter, "timeFormatter");
        this.currency = currency;
        this.country = country;
        this.stringResources = stringResources;
        this.timeFormatter = dateFormatter;
    }

    /**
     * Makes one SourceLink per picture, numbered 1 through product.pics, each pairing the BIG-size
     * URL as src with the LARGE-size URL as label. A count of 0 or below gives an empty list; pics
     * 3 gives links for pictures 1, 2 and 3.
     */
    public final List<SourceLink> buildImageLinks(Product product) {
        ArrayList<SourceLink> arrayList = new ArrayList<>();
        int points = product.pics;
        int i = 1;
        if (1 <= points) {
            while (true) {
                int i2 = i + 1;
                arrayList.add(new SourceLink(ImageUrls.INSTANCE.url(product.id, ImageSize.BIG.getValue(), i), ImageUrls.INSTANCE.url(product.id, ImageSize.LARGE.getValue(), i)));
                if (i == points) {
                    break;
                }
                i = i2;
            }
        }
        return arrayList;
    }

    /**
     * When the country shows client sales, returns the sale percent followed by the lowercased
     * discount word, so 15 gives "15% " plus that word, or null if the product has no extended
     * data or no sale; the VAT flag is then ignored. Otherwise returns the VAT-included text with
     * ": 0%" only when vatIncludedInPrice is true, and null if not.
     */
    public final String discountLabel(Product p, boolean vatIncludedInPrice) {
        if (this.country.showsClientSale()) {
            Extended extended = p.getExtended();
            if (extended != null) {
                Number number = extended.getClientSale();
                if (number != null) {
                    int intValue = number.intValue();
                    String lowerCase2 = this.stringResources.getString(R.string.discount).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    return intValue + "% " + lowerCase2;
                }
                return null;
            }
            return null;
        }
        if (vatIncludedInPrice) {
            return Intrinsics.stringPlus(this.stringResources.getString(R.string.vatIncluded), ": 0%");
        }
        return null;
    }
}
