/*
 * Text and calorie helpers over lists of DietFood.
 */
package unnamed;

import com.kproduce.weight.model.DietFood;

import java.util.List;

public final class DietFoodUtils {
    /**
     * Joins the groups from DietFood.group with ", " and appends ×count only when a group's count
     * exceeds 1, so groups Rice(2) and Egg(1) give "Rice×2, Egg".
     */
    public static String formatGroups(List<DietFood> foods) {
        StringBuilder builder = new StringBuilder();
        for (DietFood.DietFoodGroup group : DietFood.group(foods)) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(group.displayName());
            if (group.displayCount() > 1) {
                builder.append("×").append(group.displayCount());
            }
        }
        return builder.toString();
    }

    /**
     * Sums kcal over the list, returning 0 for a null list and skipping null elements.
     */
    public static double totalKcal(List<DietFood> foods) {
        double total = 0;
        if (foods == null) {
            return total;
        }
        for (DietFood food : foods) {
            if (food != null) {
                total += food.kcal;
            }
        }
        return total;
    }
}
