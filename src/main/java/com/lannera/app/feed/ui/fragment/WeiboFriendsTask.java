/*
 * Loads the user's recommended friends and Weibo friends through the UserFacade RPC on a
 * background thread. On the main thread it stores both lists in the owning WeiboFragment and
 * installs a fresh WeiboAdapter on its list view. A call that fails or throws yields null, which
 * shows a failure toast instead.
 */
package com.lannera.app.feed.ui.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.api.facade.UserFacade;
import com.lannera.api.vo.WeiboFriendsVO;
import com.lannera.app.feed.ui.adapter.WeiboAdapter;
import com.lannera.common.basic.ActivityResponsable;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.util.ArrayList;

class WeiboFriendsTask extends AsyncTask<Void, Void, WeiboFriendsVO> {

    final WeiboFragment fragment;

    WeiboFriendsTask(WeiboFragment weiboFragment) {
        super();
        this.fragment = weiboFragment;
    }

    @Override
    protected WeiboFriendsVO doInBackground(Void... voids) {
        try {
            BaseResponse<WeiboFriendsVO> response = RPCUtil.getRpcProxy(UserFacade.class)
                    .queryWeiboFriends();
            // Only a successful response returns its payload; an unsuccessful response or any
            // exception falls through to null.
            if (response.isSuccess()) {
                return response.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(WeiboFriendsVO vo) {
        super.onPostExecute(vo);
        // The failure branch casts the activity to ActivityResponsable, so the host activity must
        // implement it.
        if (vo != null) {
            fragment.recommendedFriends = vo.getRecommendedFriends();
            // A null list from the server becomes an empty list, so the adapter never receives
            // null.
            if (fragment.recommendedFriends == null) {
                fragment.recommendedFriends = new ArrayList<>();
            }
            fragment.weiboFriends = vo.getWeiboFriends();
            if (fragment.weiboFriends == null) {
                fragment.weiboFriends = new ArrayList<>();
            }

            // A new adapter is built on every successful run rather than updating the previous
            // one.
            fragment.adapter = new WeiboAdapter(fragment.getActivity(),
                    fragment.recommendedFriends, fragment.weiboFriends);
            fragment.listView.setAdapter(fragment.adapter);
        }
        else {
            ((ActivityResponsable) fragment.getActivity()).toast("加载微博好友失败！",
                    Toast.LENGTH_SHORT);
        }
    }
}
