// Stand-in for youth banner 1.4 (com.youth:banner), which no registry here serves: the loader contract the Banner uses.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
