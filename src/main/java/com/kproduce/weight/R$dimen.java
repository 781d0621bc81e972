/*
 * Holds a single int identifier for a dimension resource and nothing else.
 */
package com.kproduce.weight;

public final class R$dimen {
  private R$dimen() {}

  public static int weight_goal_phase_corner_radius = 2131165620;
}
