/*
 * Gives each XML resource of the app its integer ID, under the same 0x7f package byte as the other
 * resource classes but with type byte 0x14, so code can load a file by ID, for example through
 * Resources.getXml. The fields are public, static and not final, and the private constructor
 * leaves the class as a plain holder of constants.
 */
package com.kproduce.weight;

public final class R$xml {
  public static int ai_camera_widget_info = 0x7f140000;

  public static int ai_chat_widget_info = 0x7f140001;

  public static int beizi_file_path = 0x7f140002;

  public static int calendar_widget_info = 0x7f140003;

  public static int calendar_widget_white_info = 0x7f140004;

  /**
   * The values jump here from 0x7f140004 to 0x7f140009, so code cannot walk these IDs by counting
   * up and must use each field by name.
   */
  public static int defecate_widget_info = 0x7f140009;

  public static int diet_widget_info = 0x7f14000a;

  public static int energy_widget_info = 0x7f14000b;

  public static int everyday_weight_widget_info = 0x7f14000c;

  public static int exercise_widget_info = 0x7f14000d;

  public static int export_file_path = 0x7f14000e;

  public static int goal_progress_widget_info = 0x7f140010;

  public static int goal_progress_widget_white_info = 0x7f140011;

  public static int if_widget_info = 0x7f140012;

  public static int measure_widget_info = 0x7f140016;

  public static int network_security_config = 0x7f140017;

  public static int pangle_file_paths = 0x7f140018;

  public static int period_widget_info = 0x7f140019;

  public static int quick_record_widget_info = 0x7f14001b;

  public static int shortcuts = 0x7f14001c;

  public static int sleep_widget_info = 0x7f14001d;

  public static int small_target_widget_info = 0x7f14001e;

  public static int small_target_widget_white_info = 0x7f14001f;

  public static int target_widget_info = 0x7f140025;

  public static int target_widget_white_info = 0x7f140026;

  public static int trend_widget_info = 0x7f140027;

  public static int water_widget_info = 0x7f140028;

  public static int weekly_weight_widget_info = 0x7f140029;

  public static int weight_widget_info = 0x7f14002a;

  public static int weight_widget_white_info = 0x7f14002b;

  private R$xml() {}
}
