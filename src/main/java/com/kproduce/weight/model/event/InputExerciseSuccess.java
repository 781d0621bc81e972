/*
 * Carries an Exercise and an isUpdate flag; the shorter constructors leave the flag false, and the
 * no-argument one also leaves exercise null.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.Exercise;

public class InputExerciseSuccess {
    public Exercise exercise;
    public boolean isUpdate;

    public InputExerciseSuccess() {
        super();
    }

    public InputExerciseSuccess(Exercise exercise) {
        super();
        this.exercise = exercise;
    }

    public InputExerciseSuccess(Exercise exercise, boolean isUpdate) {
        super();
        this.exercise = exercise;
        this.isUpdate = isUpdate;
    }

}
