/*
 * Result callback given by updatePersonInfo when a tab refresh is asked for: success broadcasts
 * BRAODCAST_REFRESH_TAB, and failure does nothing.
 */
package com.lannera.app;

import android.content.Intent;

import com.lannera.api.vo.PersonInfoItem;

class PersonInfoRefreshCallback implements ResultCallback<PersonInfoItem> {
	
	final BabyInfoManager owner;
	
	PersonInfoRefreshCallback(BabyInfoManager owner){
		this.owner = owner;
	}
    @Override
    public void onSuccess(PersonInfoItem result) {
        Intent intent = new Intent("BRAODCAST_REFRESH_TAB");
        App.getAppInstance().sendBroadcast(intent);
    }

    @Override
    public void onFail() {
    }

}
