package app.wordgame;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironz.binaryprefs.exception.PreferencesInitializationException;

import app.billing.security.PurchaseVerifier;
import app.promo.AppLifecycleTracker;
import app.promo.WordDictionary;

import h.b.a.a.g0;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class WordApp extends MultiDexApplication {

	public static WordApp instance;
	public static FirebaseAnalytics analytics;
	public Random random;

	public final h.b.a.a.d_2 licenseChecker = new h.b.a.a.d_2(this, new h.b.a.a.d_2.h_2() {
		@Override
		public g0 c() {
			return new PurchaseVerifier("YOUR_BASE64_PUBLIC_KEY");
		}

		@Override
		public String d() {
			return "YOUR_BASE64_PUBLIC_KEY";
		}
	});
	public d.g.a.d_2 store;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because the word-count loop at the end of onCreate reads the store through
		// instance.
		instance = this;

		// The null check means the tracker is created and registered once, even if onCreate runs
		// again in the same process.
		if (AppLifecycleTracker.instance == null) {
			AppLifecycleTracker.instance = new AppLifecycleTracker();
			registerActivityLifecycleCallbacks(AppLifecycleTracker.instance);
		}

		RemoteConfigManager remoteConfigManager = new RemoteConfigManager();
		// Publishing this object means RemoteConfigManager.getInstance() returns it instead of
		// building a second one.
		RemoteConfigManager.instance = remoteConfigManager;

		analytics = FirebaseAnalytics.getInstance(this);
		random = new Random(System.currentTimeMillis());

		// build the binary preferences store named "default"
		new d.g.a.c_2();
		Map<String, ReadWriteLock> readWriteLocks = d.g.a.c_2.a;
		Map<String, Lock> processLocks = d.g.a.c_2.b;
		Map<String, ExecutorService> executors = d.g.a.c_2.f;
		Map<String, Map<String, Object>> caches = d.g.a.c_2.c;
		Map<String, Set<String>> candidates = d.g.a.c_2.d;
		Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> changeListeners = d.g.a.c_2.e;
		d.g.a.m.b.m.b_2 serializerRegistry = new d.g.a.m.b.m.b_2();
		d.g.a.l.a_2 migration = new d.g.a.l.a_2();
		d.g.a.g.a_2 keyEncryption = d.g.a.g.a_2.a;
		d.g.a.g.b_2 valueEncryption = d.g.a.g.b_2.a;
		d.g.a.h.b_2 exceptionHandler = d.g.a.h.b_2.a;
		File filesDir = getFilesDir();
		// Android runs Application.onCreate on the main thread, so this throws only if the store
		// is built from some other thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new PreferencesInitializationException("Preferences should be instantiated in the main thread.");
		}
		// Every component below is keyed by the same name "default"; they must all use one name to
		// share locks, caches and listeners.
		d.g.a.j.b.a_2 directoryProvider = new d.g.a.j.b.a_2("default", filesDir);
		d.g.a.j.a.b_2 fileAdapter = new d.g.a.j.a.b_2(directoryProvider);
		d.g.a.k.b_2 lockFactory = new d.g.a.k.b_2("default", directoryProvider, readWriteLocks, processLocks);
		d.g.a.j.c.a_2 fileTransaction = new d.g.a.j.c.a_2(fileAdapter, lockFactory, keyEncryption, valueEncryption);
		d.g.a.f.a.a_2 candidateProvider = new d.g.a.f.a.a_2("default", candidates);
		d.g.a.f.b.a_2 cacheProvider = new d.g.a.f.b.a_2("default", caches);
		d.g.a.n.c_2 taskExecutor = new d.g.a.n.c_2("default", exceptionHandler, executors);
		d.g.a.m.a_2 serializerFactory = new d.g.a.m.a_2(serializerRegistry);
		d.g.a.h.d_2 changeBridge = new d.g.a.h.d_2("default", changeListeners);
		d.g.a.i.b_2 preferencesLoader = new d.g.a.i.b_2(lockFactory, taskExecutor, candidateProvider, cacheProvider, fileTransaction, serializerFactory);
		d.g.a.a_2 binaryPreferences = new d.g.a.a_2(fileTransaction, changeBridge, candidateProvider, cacheProvider, taskExecutor, serializerFactory, lockFactory, preferencesLoader);

		// move every value of the old shared preferences into the new store
		for (SharedPreferences legacyPreferences : migration.a) {
			Map<String, ?> all = legacyPreferences.getAll();
			if (all.isEmpty()) {
				continue;
			}
			d.g.a.b_2 editor = (d.g.a.b_2) binaryPreferences.edit();
			for (String key : all.keySet()) {
				Object value = all.get(key);
				// At most one of these checks matches a given value; any other value type is not
				// copied.
				if (value instanceof String) {
					editor.putString(key, (String) value);
				}
				if (value instanceof Set) {
					editor.putStringSet(key, (Set) value);
				}
				if (value instanceof Integer) {
					editor.d(key, (Integer) value);
				}
				if (value instanceof Long) {
					editor.e(key, (Long) value);
				}
				if (value instanceof Float) {
					editor.c(key, (Float) value);
				}
				if (value instanceof Boolean) {
					editor.b(key, (Boolean) value);
				}
			}
			if (editor.commit()) {
				legacyPreferences.edit().clear().commit();
			}
		}
		// Assigned after migration, so the loop below already sees the migrated unique-word set.
		store = binaryPreferences;

		// reading a static field makes sure WordDictionary is initialised
		String dictionaryTag = WordDictionary.tag;
		for (Iterator<String> it = (WordDictionary.uniqueWords = instance.store.getStringSet(
				"GLOBAL_UNIQUE_WORDS",
				new HashSet<String>()
		)).iterator(); it.hasNext(); ) {
			String w = it.next();
			// Words under 5 characters count as short: "word" (4) is short, "words" (5) is long.
			// The counters add to their current values.
			if (w.length() < 5) {
				WordDictionary.shortUniqueCount++;
			} else {
				WordDictionary.longUniqueCount++;
			}
		}

	}

}
