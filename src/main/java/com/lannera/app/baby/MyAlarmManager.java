/*
 * Schedules wake-up alarms that broadcast back to this receiver, and turns each received broadcast
 * into a notification that opens DispatchActivity with the alarm's data URI as the target page.
 * setAlarm books a vaccine reminder at a caller-given time under a caller-chosen request code.
 * setTomorrowAlarm books a record reminder about two days ahead, replacing any earlier one.
 */
package com.lannera.app.baby;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannera.app.App;
import com.lannera.app.common.DispatchActivity;
import com.lannera.common.util.NotifyUtil;
import com.lannera.common.util.StringUtils;

import java.util.Calendar;

public class MyAlarmManager extends BroadcastReceiver {

    public static void setAlarm(Context context,Uri data,String mes,long endTime,int requestCode) {
        Intent intent = new Intent(context, MyAlarmManager.class);
        intent.setAction("Vaccin");
        intent.setType("Vaccin");
        intent.setData(data);
        intent.addCategory("Vaccin");
        intent.putExtra("PARAM_TITLE", "小不点疫苗助手");
        intent.putExtra("PARAM_MESSAGE", mes);
        intent.setClass(context,MyAlarmManager.class);
        //AlarmManager每个Alarm都需要一个唯一的Intent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT );
        //注册定时器
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads endTime as wall-clock milliseconds and wakes the device when the alarm
        // fires.
        am.set(AlarmManager.RTC_WAKEUP, endTime, pendingIntent);
    }
    
    /**
     *  建立两天后早上8点的提醒事件
     */
    public static void setTomorrowAlarm(Context context){
    	Intent intent = new Intent(context, MyAlarmManager.class);
        intent.setAction("lannera");
        intent.setType("lannera");
        intent.setData(Uri.parse("bmbaby://"));
        intent.addCategory("lannera");
        intent.setClass(context,MyAlarmManager.class);
        intent.putExtra("PARAM_TITLE", "小不点育儿");
        intent.putExtra("PARAM_MESSAGE", "您已经有一天没有给你的小不点记录成长了，快来作记录吧！");
        //AlarmManager每个Alarm都需要一个唯一的Intent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,100001, intent, PendingIntent.FLAG_UPDATE_CURRENT );
        //注册定时器
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Two days is 172,800,000 ms, inside int range, so the int product does not overflow
        // before being added to the long.
        long endTime = System.currentTimeMillis()+ 2 * 24 * 60 * 60 * 1000;
        Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(endTime);
    	// Only the hour is set, so the minutes and seconds of the call time remain: called at
    	// 21:35 on day D, it fires at 08:35 on day D+2.
    	calendar.set(Calendar.HOUR_OF_DAY, 8);
    	endTime = calendar.getTimeInMillis();
        am.set(AlarmManager.RTC_WAKEUP, endTime, pendingIntent);
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri data = intent.getData();
    	String title = intent.getStringExtra("PARAM_TITLE");
    	String message = intent.getStringExtra("PARAM_MESSAGE");
		Intent pIntent = new Intent(App.getApp(), DispatchActivity.class);
		// Both scheduling methods set a data URI, which is passed as text under PARAM_TO_PAGE; a
		// broadcast without data would throw here.
		pIntent.putExtra("PARAM_TO_PAGE", data.toString());
		// Request code 2000 and notification id 2000 are shared by every alarm, so a newer
		// notification replaces the shown one and FLAG_UPDATE_CURRENT refreshes its target page.
		PendingIntent it = PendingIntent.getActivity(App.getApp(),2000, pIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		title = StringUtils.isBlank(title)?"来小不点给宝贝留念吧":title;
		NotifyUtil.getInst().showNotification(2000, title,
				message, it);
	}
}
