/*
 * Stand-in for the game SDK's HTTP client: sends a POST for real, off the calling thread, with the
 * timeouts set, and hands the answer to its Listener. The https flag sends an http:// url over TLS.
 */
package com.linecorp.lgcore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LGHttpCommunicator {
    public interface Listener {
        void onResponse(int statusCode, String body);

        void onFailure(Exception error);
    }

    private int connectionTimeout;
    private int readTimeout;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void sendRequestAsyncPost(final String url, final boolean isHttps, final Map<String, String> params,
            final Map<String, String> headers, final String entity, final Listener listener) {
        final int connect = connectionTimeout;
        final int read = readTimeout;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(target(url, isHttps, params)).openConnection();
                connection.setConnectTimeout(connect);
                connection.setReadTimeout(read);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(entity.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    in.transferTo(body);
                    in.close();
                }
                listener.onResponse(status, body.toString(StandardCharsets.UTF_8));
            } catch (IOException e) {
                listener.onFailure(e);
            }
        }, "LGHttpCommunicator").start();
    }

    private static String target(String url, boolean isHttps, Map<String, String> params) {
        StringBuilder target = new StringBuilder(isHttps ? url.replaceFirst("^http:", "https:") : url);
        if (params != null) {
            char separator = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                target.append(separator).append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
                separator = '&';
            }
        }
        return target.toString();
    }
}
