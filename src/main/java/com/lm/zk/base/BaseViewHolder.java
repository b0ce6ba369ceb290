/*
 * A view holder that wraps a data binding and reports clicks and long clicks on its item view to
 * listeners set by the adapter. Events come from the chains started in the constructor and go
 * through handleClick and handleLongClick to onClick and onLongClick. Those report the data
 * position, meaning the layout position minus one when the adapter has a header. The adapter
 * attaches the listeners after construction, and events that arrive before then are ignored.
 */
package com.lm.zk.base;

import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BaseViewHolder<M extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public M binding;
    protected OnItemClickListener clickListener;
    protected OnItemLongClickListener longClickListener;
    private ViewGroup parent;
    private boolean hasHeader;
    private boolean hasFooter;

    public BaseViewHolder(ViewGroup parent, M binding, boolean hasHeader, boolean hasFooter) {
        super(binding.getRoot());
        this.parent = parent;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.binding = binding;
        // Each event from this chain on itemView is passed to handleClick. The chain is set up
        // once, when the holder is created.
        RxView.clicks(itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleClick((Void) o);
            }
        });
        // Long clicks are passed to handleLongClick the same way, through their own chain.
        RxView.longClicks(itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleLongClick((Void) o);
            }
        });
    }

    private void handleLongClick(Void aVoid) {
        onLongClick(itemView);
    }

    final void handleClick(Void aVoid) {
        onClick(itemView);
    }

    public void applySelectableBackground() {
        // A CardView keeps its own background and is left unchanged.
        if (!(itemView instanceof CardView)) {

            // On API 21 and above the theme's selectableItemBackground is used; older versions get
            // a fixed drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValue = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
                itemView.setBackgroundResource(typedValue.resourceId);
            } else {
                itemView.setBackgroundResource(R.drawable.abc_list_selector_holo_dark);
            }
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Example: with a header, layout position 3 gives data index 2. A header holder itself would
     * get -1, but header holders have no listeners.
     */
    public int getDataPosition() {
        if (hasHeader) return getLayoutPosition() - 1;
        else return getLayoutPosition();
    }

    @Override
    public void onClick(View v) {
        // handleClick always passes itemView, so the id check holds for it. Without a listener the
        // click is dropped.
        if (v.getId() == itemView.getId() && clickListener != null) {
            clickListener.onItemClick(parent, v, getDataPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == itemView.getId() && longClickListener != null) {
            longClickListener.onItemLongClick(parent, v, getDataPosition());
        }
        // Always returns false, so the long click is never reported as consumed.
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup view, View item, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(ViewGroup view, View item, int position);
    }
}
