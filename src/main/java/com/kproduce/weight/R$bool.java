/*
 * Holds one int identifier for a boolean resource and has no logic.
 */
package com.kproduce.weight;

public final class R$bool {
  private R$bool() {}

  public static int health_connect_service_enabled = 2131034114;
}
