package com.telronor.park;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/** The stand-in server, started once for all tests on a free loopback port, and the app pointed at it. */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("park.api.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** The stand-in server started again from its seed on the same port, so each test begins with the operator data alone. */
    public static synchronized StubServer fresh() {
        if (server != null) {
            int port = server.port();
            server.stop();
            server = StubServer.start(port);
        }
        return get();
    }

    /** Posts a form to the stand-in server as the app would and returns the reply body. */
    public static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + get().port() + "/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Registers an account with a phone and password, reading the SMS code the server issued. */
    public static void account(String phone, String pwd) throws IOException {
        post("customer/msgSend.do", "phone", phone, "type", "1");
        post("customer/register.do", "phone", phone, "verifyCode", get().lastCode(phone, "1"), "password", pwd, "appOpenId", "");
    }

    /** Registers an account as {@link #account} does and logs it in on the server; its customerId. */
    public static String signIn(String phone, String pwd) throws IOException {
        account(phone, pwd);
        return new JsonParser().parse(post("customer/login.do", "phone", phone, "verifyCode", "", "password", pwd))
                .getAsJsonObject().getAsJsonObject("result").get("customerId").getAsString();
    }

    /** Posts a form as this customer (customerId first) and returns the parsed reply. */
    public static JsonObject postAs(String customerId, String path, String... fields) throws IOException {
        String[] all = new String[fields.length + 2];
        all[0] = "customerId";
        all[1] = customerId;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return new JsonParser().parse(post(path, all)).getAsJsonObject();
    }
}
