/*
 * Reads six JSON asset pages of red packet items in the background and opens the list or more
 * screens on taps. loadData runs loadPages on an IO thread through PageLoadAction. loadPages
 * appends each parsed page to dataLists and then signals once. onDataLoaded then feeds page 5 to
 * the adapter on the main thread. The browse tap opens ListActivity only after that page exists.
 */
package com.lm.zk.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lm.zk.R;
import com.lm.zk.adapter.RedPacketAdapter;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.ui.activity.MoreActivity;
import com.lm.zk.util.JsonUtils;
import com.lm.zk.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment2 extends Fragment {

    private RedPacketAdapter adapter;
    private LinearLayout browseView;
    private LinearLayout newsView;

    /**
     * Filled from the IO thread by loadPages and read on the main thread, hence the synchronized
     * wrapper; when every read succeeds, index i holds the page from asset i.
     */
    private List<ArrayList<RedPacket>> dataLists = Collections.synchronizedList(new ArrayList<>());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1_layout, container, false);
        initViews(view);
        loadData();
        return view;
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        browseView = (LinearLayout) view.findViewById(R.id.browse);
        newsView = (LinearLayout) view.findViewById(R.id.news);
        adapter = new RedPacketAdapter();

        browseView.setOnClickListener(BrowseClickListener.create(this));
        newsView.setOnClickListener(NewsClickListener.create(this));
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Log.e("parseData","parseDatarun");
        // subscribeOn runs loadPages on an IO thread, and observeOn delivers the data, error and
        // completion callbacks on the main thread, where the adapter is touched.
        Observable.create(PageLoadAction.create(this)) //创建对象，绑定一个针对Subscriber写数据的回调
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataLoadedAction.create(this), //观察数据的到来，更新UI
                        ErrorLogAction.getInstance(), //出现异常时回调
                        NoOpAction.getInstance());//完成时回调
    }

    /**
     * 读取Assets目录下的数据文件，将它解析后添加进List中
     */
    void loadPages(Subscriber subscriber) {
        // Reads home0.json to home5.json in order; for example, i = 3 gives home3.json.
        for (int i = 0; i < 6; i++) {
            InputStream is = null;
            try {
                is = getResources().getAssets().open("home@.json".replace("@", "" + i));
                // 将Json文件内容读取出来
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                        is, "utf-8"));
                String line = "";
                String result = "";
                // readLine drops line breaks and each line is trimmed, so the page text is joined
                // without newlines before parsing.
                while ((line = bufReader.readLine()) != null)
                    result += line.trim();
                bufReader.close();
                result = result.trim(); // 去除首尾空白
                // Only the list field of the parsed InfoList is kept, appended in read order.
                dataLists.add(JsonUtils.fromJson(result, InfoList.class).list);
                Log.i("size",dataLists.get(0).size()+"");
            }
            catch (Exception e) {
                e.printStackTrace();
                // Any failing page, including a parse error, reports onError and returns, so later
                // pages are not read and onNext never fires; pages read earlier stay in dataLists.
                subscriber.onError(e);
                LogUtils.log("我出错啦在" + i);
                return;
            }
            finally {
                // 关闭Assets资源文件的读取
                if (is != null) {
                    try {
                        is.close();
                    }
                    catch (IOException e) {
                    }
                }
            }
        }
        // The emitted value is null and is only a signal that all six pages were stored.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    /**
     * 启动响应的ListActivity
     */
    private void startListActivity() {
        if (dataLists.size() > 5) { //数据未加载完时不响应
            ListActivity.start(getActivity(), "职位信息", dataLists.get(5));
        }
    }

    /**
     * 启动更多的Activity
     */
    private void startMoreActivity() {
        MoreActivity.start(getActivity());
    }

    void onNewsClick(View view) {
        startMoreActivity();
    }

    void onDataLoaded(Object o) {
        List<RedPacket> list = new ArrayList<>();
        // Copies page 5 item by item into a new list, so the adapter gets its own list rather than
        // the stored page.
        for (int i = 0; i < dataLists.get(5).size(); i++)
            list.add(dataLists.get(5).get(i));
        adapter.setItems(list);
    }

    void onBrowseClick(View view) {
        startListActivity();
    }

    static void noOp() {

    }

    static void logError(Throwable throwable) {
        Log.e("TAG", "数据加载失败");
    }


}
