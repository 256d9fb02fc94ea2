// Stand-in for MT Manager's plugin API: what the host gives a plugin to reach its assets and
// settings.
package bin.mt.plugin.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class MTPluginContext {
    private final Context context;
    private final String pluginId;

    public MTPluginContext(Context context, String pluginId) {
        this.context = context;
        this.pluginId = pluginId;
    }

    /** Loads the plugin's assets/NAME.mtl, key=value lines in UTF-8. */
    public LocalString getAssetLocalString(String name) {
        Properties strings = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + name + ".mtl")) {
            strings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new LocalString(strings);
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(pluginId, Context.MODE_PRIVATE);
    }
}
