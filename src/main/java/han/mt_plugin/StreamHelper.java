/*
 * Static Stream wrappers that TextSort chains to remove duplicate lines: array to stream, distinct
 * keeping each first occurrence in order, then each line into a LineAppender.
 */
package han.mt_plugin;

import java.util.Arrays;
import java.util.stream.Stream;

public final class StreamHelper {
    public static <T> Stream<T> distinctElements(Stream<T> stream) {
        return stream.distinct();
    }

    public static <T> Stream<T> streamOf(T[] array) {
        return Arrays.stream(array);
    }

    public static void consumeAll(Stream<String> stream, LineAppender action) {
        stream.forEach(action);
    }
}
