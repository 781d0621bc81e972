/*
 * Pairs a long time value with a description and has no logic.
 */
package com.kproduce.weight.model;

public class RecordData {

  public long time;
  public String desc;

}
