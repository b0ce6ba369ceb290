package com.lm.zk.network;

import rx.f_2;

public class SubscriptionUtil {

  public static boolean unsubscribeIfActive(f_2 subscription) {
    if (subscription != null && !subscription.c()) {
      subscription.b();
      return true;
    }

    return false;
  }
}
