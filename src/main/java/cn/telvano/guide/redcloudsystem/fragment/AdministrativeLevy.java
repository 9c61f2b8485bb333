/*
 * Power list page that sets itemType to 4 before delegating to PowerListFragment.onCreateView, so
 * the inherited view is built with that type.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *行政征收
 */

public class AdministrativeLevy extends PowerListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        itemType = 4;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
