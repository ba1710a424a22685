/*
 * Implemented by pager pages that can start an invite; InviteClickListener calls invite on the
 * page being shown.
 */
package com.lannera.app.feed.ui;

public interface Invitable {
	void invite();
}
