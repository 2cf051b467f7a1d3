/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.galviria.crypto;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.mixs.market.permission.C2D_MESSAGE";
  }
}
