/*
 * Handles taps in the contact list, whose rows hold the recommended friends first and the phone
 * contacts after them. A recommended row opens that user's info page; a contact row flips its
 * selection and redraws the list.
 */
package com.lannera.app.feed.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.app.baby.BabyNavigator;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final TongxunluFragment fragment;

	ContactItemClickListener(TongxunluFragment tongxunluFragment) {
		fragment = tongxunluFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.recommendedFriends.size() > position) {
			BabyNavigator
					.getInst()
					.gotoInfo(fragment.getActivity(),
							fragment.recommendedFriends.get(position)
									.getParent().getUid());
		} else {
			// Example: with 3 recommended friends, position 5 maps to contacts index 2; the size
			// check ignores positions past the end.
			if (fragment.contacts.size() > position
					- fragment.recommendedFriends.size()) {
				fragment.contacts.get(position
						- fragment.recommendedFriends.size()).setSelect(!fragment.contacts.get(position
								- fragment.recommendedFriends.size()).isSelect());
				fragment.adapter.setUnaddFriends(fragment.contacts);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
