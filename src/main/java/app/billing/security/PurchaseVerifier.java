/*
 * Filters a batch of purchases down to those with a valid RSA signature, then passes the filtered
 * list to the callback in one call. Purchases whose field a is in the test-ID set pass without
 * checks. Every other purchase has its signed data checked with SHA1withRSA against an X.509
 * public key decoded from the Base64 key string. A purchase is dropped if any of its inputs is
 * empty or any verification step fails. Key-decoding failures are rethrown unchecked, which aborts
 * the whole batch before the callback runs.
 */
package app.billing.security;

import android.text.TextUtils;
import android.util.Log;

import h.b.a.a.c0;
import h.b.a.a.g0;
import h.b.a.a.k0;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseVerifier implements g0 {
    private static final String TAG = "Billing/Security";

    /**
     * Purchases with these IDs skip signature checks and are always kept.
     */
    public static final Set<String> TEST_PURCHASE_IDS =
            new HashSet<>(Arrays.asList(
                    "android.test.purchased",
                    "android.test.canceled",
                    "android.test.refunded",
                    "android.test.item_unavailable")
            );

    public PurchaseVerifier(String publicKey) {
    }

    public void a(List<c0> purchases, k0<List<c0>> callback) {

        // Capacity equals the input size, since at most every purchase survives; surviving
        // purchases keep their input order.
        List<c0> verifiedPurchases = new ArrayList<>(purchases.size());

        for (c0 purchase : purchases) {
            if (TEST_PURCHASE_IDS.contains(purchase.a)) {
                verifiedPurchases.add(purchase);
                continue;
            }

            String signedData = purchase.e;
            String signature = purchase.f;
            boolean verified = false;
            // Signed data, key string and signature must all be non-empty, or the purchase is
            // dropped after logging.
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty("YOUR_BASE64_PUBLIC_KEY")
                    || TextUtils.isEmpty(signature)) {
                Log.e(TAG, "Purchase verification failed: missing data.");
            } else {
                PublicKey key;
                try {
                    // The key is decoded and built again for each purchase; any failure here
                    // escapes a() as an unchecked exception, so the callback is not called.
                    byte[] decodedKey = Base64.decode("YOUR_BASE64_PUBLIC_KEY");
                    key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeySpecException e) {
                    Log.e(TAG, "Invalid key specification.");
                    throw new IllegalArgumentException(e);
                } catch (Base64DecodingException e) {
                    Log.e(TAG, "Base64 decoding failed.");
                    throw new IllegalArgumentException(e);
                }
                try {
                    Signature verifier = Signature.getInstance("SHA1withRSA");
                    verifier.initVerify(key);
                    // getBytes uses the platform default charset, so it must match the encoding
                    // the data was signed in.
                    verifier.update(signedData.getBytes());
                    // verify returns false on a mismatch; exceptions in this block are only
                    // logged, which leaves verified false and drops the purchase.
                    if (!verifier.verify(Base64.decode(signature))) {
                        Log.e(TAG, "Signature verification failed.");
                    } else {
                        verified = true;
                    }
                } catch (NoSuchAlgorithmException e) {
                    Log.e(TAG, "NoSuchAlgorithmException.");
                } catch (InvalidKeyException e) {
                    Log.e(TAG, "Invalid key specification.");
                } catch (SignatureException e) {
                    Log.e(TAG, "Signature exception.");
                } catch (Base64DecodingException e) {
                    Log.e(TAG, "Base64 decoding failed.");
                }
            }

            if (verified) {
                verifiedPurchases.add(purchase);
            } else {
                TextUtils.isEmpty(purchase.f);
            }
        }

        // Called synchronously, possibly with an empty list, for example when every purchase fails
        // verification.
        callback.a(verifiedPurchases);
    }
}
