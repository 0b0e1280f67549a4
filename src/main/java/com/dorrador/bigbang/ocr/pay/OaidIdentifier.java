/*
 * Supplies an identifier to the analytics library. Flag 32 returns the MMKV value under
 * msa_oaid_for_share, or DeviceIdManager.getPhoneId() when that key is absent, and any other flag
 * returns an empty string.
 */
package com.dorrador.bigbang.ocr.pay;

import com.tencent.mmkv.MMKV;
import com.vivo.analytics.core.params.identifier.ExternalIdentifier;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import app.settings.MultiTargetHandler;

public final class OaidIdentifier extends ExternalIdentifier {
    @Override
    public final String getIdentifierByFlag(int parameter) {
        if (parameter != 32) {
            return "";
        }
        MultiTargetHandler instance = MultiTargetHandler.sInstance;
        return ((MMKV) instance.target).decodeString("msa_oaid_for_share", DeviceIdManager.getPhoneId());
    }
}
