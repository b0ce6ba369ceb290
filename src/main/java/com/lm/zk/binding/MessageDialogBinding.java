/*
 * Binds the message dialog layout, whose only mapped view is its root FrameLayout. It has no
 * variables and no views looked up by id. The constructor maps the root, clears the root's tag and
 * requests one rebind. That rebind only resets the dirty flags, so the class mostly confirms the
 * layout tag and tracks pending state.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class MessageDialogBinding extends ViewDataBinding {
@SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Both are null because this layout has no included layouts and no id-mapped views.
        // mapBindings fills a single slot, the root.
        viewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * -1 makes a binding pass look pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial rebind is requested only after the root field and the root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding dirty, because executeBindings checks no
                // specific bit.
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

    public static MessageDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag throws instead of being cast to the root FrameLayout.
        if (!"layout/message_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDialogBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all a pass does, since no variable or expression is bound.
            mDirtyFlags = 0;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
