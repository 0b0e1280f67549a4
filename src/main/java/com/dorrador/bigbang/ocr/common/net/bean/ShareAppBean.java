/*
 * Gson maps a share-configuration response onto this bean. It holds code, msg and cost_time at the
 * top level, plus a nested result with two QR code strings and a ShareUrl of nine numbered links.
 * Each @SerializedName ties a JSON key to a Java field, so renaming a Java field leaves parsing
 * unchanged, while changing an annotation value changes which key fills it.
 */
package com.dorrador.bigbang.ocr.common.net.bean;

import com.google.gson.annotations.SerializedName;

public class ShareAppBean {

    /**
     * Each getter and setter below only reads or writes its own field, with no checks or
     * conversion.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    /**
     * Kept as a String, exactly as the cost_time value arrives, and not parsed into a number.
     */
    @SerializedName("cost_time")
    private String costTime;

    @SerializedName("result")
    private Result result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Result is a non-static inner class, so code creating one needs an enclosing ShareAppBean
     * instance, as in bean.new Result(...).
     */
    public class Result {

        @SerializedName("qrcode")
        private String qrCode;

        @SerializedName("qrcode_moments")
        private String qrCodeMoments;

        @SerializedName("share_url")
        private ShareUrl shareUrl;

        /**
         * This is the only declared constructor, so the class has no no-argument constructor. It
         * sets all three fields at once.
         */
        public Result(String qrCode, String qrCodeMoments, ShareUrl shareUrl) {
            this.qrCode = qrCode;
            this.qrCodeMoments = qrCodeMoments;
            this.shareUrl = shareUrl;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getQrCodeMoments() {
            return qrCodeMoments;
        }

        public void setQrCodeMoments(String qrCodeMoments) {
            this.qrCodeMoments = qrCodeMoments;
        }

        public ShareUrl getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(ShareUrl shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * ShareUrl is an inner class of Result and needs a Result instance to create. The JSON
         * keys share_1 to share_9 carry only numbers, and the field names here give each one its
         * channel.
         */
        public class ShareUrl {

            /**
             * Each field takes the key with the same position: share_1 fills shareWechat, share_3
             * fills shareQQ, and share_9 fills shareToFace.
             */
            @SerializedName("share_1")
            private String shareWechat;

            @SerializedName("share_2")
            private String shareFriend;

            @SerializedName("share_3")
            private String shareQQ;

            @SerializedName("share_4")
            private String shareMore;

            @SerializedName("share_5")
            private String shareAlbum;

            @SerializedName("share_6")
            private String shareCopyLink;

            @SerializedName("share_7")
            private String shareEmail;

            @SerializedName("share_8")
            private String shareSms;

            @SerializedName("share_9")
            private String shareToFace;


            public String getShareWechat() {
                return shareWechat;
            }

            public void setShareWechat(String shareWechat) {
                this.shareWechat = shareWechat;
            }

            public String getShareFriend() {
                return shareFriend;
            }

            public void setShareFriend(String shareFriend) {
                this.shareFriend = shareFriend;
            }

            public String getShareQQ() {
                return shareQQ;
            }

            public void setShareQQ(String shareQQ) {
                this.shareQQ = shareQQ;
            }

            public String getShareMore() {
                return shareMore;
            }

            public void setShareMore(String shareMore) {
                this.shareMore = shareMore;
            }

            public String getShareAlbum() {
                return shareAlbum;
            }

            public void setShareAlbum(String shareAlbum) {
                this.shareAlbum = shareAlbum;
            }

            public String getShareCopyLink() {
                return shareCopyLink;
            }

            public void setShareCopyLink(String shareCopyLink) {
                this.shareCopyLink = shareCopyLink;
            }

            public String getShareEmail() {
                return shareEmail;
            }

            public void setShareEmail(String shareEmail) {
                this.shareEmail = shareEmail;
            }

            public String getShareSms() {
                return shareSms;
            }

            public void setShareSms(String shareSms) {
                this.shareSms = shareSms;
            }

            public String getShareToFace() {
                return shareToFace;
            }

            public void setShareToFace(String shareToFace) {
                this.shareToFace = shareToFace;
            }
        }
    }
}
