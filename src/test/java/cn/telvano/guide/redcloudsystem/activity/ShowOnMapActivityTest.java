/*
 * Tests the map screen that locates a body's address. Geocoder answers are handed straight to
 * onGeocodeSearched. The first test opens the screen from a body's profile, and with one match the
 * footer shows the searched address, which can also be opened in another map app via a geo intent.
 * The second test checks that two matches fill a list and no match shows "找不到该地址".
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.fragment.ThreeDefAndHisEvoFragmentTest;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The AMap geocoder refuses to start here (no privacy consent, no API key) and has no service to
 * ask, so the test hands the screen's listener what the geocoder answers.
 */
public class ShowOnMapActivityTest extends PhoneTest {

    /**
     * Every match gets the same coordinates; only the formatted address text differs between them.
     */
    private static GeocodeAddress place(String address) {
        GeocodeAddress place = new GeocodeAddress();
        place.setFormatAddress(address);
        place.setLatLonPoint(new LatLonPoint(23.13, 113.26));
        return place;
    }

    private static String foot(Activity map) {
        return ((TextView) map.findViewById(R.id.text_foot)).getText().toString();
    }

    @Test
    public void showsTheBodysAddressFoundAndHandsItToAnotherMap() {
        Activity profile = ThreeDefAndHisEvoFragmentTest.profile();
        profile.findViewById(R.id.txt_show_on_map).performClick();
        ShowOnMapActivity map = (ShowOnMapActivity) Phone.follow(3000);
        assertTrue(Phone.texts(map).startsWith("示范市人民政府办公厅\n"));

        List<GeocodeAddress> found = new ArrayList<>();
        found.add(place("示范省示范市越秀区中山路1号"));
        // With one match, the footer shows the query text "示范市中山路1号", not the match's longer
        // formatted address.
        map.onGeocodeSearched(new GeocodeResult(new GeocodeQuery("示范市中山路1号", ""), found), 1000);
        assertEquals("示范市中山路1号", foot(map));

        map.findViewById(R.id.otherMap).performClick();
        Intent other = Phone.nextStarted();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        // The other-map intent is a geo URI whose q parameter is the Uri-encoded query text.
        assertEquals("geo:?q=" + Uri.encode("示范市中山路1号"), other.getDataString());
    }

    @Test
    public void listsSeveralMatchesOrSaysNoneWasFound() {
        // Launched directly with just the two extras the profile would pass: the body name and its
        // address.
        Intent intent = new Intent(Phone.app(), ShowOnMapActivity.class)
                .putExtra("homepageofschange2historyjunctureorgname", "示范市人民政府办公厅")
                .putExtra("homepageofschange2historyjunctureorgaddress", "中山路1号");
        ShowOnMapActivity map = Phone.launch(ShowOnMapActivity.class, intent);
        List<GeocodeAddress> found = new ArrayList<>();
        found.add(place("示范省示范市越秀区中山路1号"));
        found.add(place("示范省示范县中山路1号"));
        map.onGeocodeSearched(new GeocodeResult(new GeocodeQuery("中山路1号", ""), found), 1000);
        // Two matches fill the list with two rows instead of setting the footer.
        assertEquals(2, ((ListView) map.findViewById(R.id.list_view)).getAdapter().getCount());

        map.onGeocodeSearched(new GeocodeResult(new GeocodeQuery("中山路1号", ""), new ArrayList<>()), 1000);
        // An empty result list shows this text in the footer.
        assertEquals("找不到该地址", foot(map));
    }
}
