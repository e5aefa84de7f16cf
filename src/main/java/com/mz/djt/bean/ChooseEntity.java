/*
 * Declares the selection contract, a readable name plus a settable chosen flag, that ChooseBean
 * implements.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public abstract class ChooseEntity implements Serializable {

    public abstract boolean isChoose();
    public abstract String getTypename();
    public abstract void setChoose(boolean b);

}
