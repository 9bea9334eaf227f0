/*
 * Reuses TagAdapter unchanged under another name and only passes the row layout through.
 */
package unnamed;

/**
 * 节目标签（TagAdapter 的另一个名字）
 */
public class ProgramTagAdapter extends TagAdapter {

    public ProgramTagAdapter(int layoutResId) {
        super(layoutResId);
    }
}
