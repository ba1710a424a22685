/*
 * Keeps the application and a weak reference to the resumed activity, and uses them to show
 * alerts, toasts and one shared progress dialog. Dialogs need a live activity: getActivity prefers
 * the one given by updateActivity, falls back to the application's top activity, and the work is
 * dropped when neither is alive. attachContext has to run first, since toasts, network checks and
 * exit all go through the application.
 */
package com.lannera.common.basic.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannera.common.basic.BaseApplication;
import com.lannera.common.basic.BaseApplicationContext;

import java.lang.ref.WeakReference;

/**
 * 应用上下文：在当前的 Activity 上弹出提示框和进度框，Toast 用应用的 Context。
 * Every method may be called from any thread; the UI work is posted to the main thread.
 */
public class BaseApplicationContextImpl implements BaseApplicationContext {

    /**
     * Set only by attachContext; isNetworkConnected and exit use it without a null check, so
     * attachContext must come first.
     */
    private BaseApplication mApplication;

    //当前的Activity，由 updateActivity 设置
    private WeakReference<Activity> mActivity;

    /**
     * Read and written only inside runnables run through runOnMainThread, so only the main thread
     * touches it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Bound to the main looper, not the creating thread's, so posts from any thread land on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The activity set by updateActivity while it is alive, otherwise the top of the application's
     * activity stack; null when there is none.
     */
    private Activity getActivity() {
        Activity activity = mActivity == null ? null : mActivity.get();
        // A collected or finishing activity is passed over: after the screen in mActivity
        // finishes, the top of the stack is tried instead.
        if (activity == null || activity.isFinishing()) {
            activity = mApplication == null ? null : mApplication.getTopActivity();
        }
        // The fallback is checked as well, so a finishing top activity also gives null.
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the work runs before the call returns; from other threads it runs
        // later, so a caller cannot count on the dialog existing when the call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    @Override
    public void Alert(final String title, final String content, final String success,
            final DialogInterface.OnClickListener successListener, final String fail,
            final DialogInterface.OnClickListener failListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The activity is looked up when the runnable runs, not when Alert is called, so a
                // screen change in between targets the newer screen.
                Activity activity = getActivity();
                if (activity != null) {
                    showAlert(activity, title, content, success, successListener, fail, failListener, true);
                }
            }
        });
    }

    /**
     * Shows a dialog on the activity; a button whose text is empty is left out.
     */
    public static void showAlert(Activity activity, String title, String content, String success,
            DialogInterface.OnClickListener successListener, String fail,
            DialogInterface.OnClickListener failListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        // An empty or null button text leaves that button out, so passing two empty texts gives a
        // dialog with no buttons.
        if (!TextUtils.isEmpty(success)) {
            builder.setPositiveButton(success, successListener);
        }
        if (!TextUtils.isEmpty(fail)) {
            builder.setNegativeButton(fail, failListener);
        }
        builder.setCancelable(cancelable);
        builder.show();
    }

    @Override
    public void Toast(final String content, final int duration) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application as the context, so toasts show even with no activity on
                // screen.
                if (mApplication != null) {
                    Toast.makeText(mApplication, content, duration).show();
                }
            }
        });
    }

    @Override
    public void showProgressDialog(String title) {
        showProgressDialog(title, true, null);
    }

    @Override
    public void showProgressDialog(final String title, final boolean cancelable,
            final DialogInterface.OnCancelListener cancelListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed first, even when no activity is found and no new
                // dialog is shown.
                dismiss();
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                mProgressDialog = ProgressDialog.show(activity, title, null, true, cancelable, cancelListener);
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private void dismiss() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                //所属的Activity已经不在
            }
            // The reference is dropped even when dismiss threw, so the next show starts fresh.
            mProgressDialog = null;
        }
    }

    @Override
    public BaseApplication getApplicationContext() {
        return mApplication;
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) mApplication
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network the answer is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void attachContext(BaseApplication application) {
        mApplication = application;
    }

    /**
     * Dismisses the progress dialog and forgets the current activity.
     */
    @Override
    public void clearState() {
        dismissProgressDialog();
        // With the reference dropped, getActivity falls back to the application's top activity
        // until updateActivity runs again.
        mActivity = null;
    }

    @Override
    public void updateActivity(Activity activity) {
        // BaseFragmentActivity calls this from onResume, so it tracks the most recently resumed
        // screen; the weak reference does not keep a destroyed activity in memory.
        mActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void exit() {
        clearState();
        // Called off the main thread, clearState only posts the dismissal, so the dialog may close
        // after mApplication.exit has run.
        mApplication.exit();
    }
}
