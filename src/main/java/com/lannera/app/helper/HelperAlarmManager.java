/*
 * Schedules parenting-tip notifications with AlarmManager and shows them when the alarm broadcast
 * arrives. setHelperAlarm books one daily-tips alarm for tomorrow at 8 o'clock with a random
 * minute, and setNextHelperAlarm books one alarm per map entry through scheduleAlarm. Every alarm
 * targets this receiver with the same action, type, data and category. onReceive turns each
 * alarm's title, message and data URI into a notification that opens DispatchActivity.
 */
package com.lannera.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannera.api.vo.GrowingTip;
import com.lannera.app.App;
import com.lannera.app.common.DispatchActivity;
import com.lannera.common.util.NotifyUtil;
import com.lannera.common.util.StringUtils;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class HelperAlarmManager extends BroadcastReceiver {

    /**
     * id is an offset in milliseconds added to now. Only the day it lands on survives, because the
     * hour is forced to 8 and the minute is random. Example: 21:00 plus 36 hours gives 09:00 two
     * days later, which becomes 08:xx that day.
     */
    private static void scheduleAlarm(Context context, long id, GrowingTip tip) {
        Intent intent =  new Intent(context, HelperAlarmManager.class);
        intent.setAction("Helper");
        intent.setType("Helper");
        intent.setData(Uri.parse("bmbaby://messageType=11&helper"));
        intent.addCategory("Helper");
        intent.putExtra("PARAM_TITLE", "小不点本周育儿贴士");
        intent.putExtra("PARAM_MESSAGE", tip.getContent());
        intent.setClass(context, HelperAlarmManager.class);
        // Intents that differ only in extras count as equal, so the request code 10000 plus the
        // tip id keeps one pending alarm per tip. With FLAG_UPDATE_CURRENT, booking the same tip
        // again refreshes its message instead of adding a second alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, 10000 + tip.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + id);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        Random random = new Random();
        calendar.set(Calendar.MINUTE, random.nextInt(60));
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    public static void setHelperAlarm(Context context) {
        Intent intent =  new Intent(context, HelperAlarmManager.class);
        intent.setAction("Helper");
        intent.setType("Helper");
        intent.setData(Uri.parse("bmbaby://messageType=11&helper"));
        intent.addCategory("Helper");
        intent.putExtra("PARAM_TITLE", "小不点育儿贴士");
        intent.putExtra("PARAM_MESSAGE", "每日育儿精选,花五分钟看一看今天的育儿热点吧");
        intent.setClass(context, HelperAlarmManager.class);
        // The fixed request code 12345 means calling this again replaces the pending daily alarm
        // rather than adding another.
        PendingIntent sender = PendingIntent.getBroadcast(context, 12345, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Adding a day and then forcing the hour to 8 always lands tomorrow between 08:00 and
        // 08:59; called at 23:30, it gives tomorrow 08:xx, never today.
        calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        Random random = new Random();
        calendar.set(Calendar.MINUTE, random.nextInt(60));
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    /**
     * Each key is a time offset and each value its tip; an empty map schedules nothing.
     */
    public static void setNextHelperAlarm(Context context, Map<Long, GrowingTip> map) {
        Set<Map.Entry<Long,GrowingTip>> entrys = map.entrySet();
        for (Map.Entry<Long,GrowingTip> entry : entrys) {
            scheduleAlarm(context, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri intentData = intent.getData();
        String title = intent.getStringExtra("PARAM_TITLE");
        String message = intent.getStringExtra("PARAM_MESSAGE");
        Intent intentNotify = new Intent(App.getApp(), DispatchActivity.class);
        // The alarm's data URI is forwarded as PARAM_TO_PAGE for DispatchActivity. Every alarm
        // built here carries data, which toString needs.
        intentNotify.putExtra("PARAM_TO_PAGE", intentData.toString());
        // Request code 2000 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the newest
        // notification's page extra replaces any older one. Every notification is also shown with
        // id 2000.
        PendingIntent pi = PendingIntent.getActivity(App.getApp(), 2000, intentNotify, PendingIntent.FLAG_UPDATE_CURRENT);
        // A blank or missing title falls back to the weekly-tip title.
        if (StringUtils.isBlank(title)) {
            title = "小不点本周育儿贴士";
        }
        NotifyUtil.getInst().showNotification(2000, title, message, pi);
    }
}
