/*
 * Serves two different item layouts with one binding class. The first constructor wraps a
 * LinearLayout-rooted delivery cell (viewType 0), and the second wraps a MaterialCardView-rooted
 * card entry form (viewType 1). Each constructor fills the shared generic fields with whatever
 * views its layout supplies, fills the named fields of its own layout, and leaves the other
 * layout's named fields null. bind looks up the card form's children by id and always produces
 * viewType 1. Callers must know which layout they hold before reading a named field.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CardFormBinding implements ViewBinding {
    /**
     * The generic fields below carry different views depending on the constructor. For example,
     * cardNumberField is the delivery-type TextView in layout 0 but the Maestro ImageView in
     * layout 1, so read them only together with viewType.
     */
    public final View cardNumberField;
    public final ViewGroup cardNumberLayout;
    public final TextView cvcLabel;
    public final ViewGroup cvcInputLayout;
    public final View cvcField;
    public final View dateField;
    public final View dateLayout;
    public final View maestroIcon;
    public final View masterCardIcon;
    public final View validDateLayout;
    /**
     * Holds the same view as root in both constructors; getRoot casts it according to viewType.
     */
    public final ViewGroup rootView;
    /**
     * 0 for the delivery cell and 1 for the card form; it is fixed by which constructor ran.
     */
    public final int viewType;

    /** The root, under the name the delivery cell reads it by. */
    public final View root;

    // Layout 0 (item_cell_delivery_button) by the names its delivery cell reads; null in layout 1.
    public final LinearLayout deliveryDataContainer;
    /**
     * In layout 0 this is the same RecyclerView that is stored in cvcInputLayout.
     */
    public final RecyclerView recyclerView;
    /** The price line of the collapse header (tvSubTitle). */
    public final TextView titleContainer;
    /** The delivery type (deliveryTypeLabel). */
    public final TextView title;
    /** The chosen point's or courier's address (addressLabel). */
    public final TextView address;
    /** The change button's text (tvChange). */
    public final TextView changeLabel;
    /** The change button (btnChange). */
    public final LinearLayout changeLinearLayout;

    // Layout 1 (the new card form) by the names its card cell reads; null in layout 0.
    public final MaterialCardView cardView;
    /**
     * When built through bind, each of these holds the view found under its matching id
     * (etCardNumber, etDate, etCVC, tilCardNumber, tilValidDate, tilCVC), so card code should use
     * them by name rather than through the generic fields.
     */
    public final TextInputEditText etCardNumber;
    public final TextInputEditText etDate;
    public final TextInputEditText etCvc;
    public final TextInputLayout tilCardNumber;
    public final TextInputLayout tilValidDate;
    public final TextInputLayout tilCVC;

    /**
     * Casts rootView to the root type its constructor received: LinearLayout for 0 and
     * MaterialCardView for any other value.
     */
    @Override
    public final View getRoot() {
        switch (viewType) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

    /**
     * Builds the delivery cell (viewType 0). Several views are stored twice, under a generic and a
     * named field. linearLayout3 is both cvcField and deliveryDataContainer, linearLayout2 is both
     * cardNumberLayout and changeLinearLayout, textView is both cvcLabel and address, and
     * appCompatTextView is both masterCardIcon and titleContainer. A state change made through
     * either field therefore shows on the same view.
     */
    public CardFormBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, LinearLayout linearLayout4, RecyclerView recyclerView, LinearLayout linearLayout5, TextView textView3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.viewType = 0;
        this.rootView = linearLayout;
        this.cvcLabel = textView;
        this.cardNumberLayout = linearLayout2;
        this.cvcField = linearLayout3;
        this.cardNumberField = textView2;
        this.dateField = linearLayout4;
        this.cvcInputLayout = recyclerView;
        this.dateLayout = linearLayout5;
        this.maestroIcon = textView3;
        this.masterCardIcon = appCompatTextView;
        this.validDateLayout = appCompatTextView2;
        this.root = linearLayout;
        this.deliveryDataContainer = linearLayout3;
        this.recyclerView = recyclerView;
        this.titleContainer = appCompatTextView;
        this.title = textView2;
        this.address = textView;
        this.changeLabel = textView3;
        this.changeLinearLayout = linearLayout2;
        // Card-form fields are null in this layout, so card cell code must not read them from a
        // viewType 0 binding.
        this.cardView = null;
        this.etCardNumber = null;
        this.etDate = null;
        this.etCvc = null;
        this.tilCardNumber = null;
        this.tilValidDate = null;
        this.tilCVC = null;
    }

    /**
     * Builds the card form (viewType 1). bind passes the root card both as materialCardView and as
     * materialCardView2, so root, rootView, cardNumberLayout and cardView then all point at that
     * one card. Each edit text and input layout is stored under a generic field and under its
     * named field; for example, textInputEditText is both cvcField and etCvc.
     */
    public CardFormBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, ImageView imageView, ImageView imageView2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textView) {
        this.viewType = 1;
        this.rootView = materialCardView;
        this.cardNumberLayout = materialCardView2;
        this.cvcField = textInputEditText;
        this.dateField = textInputEditText2;
        this.dateLayout = textInputEditText3;
        this.cardNumberField = imageView;
        this.maestroIcon = imageView2;
        this.cvcInputLayout = textInputLayout;
        this.masterCardIcon = textInputLayout2;
        this.validDateLayout = textInputLayout3;
        this.cvcLabel = textView;
        this.root = materialCardView;
        // Delivery-cell fields are null in this layout.
        this.deliveryDataContainer = null;
        this.recyclerView = null;
        this.titleContainer = null;
        this.title = null;
        this.address = null;
        this.changeLabel = null;
        this.changeLinearLayout = null;
        this.cardView = materialCardView2;
        this.etCardNumber = textInputEditText2;
        this.etDate = textInputEditText3;
        this.etCvc = textInputEditText;
        this.tilCardNumber = textInputLayout2;
        this.tilValidDate = textInputLayout3;
        this.tilCVC = textInputLayout;
    }

    /**
     * Resolves the card form's children by id in a fixed order and stops at the first one that is
     * absent. i is set to each id just before its lookup, so the exception names exactly the id
     * that was not found.
     */
    public static CardFormBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException instead of the missing-view NullPointerException.
        MaterialCardView cardView = (MaterialCardView) view;
        int i = R.id.etCVC;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etCVC);
        if (textInputEditText != null) {
            i = R.id.etCardNumber;
            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etCardNumber);
            if (textInputEditText2 != null) {
                i = R.id.etDate;
                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etDate);
                if (textInputEditText3 != null) {
                    i = R.id.imgMaestro;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMaestro);
                    if (imageView != null) {
                        i = R.id.imgMasterCard;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMasterCard);
                        if (imageView2 != null) {
                            i = R.id.imgMir;
                            // imgMir and imgVisa must be present for bind to succeed, but the
                            // binding keeps no reference to either.
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.imgMir)) != null) {
                                i = R.id.imgVisa;
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.imgVisa)) != null) {
                                    i = R.id.tilCVC;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilCVC);
                                    if (textInputLayout != null) {
                                        i = R.id.tilCardNumber;
                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilCardNumber);
                                        if (textInputLayout2 != null) {
                                            i = R.id.tilValidDate;
                                            TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilValidDate);
                                            if (textInputLayout3 != null) {
                                                i = R.id.tvCVCLabel;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCVCLabel);
                                                if (textView != null) {
                                                    return new CardFormBinding(cardView, cardView, textInputEditText, textInputEditText2, textInputEditText3, imageView, imageView2, textInputLayout, textInputLayout2, textInputLayout3, textView);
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
        // Reached only when some lookup returned null. getResourceName turns the id held in i into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
