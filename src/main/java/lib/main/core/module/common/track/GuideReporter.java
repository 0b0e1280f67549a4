package lib.main.core.module.common.track;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * Reports the answers picked in the new-user guide; tracking stays in memory (PluginAgent).
 */
public final class GuideReporter {
    public static final GuideReporter instance = new GuideReporter();

    public void reportAnswers(String answers) {
        PluginAgent.aop("guide_answers", "reportAnswers", null, this, new Object[]{answers});
    }
}
