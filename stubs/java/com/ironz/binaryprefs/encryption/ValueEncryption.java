// Stand-in for binaryprefs' ValueEncryption (com.ironz.binaryprefs.encryption.ValueEncryption);
// NO_OP is the one without encryption.
package com.ironz.binaryprefs.encryption;

public class ValueEncryption {
    public static final ValueEncryption NO_OP = new ValueEncryption();

    public byte[] encrypt(byte[] value) {
        return value;
    }

    public byte[] decrypt(byte[] value) {
        return value;
    }
}
