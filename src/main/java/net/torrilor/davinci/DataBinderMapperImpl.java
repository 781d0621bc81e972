/*
 * Links the five layouts of this module to their generated binding classes. getDataBinder turns an
 * R.layout id into an internal index from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the root view's tag is the matching "layout/<name>_0" string before it builds the binding.
 * getLayoutId maps the other way, from tag to R.layout id, through LayoutIdMap.
 * convertBrIdToString reads BrIdNames. collectDependencies returns the mappers of the two other
 * modules whose bindings this app also uses.
 */
package net.torrilor.davinci;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.torrilor.davinci.databinding.DavinciActivityPhotoBindingImpl;
import net.torrilor.davinci.databinding.DavinciActivityPreviewBindingImpl;
import net.torrilor.davinci.databinding.DavinciFragmentPreviewBindingImpl;
import net.torrilor.davinci.databinding.DavinciItemAlbumBindingImpl;
import net.torrilor.davinci.databinding.DavinciItemPreviewSelectedBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The internal indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
     * can only mean that the layout does not belong to this module.
     */
    private static final int LAYOUT_DAVINCIACTIVITYPHOTO = 1;
    private static final int LAYOUT_DAVINCIACTIVITYPREVIEW = 2;
    private static final int LAYOUT_DAVINCIFRAGMENTPREVIEW = 3;
    private static final int LAYOUT_DAVINCIITEMALBUM = 4;
    private static final int LAYOUT_DAVINCIITEMPREVIEWSELECTED = 5;
    /**
     * Keyed by R.layout id, with values 1 to 5; the static block at the end of the class fills it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, R.layout.davinci_item_album gives 4 and the item album case is taken; a
        // layout id from another module gives 0 and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose view has no tag is an error, not a null result, since the tag
            // is needed to pick a variant.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DAVINCIACTIVITYPHOTO:
                    // Only the "_0" tag variant is accepted; any other tag for this layout throws
                    // an IllegalArgumentException that names the tag received.
                    if ("layout/davinci_activity_photo_0".equals(tag)) {
                        return new DavinciActivityPhotoBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for davinci_activity_photo is invalid. Received: " + tag);
                case LAYOUT_DAVINCIACTIVITYPREVIEW:
                    if ("layout/davinci_activity_preview_0".equals(tag)) {
                        return new DavinciActivityPreviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for davinci_activity_preview is invalid. Received: " + tag);
                case LAYOUT_DAVINCIFRAGMENTPREVIEW:
                    if ("layout/davinci_fragment_preview_0".equals(tag)) {
                        return new DavinciFragmentPreviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for davinci_fragment_preview is invalid. Received: " + tag);
                case LAYOUT_DAVINCIITEMALBUM:
                    if ("layout/davinci_item_album_0".equals(tag)) {
                        return new DavinciItemAlbumBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for davinci_item_album is invalid. Received: " + tag);
                case LAYOUT_DAVINCIITEMPREVIEWSELECTED:
                    if ("layout/davinci_item_preview_selected_0".equals(tag)) {
                        return new DavinciItemPreviewSelectedBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for davinci_item_preview_selected is invalid. Received: " + tag);
            }
        }
        // Layout ids that this mapper does not know give null rather than an exception.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // None of these layouts is bound from several root views. The method returns null for a
        // null or empty array, an unknown id, or a tagged first view. It throws only when the id
        // is known and views[0] has no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null tag and an unknown tag both give 0, the same value used for an id that is
        // missing.
        if (str == null || (num = LayoutIdMap.layoutTagToId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for an id that is not in the table, for example 3.
        return BrIdNames.brIdToName.get(brId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two dependency mappers added below; the order of the list
        // is the order in which they are added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new net.torrilor.mvvm_java.DataBinderMapperImpl());
        return arrayList;
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdToName;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(3);
            brIdToName = sparseArray;
            // Id 0 is the "_all" entry; 1 and 2 name the onClick and viewmodel variables.
            sparseArray.put(0, "_all");
            sparseArray.put(1, "onClick");
            sparseArray.put(2, "viewmodel");
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutTagToId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(5);
            layoutTagToId = hashMap;
            // Each key is the same tag string that getDataBinder checks, so getLayoutId and
            // getDataBinder agree on which tags are valid.
            hashMap.put("layout/davinci_activity_photo_0", Integer.valueOf(R.layout.davinci_activity_photo));
            hashMap.put("layout/davinci_activity_preview_0", Integer.valueOf(R.layout.davinci_activity_preview));
            hashMap.put("layout/davinci_fragment_preview_0", Integer.valueOf(R.layout.davinci_fragment_preview));
            hashMap.put("layout/davinci_item_album_0", Integer.valueOf(R.layout.davinci_item_album));
            hashMap.put("layout/davinci_item_preview_selected_0", Integer.valueOf(R.layout.davinci_item_preview_selected));
        }
    }

    static {
        // Runs when the class is initialized, so the table is full before any getDataBinder call
        // can read it.
        SparseIntArray sparseIntArray = INTERNAL_LAYOUT_ID_LOOKUP;
        sparseIntArray.put(R.layout.davinci_activity_photo, 1);
        sparseIntArray.put(R.layout.davinci_activity_preview, 2);
        sparseIntArray.put(R.layout.davinci_fragment_preview, 3);
        sparseIntArray.put(R.layout.davinci_item_album, 4);
        sparseIntArray.put(R.layout.davinci_item_preview_selected, 5);
    }
}
