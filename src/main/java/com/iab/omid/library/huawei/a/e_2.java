/*
 * Builds a d by passing the handler, context, a and c arguments unchanged to its constructor.
 */
package com.iab.omid.library.huawei.a;

import android.content.Context;
import android.os.Handler;

public class e_2 {

    public d a(Handler handler,
               Context context,
               a sessionRegistry,
               c stateListener) {
        return new d(handler, context, sessionRegistry, stateListener);
    }
}
