// Stand-in for AgentWeb's settings hook: bindAgentWebSupport runs when the AgentWeb is ready,
// and toSetting(webView).getWebSettings() gives it the WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    /**
     * This only records the WebView's settings; AgentWeb's own toSetting also applies its default
     * configuration, such as turning JavaScript on.
     */
    public AbsAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        return this;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}
