/*
 * Supplies keyword tag views to a WrapTabAdapter container. It keeps its own copy of the keyword
 * strings, inflates one item layout per keyword and writes the keyword into that layout's text
 * view. Clicks are wired only when the adapter is built clickable. The listener is read at click
 * time, so it can be set before or after binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solranex.tingshu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史关键词标签
 */
public class KeywordTagAdapter extends WrapTabAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Owned copy: caller lists are copied in, so later changes to the caller's list have no effect
     * until setData is called again.
     */
    private final List<String> keywords = new ArrayList<>();
    private final Context context;
    private final int type;
    private final boolean clickable;
    private OnItemClickListener onItemClickListener;

    public KeywordTagAdapter(List<String> keywords, Context context, int type, boolean clickable) {
        if (keywords != null) {
            this.keywords.addAll(keywords);
        }
        this.context = context;
        this.type = type;
        this.clickable = clickable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the whole contents; a null list leaves the adapter empty.
     */
    public void setData(List<String> list) {
        keywords.clear();
        if (list != null) {
            keywords.addAll(list);
        }
    }

    public void setKeywords(List<String> list) {
        setData(list);
    }

    public String getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
        return keywords.get(position);
    }

    public String getKeyword(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public View createView(Context context, int position) {
        // Uses the constructor context when null is passed. With a null parent, the layout params
        // on the item's root element are not applied at inflation.
        return LayoutInflater.from(context == null ? this.context : context).inflate(R.layout.item_search_keyword, null);
    }

    @Override
    public void bindView(View view, int position) {
        TextView tvKeyword = view.findViewById(R.id.tv_keyword);
        tvKeyword.setText(keywords.get(position));
        if (clickable) {
            // The lambda captures the position from this bind, so a clicked view reports the
            // position it was last bound with.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }
}
