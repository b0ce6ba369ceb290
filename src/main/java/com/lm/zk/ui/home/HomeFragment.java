/*
 * Builds the home tab: a four-column grid of shortcuts, two cards that open other screens, and a
 * single-column list of red-packet items. When the view is created it shows a loading dialog, then
 * reads ten JSON assets on an io thread into dataGroups, one list per file in file order. Back on
 * the main thread, group 0 fills the home list. Shortcut taps hand later groups to ListActivity,
 * so they respond only once enough files have loaded; the dialog closes itself after five seconds.
 */
package com.lm.zk.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lm.zk.R;
import com.lm.zk.adapter.HomeFuncAdapter;
import com.lm.zk.adapter.RedPacketAdapter;
import com.lm.zk.base.BaseViewHolder;
import com.lm.zk.model.Info;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.activity.AboutActivity;
import com.lm.zk.ui.activity.DetailsActivity;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.ui.activity.PublishWorkActivity;
import com.lm.zk.ui.dialog.ThemedDialog;
import com.lm.zk.util.DensityUtil;
import com.lm.zk.util.JsonUtils;
import com.lm.zk.util.LogUtils;
import com.lm.zk.widget.RecycleViewItemDivider;
import com.lm.zk.widget.SpaceItemDecoration;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class HomeFragment extends Fragment {
    private List<ImageView> bannerViews = new ArrayList<>();
    /**
     * Index i holds the list parsed from home{i}.json. The io thread appends to it while
     * main-thread click handlers read it, which the synchronized wrapper accounts for; entries are
     * never removed, so a failed load keeps only the groups read before the failure.
     */
    private List<ArrayList<RedPacket>> dataGroups = Collections.synchronizedList(new ArrayList<>());

    private RecyclerView homeRecycler;

    private RedPacketAdapter homeAdapter;
    private List<Info> infos = new ArrayList<>();
    private int selectedPage = 0;
    private LinearLayout workCard, publishCard;
    private boolean showProgress = true;
    private RecyclerView funcRecycler;
    private ThemedDialog loadingDialog;
    /**
     * Replaces any open dialog with a fresh progress dialog and shows it. The Handler is bound to
     * the calling thread, the main thread when reached from onCreateView, so the dismissal five
     * seconds later runs there too.
     */
    private void showLoadingDialog() {
        // Cancelling first keeps a repeated call from leaving the earlier dialog on screen.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        loadingDialog = new ThemedDialog(getContext(), R.style.Dialog);

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_layout_progress, null);
        AVLoadingIndicatorView avi = view.findViewById(R.id.gif);
        loadingDialog.setView(view);
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 5000); // 5秒后取消

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Depends on showLoadingDialog having created the dialog first.
     */
    final void dismissLoadingDialog() {
        showProgress = false;
        loadingDialog.dismiss();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to run before requestData, because the loaded data goes into homeAdapter,
        // which initViews creates.
        View view=inflater.inflate(R.layout.fragment2_layout,container,false);
        initViews(view);
        requestData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }

    //初始化控件
    private void initViews(View view) {
        funcRecycler =view.findViewById(R.id.func_rv);
        final HomeFuncAdapter funcAdapter = new HomeFuncAdapter(getContext());
        // Four columns. Taps go to onFuncItemClick together with the adapter, so the tapped item's
        // name can be read.
        funcRecycler.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        funcRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 1.5f), 3));
        funcRecycler.setAdapter(funcAdapter);
        funcAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                onFuncItemClick(funcAdapter, parent, v, position);
            }
        });
        workCard=(LinearLayout)view.findViewById(R.id.cardWork);
        publishCard=(LinearLayout)view.findViewById(R.id.cardPublish);
        workCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWorkClick(v);
            }
        });
        publishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishClick(v);
            }
        });
        homeRecycler=view.findViewById(R.id.home_rv); //Recycler 控件
        // One span, so the staggered layout acts as a plain vertical list.
        homeRecycler.setLayoutManager(new StaggeredGridLayoutManager( 1, StaggeredGridLayoutManager.VERTICAL));
        homeRecycler.addItemDecoration(new RecycleViewItemDivider(getActivity(), getResources().getDimensionPixelSize(R.dimen.padding),false, true));
        homeAdapter=new RedPacketAdapter();
        homeAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                onHomeItemClick(parent, v, position);
            }
        });
        homeRecycler.setAdapter(homeAdapter);
    }

    private void onHomeItemClick(ViewGroup parent, View v, int position) {
        // The position indexes the adapter's current items, which fillAdapter copied from group 0.
        DetailsActivity.start(getActivity(),"职位详情", homeAdapter.getItems().get(position));

    }

    /**
     * Maps shortcut positions to groups out of file order: positions 0 to 3 use groups 1 to 4,
     * positions 4 to 6 use groups 6 to 8, and position 7 uses group 5. For example, position 4
     * opens home6.json's list, titled with that item's name; positions above 7 do nothing.
     */
    private void onFuncItemClick(HomeFuncAdapter funcAdapter, ViewGroup parent, View v, int position) {
            // Group 8 is the highest index used, so nine loaded groups are enough. Below that,
            // taps are ignored, including after a failure before the ninth file.
            if (dataGroups.size() < 9) { //数据未加载完时不响应
                return;
            }
            String name=funcAdapter.getItems().get(position).name;
            Log.e("name",name);
            if(position==0){
                ListActivity.start(getActivity(),name,dataGroups.get(1));
            }else if(position==1){
                ListActivity.start(getActivity(),name,dataGroups.get(2));
            }else if(position==2){
                ListActivity.start(getActivity(),name,dataGroups.get(3));
            }else if(position==3){
                ListActivity.start(getActivity(),name,dataGroups.get(4));
            }else if(position==4){
                ListActivity.start(getActivity(),name,dataGroups.get(6));
            }else if(position==5){
                ListActivity.start(getActivity(),name,dataGroups.get(7));
            }else if(position==6){
                ListActivity.start(getActivity(),name,dataGroups.get(8));
            }else if(position==7){
                ListActivity.start(getActivity(),name,dataGroups.get(5));
            }

    }

    /**
     * Runs loadData on an io-scheduler thread and delivers its single null item, error or
     * completion on the main thread. The null item carries nothing; the results travel through
     * dataGroups.
     */
    private void requestData() {
        Log.e("parseData", "parseDatarun");
        showLoadingDialog();
        rx.Observable
                .create(new rx.Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        loadData((Subscriber) o);

                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                fillAdapter(o);
                            }
                        },
                        new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                logError((Throwable) o);
                            }
                        },
                        new rx.functions.Action0() {
                            @Override
                            public void call() {
                                doNothing();
                            }
                        }
                );
    }

    /**
     * Ignores its argument and copies group 0 (home0.json) into a new list for the adapter. It
     * runs only after all ten files have parsed, because loadData emits only on success.
     */
    private void fillAdapter(Object o) {
        List<RedPacket> homeData = new ArrayList<>();
        for(int i=0;i<dataGroups.get(0).size();i++){
            homeData.add(dataGroups.get(0).get(i));
        }
        homeAdapter.setItems(homeData);

    }

    /**
     * Reads home0.json to home9.json in turn and appends each parsed list to dataGroups. The first
     * exception of any kind goes to onError and ends the loop, so onNext and onCompleted are
     * reached only when all ten files load.
     */
    private void loadData(Subscriber objectSubscriber) {
        for(int i=0;i<10;i++) {
            InputStream is = null;
            try {
                is = getResources().getAssets().open("home@.json".replace("@", i + ""));
                BufferedReader br =
                        new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuffer stringBuffer = new StringBuffer();
                for (String line = null; (line = br.readLine()) != null; ) {
                    // Each line is trimmed and joined with no separator, so line breaks and edge
                    // whitespace vanish; a string value split across lines would be joined.
                    stringBuffer.append(line.trim());
                }
                br.close();
                String string = stringBuffer.toString().trim();
                InfoList catalog = JsonUtils.fromJson(string, InfoList.class);
                dataGroups.add(catalog.list);
                // Logs the size of group 0 on every pass, not the size of the group just added.
                Log.i("size",dataGroups.get(0).size()+"");
            } catch (Exception e) {
                e.printStackTrace();
                objectSubscriber.onError(e);
                LogUtils.log("我出错啦在" + i);
                return;
            } finally {
                // Runs on success and on failure; an IOException from this second close is
                // ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        objectSubscriber.onNext(null);
        objectSubscriber.onCompleted();
    }
    /**
     * The throwable itself is not logged, only a fixed message.
     */
    private static void logError(Throwable throwable) {
        Log.e("TAG","数据加载失败");
    }

    private static void doNothing() {
    }

    private void onPublishClick(View v) {
        PublishWorkActivity.start(getActivity());
    }

    private void onWorkClick(View v) {
        AboutActivity.start(getActivity());
    }




}
