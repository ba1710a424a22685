/*
 * Creates a baby record on the server from AddBabyActivity's form once the avatar upload has
 * produced a face path. addBaby reads gender, nickname and birth date from the activity's widgets
 * and takes the uploaded path as params[0]. onAddBabyResult then refreshes cached person and baby
 * info, finishes the activity and, if needRecommend is set, opens the recommendation screen for
 * the new baby.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.app.App;
import com.lannera.app.BabyInfoManager;
import com.lannera.app.R;
import com.lannera.app.login.ui.RecommendAttentionActivity;
import com.lannera.common.rpc.model.inter.BaseResponse;

class AddBabyTask extends AsyncTask {
	
	final AddBabyActivity activity;
	
	AddBabyTask(AddBabyActivity activity) {
		this.activity = activity;
	}

	protected BaseResponse<BabyBasicItem> addBaby(String... params) {
		BaseResponse<BabyBasicItem> resp = null;
		try {
			// maleIcon selected sends 0 and otherwise 1; maleText selected sends 1 and otherwise
			// 2, so the two pairs map to different codes.
			resp = FeedManager.getInst().addBabyInfo(activity, 
					activity.maleIcon.isSelected() ? 0 : 1, 
					activity.nickNameEdit.getText().toString(), 
					activity.currentDate.getTime(), 
					params[0], 
					activity.maleText.isSelected() ? 1 : 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}
	
	protected void onAddBabyResult(BaseResponse<BabyBasicItem> resp) {
		super.onPostExecute(resp);
		activity.dismissProgressDialog();
		if (resp == null) {
			activity.toast("添加宝贝失败，请稍后重试！", Toast.LENGTH_LONG);
		} else if (resp.isSuccess()) {
			// updatePersonInfo gets true when the cached baby list is null or empty, and false
			// when at least one baby is already cached.
			if (App.getAppInstance().getUserInfo().getBabies() == null || App.getAppInstance().getUserInfo().getBabies().size() == 0){
				BabyInfoManager.getInst().updatePersonInfo(true);
			}else{
				BabyInfoManager.getInst().updatePersonInfo(false);
			}
			BabyInfoManager.getInst().updateBabyInfoImmediate(resp.getData().getId());
			activity.finish();
			// The recommendation screen is started after finish(), carrying the new baby's id
			// under "babyid".
			if (activity.needRecommend) {
				Intent intent = new Intent(activity, RecommendAttentionActivity.class);
				intent.putExtra("babyid", resp.getData().getId());
				activity.startActivity(intent);
			}
		} else {
			// A rejected request shows no message; it only re-enables the submit button so the
			// form can be sent again.
			activity.findViewById(R.id.submit).setEnabled(true);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return addBaby((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAddBabyResult((BaseResponse<BabyBasicItem>)result);
	}
	
}
