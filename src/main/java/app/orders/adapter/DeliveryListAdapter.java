/*
 * Feeds the "my orders" RecyclerView from DeliveryItem rows through ListAdapter's background
 * differ. The rows use three view types, chosen by item class, each with its own holder and
 * binding. Order cards hold an inner product list, and all of those inner lists share one view
 * pool. The public items list lets state observers edit the rows like a plain list: every change
 * copies the last submitted list, edits the copy and submits it. latest records that submission
 * before the differ finishes, so items reads can run ahead of what getItem returns.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.melrovio.il.R;

import java.util.List;

import app.orders.holders.ActionHolder;
import app.orders.holders.OrderHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.binding.ButtonStateBinding;
import ui.binding.CartItemBinding;
import ui.binding.QrCodeBinding;

/**
 * The "my orders" list: the QR code row, action rows and order cards. The four callbacks are, in
 * order: an action row was tapped, a product (its id) was tapped, an order's
 * details were asked for (the OrderModel), a product's delivery status was tapped (rid, name).
 */
public final class DeliveryListAdapter extends ListAdapter<DeliveryItem, RecyclerView.ViewHolder> {
    /**
     * Any row that is neither a QR row nor an Action gets TYPE_ORDER, so both PlainOrderModel and
     * StatusOrderModel share the order card layout.
     */
    private static final int TYPE_QR_CODE = 0;
    private static final int TYPE_ORDER = 1;
    private static final int TYPE_ACTION = 2;

    public final Function1 onStatusClick;
    public final Function1 onProductClick;
    public final Function1 onOrderClick;
    public final Function2 onStatusTrackerClick;
    /**
     * One pool for every card's inner product list, so product rows scrolled out of one card can
     * be reused by another; OrderHolder receives the same pool.
     */
    private final RecyclerView.RecycledViewPool productPool = new RecyclerView.RecycledViewPool();
    /** The list last submitted (the differ may still be working it out). */
    private List<DeliveryItem> latest = java.util.Collections.emptyList();

    /**
     * The rows as a mutable list (the state observers clear and refill it): reads see the list last
     * submitted, and each change submits the changed list.
     */
    public final List<DeliveryItem> items = new java.util.AbstractList<DeliveryItem>() {
        @Override
        public DeliveryItem get(int index) {
            // Reads come from latest, not from the displayed list, so a get right after add sees
            // the new row even while the differ is still working.
            return latest.get(index);
        }

        @Override
        public int size() {
            return latest.size();
        }

        @Override
        public void add(int index, DeliveryItem item) {
            // A fresh copy is submitted because ListAdapter ignores a list it already holds, and
            // editing a list it holds would spoil its diff.
            List<DeliveryItem> changed = new java.util.ArrayList<>(latest);
            changed.add(index, item);
            submitList(changed);
        }

        @Override
        public DeliveryItem set(int index, DeliveryItem item) {
            List<DeliveryItem> changed = new java.util.ArrayList<>(latest);
            DeliveryItem old = changed.set(index, item);
            submitList(changed);
            return old;
        }

        @Override
        public DeliveryItem remove(int index) {
            List<DeliveryItem> changed = new java.util.ArrayList<>(latest);
            DeliveryItem old = changed.remove(index);
            submitList(changed);
            return old;
        }

        @Override
        public boolean addAll(java.util.Collection<? extends DeliveryItem> added) {
            List<DeliveryItem> changed = new java.util.ArrayList<>(latest);
            changed.addAll(added);
            submitList(changed);
            // Returns true for any non-empty addition, e.g. 3 rows added to 2 submits a 5-row
            // list; an empty addition still submits an unchanged copy.
            return !added.isEmpty();
        }

        @Override
        public void clear() {
            // latest becomes empty at once, so a clear followed by addAll builds on an empty list
            // rather than on the old rows.
            submitList(java.util.Collections.emptyList());
        }
    };

