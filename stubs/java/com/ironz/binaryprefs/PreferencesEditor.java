// Stand-in for binaryprefs' PreferencesEditor (com.ironz.binaryprefs.PreferencesEditor): a
// SharedPreferences editor with its own int, long, float and boolean puts that return this editor.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

public interface PreferencesEditor extends SharedPreferences.Editor {
    PreferencesEditor putIntValue(String key, int value);

    PreferencesEditor putLongValue(String key, long value);

    PreferencesEditor putFloatValue(String key, float value);

    PreferencesEditor putBooleanValue(String key, boolean value);
}
