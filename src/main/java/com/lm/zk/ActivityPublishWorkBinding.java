/*
 * Gives typed access to the activity_publish_work form: ten EditTexts, a submit Button, a return
 * LinearLayout, a clock ImageView and a title TextView. In the constructor, mapBindings fills a
 * 15-slot array from the id table and each final field takes its slot by cast, so the fields are
 * fixed for the binding's life. The layout binds no data, so invalidateAll and executeBindings
 * only set and clear the dirty mask.
 */
package com.lm.zk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityPublishWorkBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Mind the names: tvTitle (slot 2) becomes the TextView titleText, while title (slot 4)
     * becomes the EditText titleEdit. ivReturn, content, editText and numSum land in slots 1, 11,
     * 12 and 13, read below as returnLayout, contentEdit, extraEdit and numSumEdit.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ivReturn, 1);
        viewsWithIds.put(R.id.tvTitle, 2);
        viewsWithIds.put(R.id.clock, 3);
        viewsWithIds.put(R.id.title, 4);
        viewsWithIds.put(R.id.time, 5);
        viewsWithIds.put(R.id.address, 6);
        viewsWithIds.put(R.id.popNum, 7);
        viewsWithIds.put(R.id.companyName, 8);
        viewsWithIds.put(R.id.contacts, 9);
        viewsWithIds.put(R.id.tel, 10);
        viewsWithIds.put(R.id.content, 11);
        viewsWithIds.put(R.id.editText, 12);
        viewsWithIds.put(R.id.numSum, 13);
        viewsWithIds.put(R.id.submit, 14);
    }
    /**
     * All bits are set, so the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    public final EditText addressEdit;
    public final ImageView clockImage;
    public final EditText companyNameEdit;
    public final EditText contactsEdit;
    public final EditText contentEdit;
    public final EditText extraEdit;
    public final LinearLayout returnLayout;
    private final LinearLayout rootLayout;
    public final EditText numSumEdit;
    public final EditText popNumEdit;
    public final Button submitButton;
    public final EditText telEdit;
    public final EditText timeEdit;
    public final EditText titleEdit;
    public final TextView titleText;

    public ActivityPublishWorkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: fourteen ids plus the root. Giving an id slot 15 would require raising
        // this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.addressEdit = (EditText) bindings[6];
        this.clockImage = (ImageView) bindings[3];
        this.companyNameEdit = (EditText) bindings[8];
        this.contactsEdit = (EditText) bindings[9];
        this.contentEdit = (EditText) bindings[11];
        this.extraEdit = (EditText) bindings[12];
        // ivReturn is cast to LinearLayout, so the layout must declare that id on a LinearLayout
        // or this cast throws.
        this.returnLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numSumEdit = (EditText) bindings[13];
        this.popNumEdit = (EditText) bindings[7];
        this.submitButton = (Button) bindings[14];
        this.telEdit = (EditText) bindings[10];
        this.timeEdit = (EditText) bindings[5];
        this.titleEdit = (EditText) bindings[4];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the mask to one bit and schedules the rebind that clears it.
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
            // The copy and reset happen under one lock; nothing else in this pass depends on the
            // copied flags.
            mDirtyFlags = 0;
        }
    }
    public static ActivityPublishWorkBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged as activity_publish_work.
        if (!"layout/activity_publish_work_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublishWorkBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
