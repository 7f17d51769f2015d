/*
 * Exposes the package's one custom permission name as a string constant.
 */
package com.telronor.park;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.telronor.park.permission.JPUSH_MESSAGE";
  }
}
