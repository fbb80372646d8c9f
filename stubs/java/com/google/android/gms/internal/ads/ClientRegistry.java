// Stand-in for Google Mobile Ads' client registry: flags reads a flag, which answers its default value.
package com.google.android.gms.internal.ads;

public class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();

    public final Flags flags = new Flags();

    public static class Flags {
        public <T> T get(FeatureFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
