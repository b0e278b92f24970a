/*
 * Holds the custom permission string declared for JPush message delivery.
 */
package com.belranex.xydaily;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.belranex.xydaily.permission.JPUSH_MESSAGE";
  }
}
