/*
 * Binds the fragment3_layout view tree to typed fields: a location row, a title and clock, and the
 * collection, publish, suggestion, about and clean rows with their texts. The constructor has
 * mapBindings fill a 19-slot array. Two of those slots come from layout tags rather than ids, and
 * the constructor then clears those tags on the root and the two inner layouts. Nothing is bound
 * to data, so invalidateAll only sets the dirty mask and executeBindings only resets it;
 * hasPendingBindings reports whether that reset is still due.
 */
package com.lm.zk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Fragment3LayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids start at slot 3 because slots 1 and 2 hold two inner LinearLayouts that have no entry
     * here; mapBindings finds them by their layout tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.location, 3);
        viewsWithIds.put(R.id.locationResult, 4);
        viewsWithIds.put(R.id.startLocation, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.clock, 7);
        viewsWithIds.put(R.id.lin_collection, 8);
        viewsWithIds.put(R.id.collection, 9);
        viewsWithIds.put(R.id.lin_publish, 10);
        viewsWithIds.put(R.id.btn_more_about, 11);
        viewsWithIds.put(R.id.lin_suggestion, 12);
        viewsWithIds.put(R.id.imageView, 13);
        viewsWithIds.put(R.id.textView8, 14);
        viewsWithIds.put(R.id.lin_about, 15);
        viewsWithIds.put(R.id.textView7, 16);
        viewsWithIds.put(R.id.lin_clean, 17);
        viewsWithIds.put(R.id.clean_num, 18);
    }
    private long mDirtyFlags = -1L;
    // views
    public final TextView btnMoreAbout;
    public final TextView cleanNumText;
    public final ImageView clockImage;
    public final TextView collectionText;
    public final ImageView contentImage;
    public final LinearLayout aboutLayout;
    public final LinearLayout cleanLayout;
    public final LinearLayout collectionLayout;
    public final LinearLayout publishLayout;
    public final LinearLayout suggestionLayout;
    public final LinearLayout locationLayout;
    public final TextView locationResultText;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    private final LinearLayout innerLayout2;
    public final ImageView startLocationImage;
    public final TextView aboutText;
    public final TextView suggestionText;
    public final TextView titleText;

    public Fragment3LayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: the root, the two inner layouts, and sixteen ids in slots 3 to 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.btnMoreAbout = (TextView) bindings[11];
        this.cleanNumText = (TextView) bindings[18];
        this.clockImage = (ImageView) bindings[7];
        this.collectionText = (TextView) bindings[9];
        this.contentImage = (ImageView) bindings[13];
        this.aboutLayout = (LinearLayout) bindings[15];
        this.cleanLayout = (LinearLayout) bindings[17];
        this.collectionLayout = (LinearLayout) bindings[8];
        this.publishLayout = (LinearLayout) bindings[10];
        this.suggestionLayout = (LinearLayout) bindings[12];
        this.locationLayout = (LinearLayout) bindings[3];
        this.locationResultText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // innerLayout and innerLayout2 stay private. Like the root, they have their tags cleared
        // once mapped.
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.innerLayout2 = (LinearLayout) bindings[2];
        this.innerLayout2.setTag(null);
        this.startLocationImage = (ImageView) bindings[5];
        // The ids textView7, textView8 and imageView become aboutText, suggestionText and
        // contentImage.
        this.aboutText = (TextView) bindings[16];
        this.suggestionText = (TextView) bindings[14];
        this.titleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single "null" flag, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending.
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed under one lock, so an invalidateAll running at the same
            // time is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static Fragment3LayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws, naming the actual tag, unless the root carries the fragment3_layout tag.
        if (!"layout/fragment3_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Fragment3LayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /**
     * Neither hook accepts anything; both return false for every input.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
