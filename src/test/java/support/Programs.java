package support;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts programs in a child JVM, as the README's run command does.
 */
public final class Programs {

    private Programs() {}

    /**
     * The java command of this JVM with the test classpath, followed by the given arguments.
     */
    public static List<String> java(String... args) {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(args));
        return command;
    }

    /**
     * Runs mainClass with the given JVM flags, checks that the JVM exits by itself with 0, and
     * returns what it printed, standard error included.
     */
    public static String run(String mainClass, String... jvmFlags) throws Exception {
        List<String> args = new ArrayList<>(List.of(jvmFlags));
        args.add(mainClass);
        File log = File.createTempFile("program", ".log");
        log.deleteOnExit();
        Process process = new ProcessBuilder(java(args.toArray(String[]::new))).redirectErrorStream(true)
            .redirectOutput(log).start();
        boolean exited = process.waitFor(60, TimeUnit.SECONDS);
        if (!exited) {
            process.destroyForcibly();
        }
        String output = Files.readString(log.toPath());
        assertTrue(exited, mainClass + " did not exit:\n" + output);
        assertEquals(0, process.exitValue(), output);
        return output;
    }
}
