/*
 * Variant of NetworkApiTask for the app-center server, run by ApiRequests.executeOffline. It adds
 * package info instead of device info, reads only code and data from the reply, and publishes no
 * progress. deliverResult passes null as the ad config to each callback method because this task
 * never parses an ad.
 */
package cn.zalvovo.joker.api;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;

import org.aurora.library.concurrent.task.BackgroundTask;
import org.aurora.library.json.JsonParser;
import org.aurora.library.util.HttpUtils;
import org.json.JSONObject;

final class OfflineApiTask extends BackgroundTask {

    protected ApiCall executeRequest(Object... objs) {
        ApiCall call = (ApiCall) objs[0];
        try {
            final JsonParser parser = new JsonParser();
            final URL url = new URL(ApiUrls.getAppCenterUrl(call.request.action));
            // Sets only os and packageId, leaving sign, version and network unset on the request.
            call.request.fillPackageInfo(call.context);
            final String postContent = parser.toJson(call.request);
            final String response = HttpUtils.post(url, postContent);

            // As in the network task, a data value of two double-quote characters counts as no
            // data.
            final String ERROR_STRING = "\"\"";

            if (!TextUtils.isEmpty(response)) {
                final JSONObject jsonObject = new JSONObject(response);
                final int code = jsonObject.getInt("code");
                final String data = jsonObject.getString("data");
                // ad is fixed to an empty string and never read from the reply, so a reply without
                // an ad key still parses.
                call.response = new ApiResponse(code, data, "");
                if (call.response.code == ErrorCode.SUCCESS.code && !TextUtils.isEmpty(call.response.data) &&
                        !ERROR_STRING.equals(call.response.data)) {
                    call.data = parser.fromJson(call.response.data, call.callback.typeToken);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An IOException keeps any response already stored; only a missing one becomes
            // NET_ERROR.
            if (call.response == null) {
                call.response = new ApiResponse(ErrorCode.NET_ERROR.code, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            call.response = new ApiResponse(ErrorCode.SERVER_ERROR.code, "", "");
        } finally {
            // An empty HTTP body leaves response null here and is reported as SERVER_ERROR.
            if (call.response == null) {
                call.response = new ApiResponse(ErrorCode.SERVER_ERROR.code, "", "");
            }
            // onResult runs before onPostExecute delivers the outcome; call.data is null on every
            // failure path.
            call.callback.onResult(call.context, ErrorCode.fromCode(call.response.code), call.data);
        }
        return call;
    }


    protected void deliverResult(ApiCall call) {
        final ErrorCode errCode = ErrorCode.fromCode(call.response.code);
        if (errCode == ErrorCode.SUCCESS) {
            // A success code with empty data reaches onSuccess with null data.
            call.callback.onSuccess(call.context, call.data, null);
        } else {
            call.callback.onFailure(call.context, errCode, null);
        }
        call.callback.onFinish(call.context, errCode, null);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ApiCall) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return executeRequest(params);
    }

}
