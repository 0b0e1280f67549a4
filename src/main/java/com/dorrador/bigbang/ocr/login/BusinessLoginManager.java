/*
 * Static accessors that fetch the login and user logic managers from the shared
 * BaseHttpLogicManagerPortal instance by concrete class. Callers get them typed as the
 * ILoginModuleManager and IUserManager interfaces.
 */
package com.dorrador.bigbang.ocr.login;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal;
import com.dorrador.bigbang.ocr.file.manager.UserManager;
import com.dorrador.bigbang.ocr.login.db.IUserManager;
import com.dorrador.bigbang.ocr.login.manager.ILoginModuleManager;
import com.dorrador.bigbang.ocr.login.manager.LoginModuleManager;

public class BusinessLoginManager {

    @NonNull
    public static ILoginModuleManager loginManager() {
        return BaseHttpLogicManagerPortal.getInstance().findByLogicManagerClass(LoginModuleManager.class);
    }

    @NonNull
    public static IUserManager UserManager(){
        // Looks up the file module's UserManager class; the result is handed back as IUserManager.
        return BaseHttpLogicManagerPortal.getInstance().findByLogicManagerClass(UserManager.class);
    }

}
