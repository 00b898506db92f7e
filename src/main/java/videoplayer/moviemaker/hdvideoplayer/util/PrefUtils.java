/*
 * Static helpers that read and write SharedPreferences in two stores. The default preferences hold
 * strings under fixed keys such as PREF_PATHS1. A store named ConnectPreferences is keyed by names
 * the caller supplies. Every write uses commit(), so the value is persisted before the call
 * returns. In ConnectPreferences a missing string reads as "0" and a missing int as 0, except in
 * getIntPrefDefault, which returns 30. Most of these helpers log the key, and the value when
 * writing, at error level.
 */
package videoplayer.moviemaker.hdvideoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * A class for app preferences
 */
public class PrefUtils {


    /**
     * VideoRepository.loadSavedPaths parses this value with Gson as a list of strings, so it must
     * be a JSON array of folder path strings.
     */
    public static void setPathsPref(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PATHS1", name).commit();
    }
    /**
     * An empty string means no folders were saved; loadSavedPaths checks for exactly this value
     * before parsing.
     */
    public static String getPathsPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_PATHS1", "");
    }

    public static void setAllVideoPref(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ALL_VIDEO1", name).commit();
    }
    public static void setAllAlbumPref(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ALL_AL1", name).commit();
    }
    public static void setExtensionPref(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_EXTENTION1", name).commit();
    }

    /**
     * Returns an empty string until setExtensionPref has stored a value.
     */
    public static String getExtensionPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_EXTENTION1", "");
    }
    /**
     * Reads from ConnectPreferences, not the default store, so keys written by setPathsPref and
     * the other default-store setters are not seen here.
     */
    public static String getStringPrefQuiet(Context context, String name) {
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getString(name, "0");
    }
    /**
     * Same lookup as getStringPrefQuiet, with the key logged first. VideoRepository calls it once
     * per saved folder, and the "0" default makes a folder with no stored flag count as included.
     */
    public static String getStringPrefLogged(Context context, String name) {
        Log.e("Utils1","Get:" +name);
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getString(name, "0");
    }
    /**
     * A missing key also yields 0, so a stored 0 cannot be told apart from an absent key.
     */
    public static int getStoredInt(Context context, String name) {
        Log.e("Utils1","Get:" +name);
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getInt(name, 0);
    }
    /**
     * Mode 0 is MODE_PRIVATE. commit() returns whether the write succeeded, but the result is not
     * checked here.
     */
    public static void putStoredInt(Context context, String name, int value) {
        Log.e("Utils1","Saving:" +name +":" +value);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.commit();
    }
    public static void putStoredString(Context context, String name, String value) {
        Log.e("Utils1","Saving:" +name +":" +value);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.commit();
    }
    public static int getIntPref(Context context, String name) {
        Log.e("Utils1","Get:" +name);
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getInt(name, 0);
    }
    public static void putIntPref(Context context, String name, int value) {
        Log.e("Utils1","Saving:" +name +":" +value);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.commit();
    }
    public static void putStringPref(Context context, String name, String value) {

        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.commit();
    }
    /**
     * Unlike the other int readers, a missing key yields 30 here, until putStoredInt or putIntPref
     * stores a value under that name.
     */
    public static int getIntPrefDefault(Context context, String name) {
        Log.e("Utils1","Get:" +name);
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getInt(name, 30);
    }
    public static void putPrefString(Context context, String name, String value) {

        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.commit();
    }
    public static int getPrefInt2(Context context, String name) {
        Log.e("Utils1","Get:" +name);
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getInt(name, 0);
    }
    public static String getPrefString(Context context, String name) {
        SharedPreferences pref = context.getSharedPreferences(
                "ConnectPreferences", 0);
        return pref.getString(name, "0");
    }


}
