/*
 * Declares the ad-block operations available to callers: reading and resetting a blocked-ad count,
 * checking a host against a whitelist, and listing or removing blocked hosts and blocked elements.
 */
package com.vivo.v5.interfaces;

import androidx.annotation.Keep;

import com.vivo.v5.common.compat.annotation.Checked;
import com.vivo.v5.common.compat.annotation.Host;
import com.vivo.v5.common.compat.annotation.WebAccess;

import java.util.ArrayList;

@Keep
public interface IAdBlockManager {

    @WebAccess(value = 20801L)
    int getAdBlockCount();

    @WebAccess(value = 20801L)
    void clearAdBlockCount();

    @Checked
    @WebAccess(value = 20801L)
    boolean isInWhitelist(@Host String host);

    @WebAccess(value = 20801L)
    void deleteBlockedHost(String host);

    @WebAccess(value = 20801L)
    ArrayList<String> getAllBlockedHosts();

    @WebAccess(value = 20801L)
    void deleteBlockElement(String element);

}
