/*
 * Callbacks for the search screen: program results, saved keywords, search errors, and the Context
 * the presenter uses to reach preferences.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import android.content.Context;
import com.solranex.tingshu.entity.ProgramListEntity;

public interface SearchView extends BaseView {

    void showPrograms(ProgramListEntity programListEntity);

    Context getContext();

    void showHistory(List<String> keywords);

    void onSearchError(String msg);
}
