package com.jaltanor.net.net;

import android.app.Application;

/**
 * The network library's application base; the app's application extends it and calls
 * CacheUtils.init.
 */
public class NetApplication extends Application {
}
