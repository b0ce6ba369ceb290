/*
 * Binds the schedule dialog layout, which maps only its root FrameLayout and binds no variables.
 * The constructor fills one slot through mapBindings, clears the root's tag, sets the root tag and
 * calls invalidateAll. The binding pass that follows just resets mDirtyFlags, which switches
 * hasPendingBindings back to false.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ScheduleDialogBinding extends ViewDataBinding {
@SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // With no ids and no includes to resolve, mapBindings has only slot 0, the root, to fill.
        viewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Starts fully dirty, so the first hasPendingBindings call returns true.
     */
    private long mDirtyFlags = -1L;

    public ScheduleDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after the root field and the tags are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The exact bit does not matter here, because executeBindings ignores the value it
                // copies.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ScheduleDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check is the only validation before the cast. A mismatch throws with the tag
        // that was found.
        if (!"layout/scaduale_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScheduleDialogBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero under the lock is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
