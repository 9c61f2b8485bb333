/*
 * Power list page that sets itemType to 3 before delegating to PowerListFragment.onCreateView, so
 * the inherited view is built with that type.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *行政强制
 */

public class AdministrativeEnforcement extends PowerListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        itemType = 3;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
