package com.mz.djt.contract;

/**
 * Single callback to move on once an image step is done.
 */
public interface UploadImg {

    void toNext();
}
