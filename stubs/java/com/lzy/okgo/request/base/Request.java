// Small stand-in for OkGo's base Request (com.lzy.okgo), written for this project; not the library.
// execute() posts the form (multipart when files were added) through OkHttp; every callback runs
// on the Android main thread in the order onStart, uploadProgress..., onSuccess or onError, onFinish.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final List<String[]> params = new ArrayList<>();
    /** Pairs of {key, File}. */
    protected final List<Object[]> files = new ArrayList<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out of the request. */
    public R params(String key, String value) {
        if (value != null) params.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** The url with scheme, host and port replaced by the system property app.server.url, if set. */
    protected String targetUrl() {
        // OkGo posts to the url as given; only this stub rewrites scheme, host and port from
        // app.server.url.
        String server = System.getProperty("app.server.url");
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base == null) return url;
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    protected RequestBody createBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) form.add(p[0], p[1]);
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : params) multipart.addFormDataPart(p[0], p[1]);
        for (Object[] f : files) {
            File file = (File) f[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            multipart.addFormDataPart((String) f[0], file.getName(),
                    RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream")));
        }
        return multipart.build();
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(targetUrl())
                .post(new ProgressBody(createBody(), callback, main));
        if (tag != null) builder.tag(tag);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkGo retries a failed call up to its retry count, three by default; this stub
                // sends the first failure straight to onError.
                deliver(main, callback, new Response<T>(null, -1, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // OkGo sends only 404 and 5xx to onError, without converting the body; this
                    // stub converts every reply first and sends any status outside 200–299 to
                    // onError.
                    T body = callback.convertResponse(raw);
                    if (raw.isSuccessful()) {
                        deliver(main, callback, new Response<T>(body, raw.code(), null), true);
                    } else {
                        deliver(main, callback, new Response<T>(body, raw.code(), new IOException("HTTP " + raw.code())), false);
                    }
                } catch (Throwable t) {
                    deliver(main, callback, new Response<T>(null, raw.code(), t), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final Callback<T> callback, final Response<T> response, final boolean success) {
        main.post(() -> {
            if (success) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }

    /** Wraps the body to report the bytes written as upload progress. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;
        private final Handler main;

        ProgressBody(RequestBody delegate, Callback<?> callback, Handler main) {
            this.delegate = delegate;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final Progress progress = new Progress();
                    progress.currentSize = written;
                    progress.totalSize = total;
                    progress.fraction = total > 0 ? (float) written / total : 1f;
                    int percent = (int) (progress.fraction * 100);
                    // OkGo paces upload progress by a fixed refresh interval; this stub posts a
                    // Progress only when the whole percent changes.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> callback.uploadProgress(progress));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
