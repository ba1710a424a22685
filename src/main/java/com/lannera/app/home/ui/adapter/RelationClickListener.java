/*
 * Opens the info screen for the tapped relation's parent id through BabyNavigator, using the
 * adapter's context. A new instance is bound per row, so it targets that row's relation.
 */
package com.lannera.app.home.ui.adapter;

import android.view.View;

import com.lannera.api.vo.RelationItem;
import com.lannera.app.baby.BabyNavigator;

class RelationClickListener implements View.OnClickListener {

	final RelationAdapter adapter;
	private final RelationItem relation;

	RelationClickListener(RelationAdapter adapter, RelationItem relation) {
		this.adapter = adapter;
		this.relation = relation;
	}

	@Override
	public void onClick(View view) {
		BabyNavigator.getInst().gotoInfo(adapter.context, relation.getParentId());
	}
}
