/*
 * Pairs a freedom string with an ArrayList of ShapeImage, both stored as given by the sole
 * constructor.
 */
package com.kproduce.weight.model.event;

import com.kproduce.weight.model.ShapeImage;

import java.util.ArrayList;

public class ShapeImagesSubmitEvent {
  public String freedom;
  public ArrayList<ShapeImage> shapeImages;
  public ShapeImagesSubmitEvent(String freedom, ArrayList<ShapeImage> shapeImages) {
    this.freedom = freedom;
    this.shapeImages = shapeImages;
  }
}
