/*
 * Describes one bottom tab of the main screen: the Fragment class to show, plus two int ids used
 * for its title and icon. All fields are final, so the values are fixed at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 主页底部 tab
 */
public class MainTab {
    private final Class<? extends Fragment> fragmentClass;
    private final int titleRes;
    private final int iconRes;

    public MainTab(Class<? extends Fragment> fragmentClass, int titleRes, int iconRes) {
        this.fragmentClass = fragmentClass;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
