package unnamed;

import com.kproduce.weight.model.Drink;

/**
 * Nutrition of one drink record from its preset in DrinkTypes, whose sugar (kcal), caffeine (mg)
 * and alcohol (%vol) figures are given per volumeMl.
 */
public final class DrinkNutrition {

    private DrinkNutrition() {
    }

    /** Water taken in, in ml: the volume less its alcohol share. */
    public static double calculateIntake(Drink drink) {
        return getWaterContent(drink);
    }

    public static double getWaterContent(Drink drink) {
        DrinkTypes.DrinkType type = DrinkTypes.findDrinkType(drink.beverageKey);
        return drink.value * (100 - type.alcohol) / 100.0;
    }

    public static double getCalories(Drink drink) {
        DrinkTypes.DrinkType type = DrinkTypes.findDrinkType(drink.beverageKey);
        return drink.value * type.sugar / type.volumeMl;
    }

    public static double getCaffeine(Drink drink) {
        DrinkTypes.DrinkType type = DrinkTypes.findDrinkType(drink.beverageKey);
        return drink.value * type.caffeine / type.volumeMl;
    }
}
