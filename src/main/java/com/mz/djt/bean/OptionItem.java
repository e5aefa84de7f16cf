package com.mz.djt.bean;

/**
 * The same option as {@link Q} (type code + name).
 */
public class OptionItem extends Q {

    public OptionItem() {
    }

    public OptionItem(String type, String name) {
        super(type, name);
    }
}
