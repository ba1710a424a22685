/*
 * One tab of the search screen, owning a pull-to-refresh list, the person or tag results, the
 * current keyword and the paging counter, and launching a UserSearchTask or SearchTagTask for its
 * kind. The fragment registers itself in SearchActivity.tabFragments under its tabIndex, which
 * lets the activity's listeners reach the visible tab through the pager index. The list is built
 * in onActivityCreated once the view exists; changeKey, goSearch and the refresh and click
 * listeners all act on this shared state.
 */
package com.lannera.app.discovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.TagItem;
import com.lannera.app.R;

import java.util.List;

/**
 * One search tab. tabIndex picks between person and tag search, results live in persons or tags,
 * and page counts pull-up loads. Public because the support library (25.x) refuses to add a
 * fragment whose class is not.
 */
public class SearchResultFragment extends Fragment {
    /**
     * Set by the two-argument constructor, or taken from getActivity in onCreate when the
     * framework recreated the fragment through the empty one.
     */
    SearchActivity activity;

    // 0 searches persons, 1 searches tags
    int tabIndex;

    PullToRefreshListView listView;

    DiscoveryListAdapter adapter;
    /**
     * Result holders; clearData sets them to null, while clearList empties them in place.
     */
    List<PersonInfoItem> persons;
    List<TagItem> tags;

    /**
     * Raised by pull-up before goSearch; set back to 0 by changeKey, clearData and clearList.
     */
    int page = 0;
    boolean loading = false;
    String keyword;

    private SearchTagTask tagTask;
    private UserSearchTask personTask;

    /**
     * Used when the framework recreates the fragment; tabIndex is then read back from the saved
     * state in onCreate.
     */
    public SearchResultFragment() {
    }

    public SearchResultFragment(SearchActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    private void initListView() {
        // getView is non-null only after onCreateView, which is why this runs from
        // onActivityCreated.
        listView = (PullToRefreshListView) getView().findViewById(R.id.result_list);
    }

    private void setupListView() {
        // The adapter is kept if it already exists, so a rebuilt view is rebound to the same
        // results.
        if (adapter == null) {
            adapter = new DiscoveryListAdapter(this);
        }

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        listView.setOnRefreshListener(new SearchResultRefreshListener(this));
    }

    /**
     * A new keyword drops old results and paging so the next search starts at page 0; adapter must
     * exist, so this only works after onActivityCreated.
     */
    public void changeKey(String keyword) {
        this.keyword = keyword;
        clearData();
        page = 0;
        adapter.notifyDataSetChanged();
    }

    public void clearData() {
        tags = null;
        persons = null;
        page = 0;
    }

    public void clearList() {
        if (persons != null) {
            persons.clear();
        }
        if (tags != null) {
            tags.clear();
        }
        page = 0;
    }

    /**
     * The argument goes straight to the task and is not stored in keyword; each call starts a new
     * task and replaces the reference to the previous one.
     */
    public void goSearch(String keyword) {
        if (tabIndex == 0) {
            personTask = new UserSearchTask(this);
            personTask.execute(keyword);
        } else {
            tagTask = new SearchTagTask(this);
            tagTask.execute(keyword);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved index wins over the constructor's value, so a restored tab keeps its kind.
            tabIndex = savedInstanceState.getInt("tabIndex", tabIndex);
        }
        if (activity == null) {
            activity = (SearchActivity) getActivity();
        }
        // A tab the pager restores never passes through SearchPagerAdapter.getItem.
        if (activity.tabFragments == null) {
            activity.tabFragments = new SparseArray<SearchResultFragment>();
        }
        // put replaces any earlier fragment under the same index, so the map points at the newest
        // tab.
        activity.tabFragments.put(tabIndex, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabIndex", tabIndex);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_search_result, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        setupListView();
    }
}
