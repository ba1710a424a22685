/*
 * Background task that follows or unfollows a person through the SnsFacade RPC proxy while a
 * cancelable progress dialog is shown. onPreExecute shows the dialog, and doInBackground runs
 * performFollow off the main thread. onPostExecute passes the result to onFollowResult, which
 * dismisses the dialog and refreshes the adapter on success. The adapter's context must implement
 * ActivityResponsable.
 */
package com.lannera.app.feed.ui.adapter;

import android.os.AsyncTask;

import com.lannera.api.facade.SnsFacade;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.basic.ActivityResponsable;
import com.lannera.common.util.RPCUtil;

class FollowTask extends AsyncTask {
    final ContactAdapter adapter;
    PersonInfoItem person;

    FollowTask(ContactAdapter adapter, PersonInfoItem item) {

        this.adapter = adapter;
        this.person = item;
    }

    /**
     * The first argument chooses follow (true) or unfollow (false). The person's flag changes only
     * when the RPC reports success; a failure or any exception returns false.
     */
    protected Boolean performFollow(Boolean... startFollowObj) {

        try {
            Boolean startFollow = startFollowObj[0];
            if((startFollow
                    ? RPCUtil.getRpcProxy(SnsFacade.class).follow(person.getParent().getUid() + "")
                    : RPCUtil.getRpcProxy(SnsFacade.class).unfollow(person.getParent().getUid() + "")).isSuccess()) {

                person.setHasFollowed(startFollow);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
    protected void onFollowResult(Boolean result) {
        super.onPostExecute(result);
        ((ActivityResponsable)adapter.context).dismissProgressDialog();
        // A refresh is needed only on success, because only then has the person's follow flag
        // changed and its button label must be redrawn.
        if(result) {

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // The cast holds because FollowClickListener passes a Boolean array, which the varargs
        // execute call forwards unchanged.
        return performFollow((Boolean[])params);
    }

    @Override
    protected void onPostExecute(Object o) {

        onFollowResult((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ((ActivityResponsable) adapter.context).showProgressDialog("", true, new FollowCancelListener(this));
    }
}
