/*
 * Binds the activity_more layout's views to typed fields: a back LinearLayout, a title TextView
 * and two ImageViews. The constructor has mapBindings fill a five-slot array from the id table,
 * clears the root's tag and calls invalidateAll. With no data bound, executeBindings does nothing
 * but clear the dirty mask that invalidateAll set.
 */
package com.lm.zk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityMoreBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Here the id back names a LinearLayout (backLayout), not an image. Slots 1 to 4 line up with
     * the casts in the constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.back, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.clock, 3);
        viewsWithIds.put(R.id.openIndex, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout backLayout;
    public final ImageView clockImage;
    private final LinearLayout rootLayout;
    public final ImageView openIndexImage;
    public final TextView titleText;

    public ActivityMoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has five slots: the root at slot 0 plus the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.backLayout = (LinearLayout) bindings[1];
        this.clockImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.openIndexImage = (ImageView) bindings[4];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough for hasPendingBindings to report true until
                // executeBindings clears it.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the mask under the lock marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    public static ActivityMoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the activity_more layout tag throws, with its tag in the message.
        if (!"layout/activity_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
