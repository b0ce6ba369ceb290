/*
 * Binds one HomeFunc to a tile's icon and name views. setFunc stores the tile, raises bit 0x1,
 * notifies property callbacks with id 3 and requests a rebind. executeBindings reads the public
 * icon and name fields and writes them whenever bit 0x1 or bit 0x2 is set. With no id map,
 * mapBindings locates the three views by their layout tags. Only nameText is exposed publicly, and
 * setVariable accepts no id, so the tile is bound solely through setFunc.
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

import com.lm.zk.model.HomeFunc;

public class ItemLayoutHomeFuncBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView nameText;
    private final CardView rootCard;
    private final ImageView iconImage;
    /**
     * This is the bound tile. When it is null, both the icon and the name are cleared at the next
     * rebind.
     */
    private HomeFunc func;

    /**
     * Every bit is set until the constructor's invalidateAll stores 2. The first rebind therefore
     * passes the 0x3 mask and fills the tile.
     */
    private long mDirtyFlags = -1L;

    public ItemLayoutHomeFuncBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 3 holds the root card at 0, the icon at 1 and the name at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        // The child views' binding tags are cleared after capture, as the root's is.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static ItemLayoutHomeFuncBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_home_func_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutHomeFuncBinding(bindingComponent, view);
    }

    public void setFunc(HomeFunc func) {
        this.func = func;
        synchronized (this) {
            // OR keeps a pending 0x2. For example, 0x2 becomes 0x3, and either bit alone would
            // trigger the update.
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(3);
        // This only schedules the rebind, so rapid setFunc calls are written once with the last
        // tile stored.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both locals stay null when no tile is set, so the name text and the icon are then
        // cleared.
        java.lang.String clazzName = null;

        Drawable clazzIcon = null;
        // The tile is read once into a local, so the name and icon come from one object even if
        // setFunc runs meanwhile.
        HomeFunc clazz = this.func;

        // For example, after setFunc the flags are 0x1, and 0x1 AND 0x3 is non-zero, so the fields
        // are read. Flags of 0 skip the read.
        if ((dirtyFlags & 0x3L) != 0) {


            if (clazz != null) {
                // read clazz.name
                clazzName = clazz.name;
                // read clazz.icon
                clazzIcon = clazz.icon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The writes use the same mask as the reads, so the views are only touched when values
            // were just recomputed.
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, clazzIcon);
            TextViewBindingAdapter.setText(this.nameText, clazzName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 with 0x2. That bit still forces both views to be
            // rewritten from the current tile.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
