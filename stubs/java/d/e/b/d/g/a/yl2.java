// Stand-in for Google Mobile Ads' ad request builder: d holds the test device ids.
package d.e.b.d.g.a;

import java.util.HashSet;

public class yl2 {
    public final HashSet<String> d = new HashSet<>();
}
