// Stand-in for the Kuaishou tube page parameters.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeDetailParam implements Serializable {
}
