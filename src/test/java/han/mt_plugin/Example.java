/*
 * Runs the plugin once under Robolectric, doing only the host's part of loading and calling it.
 * main passes the mode, the input file and an optional switch key to the test as system
 * properties, runs this JUnit class, prints any failure traces and exits with the result. load
 * reads manifest.json from the classpath, builds a context keyed by its id, creates the
 * mainPreference class to fill the settings builder, then creates the first listed engine and
 * gives it that context before calling init. run must call load first; it then taps the switch if
 * one was given, prints the settings screen, calls onStart, lists each source language with its
 * target modes and display names, and prints the file translated from "auto" into the chosen mode.
 */
package han.mt_plugin;

import bin.mt.plugin.api.MTPluginContext;
import bin.mt.plugin.api.preference.PluginPreference;
import bin.mt.plugin.api.translation.BaseTranslationEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The start: does MT Manager's part, and no more, in loading this plugin and calling it, under
 * Robolectric. Arguments: MODE FILE [SWITCH_KEY], the switch being tapped before the engine starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Set by load; TextSortTest reads and taps it directly, so it stays public.
     */
    public PluginPreference.Builder settings;
    /**
     * Null until load has created it, given it the context and called init.
     */
    public BaseTranslationEngine engine;

    public static void main(String[] args) {
        // Robolectric's sandbox loads classes anew, so the arguments go over as system properties.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // args[0] and args[1] are required; with fewer arguments this throws before any test runs.
        System.setProperty("example.mode", args[0]);
        System.setProperty("example.file", args[1]);
        // An empty value tells run to tap nothing.
        System.setProperty("example.tap", args.length > 2 ? args[2] : "");
        Result result = JUnitCore.runClasses(Example.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread outlives the run and would keep exec:java waiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Creates the classes that manifest.json names, builds the settings screen and inits the engine. */
    public void load() throws Exception {
        // manifest.json must sit at the classpath root and carry id, mainPreference and
        // translationEngines.
        JSONObject manifest = new JSONObject(new String(
                getClass().getResourceAsStream("/manifest.json").readAllBytes(), StandardCharsets.UTF_8));
        MTPluginContext context = new MTPluginContext(RuntimeEnvironment.getApplication(), manifest.getString("id"));
        settings = new PluginPreference.Builder(context.getPreferences());
        // mainPreference holds a fully qualified class name that needs a public no-argument
        // constructor.
        PluginPreference preference = (PluginPreference) Class.forName(manifest.getString("mainPreference"))
                .getConstructor().newInstance();
        preference.onBuild(context, settings);
        // Only the first entry of translationEngines is loaded, and any further entries are
        // ignored.
        engine = (BaseTranslationEngine) Class.forName(manifest.getJSONArray("translationEngines").getString(0))
                .getConstructor().newInstance();
        // The context is set before init, in the host's order, so init can already reach assets
        // and settings through getContext.
        engine.setContext(context);
        engine.init();
    }

    @Test
    public void run() throws Exception {
        load();
        String tap = System.getProperty("example.tap");
        if (!tap.isEmpty()) {
            // The flipped value is stored in SharedPreferences before onStart, so the engine
            // starts with the new state, and the screen printed next shows it.
            settings.tap(tap);
        }
        System.out.print(settings);
        // onStart comes before any name, language or translate call, as the host does before each
        // use.
        engine.onStart();
        System.out.println("Engine: " + engine.name());
        for (String source : engine.loadSourceLanguages()) {
            System.out.println("Source: " + source + " (" + engine.getLanguageDisplayName(source) + ")");
            for (String mode : engine.loadTargetLanguages(source)) {
                System.out.println("Mode: " + mode + " (" + engine.getLanguageDisplayName(mode) + ")");
            }
        }
        String text = Files.readString(Path.of(System.getProperty("example.file")));
        // The source is always "auto"; the mode, for example "sort", goes in as the target
        // language.
        System.out.println(engine.translate(text, "auto", System.getProperty("example.mode")));
    }
}
