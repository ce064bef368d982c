/*
 * Wraps one checkout list row, which is an address form, a cart product or a title label, and
 * turns it into a view type, a newly inflated view holder and bound views. The constructor sets
 * viewType once, and getViewType, createViewHolder and bind all switch on it. So the holder built
 * in createViewHolder is the class bind later casts to, and bind does nothing if it gets another
 * holder class. Bind reads the wrapped item from content and wires its fields and callbacks into
 * the holder's views.
 */
package app.checkout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.SnackbarClickListener;
import app.checkout.Country;
import app.checkout.UsStates;
import app.decoration.DelegateItem;
import app.decoration.OnClickHandler;
import app.util.AppUtilsKt;
import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;
import app.util2.ValidationResult;
import androidx.viewbinding.ViewBindings;
import ui.binding.AddressBinding;
import ui.binding.ButtonStateBinding;
import ui.binding.CartItemBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;
import com.melrovio.il.screens.cart.ui.CollapseView;
import com.melrovio.il.screens.cart.ui.CountView;

import app.cart.UICartItem;
import app.cart.UIAddressValidation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;

/**
 * Each instance wraps exactly one item. The item's class and viewType must agree, because bind
 * casts content to the class that viewType implies.
 */
public final class CheckoutItemAdapter extends DelegateItem {
    // 0 = address form, 1 = cart product, otherwise the cart title label
    public final int viewType;

    /**
     * Address-form row: bind casts content back to AddressItem.
     */
    public CheckoutItemAdapter(AddressItem addressItem) {
        super(addressItem);
        this.viewType = 0;
    }

    /**
     * Cart-product row: bind casts content back to CartProductItem.
     */
    public CheckoutItemAdapter(CartProductItem cartProductItem) {
        super(cartProductItem);
        this.viewType = 1;
    }

    /**
     * Title-label row: the value 2 falls into the default branch of every switch.
     */
    public CheckoutItemAdapter(NotAvailableLabel notAvailableLabel) {
        super(notAvailableLabel);
        this.viewType = 2;
    }

    /**
     * Gives the number the list uses to tell row kinds apart. Address and product rows return view
     * IDs, and every other value returns the title layout ID.
     */
    @Override
    public int getViewType() {
        switch (this.viewType) {
            case 0:
                return R.id.item_cell_address;
            case 1:
                return R.id.item_cell_product;
            default:
                return R.layout.item_cell_cart_title;
        }
    }

