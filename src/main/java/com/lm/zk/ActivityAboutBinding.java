/*
 * Binds the views of the activity_about layout to typed fields, so callers reach them through one
 * object instead of looking each one up; the layout binds no variables or expressions. The
 * constructor has mapBindings fill an array in which the root takes slot 0 and each id takes the
 * slot given by the static viewsWithIds table, then casts each slot into its field. It then sets
 * the dirty mask and requests a rebind; executeBindings only clears that mask, so
 * hasPendingBindings turns false after the first pass. bind checks the root's layout tag before
 * constructing.
 */
package com.lm.zk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityAboutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 8 must match the indexes
     * cast in the constructor, and slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ivReturn, 1);
        viewsWithIds.put(R.id.tvTitle, 2);
        viewsWithIds.put(R.id.clock, 3);
        viewsWithIds.put(R.id.place, 4);
        viewsWithIds.put(R.id.thing, 5);
        viewsWithIds.put(R.id.salary, 6);
        viewsWithIds.put(R.id.message, 7);
        viewsWithIds.put(R.id.action_submit, 8);
    }
    /**
     * Every bit is set, so the binding reports pending work from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final Button actionSubmit;
    public final ImageView clockImage;
    public final ImageView returnImage;
    public final TextView messageText;
    public final EditText placeEdit;
    public final EditText salaryEdit;
    public final EditText thingEdit;
    public final TextView titleText;
    private final LinearLayout rootLayout;

    public ActivityAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight ids above. A cast below throws ClassCastException if
        // the layout declares a different view type for that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.actionSubmit = (Button) bindings[8];
        this.clockImage = (ImageView) bindings[3];
        this.returnImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[7];
        this.placeEdit = (EditText) bindings[4];
        this.salaryEdit = (EditText) bindings[6];
        this.thingEdit = (EditText) bindings[5];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // A single flag is enough to make hasPendingBindings true until the rebind that
                // requestRebind schedules clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the same lock that invalidateAll uses. A flag set
            // after this point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAboutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the activity_about layout tag. Any other tag, including null, throws
        // with the actual tag in the message.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /**
     * This hook and setVariable both return false for every input, so no variable id or observed
     * field is accepted.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
