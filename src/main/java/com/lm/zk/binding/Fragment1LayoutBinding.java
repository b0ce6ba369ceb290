/*
 * Exposes the views of a layout with a CoordinatorLayout root: a location row with its result text
 * and start icon, a title, a clock icon, and browse and news rows. mapBindings resolves them
 * through seven mapped ids. Nothing is bound from data. executeBindings only clears the dirty
 * flags, and setVariable and onFieldChange refuse every id, so all view content is set by the code
 * that holds this binding.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;

public class Fragment1LayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 7 here must match the slots the constructor reads. Slot 0 always holds the
        // root CoordinatorLayout.
        sViewsWithIds.put(R.id.location, 1);
        sViewsWithIds.put(R.id.locationResult, 2);
        sViewsWithIds.put(R.id.startLocation, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.clock, 5);
        sViewsWithIds.put(R.id.browse, 6);
        sViewsWithIds.put(R.id.news, 7);
    }

    // views
    public final LinearLayout browseLayout;
    public final ImageView clockImage;
    public final LinearLayout locationLayout;
    public final TextView locationResultText;
    private final CoordinatorLayout rootLayout;
    public final LinearLayout newsLayout;
    public final ImageView startLocationImage;
    public final TextView titleText;

    /**
     * Holds -1L, all bits set, until the constructor's invalidateAll replaces it with 1. Until a
     * rebind runs, hasPendingBindings reports true.
     */
    private long mDirtyFlags = -1L;

    public Fragment1LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 8 is the root plus the seven mapped views, so a new id needs this
        // count raised and a new cast added.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.browseLayout = (LinearLayout) bindings[6];
        this.clockImage = (ImageView) bindings[5];
        this.locationLayout = (LinearLayout) bindings[1];
        this.locationResultText = (TextView) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // After this, the root's plain tag is null, so passing the same root to bind again throws.
        this.rootLayout.setTag(null);
        this.newsLayout = (LinearLayout) bindings[7];
        this.startLocationImage = (ImageView) bindings[3];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }


    public static Fragment1LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout's tag is accepted. Anything else, including a
        // view with no tag, throws a RuntimeException that reports the tag found.
        if (!"layout/fragment1_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment1LayoutBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Taking and clearing the flags under the lock is all a rebind does, which makes
        // hasPendingBindings return false afterwards.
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
            // Any non-zero value marks a rebind as pending. requestRebind then schedules
            // executeBindings instead of running it immediately.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
