// Stand-in for MT Manager's plugin API: the base of a translation engine, which the host creates,
// hands its context, then calls init once and onStart before each use.
package bin.mt.plugin.api.translation;

import bin.mt.plugin.api.MTPluginContext;

import java.util.List;
import java.util.Locale;

public abstract class BaseTranslationEngine {
    private MTPluginContext context;

    public void setContext(MTPluginContext context) {
        this.context = context;
    }

    public MTPluginContext getContext() {
        return context;
    }

    public void init() {
    }

    public abstract String name();

    public abstract List<String> loadSourceLanguages();

    public abstract List<String> loadTargetLanguages(String sourceLanguage);

    public abstract String translate(String text, String sourceLanguage, String targetLanguage);

    public String getLanguageDisplayName(String language) {
        return new Locale(language).getDisplayName();
    }

    public void onStart() {
    }
}
