// Stand-in for binaryprefs' PersistableRegistry: custom value types; this program registers none.
package d.g.a.m.b.m;

public class b_2 {
}
