package app.modules.main.core.service.api;

/**
 * Router service told when a screen that ends a capture flow goes back or hands on, so the module
 * that started the flow can close its own screens. Found through ServiceManager; the app registers
 * no implementation, so callers get null.
 */
public interface BackInterceptService {
    void handle();
}
