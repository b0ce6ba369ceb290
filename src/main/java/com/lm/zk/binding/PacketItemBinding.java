/*
 * Binds a packet list item to a RedPacket. setPacket stores the packet, sets dirty bit 0x1 and
 * asks for a rebind. executeBindings then reads the title, cycle and price from the packet and
 * writes them into three TextViews. imagePacket and read are only exposed as fields and are never
 * written here. The dirty flags are shared between the setter and the binding pass, always under
 * synchronized(this).
 */
package com.lm.zk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.R;
import com.lm.zk.model.RedPacket;

public class PacketItemBinding extends ViewDataBinding {
@SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includes;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only the image and the read view are found by id, at slots 4 and 5. Slots 0 to 3 are the
        // tagged root, title, price and cycle, so mapBindings gets a count of 6.
        viewsWithIds.put(R.id.image_packet, 4);
        viewsWithIds.put(R.id.read, 5);
    }
    // views
    public final TextView cycle;
    public final ImageView imagePacket;
    private final LinearLayout mboundView0;
    public final TextView price;
    public final TextView read;
    public final TextView title;
    // variables
    private RedPacket mPacket;
    /**
     * Starts with all bits set, so a pending bind is reported before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public PacketItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.price = (TextView) bindings[2];
        this.price.setTag(null);
        this.cycle = (TextView) bindings[3];
        this.cycle.setTag(null);
        this.imagePacket = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.read = (TextView) bindings[5];
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Must come after all the view fields are assigned, because the rebind it requests writes
        // into them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all and bit 0x1 means the packet changed.
                // executeBindings tests 0x3, so either bit alone triggers a full text update.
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

    public static PacketItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PacketItemBinding(bindingComponent, view);
    }
    public void setPacket(RedPacket Packet) {
        // The field is set before the flag, so the rebind requested below always sees the new
        // packet. Null is accepted and later clears all three texts.
        this.mPacket = Packet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // id of the packet variable
        notifyPropertyChanged(3);
        // Runs after the flag is set, so the scheduled executeBindings finds bit 0x1 and does not
        // skip the update.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String packetGetCycle = null;
        String packetGetTitle = null;
        String packetGetPrice = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared while still holding the lock. A setPacket call that arrives
            // during this pass sets 0x1 again, and that change is bound on the next pass.
            mDirtyFlags = 0;
        }
        // field name value mPacket
        RedPacket mPacket = this.mPacket;

        if ((dirtyFlags & 0x3L) != 0) {




                // With a null packet the three strings stay null, so the views are cleared rather
                // than keeping a previous packet's text.
                if (mPacket != null) {
                    // read mPacket.getTitle()
                    packetGetTitle = mPacket.getTitle();
                    // read mPacket.getCycle()
                    packetGetCycle = mPacket.getCycle();
                    // read mPacket.getPrice()
                    packetGetPrice = mPacket.getPrice();
                }
        }
        // Uses the same 0x3 mask as the read step. The views are written only after all three
        // values have been read from one packet reference.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.price, packetGetPrice);
            TextViewBindingAdapter.setText(this.cycle, packetGetCycle);
            TextViewBindingAdapter.setText(this.title, packetGetTitle);
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
