/*
 * Binds the home image item layout. The constructor gets the layout's views from mapBindings and
 * stores them as fields. It then marks everything dirty, so the first executeBindings pass writes
 * mText into titleView. Dirty state is kept in mDirtyFlags under synchronized(this), so
 * invalidation and binding can run on different threads. executeBindings takes a snapshot of the
 * flags and clears them before it reads the text.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lm.zk.R;

public class HomeImageItemBinding extends ViewDataBinding {
@SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps each view id to a slot in the array that mapBindings returns: slot 2 becomes
        // bannerImage and slot 3 becomes dotContainer. Slots 0 and 1 hold the tagged root and
        // titleView, so mapBindings is asked for 4 slots in total.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.banner_imag, 2);
        viewsWithIds.put(R.id.dotContainer, 3);
    }
    // views
    public final ImageView bannerImage;
    public final LinearLayout dotContainer;
    private final RelativeLayout mboundView0;
    public final TextView titleView;
    // variables
    private String mText;
    /**
     * -1 sets every bit, so hasPendingBindings reports true from the start; the constructor's
     * invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.bannerImage = (ImageView) bindings[2];
        this.dotContainer = (LinearLayout) bindings[3];
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every final view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. executeBindings tests the mask 0x5, and 0x4 & 0x5
                // = 0x4 is non-zero, so a full invalidation always rewrites the title.
                mDirtyFlags = 0x4L;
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

    public static HomeImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, including null, throws
        // instead of mapping views into the wrong fields.
        if (!"layout/item_layout_home_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeImageItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change flagged while this pass
            // runs stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field name value mText
        String mText = this.mText;

        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, mText);
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
