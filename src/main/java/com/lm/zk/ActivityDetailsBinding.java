/*
 * Binds the activity_details layout to typed view fields and fills nine of its TextViews from a
 * RedPacket model. setRedPacket stores the model, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings takes and clears the mask under the lock. When
 * either bit is set, it reads every text from the model in one pass and writes each to its view;
 * with no model, every text is null. Only the typed setter can supply the model, because
 * setVariable accepts nothing.
 */
package com.lm.zk;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.model.RedPacket;

public class ActivityDetailsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only views without a bound expression are listed here, at slots 10 to 18. Slots 1 to 9 hold
     * the model-bound text views, which mapBindings finds by their layout tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.back, 10);
        viewsWithIds.put(R.id.back1, 11);
        viewsWithIds.put(R.id.dividing1, 12);
        viewsWithIds.put(R.id.textView2, 13);
        viewsWithIds.put(R.id.dividing2, 14);
        viewsWithIds.put(R.id.textView, 15);
        viewsWithIds.put(R.id.collect, 16);
        viewsWithIds.put(R.id.collect_tv, 17);
        viewsWithIds.put(R.id.tel, 18);
    }
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout backLayout;
    public final ImageView back1Image;
    public final LinearLayout collectLayout;
    public final TextView collectText;
    public final View dividing1View;
    public final View dividing2View;
    private final CoordinatorLayout rootLayout;
    private final TextView titleText;
    private final TextView salaryText;
    private final TextView dateText;
    private final TextView popNumText;
    private final TextView introText;
    private final TextView telText;
    public final LinearLayout telLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView companyText;
    public final TextView addressText;
    public final TextView dateText2;
    // variables
    private RedPacket mRedPacket;

    public ActivityDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: the root, nine tagged text views and nine id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.backLayout = (LinearLayout) bindings[10];
        this.back1Image = (ImageView) bindings[11];
        this.collectLayout = (LinearLayout) bindings[16];
        this.collectText = (TextView) bindings[17];
        this.dividing1View = (View) bindings[12];
        this.dividing2View = (View) bindings[14];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the tag here and on each model-bound view below removes the markers mapBindings
        // used to find them.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.salaryText = (TextView) bindings[3];
        this.salaryText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.popNumText = (TextView) bindings[5];
        this.popNumText.setTag(null);
        this.introText = (TextView) bindings[8];
        this.introText.setTag(null);
        this.telText = (TextView) bindings[9];
        this.telText.setTag(null);
        this.telLayout = (LinearLayout) bindings[18];
        this.textView = (TextView) bindings[15];
        this.textView2 = (TextView) bindings[13];
        this.companyText = (TextView) bindings[6];
        this.companyText.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.dateText2 = (TextView) bindings[2];
        this.dateText2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag in the mapping below. On its own it passes the 0x3 test
                // in executeBindings, so a full invalidate rewrites all nine texts from the
                // current model.
                mDirtyFlags = 0x2L;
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
            // setRedPacket may OR in 0x1 after this copy; that bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String introRedPacketDetails = null;
        java.lang.String addressRedPacketDetails = null;
        java.lang.String telRedPacketDetails = null;
        java.lang.String salaryRedPacketDetails = null;
        java.lang.String dateRedPacketDetails = null;
        java.lang.String popNumRedPacketDetails = null;
        java.lang.String companyRedPacketDetails = null;
        // The local copy makes all eight getters read the same model, even if setRedPacket swaps
        // it during the pass.
        com.lm.zk.model.RedPacket redPacket = mRedPacket;
        java.lang.String titleRedPacketDetails = null;

        // Example: after construction plus one setRedPacket call, the mask is 0x2|0x1 = 0x3, and
        // 0x3 & 0x3 is nonzero, so the model is read. A pass with mask 0 skips both blocks and
        // leaves the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, each string keeps its null start value, and the views below
                // receive null text.
                if (redPacket != null) {
                    // read redPacket.intro
                    introRedPacketDetails = redPacket.getIntro();
                    // read redPacket.address
                    addressRedPacketDetails = redPacket.getAddress();
                    // read redPacket.tel
                    telRedPacketDetails = redPacket.getTel();
                    // read redPacket.salary
                    salaryRedPacketDetails = redPacket.getSalary();
                    // read redPacket.date
                    dateRedPacketDetails = redPacket.getDate();
                    // read redPacket.popNum
                    popNumRedPacketDetails = redPacket.getPopNum();
                    // read redPacket.company
                    companyRedPacketDetails = redPacket.getCompany();
                    // read redPacket.title
                    titleRedPacketDetails = redPacket.getTitle();
                }
        }
        // Uses the same test as the read block, so views are written only in passes that read
        // fresh values.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.salaryText, salaryRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.popNumText, popNumRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.introText, introRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.telText, telRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, companyRedPacketDetails);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressRedPacketDetails);
            // getDate feeds both dateText and dateText2, so one date value appears in two places.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText2, dateRedPacketDetails);
        }
    }
    /**
     * Assigns the model before setting the flag, notifies listeners with property id 6, then
     * schedules the rebind that applies it. Passing null clears all nine bound texts on that
     * rebind.
     */
    public void setRedPacket(com.lm.zk.model.RedPacket RedPacket) {
        this.mRedPacket = RedPacket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public static ActivityDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): redPacket
        flag 1 (0x2L): null
    flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /**
     * Both generic hooks return false for every input; the model can only come in through
     * setRedPacket.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