    public DeliveryListAdapter(Function1 onStatusClick, Function1 onProductClick, Function1 onOrderClick, Function2 onStatusTrackerClick) {
        super(new DiffCallback());
        this.onStatusClick = onStatusClick;
        this.onProductClick = onProductClick;
        this.onOrderClick = onOrderClick;
        this.onStatusTrackerClick = onStatusTrackerClick;
    }

    @Override
    public void submitList(List<DeliveryItem> list) {
        // A null submission counts as empty for items reads, while super still receives the null
        // itself.
        latest = list == null ? java.util.Collections.emptyList() : list;
        super.submitList(list);
    }

    @Override
    public void submitList(List<DeliveryItem> list, Runnable commitCallback) {
        latest = list == null ? java.util.Collections.emptyList() : list;
        super.submitList(list, commitCallback);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem reads the list the differ last dispatched, which can lag behind latest.
        DeliveryItem item = getItem(position);
        if (item instanceof DeliveryItem.QrCodeItem) return TYPE_QR_CODE;
        if (item instanceof DeliveryItem.Action) return TYPE_ACTION;
        return TYPE_ORDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_QR_CODE) {
            View view = inflater.inflate(R.layout.item_delivery_qr_code, parent, false);
            return new QrCodeHolder(QrCodeBinding.bind(view));
        }
        if (viewType == TYPE_ACTION) {
            FrameLayout view = (FrameLayout) inflater.inflate(R.layout.item_delivery_action, parent, false);
            TextView text = view.findViewById(R.id.tvAction);
            // Action rows report their taps to onStatusClick, the first constructor callback.
            return new ActionHolder(onStatusClick, new ButtonStateBinding(view, text, 2));
        }
        MaterialCardView view = (MaterialCardView) inflater.inflate(R.layout.item_delivery_order, parent, false);
        CartItemBinding binding = new CartItemBinding(view,
                view.findViewById(R.id.ivIcon),
                view.findViewById(R.id.rvProducts),
                view.findViewById(R.id.btnDetails),
                view.findViewById(R.id.tvTitle),
                view.findViewById(R.id.tvTotalPrice),
                view.findViewById(R.id.tvDate),
                view.findViewById(R.id.tvAddress),
                view.findViewById(R.id.tvDetails),
                view.findViewById(R.id.tvItemCount));
        // The inner product list is reached through binding.divider. Its layout manager, shared
        // pool and adapter are set once per holder; bindOrder only replaces its items.
        RecyclerView products = (RecyclerView) binding.divider;
        products.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        products.setRecycledViewPool(productPool);
        products.setAdapter(new ProductItemAdapter(onProductClick, onStatusTrackerClick));
        return new OrderHolder(onProductClick, onOrderClick, onStatusTrackerClick, productPool, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryItem item = getItem(position);
        // The holder class follows from getItemViewType for the same position, so each cast below
        // matches the item.
        if (holder instanceof QrCodeHolder) {
            DeliveryItem.QrCodeItem qr = (DeliveryItem.QrCodeItem) item;
            QrCodeBinding binding = ((QrCodeHolder) holder).binding;
            ((ImageView) binding.qrImage).setImageBitmap(qr.getQrCode().bitmap);
            binding.codeText.setText(qr.getQrCode().code);
            // The QR row opens the QR code dialog, as the profile's QR row does.
            holder.itemView.setOnClickListener(v -> new app.qrcode.QRCodeFragment().show(androidx.fragment.app.FragmentManager.findFragment(v).getChildFragmentManager(), "QRCodeFragment"));
        } else if (holder instanceof ActionHolder) {
            ActionHolder actionHolder = (ActionHolder) holder;
            DeliveryItem.Action action = (DeliveryItem.Action) item;
            ((TextView) actionHolder.binding.tag).setText(action.getTextId());
            // The listener is set again on every bind so that a recycled holder reports its
            // current Action, not the one it showed before.
            holder.itemView.setOnClickListener(v -> actionHolder.clickListener.invoke(action));
        } else {
            bindOrder((OrderHolder) holder, item);
        }
    }

