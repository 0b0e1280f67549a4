// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.config): the module configurations, read from
// ModuleConfigStore.
package com.vivo.vcodeimpl.config;

import com.vivo.vcode.interf.config.IModuleConfig;

public class ModuleConfigManager implements IModuleConfig {
}
