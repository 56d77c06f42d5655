/*
 * Serializable response model for VideoService's request: a code string plus a nested bean of
 * string fields about a video, its audio, cover, music and author. Both classes are plain getter
 * and setter beans with no validation or conversion, so every field stays null until set. Flags
 * such as isHotList and enterpriseVerify are kept as raw strings, so callers must compare text
 * rather than booleans.
 */
package com.huawei.hms.videoeditor.model.bean;

import java.io.Serializable;

public class VideoData implements Serializable {

        /**
         * Status code kept as text, so checks against it need string equality, not numeric
         * comparison.
         */
        private String code;
        /**
         * May be null when the response carries no payload; callers should check before reading
         * nested fields.
         */
        private VideoDataBean data;

        public String getCode() {
            return code;
        }

        public VideoDataBean getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(VideoDataBean data) {
            this.data = data;
        }

        /**
         * Static nested class, so it serializes without an outer instance. It must itself be
         * Serializable, or serializing VideoData with a non-null data field would throw
         * NotSerializableException.
         */
        public static class VideoDataBean implements Serializable{

            private String videoAudioUrl;
            private String platform;
            private String copyWriting;
            /**
             * Stored as a string, not a boolean, exactly as received.
             */
            private String isHotList;
            private String authorAvatar;
            private String videoCoverUrl;
            private String musicUrl;
            private String authorShortId;
            private String authorUniqueId;
            private String enterpriseVerify;
            private String authorNickName;
            private String videoUrl;
            private String authorSignature;

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public String getAuthorNickName() {
                return authorNickName;
            }

            public String getAuthorShortId() {
                return authorShortId;
            }

            public String getAuthorSignature() {
                return authorSignature;
            }

            public String getAuthorUniqueId() {
                return authorUniqueId;
            }

            public String getCopyWriting() {
                return copyWriting;
            }

            public String getEnterpriseVerify() {
                return enterpriseVerify;
            }

            /**
             * Returns the raw text, so a blank or null value is not translated into false.
             */
            public String getIsHotList() {
                return isHotList;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public String getPlatform() {
                return platform;
            }

            public String getVideoAudioUrl() {
                return videoAudioUrl;
            }

            public String getVideoCoverUrl() {
                return videoCoverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * Like every setter below, stores the value as given with no null, URL or format
             * check.
             */
            public void setAuthorAvatar(String authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public void setAuthorNickName(String authorNickName) {
                this.authorNickName = authorNickName;
            }

            public void setAuthorShortId(String authorShortId) {
                this.authorShortId = authorShortId;
            }

            public void setAuthorSignature(String authorSignature) {
                this.authorSignature = authorSignature;
            }

            public void setAuthorUniqueId(String authorUniqueId) {
                this.authorUniqueId = authorUniqueId;
            }

            public void setCopyWriting(String copyWriting) {
                this.copyWriting = copyWriting;
            }

            public void setEnterpriseVerify(String enterpriseVerify) {
                this.enterpriseVerify = enterpriseVerify;
            }

            public void setIsHotList(String isHotList) {
                this.isHotList = isHotList;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setVideoAudioUrl(String videoAudioUrl) {
                this.videoAudioUrl = videoAudioUrl;
            }

            public void setVideoCoverUrl(String videoCoverUrl) {
                this.videoCoverUrl = videoCoverUrl;
            }

            /**
             * Last field setter; the getters above return exactly what these setters stored.
             */
            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
}
