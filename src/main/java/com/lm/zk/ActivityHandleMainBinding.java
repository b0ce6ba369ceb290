/*
 * Gives typed access to the views of the activity_handle_main layout: a CollapsingToolbarLayout, a
 * FrameLayout, and a RadioGroup holding four RadioButtons. The constructor has mapBindings fill an
 * eight-slot array from the id table and casts each slot to its field. Nothing in the layout is
 * bound to data, so the dirty mask only tracks the initial rebind, which executeBindings clears.
 */
package com.lm.zk;

import android.support.design.widget.CollapsingToolbarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ActivityHandleMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * btn1 to btn4 take slots 4 to 7 and become tabButton1 to tabButton4 in that order.
     * navigation_btn at slot 3 is the RadioGroup that contains them.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar_layout, 1);
        viewsWithIds.put(R.id.main_fragment, 2);
        viewsWithIds.put(R.id.navigation_btn, 3);
        viewsWithIds.put(R.id.btn1, 4);
        viewsWithIds.put(R.id.btn2, 5);
        viewsWithIds.put(R.id.btn3, 6);
        viewsWithIds.put(R.id.btn4, 7);
    }
    /**
     * With every bit set, the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    public final RadioButton tabButton1;
    public final RadioButton tabButton2;
    public final RadioButton tabButton3;
    public final RadioButton tabButton4;
    public final FrameLayout mainFragment;
    private final LinearLayout rootLayout;
    public final RadioGroup navigationGroup;
    public final CollapsingToolbarLayout toolbarLayout;

    public ActivityHandleMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root LinearLayout at 0, then the seven ids from the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.tabButton1 = (RadioButton) bindings[4];
        this.tabButton2 = (RadioButton) bindings[5];
        this.tabButton3 = (RadioButton) bindings[6];
        this.tabButton4 = (RadioButton) bindings[7];
        this.mainFragment = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navigationGroup = (RadioGroup) bindings[3];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; the rebind scheduled next
                // resets it to 0.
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
            // Taking and zeroing the mask under the lock that invalidateAll also holds keeps a
            // concurrent invalidate from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityHandleMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that names the actual tag when the root isn't tagged as
        // activity_handle_main.
        if (!"layout/activity_handle_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHandleMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
