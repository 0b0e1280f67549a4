/*
 * Registers a RepairMarker implementation that has no members as a singleton service through
 * ServiceAnno.
 */
package app.vcode

import app.photo.repair.base.RepairMarker
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(value = [RepairMarker::class], singleTon = true)
class VCodeServiceImpl : RepairMarker {

}
