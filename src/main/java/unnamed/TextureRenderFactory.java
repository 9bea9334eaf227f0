/*
 * Supplies the video player with a new TextureRenderView for each context; create() simply returns
 * a fresh factory.
 */
package unnamed;

import android.content.Context;

import xyz.doikki.videoplayer.render.TextureRenderView;

public class TextureRenderFactory extends RenderViewFactory {

    public static TextureRenderFactory create() {
        return new TextureRenderFactory();
    }

    @Override
    public RenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
