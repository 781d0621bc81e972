package unnamed;

/**
 * Emoji packs shown by the emoji pack screen. A pack id is the index EmojiIcons reads (0-31); the
 * first ten are free, the rest need VIP.
 */
public class PackUtils {
    public static final int[] freeEmojis = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    public static final int[] vipEmojis = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};

    public static boolean isVipPack(int packId) {
        for (int id : vipEmojis) {
            if (id == packId) return true;
        }
        return false;
    }
}
