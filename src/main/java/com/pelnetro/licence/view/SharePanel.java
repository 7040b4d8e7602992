/*
 * Holds only the callback type that reports a share's channel.
 */
package com.pelnetro.licence.view;

public class SharePanel {

    public interface ShareListener {
        void onShare(String channel);
    }
}
