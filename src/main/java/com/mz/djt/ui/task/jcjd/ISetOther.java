/*
 * Declares two no-argument callbacks, setOtherShow and setOtherGone, for implementers.
 */
package com.mz.djt.ui.task.jcjd;

public interface ISetOther {
    void setOtherShow();
    void setOtherGone();
}
