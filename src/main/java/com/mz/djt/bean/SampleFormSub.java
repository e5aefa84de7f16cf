/*
 * Holds a sample index and a sample number, both as text, with no parsing or checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class SampleFormSub implements Serializable {

    /**
     * Kept as a String, so comparing two indexes as Strings is lexical: "10" sorts before "9".
     */
    private String sampleIndex;
    private String sampleNumber;

    public String getSampleIndex() {
        return sampleIndex;
    }

    public void setSampleIndex(String sampleIndex) {
        this.sampleIndex = sampleIndex;
    }

    public String getSampleNumber() {
        return sampleNumber;
    }

    public void setSampleNumber(String sampleNumber) {
        this.sampleNumber = sampleNumber;
    }
}
