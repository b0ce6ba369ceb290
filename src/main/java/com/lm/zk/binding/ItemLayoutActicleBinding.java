/*
 * Binds one Classcify to a card item's icon, name and description views. setClassify stores the
 * item, raises bit 0x1, notifies property callbacks with id 3 and requests a rebind.
 * executeBindings then reads the item's public icon, name and desc fields and writes them to the
 * three views whenever bit 0x1 or bit 0x2 is set. With no id map, mapBindings finds all four views
 * from their layout tags. The item can only be set through setClassify, since setVariable accepts
 * no id.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.zk.model.Classcify;

public class ItemLayoutActicleBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final TextView descText;
    private final ImageView iconImage;
    private final TextView nameText;
    private final CardView rootCard;
    /**
     * This is the bound item. A null value leaves the icon and both texts set to null at the next
     * rebind.
     */
    private Classcify classify;

    /**
     * All bits are set until the constructor's invalidateAll stores 2. That value still passes the
     * 0x3 mask, so the first rebind writes the views.
     */
    private long mDirtyFlags = -1L;
    public ItemLayoutActicleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 4 covers the root card at slot 0, the icon at 1, the name at 2 and the
        // description at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        // Each child's binding tag is cleared once it is captured, as each of the other views'
        // tags is above.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    
    public static ItemLayoutActicleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_acticle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutActicleBinding(bindingComponent, view);
    }
    
    public void setClassify(Classcify classify) {
        this.classify = classify;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll. For example, pending flags of 0x2
            // become 0x3 here.
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(3);
        // The rebind is only scheduled, so several setClassify calls before the next frame lead to
        // one executeBindings that uses the latest item.
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These three locals stay null unless a non-null item is read, so a null classify clears
        // all three views.
        java.lang.String classifyName = null;
   
        java.lang.String classifyDesc = null;
        // The field is copied once, so the name, icon and desc below all come from the same object
        // even if setClassify runs concurrently.
        Classcify classify = this.classify;
        Drawable classifyIcon = null;
   
        // Bit 0x1 is set by setClassify and 0x2 by invalidateAll. For example, flags of 0x1 AND
        // 0x3 give 1, which is non-zero, so the fields are reread.
        if ((dirtyFlags & 0x3L) != 0) {
        

            if (classify != null) {
                // read classify.name
                classifyName = classify.name;
                // read classify.icon
                classifyIcon = classify.icon;
                // read classify.desc
                classifyDesc = classify.desc;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask guards the writes as the reads, so the views always receive the values
            // just read, including the nulls.
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, classifyIcon);
            TextViewBindingAdapter.setText(this.nameText, classifyName);
            TextViewBindingAdapter.setText(this.descText, classifyDesc);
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
                // Assignment drops any pending 0x1. The 0x2 bit still covers a full rewrite of all
                // three views.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
