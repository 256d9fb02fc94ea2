/*
 * Builds the plugin's settings screen. It loads the "String" asset strings so that braced keys
 * such as {caseSensitive} show localized text. It then adds a case-sensitivity switch stored as
 * "case_sensitive", which defaults to on just as TextSort.onStart reads it, and an about entry
 * that opens a web page.
 */
package han.mt_plugin;

import bin.mt.plugin.api.MTPluginContext;
import bin.mt.plugin.api.preference.PluginPreference;

public class MyPreference implements PluginPreference {
    @Override
    public final void onBuild(MTPluginContext context, Builder builder) {
        builder.setLocalString(context.getAssetLocalString("String"));

        //设置开关，id为"case_sensitive"，默认开启，开启与关闭时显示不同的描述
        builder.addSwitch("{caseSensitive}", "case_sensitive")
                .defaultValue(true)
                .summaryOn("{caseSensitive}")
                .summaryOff("{caseInsensitive}");

        builder.addHeader("{about}");

        //添加一个文本，内容为插件作者，描述为反馈/建议，点击后的动作为打开BinMT论坛
        builder.addText("{plugin_author}")
                .summary("{feedback_suggestions}")
                .url("https://bbs.binmt.cc/forum-37-1.html");

    }
}
