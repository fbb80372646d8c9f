// Stand-in for binaryprefs' ValueEncryption; a is the one without encryption.
package d.g.a.g;

public class b_2 {
    public static final b_2 a = new b_2();

    public byte[] encrypt(byte[] value) {
        return value;
    }

    public byte[] decrypt(byte[] value) {
        return value;
    }
}
