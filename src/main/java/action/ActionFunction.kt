package action

/** A step to run with no arguments and no result (the animation and scroll callbacks' actions). */
typealias ActionFunction = () -> Unit
