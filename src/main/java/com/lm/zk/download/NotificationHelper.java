/*
 * Posts and cancels the app's status-bar notifications through one eagerly created instance. New
 * notifications get ids from a static counter that starts at 2560 and is incremented before each
 * use. showNotificationWithIntent can instead reuse a given id to replace an existing
 * notification. A receiver registered on the application context cancels the notification whose id
 * arrives in the notification_id extra, which showNotificationWithIntent writes into the broadcast
 * intent it wraps.
 */
package com.lm.zk.download;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lm.zk.AppApplication;
import com.lm.zk.AppPaths;
import com.lm.zk.R;

/**
 * 通知工具类
 */
public class NotificationHelper {
    private Context context;
    private NotificationManagerCompat notificationManager;

    private NotificationHelper() {
        context = AppApplication.getInstance();
        notificationManager = NotificationManagerCompat.from(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppPaths.cancelNotifiAndOpenAction);
        intentFilter.addAction(AppPaths.cancelNotifiAction);
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields 0, so notification id 0 is cancelled in that case.
                int notificationId = intent.getIntExtra("notification_id", 0);
                cancelNotification(notificationId);
            }
        }, intentFilter);
    }

    private static NotificationHelper instance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return instance;
    }

    /**
     * Holds the last id handed out; ++baseId makes the first allocated id 2561.
     */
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
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.logo)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(false);

        // For id -1, baseId + 1 predicts the id the notify call below will allocate, so the extra,
        // the request code and the posted notification match. For example, baseId 2565 gives 2566
        // for all three, and 2566 is returned.
        if (intent != null) {
            intent.putExtra("notification_id", id == -1 ? baseId + 1 : id);
            // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code take
            // the new extras.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, id == -1 ? baseId + 1 : id,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
        }

        notificationManager.notify(id == -1 ? ++baseId : id, builder.build());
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
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(false)
                .setTicker("");
        if (vibrate) {
            // Android vibration pattern: wait 0 ms, vibrate 1 s, pause 1 s, vibrate 1 s.
            long[] vibratePattern = new long[]{0, 1000, 1000, 1000};
            builder.setVibrate(vibratePattern);
        }
        // Always allocates a new id, so repeated calls post separate notifications.
        notificationManager.notify(++baseId, builder.build());
        return baseId;
    }

    /**
     * 取消指定通知
     *
     * @param notificationId 要取消的通知的id
     */
    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
