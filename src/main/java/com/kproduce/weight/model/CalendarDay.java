package com.kproduce.weight.model;

/** One cell of a month grid: its date (month 1-12), whether it lies in the shown month, and whether it has a record. */
public class CalendarDay {
    public int year;
    public int month;
    public int day;
    public boolean isCurrentMonth;
    public boolean hasDate;

    public CalendarDay(int year, int month, int day, boolean isCurrentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isCurrentMonth = isCurrentMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isHasDate() {
        return hasDate;
    }

    public void setHasDate(boolean hasDate) {
        this.hasDate = hasDate;
    }
}
