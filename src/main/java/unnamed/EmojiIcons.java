/*
 * Maps a day number from 1 to 31 and a type code to mipmap resource IDs, and maps a list position
 * to a localized string. The emojiIcon method is the entry point: it handles day 0 itself and
 * sends every other day to one of the good, bad or same tables. Each table maps day 1 to 31 one to
 * one onto its icon and returns 0 for anything else. The selectListLabel method works the same way
 * over positions 0 to 31 and returns an empty string when the position is out of range.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.R;

public class EmojiIcons {
  /**
   * Example: emojiIcon(5, 1) goes to badEmojiIcon(5) and returns ic_emoji_bad_5. emojiIcon(0, 2)
   * returns ic_sun. emojiIcon(5, 3) returns 0 because type 3 matches no case.
   */
  public static int emojiIcon(int day_remain, int type) {
    // index 0 shows a weather icon instead of an emoji
    if (day_remain == 0) {
      // Only type 1 gets the rain icon at day 0. Types 0 and 2, and any unrecognised type code,
      // get the sun icon here.
      if (type == 1) {
        return R.mipmap.ic_rain;
      } else {
        return R.mipmap.ic_sun;
      }
    }
    // Type 0 selects the good table, type 1 the bad table and type 2 the same table. The day is
    // passed through unchanged, so its range check happens inside the table method.
    switch (type) {
      case 0:
        return goodEmojiIcon(day_remain);
      case 1:
        return badEmojiIcon(day_remain);
      case 2:
        return sameEmojiIcon(day_remain);
    }
    // Reached only for a nonzero day with a type other than 0, 1 or 2, so the caller receives 0
    // instead of a resource ID.
    return 0;
  }

  /**
   * Day n returns ic_emoji_same_n for n from 1 to 31. Calling this directly with 0, a negative day
   * or a day above 31 returns 0, because only emojiIcon handles day 0.
   */
  public static int sameEmojiIcon(int day_remain) {
    switch (day_remain) {
      case 1:
        return R.mipmap.ic_emoji_same_1;
      case 2:
        return R.mipmap.ic_emoji_same_2;
      case 3:
        return R.mipmap.ic_emoji_same_3;
      case 4:
        return R.mipmap.ic_emoji_same_4;
      case 5:
        return R.mipmap.ic_emoji_same_5;
      case 6:
        return R.mipmap.ic_emoji_same_6;
      case 7:
        return R.mipmap.ic_emoji_same_7;
      case 8:
        return R.mipmap.ic_emoji_same_8;
      case 9:
        return R.mipmap.ic_emoji_same_9;
      case 10:
        return R.mipmap.ic_emoji_same_10;
      case 11:
        return R.mipmap.ic_emoji_same_11;
      case 12:
        return R.mipmap.ic_emoji_same_12;
      case 13:
        return R.mipmap.ic_emoji_same_13;
      case 14:
        return R.mipmap.ic_emoji_same_14;
      case 15:
        return R.mipmap.ic_emoji_same_15;
      case 16:
        return R.mipmap.ic_emoji_same_16;
      case 17:
        return R.mipmap.ic_emoji_same_17;
      case 18:
        return R.mipmap.ic_emoji_same_18;
      case 19:
        return R.mipmap.ic_emoji_same_19;
      case 20:
        return R.mipmap.ic_emoji_same_20;
      case 21:
        return R.mipmap.ic_emoji_same_21;
      case 22:
        return R.mipmap.ic_emoji_same_22;
      case 23:
        return R.mipmap.ic_emoji_same_23;
      case 24:
        return R.mipmap.ic_emoji_same_24;
      case 25:
        return R.mipmap.ic_emoji_same_25;
      case 26:
        return R.mipmap.ic_emoji_same_26;
      case 27:
        return R.mipmap.ic_emoji_same_27;
      case 28:
        return R.mipmap.ic_emoji_same_28;
      case 29:
        return R.mipmap.ic_emoji_same_29;
      case 30:
        return R.mipmap.ic_emoji_same_30;
      case 31:
        return R.mipmap.ic_emoji_same_31;
      // Any day outside 1 to 31 returns 0 instead of a resource ID.
      default:
        return 0;
    }
  }

  /**
   * Day n returns ic_emoji_good_n for n from 1 to 31, so goodEmojiIcon(12) gives ic_emoji_good_12.
   * Any other day, including 0, returns 0.
   */
  public static int goodEmojiIcon(int day_remain) {
    switch (day_remain) {
      case 1:
        return R.mipmap.ic_emoji_good_1;
      case 2:
        return R.mipmap.ic_emoji_good_2;
      case 3:
        return R.mipmap.ic_emoji_good_3;
      case 4:
        return R.mipmap.ic_emoji_good_4;
      case 5:
        return R.mipmap.ic_emoji_good_5;
      case 6:
        return R.mipmap.ic_emoji_good_6;
      case 7:
        return R.mipmap.ic_emoji_good_7;
      case 8:
        return R.mipmap.ic_emoji_good_8;
      case 9:
        return R.mipmap.ic_emoji_good_9;
      case 10:
        return R.mipmap.ic_emoji_good_10;
      case 11:
        return R.mipmap.ic_emoji_good_11;
      case 12:
        return R.mipmap.ic_emoji_good_12;
      case 13:
        return R.mipmap.ic_emoji_good_13;
      case 14:
        return R.mipmap.ic_emoji_good_14;
      case 15:
        return R.mipmap.ic_emoji_good_15;
      case 16:
        return R.mipmap.ic_emoji_good_16;
      case 17:
        return R.mipmap.ic_emoji_good_17;
      case 18:
        return R.mipmap.ic_emoji_good_18;
      case 19:
        return R.mipmap.ic_emoji_good_19;
      case 20:
        return R.mipmap.ic_emoji_good_20;
      case 21:
        return R.mipmap.ic_emoji_good_21;
      case 22:
        return R.mipmap.ic_emoji_good_22;
      case 23:
        return R.mipmap.ic_emoji_good_23;
      case 24:
        return R.mipmap.ic_emoji_good_24;
      case 25:
        return R.mipmap.ic_emoji_good_25;
      case 26:
        return R.mipmap.ic_emoji_good_26;
      case 27:
        return R.mipmap.ic_emoji_good_27;
      case 28:
        return R.mipmap.ic_emoji_good_28;
      case 29:
        return R.mipmap.ic_emoji_good_29;
      case 30:
        return R.mipmap.ic_emoji_good_30;
      case 31:
        return R.mipmap.ic_emoji_good_31;
      // The range check is the same as in the same table: 0 is returned for days outside 1 to 31.
      default:
        return 0;
    }
  }

  /**
   * Day n returns ic_emoji_bad_n for n from 1 to 31. Any other day returns 0, and emojiIcon only
   * calls this for type 1 with a nonzero day.
   */
  public static int badEmojiIcon(int day_remain) {
    switch (day_remain) {
      case 1:
        return R.mipmap.ic_emoji_bad_1;
      case 2:
        return R.mipmap.ic_emoji_bad_2;
      case 3:
        return R.mipmap.ic_emoji_bad_3;
      case 4:
        return R.mipmap.ic_emoji_bad_4;
      case 5:
        return R.mipmap.ic_emoji_bad_5;
      case 6:
        return R.mipmap.ic_emoji_bad_6;
      case 7:
        return R.mipmap.ic_emoji_bad_7;
      case 8:
        return R.mipmap.ic_emoji_bad_8;
      case 9:
        return R.mipmap.ic_emoji_bad_9;
      case 10:
        return R.mipmap.ic_emoji_bad_10;
      case 11:
        return R.mipmap.ic_emoji_bad_11;
      case 12:
        return R.mipmap.ic_emoji_bad_12;
      case 13:
        return R.mipmap.ic_emoji_bad_13;
      case 14:
        return R.mipmap.ic_emoji_bad_14;
      case 15:
        return R.mipmap.ic_emoji_bad_15;
      case 16:
        return R.mipmap.ic_emoji_bad_16;
      case 17:
        return R.mipmap.ic_emoji_bad_17;
      case 18:
        return R.mipmap.ic_emoji_bad_18;
      case 19:
        return R.mipmap.ic_emoji_bad_19;
      case 20:
        return R.mipmap.ic_emoji_bad_20;
      case 21:
        return R.mipmap.ic_emoji_bad_21;
      case 22:
        return R.mipmap.ic_emoji_bad_22;
      case 23:
        return R.mipmap.ic_emoji_bad_23;
      case 24:
        return R.mipmap.ic_emoji_bad_24;
      case 25:
        return R.mipmap.ic_emoji_bad_25;
      case 26:
        return R.mipmap.ic_emoji_bad_26;
      case 27:
        return R.mipmap.ic_emoji_bad_27;
      case 28:
        return R.mipmap.ic_emoji_bad_28;
      case 29:
        return R.mipmap.ic_emoji_bad_29;
      case 30:
        return R.mipmap.ic_emoji_bad_30;
      case 31:
        return R.mipmap.ic_emoji_bad_31;
      default:
        return 0;
    }
  }

  /**
   * Positions run from 0 to 31, which is 32 entries, one more than the emoji tables because this
   * table also covers 0. The text comes from context.getString, so it follows the context's
   * current locale resources.
   */
  public static String selectListLabel(Context context, int position) {
    switch (position) {
      case 0:
        return context.getString(R.string.select_list_image_0);
      case 1:
        return context.getString(R.string.select_list_image_1);
      case 2:
        return context.getString(R.string.select_list_image_2);
      case 3:
        return context.getString(R.string.select_list_image_3);
      case 4:
        return context.getString(R.string.select_list_image_4);
      case 5:
        return context.getString(R.string.select_list_image_5);
      case 6:
        return context.getString(R.string.select_list_image_6);
      case 7:
        return context.getString(R.string.select_list_image_7);
      case 8:
        return context.getString(R.string.select_list_image_8);
      case 9:
        return context.getString(R.string.select_list_image_9);
      case 10:
        return context.getString(R.string.select_list_image_10);
      case 11:
        return context.getString(R.string.select_list_image_11);
      case 12:
        return context.getString(R.string.select_list_image_12);
      case 13:
        return context.getString(R.string.select_list_image_13);
      case 14:
        return context.getString(R.string.select_list_image_14);
      case 15:
        return context.getString(R.string.select_list_image_15);
      case 16:
        return context.getString(R.string.select_list_image_16);
      case 17:
        return context.getString(R.string.select_list_image_17);
      case 18:
        return context.getString(R.string.select_list_image_18);
      case 19:
        return context.getString(R.string.select_list_image_19);
      case 20:
        return context.getString(R.string.select_list_image_20);
      case 21:
        return context.getString(R.string.select_list_image_21);
      case 22:
        return context.getString(R.string.select_list_image_22);
      case 23:
        return context.getString(R.string.select_list_image_23);
      case 24:
        return context.getString(R.string.select_list_image_24);
      case 25:
        return context.getString(R.string.select_list_image_25);
      case 26:
        return context.getString(R.string.select_list_image_26);
      case 27:
        return context.getString(R.string.select_list_image_27);
      case 28:
        return context.getString(R.string.select_list_image_28);
      case 29:
        return context.getString(R.string.select_list_image_29);
      case 30:
        return context.getString(R.string.select_list_image_30);
      case 31:
        return context.getString(R.string.select_list_image_31);
      // A position outside 0 to 31 returns an empty string rather than null or a thrown exception.
      default:
        return "";
    }
  }
}
