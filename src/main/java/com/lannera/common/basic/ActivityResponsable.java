/*
 * Declares the feedback an activity can give the user: toasts, a progress dialog shown with or
 * without cancel handling and then dismissed, and two-button alerts, whose second form also says
 * whether the alert can be cancelled.
 */
package com.lannera.common.basic;

import android.content.DialogInterface;

public interface ActivityResponsable {
    public void toast(String content, int duration);
    public void showProgressDialog(String title);
    public void showProgressDialog(String title, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener);
    public void dismissProgressDialog();
    public void alert(String title, String content, String success,
            DialogInterface.OnClickListener successListener, String fail,
            DialogInterface.OnClickListener failListener);
    public void alert(String title, String content, String success,
            DialogInterface.OnClickListener successListener, String fail,
            DialogInterface.OnClickListener failListener, Boolean cancelable);
}
