/*
 * Holds three consecutive int identifiers for menu resources, 2131558400 through 2131558402.
 */
package com.kproduce.weight;

public final class R$menu {
  private R$menu() {}

  public static int menu_detail = 2131558400;

  public static int menu_if_history = 2131558401;

  public static int menu_if_plan_pill = 2131558402;
}
