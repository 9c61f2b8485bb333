package cn.telvano.guide.redcloudsystem.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One channel of the channel grid: its item type (1 selected-section title, 2 other-section title,
 * 3 selected channel, 4 unselected channel), its title and its code. ChannelData stores each
 * channel as a line "type title code".
 */
public class Channel implements MultiItemEntity {
    private int itemType;
    public String Title;
    public String code;

    public Channel(int itemType, String title, String code) {
        this.itemType = itemType;
        this.Title = title;
        this.code = code;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
