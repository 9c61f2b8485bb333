/*
 * Shows an organisation's address on an AMap 2D map. The name and address arrive as intent extras,
 * and the address is geocoded asynchronously. On the first hit, onGeocodeSearched centres the
 * camera at zoom 15 and adds a marker; with several hits it fills a list inside a ScrollLayout
 * panel, and with none it puts a not-found message in the footer text. The panel starts collapsed
 * and the footer text opens it. A label hands the address to an external map app, and the activity
 * forwards its lifecycle callbacks to the MapView.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.AddressAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.util.ScreenUtil;
import cn.telvano.guide.redcloudsystem.widget.ScrollLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.io.File;
import java.util.List;

public class ShowOnMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
		PoiSearch.OnPoiSearchListener {


	@Bind(R.id.map_view)
	MapView mapView;
	private AMap aMap;

	private GeocodeSearch geocodeSearch;
	private GeocodeAddress geocodeAddress;
	@Bind(R.id.three_def_info_detail_toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_three_def_info_detail_title)
	TextView title;
	private String orgName;
	private String orgAddress;
	@Bind(R.id.cancel)
	ImageView cancel;
	@Bind(R.id.otherMap)
	TextView otherMap;

	private ScrollLayout scrollLayout;
	private TextView footText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_map_show;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the name and address are already set when the base
		// class's setup runs.
		orgName = getIntent().getStringExtra("homepageofschange2historyjunctureorgname");
		orgAddress = getIntent().getStringExtra("homepageofschange2historyjunctureorgaddress");
		super.onCreate(savedInstanceState);
		// MapView needs onCreate with the saved state before its map is used; onPause, onResume,
		// onSaveInstanceState and onDestroy below are forwarded the same way.
		mapView.onCreate(savedInstanceState);

	}

	@Override
	public void initView() {
		cancel.setOnClickListener(this);
		otherMap.setOnClickListener(this);
		setupToolbar();



		RelativeLayout rootScroll = (RelativeLayout) findViewById(R.id.root);
		scrollLayout  = (ScrollLayout) findViewById(R.id.scroll_down_layout);
		footText = (TextView) findViewById(R.id.text_foot);


		// Panel offsets are 0 at the top, half the content height as the maximum and 50 dp for
		// exit; e.g. a 1600 px content height gives a maximum offset of 800 px.
		scrollLayout.setMinOffset(0);
		scrollLayout.setMaxOffset((int) (ScreenUtil.getContentHeight(this) * 0.5));
		scrollLayout.setExitOffset(ScreenUtil.dpToPx(this,50));
		scrollLayout.setIsSupportExit(true);
		scrollLayout.setAllowHorizontalScroll(true);
		scrollLayout.setOnScrollChangedListener(mScrollChangedListener);
		// The panel starts in the exit state with a fully transparent background; the scroll
		// listener changes that alpha as the panel moves.
		scrollLayout.setToExit();
		scrollLayout.getBackground().setAlpha(0);


		// Tapping outside the panel collapses it to the exit state; tapping the footer text opens
		// it.
		rootScroll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollLayout.scrollToExit();
			}
		});

		footText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollLayout.setToOpen();
			}
		});
	}

	@Override
	public void initData() {
		aMap = mapView.getMap();

		aMap.getUiSettings().setZoomPosition(1);
		try {
			geocodeSearch = new GeocodeSearch(this);
		} catch (AMapException e) {
			// The search SDK refused to start, so there is no search to wait for.
			e.printStackTrace();
			footText.setBackgroundColor(Color.parseColor("#aaffffff"));
			footText.setClickable(false);
			footText.setText("找不到该地址");
			return;
		}
		// Results arrive in onGeocodeSearched on this listener.
		geocodeSearch.setOnGeocodeSearchListener(this);

		GeocodeQuery query = new GeocodeQuery(orgAddress,"");
		geocodeSearch.getFromLocationNameAsyn(query);


	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int i) {

	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
		// Any status other than 1000, or a missing or empty address list, ends in the same
		// not-found footer state.
		if (i == 1000) {
			List<GeocodeAddress> result = geocodeResult.getGeocodeAddressList();
			if (geocodeResult != null && result != null && result.size() > 0) {
				geocodeAddress = (GeocodeAddress) geocodeResult.getGeocodeAddressList().get(0);
				LatLng latLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
				// Only the first hit is centred and marked, at zoom level 15.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
				addMarker(latLng);
				// With one hit, the footer becomes a non-clickable label with the address. With
				// several, all hits (the first included) go into the panel's list and the footer
				// stays clickable so it can open the panel.
				if(result.size() == 1) {
					footText.setBackgroundColor(Color.parseColor("#aaffffff"));
					footText.setText(orgAddress);
					footText.setClickable(false);
				}else{
					ListView listView = (ListView) findViewById(R.id.list_view);
					listView.setAdapter(new AddressAdapter(this,result));
				}
			} else {
				footText.setBackgroundColor(Color.parseColor("#aaffffff"));
				footText.setClickable(false);
				footText.setText("找不到该地址");
			}
		} else {
			footText.setBackgroundColor(Color.parseColor("#aaffffff"));
			footText.setClickable(false);
			footText.setText("找不到该地址");
		}
	}

	private void addMarker(LatLng latLng) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.draggable(true);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_1));
		aMap.addMarker(markerOptions);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mapView!=null){
			mapView.onDestroy();
		}
	}

	private ScrollLayout.OnScrollChangedListener mScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

		@Override
		public void onScrollFinished(ScrollLayout.Status status) {

			// The footer is shown again only once the panel has settled in the exit state.
			if(status.equals(ScrollLayout.Status.EXIT)){
				footText.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onScrollProgressChanged(float percent) {

			// Background alpha is 255 minus percent × 255 clamped to 0..255, e.g. percent 0.4
			// gives 102 and an alpha of 153; a negative percent leaves the alpha unchanged.
			if(percent >= 0) {
				float alpha = percent * 255;
				if(alpha > 255) {
					alpha = 255;
				} else if(alpha < 0) {
					alpha = 0;
				}
				scrollLayout.getBackground().setAlpha(255-(int) alpha);
			}

			// Any scroll progress hides the footer until the panel next settles in the exit state.
			if(footText.getVisibility()== View.VISIBLE){
				footText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onChildScroll(int index) {

		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.cancel:
				this.finish();
				break;
			case R.id.otherMap:
				openMap();
				break;
		}
	}

	private void setupToolbar() {
		if (toolbar != null) {
			toolbar.setTitle("");
		}
		title.setText(orgName);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which turns
	 * into false.
	 */
	private boolean isAppInstalled(String packagename) {
		try {
			getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * If the app with the package checked below is installed, it is launched through its intent
	 * URI with the encoded address. Otherwise a geo: URI with the address as its query goes to any
	 * app that handles it. Any exception, such as no app handling the intent, shows a toast
	 * instead.
	 */
	private void openMap() {
		Uri mUri;
		Intent mIntent;
		try {
			if (isAppInstalled("com.baidu.BaiduMap")) {
				mIntent = Intent.getIntent("intent://map/geocoder?address=" + Uri.encode(orgAddress)
						+ "&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(mIntent);
			} else {
				mUri = Uri.parse("geo:?q=" + Uri.encode(orgAddress));
				mIntent = new Intent(Intent.ACTION_VIEW, mUri);
				startActivity(mIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ShowOnMapActivity.this, "您没有安装地图应用", Toast.LENGTH_SHORT).show();
		}
	}
}
