/*
 * Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), a camera recording engine that no
 * registry serves. The export settings of a recording, built and handed on unread.
 */
package com.duanqu.qupai.engine.session;

public class MovieExportOptions {

    public static class Builder {
        private final MovieExportOptions options = new MovieExportOptions();

        public Builder setVideoProfile(String profile) {
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setVideoPreset(String preset) {
            return this;
        }

        public Builder setVideoRateCRF(int crf) {
            return this;
        }

        public Builder setOutputVideoLevel(int level) {
            return this;
        }

        public Builder setOutputVideoTune(String tune) {
            return this;
        }

        public Builder configureMuxer(String key, String value) {
            return this;
        }

        public MovieExportOptions build() {
            return options;
        }
    }
}
