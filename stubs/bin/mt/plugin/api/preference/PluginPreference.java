// Stand-in for MT Manager's plugin API: a plugin's settings screen, which the plugin fills through
// the host's Builder.
package bin.mt.plugin.api.preference;

import android.content.SharedPreferences;

import bin.mt.plugin.api.LocalString;
import bin.mt.plugin.api.MTPluginContext;

import java.util.ArrayList;
import java.util.List;

public interface PluginPreference {
    void onBuild(MTPluginContext context, Builder builder);

    /** The host's settings screen: it keeps the items added and shows them, a line each. */
    class Builder {
        private final SharedPreferences preferences;
        private final List<Item> items = new ArrayList<>();
        private LocalString localString;

        public Builder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setLocalString(LocalString localString) {
            this.localString = localString;
        }

        public Switch addSwitch(String title, String key) {
            Switch item = new Switch(title, key);
            items.add(item);
            return item;
        }

        public void addHeader(String title) {
            items.add(new Item(title));
        }

        public Text addText(String title) {
            Text item = new Text(title);
            items.add(item);
            return item;
        }

        /** Flips the switch stored under key, as a tap on it does. */
        public void tap(String key) {
            for (Item item : items) {
                if (item instanceof Switch && ((Switch) item).key.equals(key)) {
                    preferences.edit().putBoolean(key, !((Switch) item).isOn()).apply();
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder screen = new StringBuilder();
            for (Item item : items) {
                screen.append(item.show()).append('\n');
            }
            return screen.toString();
        }

        /** A "{key}" text shows as that key's value in the local strings. */
        private String local(String text) {
            return text.startsWith("{") && text.endsWith("}") ? localString.get(text.substring(1, text.length() - 1)) : text;
        }

        private class Item {
            final String title;

            Item(String title) {
                this.title = title;
            }

            String show() {
                return "== " + local(title) + " ==";
            }
        }

        public class Switch extends Item {
            private final String key;
            private boolean defaultValue;
            private String summaryOn;
            private String summaryOff;

            Switch(String title, String key) {
                super(title);
                this.key = key;
            }

            public Switch defaultValue(boolean defaultValue) {
                this.defaultValue = defaultValue;
                return this;
            }

            public Switch summaryOn(String summaryOn) {
                this.summaryOn = summaryOn;
                return this;
            }

            public Switch summaryOff(String summaryOff) {
                this.summaryOff = summaryOff;
                return this;
            }

            boolean isOn() {
                return preferences.getBoolean(key, defaultValue);
            }

            @Override
            String show() {
                return "[" + (isOn() ? "on" : "off") + "] " + local(title) + ": " + local(isOn() ? summaryOn : summaryOff);
            }
        }

        public class Text extends Item {
            private String summary;
            private String url;

            Text(String title) {
                super(title);
            }

            public Text summary(String summary) {
                this.summary = summary;
                return this;
            }

            public Text url(String url) {
                this.url = url;
                return this;
            }

            @Override
            String show() {
                return local(title) + ": " + local(summary) + " <" + url + ">";
            }
        }
    }
}
