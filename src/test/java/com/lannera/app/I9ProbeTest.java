package com.lannera.app;

import static org.robolectric.Shadows.shadowOf;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class I9ProbeTest extends AppTestCase {
	@Test
	public void probe() throws Exception {
		Intent push = new Intent("com.igexin.sdk.action.lannera");
		push.putExtra("action", 10001);
		push.putExtra("payload", "{\"messageType\":6,\"tag\":\"1\",\"content\":\"x\"}".getBytes("UTF-8"));
		push.setPackage(App.getAppInstance().getPackageName()); App.getAppInstance().sendBroadcast(push);
		ShadowLooper.idleMainLooper();
		NotificationManager nm = (NotificationManager) App.getAppInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("PROBE after broadcast " + shadowOf(nm).getAllNotifications().size() + " " + shadowOf(App.getAppInstance()).getBroadcastIntents());
		new com.lannera.receiver.GetuiPushReceiver().onReceive(App.getAppInstance(), push);
		System.out.println("PROBE after direct " + shadowOf(nm).getAllNotifications().size());
	}
}
