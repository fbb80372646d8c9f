// Stand-in for binaryprefs' MigrateProcessor (com.ironz.binaryprefs.migration.MigrateProcessor):
// the legacy SharedPreferences whose values move into the store when it is built.
package com.ironz.binaryprefs.migration;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MigrateProcessor {
    public final List<SharedPreferences> legacyPreferences = new ArrayList<>();
}
