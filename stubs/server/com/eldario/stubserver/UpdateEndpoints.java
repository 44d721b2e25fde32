package com.eldario.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;

/**
 * App update (HomePresenter.checkAppUpdate, UpdateVersionService), the apk downloads, and the Baidu
 * partner SDK's action log upload (RecallSender).
 */
class UpdateEndpoints {
    /** Where the Baidu SDK downloads the app store from (its AppConfig.getDownloadUrl path). */
    static final String STORE_APK = "/appsearch_AndroidPhone_1012490l.apk";
    private final State state;

    UpdateEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/update/appVersion", this::appVersion);
        s.routePrefix("/apk/", this::file);
        s.route(STORE_APK, this::file);
        s.route("POST /appthird/recalldata", this::recall);
    }

    /**
     * GET app/update/appVersion?appType&versionNumber -> the latest AppVersion when it is newer
     * than versionNumber; otherwise statusCode 201 (the app reads it as "up to date").
     */
    MockResponse appVersion(Exchange ex) {
        if (state.appVersion.get("versionNumber").getAsInt() > ex.intParam("versionNumber", 0)) {
            return ok(state.appVersion);
        }
        return fail(201, "已是最新版本");
    }

    /** GET of an apk: the stored bytes, or a small archive named after the path. */
    MockResponse file(Exchange ex) throws IOException {
        byte[] bytes = state.files.get(ex.path);
        if (bytes == null) {
            bytes = archive(ex.path);
            state.files.put(ex.path, bytes);
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(bytes));
    }

    /** POST /appthird/recalldata {"list":[log...]}: stores the logs, answers how many it took. */
    MockResponse recall(Exchange ex) {
        int n = 0;
        for (JsonElement log : ex.json().getAsJsonObject().getAsJsonArray("list")) {
            state.recallLogs.add(log.getAsJsonObject());
            n++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("num", n);
        JsonObject body = new JsonObject();
        body.addProperty("error_no", 0);
        body.addProperty("err_msg", "");
        body.add("result", result);
        return new MockResponse().setHeader("Content-Type", StandInServer.JSON_TYPE).setBody(body.toString());
    }

    /**
     * The bytes are only a zip holding assets/name.txt with the request path, with no manifest or
     * signature, so, unlike a real apk download, Android's package installer cannot install what
     * the app receives.
     */
    private static byte[] archive(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("assets/name.txt"));
        zip.write(path.getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
