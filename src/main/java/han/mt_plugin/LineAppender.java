package han.mt_plugin;

import java.util.function.Consumer;

public final class LineAppender implements Consumer<String> {
    public final StringBuilder builder;
    private boolean first = true;
    public LineAppender(StringBuilder builder) { this.builder = builder; }

    @Override
    public final void accept(String s) {
        // Lines are separated by '\n', with no break after the last, as in the other modes.
        if (!first) builder.append('\n');
        first = false;
        builder.append(s);
    }
}
