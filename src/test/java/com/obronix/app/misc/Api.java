package com.obronix.app.misc;

import com.obronix.btc.protocol.SESSION;
import com.zenvinia.stub.ApiServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Sets up server state for the rule tests by posting to the server's API as the signed-in app user. */
final class Api {

    private Api() {
    }

    static String post(ApiServer server, String path, String data) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setDoOutput(true);
            String body = "token=" + URLEncoder.encode(SESSION.getInstance().token, StandardCharsets.UTF_8)
                    + "&data=" + URLEncoder.encode(data, StandardCharsets.UTF_8);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
