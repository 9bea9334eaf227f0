/*
 * Callbacks for the newer search screen: showing the saved keywords, and supplying a Context.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import android.content.Context;

public interface SearchHistoryView extends BaseView {

    void showHistory(List<String> keywords);

    Context getViewContext();
}
