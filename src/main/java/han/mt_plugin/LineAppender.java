package han.mt_plugin;

import java.util.function.Consumer;

public final class LineAppender implements Consumer<String> {
    public final StringBuilder builder;
    public LineAppender(StringBuilder builder) { this.builder = builder; }

    @Override
    public final void accept(String s) {
        // Every line, including the last, is followed by '\n'.
        builder.append(s).append('\n');
    }
}
