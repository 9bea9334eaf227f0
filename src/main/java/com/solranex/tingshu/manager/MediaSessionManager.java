/*
 * Plain holder for one public MediaSession field, with no behaviour of its own.
 */
package com.solranex.tingshu.manager;

import android.media.session.MediaSession;

public class MediaSessionManager {

    public MediaSession mediaSession;
}
