/*
 * Turns push broadcasts whose action is 10001 into a notification, and only logs every other
 * action. The payload bytes are parsed as JSON into a PushMessage, and the matching counter on the
 * app's shared NotifyInfo is raised. For message types 2, 3 and 5 a count summary replaces the
 * message text once more than one has arrived. Tapping the notification opens DispatchActivity
 * with a request string built from the message.
 */
package com.lannera.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lannera.app.App;
import com.lannera.app.common.DispatchActivity;
import com.lannera.common.util.LogUtil;
import com.lannera.common.util.NotifyUtil;
import com.lannera.common.util.SwitchUtil;
import com.lannera.model.NotifyInfo;

public class GetuiPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			String strPayload = "";
			if (payload != null) {
				strPayload = new String(payload);
            }
			PushMessage message = JSON.parseObject(strPayload,PushMessage.class);
			String contentText = message.getContent();
			NotifyInfo notifyInfo = App.getApp().getNotifyInfo();
			int notifyType = message.getMessageType();
			// Gives one id per message type, for example type 5 gives 1005. The same value is the
			// PendingIntent request code, so with FLAG_UPDATE_CURRENT a later message of that type
			// replaces the url extra.
			int notifyId = 1000+notifyType;
			// The count is raised before the switch reads it, so the first message of a type reads
			// 1 and keeps its own text, while the second reads 2 and shows "有2个…".
			notifyInfo.addNotifyCount(notifyType);
			String url = SwitchUtil.getRequestStr(message);
			switch(notifyType){
			case 3:
				if(notifyInfo.getNotifyCount(notifyType)>1){
					contentText = "有"+notifyInfo.getNotifyCount(notifyType)+"个新增关注";
				}
				break;
			case 5:
				if(notifyInfo.getNotifyCount(notifyType)>1){
					contentText = "有"+notifyInfo.getNotifyCount(notifyType)+"个人赞了你的照片";
				}
				break;
			case 2:
				if(notifyInfo.getNotifyCount(notifyType)>1){
					contentText = "有"+notifyInfo.getNotifyCount(notifyType)+"个人评论了你的照片";
				}
				break;
			}

			LogUtil.appInfo("Push:" + strPayload );

			Intent toPage = new Intent(App.getApp(), DispatchActivity.class);
			// Needed because the activity is started from the application context rather than an
			// activity.
			toPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			toPage.putExtra("PARAM_TO_PAGE", url);

			PendingIntent pendingIntent = PendingIntent
					.getActivity(App.getApp(), notifyId,
							toPage, PendingIntent.FLAG_UPDATE_CURRENT);
			String contentTitle = "宝宝日记";
			NotifyUtil.getInst().showNotification(notifyId, contentTitle, contentText, pendingIntent);
			break;
		// Any action other than 10001 only has its task fields written to the log.
		default:
			LogUtil.appInfo("appid = " + bundle.getString("appid") + "|taskid = " + bundle.getString("taskid")
					+ "|actionid = " + bundle.getString("actionid") + "|result = " + bundle.getString("result")
					+ "|timestamp = " + bundle.getLong("timestamp"));
			break;
		}
	}
}
