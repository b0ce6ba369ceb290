/*
 * Pages a ViewPager through a caller-built list of views. Each view is added to the container when
 * its page is created and removed when it is destroyed. The one click listener set through
 * setListener is attached to each page's guide_start view as that page is instantiated, so it must
 * be set before the pages are created.
 */
package com.lm.zk.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private List<View> views;
    private View.OnClickListener listener;
    private Activity activity;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {

        // A null list counts as zero pages rather than failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the page first among the container's children. The same View object is
        // returned, which isViewFromObject later matches by identity.
        container.addView(views.get(position), 0);
        // Every page view must contain a guide_start view, or findViewById returns null here. If
        // no listener has been set yet, null is passed in.
        views.get(position).findViewById(com.lm.zk.R.id.guide_start).setOnClickListener(listener);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
