// Stand-in for the Kuaishou load manager: every page is a plain content page.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeDetailParam;

public class KsLoadManager {
    public KsContentPage loadContentPage(KsScene scene) {
        return new ContentPage();
    }

    public KsContentPage loadTubeContentPage(KSTubeDetailParam param) {
        return new ContentPage();
    }
}
