/*
 * Stand-in for the native renderer and encoder behind com.qu.preview.NativePreview and
 * com.qu.mp4saver.NativeRecorder (the Aliyun short-video SDK's native library, not served here).
 * It draws and encodes nothing: each handle keeps its state (size, beauty level, effect folder,
 * frames and audio given), and a recorder writes a plain text file from what it was given:
 *
 *   qu-recording WIDTHxHEIGHT
 *   frame TIMESTAMP_NS beauty LEVEL effect FOLDER     (one line a frame drawn while recording)
 *   audio SAMPLE_RATE BYTES
 *   duration MS
 *   frames COUNT
 *
 * A recorder takes its frames from the preview named by vSource; onDuration reports the time
 * from its first frame in milliseconds.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct Recorder Recorder;

typedef struct {
    int width, height, rotation;
    int viewWidth, viewHeight;
    int created;
    int beauty;
    char effect[1024];
    long frames;
    Recorder *recorder;
} Preview;

struct Recorder {
    jobject listener;
    int width, height;
    FILE *out;
    int started;
    long frames;
    jlong firstTimestamp;
    jlong duration;
    int sampleRate;
    long audioBytes;
    Preview *source;
};

static pthread_mutex_t lock;
static pthread_once_t lockOnce = PTHREAD_ONCE_INIT;

/* Recursive, so that a listener called under the lock may call back in. */
static void initLock(void) {
    pthread_mutexattr_t attr;
    pthread_mutexattr_init(&attr);
    pthread_mutexattr_settype(&attr, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&lock, &attr);
}

static void enter(void) {
    pthread_once(&lockOnce, initLock);
    pthread_mutex_lock(&lock);
}

static void leave(void) {
    pthread_mutex_unlock(&lock);
}

static void notify(JNIEnv *env, Recorder *r, const char *method, const char *signature, jlong value) {
    if (r->listener == NULL) {
        return;
    }
    jclass type = (*env)->GetObjectClass(env, r->listener);
    jmethodID id = (*env)->GetMethodID(env, type, method, signature);
    if (id != NULL) {
        if (signature[1] == 'J') {
            (*env)->CallVoidMethod(env, r->listener, id, value);
        } else {
            (*env)->CallVoidMethod(env, r->listener, id, (jint) value);
        }
    }
}

/* ---- com.qu.preview.NativePreview ---- */

JNIEXPORT jlong JNICALL Java_com_qu_preview_NativePreview_init(JNIEnv *env, jclass c, jint width, jint height, jint rotation) {
    Preview *p = calloc(1, sizeof(Preview));
    p->width = width;
    p->height = height;
    p->rotation = rotation;
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL Java_com_qu_preview_NativePreview_release(JNIEnv *env, jclass c, jlong handle) {
    Preview *p = (Preview *) (intptr_t) handle;
    enter();
    if (p->recorder != NULL) {
        p->recorder->source = NULL;
    }
    free(p);
    leave();
}

JNIEXPORT void JNICALL Java_com_qu_preview_NativePreview_onCreate(JNIEnv *env, jclass c, jlong handle) {
    enter();
    ((Preview *) (intptr_t) handle)->created = 1;
    leave();
}

JNIEXPORT void JNICALL Java_com_qu_preview_NativePreview_onChange(JNIEnv *env, jclass c, jlong handle, jint width, jint height) {
    Preview *p = (Preview *) (intptr_t) handle;
    enter();
    p->viewWidth = width;
    p->viewHeight = height;
    leave();
}

JNIEXPORT void JNICALL Java_com_qu_preview_NativePreview_toggleBeauty(JNIEnv *env, jclass c, jlong handle, jint level) {
    enter();
    ((Preview *) (intptr_t) handle)->beauty = level;
    leave();
}

/* The effect is a filter folder holding config.json; "" is no effect. Returns 0, or -1 (effect unchanged). */
JNIEXPORT jint JNICALL Java_com_qu_preview_NativePreview_switchEff(JNIEnv *env, jclass c, jlong handle, jstring folder) {
    Preview *p = (Preview *) (intptr_t) handle;
    const char *path = (*env)->GetStringUTFChars(env, folder, NULL);
    int result = 0;
    if (path[0] != '\0') {
        char config[1100];
        snprintf(config, sizeof(config), "%s/config.json", path);
        FILE *f = fopen(config, "r");
        if (f == NULL || strlen(path) >= sizeof(p->effect)) {
            result = -1;
        }
        if (f != NULL) {
            fclose(f);
        }
    }
    if (result == 0) {
        enter();
        strcpy(p->effect, path);
        leave();
    }
    (*env)->ReleaseStringUTFChars(env, folder, path);
    return result;
}

JNIEXPORT void JNICALL Java_com_qu_preview_NativePreview_draw(JNIEnv *env, jclass c, jlong handle, jint texture, jlong timestamp) {
    Preview *p = (Preview *) (intptr_t) handle;
    enter();
    if (p->created) {
        p->frames++;
        Recorder *r = p->recorder;
        if (r != NULL && r->started) {
            if (r->frames == 0) {
                r->firstTimestamp = timestamp;
            }
            if (fprintf(r->out, "frame %lld beauty %d effect %s\n", (long long) timestamp, p->beauty, p->effect) < 0
                    || fflush(r->out) != 0) {
                notify(env, r, "onError", "(I)V", -1);
            } else {
                r->frames++;
                r->duration = (timestamp - r->firstTimestamp) / 1000000;
                notify(env, r, "onDuration", "(J)V", r->duration);
            }
        }
    }
    leave();
}

/* ---- com.qu.mp4saver.NativeRecorder ---- */

JNIEXPORT jlong JNICALL Java_com_qu_mp4saver_NativeRecorder_init(JNIEnv *env, jclass c) {
    return (jlong) (intptr_t) calloc(1, sizeof(Recorder));
}

JNIEXPORT void JNICALL Java_com_qu_mp4saver_NativeRecorder_setCallBack(JNIEnv *env, jclass c, jlong handle, jobject listener) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    enter();
    if (r->listener != NULL) {
        (*env)->DeleteGlobalRef(env, r->listener);
    }
    r->listener = listener == NULL ? NULL : (*env)->NewGlobalRef(env, listener);
    leave();
}

