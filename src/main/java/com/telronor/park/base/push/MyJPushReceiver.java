/*
 * Receives broadcasts from the JPush SDK and handles each one by its action string. It first walks
 * through the extras, then opens MsgActivity with the same extras when a notification is tapped;
 * other actions are only read or logged. Any exception thrown in onReceive is caught and dropped.
 * The class also holds a helper that posts a local notification and removes it four seconds later.
 */
package com.telronor.park.base.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.ui.mine.MsgActivity;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Shared log tag for every Log call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras() may return null. printBundle then throws on keySet(), the catch below
            // drops the exception, and no branch runs.
            Bundle bundle = intent.getExtras();
            printBundle(bundle);

            // The literal comes first in each equals check, so a null action reaches the final
            // else branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                bundle.getString("cn.jpush.android.REGISTRATION_ID");

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, MsgActivity.class);
                // All extras are copied, so MsgActivity receives the notification's payload as it
                // arrived.
                i.putExtras(bundle);
                // The receiver's context is not an Activity, so starting one from it requires
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Chooses a typed getter per key: NOTIFICATION_ID as an int, CONNECTION_CHANGE as a
        // boolean, and EXTRA parsed as a JSON object with one line per inner key. Example: an
        // EXTRA of {"a":"1"} adds "key:cn.jpush.android.EXTRA, value: [a - 1]". All other keys go
        // through the untyped get().
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    // An empty or missing EXTRA is skipped, so no JSON parse is attempted on it.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON is only logged, and the loop goes on with the remaining
                    // keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * 显示通知，4秒后自动取消
     * @param title
     * @param content
     */
    private void showNotifi(String title, String content) {
        // Uses the application context, so the method needs no caller context and works without an
        // Activity.
        final Context context = App.getInstance().getApplicationContext();
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below API 21 (LOLLIPOP) it returns before building anything, so no notification is
        // shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // DEFAULT_ALL turns on sound, vibration and lights.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.about_us_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.about_us_icon));
        // Wraps an empty Intent with request code 1, and the same PendingIntent serves as both the
        // tap action and the full-screen intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(), 0);
        builder.setContentIntent(pendingIntent);
        builder.setFullScreenIntent(pendingIntent, true);
        builder.setAutoCancel(true);
        // Notification id 1 is fixed, so each call replaces any earlier notification with that id.
        // The timer cancels it by the same id.
        nm.notify(1, builder.build());
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                System.out.println("start the cancel task....");
                // If the user has already tapped the notification, setAutoCancel has removed it,
                // and cancelling an id that is no longer shown does nothing.
                nm.cancel(1);
            }
        };
        // Each call creates its own Timer, and the cancel runs on that Timer's background thread
        // after 4000 ms.
        Timer timer = new Timer();
        timer.schedule(timerTask, 4000L);
    }
}
