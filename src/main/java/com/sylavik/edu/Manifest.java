package com.sylavik.edu;

public final class Manifest {
  public static final class permission {
    /**
     * Built from the application ID com.sylavik.edu.parent, so it must change along with
     * APPLICATION_ID.
     */
    public static final String JPUSH_MESSAGE = "com.sylavik.edu.parent.permission.JPUSH_MESSAGE";
  }
}
