/*
 * Adds to NewsListAdapter a menuType value that is set through setMenuType and kept in a public
 * field.
 */
package unnamed;

/**
 * 气功动态列表：布局随 menuType（item_style_1..4）
 */
public class QiGongNewsListAdapter extends NewsListAdapter {

    public int menuType;

    public QiGongNewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }
}
