/*
 * Turns app requests into cold Rx Observables that run a blocking OkHttp call when subscribed.
 * createObservable serializes a request bean to JSON and createUpLoaderObservable builds a
 * multipart form, and both hand the Request to execute. execute checks the HTTP status, then
 * respCode, and finally maps the whole reply object onto the caller's class. All calls share one
 * client, so cancleAllRequest stops every queued and running call at once, whichever screen
 * started it. Server refusals reach the subscriber as IOExceptions, and a non-empty respDesc is
 * also toasted on the main thread.
 */
package com.sylavik.edu.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Posts request beans as JSON ({serviceCode, ...fields}) and parses the reply
 * {"respCode":"0000","respDesc":..., ...payload}; any other respCode is an Rx error.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String UPLOAD_SERVICE_CODE = "C001";
    /**
     * Created lazily by instance and holding only the application context, so it can outlive any
     * screen.
     */
    private static OkHttpHelper sInstance;

    private final Context mContext;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // No idle connections are kept: a connection whose call cancleAllRequest cancels mid-connect keeps
    // its closed socket, and OkHttp 3.14 reusing it from the pool retries the next call forever.
    private final OkHttpClient mClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS))
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private OkHttpHelper(Context context) {
        // The application context is kept so the singleton never holds an Activity alive; the
        // toast in execute uses it.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling first at the same time still share one client and pool;
     * the context passed on later calls is ignored.
     */
    public static synchronized OkHttpHelper instance(Context context) {
        if (sInstance == null) {
            sInstance = new OkHttpHelper(context);
        }
        return sInstance;
    }

    /**
     * The bean's Gson form is the whole body and its getmUrl gives the address. The tag only
     * labels the OkHttp request; cancleAllRequest does not use it. Nothing is sent until the
     * Observable is subscribed, and each new subscription sends the request again.
     */
    public <T> Observable<T> createObservable(IHttpRequest request, Class<T> cls, String tag) {
        RequestBody body = RequestBody.create(JSON, mGson.toJson(request));
        return execute(new Request.Builder().url(request.getmUrl()).tag(tag).post(body).build(), cls);
    }

    public <T> Observable<T> createUpLoaderObservable(String client_user_uuid, String fileType, File file,
                                                      String affix_tp, String store_tp, Class<T> cls, String tag) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("serviceCode", UPLOAD_SERVICE_CODE)
                .addFormDataPart("client_user_uuid", client_user_uuid)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("affix_tp", affix_tp)
                .addFormDataPart("store_tp", store_tp)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(fileType), file))
                .build();
        // Uploads always go to the base address plus /common with the fixed service code; fileType
        // is used both as a form field and as the media type of the file part.
        return execute(new Request.Builder().url(WebUrl.getWebBaseAddress() + "/common").tag(tag).post(body).build(), cls);
    }

    public void cancleAllRequest() {
        // Cancels every call the dispatcher knows, queued or executing; a blocked execute then
        // throws an IOException, which the Observable delivers as an error.
        mClient.dispatcher().cancelAll();
    }

    private <T> Observable<T> execute(final Request request, final Class<T> cls) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // execute blocks the subscribing thread, so subscribers must run off the main
                // thread. The try-with-resources closes the response on every path, including the
                // throws below.
                try (Response response = mClient.newCall(request).execute()) {
                    // Non-2xx statuses fail before the body is read; for example, a 500 becomes
                    // the message "HTTP 500" followed by the URL.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // The body must be a JSON object; an array or primitive makes getAsJsonObject
                    // throw, and that also ends up as an Rx error.
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A missing or JSON-null respCode reads as null and so counts as a failure,
                    // like any code other than 0000.
                    if (!"0000".equals(text(reply.get("respCode")))) {
                        final String desc = text(reply.get("respDesc"));
                        if (desc != null && !desc.isEmpty()) {
                            // The subscriber may be on a worker thread, so the toast is posted to
                            // the main looper; an empty or absent respDesc shows no toast but the
                            // call still fails.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // For example, respCode 1001 with respDesc "bad" gives the message "1001
                        // bad".
                        throw new IOException(text(reply.get("respCode")) + " " + desc);
                    }
                    // The full reply, respCode and respDesc included, is mapped onto cls, so
                    // response beans can declare those fields next to the payload.
                    return mGson.fromJson(reply, cls);
                }
            }
        });
    }

    /**
     * Reads a reply field as a string and treats an absent field and JSON null alike as null; a
     * nested object or array would make getAsString throw.
     */
    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
