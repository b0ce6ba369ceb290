/*
 * Holds one data-bound RecyclerView row and turns throttled clicks and long clicks on it into item
 * callbacks that carry the parent, the view and the data index. The adapter decides whether the
 * callbacks and the selector background are installed. It also keeps the header flag current, so
 * the data index skips a header row.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;

import java.util.concurrent.TimeUnit;

public class DataBoundViewHolder<M extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	public M binding;
	//用于回调invoke
	private ViewGroup parent;
	/**
	 * Package-visible so the adapter can refresh it on each bind; getRealPosition depends on it.
	 */
	boolean isHeader;
	private boolean isFooter;
	protected OnItemClickListener onItemClickListener;
	protected OnItemLongClickListener onItemLongClickListener;

	/**
	 * Inflates layout id i through data binding; holders from here and from the two-argument
	 * constructor carry no header or footer flag.
	 */
	public static <T extends ViewDataBinding> DataBoundViewHolder<T> create(ViewGroup parent, int i) {
		T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), i, parent, false);
		return new DataBoundViewHolder<>(parent, binding);
	}

	public DataBoundViewHolder(ViewGroup parent, M binding) {
		this(parent, binding, false, false);
	}

	public DataBoundViewHolder(ViewGroup parent, M binding, boolean isHeader, boolean isFooter) {
		super(binding.getRoot());
		this.parent = parent;
		this.isHeader = isHeader;
		this.isFooter = isFooter;
		this.binding = binding;
		//避免重复点击
		RxView.clicks(itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> onClick(itemView));
		RxView.longClicks(itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> onLongClick(itemView));
	}

	/**
	 * Example: with the header flag set, layout position 3 gives data index 2.
	 */
	public int getRealPosition() {
		return isHeader ? getLayoutPosition() - 1 : getLayoutPosition();
	}

	/**
	 * Both subscriptions pass itemView, so the id check holds for them; nothing happens until a
	 * listener is set.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == this.itemView.getId() && onItemClickListener != null)
			onItemClickListener.onItemClick(parent, v, getRealPosition());
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == this.itemView.getId() && onItemLongClickListener != null)
			onItemLongClickListener.onItemLongClick(parent, v, getRealPosition());
		// Always returns false, leaving the long click unconsumed.
		return false;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public void setBackgroud() {
		// Lollipop and later use the theme's selectableItemBackground; older versions use a fixed
		// selector drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TypedValue typedValue = new TypedValue();
			this.itemView.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
			itemView.setBackgroundResource(typedValue.resourceId);
		} else {
			itemView.setBackgroundResource(R.drawable.abc_list_selector_holo_dark);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(ViewGroup parent, View view, int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(ViewGroup parent, View view, int position);
	}
}
