package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Stand-in for Umeng feedback's com.umeng.fb.FeedbackAgent (not served by any registry). There is
 * no feedback server: the feedback screen is a plain dialog with one text box, and what the user
 * sends is kept on the device (SharedPreferences "umeng_fb", one entry per message), as the SDK
 * keeps a conversation before it syncs.
 */
public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见或建议");
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						if (text.length() > 0) {
							SharedPreferences prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
							prefs.edit().putString(String.valueOf(System.currentTimeMillis()), text).commit();
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
