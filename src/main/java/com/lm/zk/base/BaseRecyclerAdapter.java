/*
 * A RecyclerView adapter that shows a list of items of type T, with an optional header view at
 * position 0 and an optional footer view at the last position. View types 1 and 2 mean header and
 * footer; any other view type is taken as a layout resource id to inflate and bind. Data rows are
 * bound through bindHolderWithPayloads, which turns the adapter position into a data position.
 * preBindListener catches rebinds that a binding starts itself and sends them back through
 * notifyItemChanged, so the view is updated while RecyclerView binds that row.
 */
package com.lm.zk.base;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, M extends ViewDataBinding> extends RecyclerView.Adapter {
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;
    /**
     * A sentinel payload compared by identity. A bind whose payloads are only this object skips
     * bindItemAt and just runs the pending bindings.
     */
    private static final Object NO_CHANGE_PAYLOAD = new Object();

    protected BaseViewHolder.OnItemClickListener clickListener;
    protected BaseViewHolder.OnItemLongClickListener longClickListener;
    private View header;
    private View footer;

    private List<T> items = new ArrayList<T>();
    private RecyclerView recyclerView;
    private boolean clickEnabled = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderWithPayloads((BaseViewHolder<M>) holder, position, payloads);
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * Receives the raw adapter position, not the data position. It should return a layout id; the
     * values 1 and 2 would be read as header and footer.
     */
    public abstract int getDataItemViewType(int position);

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The holder is told whether a header exists so that getDataPosition can subtract it.
        BaseViewHolder holder = new BaseViewHolder<>(parent, createBinding(parent, viewType), header != null, footer != null);
        // Header and footer holders never get the selectable background or the click listeners.
        if (viewType != ITEM_TYPE_FOOTER && viewType != ITEM_TYPE_HEADER) {
            if (clickEnabled) {
                holder.applySelectableBackground();
                holder.setClickListener(clickListener);
                holder.setLongClickListener(longClickListener);
            }
        }
        // Every holder gets preBindListener, header and footer included.
        holder.binding.addOnRebindCallback(preBindListener);
        return holder;
    }

    protected abstract void bindItem(M binding, T item);

    protected void bindItemAt(M binding, T item, int position) {
        bindItem(binding, item);
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    final private ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        // Header and footer reuse the stored views instead of inflating a new layout.
        if (viewType == ITEM_TYPE_HEADER && header != null) {
            return DataBindingUtil.bind(header);
        } else if (viewType == ITEM_TYPE_FOOTER && footer != null) {
            return DataBindingUtil.bind(footer);
        }
        // for ordinary items the view type is the layout resource id
        return DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    /**
     * In a staggered grid, the header (position 0) and the footer (last position) span all
     * columns. For example, with both views and 5 items, getItemCount is 7, so positions 0 and 6
     * span full width.
     */
    public void applyFullSpan(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && ((holder.getLayoutPosition() == 0 && header != null) || (holder.getLayoutPosition() == getItemCount() - 1 && footer != null))) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        applyFullSpan((BaseViewHolder) holder);
    }

    public final void bindHolder(BaseViewHolder holder, int position) {
        throw new IllegalArgumentException(
                "just overridden to make final."
        );
    }

    public final void bindHolderWithPayloads(BaseViewHolder<M> holder, int position, List<Object> payloads) {
        // Header and footer rows are never bound with item data or executed here.
        if (getItemViewType(position) != ITEM_TYPE_HEADER && getItemViewType(position) != ITEM_TYPE_FOOTER) {
            // An empty payload list means a full bind. So does any payload other than the
            // sentinel. A list holding only NO_CHANGE_PAYLOAD skips bindItemAt.
            if (payloads.isEmpty() || hasPayload(payloads)) {
                bindItemAt(holder.binding, items.get(holder.getDataPosition()), holder.getDataPosition());
            }
            // Runs the pending bindings right away, so the view changes take effect during this
            // bind and are not deferred.
            holder.binding.executePendingBindings();
        }
    }

    private boolean hasPayload(List<Object> payloads) {
        for (Object o : payloads) {
            if (o != NO_CHANGE_PAYLOAD) return true;
        }
        return false;
    }

    public void setItems(List<T> items) {
        // The previous list is emptied in place, which also empties it for any caller still
        // holding it. A null argument clears the old list but keeps it and does not call
        // notifyDataSetChanged.
        if (this.items != null) {
            this.items.clear();
        }
        if (items != null) {
            // The list is held by reference, so a caller that changes it afterwards must notify
            // the adapter.
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Example: with a header, adapter position 3 is data position 2; without one, the position is
     * unchanged.
     */
    public int toDataPosition(int adapterPosition) {
        if (header != null)
            return adapterPosition - 1;
        else
            return adapterPosition;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isHeaderPosition(int position) {
        return header != null && position == 0;
    }

    public boolean isFooterPosition(int position) {
        return footer != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with only a header give 6 rows; with a header and a footer they give 7.
        if (header != null && footer != null) {
            return getDataCount() + 2;
        }
        if (header == null && footer == null) {
            return getDataCount();
        }
        return getDataCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (header != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        if (footer != null && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        // The position is passed on unchanged, so with a header the first data row arrives here as
        // 1.
        return getDataItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Stored for preBindListener and cleared again on detach.
        this.recyclerView = recyclerView;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is captured before it is replaced, so data rows keep their old
            // span sizes, looked up by data position.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take the span count; every other
                    // row asks the captured lookup.
                    return isHeaderPosition(position) || isFooterPosition(position) ?
                            gridLayoutManager.getSpanCount() : spanSizeLookup.getSpanSize(toDataPosition(position));
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // With the field null, preBindListener returns true and bindings rebind directly.
        this.recyclerView = null;
    }

    /**
     * Only acts when attached, when the RecyclerView is not computing a layout and when the
     * binding's root has a valid adapter position. It then turns the rebind into notifyItemChanged
     * with the sentinel and returns false, cancelling the direct rebind. The later bind only runs
     * the pending bindings. In every other case it returns true.
     */
    private final OnRebindCallback preBindListener = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            if (recyclerView != null && !recyclerView.isComputingLayout()) {
                final int adapterPosition = recyclerView.getChildAdapterPosition(binding.getRoot());
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(adapterPosition, NO_CHANGE_PAYLOAD);
                    return false;
                }
            }

            return true;
        }
    };
}
