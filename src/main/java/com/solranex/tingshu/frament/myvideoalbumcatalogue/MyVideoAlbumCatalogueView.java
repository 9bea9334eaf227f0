/*
 * Callbacks the catalogue presenter uses to report a successful delete or sort back to the
 * fragment.
 */
package com.solranex.tingshu.frament.myvideoalbumcatalogue;

import com.solranex.tingshu.base.BaseView;

public interface MyVideoAlbumCatalogueView extends BaseView {

    void onVideoDeleteSuccess(int clickPosition);

    void onVideoSortSuccess();

}
