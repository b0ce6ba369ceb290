/*
 * Exposes a dialog's download LinearLayout and its TaskControlButton, taken from a FrameLayout
 * root that mapBindings resolves. There are no bound variables. The dirty flags are only set by
 * invalidateAll and cleared by executeBindings, so the update controls are driven directly by
 * whoever holds this binding.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lm.zk.R;
import com.lm.zk.widget.taskbtn.TaskControlButton;

public class DialogUpdateBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map fixes downloadLayout at slot 1 and updateButton at slot 2. The constructor's
        // casts depend on these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_layout, 1);
        sViewsWithIds.put(R.id.update_taskcontrolbutton, 2);
    }
    
    // views
    public final LinearLayout downloadLayout;
    private final FrameLayout rootLayout;
    public final TaskControlButton updateButton;

    /**
     * Starts with all bits set, so the binding counts as pending until it is first executed. The
     * constructor resets the value to 2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public DialogUpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 3 is the root plus the two mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.downloadLayout = (LinearLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cast assumes the view with the update_taskcontrolbutton id is a TaskControlButton. A
        // different widget type there fails with ClassCastException during construction.
        this.updateButton = (TaskControlButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    
    
    public static DialogUpdateBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's marker, null included, is rejected before
        // any cast is tried.
        if (!"layout/dialog_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags is the whole rebind, since no view depends on data.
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
                // Marks a rebind as pending. requestRebind then defers executeBindings to the
                // binding's own scheduling.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
