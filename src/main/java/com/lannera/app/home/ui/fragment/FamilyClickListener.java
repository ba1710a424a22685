/*
 * Click handler that opens the family screen for the fragment's current baby, passing that baby as
 * the currentBaby extra of an explicit intent started from the host activity.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.FamilyActivity;

/**
 * 家族列表点击
 * 
 */
class FamilyClickListener implements View.OnClickListener {

    final BabyFragment fragment;

    FamilyClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent fmIntent = new Intent(fragment.getActivity(), FamilyActivity.class);
        fmIntent.putExtra("currentBaby", fragment.baby);
        fragment.getActivity().startActivity(fmIntent);
    }
}
