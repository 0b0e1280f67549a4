/*
 * An AppModule that adds no behaviour. Its constructor does not keep the App it is given.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.App;

import app.common.module.AppModule;

public class AppModuleStub implements AppModule {
    public AppModuleStub(App app) {
    }
}
