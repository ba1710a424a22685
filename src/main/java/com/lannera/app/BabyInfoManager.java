/*
 * Singleton that drives four AsyncLoadTask instances for baby detail, person info and push
 * settings. Each update method sets any parameter and calls execute, which starts a new thread for
 * the task; results reach the app through UserInfo updates, broadcasts or an optional
 * ResultCallback.
 */
package com.lannera.app;

import android.content.Intent;
import android.os.Handler;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.SettingVO;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

public class BabyInfoManager {

	/**
	 * Volatile so the double-checked locking in getInst never hands out a partly constructed
	 * instance.
	 */
	private static volatile BabyInfoManager instance;
	
	private AsyncLoadTask<Void, SettingVO> pushSettingTask = new SettingLoadTask(this);
	
	private AsyncLoadTask<Void, PersonInfoItem> personInfoTask = new PersonInfoLoadTask(this);

	private AsyncLoadTask<Long, BabyItem> babyInfoTask = new BabyDetailLoadTask(this);

	private AsyncLoadTask<Long, BabyItem> babyInfoImmediateTask = new BabyDetailCacheTask(this);

	private BabyInfoManager() {
	}

    /**
     * Same flow as BabyDetailLoadTask but against getCachedBabyDetail; used by the cache task
     * behind updateBabyInfo.
     */
    final BabyItem loadBabyDetail(long babyId) {
        BabyItem babyItem = null;
        BaseResponse<BabyItem> bsr = RPCUtil.getRpcProxy(BabyFacade.class)
                .getCachedBabyDetail(babyId);
        if (bsr.isSuccess() && bsr.getData() != null) {
            App.getAppInstance().getUserInfo()
                    .updateBaby(babyId, bsr.getData());
            Intent intent = new Intent("BRAODCAST_GET_BABY_SUCCESS");
            intent.putExtra("BRAODCAST_BABY_ID", babyId);
            App.getAppInstance().sendBroadcast(intent);
            babyItem = bsr.getData();
        } else {
            Intent intent = new Intent("BRAODCAST_GET_BABY_FAIL");
            App.getAppInstance().sendBroadcast(intent);

        }
        return babyItem;
    }

    public static BabyInfoManager getInst() {
		if (instance == null) {
			synchronized (BabyInfoManager.class) {
				if (instance == null) {
					instance = new BabyInfoManager();
				}
			}
		}
		return instance;
	}

	public void updateBabyInfo(long babyId) {
		// setParam must come before execute, which hands the parameters to the thread it creates;
		// the id text is the key, giving each baby its own thread entry.
		babyInfoImmediateTask.setParam(babyId);
		babyInfoImmediateTask.execute("" + babyId, null, null);
	}

	public void updateBabyInfoImmediate(long babyId) {
		babyInfoTask.setParam(babyId);
		babyInfoTask.execute("" + babyId, null, null);
	}

	public void updatePersonInfo(boolean refreshTab) {
		// new Handler() binds to the caller's Looper, so this must be called on a thread that has
		// one, such as the main thread.
		Handler handler = new Handler();
		ResultCallback<PersonInfoItem> resultCallback = null;
		if (refreshTab)
			resultCallback = new PersonInfoRefreshCallback(this);
		// A null key keeps the task's last key, which starts as default.
		personInfoTask.execute(null, handler, resultCallback);
	}

	public void updatePushSetting(Handler handler, ResultCallback<SettingVO> resultCallback){
		pushSettingTask.execute(null, handler, resultCallback);
	}
}
