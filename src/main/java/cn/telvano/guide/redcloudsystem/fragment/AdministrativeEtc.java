/*
 * Power list page that sets itemType to 10 before delegating to PowerListFragment.onCreateView, so
 * the inherited view uses that type.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *其他
 */

public class AdministrativeEtc  extends PowerListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        itemType = 10;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
