/*
 * A serializable holder of one stock count that nothing here assigns, so it reads 0 unless it is
 * filled from outside the class.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ThirdAnimalBean implements Serializable {

    private int stock;

    public int getStock() {
        return stock;
    }
}
