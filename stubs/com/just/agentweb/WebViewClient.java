// Stand-in for AgentWeb's WebViewClient: the platform's client, which the AgentWeb stand-in sets on its WebView.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
