/*
 * Binds RedPacket rows into PacketItemBinding views. It picks an icon from the packet's code and
 * reformats a yyyy-MM-dd date string into a year-month-day pattern with unit characters before it
 * sets the packet on the binding.
 */
package com.lm.zk.adapter;

import android.util.Log;

import com.lm.zk.R;
import com.lm.zk.base.BaseRecyclerAdapter;
import com.lm.zk.binding.PacketItemBinding;
import com.lm.zk.model.RedPacket;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RedPacketAdapter extends BaseRecyclerAdapter<RedPacket, PacketItemBinding> {

    @Override
    public int getDataItemViewType(int i) {
        return R.layout.item_layout_packet;
    }

    @Override
    protected void bindItem(PacketItemBinding binding, RedPacket packet) {
        // Evenness is tested first. Code 6 takes list_pd even though 6 is also divisible by 3,
        // code 9 takes list_cx, and code 7 falls through to list_dy.
        if (packet.getCode() % 2 == 0)
            binding.imagePacket.setImageResource(R.mipmap.list_pd);
        else if (packet.getCode() % 3 == 0)
            binding.imagePacket.setImageResource(R.mipmap.list_cx);
        else
            binding.imagePacket.setImageResource(R.mipmap.list_dy);

        // With a null date the read text is not touched at all.
        if (packet.getDate() != null) {
            String str = packet.getDate();
            Log.i("---------------", str);
            // New formatter instances are created for each bind, because SimpleDateFormat keeps
            // mutable parse state.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = null;
            try {
                date = sdf.parse(str);
                Log.i("xxxxxxxxxxxx", date.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If parsing throws, date stays null and the raw string is shown unchanged.
            String datetime = date == null ? str : sdf2.format(date);
            binding.read.setText(datetime);
        }
        binding.setPacket(packet);
    }
}
