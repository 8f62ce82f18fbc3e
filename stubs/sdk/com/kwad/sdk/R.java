// Stand-in for the Kuaishou SDK's R: the merged ids the app reads, equal to the app's own.
package com.kwad.sdk;

public final class R {
    public static final class id {
        public static final int action_bar = com.rnxun.wyjc.R.id.action_bar;
        public static final int bottom = com.rnxun.wyjc.R.id.bottom;
        public static final int edit_query = com.rnxun.wyjc.R.id.edit_query;
        public static final int icon = com.rnxun.wyjc.R.id.icon;
        public static final int title = com.rnxun.wyjc.R.id.title;
        public static final int top = com.rnxun.wyjc.R.id.top;
    }
}
