/*
 * Builds share links for one user and path. Both methods append share_user_id, share_path, the
 * current day as yyyy-MM-dd and link_type qr or url to ModuleConfig.OFFICIAL_URL. createQrCode
 * encodes its text as an 800 x 800 QR bitmap.
 */
package app.share.model;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareLink {
    public static final String baseUrl = ModuleConfig.OFFICIAL_URL;
    public String userId;
    public String sharePath;

    public ShareLink(String userId, String sharePath, String prefix) {
        this.userId = userId;
        this.sharePath = sharePath;
    }

    /**
     * 返回分享链接的二维码图片（link_type=qr）
     */
    public Bitmap createQrCode() {
        return AppUtils.createQrCode(baseUrl + "share_user_id=" + userId + "&share_path=" + sharePath
                + "&share_date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + "&link_type=qr", 800, 800);
    }

    /**
     * 返回分享链接（link_type=url）
     */
    public String buildUrl() {
        // The date is formatted in the default time zone on every call, so two calls on either
        // side of midnight give different links.
        return baseUrl + "share_user_id=" + userId + "&share_path=" + sharePath
                + "&share_date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                + "&link_type=url";
    }
}
