// Stand-in for vivo's analytics SDK (com.vivo.analytics.core.params.identifier): identifiers the app supplies itself,
// asked for by flag (e.g. 32: OAID).
package com.vivo.analytics.core.params.identifier;

public abstract class ExternalIdentifier {
    public abstract String getIdentifierByFlag(int flag);
}
