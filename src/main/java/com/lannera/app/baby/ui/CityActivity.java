/*
 * City picker. It shows a region list with sticky headers and a letter side bar. Regions come from
 * the "PARAM_REGIONS" intent extra, or are parsed from the cities.json asset when that extra is
 * absent. Item clicks and letter touches are handled by listeners that use this activity's fields.
 * Any result from a started activity is passed back and ends this screen, with the selected city
 * name added when it applies.
 */
package com.lannera.app.baby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.RegionAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.FileUtils;
import com.lannera.commonui.widget.SlideBar;

import java.io.Serializable;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderChangedListener;

/**
 * 选择地址
 */
public class CityActivity extends BaseActivity implements OnStickyHeaderChangedListener {
	
	// field names match the keys in cities.json
	public static class Region implements Serializable {
		/**
		 * Fixed so that serialized regions passed between activities in the intent stay
		 * compatible.
		 */
		private static final long serialVersionUID = 5125753981545724884L;

		private String a;
		private String name;
		/**
		 * Child regions of the same type, so regions form a tree.
		 */
		private ArrayList<Region> r;

		public String getA() {
			return a;
		}

		public String getName() {
			return name;
		}

		public ArrayList<Region> getR() {
			return r;
		}

		public void setA(String a) {
			this.a = a;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setR(ArrayList<Region> r) {
			this.r = r;
		}
	}
	
	private SlideBar letterBar;

	StickyListHeadersListView listView;
	RegionAdapter cityAdapter;
	
	ArrayList<Region> regions = new ArrayList<>();
	/**
	 * Becomes false when the list was loaded from the asset instead of the intent.
	 */
	boolean regionsFromIntent = true;
	
	Region selectedRegion;
	
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // The city name is added only for request 1010 with an OK result and a selected region.
    if(requestCode == 1010 && resultCode == RESULT_OK
    	&& selectedRegion != null) {
    	intent.putExtra("PARAM_CITY", selectedRegion.getName());
    }

    // Whatever the outcome, this activity returns OK with the child's intent and closes.
    setResult(RESULT_OK, intent);
    finish();
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		
		// read context info data
		this.regions = (ArrayList<Region>) getIntent().getSerializableExtra("PARAM_REGIONS");
		if(this.regions == null) {
			String regionStr = FileUtils.getInst().readFromAsset("cities.json");
			// Copied into an ArrayList because the field and the adapter use the ArrayList type.
			this.regions = new ArrayList<>(JSON.parseArray(regionStr, Region.class));
			regionsFromIntent = false;
		}
		this.letterBar = (SlideBar) this.findViewById(R.id.cloudall_sideBar);
		

		// find views
		this.cityAdapter = new RegionAdapter(this, regions);
		this.listView = (StickyListHeadersListView) this.findViewById(R.id.listView);
		this.listView.setAdapter(cityAdapter);
		this.listView.setOnStickyHeaderChangedListener(this);
		this.listView.setDrawingListUnderStickyHeader(true);
		this.listView.setAreHeadersSticky(true);
		this.listView.setOnItemClickListener(new CityItemClickListener(this));
		this.letterBar.setOnTouchLetterChangeListenner(new CityLetterTouchListener(this));
	}

	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
		
		// Lets the adapter restyle the header that has just become sticky.
		this.cityAdapter.updateHeader(header, true);
	}
}
