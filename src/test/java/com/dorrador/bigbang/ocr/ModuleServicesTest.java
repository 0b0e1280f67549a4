package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;

import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;
import app.cloud.sync.CloudSyncService;
import app.file.api.FileModuleImpl;
import app.file.store.ScanFileService;
import app.login.LoginManager;
import app.login.api.LoginApi;
import app.raltevel.api.DocumentImageProcessor;
import app.scan.impl.ScannerServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App's start registers the module hosts with the router; code then asks the router for a module's service by its
 * interface and gets the class that module declares for it, the app's own hosts included.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleServicesTest {

    @Test
    public void theStartRegistersEachModulesServices() {
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(CloudSyncService.class, ServiceManager.get(CloudManager.class).getClass());
        assertEquals(LoginManager.class, ServiceManager.get(LoginApi.class).getClass());
        assertEquals(FileModuleImpl.class, ServiceManager.get(ScanFileService.class).getClass());
        assertEquals(ScannerServiceImpl.class, ServiceManager.get(DocumentImageProcessor.class).getClass());
    }
}
