package org.velrivio.lalochat;

/**
 * Holds the permission name string used for GCM message delivery.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to handle GCM messages.
     */
    public static final String C2D_MESSAGE = "org.velrivio.lalochat.permission.C2D_MESSAGE";
  }
}
