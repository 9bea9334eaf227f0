package unnamed;

/**
 * 播放模式
 */
public enum PlayModel {
    /** 顺序播放 */
    ORDER,
    /** 列表循环 */
    LIST_LOOP,
    /** 单曲循环 */
    SINGLE_LOOP,
    /** 随机播放 */
    SHUFFLE
}
