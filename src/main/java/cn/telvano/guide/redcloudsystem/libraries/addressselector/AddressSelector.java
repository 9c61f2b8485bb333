package cn.telvano.guide.redcloudsystem.libraries.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks an area from a tree. A row of tabs on top holds the chosen area of each level (tab 0 for
 * level 1, and so on); below, two columns list a level and the children of the chosen item. The
 * caller decides what the columns hold through setCities. Clicking an item puts it into the tab of
 * its level, clears the deeper tabs and calls the item listener; clicking a filled tab calls the
 * tab listener.
 */
public class AddressSelector extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    public static class Tab {
        private final int index;
        private AddressCity city;
        private final TextView view;

        Tab(int index, TextView view) {
            this.index = index;
            this.view = view;
        }

        public int getIndex() {
            return index;
        }

        /** the area chosen for this tab's level, null while none is */
        public AddressCity getCity() {
            return city;
        }
    }

    private static final int SELECTED_COLOR = Color.parseColor("#D32F2F");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final LinearLayout tabsLayout;
    private final CityAdapter parentAdapter = new CityAdapter();
    private final CityAdapter childAdapter = new CityAdapter();
    private final List<Tab> tabs = new ArrayList<>();
    private int selectedTab = 0;
    private OnAddressItemClickListener itemClickListener;
    private OnTabSelectedListener tabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.address_selector, this, true);
        tabsLayout = (LinearLayout) findViewById(R.id.addressTabs);
        bindColumn((ListView) findViewById(R.id.addressParents), parentAdapter);
        bindColumn((ListView) findViewById(R.id.addressChildren), childAdapter);
    }

    private void bindColumn(ListView listView, final CityAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressCity city = adapter.getItem(position);
                int index = city.getLvl() - 1;
                if (index >= 0 && index < tabs.size()) {
                    setTabData(index, city);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(AddressSelector.this, city, position);
                }
            }
        });
    }

    /**
     * Builds the given number of empty tabs, one per level.
     */
    public void setTabAmount(int amount) {
        tabsLayout.removeAllViews();
        tabs.clear();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < amount; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, 0, padding, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabsLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            final Tab tab = new Tab(i, view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabs.add(tab);
        }
        selectedTab = 0;
        refreshTabs();
    }

    private void selectTab(Tab tab) {
        if (tab.city == null) {
            return;
        }
        boolean reselected = tab.index == selectedTab;
        selectedTab = tab.index;
        refreshTabs();
        if (tabSelectedListener == null) {
            return;
        }
        if (reselected) {
            tabSelectedListener.onTabReselected(this, tab);
        } else {
            tabSelectedListener.onTabSelected(this, tab);
        }
    }

    /**
     * Shows parents in the first column and children in the second. The lists are kept and read
     * again on every call, so a caller may change them and call this again.
     */
    public void setCities(List<? extends AddressCity> parents, List<? extends AddressCity> children) {
        parentAdapter.setCities(parents);
        childAdapter.setCities(children);
    }

    /**
     * Puts the level-1 area into the first tab and clears the others.
     */
    public void setFirstTabData(AddressCity city) {
        setTabData(0, city);
    }

    private void setTabData(int index, AddressCity city) {
        for (int i = index; i < tabs.size(); i++) {
            tabs.get(i).city = i == index ? city : null;
        }
        selectedTab = index;
        refreshTabs();
    }

    // A tab shows its area's name, or 请选择 when it is the first empty one; later tabs are hidden.
    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            tab.view.setText(tab.city != null ? tab.city.getName() : "请选择");
            tab.view.setVisibility(i == 0 || tabs.get(i - 1).city != null ? VISIBLE : GONE);
            tab.view.setTextColor(i == selectedTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        parentAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    private boolean isChosen(AddressCity city) {
        for (Tab tab : tabs) {
            if (tab.city == city) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnAddressItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /** One column; the areas chosen in the tabs are drawn in red. */
    private class CityAdapter extends BaseAdapter {
        private List<? extends AddressCity> cities = Collections.emptyList();

        void setCities(List<? extends AddressCity> cities) {
            this.cities = cities != null ? cities : Collections.<AddressCity>emptyList();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public AddressCity getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.address_selector_item, parent, false);
            }
            AddressCity city = getItem(position);
            view.setText(city.getName());
            view.setTextColor(isChosen(city) ? SELECTED_COLOR : NORMAL_COLOR);
            return view;
        }
    }
}
