/*
 * Wraps the app's "tousenkigan" private preferences in typed getters and setters, one pair per
 * setting. Each getter supplies its own default for a key that was never written. Each setter
 * writes a single key with apply, so the new value is seen at once in this process while the disk
 * write runs later.
 */
package com.ai.tousenkigan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class PreferenceUtils {
    private final SharedPreferences sp;

    public PreferenceUtils(Context context) {
        sp = context.getSharedPreferences("tousenkigan", Context.MODE_PRIVATE);
    }

    /** true until the first update has finished */
    public boolean getFirstUpdate() {
        return sp.getBoolean("first_update", true);
    }

    /**
     * The flag only moves from true to false; nothing here sets it back.
     */
    public void setFirstUpdated() {
        sp.edit().putBoolean("first_update", false).apply();
    }

    public int getStartCount() {
        // Starts at 0; the setter stores whatever count the caller passes, so increments are the
        // caller's job.
        return sp.getInt("start_count", 0);
    }

    public void setStartCount(int value) {
        sp.edit().putInt("start_count", value).apply();
    }

    public String getLastUpdate() {
        // An empty string means no update time has been stored yet.
        return sp.getString("last_update", "");
    }

    public void setLastUpdate(String value) {
        sp.edit().putString("last_update", value).apply();
    }

    public String getLastUpdateHour() {
        return sp.getString("last_update_hour", "");
    }

    public void setLastUpdateHour(String value) {
        sp.edit().putString("last_update_hour", value).apply();
    }

    public int getDisplayCharaType() {
        // CharaSelectActivity stores 1 to 4, so the default 0 means no character has been chosen.
        return sp.getInt("display_chara_type", 0);
    }

    public void setDisplayCharaType(int value) {
        sp.edit().putInt("display_chara_type", value).apply();
    }

    public int getLastSelected() {
        // The default 2 is Loto6, the same game readSelected falls back to without the extra.
        return sp.getInt("last_selected", 2);
    }

    public void setLastSelected(int value) {
        sp.edit().putInt("last_selected", value).apply();
    }

    public boolean getDisplayLuckyNum() {
        // On until the user turns it off.
        return sp.getBoolean("display_lucky_num", true);
    }

    public void setDisplayLuckyNum(boolean value) {
        sp.edit().putBoolean("display_lucky_num", value).apply();
    }

    public int getVersion() {
        // Defaults to 0 until a version is saved.
        return sp.getInt("version", 0);
    }

    public void setVersion(int value) {
        sp.edit().putInt("version", value).apply();
    }

    public int getCheckedCountLoto7() {
        // One counter per game, each starting at 0 and stored under its own key.
        return sp.getInt("checked_count_loto7", 0);
    }

    public void setCheckedCountLoto7(int value) {
        sp.edit().putInt("checked_count_loto7", value).apply();
    }

    public int getCheckedCountLoto6() {
        return sp.getInt("checked_count_loto6", 0);
    }

    public void setCheckedCountLoto6(int value) {
        sp.edit().putInt("checked_count_loto6", value).apply();
    }

    public int getCheckedCountMiniLoto() {
        return sp.getInt("checked_count_miniloto", 0);
    }

    public void setCheckedCountMiniLoto(int value) {
        sp.edit().putInt("checked_count_miniloto", value).apply();
    }

    public int getCheckedCountNumbers4() {
        return sp.getInt("checked_count_numbers4", 0);
    }

    public void setCheckedCountNumbers4(int value) {
        sp.edit().putInt("checked_count_numbers4", value).apply();
    }

    public int getCheckedCountNumbers3() {
        return sp.getInt("checked_count_numbers3", 0);
    }

    public void setCheckedCountNumbers3(int value) {
        sp.edit().putInt("checked_count_numbers3", value).apply();
    }

    public int getCheckedCountBingo() {
        return sp.getInt("checked_count_bingo", 0);
    }

    public void setCheckedCountBingo(int value) {
        sp.edit().putInt("checked_count_bingo", value).apply();
    }

    public int getCheckedCountKisekae() {
        return sp.getInt("checked_count_kisekae", 0);
    }

    public void setCheckedCountKisekae(int value) {
        sp.edit().putInt("checked_count_kisekae", value).apply();
    }
}
