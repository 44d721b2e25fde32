// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.MediaAdapter (library not served here): sets a
// 4-column GalleryAdapter grid on the given RecyclerView and fills it with what the loader finds; the optional
// empty view shows while no video is found.
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class MediaAdapter {
    private final GalleryAdapter adapter;

    public MediaAdapter(RecyclerView recyclerView, final View emptyView, MediaLoader loader, MediaProvider provider,
                        boolean hideDuration) {
        adapter = new GalleryAdapter(loader, provider, hideDuration);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(adapter);
        loader.galleryListener = new MediaLoader.OnMediaLoadedListener() {
            @Override
            public void onMediaLoaded(List<MediaItem> items) {
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
                if (emptyView != null) {
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }
}
