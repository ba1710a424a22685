/*
 * When the dialog button is pressed, sends the baby id, the current dose id and the time given at
 * construction to the server through a VaccinUploadTask.
 */
package com.lannera.app.baby.ui;

import android.content.DialogInterface;

import com.lannera.api.request.VaccineReq;

class CreateVaccinDialogListener implements DialogInterface.OnClickListener {

	private final long time;
	final VaccinDetailActivity activity;
	
	CreateVaccinDialogListener(VaccinDetailActivity activity, long time) {
		this.activity = activity;
		this.time = time;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		VaccineReq vaccineReq = new VaccineReq(activity.babyId, activity.vaccin.getDoseId(), time);
		new VaccinUploadTask(activity).execute(vaccineReq);
	}
}
