/*
 * Builds one preview page from a media item passed in the fragment arguments. onCreateView picks
 * one of three displays by item kind and file name, then attaches the same tap and long-press
 * handlers to the root and both image views so a touch anywhere reaches the bus.
 */
package net.torrilor.davinci.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.torrilor.davinci.R;
import net.torrilor.davinci.core.entity.DavinciVideo;
import net.torrilor.davinci.databinding.DavinciFragmentPreviewBinding;

import unnamed.DavinciConfig;
import unnamed.LiveDataBus;
import unnamed.MediaItem;
import unnamed.TallImageListener;

/**
 * One page of the preview: a photo shown zoomable (gifs as plain images), or a video's first frame
 * with a play button that hands the video to the system player. A tap and a long press are sent
 * on the bus as "preview_click" and "preview_long_click".
 */
public class PreviewFragment extends Fragment {

    /**
     * The item must be Parcelable, or the cast throws; kept in the arguments under "media" so it
     * survives the fragment being recreated.
     */
    public static PreviewFragment newInstance(Object item) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("media", (Parcelable) item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DavinciFragmentPreviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.davinci_fragment_preview, container, false);
        // Read back as MediaItem, so newInstance must receive a MediaItem as well.
        MediaItem item = requireArguments().getParcelable("media");
        String uri = item.uri.toString();

        if (item instanceof DavinciVideo) {
            binding.ivLarge.setVisibility(View.GONE);
            binding.ivPlay.setVisibility(View.VISIBLE);
            DavinciConfig.imageLoader.loadInto(requireContext(), binding.ivPhoto, uri, null);
            binding.ivPlay.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The read grant lets the receiving player open a content URI it has no permission
                // for; with no player installed the exception is caught and the tap does nothing
                // more.
                intent.setDataAndType(item.uri, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });
        } else if (uri.toLowerCase().endsWith(".gif") || (item.title != null && item.title.toLowerCase().endsWith(".gif"))) {
            binding.ivLarge.setVisibility(View.GONE);
            DavinciConfig.imageLoader.loadInto(requireContext(), binding.ivPhoto, uri, null);
        } else {
            binding.ivPhoto.setVisibility(View.GONE);
            // The listener is attached before loading starts, so it is in place for the load's
            // events.
            binding.ivLarge.setOnImageEventListener(new TallImageListener(binding.ivLarge));
            DavinciConfig.imageLoader.loadTiled(binding.ivLarge, uri);
        }

        View.OnClickListener click = v -> LiveDataBus.getInstance().getLiveData("preview_click").setValue(item);
        View.OnLongClickListener longClick = v -> {
            // Returning true consumes the long press, so no click follows it.
            LiveDataBus.getInstance().getTypedLiveData("preview_long_click", MediaItem.class).setValue(item);
            return true;
        };
        for (View view : new View[]{binding.getRoot(), binding.ivLarge, binding.ivPhoto}) {
            view.setOnClickListener(click);
            view.setOnLongClickListener(longClick);
        }
        return binding.getRoot();
    }
}
