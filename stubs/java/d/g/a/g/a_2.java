// Stand-in for binaryprefs' KeyEncryption; a is the one without encryption.
package d.g.a.g;

public class a_2 {
    public static final a_2 a = new a_2();

    public String encrypt(String key) {
        return key;
    }

    public String decrypt(String key) {
        return key;
    }
}
