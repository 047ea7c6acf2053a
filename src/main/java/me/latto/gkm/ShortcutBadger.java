package me.latto.gkm;

import android.content.Context;

/**
 * The launcher badge: hands on to me.leolin.shortcutbadger.ShortcutBadger.
 */
public class ShortcutBadger {

    public static boolean applyCount(Context context, int badgeCount) {
        return me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, badgeCount);
    }

    public static boolean removeCount(Context context) {
        return me.leolin.shortcutbadger.ShortcutBadger.removeCount(context);
    }
}
