/*
 * Holds one float font size and has no behaviour of its own.
 */
package com.kproduce.weight.model;

public class NoteRemark {
    public float fontSize;
}
