/*
 * Sends a follow or unfollow request off the main thread and refreshes the follow list when it
 * succeeds. onPreExecute shows a cancellable progress dialog through the adapter's context,
 * doInBackground calls the remote service and sets the item's flag on success, and onPostExecute
 * dismisses the dialog and redraws on success.
 */
package com.lannera.app.baby.adapter;

import android.os.AsyncTask;

import com.lannera.api.facade.SnsFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.basic.ActivityResponsable;
import com.lannera.common.util.RPCUtil;

class FollowTask extends AsyncTask<Boolean, Integer, Boolean> {
    final FollowAdapter adapter;
    PersonInfoItem item;

    FollowTask(FollowAdapter followAdapter, PersonInfoItem item) {
        super();
        this.adapter = followAdapter;
        this.item = item;
    }

    /**
     * follow[0] true calls follow and false calls unfollow, both with the parent uid as a string.
     * The flag is set only when the response reports success; any exception returns false with the
     * flag unchanged.
     */
    private Boolean updateFollow(Boolean... follow) {
        try {
            if ((follow[0]
                    ? RPCUtil.getRpcProxy(SnsFacade.class).follow(item.getParent().getUid() + "")
                    : RPCUtil.getRpcProxy(SnsFacade.class).unfollow(item.getParent().getUid() + "")).isSuccess()) {
                item.setHasFollowed(follow[0]);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    protected Boolean doInBackground(Boolean... arg0) {
        return updateFollow(arg0);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        // The adapter's context must implement ActivityResponsable, or this cast throws.
        ActivityResponsable r = (ActivityResponsable) adapter.context;
        r.dismissProgressDialog();
        if (result) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ActivityResponsable r = (ActivityResponsable) adapter.context;
        r.showProgressDialog("", true, new ProgressCancelListener(this));
    }

}
