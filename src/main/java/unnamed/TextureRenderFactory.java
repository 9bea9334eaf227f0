/*
 * Supplies the video player with a new TextureRenderView for each context; create() simply returns
 * a fresh factory.
 */
package unnamed;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;

import android.content.Context;

import xyz.doikki.videoplayer.render.TextureRenderView;

public class TextureRenderFactory extends RenderViewFactory {

    public static TextureRenderFactory create() {
        return new TextureRenderFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
