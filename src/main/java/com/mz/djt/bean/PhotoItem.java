/*
 * A photo entry for a multi-type adapter. getItemType, required by MultiItemEntity, returns the
 * settable itemType that picks the layout, and url holds where the image is loaded from.
 */
package com.mz.djt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PhotoItem implements MultiItemEntity, Serializable {

    private int itemType;
    private String url;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
