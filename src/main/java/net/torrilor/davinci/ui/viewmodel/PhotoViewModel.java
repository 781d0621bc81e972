package net.torrilor.davinci.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import unnamed.Album;

/** State of the photo page: the shown type (1 photos, 2 videos), the albums and two visibilities. */
public class PhotoViewModel extends ViewModel {
    public int mediaType;
    public final MutableLiveData<ArrayList<Album>> albums = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();
    public final MutableLiveData<Integer> doneVisibility = new MutableLiveData<>();
}
