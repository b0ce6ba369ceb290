/*
 * Feeds a ViewPager with pages inflated from one layout and filled through data binding, one page
 * per data item. Pages the pager removes are queued and reused for later positions instead of
 * being inflated again. A position-keyed map tracks the holders currently in the container. Each
 * data change reports every page as gone, so the pager rebuilds its pages and convert runs again
 * with current data.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class RecyclePagerAdapter<T, M extends ViewDataBinding> extends PagerAdapter {
	private List<T> datas = new ArrayList<>();
	/**
	 * Detached holders waiting for reuse; every page uses the same layout, so any of them fits any
	 * position.
	 */
	private final Queue<RecyclerPagerHolder> mCache = new LinkedList<>();
	/**
	 * Holders currently in the container, keyed by page position, for getViewHolder.
	 */
	private final SparseArray<RecyclerPagerHolder> mAttached = new SparseArray<>();
	private RecyclerPagerHolder.OnItemClickListener mOnItemClickListener;
	private RecyclerPagerHolder.OnItemLongClickListener mOnItemLongClickListener;
	private int itemLayoutId;

	public RecyclePagerAdapter(int itemlayoutId) {
		this.itemLayoutId = itemlayoutId;
	}

	protected abstract void convert(M binding, T viewData);

	public void setDatas(List<T> datas) {
		// The old list is cleared unless it is the same instance; null leaves the adapter empty.
		if (this.datas != null && this.datas != datas) {
			this.datas.clear();
		}
		if (datas != null) {
			this.datas = datas;
		}
		notifyDataSetChanged();
	}

	public void addMoreDatas(List<T> datas) {
		if (datas != null) {
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
	}

	public void addNewDatas(List<T> datas) {
		if (datas != null) {
			// Prepending shifts the positions of existing items; POSITION_NONE makes the pager
			// rebuild their pages.
			this.datas.addAll(0, datas);
			notifyDataSetChanged();
		}
	}

	public List<T> getDatas() {
		return datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The pager's key object is the holder, so a page matches when its root is this view.
		return ((RecyclerPagerHolder) object).itemView == view;
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes notifyDataSetChanged destroy and recreate every page, so no page keeps content
		// bound for its old item.
		return POSITION_NONE;
	}

	public RecyclerPagerHolder getViewHolder(int position) {
		// Returns null for positions with no attached page.
		return mAttached.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A reused holder gets its new position and the current listeners, even null ones; a new
		// holder only gets listeners that are set.
		RecyclerPagerHolder holder = mCache.poll();
		if (holder == null) {
			holder = onCreateViewHolder(container, position);
		} else {
			holder.position = position;
			holder.setOnItemClickListener(mOnItemClickListener);
			holder.setOnItemLongClickListener(mOnItemLongClickListener);
		}
		mAttached.put(position, holder);
		container.addView(holder.itemView, null);
		convert((M) holder.getBinding(), datas.get(position));
		return holder;
	}

	private RecyclerPagerHolder onCreateViewHolder(ViewGroup container, int position) {
		RecyclerPagerHolder viewHolder = new RecyclerPagerHolder(container, LayoutInflater.from(container.getContext()).inflate(itemLayoutId, container, false), position);

		if (mOnItemClickListener != null)
			viewHolder.setOnItemClickListener(mOnItemClickListener);
		if (mOnItemLongClickListener != null)
			viewHolder.setOnItemLongClickListener(mOnItemLongClickListener);
		return viewHolder;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		RecyclerPagerHolder recycleHolder = (RecyclerPagerHolder) object;
		// The holder goes back into the queue so a later instantiateItem reuses its view.
		mAttached.remove(position);
		container.removeView(recycleHolder.itemView);
		mCache.offer(recycleHolder);
	}


	public void setOnItemClickListener(RecyclerPagerHolder.OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void setmOnItemLongClickListener(RecyclerPagerHolder.OnItemLongClickListener mOnItemLongClickListener) {
		this.mOnItemLongClickListener = mOnItemLongClickListener;
	}
}
