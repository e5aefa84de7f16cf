/*
 * A key and display-text pair with a checked flag. Being Serializable, a list of these can be put
 * into a Bundle or Intent extra.
 */
package com.mz.module_common.entry;

import java.io.Serializable;

public class DialogItem implements Serializable {

    private String key;
    private String text;
    private boolean checked;

    /**
     * The no-argument form leaves key and text null and checked false.
     */
    public DialogItem() {
    }

    /**
     * Checked starts false here too; only setChecked changes it.
     */
    public DialogItem(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "DialogItem{key=" + key + ", text=" + text + ", checked=" + checked + "}";
    }
}
