/*
 * Binds a list of data items into RecyclerView rows through data binding, with an optional header
 * view at adapter position 0 and an optional footer view at the last position. Adapter positions
 * become data indexes by subtracting one when a header exists, and each data method notifies the
 * range shifted to match. A subclass gives the layout id for each data position, which also serves
 * as the view type, and fills each binding in convert. Rebinds that a binding starts by itself are
 * routed through RecyclerView with a marker payload. Grid and staggered layouts give the header
 * and footer the full row width.
 */
package com.lm.zk.widget.recyclerview;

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

public abstract class BaseDataBoundAdapter<T, M extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder> {
	/**
	 * View types for the header and footer; data rows use their layout id as view type, so no item
	 * layout id may equal these two values.
	 */
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_FOOTER = 2;
	private View mHeaderView;
	private View mFooterView;
	/**
	 * setDatas stores the caller's list itself, not a copy.
	 */
	private List<T> datas = new ArrayList<>();
	/**
	 * Held only while attached, so the rebind callback can look up a binding's adapter position;
	 * null otherwise.
	 */
	private RecyclerView mRecyclerView;
	protected DataBoundViewHolder.OnItemClickListener onItemClickListener;
	protected DataBoundViewHolder.OnItemLongClickListener onItemLongClickListener;
	private boolean itemClickEnable = true;  //是否有item点击事件
	private boolean itemBackgroundEnable = true;  //item点击时是否有背景选择器

	public BaseDataBoundAdapter() {

	}

	public boolean hasHeader() {
		return mHeaderView != null;
	}

	public boolean hasFooter() {
		return mFooterView != null;
	}

	/**
	 * With a header, 3 items and a footer (count 5), position 0 is the header, position 4 is the
	 * footer, and positions 1 to 3 ask getItemLayoutId for data indexes 0 to 2.
	 */
	@Override
	public final int getItemViewType(int position) {
		if (mHeaderView != null && position == 0) {
			return TYPE_HEADER;
		} else if (mFooterView != null && position == getItemCount() - 1) {
			return TYPE_FOOTER;
		} else {
			return getItemLayoutId(getRealPosition(position));
		}
	}

	/**
	 * Example: with a header, adapter position 3 maps to data index 2.
	 */
	public int getRealPosition(int position) {
		return mHeaderView == null ? position : position - 1;
	}

	public boolean isHeader(int position) {
		return mHeaderView != null && position == 0;
	}

	public boolean isFooter(int position) {
		return mFooterView != null && position == getItemCount() - 1;
	}

