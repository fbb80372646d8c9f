// Stand-in for Firebase remote config's settings (FirebaseRemoteConfigSettings) and their builder.
package d.e.d.w;

public class h_2 {
    /** Minimum time between fetches, in seconds. */
    public final long a;

    public h_2(b_2 builder, Object unused) {
        a = builder.a;
    }

    public static class b_2 {
        long a = 12 * 60 * 60L;

        public b_2 a(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
            }
            a = seconds;
            return this;
        }
    }
}
