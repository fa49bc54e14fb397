// Stand-in for RxAndroidAudio's PlayConfig (not served), under the scrambled name the app uses:
// what to play (a file or a URL) and whether to loop. OooO00o(File) = file, OooO0oO(String) = url;
// the builder's OooO0OO(boolean) = looping, OooO00o() = build.
package o00OOoo;

import java.io.File;

public class OooOOO0_2 {
    final File file;
    final String url;
    final boolean looping;

    private OooOOO0_2(Builder builder) {
        this.file = builder.file;
        this.url = builder.url;
        this.looping = builder.looping;
    }

    public static Builder OooO00o(File file) {
        Builder b = new Builder();
        b.file = file;
        return b;
    }

    public static Builder OooO0oO(String url) {
        Builder b = new Builder();
        b.url = url;
        return b;
    }

    public static class Builder {
        private File file;
        private String url;
        private boolean looping;

        public Builder OooO0OO(boolean looping) {
            this.looping = looping;
            return this;
        }

        public OooOOO0_2 OooO00o() {
            return new OooOOO0_2(this);
        }
    }
}
