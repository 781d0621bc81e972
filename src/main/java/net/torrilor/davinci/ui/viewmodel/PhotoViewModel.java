package net.torrilor.davinci.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import unnamed.Album;
import unnamed.l62;

/** State of the photo page: the shown type (1 photos, 2 videos), the albums and two visibilities. */
public class PhotoViewModel extends ViewModel {
    public int mediaType;
    public final l62<ArrayList<Album>> albums = new l62<>();
    public final l62<Integer> progressVisibility = new l62<>();
    public final l62<Integer> doneVisibility = new l62<>();
}