/* Opens the output file; returns 0, or -1 when it can't be written. */
JNIEXPORT jint JNICALL Java_com_qu_mp4saver_NativeRecorder_prepareVideo(JNIEnv *env, jclass c, jlong handle, jint width, jint height, jstring outPath) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    const char *path = (*env)->GetStringUTFChars(env, outPath, NULL);
    FILE *out = fopen(path, "w");
    (*env)->ReleaseStringUTFChars(env, outPath, path);
    if (out == NULL) {
        return -1;
    }
    enter();
    r->out = out;
    r->width = width;
    r->height = height;
    fprintf(out, "qu-recording %dx%d\n", width, height);
    leave();
    return 0;
}

/* Returns 0, or -1 when no output was prepared. */
JNIEXPORT jint JNICALL Java_com_qu_mp4saver_NativeRecorder_start(JNIEnv *env, jclass c, jlong handle) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    enter();
    int result = r->out == NULL ? -1 : 0;
    r->started = result == 0;
    leave();
    return result;
}

JNIEXPORT void JNICALL Java_com_qu_mp4saver_NativeRecorder_vSource(JNIEnv *env, jclass c, jlong handle, jlong preview) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    enter();
    if (r->source != NULL) {
        r->source->recorder = NULL;
    }
    r->source = (Preview *) (intptr_t) preview;
    r->source->recorder = r;
    leave();
}

JNIEXPORT void JNICALL Java_com_qu_mp4saver_NativeRecorder_audioData(JNIEnv *env, jclass c, jlong handle, jlong timestamp, jint sampleRate, jbyteArray data) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    enter();
    if (r->started) {
        r->sampleRate = sampleRate;
        r->audioBytes += (*env)->GetArrayLength(env, data);
    }
    leave();
}

/* Writes the file's end and closes it. */
JNIEXPORT void JNICALL Java_com_qu_mp4saver_NativeRecorder_stop(JNIEnv *env, jclass c, jlong handle) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    enter();
    if (r->out != NULL) {
        fprintf(r->out, "audio %d %ld\nduration %lld\nframes %ld\n", r->sampleRate, r->audioBytes, (long long) r->duration, r->frames);
        if (fclose(r->out) != 0) {
            notify(env, r, "onError", "(I)V", -1);
        }
        r->out = NULL;
    }
    r->started = 0;
    leave();
}

JNIEXPORT void JNICALL Java_com_qu_mp4saver_NativeRecorder_release(JNIEnv *env, jclass c, jlong handle) {
    Recorder *r = (Recorder *) (intptr_t) handle;
    enter();
    if (r->out != NULL) {
        fclose(r->out);
    }
    if (r->source != NULL) {
        r->source->recorder = NULL;
    }
    if (r->listener != NULL) {
        (*env)->DeleteGlobalRef(env, r->listener);
    }
    free(r);
    leave();
}
