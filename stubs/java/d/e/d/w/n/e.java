// Stand-in for Firebase remote config's in-memory store of one config container (ConfigCacheClient).
package d.e.d.w.n;

public class e {
    private volatile f_2 container;

    /** Stores container; the task completes with it. */
    public d.e.b.d.i.f_2<f_2> c(f_2 container) {
        this.container = container;
        return d.e.b.d.b.a_2.H(container);
    }

    public f_2 get() {
        return container;
    }
}
