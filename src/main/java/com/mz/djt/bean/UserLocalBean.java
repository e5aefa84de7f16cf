/*
 * A serializable holder of one local id, exposed read-only; nothing here assigns it, so it reads 0
 * unless it is filled from outside the class.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class UserLocalBean implements Serializable {

    private long localId;

    public long getLocalId() {
        return localId;
    }
}
