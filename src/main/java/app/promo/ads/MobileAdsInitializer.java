/*
 * Starts the Google Mobile Ads SDK once per process, through a lazily created singleton that
 * tracks progress with the initialized and initializing flags. initialize wraps the caller's
 * listener in an SdkInitListener; on completion that wrapper sets the flags, forwards the status
 * to the caller and then starts a rewarded load. The SDK side is driven through
 * MobileAdsSettingManager under its lock. The wrapper is queued if the SDK is already
 * initializing, called at once if it has finished, or queued while this method starts the SDK
 * itself.
 */
package app.promo.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AdsMainThread;
import com.google.android.gms.internal.ads.ClientRegistry;
import com.google.android.gms.internal.ads.FeatureFlag;
import com.google.android.gms.internal.ads.InitializationCompleteTask;
import com.google.android.gms.internal.ads.InitializationTask;
import com.google.android.gms.internal.ads.MediationAdapterProvider;
import com.google.android.gms.internal.ads.MediationClient;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.RemoteSettingsClient;
import com.google.android.gms.internal.ads.UnavailableInitializationStatus;

import app.wordgame.WordApp;

import java.util.Objects;

public class MobileAdsInitializer {

    /**
     * getInstance creates this on its first call; every other use in this code goes through
     * getInstance.
     */
    public static MobileAdsInitializer instance;

    /**
     * Only SdkInitListener sets this, when the SDK reports completion.
     */
    public boolean initialized;

    /**
     * initialize sets this and SdkInitListener clears it. While it is true, later initialize calls
     * return without doing anything.
     */
    public boolean initializing;

    public static MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    public void initialize(OnInitializationCompleteListener listener) {
        // A call made while initializing is dropped together with its listener, and so is a call
        // made after completion. A listener therefore runs only if it is passed on the first call.
        if (!initialized && !initializing) {
            initializing = true;
            WordApp app = WordApp.instance;

            SdkInitListener manager;
            manager = new SdkInitListener(this, listener);

            MobileAdsSettingManager instance = MobileAdsSettingManager.getInstance();
            // Every branch either queues the wrapper on MobileAdsSettingManager.getInstance().listeners
            // or calls it directly with instance.getInitializationStatus().
            synchronized (instance.lock) {
                // The SDK keeps its own flags, separate from this class's. If another component
                // has already started the SDK, the wrapper waits in the listeners queue.
                if (instance.initializing) {
                    MobileAdsSettingManager.getInstance().listeners.add(manager);
                } else if (instance.initialized) {
                    manager.onInitializationComplete(instance.getInitializationStatus());
                } else {
                    // The SDK is marked as initializing before any work is done. A later caller
                    // that takes the lock therefore queues its listener instead of starting a
                    // second initialization.
                    instance.initializing = true;
                    MobileAdsSettingManager.getInstance().listeners.add(manager);
                    // This check runs after the wrapper is queued and the flag is set. If the
                    // application instance is missing, it throws and leaves both in place.
                    if (app == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    try {
                        if (MediationClient.instance == null) {
                            MediationClient.instance = new MediationClient();
                        }
                        MediationClient.instance.initialize(app, null);
                        // Set-up order: the mediation client is initialized first. Next the remote
                        // settings client is ensured, given the completion callback and the
                        // adapter provider, and initialized. Last, it receives the initialization
                        // task wrapped for the remote call.
                        instance.ensureClient(app);
                        instance.client.setInitializationCallback(instance.new InitializationCallback(null));
                        instance.client.setAdapterProvider(new MediationAdapterProvider());
                        instance.client.initialize();
                        RemoteSettingsClient client = instance.client;
                        InitializationTask initTask = new InitializationTask(instance, app);
                        client.submitInitializationTask(null, ObjectWrapper.wrap(initTask));
                        Objects.requireNonNull(instance.requestConfiguration);
                        Objects.requireNonNull(instance.requestConfiguration);
                        // The flags are loaded here so that INITIALIZATION_AVAILABLE can be read
                        // just below.
                        AdsFlags.initialize(app);
                        FeatureFlag<Boolean> flag = AdsFlags.INITIALIZATION_AVAILABLE;
                        // Only when both checks fail is the wrapper also handed to an
                        // InitializationCompleteTask posted on AdsMainThread.handler.
                        if (!ClientRegistry.INSTANCE.flags.get(flag).booleanValue() && !instance.getVersionString().endsWith("0")) {
                            AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            instance.unavailableStatus = new UnavailableInitializationStatus(instance);
                            AdsMainThread.handler.post(new InitializationCompleteTask(instance, manager));
                        }
                    } catch (RemoteException e) {
                        // A RemoteException is only logged. The wrapper stays queued and both
                        // initializing flags stay true, so initialize in this class will not try
                        // again.
                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }
        }

    }
}
