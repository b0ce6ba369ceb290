/*
 * Builds a news tab whose list shows categories from ClassifyAdapter; tapping a category opens
 * ListActivity with the data group at the same index. When the view is created it reads fifteen
 * JSON assets on an io thread into dataGroups, one list per file. On success it copies group 0
 * into a separate RedPacketAdapter on the main thread. Unlike the home tab, it shows no loading
 * dialog.
 */
package com.lm.zk.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lm.zk.R;
import com.lm.zk.adapter.ClassifyAdapter;
import com.lm.zk.adapter.RedPacketAdapter;
import com.lm.zk.base.BaseViewHolder;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.util.DensityUtil;
import com.lm.zk.util.JsonUtils;
import com.lm.zk.util.LogUtils;
import com.lm.zk.widget.SpaceItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class NewsFragment extends Fragment {
    /**
     * Index i holds new{i}.json's list. The list is appended to on the io thread and read by
     * main-thread taps, hence the synchronized wrapper.
     */
    private  List<ArrayList<RedPacket>> dataGroups = Collections.synchronizedList(new ArrayList<>());
    private RedPacketAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment4_layout,container,false);
        initViews(view);
        // initViews comes first because fillAdapter writes into the adapter that initViews
        // creates.
        requestData();
        return view;
    }

    private void initViews(View view) {
        recyclerView=view.findViewById(R.id.licai_rv);
        final ClassifyAdapter classifyAdapter = new ClassifyAdapter(getContext());
        // One span, so the categories form a single vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager( 1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 1.5f), 3));
        recyclerView.setAdapter(classifyAdapter);
        adapter=new RedPacketAdapter();
        classifyAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                NewsFragment.this.onItemClick(classifyAdapter, parent, v, position);
            }
        });



    }

    /**
     * A category's position is used directly as the group index, so category order has to match
     * the file numbering.
     */
    private void onItemClick(ClassifyAdapter classifyAdapter, ViewGroup parent, View v, int position) {
            String content = classifyAdapter.getItems().get(position).name;
         // This also handles a partial load: with five groups loaded, positions 0 to 4 open their
         // lists, while tapping position 7 does nothing.
         if (position < dataGroups.size()) { //数据未加载完时不响应
             ListActivity.start(getActivity(), content, dataGroups.get(position));
         }
    }
    /**
     * Same pipeline as the home tab: loadData runs on an io thread and the results arrive on the
     * main thread. The null item only signals that dataGroups is filled.
     */
    private void requestData() {
        Log.e("parseData", "parseDatarun");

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
     * Copies group 0 into a new list; the null argument is ignored.
     */
    private void fillAdapter(Object o) { //填充adapter
        List<RedPacket> homeData = new ArrayList<>();
        for(int i=0;i<dataGroups.get(0).size();i++){
            homeData.add(dataGroups.get(0).get(i));
        }
        adapter.setItems(homeData);

    }

    /**
     * Loops over new0.json to new14.json. The first failing file reports onError and stops the
     * loop, which leaves earlier groups in place and skips onNext and onCompleted.
     */
    private void loadData(Subscriber objectSubscriber) {
        for(int i=0;i<15;i++) {
            InputStream is = null; //流
            try {
                is = getResources().getAssets().open("new@.json".replace("@", i + ""));
                BufferedReader br =
                        new BufferedReader(new InputStreamReader(is, "utf-8")); //存放到缓冲流
                StringBuffer stringBuffer = new StringBuffer(); //缓冲器，读取流中的数据
                // Lines are trimmed and concatenated without separators before JSON parsing.
                for (String line = null; (line = br.readLine()) != null; ) {
                    stringBuffer.append(line.trim()); // 读取数据
                }
                br.close();
                String string = stringBuffer.toString().trim(); // 获取string
                InfoList catalog = JsonUtils.fromJson(string, InfoList.class);

                dataGroups.add(catalog.list);
                Log.i("size",dataGroups.get(0).size()+"");
            } catch (Exception e) {
                e.printStackTrace();
                objectSubscriber.onError(e);
                LogUtils.log("我出错啦在" + i);
                return;
            } finally {

                // Closes the stream whether parsing succeeded or not; errors from closing are
                // ignored.
                if (is != null) { // 流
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
    private static void logError(Throwable throwable) {
        Log.e("TAG","数据加载失败");
    }

    private static void doNothing() {
    }
    }
