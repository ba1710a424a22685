package com.lannera.app.home.ui.fragment;

/**
 * Stands in the camera tab, which shows no page of its own: HomeTabActivity.showTab returns
 * before replacing the content for "camera", and the header button opens the camera instead.
 */
public class EmptyFragment extends MainFragment {
}
