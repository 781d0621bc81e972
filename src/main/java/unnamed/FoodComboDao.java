/*
 * Declares storage of food combos; replaceAll swaps the table's contents for a new list.
 */
package unnamed;

import com.kproduce.weight.model.FoodCombo;

import java.util.List;

/**
 * Access to the food_combo table; FoodComboDaoImpl is the Room implementation.
 */
public interface FoodComboDao {
    long insert(FoodCombo combo);

    void insertAll(List<FoodCombo> list);

    void update(FoodCombo combo);

    void deleteAll();

    /**
     * No transaction here: a failing insertAll leaves the table empty. A null or empty list only
     * clears it.
     */
    default void replaceAll(List<FoodCombo> list) {
        deleteAll();
        if (list != null && !list.isEmpty()) {
            insertAll(list);
        }
    }

    RxSingle<List<FoodCombo>> getAll();

    List<FoodCombo> getAllIncludingDeleted();
}
