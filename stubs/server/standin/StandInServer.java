package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the hosts the code calls, datahost.example (videos, reports) and payhost.example
 * (deal records, card payment, payment and its result, pay init, reports). One small HTTP server
 * on 127.0.0.1 that the standard proxy settings (http.proxyHost, http.proxyPort) point at, so the
 * hosts' names stay in the code. It answers from stubs/standin-data.json and from each request,
 * and records what it got. Billing is not rebuilt: every order stays unpaid.
 */
public final class StandInServer {
    private static final int RECORDS_PAGE_SIZE = 10;
    /** What the server got, one line a request: host, path and its sorted params. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final JSONObject data;
    private final ServerSocket server;

    private StandInServer(String dataFile) throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static StandInServer start(String dataFile) throws IOException, JSONException {
        StandInServer standIn = new StandInServer(dataFile);
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = standIn.server.accept();
                    new Thread(() -> standIn.serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return standIn;
    }

    public int port() {
        return this.server.getLocalPort();
    }

    /** One request a connection: the request line with an absolute URI, headers, a form body. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // The target comes from the request line's URI, so only the absolute-URI form a client
            // sends through a proxy routes right. A plain path gives a null host and routes as
            // "null" plus the path.
            URI uri = URI.create(in.readLine().split(" ")[1]);
            int length = 0;
            for (String header; !(header = in.readLine()).isEmpty(); ) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    // Only a Content-Length body is read. A chunked body, which HTTP/1.1 allows,
                    // leaves the length at 0, so its params are never parsed.
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            char[] body = new char[length];
            for (int read = 0; read < length; ) {
                read += in.read(body, read, length - read);
            }
            Map<String, String> params = new TreeMap<>();
            parse(uri.getRawQuery(), params);
            parse(new String(body), params);
            String[] answer;
            try {
                answer = handle(uri.getHost() + (uri.getPath().isEmpty() ? "/" : uri.getPath()), params);
            } catch (Exception e) {
                answer = new String[]{"500", new JSONObject().put("error_code", 500).put("error_msg", e.toString()).toString()};
            }
            byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            // Unlike an HTTP/1.1 server that keeps connections alive, each connection gets exactly
            // one answer and is then closed. The reason phrase is a fixed "X" whatever the status.
            out.write(("HTTP/1.1 " + answer[0] + " X\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The status and body that answer a request to this host and path. */
    private String[] handle(String route, Map<String, String> params) throws JSONException {
        this.received.add(route + " " + params);
        switch (route) {
            case "datahost.example/api/video/search":
            case "datahost.example/api/video/filter":
                return new String[]{"200", videoList(params).toString()};
            case "datahost.example/api/video/detail":
                JSONObject video = findVideo(params.get("id"));
                return video == null
                        ? new String[]{"404", new JSONObject().put("error_code", 404).put("error_msg", "no video " + params.get("id")).toString()}
                        : new String[]{"200", videoDetail(video).toString()};
            case "datahost.example/":
            case "datahost.example/api/sdk/reportAppStartTime":
            case "payhost.example/report":
                return new String[]{"200", "{\"succ\":1}"};
            case "payhost.example/pay/records":
                return dealRecords(params);
            case "payhost.example/pay/card":
                String status = params.containsKey("cardNumber") && params.containsKey("cardPassword") && params.containsKey("cardAmount") ? "200" : "400";
                return new String[]{status, "{\"respCode\":\"" + status + "\"}"};
            case "payhost.example/pay/pay":
                return new String[]{"200", "{\"respCode\":\"200\"}"};
            case "payhost.example/pay/result":
                return new String[]{"200", new JSONObject().put("code", "201").put("msg", "Order " + params.get("orderNumber") + " is not paid").toString()};
            case "payhost.example/pay/init":
                return new String[]{"200", new JSONObject().put("initParam", "app_id=" + params.get("appId") + "&uid=" + params.get("uid")).toString()};
            default:
                return new String[]{"404", ""};
        }
    }

    private JSONObject findVideo(String id) throws JSONException {
        JSONArray videos = this.data.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            if (videos.getJSONObject(i).getString("id").equals(id)) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    /** The videos that match every filter given, one page of them from the start index on. */
    private JSONObject videoList(Map<String, String> params) throws JSONException {
        String keyword = params.getOrDefault("keyword", "").toLowerCase();
        List<JSONObject> matches = new ArrayList<>();
        JSONArray videos = this.data.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            if ((video.getString("title") + "|" + video.getString("keywords")).toLowerCase().contains(keyword)
                    && (!params.containsKey("category") || video.getInt("category") == Integer.parseInt(params.get("category")))
                    && (params.getOrDefault("source", "").isEmpty() || video.getString("source").equals(params.get("source")))
                    && (!params.containsKey("tag") || video.getString("type_tag").equals(params.get("tag")))) {
                matches.add(video);
            }
        }
        int page = Integer.parseInt(params.get("page"));
        int size = Integer.parseInt(params.get("size"));
        int offset = Integer.parseInt(params.get("start")) + (page - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = offset; i < Math.min(offset + size, matches.size()); i++) {
            list.put(listItem(matches.get(i)));
        }
        return new JSONObject().put("total_cnt", matches.size()).put("has_more", offset + size < matches.size() ? 1 : 0)
                .put("keyword", params.getOrDefault("keyword", "")).put("page_index", page).put("list", list);
    }

    private static JSONObject listItem(JSONObject video) throws JSONException {
        JSONObject item = new JSONObject();
        for (String name : new String[]{"id", "title", "source", "type_tag", "preview", "package_name", "v_cnt", "ctime"}) {
            item.put(name, video.get(name));
        }
        return item;
    }

    /** The video and, as recommendations, the other videos of its tag. */
    private JSONObject videoDetail(JSONObject video) throws JSONException {
        JSONArray rec = new JSONArray();
        JSONArray videos = this.data.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject other = videos.getJSONObject(i);
            if (other != video && other.getString("type_tag").equals(video.getString("type_tag"))) {
                rec.put(listItem(other));
            }
        }
        return new JSONObject().put("info", video).put("rec", rec);
    }

    /** One page of an account's deal records; a request without an account is refused. */
    private String[] dealRecords(Map<String, String> params) throws JSONException {
        if (!params.containsKey("uid")) {
            return new String[]{"401", "{\"respCode\":\"401\"}"};
        }
        JSONArray records = this.data.getJSONObject("records").optJSONArray(params.get("uid"));
        records = records == null ? new JSONArray() : records;
        int offset = (Integer.parseInt(params.get("pageNum")) - 1) * RECORDS_PAGE_SIZE;
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(offset + RECORDS_PAGE_SIZE, records.length()); i++) {
            page.put(records.get(i));
        }
        return new String[]{"200", new JSONObject().put("data", page).put("hasNext", offset + RECORDS_PAGE_SIZE < records.length()).toString()};
    }
}
