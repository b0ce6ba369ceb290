/*
 * Holds the splash screen's view references, a LinearLayout root and an AutoViewPager, which
 * mapBindings finds once in the inflated tree. It binds no variables. Its dirty flags only record
 * that a rebind is pending and clear that state, and executeBindings writes nothing to the views.
 * Callers go through bind, which checks the root's layout tag before building the object.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lm.zk.widget.AutoViewPager;

public class ActivitySplashBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lm.zk.R.id.viewPager, 1);
    }
    
    // views
    private final LinearLayout rootLayout;
    public final AutoViewPager viewPager;

    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs. The constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 of the returned array is always the root, so the id map starts the pager at 1.
        // The size of 2 must stay one more than the largest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag once captured. A second bind on the same view then
        // sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.viewPager = (AutoViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    
    
    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, fails the equals check and raises a RuntimeException that
        // names the tag found.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll(){
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
