/*
 * Starts VaccinActivity with the header's current baby as the currentBaby extra, read at click
 * time. The launch uses the context passed to the constructor.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.VaccinActivity;

class VaccinClickListener implements View.OnClickListener {
    private final Context context;
    final BabyHeaderView headerView;

    VaccinClickListener(BabyHeaderView babyHeaderView, Context context) {
        this.headerView = babyHeaderView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.context, VaccinActivity.class);
        intent.putExtra("currentBaby", this.headerView.currentBaby);
        this.context.startActivity(intent);
    }
}
