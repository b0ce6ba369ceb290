/*
 * Exposes the views of a dialog layout with a FrameLayout root: two LinearLayouts, two TextViews,
 * four ImageViews and a Button. mapBindings locates them through the id map, so callers can attach
 * their own listeners and state. There are no bound variables. setVariable and onFieldChange
 * accept nothing, and executeBindings only consumes the dirty flags, so every change to these
 * views is made by the caller's code.
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;

public class DialogLiuyanBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 9 in this map are the slots the constructor reads back from the bindings
        // array. Index 0 is reserved for the root.
        sViewsWithIds.put(R.id.start_skip, 1);
        sViewsWithIds.put(R.id.jump, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.select_sex, 4);
        sViewsWithIds.put(R.id.boy, 5);
        sViewsWithIds.put(R.id.girl, 6);
        sViewsWithIds.put(R.id.stu, 7);
        sViewsWithIds.put(R.id.worker, 8);
        sViewsWithIds.put(R.id.begin, 9);
    }

    // views
    public final Button beginButton;
    public final ImageView boyImage;
    public final ImageView girlImage;
    public final TextView jumpText;
    private final FrameLayout rootLayout;
    public final LinearLayout selectSexLayout;
    public final LinearLayout startSkipLayout;
    public final ImageView stuImage;
    public final TextView tv1Text;
    public final ImageView workerImage;

    /**
     * Every bit is set at first, so a pending rebind is reported before the first executeBindings.
     * invalidateAll then overwrites the value with 2.
     */
    private long mDirtyFlags = -1L;

    public DialogLiuyanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 10 covers the root plus the nine mapped ids. Adding an id to the map means
        // raising this count and adding a matching cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.beginButton = (Button) bindings[9];
        this.boyImage = (ImageView) bindings[5];
        this.girlImage = (ImageView) bindings[6];
        this.jumpText = (TextView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the root's layout tag, so bind on this same root afterwards fails its tag check.
        this.rootLayout.setTag(null);
        this.selectSexLayout = (LinearLayout) bindings[4];
        this.startSkipLayout = (LinearLayout) bindings[1];
        this.stuImage = (ImageView) bindings[7];
        this.tv1Text = (TextView) bindings[3];
        this.workerImage = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }


    public static DialogLiuyanBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check needs the exact marker string. A view inflated from any other layout, or with
        // no tag, throws instead of being cast wrongly.
        if (!"layout/dialog_liuyan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLiuyanBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock so that hasPendingBindings turns false.
        // Because the layout has no expressions, nothing else happens.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            // Any non-zero value marks the binding pending. requestRebind then schedules
            // executeBindings rather than running it at once.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
