package threaddemo.lock;

import java.util.concurrent.atomic.AtomicReference;

/**
 * CLH queue lock: each thread queues its own node behind the tail and spins on its predecessor's.
 */
public class CLH {

    private static class Node {
        private volatile boolean locked;

        Node(boolean locked) {
            this.locked = locked;
        }
    }

    private final AtomicReference<Node> tail = new AtomicReference<>(new Node(false));

    private final ThreadLocal<Node> current = new ThreadLocal<>();

    public void lock() {
        Node node = new Node(true);
        current.set(node);
        Node predecessor = tail.getAndSet(node);
        while (predecessor.locked) {
            Thread.onSpinWait();
        }
    }

    public void unlock() {
        current.get().locked = false;
        current.remove();
    }
}
