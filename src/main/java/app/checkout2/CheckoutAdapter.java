/*
 * A RecyclerView item that draws either the checkout summary (built from CheckoutCallbacks) or the
 * delivery-company chooser (built from DeliveryItem). The constructor that is called fixes
 * viewType, and each override switches on it to pick the layout, the view holder and the bind
 * logic. createViewHolder inflates the layout, looks up every required child view in turn and
 * wraps them in a binding inside SimpleViewHolder or DeliveryHolder. bind then fills that holder
 * from the content kept by DelegateItem, casting it back to the type its viewType implies. A
 * holder must therefore come from createViewHolder of an item with the same viewType.
 */
package app.checkout2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.bankcards.ClickActionListener;
import app.cart.PaymentType;
import app.cart.UICheckout;
import app.cart.UiDeliveryCompany;
import app.cart.UiDeliveryInfo;
import app.decoration.DelegateItem;
import app.search2.ActionClickListener;
import com.google.android.material.button.MaterialButton;
import com.melrovio.il.R;
import com.melrovio.il.screens.cart.ui.CollapseView;
import com.melrovio.il.screens.cart.ui.DeliveryCompanySelectorView;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.CheckoutBinding;
import ui.binding.TableBinding;

import java.util.List;
import java.util.Objects;

public final class CheckoutAdapter extends DelegateItem {
    /**
     * 0 when built from CheckoutCallbacks and 1 when built from DeliveryItem; every switch treats
     * any value other than 0 as the delivery case.
     */
    public final int viewType;

    /**
     * The callbacks object is handed to DelegateItem and later read back in bind as this.content,
     * cast to CheckoutCallbacks, which is only valid because viewType is 0 here.
     */
    public CheckoutAdapter(CheckoutCallbacks content) {
        super(content);
        this.viewType = 0;
    }

