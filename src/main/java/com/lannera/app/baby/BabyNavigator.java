/*
 * Starts the baby-module screens, each method building an explicit Intent for one activity with
 * the extras that screen is given and launching it from the caller's context. A single shared
 * instance is reached through getInst. gotoYaoqing, addBaby and addBabyByInvite cast the context
 * to Activity to set a slide-up transition, so they need an Activity context. openTextEdit takes
 * an Activity so the result can come back to it.
 */
package com.lannera.app.baby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.app.App;
import com.lannera.app.baby.ui.AddBabyActivity;
import com.lannera.app.baby.ui.BabyByInviteActivity;
import com.lannera.app.baby.ui.BabyHelperActivity;
import com.lannera.app.baby.ui.EditPersonActivity;
import com.lannera.app.baby.ui.EditTextActivity;
import com.lannera.app.baby.ui.OtherInfoActivity;
import com.lannera.app.baby.ui.VaccinDetailActivity;
import com.lannera.app.baby.ui.YaoqingActivity;
import com.lannera.app.R;

public class BabyNavigator {

    /**
     * volatile makes the instance written inside the lock visible to threads taking the unlocked
     * fast path of getInst.
     */
    private static volatile BabyNavigator instance;
    public static BabyNavigator getInst() {
        if (instance == null) {
            synchronized (BabyNavigator.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new BabyNavigator();
                }
            }
        }
        return instance;
    }

    public void openTextEdit(Activity activity, String title, int maxSize, int requestId) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("PARAM_EDIT_TEXT", title);
        // A maxSize of 0 leaves PARAM_MAX_SIZE out, so 0 means no size is passed.
        if (0 != maxSize) {
            intent.putExtra("PARAM_MAX_SIZE", maxSize);
        }
        // The result returns to the activity's onActivityResult under this requestId.
        activity.startActivityForResult(intent, requestId);
    }
    
    /**
     * 跳到疫苗助手页面
     * @param context
     * @param babyId
     * @param vaccineId
     * @param futureDate
     */
    public void gotoVaccine(Context context, long babyId,int vaccineId,long futureDate){
    		// Reparses the vaccine asset and finds the entry by dose id; an unknown id gives null
    		// and nothing is started.
    		VaccinItem vaccin = VaccineHelper.getVaccinLocaly(vaccineId);
    		if(vaccin!=null){
    			// Values up to 1000 ms, such as 0, count as no date and are replaced by the
    			// current time.
    			if(futureDate <= 1000){
    				futureDate = System.currentTimeMillis();
    			}
    			vaccin.setFutureDate(futureDate);
    			// The intent is built with the application context but launched from the caller's
    			// context, carrying the vaccine with its date set under paramVaccine and the baby
    			// id under babyid.
    			Intent intent = new Intent(App.getApp(), VaccinDetailActivity.class);
    			intent.putExtra("paramVaccine", vaccin);
    			intent.putExtra("babyid", babyId);
    			context.startActivity(intent);
    		}
    }
    
    /**
     * 邀请成员
     * @param context
     * @param ship
     * @param babyId
     */
    public void gotoYaoqing(Context context, int ship, long babyId){
    	Intent intent = new Intent(context,YaoqingActivity.class);
		intent.putExtra("paramRelation", ship);
		intent.putExtra("babyid", babyId);
		// The transition is set right after startActivity so it applies to this launch; the cast
		// requires an Activity context.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom,
				R.anim.fade_out);
    }
    
    /**
     * 查看信息
     * @param context
     * @param uid
     */
    public void gotoInfo(Context context, long uid){
    	// The current user's own uid opens the profile editor with no extras; any other uid opens
    	// OtherInfoActivity with the id under otherUser.
    	if(uid != App.getApp().getUserInfo().getUid()){
    		Intent intent = new Intent(context,OtherInfoActivity.class);
    		intent.putExtra("otherUser", uid);
    		context.startActivity(intent);
    	}else{
    		Intent intent = new Intent(context,EditPersonActivity.class);
    		context.startActivity(intent);
    	}
    }
    
    public void gotoHelper(Context context,BabyItem currentBaby){
    	Intent intent = new Intent(context,BabyHelperActivity.class);
    	intent.putExtra("currentBaby", currentBaby);
    	context.startActivity(intent);
    }
    
    /**
     * 添加宝宝
     */
    public void addBaby(Context context,boolean needRecommend){
    	Intent intent = new Intent(context,AddBabyActivity.class);
    	intent.putExtra("PARAM_NEED_RECOMMEND", needRecommend);
    	context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
    }
    public void addBabyByInvite(Context context,boolean autoflag){
    	// The invite screen is started with no extras.
    	Intent intent = new Intent(context,BabyByInviteActivity.class);    	
    	context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
    }
}
