package unnamed;

import androidx.lifecycle.MutableLiveData;

/** androidx MutableLiveData under its minified name. */
public class l62<T> extends MutableLiveData<T> {
}
