/*
 * Decodes Base64 text with the JDK's basic decoder and turns its unchecked decoding error into the
 * checked Base64DecodingException, keeping the message.
 */
package app.billing.security;

/**
 * Decodes the Base64 text of the public key and of purchase signatures.
 */
final class Base64 {

    static byte[] decode(String text) throws Base64DecodingException {
        try {
            return java.util.Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new Base64DecodingException(e.getMessage());
        }
    }
}
