/*
 * Holds typed references to the five views of the activity_crosstalk layout: a root LinearLayout,
 * three EditTexts and a submit Button. The constructor has mapBindings fill a five-slot array from
 * the id-to-slot table, and each field takes its slot by cast. The layout binds no expressions, so
 * invalidateAll only sets the dirty mask and executeBindings only clears it.
 */
package com.lm.zk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ActivityCrosstalkBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 2 holds the view with id editText, which this class exposes as extraEdit. Slot 0 is
     * reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.content, 1);
        viewsWithIds.put(R.id.editText, 2);
        viewsWithIds.put(R.id.numSum, 3);
        viewsWithIds.put(R.id.action_submit, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    public final Button actionSubmit;
    public final EditText contentEdit;
    public final EditText numSumEdit;
    private final LinearLayout rootLayout;
    public final EditText extraEdit;

    public ActivityCrosstalkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. If a slot's view type doesn't match its cast below,
        // ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.actionSubmit = (Button) bindings[4];
        this.contentEdit = (EditText) bindings[1];
        this.numSumEdit = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.extraEdit = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with one bit. This is enough for
                // hasPendingBindings to report true until the rebind runs.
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
            // Zeroing under the lock keeps a concurrent invalidateAll from being lost; no view is
            // written in this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityCrosstalkBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag isn't the activity_crosstalk layout marker.
        if (!"layout/activity_crosstalk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCrosstalkBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
