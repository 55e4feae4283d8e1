/*
 * Checks io.ReadAndUpload against FileServiceStub, which runs in its own JVM on localhost:8080.
 * That JVM is started once before the tests and destroyed after them, so tokens and tasks from one
 * test stay for the next. Each test calls ReadAndUpload in this JVM and compares what printed
 * captures.
 */
package io;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.Programs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the client against the file service stand-in of stubs/, started as the README starts it.
 */
class ReadAndUploadTest {

    private static Process fileService;

    @BeforeAll
    static void startFileService() throws Exception {
        fileService = new ProcessBuilder(Programs.java("stubs/FileServiceStub.java")).redirectErrorStream(true).start();
        // readLine blocks until the child prints a line; with standard error merged in, a start
        // failure shows in the message, and an early exit gives null.
        String firstLine = new BufferedReader(new InputStreamReader(fileService.getInputStream())).readLine();
        assertTrue(firstLine != null && firstLine.contains("listening"), "the stand-in did not start: " + firstLine);
    }

    @AfterAll
    static void stopFileService() {
        fileService.destroy();
    }

    @Test
    void logsInStartsTheTaskAndGetsAChunkUrl() {
        String output = printed(() -> {
            ReadAndUpload.main(new String[0]);
            ReadAndUpload.uploadFile(new byte[0], 2);
        });
        Matcher matcher = Pattern.compile("200\n\\{\"data\":\"([-0-9a-f]+)\"}\n\\{\"data\":\"(.+)\"}\n").matcher(output);
        assertTrue(matcher.matches(), output);
        // Group 1 is the id printed second, and the URL must end in that id followed by the chunk
        // number 2 passed to uploadFile.
        assertTrue(matcher.group(2).endsWith("/" + matcher.group(1) + "/2"), output);
    }

    @Test
    void chunksOutsideTheFileAreRefusedAndPrintNothing() {
        printed(() -> ReadAndUpload.main(new String[0]));
        // Chunk 0 lies below the first chunk number, 1.
        assertEquals("", printed(() -> ReadAndUpload.uploadFile(new byte[0], 0)));
        // 95754511 bytes in 5 MB chunks make 19 chunks.
        assertEquals("", printed(() -> ReadAndUpload.uploadFile(new byte[0], 20)));
    }

    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }
}
