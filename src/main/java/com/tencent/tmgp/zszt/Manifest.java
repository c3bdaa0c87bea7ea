/*
 * Holds the app's custom permission name as a constant.
 */
package com.tencent.tmgp.zszt;

public final class Manifest {
  public static final class permission {
    public static final String zszt="getui.permission.GetuiService.com.tencent.tmgp.zszt";
  }
}
