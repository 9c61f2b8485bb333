/*
 * Callback told which AddressCity in an AddressSelector was clicked, and its position.
 */
package cn.telvano.guide.redcloudsystem.libraries.addressselector;

public interface OnAddressItemClickListener {
    void onItemClick(AddressSelector selector, AddressCity city, int position);
}
