/*
 * Lets the user pick a place name. The device's city info seeds a short list, and a keyword search
 * with pages of 20 goes through MapUtils, with results arriving in PoiQueryCallback. Item clicks
 * go to PlaceItemClickListener, and text changes in the search box go to a text watcher.
 */
package com.lannera.app.camera.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseActivity;
import com.lannera.app.camera.ui.adapter.PoiAdapter;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.MapUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.thirdparty.dianping.DianpinPOI;

import java.util.ArrayList;
import java.util.List;

public class PlaceLabelActivity extends CameraBaseActivity {
    PullToRefreshListView poiList;
    List<DianpinPOI> poiResults;
    EditText searchEdit;
    TextView searchHint;
    View clearButton;
    PoiAdapter poiAdapter;
    String keyword = "";
    int pageSize = 20;

    /**
     * Builds the seed list from city info alone. The region is inserted at 0 first, then the city,
     * or else the province, also at 0, so it ends up ahead; for example, city C and region R give
     * [C, R], and null city info gives an empty list. The keyword is reset to empty.
     */
    final void loadCityPois() {

        DeviceInfo.CityInfo cityInfo = DeviceInfo.getInstance().getCityInfo(false);
        poiResults = new ArrayList<DianpinPOI>();
        if (cityInfo != null) {
            if (StringUtils.isNotEmpty(cityInfo.getRegion())) {
                DianpinPOI regionPoi = new DianpinPOI();
                regionPoi.setName(cityInfo.getRegion());
                poiResults.add(0, regionPoi);
            }

            if (StringUtils.isNotEmpty(cityInfo.getCity())) {
                DianpinPOI region = new DianpinPOI();
                region.setName(cityInfo.getCity());
                poiResults.add(0, region);
            } else if (StringUtils.isNotEmpty(cityInfo.getPro())) {
                DianpinPOI region = new DianpinPOI();
                region.setName(cityInfo.getPro());
                poiResults.add(0, region);
            }
        }
        keyword = "";
    }

    /**
     * The list is enabled before every query.
     */
    final void searchPoi() {
        poiList.setEnabled(true);
        MapUtils.getPoiPlaces(this, keyword, pageSize, new PoiQueryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_label);

        poiList = (PullToRefreshListView) findViewById(R.id.pull_refresh_poi_list);
        // Only a pull at the end of the list triggers the refresh listener.
        poiList.setMode(Mode.PULL_FROM_END);

        poiList.setOnRefreshListener(new PlaceLabelRefreshListener(this));

        // The seed list is built before the first search, while the adapter starts with its own
        // empty list.
        loadCityPois();
        poiAdapter = new PoiAdapter(this, new ArrayList<DianpinPOI>());
        poiList.setAdapter(poiAdapter);
        searchPoi();
        poiList.setOnItemClickListener(new PlaceItemClickListener(this));

        clearButton = findViewById(R.id.clear_search);
        searchEdit = (EditText) findViewById(R.id.search_keyword);
        searchHint = (TextView) findViewById(R.id.right_keyword_hint);
        searchEdit.addTextChangedListener(searchWatcher);
        clearButton.setOnClickListener(new PlaceConfirmClickListener(this));
    }

    TextWatcher searchWatcher = new PlaceLabelTextWatcher(this);
}
