package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.account.Customer;
import app.dashboard.DashboardItem;
import app.databinding.AddCanaryDeviceBinding;
import app.databinding.ItemDeviceCardBinding;
import app.databinding.ItemLocationMembersBinding;
import app.databinding.SafeTrekBinding2;
import app.viewholder.ActionViewHolder;
import app.viewholder.CustomerListViewHolder;
import app.viewholder.DeviceCardViewHolder;
import app.viewholder.SafeTrekViewHolder;
import app.listeners.DeviceItemListener;

/**
 * The dashboard's cards in the user's order: one card per DashboardItem, by its type (0 a device,
 * 1 the add-a-device hint, 2 the location's members, 3 the safety card). The list is the caller's
 * own, so a drag that swaps two entries changes the order the caller saves.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_DEVICE_HINT = 1;
    public static final int TYPE_MEMBERS = 2;
    public static final int TYPE_SAFETY = 3;

    private final Context context;
    private final DeviceItemListener listener;
    private List<DashboardItem> items = new ArrayList<>();
    private List<Customer> customers = new ArrayList<>();
    private boolean editMode;

    public OrderListAdapter(Context context, DeviceItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<DashboardItem> getItems() {
        return items;
    }

    public void setItems(List<DashboardItem> items) {
        this.items = items;
    }

    /** The members that the members card shows. */
    public void updateOrders(List<Customer> customers) {
        this.customers = customers == null ? new ArrayList<>() : customers;
    }

    /** While editing, the cards are marked activated and can be dragged into a new order. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_DEVICE:
                return new DeviceCardViewHolder(ItemDeviceCardBinding.inflate(inflater, parent, false), listener, context);
            case TYPE_DEVICE_HINT:
                return new ActionViewHolder(AddCanaryDeviceBinding.inflate(inflater, parent, false), listener);
            case TYPE_MEMBERS:
                return new CustomerListViewHolder(ItemLocationMembersBinding.inflate(inflater, parent, false), listener);
            case TYPE_SAFETY:
                return new SafeTrekViewHolder(SafeTrekBinding2.inflate(inflater, parent, false), listener);
            default:
                throw new IllegalArgumentException("No dashboard card of type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DashboardItem item = items.get(position);
        if (holder instanceof DeviceCardViewHolder) {
            ((DeviceCardViewHolder) holder).bindDevice(item.getId());
        } else if (holder instanceof ActionViewHolder) {
            // The hint is the first step (a taller card) when no device comes before it.
            ((ActionViewHolder) holder).bind(position);
        } else if (holder instanceof CustomerListViewHolder) {
            ((CustomerListViewHolder) holder).bindCustomers(customers);
        } else if (holder instanceof SafeTrekViewHolder) {
            ((SafeTrekViewHolder) holder).updateBackground();
        }
        holder.itemView.setActivated(editMode);
    }

    /** A device card observes its device only while it is on screen. */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof DeviceCardViewHolder) {
            ((DeviceCardViewHolder) holder).resume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof DeviceCardViewHolder) {
            ((DeviceCardViewHolder) holder).pause();
        }
    }
}
