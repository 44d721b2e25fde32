// Stand-in for ijkplayer's IjkMediaPlayer (library not served here): decodes nothing; it keeps the player states and
// reports them on the main thread: prepareAsync -> onPrepared, the first start -> onInfo(MEDIA_INFO_VIDEO_RENDERING_START).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;

    /**
     * Ignores every option, where IjkMediaPlayer passes it on to the native player.
     */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (dataSource != null) {
            throw new IllegalStateException("setDataSource in state initialized; call reset() first");
        }
        dataSource = path;
    }

    /**
     * The surface is dropped, so no video is ever drawn, unlike ijkplayer, which renders decoded
     * frames onto it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        // Reports prepared on a later main-loop turn without opening the source, where ijkplayer
        // first opens and probes it natively.
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared) {
            if (errorListener != null) {
                errorListener.onError(this, 1, -38);
            }
            return;
        }
        playing = true;
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing && infoListener != null) {
                        infoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        playing = false;
        prepared = false;
        rendered = false;
    }

    @Override
    public void release() {
        reset();
        preparedListener = null;
        infoListener = null;
        errorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
