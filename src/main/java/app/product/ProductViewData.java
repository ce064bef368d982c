/*
 * Holds the ready-to-show data for a product detail screen: the product and its details, image
 * links, display strings for name, price and sale, rating and review count, grouped detail
 * sections, stock state, sizes and seller data. Every field is final and set once in the
 * constructor, but the lists are stored as the caller's own references, so changes the caller
 * makes to them show through here.
 */
package app.product;

import com.melrovio.il.screens.product.ProductDetails;
import com.melrovio.il.screens.product.SellerInfo;
import com.melrovio.il.screens.product.SellerLegalInfo;
import com.melrovio.il.screens.product.SizesTable;
import com.melrovio.il.screens.productlist.Product;
import com.melrovio.il.screens.productlist.Size;

import app.productdetail.ProductSection;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewData {
    public final SizesTable sizesTable;
    public final List<Size> displaySizes;
    /** The sizes shown, under the name the card's listeners read. */
    public final List<Size> sizes;
public final String colorName;
public final List<ProductSection> detailGroups;
public final SellerInfo sellerInfo;
public final SellerLegalInfo sellerLegalInfo;
public final String sale;
public final String brand;
public final ProductDetails details;
/**
 * The rating and review count are stored as given, with no range checks.
 */
public final float rating;
public final String price;
public final int reviewCount;
public final String composition;
public final String name;
public final Product product;
public final boolean inStock;
public final List<SourceLink> links;
public final String description;

/**
 * Only links, name, price, sale, detailGroups and displaySizes are checked for null; every other
 * reference may be null. displaySizes is stored in both displaySizes and sizes, so the two fields
 * always refer to the same list.
 */
public ProductViewData(Product product, ProductDetails productDetails, List<SourceLink> list, String name, String price, String sale, String brand, String description, String composition, float rating, int reviewCount, List<ProductSection> detailGroups, boolean inStock, SizesTable sizesTable, List<Size> displaySizes, String colorName, SellerLegalInfo sellerLegalInfo, SellerInfo sellerInfo) {
        Intrinsics.checkNotNullParameter(list, "links");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(sale, "sale");
        Intrinsics.checkNotNullParameter(detailGroups, "detailGroups");
        Intrinsics.checkNotNullParameter(displaySizes, "displaySizes");
        this.product = product;
        this.details = productDetails;
        this.links = list;
        this.name = name;
        this.price = price;
        this.sale = sale;
        this.brand = brand;
        this.description = description;
        this.composition = composition;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.detailGroups = detailGroups;
        this.inStock = inStock;
        this.sizesTable = sizesTable;
        this.displaySizes = displaySizes;
        this.sizes = displaySizes;
        this.colorName = colorName;
        this.sellerLegalInfo = sellerLegalInfo;
        this.sellerInfo = sellerInfo;
    }
}
