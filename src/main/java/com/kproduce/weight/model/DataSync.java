/*
 * Plain holder bundling six record lists; each stays null until assigned.
 */
package com.kproduce.weight.model;

import java.util.List;

public class DataSync {

    public List<Weight> weightList;
    public List<Waist> waistList;
    public List<Hip> hipList;
    public List<Bust> bustList;
    public List<PeriodDaily> periodDailyList;
    public List<Note> noteList;
}
