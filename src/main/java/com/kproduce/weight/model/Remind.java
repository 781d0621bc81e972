/*
 * Holds a time string and an event text, defaulting to "00:00" and empty so a no-argument instance
 * has no null fields.
 */
package com.kproduce.weight.model;

public class Remind {

    public String time = "00:00";
    public String event = "";

    public Remind(){}

    public Remind(String time, String event) {
        this.time = time;
        this.event = event;
    }

}
