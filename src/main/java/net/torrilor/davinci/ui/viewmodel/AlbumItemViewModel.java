package net.torrilor.davinci.ui.viewmodel;

import net.torrilor.mvvm_java.viewmodel.BaseItemViewModel;

import unnamed.Album;
import unnamed.LiveDataBus;

/** One row of the album list; a tap picks the album on the photo page. */
public class AlbumItemViewModel extends BaseItemViewModel<Album> {

    public AlbumItemViewModel() {
    }

    public void onItemClick() {
        LiveDataBus.getInstance().getTypedLiveData("album_select", Album.class).setValue(data);
    }
}
