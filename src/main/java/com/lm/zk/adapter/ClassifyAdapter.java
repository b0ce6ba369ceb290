/*
 * Supplies a fixed list of three category cards to a BaseRecyclerAdapter. It builds them from
 * parallel title, icon and description arrays and hands them over once through setItems. Each row
 * is drawn by passing its Classcify to ItemLayoutActicleBinding.setClassify, which marks the
 * binding dirty and schedules a rebind.
 */
package com.lm.zk.adapter;

import android.content.Context;

import com.lm.zk.R;
import com.lm.zk.base.BaseRecyclerAdapter;
import com.lm.zk.binding.ItemLayoutActicleBinding;
import com.lm.zk.model.Classcify;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseRecyclerAdapter<Classcify, ItemLayoutActicleBinding> {

    private int[] icons;
    private String[] titles, descs;

    public ClassifyAdapter(Context context) {
        titles = new String[]{"能说会道", "舌尖上的刀客", "知识的力量"};
        icons = new int[]{R.mipmap.classcify01, R.mipmap.classcify02, R.mipmap.classcify03};
        descs = new String[]{"10个企业正在招聘", "8个企业正在招聘", "10个企业正在招聘"};
        List<Classcify> list = new ArrayList<Classcify>();
        // The bound is titles.length, so icons and descs must have at least as many entries. Index
        // i pairs the i-th entries of all three arrays.
        for (int i = 0; i < titles.length; i++) {
            list.add(new Classcify(context.getResources().getDrawable(icons[i]), titles[i], descs[i]));
        }
        setItems(list);
    }

    @Override
    public int getDataItemViewType(int i) {
        // Every position gets the same layout id, so all rows share one view type.
        return R.layout.item_layout_acticle;
    }

    @Override
    protected void bindItem(ItemLayoutActicleBinding binding, Classcify classcify) {
        binding.setClassify(classcify);
    }
}
