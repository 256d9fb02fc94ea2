/*
 * Checks the plugin through the same load path as Example, so both the settings screen and the
 * engine come from manifest.json. A fresh Example is loaded before each test. The translate helper
 * calls onStart before every translation, which is what lets a tapped switch take effect on the
 * next call. The tests cover the case-sensitive switch, names taken from the asset strings, the
 * three modes with CRLF, CR and LF line ends, duplicate removal both at the current SDK level and
 * at Android M, and an unknown mode.
 */
package han.mt_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TextSort and MyPreference, loaded and joined as the example does MT Manager's part. */
@RunWith(RobolectricTestRunner.class)
public class TextSortTest {
    /**
     * JUnit makes a new instance for each test, so each test loads its own settings and engine.
     */
    private final Example plugin = new Example();

    @Before
    public void load() throws Exception {
        plugin.load();
    }

    /**
     * onStart runs on every call, so after a tap the next translation sees the new switch value.
     */
    private String translate(String mode, String text) {
        plugin.engine.onStart();
        return plugin.engine.translate(text, "auto", mode);
    }

    @Test
    public void settingsSwitchTakesEffectOnTheNextStart() {
        // The switch starts on, so sorting is case-sensitive and "B" (66) sorts before "a" (97),
        // which gives "B\na\nb".
        assertTrue(plugin.settings.toString().contains("[on] Case sensitive: Case sensitive"));
        assertEquals("B\na\nb", translate("sort", "b\nB\na"));
        plugin.settings.tap("case_sensitive");
        assertTrue(plugin.settings.toString().contains("[off] Case sensitive: Case insensitive"));
        // After one tap the switch is off, and the result "a\nb\nB" keeps b and B in their input
        // order.
        assertEquals("a\nb\nB", translate("sort", "b\nB\na"));
    }

    @Test
    public void nameAndModeDisplayNamesComeFromTheAssetStrings() {
        assertEquals("Text Sort", plugin.engine.name());
        assertEquals(Arrays.asList("auto"), plugin.engine.loadSourceLanguages());
        List<String> names = new ArrayList<>();
        for (String mode : plugin.engine.loadTargetLanguages("auto")) {
            names.add(plugin.engine.getLanguageDisplayName(mode));
        }
        assertEquals(Arrays.asList("Sort lines", "Sort lines, ignoring leading and trailing blanks",
                "Remove duplicate lines"), names);
    }

    @Test
    public void modesInBothCaseSettings() {
        String blanks = " b\r\na \t\n  B\n \u3000";
        // "\r\n", a lone "\r" and "\n" all end a line, the trailing empty lines are dropped, and
        // the result is joined with "\n" alone.
        assertEquals("B\na\nb", translate("sort", "b\r\nB\ra\n\n"));
        // The sort keys drop leading and trailing spaces, tabs and U+3000, giving b, a, B and "".
        // Sorted case-sensitively that is "", B, a, b, while each line keeps its blanks in the
        // output.
        assertEquals(" \u3000\n  B\na \t\n b", translate("ignoreFirstAndLastBlanksSorting", blanks));
        // The first occurrence of each line is kept, in order, so a, A, "", a, b becomes a, A, "",
        // b, and the empty line is kept as a line.
        assertEquals("a\nA\n\nb", translate("removeDuplicateLines", "a\nA\r\n\na\rb"));
        plugin.settings.tap("case_sensitive");
        assertEquals("a\nb\nB", translate("sort", "b\r\nB\ra\n\n"));
        // Case-insensitively the keys order as "", a, b, B.
        assertEquals(" \u3000\na \t\n b\n  B", translate("ignoreFirstAndLastBlanksSorting", blanks));
        // With case ignored, A counts as a repeat of a and is removed.
        assertEquals("a\n\nb", translate("removeDuplicateLines", "a\nA\r\n\na\rb"));
    }

    @Test
    public void removeDuplicateLinesGivesTheSameOnBothPaths() {
        assertEquals("b\na\nc", translate("removeDuplicateLines", "b\na\nb\r\nc"));
        // Empty input gives an empty result, not a lone newline.
        assertEquals("", translate("removeDuplicateLines", ""));
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK_INT to M (23) makes the same inputs run at that SDK level, which must give
        // identical results.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            assertEquals("b\na\nc", translate("removeDuplicateLines", "b\na\nb\r\nc"));
            assertEquals("", translate("removeDuplicateLines", ""));
        } finally {
            // The level is restored in finally so that a failing assertion cannot leave later
            // tests running at the forced level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void unknownModeReturnsTheTextUnchanged() {
        // An unknown mode returns the input untouched, with its "\r" and trailing newline
        // included.
        assertEquals("b\r\na\n", translate("reverse", "b\r\na\n"));
    }
}
