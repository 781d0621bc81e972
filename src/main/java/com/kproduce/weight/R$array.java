/*
 * Holds four int identifiers for array resources as public static fields, which are not final, so
 * any caller can read or reassign them.
 */
package com.kproduce.weight;

public final class R$array {
  private R$array() {}

  public static int ai_persona_call_me_presets = 2130903040;

  public static int ai_persona_personality_presets = 2130903041;

  public static int ai_persona_relation_presets = 2130903042;

  public static int dialog_month_labels = 2130903047;
}
