/*
 * Keeps up to ten search keywords in SharedPreferences as a JSON array and runs paged program
 * searches by name. It serves either a SearchView or a SearchHistoryView and checks the view's
 * type at each callback and when getting the Context that reaches preferences. Each history change
 * reads the stored list again, updates it, writes it back and points both public list fields at
 * the result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ProgramListEntity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：本地历史关键词 + 节目搜索
 */
public class SearchPresenter extends BasePresenter<BaseView> {

    private static final String PREFS_NAME = "search_history";
    private static final String KEY_KEYWORDS = "keywords";
    private static final int MAX_HISTORY = 10;
    private static final String PAGE_SIZE = "20";

    /** 旧搜索页的历史 */
    public List<String> historyList = new ArrayList<>();
    /** 新搜索页的历史 */
    public List<String> keywordList = new ArrayList<>();

    public SearchPresenter(SearchView view) {
        super(view);
    }

    public SearchPresenter(SearchHistoryView view) {
        super(view);
    }

    /**
     * Returns null for any other view type. In that case every history read gives an empty list
     * and every write does nothing.
     */
    private Context context() {
        if (baseView instanceof SearchView) {
            return ((SearchView) baseView).getContext();
        } else if (baseView instanceof SearchHistoryView) {
            return ((SearchHistoryView) baseView).getViewContext();
        }
        return null;
    }

    private SharedPreferences prefs() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private List<String> readHistory() {
        List<String> list = new ArrayList<>();
        SharedPreferences sp = prefs();
        if (sp == null) {
            return list;
        }
        try {
            // A missing key reads as an empty array. If parsing fails, the error is logged and any
            // entries added before the failure are kept.
            JSONArray array = new JSONArray(sp.getString(KEY_KEYWORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            Logger.log("search history: " + e.getMessage());
        }
        return list;
    }

    private void writeHistory(List<String> list) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_KEYWORDS, new JSONArray(list).toString()).apply();
        }
    }

    /**
     * 保存关键词，最新的排在最前
     */
    public void saveKeyword(String keyword) {
        // Null, empty and whitespace-only keywords are ignored and leave the history untouched.
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        String word = keyword.trim();
        List<String> list = readHistory();
        // Removing an existing copy before inserting at the front moves a repeated keyword to the
        // top instead of storing it twice; for example, [b, a] plus a gives [a, b].
        list.remove(word);
        list.add(0, word);
        // When ten entries are already stored, adding a new one makes eleven, and the oldest
        // entry, which is last, is dropped.
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        writeHistory(list);
        // After this, both fields refer to the same list instance.
        historyList = list;
        keywordList = list;
    }

    /**
     * Refreshes both fields from storage and shows the list on whichever view type is attached.
     */
    public void loadHistory() {
        List<String> list = readHistory();
        historyList = list;
        keywordList = list;
        if (baseView instanceof SearchView) {
            ((SearchView) baseView).showHistory(list);
        } else if (baseView instanceof SearchHistoryView) {
            ((SearchHistoryView) baseView).showHistory(list);
        }
    }

    public void clearHistory() {
        // Storing an empty array and then reloading makes the view show an empty history.
        writeHistory(new ArrayList<>());
        loadHistory();
    }

    /**
     * 按名称搜索节目
     */
    public void search(int page, String keyword) {
        // The page number is sent as a string and the page size is fixed at twenty.
        addDisposable(apiServer.queryProgramListByColumn("" + page, PAGE_SIZE, "", keyword),
                new BaseObserver<BaseModel<ProgramListEntity>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseModel<ProgramListEntity> o) {
                        // Results and errors only reach a SearchView, so a SearchHistoryView
                        // receives neither.
                        if (baseView instanceof SearchView) {
                            ((SearchView) baseView).showPrograms(o.getData());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (baseView instanceof SearchView) {
                            ((SearchView) baseView).onSearchError(msg);
                        }
                    }
                });
    }
}
