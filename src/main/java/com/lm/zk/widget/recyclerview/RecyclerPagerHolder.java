/*
 * Wraps one ViewPager page view with its data binding and reports clicks and long clicks on the
 * page as item callbacks with the page position. The adapter sets the position when it creates or
 * reuses the holder, and it passes in the listeners.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerPagerHolder<M extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	private M binding;
	//用于回调invoke
	protected OnItemClickListener onItemClickListener;
	protected OnItemLongClickListener onItemLongClickListener;
	private ViewGroup parent;
	/**
	 * Package-visible so the adapter can overwrite it when the holder is reused for another page.
	 */
	int position;

	public RecyclerPagerHolder(ViewGroup parent, View itemView, int position) {
		super(itemView);
		this.parent = parent;
		this.position = position;
		// The holder registers itself directly as the root's click and long-click listener.
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
		this.binding = DataBindingUtil.bind(itemView);
	}

	public M getBinding() {
		return binding;
	}


	/**
	 * There is no header offset here; the stored position is already the data index.
	 */
	public int getRealPosition() {
		return position;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == this.itemView.getId() && onItemClickListener != null)
			onItemClickListener.onItemClick(parent, v, getRealPosition());
	}

	@Override
	public boolean onLongClick(View v) {
		// Returns true only when a listener was called, which consumes the long click so no click
		// follows on release.
		if (v.getId() == this.itemView.getId() && onItemLongClickListener != null) {
			onItemLongClickListener.onItemLongClick(parent, v, getRealPosition());
			return true;
		}
		return false;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(ViewGroup parent, View view, int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(ViewGroup parent, View view, int position);
	}
}
