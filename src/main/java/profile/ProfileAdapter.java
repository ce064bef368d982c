/*
 * Shows the profile screen as a RecyclerView with four row kinds: menu sections, the QR header, a
 * logout button and a promo carousel. Each kind maps to a view type, which is inflated into its
 * own holder and bound from profileItems. Menu sections and the carousel each host a nested
 * RecyclerView with its own adapter and a click handler built per bind. Logout and menu-row clicks
 * reach the owner's single onItemClick callback as a (ProfileItemType, ProfileItem) pair and are
 * dropped while it is null. submitList replaces every row at once.
 */
package profile;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

import app.banner.SnackbarClickListener;
import app.qrcode.QrCode;
import app.search2.ItemActionClickListener;
import app.search2.SuggestActionClickListener;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.binding.CardTextBinding;
import ui.binding.ItemCardBinding;
import ui.binding.QrCodeBinding;
import ui.binding.TwoTextButtonBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list behind getItemCount and binding. Every element is cast to ProfileItem, so any other
     * object fails when its row is typed or bound.
     */
    public final ArrayList profileItems;
    /**
     * Set by the owner and read at click time, both here and by GroupClickHandler, so it may be
     * assigned after rows are bound.
     */
    public Function1<? super Pair<? extends ProfileItemType, ? extends ProfileItem>, Unit> onItemClick;

    /**
     * Holder for a promo carousel row. Its root is a FrameLayout, and binding.extraView holds the
     * nested horizontal list.
     */
    public final class CarouselViewHolder extends RecyclerView.ViewHolder {
        public final CardTextBinding binding;
        public final ProfileAdapter outer;

        public CarouselViewHolder(CardTextBinding cardTextBinding) {
            super((FrameLayout) cardTextBinding.contentView);
            this.outer = ProfileAdapter.this;
            this.binding = cardTextBinding;
        }
    }

    public ProfileAdapter() {
        this.profileItems = new ArrayList();
    }

    /**
     * Clicks on whole rows: the logout row goes on to onItemClick as (LOGOUT, the row), the QR
     * header as (QR_CODE, the row).
     */
    public final ProfileItemClickListener listener = item -> {
        Function1<? super Pair<? extends ProfileItemType, ? extends ProfileItem>, Unit> click = this.onItemClick;
        if (click == null) {
            return;
        }
        // Any item that is neither a LogoutItem nor a ProfileHeader is ignored.
        if (item instanceof ProfileItem.LogoutItem) {
            click.invoke(new Pair<>(((ProfileItem.LogoutItem) item).getType(), item));
        } else if (item instanceof ProfileItem.ProfileHeader) {
            click.invoke(new Pair<>(ProfileItemType.QR_CODE, item));
        }
    };

    /** Shows these rows in place of the earlier ones. */
    public final void submitList(List<? extends ProfileItem> items) {
        // The caller's items are copied into this list, so later changes to the caller's list do
        // not show. notifyDataSetChanged rebinds every row because no diff is computed.
        this.profileItems.clear();
        this.profileItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.profileItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The returned numbers 0–3 must match the branches of onCreateViewHolder. Any other
        // ProfileItem subtype throws NoWhenBranchMatchedException.
        ProfileItem profileItem = (ProfileItem) this.profileItems.get(i);
        if (profileItem instanceof ProfileItem.MenuSection) {
            return 0;
        }
        if (profileItem instanceof ProfileItem.ProfileHeader) {
            return 1;
        }
        if (profileItem instanceof ProfileItem.LogoutItem) {
            return 2;
        }
        if (profileItem instanceof ProfileItem.PromoSection) {
            return 3;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ProfileItem profileItem = (ProfileItem) this.profileItems.get(i);
        // Each branch casts holder to the class onCreateViewHolder built for the same view type,
        // so the two methods must stay in step.
        if (profileItem instanceof ProfileItem.MenuSection) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            ProfileItem.MenuSection menuSection = (ProfileItem.MenuSection) profileItem;
            FilterItemAdapter filterItemAdapter = groupViewHolder.filterAdapter;
            ProfileAdapter profileAdapter = groupViewHolder.outer;
            // The holder keeps one FilterItemAdapter across binds. Its items and click handler are
            // replaced on each bind, so clicks report the section now bound.
            filterItemAdapter.setItems(menuSection.items);
            filterItemAdapter.onItemClick = new GroupClickHandler(profileAdapter, menuSection);
            RecyclerView recyclerView = (RecyclerView) groupViewHolder.binding.extraView;
            groupViewHolder.itemView.getContext();
            // The layout manager and adapter are set again on every bind of a menu section.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(filterItemAdapter);
        } else if (profileItem instanceof ProfileItem.LogoutItem) {
            LogoutViewHolder logoutViewHolder = (LogoutViewHolder) holder;
            ProfileItem.LogoutItem logoutItem = (ProfileItem.LogoutItem) profileItem;
            MaterialButton materialButton = (MaterialButton) logoutViewHolder.binding.secondText;
            ProfileAdapter profileAdapter2 = logoutViewHolder.outer;
            // The button is enabled on every bind. A tap sends this row to listener, which passes
            // (LOGOUT type, row) on to onItemClick.
            materialButton.setEnabled(true);
            materialButton.setOnClickListener(v -> profileAdapter2.listener.onItemClick(logoutItem));
        } else if (profileItem instanceof ProfileItem.ProfileHeader) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            ProfileItem.ProfileHeader profileHeader = (ProfileItem.ProfileHeader) profileItem;
            QrCode qrCode = profileHeader.profile;
            ItemCardBinding itemCardBinding = orderViewHolder.binding;
            ProfileAdapter profileAdapter3 = orderViewHolder.outer;
            ((QrCodeBinding) itemCardBinding.tag).codeText.setText(qrCode.code);
            ((ImageView) ((QrCodeBinding) itemCardBinding.tag).qrImage).setImageBitmap(qrCode.bitmap);
            ((MaterialCardView) ((QrCodeBinding) itemCardBinding.tag).rootCard).setOnClickListener(new SuggestActionClickListener(profileAdapter3, profileHeader, 7));
            ((LinearLayout) itemCardBinding.firstView).setOnClickListener(new ItemActionClickListener(profileAdapter3, profileHeader, 9));
        } else if (profileItem instanceof ProfileItem.PromoSection) {
            CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
            ProfileItem.PromoSection promoSection = (ProfileItem.PromoSection) profileItem;
            Context context = carouselViewHolder.itemView.getContext();
            // Unlike menu sections, a new ProfileCardsAdapter is made on each bind; the holder
            // keeps none.
            ProfileCardsAdapter profileCardsAdapter = new ProfileCardsAdapter(context);
            ProfileAdapter profileAdapter4 = carouselViewHolder.outer;
            profileCardsAdapter.setItems(promoSection.sections);
            profileCardsAdapter.onItemClick = new SectionClickHandler(profileAdapter4, promoSection);
            RecyclerView recyclerView2 = (RecyclerView) carouselViewHolder.binding.extraView;
            recyclerView2.getContext();
            // The carousel scrolls horizontally, unlike the vertical menu-section list.
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView2.setAdapter(profileCardsAdapter);
            recyclerView2.setHasFixedSize(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // View types from getItemViewType: 0 is a menu group, 1 the QR header, 2 logout and 3 the
        // carousel. Any other value throws IllegalStateException.
        if (i == 0) {
            View inflate = from.inflate(R.layout.item_group, viewGroup, false);
            // The id is held so the exception can name the missing view.
            int i2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                CardTextBinding cardTextBinding = new CardTextBinding((CardView) inflate, recyclerView, 1);
                return new GroupViewHolder(cardTextBinding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        } else if (i == 1) {
            View inflate2 = from.inflate(R.layout.item_orders_code, viewGroup, false);
            int i3 = R.id.container;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.container);
            if (linearLayout != null) {
                // Each lookup sets i3 before it checks, so on failure the message names the first
                // view not found. For example, if every view before tvTitle exists and tvTitle
                // does not, the message names tvTitle.
                i3 = R.id.ivArrow;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.ivArrow);
                if (imageView != null) {
                    i3 = R.id.ivIcon;
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.ivIcon);
                    if (imageView2 != null) {
                        i3 = R.id.qrCode;
                        View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.qrCode);
                        if (findChildViewById != null) {
                            QrCodeBinding bind = QrCodeBinding.bind(findChildViewById);
                            i3 = R.id.tvTitle;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.tvTitle);
                            if (textView != null) {
                                ItemCardBinding itemCardBinding = new ItemCardBinding((MaterialCardView) inflate2, linearLayout, imageView, imageView2, bind, textView, 1);
                                return new OrderViewHolder(itemCardBinding);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        } else if (i == 2) {
            View inflate3 = from.inflate(R.layout.item_logout, viewGroup, false);
            // The logout layout's root is itself the MaterialButton, and it is passed as both
            // views of the binding.
            Objects.requireNonNull(inflate3, "rootView");
            MaterialButton materialButton = (MaterialButton) inflate3;
            TwoTextButtonBinding twoTextButtonBinding = new TwoTextButtonBinding(materialButton, materialButton, 2);
            return new LogoutViewHolder(twoTextButtonBinding);
        } else if (i == 3) {
            View inflate4 = from.inflate(R.layout.item_profile_carousel, viewGroup, false);
            int i4 = R.id.recyclerView;
            RecyclerView recyclerView2 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate4, R.id.recyclerView);
            if (recyclerView2 != null) {
                CardTextBinding cardTextBinding2 = new CardTextBinding((FrameLayout) inflate4, recyclerView2, 2);
                return new CarouselViewHolder(cardTextBinding2);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i4)));
        } else {
            throw new IllegalStateException("viewType is not implemented");
        }
    }

    /**
     * Holder for a menu section card. It owns one FilterItemAdapter for its whole life, which
     * onBindViewHolder refills for whichever section is bound.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final CardTextBinding binding;
        public final FilterItemAdapter filterAdapter;
        public final ProfileAdapter outer;

        public GroupViewHolder(CardTextBinding cardTextBinding) {
            super((CardView) cardTextBinding.contentView);
            this.outer = ProfileAdapter.this;
            this.binding = cardTextBinding;
            this.filterAdapter = new FilterItemAdapter();
        }
    }

    /**
     * Holder whose item view is the logout button itself.
     */
    public final class LogoutViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final TwoTextButtonBinding binding;
        public final ProfileAdapter outer;

        public LogoutViewHolder(TwoTextButtonBinding twoTextButtonBinding) {
            super((MaterialButton) twoTextButtonBinding.firstText);
            this.outer = ProfileAdapter.this;
            this.binding = twoTextButtonBinding;
        }
    }

    /**
     * Holder for the QR header card. binding.tag holds the nested QR code binding, and
     * binding.firstView holds the clickable container.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ItemCardBinding binding;
        public final ProfileAdapter outer;

        public OrderViewHolder(ItemCardBinding itemCardBinding) {
            super((MaterialCardView) itemCardBinding.rootView);
            this.outer = ProfileAdapter.this;
            this.binding = itemCardBinding;
        }
    }
}
