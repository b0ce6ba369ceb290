/*
 * Exposes the views of the activity_list layout as typed fields of one binding object: two back
 * ImageViews, a toolbar title and a RecyclerView. The constructor maps them into a five-slot array
 * through the id table, clears the root's tag and schedules an initial rebind. executeBindings
 * only resets the dirty mask, because nothing in the layout is bound to data.
 */
package com.lm.zk;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids back and back1 take slots 1 and 3, and become backImage and backImageAlt.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.back, 1);
        viewsWithIds.put(R.id.toolbar_title, 2);
        viewsWithIds.put(R.id.back1, 3);
        viewsWithIds.put(R.id.rv, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    public final ImageView backImage;
    public final ImageView backImageAlt;
    private final CoordinatorLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView toolbarTitle;

    public ActivityListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 5 must exceed the highest slot in viewsWithIds, which is 4; otherwise the
        // array is too small for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.backImage = (ImageView) bindings[1];
        this.backImageAlt = (ImageView) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single "null" flag, so hasPendingBindings stays true until the rebind
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending state only; no view is written in this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_list passes this check; any other tag throws.
        if (!"layout/activity_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
