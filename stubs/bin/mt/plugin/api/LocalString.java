// Stand-in for MT Manager's plugin API: the strings of one asset file of the plugin.
package bin.mt.plugin.api;

import java.util.Properties;

public class LocalString {
    private final Properties strings;

    public LocalString(Properties strings) {
        this.strings = strings;
    }

    public String get(String key) {
        return strings.getProperty(key);
    }
}
