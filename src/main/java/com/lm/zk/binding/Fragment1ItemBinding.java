/*
 * Binds one DuanziInfo to a list item's TextView. setInfo stores the item and raises bit 0x1,
 * invalidateAll raises bit 0x2, and executeBindings copies the item's content into contentText
 * whenever either bit is set. With no id map, mapBindings finds both views from their layout tags
 * alone. The bound value is only reachable through setInfo, because setVariable accepts no id.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.model.DuanziInfo;

public class Fragment1ItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    public final TextView contentText;
    private final LinearLayout rootLayout;
    /**
     * This is the bound item. It may be null, in which case the text is set to null.
     */
    private DuanziInfo info;

    /**
     * Starts at -1L, every bit set, until the constructor's invalidateAll sets 2. At that point
     * the first executeBindings still passes the 0x3 mask and writes the text.
     */
    private long mDirtyFlags = -1L;
    public Fragment1ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        // Clears the view's binding tag once its reference has been captured.
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    
    public static Fragment1ItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment1_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment1ItemBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when info is null, so the TextView then receives null content.
        java.lang.String infoContent = null;
        // The field is copied to a local once, so both checks below work on the same object even
        // if setInfo runs meanwhile.
        DuanziInfo info = this.info;
   
        // Bit 0x1 comes from setInfo and 0x2 from invalidateAll, and either one triggers the
        // update. For example, flags of 0x1 AND 0x3 give 1, which is non-zero, so the content is
        // reread.
        if ((dirtyFlags & 0x3L) != 0) {
        

            if (info != null) {
                // read info.content
                infoContent = info.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read above, so the text and the value read always
            // change together.
            TextViewBindingAdapter.setText(this.contentText, infoContent);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Stores the item before raising the flag. A rebind that starts after the flag is set
     * therefore sees the new value.
     */
    public void setInfo(DuanziInfo info) {
        this.info = info;
        synchronized(this) {
                // OR keeps any bit already pending, such as 0x2 from an earlier invalidateAll.
                mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void invalidateAll(){
        synchronized(this) {
                // Plain assignment replaces all pending bits with 0x2. That bit alone still
                // satisfies the 0x3 mask in executeBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
