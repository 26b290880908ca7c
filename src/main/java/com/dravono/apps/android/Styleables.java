/*
 * Holds three fixed int arrays of attribute resource identifiers, each used as one attribute set.
 */
package com.dravono.apps.android;

/** Attribute sets from the app's resources. */
public final class Styleables {
  public static final int[] ATTRS_A = new int[] {
      0x7f04009a,
      0x7f0400a5,
      0x7f0400a7,
      0x7f0400a8 };

  public static final int[] ATTRS_B = new int[] {
      0x7f04006a,
      0x7f040135,
      0x7f0403f8,
      0x7f0403fa };

  /**
   * This set has three entries, one fewer than each of the other two.
   */
  public static final int[] ATTRS_C = new int[] {
      0x01010220,
      0x7f040237,
      0x7f040503 };
}
