// Stands for MPAndroidChart's Entry: one x/y point with optional attached data.
// a, c, d and f are the names the app's minified code calls.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float f() {
        return getX();
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public float c() {
        return getY();
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public Object a() {
        return getData();
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void d(Object data) {
        setData(data);
    }
}
