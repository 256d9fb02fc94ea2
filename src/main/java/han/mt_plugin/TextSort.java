/*
 * Offers three line actions as a translation engine: the source language is always "auto", the
 * target "languages" are the action keys, and translate switches on the chosen key. Input is split
 * into lines, sorted or deduplicated, and joined with '\n' with no trailing break. onStart loads
 * caseSensitive, which translate reads to choose its comparator or equality test. init must run
 * before name or getLanguageDisplayName, since both read strings.
 */
package han.mt_plugin;

import android.os.Build;

import bin.mt.plugin.api.LocalString;
import bin.mt.plugin.api.translation.BaseTranslationEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TextSort extends BaseTranslationEngine {
    public final List<String> sourceLanguages = Collections.singletonList("auto");
    /**
     * These keys serve as target language codes and also as localized string keys in
     * getLanguageDisplayName.
     */
    public final List<String> options = Arrays.asList("sort","ignoreFirstAndLastBlanksSorting","removeDuplicateLines");
    public boolean caseSensitive;
    public LocalString strings;

    //将已加载的字符串资源初始化，此处为获取附加字符串
    @Override
    public final void init() {
        strings = getContext().getAssetLocalString("String");
    }

    //插件名称
    @Override
    public final String name() {
        return strings.get("plugin_name");
    }

    //加载本插件支持的源语言列表
    @Override
    public final List<String> loadSourceLanguages() {
        return sourceLanguages;
    }

    //加载目标语言列表（此处为处理方式列表）
    @Override
    public final List<String> loadTargetLanguages(String sourceLanguage) {
        return options;
    }

    //主要功能，输入文本源语言目标语言自动填充参数
    @Override
    public final String translate(String text, String sourceLanguage, String options) {
        switch (options) {
            case "sort":
                // The alternation tries \r\n first, so a Windows break counts once. String.split
                // drops trailing empty strings, so "b\na\n\n" gives [b, a], and empty text gives
                // [""].
                String[] sorttxt = text.split("\r\n|\n|\r");
                // With CASE_INSENSITIVE_ORDER, "B" and "b" tie and keep their input order, because
                // Arrays.sort on objects is stable.
                Arrays.sort(sorttxt, caseSensitive? new TextComparator(0) : String.CASE_INSENSITIVE_ORDER);
                StringBuilder sort = new StringBuilder();
                if (sorttxt.length > 0) {
                    sort.append(sorttxt[0]);
                    for (int i = 1; i < sorttxt.length; ++i) {
                        sort.append('\n').append(sorttxt[i]);
                    }
                }
                return sort.toString();
            case "ignoreFirstAndLastBlanksSorting":
                String[] winsorttxt = text.split("\r\n|\n|\r");
                Arrays.sort(winsorttxt, caseSensitive? new TextComparator(1) : new TextComparator(2));
                StringBuilder winsort = new StringBuilder();
                if (winsorttxt.length > 0) {
                    winsort.append(winsorttxt[0]);
                    for (int i = 1; i < winsorttxt.length; ++i) {
                        winsort.append('\n').append(winsorttxt[i]);
                    }
                }
                return winsort.toString();
            case "removeDuplicateLines":
                // This manual path handles case-insensitive removal on any API level and
                // case-sensitive removal below API 24 (N), where java.util.stream is absent.
                if (!caseSensitive || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    String[] vssource = text.split("\r\n|\n|\r");
                    ArrayList<String> temp = new ArrayList<>(vssource.length);
                    if (caseSensitive) {
                        for (String s : vssource) {
                            if (!temp.contains(s)) {
                                temp.add(s);
                            }
                        }
                    } else {
                        // A line is skipped as soon as any kept line equals it ignoring case, so
                        // the first spelling seen is kept, e.g. "Foo" before "foo".
                        next:
                        for (String s : vssource) {
                            for (String test : temp) if (test.equalsIgnoreCase(s)) continue next;
                            temp.add(s);
                        }
                    }
                    StringBuilder noDuplicateLine = new StringBuilder();
                    Iterator<String> iterator = temp.iterator();
                    if (iterator.hasNext()) {
                        noDuplicateLine.append(iterator.next());
                        while (iterator.hasNext()) {
                            noDuplicateLine.append('\n').append(iterator.next());
                        }
                    }
                    return noDuplicateLine.toString();
                } else {
                    StringBuilder noDuplicateLine = new StringBuilder();
                    // Stream.distinct compares with equals, so only the case-sensitive case comes
                    // here; LineAppender joins the lines the same way as the loop above.
                    StreamHelper.consumeAll(StreamHelper.distinctElements(StreamHelper.streamOf(text.split("\r\n|\n|\r"))), new LineAppender(noDuplicateLine)); //去除重复行，使用Stream
                    return noDuplicateLine.toString();
                }
            default:
                // An unknown option key returns the text unchanged.
                return text;
        }
    }

    //由于使用了自定义String，所以需要覆盖该方法来获取显示名
    @Override
    public final String getLanguageDisplayName(String language) {
        switch (language) {
            case "sort":
            case "ignoreFirstAndLastBlanksSorting":
            case "removeDuplicateLines":
                return strings.get(language);
            default:
                return super.getLanguageDisplayName(language);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The default of true matches the switch default in MyPreference, so a setting never
        // changed means case-sensitive.
        caseSensitive = getContext().getPreferences().getBoolean("case_sensitive", true);
    }

}
