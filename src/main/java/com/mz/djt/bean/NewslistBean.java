/*
 * A news list entry with a title, publish time, link and image list. It is usable as a multi-type
 * adapter item: getItemType, required by MultiItemEntity, returns itemType, which picks the
 * layout.
 */
package com.mz.djt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NewslistBean implements MultiItemEntity, Serializable {

    private List<String> images;
    private int itemType;
    private String title;
    private long publishDate;
    private String url;

    public List<String> getImages() {
        return images;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * itemType is the only field with a setter, so callers assign the layout type after the other
     * fields are filled.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getUrl() {
        return url;
    }
}
