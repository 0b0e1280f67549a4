/*
 * Supplies the Android-side log initializer, whose already-initialized warning prints nothing and
 * whose serializer map ties Bundle and Intent classes to handler objects.
 */
package app.logging;

import android.content.Intent;
import android.os.Bundle;

import app.risk.RiskReporter;

import com.dorrador.bigbang.ocr.file.utils.ShareHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfiguredLogInitializer extends LogInitializer
{
    public static final Map serializers;

    @Override
    public final void warnAlreadyInitialized()
    {
    }

    @Override
    public final Map getSerializers()
    {
        return serializers;
    }

    static
    {
        Map map = new HashMap();
        map.put(Bundle.class, new RiskReporter());
        map.put(Intent.class, new ShareHelper());
        // The map is wrapped unmodifiable, so callers of getSerializers cannot change the shared
        // static instance.
        serializers = Collections.unmodifiableMap(map);
    }
}
