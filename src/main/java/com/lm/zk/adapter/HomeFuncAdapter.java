/*
 * Supplies the home screen's eight function tiles to a BaseRecyclerAdapter. It pairs each title
 * with the icon at the same index and passes null as the third HomeFunc argument. Rows bind
 * through ItemLayoutHomeFuncBinding.setFunc, which marks the binding dirty and schedules a rebind.
 */
package com.lm.zk.adapter;

import android.content.Context;

import com.lm.zk.R;
import com.lm.zk.base.BaseRecyclerAdapter;
import com.lm.zk.binding.ItemLayoutHomeFuncBinding;
import com.lm.zk.model.HomeFunc;

import java.util.ArrayList;
import java.util.List;

public class HomeFuncAdapter extends BaseRecyclerAdapter<HomeFunc, ItemLayoutHomeFuncBinding> {

    private int[] icons;
    private String[] titles;

    public HomeFuncAdapter(Context context) {
        titles = new String[]{"热门兼职", "周末兼职", "趣味兼职", "高薪兼职", "生活服务", "商超/酒店", "餐饮服务", "IT/互联网"};
        icons = new int[]{R.mipmap.func01, R.mipmap.func02, R.mipmap.func03, R.mipmap.func04, R.mipmap.func05, R.mipmap.func06, R.mipmap.func07, R.mipmap.func08};
        List<HomeFunc> list = new ArrayList<HomeFunc>();
        // The loop runs over titles.length, so icons must hold at least eight entries to match the
        // eight titles.
        for (int i = 0; i < titles.length; i++) {
            list.add(new HomeFunc(context.getResources().getDrawable(icons[i]), titles[i], null));
        }
        setItems(list);
    }

    @Override
    public int getDataItemViewType(int i) {
        // One layout id is returned for every position, so all tiles share a single view type.
        return R.layout.item_layout_home_func;
    }

    @Override
    protected void bindItem(ItemLayoutHomeFuncBinding binding, HomeFunc func) {
        binding.setFunc(func);
    }
}
