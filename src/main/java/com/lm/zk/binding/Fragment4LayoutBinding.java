/*
 * Exposes the views of a layout with a CoordinatorLayout root: a location row with result text and
 * start icon, a title, a clock icon, and a RecyclerView. mapBindings finds them through six mapped
 * ids. The binding holds no variables, and executeBindings only resets the dirty flags, so the
 * list's adapter and every text are set directly by the owner of this binding.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;

public class Fragment4LayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 in this map are the indexes the constructor reads back. The location, title
        // and clock ids take the same slots they have in Fragment1LayoutBinding.
        sViewsWithIds.put(R.id.location, 1);
        sViewsWithIds.put(R.id.locationResult, 2);
        sViewsWithIds.put(R.id.startLocation, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.clock, 5);
        sViewsWithIds.put(R.id.licai_rv, 6);
    }

    // views
    public final ImageView clockImage;
    public final RecyclerView licaiRecycler;
    public final LinearLayout locationLayout;
    public final TextView locationResultText;
    private final CoordinatorLayout rootLayout;
    public final ImageView startLocationImage;
    public final TextView titleText;

    /**
     * Starts at -1L so that a rebind counts as pending. The constructor's invalidateAll then
     * replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public Fragment4LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 7 is the root plus six mapped views. It must stay one above the largest
        // mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clockImage = (ImageView) bindings[5];
        this.licaiRecycler = (RecyclerView) bindings[6];
        this.locationLayout = (LinearLayout) bindings[1];
        this.locationResultText = (TextView) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // With its plain tag cleared, this root no longer passes bind's tag check.
        this.rootLayout.setTag(null);
        this.startLocationImage = (ImageView) bindings[3];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }


    public static Fragment4LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout's marker passes. Any other value, or no tag
        // at all, throws a RuntimeException naming what was found.
        if (!"layout/fragment4_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment4LayoutBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Reading and zeroing under the lock makes later hasPendingBindings calls return false
        // until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending before requesting it. The request itself only schedules
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
