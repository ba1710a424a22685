/*
 * Search screen with a tab group, a text input with a clear button, and a pager of search result
 * pages. onCreate inflates the layout, finds the views, and then setupViews attaches the pager
 * adapter and the listeners. Those listeners hold this activity and reach pager, searchInput and
 * tabFragments through the package-visible fields.
 */
package com.lannera.app.discovery;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lannera.app.R;
import com.lannera.common.basic.BaseFragmentActivity;
import com.lannera.commonui.widget.DisSlideViewPager;

public class SearchActivity extends BaseFragmentActivity {
    DisSlideViewPager pager;
    private RadioGroup tabGroup;
    EditText searchInput;
    private ImageView clearButton;
    /**
     * No value is assigned to this in this class, so it is null until something sets it.
     */
    SparseArray<SearchResultFragment> tabFragments;

    private void findViews() {
        this.pager = (DisSlideViewPager) findViewById(R.id.container);
        this.tabGroup = (RadioGroup) findViewById(R.id.search_tabs);
        this.searchInput = (EditText) findViewById(R.id.search_input);
        this.clearButton = (ImageView) findViewById(R.id.search_retry);
    }

    private void setupViews() {
        this.setTitleColor(Color.WHITE);
        this.findViewById(R.id.search_close).setOnClickListener(new SearchCloseClickListener(this));
        // The pager adapter uses the support fragment manager, so the result pages are support
        // fragments.
        pager.setAdapter(new SearchPagerAdapter(this, getSupportFragmentManager()));
        tabGroup.setOnCheckedChangeListener(new SearchTabCheckListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new SearchRetryClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViews();
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This only delegates, so key handling here is the base class behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
