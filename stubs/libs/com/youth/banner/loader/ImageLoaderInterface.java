// Stand-in for banner 1.4.x (com.youth.banner.loader.ImageLoaderInterface): makes the page views of a Banner and shows an image in each.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
