// Replacement for the mvvm_java live-data bus channel: an observer gets only values set after it subscribed.
package net.torrilor.mvvm_java.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class BusMutableLiveData<T> extends MutableLiveData<T> {

    private int version;

    public BusMutableLiveData(String key) {
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int subscribedAt = version;
        super.observe(owner, value -> {
            // Skips the value that was already there when the observer subscribed.
            if (version > subscribedAt) {
                observer.onChanged(value);
            }
        });
    }
}
