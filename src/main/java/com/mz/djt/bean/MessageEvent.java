/*
 * Mutable message holder with public what, args0 and obj fields.
 */
package com.mz.djt.bean;

public class MessageEvent {

    public int what;
    public String args0;

    public Object obj;

    public MessageEvent() {
    }

    public MessageEvent( int what) {
        this.what = what;
    }

}
