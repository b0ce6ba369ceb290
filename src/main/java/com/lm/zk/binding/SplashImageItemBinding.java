/*
 * Binds the splash image layout. It holds only the root RelativeLayout and bannerImage and has no
 * bound variables. So its binding pass does nothing except reset the dirty flags, and the class
 * mainly gives typed access to the image view. The constructor maps the views, tags the root and
 * requests an initial rebind.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lm.zk.R;

public class SplashImageItemBinding extends ViewDataBinding {
@SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only bannerImage is looked up by id, at slot 1. Slot 0 is the tagged root, which is why
        // mapBindings is given a count of 2.
        viewsWithIds.put(R.id.banner_image, 1);
    }
    // views
    public final ImageView bannerImage;
    private final RelativeLayout mboundView0;
    /**
     * All bits start set, so hasPendingBindings is true until the first binding pass clears them.
     */
    private long mDirtyFlags = -1L;

    public SplashImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.bannerImage = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the initial pass. With no variables, that pass only brings the flags back to
        // zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any non-zero value is enough here, because no code tests individual
                // bits.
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

    public static SplashImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, so a view from another layout is
        // never cast into these fields.
        if (!"layout/item_splash_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SplashImageItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole effect of a pass. Afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
