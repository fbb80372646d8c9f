// Stand-in for binaryprefs' KeyEncryption (com.ironz.binaryprefs.encryption.KeyEncryption); NO_OP
// is the one without encryption.
package com.ironz.binaryprefs.encryption;

public class KeyEncryption {
    public static final KeyEncryption NO_OP = new KeyEncryption();

    public String encrypt(String key) {
        return key;
    }

    public String decrypt(String key) {
        return key;
    }
}
