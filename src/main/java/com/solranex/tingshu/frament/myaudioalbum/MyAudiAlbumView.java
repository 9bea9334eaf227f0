/*
 * Callbacks that MyAudiAlbumPresenter uses to hand list and delete results to the screen.
 */
package com.solranex.tingshu.frament.myaudioalbum;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.CreatorAlbumEntity;

import java.util.List;

public interface MyAudiAlbumView extends BaseView {

    /**
     * currentPage is 1 for a fresh list and higher for an appended page.
     */
    void onCreatorAlbumListSuccess(List<CreatorAlbumEntity> list, int currentPage);

    void onCreatorAlbumListError();

    void onAlbumDeleteSuccess();

}
