/*
 * A small client for a local file service. main logs in first and keeps the returned token, then
 * asks the server to start a chunk task and keeps the returned upload id. The token is shared
 * static state, and every later request sends it as a header. Replies are parsed into untyped maps
 * through Gson, and the "data" entry is read from them.
 */
package io;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.channels.FileChannel;
import java.util.Map;

public class ReadAndUpload {

    /**
     * Starts out null. main fills it from login() before any request sends the "token" header, and
     * header() throws NullPointerException on a null value.
     */
    private static String token;

    /**
     * Fallback that main keeps when the server returns no id.
     */
    private static String uploadId = "ZmFmNTNmOWEtMDBlYy00NThhLTlhNTMtMjRmZjg2OTYzOTg3LmVhNjJiZTg1LTdiYWYtNDMxYi04ODNhLTZkMDg0MGQwMWM5NngxNzQxNDk0Njk2NzY4Mjc3Mzk3";

    /**
     * Sent in the init request body and used as a path segment in the chunk-URL request, so both
     * refer to the same file.
     */
    private static String identifier = "bbec8f8a1d848bb75d7cc98c05dcbb88";

    public static void readFile() {
        String path = "/home/admin/Downloads/MemoryAnalyzer-1.16.1.20250109-linux.gtk.x86_64.zip";
        // 5 × 1024 × 1024 = 5,242,880 bytes, the same chunkSize that getUploadId sends.
        int chunkSize = 5 * 1024 * 1024; // 5MB
        int chunkNumber = 0;
        try(FileInputStream fileInputStream = new FileInputStream(path);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            FileChannel fileChannel = fileInputStream.getChannel()) {
            int bytesRead;
            byte[] buffer = new byte[chunkSize];
            // 只统计分片数量
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
                chunkNumber++;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public static void uploadFile(byte[] content, int chunkNumber) {
        getUploadUrl(chunkNumber);
    }

    public static String login() {
        // try-with-resources on HttpClient needs Java 21, where the client became AutoCloseable.
        try (HttpClient httpClient = HttpClient.newBuilder().build()) {
            HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create("http://localhost:8080/api/account/v1/login"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"phone\": \"10000000000\", \"password\": \"<password>\"}"))
                .header("Content-Type", "application/json")
                .build();
            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
            String payload = response.body();
            System.out.println(response.statusCode());
            Map<String, Object> map = parseData(payload);
            // Gson puts JSON values into Object, so this cast throws ClassCastException if "data"
            // isn't a string. It returns null when "data" is absent.
            return (String) map.get("data");
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }

    }

    public static String getUploadId() {
        try (HttpClient httpClient = HttpClient.newBuilder().build()) {
            FileChunkInitReq req = new FileChunkInitReq(
                "MemoryAnalyzer-1.16.1.20250109-linux.gtk.x86_64.zip",
                identifier,
                95754511L,
                5 * 1024 * 1024L
            );
            String payload = dataToJson(req);
            HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create("http://localhost:8080/api/file/v1/init_file_chunk_task"))
                .header("token", token)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(payload))
                .build();
            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
            String resultBody = response.body();
            // Returns null on any status other than 200 or when "data" is missing, and main then
            // keeps the fallback id.
            if (response.statusCode() != 200 || parseData(resultBody).get("data") == null) {
                return null;
            }
            System.out.println(resultBody);
            return parseData(resultBody).get("data").toString();
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static String getUploadUrl(int number) {
        try (HttpClient httpClient = HttpClient.newBuilder().build()) {
            HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create("http://localhost:8080/api/file/v1/get_file_chunk_upload_url/"+identifier+"/"+number))
                .header("token", token)
                .GET()
                .build();
            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
            String resultBody = response.body();
            if (response.statusCode() != 200 || parseData(resultBody).get("data") == null) {
                return null;
            }
            System.out.println(resultBody);
            return parseData(resultBody).get("data").toString();
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic Map type for Gson. JSON numbers come back
     * as Double and nested objects as maps.
     */
    private static Map<String, Object> parseData(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        return gson.fromJson(json, type);
    }

    private static <T> String dataToJson(T data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static void main(String[] args) {
        // Must run first so that token is set before getUploadId sends it.
        token = login();
        String tmpId = getUploadId();
        uploadId = tmpId == null ? uploadId : tmpId;
    }

}
