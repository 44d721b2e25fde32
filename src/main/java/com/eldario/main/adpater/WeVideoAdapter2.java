/*
 * Binds WeVideo items to WeVideoPlayerHolder rows in a RecyclerView and forwards each holder's
 * playback events to one adapter-level PlayerActionListener, tagged with the row's position. Each
 * bind installs a fresh holder listener that looks up the adapter listener only when an event
 * fires. As a result, setListener may be called before or after rows are bound. currentIndex is
 * only stored and returned here.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldario.bean.WeVideo;
import com.eldario.main.R;
import com.eldario.main.holder.WeVideoPlayerHolder;

import java.util.ArrayList;

public class WeVideoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WeVideo> videos = new ArrayList<>();
    private Context context;
    private PlayerActionListener listener;
    private int currentIndex = 0;
    private ArrayList<WeVideoPlayerHolder> holders = new ArrayList<>();

    /**
     * Each method receives the adapter position of the row whose player raised the event.
     */
    public interface PlayerActionListener {
        void onFinish(int i);

        void onPause(int i);

        void onPlay(int i);

        void onSeek(int i);

        void onStop(int i);
    }

    public WeVideoAdapter2(ArrayList<WeVideo> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeVideoPlayerHolder(LayoutInflater.from(this.context).inflate(R.layout.item_we_video_palyer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        WeVideo video = this.videos.get(position);
        // A null entry skips binding, so the reused holder keeps its previous video and its
        // previous forwarding listener.
        if (video != null) {
            WeVideoPlayerHolder holder = (WeVideoPlayerHolder) viewHolder;
            holder.bindVideo(video);
            // The position is captured at bind time, so an event reports the index the row had
            // when last bound. If items shift without a rebind, that index is stale.
            holder.setListener(new WeVideoPlayerHolder.ActionListener() {
                @Override
                public void onPause() {
                    // Each callback checks for a listener first, so events raised while none is
                    // set are dropped rather than throwing.
                    if (WeVideoAdapter2.this.getListener() != null) {
                        WeVideoAdapter2.this.getListener().onPause(position);
                    }
                }

                @Override
                public void onStop() {
                    if (WeVideoAdapter2.this.getListener() != null) {
                        WeVideoAdapter2.this.getListener().onStop(position);
                    }
                }

                @Override
                public void onFinish() {
                    if (WeVideoAdapter2.this.getListener() != null) {
                        WeVideoAdapter2.this.getListener().onFinish(position);
                    }
                }

                @Override
                public void onSeek() {
                    if (WeVideoAdapter2.this.getListener() != null) {
                        WeVideoAdapter2.this.getListener().onSeek(position);
                    }
                }

                @Override
                public void onPlay() {
                    if (WeVideoAdapter2.this.getListener() != null) {
                        WeVideoAdapter2.this.getListener().onPlay(position);
                    }
                }
            });
        }
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public PlayerActionListener getListener() {
        return this.listener;
    }

    public void setListener(PlayerActionListener listener) {
        this.listener = listener;
    }
}
