/*
 * Callback through which a new price value is pushed to a listener.
 */
package com.mz.djt.contract;

public interface IRefushPrice {

    void refushPrice(float price);
}
