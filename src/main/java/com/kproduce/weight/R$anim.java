/*
 * Holds two public static int identifiers for animation resources, with no logic, and its private
 * constructor blocks instantiation.
 */
package com.kproduce.weight;

public final class R$anim {
  private R$anim() {}

  public static int anim_bottom_dialog_in = 2130771980;

  public static int anim_bottom_dialog_out = 2130771981;
}
