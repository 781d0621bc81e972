/*
 * Pairs a shape key, normally one of the four constants, with an image string, and maps the key to
 * a display label.
 */
package com.kproduce.weight.model;

import java.io.Serializable;

public class ShapeImage implements Serializable {

  public static final String FRONT = "front";
  public static final String SIDE = "side";
  public static final String BACK = "back";
  public static final String FREEDOM = "freedom";
  public String shape;
  public String image;

  public ShapeImage(String shape, String image) {
    this.shape = shape;
    this.image = image;
  }

  /**
   * Returns the label for the free, front, side or back shape. A null or unknown shape gives an
   * empty string, and null is safe because each constant is the receiver of equals.
   */
  public String getShapeTitle() {
    if (FREEDOM.equals(shape)) {
      return "自由照";
    } else if (FRONT.equals(shape)) {
      return "正面";
    } else if (SIDE.equals(shape)) {
      return "侧面";
    } else if (BACK.equals(shape)) {
      return "背面";
    }
    return "";
  }

  public ShapeImage() {}

}
