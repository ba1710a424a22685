/*
 * Opens GrowRecordActivity with the baby from BabyBasicInfoView as the currentBaby extra. The baby
 * is read at click time, so later changes to the view's baby are picked up.
 */
package com.lannera.app.home.ui.view;

import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.GrowRecordActivity;

class GrowRecordClickListener implements View.OnClickListener {
    final BabyBasicInfoView babyInfoView;

    GrowRecordClickListener(BabyBasicInfoView babyInfoView) {
        this.babyInfoView = babyInfoView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.babyInfoView.context, GrowRecordActivity.class);
        intent.putExtra("currentBaby", this.babyInfoView.baby);
        this.babyInfoView.context.startActivity(intent);
    }
}