    @Override
    public final int getViewType() {
        switch (this.viewType) {
            case 0:
                return R.layout.item_cell_checkout;
            
            default:
                return R.layout.item_cell_delivery_types;
            
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates without attaching to parent, since RecyclerView attaches item views itself,
        // then checks child views one by one and throws on the first one that is absent.
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View binding = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_checkout, parent, false);
                // missingId is set just before each lookup, so when a lookup returns null the
                // nested ifs fall through to the throw with that id; for example a layout without
                // tvDiscount fails with missingId equal to R.id.tvDiscount.
                int missingId = R.id.btnCheckout;
                MaterialButton btnCheckout = ViewBindings.findChildViewById(binding, R.id.btnCheckout);
                if (btnCheckout != null) {
                    missingId = R.id.btnCheckoutGP;
                    ImageButton btnCheckoutGP = ViewBindings.findChildViewById(binding, R.id.btnCheckoutGP);
                    if (btnCheckoutGP != null) {
                        missingId = R.id.imgDSS;
                        // The card logos, layoutCheckout, tvDeliveryLabel, tvDiscountLabel and
                        // tvTotalTitle are only checked for presence and are not passed into
                        // CheckoutBinding.
                        if ((ImageView) ViewBindings.findChildViewById(binding, R.id.imgDSS) != null) {
                            missingId = R.id.imgMasterCard;
                            if ((ImageView) ViewBindings.findChildViewById(binding, R.id.imgMasterCard) != null) {
                                missingId = R.id.imgSBS;
                                if ((ImageView) ViewBindings.findChildViewById(binding, R.id.imgSBS) != null) {
                                    missingId = R.id.imgVisa;
                                    if ((ImageView) ViewBindings.findChildViewById(binding, R.id.imgVisa) != null) {
                                        missingId = R.id.layoutCheckout;
                                        if ((FrameLayout) ViewBindings.findChildViewById(binding, R.id.layoutCheckout) != null) {
                                            missingId = R.id.paymentIcons;
                                            Group paymentIcons = ViewBindings.findChildViewById(binding, R.id.paymentIcons);
                                            if (paymentIcons != null) {
                                                missingId = R.id.tvCustomFee;
                                                TextView tvCustomFee = ViewBindings.findChildViewById(binding, R.id.tvCustomFee);
                                                if (tvCustomFee != null) {
                                                    missingId = R.id.tvCustomFeeLabel;
                                                    TextView tvCustomFeeLabel = ViewBindings.findChildViewById(binding, R.id.tvCustomFeeLabel);
                                                    if (tvCustomFeeLabel != null) {
                                                        missingId = R.id.tvDelivery;
                                                        TextView tvDelivery = ViewBindings.findChildViewById(binding, R.id.tvDelivery);
                                                        if (tvDelivery != null) {
                                                            missingId = R.id.tvDeliveryLabel;
                                                            if ((TextView) ViewBindings.findChildViewById(binding, R.id.tvDeliveryLabel) != null) {
                                                                missingId = R.id.tvDiscount;
                                                                TextView tvDiscount = ViewBindings.findChildViewById(binding, R.id.tvDiscount);
                                                                if (tvDiscount != null) {
                                                                    missingId = R.id.tvDiscountLabel;
                                                                    if ((TextView) ViewBindings.findChildViewById(binding, R.id.tvDiscountLabel) != null) {
                                                                        missingId = R.id.tvItemCount;
                                                                        TextView tvItemCount = ViewBindings.findChildViewById(binding, R.id.tvItemCount);
                                                                        if (tvItemCount != null) {
                                                                            missingId = R.id.tvPrice;
                                                                            TextView tvPrice = ViewBindings.findChildViewById(binding, R.id.tvPrice);
                                                                            if (tvPrice != null) {
                                                                                missingId = R.id.tvTerms;
                                                                                TextView tvTerms = ViewBindings.findChildViewById(binding, R.id.tvTerms);
                                                                                if (tvTerms != null) {
                                                                                    missingId = R.id.tvTotal;
                                                                                    TextView tvTotal = ViewBindings.findChildViewById(binding, R.id.tvTotal);
                                                                                    if (tvTotal != null) {
                                                                                        missingId = R.id.tvTotalTitle;
                                                                                        if ((TextView) ViewBindings.findChildViewById(binding, R.id.tvTotalTitle) != null) {
                                                                                            missingId = R.id.tvUpToFreeDelivery;
                                                                                            TextView tvUpToFreeDelivery = ViewBindings.findChildViewById(binding, R.id.tvUpToFreeDelivery);
                                                                                            if (tvUpToFreeDelivery != null) {
                                                                                                missingId = R.id.tvVAT;
                                                                                                TextView tvVAT = ViewBindings.findChildViewById(binding, R.id.tvVAT);
                                                                                                if (tvVAT != null) {
                                                                                                    missingId = R.id.tvVATLabel;
                                                                                                    TextView tvVATLabel = ViewBindings.findChildViewById(binding, R.id.tvVATLabel);
                                                                                                    if (tvVATLabel != null) {
                                                                                                        // The root of item_cell_checkout must be a
                                                                                                        // ConstraintLayout; any other root type fails this
                                                                                                        // cast with ClassCastException.
                                                                                                        ConstraintLayout layout = (ConstraintLayout) binding;
                                                                                                        // The arguments are positional and must stay in the
                                                                                                        // order of the CheckoutBinding constructor, or views
                                                                                                        // would be swapped without any compile error where
                                                                                                        // types match.
                                                                                                        return new SimpleViewHolder(new CheckoutBinding(layout, btnCheckout, btnCheckoutGP, paymentIcons, tvCustomFee, tvCustomFeeLabel, tvDelivery, tvDiscount, tvItemCount, tvPrice, tvTerms, tvTotal, tvUpToFreeDelivery, tvVAT, tvVATLabel));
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
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one lookup returned null; getResourceName turns the int id
                // into a readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(binding.getResources().getResourceName(missingId)));
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View binding = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_delivery_types, parent, false);
                // Same presence-check chain as the checkout case, for the four views of the
                // delivery layout.
                int missingId = R.id.deliverySelector;
                DeliveryCompanySelectorView selector = ViewBindings.findChildViewById(binding, R.id.deliverySelector);
                if (selector != null) {
                    missingId = R.id.group;
                    Group group = ViewBindings.findChildViewById(binding, R.id.group);
                    if (group != null) {
                        missingId = R.id.tvDeliveryTerms;
                        AppCompatTextView tvDeliveryTerms = ViewBindings.findChildViewById(binding, R.id.tvDeliveryTerms);
                        if (tvDeliveryTerms != null) {
                            missingId = R.id.viewCollapse;
                            CollapseView collapseView = ViewBindings.findChildViewById(binding, R.id.viewCollapse);
                            if (collapseView != null) {
                                return new DeliveryHolder(new TableBinding((ConstraintLayout) binding, selector, group, tvDeliveryTerms, collapseView, 0));
                            }
                        }
                    }
                }
                // Thrown with the id of the first missing delivery view.
                throw new NullPointerException("Missing required view with ID: ".concat(binding.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final void bind(RecyclerView.ViewHolder holder) {
        // Fills the holder from content; a holder of the wrong class for this viewType is left
        // untouched with no error.
        switch (this.viewType) {
            case 0:
                if (holder instanceof SimpleViewHolder) {
                    SimpleViewHolder checkoutHolder = (SimpleViewHolder) holder;
                    // The cast matches the constructor that set viewType 0; content of any other
                    // type would throw ClassCastException here.
                    CheckoutCallbacks item = (CheckoutCallbacks) this.content;
                    Intrinsics.checkNotNullParameter(item, "item");
                    UICheckout checkout = item.checkout;
                    CheckoutBinding binding = checkoutHolder.binding;
                    binding.tvTotal.setText(checkout.totalCost);
                    binding.tvItemCount.setText(checkout.itemsCountText);
                    TextView tvVATLabel = binding.tvVATLabel;
                    Intrinsics.checkNotNullExpressionValue(tvVATLabel, "tvVATLabel");
                    // The label depends only on null, so an empty VAT string shows the label while its
                    // value is hidden.
                    tvVATLabel.setVisibility((checkout.vat != null) ? View.VISIBLE : View.GONE);
                    TextView tvVAT = binding.tvVAT;
                    Intrinsics.checkNotNullExpressionValue(tvVAT, "tvVAT");
                    String vat = checkout.vat;
                    tvVAT.setText(vat);
                    // Hidden for both null and empty text, unlike the label above, which is hidden
                    // only for null.
                    tvVAT.setVisibility(vat == null || vat.length() == 0 ? View.GONE : View.VISIBLE);
                    TextView tvCustomFeeLabel = binding.tvCustomFeeLabel;
                    Intrinsics.checkNotNullExpressionValue(tvCustomFeeLabel, "tvCustomFeeLabel");
                    // Same rule as VAT: the label follows null only, while the value below is also
                    // hidden when empty.
                    tvCustomFeeLabel.setVisibility((checkout.customFee != null) ? View.VISIBLE : View.GONE);
                    TextView tvCustomFee = binding.tvCustomFee;
                    Intrinsics.checkNotNullExpressionValue(tvCustomFee, "tvCustomFee");
                    String customFee = checkout.customFee;
                    tvCustomFee.setText(customFee);
                    tvCustomFee.setVisibility(customFee == null || customFee.length() == 0 ? View.GONE : View.VISIBLE);
                    binding.tvPrice.setText(checkout.totalWithoutDiscount);
                    binding.tvDelivery.setText(checkout.deliveryCost);
                    binding.tvDiscount.setText(checkout.totalDiscount);
                    TextView textView = binding.tvUpToFreeDelivery;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvUpToFreeDelivery");
                    String str = checkout.priceToFreeDelivery;
                    textView.setText(str);
                    // The free-delivery hint shows only when there is non-empty text.
                    textView.setVisibility(str == null || str.length() == 0 ? View.GONE : View.VISIBLE);
                    PaymentType paymentType = checkout.paymentType;
                    // A null paymentType makes this enum switch throw NullPointerException; a type
                    // other than CARD or GOOGLE_PAY changes no button views, so a reused holder
                    // keeps what the last bind set.
                    switch (paymentType) {
                        case CARD: {
                            // readyToPay picks the label (pay versus checkout) and, below, whether
                            // the button is enabled.
                            int text = checkout.readyToPay ? R.string.pay : R.string.checkout;
                            CheckoutBinding paymentBinding = checkoutHolder.binding;
                            ImageButton btnCheckoutGP = paymentBinding.btnCheckoutGP;
                            Intrinsics.checkNotNullExpressionValue(btnCheckoutGP, "btnCheckoutGP");
                            // Each payment branch sets the visibility of both buttons and the icon
                            // group, so a holder reused after the other payment type never shows
                            // both buttons.
                            btnCheckoutGP.setVisibility(View.GONE);
                            Group paymentIcons = paymentBinding.paymentIcons;
                            Intrinsics.checkNotNullExpressionValue(paymentIcons, "paymentIcons");
                            paymentIcons.setVisibility(View.VISIBLE);
                            MaterialButton btnCheckout = paymentBinding.btnCheckout;
                            Intrinsics.checkNotNullExpressionValue(btnCheckout, "btnCheckout");
                            btnCheckout.setVisibility(View.VISIBLE);
                            MaterialButton materialButton = paymentBinding.btnCheckout;
                            materialButton.setText(text);
                            materialButton.setEnabled(checkout.readyToPay);
                            // Set on every bind, replacing the listener from the previous item
                            // this holder showed.
                            materialButton.setOnClickListener(new PrimaryActionClickListener(item));
                            break;
                        }
                        case GOOGLE_PAY: {
                            CheckoutBinding paymentBinding = checkoutHolder.binding;
                            Group paymentIcons = paymentBinding.paymentIcons;
                            Intrinsics.checkNotNullExpressionValue(paymentIcons, "paymentIcons");
                            paymentIcons.setVisibility(View.GONE);
                            MaterialButton btnCheckout = paymentBinding.btnCheckout;
                            Intrinsics.checkNotNullExpressionValue(btnCheckout, "btnCheckout");
                            btnCheckout.setVisibility(View.GONE);
                            ImageButton btnCheckoutGP = paymentBinding.btnCheckoutGP;
                            Intrinsics.checkNotNullExpressionValue(btnCheckoutGP, "btnCheckoutGP");
                            btnCheckoutGP.setVisibility(View.VISIBLE);
                            // The Google Pay button is never disabled; when not ready it is drawn
                            // at half opacity and its listener is removed below, so taps do
                            // nothing.
                            paymentBinding.btnCheckoutGP.setAlpha(checkout.readyToPay ? 1.0f : 0.5f);
                            // Passing null clears any listener left from an earlier ready state.
                            paymentBinding.btnCheckoutGP.setOnClickListener(checkout.readyToPay ? new SecondaryActionClickListener(item) : null);
                            break;
                        }
                        default:
                            break;
                    }
                    View itemView = checkoutHolder.itemView;
                    Context context = itemView.getContext();
                    // The prefix ends with a newline so the terms text starts on its own line and
                    // the span offset equals the prefix length.
                    String prefix = Intrinsics.stringPlus(context.getString(R.string.byMakingOrderYouAccept), "\n");
                    String string = context.getString(R.string.termsAndConditions);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.termsAndConditions)");
                    LinkClickSpan linkClickSpan = new LinkClickSpan(item);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(Intrinsics.stringPlus(prefix, string));
                    // The link covers only the terms text after the prefix line
                    spannableStringBuilder.setSpan(linkClickSpan, prefix.length(), spannableStringBuilder.length(), 33);
                    TextView textView2 = binding.tvTerms;
                    textView2.setText(spannableStringBuilder);
                    // LinkMovementMethod forwards touches in the TextView to clickable spans;
                    // without it a tap on the terms text would not reach the span set above.
                    textView2.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
                return;
            
            default:
                // Delivery case: rebuilds the company rows and wires the selection and collapse
                // callbacks to this item.
                if (holder instanceof DeliveryHolder) {
                    final DeliveryHolder deliveryHolder = (DeliveryHolder) holder;
                    // The cast matches the constructor that set viewType 1.
                    final DeliveryItem deliveryItem = (DeliveryItem) this.content;
                    Intrinsics.checkNotNullParameter(deliveryItem, "item");
                    deliveryHolder.termsText.setOnClickListener(new ClickActionListener(deliveryItem, 3));
                    DeliveryCompanySelectorView deliverySelector = deliveryHolder.deliverySelector;
                    UiDeliveryInfo delivery = deliveryItem.delivery;
                    List<UiDeliveryCompany> companies = delivery.companies;
                    UiDeliveryCompany selectedDelivery = delivery.selectedDelivery;
                    Objects.requireNonNull(deliverySelector);
                    Intrinsics.checkNotNullParameter(companies, "companies");
                    deliverySelector.companies = companies;
                    // Old rows are removed first, so binding a reused holder rebuilds the list
                    // instead of appending to it.
                    deliverySelector.removeAllViews();
                    // One row per company, added in list order; an empty list leaves the selector
                    // with no rows.
                    for (final UiDeliveryCompany company : deliverySelector.companies) {
                        View companyView = LayoutInflater.from(deliverySelector.getContext()).inflate(R.layout.item_delivery_company, deliverySelector, false);
                        int missingId = R.id.deliveryInfo;
                        TextView deliveryInfo = ViewBindings.findChildViewById(companyView, R.id.deliveryInfo);
                        if (deliveryInfo != null) {
                            missingId = R.id.radioButton;
                            RadioButton radioButton = ViewBindings.findChildViewById(companyView, R.id.radioButton);
                            if (radioButton != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) companyView;
                                radioButton.setText(company.name);
                                // Every row starts unchecked; the stored selection is applied
                                // after the loop.
                                radioButton.setChecked(false);
                                radioButton.setOnClickListener(new ActionClickListener(deliverySelector, company, 2));
                                // Joins price and interval with a comma, for example price 10 and
                                // interval "2-3 days" give "10, 2-3 days".
                                deliveryInfo.setText(company.price + ", " + company.deliveryInterval);
                                deliverySelector.addView(constraintLayout);
                                continue;
                            }
                        }
                        // A row layout missing either view stops the loop, so the rows already
                        // added stay and no selection or callbacks are set.
                        throw new NullPointerException("Missing required view with ID: ".concat(companyView.getResources().getResourceName(missingId)));
                    }
                    // Runs after the loop so that all rows exist when the selection is applied.
                    deliverySelector.selectCompany(selectedDelivery);
                    // New callbacks capture the current holder and item and replace those from any
                    // earlier bind.
                    deliveryHolder.deliverySelector.setOnSelectCallback(new DeliveryConfirmAction(deliveryHolder, deliveryItem));
                    deliveryHolder.collapseView.setOnCollapseCallback(new DeliveryToggleAction(deliveryHolder, deliveryItem));
                    deliveryHolder.bindDelivery(deliveryItem);
                    // Applied last, after bindDelivery, from the collapse flag stored in the
                    // item's delivery info.
                    deliveryHolder.collapseView.setCollapsed(
                        deliveryItem.delivery.collapse);
                    return;
                }
                return;
            
        }
    }

    /**
     * Delivery constructor; viewType 1 makes every switch take its default branch.
     */
    public CheckoutAdapter(DeliveryItem deliveryItem) {
        super(deliveryItem);
        this.viewType = 1;
    }
}
