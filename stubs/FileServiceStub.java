/*
 * Stand-in for the file service on localhost:8080 that io.ReadAndUpload talks to; the real service
 * is not part of this project. It serves only the three calls that the client makes: login, the
 * start of a chunked upload task and the upload URL of one chunk. Tokens and ids are made per
 * request and checked on later calls; nothing is stored past the process.
 */

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FileServiceStub {

    private record Task(String uploadId, long chunkCount) {}

    private static final Gson GSON = new Gson();

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    /**
     * Upload tasks by their identifier.
     */
    private static final Map<String, Task> TASKS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/api/account/v1/login", FileServiceStub::login);
        server.createContext("/api/file/v1/init_file_chunk_task", FileServiceStub::initFileChunkTask);
        server.createContext("/api/file/v1/get_file_chunk_upload_url/", FileServiceStub::getFileChunkUploadUrl);
        server.start();
        System.out.println("file service stand-in listening on http://localhost:8080");
    }

    private static void login(HttpExchange exchange) throws IOException {
        Map<?, ?> body = readJson(exchange);
        if (body == null || body.get("phone") == null || body.get("password") == null) {
            answer(exchange, 400, "phone and password are required");
            return;
        }
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        answer(exchange, 200, token);
    }

    private static void initFileChunkTask(HttpExchange exchange) throws IOException {
        if (!hasIssuedToken(exchange)) {
            answer(exchange, 401, "unknown token");
            return;
        }
        Map<?, ?> body = readJson(exchange);
        if (body == null || !(body.get("identifier") instanceof String identifier)
                || !(body.get("totalSize") instanceof Number totalSize)
                || !(body.get("chunkSize") instanceof Number chunkSize) || chunkSize.longValue() < 1) {
            answer(exchange, 400, "identifier, totalSize and a positive chunkSize are required");
            return;
        }
        String uploadId = UUID.randomUUID().toString();
        long chunkCount = (totalSize.longValue() + chunkSize.longValue() - 1) / chunkSize.longValue();
        TASKS.put(identifier, new Task(uploadId, chunkCount));
        answer(exchange, 200, uploadId);
    }

    /**
     * GET .../get_file_chunk_upload_url/{identifier}/{number}
     */
    private static void getFileChunkUploadUrl(HttpExchange exchange) throws IOException {
        if (!hasIssuedToken(exchange)) {
            answer(exchange, 401, "unknown token");
            return;
        }
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Task task = parts.length == 7 ? TASKS.get(parts[5]) : null;
        if (task == null) {
            answer(exchange, 404, "unknown upload task");
            return;
        }
        long number;
        try {
            number = Long.parseLong(parts[6]);
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1 || number > task.chunkCount()) {
            answer(exchange, 400, "chunk number outside 1 to " + task.chunkCount());
            return;
        }
        answer(exchange, 200, "http://localhost:8080/api/file/v1/upload_chunk/" + task.uploadId() + "/" + number);
    }

    private static boolean hasIssuedToken(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token != null && TOKENS.contains(token);
    }

    private static Map<?, ?> readJson(HttpExchange exchange) throws IOException {
        try {
            return GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Answers {"data": ...} on success and {"message": ...} on an error status.
     */
    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = GSON.toJson(Map.of(status == 200 ? "data" : "message", text)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