    /**
     * Inflates the row layout for this viewType with attachToRoot false, because RecyclerView
     * attaches the view itself. It then looks up each child view the binding needs, nesting each
     * lookup inside the previous null check so the first missing child ends the chain.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Filled only on the failure paths, just before the exception is thrown.
        String message;
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_address, parent, false);
                // i always holds the ID of the lookup in progress, so a null result falls through
                // to the exception carrying that ID. For example, if etCity is absent, i equals
                // R.id.etCity and etPostal is never searched.
                int i = R.id.etAddress;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etAddress);
                if (textInputEditText != null) {
                    i = R.id.etCity;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etCity);
                    if (textInputEditText2 != null) {
                        i = R.id.etCountry;
                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etCountry);
                        if (textInputEditText3 != null) {
                            i = R.id.etPostal;
                            TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etPostal);
                            if (textInputEditText4 != null) {
                                i = R.id.etRegion;
                                TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(viewInflate, R.id.etRegion);
                                if (textInputEditText5 != null) {
                                    i = R.id.group;
                                    Group group = (Group) ViewBindings.findChildViewById(viewInflate, R.id.group);
                                    if (group != null) {
                                        i = R.id.tilAddress;
                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, R.id.tilAddress);
                                        if (textInputLayout != null) {
                                            i = R.id.tilCity;
                                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, R.id.tilCity);
                                            if (textInputLayout2 != null) {
                                                i = R.id.tilCountry;
                                                TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, R.id.tilCountry);
                                                if (textInputLayout3 != null) {
                                                    i = R.id.tilPostal;
                                                    TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, R.id.tilPostal);
                                                    if (textInputLayout4 != null) {
                                                        i = R.id.tilRegion;
                                                        TextInputLayout textInputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(viewInflate, R.id.tilRegion);
                                                        if (textInputLayout5 != null) {
                                                            i = R.id.tvPostalOptional;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvPostalOptional);
                                                            if (textView != null) {
                                                                i = R.id.viewCollapse;
                                                                CollapseView collapseView = (CollapseView) ViewBindings.findChildViewById(viewInflate, R.id.viewCollapse);
                                                                if (collapseView != null) {
                                                                    // Reached only when all thirteen children were
                                                                    // found. The root is cast to ConstraintLayout, so
                                                                    // the layout's root must be one.
                                                                    return new AddressFormHolder(new AddressBinding((ConstraintLayout) viewInflate, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, textInputEditText5, group, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4, textInputLayout5, textView, collapseView));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The ID is turned back into its resource name for the message. A layout edit that
                // drops or renames one of these views therefore fails here on the first inflation.
                message = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i));
                throw new NullPointerException(message);
            // Product rows inflate item_cell_cart_new and use the same nested lookup as the
            // address case, with i2 tracking the ID being searched.
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_cart_new, parent, false);
                int i2 = R.id.barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(viewInflate2, R.id.barrier);
                if (barrier != null) {
                    i2 = R.id.btnFavorite;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.btnFavorite);
                    if (textView2 != null) {
                        i2 = R.id.countView;
                        CountView countView = (CountView) ViewBindings.findChildViewById(viewInflate2, R.id.countView);
                        if (countView != null) {
                            i2 = R.id.imageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate2, R.id.imageView);
                            if (imageView != null) {
                                i2 = R.id.tvColor;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.tvColor);
                                if (textView3 != null) {
                                    i2 = R.id.tvOldPrice;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.tvOldPrice);
                                    if (textView4 != null) {
                                        i2 = R.id.tvPrice;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.tvPrice);
                                        if (textView5 != null) {
                                            i2 = R.id.tvSize;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.tvSize);
                                            if (textView6 != null) {
                                                i2 = R.id.tvTitle;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.tvTitle);
                                                if (textView7 != null) {
                                                    // All nine children are present, so the binding is
                                                    // built around the ConstraintLayout root and wrapped
                                                    // in the CartProductHolder that bind expects for
                                                    // viewType 1.
                                                    return new CartProductHolder(new CartItemBinding((ConstraintLayout) viewInflate2, barrier, textView2, countView, imageView, textView3, textView4, textView5, textView6, textView7));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                message = "Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i2));
                throw new NullPointerException(message);
            // The title layout has no children to look up.
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_cart_title, parent, false);
                // The root is checked for null and then cast, so the title layout's root view must
                // itself be a TextView. That TextView is passed twice to ButtonStateBinding.
                Objects.requireNonNull(viewInflate3, "rootView");
                TextView textView8 = (TextView) viewInflate3;
                return new DeliveryViewHolder(new ButtonStateBinding(textView8, textView8, 0));
        }
    }

    /**
     * Copies one item's data into a holder made by createViewHolder for the same viewType. The
     * focus and click listeners are set again on every bind, which replaces the ones left from the
     * item a recycled holder showed before.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        switch (this.viewType) {
            case 0:
                // A holder of another class is skipped without error instead of failing the cast.
                if (!(holder instanceof AddressFormHolder)) {
                    return;
                }
                AddressFormHolder addressFormHolder = (AddressFormHolder) holder;
                // The cast relies on the AddressItem constructor having been used whenever
                // viewType is 0.
                AddressItem item = (AddressItem) content;
                Intrinsics.checkNotNullParameter(item, "item");
                // The form is collapsed only when the stored address asks for it and
                // validation.isValid() is true. For example, collapse true with isValid() false
                // gives collapsed false, so the form is shown expanded.
                boolean collapsed = item.address.collapse && item.validation.isValid();
                // Only Country.USA turns the region field into a state picker below and changes
                // where the city key listener leads.
                boolean isUsa = item.country == Country.USA;
                addressFormHolder.regionText = item.address.region;
                UIAddressValidation itemValidation = item.validation;
                addressFormHolder.isRegionVisible = itemValidation.address instanceof ValidationResult.Invalid;
                addressFormHolder.isCityVisible = itemValidation.city instanceof ValidationResult.Invalid;
                addressFormHolder.isPostalVisible = itemValidation.region instanceof ValidationResult.Invalid;
                addressFormHolder.isCountryVisible = itemValidation.zip instanceof ValidationResult.Invalid;
                addressFormHolder.collapseView.setCollapsed(collapsed);
                // The watcher wraps the address-change action but is not attached to the input
                // here. It is handed to the focus listener together with the holder and the item.
                TextChangeWatcher textChangeWatcher = new TextChangeWatcher(new ItemSelectAction(addressFormHolder, item));
                addressFormHolder.addressInput.setText(item.address.address);
                addressFormHolder.addressInput.setOnFocusChangeListener(new AddressFocusListener(addressFormHolder, textChangeWatcher, item));
                // Links the address field to the city layout and input as its next field, with the
                // collapse view passed along.
                InputFieldsKt.attachKeyListener(addressFormHolder.addressInput, addressFormHolder.collapseView, addressFormHolder.cityLayout, addressFormHolder.cityInput);
                // For the USA the region field is a state picker, so the key listener jumps straight to the postal field
                TextInputLayout textInputLayout = isUsa ? addressFormHolder.postalLayout : addressFormHolder.regionLayout;
                TextInputEditText textInputEditText = isUsa ? addressFormHolder.postalInput : addressFormHolder.regionInput;
                // The city field gets its own watcher and focus listener, built the same way as
                // the address field's.
                TextChangeWatcher textChangeWatcher2 = new TextChangeWatcher(new CityChangeAction(addressFormHolder, item));
                addressFormHolder.cityInput.setText(item.address.city);
                addressFormHolder.cityInput.setOnFocusChangeListener(new CityFocusListener(addressFormHolder, textChangeWatcher2, item));
                InputFieldsKt.attachKeyListener(addressFormHolder.cityInput, addressFormHolder.collapseView, textInputLayout, textInputEditText);
                if (isUsa) {
                    new UsStates();
                    // usaStates is read through getValue(). item.address.region is used as the
                    // key, and the field shows the mapped value, or an empty string when the
                    // region is not in the map. regionText keeps the raw region.
                    Map<String, String> states = (Map<String, String>) UsStates.usaStates.getValue();
                    String region = item.address.region;
                    String stateName = states.get(region);
                    if (stateName == null) {
                        stateName = "";
                    }
                    addressFormHolder.regionText = region;
                    // The hint is replaced with the state label only on this branch.
                    addressFormHolder.regionLayout.setHint(addressFormHolder.regionInput.getContext().getString(R.string.state));
                    TextInputEditText regionInput = addressFormHolder.regionInput;
                    // The state field takes no focus and shows no cursor, so it cannot be typed
                    // into and acts as a button.
                    regionInput.setFocusable(false);
                    regionInput.setCursorVisible(false);
                    regionInput.setClickable(true);
                    regionInput.setText(stateName);
                    // The click goes to ActionClickListener with the holder, the states map and
                    // the item.
                    regionInput.setOnClickListener(new ActionClickListener(addressFormHolder, states, item, 0));
                } else {
                    // Outside the USA the region is free text. It gets its own watcher and focus
                    // listener, and its key listener leads to the postal field.
                    String region = item.address.region;
                    addressFormHolder.regionText = region;
                    addressFormHolder.regionInput.setText(region);
                    TextChangeWatcher textChangeWatcher3 = new TextChangeWatcher(new AddressTextAction(addressFormHolder, item));
                    addressFormHolder.regionInput.setOnFocusChangeListener(new CountryFocusListener(addressFormHolder, textChangeWatcher3, item));
                    InputFieldsKt.attachKeyListener(addressFormHolder.regionInput, addressFormHolder.collapseView, addressFormHolder.postalLayout, addressFormHolder.postalInput);
                }
                // Country.UAE gets the zipCodePostOffice hint, and every other country gets
                // zipCode.
                addressFormHolder.postalLayout.setHint(addressFormHolder.postalInput.getContext().getString(item.country == Country.UAE ? R.string.zipCodePostOffice : R.string.zipCode));
                TextChangeWatcher textChangeWatcher4 = new TextChangeWatcher(new PostalChangeAction(addressFormHolder, item));
                // The postal field gets no key listener here, unlike the address, city and
                // free-text region fields.
                addressFormHolder.postalInput.setText(item.address.zip);
                addressFormHolder.postalInput.setOnFocusChangeListener(new PostalFocusListener(addressFormHolder, textChangeWatcher4, item));
                // The country field only shows item.country's display name, and no listener is
                // attached to it here.
                addressFormHolder.countryInput.setText(item.country.getDisplayName());
                // bindForm is called only after every input has been filled from this item.
                addressFormHolder.bindForm(item);
                // Collapsing or expanding the view runs RefreshItemAction for this holder and
                // item.
                addressFormHolder.collapseView.setOnCollapseCallback(new RefreshItemAction(addressFormHolder, item));
                // Validation results are applied last, to the address, city, region and postal
                // layouts. The country layout gets none.
                UIAddressValidation validation = item.validation;
                AppUtilsKt.applyValidationResult(addressFormHolder.addressLayout, validation.address);
                AppUtilsKt.applyValidationResult(addressFormHolder.cityLayout, validation.city);
                AppUtilsKt.applyValidationResult(addressFormHolder.regionLayout, validation.region);
                AppUtilsKt.applyValidationResult(addressFormHolder.postalLayout, validation.zip);
                return;
            case 1:
                // Same silent skip for a mismatched holder, here expecting CartProductHolder.
                if (!(holder instanceof CartProductHolder)) {
                    return;
                }
                CartProductHolder cartProductHolder = (CartProductHolder) holder;
                CartProductItem item2 = (CartProductItem) content;
                Intrinsics.checkNotNullParameter(item2, "item");
                // The row view's context is used for the content-description string.
                Context context = cartProductHolder.itemView.getContext();
                UICartItem product = item2.product;
                boolean isSelected = item2.isSelected;
                ImageLoaderKt.loadImageWithDefaults(cartProductHolder.image, product.image, DisplayMode.List, null, 10);
                // setFaded gets isSelected for the image, title, color, size, price and old price,
                // so those views fade together. The count view and the favorite button are left
                // out.
                cartProductHolder.setFaded(cartProductHolder.image, isSelected);
                cartProductHolder.titleText.setText(product.title);
                cartProductHolder.image.setContentDescription(context.getString(R.string.productInCart, product.title));
                // When the color line is hidden the title keeps room for two lines, and for one
                // otherwise.
                cartProductHolder.titleText.setMinLines(!product.isColorVisible ? 2 : 1);
                cartProductHolder.setFaded(cartProductHolder.titleText, isSelected);
                // Color and size lines are built as the localized label, a colon and the raw
                // value, for example "Color: Red". Each line is then shown or set to GONE, taking
                // no space, by its own flag.
                cartProductHolder.colorText.setText(cartProductHolder.colorText.getResources().getString(R.string.color) + ": " + product.color);
                cartProductHolder.colorText.setVisibility(product.isColorVisible ? View.VISIBLE : View.GONE);
                cartProductHolder.setFaded(cartProductHolder.colorText, isSelected);
                cartProductHolder.sizeText.setText(cartProductHolder.sizeText.getResources().getString(R.string.size) + ": " + product.size);
                cartProductHolder.sizeText.setVisibility(product.isSizeVisible ? View.VISIBLE : View.GONE);
                cartProductHolder.setFaded(cartProductHolder.sizeText, isSelected);
                cartProductHolder.priceText.setText(product.price);
                cartProductHolder.setFaded(cartProductHolder.priceText, isSelected);
                cartProductHolder.oldPriceText.setText(product.oldPrice);
                // Strike through the old price
                cartProductHolder.oldPriceText.setPaintFlags(cartProductHolder.oldPriceText.getPaintFlags() | 16);
                cartProductHolder.setFaded(cartProductHolder.oldPriceText, isSelected);
                CountView countView = cartProductHolder.countView;
                int count = product.count;
                int maxCount = product.maxCount;
                // maxCount is capped at 99 first, then count is capped at that value. For example,
                // maxCount 150 and count 120 give maxCount 99 and count 99, while maxCount 5 and
                // count 3 keep count 3.
                countView.count = Math.min(countView.maxCount = Math.min(maxCount, 99), count);
                // The fields are written directly, so both refresh calls are needed to show the
                // new count and update the buttons.
                countView.refreshCount();
                countView.refreshButtons();
                // Quantity changes and removal go to actions built from the item and its product.
                countView.setUpdateCountCallback(new QuantityChangeAction(item2, product));
                countView.setRemoveCallback(new RemoveProductAction(item2, product));
                // A tap on the whole row goes to a SnackbarClickListener built from the same item
                // and product.
                cartProductHolder.itemView.setOnClickListener(new SnackbarClickListener(item2, product, 4));
                TextView textView2 = cartProductHolder.favoriteButton;
                Intrinsics.checkNotNullParameter(textView2, "<this>");
                // The moveTo text is set only below a font scale of 1.3. At 1.3 or above, for
                // example 1.5, the button keeps the text it already had.
                if (textView2.getContext().getResources().getConfiguration().fontScale < 1.3f) {
                    textView2.setText(R.string.moveTo);
                }
                // The favorite button gets its own OnClickHandler, which replaces any handler from
                // an earlier bind.
                cartProductHolder.favoriteButton.setOnClickListener(new OnClickHandler(item2, product, 2));
                return;
            default:
                // Any viewType other than 0 or 1 expects a DeliveryViewHolder and
                // NotAvailableLabel content.
                if (!(holder instanceof DeliveryViewHolder)) {
                    return;
                }
                DeliveryViewHolder deliveryViewHolder = (DeliveryViewHolder) holder;
                NotAvailableLabel notAvailableLabel = (NotAvailableLabel) content;
                // textResId is passed to setText as a string resource ID on the binding's tag
                // view.
                Intrinsics.checkNotNullParameter(notAvailableLabel, "recyclerItem");
                ((TextView) deliveryViewHolder.binding.tag).setText(notAvailableLabel.textResId);
                return;
        }
    }
}
