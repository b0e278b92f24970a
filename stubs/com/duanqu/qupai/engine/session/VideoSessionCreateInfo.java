/*
 * Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), a camera recording engine that no
 * registry serves. The settings of a recording session, built and handed on unread.
 */
package com.duanqu.qupai.engine.session;

public class VideoSessionCreateInfo {

    public static class Builder {
        private final VideoSessionCreateInfo info = new VideoSessionCreateInfo();

        /**
         * Each setter here drops its argument, so build() always returns the same empty info and
         * no duration limit, camera, beauty or size setting reaches a recording; the Qupai builder
         * keeps these settings for the recorder.
         */
        public Builder setOutputDurationLimit(float seconds) {
            return this;
        }

        public Builder setOutputDurationMin(float seconds) {
            return this;
        }

        public Builder setMovieExportOptions(MovieExportOptions options) {
            return this;
        }

        public Builder setBeautyProgress(int progress) {
            return this;
        }

        public Builder setBeautySkinOn(boolean on) {
            return this;
        }

        public Builder setCameraFacing(int facing) {
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            return this;
        }

        public Builder setCaptureHeight(float height) {
            return this;
        }

        public Builder setBeautySkinViewOn(boolean on) {
            return this;
        }

        public Builder setFlashLightOn(boolean on) {
            return this;
        }

        public Builder setTimelineTimeIndicator(boolean on) {
            return this;
        }

        public VideoSessionCreateInfo build() {
            return info;
        }
    }
}
