// Stand-in for RxAndroidAudio's PlayConfig (com.github.piasy.rxandroidaudio.PlayConfig, not served):
// what to play (a file or a URL) and whether to loop.
package com.github.piasy.rxandroidaudio;

import java.io.File;

/**
 * Only file, URL and looping here; the library's PlayConfig also takes raw resources and stream
 * type.
 */
public class PlayConfig {
    final File file;
    final String url;
    final boolean looping;

    private PlayConfig(Builder builder) {
        this.file = builder.file;
        this.url = builder.url;
        this.looping = builder.looping;
    }

    public static Builder file(File file) {
        Builder b = new Builder();
        b.file = file;
        return b;
    }

    public static Builder url(String url) {
        Builder b = new Builder();
        b.url = url;
        return b;
    }

    public static class Builder {
        private File file;
        private String url;
        private boolean looping;

        public Builder looping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
