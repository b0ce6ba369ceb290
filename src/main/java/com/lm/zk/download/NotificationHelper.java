package com.lm.zk.download;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.ae;
import android.support.v4.app.an;

import com.lm.zk.AppApplication;
import com.lm.zk.AppPaths;
import com.lm.zk.R;

/**
 * 通知工具类
 */
public class NotificationHelper {
    private Context context;
    private an notificationManager;

    private NotificationHelper() {
        context = AppApplication.getInstance();
        notificationManager = an.a(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppPaths.cancelNotifiAndOpenAction);
        intentFilter.addAction(AppPaths.cancelNotifiAction);
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int notificationId = intent.getIntExtra("notification_id", 0);
                cancelNotification(notificationId);
            }
        }, intentFilter);
    }

    private static NotificationHelper instance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return instance;
    }

    private static int baseId = 2560;

    /**
     * 显示通知提醒
     *
     * @param title    标题
     * @param content  文本
     * @param intent   通知点击事件
     * @param id       通知的id, 为-1时分配新的NotificationId
     * @return 该通知的NotificationId
     */
    public int showNotificationWithIntent(String title, String content, Intent intent, int id) {
        ae.d builder = new ae.d(context);
        builder.a(R.mipmap.logo)
                .a(System.currentTimeMillis())
                .b(true)
                .a(title)
                .b(content)
                .a(false);

        if (intent != null) {
            intent.putExtra("notification_id", id == -1 ? baseId + 1 : id);
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, 2,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.a(contentIntent);
        }

        notificationManager.a(id == -1 ? ++baseId : id, builder.a());
        return id == -1 ? baseId : id;
    }

    /**
     * 显示通知提醒
     *
     * @param title    标题
     * @param content  文本
     * @param vibrate  是否使用震动
     * @return 该通知的NotificationId
     */
    public int showNotification(String title, String content, boolean vibrate) {
        ae.d builder = new ae.d(context);
        builder.a(R.mipmap.logo)
                .b(1)
                .a(System.currentTimeMillis())
                .b(true)
                .a(title)
                .b(content)
                .a(false)
                .c("");
        if (vibrate) {
            long[] vibtionPress = new long[]{0, 1000, 1000, 1000};
            builder.a(vibtionPress);
        }
        notificationManager.a(++baseId, builder.a());
        return baseId;
    }

    /**
     * 取消指定通知
     *
     * @param notificationId 要取消的通知的id
     */
    public void cancelNotification(int notificationId) {
        notificationManager.a(notificationId);
    }
}
