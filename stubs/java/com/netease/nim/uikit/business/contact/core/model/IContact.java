// Stand-in for the NetEase IM UIKit's contact.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {

    String getContactId();

    /**
     * 1 for a person.
     */
    int getContactType();

    String getDisplayName();
}
