/*
 * Builds a frame holding a video view with a cover image stacked over it inside the item view, and
 * turns taps on the item into play or pause. bindVideo readies the holder for a new video and
 * shows its cover. play sets the URI only while the player has not reported prepared, then hides
 * the cover and starts. The prepared flag is shared by the prepare callback, bindVideo and play,
 * so a rebind forces the new URI to be set on the next play.
 */
package com.eldario.main.holder;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.eldario.bean.WeVideo;
import com.eldario.utils.StringUtils;

/**
 * One short-video page of WeVideoAdapter2: the cover until the video plays, a tap plays or pauses
 * it, and each change of state is reported to the ActionListener.
 */
public class WeVideoPlayerHolder extends RecyclerView.ViewHolder {

    /**
     * Each callback fires after the state change: onPlay once start has been called, onPause after
     * a tap pauses, onStop when a rebind halts playback, onFinish at completion, onSeek when a
     * seek completes.
     */
    public interface ActionListener {
        void onPause();

        void onStop();

        void onFinish();

        void onSeek();

        void onPlay();
    }

    private VideoView videoView;
    private ImageView coverView;
    private WeVideo video;
    private ActionListener listener;
    /**
     * True once the player for the current URI has prepared; bindVideo clears it so the next play
     * loads the new URI.
     */
    private boolean prepared = false;

    public WeVideoPlayerHolder(View itemView) {
        super(itemView);
        FrameLayout frame = new FrameLayout(itemView.getContext());
        videoView = new VideoView(itemView.getContext());
        coverView = new ImageView(itemView.getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the video view, so the cover draws on top of it.
        frame.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Only a ViewGroup item view can hold the frame; any other item view is left without it.
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The seek listener goes on the MediaPlayer handed over at prepare time, so it is
                // attached again each time a URI prepares.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (listener != null) listener.onSeek();
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The cover returns at the end and stays until the next play hides it.
                coverView.setVisibility(View.VISIBLE);
                if (listener != null) listener.onFinish();
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (listener != null) listener.onPause();
                } else {
                    play();
                }
            }
        });
    }

    public void bindVideo(WeVideo video) {
        // Only a previous video that is still playing is stopped and reported; a paused one gets
        // no onStop.
        if (this.video != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            if (listener != null) listener.onStop();
        }
        this.video = video;
        prepared = false;
        coverView.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext()).load(video.getPic()).into(coverView);
    }

    private void play() {
        // Without a video or with an empty URL a tap does nothing and the cover stays.
        if (video == null || StringUtils.isEmpty(video.getUrl())) return;
        // Once prepared, the URI is not set again, so a tap after a pause resumes from the paused
        // position instead of loading the video anew.
        if (!prepared) {
            videoView.setVideoURI(Uri.parse(video.getUrl()));
        }
        coverView.setVisibility(View.GONE);
        videoView.start();
        if (listener != null) listener.onPlay();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
