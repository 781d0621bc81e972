/*
 * Pairs an int id with optional RecordData, which the one-argument constructor leaves null.
 */
package com.kproduce.weight.model;

public class RecordHead {

  public RecordData data;
  public int id;

  public RecordHead(int id) {
    this.id = id;
  }

  public RecordHead(int id, RecordData data) {
    this.id = id;
    this.data = data;
  }

}
