/*
 * Runs one ApiCall against the main API server. executeRequest fills device info, posts the
 * request as JSON, and stores the reply as an ApiResponse; on success it parses data with the
 * callback's typeToken and ad as an AdSlotConfig. The full reply is published as progress so
 * onProgressUpdate can pass it to AdLoader.loadAdConfig. Every path leaves a non-null response,
 * and deliverResult, reached through onPostExecute, maps its code to onSuccess or onFailure and
 * then onFinish.
 */
package cn.zalvovo.joker.api;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.manager.AdLoader;

import java.io.IOException;
import java.net.URL;

import org.aurora.library.concurrent.task.BackgroundTask;
import org.aurora.library.json.JsonParser;
import org.aurora.library.util.HttpUtils;
import org.json.JSONObject;

final class NetworkApiTask extends BackgroundTask {

    final Context context;

    NetworkApiTask(Context context) {
        this.context = context;
    }

    protected ApiCall executeRequest(Object... params) {
        final ApiCall call = (ApiCall) params[0];
        try {
            final JsonParser parser = new JsonParser();
            final URL url = new URL(ApiUrls.getApiUrl(call.request.action));
            call.request.fillDeviceInfo(call.context);
            final String postContent = parser.toJson(call.request);
            final String response = HttpUtils.post(url, postContent);

            // A data value of just two double-quote characters counts as no data, like an empty
            // string.
            final String ERROR_STRING = "\"\"";

            if (!TextUtils.isEmpty(response)) {
                final JSONObject jsonObject = new JSONObject(response);
                // the whole response goes to onProgressUpdate for the ad configuration
                publishProgress(new JSONObject[]{jsonObject});
                // getInt and getString throw when a key is missing, so a reply without ad lands in
                // the generic catch as SERVER_ERROR even when its code is success.
                final int code = jsonObject.getInt("code");
                final String data = jsonObject.getString("data");
                final String ad = jsonObject.getString("ad");
                call.response = new ApiResponse(code, data, ad);
                // A success code with empty data still reports SUCCESS, but data and adConfig stay
                // null.
                if (call.response.code == ErrorCode.SUCCESS.code && !TextUtils.isEmpty(call.response.data) &&
                        !ERROR_STRING.equals(call.response.data)) {
                    call.data = parser.fromJson(call.response.data, call.callback.typeToken);
                    call.adConfig = parser.fromJson(call.response.ad, AdSlotConfig.class);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An IOException after a response was stored keeps that response's code instead of
            // NET_ERROR.
            if (call.response == null) {
                call.response = new ApiResponse(ErrorCode.NET_ERROR.code, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            call.response = new ApiResponse(ErrorCode.SERVER_ERROR.code, "", "");
        } finally {
            // Covers an empty HTTP body, which skips parsing and leaves response null, so it is
            // reported as SERVER_ERROR.
            if (call.response == null) {
                call.response = new ApiResponse(ErrorCode.SERVER_ERROR.code, "", "");
            }
            // onResult runs here, before deliverResult, and data may be null on any failure path.
            call.callback.onResult(call.context, ErrorCode.fromCode(call.response.code), call.data);
        }
        return call;
    }


    protected void deliverResult(ApiCall call) {
        final ErrorCode errCode = ErrorCode.fromCode(call.response.code);
        if (errCode == ErrorCode.SUCCESS) {
            call.callback.onSuccess(call.context, call.data, call.adConfig);
        } else {
            call.callback.onFailure(call.context, errCode, call.adConfig);
        }
        call.callback.onFinish(call.context, errCode, call.adConfig);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ApiCall) result);
    }


    protected void applyAdConfig(JSONObject... apiResults) {
        super.onProgressUpdate(apiResults);
        JSONObject loadedJsonObject = apiResults[0];
        if (loadedJsonObject != null) {
            // Uses the context the task was built with, not the application context stored in the
            // call.
            AdLoader.loadAdConfig(context, loadedJsonObject);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return executeRequest(params);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        applyAdConfig((JSONObject[]) values);
    }
}
