package net.torrilor.davinci;

/** Variable ids of the picker's data-bound layouts, as its DataBinderMapperImpl names them. */
public class BR {
    public static final int _all = 0;
    public static final int onClick = 1;
    public static final int viewmodel = 2;
}
