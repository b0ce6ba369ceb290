/*
 * Activity whose whole content is a RecyclerView built in code. It has a shallow-colored
 * background, uniform padding, a vertical linear list with a divider item decoration and a
 * ClassifyAdapter. onCreate sets it as the content view and shows a titled action bar with an up
 * arrow.
 */
package com.lm.zk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lm.zk.R;
import com.lm.zk.adapter.ClassifyAdapter;
import com.lm.zk.ui.SwipeBackActivity;
import com.lm.zk.widget.RecycleViewItemDivider;

public class ArticleListActivity extends SwipeBackActivity {

	private View createListView() {
		RecyclerView recyclerView = new RecyclerView(this);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.color_shallow));
		int childPadding = getResources().getDimensionPixelSize(R.dimen.padding);
		recyclerView.setPadding(childPadding, childPadding, childPadding, childPadding);
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		recyclerView.addItemDecoration(new RecycleViewItemDivider(getResources().getColor(R.color.color_shallow), 0,
                getResources().getDimensionPixelSize(R.dimen.margin_small), true, false));
		// The adapter and the layout manager receive the application context, not the activity.
		recyclerView.setAdapter(new ClassifyAdapter(getApplicationContext()));
		return recyclerView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createListView());
		getSupportActionBar().setTitle("咨询红包");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
