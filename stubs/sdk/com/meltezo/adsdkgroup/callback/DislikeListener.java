// Stand-in for the aggregator's dislike callback (the same as AdDislikeListener).
package com.meltezo.adsdkgroup.callback;

public interface DislikeListener extends AdDislikeListener {
}
