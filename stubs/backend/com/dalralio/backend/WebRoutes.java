// Stand-in for the app's web host: the HTML pages the app opens (banner links, notices, agreements) and the update file.
package com.dalralio.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class WebRoutes {
    private WebRoutes() { }

    /** One route per seeded page {path, title, body}; the seed's "app_file" {path, content} is the update download. */
    static void register(BackendServer s) {
        for (JSONObject p : s.where("pages", "path", null)) {
            String path = p.getString("path");
            s.route(path, r -> {
                JSONObject page = s.find("pages", "path", path);
                return new BackendServer.Raw("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                        + "</title></head><body>" + page.getString("body") + "</body></html>").getBytes(StandardCharsets.UTF_8));
            });
        }
        JSONObject app = s.state().getJSONObject("app_file");
        s.route(app.getString("path"), r -> new BackendServer.Raw("application/vnd.android.package-archive",
                s.state().getJSONObject("app_file").getString("content").getBytes(StandardCharsets.UTF_8)));
    }
}