	/**
	 * Header and footer bind the views held by the adapter instead of inflating; any other type is
	 * taken as a layout resource id and inflated without attaching it to the parent.
	 */
	private final ViewDataBinding getBindingByType(ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEADER && mHeaderView != null) {
			return DataBindingUtil.bind(mHeaderView);
		} else if (viewType == TYPE_FOOTER && mFooterView != null) {
			return DataBindingUtil.bind(mFooterView);
		} else {
			return DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
		}
	}

	/**
	 * 根据位置获取子layout id
	 */
	public abstract int getItemLayoutId(int position);

	/**
	 * 把实体的数据绑定到item上
	 */
	protected abstract void convert(M binding, T t);

	/**
	 * 需要用到位置时可以重写此方法
	 */
	protected void convert(M binding, T t, int position) {
		convert(binding, t);
	}

	/**
	 * Listeners are copied into the holder here, so listeners or flags set later do not reach
	 * holders that already exist; header and footer holders never get listeners or the selector
	 * background.
	 */
	@Override
	public DataBoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DataBoundViewHolder holder = new DataBoundViewHolder(parent, getBindingByType(parent, viewType), mHeaderView != null, mFooterView != null);
		if (!(viewType == TYPE_FOOTER || viewType == TYPE_HEADER) && itemClickEnable) {
			if (itemBackgroundEnable)
				holder.setBackgroud();
			holder.setOnItemClickListener(onItemClickListener);
			holder.setOnItemLongClickListener(onItemLongClickListener);
		}
		// Each holder registers the rebind callback, so binding changes go through the adapter's
		// bind pass.
		holder.binding.addOnRebindCallback(mOnRebindCallback);
		return holder;
	}

	/**
	 * 声明为final，子类不能覆盖
	 */
	@Override
	public final void onBindViewHolder(DataBoundViewHolder holder, int position) {
		// RecyclerView binds through the payload overload below, so this path is not taken; it
		// throws if something calls it directly.
		throw new IllegalArgumentException("just overridden to make final.");
	}

	/**
	 * Marker payload meaning only the binding's own pending changes need running, with no full
	 * convert; it is told apart from other payloads by identity.
	 */
	private static final Object DB_PAYLOAD = new Object();

	/**
	 * Example: payloads [DB_PAYLOAD, true] return true and force a full convert.
	 */
	private boolean hasNonDataBindingInvalidate(List<Object> payloads) {
		for (Object payload : payloads) {
			if (payload != DB_PAYLOAD) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onBindViewHolder(DataBoundViewHolder holder, int position, List<Object> payloads) {
		// Header and footer views are filled by the caller, so nothing is bound for them.
		if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
			return;
		}
		// Refreshed on each bind because a header can be added after the holder was created, and
		// the holder's getRealPosition subtracts one only when this flag is set.
		holder.isHeader = mHeaderView != null;
		// An empty payload list means a full bind; a list holding only the marker skips convert
		// and just runs the pending bindings.
		if (payloads.isEmpty() || hasNonDataBindingInvalidate(payloads)) {
			convert((M) holder.binding, datas.get(holder.getRealPosition()), holder.getRealPosition());
		}
		holder.binding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		// Example: 3 items with both a header and a footer give 5.
		return getDataCount() + (mHeaderView == null ? 0 : 1) + (mFooterView == null ? 0 : 1);
	}

	public int getDataCount() {
		return datas.size();
	}

	/**
	 * When RecyclerView is attached, is not computing layout and knows the row's position, this
	 * cancels the binding's own rebind by returning false and requests notifyItemChanged with the
	 * marker instead; otherwise it lets the binding update directly.
	 */
	private final OnRebindCallback mOnRebindCallback = new OnRebindCallback() {
		@Override
		public boolean onPreBind(ViewDataBinding binding) {
			if (mRecyclerView == null || mRecyclerView.isComputingLayout()) {
				return true;
			}
			int childPosition = mRecyclerView.getChildAdapterPosition(binding.getRoot());
			if (childPosition == RecyclerView.NO_POSITION) {
				return true;
			}
			notifyItemChanged(childPosition, DB_PAYLOAD);
			return false;
		}
	};

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		mRecyclerView = recyclerView;
		// Only a GridLayoutManager already set when the adapter attaches gets the wrapped lookup;
		// header and footer fill the whole row, and data rows ask the previous lookup with their
		// data index.
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			final GridLayoutManager castedLayoutManager = (GridLayoutManager) layoutManager;
			final GridLayoutManager.SpanSizeLookup existingLookup = castedLayoutManager.getSpanSizeLookup();

			castedLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return (isHeader(position) || isFooter(position)) ? castedLayoutManager.getSpanCount() : existingLookup.getSpanSize(getRealPosition(position));
				}
			});
		}
	}

	@Override
	public void onViewAttachedToWindow(DataBoundViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// Staggered grids use no span lookup, so the header and footer are widened through their
		// layout params each time they attach.
		if (lp != null
				&& lp instanceof StaggeredGridLayoutManager.LayoutParams
				&& ((holder.getLayoutPosition() == 0 && mHeaderView != null) || (holder.getLayoutPosition() == getItemCount() - 1 && mFooterView != null))) {
			StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
			p.setFullSpan(true);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		// With the reference cleared, the rebind callback lets bindings update directly.
		mRecyclerView = null;
	}

	////////////////////////////////////数据操作
	public void setDatas(List<T> datas) {
		// The old list is cleared unless it is the same instance, then the caller's list is kept;
		// passing null leaves the cleared old list, so the adapter ends up empty.
		if (this.datas != null && this.datas != datas) {
			this.datas.clear();
		}
		if (datas != null) {
			this.datas = datas;
		}
		notifyDataSetChanged();
	}

	public void removeAllData() {
		if (datas != null && getDataCount() > 0) {
			int oldsize = getDataCount();
			datas.clear();
			// Data rows start at 1 when a header exists, so the removed range is shifted past it;
			// the same shift applies to the insert and remove methods below.
			notifyItemRangeRemoved(mHeaderView == null ? 0 : 1, oldsize);
		}
	}

	public void addDatas(int position, List<T> datas) {
		if (datas != null) {
			this.datas.addAll(position, datas);
			notifyItemRangeInserted(mHeaderView == null ? position : position + 1, datas.size());
		}
	}

	public void addData(T t) {
		datas.add(t);
		// Example: with a header and 4 items after adding, the new row is at adapter position 4.
		notifyItemInserted(mHeaderView == null ? getDataCount() - 1 : getDataCount());
	}

	public void addData(int position, T t) {
		datas.add(position, t);
		notifyItemInserted(mHeaderView == null ? position : position + 1);
	}

	public void addDatas(List<T> datas) {
		if (datas != null) {
			// New rows start after the header and the existing data, just before the footer; e.g.
			// header, 3 items and footer give 5 - 1 = 4.
			int oldsize = getItemCount() - (mFooterView == null ? 0 : 1);
			this.datas.addAll(datas);
			notifyItemRangeInserted(oldsize, datas.size());
		}
	}

	public void changeData(T t, int position) {
		datas.remove(position);
		datas.add(position, t);
		// The payload true is not the marker, so onBindViewHolder runs a full convert for this
		// row.
		notifyItemChanged(mHeaderView == null ? position : position + 1, true);
	}

	public void removeData(int position) {
		datas.remove(position);
		notifyItemRemoved(mHeaderView == null ? position : position + 1);
	}

	public void setHeaderView(View headerView) {
		boolean hadHeader = mHeaderView != null;
		mHeaderView = headerView;
		// Reports removal, change or insertion at position 0, depending on whether a header
		// existed before and after.
		if (headerView == null) {
			if (hadHeader)
				notifyItemRemoved(0);
		} else if (hadHeader) {
			notifyItemChanged(0);
		} else {
			notifyItemInserted(0);
		}
	}

	public void removeHeader() {
		setHeaderView(null);
	}

	public void setFooterView(View footerView) {
		boolean hadFooter = mFooterView != null;
		mFooterView = footerView;
		// Once the footer is cleared, getItemCount() equals the old footer position; e.g. 3 items:
		// the footer was at 3 and the count is now 3.
		if (footerView == null) {
			if (hadFooter)
				notifyItemRemoved(getItemCount());
		} else if (hadFooter) {
			notifyItemChanged(getItemCount() - 1);
		} else {
			notifyItemInserted(getItemCount() - 1);
		}
	}

	public void removeFooter() {
		setFooterView(null);
	}

	/**
	 * Returns the backing list itself; changes made through it send no adapter notifications.
	 */
	public List<T> getDatas() {
		return datas;
	}

	public T getDataByPosition(int position) {
		return datas.get(position);
	}

	/**
	 * Returns this adapter cast to the caller's type for chaining; it only affects holders created
	 * afterwards.
	 */
	public <P extends BaseDataBoundAdapter> P setItemClickEnable(boolean itemClickEnable) {
		this.itemClickEnable = itemClickEnable;
		return (P) this;
	}

	public <P extends BaseDataBoundAdapter> P setBackgroundEnable(boolean itemBackgroundEnable) {
		this.itemBackgroundEnable = itemBackgroundEnable;
		return (P) this;
	}

	public void setOnItemClickListener(DataBoundViewHolder.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(DataBoundViewHolder.OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}
}
