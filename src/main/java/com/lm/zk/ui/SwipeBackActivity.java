/*
 * Base activity that builds a full-size SwipeBackLayout in onCreate and hands it the activity in
 * onPostCreate, which runs after subclasses have set their content view in their own onCreate;
 * view lookups fall back to that layout.
 */
package com.lm.zk.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lm.zk.base.BaseActivity;
import com.lm.zk.widget.SwipeBackLayout;

/**
 * 提供滑动返回Activity默认实现
 */
public class SwipeBackActivity extends BaseActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    public View findViewById(int id) {
        // Searches the swipe layout's tree when the activity's own lookup finds nothing; before
        // onCreate creates the layout, a failed lookup simply returns null.
        View v = super.findViewById(id);
        if (v == null && swipeBackLayout != null) {
            v = swipeBackLayout.findViewById(id);
        }
        return v;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(params);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }
}
