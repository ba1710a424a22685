/*
 * Shows AddBabyActivity's picker panel, slides its inner slidePanel into place and moves focus to
 * the invite code field.
 */
package com.lannera.app.baby.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ShowPanelClickListener implements View.OnClickListener {
	final AddBabyActivity activity;
	
	ShowPanelClickListener(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerPanel.setVisibility(View.VISIBLE);
        // slide the panel down from above its own position
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f  
                    ,Animation.RELATIVE_TO_SELF,0.0f ,Animation.RELATIVE_TO_SELF ,-1.0f  
                    ,Animation.RELATIVE_TO_SELF,0.0f );
        // The slide takes 600 ms, and fillAfter keeps slidePanel at its final position once the
        // animation ends.
        animation.setDuration(600);
        animation.setFillAfter(true);  
        activity.slidePanel.startAnimation(animation);
        
        // Focus goes to the invite code field after the animation has started.
        activity.inviteCodeEdit.requestFocus();
	}

}
