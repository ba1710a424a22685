/*
 * Dialog button handler that starts the add-baby flow with the flag true; it reaches the host
 * activity through the fragment of the BabyClickListener it holds, and it does not check which
 * button was pressed.
 */
package com.lannera.app.home.ui.fragment;

import android.content.DialogInterface;

import com.lannera.app.baby.BabyNavigator;

/**
 * 确认添加宝贝
 */
class AddBabyDialogListener implements DialogInterface.OnClickListener {

    final BabyClickListener fragment;

    AddBabyDialogListener(BabyClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BabyNavigator.getInst().addBaby(fragment.fragment.getActivity(), true);
    }
}
