/*
 * Flattens a list of groups, each a header value with a child list, into one RecyclerView row list
 * of header and item holders, and shows or hides a group's children when its header row is
 * clicked. setDataList builds the row list dataList and a per-group open-flag list isOpen, opening
 * only the first group. The header click listener inserts or removes that group's child rows,
 * flips its flag and then calls the subclass callback. Rows are bound through the payload-aware
 * onBindViewHolder, where the subclass converters fill headers and items. A rebind callback routes
 * data-binding updates back through the adapter. dataList and isOpen stay null until setDataList
 * runs, so position-based lookups need it first.
 */
package com.lm.zk.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级列表adapter
 */
public abstract class TwoLevelExpandableAdapter<T extends TwoLevelExpandableAdapter.DataSet, M extends ViewDataBinding, N extends ViewDataBinding>
        extends RecyclerView.Adapter<DataBoundViewHolder> {
    /**
     * View type codes from getItemViewType; any type other than ITEM_TYPE is inflated and bound as
     * a header.
     */
    public static final int ITEM_TYPE = 1;
    public static final int HEADER_TYPE = 2;

    /**
     * 子项点击监听
     */
    protected DataBoundViewHolder.OnItemClickListener onItemClickListener;

    /**
     * 数据集: 头部数据和对应的子数据列表
     */
    public interface DataSet<K, L> {
        K getData();
        List<L> getChildren();
    }

    public enum  ItemType  {
        HEADER, ITEM
    }

    /**
     * One row of the flattened list: either a header's getData() value or a single child, tagged
     * with its row kind.
     */
    public class DataHolder<K> {
        private K data;
        private ItemType type;

        public DataHolder(K data, ItemType type) {
            this.data = data;
            this.type = type;
        }

        public K getData() {
            return data;
        }

        public ItemType getType() {
            return type;
        }

        public void setData(K data) {
            this.data = data;
        }
    }

    /**
     * 展开或合并viewholer
     *
     * @param bindingPosition recycleview中viewholer对应的position
     */

    private void expandOrCollapse(int bindingPosition) {

        try {
            // For a header row, the number of headers above it equals its group index, so the
            // second header gives 1.
            int headerBindingPosition = getHeaderCountUpToPosition(bindingPosition);
            DataSet dataSet = fullData.get(headerBindingPosition);
            //需要展开的item数
            int selectItemChildSize = dataSet.getChildren().size();

            Boolean isExpand = isOpen.get(headerBindingPosition);
            // With groups A (two children) and B (three), the rows are A, a1, a2, B. Clicking B at
            // position 3 gives group 1, which is closed, so its three children go in at 4, 5 and 6
            // and notifyItemRangeInserted(4, 3) is sent.
            if (!isExpand) {
                for (int i = 0; i < selectItemChildSize; i++) {
                    dataList.add(bindingPosition + i + 1, new DataHolder(dataSet.getChildren().get(i), ItemType.ITEM));
                }
                notifyItemRangeInserted(bindingPosition + 1, selectItemChildSize);

            } else {
                for (int i = 0; i < selectItemChildSize; i++) {
                    // Removing the row just below the header once per child relies on the open
                    // group's rows sitting directly under it, in the same count as its current
                    // child list.
                    dataList.remove(bindingPosition + 1);
                }
                notifyItemRangeRemoved(bindingPosition + 1, selectItemChildSize);
            }
            // The flag flips only after the rows change, so the subclass callback sees the new
            // state.
            isOpen.set(headerBindingPosition, !isExpand);
            expandOrCollapse(bindingPosition, !isExpand);
        } catch (Exception e) {

        }
    }


    /**
     * 展开或合并后的回调
     */
    public abstract void expandOrCollapse(int pos, boolean isExpand);

    /**
     * Header rows get this listener so a click toggles their group. Item rows get whatever
     * listener setOnItemClickListener held when the holder was created.
     */
    private DataBoundViewHolder.OnItemClickListener onTopLevelClickListener = (parent, v, bindingPosition) -> expandOrCollapse(bindingPosition);

    /**
     * 可以根据viewtype自动创建扩展数据布局
     */
    private final ViewDataBinding getBindingByType(ViewGroup parent, int viewType) {
        // The inflated layout must produce the binding type the subclass expects, since
        // onBindViewHolder casts to N for items and to M for headers.
        if(viewType == ITEM_TYPE) {
            return DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(getTwoLevelLayouId(), parent, false));
        } else {
            return DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(getTopLevelLayouId(), parent, false));
        }
    }

    /**
     * 完整数据集
     */
    private List<T> fullData;
    /**
     * 展开和合并时用到的数据集
     */
    private List<DataHolder> dataList;
    /**
     * 标记头布局中数据集的合并和展开状态
     */
    private List<Boolean> isOpen;

    private RecyclerView mRecyclerView;

    /**
     * When a binding wants to re-evaluate on its own and the RecyclerView is not mid-layout, the
     * rebind is cancelled and replaced by a change notification carrying DB_PAYLOAD, so the update
     * runs inside a normal bind pass. During layout, or for a view with no adapter position, the
     * binding proceeds directly.
     */
    private final OnRebindCallback mOnRebindCallback = new OnRebindCallback() {
        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            if (mRecyclerView != null && !mRecyclerView.isComputingLayout()) {
                int childPosition = mRecyclerView.getChildAdapterPosition(binding.getRoot());
                if (childPosition != RecyclerView.NO_POSITION) {
                    // 由adapter刷新该位置,取消本次绑定
                    notifyItemChanged(childPosition, DB_PAYLOAD);
                    return false;
                }
            }
            return true;
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder holder, int position) {
        // RecyclerView reaches binding through the payload overload below, which this class
        // overrides and does not forward here.
        throw new IllegalArgumentException("just overridden to make final.");
    }

    /**
     * Identity marker for changes raised by mOnRebindCallback; the != test matches only this exact
     * object.
     */
    private static final Object DB_PAYLOAD = new Object();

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
        // A full convert runs on a plain bind or when any payload came from elsewhere. A bind
        // whose payloads are all DB_PAYLOAD only flushes the pending binding expressions.
        if (payloads.isEmpty() || hasNonDataBindingInvalidate(payloads)) {
            if (getItemViewType(position) == ITEM_TYPE) {
                convertTwoLevel((N) holder.binding, dataList.get(position).getData());
            } else {
                convertTopLevel((M) holder.binding, dataList.get(position).getData(), getExpandStateByPosition(position));
            }
        }
        // Runs on every bind so the values are applied to the views now rather than on the next
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public DataBoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBoundViewHolder holder = new DataBoundViewHolder(parent, getBindingByType(parent, viewType), false, false);
        holder.setBackgroud();

        if (viewType == ITEM_TYPE) {
            holder.setOnItemClickListener(onItemClickListener);
        } else {
            holder.setOnItemClickListener(onTopLevelClickListener);
        }
        holder.binding.addOnRebindCallback(mOnRebindCallback);
        return holder;
    }

    /**
     * 子View转换
     */
    public abstract void convertTwoLevel(N binding, Object data);

    /**
     * 一级View转换
     */
    public abstract void convertTopLevel(M binding, Object content, boolean isExpand);

    /**
     * 设置完整数据集
     *
     * @param fullData
     */
    public void setDataList(List<T> fullData) {
        this.fullData = fullData;
        this.dataList = new ArrayList<>();
        isOpen = new ArrayList<>();
        int mDataAllNum = 0;
        // Only the first group starts open, so only its children follow its header. With groups A
        // (2 children) and B (3), dataList becomes A, a1, a2, B and isOpen becomes true, false.
        for (T data : this.fullData) {
            dataList.add(new DataHolder<>(data.getData(), ItemType.HEADER));
            if (mDataAllNum == 0) {
                isOpen.add(true);
                for (Object child : data.getChildren()) {
                    dataList.add(new DataHolder<>(child, ItemType.ITEM));
                }
            } else {
                isOpen.add(false);
            }
            mDataAllNum++;
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType() == ItemType.ITEM ? ITEM_TYPE : HEADER_TYPE;
    }

    /**
     * 获取对应postion的item对象
     */
    public DataHolder getItemByPosition(int position) {
        return dataList.get(position);

    }

    public Object getDataByPosition(int position) {
        return getItemByPosition(position).getData();
    }

    public boolean getExpandStateByPosition(int position) {
        // Meant for header positions, where the count of headers above equals the group's index
        // into isOpen.
        position = getHeaderCountUpToPosition(position);
        return isOpen.get(position);

    }

    private int getHeaderCountUpToPosition(int position) {
        int gropCount = 0;
        // Scans every row above position, so the cost grows with the list length.
        for (int i = 0; i < position; i++) {
            gropCount = gropCount + (dataList.get(i).getType() == ItemType.HEADER ? 1 : 0);
        }
        return gropCount;
    }

    private int getHeaderPosition(int position) {
        int headerPosition = 0;
        // Walks upward from the row above position to the nearest header. It returns 0 when none
        // is found, including for position 0.
        for (int i = position - 1; i >= 0; i--) {
            if (dataList.get(i).getType() == ItemType.HEADER) {
                headerPosition = i;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(DataBoundViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract int getTopLevelLayouId();

    public abstract int getTwoLevelLayouId();

    /**
     * @return 位于第一组,或上一组处于合并状态
     */
    public boolean isExpanedAndUp(int bindingPosition) {
        // For a header row this gives its group index. The result is true for the first group or
        // when the group above is closed.
        bindingPosition = getHeaderCountUpToPosition(bindingPosition);
        return  bindingPosition == 0 || !isOpen.get(bindingPosition - 1);
    }

    /**
     * 移除指定位置的数据,分组只剩该子项时连同头结点一起移除
     */
    public void removeDataByPosition(int bingdingPosition) {
        // An item that is its group's only child has a header directly above it and is either the
        // last row or followed by a header. In that case the whole group is removed, header
        // included. The position must be an item row at 1 or more.
        if (getItemViewType(bingdingPosition - 1) == HEADER_TYPE && (bingdingPosition >= getItemCount() - 1 || getItemViewType(bingdingPosition + 1) == HEADER_TYPE)) {
            //获取headerposition中所在的位置
            int headerIndex = getHeaderCountUpToPosition(bingdingPosition) - 1;
            fullData.remove(headerIndex);
            isOpen.remove(headerIndex);
            // The item row is removed first so that bingdingPosition - 1 still points at the
            // header.
            dataList.remove(bingdingPosition);
            dataList.remove(bingdingPosition - 1);
            notifyItemRangeRemoved(bingdingPosition - 1, 2);
        } else {
            // 移除头结点下对应的子项: 当前位置-头结点位置-1
            fullData.get(getHeaderCountUpToPosition(bingdingPosition) - 1).getChildren().remove(bingdingPosition - getHeaderPosition(bingdingPosition) - 1);
            // The child has just been removed from the group's list inside fullData, so a later
            // expand rebuilds the rows without it. For example, an item at row 5 under a header at
            // row 3 is child 1.
            dataList.remove(bingdingPosition);
            notifyItemRemoved(bingdingPosition);
        }
    }

}
