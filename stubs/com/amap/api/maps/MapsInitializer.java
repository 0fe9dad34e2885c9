// Stand-in for AMap's MapsInitializer: there is no map engine to start.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {
    }
}
