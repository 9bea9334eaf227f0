/*
 * Callbacks the presenter uses to deliver a list page, a list failure and a delete success to the
 * screen.
 */
package com.solranex.tingshu.frament.myvideoalbum;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.CreatorAlbumEntity;

import java.util.List;

public interface MyVideoAlbumView extends BaseView {
    /**
     * A currentPage of 1 tells the implementation to replace the list, and any higher value tells
     * it to append.
     */
    void onCreatorAlbumListSuccess(List<CreatorAlbumEntity> creatorAlbumEntityList,int currentPage);
    void onCreatorAlbumListError();
    void onAlbumDeleteSuccess();
}
