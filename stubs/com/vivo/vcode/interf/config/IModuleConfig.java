// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.interf.config): the module configurations the SDK holds.
package com.vivo.vcode.interf.config;

public interface IModuleConfig {
}
