/*
 * Lets the user search for or pick a text tag. A pull-to-refresh list starts with the last hot
 * labels, and a text watcher and a clear button react to the keyword box. Paging state for
 * SearchTagsTask is held in page and keyword.
 */
package com.lannera.app.camera.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.addon.data.TagManager;
import com.lannera.api.vo.TagItem;
import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseActivity;
import com.lannera.app.camera.ui.adapter.TagLabelAdapter;

import java.util.List;

public class TextLabelActivity extends CameraBaseActivity {

    View clearButton;
    EditText labelEdit;
    TextView countText;
    PullToRefreshListView labelList;
    TagLabelAdapter labelAdapter;
    TextWatcher textWatcher = new TextLabelTextWatcher(this);
    List<TagItem> hotLabels;
    List<TagItem> displayLabels;
    SearchTagsTask pageLoader;
    /**
     * Paging starts at page 0 with an empty keyword.
     */
    int page = 0;
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_text_label);

        labelList = (PullToRefreshListView) findViewById(R.id.pull_refresh_place_list);
        labelList.setMode(Mode.PULL_FROM_END);
        labelList.setOnRefreshListener(new TextLabelRefreshListener(this));

        clearButton = findViewById(R.id.clear_search);
        labelEdit = (EditText) findViewById(R.id.search_keyword);
        countText = (TextView) findViewById(R.id.right_keyword_hint);

        labelEdit.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(new TextLabelConfirmClickListener(this));

        // Fetched with false and no callback, and the return value is used directly. displayLabels
        // and hotLabels start out as the same list, and the adapter is built on it.
        displayLabels = TagManager.getInst().getLastHotLabels(false, null);
        hotLabels = displayLabels;
        labelAdapter = new TagLabelAdapter(this, hotLabels);
        labelList.setAdapter(labelAdapter);
        labelList.setOnItemClickListener(new TextLabelItemClickListener(this));
    }

}
