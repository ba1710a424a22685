/*
 * Builds and shows a short, centred custom toast on the given activity, reporting the count;
 * App.toastForUpload runs it on the UI thread.
 */
package com.lannera.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    final App                 app;
    private final Activity    activity;
    private final int         count;

    ToastRunnable(App app, Activity activity, int count) {
        this.app = app;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        Toast toast = new Toast(activity);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.xms_toast_custom, null);
        // The layout must contain a view with android.R.id.message, else content is null here.
        TextView content = (TextView) view.findViewById(android.R.id.message);
        // A count of 5 shows the message with 5 in it, while 0 or less hides the text view,
        // leaving the layout without text.
        if (count > 0) {
            content.setText("和宝贝亲密度增加了" + count + "!");
        } else {
            content.setVisibility(View.GONE);
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
