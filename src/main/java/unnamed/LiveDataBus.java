/*
 * Event bus that hands out one shared MutableLiveData per string key, creating it in the map on
 * first request. A single bus instance comes from the holder class. Both lookup methods are
 * synchronized on the bus, so two concurrent first lookups of a key produce one entry.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import net.torrilor.mvvm_java.bus.BusMutableLiveData;

/**
 * 基于LiveData的事件总线
 */
public class LiveDataBus {

    public final Map<String, BusMutableLiveData<Object>> liveDataMap;


    public static class Holder {
        public static final LiveDataBus INSTANCE = new LiveDataBus();

        public static LiveDataBus getInstance() {
            return INSTANCE;
        }
    }

    public static LiveDataBus getInstance() {
        return Holder.getInstance();
    }


    public LiveDataBus() {
        liveDataMap = new HashMap<>();
    }

    public Map<String, BusMutableLiveData<Object>> getLiveDataMap() {
        return liveDataMap;
    }

    public synchronized MutableLiveData<Object> getLiveData(String key) {
        return getTypedLiveData(key, Object.class);
    }

    public synchronized <T> MutableLiveData<T> getTypedLiveData(String key, Class<T> clazz) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new BusMutableLiveData<>(key));
        }
        // The cast is unchecked: one key requested with different classes returns the same object,
        // so clazz does not constrain the stored type.
        return (MutableLiveData<T>) liveDataMap.get(key);
    }
}
