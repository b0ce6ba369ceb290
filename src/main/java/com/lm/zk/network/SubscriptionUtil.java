/*
 * Unsubscribes only when the subscription is non-null and still active, and returns whether it did
 * so.
 */
package com.lm.zk.network;

import rx.Subscription;

public class SubscriptionUtil {

  public static boolean unsubscribeIfActive(Subscription subscription) {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
      return true;
    }

    return false;
  }
}
