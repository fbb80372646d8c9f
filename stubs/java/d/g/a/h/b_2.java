// Stand-in for binaryprefs' ExceptionHandler; a prints what a background write throws.
package d.g.a.h;

public class b_2 {
    public static final b_2 a = new b_2();

    public void handle(Exception e) {
        e.printStackTrace();
    }
}
