/*
 * A queue item whose constructor takes a boolean but stores nothing from it.
 */
package com.pelvedex.xgjc.business.utils.flag;

import com.pelvedex.xgjc.business.utils.queue.QueueItem;

public class BooleanFlag extends QueueItem {

    public BooleanFlag(boolean allow) {
    }

}
