/*
 * Stores the logged-in store's fields as strings in one private SharedPreferences file, with one
 * key per setter. Every write goes through put, which uses apply, so a read right after a set sees
 * the new value in memory while the disk write finishes later.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in store, kept in SharedPreferences.
 */
public class PrefHelper {
    private static final String NAME = "terypos";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens its own editor, so setting several fields means several separate applies.
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setStoreId(Context context, String storeId) {
        put(context, "storeId", storeId);
    }

    public static void setStorePw(Context context, String storePw) {
        put(context, "storePw", storePw);
    }

    public static void setStoreSeq(Context context, String storeSeq) {
        put(context, "storeSeq", storeSeq);
    }

    public static void setStoreName(Context context, String storeName) {
        put(context, "storeName", storeName);
    }

    public static void setStoreLogo(Context context, String storeLogo) {
        put(context, "storeLogo", storeLogo);
    }

    public static void setFriendCount(Context context, String friendCount) {
        put(context, "friendCount", friendCount);
    }

    /**
     * Returns "" when no storeSeq has been saved yet, for example before the first login.
     */
    public static String getStoreSeq(Context context) {
        return prefs(context).getString("storeSeq", "");
    }
}
