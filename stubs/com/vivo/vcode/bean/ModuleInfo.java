// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.bean): a module registered with the tracker.
package com.vivo.vcode.bean;

public class ModuleInfo {
    private final String moduleId;

    public ModuleInfo(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    @Override
    public String toString() {
        return "ModuleInfo{moduleId=" + moduleId + "}";
    }
}
