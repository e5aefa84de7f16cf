/*
 * An immutable serializable description of a video, with title, publish date and URL given at
 * construction.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String title;
    private String images;
    private String url;
    private String publishDate;

    /**
     * The argument order is title, publishDate, url. images is never assigned, so getImages
     * returns null for objects built here.
     */
    public VideoBean(String title, String publishDate, String url) {
        this.title = title;
        this.publishDate = publishDate;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
