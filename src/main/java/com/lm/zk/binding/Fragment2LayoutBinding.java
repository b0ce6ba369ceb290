/*
 * Exposes the views of a layout with a CoordinatorLayout root: a CollapsingToolbarLayout, a
 * location row, a title and a clock, two RecyclerViews, two card rows, and a section TextView.
 * mapBindings looks them up through eleven mapped ids. No data is bound, so executeBindings only
 * clears the dirty flags. Adapters and text for these views are supplied by the code holding the
 * binding, and the same view ids appear in Fragment1LayoutBinding and Fragment4LayoutBinding under
 * different indexes.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;

public class Fragment2LayoutBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take indexes 1 to 11. Each index is the bindings slot that one constructor cast
        // reads, so reordering the map means updating those casts.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.location, 2);
        sViewsWithIds.put(R.id.locationResult, 3);
        sViewsWithIds.put(R.id.startLocation, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.clock, 6);
        sViewsWithIds.put(R.id.func_rv, 7);
        sViewsWithIds.put(R.id.cardWork, 8);
        sViewsWithIds.put(R.id.cardPublish, 9);
        // The view with the textView6 id is exposed as sectionText, taken from slot 10.
        sViewsWithIds.put(R.id.textView6, 10);
        sViewsWithIds.put(R.id.home_rv, 11);
    }
    
    // views
    public final LinearLayout cardPublishLayout;
    public final LinearLayout cardWorkLayout;
    public final ImageView clockImage;
    public final RecyclerView funcRecycler;
    public final RecyclerView homeRecycler;
    public final LinearLayout locationLayout;
    public final TextView locationResultText;
    private final CoordinatorLayout rootLayout;
    public final ImageView startLocationImage;
    public final TextView sectionText;
    public final TextView titleText;
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Begins with every bit set, so the binding reports a pending rebind until invalidateAll in
     * the constructor sets the value to 1 and a rebind clears it.
     */
    private long mDirtyFlags = -1L;
    public Fragment2LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 12 is the root at slot 0 plus the eleven mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cardPublishLayout = (LinearLayout) bindings[9];
        this.cardWorkLayout = (LinearLayout) bindings[8];
        this.clockImage = (ImageView) bindings[6];
        // func_rv and home_rv come back as two separate RecyclerView references, one from slot 7
        // and one from slot 11. Each needs its own adapter and layout manager from the caller.
        this.funcRecycler = (RecyclerView) bindings[7];
        this.homeRecycler = (RecyclerView) bindings[11];
        this.locationLayout = (LinearLayout) bindings[2];
        this.locationResultText = (TextView) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's layout marker tag, so bind on this same root would now fail its tag
        // check.
        this.rootLayout.setTag(null);
        this.startLocationImage = (ImageView) bindings[4];
        this.sectionText = (TextView) bindings[10];
        this.titleText = (TextView) bindings[5];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    
    
    public static Fragment2LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the exact marker string for this layout. Any other tag or a null tag ends
        // in a RuntimeException.
        if (!"layout/fragment2_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment2LayoutBinding(bindingComponent, view);
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. With nothing bound, this is the whole
            // of the rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
                // Sets a single pending bit and then asks for a rebind, which the binding performs
                // later rather than within this call.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
