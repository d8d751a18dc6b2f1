// Stand-in for Fast Android Networking (not served here): plain HttpURLConnection requests.
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {
    // Nothing to set up: each request opens its own connection.
    public static void initialize(Context context) {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
