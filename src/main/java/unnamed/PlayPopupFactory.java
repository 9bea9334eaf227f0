/*
 * Supplies PlayPopup instances to the generic PopupFactory, building a new one for each given
 * Context.
 */
package unnamed;

import android.content.Context;

public class PlayPopupFactory extends PopupFactory<PlayPopup> {

    public static PlayPopupFactory create() {
        return new PlayPopupFactory();
    }

    @Override
    public PlayPopup build(Context context) {
        return new PlayPopup(context);
    }
}