    private void bindOrder(OrderHolder holder, DeliveryItem item) {
        CartItemBinding binding = holder.binding;
        int iconId;
        int titleId;
        String date;
        String address;
        String totalPrice;
        List<ProductItem> products;
        if (item instanceof DeliveryItem.PlainOrderModel) {
            DeliveryItem.PlainOrderModel order = (DeliveryItem.PlainOrderModel) item;
            iconId = order.getIconId();
            titleId = order.getTitleId();
            date = order.getDate();
            address = order.getAddress();
            totalPrice = order.getTotalPrice();
            products = order.getProducts();
            binding.countView.setVisibility(View.VISIBLE);
            // Only untracked orders get the details control, and tapping it passes the order's
            // OrderModel to the holder's detailedOrderClickListener.
            binding.countView.setOnClickListener(v -> holder.detailedOrderClickListener.invoke(order.getOrder()));
        } else {
            DeliveryItem.StatusOrderModel order = (DeliveryItem.StatusOrderModel) item;
            iconId = order.getIconId();
            titleId = order.getTitleId();
            date = order.getDate();
            address = order.getAddress();
            totalPrice = order.getTotalPrice();
            products = order.getProducts();
            // Tracked orders show each product's status instead of an order screen.
            binding.countView.setVisibility(View.GONE);
            // The listener is cleared because a recycled holder may have shown a plain order and
            // would otherwise keep opening that order.
            binding.countView.setOnClickListener(null);
        }
        binding.imageView.setImageResource(iconId);
        binding.titleText.setText(titleId);
        // The binding's fields are reused for other content: oldPriceText shows the date,
        // discountText the address and priceText the total.
        binding.oldPriceText.setText(date);
        binding.discountText.setText(address);
        // Visibility is set in both directions because holders are recycled; an empty address
        // hides the line.
        binding.discountText.setVisibility(address.isEmpty() ? View.GONE : View.VISIBLE);
        binding.priceText.setText(totalPrice);
        // The count picks the plural form and fills it with the same number, e.g. 3 products give
        // the "3" form of items_plurals.
        binding.outOfStockText.setText(holder.itemView.getResources().getQuantityString(R.plurals.items_plurals, products.size(), products.size()));
        ProductItemAdapter adapter = (ProductItemAdapter) ((RecyclerView) binding.divider).getAdapter();
        adapter.setItems(products);
    }

    /** The QR code row: the QR image and its number. */
    public static final class QrCodeHolder extends RecyclerView.ViewHolder {
        public final QrCodeBinding binding;

        public QrCodeHolder(QrCodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Plain orders match by their order's uid and tracked orders by timestamp. Other rows match by
     * class alone, so two Action rows count as the same row and a change in textId shows as a
     * content change. Rows of different classes never match.
     */
    private static final class DiffCallback extends DiffUtil.ItemCallback<DeliveryItem> {
        @Override
        public boolean areItemsTheSame(DeliveryItem oldItem, DeliveryItem newItem) {
            if (oldItem instanceof DeliveryItem.PlainOrderModel && newItem instanceof DeliveryItem.PlainOrderModel) {
                return ((DeliveryItem.PlainOrderModel) oldItem).getOrder().getUid()
                        .equals(((DeliveryItem.PlainOrderModel) newItem).getOrder().getUid());
            }
            if (oldItem instanceof DeliveryItem.StatusOrderModel && newItem instanceof DeliveryItem.StatusOrderModel) {
                return ((DeliveryItem.StatusOrderModel) oldItem).timestamp == ((DeliveryItem.StatusOrderModel) newItem).timestamp;
            }
            return oldItem.getClass() == newItem.getClass();
        }

        @Override
        public boolean areContentsTheSame(DeliveryItem oldItem, DeliveryItem newItem) {
            // Both order models and the status rows are data classes, so equals compares every
            // field, including the product lists; any change redraws the row.
            return oldItem.equals(newItem);
        }
    }
}
