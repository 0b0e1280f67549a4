/*
 * Builds share links for a user and path, either as a URL string or as an 800 by 800 QR bitmap.
 * Each link is the official base URL plus query parameters that include today's date, and test
 * channels get the app's store listing instead.
 */
package app.share2;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;


import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShareContent {
    public final String userId;
    public final String sharePath;

    public static final String officialUrl;

    public ShareContent(String userId, String sharePath)
    {
        this.userId = userId;
        this.sharePath = sharePath;
    }

    /**
     * On a test channel the given url is ignored and the store page for this app's package name is
     * returned.
     */
    public static String resolveShareUrl(String url)
    {
        if (AppUtils2.isTestChannel())
        {
            return "https://play.google.com/store/apps/details?id=" + AppUtils2.app.getPackageName();
        }
        return url;
    }

    public final Bitmap createQrCode()
    {
        final Date shareDate = new Date();
        // No separator is inserted, so share_user_id follows officialUrl directly; for user u1 and
        // path p the text ends share_user_id=u1&share_path=p&share_date=yyyy-MM-dd&link_type=qr.
        final String sharePath = officialUrl +
                "share_user_id=" +
                this.userId +
                "&share_path=" +
                this.sharePath +
                "&share_date=" +
                new SimpleDateFormat("yyyy-MM-dd").format(shareDate) +
                "&link_type=qr";

        final String shareUrl = resolveShareUrl(sharePath);

        return app.util2.AppUtils.createQrCode(shareUrl, 800, 800);
    }

    public final String buildShareUrl()
    {
        final Date shareDate = new Date();
        final SimpleDateFormat sharePath = new SimpleDateFormat("yyyy-MM-dd");
        final String dateStr = sharePath.format(shareDate);
        // Same layout as the QR link, but with link_type=url.
        final String shareUrl = officialUrl +
                "share_user_id=" +
                userId +
                "&share_path=" +
                this.sharePath +
                "&share_date=" +
                dateStr +
                "&link_type=url";
        return resolveShareUrl(shareUrl);
    }

    static
    {
        officialUrl = ModuleConfig.OFFICIAL_URL;
    }
}
