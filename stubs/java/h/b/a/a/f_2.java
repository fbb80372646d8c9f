// Stand-in for Checkout's BillingRequests, the requests a ready checkout hands to its listener.
package h.b.a.a;

/**
 * Empty, unlike Checkout's, which has purchase and consume.
 */
public interface f_2 {
}
