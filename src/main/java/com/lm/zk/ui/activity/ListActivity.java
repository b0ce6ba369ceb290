/*
 * Shows a titled list of RedPacket items passed in by the caller, under a loading dialog that
 * closes itself after five seconds. start packs the title and the list into the intent's extras.
 * onCreate reads the title into the toolbar, wires the back button, shows the dialog and fills the
 * RecyclerView from the same extras. Tapping a row opens DetailsActivity for that item.
 */
package com.lm.zk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lm.zk.ActivityListBinding;
import com.lm.zk.R;
import com.lm.zk.adapter.RedPacketAdapter;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.base.BaseViewHolder.OnItemClickListener;
import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.dialog.ThemedDialog;
import com.lm.zk.widget.RecycleViewItemDivider;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity implements OnItemClickListener {
    private ThemedDialog progressDialog;
    private ActivityListBinding binding;
    private RedPacketAdapter adapter;
    private TextView titleView;
    private Handler handler = new Handler();

    /**
     * The list travels as a Serializable extra under "data", which initRecyclerView reads back;
     * the title goes under "title".
     */
    public static void start(final Activity context, String title, ArrayList<RedPacket> data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", data);
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_list);

        titleView = (TextView)findViewById(R.id.toolbar_title);
        // Assumes the activity was started with extras, as start does; getExtras() would otherwise
        // return null.
        titleView.setText(getIntent().getExtras().getString("title"));
        binding.backImage.setOnClickListener(this::onBackClick);

        // The dialog is shown before the list is filled, and its timed dismissal is scheduled
        // inside showLoadingDialog.
        showLoadingDialog();
        initRecyclerView();
    }

    void onBackClick(View view) {
        finish();
    }

    final void onJobClick(ViewGroup parent, View view, int position) {
        // Looks up the tapped item by adapter position, so the position must index the adapter's
        // current items.
        DetailsActivity.start(this, "兼职详情", (RedPacket) adapter.getItems().get(position));

    }
    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewItemDivider(this));

        adapter = new RedPacketAdapter();
        // Cast back to the list type that start stored; the adapter receives it only after it is
        // attached to the RecyclerView.
        List<RedPacket> data = (List<RedPacket>) getIntent().
                getSerializableExtra("data");
        // Row clicks reach onJobClick through this method reference, not the interface method
        // onItemClick.
        adapter.setOnItemClickListener(this::onJobClick);
        recyclerView.setAdapter(adapter);
        adapter.setItems(data);
    }



    private void showLoadingDialog() {
        // Any earlier dialog is cancelled first so only one loading dialog is open at a time.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new ThemedDialog(this, R.style.Dialog);

        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_progress, null);

        AVLoadingIndicatorView dialogTextView = (AVLoadingIndicatorView) view.findViewById(R.id.gif);
        //  设置内容
        progressDialog.setView(view);
        progressDialog.show();
        //  五秒后自动消失
        handler.postDelayed(this::dismissLoadingDialog, 5000);
        // Centres the dialog window on screen.
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
    }
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks stops the five-second dismissal from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }

    /* 关闭加载对话框 */
    final void dismissLoadingDialog() {
        progressDialog.dismiss();
    }
}
