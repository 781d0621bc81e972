// Replacement for the mvvm_java list-item view model: the item and position a row shows.
package net.torrilor.mvvm_java.viewmodel;

public class BaseItemViewModel<T> {

    public T data;
    public int position;

    public void setData(T data, int position) {
        this.data = data;
        this.position = position;
    }
}
