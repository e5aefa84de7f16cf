/*
 * Serializable holder for one area's display label, readable only through getLabel.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

public class Area implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }
}
