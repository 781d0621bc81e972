/*
 * Pairs inserted text with an optional attributes map; the one-argument constructor leaves
 * attributes null.
 */
package com.kproduce.weight.model;

import java.util.Map;

public class NoteDelta {
    public Map<String, Object> attributes;
    public String insert;

    public NoteDelta(String insert, Map<String, Object> attributes) {
        this.insert = insert;
        this.attributes = attributes;
    }

    public NoteDelta(String insert) {
        this.insert = insert;
    }
}
