/*
 * Screen that loads six JSON asset files of red packets on a background thread and then offers a
 * search form. loadData parses home0.json to home5.json in order into packetGroups. The main
 * thread then shows group 0 through the adapter, and submitSearch opens ListActivity with group 1
 * once at least two groups are loaded. Clicks on the return image and the submit button are
 * throttled to one per second.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.AssetManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.ActivityAboutBinding;
import com.lm.zk.R;
import com.lm.zk.adapter.RedPacketAdapter;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.util.JsonUtils;
import com.lm.zk.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action1;

public class AboutActivity extends BaseActivity {

    private long lastLoadTime = 0L;
    public ActivityAboutBinding binding;
    private RedPacketAdapter redPacketAdapter;
    /**
     * Written on the io thread by loadData and read on the main thread, hence the synchronized
     * wrapper; index i holds the list parsed from file number i.
     */
    private List<ArrayList<RedPacket>> packetGroups = Collections.synchronizedList(new ArrayList<>());
    private ImageView returnView;

    /**
     * Stops at the first file that fails to open or parse. The subscriber then gets onError, and
     * the groups loaded so far stay in the list, so submitSearch can still work if two or more
     * were read. Lines are trimmed and joined with no separator before parsing. Only when all six
     * files succeed does it emit a single null and complete.
     */
    void loadData(final Subscriber subscriber) {
        InputStream inputStream = null;
        for (int i = 0; i < 6; i++) {
            try {
                String fileName = "home@.json";
                // For i = 3 this gives home3.json.
                fileName = fileName.replace("@", "" + i);
                AssetManager assetManager = getResources().getAssets();
                inputStream = assetManager.open(fileName);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                String str = "";
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    str += line.trim();
                }
                bufferedReader.close();
                str = str.trim();
                InfoList infoList = JsonUtils.fromJson(str, InfoList.class);
                packetGroups.add(infoList.list);
                Log.i("size", packetGroups.get(0).size() + "");
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
                LogUtils.log("我出错啦在" + i);
                return;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    static void logError(Throwable throwable) {
        Log.e("TAG", "数据加载失败");
    }

    void showPackets(Object o) {
        List<RedPacket> redPackets = new ArrayList<>();
        // Copies group 0 into a new list, so the adapter gets its own list rather than the shared
        // one.
        for (int i = 0; i < packetGroups.get(0).size(); i++) {
            redPackets.add(packetGroups.get(0).get(i));
        }
        redPacketAdapter.setItems(redPackets);
    }

    public static void start(Activity launcher) {
        Intent intent = new Intent(launcher, AboutActivity.class);
        launcher.startActivity(intent);
    }

    private void sendBackKey() {
        // Instrumentation.sendKeyDownUpSync may not run on the main thread, so the back key is
        // injected from a new thread; any failure is ignored.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    void onBackClick(Void v) {
        sendBackKey();
    }

    void onSearchClick(Void v) {
        submitSearch();
    }

    static void doNothing() {
    }

    private void startLoading() {

        Log.e("parseData", "parseDatarun");
        // Results are delivered on the main thread only after onCreate returns, so
        // redPacketAdapter, created on the line after this call, is already set when showPackets
        // runs.
        rx.Observable.create(subscriber -> loadData(subscriber)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showPackets(o);
                    }
                },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                logError(throwable);
                            }
                        },
                        () -> doNothing());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        returnView = (ImageView) findViewById(R.id.ivReturn);
        startLoading();
        redPacketAdapter = new RedPacketAdapter();
        RxView.clicks(returnView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackClick(aVoid);
            }
        });

        RxView.clicks(binding.actionSubmit).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSearchClick(aVoid);
            }
        });
    }


    public void submitSearch() {
        // Below two groups there is no group 1 to show, so the click is ignored until loading gets
        // that far.
        if (packetGroups.size() < 2) { //数据未加载完时不响应
            return;
        }
        // All three fields must be non-empty; they are cleared before the list screen opens.
        if (!TextUtils.isEmpty(binding.placeEdit.getText().toString())
                && !TextUtils.isEmpty(binding.thingEdit.getText().toString())
                && !TextUtils.isEmpty(binding.salaryEdit.getText().toString())) {
            binding.placeEdit.setText(null);
            binding.thingEdit.setText(null);
            binding.salaryEdit.setText(null);
            ListActivity.start(this, "一键找工作", packetGroups.get(1));
        } else {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
        }
    }
}
