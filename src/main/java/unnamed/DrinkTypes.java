/*
 * Holds a fixed catalogue of preset drinks, each with a base volume, sugar, caffeine and alcohol
 * figures, and Android label and icon resource ids, plus lookups over that catalogue. Class
 * initialization first builds the drinkTypes list and then indexes it by name into
 * drinkTypesByKey, which most lookups read. Two preset name lists let callers recognise a name
 * list equal to one of them. Key checks go through normalizeDrinkKey, which turns malformed keys
 * into "water" and missing ones into "legacy_unspecified", while sanitizeType and findDrinkType
 * fall back to the "water" entry for any key that is not registered.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Drink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DrinkTypes {

    /**
     * Immutable description of one preset drink: its key, a base volume, the sugar, caffeine and
     * alcohol figures that go with that volume, and the string and drawable resource ids used to
     * display it. The constructor stores the values as given and does no validation.
     */
    public static final class DrinkType {
        @NonNull
        public final String name;
        public final int volumeMl;
        public final int sugar;
        public final int caffeine;
        public final int alcohol;
        @StringRes
        public final int labelRes;
        @DrawableRes
        public final int iconRes;

        public DrinkType(@NonNull String name,
                         int volumeMl,
                         int sugar,
                         int caffeine,
                         int alcohol,
                         @StringRes int labelRes,
                         @DrawableRes int iconRes) {
            this.name = name;
            this.volumeMl = volumeMl;
            this.sugar = sugar;
            this.caffeine = caffeine;
            this.alcohol = alcohol;
            this.labelRes = labelRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * Catalogue in display order; every entry uses a base volume of 100 and every name is unique,
     * so the index built below holds exactly one entry per row. The wrapper rejects add, remove
     * and set, so the order is fixed once the class is initialized.
     */
    public static final List<DrinkType> drinkTypes = Collections.unmodifiableList(Arrays.asList(
            createDrinkType("water", 100, 0, 0, 0, R.string.drink_type_water, R.drawable.ic_drink_type_water),
            createDrinkType("mineral_water", 100, 0, 0, 0, R.string.drink_type_mineral_water, R.drawable.ic_drink_type_mineral_water),
            createDrinkType("sparkling_water", 100, 0, 0, 0, R.string.drink_type_sparkling_water, R.drawable.ic_drink_type_sparkling_water),
            createDrinkType("lemon_water", 100, 2, 0, 0, R.string.drink_type_lemon_water, R.drawable.ic_drink_type_lemon_water),
            createDrinkType("tea", 100, 1, 20, 0, R.string.drink_type_tea, R.drawable.ic_drink_type_tea),
            createDrinkType("black_coffee", 100, 2, 40, 0, R.string.drink_type_black_coffee, R.drawable.ic_drink_type_black_coffee),
            createDrinkType("latte", 100, 50, 40, 0, R.string.drink_type_latte, R.drawable.ic_drink_type_latte),
            createDrinkType("cappuccino", 100, 45, 40, 0, R.string.drink_type_cappuccino, R.drawable.ic_drink_type_cappuccino),
            createDrinkType("mocha", 100, 80, 41, 0, R.string.drink_type_mocha, R.drawable.ic_drink_type_mocha),
            createDrinkType("milk", 100, 60, 0, 0, R.string.drink_type_milk, R.drawable.ic_drink_type_milk),
            createDrinkType("soy_milk", 100, 35, 0, 0, R.string.drink_type_soy_milk, R.drawable.ic_drink_type_soy_milk),
            createDrinkType("yogurt", 100, 80, 0, 0, R.string.drink_type_yogurt, R.drawable.ic_drink_type_yogurt),
            createDrinkType("milk_tea", 100, 80, 20, 0, R.string.drink_type_milk_tea, R.drawable.ic_drink_type_milk_tea),
            createDrinkType("yakult", 100, 70, 0, 0, R.string.drink_type_yakult, R.drawable.ic_drink_type_yakult),
            createDrinkType("calpis", 100, 45, 0, 0, R.string.drink_type_calpis, R.drawable.ic_drink_type_calpis),
            createDrinkType("coconut_milk", 100, 50, 0, 0, R.string.drink_type_coconut_milk, R.drawable.ic_drink_type_coconut_milk),
            createDrinkType("milkshake", 100, 120, 0, 0, R.string.drink_type_milkshake, R.drawable.ic_drink_type_milkshake),
            createDrinkType("fruit_juice", 100, 50, 0, 0, R.string.drink_type_fruit_juice, R.drawable.ic_drink_type_fruit_juice),
            createDrinkType("cola", 100, 42, 10, 0, R.string.drink_type_cola, R.drawable.ic_drink_type_cola),
            createDrinkType("zero_cola", 100, 0, 10, 0, R.string.drink_type_zero_cola, R.drawable.ic_drink_type_zero_cola),
            createDrinkType("coconut_water", 100, 20, 0, 0, R.string.drink_type_coconut_water, R.drawable.ic_drink_type_coconut_water),
            createDrinkType("coconut_juice", 100, 20, 0, 0, R.string.drink_type_coconut_juice, R.drawable.ic_drink_type_coconut_juice),
            createDrinkType("sports_drink", 100, 22, 0, 0, R.string.drink_type_sports_drink, R.drawable.ic_drink_type_sports_drink),
            createDrinkType("energy_drink", 100, 45, 32, 0, R.string.drink_type_energy_drink, R.drawable.ic_drink_type_energy_drink),
            createDrinkType("carbonated_drink", 100, 42, 12, 0, R.string.drink_type_carbonated_drink, R.drawable.ic_drink_type_carbonated_drink),
            createDrinkType("sugar_free_soda", 100, 0, 0, 0, R.string.drink_type_sugar_free_soda, R.drawable.ic_drink_type_sugar_free_soda),
            createDrinkType("soft_drink", 100, 45, 0, 0, R.string.drink_type_soft_drink, R.drawable.ic_drink_type_soft_drink),
            createDrinkType("brown_sugar_water", 100, 38, 0, 0, R.string.drink_type_brown_sugar_water, R.drawable.ic_drink_type_brown_sugar_water),
            createDrinkType("sour_plum_drink", 100, 35, 0, 0, R.string.drink_type_sour_plum_drink, R.drawable.ic_drink_type_sour_plum_drink),
            createDrinkType("apple_cider_vinegar", 100, 20, 0, 0, R.string.drink_type_apple_cider_vinegar, R.drawable.ic_drink_type_apple_cider_vinegar),
            createDrinkType("chinese_medicine", 100, 10, 0, 0, R.string.drink_type_chinese_medicine, R.drawable.ic_drink_type_chinese_medicine),
            createDrinkType("soup", 100, 15, 0, 0, R.string.drink_type_soup, R.drawable.ic_drink_type_soup),
            createDrinkType("beer", 100, 43, 0, 5, R.string.drink_type_beer, R.drawable.ic_drink_type_beer),
            createDrinkType("red_wine", 100, 85, 0, 13, R.string.drink_type_red_wine, R.drawable.ic_drink_type_red_wine),
            createDrinkType("cocktail", 100, 150, 0, 20, R.string.drink_type_cocktail, R.drawable.ic_drink_type_cocktail),
            createDrinkType("whisky", 100, 250, 0, 40, R.string.drink_type_whisky, R.drawable.ic_drink_type_whisky),
            createDrinkType("baijiu", 100, 300, 0, 52, R.string.drink_type_baijiu, R.drawable.ic_drink_type_baijiu)
    ));

    /**
     * Lookup by exact key only; "Water" or "water " finds nothing here.
     */
    public static final Map<String, DrinkType> drinkTypesByKey;

    static {
        // This block must stay below the drinkTypes initializer because static initializers run
        // top to bottom; placed above it, the loop would throw a NullPointerException.
        // LinkedHashMap keeps catalogue order when the index is iterated, and a repeated name
        // would replace the earlier value while keeping its first position.
        final Map<String, DrinkType> tmp = new LinkedHashMap<>();
        for (DrinkType type : drinkTypes) {
            tmp.put(type.name, type);
        }
        drinkTypesByKey = Collections.unmodifiableMap(tmp);
    }

    /**
     * Holds the same 37 names as drinkTypes but in a different order: the 20 names of popularNames
     * first, then the remaining 17.
     */
    public static final List<String> supportedNames = Collections.unmodifiableList(Arrays.asList(
            "water", "mineral_water", "sparkling_water", "tea", "black_coffee", "milk", "soy_milk", "yogurt", "milk_tea",
            "fruit_juice", "sports_drink", "cola", "coconut_water", "lemon_water", "soup", "beer", "red_wine", "baijiu",
            "whisky", "cocktail",
            "latte", "cappuccino", "mocha", "coconut_milk", "milkshake", "soft_drink", "energy_drink",
            "carbonated_drink", "sugar_free_soda", "chinese_medicine", "apple_cider_vinegar", "brown_sugar_water", "sour_plum_drink", "zero_cola", "yakult", "calpis", "coconut_juice"
    ));

    public static final List<String> popularNames = Collections.unmodifiableList(Arrays.asList(
            "water", "mineral_water", "sparkling_water", "tea", "black_coffee", "milk", "soy_milk", "yogurt", "milk_tea",
            "fruit_juice", "sports_drink", "cola", "coconut_water", "lemon_water", "soup", "beer", "red_wine", "baijiu",
            "whisky", "cocktail"
    ));

    /**
     * Only forwards to DrinkNutrition.calculateIntake; no catalogue data is read here.
     */
    public static double calculateIntake(Drink drink) {
        return DrinkNutrition.calculateIntake(drink);
    }

    @NonNull
    public static List<String> getDrinkTypeNames() {
        // Builds a new mutable list in catalogue order on each call, presized to the catalogue, so
        // callers can change it without touching drinkTypes.
        final List<String> names = new ArrayList<>(drinkTypes.size());
        for (DrinkType type : drinkTypes) {
            names.add(type.name);
        }
        return names;
    }

    public static boolean isKnownType(String type) {
        // Alias of isRegisteredType with the same result.
        return isRegisteredType(type);
    }

    public static boolean isRegisteredType(String type) {
        // The key is normalized first, so "lemonade" gives false, null or empty gives false
        // because "legacy_unspecified" has no entry, and a malformed key such as "Green Tea" gives
        // true because it normalizes to "water".
        return drinkTypesByKey.containsKey(normalizeDrinkKey(type));
    }

    public static boolean matchesPresetList(List<String> names) {
        // List.equals compares element by element in order, so a list holding the catalogue names
        // in another order, such as the result of getDrinkTypeNames(), matches neither preset;
        // null gives false.
        return names != null && (supportedNames.equals(names) || popularNames.equals(names));
    }

    @NonNull
    public static String sanitizeType(String type) {
        // No normalization is applied: "Water", an unknown key or null all become "water", and a
        // registered key is returned as the same string.
        return drinkTypesByKey.containsKey(type) ? type : "water";
    }

    @NonNull
    public static DrinkType findDrinkType(String type) {
        // The null guard skips the map lookup; the result is never null because "water" is always
        // in the catalogue.
        final DrinkType resolved = type == null ? null : drinkTypesByKey.get(type);
        return resolved != null ? resolved : drinkTypesByKey.get("water");
    }

    public static DrinkType createDrinkType(String name, int volumeMl, int sugar, int caffeine, int alcohol,
                                            @StringRes int labelRes, @DrawableRes int iconRes) {
        // Factory used by the catalogue initializer; it only calls the constructor.
        return new DrinkType(name, volumeMl, sugar, caffeine, alcohol, labelRes, iconRes);
    }

    @NonNull
    public static String normalizeKey(String drinkKey) {
        // Gives the same result as resolveKey and normalizeDrinkKey.
        return normalizeDrinkKey(drinkKey);
    }

    @NonNull
    public static String resolveKey(String drinkKey) {
        return normalizeDrinkKey(drinkKey);
    }

    /**
     * Keys of at most 64 lowercase letters, digits and underscores pass unchanged; other keys fall back to
     * "water", and a missing key becomes "legacy_unspecified".
     */
    @NonNull
    public static String normalizeDrinkKey(String drinkKey) {
        // Null and empty keys share this marker, which has no catalogue entry.
        if (drinkKey == null || drinkKey.isEmpty()) {
            return "legacy_unspecified";
        }
        // This check runs before the character scan, so a 65-character key becomes "water" even if
        // every character in it is allowed.
        if (drinkKey.length() > 64) {
            return "water";
        }
        for (int i = 0; i < drinkKey.length(); i++) {
            final char c = drinkKey.charAt(i);
            // Only ASCII lowercase letters, digits and underscores pass; "Tea", "soy-milk" and
            // "tea " each stop at their first disallowed character and return "water".
            if (!((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_')) {
                return "water";
            }
        }
        // A well-formed key is returned even without a catalogue entry, for example "lemonade", so
        // callers must check registration separately.
        return drinkKey;
    }
}
