// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): finds the ViewModel class a screen names as its superclass's first
// type argument (BaseMvvmActivity<VM, DB>).
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
