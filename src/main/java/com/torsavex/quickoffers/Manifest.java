/*
 * Holds the app's custom C2D_MESSAGE permission name for use from code.
 */
package com.torsavex.quickoffers;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.torsavex.quickoffers.permission.C2D_MESSAGE";
  }
}
