// Stand-in for Alibaba Cloud OSS, STS, CDN and VOD (none can be reached here), for the tests and the example.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.profile.DefaultProfile;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.springframework.util.StreamUtils;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * One in-JVM server: OSS objects by path (PUT, GET, DELETE) and the ACS calls AssumeRole,
 * PushObjectCache, CreateUploadVideo, RefreshUploadVideo and GetVideoPlayAuth, answered in JSON
 * with fresh ids and keys. It listens on HTTP and, for STS, on HTTPS with a certificate for
 * localhost that the JVM trusts.
 */
public class AliCloudStandIn {

    /** The parameters of the last call of each Action. */
    public static final Map<String, Map<String, String>> LAST_CALLS = new ConcurrentHashMap<>();

    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    private static final Map<String, String> CONTENT_TYPES = new ConcurrentHashMap<>();

    private static final Map<String, JSONObject> VIDEOS = new ConcurrentHashMap<>();

    private static int port;

    /**
     * Starts the server once for this JVM, points products Sts, Cdn and vod of the given regions at
     * it, and answers its HTTP port.
     */
    public static synchronized int start(String... regions) throws Exception {
        if (port != 0) {
            return port;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(localhostTls()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", AliCloudStandIn::handle);
            server.start();
        }
        port = http.getAddress().getPort();
        for (String region : regions) {
            DefaultProfile.addEndpoint(region, "Sts", "localhost:" + https.getAddress().getPort());
            DefaultProfile.addEndpoint(region, "Cdn", "localhost:" + port);
            DefaultProfile.addEndpoint(region, "vod", "localhost:" + port);
        }
        return port;
    }

    /**
     * Serves the key pair in the JVM's trust store (stubs/alicloud/localhost.p12, which the build
     * names in javax.net.ssl.trustStore), so that the JVM trusts it.
     */
    private static SSLContext localhostTls() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Any request is accepted without a signature check, unlike OSS and the ACS APIs, which reject
     * requests whose signature does not match. An Action is taken from the query whatever the path
     * or method.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String action = query.get("Action");
        if (action != null) {
            LAST_CALLS.put(action, query);
            JSONObject answer = new JSONObject();
            answer.put("RequestId", id());
            int status = act(action, query, answer);
            send(exchange, status, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            OBJECTS.put(path, StreamUtils.copyToByteArray(exchange.getRequestBody()));
            CONTENT_TYPES.put(path, String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            // The ETag is random here, whereas OSS gives the MD5 of the content for a simple PUT.
            exchange.getResponseHeaders().set("ETag", "\"" + id() + "\"");
            send(exchange, 200, null, new byte[0]);
        } else if ("DELETE".equals(exchange.getRequestMethod())) {
            OBJECTS.remove(path);
            CONTENT_TYPES.remove(path);
            send(exchange, 204, null, null);
        } else if (OBJECTS.containsKey(path)) {
            send(exchange, 200, CONTENT_TYPES.get(path), OBJECTS.get(path));
        } else {
            // A missing object answers 404 with an empty body, whereas OSS answers with an XML
            // NoSuchKey error.
            send(exchange, 404, null, new byte[0]);
        }
    }

    /** Fills the answer of one ACS call and answers its HTTP status. */
    private static int act(String action, Map<String, String> query, JSONObject answer) {
        JSONObject video = VIDEOS.get(String.valueOf(query.get("VideoId")));
        switch (action) {
            case "AssumeRole":
                long seconds = Long.parseLong(query.getOrDefault("DurationSeconds", "3600"));
                // The upper bound is fixed at 3600 here, whereas STS allows up to the role's
                // maximum session duration.
                if (seconds < 900 || seconds > 3600) {
                    return error(answer, 400, "InvalidParameter.DurationSeconds", "DurationSeconds must be 900 to 3600");
                }
                JSONObject user = new JSONObject();
                user.put("Arn", query.get("RoleArn") + "/" + query.get("RoleSessionName"));
                user.put("AssumedRoleId", id() + ":" + query.get("RoleSessionName"));
                answer.put("AssumedRoleUser", user);
                answer.put("Credentials", credentials(seconds));
                return 200;
            case "PushObjectCache":
                String objectPath = query.get("ObjectPath");
                if (objectPath == null || objectPath.isEmpty()) {
                    return error(answer, 400, "InvalidObjectPath.Malformed", "ObjectPath is empty");
                }
                StringBuilder taskIds = new StringBuilder();
                for (String url : objectPath.split("\n")) {
                    taskIds.append(taskIds.length() == 0 ? "" : ",").append(ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE));
                }
                answer.put("PushTaskId", taskIds.toString());
                return 200;
            case "CreateUploadVideo":
                if (query.get("Title") == null || query.get("FileName") == null) {
                    return error(answer, 400, "MissingParameter", "Title and FileName are required");
                }
                video = new JSONObject();
                video.put("VideoId", id());
                video.put("Title", query.get("Title"));
                JSONObject address = new JSONObject();
                address.put("Endpoint", "http://localhost:" + port);
                address.put("Bucket", "vod");
                address.put("FileName", "sv/" + video.getString("VideoId") + "/" + query.get("FileName"));
                video.put("UploadAddress", base64(address));
                VIDEOS.put(video.getString("VideoId"), video);
                // fall through: a new video answers as a refreshed one
            case "RefreshUploadVideo":
                if (video == null) {
                    return error(answer, 404, "InvalidVideo.NotFound", "The video does not exist");
                }
                answer.put("VideoId", video.get("VideoId"));
                answer.put("UploadAddress", video.get("UploadAddress"));
                answer.put("UploadAuth", base64(credentials(3600)));
                return 200;
            case "GetVideoPlayAuth":
                if (video == null) {
                    return error(answer, 404, "InvalidVideo.NotFound", "The video does not exist");
                }
                answer.put("PlayAuth", base64(credentials(100)));
                JSONObject meta = new JSONObject();
                meta.put("VideoId", video.get("VideoId"));
                meta.put("Title", video.get("Title"));
                // The status is always Uploading here, whereas VOD reports the video's actual
                // state.
                meta.put("Status", "Uploading");
                answer.put("VideoMeta", meta);
                return 200;
            default:
                return error(answer, 400, "InvalidAction.NotFound", "Unknown Action " + action);
        }
    }

    private static JSONObject credentials(long seconds) {
        JSONObject credentials = new JSONObject();
        credentials.put("AccessKeyId", "STS." + id());
        credentials.put("AccessKeySecret", id());
        credentials.put("SecurityToken", id() + id());
        credentials.put("Expiration", Instant.now().plusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS).toString());
        return credentials;
    }

    private static int error(JSONObject answer, int status, String code, String message) {
        answer.put("Code", code);
        answer.put("Message", message);
        return status;
    }

    private static String base64(JSONObject json) {
        return Base64.getEncoder().encodeToString(json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("x-oss-request-id", id());
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
