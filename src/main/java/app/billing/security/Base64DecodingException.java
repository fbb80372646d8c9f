/*
 * Checked exception with a message, thrown by the Base64 decoder that PurchaseVerifier uses for
 * keys and signatures.
 */
package app.billing.security;

/**
 * Thrown when Base64 decoding fails.
 */
public final class Base64DecodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public Base64DecodingException(String s) {
        super(s);
    }
}
