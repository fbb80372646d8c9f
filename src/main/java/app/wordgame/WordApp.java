/*
 * Sets up process-wide state when the application starts: the activity lifecycle tracker, the
 * shared RemoteConfigManager, Firebase Analytics, a time-seeded Random and a binary preferences
 * store. The store is built by hand from its parts under the name "default". Legacy
 * SharedPreferences values are moved into it, and only then is it published in store.
 * WordDictionary's unique words and its short and long counts are loaded from that store last, so
 * they rely on the migration having finished.
 */
package app.wordgame;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironz.binaryprefs.BinaryPreferences;
import com.ironz.binaryprefs.BinaryPreferencesBuilder;
import com.ironz.binaryprefs.Preferences;
import com.ironz.binaryprefs.PreferencesEditor;
import com.ironz.binaryprefs.cache.candidates.CacheCandidateProvider;
import com.ironz.binaryprefs.cache.provider.CacheProvider;
import com.ironz.binaryprefs.encryption.KeyEncryption;
import com.ironz.binaryprefs.encryption.ValueEncryption;
import com.ironz.binaryprefs.event.EventBridge;
import com.ironz.binaryprefs.event.ExceptionHandler;
import com.ironz.binaryprefs.exception.PreferencesInitializationException;
import com.ironz.binaryprefs.fetch.EagerFetchStrategy;
import com.ironz.binaryprefs.file.adapter.FileAdapter;
import com.ironz.binaryprefs.file.directory.DirectoryProvider;
import com.ironz.binaryprefs.file.transaction.FileTransaction;
import com.ironz.binaryprefs.lock.LockFactory;
import com.ironz.binaryprefs.migration.MigrateProcessor;
import com.ironz.binaryprefs.serialization.SerializerFactory;
import com.ironz.binaryprefs.serialization.serializer.persistable.PersistableRegistry;
import com.ironz.binaryprefs.task.TaskExecutor;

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

	/**
	 * Set at the very start of onCreate; later code in onCreate reads store through it.
	 */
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
	public Preferences store;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// The null check keeps the tracker from being registered twice if one already exists.
		if (AppLifecycleTracker.instance == null) {
			AppLifecycleTracker.instance = new AppLifecycleTracker();
			registerActivityLifecycleCallbacks(AppLifecycleTracker.instance);
		}

		// Assigning the singleton here makes RemoteConfigManager.getInstance() return this object
		// instead of building a second one that would start its own fetch.
		RemoteConfigManager remoteConfigManager = new RemoteConfigManager();
		RemoteConfigManager.instance = remoteConfigManager;

		analytics = FirebaseAnalytics.getInstance(this);
		// Seeded with the start time in milliseconds, so sequences differ between launches.
		random = new Random(System.currentTimeMillis());

		// build the binary preferences store named "default"
		new BinaryPreferencesBuilder();
		// These maps are static on the builder and keyed by store name, so parts built with the
		// name "default" look up the same locks, executors, caches and listeners.
		Map<String, ReadWriteLock> readWriteLocks = BinaryPreferencesBuilder.readWriteLocks;
		Map<String, Lock> processLocks = BinaryPreferencesBuilder.processLocks;
		Map<String, ExecutorService> executors = BinaryPreferencesBuilder.executors;
		Map<String, Map<String, Object>> caches = BinaryPreferencesBuilder.caches;
		Map<String, Set<String>> candidates = BinaryPreferencesBuilder.candidates;
		Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> changeListeners = BinaryPreferencesBuilder.changeListeners;
		PersistableRegistry serializerRegistry = new PersistableRegistry();
		MigrateProcessor migration = new MigrateProcessor();
		// Keys and values use the no-op encryption.
		KeyEncryption keyEncryption = KeyEncryption.NO_OP;
		ValueEncryption valueEncryption = ValueEncryption.NO_OP;
		ExceptionHandler exceptionHandler = ExceptionHandler.PRINT;
		File filesDir = getFilesDir();
		// The check runs before any file or lock objects are created; Application.onCreate runs on
		// the main thread, so it passes here.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new PreferencesInitializationException("Preferences should be instantiated in the main thread.");
		}
		DirectoryProvider directoryProvider = new DirectoryProvider("default", filesDir);
		FileAdapter fileAdapter = new FileAdapter(directoryProvider);
		LockFactory lockFactory = new LockFactory("default", directoryProvider, readWriteLocks, processLocks);
		FileTransaction fileTransaction = new FileTransaction(fileAdapter, lockFactory, keyEncryption, valueEncryption);
		CacheCandidateProvider candidateProvider = new CacheCandidateProvider("default", candidates);
		CacheProvider cacheProvider = new CacheProvider("default", caches);
		TaskExecutor taskExecutor = new TaskExecutor("default", exceptionHandler, executors);
		SerializerFactory serializerFactory = new SerializerFactory(serializerRegistry);
		EventBridge changeBridge = new EventBridge("default", changeListeners);
		EagerFetchStrategy preferencesLoader = new EagerFetchStrategy(lockFactory, taskExecutor, candidateProvider, cacheProvider, fileTransaction, serializerFactory);
		// The fetch strategy and the store share one lock factory, cache, candidate provider and
		// file transaction, so both work on the same data.
		BinaryPreferences binaryPreferences = new BinaryPreferences(fileTransaction, changeBridge, candidateProvider, cacheProvider, taskExecutor, serializerFactory, lockFactory, preferencesLoader);

		// move every value of the old shared preferences into the new store
		for (SharedPreferences legacyPreferences : migration.legacyPreferences) {
			Map<String, ?> all = legacyPreferences.getAll();
			// A legacy file with no values is skipped without opening an editor or clearing it.
			if (all.isEmpty()) {
				continue;
			}
			PreferencesEditor editor = binaryPreferences.edit();
			// Each value is copied with the put method that matches its type; string sets are put
			// as they come from getAll().
			for (String key : all.keySet()) {
				Object value = all.get(key);
				if (value instanceof String) {
					editor.putString(key, (String) value);
				}
				if (value instanceof Set) {
					editor.putStringSet(key, (Set) value);
				}
				if (value instanceof Integer) {
					editor.putIntValue(key, (Integer) value);
				}
				if (value instanceof Long) {
					editor.putLongValue(key, (Long) value);
				}
				if (value instanceof Float) {
					editor.putFloatValue(key, (Float) value);
				}
				if (value instanceof Boolean) {
					editor.putBooleanValue(key, (Boolean) value);
				}
			}
			// The legacy file is cleared only after a successful commit, so a failed commit leaves
			// the old values in place to be migrated on a later start.
			if (editor.commit()) {
				legacyPreferences.edit().clear().commit();
			}
		}
		// Published only after migration, so anything reading store sees the migrated values.
		store = binaryPreferences;

		// reading a static field makes sure WordDictionary is initialised
		String dictionaryTag = WordDictionary.tag;
		// The set saved under "GLOBAL_UNIQUE_WORDS", or a new empty set if none is saved, becomes
		// WordDictionary.uniqueWords. Each word counts as short if it has fewer than 5 characters
		// and long otherwise: "tree" (4) counts as short, "house" (5) as long.
		for (Iterator<String> it = (WordDictionary.uniqueWords = instance.store.getStringSet(
				"GLOBAL_UNIQUE_WORDS",
				new HashSet<String>()
		)).iterator(); it.hasNext(); ) {
			String w = it.next();
			if (w.length() < 5) {
				WordDictionary.shortUniqueCount++;
			} else {
				WordDictionary.longUniqueCount++;
			}
		}

	}

}
